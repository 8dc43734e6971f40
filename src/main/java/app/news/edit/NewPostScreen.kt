/*
 * Shows a form that either creates a new post or, when a Post is passed in, edits that post.
 * attachInsetsListener wires up every listener and, in edit mode, fills the fields. A picked image
 * goes through onActivityResult, which checks the MIME type, and then handleImageSelected, which
 * decodes and compresses the image on the IO dispatcher and stores it Base64-encoded in
 * encodedImage. The post button turns the form into JSON with buildPostData and sends either
 * PostNewsItemRequest or PatchNewsItemRequest. Success pops the screen, and failure re-enables the
 * button and shows a dialog. onDestroyed cancels the image job.
 */
package app.news.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import app.ext.ResourcesKt.getStringRes
import app.ext.hideKeyboard
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.setLightStatusBar
import app.ext.showErrorDialog
import app.ext.toRequestBody
import app.image.FileDecoder
import app.model.Post
import app.screen.ScreenContainer
import app.util.FileSizeFormatter
import app.util.TextFormatter
import app.util.UriNameResolver
import org.jetbrains.anko.textResource
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen
import org.json.JSONObject

class NewPostScreen(

    /**
     * When editing an existing post, pass the post as argument. Else leave it empty.
     */
    private val newsItem: Post? = null

) : BaseScreen() {

    /**
     * Created on first access and also returned by createContainer, so the listeners and the
     * container use the same layout instance.
     */
    private val screenView: NewPostLayout by lazy {
        NewPostLayout(context)
    }

    /**
     * Base64 of the image picked on this screen. It stays null when no new image was chosen and is
     * reset to null by the delete button. It is written on the IO dispatcher.
     */
    private var encodedImage: String? = null
    private var imageJob: Job? = null

    /**
     * Build API request body
     */
    private fun buildPostData(): RequestBody {
        val messageString = screenView.messageEditText.getEditText().text.toString()
        val json = jsonOf(
            "text" to messageString.trim(),
            "pushNotification" to screenView.pushSwitch.isOn
        )
        // There are three cases. A newly picked image is sent. When there is no new image and no
        // preview, the string "0" is sent. When there is no new image but a preview is set, for
        // example an existing post's image that was left untouched, the "image" key is left out
        // entirely.
        if(encodedImage != null) {
            json.put("image", encodedImage)
        } else if (encodedImage == null && !screenView.imageUploadField.isImageSet()) {
            json.put("image", "0")
        }
        // A non-blank button URL is trimmed and lowercased with Locale.US before normalizeUrl, so
        // "  Example.COM " reaches it as "example.com". A blank field is sent as JSON null.
        val urlString = if (!screenView.buttonEditText.getEditText().text.isBlank()) TextFormatter.normalizeUrl(screenView.buttonEditText.getEditText().text.toString().trim().lowercase(Locale.US)) else JSONObject.NULL
        json.put("buttonUrl", urlString)
        // The YouTube URL is only trimmed, not lowercased. A blank field becomes JSON null.
        val youtubeString = if (!screenView.youtubeEditText.getEditText().text.isBlank())  screenView.youtubeEditText.getEditText().text.toString().trim() else JSONObject.NULL
        json.put("youtubeUrl", youtubeString)
        return json.toRequestBody()
    }

    /**
     * Resize image, then set encoded image to member var and enable post button
     */
    private fun handleImageSelected(uri: Uri, imageType: String) {
        // The post button stays disabled from here until the Main block below has run, so a post
        // cannot be built while encodedImage is still being produced.
        screenView.postButton.setEnabled(false)
        screenView.imageUploadField.loaderView.fadeIn(true)
        screenView.postButton.loaderView.fadeIn(true)
        screenView.imageUploadField.deleteButton.visibility = View.GONE
        imageJob =
            GlobalScope.launch(Dispatchers.IO) {
                val bitmap: Bitmap = try {
                    // Only IllegalStateException is caught here. Any other exception from decoding
                    // ends the coroutine without restoring the loaders or the button.
                    FileDecoder.imageUriToBitmap(context, 1000, uri)
                } catch (e: IllegalStateException) {
                    // An image that can't be decoded is dropped, and the form is as it was before.
                    withContext(Dispatchers.Main) {
                        screenView.imageUploadField.loaderView.fadeOut(false)
                        screenView.postButton.loaderView.fadeOut(false)
                        screenView.postButton.setEnabled(true)
                    }
                    return@launch
                }
                val outputStream = ByteArrayOutputStream()
                // onActivityResult only passes "png" or "jpeg". Android ignores the quality value
                // for PNG, so 80 only affects JPEG output.
                if(imageType == "png") {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                } else if(imageType == "jpeg") {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                }
                // This assignment happens before the Main block re-enables the post button, so
                // buildPostData sees the new value once posting is possible again.
                encodedImage =
                Base64.encodeToString(
                    outputStream.toByteArray(),
                    Base64.DEFAULT
                )

                withContext(Dispatchers.Main) {
                    screenView.imageUploadField.showPreview(
                        bitmap,
                        UriNameResolver.displayName(context, uri),
                        FileSizeFormatter.format(outputStream.size())
                    )
                    screenView.imageUploadField.loaderView.fadeOut(false)
                    screenView.postButton.loaderView.fadeOut(false)
                    screenView.imageUploadField.deleteButton.visibility = View.VISIBLE
                    screenView.postButton.setEnabled(true)
                }
            }
    }

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // Hide keyboard when the container gains focus
        screenView.container.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideKeyboard(context, activity)
            }
        }

        screenView.cancelButton.setOnClickListener {
            parentHost?.popScreen()
        }

        // Handle post button click
        screenView.postButton.setOnClickListener {
            hideKeyboard(context, activity)
            // Only the message is required. A message made of whitespace alone counts as empty and
            // shows the error dialog instead.
            if (!screenView.messageEditText.getEditText().text.toString().isBlank()) {
                screenView.postButton.setEnabled(false)
                screenView.postButton.loaderView.fadeIn(true)
                // A null newsItem means a new post is created. Otherwise the existing post is
                // patched by its id with the same body format.
                if (newsItem == null) {
                    PostNewsItemRequest(
                        buildPostData(),
                        {
                            dismissScreen()
                        },
                        {
                            showPostFailure()
                        }
                    )
                } else {
                    PatchNewsItemRequest(
                        newsItem.id,
                        buildPostData(),
                        {
                            dismissScreen()
                        },
                        {
                            showPostFailure()
                        }
                    )
                }
            } else {
                showErrorDialog(
                    context,
                    getStringRes(context, R.string.fill_in_required_fields)
                )
            }
        }
        attachImageListeners()
        if (newsItem != null) {
            screenView.headerTitle.textResource = R.string.home_edit_post_title
            populateFields()
        }
    }

    private fun populateFields() {
        // The push option is hidden when editing, but buildPostData still reads the switch's
        // current state.
        screenView.pushContainer.visibility = View.GONE
        // populateFields is only called after the non-null check in attachInsetsListener, so this
        // !! holds. The following lines then use newsItem through a smart cast.
        screenView.messageEditText.getEditText().setText(newsItem!!.text)
        screenView.youtubeEditText.getEditText().setText(newsItem.youtubeUrl)
        screenView.buttonEditText.getEditText().setText(newsItem.buttonUrl)
        // After the existing image loads, isImageSet is true, so buildPostData leaves out "image"
        // unless the user deletes or replaces it.
        if(!newsItem.imageUrl.isBlank()) {
            screenView.imageUploadField.loadImage(newsItem.imageUrl)
        }
    }

    override fun onActivated() {
        super.onActivated()
        setLightStatusBar(activity.window, true)
    }

    private fun attachImageListeners() {
        screenView.imageUploadField.uploadField.setOnClickListener {
            // The picker opens only when no image is pending or shown. To replace an image, the
            // user must delete the current one first.
            if (encodedImage == null && !screenView.imageUploadField.isImageSet()) {
                hideKeyboard(context, activity)
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                activity.startActivityForResult(
                    Intent.createChooser(
                        intent,
                        "Select picture"
                    ), 100
                )
            }
        }
        screenView.imageUploadField.deleteButton.setOnClickListener {
            // Clearing both the field and the preview makes the next buildPostData send "0", and
            // it lets the picker open again.
            encodedImage = null
            screenView.imageUploadField.resetPreview()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result for any other request code, is ignored without feedback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                val selectedImageUri = data?.data
                if (selectedImageUri != null) {
                    val mimeType = context.contentResolver.getType(selectedImageUri)
                    if (mimeType != null) {
                        // The subtype after the slash is used: "image/jpeg" gives "jpeg" and
                        // "image/gif" gives "gif", which leads to the unsupported-type dialog. A
                        // null MIME type is ignored silently.
                        val imageType = mimeType.split("/")[1]
                        if(imageType != "png" && imageType != "jpeg") {
                            showErrorDialog(
                                context,
                                getStringRes(context, R.string.unsupported_file_type)
                            )
                        } else {
                            handleImageSelected(selectedImageUri, imageType)
                        }
                    }
                }
            }
        }
    }

    private fun showPostFailure() {
        // The button and loader are restored so the user can edit the form and try again.
        screenView.postButton.setEnabled(true)
        screenView.postButton.loaderView.fadeOut(false)

        showErrorDialog(
            context,
            getStringRes(context, R.string.post_failed)
        )
    }

    private fun dismissScreen() {
        parentHost?.popScreen()
    }

    override fun createContainer(): ScreenContainer {
        return screenView
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // An image still being read would update the views of a screen that is gone.
        imageJob?.cancel()
    }
}
