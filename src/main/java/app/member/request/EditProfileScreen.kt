/*
 * Presents an editable profile form for a SupportAgent and submits the edited name, email, phone
 * and optional new picture as a JSON body through PatchMemberRequest. attachInsetsListener sets
 * things up in order: it registers the tracked fields, binds listeners, then fills the fields from
 * the user. Per-field text watchers and the pending picture data together decide whether the save
 * button is enabled. A picked image comes back through onActivityResult, is decoded and
 * Base64-encoded on an IO coroutine, and is held until the next save. onDestroyed cancels any
 * unfinished request and picture job and closes the Realm instance.
 */
package app.member.request

import app.web.OpenUrlAction
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.widget.EditText
import coil.load
import app.image.FileDecoder
import io.realm.Realm
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.nav.MainScreen
import app.model.SupportAgent
import app.networking.BaseRequest
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen
import okhttp3.RequestBody
import app.screen.ScreenContainer
import transition.SlideYTransition
import app.ext.ResourcesKt.getStringRes
import app.ext.hideKeyboard
import app.ext.ValidationKt.isValidEmail
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.setLightStatusBar
import app.ext.showErrorDialog
import app.ext.toRequestBody

class EditProfileScreen(private val user: SupportAgent) : BaseScreen() {

    private val views by lazy { EditProfileLayout(context) }
    private val realm = Realm.getDefaultInstance()
    /**
     * The keys also define which fields setFieldsEnabled toggles; company is a key but never gets
     * a watcher, so its value stays false.
     */
    private var changedFields = mutableMapOf<EditText, Boolean>()
    private var saveRequest: BaseRequest? = null
    private var pictureJob: Job? = null
    /**
     * Non-null means a newly picked picture is waiting to be sent; it counts as a change in
     * hasChanges and is added to the request body.
     */
    private var profilePictureData: String? = null

    /**
     * Restores the loader, save button and fields so the user can retry with the same input.
     */
    private fun patchMemberRequestFailure() {
        views.saveButton.loaderView.fadeOut(false)
        updateSaveButton(true)
        setFieldsEnabled(true)
        showErrorDialog(context, getStringRes(context, R.string.request_failed))
    }

    /**
     * populateFields ends by disabling save, and clearing the picture data drops the already-sent
     * image from the next request.
     */
    private fun patchMemberRequestSuccess() {
        views.saveButton.loaderView.fadeOut(false)
        setFieldsEnabled(true)
        populateFields()
        profilePictureData = null
    }

    private fun setFieldsEnabled(value: Boolean) {
        for (field in changedFields.keys) {
            // Company stays read-only.
            field.isEnabled = value && field != views.companyEditText.editText
        }
        views.editProfilePictureButton.isEnabled = value
    }

    /**
     * Whitespace-only input counts as blank, so a first name of "  " fails.
     */
    private fun hasValidName(): Boolean {
        val firstName = views.firstNameEditText.editText.text.toString()
        val surname = views.surnameEditText.editText.text.toString()

        return !(
            firstName.isBlank()
                || surname.isBlank()
        )
    }

