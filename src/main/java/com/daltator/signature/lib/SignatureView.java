/*
 * Builds one Path from touch events and draws it over a solid erase colour, both on screen and in
 * an exported bitmap. Touch down starts a sub-path and move and up extend it; up also marks the
 * view as signed and notifies the listener. clearSignature resets the path and the flag and calls
 * onClear. getSignatureBitmap repeats onDraw's two steps on an off-screen canvas at the view's
 * current size.
 */
package com.daltator.signature.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指轨迹画成线，可清除，可取出签名位图（底色为擦除色）
 */
public class SignatureView extends View {

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }

    /**
     * Every stroke accumulates here until clearSignature; each touch down adds a new sub-path
     * instead of replacing the old one.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int eraseColor = Color.WHITE;
    /**
     * Becomes false when the first stroke ends; only clearSignature sets it back.
     */
    private boolean empty = true;
    private OnSignedListener listener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignatureView);
        paint.setColor(a.getColor(R.styleable.SignatureView_penColor, Color.BLACK));
        // The default is 3 dp converted to pixels, for example 9 px at density 3.
        paint.setStrokeWidth(a.getDimension(R.styleable.SignatureView_strokeWidht, 3 * getResources().getDisplayMetrics().density));
        a.recycle();
        // STROKE draws the path as a line instead of filling the area it encloses; round caps and
        // joins smooth the corners between touch samples.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setEraseColor(int color) {
        eraseColor = color;
        invalidate();
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public void clearSignature() {
        path.reset();
        empty = true;
        invalidate();
        if (listener != null) listener.onClear();
    }

    public boolean isEmpty() {
        return empty;
    }

    public Bitmap getSignatureBitmap() {
        // At least 1 by 1, because createBitmap rejects zero sizes, which a view not yet laid out
        // would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(eraseColor);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                empty = false;
                if (listener != null) listener.onSigned();
                break;
            default:
                // Other actions, such as cancel, are not consumed and leave the path and the empty
                // flag unchanged.
                return false;
        }
        invalidate();
        // Returning true on down is what makes the view receive the move and up events that
        // follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(eraseColor);
        canvas.drawPath(path, paint);
    }
}
