// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (the SDK is not served here).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * No platform app hands a result back here, so activity results are ignored.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
