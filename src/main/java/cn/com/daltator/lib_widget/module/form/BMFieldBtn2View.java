/*
 * Builds a form row with a title, an editable content field, a bottom line, and a BMAlphaButton on
 * the right. The button's background, text, enabled state, colours, disabled alpha and left margin
 * can all be styled, and the field takes a settable clear icon. init inflates the layout chosen by
 * getLayoutId and binds the child views. It forwards row clicks and field text changes to one
 * FieldBtn2Listener, applies the default hint and then any XML attributes, and only then registers
 * the button's click handler. Views and the listener field are protected for subclass reuse, and
 * each setter writes straight through to a child view, so it can be called again at runtime.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;
import cn.com.daltator.lib_widget.module.form.interf.BMEditTextListener;

/**
 * 跟btn1 相比，右边是一个按钮
 */

public class BMFieldBtn2View extends BaseBMView implements View.OnClickListener {
    protected View layoutMain;
    protected TextView txtTitle;
    protected BMEditText etContent;
    protected View lineBottom;
    protected BMAlphaButton btnRight;

    /**
     * Protected and nullable: every callback path checks it, so events are dropped until
     * setListener is called, and subclasses may read or replace it.
     */
    protected FieldBtn2Listener listener;


    public BMFieldBtn2View(Context context) {
        super(context);
        // A null AttributeSet makes initAttrs a no-op, leaving only the default hint.
        init(null);
    }

    public BMFieldBtn2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Called from init inside the constructor, before subclass fields are initialized; an override
     * must return a layout holding every id bound in init.
     */
    protected int getLayoutId() {
        return R.layout.layout_bm_field_btn2;
    }

