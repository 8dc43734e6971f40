/*
 * Shows the coworking page from Realm at once when one is stored, and refreshes it through
 * GetCoworkingRequest on every attach. A success re-reads the row and renders again from scratch,
 * while a failure shows an error dialog only when nothing is on screen. One Realm instance, opened
 * with the screen, serves both reads and is closed on destroy after a running request is
 * cancelled.
 */
package coworking

import android.view.View
import about.AboutScreenLayout
import app.competition.result.ProductCardView
import app.competition.result.RichTextView
import app.ext.showErrorDialog
import app.model.Experience
import app.networking.BaseRequest
import app.screen.ScreenContainer
import io.realm.Realm
import nl.selvalia.dorus.screens.base.BaseScreen

/**
 * The coworking page, the first tab when logged out: its title and description, then one card per
 * workplace in sort order. A card's button opens that workplace's detail.
 */
class CoworkingScreen : BaseScreen() {
    private val screenView: AboutScreenLayout by lazy { AboutScreenLayout(getContext()) }

    /**
     * Closed in onDestroyed, after the request can no longer deliver a success that queries it.
     */
    private val realm: Realm = Realm.getDefaultInstance()

    /**
     * The page stored by an earlier visit, or null.
     */
    private var coworking: Experience? = realm.where(Experience::class.java).findFirst()

    private var request: BaseRequest? = null

    override fun createContainer(): ScreenContainer = screenView

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // A stored page is shown at once; the loader shows only when there is none. The request
        // runs either way to refresh it.
        if (coworking != null) {
            renderPage()
        } else {
            screenView.loaderView.fadeIn(true)
        }

        // GetCoworkingRequest enqueues itself in its constructor, so this line sends it; the field
        // keeps it for the dialog's retry and for cancelling.
        request = GetCoworkingRequest(
            onSuccess = ::onCoworkingRequestSuccess,
            onFailure = ::onCoworkingRequestFailure
        )
    }

    private fun onCoworkingRequestSuccess() {
        // The request passes nothing back but stores the page in Realm, so the new row is read
        // here.
        coworking = realm.where(Experience::class.java).findFirst()
        screenView.loaderView.fadeOut(false)
        renderPage()
    }

    private fun onCoworkingRequestFailure() {
        // With a stored page on screen a failed refresh stays silent. The dialog's retry sends
        // the request again.
        if (coworking == null) {
            getContext().showErrorDialog(request = request)
        }
    }

    private fun renderPage() {
        // Throws if no Experience row exists; attachInsetsListener calls this only after finding
        // one.
        val page = coworking!!
        screenView.header.setTitle(page.titleText)

        // Rendered again after a refresh, so the old views go first.
        val container = screenView.paragraphContainer
        container.removeAllViews()

        val description = RichTextView(getContext())
        description.setText(page.descriptionText)
        container.addView(description)

        // sort returns the workplaces ordered by their sortOrder field, leaving the stored list
        // order as it is.
        for (offer in page.workplaceList.sort("sortOrder")) {
            val card = ProductCardView(getContext())
            card.setImage(offer.imageUrlValue)
            card.setTitle(offer.titleText)
            card.setPrice(offer.priceText)
            card.setDescription(offer.descriptionValue)
            card.setButtonText(offer.buttonTextValue)
            card.getButtonText().setOnClickListener {
                // Each listener captures its own offer, so every card opens the workplace it
                // shows.
                parentHost?.pushScreen(OfferDetailScreen(offer))
            }
            container.addView(card)
        }

        container.visibility = View.VISIBLE
    }

    override fun onDestroyed() {
        super.onDestroyed()
        if (request?.state != BaseRequest.RequestState.DONE) {
            request?.cancel()
        }
        realm.close()
    }
}
