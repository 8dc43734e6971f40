package app.nav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import about.AboutScreen;

import app.chat.ui.SupportChatFragment;

import app.competition.CompetitionScreen;

import app.contact.ContactFormScreen;

import coworking.CoworkingScreen;

import app.events.EventsFragment;

import app.ext.PreferencesKt;

import io.realm.Realm;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import login.LoginScreen;

import app.model.SupportAgent;

import app.more.request.ProfileScreen;

import app.navigation.StackHostFragment;

import app.networking.BaseRequest;

import app.news.NewsFragment;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.activities.MainActivity;
import nl.selvalia.dorus.screens.base.BaseScreen;

import app.pushsettings.PushSettingsFragment;

import app.requests.support.AdminSupportScreen;

import app.screen.ScreenNavigator;

import transition.InstantTransition;

/**
 * Hosts the bottom navigation and the tab content. Tabs 0-3 (Coworking, About, Contact, Login)
 * show when logged out and tabs 4-8 (Home, Events, Play, Support, More) when logged in. Being
 * logged in means a SupportAgent row is stored in Realm.
 */
public final class MainScreen extends BaseScreen {
    private final Lazy screenHolder;
    private final StackHostFragment fragmentRouter;
    private final Realm database;
    private BaseRequest supportStateRequest;
    private BaseRequest onlineStatusRequest;
    private boolean loggedIn;
    private int currentTab;

    public MainScreen() {
        super();
        // Lazy, so the view is built on first use, when getContext() is available, rather than in
        // the constructor.
        this.screenHolder = LazyKt.lazy(new Function0<MainScreenView>() {
            @Override
            public final MainScreenView invoke() {
                return new MainScreenView(MainScreen.this.getContext());
            }
        });
        this.fragmentRouter = new StackHostFragment();
        // Opened once per screen and closed in onDestroyed; every SupportAgent lookup below goes
        // through it.
        this.database = Realm.getDefaultInstance();
    }

    public static final void onSupportToggled(MainScreen screen) {
        screen.showSupportIndicator();
    }

    /**
     * Starts an online-status request for the stored agent. With no agent nothing starts and
     * onlineStatusRequest keeps its previous value.
     */
    private final void observeOnlineStatus() {
        SupportAgent agent = this.database.where(SupportAgent.class).findFirst();
        if (agent != null) {
            // Each call replaces onlineStatusRequest, so the one it replaces is cancelled first, and
            // onDestroyed cancels the last one.
            if (this.onlineStatusRequest != null) {
                this.onlineStatusRequest.cancel();
            }
            this.onlineStatusRequest = new OnlineStatusRequest(agent.getId(), new Function1<Boolean, Unit>() {
                public final void handle(boolean online) {
                    // This reduces to "online || flag". It skips only when offline and the flag is
                    // clear. Offline with the flag already set still shows the indicator again.
                    if ((online && !PreferencesKt.getNewSupportMessages(PreferencesKt.getDefaultPreferences(MainScreen.this.getContext()))) || PreferencesKt.getNewSupportMessages(PreferencesKt.getDefaultPreferences(MainScreen.this.getContext()))) {
                        MainScreen.onSupportToggled(MainScreen.this);
                    }
                }

                @Override
                public Unit invoke(Boolean value) {
                    handle(value);
                    return Unit.INSTANCE;
                }
            }, SilentFailAction.INSTANCE);
        }
    }

    /**
     * A false result logs the user out through setLoggedIn(false). Without a stored agent no
     * request is made.
     */
    private final void observeSupportState() {
        SupportAgent agent = this.database.where(SupportAgent.class).findFirst();
        if (agent != null) {
            // Replaces supportStateRequest on every call, like onlineStatusRequest above.
            if (this.supportStateRequest != null) {
                this.supportStateRequest.cancel();
            }
            this.supportStateRequest = new SupportStateRequest(agent.getId(), new Function1<Boolean, Unit>() {
                public final void handle(boolean online) {
                    if (!online) {
                        MainScreen.this.setLoggedIn(false);
                    }
                }

                @Override
                public Unit invoke(Boolean value) {
                    handle(value);
                    return Unit.INSTANCE;
                }
            }, SilentFailCheck.INSTANCE);
        }
    }

    private final MainScreenView getScreenView() {
        return (MainScreenView) this.screenHolder.getValue();
    }

