/*
 * Builds a styled alert dialog from the dialog_common layout. Builder stores title, message or
 * custom view, text size, button texts, colours and listeners and the cancelable flag; create()
 * sets the layout on a CommonAlertDialog with R.style.Dialog, hides each part left unset, and
 * wires each button to run its listener and then dismiss. When only one button is set, the divider
 * is hidden and both buttons get the plain background. show() is create() followed by
 * Dialog.show().
 */
package cn.com.daltator.lib_widget.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;

/**
 * 通用提示框
 * 标题、内容（或自定义view）、确定/取消按钮；点击按钮先回调再关闭
 */
public class CommonAlertDialog extends Dialog {

    /**
     * create() always passes R.style.Dialog; this constructor lets other code pick a theme.
     */
    public CommonAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the settings and builds the dialog in create. A button shows only when its setter
     * was called; the title and message show only when they are not empty.
     */
    public static class Builder {
        /**
         * Used to build the dialog and to resolve the string resource overloads.
         */
        private Context context;
        private String title;
        private String message;
        /**
         * In sp; 0 keeps the size from the layout.
         */
        private int messageSize;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Null keeps the colour from the layout.
         */
        private Integer positiveButtonTextColor;
        private Integer negativeButtonTextColor;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Passed to Dialog.setCancelable; false stops the back key from closing the dialog.
         */
        private boolean cancelable = true;
        /**
         * When set, takes the place of the message and leaves message and messageSize unused.
         */
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // Resolved at once with getString, so an unknown id throws Resources.NotFoundException
            // here rather than in create().
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        /**
         * 内容字体大小，单位sp
         */
        public Builder setMessageSize(int size) {
            this.messageSize = size;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(positiveButtonText), listener);
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(negativeButtonText), listener);
        }

        /**
         * @param color 颜色值（不是资源id）
         */
        public Builder setPositiveButtonTextColor(int color) {
            // Boxed into the Integer field, whose null means unset.
            this.positiveButtonTextColor = color;
            return this;
        }

        /**
         * @param color 颜色值（不是资源id）
         */
        public Builder setNegativeButtonTextColor(int color) {
            this.negativeButtonTextColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 自定义内容，替换掉message
         */
        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * The content view is set here, so findViewById works on the returned dialog before it is
         * shown.
         */
        public CommonAlertDialog create() {
            final CommonAlertDialog dialog = new CommonAlertDialog(context, R.style.Dialog);
            // The content view is set first because each findViewById below searches this layout.
            dialog.setContentView(R.layout.dialog_common);

            TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
            // isEmpty is true for both null and "", so either hides the title.
            if (TextUtils.isEmpty(title)) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setText(title);
            }

            TextView txtMessage = (TextView) dialog.findViewById(R.id.message);
            if (contentView != null) {
                LinearLayout content = (LinearLayout) dialog.findViewById(R.id.content);
                // removeAllViews clears every child of the content container before the custom
                // view is added full width.
                content.removeAllViews();
                content.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (TextUtils.isEmpty(message)) {
                txtMessage.setVisibility(View.GONE);
            } else {
                txtMessage.setText(message);
                // A size of 0 or less keeps the layout's size; 16 gives 16sp, which the system
                // scales by the user's font setting.
                if (messageSize > 0) {
                    txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
                }
            }

            Button btnPositive = (Button) dialog.findViewById(R.id.positiveButton);
            Button btnNegative = (Button) dialog.findViewById(R.id.negativeButton);
            // The which argument is BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2), passed to the
            // listener unchanged.
            initButton(dialog, btnPositive, positiveButtonText, positiveButtonTextColor,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            initButton(dialog, btnNegative, negativeButtonText, negativeButtonTextColor,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // 只有一个按钮时去掉中间的分割线，按钮占满一行，两个下角都是圆角
            if (positiveButtonText == null || negativeButtonText == null) {
                // The test is also true with no buttons at all; both then stay hidden and only the
                // divider change shows.
                dialog.findViewById(R.id.line_btn).setVisibility(View.GONE);
                // Both backgrounds are set because either button may be the one shown; the hidden
                // one stays gone.
                btnPositive.setBackgroundResource(R.drawable.dialog_btn_white);
                btnNegative.setBackgroundResource(R.drawable.dialog_btn_white);
            }

            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void initButton(final CommonAlertDialog dialog, Button button, String text, Integer textColor,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides the button; an empty string still shows a blank, clickable button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            if (textColor != null) {
                button.setTextColor(textColor);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener only closes the dialog.
                    if (listener != null) {
                        // The listener runs while the dialog is still showing, so it can read the
                        // dialog's views before dismiss() closes it.
                        listener.onClick(dialog, which);
                    }
                    // Dismisses after every click, so a listener cannot keep the dialog open.
                    dialog.dismiss();
                }
            });
        }

        public CommonAlertDialog show() {
            // Each call builds a new dialog; calling show() twice on one Builder shows two
            // dialogs.
            CommonAlertDialog dialog = create();
            // Dialog.show() needs a context that can host a window, such as an activity.
            dialog.show();
            return dialog;
        }
    }
}
