/*
 * Draws a tab indicator as child Views of a FrameLayout: an optional full-width background line
 * along the bottom and an optional short foreground line. Settings come from XML attributes or
 * from a LineData, and then initView builds the lines. changeTab slides the foreground line by
 * animating its leftMargin. When prospectW is not positive, changeTab also animates the line's
 * width from the previous tab's width to the current tab's width, both read from a BmSegmentView
 * two parent levels up. In that case, and in changeTabForMiddle, this view must sit two levels
 * below a BmSegmentView.
 */
package cn.com.daltator.lib_widget.module.form;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.daltator.lib_widget.R;

/**
 * 动画线
 */

public class TabChangAnimationView extends FrameLayout {
    /**
     * Sizes are pixels, because initAttrs reads them with getDimension, and initView truncates
     * them to int for LayoutParams (2.5f becomes 2).
     */
    private float backdropH = 2;//背后的长线
    private float prospectH = 2;//前面的短线
    private float prospectW = 20;//前面的短线
    private int backdropC = Color.TRANSPARENT;
    private int prospectC = Color.TRANSPARENT;

    /**
     * Only the LineData constructor sets this bottomMargin and the two visibility flags; with the
     * XML constructors they keep 0 and false.
     */
    private int prospectLineBottomMargin;
    private boolean backdropLineIsShow;
    private boolean prospectLineIsShow;

    /**
     * Exists only when prospectLineIsShow was true in initView; changeTab reads and rewrites its
     * LayoutParams.
     */
    private View prospectView;
    /**
     * Duration in milliseconds of both the slide and the width animation.
     */
    private long time = 0;
    /**
     * Tab whose width the line last took; -1 before the first width-following change, when the
     * animation starts from the current tab's width.
     */
    int afterPosition = -1;

    /**
     * Recreated on every width-following change, so that marginAnim and widthAnim run together.
     */
    AnimatorSet animatorSet;
    public TabChangAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public TabChangAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    public TabChangAnimationView(Context context, LineData lineData) {
        super(context);
        backdropH = lineData.backdropH;
        prospectH = lineData.prospectH;
        prospectW = lineData.prospectW;
        backdropC = lineData.backdropC;
        prospectC = lineData.prospectC;
        time = lineData.time;
        prospectLineBottomMargin = lineData.prospectLineBottomMargin;
        backdropLineIsShow = lineData.backdropLineIsShow;
        prospectLineIsShow = lineData.prospectLineIsShow;
        initView();
    }


