package cn.com.daltator.mapnavigation.lib.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.com.daltator.mapnavigation.lib.R;

/**
 * 权限说明对话框：显示标题和说明，点击确定/取消时把 requestCode 回调给所在的 Activity
 * （Activity 需实现 {@link DialogFragmentCallback}）。
 */
public class HintDialogFragment extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";
    private static final String REQUEST_CODE_KEY = "request_code";

    public static HintDialogFragment newInstance(int titleRes, int msgRes, int requestCode) {
        HintDialogFragment dialogFragment = new HintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TITLE_KEY, titleRes);
        bundle.putInt(MESSAGE_KEY, msgRes);
        bundle.putInt(REQUEST_CODE_KEY, requestCode);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        final int requestCode = bundle.getInt(REQUEST_CODE_KEY);
        return new AlertDialog.Builder(getActivity())
                .setTitle(bundle.getInt(TITLE_KEY))
                .setMessage(bundle.getInt(MESSAGE_KEY))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogFragmentCallback) getActivity()).doPositiveClick(requestCode);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogFragmentCallback) getActivity()).doNegativeClick(requestCode);
                    }
                })
                .create();
    }

    public interface DialogFragmentCallback {
        void doPositiveClick(int requestCode);

        void doNegativeClick(int requestCode);
    }
}
