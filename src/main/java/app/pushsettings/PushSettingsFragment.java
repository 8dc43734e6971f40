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

/**
 * Lets the user switch five push categories. The toggles start from local preferences. On save,
 * the current states go to the server and are written locally only once the request succeeds.
 */
public final class PushSettingsFragment extends BaseScreen {
    private BaseRequest saveRequest;
    /**
     * ScreenFactory builds the view from getContext(), so getScreen must not run before the
     * fragment has a context.
     */
    private final Lazy screen;

    public PushSettingsFragment() {
        final class ScreenFactory extends Lambda<PushSettingsView> implements kotlin.jvm.functions.Function0<PushSettingsView> {
            ScreenFactory() {
                super(0);
            }

            @Override
            public final PushSettingsView invoke() {
                return new PushSettingsView(PushSettingsFragment.this.getContext());
            }
        }
        this.screen = LazyKt.lazy(new ScreenFactory());
    }

    private final RequestBody buildRequest() {
        // Sends the live switch states, not the stored ones, under the keys general, support,
        // news, events and competitions.
        return OkHttpExtensionsKt.toRequestBody(JsonExtensionsKt.jsonOf(TuplesKt.to("general", getScreen().getGeneral().getToggleSwitch().getSwitchState()), TuplesKt.to("support", getScreen().getSupport().getToggleSwitch().getSwitchState()), TuplesKt.to("news", getScreen().getNews().getToggleSwitch().getSwitchState()), TuplesKt.to("events", getScreen().getEvents().getToggleSwitch().getSwitchState()), TuplesKt.to("competitions", getScreen().getCompetitions().getToggleSwitch().getSwitchState())));
    }

    private final PushSettingsView getScreen() {
        return (PushSettingsView) this.screen.getValue();
    }

    private final void onPostPushPreferenceFailure() {
        // Re-enables saving after a failed request. Local preferences keep their previous values.
        getScreen().getSaveButton().setEnabled(true);
        getScreen().getSaveButton().getLoaderView().fadeOut(false);
    }

    private final void onPostPushPreferenceSuccess() {
        // Local values are written only here, after the server has accepted them. Without a parent
        // host, the screen stays open after saving.
        savePreferences();
        PreferencesKt.setPushPreferenceSet(PreferencesKt.getDefaultPreferences(getContext()), true);
        getScreen().getSaveButton().setEnabled(true);
        getScreen().getSaveButton().getLoaderView().fadeOut(false);
        StackHostFragment parentHost = getParentHost();
        if (parentHost == null) {
            return;
        }
        parentHost.popScreen();
    }

    public static final void access$onPostPushPreferenceFailure(PushSettingsFragment pushSettingsFragment) {
        pushSettingsFragment.onPostPushPreferenceFailure();
    }

    public static final void access$onPostPushPreferenceSuccess(PushSettingsFragment pushSettingsFragment) {
        pushSettingsFragment.onPostPushPreferenceSuccess();
    }

    private final void savePreferences() {
        PreferencesKt.setPushGeneral(PreferencesKt.getDefaultPreferences(getContext()), getScreen().getGeneral().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushSupport(PreferencesKt.getDefaultPreferences(getContext()), getScreen().getSupport().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushNews(PreferencesKt.getDefaultPreferences(getContext()), getScreen().getNews().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushEvents(PreferencesKt.getDefaultPreferences(getContext()), getScreen().getEvents().getToggleSwitch().getSwitchState());
        PreferencesKt.setPushCompetitions(PreferencesKt.getDefaultPreferences(getContext()), getScreen().getCompetitions().getToggleSwitch().getSwitchState());
    }

    private final void loadPreferences() {
        getScreen().getGeneral().getToggleSwitch().setSwitchState(PreferencesKt.getPushGeneral(PreferencesKt.getDefaultPreferences(getContext())));
        getScreen().getSupport().getToggleSwitch().setSwitchState(PreferencesKt.getPushSupport(PreferencesKt.getDefaultPreferences(getContext())));
        getScreen().getNews().getToggleSwitch().setSwitchState(PreferencesKt.getPushNews(PreferencesKt.getDefaultPreferences(getContext())));
        getScreen().getEvents().getToggleSwitch().setSwitchState(PreferencesKt.getPushEvents(PreferencesKt.getDefaultPreferences(getContext())));
        getScreen().getCompetitions().getToggleSwitch().setSwitchState(PreferencesKt.getPushCompetitions(PreferencesKt.getDefaultPreferences(getContext())));
    }

    private final void bindSaveButton() {
        final PushSettingsFragment pushSettingsFragment = this;
        getScreen().getSaveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PushSettingsFragment.bindSaveButton$lambda$0(pushSettingsFragment, view);
            }
        });
    }

    private static final void bindSaveButton$lambda$0(PushSettingsFragment pushSettingsFragment, View view) {
        Intrinsics.checkNotNullParameter(pushSettingsFragment, "this$0");
        // The button stays disabled until a callback runs, so repeated taps cannot start a second
        // request while one is pending.
        pushSettingsFragment.getScreen().getSaveButton().setEnabled(false);
        pushSettingsFragment.getScreen().getSaveButton().getLoaderView().fadeIn(false);
        RequestBody requestBody = pushSettingsFragment.buildRequest();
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
        // Kept so that onDestroyed can cancel a request still in flight.
        pushSettingsFragment.saveRequest = new PreferenceSaveRequest(requestBody, new SuccessCallback(pushSettingsFragment), new FailureCallback(pushSettingsFragment));
    }

    @Override
    public void attachInsetsListener() {
        super.attachInsetsListener();
        // The switches are filled from preferences before the click handler is attached.
        loadPreferences();
        bindSaveButton();
    }

    @Override
    public void onActivated() {
        super.onActivated();
        // A light status bar goes with the extraLightGreen status bar color that the view sets.
        Window window = getActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        WindowExtensionsKt.setLightStatusBar(window, true);
    }

    @Override
    public void onBackgrounded() {
        super.onBackgrounded();
        // Clears the first-login flag whenever the screen goes to the background, whether or not
        // anything was saved.
        PreferencesKt.setFirstLogin(PreferencesKt.getDefaultPreferences(getContext()), false);
    }

    @Override
    public ScreenContainer createContainer() {
        return getScreen();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // Cancel the save request unless it has already finished.
        BaseRequest baseRequest = this.saveRequest;
        // A null request also differs from DONE, so the null check below is what skips cancelling
        // when save was never pressed.
        if ((baseRequest == null ? null : baseRequest.getState()) != BaseRequest.RequestState.DONE) {
            BaseRequest baseRequest2 = this.saveRequest;
            if (baseRequest2 == null) {
                return;
            }
            baseRequest2.cancel();
        }
    }
}
