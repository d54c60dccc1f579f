/*
 * Provides a centred, clickable TextView used as one level's tab. It stores its level from setData
 * and passes that level and itself to its IItemView listener on each click. Colours default to
 * resources or come from initAttrs, and setChecked switches the text between them.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;

/**
 * TAB样式控件
 */
public class TabItemView extends TextView implements View.OnClickListener {

    private int pos;
    private int normalTabColor;
    private int selectedTabColor;
    private IItemView listener;

    public TabItemView(Context context) {
        super(context);
        init();
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        normalTabColor = getResources().getColor(R.color.txt_333);
        selectedTabColor = getResources().getColor(R.color.txt_blue);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);

        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
        setTextColor(normalTabColor);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing.
        if (listener != null) {
            listener.onClick(pos, this);
        }
    }

    /**
     * 设置点击事件监听
     *
     * @param listener 点击事件监听接口
     */
    public void setListener(IItemView listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param pos       层级
     * @param LeftTitle 文本
     */
    public void setData(int pos, String LeftTitle) {
        // pos is the level reported on later clicks, so it must match the tab's index in its row.
        this.pos = pos;
        setText(LeftTitle);
    }

    /**
     * 设置样式
     *
     * @param normalCoor   非选中颜色
     * @param selectedColor 选中颜色
     */
    public void initAttrs(int normalCoor, int selectedColor) {
        // Only stores the colours; the text keeps its current colour until setChecked is called.
        normalTabColor = normalCoor;
        selectedTabColor = selectedColor;
    }

    /**
     * 设置是否处于选中状态
     *
     * @param isChecked true 选中 false 非选中
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            setTextColor(selectedTabColor);
        } else {
            setTextColor(normalTabColor);
        }
    }

    /**
     * TAB点击回调接口
     */
    interface IItemView {
        /**
         * 点击回调
         *
         * @param pos    层级
         * @param itemView tab控件
         */
        void onClick(int pos, TabItemView itemView);
    }

}
