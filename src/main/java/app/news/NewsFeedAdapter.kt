/*
 * Shows a feed that mixes news posts with grouped upcoming events or matches in a RecyclerView.
 * Each Post gets a NewsItemViewHolder over a NewsItemView card built in code with Anko. Every
 * other element is treated as a RealmList of EventModel or MatchModel entries and gets an
 * UpcomingViewHolder whose UpcomingView has three rows. Click listeners are attached once per
 * holder in onCreateViewHolder and pass the current item to callback properties that the owner
 * assigns. A news holder may embed a YouTubePlayerView that is added to the given Lifecycle while
 * bound, and it is released on rebind, on recycling and on failed recycling.
 */
package app.news

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.competition.result.GameCalendarView
import app.ext.IntentsKt.createViewIntent
import app.ext.ResourcesKt.getFontTypeface
import app.ext.updateLayoutSize
import app.ext.setLineSpacingMultiplier
import app.model.EventModel
import app.model.MatchModel
import app.model.Post
import app.util.TextFormatter
import coil.load
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.realm.RealmList
import io.realm.RealmModel
import nl.selvalia.dorus.R
import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView
import java.util.Date

/**
 * newsItems is kept as given and read on every call, so whoever changes it must also notify the
 * adapter. lifecycle is handed to every news holder so its video player can observe it, and
 * currentUserId decides which posts show the menu icon.
 */
