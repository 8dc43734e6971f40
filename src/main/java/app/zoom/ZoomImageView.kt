/*
 * Pinch zoom for an image, done by setting the view's image matrix directly. zoom holds the
 * current scale relative to the fitted image. fitImage resets both zoom and the matrix to the
 * whole image centred, and it runs whenever the drawable or the view size changes. The scale
 * detector multiplies zoom on each pinch step in between.
 */
package app.zoom

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows its image whole, centred in the view, and lets two fingers zoom into it around the point
 * between them, up to MAX_ZOOM times. Zooming back out to 1 centres the whole image again.
 */
class ZoomImageView(context: Context) : AppCompatImageView(context) {

    /**
     * zoom stays between 1 and MAX_ZOOM, and every time fitImage fits the image it is set back to
     * exactly 1.
     */
    private var zoom = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // For example, zoom 3 with a step factor of 1.5 gives 4.5, which is clamped to 4.
            val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, MAX_ZOOM)
            // Reaching 1 refits the image instead of scaling back. This drops the shift that
            // builds up from scaling around different focus points.
            if (newZoom == 1f) {
                fitImage()
            } else {
                val matrix = Matrix(imageMatrix)
                // Scaling by the ratio to the old zoom, around the focus point, keeps the spot
                // under the fingers in place. Going from 2 to 3, for example, post-scales by 1.5.
                matrix.postScale(newZoom / zoom, newZoom / zoom, detector.focusX, detector.focusY)
                zoom = newZoom
                imageMatrix = matrix
            }
            return true
        }
    })

    init {
        // MATRIX makes the view draw through imageMatrix, which the rest of the class sets.
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view, so the detector sees
        // every move.
        return true
    }

    /**
     * Scales the image to fit the view and centres it. Waits for both a drawable with a size and a
     * laid-out view.
     */
    private fun fitImage() {
        val image = drawable ?: return
        // Before layout, or for a drawable with no intrinsic size such as a plain colour, there is
        // nothing to fit, and the old matrix stays.
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return

        val matrix = Matrix()
        // CENTER scales by the smaller of the two ratios and centres the result. For example, a
        // 2000x1000 image in a 1000x1000 view is scaled by 0.5 and sits 250 px below the top.
        matrix.setRectToRect(
            RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        // Zoom is reset together with the matrix, so later pinch steps start from the fitted
        // scale.
        zoom = 1f
        imageMatrix = matrix
    }

    companion object {
        private const val MAX_ZOOM = 4f
    }
}
