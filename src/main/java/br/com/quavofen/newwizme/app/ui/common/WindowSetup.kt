package br.com.quavofen.newwizme.app.ui.common

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.core.content.ContextCompat
import br.com.quavofen.newwizme.R

/**
 * Gives the activity's window the app's status bar colour. Called from the activity's content, so
 * it runs again after each recomposition of that block.
 */
@Composable
fun setupWindow(activity: Activity) {
    SideEffect {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.statusBar)
    }
}
