/*
 * Builds a form row with a title, an editable content field, a tappable text button with a divider
 * on the right, and a bottom line, all inflated from a layout that a subclass can swap. Both
 * constructors run init. It binds the child views by id, sends clicks on the whole row and on the
 * button to onClick, and forwards each text change in the field. It then applies a default hint
 * and finally any XML attributes. Callers observe the row through one FieldButtonListener. The
 * setters only restyle child views, so they serve both initAttrs and later runtime calls.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;
import cn.com.daltator.lib_widget.module.form.interf.BMEditTextListener;

public class BMFieldBtn1View extends BaseBMView implements View.OnClickListener {
    private View layoutMain;
    private TextView txtTitle;
    protected BMEditText etContent;
    private View lineBottom;
    /**
     * Protected together with etContent and vDiv so subclasses can restyle them; tvBtn gets its
     * own click listener in init, separate from the row's.
     */
    protected TextView tvBtn;
    protected View vDiv;

    /**
     * Single listener slot that stays null until setListener is called; every callback site checks
     * for null, so events before that are dropped.
     */
    private FieldButtonListener listener;


    public BMFieldBtn1View(Context context) {
        super(context);
        // Passing null makes initAttrs return at once, so only the default hint and gravity apply.
        init(null);
    }

    public BMFieldBtn1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Runs from the constructors, before any subclass field initializers, so overrides of
     * getLayoutId, getEtGravity and getDefaultHint are called at that point and must not rely on
     * subclass fields.
     */
    protected void init(AttributeSet attrs) {
        // Inflation must come first because every findViewById below searches the views it
        // attaches to this view.
        inflate(getContext(), getLayoutId(), this);
        layoutMain = findViewById(R.id.layout_main);
        txtTitle = findViewById(R.id.txt_title);
        etContent = findViewById(R.id.et_content);
        lineBottom = findViewById(R.id.line_bottom);
        tvBtn = findViewById(R.id.txt_btn);
        vDiv = findViewById(R.id.v_div);
        layoutMain.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        etContent.setGravity(getEtGravity());

        etContent.setCleanable(true);
        // The watcher reads the listener field on each change rather than capturing it, so a
        // listener set after construction still receives later edits.
        etContent.setListener(new BMEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(BMFieldBtn1View.this, s.toString());
                }
            }
        });
        // The default hint is set before initAttrs so a field_btn1_hint in XML replaces it; in the
        // opposite order the default would overwrite the XML value.
        setHint(getDefaultHint());
        initAttrs(attrs);
    }

    protected void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // getIndexCount covers only attributes actually given in XML or a style, so absent
        // attributes leave the child views as the layout defines them.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BMFieldBtn1View);
        final int size = ta.getIndexCount();
        for (int i = 0; i < size; i++) {
            final int attr = ta.getIndex(i);
            if (attr == R.styleable.BMFieldBtn1View_field_btn1_title) {
                setTitle(ta.getText(attr));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_title_color) {
                setTitleColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_title_size) {
                // getDimensionPixelSize yields whole pixels, for example 16dp on a 2x screen gives
                // 32, and the setters apply it as raw px so it is not scaled again.
                setTitleSize(ta.getDimensionPixelSize(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_hint) {
                setHint(ta.getText(attr));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_hint_color) {
                setHintColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_content) {
                setContent(ta.getText(attr));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_content_color) {
                setContentColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_content_size) {
                setContentSize(ta.getDimensionPixelSize(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_line_color) {
                setLineColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_line_padding_left) {
                // The -1 fallback is the sentinel that setLineMarginLeft and setLineMarginRight
                // skip.
                setLineMarginLeft(ta.getDimensionPixelOffset(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_line_padding_right) {
                setLineMarginRight(ta.getDimensionPixelOffset(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_btn_txt_color) {
                setBtnColor(ta.getColor(attr, Color.TRANSPARENT));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_btn_txt_size) {
                setBtnSize(ta.getDimensionPixelOffset(attr, -1));
            } else if (attr == R.styleable.BMFieldBtn1View_field_btn1_btn_txt) {
                setBtnTxt(ta.getText(attr));
            }
        }
        // Recycled only after the loop, once every value has been read from the array.
        ta.recycle();
    }

    /**
     * The divider beside the button takes the same colour as the button text.
     */
    public void setBtnColor(@ColorInt int color) {
        tvBtn.setTextColor(color);
        vDiv.setBackgroundColor(color);
    }

    public void setBtnSize(float size) {
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setBtnTxt(CharSequence text) {
        tvBtn.setText(text);
    }

    public void setListener(FieldButtonListener listener) {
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

    /**
     * -1 means leave the margin unchanged, while any other value, including 0, replaces it; the
     * cast requires line_bottom's parent to supply MarginLayoutParams.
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

    public String getContent() {
        return etContent.getText().toString();
    }

    public void setInputType(int type) {
        etContent.setInputType(type);
    }

    /**
     * Affects only the button; the row itself stays clickable and still reports onClickLayout.
     */
    public void setRightClickable(boolean flag) {
        tvBtn.setClickable(flag);
    }

    /**
     * Hook read by init; a subclass layout must still contain every id bound there, or the lookups
     * return null and init fails when it uses them.
     */
    protected int getLayoutId() {
        return R.layout.layout_bm_field_btn1;
    }

    protected String getDefaultHint() {
        return getContext().getString(R.string.please_input);
    }


    /**
     * Dispatches by view identity: a tap on the row goes to onClickLayout and a tap on the button
     * goes to onClickRight, both passing this view, and any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == layoutMain) {
            if (listener != null) {
                listener.onClickLayout(BMFieldBtn1View.this);
            }
        } else if (v == tvBtn) {
            if (listener != null) {
                listener.onClickRight(BMFieldBtn1View.this);
            }
        }
    }

    /**
     * Hook for subclasses; the default right-aligns the entered text and centres it vertically.
     */
    protected int getEtGravity() {
        return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    /**
     * afterTextChanged receives the field text as a String, the same value getContent would return
     * at that moment.
     */
    public interface FieldButtonListener {
        void onClickLayout(View view);

        void onClickRight(View view);

        void afterTextChanged(BMFieldBtn1View view, String content);
    }
}
