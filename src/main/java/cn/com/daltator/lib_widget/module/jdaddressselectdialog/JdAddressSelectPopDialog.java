/*
 * Runs the same flow as the dialog variant, but in a full-screen PopupWindow set up in the
 * constructor. The layout is inflated, its JDAddressSelectView is bound to this window as
 * listener, and v_dismiss closes the window. show places it at the bottom of the parent's window,
 * raises the loading mask and calls initData. The subclass fetches levels and calls setInitData,
 * which fills the view and lifts the mask.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.daltator.lib_widget.R;

import java.util.List;

/**
 * @description 地址选择pop
 */
public abstract class JdAddressSelectPopDialog extends PopupWindow implements IJDAddressSelectView {
    protected JDAddressSelectView sv;
    protected View view;
    private Context mContext;

    public JdAddressSelectPopDialog(Context context) {
        this.mContext = context;
        // init runs inside the constructor, before any subclass constructor body, so an overridden
        // getLayoutId cannot rely on subclass fields set there.
        init();
    }

    private void init() {

        // A layout from getLayoutId must contain ids sv and v_dismiss, which are used directly.
        view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setBackgroundDrawable(null);

        sv = view.findViewById(R.id.sv);
        sv.setListener(this);
        view.findViewById(R.id.v_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setAnimationStyle(R.style.DialogAnimation);

    }

    /**
     * 获取布局资源
     */
    protected int getLayoutId() {
        return R.layout.dialog_jd_address_select;
    }

    /**
     * 展示pop
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The mask is raised before initData, so input stays blocked until setInitData.
        showWaiting();
        initData();
    }

    /**
     * 加载数据，需要在获取数据后调用
     *
     * @param list           数据列表
     * @param selectedIndexes 默认选中列表
     */
    protected final void setInitData(List list, List<Integer> selectedIndexes) {
        sv.setInitData(list, selectedIndexes);
        // Lifts the mask even when the view rejected the data.
        stopWaiting();
    }

    /**
     * 加载数据
     */
    protected abstract void initData();

    @Override
    public void onCancelClick() {
        dismiss();
    }

    private void showWaiting() {
        if (sv != null) sv.showWaiting();
    }

    private void stopWaiting() {
        if (sv != null) sv.stopWaiting();
    }

    @Override
    public void dismiss() {
        // Clears the loading state first, so closing during a load leaves the view unblocked.
        stopWaiting();
        super.dismiss();
    }
}