    /**
     * Clears the persisted flag as well, so the next online-status result alone won't bring the
     * dot back.
     */
    private final void hideSupportIndicator() {
        BottomNav bottomNav = this.getScreenView().getBottomNav();
        bottomNav.getSupport().getIndicator().setVisibility(View.GONE);
        PreferencesKt.setNewSupportMessages(PreferencesKt.getDefaultPreferences(this.getContext()), false);
    }

    /**
     * Case-sensitive match on the role; no stored agent counts as not admin.
     */
    private final boolean isAdmin() {
        SupportAgent agent = this.database.where(SupportAgent.class).findFirst();
        return "Admin".equals(agent == null ? null : agent.getRole());
    }

    private final void showFragment(BaseScreen screen) {
        // Tabs swap without an animation.
        StackHostFragment router = this.fragmentRouter.overrideTransition(new InstantTransition(), true);
        StackHostFragment.navigateToNewRoot$default(router, screen, null, 2, null);
    }

    /**
     * Resets every tab to its unfocused icon; showTab then focuses exactly one.
     */
    private final void updateNavIcons() {
        this.getScreenView().getBottomNav().getAbout().setUnfocusedIcon(R.drawable.ic_info);
        this.getScreenView().getBottomNav().getCoworking().setUnfocusedIcon(R.drawable.ic_coworking);
        this.getScreenView().getBottomNav().getContact().setUnfocusedIcon(R.drawable.ic_contact);
        this.getScreenView().getBottomNav().getLogin().setUnfocusedIcon(R.drawable.ic_login);
        this.getScreenView().getBottomNav().getHome().setUnfocusedIcon(R.drawable.ic_home);
        this.getScreenView().getBottomNav().getEvents().setUnfocusedIcon(R.drawable.ic_events);
        this.getScreenView().getBottomNav().getPlay().setUnfocusedIcon(R.drawable.ic_play);
        this.getScreenView().getBottomNav().getSupport().setUnfocusedIcon(R.drawable.ic_support);
        this.getScreenView().getBottomNav().getMore().setUnfocusedIcon(R.drawable.ic_more);
    }

    private final void bindNavClicks() {
        BottomNav bottomNav = this.getScreenView().getBottomNav();
        MainScreen screen = this;
        bottomNav.getCoworking().setOnClickListener(view -> onCoworkingClick(screen, view));
        bottomNav.getAbout().setOnClickListener(view -> onAboutClick(screen, view));
        bottomNav.getContact().setOnClickListener(view -> onContactClick(screen, view));
        bottomNav.getLogin().setOnClickListener(view -> onLoginClick(screen, view));
        bottomNav.getHome().setOnClickListener(view -> onHomeClick(screen, view));
        bottomNav.getEvents().setOnClickListener(view -> onEventsClick(screen, view));
        bottomNav.getPlay().setOnClickListener(view -> onPlayClick(screen, view));
        bottomNav.getSupport().setOnClickListener(view -> onSupportClick(screen, view));
        bottomNav.getMore().setOnClickListener(view -> onMoreClick(screen, view));
    }

    /**
     * Tab index mapping: 0 Coworking, 1 About, 2 Contact, 3 Login, 4 Home, 5 Events, 6 Play, 7
     * Support, 8 More.
     */
    private static final void onMoreClick(MainScreen screen, View it) {
        screen.showTab(8);
        screen.observeSupportState();
        screen.observeOnlineStatus();
    }

    private static final void onCoworkingClick(MainScreen screen, View it) {
        screen.showTab(0);
    }

    private static final void onAboutClick(MainScreen screen, View it) {
        screen.showTab(1);
    }

    private static final void onContactClick(MainScreen screen, View it) {
        screen.showTab(2);
    }

    private static final void onLoginClick(MainScreen screen, View it) {
        screen.showTab(3);
    }

    private static final void onHomeClick(MainScreen screen, View it) {
        screen.showTab(4);
        screen.observeSupportState();
        screen.observeOnlineStatus();
    }

    private static final void onEventsClick(MainScreen screen, View it) {
        screen.showTab(5);
        screen.observeSupportState();
        screen.observeOnlineStatus();
    }

    private static final void onPlayClick(MainScreen screen, View it) {
        screen.showTab(6);
        screen.observeSupportState();
        screen.observeOnlineStatus();
    }

    /**
     * Hides the indicator instead of polling online status, so it stays off while the support tab
     * is open.
     */
    private static final void onSupportClick(MainScreen screen, View it) {
        screen.showTab(7);
        screen.observeSupportState();
        screen.hideSupportIndicator();
    }

