/*
 * Reuses the single-option selection dialog unchanged except for its layout, which getLayoutId
 * swaps for a layout with a shadowed button.
 */
package cn.com.daltator.sfa.ui.selectordialog;

import android.content.Context;

import cn.com.daltator.sfa.R;

import java.util.List;

public class ShadowSingleOptionSelectDialog extends SingleOptionSelectDialog {


    /**
     * Every argument is passed straight to the parent dialog.
     */
    public ShadowSingleOptionSelectDialog(Context context, String title, List<String> options, int initSelectPos, OnButtonClickListener listener) {
        super(context, title, options, initSelectPos, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_shadow_btn_single_option_select;
    }
}
