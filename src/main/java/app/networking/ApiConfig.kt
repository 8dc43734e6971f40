/*
 * Process-wide holder of the server address, the API key and the application context, shared
 * through the single instance. init must run before any request reads them. Until then baseUrl and
 * apiKey are empty strings, and reading context throws because it is lateinit.
 */
package app.networking

import android.content.Context
import nl.selvalia.dorus.R

/**
 * Where the server is and the key it expects, read from the config string resources by init.
 */
class ApiConfig private constructor() {
    lateinit var context: Context
        private set

    // Settable so that tests and the runner can point the app at a server on another port.
    var baseUrl = ""

    var apiKey = ""
        private set

    fun init(context: Context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.context = context.applicationContext
        baseUrl = context.getString(R.string.api_base_url)
        apiKey = context.getString(R.string.api_key)
    }

    /**
     * These function forms return the same values as the properties.
     */
    fun baseUrl(): String = baseUrl

    fun apiKey(): String = apiKey

    companion object {
        @JvmField
        val instance = ApiConfig()

        @JvmStatic
        fun getInstance(): ApiConfig = instance
    }
}
