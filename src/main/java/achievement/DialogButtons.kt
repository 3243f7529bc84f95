/*
 * Draws a horizontal navigation bar: a back chevron button, a centred text label and a forward
 * chevron button. Each button's enabled state and tint come from its own flag, and taps go
 * straight to the caller's lambdas. The caller therefore owns the paging state and must pass new
 * flags after a click for the buttons to change.
 */
package achievement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.TextLabel
import app.ui.theme.AppTheme
import app.theme.iconDisabled
import app.theme.iconEnabled

@Composable
fun DialogButtons(modifier: Modifier = Modifier, textOption : Int, isSecondEnabled : Boolean, isFirstEnabled : Boolean,  onClickAfter : () -> Unit, onClickBefore : () -> Unit){
    // IntrinsicSize.Min lets each child's fillMaxHeight resolve to a common row height, so the
    // icons and the label stay vertically aligned.
    Row(modifier = modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.SpaceBetween) {
        // Tint follows the same flag as enabled, so a disabled button also looks disabled.
        val backTint = if (isFirstEnabled) AppTheme.colorScheme.iconEnabled else AppTheme.colorScheme.iconDisabled
        IconButton(onClick = onClickBefore, modifier = Modifier.fillMaxHeight(), enabled = isFirstEnabled) {
            Icon(painter = painterResource(id = R.drawable.chevron_double_back), contentDescription = null, tint = backTint)
        }
        // Only textOption 0 selects player_first; any other value, such as 1 or -1, shows
        // player_last.
        val textId = if (textOption == 0) R.string.player_first else  R.string.player_last
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            // Localizer is tried first, and a null result falls back to the string resource.
            TextLabel(text = Localizer.getString2(textId) ?: stringResource(id = textId))
        }
        val nextTint = if (isSecondEnabled) AppTheme.colorScheme.iconEnabled else AppTheme.colorScheme.iconDisabled
        IconButton(onClick = onClickAfter, modifier = Modifier.fillMaxHeight(), enabled = isSecondEnabled) {
            Icon(painter = painterResource(id = R.drawable.chevron_double_right), contentDescription = null, tint = nextTint)
        }
    }
}
