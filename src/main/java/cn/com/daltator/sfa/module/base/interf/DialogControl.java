/*
 * Shows an X5WaitingDialog, optionally with text (as a string or resource id) and a layout, and
 * hides it.
 */
package cn.com.daltator.sfa.module.base.interf;

import bluemoon.com.lib_x5.widget.X5WaitingDialog;

public interface DialogControl {

    X5WaitingDialog showWaitDialog();

    X5WaitingDialog showWaitDialog(String text, int layoutResId);

    X5WaitingDialog showWaitDialog(int resid, int layoutResId);

    void hideWaitDialog();

}
