/*
 * An EditText that shows a right-hand icon while it is focused and holds text, and relays text and
 * focus events to an optional BMEditTextListener. The text watcher and the focus callback both end
 * in updateCleanable, so the icon follows content and focus together. A tap on that icon either
 * goes to the listener or, with no listener, clears the text when cleaning is allowed. The left
 * compound drawable is carried over on every icon change.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.module.form.interf.BMEditTextListener;
import cn.com.daltator.lib_widget.utils.WidgeUtil;

public class BMEditText extends EditText implements View.OnFocusChangeListener {
    /**
     * Icon placed in the right drawable slot; setRightDrawable replaces it.
     */
    private Drawable clearDrawable;
    private BMEditTextListener listener;
    /**
     * When false, updateCleanable does nothing and a tap on the icon never clears text.
     * setCleanable only stores the flag, so the icon changes only at the next text change, focus
     * change or setRightDrawable call.
     */
    private boolean isCleanable = true;

    public BMEditText(Context context) {
        super(context);
        init();
    }

    public BMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors. The view registers itself as its own focus listener, so a later
     * setOnFocusChangeListener call would replace it and stop the focus-driven icon updates.
     */
    public void init() {
        clearDrawable = getResources().getDrawable(R.drawable.ic_clear);
        setCompoundDrawablePadding(WidgeUtil.dip2px(getContext(), 8));
        addTextChangedListener(this.textWatcher);
        setOnFocusChangeListener(this);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // Puts the caret after the new text only when focused and non-empty, so setting "abc"
        // leaves the cursor at index 3.
        if (length() > 0 && isFocused()) {
            setSelection(length());
        }
    }

    public void setListener(BMEditTextListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps slot 0 (left) and shows clearDrawable only when the text is non-empty and focused; the
     * top and bottom slots are set to null on every call.
     */
    public void updateCleanable(boolean focused) {
        if (isCleanable) {
            boolean empty = length() == 0;
            if (empty || !focused) {
                setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, clearDrawable, null);
            }
        }
    }

    /**
     * When cleanable, the new icon still appears and disappears with focus and content; otherwise
     * it is shown permanently.
     */
    public void setRightDrawable(int resId) {
        clearDrawable = getContext().getResources().getDrawable(resId);
        if (isCleanable) {
            updateCleanable(isFocused());
        } else {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, clearDrawable, null);
        }
    }

    public void setCleanable(boolean cleanable) {
        isCleanable = cleanable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable drawableRight = getCompoundDrawables()[2];
        if (drawableRight != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Left edge of the tap zone, measured from the view's left. For example, width 300,
            // right padding 20, drawable padding 8 and icon width 40 give 300 - 20 + 8 - 40 = 248,
            // so a lift at x ≥ 248 counts as an icon tap.
            int right = getWidth() - getPaddingRight() + getCompoundDrawablePadding() - drawableRight.getBounds().width();
            if (event.getX() >= right) {
                // With a listener set, it receives the cleanable flag and decides what to do; the
                // text is not cleared here.
                if (listener != null) {
                    listener.onRightClick(this, isCleanable);
                } else {
                    if (isCleanable) {
                        setText("");
                    }
                }
            }
        }
        // The event always reaches super, so normal focus and cursor handling still runs after an
        // icon tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        clearDrawable = null;
        super.finalize();
    }

    // ####################################### text watcher  ######################################
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (listener != null) {
                listener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                listener.afterTextChanged(s);
            }
            // Runs after the listener, so the icon appears on the first character and disappears
            // when the text becomes empty.
            updateCleanable(isFocused());
        }
    };


    // ####################################### focus change listener  ######################################
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateCleanable(hasFocus);
        if (listener != null) {
            listener.onFocusChange((EditText) v, hasFocus);
        }
    }
}
