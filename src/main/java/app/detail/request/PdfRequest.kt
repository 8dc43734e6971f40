/*
 * Downloads a document from the given URL with a GET that carries the API key header, and hands
 * the response body's byte stream to onSuccess on the main thread. An exception or the failure
 * hook calls onFailure instead. Creating the object starts the request, so no further call is
 * needed.
 */
package app.detail.request

import app.networking.ApiConfig
import app.networking.BaseRequest
import app.networking.RequestHeaders
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class PdfRequest(
	private val pdfUrl: String,
	private val onSuccess: (InputStream?) -> Unit,
	private val onFailure: () -> Unit
) : BaseRequest() {

	init {
		// The header interceptor is added before enqueue() so that it is in place when the request
		// is sent.
		requestInterceptors.add(RequestHeaders.create(ApiConfig.getInstance().apiKey()))
		enqueue()
	}

	override fun buildRequest(): Request {
		return Request.Builder()
			.url(pdfUrl)
			.get()
			.build()
	}

	override suspend fun onException(e: Exception) {
		withContext(Dispatchers.Main) { onFailure.invoke() }
	}

	override suspend fun onSuccess(response: Response) {
		// The body can be null, which passes null to onSuccess; the stream is handed over unread.
		val inputStream = response.body?.byteStream()

		withContext(Dispatchers.Main) { onSuccess.invoke(inputStream) }
	}

	override suspend fun onFailure(response: Response) {
		withContext(Dispatchers.Main) { onFailure.invoke() }
	}
}
