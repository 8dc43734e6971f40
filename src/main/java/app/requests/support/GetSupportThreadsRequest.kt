/*
 * Fetches the support threads with a GET request and parses the JSON array into Conversation
 * objects. In one Realm transaction it makes the local store mirror that list: threads and
 * messages no longer returned are deleted, message counts are carried over, and the fetched
 * threads are upserted. Constructing the request enqueues it at once. The caller's callbacks run
 * on the main dispatcher: onSuccess after the transaction, and onFailure on an exception or a
 * failed response.
 */
package app.requests.support

import app.ext.toJsonArray
import app.model.Conversation
import app.model.Comment
import app.networking.BaseRequest
import app.networking.ApiConfig
import app.networking.RequestHeaders
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException

class GetSupportThreadsRequest
    (private val onSuccess: () -> Unit, private val onFailure: () -> Unit) : BaseRequest() {

    companion object {
        private fun syncSupportThreads(threads: ArrayList<Conversation>, realm: Realm) {
            // Delete the stored threads that are no longer returned, together with their messages
            val supportThreadsToDelete =
                    realm.where(Conversation::class.java).not().`in`("id", threads.map { it.idValue }
                            .toTypedArray()).findAll()
            supportThreadsToDelete.forEach {
                it.messageList.deleteAllFromRealm()
            }
            supportThreadsToDelete.deleteAllFromRealm()
            val messageIdsToKeep = ArrayList<Int>()
            threads.forEach { thread ->
                thread.messageList.forEach { message ->
                    messageIdsToKeep.add(message.id)
                }
            }
            // Delete the stored messages that are not part of the fetched threads
            realm.where(Comment::class.java).not().`in`("id", messageIdsToKeep.toTypedArray()).findAll().deleteAllFromRealm()

            // Carry over the stored count, raised by the number of messages not stored yet
            threads.forEach {
                val count = it.messageList.size
                val storedThread = realm.where(Conversation::class.java).equalTo("id", it.idValue).findFirst()
                if (storedThread != null) {
                    // The stored list has already lost the messages deleted above, so this counts
                    // fetched messages not kept locally. For example, 4 messages still stored, 7
                    // fetched and countValue 2 give 2 + 3 = 5. Threads not stored yet keep the
                    // count parsed from JSON.
                    var newMessageCount = count - storedThread.messageList.size
                    if (newMessageCount != 0)
                        it.updateCount(storedThread.countValue + newMessageCount)
                    else
                        it.updateCount(storedThread.countValue)
                }
            }

            // Inserts each thread or replaces the stored one with the same primary key, so the
            // counts must be set before this call.
            realm.copyToRealmOrUpdate(threads)
        }
    }

    init {
        // The interceptor is added before enqueue(); constructing the object is what sends the
        // request.
        requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
        enqueue()
    }

    override suspend fun onException(e: Exception) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    @Throws(JSONException::class)
    override suspend fun onSuccess(response: Response) {
        var array = response.body!!.toJsonArray()
        var threads: ArrayList<Conversation> = ArrayList()
        var i = 0
        var length = array.length()
        while (length > i) {
            // optJSONObject returns null for non-object entries, which are skipped.
            var threadJson = array.optJSONObject(i++)
            if (threadJson != null) {
                var thread = Conversation()
                thread.fromJson(threadJson)
                threads.add(thread)
            }
        }

        val realm = Realm.getDefaultInstance()
        try {
            // executeTransaction commits only if the sync completes; the finally closes the
            // instance either way.
            realm.executeTransaction {
                syncSupportThreads(threads, it)
            }
        } finally {
            realm.close()
        }
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    override suspend fun onFailure(response: Response) {
        withContext(Dispatchers.Main) {
            onFailure.invoke()
        }
    }

    override fun buildRequest(): Request {
        return Request.Builder().url(ApiConfig.getInstance().baseUrl() + "supportthread").get().build()
    }

}
