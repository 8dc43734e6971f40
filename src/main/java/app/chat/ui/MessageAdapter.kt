/*
 * Renders a list of Comment objects as chat bubbles in a RecyclerView. onCreateViewHolder builds a
 * MessageItemView in code with Anko and wires its three image views to report the tapped item's
 * imageUrl through the adapter's stored callback. onBindViewHolder passes each holder its message,
 * the viewing SupportAgent and the item after it in the list. bind then sets the time, places and
 * colours the bubble by author, decides whether the date label shows, and picks which text and
 * image views are visible. Holders are reused, so most bind steps set every view they touch in
 * each branch, and no earlier message's state shows through.
 */
package app.chat.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.dp
import app.ext.getFontTypeface
import app.ext.getStringRes
import app.model.Comment
import app.model.SupportAgent
import android.text.TextUtils
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import io.realm.RealmResults
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import nl.selvalia.dorus.R
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * The adapter keeps no copy of the results: the count, the bound items and the clicked item's URL
 * are all read from messages when each call happens.
 */
class MessageAdapter(
    private val messages: RealmResults<Comment>,
    private val user: SupportAgent
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Receives the imageUrl of the tapped message. While it is null, taps on images do nothing
     * because invoke is reached through a safe call.
     */
    private var onItemClickListener: ((String) -> Unit)? = null

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val messageViewHolder = MessageViewHolder(parent.context)

        // The cast holds because MessageViewHolder always builds its itemView as a
        // MessageItemView.
        val messageItemView = messageViewHolder.itemView as MessageItemView
        messageItemView.ownImage.setOnClickListener {
            // The position is read when the click happens, not when the holder is created. A
            // recycled holder is rebound to other items, but these listeners are attached only
            // once per holder. While the item is removed or the list refreshes it is unknown,
            // and the tap does nothing.
            getOnItemClickListener()?.invoke(messages.getOrNull(messageViewHolder.adapterPosition)?.imageUrl ?: return@setOnClickListener)
        }

        // All three image views report the same imageUrl field, so the value is the same whichever
        // one the message made visible.
        messageItemView.otherImage.setOnClickListener {
            getOnItemClickListener()?.invoke(messages.getOrNull(messageViewHolder.adapterPosition)?.imageUrl ?: return@setOnClickListener)
        }

        messageItemView.roundedImage.setOnClickListener {
            getOnItemClickListener()?.invoke(messages.getOrNull(messageViewHolder.adapterPosition)?.imageUrl ?: return@setOnClickListener)
        }

        return messageViewHolder
    }

    /**
     * nextMessage is the item at position + 1, or null for the last item. For example, with 3
     * messages, position 0 is compared with 1 and position 2 gets null.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        var nextMessage: Comment? = null
        if (position != messages.size - 1)
            nextMessage = messages[position + 1]
        val message = messages[position]!!
        holder.bind(message, user, nextMessage)
    }

    /**
     * Passing null turns off image taps; a new listener also applies to holders that already
     * exist, since they read it at click time.
     */
    fun setOnItemClickListener(listener: ((String) -> Unit)?) {
        this.onItemClickListener = listener
    }

    fun getOnItemClickListener(): ((String) -> Unit)? {
        return onItemClickListener
    }

    /**
     * Owns one MessageItemView for its whole life; context is kept only to resolve the date label
     * strings.
     */
    class MessageViewHolder(private val context: Context) : RecyclerView.ViewHolder(MessageItemView(context)) {

        private val views = itemView as MessageItemView

        /**
         * Compares calendar year and day of year. For example, if today is day 100, day 99 gives
         * -1 and shows the yesterday string, and day 100 shows the today string. A message from
         * Dec 31 viewed on Jan 1 has a different year, so it falls through to displayDate, as does
         * any other gap.
         */
        private fun bindDateLabel(currentDate: Calendar, messageDate: Calendar, message: Comment) {
            val currentYear = currentDate[Calendar.YEAR]
            val messageYear = messageDate[Calendar.YEAR]

            val currentDayOfYear = currentDate[Calendar.DAY_OF_YEAR]
            val messageDayOfYear = messageDate[Calendar.DAY_OF_YEAR]

            when {
                messageYear == currentYear -> {
                    when (messageDayOfYear - currentDayOfYear) {
                        -1 -> views.dateLabel.text =
                            context.getStringRes(R.string.support_message_date_label_yesterday)
                        0 -> views.dateLabel.text =
                            context.getStringRes(R.string.support_message_date_label_today)
                        else -> views.dateLabel.text = message.displayDate
                    }
                }
                else -> {
                    views.dateLabel.text = message.displayDate
                }
            }

            // Needed because a recycled view may still have the label set to GONE by
            // bindDateSeparator.
            views.dateLabel.visibility = View.VISIBLE
        }

        // Hides the date label when the next message was sent on the same day.
        private fun bindDateSeparator(message: Comment,
                                      nextMessage: Comment?) {
            // Formats each time as a day key in the default time zone, so two times match only on
            // the same calendar day. For example, 23:59 and 00:01 give different keys.
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

            val currentDate = Calendar.getInstance()
            val messageDate = Calendar.getInstance()
            // timestamp is treated as seconds and scaled to milliseconds for Calendar.
            messageDate.timeInMillis = (message.timestamp * 1000)

            // The last item has nothing to compare with, so its label is always shown.
            if (nextMessage == null) {
                bindDateLabel(currentDate, messageDate, message)
                return
            }

            val nextMessageTimestamp = nextMessage.timestamp * 1000

            val messageDay = simpleDateFormat.format(messageDate.timeInMillis)
            val nextMessageDay = simpleDateFormat.format(nextMessageTimestamp)

            // A compareTo result of 0 means the two day strings are equal, that is, the same
            // calendar day.
            if (messageDay.compareTo(nextMessageDay) == 0) {
                views.dateLabel.visibility = View.GONE
            } else {
                bindDateLabel(currentDate, messageDate, message)
            }
        }

        /**
         * Chooses a layout from whether imageUrl and text are empty; TextUtils.isEmpty counts both
         * null and "" as empty.
         */
        private fun bindContent(message: Comment, user: SupportAgent) {
            if (!TextUtils.isEmpty(message.imageUrl) && !TextUtils.isEmpty(message.text)) {
                // Image with caption: the rounded 240dp image sits above the text, and maxWidth
                // 240dp keeps the caption as wide as the image.
                views.messageContainer.setPadding(dp(4), dp(4), dp(4), dp(4))
                views.ownImage.visibility = View.GONE
                views.otherImage.visibility = View.GONE
                views.roundedImage.visibility = View.VISIBLE
                views.roundedImage.load(message.imageUrl)
                views.text.visibility = View.VISIBLE
                views.text.text = message.text
                views.text.maxWidth = dp(240)
            } else if (!TextUtils.isEmpty(message.imageUrl) && TextUtils.isEmpty(message.text)) {
                // An image-only message uses ownImage when the user wrote it and otherImage when anyone
                // else did.
                if (message.author!!.id == user.id) {
                    views.otherImage.visibility = View.GONE
                    views.ownImage.visibility = View.VISIBLE
                    views.ownImage.load(message.imageUrl)
                } else {
                    views.ownImage.visibility = View.GONE
                    views.otherImage.visibility = View.VISIBLE
                    views.otherImage.load(message.imageUrl)
                }
                views.messageContainer.setPadding(dp(4), dp(4), dp(4), dp(4))
                views.roundedImage.visibility = View.GONE
                views.text.visibility = View.GONE
            } else if (TextUtils.isEmpty(message.imageUrl) && !TextUtils.isEmpty(message.text)) {
                // Text only: the 4dp inset is dropped, so the text view's own 10dp padding is the
                // only spacing, and the text may grow wider, up to 275dp.
                views.messageContainer.setPadding(0, 0, 0, 0)
                views.text.maxWidth = dp(275)
                views.ownImage.visibility = View.GONE
                views.otherImage.visibility = View.GONE
                views.roundedImage.visibility = View.GONE
                views.text.visibility = View.VISIBLE
                views.text.text = message.text
            } else {
                // Neither field is set: the text view is still shown, holding whatever text is,
                // which may be empty.
                views.ownImage.visibility = View.GONE
                views.otherImage.visibility = View.GONE
                views.roundedImage.visibility = View.GONE
                views.text.visibility = View.VISIBLE
                views.text.text = message.text
            }
        }

        /**
         * Sets the bubble colour and the container's side within the vertical item. When both the
         * author and the viewer have the role "Admin", the bubble goes right and blue even if
         * another admin wrote it. Otherwise it goes right and blue only for the viewer's own
         * messages, and left and white for all others.
         */
        private fun bindContainerGravity(message: Comment, user: SupportAgent) {
            if (message.author!!.role == "Admin" && user.role == "Admin") {
                views.messageContainer.backgroundResource = R.drawable.chat_background_blue
                val layoutParams = views.container.layoutParams as LinearLayout.LayoutParams
                layoutParams.apply {
                    gravity = Gravity.RIGHT
                }
                // The modified params are assigned back so the new gravity is applied by a new
                // layout pass.
                views.container.layoutParams = layoutParams
            } else {
                if (message.author!!.id == user.id) {
                    views.messageContainer.backgroundResource = R.drawable.chat_background_blue
                    val layoutParams = views.container.layoutParams as LinearLayout.LayoutParams
                    layoutParams.apply {
                        gravity = Gravity.RIGHT
                    }
                    views.container.layoutParams = layoutParams
                } else {
                    views.messageContainer.backgroundResource = R.drawable.chat_background_white
                    val layoutParams = views.container.layoutParams as LinearLayout.LayoutParams
                    layoutParams.apply {
                        gravity = Gravity.LEFT
                    }
                    views.container.layoutParams = layoutParams
                }
            }
        }

        /**
         * Aligns content inside the bubble by author id alone. So an admin reading another admin's
         * message sees a right-side bubble with left-aligned content.
         */
        private fun bindMessageGravity(message: Comment, user: SupportAgent) {
            if (message.author!!.id == user.id)
                views.messageContainer.gravity = Gravity.RIGHT
            else
                views.messageContainer.gravity = Gravity.LEFT
        }

        /**
         * Steps run in order: time, bubble placement, content alignment, date label, then content.
         * Each sets its own views, so none depends on another's result. The time is formatted as
         * HH:mm in the default time zone from a timestamp in seconds.
         */
        fun bind(message: Comment, user: SupportAgent, nextMessage: Comment?) {
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)

            views.time.text = simpleDateFormat.format(Date(message.timestamp * 1000))

            bindContainerGravity(message, user)

            bindMessageGravity(message, user)

            bindDateSeparator(message, nextMessage)

            bindContent(message, user)
        }
    }

    /**
     * A vertical layout with the date label centred on top. Below it is container, holding the
     * bubble (messageContainer) and the time. All lateinit fields are assigned in init, so they
     * can be used as soon as the view is constructed.
     */
    class MessageItemView(context: Context) : _LinearLayout(context) {

        lateinit var messageContainer: LinearLayout
        lateinit var ownImage: ShapeableImageView
        lateinit var otherImage: ShapeableImageView
        lateinit var roundedImage: ImageView
        lateinit var text: TextView
        lateinit var time: TextView
        lateinit var container: LinearLayout
        lateinit var dateLabel: TextView

        init {
            orientation = LinearLayout.VERTICAL
            // The 20dp bottom margin is the gap between consecutive items.
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                bottomMargin = dip(20)
            }

            dateLabel = textView {
                textSize = 12.0f
                textColorResource = R.color.darkGray
                typeface = context.getFontTypeface(R.font.poppins_medium)
                backgroundResource = R.drawable.chat_date_label_background
                horizontalPadding = dip(4)
                verticalPadding = dip(16)
                visibility = View.GONE
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = dip(14)
            }

            container = verticalLayout {
                messageContainer = verticalLayout {
                    frameLayout {
                        // Inflates chat_image_1 without attaching it to a parent; ankoView then
                        // adds it to the frame. Both images are stacked in the same FrameLayout,
                        // and bindContent shows at most one of them, setting both of their
                        // visibilities in every branch.
                        ownImage = ankoView({ ctx ->
                            (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                .inflate(R.layout.chat_image_1, this, false) as ShapeableImageView
                        }, 0) {}
                        otherImage = ankoView({ ctx ->
                            (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                .inflate(R.layout.chat_image_2, this, false) as ShapeableImageView
                        }, 0) {}
                    }.lparams(wrapContent, wrapContent)

                    // A fixed 240dp square. clipToOutline clips the image to the background's
                    // outline, and CENTER_CROP fills the square without distortion.
                    roundedImage = imageView {
                        backgroundResource = R.drawable.image_rounded
                        clipToOutline = true
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        visibility = View.GONE
                    }.lparams(dip(240), dip(240))

                    text = textView {
                        textSize = 16.0f
                        textColorResource = R.color.black
                        typeface = context.getFontTypeface(R.font.lora_regular)
                        padding = dip(10)
                        visibility = View.GONE
                    }.lparams(wrapContent, wrapContent)

                }.lparams(wrapContent, wrapContent)

                // Right gravity within container, which wraps its content, so the time sits under
                // the bubble's right edge.
                time = textView {
                    textSize = 12.0f
                    textColorResource = R.color.textColor
                    typeface = context.getFontTypeface(R.font.poppins_regular)
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.RIGHT
                    topMargin = dip(5)
                }

            }.lparams(wrapContent, wrapContent)
        }
    }
}
