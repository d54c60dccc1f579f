/*
 * Builds a password form row from an inflated layout: a title, a cleanable BMEditText for the
 * input, a checkbox that toggles masking, and a bottom line. Construction inflates the layout,
 * binds the child views, applies a default hint, then applies any XML attributes, so XML values
 * override the default. Text changes and taps on the row go to one optional FieldBtn2Listener,
 * while taps on the checkbox switch the input between masked and plain display. Public setters
 * change the same properties after construction.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;
import cn.com.daltator.lib_widget.module.form.interf.BMEditTextListener;

/**
 * 密码框
 * 显示/隐藏密码，清除内容
 */
public class BMFieldPasswordView extends BaseBMView implements View.OnClickListener {
    /**
     * Root of the inflated layout; its click is reported through the listener as onClickLayout.
     */
    private View layoutMain;
    private TextView txtTitle;
    private BMEditText etContent;
    /**
     * Its checked state changes the masking only when the user clicks it (see onClick); a
     * setChecked call does not fire the click listener, so it leaves the display as it was.
     */
    private CheckBox cbMode;

    private View lineBottom;

    /**
     * Optional: every callback site checks it for null, so it may be left unset or set later.
     */
    private FieldBtn2Listener listener;

    public BMFieldPasswordView(Context context) {
        super(context);
        init(null);
    }

    public BMFieldPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    protected int getLayoutId() {
        return R.layout.layout_bm_field_pwd;
    }

    /**
     * Every setter below dereferences the child views found here, so none of them may run before
     * this method has bound those views.
     */
    protected void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        layoutMain = findViewById(R.id.layout_main);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        etContent = (BMEditText) findViewById(R.id.et_content);
        cbMode = (CheckBox) findViewById(R.id.cb_pwd_mode);
        lineBottom = findViewById(R.id.line_bottom);

        layoutMain.setOnClickListener(this);
        etContent.setCleanable(true);
        // Passes on each text change as the whole current text, not the edit itself, together with
        // this view, so one listener can serve several fields.
        etContent.setListener(new BMEditTextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    listener.afterTextChanged(BMFieldPasswordView.this, editable.toString());
                }
            }
        });

        // The default hint is set before the attributes are read, so a field_pwd_hint attribute
        // replaces it.
        setHint(getDefaultHint());
        initAttrs(attrs);

        cbMode.setOnClickListener(this);
    }

    protected void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BMFieldPwdView);
        int indexCount = array.getIndexCount();
        // getIndexCount covers only attributes actually given in XML, so absent ones leave the
        // layout's own values untouched and the -1 and 0 fallbacks are rarely reached.
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.BMFieldPwdView_field_pwd_title) {
                setTitle(array.getText(index));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_title_color) {
                setTitleColor(array.getColor(index, 0));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_title_size) {
                setTitleSize(array.getDimensionPixelSize(index, -1));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_hint) {
                setHint(array.getText(index));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_hint_color) {
                setHintColor(array.getColor(index, 0));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_content) {
                setContent(array.getText(index));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_content_color) {
                setContentColor(array.getColor(index, 0));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_content_size) {
                setContentSize(array.getDimensionPixelSize(index, -1));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_line_color) {
                setLineColor(array.getColor(index, 0));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_line_padding_left) {
                setLineMarginLeft(array.getDimensionPixelOffset(index, -1));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_line_padding_right) {
                setLineMarginRight(array.getDimensionPixelOffset(index, -1));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_cb_res) {
                setModeRes(array.getResourceId(index, -1));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_clean_res) {
                setRightDrawable(array.getResourceId(index, -1));
            } else if (index == R.styleable.BMFieldPwdView_field_pwd_cb_margin_left) {
                setCbMarginLeft(array.getDimensionPixelOffset(index, -1));
            }
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        array.recycle();
    }

    public void setListener(FieldBtn2Listener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        txtTitle.setText(title);
    }

    public void setTitleColor(int color) {
        txtTitle.setTextColor(color);
    }

    /**
     * The size is in pixels, not sp, matching getDimensionPixelSize in initAttrs; for example, 42
     * means 42 px on every screen density.
     */
    public void setTitleSize(float size) {
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setHint(CharSequence hint) {
        etContent.setHint(hint);
    }

    public void setHintColor(int color) {
        etContent.setHintTextColor(color);
    }

    public void setContent(CharSequence content) {
        etContent.setText(content);
    }

    public void setContentColor(int color) {
        etContent.setTextColor(color);
    }

    public void setContentSize(float size) {
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setLineColor(int color) {
        lineBottom.setBackgroundColor(color);
    }

    public void setLineMarginLeft(int margin) {
        // -1 is the value initAttrs passes for a missing dimension, so the current margin is kept.
        if (margin == -1) {
            return;
        }
        // The cast requires margin-capable layout params from the line's parent; setting them back
        // requests a new layout so the margin takes effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lineBottom.getLayoutParams();
        params.leftMargin = margin;
        lineBottom.setLayoutParams(params);
    }

    public void setLineMarginRight(int margin) {
        if (margin == -1) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lineBottom.getLayoutParams();
        params.rightMargin = margin;
        lineBottom.setLayoutParams(params);
    }

    public void setContentInputType(int type) {
        etContent.setInputType(type);
    }

    public void setContentInputFilter(InputFilter[] filters) {
        etContent.setFilters(filters);
    }

    /**
     * Returns the real characters whether or not they are masked, because the transformation
     * method only changes how the text is drawn.
     */
    public String getContent() {
        return etContent.getText().toString();
    }

    /**
     * 设置点击图标
     */
    public void setModeRes(int resId) {
        cbMode.setButtonDrawable(resId);
    }

    /**
     * 调整左边距
     */
    public void setCbMarginLeft(int margin) {
        if (margin == -1) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cbMode.getLayoutParams();
        params.leftMargin = margin;
        cbMode.setLayoutParams(params);
    }

    public void setRightDrawable(int resId) {
        etContent.setRightDrawable(resId);
    }

    protected String getDefaultHint() {
        return getContext().getString(R.string.please_input);
    }

    @Override
    public void onClick(View v) {
        if (v == layoutMain) {
            if (listener != null) {
                listener.onClickLayout(this);
            }
        } else if (v == cbMode) {
            // By the time onClick runs the checkbox has already toggled, so checked means show:
            // HideReturnsTransformationMethod displays the characters plainly and
            // PasswordTransformationMethod masks them.
            if (cbMode.isChecked()) {
                etContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Callbacks for the row: onClickLayout receives this whole view, and afterTextChanged receives
     * the view and its current text as a String.
     */
    public interface FieldBtn2Listener {
        void onClickLayout(View view);

        void afterTextChanged(BMFieldPasswordView passwordView, String text);
    }
}
