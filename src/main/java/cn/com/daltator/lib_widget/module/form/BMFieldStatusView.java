/*
 * Extends the single-button field with a status icon that takes the button's place while a check
 * runs or after it ends. Clicking the button with non-empty text starts the in-progress state:
 * input is disabled, the icon animates, focus moves off the field and the keyboard is hidden. The
 * caller ends that state with setSuccess, setFail or setWarning, which re-enable input and show
 * the matching icon. Focusing the field again outside the in-progress state brings the button
 * back.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import cn.com.daltator.lib_widget.R;

/**
 * 带状态输入框
 * 正在进行中状态、已通过状态、已拒绝状态
 */
public class BMFieldStatusView extends BMFieldBtn1View {
    private ImageView imageStatus;

    /**
     * Null before any change, "snake" while in progress, otherwise "success", "fail" or "warning";
     * only the focus listener reads it, and it only tests for "snake".
     */
    private String status;

    public BMFieldStatusView(Context context) {
        super(context);

    }

    public BMFieldStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        imageStatus = (ImageView) findViewById(R.id.image_status);
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While in progress the animated icon is kept; otherwise any final status icon
                    // is cleared and the button and divider return.
                    if (!"snake".equals(status)) {
                        tvBtn.setVisibility(View.VISIBLE);
                        vDiv.setVisibility(View.VISIBLE);
                        imageStatus.clearAnimation();
                        imageStatus.setVisibility(GONE);
                    }

                    if (!TextUtils.isEmpty(etContent.getText().toString())) {
                        etContent.updateCleanable(true);
                        // Moves the caret to the end of the text 100 ms later, posted on the field
                        // rather than set inside the focus callback.
                        etContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etContent.setSelection(etContent.getText().toString().length());
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    /**
     * Each final-state setter stops the animation, re-enables input and swaps the button for the
     * icon; the status is then no longer "snake", so the next focus on the field restores the
     * button.
     */
    public void setFail() {
        imageStatus.clearAnimation();
        etContent.setEnabled(true);
        setStatus();

        status = "fail";
        imageStatus.setImageResource(R.mipmap.fail);
    }

    public void setSuccess() {
        imageStatus.clearAnimation();
        etContent.setEnabled(true);
        setStatus();

        status = "success";
        imageStatus.setImageResource(R.mipmap.success);
    }

    public void setWarning() {
        imageStatus.clearAnimation();
        etContent.setEnabled(true);
        setStatus();

        status = "warning";
        imageStatus.setImageResource(R.mipmap.warning);
    }

    /**
     * Only toggles visibility; the callers set the status string and the icon image.
     */
    private void setStatus() {
        tvBtn.setVisibility(View.GONE);
        vDiv.setVisibility(View.GONE);
        imageStatus.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first; the in-progress state then starts only for tvBtn and only
        // when there is text, so an empty field leaves everything unchanged.
        super.onClick(view);

        if (view == tvBtn) {
            if (!TextUtils.isEmpty(etContent.getText().toString())) {
                status = "snake";

                etContent.setEnabled(false);
                imageStatus.setImageResource(R.mipmap.snake);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_status);
                imageStatus.startAnimation(animation);
                setStatus();

                // Focus is handed to the icon so the disabled field loses it before the keyboard
                // is dismissed.
                imageStatus.setFocusable(true);
                imageStatus.setFocusableInTouchMode(true);
                imageStatus.requestFocus();
                etContent.updateCleanable(false);
                hideIM(imageStatus);
            }
        }
    }

    private void hideIM(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder windowToken = view.getWindowToken();
            // A view not attached to a window has no token, so nothing is hidden; any exception
            // from the system service is ignored.
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        } catch (Exception e) {
        }
    }
}
