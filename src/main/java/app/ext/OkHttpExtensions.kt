/*
 * Turns OkHttp's callback calls into suspending functions and converts response bodies to org.json
 * values and back. A caller awaits a call with awaitResponse, reads its body as text with
 * getStringAsync, and the JSON helpers parse that text.
 */
package app.ext

import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Suspends until the enqueued call finishes. Cancelling the coroutine cancels the call, and an
 * IOException is thrown to the caller. Any HTTP status, error codes included, comes back as a
 * Response.
 */
public suspend fun Call.awaitResponse(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            cont.resume(response)
        }
    })
}

/**
 * A scope over the calling coroutine's context, without suspending.
 */
public suspend fun currentCoroutineScope(): CoroutineScope = CoroutineScope(coroutineContext)

// Reads the body on the IO dispatcher within the scope supplied by currentCoroutineScope()
public suspend fun ResponseBody.getStringAsync(): String {
    val scope = currentCoroutineScope()
    // string() blocks while reading, so it runs on Dispatchers.IO as a child of the caller's
    // context.
    return scope.async(Dispatchers.IO) { string() }.await()
}

/**
 * Returns only the first element; an empty array makes getJSONObject(0) throw a JSONException.
 */
public suspend fun ResponseBody.jsonArrayToJsonObject(): JSONObject = JSONArray(getStringAsync()).getJSONObject(0)

public suspend fun ResponseBody.toJsonArray(): JSONArray = JSONArray(getStringAsync())

public suspend fun ResponseBody.toJsonObject(): JSONObject = JSONObject(getStringAsync())

/**
 * Sends the object's JSON text with an application/json media type.
 */
public fun JSONObject.toRequestBody(): RequestBody = toString().toRequestBody("application/json".toMediaType())
