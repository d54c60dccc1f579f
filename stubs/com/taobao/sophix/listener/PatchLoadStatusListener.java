// Stand-in for the Sophix hotfix SDK's com.taobao.sophix.listener.PatchLoadStatusListener (the SDK is not served here).
package com.taobao.sophix.listener;

/**
 * Told how a patch query or load ended: mode 0 is the normal request mode, code is one of the
 * {@link com.taobao.sophix.PatchStatus} codes, handlePatchVersion 0 means no patch was handled.
 */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
