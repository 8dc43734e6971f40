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
import app.text.TextFormatter
import app.util.createViewIntent
import app.util.getFontTypeface
import app.util.setLineSpacingMultiplier
import g9.c_2
import g9.k_2
import g9.l_2
import g9.m_2
import g9.n_2
import g9.q_2
import io.realm.i0_2
import n5.d_2
import n5.e_2
import nl.selvalia.dorus.R

class EventAdapter(
    private val lifecycle: Lifecycle,
    private val events: i0_2<EventModel>,
    private val currentUserId: Int
) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {
    var buttonClickListener: ((EventModel) -> Unit)? = null
    var menuClickListener: ((EventModel) -> Unit)? = null
    /**
     * Receives the holder rather than the event so the handler can reach the player and the views
     * of that row.
     */
    var playClickListener: ((EventViewHolder) -> Unit)? = null
    var imageClickListener: ((String) -> Unit)? = null

    private fun onButtonClick(holder: EventViewHolder, view: View) {
        // The position is read when the tap happens, not when the listener is made, so the single
        // listener set in onCreateViewHolder follows whichever event the holder is bound to now.
        buttonClickListener?.invoke(events[holder.adapterPosition]!!)
    }

    private fun onMenuClick(holder: EventViewHolder, view: View) {
        menuClickListener?.invoke(events[holder.adapterPosition]!!)
    }

    private fun onPlayClick(holder: EventViewHolder, view: View) {
        playClickListener?.invoke(holder)
    }

    private fun onImageClick(holder: EventViewHolder, view: View) {
        imageClickListener?.invoke(events[holder.adapterPosition]!!.imageUrlValue)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // Elements are assumed non-null; a null entry throws during bind.
        val event = events[position]!!
        holder.bind(event, currentUserId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val holder = EventViewHolder(lifecycle, parent.context)
        // Listeners are attached once per holder here, not in bind, so rebinding does not create
        // new lambdas; each looks up its event through the holder.
        holder.binding.let { binding ->
            binding.button.setOnClickListener { view -> onButtonClick(holder, view) }
            binding.menu.setOnClickListener { view -> onMenuClick(holder, view) }
            binding.playButton.setOnClickListener { view -> onPlayClick(holder, view) }
            binding.image.setOnClickListener { view -> onImageClick(holder, view) }
        }
        return holder
    }

    /**
     * The player is released even when the view cannot be recycled, and the decision is still left
     * to the default implementation.
     */
    override fun onFailedToRecycleView(holder: EventViewHolder): Boolean {
        holder.binding.releasePlayer()
        return super.onFailedToRecycleView(holder)
    }

    /**
     * The player is dropped whenever a holder is recycled, so a player view for one event is never
     * carried into the bind of another.
     */
    override fun onViewRecycled(holder: EventViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.releasePlayer()
    }

    override fun getItemCount(): Int = events.size

    /**
     * The whole item is built in code; every lateinit view field is assigned before init returns.
     */
    class EventItemView(context: Context) : q_2(context) {
        var youtubePlayer: YouTubePlayerView? = null
        var playPressed = false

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

            l_2.g(this, m_2.b(this.context, 25))
            l_2.c(this, m_2.b(this.context, 25))
            l_2.b(this, m_2.b(this.context, 2))
            n_2.b(this, R.drawable.background_white_bottom_border_gray)

            val rootParams = LinearLayout.LayoutParams(k_2.a(), k_2.b())
            rootParams.bottomMargin = m_2.b(this.context, 15)
            layoutParams = rootParams

            val groups = c_2.d
            val views = g9.b_2.j
            val internals = h9.a_2.a

            // Header: calendar badge, title with date line, and menu icon
            val header = groups.a().invoke(internals.c(internals.b(this), 0))
            val headerRow = groups.b().invoke(internals.c(internals.b(header), 0))
            val calendar = groups.a().invoke(internals.c(internals.b(headerRow), 0))

            val calendarIcon = views.c().invoke(internals.c(internals.b(calendar), 0))
            n_2.c(calendarIcon, R.drawable.ic_calendar_orange)
            internals.a(calendar, calendarIcon)
            calendarIcon.layoutParams = FrameLayout.LayoutParams(k_2.b(), k_2.b())

            val dayView = views.g().invoke(internals.c(internals.b(calendar), 0))
            dayView.textSize = 11f
            l_2.f(dayView, R.color.orange)
            dayView.typeface = context.getFontTypeface(R.font.poppins_semi_bold)
            internals.a(calendar, dayView)
            val dayParams = FrameLayout.LayoutParams(k_2.b(), k_2.b())
            dayParams.gravity = Gravity.CENTER
            dayView.layoutParams = dayParams
            calendarDay = dayView

            val monthView = views.g().invoke(internals.c(internals.b(calendar), 0))
            monthView.textSize = 8f
            l_2.f(monthView, R.color.orange)
            monthView.typeface = context.getFontTypeface(R.font.poppins_semi_bold)
            monthView.setAllCaps(true)
            internals.a(calendar, monthView)
            val monthParams = FrameLayout.LayoutParams(k_2.b(), k_2.b())
            monthParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            monthParams.topMargin = m_2.b(calendar.context, 33)
            monthView.layoutParams = monthParams
            calendarMonth = monthView

            internals.a(headerRow, calendar)
            calendar.layoutParams = LinearLayout.LayoutParams(k_2.b(), k_2.b())

            val titleColumn = g9.a_2.b.a().invoke(internals.c(internals.b(headerRow), 0))

            val titleView = views.g().invoke(internals.c(internals.b(titleColumn), 0))
            // Caps the title so it does not run under the menu icon, which sits at the right of
            // the same header frame.
            titleView.maxWidth = m_2.b(titleView.context, 225)
            titleView.textSize = 16f
            l_2.f(titleView, R.color.textColor)
            titleView.typeface = context.getFontTypeface(R.font.poppins_medium)
            titleView.includeFontPadding = false
            internals.a(titleColumn, titleView)
            val titleParams = LinearLayout.LayoutParams(k_2.b(), k_2.b())
            titleParams.bottomMargin = m_2.b(titleColumn.context, 3)
            titleView.layoutParams = titleParams
            title = titleView

            val dateRow = groups.b().invoke(internals.c(internals.b(titleColumn), 0))

            val dateView = views.g().invoke(internals.c(internals.b(dateRow), 0))
            dateView.textSize = 12f
            l_2.f(dateView, R.color.gray)
            dateView.typeface = context.getFontTypeface(R.font.poppins_regular)
            internals.a(dateRow, dateView)
            val dateParams = LinearLayout.LayoutParams(k_2.b(), k_2.b())
            dateParams.rightMargin = m_2.b(dateRow.context, 7)
            dateView.layoutParams = dateParams
            dateAndTime = dateView

            val pinnedView = views.c().invoke(internals.c(internals.b(dateRow), 0))
            // Hidden by default; bindPinnedIcon shows it only for pinned events.
            pinnedView.visibility = View.GONE
            n_2.c(pinnedView, R.drawable.ic_pinned)
            internals.a(dateRow, pinnedView)
            pinnedView.layoutParams = LinearLayout.LayoutParams(k_2.b(), k_2.b())
            pinnedIcon = pinnedView

            internals.a(titleColumn, dateRow)
            dateRow.layoutParams = LinearLayout.LayoutParams(k_2.b(), k_2.b())

            internals.a(headerRow, titleColumn)
            val titleColumnParams = LinearLayout.LayoutParams(k_2.a(), k_2.b())
            titleColumnParams.leftMargin = m_2.b(headerRow.context, 14)
            titleColumn.layoutParams = titleColumnParams

            internals.a(header, headerRow)
            val headerRowParams = FrameLayout.LayoutParams(k_2.a(), k_2.b())
            headerRowParams.bottomMargin = m_2.b(header.context, 5)
            headerRow.layoutParams = headerRowParams

            val menuView = views.c().invoke(internals.c(internals.b(header), 0))
            // Hidden by default; bindMenu shows it only to the event's author.
            menuView.visibility = View.GONE
            n_2.c(menuView, R.drawable.ic_menu)
            internals.a(header, menuView)
            val menuParams = FrameLayout.LayoutParams(k_2.b(), k_2.b())
            menuParams.gravity = Gravity.RIGHT
            menuView.layoutParams = menuParams
            menu = menuView

            internals.a(this, header)
            val headerParams = LinearLayout.LayoutParams(k_2.a(), k_2.b())
            headerParams.bottomMargin = m_2.b(this.context, 5)
            header.layoutParams = headerParams

            val descriptionView = views.g().invoke(internals.c(internals.b(this), 0))
            descriptionView.textSize = 16f
            l_2.f(descriptionView, R.color.textColor)
            descriptionView.typeface = context.getFontTypeface(R.font.lora_regular)
            descriptionView.setLineSpacingMultiplier(1.12f)
            internals.a(this, descriptionView)
            val descriptionParams = LinearLayout.LayoutParams(k_2.a(), k_2.b())
            descriptionParams.bottomMargin = m_2.b(this.context, 25)
            descriptionView.layoutParams = descriptionParams
            description = descriptionView

            // Media: YouTube player container, image and play button stacked
            val media = groups.a().invoke(internals.c(internals.b(this), 0))
            // Starts hidden; bind decides visibility from the event's image and video.
            media.visibility = View.GONE
            n_2.b(media, R.drawable.image_rounded)
            // Children are clipped to the rounded background so the image and player keep its
            // corners.
            media.clipToOutline = true

            val playerContainer = groups.a().invoke(internals.c(internals.b(media), 0))
            playerContainer.visibility = View.GONE
            internals.a(media, playerContainer)
            playerContainer.layoutParams = FrameLayout.LayoutParams(k_2.a(), k_2.a())
            youtubePlayerContainer = playerContainer

            val imageView = views.c().invoke(internals.c(internals.b(media), 0))
            imageView.visibility = View.GONE
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            internals.a(media, imageView)
            imageView.layoutParams = FrameLayout.LayoutParams(k_2.a(), k_2.a())
            image = imageView

            val playView = views.c().invoke(internals.c(internals.b(media), 0))
            // Hidden by default; bindPlayButton and the player state callback decide when it
            // shows.
            playView.visibility = View.GONE
            n_2.c(playView, R.drawable.video_play_button)
            internals.a(media, playView)
            val playParams = FrameLayout.LayoutParams(m_2.b(media.context, 50), m_2.b(media.context, 50))
            playParams.gravity = Gravity.CENTER
            playView.layoutParams = playParams
            playButton = playView

            internals.a(this, media)
            // The media frame has a fixed height, so images and video are cropped to fit rather
            // than sized to their content.
            val mediaParams = LinearLayout.LayoutParams(k_2.a(), m_2.b(this.context, 185))
            mediaParams.bottomMargin = m_2.b(this.context, 25)
            media.layoutParams = mediaParams
            imageAndVideoContainer = media

            // Website link button
            val buttonFrame = groups.a().invoke(internals.c(internals.b(this), 0))
            // Hidden by default; bindButton shows it only when the event has a button URL.
            buttonFrame.visibility = View.GONE

            val buttonRow = groups.b().invoke(internals.c(internals.b(buttonFrame), 0))
            n_2.b(buttonRow, R.drawable.top_border_gray)
            buttonRow.gravity = Gravity.CENTER_VERTICAL

            val linkIcon = views.c().invoke(internals.c(internals.b(buttonRow), 0))
            n_2.c(linkIcon, R.drawable.ic_link)
            internals.a(buttonRow, linkIcon)
            val linkIconParams = LinearLayout.LayoutParams(k_2.b(), k_2.b())
            linkIconParams.rightMargin = m_2.b(buttonRow.context, 10)
            linkIcon.layoutParams = linkIconParams

            val linkText = views.g().invoke(internals.c(internals.b(buttonRow), 0))
            linkText.textSize = 14f
            l_2.f(linkText, R.color.gray)
            linkText.typeface = context.getFontTypeface(R.font.poppins_medium)
            n_2.e(linkText, R.string.website_link)
            linkText.includeFontPadding = false
            internals.a(buttonRow, linkText)
            linkText.layoutParams = LinearLayout.LayoutParams(k_2.b(), k_2.b())

            internals.a(buttonFrame, buttonRow)
            val buttonRowParams = FrameLayout.LayoutParams(k_2.a(), k_2.a())
            buttonRowParams.gravity = Gravity.CENTER_VERTICAL
            buttonRow.layoutParams = buttonRowParams
            button = buttonRow

            internals.a(this, buttonFrame)
            buttonFrame.layoutParams = LinearLayout.LayoutParams(k_2.a(), m_2.b(this.context, 41))
            buttonContainer = buttonFrame
        }

        fun inflatePlayer() {
            youtubePlayerContainer.visibility = View.VISIBLE
            LayoutInflater.from(youtubePlayerContainer.context)
                .inflate(R.layout.youtube_player, youtubePlayerContainer, false)
                .also {
                    youtubePlayerContainer.addView(it)
                    // The layout root must be a YouTubePlayerView or this cast throws; it is
                    // inflated without attaching so the container's layout params apply, then
                    // added by hand.
                    youtubePlayer = it as YouTubePlayerView
                }
        }

        fun releasePlayer() {
            // Views are detached before the player is released, and the field is cleared so a
            // later bind sees no stale player.
            youtubePlayerContainer.removeAllViews()
            youtubePlayer?.release()
            youtubePlayer = null
            youtubePlayerContainer.visibility = View.GONE
        }
    }

    class EventViewHolder(private val lifecycle: Lifecycle, context: Context) :
        RecyclerView.ViewHolder(EventItemView(context)) {

        val binding: EventItemView = (itemView as EventItemView)
        var youTubePlayer: e_2? = null

        private fun bindVideo(videoId: String, event: EventModel) {
            binding.inflatePlayer()
            binding.youtubePlayer!!.also { youtubePlayer ->
                lifecycle.addObserver(youtubePlayer)
                youtubePlayer.l(object : o5.a_2() {
                    override fun h(youTubePlayer: e_2) {
                        // Stored on the holder so playClickListener, which receives the holder,
                        // can reach this player.
                        this@EventViewHolder.youTubePlayer = youTubePlayer

                        // playPressed is read when this callback runs, not at bind time, so a
                        // press made before the callback still picks the first branch.
                        if (binding.playPressed) {
                            youTubePlayer.h(videoId, 0f)
                        } else {
                            youTubePlayer.i(videoId, 0f)
                        }
                    }

                    override fun i(youTubePlayer: e_2, state: d_2) {
                        // The image and play button come back on PAUSED or ENDED only for events
                        // that have an image to show over the player.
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
            // DateFormat.format takes milliseconds, so the stored timestamp is scaled by 1000; a
            // value of 90 becomes 90000 ms.
            binding.calendarDay.text = DateFormat.format("d", event.eventTimestampValue * 1000)
            binding.calendarMonth.text = DateFormat.format("MMM", event.eventTimestampValue * 1000)
        }

        private fun bindDateAndTime(event: EventModel) {
            // The author must be present; a null author throws here and again in bindMenu.
            event.authorValue!!.apply {
                if (role != "Admin" && company.isNotBlank()) {
                    // Two spaces separate date and time; the company is appended only for authors
                    // whose role is not "Admin" and whose company is non-blank.
                    binding.dateAndTime.text = "${event.displayDateValue}  ${event.displayTimeValue} • $company"
                } else {
                    binding.dateAndTime.text = "${event.displayDateValue}  ${event.displayTimeValue}"
                }
            }
        }

        private fun bindImage(event: EventModel) {
            if (event.imageUrlValue.isNotBlank()) {
                binding.image.apply {
                    b1.a_2.a(context).a(
                        l1.i_2.a_2(context)
                            .b(event.imageUrlValue)
                            .m(this)
                            .a()
                    )
                }
                binding.image.visibility = View.VISIBLE
            } else {
                binding.image.visibility = View.GONE
            }
        }

        private fun bindButton(event: EventModel) {
            if (event.buttonUrlValue.isNotBlank()) {
                binding.buttonContainer.visibility = View.VISIBLE
                // This replaces the listener set in onCreateViewHolder for this holder's button,
                // so after a bind with a URL, taps on this button open the URL and do not call
                // buttonClickListener.
                binding.button.setOnClickListener { view -> onWebsiteClick(this, event, view) }
            } else {
                binding.buttonContainer.visibility = View.GONE
            }
        }

        private fun onWebsiteClick(holder: EventViewHolder, event: EventModel, view: View) {
            holder.binding.context.startActivity(createViewIntent(event.buttonUrlValue))
        }

        private fun bindMenu(event: EventModel, currentUserId: Int) {
            event.authorValue!!.apply {
                // The menu appears only on events written by the current user.
                if (id == currentUserId) {
                    binding.menu.visibility = View.VISIBLE
                } else {
                    binding.menu.visibility = View.GONE
                }
            }
        }

        private fun bindPinnedIcon(event: EventModel) {
            if (event.isPinnedValue) {
                binding.pinnedIcon.visibility = View.VISIBLE
            } else {
                binding.pinnedIcon.visibility = View.GONE
            }
        }

        private fun bindPlayButton(event: EventModel, videoId: String?) {
            // The play button needs all three: an image to cover the player, a non-blank URL and
            // an extracted id.
            if (event.imageUrlValue.isNotBlank() && event.youtubeUrlValue.isNotBlank() && videoId != null) {
                binding.playButton.visibility = View.VISIBLE
            } else {
                binding.playButton.visibility = View.GONE
            }
        }

        fun bind(event: EventModel, currentUserId: Int) {
            // May be null even when the URL is non-blank, so every video path checks both the URL
            // and this id.
            val videoId = TextFormatter.extractVideoId(event.youtubeUrlValue)

            binding.title.text = event.titleValue
            binding.description.text = event.descriptionValue

            bindCalendar(event)
            bindDateAndTime(event)
            bindPinnedIcon(event)
            bindImage(event)
            bindMenu(event, currentUserId)
            bindButton(event)
            bindPlayButton(event, videoId)

            // The media frame hides only when there is no image and no usable video; a non-blank
            // URL with no extractable id counts as no video.
            if (event.imageUrlValue.isBlank() && (event.youtubeUrlValue.isBlank() || videoId == null)) {
                binding.imageAndVideoContainer.visibility = View.GONE
            } else {
                binding.imageAndVideoContainer.visibility = View.VISIBLE
            }

            // Any earlier player is removed before a new one may be added, because inflatePlayer
            // adds a fresh view on every call and a reused holder would otherwise stack players.
            binding.releasePlayer()

            if (event.youtubeUrlValue.isNotBlank() && videoId != null) {
                bindVideo(videoId, event)
            }
        }
    }
}
