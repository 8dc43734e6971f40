/*
 * Shows the first stored SupportAgent's picture and names above a list of BannerItem rows, with
 * logout, edit-profile and picture-tap actions. The layout is built lazily on the first getViews
 * call. The constructor reads the agent and the sorted banner rows from this screen's own Realm
 * instance. attachInsetsListener binds the profile, wires clicks, shows the list or the loader,
 * and constructs an information request and a member request. Their success callbacks re-query
 * Realm to refresh the list or rebind the profile. onActivated rebinds the profile each time the
 * screen is shown. onDestroyed cancels any unfinished request and closes the Realm, so no
 * Realm-backed field may be used after it. Navigation pushes either onto this screen's own stack
 * host or onto the host above the enclosing MainScreen.
 */
package app.more.request;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.request.InformationDetailScreen;
import app.ext.DialogsKt;
import app.ext.LoggingKt;
import app.ext.ResourcesKt;
import app.ext.WindowExtensionsKt;
import app.member.request.EditProfileScreen;
import app.model.BannerItem;
import app.model.Conversation;
import app.model.SupportAgent;
import app.nav.MainScreen;
import app.navigation.StackHostFragment;
import app.networking.BaseRequest;
import app.pushsettings.PushSettingsFragment;
import app.screen.Screen;
import app.screen.ScreenContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreen;
import app.web.OpenUrlAction;
import kotlin.text.StringsKt;
import transition.SlideYTransition;

public final class ProfileScreen extends BaseScreen {
    /**
     * The lambda runs on the first getValue, so getContext() is read only when the layout is first
     * needed, not while the screen object is being constructed.
     */
    private final Lazy lazyView = LazyKt.lazy(() -> {
        return new ProfileLayout(getContext());
    });
    /**
     * Sorted by the sortOrder field. It is replaced with a fresh query on each successful
     * information request, while an existing adapter keeps the results it was built with.
     */
    private RealmResults<BannerItem> informationScreens;
    /**
     * Both requests are stored so onDestroyed can cancel them if they have not reached DONE. Both
     * stay null until attachInsetsListener runs.
     */
    private BaseRequest informationRequest;
    private BaseRequest memberRequest;
    /**
     * Refreshed by bindProfile. The click handlers and attachInsetsListener assert it is non-null,
     * so they throw when no SupportAgent row exists.
     */
    private SupportAgent user;
    /**
     * One Realm instance per screen, closed in onDestroyed. The banner results and the agent
     * object come from it and become unusable once it is closed.
     */
    private final Realm realm = Realm.getDefaultInstance();

    /**
     * Static bridge so the nested logout action can reach the private Realm and the MainScreen
     * lookup.
     */
    public static final Realm getRealm(ProfileScreen profileScreen) {
        return profileScreen.realm;
    }

    public static final MainScreen findMainScreenOf(ProfileScreen profileScreen) {
        return profileScreen.findMainScreen();
    }

    /**
     * These static accessors let the nested callback classes reach private methods. Each forwards
     * to the private method of the same name.
     */
    public static final void access$informationRequestOnFailure(ProfileScreen profileScreen) {
        profileScreen.informationRequestOnFailure();
    }

    public static final void access$informationRequestOnSuccess(ProfileScreen profileScreen) {
        profileScreen.informationRequestOnSuccess();
    }

    public static final void access$onGetMemberRequestFailure(ProfileScreen profileScreen) {
        profileScreen.onGetMemberRequestFailure();
    }

    public static final void access$onGetMemberRequestSuccess(ProfileScreen profileScreen) {
        profileScreen.onGetMemberRequestSuccess();
    }

    private final ProfileLayout getViews() {
        return (ProfileLayout) this.lazyView.getValue();
    }

    /**
     * Walks from this screen's stack host to that host's parent. It returns null when there is no
     * host or when the parent is not a MainScreen. Callers use the returned screen's host to push
     * over the whole main screen rather than onto this screen's own stack.
     */
    private final MainScreen findMainScreen() {
        Screen host = getParentHost();
        Screen hostParent = host == null ? null : host.getParent();
        return hostParent instanceof MainScreen ? (MainScreen) hostParent : null;
    }