class NewsFeedAdapter(
    private val lifecycle: Lifecycle,
    private val newsItems: RealmList<Any>,
    private val currentUserId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These ids are returned by getItemViewType and compared in onCreateViewHolder. Any other
     * value still yields a bare UpcomingViewHolder without click listeners.
     */
    private val viewTypeNews = 1
    private val viewTypeUpcoming = 2

    /**
     * Each callback is null-checked when a tap arrives, so a tap before the owner assigns one does
     * nothing. onPlayClick receives the holder itself rather than a Post, which lets the owner
     * reach its views and player.
     */
    var onButtonClick: ((Post) -> Unit)? = null
    var onMenuClick: ((Post) -> Unit)? = null
    var onPlayClick: ((NewsItemViewHolder) -> Unit)? = null
    var onImageClick: ((String) -> Unit)? = null
    var onUpcomingClick: ((RealmList<*>) -> Unit)? = null

    override fun getItemCount(): Int = newsItems.size

    /**
     * Any element that is not a Post counts as an upcoming group. For example, a RealmList of two
     * EventModel entries gets viewTypeUpcoming, and onBindViewHolder then casts it to RealmList.
     */
    override fun getItemViewType(position: Int) = if (newsItems[position] !is Post) viewTypeUpcoming
                                                  else viewTypeNews

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null element skips binding, and the holder keeps whatever it showed before.
        newsItems[position]?.let {
            when (holder) {
                is NewsItemViewHolder -> holder.bind((it as Post), currentUserId)
                is UpcomingViewHolder -> holder.bind(it as RealmList<RealmModel>)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeNews) {
            NewsItemViewHolder(lifecycle, parent.context).apply {
                // Listeners are set once per holder and read adapterPosition at click time, so
                // they act on the item bound now rather than the one bound when the holder was
                // created. While the item is removed or the list refreshes it is unknown, and the
                // tap does nothing.
                binding.button.setOnClickListener { onButtonClick?.invoke((newsItems.getOrNull(adapterPosition) ?: return@setOnClickListener) as Post) }
                binding.menu.setOnClickListener { onMenuClick?.invoke((newsItems.getOrNull(adapterPosition) ?: return@setOnClickListener) as Post) }
                // The play tap does not look up the item. It passes this holder, whose binding and
                // youTubePlayer belong to the row on screen.
                binding.playButton.setOnClickListener { onPlayClick?.invoke(this) }
                // The image tap and the profile picture tap both go to onImageClick. The first
                // passes the post's image URL, and the second passes the author's profile picture
                // URL.
                binding.image.setOnClickListener { onImageClick?.invoke(((newsItems.getOrNull(adapterPosition) ?: return@setOnClickListener) as Post).imageUrl) }
                binding.profilePicture.setOnClickListener {
                    onImageClick?.invoke(((newsItems.getOrNull(adapterPosition) ?: return@setOnClickListener) as Post).author!!.profilePictureUrl)
                }
            }
        } else if (viewType == viewTypeUpcoming) {
            UpcomingViewHolder(parent.context).apply {
                // All three rows report the whole group list, not the tapped entry, so the
                // callback alone does not tell which row was tapped.
                binding.itemOne.setOnClickListener { onUpcomingClick?.invoke((newsItems.getOrNull(adapterPosition) ?: return@setOnClickListener) as RealmList<*>) }
                binding.itemTwo.setOnClickListener { onUpcomingClick?.invoke((newsItems.getOrNull(adapterPosition) ?: return@setOnClickListener) as RealmList<*>) }
                binding.itemThree.setOnClickListener { onUpcomingClick?.invoke((newsItems.getOrNull(adapterPosition) ?: return@setOnClickListener) as RealmList<*>) }
            }
        } else UpcomingViewHolder(parent.context)
    }

    /**
     * The player is released before the default answer is returned. This way a holder that
     * RecyclerView cannot recycle does not keep its video view or its lifecycle observer.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return if (holder is NewsItemViewHolder) {
            holder.releaseYoutubePlayer()
            super.onFailedToRecycleView(holder)
        } else super.onFailedToRecycleView(holder)
    }

    /**
     * A recycled news holder drops its player here, so its YouTubePlayerView is released and
     * removed from the lifecycle while it waits in the pool. Upcoming holders own no player.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is NewsItemViewHolder) {
            super.onViewRecycled(holder)
            holder.releaseYoutubePlayer()
        }
    }

    class NewsItemViewHolder(private val lifecycle: Lifecycle,
                             private val context: Context) : RecyclerView.ViewHolder(NewsItemView(context)) {
        /**
         * itemView is always the NewsItemView passed to the constructor, so the cast holds and
         * binding exposes the views built in its init.
         */
        val binding = itemView as NewsItemView

        /**
         * Set from onReady once the embedded player is ready. It is null until the first ready
         * callback.
         */
        var youTubePlayer: YouTubePlayer? = null

        /** Releases the player, which also leaves the lifecycle that bindYouTubePlayer added it to. */
        fun releaseYoutubePlayer() {
            // The observer is removed first, while binding.youtubePlayer still refers to the view.
            // binding.releaseYoutubePlayer then sets it to null, so in the reverse order the
            // lifecycle would keep the old view.
            binding.youtubePlayer?.let { lifecycle.removeObserver(it) }
            binding.releaseYoutubePlayer()
        }

        private fun bindYouTubePlayer(videoId: String, newsItem: Post) {
            // attachYoutubePlayer inflates a fresh player view each time, so the !! below holds
            // right after it.
            binding.attachYoutubePlayer()

            // As a lifecycle observer, the player view follows the host's lifecycle until
            // releaseYoutubePlayer removes it.
            binding.youtubePlayer!!.let { player ->
                lifecycle.addObserver(player)

                player.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        this@NewsItemViewHolder.youTubePlayer = youTubePlayer

                        // If binding.playPressed is already true when the player becomes ready,
                        // the video is loaded and starts at 0 seconds. Otherwise it is only cued
                        // at 0 seconds and waits to be started.
                        if (binding.playPressed)
                            youTubePlayer.loadVideo(videoId, 0f)
                        else
                            youTubePlayer.cueVideo(videoId, 0f)
                    }

                    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                        // This applies when a post has both an image and a video. Pausing or
                        // ending playback makes the image and play button visible again, and both
                        // are drawn above the player container in the card's frame. The state is
                        // matched by its enum name.
                        if (!newsItem.imageUrl.isBlank() &&
                            (state.name == "PAUSED" || state.name == "ENDED")) {
                            binding.image.visibility = View.VISIBLE
                            binding.playButton.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }

        private fun bindDate(newsItem: Post) {
            val now = Date(System.currentTimeMillis())
            // Post.timestamp is taken as seconds, hence the multiplication into milliseconds
            // before the difference from now.
            val then = Date(newsItem.timestamp * 1000)

            val diff = now.time - then.time
            val secondInMillis: Long = 1000
            val minuteInMillis = secondInMillis * 60
            val hourInMillis = minuteInMillis * 60

            val elapsedSeconds = (diff / secondInMillis).toInt()
            val elapsedMinutes = (diff / minuteInMillis).toInt()
            val elapsedHours = (diff / hourInMillis).toInt()

            // The checks run in order, and each unit is truncated toward zero. 45 s elapsed gives
            // the seconds text with "45". 90 s gives elapsedMinutes 1 and the minutes text. 3 600
            // s gives elapsedHours 1 and the single-hour text. 9 000 s gives 2 and the multi-hour
            // text. From 86 400 s on, the post's displayDate is shown instead.
            val timestamp = if (elapsedSeconds < 60)
                context.getString(R.string.home_timestamp_seconds,
                    elapsedSeconds.toString())
            else if (elapsedMinutes in 1..59)
                context.getString(R.string.home_timestamp_minutes,
                    elapsedMinutes.toString())
            else if (elapsedHours == 1)
                context.getString(R.string.home_timestamp_hours_single,
                    elapsedHours.toString())
            else if (elapsedHours in 2..23)
                context.getString(R.string.home_timestamp_hours_multi,
                    elapsedHours.toString())
            else
                newsItem.displayDate

            // Posts by an Admin, or by an author with a blank company, show only the time.
            // Otherwise the company is appended after a bullet.
            if (newsItem.author!!.role == "Admin" || newsItem.author!!.company.isBlank())
                binding.date.text = timestamp
            else
                binding.date.text = "$timestamp \u2022 ${newsItem.author!!.company}"
        }

        private fun bindImage(newsItem: Post) {
            // A blank URL sets the image to GONE so it takes no room. Otherwise coil loads the URL
            // into the view and the image is shown.
            if (!newsItem.imageUrl.isBlank()) {
                binding.image.load(newsItem.imageUrl)
                binding.image.visibility = View.VISIBLE
            } else binding.image.visibility = View.GONE
        }

        private fun bindButton(newsItem: Post) {
            // With a non-blank buttonUrl, the link row is shown and a tap opens that URL through
            // the view intent from createViewIntent, using the card's context.
            if (!newsItem.buttonUrl.isBlank()) {
                binding.buttonContainer.visibility = View.VISIBLE

                binding.button.setOnClickListener {
                    binding.context.startActivity(createViewIntent(newsItem.buttonUrl))
                }
            } else binding.buttonContainer.visibility = View.GONE
        }

        private fun bindMenu(newsItem: Post, currentUserId: Int) {
            // The menu icon appears only on posts whose author id equals currentUserId.
            binding.menu.visibility =
                if (newsItem.author!!.id == currentUserId) View.VISIBLE
                else View.GONE
        }

        private fun bindPinnedIcon(newsItem: Post) {
            binding.pinnedIcon.visibility = if (newsItem.isPinned) View.VISIBLE
                                            else View.GONE
        }

        private fun bindPlayButton(newsItem: Post, videoId: String?) {
            // The play button appears only when an image will sit over a playable video. That
            // needs a non-blank image URL, a non-blank YouTube URL and an extracted video id. A
            // video without an image shows the player directly with no overlay.
            binding.playButton.visibility =
                if (!newsItem.imageUrl.isBlank() && !newsItem.youtubeUrl.isBlank()
                    && videoId != null) View.VISIBLE
                else View.GONE
        }

        private fun bindProfilePicture(newsItem: Post) {
            // A blank URL loads the placeholder drawable, so a recycled holder does not keep the
            // previous author's picture.
            if (!newsItem.author!!.profilePictureUrl.isBlank()) {
                binding.profilePicture.load(newsItem.author!!.profilePictureUrl)
            } else binding.profilePicture.load(R.drawable.profile_picture_placeholder)
        }

        /**
         * Every view is set from the post, so nothing from a previously bound post carries over.
         * The post's author must be non-null, since this method and several helpers dereference it
         * with !!.
         */
        fun bind(newsItem: Post, currentUserId: Int) {
            // videoId may be null. In that case no player is created and the play button stays
            // hidden, even when youtubeUrl is set.
            val videoId = TextFormatter.extractVideoId(newsItem.youtubeUrl)

            binding.text.text = newsItem.text
            binding.name.text = "${newsItem.author!!.firstName} ${newsItem.author!!.surname}"

            bindProfilePicture(newsItem)
            bindDate(newsItem)
            bindMenu(newsItem, currentUserId)
            bindPinnedIcon(newsItem)
            bindImage(newsItem)
            bindMenu(newsItem, currentUserId)
            bindButton(newsItem)
            bindPlayButton(newsItem, videoId)

            // The media box collapses only when there is neither an image nor a usable video. For
            // example, a post with no image and a YouTube URL whose id cannot be extracted hides
            // it.
            binding.imageAndVideoContainer.visibility =
                if (newsItem.imageUrl.isBlank() &&
                    (newsItem.youtubeUrl.isBlank() || videoId == null)) View.GONE
                else View.VISIBLE

            // Releasing first drops any player left from the holder's previous post before
            // bindYouTubePlayer attaches a new one. Otherwise the holder would register a second
            // player with the lifecycle.
            releaseYoutubePlayer()

            if (!newsItem.youtubeUrl.isBlank() && videoId != null) {
                bindYouTubePlayer(videoId, newsItem)
            }
        }
    }

    class UpcomingViewHolder(context: Context) : RecyclerView.ViewHolder(UpcomingView(context)) {
        val binding = itemView as UpcomingView
        /**
         * Rows are in display order, and entry i of the bound list fills upcomingViews[i]. The
         * list must therefore hold at most three items.
         */
        private val upcomingViews = listOf(
            binding.itemOne,
            binding.itemTwo,
            binding.itemThree
        )

        fun bind(upcomingItems: RealmList<RealmModel>) {
            // A recycled card may have hidden the card or rows, dropped borders or kept the yellow
            // rows of matches: it starts from the look of three events.
            binding.visibility = View.VISIBLE
            binding.itemTwo.visibility = View.VISIBLE
            binding.itemThree.visibility = View.VISIBLE
            binding.itemOne.setBottomBorder(true)
            binding.itemTwo.setBottomBorder(true)
            // With two items, itemOne keeps its border, itemTwo loses it and itemThree is hidden,
            // so the last visible row has no bottom border. With three items, the reset state
            // above stands. With zero items, the whole card is gone.
            when (upcomingItems.size) {
                0 -> binding.visibility = View.GONE
                1 -> {
                    binding.itemOne.setBottomBorder(false)
                    binding.itemTwo.visibility = View.GONE
                    binding.itemThree.visibility = View.GONE
                }
                2 -> {
                    binding.itemTwo.setBottomBorder(false)
                    binding.itemThree.visibility = View.GONE
                }
            }
            // Each entry restyles the whole card, so the card's style follows the type of the last
            // entry in the list.
            upcomingItems.forEachIndexed { i, item ->
                when (item) {
                    is EventModel -> {
                        upcomingViews[i].setTitle(item.titleValue)
                        upcomingViews[i].setCalendar(item.eventTimestamp)
                        // This uses the same Admin-or-blank-company rule as the news date, with
                        // wider spacing around the bullet.
                        upcomingViews[i].setSubTitle(if (item.author!!.role == "Admin" || item.author!!.company.isBlank())
                                                        item.displayTime
                                                    else "${item.displayTime}  \u2022  ${item.author!!.company}")
                        binding.styleForEvents()
                    }

                    is MatchModel -> {
                        // The match title joins the first names of both players.
                        upcomingViews[i].setTitle("${item.player1Value?.firstName} vs " +
                                "${item.player2Value?.firstName}")
                        upcomingViews[i].setCalendar(item.matchTimestampValue)
                        upcomingViews[i].setSubTitle(item.displayMatchTimeValue)
                        // Only match rows set a game icon.
                        upcomingViews[i].setGameIcon(item.gameImageUrlValue)
                        binding.styleForMatches()
                    }
                }
            }
        }
    }

    // Card showing upcoming events or matches, one row per item.
    class UpcomingView(context: Context) : _FrameLayout(context) {
        /**
         * The dotted decoration sits at the top right for events and at the bottom right for
         * matches.
         */
        lateinit var decoration: ImageView
        lateinit var title: TextView
        lateinit var itemOne: GameCalendarView
        lateinit var itemTwo: GameCalendarView
        lateinit var itemThree: GameCalendarView

        init {
            backgroundResource = R.drawable.background_light_blue_rounded

            // The card fills the parent's width, with 15 dp side margins and a 15 dp gap below.
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).also { params ->
                params.bottomMargin = dip(15)
                params.horizontalMargin = dip(15)
            }

            decoration = imageView {
                backgroundResource = R.drawable.decoration_dotted_rectangle_8
                adjustViewBounds = true
            }.lparams(dip(20), dip(30)) {
                gravity = Gravity.RIGHT
                topMargin = dip(15)
            }

            frameLayout {
                leftPadding = dip(25)
                rightPadding = dip(29)
                topPadding = dip(9)

                verticalLayout {
                    title = textView {
                        textSize = 20F
                        textColorResource = R.color.textColor
                        typeface = getFontTypeface(context, R.font.poppins_semi_bold)
                    }.lparams(wrapContent, wrapContent)

                    // ankoView with theme 0 adds each GameCalendarView as a child of the vertical
                    // layout. The first two rows start with a bottom border that separates them
                    // from the next row, and the last row has none.
                    itemOne = ankoView({ GameCalendarView(it) }, 0) {
                        setBottomBorder(true)
                    }

                    itemTwo = ankoView({ GameCalendarView(it) }, 0) {
                        setBottomBorder(true)
                    }

                    itemThree = ankoView({ GameCalendarView(it) }, 0) {}
                }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, matchParent)
        }

        /**
         * This restores the background, title and top-right decoration that styleForMatches may
         * have changed on a reused card. Row borders are reset in UpcomingViewHolder.bind instead.
         */
        fun styleForEvents() {
            backgroundResource = R.drawable.background_light_blue_rounded

            title.textResource = R.string.home_upcoming_events_title

            decoration.layoutParams = FrameLayout.LayoutParams(
                    dip(20), dip(30)).also { params ->
                params.gravity = Gravity.RIGHT
                params.topMargin = dip(15)
            }
        }

        fun styleForMatches() {
            backgroundResource = R.drawable.background_yellow_rounded

            title.textResource = R.string.home_upcoming_matches_title

            // Only the first two rows get the yellow bottom border, since the third is always the
            // last row.
            itemOne.backgroundResource = R.drawable.background_transparent_bottom_border_yellow
            itemTwo.backgroundResource = R.drawable.background_transparent_bottom_border_yellow

            decoration.layoutParams = FrameLayout.LayoutParams(
                    dip(20), dip(30)).also { params ->
                params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                params.bottomMargin = dip(15)
            }
        }
    }

    // Card for a single news post with optional image, video and link button.
    class NewsItemView(context: Context) : _FrameLayout(context) {
        lateinit var name: TextView
        lateinit var date: TextView
        lateinit var pinnedIcon: ImageView
        lateinit var text: TextView
        lateinit var image: ImageView
        lateinit var buttonContainer: FrameLayout
        lateinit var button: LinearLayout
        lateinit var menu: ImageView
        lateinit var profilePicture: ImageView
        lateinit var imageAndVideoContainer: FrameLayout
        lateinit var playButton: ImageView
        lateinit var youtubePlayerContainer: FrameLayout

        /**
         * Non-null only between attachYoutubePlayer and releaseYoutubePlayer.
         */
        var youtubePlayer: YouTubePlayerView? = null
        /**
         * Read by the player's onReady callback to choose between loading and cueing the video.
         */
        var playPressed = false

        init {
            backgroundResource = R.drawable.background_white_bottom_border_gray

            leftPadding = dip(25)
            rightPadding = dip(25)
            topPadding = dip(2)

            updateLayoutSize(matchParent, wrapContent) {
                bottomMargin = dip(15)
            }

            // The menu is added straight to the outer frame at the top right, so it overlays the
            // header row instead of taking space in it.
            menu = imageView {
                visibility = View.GONE
                imageResource = R.drawable.ic_menu
            }.lparams(wrapContent, wrapContent) { gravity = Gravity.RIGHT }

            verticalLayout {
                linearLayout {
                    profilePicture = include<ImageView>(R.layout.d_shaped_profile_picture) {}

                    verticalLayout {
                        name = textView {
                            maxWidth = dip(225)
                            textSize = 16F
                            textColorResource = R.color.textColor
                            typeface = getFontTypeface(context, R.font.poppins_medium)
                            includeFontPadding = false
                        }.lparams(wrapContent, wrapContent) { bottomMargin = dip(3) }

                        linearLayout {
                            date = textView {
                                textSize = 12F
                                textColorResource = R.color.gray
                                typeface = getFontTypeface(context, R.font.poppins_regular)
                            }.lparams(wrapContent, wrapContent) { rightMargin = dip(10) }

                            pinnedIcon = imageView {
                                visibility = View.GONE
                                imageResource = R.drawable.ic_pinned
                            }.lparams(wrapContent, wrapContent)
                        }.lparams(wrapContent, wrapContent)
                    }
                }.lparams(matchParent, wrapContent) { bottomMargin = dip(6) }

                text = textView {
                    textSize = 16F
                    textColorResource = R.color.textColor
                    typeface = getFontTypeface(context, R.font.lora_regular)
                    setLineSpacingMultiplier(1.12F)
                }.lparams(matchParent, wrapContent) { bottomMargin = dip(25) }

                // The box is a fixed 185 dp tall. clipToOutline with the rounded background clips
                // the image and the player to its rounded shape.
                imageAndVideoContainer = frameLayout {
                    visibility = View.GONE
                    backgroundResource = R.drawable.image_rounded
                    clipToOutline = true

                    // Children are added in this order: player container, then image, then play
                    // button. In a FrameLayout later children draw on top, so the image covers the
                    // player and the play button covers both.
                    youtubePlayerContainer = frameLayout {
                        visibility = View.GONE
                    }.lparams(matchParent, matchParent)

                    image = imageView {
                        visibility = View.GONE
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }.lparams(matchParent, matchParent)

                    playButton = imageView {
                        visibility = View.GONE
                        imageResource = R.drawable.video_play_button
                    }.lparams(dip(50), dip(50)) { gravity = Gravity.CENTER }
                }.lparams(matchParent, dip(185)) { bottomMargin = dip(25) }

                // Hidden until bindButton finds a non-blank buttonUrl, and 41 dp tall when shown.
                buttonContainer = frameLayout {
                    visibility = View.GONE

                    button = linearLayout {
                        backgroundResource = R.drawable.top_border_gray
                        gravity = Gravity.CENTER_VERTICAL

                        imageView {
                            imageResource = R.drawable.ic_link
                        }.lparams(wrapContent, wrapContent) { rightMargin = dip(10) }

                        textView {
                            textSize = 14F
                            textColorResource = R.color.gray
                            typeface = getFontTypeface(context, R.font.poppins_medium)
                            textResource = R.string.website_link
                            includeFontPadding = false
                        }.lparams(wrapContent, wrapContent)
                    }.lparams(matchParent, matchParent) { gravity = Gravity.CENTER_VERTICAL }
                }.lparams(matchParent, dip(41))
            }
        }

        fun attachYoutubePlayer() {
            youtubePlayerContainer.visibility = View.VISIBLE

            // include inflates the youtube_player layout into the container and returns it typed
            // as YouTubePlayerView.
            youtubePlayer = youtubePlayerContainer.include<YouTubePlayerView>(R.layout.youtube_player) {}
        }

        /**
         * The views are removed and the player released, then the reference is cleared. With no
         * player attached it only empties and hides the container, so bind can call it on every
         * bind.
         */
        fun releaseYoutubePlayer() {
            youtubePlayerContainer.run {
                removeAllViews()
            }

            if (youtubePlayer != null) {
                youtubePlayer!!.release()
                youtubePlayer = null
            }

            youtubePlayerContainer.visibility = View.GONE
        }
    }
}
