package app.achievements.share

import android.graphics.Bitmap

/**
 * Share sheet visibility, loading flag and badge bitmap, which stays null until fetched.
 */
data class ShareDataState(
    val isLoading: Boolean = false,
    val show: Boolean = false,
    val bitmap: Bitmap? = null,
)
