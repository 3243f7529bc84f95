/*
 * Shows a centered mm:ss countdown label that ticks down in 100 ms steps and calls onTimeFinish
 * once the remaining time is zero or below. The remaining time lives in remembered state seeded
 * from millis on first composition, and each change to it restarts the effect.
 */
package app.ui.countdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.cache.Localizer
import app.compose.text.TextLabel
import app.theme.LocalColors
import app.theme.textColor
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

@Composable
fun CountDownComponent(
    millis: Long,
    onTimeFinish: () -> Unit
) {
    val millisState = remember { mutableStateOf(millis) }
    val remainingMillis = millisState.value

    // Keyed on the current value, so every decrement relaunches this effect; a start of 250 steps
    // through 150, 50 and then -50, which calls onTimeFinish.
    LaunchedEffect(remainingMillis) {
        if (millisState.value <= 0) {
            onTimeFinish()
        } else {
            delay(100)
            millisState.value -= 100
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
        // For 65000 ms this gives 1 minute and 65 - 60 = 5 seconds, shown as 01:05.
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingMillis))
        // mm:ss pattern, single digits padded with a leading zero
        val secondsFormatted = (if (remainingSeconds > 9) "%d" else "0%d")
        val minutesFormatted = (if (remainingMinutes > 9) "%d" else "0%d")
            .plus(':')
            .plus(secondsFormatted)

        // The mm:ss text is the only format argument; if Localizer returns null, the string
        // resource is formatted instead.
        val formatArgs = arrayOf<Any>(minutesFormatted.format(remainingMinutes, remainingSeconds))
        TextLabel(
            text = Localizer.getFormattedString(R.string.app_ui_try_sms_again_in_title, *formatArgs)
                ?: stringResource(R.string.app_ui_try_sms_again_in_title, *formatArgs),
            color = LocalColors.current.textColor()
        )
    }
}
