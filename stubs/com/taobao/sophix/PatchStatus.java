// Stand-in for the Sophix hotfix SDK's com.taobao.sophix.PatchStatus (the SDK is not served here).
package com.taobao.sophix;

/**
 * Patch load status codes passed to the listener, with the numbers the app's log text gives them.
 */
public final class PatchStatus {
    /** 1: the patch was loaded. */
    public static final int CODE_LOAD_SUCCESS = 1;
    /** 6: the server has no newer patch; the only code this stand-in reports. */
    public static final int CODE_NO_PATCH = 6;
    /** 12: a patch was preloaded and takes effect after the app restarts. */
    public static final int CODE_LOAD_RELAUNCH = 12;

    private PatchStatus() {
    }
}
