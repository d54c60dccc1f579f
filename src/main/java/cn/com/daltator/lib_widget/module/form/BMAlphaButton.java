/*
 * Button whose alpha and text color follow its enabled state; each setEnabled call applies the
 * enabled or disabled pair. The constructors read the four XML attributes into the fields, then
 * reapply the look if setEnabled already ran during the super constructor. The setters only store
 * values, so a change becomes visible on the next setEnabled call.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import cn.com.daltator.lib_widget.R;

public class BMAlphaButton extends Button {

    /**
     * By default both alphas are 1.0, so only the text color, white versus translucent white,
     * tells the two states apart.
     */
    private float enabledAlpha = 1.0f;
    private float noEnabledAlpha = 1.0f;

    private int enabledColor = Color.parseColor("#FFFFFF");
    private int noEnabledColor = Color.parseColor("#66FFFFFF");

    /**
     * Set when setEnabled ran in the super constructor (XML enabled attribute), before the fields
     * above had their values; init applies the look again.
     */
    private boolean lookApplied;

    public BMAlphaButton(Context context) {
        super(context);
        init(null);
    }

    public BMAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BMAlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    protected void init(AttributeSet attrs) {
        initAttrs(attrs);
        // If setEnabled has not been called yet, nothing is applied here; alpha and text color
        // stay as the button set them until the first setEnabled call.
        if (lookApplied) {
            setEnabled(isEnabled());
        }
    }

    protected void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BMAlphaButton);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.BMAlphaButton_alpha_btn_alpha_enable) {
                setEnabledAlpha(typedArray.getFloat(attr, 1));
            } else if (attr == R.styleable.BMAlphaButton_alpha_btn_alpha_no_enable) {
                setNoEnabledAlpha(typedArray.getFloat(attr, 1));
            } else if (attr == R.styleable.BMAlphaButton_alpha_btn_text_color_enable) {
                // A color of 0, which is fully transparent black, is ignored by the setters, so
                // the white defaults stay.
                setEnabledColor(typedArray.getColor(attr, 0));
            } else if (attr == R.styleable.BMAlphaButton_alpha_btn_text_color_no_enable) {
                setNoEnabledColor(typedArray.getColor(attr, 0));
            }
        }
        typedArray.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super.setEnabled so that the look matches the state just stored.
        setAlpha(enabled ? enabledAlpha : noEnabledAlpha);
        setTextColor(enabled ? enabledColor : noEnabledColor);
        lookApplied = true;
    }

    public void setEnabledAlpha(float enabledAlpha) {
        this.enabledAlpha = enabledAlpha;
    }

    public void setNoEnabledAlpha(float noEnabledAlpha) {
        this.noEnabledAlpha = noEnabledAlpha;
    }

    public void setEnabledColor(int enabledColor) {
        if (enabledColor != 0)
            this.enabledColor = enabledColor;
    }

    public void setNoEnabledColor(int noEnabledColor) {
        if (noEnabledColor != 0)
            this.noEnabledColor = noEnabledColor;
    }
}
