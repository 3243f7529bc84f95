/*
 * Draws a top bar with a back button, a percentage progress bar and an elapsed-time readout that
 * counts up from a start date. The elapsed time lives in remembered state, and a launched effect
 * adds one second to it, reports it through onTick and, while the flag is set, resets it from the
 * wall clock. A lifecycle reading taken during composition sets that flag, and both the icon
 * button and the system back gesture call onClose.
 */
package galvitec

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import br.com.quavofen.newwizme.app.ui.common.formatMillis
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import kotlinx.coroutines.delay
import app.ui.spacer.SpacerLarge
import app.cache.Localizer
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors
import app.compose.text.ProgressBar
import app.compose.text.PulsingText
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.util.Date
import java.util.TimeZone

@Composable
fun ExerciseProgressBarTimerComponent(
    current: Int,
    total: Int,
    isHighlighted: Boolean = false,
    date: Date? = null,
    onTick: (Long) -> Unit,
    onClose: () -> Unit
) {
    // Remembered once, so a later change to the date argument does not move the timer's start; a
    // null date starts it now.
    var startDate = remember { mutableStateOf(date ?: Date())}
    // The first elapsed value is now minus the start, in milliseconds: a start at 10:00:00.000
    // with a clock at 10:00:05.250 gives 5250.
    var currentMillis = remember {
        mutableStateOf(
            startDate.value?.let { start ->
                try {
                    // The current instant is printed as an ISO string and parsed back with a UTC
                    // pattern to get epoch milliseconds; a string that does not match the pattern
                    // throws into the catch.
                    val end = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
                        .parse(Date().toInstant().atZone(ZoneOffset.UTC).toInstant().toString())
                    ((end?.time ?: 0L) - start.time)
                } catch (_: Exception) {
                    // A failed parse sets the timer to zero instead of failing composition.
                    0L
                }
            } ?: 0L
        )
    }

    // State is resumed or paused
    var currentEvent = remember { mutableStateOf(false) }

    // The effect is keyed on the elapsed value, so each change relaunches it, and it runs as a
    // one-second loop.
    LaunchedEffect(currentMillis.value) {
        delay(1000L)
        // The second is added before onTick runs, so the callback sees the new value, e.g. 5250
        // becomes 6250.
        currentMillis.value += 1000
        onTick(currentMillis.value)
        // Only while the flag is set does the value resync to the wall clock, which corrects drift
        // from delay. Until ON_RESUME is seen, the count grows by the added second alone.
        if (currentEvent.value) currentMillis.value = startDate.value?.let { start ->
            try {
                val end = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .parse(Date().toInstant().atZone(ZoneOffset.UTC).toInstant().toString())
                ((end?.time ?: 0L) - start.time)
            } catch (_: Exception) {
                0L
            }
        } ?: 0L
    }

    // Read on every recomposition; events other than resume and pause leave the flag as it was.
    when (LocalLifecycleOwner.current.lifecycle.observeAsState().value) {
        Lifecycle.Event.ON_RESUME -> currentEvent.value = true
        Lifecycle.Event.ON_PAUSE -> currentEvent.value = false
        else -> {}
    }

    Row(
        modifier = Modifier
            .background(if (isHighlighted) Color.Transparent else LocalColors.current.surfaceBright)
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_body_page))
            .height(dimensionResource(R.dimen.padding_15dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            modifier = Modifier.size(dimensionResource(R.dimen.small_8dp)),
            onClick = {
                onClose()
            }
        ) {
            // The description comes from Localizer.getString2 and falls back to the bundled string
            // resource when that returns null.
            Icon(
                painter = painterResource(R.drawable.baseline_arrow_back_24),
                contentDescription = Localizer.getString2(R.string.back) ?: stringResource(R.string.back),
                tint = if (isHighlighted) LocalColors.current.surfaceDim else LocalColors.current.outline
            )
        }

        SpacerLarge()

        // Integer percentage: current 3 of total 8 gives 37. Total must be non-zero because Int
        // division by zero throws.
        ProgressBar(
            modifier = Modifier.clip(AppShapes.progressBar).height(11.dp).weight(1f),
            color = if (isHighlighted) LocalColors.current.surfaceDim else LocalColors.current.primary,
            backgroundColor = if (isHighlighted) LocalColors.current.surfaceDim else LocalColors.current.inverseSurface,
            progress = (current * 100) / total
        )

        SpacerLarge()

        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ico_timer),
                contentDescription = null,
                tint = if (isHighlighted) LocalColors.current.surfaceDim else LocalColors.current.onSurfaceVariant
            )

            SpacerLarge()

            PulsingText(
                text = currentMillis.value.formatMillis(),
                color = if (isHighlighted) LocalColors.current.surfaceDim else LocalColors.current.onSurfaceVariant,
                pulsing = false
            )
        }

        // System back also goes to onClose, so both ways out take the same path.
        BackHandler {
            onClose()
        }
    }
}
