/*
 * Renders a shadowed panel that shows one week of progress as a bar chart against a goal, with a
 * header, week navigation and a body that depends on state. WeekProgressContent reads
 * WeekChartState and picks one of three bodies: a looping Lottie animation while loading,
 * ErrorScreen with a retry action on error, or a legend above an MPAndroidChart BarChart hosted
 * through AndroidView. Clicks for the next or previous week, changing the goal and retrying are
 * passed to the caller's lambdas rather than handled here. Theme colors become ARGB ints during
 * composition and are captured by the chart factory, which builds the chart once for each key of
 * week data and font choice.
 */
package achievement

import android.content.Context
import android.graphics.Typeface

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

import chart.format.LabelAxisFormatter
import chart.format.MeterAxisFormatter
import app.ui.error.ErrorScreen
import app.state.WeekChartState
import app.compose.text.FadingTextLabel
import app.ui.text.BoundedText
import app.cache.Localizer
import app.ui.spacer.SpacerHorizontal
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.theme.AppTheme
import app.theme.*

@Composable
fun WeekProgressContent(
    modifier: Modifier = Modifier,
    state: WeekChartState,
    onClickAfter: () -> Unit,
    onClickBefore: () -> Unit,
    tryAgain: () -> Unit,
    onClickChangeGoal: () -> Unit,
) {
    // backgroundColor is applied to the Column, each Row and the chart view, so the whole panel
    // reads as one surface under the shadow.
    val backgroundColor = AppTheme.colorScheme.panelBackground
    val contentColor = AppTheme.colorScheme.content
    // The outer Box builds its own modifier chain and tints the shadow with the content color
    // through spotColor. The caller's modifier is not used on this Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = 2131165795))
            .shadow(
                elevation = dimensionResource(id = 2131165294),
                shape = RoundedCornerShape(dimensionResource(id = 2131166040)),
                spotColor = contentColor
            )
    ) {
        // The caller's modifier is applied only to this inner Column, ahead of its background, so
        // any size or padding it carries sits inside the shadowed Box.
        Column(
            modifier = modifier.background(color = backgroundColor)
        ) {
            // These ARGB ints are captured by the AndroidView factory below. That factory reruns
            // only when the key changes, so the chart keeps the colors it was built with until the
            // week data or the font flag changes.
            val barColor = AppTheme.colorScheme.chartBar.toArgb()
            val axisColor = AppTheme.colorScheme.chartAxis.toArgb()
            val goalLineColor = AppTheme.colorScheme.highlight.toArgb()

            SpacerMedium()
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = backgroundColor)
            ) {
                // Each text uses the override when Localizer.getString2 returns one and falls back to
                // the bundled resource otherwise. The same pattern is used throughout.
                FadingTextLabel(
                    text = Localizer.getString2(2132018144) ?: stringResource(2132018144)
                )
                // This is the only tappable text in the header. It is drawn in the highlight
                // color, aligned to the end and forwards taps to onClickChangeGoal.
                FadingTextLabel(
                    modifier = Modifier
                        .clickable { onClickChangeGoal() },
                    color = AppTheme.colorScheme.highlight,
                    text = Localizer.getString2(2132018140) ?: stringResource(2132018140),
                    textAlign = TextAlign.End
                )
            }

            SpacerSmall()
            // DialogButtons gets the week number, the two enable flags and both navigation
            // callbacks. This screen keeps no week state of its own, so moving between weeks only
            // shows up once the caller supplies a new state.
            DialogButtons(
                Modifier
                    .fillMaxWidth()
                    .background(color = backgroundColor),
                state.weekNumber,
                state.isAfterEnabled,
                state.isBeforeEnabled,
                onClickAfter,
                onClickBefore
            )
            Divider(color = AppTheme.colorScheme.divider)

            SpacerMedium()
            // Loading is tested before error, so a state with both flags true shows the animation.
            // The chart branch runs only when both flags are false.
            if (state.isLoadingState) {
                // The loading box and the error screen use the same height resource, so the panel
                // keeps its height when switching between those two states.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = 2131166053))
                ) {
                    // The composition is loaded from the theme's raw animation resource.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(AppTheme.assets.loading)
                    )
                    // IterateForever keeps the progress looping for as long as this branch stays
                    // in composition.
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = LottieConstants.IterateForever
                    )
                    LottieAnimation(
                        composition,
                        progress,
                        modifier = Modifier.size(dimensionResource(id = 2131165293)),
                        enableMergePaths = true,
                        maintainOriginalImageBounds = true
                    )
                }
            } else if (state.isErrorState) {
                // The three localized strings and the boolean are passed by position, and tryAgain
                // is handed through as the retry action.
                ErrorScreen(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = 2131166053)),
                    Localizer.getString2(2132018124) ?: stringResource(2132018124),
                    Localizer.getString2(2132018123) ?: stringResource(2132018123),
                    true,
                    Localizer.getString2(2132018125) ?: stringResource(2132018125),
                    tryAgain
                )
            } else {
                // Legend: goal line and bars
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .background(color = backgroundColor)
                ) {
                    // Both legend icons draw the same painter and differ only in tint. Highlight
                    // matches goalLineColor and chartBar matches barColor, so each swatch matches
                    // what it labels. The Row's IntrinsicSize.Min height lets fillMaxHeight size
                    // each icon to the height of its text.
                    Icon(
                        painter = painterResource(id = 2131231649),
                        contentDescription = null,
                        modifier = Modifier.fillMaxHeight(),
                        tint = AppTheme.colorScheme.highlight
                    )
                    SpacerSmall()
                    BoundedText(
                        text = Localizer.getString2(2132018141) ?: stringResource(2132018141),
                        bold = false
                    )
                    SpacerHorizontal()
                    Icon(
                        painter = painterResource(id = 2131231649),
                        contentDescription = null,
                        modifier = Modifier.fillMaxHeight(),
                        tint = AppTheme.colorScheme.chartBar
                    )
                    SpacerSmall()
                    BoundedText(
                        text = Localizer.getString2(2132018139) ?: stringResource(2132018139),
                        bold = false
                    )
                    SpacerMedium()
                }

                SpacerMedium()
                // weekProgress and useCustomFont are read once here because both serve as keys for
                // the chart block and are also captured by its factory.
                val weekProgress = state.weekProgress
                val useCustomFont = state.isDyslexiaFont

                // The label order must match the order of values, because LabelAxisFormatter
                // receives this list for the x axis.
                val labels = listOf(
                    Localizer.getString2(R.string.mon) ?: stringResource(R.string.mon),
                    Localizer.getString2(R.string.tue) ?: stringResource(R.string.tue),
                    Localizer.getString2(R.string.wed) ?: stringResource(R.string.wed),
                    Localizer.getString2(R.string.thu) ?: stringResource(R.string.thu),
                    Localizer.getString2(R.string.fri) ?: stringResource(R.string.fri),
                    Localizer.getString2(R.string.sat) ?: stringResource(R.string.sat),
                    Localizer.getString2(R.string.sun) ?: stringResource(R.string.sun)
                )

                // When values is empty the chart is skipped and only the legend shows. The guard
                // also keeps values.max() from running on an empty list, which throws in Kotlin.
                // The entries below read indices 0 through 6, so values must hold at least seven
                // items, and any items past the seventh are not drawn.
                if (weekProgress.values.isNotEmpty()) {
                    // The factory runs only when the view is first created, so the key rebuilds
                    // the chart when the week's values or the font change.
                    key(weekProgress, useCustomFont) {
                        AndroidView(
                            factory = { context: Context ->
                                val tfl: Typeface? = if (useCustomFont) {
                                    // The font resource is loaded only when the flag is set. A
                                    // null tfl leaves both axes on the library's default typeface,
                                    // because every typeface assignment is guarded.
                                    ResourcesCompat.getFont(context, 2131296256)
                                } else {
                                    null
                                }

                                val textColor = contentColor.toArgb()
                                val values = weekProgress.values
                                val goalMinutes = weekProgress.goal.minutes.toFloat()

                                val chart = BarChart(context)
                                chart.apply {
                                    // Only the left axis shows the value scale, because the right
                                    // axis is turned off.
                                    axisRight.isEnabled = false

                                    axisLeft.apply {
                                        gridColor = axisColor
                                        axisLineColor = axisColor
                                        // Drawing limit lines behind the data places the goal line
                                        // under any bar that crosses it.
                                        setDrawLimitLinesBehindData(true)
                                        setDrawGridLines(true)
                                        if (tfl != null) this.typeface = tfl

                                        // Dashed line marking the weekly goal
                                        val limitLine = LimitLine(goalMinutes)

                                        with(limitLine) {
                                            lineColor = goalLineColor
                                            // In MPAndroidChart the arguments are dash length, gap
                                            // length and phase.
                                            enableDashedLine(4f, 2f, 2f)
                                        }

                                        // Going over six limit lines only logs a warning and never
                                        // throws. Each factory call adds just one.
                                        addLimitLine(limitLine)

                                        // The Y-axis reaches at least up to the goal
                                        val maxValue = values.max()
                                        // The larger of the goal and the highest bar sets the top
                                        // of the axis. With goal 60 and highest bar 45 the top is
                                        // 60, so the goal line stays visible. With goal 30 and
                                        // highest bar 45 it is 45, so no bar is clipped.
                                        val effectiveMax = if (maxValue < goalMinutes) {
                                            goalMinutes
                                        } else {
                                            maxValue
                                        }

                                        // Granularity 5 keeps the y labels at least 5 units apart,
                                        // so a small range never shows fractional steps.
                                        granularity = 5f

                                        // The minimum is set before the maximum, so the axis range
                                        // ends as effectiveMax minus zero: with effectiveMax 45, the
                                        // range is 45.
                                        axisMinimum = 0f
                                        axisMaximum = effectiveMax
                                        mAxisRange = 0.2f
                                        // MeterAxisFormatter formats the y labels, while
                                        // LabelAxisFormatter maps x positions to day names.
                                        valueFormatter = MeterAxisFormatter()
                                        this.textColor = textColor
                                    }
                                    xAxis.apply {
                                        position = XAxis.XAxisPosition.BOTTOM
                                        axisLineColor = axisColor
                                        setDrawGridLines(false)
                                        setDrawGridLinesBehindData(true)
                                        // The x positions 0 to 6 given to the entries index into
                                        // labels, so position 0 shows the first label, the one for
                                        // Monday.
                                        valueFormatter = LabelAxisFormatter(labels)
                                        this.textColor = textColor

                                        if (tfl != null) {
                                            // The smaller text size is applied only with the
                                            // custom font. The default font keeps the library's
                                            // default x-axis text size.
                                            textSize = 9f
                                            this.typeface = tfl
                                        }
                                    }
                                    legend.isEnabled = false
                                    setEnabled(false)
                                    description.isEnabled = false
                                    // Pinch zoom and scaling are both turned off, so the chart
                                    // stays at its fitted size.
                                    setPinchZoom(false)
                                    setDrawBarShadow(false)
                                    setDrawGridBackground(false)
                                    // setFitBars adds half a bar width on each side of the x
                                    // range, so the first and last bars are not cut off at the
                                    // edges.
                                    setFitBars(true)
                                    setScaleEnabled(false)

                                    // Each entry pairs an x position with that day's value. For
                                    // example, values[0] = 10 gives a Monday bar 10 units tall,
                                    // and a 0 value gives no visible bar for that day.
                                    val entries = ArrayList<BarEntry>()

                                    entries.add(BarEntry(0f, values[0]))
                                    entries.add(BarEntry(1f, values[1]))
                                    entries.add(BarEntry(2f, values[2]))
                                    entries.add(BarEntry(3f, values[3]))
                                    entries.add(BarEntry(4f, values[4]))
                                    entries.add(BarEntry(5f, values[5]))
                                    entries.add(BarEntry(6f, values[6]))

                                    // The dataset label is empty because the legend is disabled
                                    // and the Compose legend above replaces it.
                                    val set = BarDataSet(entries, "")
                                    // No numbers are drawn on the bars, so the left axis alone
                                    // carries the scale.
                                    set.setDrawValues(false)

                                    // The dataset holds exactly one color, so every bar is drawn in
                                    // barColor.
                                    set.setColor(barColor)

                                    set.setDrawIcons(false)
                                    // Data is assigned after all axis and style settings, wrapping
                                    // the single dataset in a new BarData.
                                    data = BarData(set)
                                }
                                chart
                            },
                            modifier = Modifier
                                .fillMaxSize()
                                .height(dimensionResource(id = 2131166068))
                                .background(color = backgroundColor)
                                .padding(dimensionResource(id = 2131165795))
                        )
                    }
                }
            }

            // This trailing spacer follows whichever branch ran, including an empty-values case
            // where no chart is drawn.
            SpacerMedium()
        }
    }
}
