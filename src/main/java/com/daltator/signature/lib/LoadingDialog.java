/*
 * A non-cancelable dialog built from the loading_dialog style and layout, whose label can be
 * changed through setText.
 */
package com.daltator.signature.lib;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 转圈加文字的等待框（布局 loading_dialog）
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.loading_dialog);
        // The back key and outside taps do not close it, so the owner must call dismiss().
        setCancelable(false);
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.text)).setText(text);
    }
}
