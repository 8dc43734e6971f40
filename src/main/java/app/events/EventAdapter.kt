/*
 * Shows a scrolling list of events from a Realm result set, building each row's view tree in code
 * with Anko factories instead of an XML layout. onCreateViewHolder creates an EventViewHolder,
 * whose EventItemView builds every child view once and exposes it as a field, and wires the four
 * click listeners. Those listeners look up the event by the holder's position at click time.
 * onBindViewHolder calls bind, which fills the text, toggles the optional views, drops any earlier
 * YouTube player and inflates a new one when the URL yields a video id. Each inflated player is
 * added to the lifecycle in bindVideo and removed from it in releasePlayer, which runs on every
 * bind, on recycle and on failed recycle.
 */
package app.events

import android.content.Context
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.model.EventModel
import app.util.TextFormatter
import app.ext.IntentsKt.createViewIntent
import app.ext.getFontTypeface
import app.ext.setLineSpacingMultiplier
import org.jetbrains.anko.`$$Anko$Factories$CustomViews`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27View`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27ViewGroup`
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.internals.AnkoInternals
import io.realm.RealmResults
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import nl.selvalia.dorus.R

/**
 * currentUserId is compared with each event author's id to decide whether the row's menu icon is
 * shown; events is indexed directly by adapter position.
 */
