package cn.com.daltator.lib_widget.module.form;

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
 * 多选列表
 * Multiple choice by default. The row layout is the platform's multiple-choice row; a layout given
 * through check_item_layout needs a Checkable root and a TextView with id android:id/text1.
 */
public class BMSelectorView extends BaseCheckListView<RadioItem> {

    public BMSelectorView(Context context) {
        super(context);
    }

    public BMSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return android.R.layout.simple_list_item_multiple_choice;
    }

    @Override
    protected BaseListAdapter<RadioItem> getAdapter() {
        return new SelectorAdapter(getContext());
    }

    private class SelectorAdapter extends BaseListAdapter<RadioItem> {

        SelectorAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            }
            final RadioItem item = getItem(position);
            TextView txtContent = convertView.findViewById(android.R.id.text1);
            txtContent.setText(item.text);
            ((Checkable) convertView).setChecked(item.type == 1);
            // Rows that cannot be chosen are dimmed but still clickable, so onClickDisable is
            // reported.
            convertView.setAlpha(item.type == -1 ? 0.5f : 1.0f);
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
