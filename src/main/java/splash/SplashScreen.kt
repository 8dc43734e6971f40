/*
 * Runs start-up as a chain of steps until a root screen replaces the splash. Each time, nextStep
 * finds the first unmet condition and starts the request for it, and that request's success
 * callback moves the chain on. Every request shares onRequestFailure, which hands the request
 * field to the error dialog, and onDestroyed cancels whatever that same field holds. Nothing
 * starts until attachInsetsListener fades in the loader and calls nextStep.
 */
package splash

import android.content.Context
import android.view.Gravity
import app.competition.result.LoaderView
import app.ext.PreferencesKt.getAppUserRegistered
import app.ext.PreferencesKt.getDefaultPreferences
import app.ext.PreferencesKt.getOnboardingCompleted
import app.ext.showErrorDialog
import app.ext.updateLayoutSize
import app.nav.MainScreen
import app.networking.BaseRequest
import app.onboarding.OnboardingFragment
import app.screen.Screen
import app.screen.ScreenContainer
import app.screen.TransitionDirection
import app.splash.request.GetOnboardingRequest
import app.splash.request.PostAppUserRequest
import nl.selvalia.dorus.screens.base.BaseScreen
import nl.selvalia.dorus.screens.base.BaseScreenLayout
import org.jetbrains.anko.UI
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import push.PushTokenRequest
import transition.FadeTransition

/**
 * The first screen. It registers this install as an app user when that has not happened yet, and
 * on the first start loads the onboarding pages; then it makes way for OnboardingFragment on the
 * first start and for MainScreen after that. A failed request shows the error dialog, whose retry
 * sends it again.
 */
class SplashScreen : BaseScreen() {

    private val splashView: SplashView by lazy { SplashView(context) }

    /**
     * Always holds the latest step's request, so the retry dialog and the cancel in onDestroyed
     * act on that one.
     */
    private var request: BaseRequest? = null

    override fun createContainer(): ScreenContainer {
        return splashView
    }

    override fun attachInsetsListener() {
        super.attachInsetsListener()
        splashView.loaderView.fadeIn(false)
        nextStep()
    }

    /**
     * The order matters: onboarding is never loaded for an install that is not registered, and
     * MainScreen is reached only when both flags are set.
     */
    private fun nextStep() {
        val preferences = getDefaultPreferences(context)
        if (!getAppUserRegistered(preferences)) {
            request = PostAppUserRequest(::onRegistered, ::onRequestFailure)
        } else if (!getOnboardingCompleted(preferences)) {
            request = GetOnboardingRequest(::onOnboardingLoaded, ::onRequestFailure)
        } else {
            showRoot(MainScreen())
        }
    }

    private fun onRegistered() {
        // The push token needs the app user, so it can go only now.
        PushTokenRequest()
        // Runs the checks again instead of going to onboarding directly, so a completed-onboarding
        // flag leads to MainScreen.
        nextStep()
    }

    private fun onOnboardingLoaded() {
        // There is no nextStep here, because OnboardingFragment replaces the splash as root.
        showRoot(OnboardingFragment())
    }

    private fun onRequestFailure() {
        showErrorDialog(context, null, request)
    }

    private fun showRoot(screen: Screen) {
        // With no parent host the safe calls do nothing, and the splash stays shown.
        parentHost?.overrideTransition(FadeTransition(), true)?.navigateToNewRoot(screen, TransitionDirection.FORWARD)
    }

    override fun onDestroyed() {
        super.onDestroyed()

        val request = request
        // A null request compares unequal to DONE, but the safe call then does nothing; only a
        // started request that has not finished is cancelled.
        if (request?.state != BaseRequest.RequestState.DONE) {
            request?.cancel()
        }
    }

    class SplashView(context: Context) : BaseScreenLayout(context) {

        lateinit var loaderView: LoaderView

        init {
            setupView(context.UI {
                frameLayout {
                    loaderView = ankoView({ LoaderView(it) }, theme = 0) { }.lparams(width = dip(60), height = dip(60)) {
                        gravity = Gravity.CENTER
                    }
                }.updateLayoutSize(matchParent, matchParent)
            }.view)
        }
    }
}