class EventAdapter(
    private val lifecycle: Lifecycle,
    private val events: RealmResults<EventModel>,
    private val currentUserId: Int
) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {
    /**
     * All four callbacks are optional; while one is null the matching click does nothing.
     */
    var buttonClickListener: ((EventModel) -> Unit)? = null
    var menuClickListener: ((EventModel) -> Unit)? = null
    var playClickListener: ((EventViewHolder) -> Unit)? = null
    var imageClickListener: ((String) -> Unit)? = null

    private fun onButtonClick(holder: EventViewHolder, view: View) {
        // The position is read when the click happens, not when the listener is attached, so the
        // event passed is the one the holder currently shows.
        buttonClickListener?.invoke(events[holder.adapterPosition]!!)
    }

    private fun onMenuClick(holder: EventViewHolder, view: View) {
        menuClickListener?.invoke(events[holder.adapterPosition]!!)
    }

    /**
     * Passes the holder rather than an event, so the receiver can reach binding (for example
     * playPressed) and the holder's youTubePlayer.
     */
    private fun onPlayClick(holder: EventViewHolder, view: View) {
        playClickListener?.invoke(holder)
    }

    private fun onImageClick(holder: EventViewHolder, view: View) {
        // Only the event's image URL string reaches the listener, not the event itself.
        imageClickListener?.invoke(events[holder.adapterPosition]!!.imageUrlValue)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // The non-null assertion requires the Realm result to return an object for every position
        // below getItemCount.
        val event = events[position]!!
        holder.bind(event, currentUserId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val holder = EventViewHolder(lifecycle, parent.context)
        // Listeners are attached once per holder, not per bind, and resolve the event lazily, so
        // rebinding needs no rewiring. For an event with a non-blank buttonUrl, bindButton
        // replaces the button listener with one that opens the URL, so buttonClickListener is no
        // longer reached through that holder.
        holder.binding.let { binding ->
            binding.button.setOnClickListener { view -> onButtonClick(holder, view) }
            binding.menu.setOnClickListener { view -> onMenuClick(holder, view) }
            binding.playButton.setOnClickListener { view -> onPlayClick(holder, view) }
            binding.image.setOnClickListener { view -> onImageClick(holder, view) }
        }
        return holder
    }

    override fun onFailedToRecycleView(holder: EventViewHolder): Boolean {
        // The player is released before deferring to the default handling, so a view RecyclerView
        // gives up on does not keep a live player or a lifecycle observer.
        holder.releasePlayer()
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewRecycled(holder: EventViewHolder) {
        // A recycled holder loses its player; the next bind inflates a fresh one only if the new
        // event has a usable video id.
        super.onViewRecycled(holder)
        holder.releasePlayer()
    }

    /**
     * The count follows the live RealmResults size; the adapter itself never issues change
     * notifications.
     */
    override fun getItemCount(): Int = events.size

    /**
     * Builds the row as a vertical stack: a header (calendar badge, title and date column,
     * overlaid menu icon), the description, a 185dp media frame and a 41dp website-link row. Each
     * child is created with its parent's context, added with AnkoInternals.addView, and only then
     * given layout params of the parent's type.
     */
    class EventItemView(context: Context) : _LinearLayout(context) {
        /**
         * Non-null only between inflatePlayer and the next releasePlayer.
         */
        var youtubePlayer: YouTubePlayerView? = null
        /**
         * Read in the player's onReady: true loads the video so it starts playing, false only cues
         * it. Nothing in this class sets it to true.
         */
        var playPressed = false

        /**
         * Every lateinit view below is assigned in init, so all of them are ready as soon as the
         * view is constructed.
         */
        lateinit var title: TextView
        lateinit var calendarDay: TextView
        lateinit var calendarMonth: TextView
        lateinit var menu: ImageView
        lateinit var dateAndTime: TextView
        lateinit var pinnedIcon: ImageView
        lateinit var description: TextView
        lateinit var image: ImageView
        lateinit var button: LinearLayout
        lateinit var buttonContainer: FrameLayout
        lateinit var youtubePlayerContainer: ViewGroup
        lateinit var playButton: ImageView
        lateinit var imageAndVideoContainer: FrameLayout

        init {
            orientation = LinearLayout.VERTICAL

            // dip converts density-independent pixels to pixels, e.g. 25dp becomes 50px on a
            // screen with density 2.0.
            topPadding = dip(25)
            horizontalPadding = dip(25)
            bottomPadding = dip(2)
            backgroundResource = R.drawable.background_white_bottom_border_gray

            val rootParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            rootParams.bottomMargin = dip(15)
            layoutParams = rootParams

            // Short local aliases for the Anko view and view-group factories and their helpers,
            // reused for every child below.
            val groups = `$$Anko$Factories$Sdk27ViewGroup`
            val views = `$$Anko$Factories$Sdk27View`
            val internals = AnkoInternals

            // Header: calendar badge, title with date line, and menu icon
            val header = groups.FRAME_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0))
            // header is a FrameLayout so the menu icon can sit on top of the right end of this row
            // instead of taking space in it.
            val headerRow = groups.LINEAR_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(header), 0))
            val calendar = groups.FRAME_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(headerRow), 0))

            // The calendar badge is a FrameLayout: the day text is centred over the icon and the
            // month text is anchored to its bottom.
            val calendarIcon = views.IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(calendar), 0))
            calendarIcon.imageResource = R.drawable.ic_calendar_orange
            internals.addView(calendar, calendarIcon)
            calendarIcon.layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent)

            val dayView = views.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(calendar), 0))
            dayView.textSize = 11f
            dayView.textColorResource = R.color.orange
            dayView.typeface = context.getFontTypeface(R.font.poppins_semi_bold)
            internals.addView(calendar, dayView)
            val dayParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
            dayParams.gravity = Gravity.CENTER
            dayView.layoutParams = dayParams
            calendarDay = dayView

            val monthView = views.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(calendar), 0))
            monthView.textSize = 8f
            monthView.textColorResource = R.color.orange
            monthView.typeface = context.getFontTypeface(R.font.poppins_semi_bold)
            // The month string from DateFormat is shown uppercase regardless of locale casing.
            monthView.setAllCaps(true)
            internals.addView(calendar, monthView)
            val monthParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
            monthParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            monthParams.topMargin = calendar.dip(33)
            monthView.layoutParams = monthParams
            calendarMonth = monthView

            internals.addView(headerRow, calendar)
            calendar.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)

            val titleColumn = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY.invoke(internals.wrapContextIfNeeded(internals.getContext(headerRow), 0))

            val titleView = views.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(titleColumn), 0))
            // Capping the title at 225dp makes long titles wrap instead of running under the menu
            // icon overlaid at the right.
            titleView.maxWidth = titleView.dip(225)
            titleView.textSize = 16f
            titleView.textColorResource = R.color.textColor
            titleView.typeface = context.getFontTypeface(R.font.poppins_medium)
            titleView.includeFontPadding = false
            internals.addView(titleColumn, titleView)
            val titleParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
            titleParams.bottomMargin = titleColumn.dip(3)
            titleView.layoutParams = titleParams
            title = titleView

            val dateRow = groups.LINEAR_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(titleColumn), 0))

            val dateView = views.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(dateRow), 0))
            dateView.textSize = 12f
            dateView.textColorResource = R.color.gray
            dateView.typeface = context.getFontTypeface(R.font.poppins_regular)
            internals.addView(dateRow, dateView)
            val dateParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
            dateParams.rightMargin = dateRow.dip(7)
            dateView.layoutParams = dateParams
            dateAndTime = dateView

            val pinnedView = views.IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(dateRow), 0))
            // Starts hidden; bindPinnedIcon shows it only for pinned events.
            pinnedView.visibility = View.GONE
            pinnedView.imageResource = R.drawable.ic_pinned
            internals.addView(dateRow, pinnedView)
            pinnedView.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
            pinnedIcon = pinnedView

            internals.addView(titleColumn, dateRow)
            dateRow.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)

            internals.addView(headerRow, titleColumn)
            // Full width with a 14dp left margin, so the column fills what the calendar badge
            // leaves and starts 14dp from it.
            val titleColumnParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            titleColumnParams.leftMargin = headerRow.dip(14)
            titleColumn.layoutParams = titleColumnParams

            internals.addView(header, headerRow)
            val headerRowParams = FrameLayout.LayoutParams(matchParent, wrapContent)
            headerRowParams.bottomMargin = header.dip(5)
            headerRow.layoutParams = headerRowParams

            val menuView = views.IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(header), 0))
            // Hidden until bindMenu finds that the event's author is the current user.
            menuView.visibility = View.GONE
            menuView.imageResource = R.drawable.ic_menu
            internals.addView(header, menuView)
            val menuParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
            // RIGHT gravity inside the header FrameLayout places the icon over the right end of
            // headerRow.
            menuParams.gravity = Gravity.RIGHT
            menuView.layoutParams = menuParams
            menu = menuView

            internals.addView(this, header)
            val headerParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            headerParams.bottomMargin = dip(5)
            header.layoutParams = headerParams

            val descriptionView = views.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0))
            descriptionView.textSize = 16f
            descriptionView.textColorResource = R.color.textColor
            descriptionView.typeface = context.getFontTypeface(R.font.lora_regular)
            // setLineSpacingMultiplier is this app's extension; 1.12 spaces description lines
            // slightly wider than the font's default.
            descriptionView.setLineSpacingMultiplier(1.12f)
            internals.addView(this, descriptionView)
            val descriptionParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            descriptionParams.bottomMargin = dip(25)
            descriptionView.layoutParams = descriptionParams
            description = descriptionView

            // Media: YouTube player container, image and play button stacked
            val media = groups.FRAME_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0))
            // Hidden by default; bind shows it when the event has an image or a usable video.
            media.visibility = View.GONE
            media.backgroundResource = R.drawable.image_rounded
            // clipToOutline clips the children to the outline of the rounded background, so the
            // image and the player get rounded corners too.
            media.clipToOutline = true

            // Children are added in order player, image, play button; later children draw on top,
            // so the image covers the player and the play button covers both.
            val playerContainer = groups.FRAME_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(media), 0))
            playerContainer.visibility = View.GONE
            internals.addView(media, playerContainer)
            playerContainer.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            youtubePlayerContainer = playerContainer

            val imageView = views.IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(media), 0))
            imageView.visibility = View.GONE
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            internals.addView(media, imageView)
            imageView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            image = imageView

            val playView = views.IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(media), 0))
            playView.visibility = View.GONE
            playView.imageResource = R.drawable.video_play_button
            internals.addView(media, playView)
            val playParams = FrameLayout.LayoutParams(media.dip(50), media.dip(50))
            playParams.gravity = Gravity.CENTER
            playView.layoutParams = playParams
            playButton = playView

            internals.addView(this, media)
            // Fixed 185dp height; the player container and the image fill it with matchParent.
            val mediaParams = LinearLayout.LayoutParams(matchParent, dip(185))
            mediaParams.bottomMargin = dip(25)
            media.layoutParams = mediaParams
            imageAndVideoContainer = media

            // Website link button
            val buttonFrame = groups.FRAME_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0))
            // Hidden until bindButton finds a non-blank buttonUrl.
            buttonFrame.visibility = View.GONE

            val buttonRow = groups.LINEAR_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(buttonFrame), 0))
            buttonRow.backgroundResource = R.drawable.top_border_gray
            buttonRow.gravity = Gravity.CENTER_VERTICAL

            val linkIcon = views.IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(buttonRow), 0))
            linkIcon.imageResource = R.drawable.ic_link
            internals.addView(buttonRow, linkIcon)
            val linkIconParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
            linkIconParams.rightMargin = buttonRow.dip(10)
            linkIcon.layoutParams = linkIconParams

            val linkText = views.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(buttonRow), 0))
            linkText.textSize = 14f
            linkText.textColorResource = R.color.gray
            linkText.typeface = context.getFontTypeface(R.font.poppins_medium)
            linkText.textResource = R.string.website_link
            linkText.includeFontPadding = false
            internals.addView(buttonRow, linkText)
            linkText.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)

            internals.addView(buttonFrame, buttonRow)
            val buttonRowParams = FrameLayout.LayoutParams(matchParent, matchParent)
            buttonRowParams.gravity = Gravity.CENTER_VERTICAL
            buttonRow.layoutParams = buttonRowParams
            button = buttonRow

            internals.addView(this, buttonFrame)
            buttonFrame.layoutParams = LinearLayout.LayoutParams(matchParent, dip(41))
            buttonContainer = buttonFrame
        }

        /**
         * Inflates with attachToRoot false, then adds the view by hand and casts it, so the root
         * of R.layout.youtube_player must be a YouTubePlayerView. Calling this twice without
         * releasePlayer would add a second player and overwrite the field; bind avoids that by
         * releasing first.
         */
        fun inflatePlayer() {
            youtubePlayerContainer.visibility = View.VISIBLE
            LayoutInflater.from(youtubePlayerContainer.context)
                .inflate(R.layout.youtube_player, youtubePlayerContainer, false)
                .also {
                    youtubePlayerContainer.addView(it)
                    youtubePlayer = it as YouTubePlayerView
                }
        }

        /**
         * Detaches the player view, releases it, forgets it and hides its container. This method
         * does not touch the lifecycle; EventViewHolder.releasePlayer handles that before calling
         * here.
         */
        fun releasePlayer() {
            youtubePlayerContainer.removeAllViews()
            youtubePlayer?.release()
            youtubePlayer = null
            youtubePlayerContainer.visibility = View.GONE
        }
    }

    /**
     * The holder creates its own EventItemView, and that view's players are tied to the given
     * lifecycle.
     */
    class EventViewHolder(private val lifecycle: Lifecycle, context: Context) :
        RecyclerView.ViewHolder(EventItemView(context)) {

        /**
         * The cast holds because the constructor always passes an EventItemView as itemView.
         */
        val binding: EventItemView = (itemView as EventItemView)
        /**
         * Assigned in the onReady callback added by bindVideo, so it stays null until a player of
         * this holder first reports ready.
         */
        var youTubePlayer: YouTubePlayer? = null

        /** Releases the player, which also leaves the lifecycle that bindVideo added it to. */
        fun releasePlayer() {
            // The observer must be removed before binding.releasePlayer runs, because that call
            // sets binding.youtubePlayer to null and the reference needed for removal would be
            // gone.
            binding.youtubePlayer?.let { lifecycle.removeObserver(it) }
            binding.releasePlayer()
        }

        private fun bindVideo(videoId: String, event: EventModel) {
            binding.inflatePlayer()
            // The non-null assertion holds because inflatePlayer has just assigned youtubePlayer.
            binding.youtubePlayer!!.also { youtubePlayer ->
                lifecycle.addObserver(youtubePlayer)
                youtubePlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        this@EventViewHolder.youTubePlayer = youTubePlayer

                        // playPressed picks autoplay (loadVideo) or a paused, ready-to-play video
                        // (cueVideo), both from 0 seconds.
                        if (binding.playPressed) {
                            youTubePlayer.loadVideo(videoId, 0f)
                        } else {
                            youTubePlayer.cueVideo(videoId, 0f)
                        }
                    }

                    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                        // Only for events with an image: when playback pauses or ends, the image
                        // and play button are shown again over the player, returning the row to
                        // its thumbnail look. States are matched by their enum constant names.
                        if (event.imageUrlValue.isNotBlank()) {
                            when (state.name) {
                                "PAUSED", "ENDED" -> {
                                    binding.image.visibility = View.VISIBLE
                                    binding.playButton.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                })
            }
        }

        private fun bindCalendar(event: EventModel) {
            // eventTimestamp is treated as seconds and scaled to milliseconds, e.g. 86400 becomes
            // 86400000. Pattern "d" gives the day without a leading zero and "MMM" the abbreviated
            // month name.
            binding.calendarDay.text = DateFormat.format("d", event.eventTimestamp * 1000)
            binding.calendarMonth.text = DateFormat.format("MMM", event.eventTimestamp * 1000)
        }

        private fun bindDateAndTime(event: EventModel) {
            // Every event must have an author, or the non-null assertion throws.
            event.author!!.apply {
                // The company is appended only when the author's role is not "Admin" and the
                // company is non-blank. For example, date D, time T and company C give "D  T • C";
                // an Admin author gives "D  T".
                if (role != "Admin" && company.isNotBlank()) {
                    binding.dateAndTime.text = "${event.displayDate}  ${event.displayTime} • $company"
                } else {
                    binding.dateAndTime.text = "${event.displayDate}  ${event.displayTime}"
                }
            }
        }

        private fun bindImage(event: EventModel) {
            if (event.imageUrlValue.isNotBlank()) {
                binding.image.apply {
                    // Coil loads the image asynchronously into this view, while visibility is set
                    // at once below, so the view may show its previous content briefly.
                    coil.Coil.imageLoader(context).enqueue(
                        coil.request.ImageRequest.Builder(context)
                            .data(event.imageUrlValue)
                            .target(this)
                            .build()
                    )
                }
                binding.image.visibility = View.VISIBLE
            } else {
                binding.image.visibility = View.GONE
            }
        }

        private fun bindButton(event: EventModel) {
            if (event.buttonUrl.isNotBlank()) {
                binding.buttonContainer.visibility = View.VISIBLE
                // Set on every bind, so the listener captures this bind's event. It replaces the
                // listener the adapter attached in onCreateViewHolder.
                binding.button.setOnClickListener { view -> onWebsiteClick(this, event, view) }
            } else {
                binding.buttonContainer.visibility = View.GONE
            }
        }

        private fun onWebsiteClick(holder: EventViewHolder, event: EventModel, view: View) {
            // Builds the intent from the event's buttonUrl with createViewIntent and starts it
            // from the row view's context.
            holder.binding.context.startActivity(createViewIntent(event.buttonUrl))
        }

        private fun bindMenu(event: EventModel, currentUserId: Int) {
            event.author!!.apply {
                // Only the event's author sees the menu icon.
                if (id == currentUserId) {
                    binding.menu.visibility = View.VISIBLE
                } else {
                    binding.menu.visibility = View.GONE
                }
            }
        }

        private fun bindPinnedIcon(event: EventModel) {
            if (event.pinnedValue) {
                binding.pinnedIcon.visibility = View.VISIBLE
            } else {
                binding.pinnedIcon.visibility = View.GONE
            }
        }

        private fun bindPlayButton(event: EventModel, videoId: String?) {
            // The play button needs an image to sit on, a non-blank YouTube URL and a video id
            // extracted from that URL; missing any one of them hides it.
            if (event.imageUrlValue.isNotBlank() && event.youtubeUrlValue.isNotBlank() && videoId != null) {
                binding.playButton.visibility = View.VISIBLE
            } else {
                binding.playButton.visibility = View.GONE
            }
        }

        fun bind(event: EventModel, currentUserId: Int) {
            // May be null when the URL does not yield an id, and that null gates all the video
            // handling below.
            val videoId = TextFormatter.extractVideoId(event.youtubeUrlValue)

            binding.title.text = event.titleValue
            binding.description.text = event.description

            bindCalendar(event)
            bindDateAndTime(event)
            bindPinnedIcon(event)
            bindImage(event)
            bindMenu(event, currentUserId)
            bindButton(event)
            bindPlayButton(event, videoId)

            // The media frame is hidden only when there is neither an image nor a usable video.
            // For example, a blank image with an unparseable YouTube URL hides it; a blank image
            // with a valid id shows it with just the player.
            if (event.imageUrlValue.isBlank() && (event.youtubeUrlValue.isBlank() || videoId == null)) {
                binding.imageAndVideoContainer.visibility = View.GONE
            } else {
                binding.imageAndVideoContainer.visibility = View.VISIBLE
            }

            // Every bind first drops the player left from the previous event and its lifecycle
            // observer, so at most one player is ever inflated per holder.
            releasePlayer()

            // With an image present, the new player sits under the image and play button until
            // those are hidden.
            if (event.youtubeUrlValue.isNotBlank() && videoId != null) {
                bindVideo(videoId, event)
            }
        }
    }
}
