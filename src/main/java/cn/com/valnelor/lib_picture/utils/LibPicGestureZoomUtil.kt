/*
 * Attaches a touch listener to a camera preview SurfaceView so that one finger requests focus at
 * the touched point and two fingers zoom a legacy android.hardware.Camera one step at a time.
 * Touch pixels are mapped into the -1000..1000 space that camera focus areas use. onFocus turns a
 * mapped point into a clamped focus area, writes it into the parameters and starts autofocus.
 * Pinch state lives in the companion's oldDist, which is shared by every attached view and reset
 * each time setGestureTouch runs.
 */
package cn.com.valnelor.lib_picture.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.os.Build
import android.view.MotionEvent
import android.view.SurfaceView
import kotlin.math.sqrt

internal class LibPicGestureZoomUtil {

    companion object {

        /**
         * Pixel distance between the first two fingers at the last pointer-down or move. The next
         * move compares against it to choose the zoom direction.
         */
        private var oldDist = 1f

        /**
         * The listener returns true for every event, so the view consumes all touches. With a null
         * camera, single touches end in onFocus returning false and pinches are skipped.
         */
        fun setGestureTouch(sView: SurfaceView,camera: Camera?) {
            oldDist = 1f
            sView.setOnTouchListener { _, event ->
                try {
                    // Every single-pointer event, including moves and lifts, requests focus. With
                    // a view 1080 px wide, x = 540 maps to 540 * 2000 / 1080 - 1000 = 0 (the
                    // centre) and x = 0 maps to -1000.
                    if (event.pointerCount == 1) {
                        onFocus(
                            Point(
                                (event.x * 2000 / sView.width).toInt() - 1000,
                                (event.y * 2000 / sView.height).toInt() - 1000
                            ),camera
                        )
                    } else {
                        // Each move whose spacing differs from the last one changes zoom by
                        // exactly one step, however far the fingers moved.
                        camera?.run {
                            when (event.action and MotionEvent.ACTION_MASK) {
                                MotionEvent.ACTION_DOWN -> {
                                }
                                MotionEvent.ACTION_POINTER_DOWN -> {
                                    oldDist = getFingerSpacing(event)
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    var newDist = getFingerSpacing(event)
                                    if (newDist > oldDist) {
                                        handleZoom(true, this)
                                    } else if (newDist < oldDist) {
                                        handleZoom(false, this)
                                    }
                                    oldDist = newDist
                                }
                            }
                        }
                    }
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
                return@setOnTouchListener true
            }
        }

        /**
         * Uses half the screen width for both axes. On a 1080 x 2340 screen, x maps to 0 and y
         * maps to 540 * 2000 / 2340 - 1000 = 461 - 1000 = -539 with integer division.
         */
        fun focusInCenter(context: Context,camera: Camera?) {
            if (camera == null) {
                return
            }
            val p = context.resources.displayMetrics.widthPixels / 2
            onFocus(
                Point(
                    p * 2000 / context.resources.displayMetrics.widthPixels - 1000,
                    p * 2000 / context.resources.displayMetrics.heightPixels - 1000
                ),camera
            )
        }

        /**
         * Straight-line distance in pixels between pointer 0 and pointer 1, which callers only
         * read while at least two pointers are down.
         */
        private fun getFingerSpacing(event: MotionEvent): Float {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            return sqrt((x * x + y * y) * 1.0).toFloat()
        }

        /**
         * Moves zoom by one step within 0..maxZoom. The parameters are written back even when the
         * value is already at a limit and does not change.
         */
        private fun handleZoom(isZoomIn: Boolean, camera: Camera) {
            val params = camera.parameters
            if (params.isZoomSupported) {
                val maxZoom = params.maxZoom
                var zoom = params.zoom
                if (isZoomIn) {
                    if (zoom < maxZoom) {
                        zoom++
                    }
                } else if (zoom > 0) {
                    zoom--
                }
                params.zoom = zoom
                camera.parameters = params
            } else {
                LibPicLogUtil.logE("zoom not supported")
            }
        }

        /**
         * Returns false when the camera is null or when reading or writing its parameters throws;
         * otherwise it returns the result of focus. Below ICE_CREAM_SANDWICH no focus area is set
         * and only autofocus runs.
         */
        private fun onFocus(p: Point, camera: Camera?): Boolean {
            if (camera == null) {
                return false
            }

            val parameters: Camera.Parameters? = try {
                camera.parameters
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                val maxFocusAreas = parameters?.maxNumFocusAreas ?: 0
                // A camera that reports no focus areas is just told to autofocus, without an area.
                if (maxFocusAreas <= 0) {
                    return focus(Camera.AutoFocusCallback { _, _ ->

                    }, camera)
                }
                val areas = java.util.ArrayList<Camera.Area>()
                // Builds a rectangle of ±300 around the point, clamped to the camera area range of
                // -1000..1000. The point is already given in area coordinates.
                val left = p.x - 300
                val top = p.y - 300
                val right = p.x + 300
                val bottom = p.y + 300
                // For p = (900, -800) the raw box is 600, -1100, 1200, -500; clamping gives
                // Rect(600, -1000, 1000, -500).
                val clampedLeft = if (left < -1000) -1000 else left
                val clampedTop = if (top < -1000) -1000 else top
                val clampedRight = if (right > 1000) 1000 else right
                val clampedBottom = if (bottom > 1000) 1000 else bottom
                // The weight only matters relative to other areas, and the list holds just this
                // one area.
                areas.add(Camera.Area(Rect(clampedLeft, clampedTop, clampedRight, clampedBottom), 100))
                parameters?.focusAreas = areas
                try {
                    camera.parameters = parameters
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return focus(Camera.AutoFocusCallback { _, _ ->

            }, camera)
        }

        /**
         * Returns true when the camera is null or autoFocus starts, and false when autoFocus
         * throws, as Camera.autoFocus does when the preview is not running.
         */
        private fun focus(callback: Camera.AutoFocusCallback?, camera: Camera?): Boolean {
            if (camera != null) {
                try {
                    camera.autoFocus(callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return true
        }
    }
}
