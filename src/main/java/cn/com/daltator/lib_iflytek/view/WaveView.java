/*
 * Expanding ripple animation: while running, a runnable records a creation time every SPEED ms.
 * onDraw turns each recorded time into a filled circle centred in the view, whose radius grows
 * from initialRadius to half the smaller side and whose alpha fades from the paint's alpha to zero
 * over DURATION ms. Expired circles are dropped during drawing, and frames keep being requested
 * while any remain, so about four rings show at once.
 */
package cn.com.daltator.lib_iflytek.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：start 后每隔一段时间从中心的初始半径放出一圈，向外扩散并渐隐，
 * stopImmediately 立即清除所有波纹
 */
public class WaveView extends View {

    private static final long DURATION = 2000;//一圈扩散的时长
    private static final long SPEED = 500;//放出新一圈的间隔

    private float initialRadius;//初始半径
    private boolean isRunning;
    private long lastCreateTime;
    private List<Long> circles = new ArrayList<>();//各圈的创建时间
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setInitialRadius(int radius) {
        initialRadius = radius;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 开始扩散
     */
    public void start() {
        if (!isRunning) {
            isRunning = true;
            createRunnable.run();
        }
    }

    /**
     * 立即停止并清除波纹
     */
    public void stopImmediately() {
        isRunning = false;
        removeCallbacks(createRunnable);
        circles.clear();
        invalidate();
    }

    private Runnable createRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                long now = System.currentTimeMillis();
                // lastCreateTime is kept across stopImmediately, so a start within 500 ms of the
                // last ring adds no ring until the next tick.
                if (now - lastCreateTime >= SPEED) {
                    circles.add(now);
                    lastCreateTime = now;
                    invalidate();
                }
                postDelayed(createRunnable, SPEED);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int baseAlpha = paint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            long createTime = iterator.next();
            // Example: a circle 500 ms old has percent 0.25; with radii from 20 to 100 it is drawn
            // at 40 px, and with a base alpha of 200 it is drawn at alpha 150.
            float percent = (now - createTime) * 1f / DURATION;
            if (percent >= 1f) {
                iterator.remove();
                continue;
            }
            paint.setAlpha((int) (baseAlpha * (1f - percent)));
            float radius = initialRadius + (maxRadius - initialRadius) * percent;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        // Restores the alpha after each frame, because the fade of each circle is applied to the
        // shared paint.
        paint.setAlpha(baseAlpha);
        if (!circles.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
