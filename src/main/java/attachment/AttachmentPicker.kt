/*
 * Starts a gallery image pick and accepts only the activity result that answers it. pickImage
 * records the open request code, while handleResult and release each clear it, so a pick yields at
 * most one Uri.
 */
package attachment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Picks an image for the chat through Android's own picker. The answer does not come back here:
 * the activity hands it to the screen's onActivityResult, which passes it on to handleResult.
 */
class AttachmentPicker {

    /**
     * Compared by the callers to tell a photo taken with the camera from a picked file; pickImage
     * only ever starts the gallery pick.
     */
    val cameraRequestCode = 201
    val galleryRequestCode = 202

    /**
     * The request code of a pick that is still open, or null.
     */
    private var pendingRequestCode: Int? = null

    fun pickImage(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // Set before the picker starts, so the code is recorded by the time any result can arrive.
        pendingRequestCode = galleryRequestCode
        activity.startActivityForResult(Intent.createChooser(intent, null), galleryRequestCode)
    }

    /**
     * Results for other request codes are left alone. A cancelled pick, or one without a Uri,
     * calls nothing.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, onPicked: (Uri) -> Unit) {
        // A null pending code never equals an Int, so a picker with no open pick, such as a fresh
        // instance, drops every result.
        if (requestCode != pendingRequestCode) return
        pendingRequestCode = null

        val uri = data?.data
        if (resultCode == Activity.RESULT_OK && uri != null) {
            onPicked(uri)
        }
    }

    /**
     * Closes a picker that is still open, so its answer reaches no screen after this one is gone.
     */
    fun release(context: Context) {
        pendingRequestCode?.let { (context as? Activity)?.finishActivity(it) }
        pendingRequestCode = null
    }
}
