package about;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import g9.h_2;
import g9.i_2;
import g9.l_2;
import g9.m_2;
import g9.q_2;
import g9.r_2;

import h9.a_2;

import app.competition.result.HeaderView;
import app.competition.result.LoaderView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

public final class AboutScreenLayout extends BaseScreenLayout {
  public HeaderView header;
  public TextView description;
  public LoaderView loaderView;
  public LinearLayout paragraphContainer;

  public final HeaderView getHeader() {
    HeaderView header = this.header;
    // Throws instead of returning null, so callers never receive an unset header.
    if (header == null) {
      t6.k_2.q("header");
      throw null;
    }
    return header;
  }

  public final void setHeader(HeaderView header) {
    t6.k_2.e(header, "<set-?>");
    this.header = header;
  }

  public final TextView getDescription() {
    TextView description = this.description;
    if (description == null) {
      t6.k_2.q("description");
      throw null;
    }
    return description;
  }

  public final void setDescription(TextView description) {
    t6.k_2.e(description, "<set-?>");
    this.description = description;
  }

  public final LoaderView getLoaderView() {
    LoaderView loaderView = this.loaderView;
    if (loaderView == null) {
      t6.k_2.q("loaderView");
      throw null;
    }
    return loaderView;
  }

  public final void setLoaderView(LoaderView loaderView) {
    t6.k_2.e(loaderView, "<set-?>");
    this.loaderView = loaderView;
  }

  public final LinearLayout getParagraphContainer() {
    LinearLayout paragraphContainer = this.paragraphContainer;
    if (paragraphContainer == null) {
      t6.k_2.q("paragraphContainer");
      throw null;
    }
    return paragraphContainer;
  }

  public final void setParagraphContainer(LinearLayout paragraphContainer) {
    t6.k_2.e(paragraphContainer, "<set-?>");
    this.paragraphContainer = paragraphContainer;
  }

  public AboutScreenLayout(Context context) {
    super(context);
    a_2 internals = a_2.a;
    h_2 ankoContext = new i_2<>(context, context, false);
    g9.c_2 viewFactory = g9.c_2.d;

    // Root frame holding the scrolling content and the loader.
    View rootView = (View) viewFactory.a().w(internals.c(internals.b(ankoContext), 0));
    g9.p_2 rootFrame = (g9.p_2) rootView;

    // The tree is nested as root frame, then scroll view, then a vertical content layout holding
    // the header and paragraphs.
    View scrollView = (View) viewFactory.c().w(internals.c(internals.b(rootFrame), 0));
    r_2 scrollLayout = (r_2) scrollView;

    g9.a_2 groupFactory = g9.a_2.b;
    View contentView = (View) groupFactory.a().w(internals.c(internals.b(scrollLayout), 0));
    q_2 contentLayout = (q_2) contentView;

    Context headerContext = internals.c(internals.b(contentLayout), 0);
    HeaderView headerView = new HeaderView(headerContext);
    internals.a(contentLayout, headerView);
    setHeader(headerView);

    // Paragraphs stay hidden until the page is rendered.
    View paragraphView = (View) groupFactory.a().w(internals.c(internals.b(contentLayout), 0));
    q_2 paragraphLayout = (q_2) paragraphView;
    // 8 is View.GONE, so the paragraphs take no space until renderAboutPage sets 0.
    paragraphLayout.setVisibility(8);
    l_2.c(paragraphLayout, m_2.b(paragraphLayout.getContext(), 25));
    l_2.h(paragraphLayout, m_2.b(paragraphLayout.getContext(), 30));
    internals.a(contentLayout, paragraphView);
    // The paragraph container keeps the first size for width and the second for height. The
    // content and scroll views below use the first for both.
    setParagraphContainer((LinearLayout) ViewLayoutKt.layoutParams$default(
        (LinearLayout) paragraphView, g9.k_2.a(), g9.k_2.b(), null, 4, null));

    // Children are attached inner-first. The scroll view goes into the root before the loader, so
    // the later-added loader draws above the content.
    internals.a(scrollLayout, contentView);
    ViewLayoutKt.layoutParams$default((LinearLayout) contentView, g9.k_2.a(), g9.k_2.a(), null, 4, null);
    internals.a(rootFrame, scrollView);
    ViewLayoutKt.layoutParams$default((ScrollView) scrollView, g9.k_2.a(), g9.k_2.a(), null, 4, null);

    Context loaderContext = internals.c(internals.b(rootFrame), 0);
    LoaderView loader = new LoaderView(loaderContext);
    // These params are replaced by the fixed-size FrameLayout params set just below.
    ViewLayoutKt.layoutParams$default(loader, g9.k_2.a(), g9.k_2.a(), null, 4, null);
    internals.a(rootFrame, loader);
    int loaderWidth = m_2.b(rootFrame.getContext(), 60);
    int loaderHeight = m_2.b(rootFrame.getContext(), 60);
    FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight);
    // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16. It centres the
    // loader in the root frame.
    loaderParams.gravity = 17;
    loader.setLayoutParams(loaderParams);
    setLoaderView(loader);

    // The root is attached only after the whole tree is built, and setupView receives the finished
    // result.
    internals.a(ankoContext, rootView);
    setupView(ankoContext.a());
    setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
  }
}