    private fun setupFocusListeners() {
        views.container.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideKeyboard(context, activity)
            }
        }
    }

    private fun handleImageSelected(uri: Uri, ext: String) {
        updateSaveButton(false)
        views.saveButton.loaderView.fadeIn(false)

        // Decoding and compression run on IO, and UI changes switch back to Main; the job is kept
        // so onDestroyed can cancel it.
        pictureJob = GlobalScope.launch(Dispatchers.IO) {
            val bitmap = try {
                FileDecoder.imageUriToBitmap(context, 1000, uri)
            } catch (e: IllegalStateException) {
                // A picture that can't be decoded is dropped, and save is as it was before.
                withContext(Dispatchers.Main) {
                    views.saveButton.loaderView.fadeOut(false)
                    updateSaveButton(hasChanges())
                }
                return@launch
            }

            val stream = ByteArrayOutputStream()
            // onActivityResult only forwards "jpeg" or "png", so one branch always runs; for PNG
            // the 80 quality is ignored because that format is lossless.
            when (ext) {
                "jpeg" -> {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                }
                "png" -> {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
                }
            }

            // Base64.DEFAULT inserts line breaks into the encoded text.
            profilePictureData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)

            withContext(Dispatchers.Main) {
                views.profilePicture.setImageResource(0)
                views.profilePicture.setImageBitmap(bitmap)

                views.saveButton.loaderView.fadeOut(false)
                // Save is enabled even with no text edits, because the pending picture is itself a
                // change.
                updateSaveButton(true)
            }
        }
    }

    private fun getHostScreen(): MainScreen? {
        // Returns null when the grandparent is not a MainScreen, in which case tapping the picture
        // does nothing.
        return parentHost?.parent as? MainScreen
    }

    private fun bindClickListeners() {
        views.backButton.setOnClickListener {
            parentHost?.popScreen()
        }

        views.editProfilePictureButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            // Request code 100 must match the check in onActivityResult.
            activity.startActivityForResult(Intent.createChooser(intent, "Select picture"), 100)
        }

        views.saveButton.setOnClickListener {
            hideKeyboard(context, activity)

            val emailText = views.emailEditText.editText.text.toString()
            // Email is checked first, so when both email and name are invalid only the email error
            // is shown; -1 means no error.
            val errorMessage = when {
                !isValidEmail(emailText.trim()) -> R.string.invalid_email
                !hasValidName() -> R.string.edit_profile_blank_name
                else -> -1
            }

            if (errorMessage != -1) {
                showErrorDialog(context, getStringRes(context, errorMessage))
                return@setOnClickListener
            }

            // Save and the fields stay disabled until one of the two callbacks re-enables them,
            // which blocks a second submit.
            views.saveButton.isEnabled = false
            setFieldsEnabled(false)
            views.saveButton.loaderView.fadeIn(true)

            // Kept so onDestroyed can cancel the request if it has not finished.
            saveRequest = PatchMemberRequest(user.id, buildProfileRequest(), ::patchMemberRequestSuccess, ::patchMemberRequestFailure)
        }

        views.profilePicture.setOnClickListener {
            if (!user.profilePictureUrl.isBlank()) {
                getHostScreen()?.parentHost?.overrideTransition(SlideYTransition())
                getHostScreen()?.parentHost?.pushScreen(OpenUrlAction(user.profilePictureUrl))
            }
        }
    }

    private fun buildProfileRequest(): RequestBody {
        val json = jsonOf(
            "firstName" to views.firstNameEditText.editText.text.toString().trim(),
            "surname" to views.surnameEditText.editText.text.toString().trim(),
            "email" to views.emailEditText.editText.text.toString().trim(),
            "phoneNumber" to views.phoneEditText.editText.text.toString().trim()
        )

        if (profilePictureData != null) {
            json.put("profilePicture", profilePictureData)
        }

        return json.toRequestBody()
    }

    /**
     * The enabled state and the background always change together: orange when enabled, gray when
     * disabled.
     */
    private fun updateSaveButton(enabled: Boolean) {
        views.saveButton.apply {
            if (enabled) {
                isEnabled = true
                setBackgroundResource(R.drawable.button_orange_rounded)
            } else {
                isEnabled = false
                setBackgroundResource(R.drawable.background_gray_rounded)
            }
        }
    }

    private fun captureInitialValues() {
        // The keys are the EditText instances, and every value starts as false, meaning unchanged.
        changedFields = mutableMapOf(
            views.firstNameEditText.editText to false,
            views.firstNameEditText.editText to false,
            views.surnameEditText.editText to false,
            views.companyEditText.editText to false,
            views.emailEditText.editText to false,
            views.phoneEditText.editText to false
        )
    }

    private fun hasChanges(): Boolean {
        // For example, with no picked picture and every flag false, this returns false and save
        // stays disabled.
        return profilePictureData != null || changedFields.values.any { it }
    }

    private fun populateFields() {
        // Profile picture
        if (!user.profilePictureUrl.isBlank()) {
            views.profilePicture.load(user.profilePictureUrl)
        }

        // First name
        views.firstNameEditText.editText.setText(user.firstName)
        // The watcher is added after setText, so its baseline is the value just loaded and that
        // first setText does not trigger it.
        views.firstNameEditText.editText.addTextChangedListener(createChangeWatcher(views.firstNameEditText.editText))

        // Surname
        views.surnameEditText.editText.setText(user.surname)
        views.surnameEditText.editText.addTextChangedListener(createChangeWatcher(views.surnameEditText.editText))

        // Company
        views.companyEditText.editText.setText(if (user.company.isNullOrBlank()) getStringRes(context, R.string.no_company) else user.company)
        views.companyEditText.editText.isEnabled = false
        views.companyEditText.editText.setBackgroundResource(R.drawable.background_light_gray_rounded)

        // Email address
        views.emailEditText.editText.setText(user.email)
        views.emailEditText.editText.addTextChangedListener(createChangeWatcher(views.emailEditText.editText))

        // Phone number
        views.phoneEditText.editText.setText(user.phoneNumber)
        views.phoneEditText.editText.addTextChangedListener(createChangeWatcher(views.phoneEditText.editText))

        updateSaveButton(false)
    }

    private fun createChangeWatcher(editText: EditText): TextWatcher {
        // The baseline is captured once. If it is "Anna", typing "Annah" flags a change, and
        // deleting back to "Anna" clears the flag again.
        val initialValue = editText.text.toString()

        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Recomputing over every field and the picture means save stays enabled while any
                // other field is still changed.
                changedFields[editText] = s.toString() != initialValue
                val hasChanges = hasChanges()

                if (hasChanges) {
                    updateSaveButton(true)
                } else updateSaveButton(false)
            }
        }
    }

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // captureInitialValues has to run before populateFields so the map exists before any
        // field-related work.
        captureInitialValues()
        bindClickListeners()
        setupFocusListeners()
        populateFields()
    }

    override fun onActivated() {
        super.onActivated()

        setLightStatusBar(activity.window, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 100) {
            // The second segment of the MIME type is used as the extension, so "image/png" becomes
            // "png"; a null type or URI is silently ignored.
            data?.data?.let { uri ->
                context.contentResolver.getType(uri)?.split("/")?.get(1)?.let { ext ->
                    if (ext != "png" && ext != "jpeg") {
                        showErrorDialog(context, getStringRes(context, R.string.unsupported_file_type))
                    } else handleImageSelected(uri, ext)
                }
            }
        }
    }

    override fun createContainer(): ScreenContainer {
        return views
    }

    override fun onDestroyed() {
        super.onDestroyed()

        // Only requests that have not reached DONE are cancelled, so their callbacks do not touch
        // a destroyed screen.
        if (saveRequest?.state != BaseRequest.RequestState.DONE) saveRequest?.cancel()

        pictureJob?.cancel()
        // The Realm instance is opened when the screen is constructed and closed here.
        realm.close()
    }
}
