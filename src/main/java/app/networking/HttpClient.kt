/*
 * Builds one shared OkHttpClient whose cookies live only in memory, in SessionCookieJar. Every
 * request made with this client sends back the matching cookies the server set earlier, until the
 * process ends.
 */
package app.networking

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * The one OkHttpClient of the app. Its cookie jar keeps the session cookie that the server sets
 * at login, so later requests are made as the logged-in member.
 */
class HttpClient private constructor() {
    val client: OkHttpClient = OkHttpClient.Builder().cookieJar(SessionCookieJar()).build()

    companion object {
        private val instance = HttpClient()

        fun instance() = instance
    }
}

/**
 * Keeps cookies in memory for as long as the app runs; a cookie that comes again replaces the
 * old one, and expired cookies are dropped.
 */
private class SessionCookieJar : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    /**
     * Both jar methods lock the jar, because calls from different threads share the one list.
     */
    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            // A cookie counts as the same one when name, domain and path all match. A new session
            // cookie for the same domain and path therefore replaces the old one instead of being
            // sent next to it.
            this.cookies.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
            this.cookies += cookie
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // Expired cookies are pruned only when a request loads cookies, not when new ones are
        // saved.
        cookies.removeAll { it.expiresAt < now }
        // Cookie.matches checks domain, path and the secure flag against the URL, so a request
        // only carries cookies meant for it.
        return cookies.filter { it.matches(url) }
    }
}
