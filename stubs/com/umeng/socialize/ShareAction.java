// Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction (the SDK is not served here).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * There is no share board and no platform app here: open() takes the first platform of the
 * display list, as if the user had picked it, and reports that its app is not installed; with an
 * empty list the board counts as cancelled.
 */
public class ShareAction {
    private Activity activity;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public void open() {
        if (callback == null) {
            return;
        }
        if (displayList == null || displayList.length == 0) {
            callback.onCancel(null);
            return;
        }
        SHARE_MEDIA platform = displayList[0];
        callback.onStart(platform);
        callback.onError(platform, new Throwable("没有安装应用"));
    }
}
