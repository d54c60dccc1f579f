/*
 * Abstract animated level meter: a row of rounded bars centred in the view, with heights chosen by
 * a subclass. While animation is on, a runnable calls reDrawHeight every delay milliseconds to set
 * new target heights and then invalidates. Each onDraw moves every bar's current height at most
 * diff pixels toward its target and keeps requesting frames until all bars arrive. Turning
 * animation off sends every target back to minHeight, so the bars shrink smoothly rather than
 * jump.
 */
package cn.com.daltator.lib_iflytek.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音解码动画：一排居中的竖条，每隔 delay 毫秒由子类重新给出各条高度，
 * 绘制时每帧向新高度靠近 diff 像素
 */
public abstract class VoiceDecodeView extends View {

    protected int diff;         //每帧高度变化量
    protected int delay;        //重新取高度的间隔（毫秒）
    protected int voiceSize;    //竖条数量
    protected int minHeight;    //最小高度
    protected int maxHeight;    //最大高度
    protected int rectRadius;   //竖条圆角
    protected int rectWidth;    //竖条宽度
    protected int rectSpace;    //竖条间距
    protected int rectColor;    //竖条颜色

    private int[] targetHeights;    //目标高度
    private int[] currentHeights;   //当前绘制高度
    private boolean isAnim;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public VoiceDecodeView(Context context) {
        super(context);
        init();
    }

    public VoiceDecodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * initValue runs from the constructor before the arrays exist, so a subclass must set
     * voiceSize, minHeight, rectColor and the rest there; at that point the subclass's own field
     * initialisers have not run yet.
     */
    private void init() {
        initValue();
        paint.setColor(rectColor);
        targetHeights = new int[voiceSize];
        currentHeights = new int[voiceSize];
        for (int i = 0; i < voiceSize; i++) {
            targetHeights[i] = minHeight;
            currentHeights[i] = minHeight;
        }
    }

    /**
     * 设置各项参数
     */
    protected abstract void initValue();

    /**
     * 重新给出各条高度（调用 setHeight）
     */
    protected abstract void reDrawHeight();

    protected int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置第 index 条的目标高度
     */
    public void setHeight(int index, int height) {
        // index must be below voiceSize, and the height is stored as given, without clamping to
        // minHeight or maxHeight.
        targetHeights[index] = height;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * 开始或停止动画，停止后各条回到最小高度
     */
    public void setAnim(boolean anim) {
        if (isAnim == anim) {
            return;
        }
        isAnim = anim;
        removeCallbacks(heightRunnable);
        if (anim) {
            post(heightRunnable);
        } else {
            for (int i = 0; i < voiceSize; i++) {
                targetHeights[i] = minHeight;
            }
        }
        invalidate();
    }

    private Runnable heightRunnable = new Runnable() {
        @Override
        public void run() {
            reDrawHeight();
            invalidate();
            if (isAnim) {
                postDelayed(this, delay);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: 5 bars 4 px wide with 3 px gaps span 5*4 + 4*3 = 32 px, so on a 100 px wide
        // view the first bar starts at x = 34.
        int totalWidth = voiceSize * rectWidth + (voiceSize - 1) * rectSpace;
        float left = (getWidth() - totalWidth) / 2f;
        float centerY = getHeight() / 2f;
        boolean moving = false;
        for (int i = 0; i < voiceSize; i++) {
            int target = targetHeights[i];
            int current = currentHeights[i];
            // With diff 6, a bar at 10 heading for 40 is drawn at 16, 22, 28, 34 and then 40; the
            // min and max calls stop it exactly on the target.
            if (current < target) {
                current = Math.min(current + diff, target);
            } else if (current > target) {
                current = Math.max(current - diff, target);
            }
            currentHeights[i] = current;
            if (current != target) {
                moving = true;
            }
            float x = left + i * (rectWidth + rectSpace);
            rect.set(x, centerY - current / 2f, x + rectWidth, centerY + current / 2f);
            canvas.drawRoundRect(rect, rectRadius, rectRadius, paint);
        }
        if (moving) {
            postInvalidateOnAnimation();
        }
    }
}
