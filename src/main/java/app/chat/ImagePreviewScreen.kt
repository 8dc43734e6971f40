/*
 * Shows a picked image for preview, lets the user add text, and posts both as a support message.
 * On attach, the thread id is resolved and the text is prefilled. The image is then decoded off
 * the main thread into bitmap and displayed through Coil. A send compresses that bitmap and
 * Base64-encodes it, builds a JSON body with the thread id and text, and hands it to
 * PostSupportMessageRequest, whose callbacks either pop the screen or re-enable sending. On
 * destroy, a pending request and a running job are cancelled before the Realm is closed.
 */
package app.chat

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.chat.ui.PostSupportMessageRequest
import app.ext.ResourcesKt.getStringRes
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.showErrorDialog
import app.ext.toRequestBody
import app.image.FileDecoder
import app.model.SupportAgent
import app.networking.BaseRequest
import app.screen.ScreenContainer
import coil.Coil
import coil.request.ImageRequest
import io.realm.Realm
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen
import okhttp3.RequestBody

class ImagePreviewScreen(private val imageUri: Uri, private val threadIdArg: Int?, private val extension: String, private val initialText: String?): BaseScreen() {

    private val screen: ChatView by lazy { ChatView(context) }
    private val realm = Realm.getDefaultInstance()
    /**
     * This is the first stored SupportAgent, or null if none is stored.
     */
    private val user = realm.where(SupportAgent::class.java).findFirst()

    /**
     * Holds the most recently launched coroutine: the decode job from setImage, which a send's
     * encode job later replaces.
     */
    private var loadJob: Job? = null
    private var uploader: BaseRequest? = null

    private var encodedImage: String? = null
    private var bitmap: Bitmap? = null
    private var threadId: Int = 0

    override fun createContainer(): ScreenContainer =  screen

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // This must run before any send, because buildMessage and the request both read threadId.
        resolveThreadId()
        prefillText()
        setImage()
        setupSendButton()
        setupBackButton()

    }

    override fun onDestroyed() {
        super.onDestroyed()

        // Only a request that has not reached DONE is cancelled.
        uploader?.let {
            if (it.state != BaseRequest.RequestState.DONE) {
                it.cancel()
            }
        }

        loadJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        // Closed after the jobs are cancelled, because user belongs to this Realm instance.
        realm.close()

    }

    private fun buildMessage(): RequestBody {
        // With threadId 42 and text "hi", the body holds supportThreadID 42, the image string and
        // text "hi". The text key is added even when the field is empty.
        val json = jsonOf("supportThreadID" to threadId)

        encodedImage?.let { json.put("image", it) }
        screen.textField.text?.let { json.put("text", it.toString()) }
        return json.toRequestBody()

    }

    private fun encodeImageToBase64(bitmap: Bitmap, extension: String) {
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            val stream = ByteArrayOutputStream()
            // Any extension other than "png" or "jpeg" writes nothing, so the stream stays empty.
            if (extension == "png") bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
            else if (extension == "jpeg") bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            val bytes = stream.toByteArray()
            encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT)
            // The body is built on Main because buildMessage reads the text field view.
            withContext(Dispatchers.Main) {
                val body = buildMessage()
                uploader = PostSupportMessageRequest(
                    body,
                    { onPostSupportMessageSuccess() },
                    { onPostSupportMessageFailure() },
                    threadId
                )
            }
        }
    }

    private fun onPostSupportMessageFailure() {
        screen.loaderView.fadeOut(true)
        showErrorDialog(context, getStringRes(context, R.string.post_failed))
        screen.sendButton.isEnabled = true
        // Clearing this means the next send encodes the image again from bitmap.
        encodedImage = null
    }

    private fun onPostSupportMessageSuccess() {
        screen.loaderView.fadeOut(true)
        parentHost?.popScreen()
    }

    private fun setupBackButton() {
        screen.backButton.setOnClickListener {
            parentHost?.popScreen()
        }
    }

    private fun setImage() {
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            // An image that can't be decoded leaves bitmap null, and send does nothing.
            bitmap = try { FileDecoder.imageUriToBitmap(context, 1000, imageUri) } catch (e: IllegalStateException) { null }
            withContext(Dispatchers.Main) {
                val zoomView = screen.zoomView
                val imageLoader = Coil.imageLoader(zoomView.context)
                val request = ImageRequest.Builder(zoomView.context)
                    .data(bitmap)
                    .target(zoomView)
                    .build()
                imageLoader.enqueue(request)
            }
        }
    }

    private fun setupSendButton() {
        screen.sendButton.setOnClickListener {
            // A click before decoding finishes, or after decoding failed, does nothing.
            if (bitmap == null) return@setOnClickListener
            screen.loaderView.fadeIn(true)
            // Sending stays disabled until the failure callback re-enables it; on success the
            // screen is popped instead.
            screen.sendButton.isEnabled = false
            bitmap?.let {
                encodeImageToBase64(it, extension)
            }
        }
    }

    // Without a thread id argument, the stored support agent's thread is used
    private fun resolveThreadId() {
        // A null threadIdArg makes this depend on user, which is null when no SupportAgent is
        // stored.
        threadId = threadIdArg ?: user!!.supportThreadId
    }

    private fun prefillText() {
        if (initialText != null && !initialText.isBlank()) {
            screen.textField.setText(initialText)
            // This puts the cursor after the prefilled text.
            screen.textField.setSelection(screen.textField.text.toString().length)
        }
    }

}
