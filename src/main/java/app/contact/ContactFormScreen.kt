package app.contact

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import app.ext.IntentsKt.createDialIntent
import app.ext.IntentsKt.createEmailIntent
import app.ext.IntentsKt.createViewIntent
import app.ext.getStringRes
import app.ext.hideKeyboard
import app.ext.ValidationKt.isValidEmail
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.showErrorDialog
import app.htmltext.HtmlRenderer
import app.model.Venue
import app.networking.BaseRequest
import io.realm.Realm
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen
import org.json.JSONObject

/**
 * Screen which shows the contact info and allows to submit a contact form.
 */
class ContactFormScreen : BaseScreen() {
    /**
     * Lazy instance of this Screen's view with data bindings.
     */
    private val screenView: ContactFormLayout by lazy { ContactFormLayout(getContext()) }
    /**
     * Instance of Realm connection.
     */
    private val realm: Realm = Realm.getDefaultInstance()
    /**
     * Contact instance
     */
    private var contact: Venue? =  realm.where(Venue::class.java).findFirst()

    /**
     * List of Form Fields which are required to send a message
     */
    private lateinit var formFieldsList: List<EditText>

    /**
     * Current request which is handling data for this screen.
     */
    private var request: BaseRequest? = null

    /**
     * A fetch that the post replaced in request while it still ran; onDestroyed cancels it too.
     */
    private var replacedRequest: BaseRequest? = null

    private val isFormValid: Boolean
        get() {
            // Any one blank field makes the form invalid. Whitespace-only text counts as blank.
            // formFieldsList is lateinit, so collectFormFields must run before this is read.
            formFieldsList.indices.forEach { i ->
                if (formFieldsList[i].text.toString().isBlank()) {
                    return false
                }
            }
            return true
        }

    /**
     * Resets the subject spinner to its first option.
     */
    private fun clearForm() {
        screenView.nameEditText.editText.text.clear()
        screenView.emailEditText.editText.text.clear()
        screenView.phoneEditText.editText.text.clear()
        screenView.messageEditText.editText.text.clear()
        screenView.dropdown .setSelection(0)
    }

    override fun createContainer(): ContactFormLayout {
        return screenView
    }

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // A venue already stored locally is shown at once. The loader appears only when nothing is
        // cached. The fetch below runs either way to refresh the data.
        if (contact != null) {
            bindContact()
        } else {
            screenView.loaderView.fadeIn(true)
        }

        collectFormFields()

        bindFocusListener()

