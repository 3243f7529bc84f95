package app.image.transform

import android.graphics.Bitmap
import coil.size.Size

interface BitmapTransformation {
    /**
     * Key identifying this transformation and its configuration.
     */
    fun cacheKey(): String

    /**
     * Suspending, so it can be called only from a coroutine or another suspend function.
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
