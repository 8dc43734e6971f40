/*
 * Shows onboarding pages from a Realm Category query in a ViewPager, with a skip button and a next
 * button that either advances or finishes. The Realm instance and the query are created in the
 * constructor and closed in onDestroyed, so screens is only usable between those calls. When
 * attachInsetsListener runs, the fragment either fills the pager from stored pages or shows the
 * loader and creates a GetOnboardingRequest. That request's success callback re-queries and fills
 * the pager, and its failure callback falls back to stored pages or an error dialog. Finishing
 * pops the screen for a returning user, or marks onboarding completed and replaces the stack root
 * with MainScreen for a first-time user.
 */
package app.onboarding;

import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import app.screen.ScreenContainer;

import app.ext.DialogsKt;
import app.ext.PreferencesKt;
import app.ext.WindowExtensionsKt;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

import app.nav.MainScreen;

import app.model.Category;

import app.navigation.StackHostFragment;

import app.networking.BaseRequest;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreen;

import app.splash.request.GetOnboardingRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import tracking.OnboardingTracker;

/**
 * Shows the onboarding pages stored in Realm, requesting them first when onboarding was
 * already completed or no pages are available.
 */
public final class OnboardingFragment extends BaseScreen {
    /**
     * Built on the first getViews call, so the view gets the context available then rather than
     * during construction, when a fragment has no context yet.
     */
    private final Lazy<OnboardingView> views;
    /**
     * Opened in the constructor and closed in onDestroyed; both queries and the live screens
     * results need it to stay open in between.
     */
    private final Realm realm;
    /**
     * Set only when a request is created; it stays null when stored pages are shown directly, and
     * onDestroyed handles that null.
     */
    private BaseRequest onboardingRequest;
    private RealmResults<Category> screens;

    public OnboardingFragment() {
        this.views = LazyKt.lazy(() -> new OnboardingView(getContext()));
        realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        RealmQuery<Category> query = realm.where(Category.class);
        Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
        // Sorted ascending by sortOrder, so pager position 0 holds the lowest sortOrder.
        screens = query.findAll().sort("sortOrder");
    }
    @Override public ScreenContainer createContainer() {
        return getViews();
    }
    private OnboardingView getViews() {
        return views.getValue();
    }
    @Override public void onActivated() {
        super.onActivated();
        Window window = getActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        WindowExtensionsKt.setLightStatusBar(window, true);
    }
    @Override public void attachInsetsListener() {
        super.attachInsetsListener();
        getViews().getSkipButton()
                .setOnClickListener((view) -> {
                    finishOnboarding();
                });
        // A returning user gets a fresh request even when pages are stored; only a first-time user
        // with stored pages sees them without a request.
        if (PreferencesKt.getOnboardingCompleted(PreferencesKt.getDefaultPreferences(getContext()))) {
            getViews().getLoaderView().fadeIn(true);
            onboardingRequest = new GetOnboardingRequest(() -> {
                onboardingRequestSuccess();
                return Unit.INSTANCE;
            }, () -> {
                onboardingRequestFailure();
                return Unit.INSTANCE;
            });
        } else {
            if (!screens.isEmpty()) {
                populateScreens();
            } else {
                getViews().getLoaderView().fadeIn(true);
                onboardingRequest = new GetOnboardingRequest(() -> {
                    onboardingRequestSuccess();
                    return Unit.INSTANCE;
                }, () -> {
                    onboardingRequestFailure();
                    return Unit.INSTANCE;
                });
            }
            new OnboardingTracker();
        }
    }
    private void populateScreens() {
        setUpViewPager();
        setUpPageListener();
        setUpNextButton();
    }
    private void setUpViewPager() {
        getViews().getViewPager().setAdapter(new OnboardingPagerAdapter(getContext(), screens));
        getViews().getViewPagerIndicator().setViewPager(getViews().getViewPager());
    }
    private void setUpPageListener() {
        getViews().getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageScrollStateChanged(int state) { }
            // The next button reads differently on the last page.
            @Override public void onPageSelected(int position) {
                // Compares against the last index: with three pages, item 2 gets the last-page
                // label and items 0 and 1 get the normal one.
                if (getViews().getViewPager().getCurrentItem() == screens.size()-1) {
                    getViews().getNextButtonText().setText(getContext().getText(R.string.onboarding_next_btn_last));
                } else {
                    getViews().getNextButtonText().setText(getContext().getText(R.string.onboarding_next_btn));
                }
            }
        });
    }
    private void setUpNextButton() {
        getViews().getNextButton()
                .setOnClickListener((view) -> {
                    onNextClicked();
                });
    }
    private void onNextClicked() {
        // With three pages, clicks on items 0 and 1 move one page forward and a click on item 2
        // finishes; with zero pages, size-1 is -1, so any click finishes.
        if (getViews().getViewPager().getCurrentItem() < screens.size()-1) {
            getViews().getViewPager().setCurrentItem(getViews().getViewPager().getCurrentItem()+1);
        } else {
            finishOnboarding();
        }
    }
    private void onboardingRequestSuccess() {
        getViews().getLoaderView().fadeOut(false);
        RealmQuery<Category> query = realm.where(Category.class);
        Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
        // Runs the query again instead of reusing the old result, so the adapter built next gets
        // the categories present after the request.
        screens = query.findAll().sort("sortOrder");
        populateScreens();
    }
    private void onboardingRequestFailure() {
        // A failed request is tolerated when stored pages exist; the error dialog, which receives
        // the request, appears only when there is nothing to show.
        if (!screens.isEmpty()) {
            getViews().getLoaderView().fadeOut(false);
            populateScreens();
        } else {
            DialogsKt.showErrorDialog$default(getContext(), null, onboardingRequest, 1, null);
        }
    }
    private void finishOnboarding() {
        // Reads the same flag that attachInsetsListener checked, so returning users go back to the
        // previous screen and first-time users have it set before leaving.
        if (PreferencesKt.getOnboardingCompleted(PreferencesKt.getDefaultPreferences(getContext()))) {
            StackHostFragment hostFragment = getParentHost();
            if (hostFragment == null) {
                return;
            }
            hostFragment.popScreen();
        } else {
            PreferencesKt.setOnboardingCompleted(PreferencesKt.getDefaultPreferences(getContext()), true);
            StackHostFragment hostFragment = getParentHost();
            // Without a parent host nothing navigates, but the completed flag has already been
            // saved above.
            if (hostFragment == null) {
                return;
            }
            StackHostFragment.navigateToNewRoot$default(hostFragment, new MainScreen(), null, 2, null);
        }
    }
    @Override public void onDestroyed() {
        super.onDestroyed();
        BaseRequest request = onboardingRequest;
        BaseRequest.RequestState requestState = request == null ? null : request.getState();
        // A null request gives a null state, which differs from DONE, so the inner null check
        // keeps cancel from being called on null.
        if (requestState != BaseRequest.RequestState.DONE) {
            if (request != null) {
                request.cancel();
            }
        }
        // Closed after the request is dealt with; screens and the adapter's results must not be
        // read after this point.
        realm.close();
    }
}
