/*
 * Fetches one page of news items together with upcoming events and matches, and hands the caller a
 * single mixed list plus a total count on the main thread. Each JSON array is parsed into its
 * model objects. On page 1, the events and matches are then spliced into the news list as whole
 * blocks. The total-item-count header gives the starting count, which grows by one for each
 * non-empty block. HTTP failures and exceptions both invoke onFailure.
 */
package app.news

import app.ext.getRequiredJsonArray
import app.ext.toJsonObject
import app.model.EventModel
import app.model.MatchModel
import app.model.Post
import app.networking.BaseRequest
import app.networking.ApiConfig
import app.networking.RequestHeaders
import io.realm.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class GetNewsItemsRequest(private val page: Int,
                          private val onSuccess: (newsItems: RealmList<Any>, count: Int) -> Unit,
                          private val onFailure: () -> Unit) : BaseRequest() {

    init {
        requestInterceptors.add(RequestHeaders.create(ApiConfig.instance.apiKey))
        enqueue()
    }

    /**
     * The page size is fixed at 15, so page selects which block of 15 news items the server
     * returns.
     */
    override fun buildRequest(): Request =
            Request.Builder()
                    .url("${ApiConfig.instance.baseUrl}newsitem?page[size]=15&page[number]=$page")
                    .get()
                    .build()

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override suspend fun onSuccess(response: Response) {
        val json: JSONObject = response.body!!.toJsonObject()
        // The count is taken from the response header, and a missing or non-numeric header throws
        // here.
        var count: Int = response.header("total-item-count")!!.toInt()
        val newsItems = RealmList<Any>()
        val newsItemArray: JSONArray = json.getRequiredJsonArray("newsItems")
        // optJSONObject returns null for entries that are not objects, so those entries are
        // skipped and not added as empty models.
        for(i in 0 until newsItemArray.length()) {
            newsItemArray.optJSONObject(i)?.let {
                newsItems.add(Post().apply { readFromJson(it) })
            }
        }
        val events = RealmList<Any>()
        val eventsArray: JSONArray = json.getRequiredJsonArray("upcomingEvents")
        for(i in 0 until eventsArray.length()) {
            eventsArray.optJSONObject(i)?.let {
                events.add(EventModel().apply { populateFromJson(it) })
            }
        }
        val matches = RealmList<Any>()
        val matchesArray: JSONArray = json.getRequiredJsonArray("upcomingMatches")
        for(i in 0 until matchesArray.length()) {
            matchesArray.optJSONObject(i)?.let {
                matches.add(MatchModel().apply { populateFromJson(it) })
            }
        }
        // On the first page, upcoming events and matches are inserted as blocks between the news items
        if(events.isNotEmpty()) {
            // Example on page 1 with 15 posts: the events list is inserted as one element at index
            // 2, giving 16 entries. With 2 or fewer posts, it is appended at the end.
            if(page == 1) {
                if(newsItems.size <= 2) {
                    // Because the list holds Any, this adds the events RealmList as a single
                    // nested element and does not add its members one by one.
                    newsItems.add(events)
                } else {
                    newsItems.add(2, events)
                }
            }
            // The count is incremented for every non-empty block on every page, even though the
            // blocks are inserted only on page 1.
            count++
        }
        if(matches.isNotEmpty()) {
            if(page == 1) {
                // Index 6 counts an events block already inserted at 2, so with 15 posts plus
                // events, matches land at position 6 of 17.
                if(newsItems.size <= 6) {
                    newsItems.add(matches)
                } else {
                    newsItems.add(6, matches)
                }
            }
            count++
        }
        withContext(Dispatchers.Main) {
            onSuccess.invoke(newsItems, count)
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }
}
