/*
 * Draws the scanning overlay from the camera framing rectangle: a mask around it, corner brackets,
 * a laser line that steps down and wraps, and candidate points from the decoder. onDraw returns
 * without drawing or scheduling another draw when no rectangle is available; otherwise it ends by
 * scheduling a redraw of the frame area, which keeps the animation going. Points arrive on the
 * decoding thread through addPossibleResultPoint, are swapped out under the view's lock at each
 * draw, and are scaled from preview to screen coordinates.
 */
package com.daltator.lib_qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.daltator.lib_qrcode.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框：框外半透明遮罩，框内一条上下移动的扫描线，以及解码时找到的可能的定位点
 */
public final class ViewfinderView extends View {

    /**
     * Milliseconds between redraws; with LASER_STEP at 6, the line moves about 300 pixels per
     * second when draws keep pace.
     */
    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1AAD19;
    private static final int POINT_COLOR = 0xC0FFBD21;
    /**
     * Corner arm length and thickness in raw pixels, not scaled by screen density.
     */
    private static final int CORNER_LENGTH = 40;
    private static final int CORNER_WIDTH = 8;
    private static final int LASER_STEP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 扫描线当前位置，-1 表示从框顶开始
     */
    private int laserTop = -1;
    /**
     * 两次绘制之间找到的点；绘制时取出并清空（由解码线程添加）
     */
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        // Either value missing skips the whole draw, and because no redraw is posted, the
        // animation resumes only after drawViewfinder or another invalidate.
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        // Four strips cover everything outside the frame: full width above and below, plus the
        // left and right sides between frame.top and frame.bottom, so no area is masked twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 四个角
        paint.setColor(FRAME_COLOR);
        // Each corner is two rectangles meeting at the corner point: one CORNER_LENGTH wide and
        // CORNER_WIDTH tall, the other turned the other way.
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + CORNER_LENGTH, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_WIDTH, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_WIDTH, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, paint);

        // 扫描线
        if (laserTop < frame.top || laserTop >= frame.bottom - 2) {
            laserTop = frame.top;
        } else {
            laserTop += LASER_STEP;
        }
        // Drawn in the frame colour set above, inset by CORNER_WIDTH on each side so the 2-pixel
        // line runs between the vertical corner arms.
        canvas.drawRect(frame.left + CORNER_WIDTH, laserTop, frame.right - CORNER_WIDTH, laserTop + 2, paint);

        // 可能的定位点（坐标在预览帧的扫描框内，按比例换算到屏幕扫描框）
        List<ResultPoint> points;
        // Swapping in a fresh list under the lock that addPossibleResultPoint uses lets the
        // decoder keep adding while this batch is drawn, and each point is drawn only once.
        synchronized (this) {
            points = possibleResultPoints;
            possibleResultPoints = new ArrayList<>();
        }
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        // Points taken while the preview rectangle is null are dropped, not kept for the next
        // draw.
        if (previewFrame != null && !points.isEmpty()) {
            // Coordinates are relative to the preview framing rectangle. A 600-wide preview frame
            // shown in a 900-wide screen frame gives scaleX 1.5, so x = 40 lands at frame.left +
            // 60.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();
            paint.setColor(POINT_COLOR);
            for (ResultPoint point : points) {
                canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, 6f, paint);
            }
        }

        // Schedules the next animation step for the frame area only, so onDraw repeats every
        // ANIMATION_DELAY ms while a frame exists.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * 重新开始绘制扫描框
     */
    public void drawViewfinder() {
        // Restarts the draw cycle after onDraw stopped posting redraws for lack of a framing
        // rectangle.
        invalidate();
    }

    /**
     * Runs on the decoding thread; synchronized on the view to pair with the list swap in onDraw.
     */
    public synchronized void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }
}
