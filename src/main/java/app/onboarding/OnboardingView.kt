/*
 * Builds the onboarding screen's view tree in code with Anko and exposes its parts as lateinit
 * fields, all assigned during construction. A full-size FrameLayout stacks three layers: a column
 * holding the ViewPager above a white bar with the dots indicator and orange next button, a skip
 * button pinned top-right, and a centered LoaderView.
 */
package app.onboarding

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.competition.result.LoaderView
import app.ext.getColorValue
import app.ext.getFontTypeface
import app.ext.updateLayoutSize
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreenLayout
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.include
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class OnboardingView(context: Context) : BaseScreenLayout(context) {

    /**
     * No adapter is set on the pager here, and the indicator is not linked to it here.
     */
    lateinit var viewPager: ViewPager
    lateinit var viewPagerIndicator: DotsIndicator

    lateinit var nextButton: FrameLayout
    lateinit var nextButtonText: TextView

    lateinit var skipButton: LinearLayout

    lateinit var loaderView: LoaderView

    init {

        setupView(context.UI {
            frameLayout {

                verticalLayout {
                    // Children of the column may draw outside its bounds instead of being clipped.
                    clipChildren = false

                    // Zero height with weight 1 gives the pager whatever vertical space the button
                    // bar below leaves in the column.
                    viewPager = viewPager { }.lparams(width = matchParent, height = 0, weight = 1f)

                    frameLayout {
                        backgroundColor = context.getColorValue(R.color.white)

                        // The indicator is inflated from an XML layout instead of built in code;
                        // with no gravity set it sits at the bar's top-left, beside the
                        // right-aligned next button.
                        viewPagerIndicator = include<DotsIndicator>(R.layout.viewpager_indictor) { }

                        nextButton = frameLayout {
                            backgroundResource = R.drawable.button_orange_rounded

                            nextButtonText = textView {

                                text = context.getString(R.string.onboarding_next_btn)
                                textColor = context.getColorValue(R.color.white)
                                typeface = context.getFontTypeface(R.font.poppins_medium)
                                textSize = 16f
                                includeFontPadding = false

                            }.lparams(width = wrapContent, height = wrapContent) {
                                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                            }

                        }.lparams(width = dip(149), height = dip(38)) {
                            // Fixed 149 by 38 dip button pushed to the right edge of the white
                            // bar.
                            gravity = Gravity.RIGHT
                        }

                    }.lparams(width = matchParent, height = wrapContent) {
                        // margin sets all four sides to 25 dip first, then bottomMargin overrides
                        // only the bottom to 35 dip; swapping these two lines would reset the
                        // bottom to 25.
                        margin = dip(25)
                        bottomMargin = dip(35)
                    }

                }.lparams(width = matchParent, height = wrapContent)

                // Added after the column in the same FrameLayout, so the skip button is drawn over
                // the pager's top-right corner rather than taking space in the column.
                skipButton = linearLayout {
                    horizontalPadding = dip(25)
                    verticalPadding = dip(30)

                    imageView {
                        imageResource = R.drawable.ic_arrow_right
                    }.lparams(width = wrapContent, height = wrapContent) { gravity = Gravity.CENTER_VERTICAL }

                    textView {
                        text = context.getString(R.string.onboarding_skip_btn)
                        textSize = 12f
                        textColor = context.getColorValue(R.color.textColor)
                        typeface = context.getFontTypeface(R.font.poppins_medium)
                        includeFontPadding = false

                    }.lparams(width = wrapContent, height = wrapContent) { gravity = Gravity.CENTER_VERTICAL; leftMargin = dip(8) }
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.TOP or Gravity.RIGHT
                    topMargin = dip(20)
                }


                // Last child of the FrameLayout, so the 60 dip loader draws above both the content
                // and the skip button, centered on screen.
                loaderView = ankoView({ LoaderView(it) }, theme = 0) {
                    updateLayoutSize(matchParent, matchParent)
                }.lparams(width = dip(60), height = dip(60)) { gravity = Gravity.CENTER }
            }.updateLayoutSize(matchParent, matchParent)
        }.view)

        setStatusBarTransparent(true)

    }

}
