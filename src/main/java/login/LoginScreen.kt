/*
 * Shows the login form and drives the login flow. A click disables the button, shows its loader
 * and creates a LoginRequest. On success, a first login also sends push preferences through
 * PreferenceSaveRequest before the main screen is marked logged in. The latest request is held in
 * loginRequest so onDestroyed can cancel it if still running, and each terminal path re-enables
 * the button. attachInsetsListener wires the listeners and the two inline text links, whose spans
 * report clicks to onSpannableClicked.
 */
package login

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.contact.ContactFormScreen
import app.ext.IntentsKt.createViewIntent
import app.ext.ResourcesKt.getColorValue
import app.ext.PreferencesKt.getDefaultPreferences
import app.ext.PreferencesKt.getFirstLogin
import app.ext.ResourcesKt.getFontTypeface
import app.ext.ResourcesKt.getStringRes
import app.ext.hideKeyboard
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.showErrorDialog
import app.ext.toRequestBody
import app.htmltext.TypefaceSpan
import app.nav.MainScreen
import app.networking.ApiConfig
import app.networking.BaseRequest
import app.onboarding.OnboardingFragment
import app.pushsettings.PreferenceSaveRequest
import app.screen.ScreenContainer
import okhttp3.RequestBody
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen

class LoginScreen : BaseScreen() {

    private val bindings: LoginLayout by lazy { LoginLayout(context) }

    /**
     * Holds whichever request was started last, the login or the follow-up preference save, so
     * destruction cancels the one in flight.
     */
    private var loginRequest: BaseRequest? = null

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // setupLinks builds on each text view's current text, so running it again on the same
        // views would append the link a second time.
        setupLinks()

        setupLoginButton()
        setupResetLink()
        setupFocusListener()