    /**
     * getIndex visits only attributes present in the XML, so each one found overrides the field
     * default and the fallback arguments are not reached. A null set leaves every default in
     * place.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabChangAnimationView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.TabChangAnimationView_backdropH) {
                backdropH = typedArray.getDimension(attr, 2);
            } else if (attr == R.styleable.TabChangAnimationView_prospectH) {
                prospectH = typedArray.getDimension(attr, 2);
            }else if (attr == R.styleable.TabChangAnimationView_prospectW) {
                prospectW = typedArray.getDimension(attr, 20);
            } else if (attr == R.styleable.TabChangAnimationView_backdropC) {
                backdropC = typedArray.getColor(attr, 0);
            } else if (attr == R.styleable.TabChangAnimationView_prospectC) {
                prospectC = typedArray.getColor(attr, 0);
            }
        }
        // The TypedArray goes back to the framework pool, so no values may be read after this.
        typedArray.recycle();
    }

    /**
     * The background line is added first, so the FrameLayout draws the foreground line above it.
     */
    private void initView() {
        if (backdropLineIsShow){
            View backdropView = new View(getContext());
            LayoutParams backdropViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) backdropH);
            backdropViewParams.gravity = Gravity.BOTTOM;
            backdropView.setLayoutParams(backdropViewParams);
            backdropView.setBackgroundColor(backdropC);
            addView(backdropView);
        }

        if (prospectLineIsShow){
            prospectView = new View(getContext());
            // Gravity is bottom, so in this FrameLayout the line is placed by leftMargin and
            // bottomMargin.
            LayoutParams prospectViewParams = new LayoutParams((int) prospectW, (int) prospectH);
            prospectViewParams.gravity = Gravity.BOTTOM;
            prospectViewParams.bottomMargin = prospectLineBottomMargin;
            prospectView.setLayoutParams(prospectViewParams);
            prospectView.setBackgroundColor(prospectC);
            addView(prospectView);
        }


    }

    /**
     * targetPosition is an x position in pixels, and the line is centred on it. With prospectW 20
     * and target 100, the offset is 90; with width-following and a current tab 60 wide, it is 70.
     */
    public void changeTabForMiddle(int targetPosition) {
        float lineWidth = prospectW > 0 ? prospectW : getCurrentWidth();
        int offset = (int) (targetPosition - lineWidth / 2);
        changeTab(offset);
    }

    /**
     * offset becomes the line's final leftMargin in pixels.
     */
    public void changeTab(int offset) {
        // Running animations are cancelled so that two listeners never write leftMargin or width
        // at once; the new animation starts wherever the cancelled one stopped.
        if (marginAnim != null && marginAnim.isRunning()) {
            marginAnim.cancel();
            marginAnim = null;
        }
        if (widthAnim != null && widthAnim.isRunning()) {
            widthAnim.cancel();
            widthAnim = null;
        }
        final LayoutParams params = (LayoutParams) prospectView.getLayoutParams();
        marginAnim = ValueAnimator.ofInt(params.leftMargin, offset);
        marginAnim.setDuration(time);
        marginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams params = (LayoutParams) prospectView.getLayoutParams();
                params.leftMargin = (int) animation.getAnimatedValue();
                prospectView.setLayoutParams(params);
            }
        });
        // A non-positive prospectW makes the line take each selected tab's width.
        if (prospectW <= 0) {
            animatorSet = new AnimatorSet();
            int width ;
            if (afterPosition >= 0){
                BmSegmentView segmentView = (BmSegmentView) getParent().getParent();
                width = segmentView.getTabWidth(afterPosition);
            }else {
                width = 0;
            }

            // Saved now so that the next call animates from this tab's width.
            afterPosition = getCurrentPosition();

            // A width of 0, from the first call or from a tab reporting 0, starts the width
            // animation at the target width, so only the slide is visible.
            width = width > 0 ? width : getCurrentWidth();
            int toWidth = getCurrentWidth();

            widthAnim = ValueAnimator.ofInt(width, toWidth);
            widthAnim.setDuration(time);
            widthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    LayoutParams params = (LayoutParams) prospectView.getLayoutParams();
                    params.width = (int) animation.getAnimatedValue();
                    prospectView.setLayoutParams(params);
                }
            });
            // with() starts both animators together, so the slide and the resize share one
            // duration.
            animatorSet.play(marginAnim).with(widthAnim);
            animatorSet.start();
        }else {
            marginAnim.start();
        }

    }

    /**
     * Kept as fields so that the next changeTab can cancel them mid-run.
     */
    ValueAnimator marginAnim;
    ValueAnimator widthAnim;

    /**
     * The cast throws ClassCastException if the grandparent is not a BmSegmentView.
     */
    private int getCurrentWidth() {
        BmSegmentView segmentView = (BmSegmentView) getParent().getParent();
        return segmentView.getTabWidth(getCurrentPosition());
    }

    private int getCurrentPosition() {
        BmSegmentView segmentView = (BmSegmentView) getParent().getParent();
        return segmentView.getCurrentPosition();
    }

    /**
     * Carries the XML-configurable settings plus the duration, bottom margin and visibility flags
     * for the code-only constructor.
     */
    public static class LineData {

        float backdropH = 2;//背后的长线
        float prospectH = 2;//前面的短线
        float prospectW = 20;//前面的短线
        int backdropC = Color.TRANSPARENT;
        int prospectC = Color.TRANSPARENT;
        long time = 0;

        int prospectLineBottomMargin;
        boolean backdropLineIsShow;
        boolean prospectLineIsShow;

        /**
         * prospectW comes after the two colours here, unlike the field order.
         */
        public LineData(float backdropH, float prospectH, int backdropC,
                        int prospectC, float prospectW,
                        long time,
                        int prospectLineBottomMargin,
                        boolean backdropLineIsShow,
                        boolean prospectLineIsShow) {
            this.backdropH = backdropH;
            this.prospectH = prospectH;
            this.backdropC = backdropC;
            this.prospectC = prospectC;
            this.prospectW = prospectW;
            this.time = time;

            this.prospectLineBottomMargin = prospectLineBottomMargin;
            this.backdropLineIsShow = backdropLineIsShow;
            this.prospectLineIsShow = prospectLineIsShow;
        }

    }
}
