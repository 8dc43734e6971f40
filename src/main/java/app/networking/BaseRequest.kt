/*
 * Runs one OkHttp call on the IO dispatcher and reports the outcome through subclass callbacks.
 * enqueue builds the request with buildRequest and passes it through requestInterceptors in list
 * order. It then awaits the response and passes that through responseInterceptors. isResponseValid
 * decides between onSuccess and onFailure, cancellation goes to onCancelled, any other exception
 * goes to onException, and state moves from INITIAL to ONGOING to DONE.
 */
package app.networking

import app.ext.awaitResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException

abstract class BaseRequest(scope: CoroutineScope? = null) {
    enum class RequestState {
        INITIAL,
        ONGOING,
        DONE
    }

    // Falls back to GlobalScope when no scope is given
    private val scope: CoroutineScope = scope ?: GlobalScope
    /**
     * Holds the running coroutine so cancel can stop it; the finally block clears it, so cancel
     * after completion does nothing.
     */
    private var job: Job? = null
    var state = RequestState.INITIAL
        private set
    protected val requestInterceptors: MutableList<(Request) -> Request> = mutableListOf()
    protected val responseInterceptors: MutableList<(Response) -> Response> = mutableListOf()

    open fun cancel() {
        job?.cancel()
    }

    protected abstract fun buildRequest(): Request

    open fun enqueue() {
        state = RequestState.ONGOING
        job = scope.launch(Dispatchers.IO) {
            try {
                var request = buildRequest()
                // Each interceptor receives the previous one's output, so with [a, b] the request
                // sent is b(a(buildRequest())).
                requestInterceptors.forEach {
                    request = it.invoke(request)
                }
                val call = HttpClient.instance().client.newCall(request)
                var response = call.awaitResponse()
                responseInterceptors.forEach {
                    response = it.invoke(response)
                }
                // DONE is set before the callbacks run, so state already reads DONE while
                // onSuccess or onFailure is still working.
                state = RequestState.DONE
                if(isResponseValid(response)) {
                    onSuccess(response)
                } else {
                    onFailure(response)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
                state = RequestState.DONE
                onCancelled(e)
            } catch (e: Exception) {
                e.printStackTrace()
                state = RequestState.DONE
                onException(e)
            } finally {
                job = null
            }
        }
    }

    open fun onCancelled(e: CancellationException) {}

    abstract suspend fun onException(e: Exception)

    @Throws(JSONException::class)
    abstract suspend fun onSuccess(response: Response)

    abstract suspend fun onFailure(response: Response)

    /**
     * By default a response is valid only with a 2xx status and a non-null body.
     */
    open fun isResponseValid(response: Response): Boolean = response.isSuccessful && response.body != null
}