        // ContactRequest starts executing in its own init block, so constructing it here starts
        // the fetch.
        request = ContactRequest(
            onSuccess = ::contactRequestOnSuccess,
            onFailure = ::contactRequestOnFailure
        )
    }

    private fun contactRequestOnSuccess() {
        // Reads again the venue that the request has just committed to the database.
        contact = realm.where(Venue::class.java).findFirst()
        screenView.loaderView.fadeOut(false)

        bindContact()
    }

    private fun contactRequestOnFailure() {
        // When cached data is already on screen, a failed refresh is silent. The dialog appears
        // only when there is nothing to show.
        if (contact == null) {
            getContext().showErrorDialog(request = request)
        }
    }

    /**
     * Triggers keyboard hiding when tapping outside of form fields.
     */
    private fun bindFocusListener() {
        screenView.container.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                getContext().hideKeyboard(getActivity())
            }
        }
    }

    /**
     *  Binds contact fetched from endpoint
     */
    private fun bindContact() {
        val htmlRenderer = HtmlRenderer(getContext())
        screenView.header.setTitle(contact!!.titleText)

        screenView.description.text = htmlRenderer.fromHtml(contact!!.descriptionText)
        screenView.address.text = contact!!.addressText

        // Bind subjects as spinner options
        val subjectList = contact!!.subjectList
        val itemList = subjectList.map { subject ->
            subject.titleValue
        }

        screenView.dropdown.adapter = ArrayAdapter(getContext(),
                R.layout.support_simple_spinner_dropdown_item, itemList)

        screenView.contentContainer.visibility = View.VISIBLE

        bindLocationLink()
        bindSendButton()
        bindSocialLinks()
    }

    private fun collectFormFields() {
        formFieldsList = listOf(
                screenView.nameEditText.editText,
                screenView.emailEditText.editText,
                screenView.phoneEditText.editText,
                screenView.messageEditText.editText)
    }

    /**
     * Sets a direct link to Google Maps application with directions to the venue from user's current
     * location.
     */
    private fun bindLocationLink() {
        // Send link to location to the Google Maps application
        screenView.locationLink.setOnClickListener {
            val gmmIntentUri = Uri.parse("google.navigation:q=0.000000,0.000000")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            getContext().startActivity(mapIntent)
        }
    }

    /**
     * Binds "send" button. Handles pressing the button with validation of form fields and data
     * retrieval.
     */
    private fun bindSendButton() {
        // Send mail button
        screenView.sendButton.setOnClickListener {

            getContext().hideKeyboard(getActivity())

            // A send needs all four fields non-blank and a valid email after trimming.
            if (isFormValid && isValidEmail(screenView.emailEditText.editText.text.toString().trim())) {

                screenView.sendButton.loaderView.fadeIn(false)

                // Keeps a second post from starting while one is pending. Both the success and
                // failure handlers re-enable the button.
                screenView.sendButton.isEnabled = false

                // Values are trimmed. The subject is the spinner's selected entry, which is one of
                // the subject titles bound in bindContact.
                val postObj: JSONObject = jsonOf(
                        "name" to screenView.nameEditText.editText.text.trim(),
                        "email" to screenView.emailEditText.editText.text.trim(),
                        "phone" to screenView.phoneEditText.editText.text.trim(),
                        "subject" to screenView.dropdown.selectedItem,
                        "message" to screenView.messageEditText.editText.text.trim()
                )

                // The post request replaces the fetch request in this field. From here on,
                // onDestroyed cancels the post and the failure dialog receives it.
                if (request?.state != BaseRequest.RequestState.DONE) replacedRequest = request
                request = ContactPostRequest(
                        jsonObject = postObj,
                        onSuccess = ::postContactRequestSuccess,
                        onFailure = ::postContactRequestFailure
                )

                // Skips the error dialog below.
                return@setOnClickListener

            }

            // Blank fields are checked first, so the invalid-email message appears only when every
            // field is filled.
            getContext().showErrorDialog(when {
                !isFormValid -> getContext().getStringRes(R.string.contact_form_message_not_sent)
                !isValidEmail(screenView.emailEditText.editText.text.toString().trim()) -> getContext().getStringRes(R.string.invalid_email)
                else -> getContext().getStringRes(R.string.contact_form_message_not_sent)})
        }
    }

    /**
     * Executed when the contact form was posted successfully.
     */
    private fun postContactRequestSuccess() {
        // The form is cleared only on success, so after a failure the user can resend what they
        // typed.
        clearForm()

        screenView.sendButton.loaderView.fadeOut(false)
        screenView.sendButton.isEnabled = true

        getContext().showErrorDialog(message = getContext().getStringRes(R.string.contact_form_message_received))

    }

    /**
     * Executed when posting the contact form failed.
     */
    private fun postContactRequestFailure() {
        screenView.sendButton.loaderView.fadeOut(false)
        screenView.sendButton.isEnabled = true

        getContext().showErrorDialog(request = request)
    }

    /**
     * Binds social network links to the application. Clicking those buttons will open selected
     * social media platform if available on the device.
     */
    private fun bindSocialLinks() {
        // Instagram
        screenView.socialsInstagram.setOnClickListener {
            getContext().startActivity(createViewIntent("https://instagram.com/examplevenue"))
        }
        // Facebook
        screenView.socialsFacebook.setOnClickListener {
            getContext().startActivity(createViewIntent("https://facebook.com/examplevenue"))
        }
        // Twitter
        screenView.socialsTwitter.setOnClickListener {
            getContext().startActivity(createViewIntent("https://twitter.com/#!/examplevenue"))
        }
        // LinkedIn
        screenView.socialsLinkedIn.setOnClickListener {
            getContext().startActivity(createViewIntent("https://www.linkedin.com/company/example-venue/"))
        }
        // Phone
        screenView.socialsPhone.setOnClickListener {
            getContext().startActivity(createDialIntent(contact!!.phoneText))
        }
        // E-Mail
        screenView.socialsEmail.setOnClickListener {
            getContext().startActivity(createEmailIntent(contact!!.emailText, "", ""))
        }
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Only a request that has not reached DONE is cancelled. The Realm opened when the screen
        // was constructed is closed last.
        if (request?.state != BaseRequest.RequestState.DONE) {
            request?.cancel()
        }
        replacedRequest?.cancel()
        realm.close()
    }
}
