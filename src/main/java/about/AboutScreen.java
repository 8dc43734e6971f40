/*
 * Shows an About page built from the first Section stored in Realm. The constructor opens Realm
 * and reads any stored Section. On attach the page renders at once if one was found; otherwise the
 * loader shows. Either way a GetAboutRequest is created with success and failure callbacks.
 * Success re-reads Realm, hides the loader and renders again. Failure shows an error dialog only
 * when there is still no page. Tapping an image paragraph pushes a screen that opens the slide's
 * URL through the enclosing MainScreen's host. onDestroyed cancels an unfinished request and
 * closes the Realm instance.
 */
package about;

import android.view.View;
import android.widget.LinearLayout;

import app.screen.Screen;
import app.screen.ScreenContainer;

import app.navigation.StackHostFragment;

import app.nav.MainScreen;

import app.networking.BaseRequest;

import app.model.Section;
import app.model.Slide;

import app.competition.result.HeaderView;
import app.competition.result.RichTextView;
import app.competition.result.SmallImageView;

import app.ext.DialogsKt;

import app.web.OpenUrlAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import io.realm.RealmQuery;
import io.realm.Realm;

import nl.selvalia.dorus.screens.base.BaseScreen;

import transition.SlideYTransition;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AboutScreen extends BaseScreen {
  /**
   * Builds the AboutScreenLayout on the first getScreenView call, using getContext() at that
   * moment, so a context must be available before the view is first requested.
   */
  private final Lazy screenView$delegate;

  /**
   * Null while no Section is stored; it decides whether attach renders at once and whether a
   * failed request shows an error.
   */
  private Section aboutPage;

  /**
   * Opened in the constructor and closed in onDestroyed; every query here relies on it staying
   * open in between.
   */
  private final Realm realm;

  private BaseRequest aboutRequest;

  public AboutScreen() {
    screenView$delegate = LazyKt.lazy(() -> new AboutScreenLayout(getContext()));
    realm = Realm.getDefaultInstance();
    Intrinsics.checkNotNullExpressionValue(realm, "realm");
    RealmQuery query = realm.where(Section.class);
    Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
    // findFirst yields null when no Section is stored, which leaves the screen waiting on the
    // request.
    aboutPage = (Section) query.findFirst();
  }

  /**
   * These static entry points let the callback objects built in attachInsetsListener reach the
   * private handlers.
   */
  public static final void onAboutRequestSuccess(AboutScreen screen) {
    screen.aboutRequestOnSuccess();
  }

  public static final void onAboutRequestFailure(AboutScreen screen) {
    screen.aboutRequestOnFailure();
  }

  private final void aboutRequestOnFailure() {
    // When a stored page is already on screen, a failed refresh stays silent; the dialog appears
    // only when there is nothing to show.
    if (aboutPage == null) {
      DialogsKt.showErrorDialog$default(getContext(), null, aboutRequest, 1, null);
    }
  }

  private final void aboutRequestOnSuccess() {
    Intrinsics.checkNotNullExpressionValue(realm, "realm");
    RealmQuery query = realm.where(Section.class);
    Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
    // Re-reads Realm instead of using a response value, so the page shown is whatever the request
    // left stored.
    aboutPage = (Section) query.findFirst();
    getScreenView().getLoaderView().fadeOut(false);
    renderAboutPage();
  }

  private final AboutScreenLayout getScreenView() {
    return (AboutScreenLayout) screenView$delegate.getValue();
  }

  private final MainScreen getHostNavigator() {
    Screen host = getParentHost();
    Screen parent;
    if (host == null) {
      parent = null;
    } else {
      parent = host.getParent();
    }
    // Walks two levels up, from this screen's host to that host's parent; anything other than a
    // MainScreen gives null, and paragraph clicks then do nothing.
    return parent instanceof MainScreen ? (MainScreen) parent : null;
  }

  private final void renderAboutPage() {
    HeaderView header = getScreenView().getHeader();
    header.setTitle(aboutPage.getTitleText());
    // Clearing first keeps a second render from duplicating paragraphs, for example a render on
    // attach followed by another on request success.
    getScreenView().getParagraphContainer().removeAllViews();
    LinearLayout paragraphContainer = getScreenView().getParagraphContainer();
    RichTextView descriptionView = new RichTextView(getContext());
    descriptionView.setText(aboutPage.getDescriptionText());
    paragraphContainer.addView(descriptionView);

    // Example: slides [Text, Image] leave the container with three children: the description, a
    // RichTextView and a clickable SmallImageView.
    for (Slide slide : aboutPage.getParagraphList()) {
      LinearLayout container;
      View paragraphView;
      // Only the exact type "Text" becomes a text paragraph; every other type, including null, is
      // treated as an image.
      if (Intrinsics.areEqual(slide.getType(), "Text")) {
        container = getScreenView().getParagraphContainer();
        RichTextView textView = new RichTextView(getContext());
        paragraphView = textView;
        textView.setText(slide.getText());
      } else {
        container = getScreenView().getParagraphContainer();
        SmallImageView imageView = new SmallImageView(getContext());
        paragraphView = imageView;
        imageView.setImage(slide.getImageUrl());
        AboutScreen screen = this;
        imageView.setOnClickListener(clickedView -> onParagraphClicked(screen, slide, clickedView));
      }
      container.addView(paragraphView);
    }

    // The layout creates this container as GONE, so no paragraphs are visible until the first
    // render reaches this line.
    getScreenView().getParagraphContainer().setVisibility(View.VISIBLE);
  }

  private static final void onParagraphClicked(AboutScreen screen, Slide slide, View view) {
    Screen transitionNavigator = screen.getHostNavigator();
    if (transitionNavigator != null) {
      StackHostFragment host = transitionNavigator.getParentHost();
      if (host != null) {
        // Sets a SlideYTransition on the host before the push below; without a MainScreen parent
        // both steps are skipped.
        StackHostFragment.overrideTransition$default(host, new SlideYTransition(), false, 2, null);
      }
    }

    Screen pushNavigator = screen.getHostNavigator();
    if (pushNavigator != null) {
      StackHostFragment host = pushNavigator.getParentHost();
      if (host != null) {
        // The URL opened is the slide's image URL.
        host.pushScreen(new OpenUrlAction(slide.getImageUrl()));
      }
    }
  }

  @Override
  public ScreenContainer createContainer() {
    return getScreenView();
  }

  @Override
  public void attachInsetsListener() {
    super.attachInsetsListener();
    // Stored content renders immediately, and the loader shows only when nothing is stored; the
    // request below is created in both cases.
    if (aboutPage != null) {
      renderAboutPage();
    } else {
      getScreenView().getLoaderView().fadeIn(true);
    }

    // Function objects wrapping the private handlers; invoke runs the handler and returns Unit, as
    // Function0 callers expect.
    final class SuccessReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
      SuccessReference(AboutScreen screen) {
        super(0, screen, AboutScreen.class, "aboutRequestOnSuccess", "aboutRequestOnSuccess()V", 0);
      }

      public final void run() {
        AboutScreen.onAboutRequestSuccess((AboutScreen) receiver);
      }

      @Override
      public Object invoke() {
        run();
        return Unit.INSTANCE;
      }
    }

    final class FailureReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
      FailureReference(AboutScreen screen) {
        super(0, screen, AboutScreen.class, "aboutRequestOnFailure", "aboutRequestOnFailure()V", 0);
      }

      public final void run() {
        AboutScreen.onAboutRequestFailure((AboutScreen) receiver);
      }

      @Override
      public Object invoke() {
        run();
        return Unit.INSTANCE;
      }
    }

    // Kept in a field so onDestroyed can cancel it and the failure dialog can receive it.
    aboutRequest = new GetAboutRequest(new SuccessReference(this), new FailureReference(this));
  }

  @Override
  public void onDestroyed() {
    super.onDestroyed();
    BaseRequest request = aboutRequest;
    BaseRequest.RequestState state = request != null ? request.getState() : null;
    BaseRequest currentRequest = aboutRequest;
    // A null request also gives a null state, which differs from DONE, so the second null check is
    // what prevents a call on null.
    if (state != BaseRequest.RequestState.DONE && currentRequest != null) {
      currentRequest.cancel();
    }

    // Closes the instance opened in the constructor; Realm objects read through it, such as
    // aboutPage, become unusable after this.
    realm.close();
  }
}
