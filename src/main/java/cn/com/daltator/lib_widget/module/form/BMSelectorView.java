package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.daltator.lib_widget.module.choice.BMRadioView;

/**
 * 多选列表
 * Multiple choice by default, with BMRadioView's rows. The row layout is the platform's
 * multiple-choice row; a layout given through check_item_layout needs a Checkable root and a
 * TextView with id android:id/text1.
 */
public class BMSelectorView extends BMRadioView {

    public BMSelectorView(Context context) {
        super(context);
    }

    public BMSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initSettings() {
        // Left multiple choice; check_single_choice in XML can still turn single choice on.
    }

    @Override
    protected int getLayoutId() {
        // This platform row has a CheckedTextView root with id android:id/text1, which meets the
        // row rule in the class comment.
        return android.R.layout.simple_list_item_multiple_choice;
    }
}
