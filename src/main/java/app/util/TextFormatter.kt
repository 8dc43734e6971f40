package app.util

/**
 * Text clean-up for the links that members enter in posts and events.
 */
object TextFormatter {
    // Watch, embed, shorts, live and short-link URLs; a video id is 11 letters, digits, - or _.
    private val videoIdPattern =
        Regex("""(?:youtube(?:-nocookie)?\.com/(?:watch\?(?:.*&)?v=|embed/|shorts/|live/|v/)|youtu\.be/)([A-Za-z0-9_-]{11})""")

    /**
     * The YouTube video id in url, or null when url is not a YouTube video link.
     */
    fun extractVideoId(url: String): String? = videoIdPattern.find(url)?.groupValues?.get(1)

    /**
     * Gives a web address without a scheme the https scheme, so that it opens in a browser.
     */
    fun normalizeUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
}
