/*
 * Provides a reusable button content lambda that shows the send-again label, using Localizer's
 * string when it returns one and the bundled resource otherwise, in the theme's button typography.
 */
package app.ui.diagnosis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import br.com.quavofen.newwizme.R

object ButtonComposables {

    val buttonContent: @Composable RowScope.() -> Unit = {
        val title = Localizer.getString(R.string.send_again)
        Text(title ?: stringResource(id = R.string.send_again), style = MaterialTheme.typography.button)
    }

}
