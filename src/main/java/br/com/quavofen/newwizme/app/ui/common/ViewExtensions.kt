/*
 * Collects Android and Compose helpers used across screens. They build activity transition
 * options, collect flows only while a lifecycle is active, and expose lifecycle events as Compose
 * state. They also open app settings or a web view and apply languages through Localizer. The rest
 * save a bitmap to the shared pictures collection and share it, and format millisecond durations
 * as mm:ss.
 */
package br.com.quavofen.newwizme.app.ui.common

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cache.Localizer
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.home.ui.webview.WebViewActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

/**
 * The entering activity fades in with the app's animation while the leaving one uses the platform
 * fade-out. The bundle is meant to be passed to startActivity.
 */
fun Context.makeFadeOutBundle(): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(
        this,
        R.anim.anim_fade_in,
        android.R.anim.fade_out
    ).toBundle()

fun <T> LifecycleOwner.launchAndCollect(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit
) {
    lifecycleScope.launch {
        // Collection is cancelled when the lifecycle drops below state and restarts from scratch
        // each time it reaches state again (default STARTED).
        lifecycle.repeatOnLifecycle(state) {
            flow.collect { collector(it) }
        }
    }
}

@SuppressLint("ComposableNaming")
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // Holds ON_ANY until the observer reports a real event.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY ) }
    // Keyed on this Lifecycle, so a different lifecycle removes the old observer and attaches a
    // new one.
    DisposableEffect(this) {
        val observer = ObserveAsStateObserver(state)
        this@observeAsState.addObserver(observer)
        onDispose { this@observeAsState.removeObserver(observer) }
    }
    return state
}

fun Context.openAppSettings() {
    Intent().apply {
        action = ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package:<packageName>" URI opens this app's own details screen.
        data = Uri.fromParts("package", packageName, null)
        startActivity(this)
    }
}

fun openWebView(context: Context, url: String?) {
    // A null url is sent as an empty string under the "web_url" extra.
    val webUrl = url ?: ""
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("web_url", webUrl)
    context.startActivity(intent)
}

// Falls back to Portuguese when the system language cannot be applied
fun applyPortugueseLocale() {
    // Tries the language of the first system locale, e.g. "en" for en-US. setLanguage reports
    // whether it succeeded.
    if (!Localizer.setLanguage(Resources.getSystem().configuration.locales[0].language)) {
        Localizer.setLanguage("pt")
    }
}

fun applySavedLanguage(activity: Context) {
    // Does nothing when no language has been saved.
    SessionManager(activity).fetchSelectedLanguage()?.let { language ->
        val listener = RegistrarConsumer.CONSUMER_PRIMARY
        // The listener is only registered when Localizer is ready and accepts the saved language.
        if (Localizer.isReady() && Localizer.setLanguage(language)) {
            Localizer.whenReady(listener)
        }
    }
}

@Throws(FileNotFoundException::class)
fun Context.saveImageToGallery(bitmap: Bitmap) {
    // The millisecond timestamp keeps successive file names distinct.
    val displayName = "IMG_${System.currentTimeMillis()}.jpg"
    val mimeType = "image/jpg"

    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        // A pending entry stays hidden from other apps until its bytes are written.
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }

    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

    val outputStream = uri?.let {
        contentResolver.openOutputStream(it)
    }

    outputStream?.use { o ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, o)
    }

    contentValues.clear()
    // Clearing the pending flag publishes the finished image.
    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
    contentResolver.update(uri!!, contentValues, null, null)

    // Offers the new content URI to any app that accepts images, through a system chooser.
    Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, Uri.parse("$uri"))
        startActivity(Intent.createChooser(this, null))
    }
}

/**
 * Wraps minutes at 60, so hours are dropped: 3725000 ms gives 62 minutes % 60 = 2 and 3725 seconds
 * % 60 = 5, which is "02:05".
 */
fun Long.formatMinutesSeconds() = String.format(
    "%02d:%02d",
    TimeUnit.MILLISECONDS.toMinutes(this) % 60,
    TimeUnit.MILLISECONDS.toSeconds(this) % 60
)

/**
 * Minutes are not wrapped here: 3725000 ms gives "62:05", and any negative value gives "00:00".
 */
fun Long.formatMillis(): String {
    return when {
        this < 0L -> "00:00"
        else -> {
            val totalSeconds = this / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        }
    }
}
