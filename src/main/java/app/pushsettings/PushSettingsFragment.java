/*
 * Shows five push-notification toggles, fills them from stored preferences and hands their states
 * to a save request when Save is tapped. Once the insets listener is attached, loadPreferences
 * sets each toggle and bindSaveButton wires the click. A click disables the button, shows its
 * loader, builds a JSON body from the five switches and stores a PreferenceSaveRequest, with
 * success and failure callbacks, in saveRequest. On success the switch states are written to
 * preferences, the push-preference-set flag is raised, the button is restored and the screen is
 * popped from its host. On failure only the button is restored. onDestroyed cancels a save that
 * has not reached DONE.
 */
package app.pushsettings;

import android.view.View;
import android.view.Window;

import app.screen.ScreenContainer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.TuplesKt;

import app.navigation.StackHostFragment;

import app.ext.JsonExtensionsKt;
import app.ext.OkHttpExtensionsKt;
import app.ext.PreferencesKt;
import app.ext.WindowExtensionsKt;

import app.networking.BaseRequest;

import okhttp3.RequestBody;

import nl.selvalia.dorus.screens.base.BaseScreen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PushSettingsFragment extends BaseScreen {
    /**
     * Null until Save is first tapped. Each tap replaces it, so only the latest request can be
     * cancelled in onDestroyed.
     */
    private BaseRequest saveRequest;
    /**
     * ScreenFactory builds the view from getContext(), so getScreenView must not run before the
     * fragment has a context.
     */
    private final Lazy screenView;

    /**
     * The constructor only sets up the lazy value; the view itself is built on the first
     * getScreenView call.
     */
    public PushSettingsFragment() {
        final class ScreenFactory extends Lambda<PushSettingsView> implements kotlin.jvm.functions.Function0<PushSettingsView> {
            ScreenFactory() {
                super(0);
            }

            @Override
            public final PushSettingsView invoke() {
                // getContext is read when the lazy value is first requested, not when the fragment
                // is constructed.
                return new PushSettingsView(PushSettingsFragment.this.getContext());
            }
        }
        this.screenView = LazyKt.lazy(new ScreenFactory());
    }

    private final RequestBody buildRequest() {
        // Keys appear in toggle order: general, support, news, events, competitions. Each value is
        // that toggle's switch state at the moment of the call.
        return OkHttpExtensionsKt.toRequestBody(JsonExtensionsKt.jsonOf(TuplesKt.to("general", getScreenView().getGeneral().getToggleSwitch().getSwitchState()), TuplesKt.to("support", getScreenView().getSupport().getToggleSwitch().getSwitchState()), TuplesKt.to("news", getScreenView().getNews().getToggleSwitch().getSwitchState()), TuplesKt.to("events", getScreenView().getEvents().getToggleSwitch().getSwitchState()), TuplesKt.to("competitions", getScreenView().getCompetitions().getToggleSwitch().getSwitchState())));
    }

    private final PushSettingsView getScreenView() {
        return (PushSettingsView) this.screenView.getValue();
    }

    /**
     * Re-enables the button and hides the loader so the user can try again. Preferences are left
     * untouched and the screen stays open.
     */
    private final void onPostPushPreferenceFailure() {
        getScreenView().getSaveButton().setEnabled(true);
        getScreenView().getSaveButton().getLoaderView().fadeOut(false);
    }

    private final void onPostPushPreferenceSuccess() {
        // The local preferences are written only after a success, from the switch states as they
        // are at callback time.
        savePreferences();
        PreferencesKt.setPushPreferenceSet(PreferencesKt.getDefaultPreferences(getContext()), true);
        getScreenView().getSaveButton().setEnabled(true);
        getScreenView().getSaveButton().getLoaderView().fadeOut(false);
        StackHostFragment parentHost = getParentHost();
        // Without a host the screen stays open, but preferences and the button are already
        // updated.
        if (parentHost == null) {
            return;
        }
        parentHost.popScreen();
    }

    /**
     * Static bridge that lets the FailureCallback class reach the private failure handler.
     */
    public static final void access$onPostPushPreferenceFailure(PushSettingsFragment pushSettingsFragment) {
        pushSettingsFragment.onPostPushPreferenceFailure();
    }

    /**
     * Static bridge that lets the SuccessCallback class reach the private success handler.
     */
    public static final void access$onPostPushPreferenceSuccess(PushSettingsFragment pushSettingsFragment) {
        pushSettingsFragment.onPostPushPreferenceSuccess();
    }

    /**
     * Each toggle has its own preference setter, and loadPreferences reads the same five keys
     * back.
     */
    private final void savePreferences() {
        PreferencesKt.setPushGeneral(PreferencesKt.getDefaultPreferences(getContext()), getScreenView().getGeneral().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushSupport(PreferencesKt.getDefaultPreferences(getContext()), getScreenView().getSupport().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushNews(PreferencesKt.getDefaultPreferences(getContext()), getScreenView().getNews().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushEvents(PreferencesKt.getDefaultPreferences(getContext()), getScreenView().getEvents().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushCompetitions(PreferencesKt.getDefaultPreferences(getContext()), getScreenView().getCompetitions().getToggleSwitch().getSwitchState());
    }

    /**
     * Mirror of savePreferences. It must run after the view exists, and getScreenView creates the
     * view on demand.
     */
    private final void loadPreferences() {
        getScreenView().getGeneral().getToggleSwitch().setSwitchState(PreferencesKt.getPushGeneral(PreferencesKt.getDefaultPreferences(getContext())));
        getScreenView().getSupport().getToggleSwitch().setSwitchState(PreferencesKt.getPushSupport(PreferencesKt.getDefaultPreferences(getContext())));
        getScreenView().getNews().getToggleSwitch().setSwitchState(PreferencesKt.getPushNews(PreferencesKt.getDefaultPreferences(getContext())));
        getScreenView().getEvents().getToggleSwitch().setSwitchState(PreferencesKt.getPushEvents(PreferencesKt.getDefaultPreferences(getContext())));
        getScreenView().getCompetitions().getToggleSwitch().setSwitchState(PreferencesKt.getPushCompetitions(PreferencesKt.getDefaultPreferences(getContext())));
    }

    private final void bindSaveButton() {
        final PushSettingsFragment pushSettingsFragment = this;
        // The listener captures the fragment and forwards each click to the static lambda body.
        getScreenView().getSaveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PushSettingsFragment.bindSaveButton$lambda$0(pushSettingsFragment, view);
            }
        });
    }

    private static final void bindSaveButton$lambda$0(PushSettingsFragment pushSettingsFragment, View view) {
        Intrinsics.checkNotNullParameter(pushSettingsFragment, "this$0");
        // The button stays disabled while the request is pending, and both callbacks enable it
        // again.
        pushSettingsFragment.getScreenView().getSaveButton().setEnabled(false);
        pushSettingsFragment.getScreenView().getSaveButton().getLoaderView().fadeIn(false);
        // The body is built before the callbacks, from the switch states at tap time.
        RequestBody requestBody = pushSettingsFragment.buildRequest();
        // Function reference bound to the fragment as receiver. Invoking it calls
        // onPostPushPreferenceSuccess through the static bridge and returns Unit.
        final class SuccessCallback extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            SuccessCallback(PushSettingsFragment pushSettingsFragment) {
                super(0, pushSettingsFragment, PushSettingsFragment.class, "onPostPushPreferenceSuccess", "onPostPushPreferenceSuccess()V", 0);
            }

            @Override
            public Object invoke() {
                invokeSuccess();
                return Unit.INSTANCE;
            }

            public final void invokeSuccess() {
                PushSettingsFragment.access$onPostPushPreferenceSuccess((PushSettingsFragment) this.receiver);
            }
        }
        // Same shape as SuccessCallback, but it routes to onPostPushPreferenceFailure.
        final class FailureCallback extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            FailureCallback(PushSettingsFragment pushSettingsFragment) {
                super(0, pushSettingsFragment, PushSettingsFragment.class, "onPostPushPreferenceFailure", "onPostPushPreferenceFailure()V", 0);
            }

            @Override
            public Object invoke() {
                invokeFailure();
                return Unit.INSTANCE;
            }

            public final void invokeFailure() {
                PushSettingsFragment.access$onPostPushPreferenceFailure((PushSettingsFragment) this.receiver);
            }
        }
        // Overwrites any earlier request reference without cancelling the earlier request.
        pushSettingsFragment.saveRequest = new PreferenceSaveRequest(requestBody, new SuccessCallback(pushSettingsFragment), new FailureCallback(pushSettingsFragment));
    }

    @Override
    public void attachInsetsListener() {
        super.attachInsetsListener();
        // Toggles are filled from preferences before the Save click is wired, so the first body
        // built reflects stored values.
        loadPreferences();
        bindSaveButton();
    }

    @Override
    public void onActivated() {
        super.onActivated();
        // getActivity is dereferenced directly. checkNotNullExpressionValue throws if the window
        // is null.
        Window window = getActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        // A light status bar draws dark icons to suit the light background set by the view.
        WindowExtensionsKt.setLightStatusBar(window, true);
    }

    @Override
    public void onBackgrounded() {
        super.onBackgrounded();
        // Clears the first-login flag each time this screen goes to the background.
        PreferencesKt.setFirstLogin(PreferencesKt.getDefaultPreferences(getContext()), false);
    }

    @Override
    public ScreenContainer createContainer() {
        // Returning the lazy view here triggers its construction if nothing has read it yet.
        return getScreenView();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // Cancel the save request unless it has already finished.
        BaseRequest request = this.saveRequest;
        // A null request yields null, which differs from DONE, so the null check below then
        // returns without cancelling.
        if ((request == null ? null : request.getState()) != BaseRequest.RequestState.DONE) {
            BaseRequest requestToCancel = this.saveRequest;
            if (requestToCancel == null) {
                return;
            }
            requestToCancel.cancel();
        }
    }
}