    /**
     * The two groups are always shown opposite to each other.
     */
    private final void updateNavVisibility() {
        if (this.loggedIn) {
            this.getScreenView().getBottomNav().getAbout().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getCoworking().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getContact().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getLogin().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getHome().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getEvents().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getPlay().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getSupport().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getMore().setVisibility(View.VISIBLE);
        } else {
            this.getScreenView().getBottomNav().getAbout().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getCoworking().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getContact().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getLogin().setVisibility(View.VISIBLE);
            this.getScreenView().getBottomNav().getHome().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getEvents().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getPlay().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getSupport().setVisibility(View.GONE);
            this.getScreenView().getBottomNav().getMore().setVisibility(View.GONE);
        }
    }

    /**
     * Persisted so the dot can be restored after the screen is recreated.
     */
    private final void showSupportIndicator() {
        PreferencesKt.setNewSupportMessages(PreferencesKt.getDefaultPreferences(this.getContext()), true);
        BottomNav bottom = this.getScreenView().getBottomNav();
        bottom.getSupport().getIndicator().setVisibility(View.VISIBLE);
    }

    private final boolean hasCurrentUser() {
        SupportAgent agent = this.database.where(SupportAgent.class).findFirst();
        return agent != null;
    }

    /**
     * The router must get its parent and be attached before its view is added to the container and
     * created.
     */
    @Override
    public void attachInsetsListener() {
        super.attachInsetsListener();
        this.fragmentRouter.setParent(this);
        ScreenNavigator navigator = ScreenNavigator.INSTANCE;
        navigator.attachScreen(this.fragmentRouter, this.getActivity());
        this.getScreenView().getScreenContainer().addView(this.fragmentRouter.getContainer());
        navigator.createScreenView(this.fragmentRouter);
        boolean loggedIn = this.loggedIn = this.hasCurrentUser();
        // Default tab for a notification. An unrecognised non-null type still opens Home (4). With
        // no user stored the notification opens no tab of a member.
        int notificationTab = 4;
        if (loggedIn) {
            this.showTab(4);
            if (!PreferencesKt.getPushPreferenceSet(PreferencesKt.getDefaultPreferences(this.getContext()))) {
                StackHostFragment stack = this.getParentHost();
                if (stack != null) {
                    stack.pushScreen(new PushSettingsFragment());
                }
            }
        } else {
            this.showTab(0);
        }
        this.updateNavVisibility();
        this.bindNavClicks();
        this.observeSupportState();
        this.observeOnlineStatus();
        MainActivity activity = this.getMainActivity();
        if (activity != null) {
            // Open the tab belonging to the notification the app was opened from
            String notificationType = activity.getNotificationType();
            if (notificationType != null && loggedIn) {
                switch (notificationType) {
                    case "NEW_SUPPORT_MESSAGE":
                        // Both support message types open tab 7, which picks the admin or chat
                        // screen by role.
                        notificationTab = 7;
                        break;
                    case "NEW_EVENT":
                        notificationTab = 5;
                        break;
                    case "NEW_SUPPORT_MESSAGE_ADMIN":
                        notificationTab = 7;
                        break;
                    case "NEW_COMPETITION":
                        notificationTab = 6;
                        break;
                    default:
                        break;
                }
                // Runs after the login-based showTab above, so the notification tab wins.
                this.showTab(notificationTab);
            }
            // Cleared so a later attach doesn't reopen the notification tab.
            activity.setNotificationPending(false);
            activity.setNotificationType(null);
        }
    }

    @Override
    public void applyParentInsets() {
        super.applyParentInsets();
        ScreenNavigator.INSTANCE.startScreen(this.fragmentRouter);
    }

    @Override
    public void onActivated() {
        super.onActivated();
        ScreenNavigator.INSTANCE.resumeScreen(this.fragmentRouter);
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        ScreenNavigator.INSTANCE.pauseScreen(this.fragmentRouter);
    }

    @Override
    public void onBackgrounded() {
        super.onBackgrounded();
        ScreenNavigator.INSTANCE.stopScreen(this.fragmentRouter);
    }

    @Override
    public MainScreenView createContainer() {
        return this.getScreenView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.fragmentRouter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.fragmentRouter.onResume();
    }

