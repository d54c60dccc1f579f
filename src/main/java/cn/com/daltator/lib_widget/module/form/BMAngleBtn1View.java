package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆角按钮
 * A raised button with rounded corners: blue while enabled, darker while pressed and grey when
 * disabled. The rounded shape is drawn inset by the margins, which leave room for the shadow of
 * the raised elevation; the shadow drops while the button is pressed.
 * Subclasses change the look by overriding initColor.
 */
public class BMAngleBtn1View extends TextView {
    /**
     * 背景色：正常、按下、不可用；initColor 不改这三个值
     */
    protected int bgColor = 0xFF1FB8FF;
    protected int bgColorDown = 0xFF1A9CD9;
    protected int bgColorDisable = 0xFFCCCCCC;

    /**
     * The values below are all set by initColor; sizes are in pixels.
     */
    protected int textColor;
    protected int textSize;
    protected int paddingLeft;
    protected int paddingRight;
    protected int paddingTop;
    protected int paddingBottom;
    /**
     * Space between the view's edges and the drawn button.
     */
    protected int marginLeft;
    protected int marginRight;
    protected int marginTop;
    protected int marginBottom;
    /**
     * Elevation while released and while pressed.
     */
    protected int translationZ;
    protected int translationZDown;
    protected int radius;
    /**
     * Height of the drawn button, without the margins.
     */
    protected int height;

    public BMAngleBtn1View(Context context) {
        super(context);
        init();
    }

    public BMAngleBtn1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from the constructor, before a subclass's own field initializers, so an initColor
     * override should only write the fields declared here. A value it puts in a field of the
     * subclass that has an initializer would be reset afterwards.
     */
    private void init() {
        // An override that leaves a value unset leaves it at 0.
        initColor();

        setClickable(true);
        setGravity(Gravity.CENTER);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The margins are added to the padding because the background is drawn inset by them. This
        // centres the text on the drawn button rather than on the whole view.
        setPadding(marginLeft + paddingLeft, marginTop + paddingTop, marginRight + paddingRight, marginBottom + paddingBottom);
        // With wrap_content the view is the button plus its margins; an exact layout height wins.
        setHeight(height + marginTop + marginBottom);

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. Disabled therefore comes before
        // pressed, so a disabled button stays grey. The empty set matches any state and has to
        // stay last.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, getShape(bgColorDisable));
        drawable.addState(new int[]{android.R.attr.state_pressed}, getShape(bgColorDown));
        drawable.addState(new int[]{}, getShape(bgColor));
        // The inset shape also gives the outline the shadow is cast from.
        setBackground(new InsetDrawable(drawable, marginLeft, marginTop, marginRight, marginBottom));
        // This is the resting elevation; drawableStateChanged switches it while the button is
        // pressed.
        setTranslationZ(translationZ);
    }

    /**
     * 设置按钮样式：字体、内边距、留白、阴影、圆角、高度
     */
    protected void initColor() {
        textColor = 0xFF333333;

        // textSize is applied with COMPLEX_UNIT_PX, so it is converted from sp here.
        textSize = sp2px(14);
        paddingLeft = dip2px(15);
        paddingRight = dip2px(15);
        paddingTop = dip2px(0);
        paddingBottom = dip2px(0);

        marginLeft = dip2px(10);
        marginRight = dip2px(10);
        marginTop = dip2px(10);
        marginBottom = dip2px(10);

        translationZ = dip2px(2);
        translationZDown = dip2px(1);

        radius = dip2px(6);

        height = dip2px(44);
    }

    /**
     * Each state needs its own drawable because the colours differ. radius is read at call time,
     * so initColor must have run first.
     */
    private GradientDrawable getShape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // 按下时阴影降低
        setTranslationZ(isPressed() ? translationZDown : translationZ);
    }

    //dp转换成px
    protected int dip2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 15 dp at density 1.5 is 22.5,
        // giving 23, and at density 2.75 it is 41.25, giving 41.
        return (int) (dpValue * scale + 0.5f);
    }

    //sp转换成px
    protected int sp2px(float spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