        bindings.passwordEditText.transformationMethod = PasswordTransformationMethod()
    }

    override fun createContainer(): ScreenContainer {
        return bindings
    }

    override fun onDestroyed() {
        super.onDestroyed()

        val request = loginRequest
        // With no request yet, request?.state is null, which is not DONE, and request?.cancel() is
        // then a no-op.
        if (request?.state != BaseRequest.RequestState.DONE) {
            request?.cancel()
        }
    }

    private fun setupFocusListener() {
        bindings.container.setOnFocusChangeListener(::onEmailFocusChanged)
    }

    /**
     * Attached to the container, not the email field: when the container takes focus the keyboard
     * is hidden.
     */
    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            context.hideKeyboard(activity)
        }
    }

    private fun setupLinks() {
        val onboardingScreen = OnboardingFragment()
        val contactScreen = ContactFormScreen()

        val onboardingSpan = ScreenLinkSpan(
            onboardingScreen,
            ::onSpannableClicked
        )

        val contactSpan = ScreenLinkSpan(
            contactScreen,
            ::onSpannableClicked
        )

        styleLink(
            onboardingSpan,
            bindings.warningText,
            getStringRes(context, R.string.login_onboarding_link),
            getColorValue(context, R.color.orange),
            getFontTypeface(context, R.font.lora_regular)
        )

        styleLink(
            contactSpan,
            bindings.contactText,
            getStringRes(context, R.string.login_contact_link),
            getColorValue(context, R.color.orange),
            getFontTypeface(context, R.font.poppins_semi_bold)
        )
    }

    /**
     * The screen instances built in setupLinks only select the branch by type; the onboarding
     * branch pushes a fresh OnboardingFragment rather than reusing the stored one.
     */
    private fun onSpannableClicked(screen: BaseScreen) {
        when (screen) {
            is ContactFormScreen -> {
                val mainScreen = getMainScreen()
                mainScreen?.showTab(2)
            }
            is OnboardingFragment -> {
                val mainScreen = getMainScreen()
                val stackHost = mainScreen?.parentHost
                stackHost?.pushScreen(OnboardingFragment())
            }
        }
    }

    private fun loginOnSuccess() {
        val defaultPreferences = getDefaultPreferences(context)
        val isFirstLogin = getFirstLogin(defaultPreferences)

        // On a first login the button stays disabled; the preference save callbacks, not this
        // method, finish the flow.
        if (isFirstLogin) {
            val preferencesBody = buildPushPreferences()

            // All five push topics are sent as enabled.
            loginRequest = PreferenceSaveRequest(
                preferencesBody,
                ::onPostPushPreferenceSuccess,
                ::onPostPushPreferenceFailure
            )
        } else {
            val mainScreen = getMainScreen()
            mainScreen?.setLoggedIn(true)

            bindings.loginButton.isEnabled = true
            bindings.loginButton.loaderView.fadeOut(false)
        }
    }

    private fun loginOnFailure() {
        bindings.loginButton.isEnabled = true
        bindings.loginButton.loaderView.fadeOut(false)

        showErrorDialog(context, getStringRes(context, R.string.login_wrong_email_password_combo))
    }

    private fun onLoginClick(view: View) {
        context.hideKeyboard(activity)

        // Disabling the button before creating the request prevents a second tap from starting a
        // parallel login.
        bindings.loginButton.isEnabled = false
        bindings.loginButton.loaderView.fadeIn(false)

        // Only the email is trimmed; the password is sent exactly as typed.
        val emailText = bindings.emailEditText.text.toString().trim()
        val passwordText = bindings.passwordEditText.text.toString()

        loginRequest = LoginRequest(emailText, passwordText, ::loginOnSuccess, ::loginOnFailure)
    }

    private fun onResetClick(view: View) {
        val appConfig = ApiConfig.instance

        // The base URL must be at least four characters long, or removeRange throws. For example,
        // a base of length 24 becomes removeRange(20, 24), keeping the first 20 characters before
        // "Security/lostpassword" is appended.
        val length = appConfig.baseUrl().length
        val url = appConfig.baseUrl()
        // Drop the last four characters of the base URL
        val baseUrl = url.removeRange(length - 4, length)
        val requestUrl = baseUrl + "Security/lostpassword"

        val intent = createViewIntent(requestUrl)
        context.startActivity(intent)
    }

    private fun setupLoginButton() {
        bindings.loginButton.setOnClickListener(::onLoginClick)
    }

    private fun setupResetLink() {
        bindings.resetPasswordLink.setOnClickListener(::onResetClick)
    }

    private fun getMainScreen(): MainScreen? {
        // Null when this screen's host is not a MainScreen, in which case the navigation and
        // login-state calls are skipped.
        return parentHost?.parent as? MainScreen
    }

    private fun onPostPushPreferenceSuccess() {
        val mainScreen = getMainScreen()
        mainScreen?.setLoggedIn(true)

        bindings.loginButton.isEnabled = true
        bindings.loginButton.loaderView.fadeOut(false)
    }

    private fun onPostPushPreferenceFailure() {
        bindings.loginButton.isEnabled = true
        bindings.loginButton.loaderView.fadeOut(false)

        showErrorDialog(context, getStringRes(context, R.string.login_something_went_wrong))
    }

    private fun buildPushPreferences(): RequestBody {
        return jsonOf(
            Pair("general", true),
            Pair("support", true),
            Pair("news", true),
            Pair("events", true),
            Pair("competitions", true),
        ).toRequestBody()
    }

    /**
     * Appends a space and the link text to the view's existing text and applies the click,
     * typeface and colour spans to the link text only.
     */
    private fun styleLink(
        screenLinkSpan: ScreenLinkSpan,
        textView: TextView,
        text: String,
        color: Int,
        typeface: Typeface
    ) {
        val textBuilder = SpannableStringBuilder()
        textBuilder.append(textView.text.toString() + " " + text)

        // A full stop is appended unless the link text already has punctuation
        val punctuations = arrayOf(".", "?", "!", ",")
        var containsPunctuation = false
        punctuations.forEach {
            // Any of these characters anywhere in the link text counts, not only at its end.
            if (text.contains(it)) {
                containsPunctuation = true
            }
        }

        // Example: existing "Need help?" (10) plus " " plus "Contact us" (10) gives length 21, and
        // the appended "." makes 22. dotOffset is 11, so start = 11 and end = 21, covering
        // "Contact us" and leaving the dot unstyled.
        val dotOffset = if (containsPunctuation) text.length else text.length + 1

        if (!containsPunctuation) {
            textBuilder.append(".")
        }

        val start = textBuilder.length - dotOffset
        // With punctuation nothing was appended, so the span runs to the end and includes the link
        // text's own punctuation.
        val end = textBuilder.length - if (containsPunctuation) 0 else 1

        val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        textBuilder.setSpan(screenLinkSpan, start, end, flags)
        textBuilder.setSpan(TypefaceSpan(typeface), start, end, flags)
        textBuilder.setSpan(ForegroundColorSpan(color), start, end, flags)

        // LinkMovementMethod is what makes the ClickableSpan receive taps.
        textView.movementMethod = LinkMovementMethod()

        // Transparent highlight hides the default background flash on a tapped link.
        textView.highlightColor = Color.TRANSPARENT
        textView.text = textBuilder
    }

    /**
     * Carries a target screen and passes it to the click handler, so one handler serves both
     * links.
     */
    class ScreenLinkSpan(
        private val screen: BaseScreen,
        private val onClick: (BaseScreen) -> Unit
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            onClick.invoke(screen)
        }
    }

}
