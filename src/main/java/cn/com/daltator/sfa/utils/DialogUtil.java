/*
 * Builds and shows the app's alert dialogs on top of CommonAlertDialog.Builder, plus a waiting
 * dialog and a QR code dialog. Most methods return a builder for the caller to show; the show
 * methods display the dialog themselves. The token-expiry dialog is one shared static instance,
 * created by showTokenExpireDialog and cleared by its own button, so repeated expiry reports reuse
 * it rather than stacking dialogs.
 */
package cn.com.daltator.sfa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import bluemoon.com.lib_x5.widget.X5WaitingDialog;

import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog;
import cn.com.daltator.sfa.AppContext;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.model.ResultVersionInfo;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.daltator.lib_qrcode.utils.QRUtil;

/**
 * 弹窗帮助类
 */
public class DialogUtil {

    /**
     * Shared token-expiry dialog; it is null until first shown and again after its button is
     * pressed.
     */
    private static CommonAlertDialog tokenDialog;

    /**
     * The activity that the shared token-expiry dialog was built for.
     */
    private static Activity tokenDialogActivity;

    public static CommonAlertDialog.Builder getCommonDialog(Context context) {
        return new CommonAlertDialog.Builder(context);
    }
    
    public static CommonAlertDialog.Builder getCommonDialog(Context context, String title, String msg, String positiveText, String negativeText, DialogInterface.OnClickListener ocl0,DialogInterface.OnClickListener ocl1) {
    	// Passes -1 for both colours, which leaves the default button colours.
    	return getCommonDialog(context, title, msg, positiveText, negativeText, -1, -1, ocl0, ocl1);
    }
    
    /**
     * 构建基本的dialog
     * @param context
     * @param title
     * @param msg
     * @param positiveText
     * @param negativeText
     * @param positiveTextColor	-1时不设置颜色
     * @param negativeTextColor	-1时不设置颜色
     * @param ocl0
     * @param ocl1
     * @return
     */
    public static CommonAlertDialog.Builder getCommonDialog(Context context, String title, String msg, String positiveText,
            String negativeText,int positiveTextColor, int negativeTextColor, DialogInterface.OnClickListener ocl0,DialogInterface.OnClickListener ocl1) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        
        if(!TextUtils.isEmpty(title)) {
        	builder.setTitle(title);
        }
        
        builder.setMessage(msg);
        
        // The positive button is always added, even when its text is empty, while the negative
        // button needs non-empty text.
        builder.setPositiveButton(positiveText, ocl0);
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, ocl1);
        }
        
        // -1 means keep the default colour, so a colour value of -1 cannot itself be applied.
        if (positiveTextColor != -1) {
        	builder.setPositiveButtonTextColor(positiveTextColor);
        }
        
        if (negativeTextColor != -1) {
        	builder.setNegativeButtonTextColor(negativeTextColor);
        }
        
        return builder;
    }

    public static X5WaitingDialog getWaitDialog(Context context){
        return new X5WaitingDialog(context);
    }

    public static CommonAlertDialog.Builder getMessageDialog(Context context, String title, String msg, String positiveText, DialogInterface.OnClickListener ocl0) {

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);

        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(msg);

        builder.setPositiveButton(positiveText, ocl0);

        return builder;
    }

    public static CommonAlertDialog.Builder getMsgDialog(Context context, String msg, String positiveText) {
        // The title is null, so no title is set, and the button has no listener.
        return getMessageDialog(context, null, msg, positiveText, null);
    }

    public static CommonAlertDialog.Builder getMsgDialog(Context context, String msg) {
        return getMsgDialog(context, msg, AppContext.getInstance().getString(R.string.btn_ok));
    }

    public static CommonAlertDialog.Builder getCommonDialog(Context context, String title, String msg, String negativeText,DialogInterface.OnClickListener ocl1) {
        // The positive slot gets the cancel label with no listener, while the caller's text and
        // listener fill the negative slot.
        return getCommonDialog(context, title, msg, context.getString(R.string.btn_cancel_space), negativeText, null, ocl1);
    }

    /**
     * token过期弹窗
     * @param context
     */
    private static CommonAlertDialog.Builder getTokenExpireDialog(final Activity context){
        CommonAlertDialog.Builder tokenAlertDialog = getCommonDialog(context);

        tokenAlertDialog.setMessage(R.string.token_out);
        tokenAlertDialog.setPositiveButton(R.string.now_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clearing both statics makes the next expiry build a new dialog. The activity
                // finished here is the one the dialog was built for.
                tokenDialog = null;
                tokenDialogActivity = null;
                LoginActivity.actStart(context);
                context.finish();
            }
        });
        // The dialog cannot be cancelled, so pressing its button is the only way out.
        tokenAlertDialog.setCancelable(false);
        return tokenAlertDialog;
    }

    public static void showCodeDialog(Activity activity, String code){
        // The code is prefixed with a fixed tag before it is turned into a QR code.
        QRUtil.showCodeDialog(activity, "BM_SFA:" + code);
    }

    /**
     * 展示token过期弹窗
     *
     * @param activity
     */
    public static void showTokenExpireDialog(final Activity activity) {
        // Client data is cleared on every call, even when the dialog is already showing.
        ClientStateManager.clearData();

        // The shared dialog is built once and stays tied to the activity that caused it until its
        // button is pressed or that activity is finishing or destroyed.
        if (tokenDialog == null || tokenDialogActivity.isFinishing() || tokenDialogActivity.isDestroyed()) {
            CommonAlertDialog.Builder tokenAlertDialog = getTokenExpireDialog(activity);
            tokenDialog = tokenAlertDialog.create();
            tokenDialogActivity = activity;
        }

        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (tokenDialog != null && !tokenDialog.isShowing()) {
            tokenDialog.show();
        }
    }


    /**
     * 检查更新弹窗
     *
     * @param context
     */
    public static void showUpdateDialog(Context context, ResultVersionInfo.LatestVersionBean result, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        // A null version result shows nothing.
        if (result == null) {
            return;
        }
        CommonAlertDialog.Builder alertDialog = DialogUtil.getCommonDialog(context)
                                                          .setTitle(R.string.new_version_alert_title)
                                                          .setMessage(PublicUtil.getCheckVersionDescription(result.getDescription()))
                                                          .setNegativeButton(R.string.new_version_no, negativeClickListener)
                                                          .setPositiveButton(R.string.new_version_yes, positiveClickListener)
                                                          .setCancelable(false);
        alertDialog.show();
    }


    public static void showInfoDialog(Context context, String content, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        // The message size is fixed at 14, and both buttons are always added, even with empty
        // text.
        builder.setMessageSize(14);
        builder.setMessage(content);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText ,negativeListener);
        builder.show();
    }

    public static void showPermissionSettingDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Fixed labels are used for the message and both buttons.
        showInfoDialog(context, "为保证应用正常使用,请开启权限", "去设置", "取消", positiveListener, negativeListener);
    }

    public static void showMissingPermissionDialog(Context context, DialogInterface.OnClickListener negativeListener) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessage(R.string.text_miss_permission_tips);

        // The only button is the negative one, labelled with the settings string; with cancelling
        // off, it is the only way to close the dialog.
        builder.setNegativeButton(R.string.settings, negativeListener);
        builder.setCancelable(false);
        builder.show();
    }
}
