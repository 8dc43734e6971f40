/*
 * Builds the About page view tree in code with Anko. A FrameLayout root holds a ScrollView, which
 * holds a vertical column containing a header and then a hidden paragraph column. A 60dp loader is
 * centered over the scroll content. The constructor creates each view from the context of the view
 * that will hold it and attaches it. It stores the header, paragraph container and loader through
 * the setters. The getters hand these to the screen and throw if a field was never set. The
 * finished tree goes to setupView, and the status bar is tinted with the lightGreen color.
 */
package about;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._ScrollView;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._FrameLayout;

import app.competition.result.HeaderView;
import app.competition.result.LoaderView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;
import kotlin.jvm.internal.Intrinsics;

public final class AboutScreenLayout extends BaseScreenLayout {
  /**
   * Public backing fields; each getter below throws an uninitialized-property exception while its
   * field is null, and the constructor never assigns description.
   */
  public HeaderView header;
  public TextView description;
  public LoaderView loaderView;
  public LinearLayout paragraphContainer;

  public final HeaderView getHeader() {
    HeaderView header = this.header;
    if (header == null) {
      Intrinsics.throwUninitializedPropertyAccessException("header");
      throw null;
    }
    return header;
  }

  public final void setHeader(HeaderView header) {
    // Null is rejected, so once set a field can be replaced but not cleared.
    Intrinsics.checkNotNullParameter(header, "<set-?>");
    this.header = header;
  }

  public final TextView getDescription() {
    TextView description = this.description;
    if (description == null) {
      Intrinsics.throwUninitializedPropertyAccessException("description");
      throw null;
    }
    return description;
  }

  public final void setDescription(TextView description) {
    Intrinsics.checkNotNullParameter(description, "<set-?>");
    this.description = description;
  }

  public final LoaderView getLoaderView() {
    LoaderView loaderView = this.loaderView;
    if (loaderView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loaderView");
      throw null;
    }
    return loaderView;
  }

  public final void setLoaderView(LoaderView loaderView) {
    Intrinsics.checkNotNullParameter(loaderView, "<set-?>");
    this.loaderView = loaderView;
  }

  public final LinearLayout getParagraphContainer() {
    LinearLayout paragraphContainer = this.paragraphContainer;
    if (paragraphContainer == null) {
      Intrinsics.throwUninitializedPropertyAccessException("paragraphContainer");
      throw null;
    }
    return paragraphContainer;
  }

  public final void setParagraphContainer(LinearLayout paragraphContainer) {
    Intrinsics.checkNotNullParameter(paragraphContainer, "<set-?>");
    this.paragraphContainer = paragraphContainer;
  }

  public AboutScreenLayout(Context context) {
    super(context);
    AnkoInternals internals = AnkoInternals.INSTANCE;
    // Anko context that collects the root view; its view is read back at the end and handed to
    // setupView.
    AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
    $$Anko$Factories$Sdk27ViewGroup viewGroupFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;

    // Root frame holding the scrolling content and the loader.
    _FrameLayout rootFrame = viewGroupFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(ankoContext), 0));

    // Each child is created from the context of its future parent, following the chain root frame,
    // scroll view, column.
    _ScrollView scrollLayout = viewGroupFactory.getSCROLL_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(rootFrame), 0));

    $$Anko$Factories$CustomViews customViews = $$Anko$Factories$CustomViews.INSTANCE;
    _LinearLayout contentLayout = customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(scrollLayout), 0));

    Context headerContext = internals.wrapContextIfNeeded(internals.getContext(contentLayout), 0);
    HeaderView headerView = new HeaderView(headerContext);
    // The header is the column's first child, so it scrolls together with the paragraphs.
    internals.addView(contentLayout, headerView);
    setHeader(headerView);

    // Paragraphs stay hidden until the page is rendered.
    _LinearLayout paragraphLayout = customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(contentLayout), 0));
    paragraphLayout.setVisibility(View.GONE);
    // Padding is 25dp left and right and 30dp top and bottom, converted to pixels for the current
    // screen density.
    CustomViewPropertiesKt.setHorizontalPadding(paragraphLayout, DimensionsKt.dip(paragraphLayout.getContext(), 25));
    CustomViewPropertiesKt.setVerticalPadding(paragraphLayout, DimensionsKt.dip(paragraphLayout.getContext(), 30));
    internals.addView(contentLayout, paragraphLayout);
    // Full width with wrapped height, so the column grows with its paragraphs and the scroll view
    // can scroll once they exceed the screen.
    setParagraphContainer((LinearLayout) ViewLayoutKt.updateLayoutSize$default(
        paragraphLayout, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), null, 4, null));

    // Each container is attached to its parent only after its own children are in place, and its
    // size is applied right after the addView.
    internals.addView(scrollLayout, contentLayout);
    ViewLayoutKt.updateLayoutSize$default(contentLayout, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
    internals.addView(rootFrame, scrollLayout);
    ViewLayoutKt.updateLayoutSize$default(scrollLayout, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

    Context loaderContext = internals.wrapContextIfNeeded(internals.getContext(rootFrame), 0);
    LoaderView loader = new LoaderView(loaderContext);
    ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
    // Added after the scroll view, so the FrameLayout draws it on top of the content.
    internals.addView(rootFrame, loader);
    int loaderWidth = DimensionsKt.dip(rootFrame.getContext(), 60);
    int loaderHeight = DimensionsKt.dip(rootFrame.getContext(), 60);
    FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight);
    loaderParams.gravity = Gravity.CENTER;
    // Replaces the match-parent size set above with a fixed 60dp square centered in the frame; for
    // example, at a density of 3 that is 180 by 180 pixels.
    loader.setLayoutParams(loaderParams);
    setLoaderView(loader);

    internals.addView(ankoContext, rootFrame);
    // setupView receives the root frame collected by the Anko context.
    setupView(ankoContext.getView());
    setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
  }
}
