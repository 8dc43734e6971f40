/*
 * Builds one workplace's detail page once, on attach, entirely from the Offer passed in, with no
 * request or Realm read of its own. The back arrow pops this screen from its own host. Tapping an
 * image paragraph instead pushes an OpenUrlAction for that image onto the host of the enclosing
 * MainScreen, with a vertical slide transition.
 */
package coworking

import android.view.View
import about.AboutScreenLayout
import app.competition.result.LargeImageView
import app.competition.result.RichTextView
import app.competition.result.SmallImageView
import app.model.Offer
import app.nav.MainScreen
import app.screen.ScreenContainer
import app.web.OpenUrlAction
import nl.selvalia.dorus.screens.base.BaseScreen
import transition.SlideYTransition

/**
 * One workplace of the coworking page: its detail title, image and description, then its
 * paragraphs the way the About page shows them. The header's arrow and the back key return.
 */
class OfferDetailScreen(private val offer: Offer) : BaseScreen() {
    private val screenView: AboutScreenLayout by lazy { AboutScreenLayout(getContext()) }

    override fun createContainer(): ScreenContainer = screenView

    /**
     * Two levels up, the host's parent. It is null when there is no host or that parent is not a
     * MainScreen, and then image taps do nothing.
     */
    private fun getHostScreen(): MainScreen? = parentHost?.parent as? MainScreen

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        screenView.header.setTitle(offer.detailTitleValue)
        screenView.header.showBackButton()
        screenView.header.getBackButton().setOnClickListener {
            parentHost?.popScreen()
        }

        val container = screenView.paragraphContainer
        // A blank detail image adds no view at all, so the description becomes the first child.
        if (offer.detailImageUrlValue.isNotBlank()) {
            val image = LargeImageView(getContext())
            image.setImage(offer.detailImageUrlValue)
            container.addView(image)
        }

        val description = RichTextView(getContext())
        description.setText(offer.detailDescriptionValue)
        container.addView(description)

        // "Text" paragraphs are rich text; any other shows its image, which opens full screen.
        for (slide in offer.sectionList) {
            if (slide.type == "Text") {
                val text = RichTextView(getContext())
                text.setText(slide.text)
                container.addView(text)
            } else {
                val image = SmallImageView(getContext())
                image.setImage(slide.imageUrl)
                image.setOnClickListener {
                    // Each call looks the host up again, so when there is none both are skipped.
                    getHostScreen()?.parentHost?.overrideTransition(SlideYTransition())
                    getHostScreen()?.parentHost?.pushScreen(OpenUrlAction(slide.imageUrl))
                }
                container.addView(image)
            }
        }

        container.visibility = View.VISIBLE
    }
}
