/*
 * Builds a detail screen entirely in code with Anko. At the top is a purple header with a back
 * arrow and a title. Below it are three content areas: a scrolling image-and-text article, a PDF
 * viewer and a list. A sticky bottom button and a centred loader are layered over all of them. The
 * layout only creates and exposes the views; showing, filling and wiring them is left to whoever
 * holds the public references. Once the tree is complete it is handed to setupView, and then the
 * status bar is tinted.
 */
package app.detail.request

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import app.ext.getColorValue
import app.ext.getFontTypeface
import app.ext.setLineSpacingMultiplier
import app.ext.updateLayoutSize
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreenLayout
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.include
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import app.competition.result.LoaderView
import app.competition.result.LoadingButton

/**
 * Only a (Context) constructor exists, so this screen is built in code and cannot be inflated from
 * XML; the lint warning about the missing XML constructor is suppressed for that reason.
 */
@SuppressLint("ViewConstructor")
class InformationDetailLayout(context: Context) : BaseScreenLayout(context) {

    /**
     * Every view below is assigned through also while init builds the tree, so all are set once
     * the constructor returns.
     */
    lateinit var headerTitle: TextView
    lateinit var backButton: ImageView
    lateinit var scrollView: ScrollView
    lateinit var image: ImageView
    lateinit var text: TextView
    lateinit var loaderView: LoaderView
    lateinit var recyclerView: RecyclerView
    lateinit var stickyButtonContainer: FrameLayout
    lateinit var stickyButton: LoadingButton
    lateinit var pdfView: PDFView

    init {
        // context.UI builds the tree against this context and returns a holder whose view is the
        // outermost frameLayout, which setupView receives below.
        val ui = context.UI {
            // Later children draw on top: the sticky button overlays the bottom of the content
            // column and the loader sits above everything.
            frameLayout {
                verticalLayout {
                    frameLayout {
                        backgroundColorResource = R.color.purple

                        imageView {
                            imageResource = R.drawable.ic_arrow_back_white

                            // This is padding rather than margin, so the extra 28 dp on the left
                            // and 20 dp above and below belong to the view and widen the area that
                            // takes taps.
                            leftPadding = dip(28)
                            verticalPadding = dip(20)
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        }.also { backButton = it }

                        textView {
                            textSize = 20f
                            textColorResource = R.color.white
                            typeface = context.getFontTypeface(R.font.poppins_semi_bold)
                            // This gravity centres lines within the title, while the lparams
                            // gravity below centres the whole view in the 72 dp bar. Because both
                            // sit in a FrameLayout, a long title can overlap the back arrow.
                            gravity = Gravity.CENTER_HORIZONTAL
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.CENTER
                        }.also { headerTitle = it }
                    }.lparams(matchParent, dip(72))

                    scrollView {
                        // The article starts hidden, as does the list below; the PDF view is the
                        // only content area whose visibility is not set here, so it keeps whatever
                        // its layout file gives it.
                        visibility = View.GONE
                        verticalLayout {
                            imageView {
                                // Centre crop fills the full-width 194 dp band, so images with a
                                // different aspect ratio lose their edges rather than leaving
                                // gaps.
                                scaleType = ImageView.ScaleType.CENTER_CROP
                            }.lparams(matchParent, dip(194)).also {
                                image = it
                            }

                            textView {
                                textSize = 16f
                                textColorResource = R.color.textColor
                                typeface = context.getFontTypeface(R.font.lora_regular)
                                // The sticky button container is 65 dp tall (45 dp button plus 10
                                // dp padding above and below), so 85 dp keeps the last line of
                                // text clear of it when scrolled to the end.
                                bottomPadding = dip(85)
                                setLineSpacingMultiplier(1.12f)
                                // Without a movement method, link spans in the text do not respond
                                // to taps.
                                movementMethod = LinkMovementMethod()
                            }.lparams(matchParent, wrapContent) {
                                horizontalMargin = dip(25)
                                verticalMargin = dip(20)
                            }.also {
                                text = it
                            }

                        }.lparams(matchParent, matchParent)
                    }.also {
                        scrollView = it
                    }

                    // The root of the pdf_viewer layout must be a PDFView, or the cast in include
                    // fails at runtime.
                    include<PDFView>(R.layout.pdf_viewer).also {
                        pdfView = it
                    }

                    recyclerView {
                        // A RecyclerView without a layout manager lays out no items.
                        this.layoutManager = LinearLayoutManager(context)
                        // The list starts hidden. As the last child of the column with matchParent
                        // height, it takes the space left below the header when shown.
                        this.visibility = View.GONE
                    }.lparams(matchParent, matchParent).also {
                        recyclerView = it
                    }

                }

                // Starts hidden; the white background stops content from showing through behind
                // the button.
                frameLayout {
                    visibility = View.GONE
                    backgroundColorResource = R.color.white
                    verticalPadding = dip(10)
                    // The 0 means no theme override, and the empty block leaves the button's
                    // defaults in place, so its label and click handling have to be set from
                    // outside through stickyButton.
                    ankoView({ LoadingButton(it) }, 0) {
                    }.lparams(matchParent, dip(45)) { horizontalMargin = dip(25) }.also {
                        stickyButton = it
                    }

                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.BOTTOM
                }.also {
                    stickyButtonContainer = it
                }

                // The loader is added last so it draws above the content and the sticky button;
                // the lparams below fix it at 60 by 60 dp in the centre of the screen.
                ankoView({ LoaderView(it) }, 0) {
                    updateLayoutSize(matchParent, matchParent)
                }.lparams(dip(60), dip(60)) {
                    gravity = Gravity.CENTER
                }.also {
                    loaderView = it
                }

            }.updateLayoutSize(matchParent, matchParent)
        }

        // This runs only after every lateinit field has been assigned inside the builder, so the
        // tree is complete when it is handed over.
        setupView(ui.view)

        // Matches the purple header bar.
        setStatusbarColor(context.getColorValue(R.color.purple))
    }
}
