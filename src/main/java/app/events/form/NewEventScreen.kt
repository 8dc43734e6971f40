/*
 * A form screen that creates a new event, or edits the one passed in, from a title, description,
 * date, start and end times, an optional image and optional YouTube and button links. The date and
 * time pickers write formatted strings into selectedDate, startTime and endTime. The publish
 * handler validates those strings, checks them against the current time and serializes them with
 * the other fields into a JSON body for a post or patch request. A picked image comes back through
 * onActivityResult and is compressed to Base64 on a background coroutine. onDestroyed cancels an
 * unfinished request and a running image job.
 */
package app.events.form

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import app.ext.getStringRes
import app.ext.hideKeyboard
import app.ext.JsonExtensionsKt.jsonOf
import app.ext.setLightStatusBar
import app.ext.showErrorDialog
import app.ext.toRequestBody
import app.image.FileDecoder
import app.model.EventModel
import app.networking.BaseRequest
import app.screen.ScreenContainer
import app.util.FileSizeFormatter
import app.util.TextFormatter
import app.util.UriNameResolver
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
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

/**
 * A null event puts the screen in create mode; a non-null one switches it to edit mode, which
 * prefills every field and sends a patch keyed by the event's id.
 */
class NewEventScreen(private val event: EventModel? = null) : BaseScreen() {

    /**
     * Kept so onDestroyed can cancel a request that has not reached DONE.
     */
    private var request: BaseRequest? = null
    private val screenView by lazy { EventFormLayout(context) }
    /**
     * Shared and mutated: it starts at the current time and is the fallback for untouched pickers,
     * but in edit mode syncDatePicker and then populateTimePickers overwrite it, leaving it at the
     * event's end time.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Empty means not chosen yet; filled values are "yyyy-MM-dd" here and "HH:mm:ss" in the two
     * time strings, and validateForm rejects any blank one.
     */
    private var selectedDate: String = ""
    private var startTime: String = ""
    private var endTime: String = ""
    /**
     * Base64 of a newly picked image; null means nothing new was picked, either because the
     * existing image is kept or because there is none.
     */
    private var imageData: String? = null
    private var imageJob: Job? = null

