/*
 * Decodes any data source Coil accepts into a Bitmap that fits a square of the given size, using a
 * throwaway loader with every cache disabled, and shuts that loader down whether or not a bitmap
 * is produced.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale

object FileDecoder {
    suspend fun imageUriToBitmap(context: Context, size: Int, data: Any?): Bitmap {
        // Create an isolated ImageLoader to avoid caching
        val imageLoader = ImageLoader.Builder(context)
            .diskCachePolicy(CachePolicy.DISABLED)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .networkCachePolicy(CachePolicy.DISABLED)
            .build()

        val request = ImageRequest.Builder(context)
            .data(data)
            .size(size, size)
            .scale(Scale.FIT)
            .build()
            
        val result = imageLoader.execute(request)
        
        // A result with no drawable becomes an IllegalStateException instead of a null return.
        val bitmap = result.drawable?.toBitmap()
        
        if (bitmap != null) {
            imageLoader.shutdown()
            return bitmap
        } else {
            imageLoader.shutdown()
            throw IllegalStateException("Drawable should not be null")
        }
    }
}
