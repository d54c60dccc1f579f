// Stand-in for the Sophix hotfix SDK's com.taobao.sophix.SophixManager (the SDK is not served here).
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.List;

/**
 * There is no patch server here: the settings are accepted and unused, and every load or query
 * tells the listener {@link PatchStatus#CODE_NO_PATCH} in mode 0 with patch version 0.
 */
public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener patchLoadStatusListener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        patchLoadStatusListener = listener;
        return this;
    }

    /** Loads the locally stored patch; none is ever stored here. */
    public void initialize() {
        reportNoPatch();
    }

    /** Asks the patch server for a newer patch; there is none. */
    public void queryAndLoadNewPatch() {
        reportNoPatch();
    }

    /** Ends this process, so that the next start runs with the loaded patch. */
    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }

    /** Tags select patches on the server; with no server they select nothing. */
    public void setTags(List<String> tags) {
    }

    private void reportNoPatch() {
        // Processes that never ran initSophix query without a listener.
        if (patchLoadStatusListener != null) {
            patchLoadStatusListener.onLoad(0, PatchStatus.CODE_NO_PATCH, "no patch server, no patch found", 0);
        }
    }
}
