/*
 * Shows a paged feed of posts in a RecyclerView and lets the user refresh it, open images or
 * links, jump to the event or match tab, and edit or delete posts. Every request, whether fetching
 * or deleting, is kept in the single request field. Its state gates scroll paging, pull-to-refresh
 * and the reload on activation, and onDestroyed cancels it. A first page replaces newsItems and
 * rebuilds the adapter and scroll listener, while later pages are appended in place. Each fetch
 * sets loading, and its callbacks advance page and clear loading.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.competition.result.OptionPairView
import app.ext.IntentsKt.createViewIntent
import app.ext.getStringRes
import app.ext.setLightStatusBar
import app.ext.showConfirmDialog
import app.ext.showErrorDialog
import app.model.EventModel
import app.model.MatchModel
import app.model.Post
import app.model.SupportAgent
import app.nav.MainScreen
import app.networking.BaseRequest
import app.networking.BaseRequest.RequestState
import app.news.edit.DeleteNewsItemRequest
import app.news.edit.NewPostScreen
import app.web.OpenUrlAction
import io.realm.Realm
import io.realm.RealmList
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen
import transition.SlideYTransition

class NewsFragment : BaseScreen() {
    private val views by lazy { HomeView(context) }
    /**
     * Holds only the latest request, so starting a new one drops the reference to the previous
     * one.
     */
    private var request: BaseRequest? = null
    /**
     * The adapter holds this same list object, so appending to it is visible after
     * notifyDataSetChanged, while replacing it needs a new adapter.
     */
    private var newsItems = RealmList<Any>()
    /**
     * Next page to ask for; it is reset to 1 before a full reload and becomes 2 after the first
     * page arrives.
     */
    private var page = 1
    private var loading = false
    /**
     * Total item count from the last successful fetch; paging stops once the list holds this many
     * items.
     */
    private var totalCount = 0
    private val currentUserId: Int
    /**
     * Set when an image opens another screen, so returning to this screen keeps the list instead
     * of reloading it.
     */
    private var skipRefresh = false

    init {
        val realm = Realm.getDefaultInstance()
        // findFirst()!! throws if no SupportAgent is stored, so one must exist before this screen
        // is built.
        val supportAgent = realm.where(SupportAgent::class.java).findFirst()!!
        currentUserId = supportAgent.id
        realm.close()
    }

    private fun setupPagination() {
        // Each rebuild of the list adds the listener again, so the earlier one goes first.
        views.recyclerView.clearOnScrollListeners()
        views.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private val layoutManager = views.recyclerView.layoutManager as LinearLayoutManager

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 20 items loaded and totalCount 45, seeing item 19 fetches the next
                // page; once 45 items are loaded no more requests start.
                val itemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Request the next page once the last loaded item is visible and more items exist
                if (!loading && request?.state != RequestState.ONGOING && lastVisibleItem == itemCount - 1 && itemCount != totalCount) {
                    loading = true
                    views.recyclerViewLoader.fadeIn(false)
                    // The list is not empty here, so onGetNewsItemsSuccess takes the append
                    // branch.
                    request = GetNewsItemsRequest(page, ::onGetNewsItemsSuccess, ::onGetNewsItemsFailure)
                }
            }
        })
    }

    private fun findTabController() = parentHost?.parent as? MainScreen

    private fun setupList() {
        setupAdapter()
        setupPagination()
    }

    /**
     * A full reload always replaces the list and rebuilds the adapter, dropping any pages loaded
     * earlier.
     */
    private fun fetchNewsItems() {
        loading = true
        page = 1
        request = GetNewsItemsRequest(
            page = 1,
            onSuccess = { newsItems: RealmList<Any>, count: Int ->
                totalCount = count
                this.newsItems = newsItems
                setupList()
                page++

                views.loaderView.fadeOut(false)
                views.recyclerViewLoader.fadeOut(false)
                views.swipeRefreshLayout.isRefreshing = false
                loading = false
            },
            onFailure = {
                onGetNewsItemsFailure()
                views.swipeRefreshLayout.isRefreshing = false
                showErrorDialog(
                    context,
                    context.getStringRes(R.string.failed_fetching_latest_messages)
                )
            }
        )
    }

    private fun onDeleteNewsItemRequestFailure() {
        showErrorDialog(
            context, context.getStringRes(R.string.home_post_delete_failed)
        )
    }

    /**
     * A deletion reloads from page 1, and the result is shown through the error dialog helper.
     */
    private fun onDeleteNewsItemRequestSuccess() {
        loading = true
        views.loaderView.fadeIn(false)
        // Clearing in place makes onGetNewsItemsSuccess see an empty list and replace it with page
        // 1 instead of appending.
        newsItems.clear()
        page = 1
        request = GetNewsItemsRequest(1, ::onGetNewsItemsSuccess, ::onGetNewsItemsFailure)

        showErrorDialog(
            context, context.getStringRes(
                R.string.home_post_deleted
            )
        )
    }

    /**
     * Resets only the loaders and the flag, so page keeps its value and the same page is requested
     * on the next scroll.
     */
    private fun onGetNewsItemsFailure() {
        views.loaderView.fadeOut(false)
        views.recyclerViewLoader.fadeOut(false)
        loading = false
    }

    private fun onGetNewsItemsSuccess(newsItems: RealmList<Any>, count: Int) {
        totalCount = count
        // An empty list means a first load or a reload after deletion; the new list needs a new
        // adapter because the old one still holds the old list.
        if (this.newsItems.size == 0) {
            this.newsItems = newsItems
            setupList()
        } else {
            // Appending into the list the adapter already holds keeps the adapter and its scroll
            // position.
            newsItems.forEach {
                this.newsItems.add(it)
            }
            views.recyclerView.adapter?.notifyDataSetChanged()
        }
        page++

        views.recyclerViewLoader.fadeOut(false)
        views.loaderView.fadeOut(false)
        loading = false
    }

    private fun setupAdapter() {
        val recyclerView = views.recyclerView
        // The adapter is bound to the list object current at this moment.
        val adapter = NewsFeedAdapter(lifecycle, newsItems, currentUserId)
        adapter.onMenuClick = { newsItem -> showBottomSheet(newsItem) }
        adapter.onButtonClick = { post -> context.startActivity(createViewIntent(post.buttonUrl)) }
        adapter.onPlayClick = { holder ->
            holder.binding.image.setVisibility(View.GONE)
            holder.binding.playButton.setVisibility(View.GONE)
            holder.youTubePlayer?.play()
            holder.binding.playPressed = true
        }
        adapter.onImageClick = {
            if (it.isBlank().not()) {
                // Suppresses the reload in the next onActivated when coming back from the opened
                // URL screen.
                skipRefresh = true
                findTabController()?.parentHost?.overrideTransition(SlideYTransition())
                findTabController()?.parentHost?.pushScreen(OpenUrlAction(it))
            }
        }
        adapter.onUpcomingClick = onUpcomingClick@{
            if (it.isNotEmpty()) {
                val item = it[0]
                // Only the type of the first item picks the tab, 5 for events and 6 for matches;
                // any other type does nothing.
                val targetTab = when (item) {
                    is EventModel -> 5
                    is MatchModel -> 6
                    else -> return@onUpcomingClick
                }
                findTabController()?.showTab(targetTab)
            }
        }

        recyclerView.adapter = adapter
    }

    private fun showBottomSheet(newsItem: Post) {
        val bottomSheet = views.bottomSheet
        val context = bottomSheet.context
        val view = OptionPairView(context).apply {

            bindBottomOption(R.drawable.ic_delete, R.string.bottom_sheet_delete_post)

            bottomOption.setOnClickListener {
                bottomSheet.dismiss()

                context.showConfirmDialog(
                    context.getStringRes(
                        R.string.home_post_delete_confirmation
                    )
                ) {
                    // Kept in request so that pagination, pull-to-refresh and onActivated wait
                    // for it, and onDestroyed can cancel it.
                    request = DeleteNewsItemRequest(
                        newsItem, ::onDeleteNewsItemRequestSuccess,
                        ::onDeleteNewsItemRequestFailure
                    )
                }
            }
            bindTopOption(R.drawable.ic_edit, R.string.bottom_sheet_edit_post)

            topOption.setOnClickListener {
                bottomSheet.dismiss()
                findTabController()?.parentHost?.pushScreen(NewPostScreen(newsItem))
            }
        }
        bottomSheet.setContentView(view)
        bottomSheet.show()
    }

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        views.loaderView.fadeIn(true)

        views.addButton.setOnClickListener {
            findTabController()?.parentHost?.pushScreen(NewPostScreen())
        }

        views.swipeRefreshLayout.setOnRefreshListener {
            // A null request passes both checks and starts a fetch. While a request is running
            // or not yet started, the spinner is stopped at once instead of waiting for a
            // callback.
            if (request?.state != RequestState.ONGOING
                && request?.state != RequestState.INITIAL
            ) fetchNewsItems()
            else views.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun applyParentInsets() {
        super.applyParentInsets()
        activity.window.setLightStatusBar(true)
    }

    override fun onActivated() {
        super.onActivated()
        if (skipRefresh.not()) {
            views.loaderView.fadeIn(true)

            // Unlike pull-to-refresh, a request that is still INITIAL does not block this reload.
            if (request?.state != RequestState.ONGOING)
                fetchNewsItems()
        }
        // Cleared in every case, so only the first activation after opening an image is skipped.
        skipRefresh = false
    }

    override fun createContainer() = views

    override fun onDestroyed() {
        super.onDestroyed()
        // A finished request is left alone, and a null request skips the cancel through the safe
        // call.
        if (request?.state != RequestState.DONE) {
            request?.cancel()
        }
    }
}
