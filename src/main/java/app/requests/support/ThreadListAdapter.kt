/*
 * Binds a live Realm result of conversations to RecyclerView rows built in code with Anko. Each
 * holder owns one ThreadItemView. onCreateViewHolder wires the row's click handlers once, and
 * onBindViewHolder fills the row through ThreadViewHolder.bind. Clicks go to two optional
 * listeners set from outside: a row click reports its Conversation, and a picture click reports
 * the member's picture URL. Threads are read by position only, so the results must stay valid
 * while the list is shown.
 */
package app.requests.support

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.ResourcesKt.getFontTypeface
import app.ext.updateLayoutSize
import app.model.Conversation
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import io.realm.RealmResults
import nl.selvalia.dorus.R
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.include
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * One row per support thread: the member's picture and name, the last message and the number of
 * unread messages (hidden at 0).
 */
class ThreadListAdapter(private val threads: RealmResults<Conversation>) :
    RecyclerView.Adapter<ThreadListAdapter.ThreadViewHolder>() {

    /**
     * Both listeners are null until set, and a click then does nothing.
     */
    private var threadClickListener: ((Conversation) -> Unit)? = null
    private var profileClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        val viewHolder = ThreadViewHolder(parent.context)

        (viewHolder.itemView as ThreadItemView).let {
            // The thread is looked up when the click happens, because one holder is rebound to
            // many positions over its life.
            it.setOnClickListener {
                // The listener receives the object straight from the Realm results, looked up by
                // the holder's current position.
                threadClickListener?.invoke(threads[viewHolder.adapterPosition]!!)
            }
            it.profilePicture.setOnClickListener {
                // When there is no member or no picture URL, the listener gets an empty string
                // rather than null.
                profileClickListener?.invoke(threads[viewHolder.adapterPosition]!!.memberValue?.profilePictureUrl ?: "")
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        holder.bind(threads[position]!!)
    }

    /**
     * The count reads the live results, so it follows the data as it changes.
     */
    override fun getItemCount() = threads.size

    fun setThreadClickListener(listener: ((Conversation) -> Unit)?) {
        threadClickListener = listener
    }

    fun setProfileClickListener(listener: ((String) -> Unit)?) {
        profileClickListener = listener
    }

    /**
     * The row lays a picture and a column of name and last message across the 87 dp height, with
     * the unread badge on top at the right. The text column's 40 dp right margin keeps the text
     * clear of that badge.
     */
    class ThreadItemView(context: Context) : _FrameLayout(context) {
        lateinit var profilePicture: ShapeableImageView
        lateinit var name: TextView
        lateinit var lastMessage: TextView
        lateinit var unreadCount: TextView

        init {
            backgroundResource = R.drawable.background_white_bottom_border_gray

            updateLayoutSize(matchParent, dip(87))

            linearLayout {
                // The picture view comes from an XML layout, so its shape and size are set there.
                profilePicture = include<ShapeableImageView>(R.layout.d_shaped_profile_picture) { }
                verticalLayout {
                    name = textView {
                        textSize = 16f
                        textColorResource = R.color.black
                        typeface = getFontTypeface(context, R.font.poppins_medium)
                        includeFontPadding = false
                        maxLines = 1
                        // Names are kept to one line and end in an ellipsis when they are too
                        // long.
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams {
                        bottomMargin = dip(5)
                    }
                    lastMessage = textView {
                        textSize = 12f
                        textColorResource = R.color.gray
                        typeface = getFontTypeface(context, R.font.poppins_regular)
                        includeFontPadding = false
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams {}
                }.lparams {
                    leftMargin = dip(15)
                    rightMargin = dip(40)
                }
            }.lparams(matchParent) {
                gravity = Gravity.CENTER_VERTICAL
            }

            unreadCount = textView {
                textSize = 12f
                textColorResource = R.color.white
                typeface = getFontTypeface(context, R.font.poppins_semi_bold)
                backgroundResource = R.drawable.button_orange_circle
                gravity = Gravity.CENTER
                // With minWidth equal to the 24 dp height, a one-digit count stays round, and
                // longer counts widen the badge.
                minWidth = dip(24)
                horizontalPadding = dip(6)
                // The badge starts hidden; bind shows it only for a positive count.
                visibility = View.GONE
            }.lparams(height = dip(24)) {
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }
        }
    }

    class ThreadViewHolder(private val context: Context) :
        RecyclerView.ViewHolder(ThreadItemView(context)) {

        /**
         * This cast always holds, because the holder is always constructed around a
         * ThreadItemView.
         */
        private val threadView = itemView as ThreadItemView

        @SuppressLint("SetTextI18n")
        fun bind(thread: Conversation) {
            val member = thread.memberValue
            // A missing part becomes an empty string. A member with only a first name shows, for
            // example, "Sam " with a trailing space, and no member at all shows a single space.
            threadView.name.text = "${member?.firstName ?: ""} ${member?.surname ?: ""}"
            // The newest message by time; an image without text leaves the line empty.
            threadView.lastMessage.text = thread.messageList.maxByOrNull { it.timestamp }?.text ?: ""

            // Both branches set the visibility because the view may have shown another thread's
            // count before. For example, a count of 3 shows "3", while 0 or less hides the badge.
            if (thread.countValue > 0) {
                threadView.unreadCount.text = thread.countValue.toString()
                threadView.unreadCount.visibility = View.VISIBLE
            } else {
                threadView.unreadCount.visibility = View.GONE
            }

            // A recycled row must not keep the previous member's picture, so the placeholder is
            // loaded the same way.
            val picture: Any = member?.profilePictureUrl?.takeIf { it.isNotBlank() }
                ?: R.drawable.profile_picture_placeholder
            // Coil loads the picture asynchronously into the view, using this holder's context.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(picture)
                    .target(threadView.profilePicture)
                    .build()
            )
        }
    }
}
