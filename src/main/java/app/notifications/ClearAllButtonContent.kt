package app.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import strings.remoteString
import text.ButtonText
import app.theme.LocalColors as LocalAppColors

@Composable
fun ClearAllButtonContent(
    state: State<NotificationsState>,
) {
    // A remotely provided text wins over the bundled resource.
    val text = remoteString(R.string.notifications_mark_all_read)
        ?: stringResource(R.string.notifications_mark_all_read)
    // Reading state.value here recomposes when the flag changes; only the colour depends on it.
    val color = if (state.value.enableMarkAllAsRead) {
        LocalAppColors.current.actionEnabled
    } else {
        LocalAppColors.current.actionDisabled
    }
    ButtonText(text = text, color = color, uppercase = false)
}
