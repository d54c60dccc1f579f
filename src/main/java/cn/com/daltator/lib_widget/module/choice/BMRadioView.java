package cn.com.daltator.lib_widget.module.choice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import cn.com.daltator.lib_widget.base.BaseListAdapter;
import cn.com.daltator.lib_widget.module.choice.base.BaseCheckListView;
import cn.com.daltator.lib_widget.module.choice.entity.RadioItem;

/**
 * 单选列表
 * Single choice by default. The row layout is the platform's single-choice row; a layout given
 * through check_item_layout needs a Checkable root and a TextView with id android:id/text1.
 */
public class BMRadioView extends BaseCheckListView<RadioItem> {

    public BMRadioView(Context context) {
        super(context);
    }

    public BMRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initSettings() {
        // Set before the attributes are read, so check_single_choice in XML can still turn it off.
        singleChoice = true;
    }

    @Override
    protected int getLayoutId() {
        return android.R.layout.simple_list_item_single_choice;
    }

    @Override
    protected BaseListAdapter<RadioItem> getAdapter() {
        // Returns a new adapter on every call; the base class decides when to call it.
        return new RadioAdapter(getContext());
    }

    private class RadioAdapter extends BaseListAdapter<RadioItem> {

        RadioAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows keep the layout they were inflated with, so layoutId must not
                // change once rows exist.
                convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            }
            final RadioItem item = getItem(position);
            TextView txtContent = convertView.findViewById(android.R.id.text1);
            txtContent.setText(item.text);
            ((Checkable) convertView).setChecked(item.type == 1);
            // Rows that cannot be chosen are dimmed but still clickable, so onClickDisable is
            // reported.
            convertView.setAlpha(item.type == -1 ? 0.5f : 1.0f);
            // A new listener on every bind, so a recycled row reports its current item and
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMainView(item, position);
                }
            });
            return convertView;
        }
    }
}