    protected void init(AttributeSet attrs) {
        // Must precede the lookups, which search the views this call attaches.
        inflate(getContext(), getLayoutId(), this);
        layoutMain = findViewById(R.id.layout_main);
        txtTitle = findViewById(R.id.txt_title);
        etContent = findViewById(R.id.et_content);
        btnRight = findViewById(R.id.btn_right);
        lineBottom = findViewById(R.id.line_bottom);
        layoutMain.setOnClickListener(this);
        etContent.setCleanable(true);

        // Reads the listener field on each change, so a listener installed after construction
        // still sees later edits.
        etContent.setListener(new BMEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(BMFieldBtn2View.this, s.toString());
                }
            }
        });

        // Set before initAttrs so an XML field_btn2_hint overrides this default instead of being
        // overwritten by it.
        setHint(getDefaultHint());
        initAttrs(attrs);
        btnRight.setOnClickListener(this);
    }

    protected void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Only attributes present in XML or a style are visited, so absent ones keep the layout's
        // own values.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BMFieldBtn2View);
        final int size = ta.getIndexCount();
        for (int i = 0; i < size; i++) {
            final int attr = ta.getIndex(i);
            if (attr == R.styleable.BMFieldBtn2View_field_btn2_title) {
                setTitle(ta.getText(attr));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_title_color) {
                setTitleColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_title_size) {
                setTitleSize(ta.getDimensionPixelSize(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_hint) {
                setHint(ta.getText(attr));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_hint_color) {
                setHintColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_content) {
                setContent(ta.getText(attr));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_content_color) {
                setContentColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_content_size) {
                setContentSize(ta.getDimensionPixelSize(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_line_color) {
                setLineColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_line_padding_left) {
                setLineMarginLeft(ta.getDimensionPixelOffset(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_line_padding_right) {
                setLineMarginRight(ta.getDimensionPixelOffset(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_bg) {
                setBtnRight(ta.getResourceId(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_clickable) {
                // The clickable attribute drives setEnabled on the button rather than
                // setClickable.
                setBtnEnable(ta.getBoolean(attr, false));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_txt_color) {
                setBtnColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_txt_size) {
                // Read as a pixel offset and applied as raw px, so a dp value is converted once
                // and not scaled again.
                setBtnSize(ta.getDimensionPixelOffset(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_txt) {
                setBtnTxt(ta.getText(attr));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_content_clean_res) {
                setRightDrawable(ta.getResourceId(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_margin_left) {
                // -1 is the sentinel that setBtnMarginLeft skips, leaving the layout's margin.
                setBtnMarginLeft(ta.getDimensionPixelOffset(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_alpha_no_enable) {
                setBtnAlphaNoEnable(ta.getFloat(attr, 1f));
            } else if (attr == R.styleable.BMFieldBtn2View_field_btn2_btn_txt_color_no_enable) {
                setBtnNoEnableColor(ta.getColor(attr, Color.TRANSPARENT));
            }
        }
        // Recycled after the loop, once every value has been read.
        ta.recycle();
    }

    public void setListener(FieldBtn2Listener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        txtTitle.setText(title);
    }

    public void setTitleColor(@ColorInt int color) {
        txtTitle.setTextColor(color);
    }

    public void setTitleSize(float size) {
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setHint(CharSequence hint) {
        etContent.setHint(hint);
    }

    public void setHintColor(@ColorInt int color) {
        etContent.setHintTextColor(color);
    }

    public void setContent(CharSequence content) {
        etContent.setText(content);
    }

    public void setContentColor(@ColorInt int color) {
        etContent.setTextColor(color);
    }

    public void setContentSize(float size) {
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setLineColor(@ColorInt int color) {
        lineBottom.setBackgroundColor(color);
    }

    public void setInputType(int type) {
        etContent.setInputType(type);
    }

    /**
     * -1 leaves the margin untouched, and 0 or any other value replaces it; the cast requires
     * line_bottom's parent to supply MarginLayoutParams.
     */
    public void setLineMarginLeft(int left) {
        if (left == -1) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) lineBottom.getLayoutParams();
        lp.leftMargin = left;
        lineBottom.setLayoutParams(lp);
    }

    public void setLineMarginRight(int right) {
        if (right == -1) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) lineBottom.getLayoutParams();
        lp.rightMargin = right;
        lineBottom.setLayoutParams(lp);
    }

    /**
     * Replaces the button's whole background with the given drawable resource.
     */
    public void setBtnRight(@DrawableRes int rightResId) {
        btnRight.setBackgroundResource(rightResId);
    }

    public String getContent() {
        return etContent.getText().toString();
    }

    /**
     * Changes only the button's enabled state; the row and the content field are unaffected.
     */
    public void setBtnEnable(boolean flag) {
        btnRight.setEnabled(flag);
    }

    public void setBtnTxt(CharSequence txt) {
        btnRight.setText(txt);
    }

    /**
     * The same colour becomes the current text colour and is also handed to the button as its
     * enabled colour; the disabled colour is set separately through setBtnNoEnableColor.
     */
    public void setBtnColor(@ColorInt int color) {
        btnRight.setTextColor(color);
        btnRight.setEnabledColor(color);
    }

    public void setBtnNoEnableColor(@ColorInt int color) {
        btnRight.setNoEnabledColor(color);
    }

    public void setBtnSize(float size) {
        btnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    protected String getDefaultHint() {
        return getContext().getString(R.string.please_input);
    }

    /**
     * 设置右侧清除图标
     */
    public void setRightDrawable(@DrawableRes int rightResId) {
        etContent.setRightDrawable(rightResId);
    }

    /**
     * Same -1 sentinel as the line margins; the cast requires btnRight's parent to supply
     * MarginLayoutParams.
     */
    public void setBtnMarginLeft(int leftMargin) {
        if (leftMargin == -1) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) btnRight.getLayoutParams();
        lp.leftMargin = leftMargin;
        btnRight.setLayoutParams(lp);
    }

    public void setBtnAlphaNoEnable(float alpha) {
        btnRight.setNoEnabledAlpha(alpha);
    }


    /**
     * Dispatches by view identity: a row tap goes to onClickLayout and a button tap to
     * onClickRight, each passing this view.
     */
    @Override
    public void onClick(View v) {
        if (v == layoutMain) {
            if (listener != null) {
                listener.onClickLayout(BMFieldBtn2View.this);
            }
        } else if (v == btnRight) {
            if (listener != null) {
                listener.onClickRight(BMFieldBtn2View.this);
            }
        }
    }

    /**
     * afterTextChanged hands over the field text as a String, matching what getContent returns at
     * that moment.
     */
    public interface FieldBtn2Listener {
        void onClickLayout(View view);

        void onClickRight(View view);

        void afterTextChanged(BMFieldBtn2View btn2View, String s);
    }
}
