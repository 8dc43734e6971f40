/*
 * Shows one BannerItem full screen, choosing the body from item.type: a PDF read from a stream, a
 * resident list loaded by a request, or an HTML text page with an optional image and button.
 * attachInsetsListener fills the header and picks the branch. The two loading branches keep their
 * request in one field, which the failure dialog reuses for retry and onDestroyed cancels. Each
 * loaded callback fades the loader out before showing its content.
 */
package app.detail.request

import android.view.View
import app.ext.IntentsKt.createDialIntent
import app.ext.IntentsKt.createEmailIntent
import app.ext.IntentsKt.createViewIntent
import app.ext.setLightStatusBar
import app.ext.showErrorDialog
import app.htmltext.HtmlRenderer
import app.model.BannerItem
import app.model.UserProfile
import app.nav.MainScreen
import app.networking.BaseRequest
import app.screen.ScreenContainer
import app.web.OpenUrlAction
import coil.load
import io.realm.RealmList
import java.io.InputStream
import nl.selvalia.dorus.screens.base.BaseScreen
import transition.SlideYTransition

/**
 * One information item of the More tab: a "Pdf" item shows its file in the PDF view, a
 * "Residents" item lists the members, any other type is a text page with image and button.
 */
class InformationDetailScreen(private val item: BannerItem) : BaseScreen() {

    /**
     * Created on first access; createContainer and attachInsetsListener both reach the layout
     * through this property.
     */
    private val views by lazy { InformationDetailLayout(context) }
    /**
     * Stays null for text pages; otherwise it holds the request last started by showPdf or
     * showResidents.
     */
    private var request: BaseRequest? = null

    private fun getHostScreen(): MainScreen? {
        // Null when the parent host's parent is not a MainScreen, and the profile click then does
        // nothing.
        return parentHost?.parent as? MainScreen
    }

    private fun showTextPage() {
        views.pdfView.visibility = View.GONE
        views.scrollView.visibility = View.VISIBLE

        if (item.imageUrl.isNotBlank()) {
            views.image.load(item.imageUrl)
        } else {
            views.image.visibility = View.GONE
        }
        views.text.text = HtmlRenderer(context).fromHtml(item.text)

        if (item.isButtonEnabled) {
            views.stickyButton.setText(item.buttonText)
            views.stickyButton.setOnClickListener {
                context.startActivity(createViewIntent(item.buttonUrl))
            }
            // The container is made visible here and nowhere else in this screen, so with the
            // button disabled it keeps the visibility the layout gave it.
            views.stickyButtonContainer.visibility = View.VISIBLE
        }
    }

    private fun showPdf() {
        views.loaderView.fadeIn(true)
        request = PdfRequest(item.fileUrl, ::onPdfLoaded, ::onRequestFailure)
    }

    private fun onPdfLoaded(stream: InputStream?) {
        views.loaderView.fadeOut(false)
        // A null stream only hides the loader and leaves the PDF view empty.
        stream?.let { views.pdfView.fromStream(it).load() }
    }

    private fun showResidents() {
        views.pdfView.visibility = View.GONE
        views.loaderView.fadeIn(true)
        request = ResidentsRequest(::onResidentsLoaded, ::onRequestFailure)
    }

    private fun onResidentsLoaded(residents: RealmList<UserProfile>) {
        views.loaderView.fadeOut(false)

        val adapter = ResidentsAdapter(residents)
        adapter.setOnPhoneClickListener { context.startActivity(createDialIntent(it)) }
        adapter.setOnEmailClickListener { context.startActivity(createEmailIntent(it, "", "")) }
        adapter.setOnProfileClickListener {
            if (it.isNotBlank()) {
                // The transition is set on the host before the push, so the pushed page uses it.
                getHostScreen()?.parentHost?.overrideTransition(SlideYTransition())
                getHostScreen()?.parentHost?.pushScreen(OpenUrlAction(it))
            }
        }
        views.recyclerView.adapter = adapter
        views.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The dialog's retry button sends the same request again.
     */
    private fun onRequestFailure() {
        views.loaderView.fadeOut(false)
        showErrorDialog(context, null, request)
    }

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        views.headerTitle.text = item.title
        views.backButton.setOnClickListener {
            parentHost?.popScreen()
        }

        // Matching is exact, so a type such as "pdf" in lower case falls through to the text page.
        when (item.type) {
            "Pdf" -> showPdf()
            "Residents" -> showResidents()
            else -> showTextPage()
        }
    }

    override fun onActivated() {
        super.onActivated()

        setLightStatusBar(activity.window, false)
    }

    override fun createContainer(): ScreenContainer {
        return views
    }

    override fun onDestroyed() {
        super.onDestroyed()

        // With no request, as on a text page, nothing is cancelled.
        if (request?.state != BaseRequest.RequestState.DONE) request?.cancel()
    }
}