    /**
     * Skips polling while on the support tab, so the indicator isn't set while messages are being
     * viewed.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.fragmentRouter.onStart();
        if (this.currentTab != 7) {
            observeOnlineStatus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.fragmentRouter.onStop();
    }

    /**
     * Out-of-range indexes open About with the info icon. currentTab still stores the raw index,
     * e.g. showTab(9) leaves currentTab at 9.
     */
    public final void showTab(int index) {
        NavItem tab;
        // Default focused icon, used by case 1 and the default branch.
        int inFocus = R.drawable.ic_info_focused;
        // Set before navigating so onStart and handleBack see the new tab.
        this.currentTab = index;
        switch (index) {
            case 0:
                this.showFragment(new CoworkingScreen());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getCoworking();
                inFocus = R.drawable.ic_coworking_focused;
                break;
            case 1:
                this.showFragment(new AboutScreen());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getAbout();
                break;
            case 2:
                this.showFragment(new ContactFormScreen());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getContact();
                inFocus = R.drawable.ic_contact_focused;
                break;
            case 3:
                this.showFragment(new LoginScreen());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getLogin();
                inFocus = R.drawable.ic_login_focused;
                break;
            case 4:
                this.showFragment(new NewsFragment());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getHome();
                inFocus = R.drawable.ic_home_focused;
                break;
            case 5:
                this.showFragment(new EventsFragment());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getEvents();
                inFocus = R.drawable.ic_events_focused;
                break;
            case 6:
                this.showFragment(new CompetitionScreen());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getPlay();
                inFocus = R.drawable.ic_play_focused;
                break;
            case 7:
                boolean admin = this.isAdmin();
                inFocus = R.drawable.ic_support_focused;
                this.showFragment(admin ? new AdminSupportScreen() : new SupportChatFragment());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getSupport();
                break;
            case 8:
                this.showFragment(new ProfileScreen());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getMore();
                inFocus = R.drawable.ic_more_focused;
                break;
            default:
                this.showFragment(new AboutScreen());
                this.updateNavIcons();
                tab = this.getScreenView().getBottomNav().getAbout();
                break;
        }
        tab.setFocused(inFocus);
    }

    /**
     * Logging in opens Home and, once, the push settings prompt. Logging out returns to Coworking
     * and clears the support indicator.
     */
    public final void setLoggedIn(boolean value) {
        this.loggedIn = value;
        this.updateNavVisibility();
        if (value) {
            this.showTab(4);
            if (!PreferencesKt.getPushPreferenceSet(PreferencesKt.getDefaultPreferences(this.getContext()))) {
                StackHostFragment stack = this.getParentHost();
                if (stack != null) {
                    stack.pushScreen(new PushSettingsFragment());
                }
            }
        } else {
            this.showTab(0);
            this.hideSupportIndicator();
        }
    }

    /**
     * Checked in order: the router first, then a tab switch. Logged in and not on Home goes to
     * Home, e.g. Events (5) goes to 4. Logged out and on tabs 1-3 goes to 0. Returning true after
     * the switch stops the base handling.
     */
    @Override
    public boolean handleBack() {
        if (this.fragmentRouter.handleBack()) {
            return true;
        }

        if (this.loggedIn) {
            // The upper bound leaves indexes of 9 or more, set through showTab's default branch,
            // to the base handling.
            if (this.currentTab != 4 && this.currentTab < 9) {
                this.showTab(4);
                return true;
            }
        } else if (this.currentTab != 0 && this.currentTab < 4) {
            this.showTab(0);
            return true;
        }
        return super.handleBack();
    }

    @Override
    public WindowInsets applyWindowInsets(WindowInsets insets) {
        // The router receives the insets as already adjusted by this screen's view.
        WindowInsets baseInsets = super.applyWindowInsets(insets);
        return this.fragmentRouter.applyWindowInsets(baseInsets);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.fragmentRouter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // A null request compares as not DONE; the inner null check then skips it.
        if ((this.supportStateRequest == null ? null : this.supportStateRequest.getState()) != BaseRequest.RequestState.DONE) {
            BaseRequest stateRequest = this.supportStateRequest;
            if (stateRequest != null) {
                stateRequest.cancel();
            }
        }

        if ((this.onlineStatusRequest == null ? null : this.onlineStatusRequest.getState()) != BaseRequest.RequestState.DONE) {
            BaseRequest statusRequest = this.onlineStatusRequest;
            if (statusRequest != null) {
                statusRequest.cancel();
            }
        }

        // Closed after the requests are cancelled. The Realm instance must not be queried after
        // this point.
        this.database.close();
        ScreenNavigator.INSTANCE.destroyScreen(this.fragmentRouter);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.fragmentRouter.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.fragmentRouter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.fragmentRouter.onSaveInstanceState(outState);
    }
}