    /**
     * Its output is always suffixed with ":00" elsewhere to form the HH:mm:ss strings the request
     * body and isStartInFuture expect.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @SuppressLint("SetTextI18n")
    override fun attachInsetsListener() {
        super.attachInsetsListener()
        screenView.cancelButton.setOnClickListener {
            parentHost?.popScreen()
        }
        setupFocusListener()
        setupListeners()
        setupDatePicker()
        // In edit mode setupDatePicker has already synced the date, so only the header, the text
        // fields and the time pickers are filled here.
        if (event != null) {
            screenView.headerTitle.setText(R.string.events_edit_title)
            populateFields()
            populateTimePickers()
        }
    }

    private fun setupFocusListener() {
        // Focus on the bare container means the user tapped away from the inputs, so the soft
        // keyboard is closed.
        screenView.container.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideKeyboard(context, activity)
            }
        }
    }

    private fun setupListeners() {
        setupSelectButtons()
        setupPublishButton()
        setupImageButtons()
        setupDateAndTimeClicks()
    }

    private fun setupDateAndTimeClicks() {
        screenView.dateField.setOnClickListener {
            hideKeyboard(context, activity)
            screenView.datePickerDialog.show()
        }
        screenView.timeField.setOnClickListener {
            hideKeyboard(context, activity)
            // The change listeners are re-registered on every open; re-registering just replaces
            // the previous ones.
            setupStartTimePicker()
            setupEndTimePicker()
            screenView.timePickerDialog.show()
        }
    }

    private fun setupSelectButtons() {
        // One button serves both tabs: on tab 0 it confirms the start and moves to the end picker,
        // on tab 1 it confirms the end, resets to the start picker and closes the dialog.
        screenView.selectTimeButton.setOnClickListener {
            when (screenView.selectedTab) {
                0 -> {
                    // The change listener only fires when the picker moves, so an untouched picker
                    // falls back to the calendar's time; at 14:05 that gives "14:05:00".
                    if (startTime.isBlank()) {
                        startTime = timeFormat.format(calendar.getTime()) + ":00"
                    }
                    screenView.showEndTimePicker()
                }

                1 -> {
                    if (endTime.isBlank()) {
                        endTime = timeFormat.format(calendar.getTime()) + ":00"
                    }
                    screenView.showStartTimePicker()
                    screenView.timePickerDialog.dismiss()
                }

                else -> {}
            }
            // substring(0, 5) cuts HH:mm:ss down to HH:mm, so "09:30:00" shows as "09:30"; with
            // both times blank the label is left unchanged.
            if (!startTime.isBlank() && !endTime.isBlank()) {
                screenView.displayTime.text =
                    "${startTime.substring(0, 5)} - ${endTime.substring(0, 5)}"
            } else if (startTime.isBlank() && !endTime.isBlank()) {
                screenView.displayTime.text = " - ${endTime.substring(0, 5)}"
            } else if (!startTime.isBlank() && endTime.isBlank()) {
                screenView.displayTime.text = "${startTime.substring(0, 5)} - "
            }
        }
        screenView.selectDateButton.setOnClickListener {
            // An untouched date picker never fires its listener, so the calendar's date is used
            // instead.
            if (selectedDate.isBlank()) {
                selectedDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime())
            }
            screenView.displayDate.text = selectedDate
            screenView.datePickerDialog.dismiss()

        }
    }

    private fun setupImageButtons() {
        screenView.imageUploadField.uploadField.setOnClickListener {
            // The picker opens only when no image is pending or previewed, so replacing an image
            // needs the delete button first.
            if (imageData == null) {
                if (!screenView.imageUploadField.isImageSet()) {
                    hideKeyboard(context, activity)
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    activity.startActivityForResult(
                        Intent.createChooser(intent, "Select picture"),
                        IMAGE_PICKER_REQUEST_CODE
                    )
                }
            }
        }
        screenView.imageUploadField.deleteButton.setOnClickListener {
            // Clearing both the data and the preview makes buildEventRequest send "0" for the
            // image.
            imageData = null
            screenView.imageUploadField.resetPreview()

        }
    }

    private fun setupDatePicker() {
        screenView.datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, monthOfYear, dayOfMonth ->
            val selectedCalendar: Calendar = Calendar.getInstance()
            // Sets year, zero-based month and day while keeping the current time of day, which the
            // date-only format drops anyway.
            selectedCalendar[year, monthOfYear] = dayOfMonth
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val newDate = selectedCalendar.time
            val dateString = formatter.format(newDate)
            selectedDate = dateString
        }
        // Edit mode moves the picker to the event's date and overwrites selectedDate with it.
        if (event != null) {
            syncDatePicker()
        }
    }

    private fun setupStartTimePicker() {
        screenView.startTimePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            val calendar: Calendar = Calendar.getInstance()
            // Only the hour and minute reach the HH:mm output, so the zeroed date fields are
            // irrelevant; hour 9, minute 5 gives "09:05:00".
            calendar.set(0, 0, 0, hourOfDay, minute, 0)
            val formatter = SimpleDateFormat("HH:mm", Locale.US)
            val newDate = calendar.time
            val dateString = formatter.format(newDate)
            startTime = "$dateString:00"
        }
    }

    private fun setupEndTimePicker() {
        screenView.endTimePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(0, 0, 0, hourOfDay, minute, 0)
            val formatter = SimpleDateFormat("HH:mm", Locale.US)
            val newDate = calendar.time
            val dateString = formatter.format(newDate)
            endTime = "$dateString:00"
        }
    }

    private fun setupPublishButton() {
        screenView.publishButton.setOnClickListener {
            hideKeyboard(context, activity)
            // isStartInFuture shows its own error dialog, so a failed time check needs no extra
            // message here.
            if (validateForm()) {
                if (isStartInFuture()) {
                    // The button stays disabled until onRequestFailure re-enables it; on success
                    // the screen is popped instead.
                    screenView.publishButton.isEnabled = false
                    screenView.publishButton.loaderView.fadeIn(true)
                    if (event == null) {
                        request = PostEventRequest(
                            buildEventRequest(),
                            { onRequestSuccess() },
                            { onRequestFailure() }
                        )
                    } else {
                        request = PatchEventRequest(
                            event.idValue,
                            buildEventRequest(),
                            { onRequestSuccess() },
                            { onRequestFailure() }
                        )
                    }
                }
            } else {
                showErrorDialog(
                    context,
                    context.getStringRes(R.string.fill_in_required_fields)
                )
            }
        }
    }

    private fun populateFields() {
        // Only called in edit mode; without an event checkNotNull throws IllegalStateException.
        val populatedEvent = checkNotNull(event)
        // Timestamps are seconds; the 1000L literal makes the millisecond product a Long, so 3600
        // becomes 3,600,000.
        val dateString: String = dateFormat.format(
            Date(populatedEvent.eventTimestamp * 1000L)
        )

        val startTimeString: String =
            timeFormat.format(Date(populatedEvent.eventTimestamp * 1000L))

        // Only the time of day is taken from the end timestamp; its date is ignored, just as the
        // request sends eventEnd as a bare time.
        val endTimeString: String =
            timeFormat.format(Date(populatedEvent.eventEndTimestamp * 1000L))

        startTime = "$startTimeString:00"
        endTime = "$endTimeString:00"
        selectedDate = dateString
        // The push toggle is hidden when editing, but its current value is still sent in the body.
        screenView.pushContainer.visibility = View.GONE
        screenView.titleEditText.editText.setText(populatedEvent.titleValue)
        screenView.descriptionEditText.editText.setText(populatedEvent.description)
        screenView.displayDate.text = dateString
        screenView.displayTime.text = "$startTimeString - $endTimeString"
        if (populatedEvent.imageUrlValue.isNotBlank()) {
            screenView.imageUploadField.loadImage(populatedEvent.imageUrlValue)
        }
        screenView.youtubeEditText.editText.setText(populatedEvent.youtubeUrlValue)
        screenView.buttonEditText.editText.setText(populatedEvent.buttonUrl)

    }

    private fun populateTimePickers() {
        val populatedEvent = checkNotNull(event)
        // The shared calendar is reused as scratch and finishes at the end time, which later
        // fallbacks then use.
        calendar.setTime(Date(populatedEvent.eventTimestamp * 1000L))
        screenView.startTimePicker.hour = calendar[Calendar.HOUR_OF_DAY]
        screenView.startTimePicker.minute = calendar[Calendar.MINUTE]

        calendar.setTime(Date(populatedEvent.eventEndTimestamp * 1000L))
        screenView.endTimePicker.hour = calendar[Calendar.HOUR_OF_DAY]
        screenView.endTimePicker.minute = calendar[Calendar.MINUTE]
    }

    private fun buildEventRequest(): RequestBody {
        // startDateTime joins date and time as "yyyy-MM-dd HH:mm:ss", while eventEnd carries only
        // "HH:mm:ss".
        val jsonBody = jsonOf(
            "startDateTime" to "$selectedDate $startTime",
            "eventEnd" to endTime,
            "title" to screenView.titleEditText.editText.text.toString().trim(),
            "description" to screenView.descriptionEditText.editText.text.toString()
                .trim(),
            "pushNotification" to screenView.pushSwitch.isOn
        )

        // Three cases: a new image sends its Base64; no new image and an empty preview sends "0";
        // no new image with a preview still shown omits the key.
        if (imageData == null) {
            if (!screenView.imageUploadField.isImageSet()) {
                jsonBody.put("image", "0")
            }
        } else {
            jsonBody.put("image", imageData)
        }
        if (!screenView.buttonEditText.editText.text.isBlank()) {
            // The link is trimmed and lowercased with Locale.US before TextFormatter.normalizeUrl;
            // blank links send an explicit JSON null rather than dropping the key.
            jsonBody.put(
                "buttonUrl",
                TextFormatter.normalizeUrl(
                    screenView.buttonEditText.editText.text.toString().trim()
                        .lowercase(Locale.US)
                )
            )
        } else jsonBody.put("buttonUrl", JSONObject.NULL)

        if (!screenView.youtubeEditText.editText.text.isBlank()) {
            jsonBody.put(
                "youtubeUrl",
                screenView.youtubeEditText.editText.text.toString().trim()
            )
        } else jsonBody.put("youtubeUrl", JSONObject.NULL)

        return jsonBody.toRequestBody()
    }

    private fun handleImageSelected(uri: Uri, type: String) {
        // Publishing is blocked while encoding so the body is not built before imageData is ready,
        // and delete is hidden so it cannot race the job.
        screenView.publishButton.isEnabled = false
        screenView.imageUploadField.loaderView.fadeIn(true)
        screenView.publishButton.loaderView.fadeIn(true)
        screenView.imageUploadField.deleteButton.visibility = View.GONE
        // Decoding and compressing run on Dispatchers.Default; the job is kept so onDestroyed can
        // cancel it.
        imageJob = GlobalScope.launch(Dispatchers.Default) {
            val bitmap: Bitmap = try {
                FileDecoder.imageUriToBitmap(
                    context,
                    1000,
                    uri
                )
            } catch (e: IllegalStateException) {
                // An image that can't be decoded is dropped, and the form is as it was before.
                withContext(Dispatchers.Main) {
                    screenView.imageUploadField.loaderView.fadeOut(false)
                    screenView.publishButton.loaderView.fadeOut(false)
                    screenView.publishButton.isEnabled = true
                }
                return@launch
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            // onActivityResult only passes "png" or "jpeg", so exactly one branch writes to the
            // stream; the PNG format ignores the quality value.
            if (type == "png") {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream)
            } else if (type == "jpeg") {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
            }
            val byteArray = byteArrayOutputStream.toByteArray()
            // imageData is set before switching to the main thread, so publish stays disabled
            // until the value exists.
            imageData = Base64.encodeToString(byteArray, Base64.DEFAULT)
            withContext(Dispatchers.Main) {
                screenView.imageUploadField.showPreview(
                    bitmap,
                    UriNameResolver.displayName(context, uri),
                    FileSizeFormatter.format(byteArrayOutputStream.size())
                )
                screenView.imageUploadField.loaderView.fadeOut(false)
                screenView.publishButton.loaderView.fadeOut(false)
                screenView.imageUploadField.deleteButton.visibility = View.VISIBLE
                screenView.publishButton.isEnabled = true
            }
        }
    }

    private fun onRequestSuccess() {
        // The publish button is left disabled, since the screen is leaving.
        parentHost?.popScreen()
    }

    private fun onRequestFailure() {
        // Restores the button and hides the loader so the user can try again.
        screenView.publishButton.isEnabled = true
        screenView.publishButton.loaderView.fadeOut(false)
        showErrorDialog(
            context,
            context.getStringRes(R.string.events_edit_form_publish_failed)
        )
    }

    private fun validateForm(): Boolean {
        // Image, YouTube and button links are optional; every other field must be non-blank.
        return (!screenView.titleEditText.editText.text.isBlank() && !selectedDate.isBlank() && !startTime.isBlank() && !endTime.isBlank() && !screenView.descriptionEditText.editText.text.isBlank())
    }

    private fun isStartInFuture(): Boolean {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val currentDate = Calendar.getInstance()

        val startDate: Calendar = Calendar.getInstance()
        // The parse uses the same "yyyy-MM-dd HH:mm:ss" layout the request sends; a null result
        // makes checkNotNull throw.
        startDate.setTime(
            checkNotNull(
                dateFormat.parse(
                    "$selectedDate $startTime"
                )
            )
        )
        // Integer division truncates each unit toward zero, so 90 minutes ahead gives minutes 90,
        // hours 1 and days 0.
        val differenceInMillis = startDate.getTime().getTime() - currentDate.getTime().time
        val minutes = (differenceInMillis / (60 * 1000)).toInt()
        val hours = (differenceInMillis / (60 * 60 * 1000)).toInt()
        val days = (differenceInMillis / (24 * 60 * 60 * 1000)).toInt()
        // More than 365 whole days ahead is rejected; 366 days gives days 366.
        return if (days > 365) {
            showErrorDialog(
                context,
                context
                    .getStringRes(R.string.events_edit_form_date_plus_one_year)
            )
            false
        } else if ((
                    days == 0 && hours == 0 && minutes < 60 ||
                            startDate.time.time < currentDate.time.time
                    )) {
            showErrorDialog(
                context,
                context
                    .getStringRes(R.string.events_edit_form_date_has_passed)
            )
            false
        } else {
            true
        }
    }

    /**
     * Aligns selectedDate, the shared calendar and the picker with the event's start date.
     */
    private fun syncDatePicker() {
        val populatedEvent = checkNotNull(event)
        val date = Date(populatedEvent.eventTimestamp * 1000L)
        selectedDate = dateFormat.format(date)
        calendar.time = date
        screenView.datePicker.updateDate(
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
    }

    override fun createContainer(): ScreenContainer {
        // Returning screenView triggers its lazy creation with the screen's context.
        return screenView
    }

    override fun onActivated() {
        super.onActivated()
        val window = activity.window
        // Reapplied on every activation so the status bar is light whenever this screen is shown
        // again.
        setLightStatusBar(window, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
                // A cancelled pick, missing data or a null URI returns without any message.
                val uri = data?.let { it.data } ?: return
                val type = context.contentResolver.getType(uri)
                if (type != null) {
                    // A MIME type such as "image/jpeg" is split on "/" and its second part,
                    // "jpeg", picks the compression format; a null type is ignored.
                    val typeParts = type.split("/").toTypedArray()

                    if (typeParts[1] == "png" || typeParts[1] == "jpeg") {
                        handleImageSelected(uri, typeParts[1])
                    } else {
                        showErrorDialog(
                            context,
                            context.getStringRes(R.string.unsupported_file_type)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // With no request yet, state is null and differs from DONE, but the safe call makes cancel
        // a no-op.
        if (request?.state != BaseRequest.RequestState.DONE) {
            request?.cancel()
        }
        imageJob?.let {
            // Cancelling stops the job before its main-thread block touches a destroyed view.
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell this screen's image pick from other results.
         */
        private const val IMAGE_PICKER_REQUEST_CODE = 100
    }
}