    /**
     * user is the first SupportAgent row and may be null here. informationScreens holds the
     * BannerItem query passed through sort with "sortOrder".
     */
    public ProfileScreen() {
        Realm realmForUser = this.realm;
        Intrinsics.checkNotNullExpressionValue(realmForUser, "realm");
        RealmQuery userQuery = realmForUser.where(SupportAgent.class);
        Intrinsics.checkExpressionValueIsNotNull(userQuery, "this.where(T::class.java)");
        this.user = (SupportAgent) userQuery.findFirst();
        Realm realmForScreens = this.realm;
        Intrinsics.checkNotNullExpressionValue(realmForScreens, "realm");
        RealmQuery bannerQuery = realmForScreens.where(BannerItem.class);
        Intrinsics.checkExpressionValueIsNotNull(bannerQuery, "this.where(T::class.java)");
        this.informationScreens = bannerQuery.findAll().sort("sortOrder");
    }

    /**
     * The error dialog is shown only when no banner results are held. With results present, a
     * failed refresh leaves the current list on screen without a message.
     */
    private final void informationRequestOnFailure() {
        if (this.informationScreens == null) {
            DialogsKt.showErrorDialog$default(getContext(), null, this.informationRequest, 1, null);
        }
    }

    /**
     * Re-runs the BannerItem query. An existing adapter keeps the results it was built with and
     * only gets notifyDataSetChanged().
     */
    private final void informationRequestOnSuccess() {
        // Hides the loader that attachInsetsListener shows when no results are held.
        getViews().getLoaderView().fadeOut(false);
        Realm realmForScreens = this.realm;
        Intrinsics.checkNotNullExpressionValue(realmForScreens, "realm");
        RealmQuery bannerQuery = realmForScreens.where(BannerItem.class);
        Intrinsics.checkExpressionValueIsNotNull(bannerQuery, "this.where(T::class.java)");
        this.informationScreens = bannerQuery.findAll().sort("sortOrder");
        // Whether an adapter is attached, not whether results exist, decides between building a
        // new adapter and notifying the current one.
        if (getViews().getRecyclerView().getAdapter() == null) {
            setupAdapter();
            return;
        }
        RecyclerView.Adapter adapter = getViews().getRecyclerView().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private final void setupAdapter() {
        RealmResults<BannerItem> screens = this.informationScreens;
        // Throws if no results are held. Both callers first check the field or reassign it from a
        // query.
        Intrinsics.checkNotNull(screens);
        InformationAdapter informationAdapter = new InformationAdapter(screens);

        final class ItemClickAction extends Lambda<Unit> implements Function1<BannerItem, Unit> {
            ItemClickAction() {
                super(1);
            }

            @Override
            public Unit invoke(BannerItem bannerItem) {
                invoke2(bannerItem);
                return Unit.INSTANCE;
            }

            public final void invoke2(BannerItem it) {
                StackHostFragment mainHost;
                Intrinsics.checkNotNullParameter(it, "it");
                // Items whose type is exactly "Push" open push settings on the MainScreen's host,
                // and the tap does nothing if there is no MainScreen or host. Every other item
                // opens a detail screen for that item on this screen's own host.
                if (Intrinsics.areEqual(it.getType(), "Push")) {
                    Screen screen = findMainScreenOf(ProfileScreen.this);
                    if (screen == null || (mainHost = screen.getParentHost()) == null) {
                        return;
                    }
                    mainHost.pushScreen(new PushSettingsFragment());
                    return;
                }
                StackHostFragment ownHost = ProfileScreen.this.getParentHost();
                if (ownHost != null) {
                    ownHost.pushScreen(new InformationDetailScreen(it));
                }
            }
        }
        informationAdapter.setOnItemClickListener(new ItemClickAction());
        getViews().getRecyclerView().setAdapter(informationAdapter);
    }

    private final void onGetMemberRequestFailure() {
        // A failed member refresh is only logged, and the profile keeps showing the agent data
        // already in Realm.
        LoggingKt.log("Silent Failure");
    }

    private final void onGetMemberRequestSuccess() {
        // Re-reads the agent from Realm rather than taking data from the request, so the refreshed
        // values must already be stored there.
        bindProfile();
    }

    private final void bindClickListeners() {
        getViews().getLogoutButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(ProfileScreen.this, "this$0");
                // Runs once the logout is confirmed. It deletes every SupportAgent and
                // Conversation row in one asynchronous transaction, and only after that
                // transaction succeeds does it mark the MainScreen as logged out.
                final class LogoutAction extends Lambda implements Function0 {
                    LogoutAction() {
                        super(0);
                    }

                    /**
                     * Called inside the transaction with the background Realm it provides, not
                     * with this screen's instance.
                     */
                    private void clearQueries(Realm transactionRealm) {
                        Intrinsics.checkNotNullExpressionValue(transactionRealm, "realm");
                        RealmQuery agentQuery = transactionRealm.where(SupportAgent.class);
                        Intrinsics.checkExpressionValueIsNotNull(agentQuery, "this.where(T::class.java)");
                        agentQuery.findAll().deleteAllFromRealm();

                        RealmQuery conversationQuery = transactionRealm.where(Conversation.class);
                        Intrinsics.checkExpressionValueIsNotNull(conversationQuery, "this.where(T::class.java)");
                        conversationQuery.findAll().deleteAllFromRealm();
                    }

                    private void resetLoggedIn(ProfileScreen profileScreen) {
                        Intrinsics.checkNotNullParameter(profileScreen, "this$0");
                        MainScreen mainScreen = findMainScreenOf(profileScreen);
                        // With no enclosing MainScreen, the rows are still deleted but no
                        // logged-out state is set.
                        if (mainScreen == null) {
                            return;
                        }
                        mainScreen.setLoggedIn(false);
                    }

                    private void logError(Throwable error) {
                        // A failed transaction is only printed, and the logged-in state is left
                        // unchanged.
                        error.printStackTrace();
                    }

                    public final void run() {
                        Realm screenRealm = getRealm(ProfileScreen.this);
                        final ProfileScreen profileScreen = ProfileScreen.this;
                        // Deletion, success and error handling are passed to
                        // executeTransactionAsync as three callbacks. resetLoggedIn runs only
                        // after the deletion commits, and any failure routes to logError instead.
                        screenRealm.executeTransactionAsync(it -> clearQueries(it), () -> resetLoggedIn(profileScreen), it -> logError(it));
                    }

                    @Override
                    public Unit invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                // The confirmation text comes from string resources, and the LogoutAction instance
                // is handed to the dialog helper as its confirm action.
                DialogsKt.showConfirmDialog(getContext(), ResourcesKt.getStringRes(getContext(), R.string.more_log_out_confirmation), new LogoutAction());
            }
        });
        getViews().getEditProfileButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(ProfileScreen.this, "this$0");
                StackHostFragment stackParentHost = getParentHost();
                if (stackParentHost != null) {
                    // Throws if no SupportAgent was found when the profile was last read.
                    SupportAgent supportAgent = user;
                    Intrinsics.checkNotNull(supportAgent);
                    stackParentHost.pushScreen(new EditProfileScreen(supportAgent));
                }
            }
        });
        getViews().getProfilePicture().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StackHostFragment transitionHost;
                StackHostFragment pushHost;
                Intrinsics.checkNotNullParameter(ProfileScreen.this, "this$0");
                SupportAgent supportAgent = user;
                Intrinsics.checkNotNull(supportAgent);
                // A blank picture URL makes the tap a no-op, so no transition override is set
                // either.
                if (StringsKt.isBlank(supportAgent.getProfilePictureUrl())) {
                    return;
                }
                Screen mainScreen = findMainScreen();
                if (mainScreen != null && (transitionHost = mainScreen.getParentHost()) != null) {
                    // The slide-Y transition is set on the MainScreen's host before the push, so
                    // the URL screen opens with that transition.
                    StackHostFragment.overrideTransition$default(transitionHost, new SlideYTransition(), false, 2, null);
                }
                Screen pushMainScreen = findMainScreen();
                if (pushMainScreen == null || (pushHost = pushMainScreen.getParentHost()) == null) {
                    return;
                }
                SupportAgent currentUser = user;
                Intrinsics.checkNotNull(currentUser);
                String profilePictureUrl = currentUser.getProfilePictureUrl();
                pushHost.pushScreen(new OpenUrlAction(profilePictureUrl));
            }
        });
    }

    /**
     * Re-reads the first SupportAgent, stores it in user, and throws if none exists. Coil loads
     * the picture only when the URL is non-blank, so a blank URL leaves whatever image the view
     * already shows. Names are set in every case.
     */
    private final void bindProfile() {
        Realm realmForUser = this.realm;
        Intrinsics.checkNotNullExpressionValue(realmForUser, "realm");
        RealmQuery userQuery = realmForUser.where(SupportAgent.class);
        Intrinsics.checkExpressionValueIsNotNull(userQuery, "this.where(T::class.java)");
        SupportAgent supportAgent = (SupportAgent) userQuery.findFirst();
        this.user = supportAgent;
        Intrinsics.checkNotNull(supportAgent);
        if (!StringsKt.isBlank(supportAgent.getProfilePictureUrl())) {
            ImageView profilePicture = getViews().getProfilePicture();
            String profilePictureUrl = supportAgent.getProfilePictureUrl();
            Context context = profilePicture.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
            ImageLoader loader = Coil.imageLoader(context);
            Context requestContext = profilePicture.getContext();
            Intrinsics.checkNotNullExpressionValue(requestContext, "context");
            // enqueue starts an asynchronous load of the URL into the ImageView through the
            // context's shared ImageLoader.
            loader.enqueue(new ImageRequest.Builder(requestContext).data(profilePictureUrl).target(profilePicture).build());
        }
        getViews().getUserFirstName().setText(supportAgent.getFirstName());
        getViews().getUserSurname().setText(supportAgent.getSurname());
    }

    /**
     * Serves as this screen's setup step: profile binding, click wiring, list-or-loader choice and
     * request construction all happen here. If it is called again, the adapter is replaced,
     * listeners are re-set and both requests are constructed anew.
     */
    @Override
    public void attachInsetsListener() {
        super.attachInsetsListener();
        bindProfile();
        bindClickListeners();
        if (this.informationScreens != null) {
            setupAdapter();
        } else {
            getViews().getLoaderView().fadeIn(true);
        }
        // Wraps the private informationRequestOnSuccess as a Function0 bound to this screen. The
        // call goes through the static access$ bridge because the target is private.
        final class InformationSuccessRef extends FunctionReference implements Function0 {
            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                ProfileScreen.access$informationRequestOnSuccess((ProfileScreen) receiver);
            }

            public InformationSuccessRef(ProfileScreen profileScreen) {
                super(0, profileScreen, ProfileScreen.class, "informationRequestOnSuccess", "informationRequestOnSuccess()V", 0);
            }
        }

        // Same wrapping for informationRequestOnFailure, used as the request's error callback.
        final class InformationFailureRef extends FunctionReference implements Function0 {
            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                ProfileScreen.access$informationRequestOnFailure((ProfileScreen) receiver);
            }

            public InformationFailureRef(ProfileScreen profileScreen) {
                super(0, profileScreen, ProfileScreen.class, "informationRequestOnFailure", "informationRequestOnFailure()V", 0);
            }
        }
        GetInformationRequest informationRequest = new GetInformationRequest(new InformationSuccessRef(this), new InformationFailureRef(this));
        this.informationRequest = informationRequest;

        SupportAgent supportAgent = this.user;
        Intrinsics.checkNotNull(supportAgent);
        // The member request needs the agent's id, so a missing SupportAgent row throws here,
        // before either request has been stored.
        int id = supportAgent.getId();

        // Function0 wrappers for the member request's success and failure callbacks, built the
        // same way as the information ones above.
        final class MemberSuccessRef extends FunctionReference implements Function0 {
            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                ProfileScreen.access$onGetMemberRequestSuccess((ProfileScreen) receiver);
            }

            public MemberSuccessRef(ProfileScreen profileScreen) {
                super(0, profileScreen, ProfileScreen.class, "onGetMemberRequestSuccess", "onGetMemberRequestSuccess()V", 0);
            }
        }

        final class MemberFailureRef extends FunctionReference implements Function0 {
            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                ProfileScreen.access$onGetMemberRequestFailure((ProfileScreen) receiver);
            }

            public MemberFailureRef(ProfileScreen profileScreen) {
                super(0, profileScreen, ProfileScreen.class, "onGetMemberRequestFailure", "onGetMemberRequestFailure()V", 0);
            }
        }
        GetMemberRequest memberRequest = new GetMemberRequest(id, new MemberSuccessRef(this), new MemberFailureRef(this));
        this.memberRequest = memberRequest;
    }

    @Override
    public void onActivated() {
        super.onActivated();
        Window window = getActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        // Reapplied on every activation, with false passed to setLightStatusBar, because another
        // screen may have changed the status bar style while this one was covered.
        WindowExtensionsKt.setLightStatusBar(window, false);
        // Rebinds from Realm on each activation, which picks up agent changes stored while this
        // screen was not shown.
        bindProfile();
    }

    @Override
    public ScreenContainer createContainer() {
        return getViews();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        BaseRequest information = this.informationRequest;
        BaseRequest.RequestState informationState = information == null ? null : information.getState();
        BaseRequest.RequestState done = BaseRequest.RequestState.DONE;
        // A missing request gives a null state, which differs from DONE, so the inner null check
        // is what skips the cancel call. Finished requests are not cancelled.
        if (informationState != done) {
            BaseRequest informationToCancel = this.informationRequest;
            if (informationToCancel != null) {
                informationToCancel.cancel();
            }
        }
        BaseRequest member = this.memberRequest;
        if ((member != null ? member.getState() : null) != done) {
            BaseRequest memberToCancel = this.memberRequest;
            if (memberToCancel != null) {
                memberToCancel.cancel();
            }
        }
        // Closed after the requests are cancelled. Any later use of user or informationScreens
        // would touch objects from a closed Realm.
        this.realm.close();
    }
}
