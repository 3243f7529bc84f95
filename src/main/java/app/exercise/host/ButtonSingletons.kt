/*
 * Supplies one shared body for the copy button's row. It holds the copy icon, a large spacer, then
 * the label, which comes from Localizer when it returns a value and otherwise from the bundled
 * string.
 */
package app.exercise.host

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.spacer.SpacerExtraLarge

object ButtonSingletons {
    /**
     * Stored once on the object, so every button using it receives the same lambda instance.
     */
    val content: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_copy),
            contentDescription = ""
        )
        SpacerExtraLarge()
        Text(
            text = Localizer.getString(R.string.copy_url) ?: stringResource(R.string.copy_url),
            style = MaterialTheme.typography.button
        )
    }
}
