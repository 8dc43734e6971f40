/*
 * Finds a display name for a Uri, first by asking the content resolver and otherwise from the
 * Uri's own path.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object UriNameResolver {
    /**
     * The name under which the content at uri is shown to the user, else the last segment of its
     * path, else an empty string.
     */
    fun displayName(context: Context, uri: Uri): String {
        // use closes the cursor on every path, including the early return. A null cursor goes
        // straight to the fallback.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0)
            }
        }
        return uri.lastPathSegment ?: ""
    }
}
