/*
 * A screen and its layout for viewing one image. OpenUrlAction creates ImageViewerLayout lazily as
 * its container. Once its insets listener is attached, it loads the image with Coil and makes the
 * back arrow pop the screen from its parent host.
 */
package app.web

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.ext.getColorValue
import app.screen.ScreenContainer
import coil.load
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen
import nl.selvalia.dorus.screens.base.BaseScreenLayout
import org.jetbrains.anko.dip

/**
 * Shows the image at url full screen. Every caller passes an image (a photo of a post, event,
 * message, slide or profile) and pushes this screen on the outer stack, so it covers the bottom
 * bar; the back arrow and the back key pop it.
 */
class OpenUrlAction(private val url: String?) : BaseScreen() {

    /**
     * lazy delays creation until first use, when getContext() can supply the screen's context.
     * createContainer and attachInsetsListener both use this one instance.
     */
    private val screenView by lazy { ImageViewerLayout(getContext()) }

    override fun createContainer(): ScreenContainer = screenView

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // The image load starts here, after the base class has attached its listener, not at
        // construction.
        screenView.image.load(url)
        screenView.backButton.setOnClickListener {
            // With no parent host, tapping the arrow does nothing.
            parentHost?.popScreen()
        }
    }
}

/**
 * The image fitted on black, with a white back arrow over its top left corner.
 */
class ImageViewerLayout(context: Context) : BaseScreenLayout(context) {
    val image = ImageView(context)
    val backButton = ImageView(context)

    init {
        val root = FrameLayout(context)
        root.setBackgroundColor(context.getColorValue(R.color.black))

        // FIT_CENTER shows the whole image scaled to the screen and keeps its aspect ratio.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        backButton.setImageResource(R.drawable.ic_arrow_back_white)
        // The padding enlarges the arrow's touch area and moves the arrow away from the corner.
        backButton.setPadding(context.dip(25), context.dip(20), context.dip(25), context.dip(20))
        root.addView(backButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))

        setupView(root)
        // The status bar is black too, so the viewer forms one black surface.
        setStatusbarColor(context.getColorValue(R.color.black))
    }
}
