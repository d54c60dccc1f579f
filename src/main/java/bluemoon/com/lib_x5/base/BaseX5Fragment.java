/*
 * Fragment base that mirrors the activity base. onCreateView stores the host activity and runs the
 * pre-layout hook before inflating getLayoutId(), and onViewCreated then calls initView and
 * initData. A single waiting dialog is created lazily against the host activity and is dropped
 * when hidden.
 */
package bluemoon.com.lib_x5.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bluemoon.com.lib_x5.R;
import bluemoon.com.lib_x5.widget.X5WaitingDialog;

public abstract class BaseX5Fragment extends Fragment {
    protected FragmentActivity aty;
    protected View mainView;

    private X5WaitingDialog waitDialog;

    protected void onBeforeSetContentLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // aty is assigned before onBeforeSetContentLayout, so subclasses can use it there, as the
        // web fragment does to set the window format.
        aty = getActivity();
        onBeforeSetContentLayout();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(getLayoutId(), container, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected final String getDefaultTag() {
        return this.getClass().getSimpleName();
    }

    protected final void showWaitDialog(boolean isCancel) {
        if (waitDialog == null) {
            waitDialog = new X5WaitingDialog(aty);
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
     * Clearing the reference forces a new dialog on the next show; a dismiss that throws keeps the
     * old one.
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
