/*
 * Shows the support conversations stored in Realm as a list, newest edit first, and refreshes them
 * from the server. Each GetSupportThreadsRequest is created with refreshThreads and
 * showFetchFailure as its callbacks. refreshThreads queries Realm again and either builds the
 * adapter or notifies it. Tapping a thread sets its unread count to zero on a background
 * coroutine, then opens the chat. The state of fetchTask decides when lifecycle events and
 * swipe-to-refresh may create a new request, and onDestroyed stops pending work before closing
 * realm.
 */
package app.requests.support

import android.view.View
import app.web.OpenUrlAction
import app.chat.ui.SupportChatFragment
import app.ext.ResourcesKt.getStringRes
import app.ext.setLightStatusBar
import app.ext.showErrorDialog
import app.model.Conversation
import app.nav.MainScreen
import app.networking.BaseRequest
import app.networking.BaseRequest.RequestState
import app.screen.ScreenContainer
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.selvalia.dorus.R
import nl.selvalia.dorus.screens.base.BaseScreen
import transition.SlideYTransition

class AdminSupportScreen : BaseScreen() {

    /**
     * Set when the profile URL screen is pushed. The next onActivated skips one fetch and clears
     * the flag.
     */
    private var suppressReload = false

    /**
     * onStart and onActivated replace this only when it is null or DONE. Swipe refresh replaces it
     * when it is neither ONGOING nor INITIAL.
     */
    private var fetchTask: BaseRequest? = null
    private var markReadJob: Job? = null

    private val views by lazy { ThreadsView(context) }
    /**
     * Opened on the thread that builds the screen and closed in onDestroyed. Every query for
     * threads goes through it.
     */
    private val realm = Realm.getDefaultInstance()
    private var threads: RealmResults<Conversation>? = realm.where(Conversation::class.java)
        .findAll()
        .sort("lastEdited", Sort.DESCENDING)


    private fun getHostScreen() = parentHost?.parent as? MainScreen

    private fun initRecyclerView() {
        val adapter = ThreadListAdapter(threads!!)
        adapter.setThreadClickListener { thread ->
            val threadId = thread.idValue
            // The IO coroutine can't use realm, which is tied to the creating thread, so
            // resetSupportThreadIndicator opens its own instance.
            markReadJob = GlobalScope.launch(Dispatchers.IO) {
                resetSupportThreadIndicator(threadId)
            }

            parentHost?.pushScreen(SupportChatFragment(thread))
        }

        adapter.setProfileClickListener { profileUrl ->
            if (profileUrl.isNotBlank())  {
                suppressReload = true
                getHostScreen()?.parentHost?.overrideTransition(SlideYTransition())
                getHostScreen()?.parentHost?.pushScreen(OpenUrlAction(profileUrl))
            }
        }
        views.recyclerView.adapter = adapter
    }

    private fun showFetchFailure() {
        if (threads != null) {
            context.showErrorDialog(getStringRes(context, R.string.failed_fetching_latest_messages))
        } else {
            context.showErrorDialog(request = fetchTask)
        }
        // Both loading indicators are stopped so a failed fetch doesn't leave the screen spinning.
        views.swipeRefreshLayout.isRefreshing = false
        views.loaderView.fadeOut(false)
    }

    private fun refreshThreads() {
        threads = realm.where(Conversation::class.java)
            .findAll()
            .sort("lastEdited", Sort.DESCENDING)

        // For example, on a first start with an empty database the adapter is null and the loader
        // is showing. A fetch that stores three conversations reaches this branch and builds the
        // adapter. With zero rows the adapter is left untouched.
        if (threads?.size != 0) {
            if (views.recyclerView.adapter == null) {
                initRecyclerView()
            } else {
                views.recyclerView.adapter?.notifyDataSetChanged()
            }

            views.noThreadsText.visibility = View.GONE
        } else {
            views.noThreadsText.visibility = View.VISIBLE
        }

        views.loaderView.fadeOut(false)
        views.swipeRefreshLayout.isRefreshing = false
    }

    private fun onSwipeRefresh() {
        // For example, a request in INITIAL or ONGOING keeps running and only the spinner is
        // stopped. A null task or any other state starts a new request.
        if (fetchTask?.state != RequestState.ONGOING && fetchTask?.state != RequestState.INITIAL) {
            fetchTask = GetSupportThreadsRequest(::refreshThreads, ::showFetchFailure)
        } else {
            views.swipeRefreshLayout.isRefreshing = false
        }
    }

    private suspend fun resetSupportThreadIndicator(threadId: Int) {
        val transactionRealm = Realm.getDefaultInstance()
        // The transaction commits and the instance closes before the Main-thread notify, so the
        // list redraws with the zeroed count.
        transactionRealm.executeTransaction { markThreadRead(threadId, it) }
        transactionRealm.close()
        withContext(Dispatchers.Main) {
            views.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun markThreadRead(threadId: Int, transactionRealm: Realm) {
        val thread = transactionRealm.where(Conversation::class.java)
            .equalTo("id", threadId)
            .findFirst()
        thread?.updateCount(0)
        transactionRealm.insertOrUpdate(thread)
    }

    override fun attachInsetsListener() {
        super.attachInsetsListener()

        // A fetch starts even when cached data exists. The loader appears only when nothing is
        // cached; otherwise the cached list is shown at once.
        fetchTask = GetSupportThreadsRequest(::refreshThreads, ::showFetchFailure)
        if (threads?.size == 0) {
            views.loaderView.fadeIn(true)
        } else {
            initRecyclerView()
        }

        views.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    override fun onActivated() {
        super.onActivated()

        setLightStatusBar(activity.window, false)

        if (!suppressReload) {
            if (fetchTask?.state == RequestState.DONE || fetchTask == null) {
                fetchTask = GetSupportThreadsRequest(::refreshThreads, ::showFetchFailure)
            }
        } else {
            suppressReload = false
        }
    }

    override fun onStart() {
        super.onStart()

        // The DONE-or-null check stops onStart from adding a second request while one is still
        // INITIAL or ONGOING.
        if (fetchTask?.state == RequestState.DONE || fetchTask == null) {
            fetchTask = GetSupportThreadsRequest(::refreshThreads, ::showFetchFailure)
        }
    }

    override fun createContainer(): ScreenContainer {
        return views
    }

    override fun onDestroyed() {
        super.onDestroyed()

        // Pending work is stopped before realm closes.
        if (fetchTask?.state != RequestState.DONE) {
            fetchTask?.cancel()
        }

        if (markReadJob?.isActive == true) {
            markReadJob?.cancel()
        }
        realm.close()
    }

}
