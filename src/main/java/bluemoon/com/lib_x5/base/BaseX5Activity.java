/*
 * Activity base that fixes the setup order and manages one lazily created waiting dialog. onCreate
 * runs the pre-layout hook, sets the layout from getLayoutId(), and then calls initView and
 * initData in that order.
 */
package bluemoon.com.lib_x5.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import bluemoon.com.lib_x5.R;
import bluemoon.com.lib_x5.widget.X5WaitingDialog;

public abstract class BaseX5Activity extends FragmentActivity {
    private X5WaitingDialog waitDialog;

    protected void onBeforeSetContentLayout() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected final String getDefaultTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentLayout();
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * Reuses the dialog while it still exists; its content view is set after show().
     */
    protected final void showWaitDialog(boolean isCancel) {
        if (waitDialog == null) {
            waitDialog = new X5WaitingDialog(this);
        }
        waitDialog.setMessage(getString(R.string.data_loading));
        waitDialog.setCancelable(isCancel);
        waitDialog.show();
        waitDialog.setContentView(R.layout.dialog_progress);
    }

    protected final void showWaitDialog() {
        showWaitDialog(false);
    }

    /**
     * Clearing the reference after dismissal makes the next showWaitDialog create a new dialog; if
     * dismiss throws, the old reference is kept.
     */
    public final void hideWaitDialog() {
        if (waitDialog != null) {
            try {
                waitDialog.dismiss();
                waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
