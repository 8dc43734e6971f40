/*
 * Builds a Handler for a Looper, optionally one whose messages are asynchronous and so not held
 * back by synchronization barriers, choosing the construction path by SDK level. The init block
 * creates a coroutines HandlerContext on the main looper and discards it; runCatching swallows any
 * failure.
 */
package app.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerCompat {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching {
            kotlinx.coroutines.android.HandlerContext(createMainHandler(Looper.getMainLooper(), true))
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (!async || Build.VERSION.SDK_INT < 16) {
            return Handler(looper)
        } else if (Build.VERSION.SDK_INT >= 28) {
            // Reflective call to the level-28 static factory.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
        } else {
            try {
                val handlerClass = Handler::class.java
                val constructor = handlerClass.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType)
                return constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent: fall back to a synchronous Handler.
                return Handler(looper)
            }

        }
    }
}
