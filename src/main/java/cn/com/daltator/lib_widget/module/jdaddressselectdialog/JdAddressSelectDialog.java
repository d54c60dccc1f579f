/*
 * Wraps JDAddressSelectView in a DialogFragment with a no-title themed style and leaves data
 * loading to subclasses. Once the view exists, the loading mask is shown and initData runs. The
 * subclass fetches the levels and calls setInitData, which fills the view and lifts the mask. The
 * dialog is the view's listener, and here only onCancelClick is implemented, which closes it like
 * v_dismiss does.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import cn.com.daltator.lib_widget.R;

import java.util.List;

/**
 * @description 地址选择dialog
 */
public abstract class JdAddressSelectDialog extends DialogFragment implements IJDAddressSelectView {
    protected JDAddressSelectView sv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.theme_jd_address_select_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from getLayoutId must contain ids sv and v_dismiss, which are used directly.
        View view = inflater.inflate(getLayoutId(), null);
        sv = view.findViewById(R.id.sv);
        sv.setListener(this);
        view.findViewById(R.id.v_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * 获取布局资源
     */
    protected int getLayoutId() {
        return R.layout.dialog_jd_address_select;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mask is up before initData, so nothing can be picked until setInitData lifts it.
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
        // Lifts the mask even when the view rejected the data and left its state unchanged.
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
        // Clears the loading state first, so a dismissal during a load leaves the view unblocked.
        stopWaiting();
        super.dismiss();
    }
}
