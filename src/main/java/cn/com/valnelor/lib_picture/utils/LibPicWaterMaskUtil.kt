/*
 * Burns a watermark into a camera bitmap and returns a new bitmap, recycling the source when
 * asked. One path draws a text string near the bottom-right corner; the other measures and lays
 * out an Android View at the bitmap's size, renders it to its own bitmap and pastes that either
 * over the bottom of the photo or onto extra space added below it.
 */
package cn.com.valnelor.lib_picture.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

class LibPicWaterMaskUtil {

    companion object {

        //右下添加文字水印
        fun addTextWatermarkRightBottomCameraX(
            src: Bitmap,
            content: String?,
            textSize: Float,
            color: Int,//画笔颜色
            recycle: Boolean //是否回收
        ): Bitmap {
            // Empty or null text returns the source itself, unrecycled, so callers must not assume
            // a new bitmap came back.
            if (content == null || content.isEmpty())
                return src
            val ret = Bitmap.createBitmap(src.width, src.height, src.config)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val canvas = Canvas(ret)
            //画原图
            canvas.drawBitmap(src, 0f, 0f, paint)
            paint.color = color
            paint.textSize = textSize
            val bound = Rect()
            paint.getTextBounds(content, 0, content.length, bound)
            // drawText takes y as the baseline, so the text sits one text-height above the bottom
            // edge.
            val x = src.width - bound.width() - 30f //距最右边30像素
            val y = src.height - bound.height().toFloat()
            canvas.drawText(content, x, y, paint)
            if (recycle && !src.isRecycled) {
                src.recycle()
            }
            return ret
        }

        fun addViewWaterMaskBottomCameraX(
            view: View,
            src: Bitmap,
            recycle: Boolean,
            takePhotoDegree: Int,
            foreCamera: Boolean,
            positionOutSide: Boolean
        ): Bitmap {
            // AT_MOST lets the view choose any size up to the bitmap's width and height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    src.width,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                    src.height,
                    View.MeasureSpec.AT_MOST
                )
            )
            if (view.width < src.width) {
                // Forces the view to span the full bitmap width when it came out narrower.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(src.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(src.height, View.MeasureSpec.AT_MOST)
                )
            }
            // Layout must follow measure so view.width and view.height hold the measured size used
            // below.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val viewBitmap = Bitmap.createBitmap(
                view.width,
                view.height, Bitmap.Config.ARGB_8888
            )
            LibPicLogUtil.logE(
                "positionOutSide=$positionOutSide,viewWidth=${viewBitmap.width}," +
                        "viewHeight=${viewBitmap.height},srcWidth=${src.width}"
            )
            val canvas = Canvas(viewBitmap)
            view.draw(canvas)

            // Outside placement adds the view's height to the canvas: a 1080x1920 photo with a
            // 1080x200 view becomes 1080x2120.
            val ret = if (positionOutSide) {
                Bitmap.createBitmap(src.width, src.height + view.height, src.config)
            } else {
                Bitmap.createBitmap(src.width, src.height, src.config)
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val canvas2 = Canvas(ret)
            //画原图
            if (positionOutSide) {
                canvas2.drawBitmap(
                    src,
                    Rect(0, 0, src.width, src.height),
                    RectF(0f, 0f, src.width.toFloat(), src.height.toFloat()),
                    paint
                )
            } else {
                canvas2.drawBitmap(src, 0f, 0f, paint)
            }

            val bound = Rect()
            bound.set(0, 0, viewBitmap.width, viewBitmap.height)
            // Right-aligns the view; a view as wide as the photo gives x = 0.
            val x = src.width - bound.width()
            val y = src.height - bound.height()
            // Outside, the view starts just below the photo at y = 1920 in that example; inside,
            // it covers the bottom at y = 1920 - 200 = 1720.
            canvas2.drawBitmap(
                viewBitmap,
                x.toFloat(),
                if (positionOutSide) src.height.toFloat() else y.toFloat(), paint
            )
            if (recycle && !src.isRecycled) {
                src.recycle()
            }
            return ret
        }
    }
}
