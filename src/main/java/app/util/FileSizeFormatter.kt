/*
 * Formats a byte count for display.
 */
package app.util

import java.util.Locale

object FileSizeFormatter {
    /**
     * A byte count for people to read: bytes below 1 KB, then KB or MB with one decimal.
     */
    fun format(bytes: Int): String = when {
        bytes < 1024 -> "$bytes B"
        // Locale.US keeps the decimal separator a dot. For example, 1536 gives "1.5 KB" and
        // 1048576 gives "1.0 MB".
        bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
    }
}
