/*
 * Renders a card that summarizes a user's online lesson progress from a LessonsOnlineChartState.
 * The card shows one of four things: a looping loading animation, an error view with a retry
 * action, an error view without retry when the user has no books, or a donut chart with three
 * count rows. The donut is an MPAndroidChart PieChart hosted in an AndroidView and is rebuilt
 * whenever its inputs change. Each label is looked up through Localizer first and falls back to
 * the string resource when that lookup returns null. LessonStat draws one row: a tinted check
 * icon, the status label and a "count/total" pair.
 */
package achievement

import android.content.Context
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import br.com.quavofen.newwizme.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fullstory.instrumentation.InstrumentInjector
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import app.ui.error.ErrorScreen
import chart.format.PercentAxisFormatter
import app.cache.Localizer
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.state.LessonsOnlineChartState
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.ui.text.BoundedText
import app.ui.theme.AppTheme
import app.theme.LocalColors
import app.theme.*

@Composable
fun LessonsPanel(
    modifier: Modifier = Modifier,
    title: String = Localizer.getString2(R.string.online_activities_achieved)?: stringResource(R.string.online_activities_achieved),
    completedLabel: String = Localizer.getString2(R.string.completed)?: stringResource(R.string.completed),
    progressLabel: String = Localizer.getString2(R.string.progress)?: stringResource(R.string.progress),
    startLabel: String = Localizer.getString2(R.string.start)?: stringResource(R.string.start),
    state: LessonsOnlineChartState,
    tryAgain: () -> Unit
){
    // The card only gets a fixed height while the user has no books
    val cardModifier = modifier
        .fillMaxWidth()
        .padding(horizontal = dimensionResource(2131165795))
        .shadow(
            elevation = dimensionResource(2131165294),
            spotColor = AppTheme.colorScheme.surface,
            shape = RoundedCornerShape(dimensionResource(2131166040))
        )
        .height(dimensionResource(2131165415))
        .takeIf { state.userHasNoBooks }
        ?: Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165795))
            .shadow(
                elevation = dimensionResource(2131165294),
                spotColor = AppTheme.colorScheme.surface,
                shape = RoundedCornerShape(dimensionResource(2131166040))
            )

    // The outer Box carries cardModifier, whose two variants share the same width, horizontal
    // padding and rounded shadow and differ only in the fixed height.
    Box(
        modifier = cardModifier
    ) {
        // Every state renders inside this Column, which has its own fixed height and the
        // surfaceBright background, whatever height the outer card gets.
        Column(
            modifier = Modifier
                .height(dimensionResource(2131166011))
                .background(AppTheme.colorScheme.surfaceBright)
        ) {
            SpacerMedium()
            FadingTextLabel(text = title)
            // The branches are tested in order, so loading wins over error and error wins over
            // no-books; the chart appears only when none of the three flags is set.
            when {
                state.isLoadingState -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(AppTheme.assets.loading))
                    // Passing Int.MAX_VALUE as iterations keeps the animation looping for as long
                    // as the loading branch stays on screen.
                    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
                    LottieAnimation(
                        composition,
                        progress,
                        modifier = Modifier.size(dimensionResource(2131165293)),
                        enableMergePaths = true,
                        maintainOriginalImageBounds = true
                    )
                }
                state.isErrorState -> ErrorScreen(modifier = Modifier.height(dimensionResource(2131166053)), title = Localizer.getString2(R.string.theres_something_wrong)?: stringResource(R.string.theres_something_wrong), message = Localizer.getString2(R.string.tap_try_again)?: stringResource(R.string.tap_try_again), showTryAgain = true, tryAgain = tryAgain)
                // This branch uses the same title and message as the error branch; the only
                // difference is showTryAgain = false, so no retry is offered, although tryAgain is
                // still passed.
                state.userHasNoBooks -> ErrorScreen(modifier = Modifier.height(dimensionResource(2131166053)), title = Localizer.getString2(R.string.theres_something_wrong)?: stringResource(R.string.theres_something_wrong), message = Localizer.getString2(R.string.tap_try_again)?: stringResource(R.string.tap_try_again), showTryAgain = false, tryAgain = tryAgain)
                else -> {
                    val chart = state.onlineLessons
                    val isDyslexiaFont = state.isDyslexiaFont
                    val colorBackground = AppTheme.colorScheme.surfaceBright
                    val colorCompletedLessons = AppTheme.colorScheme.primary
                    val colorProgressLessons = AppTheme.colorScheme.surface
                    val colorStartLessons = AppTheme.colorScheme.onErrorContainer
                    val chartModifier = Modifier
                        .height(dimensionResource(2131165303))
                        .fillMaxWidth()
                        .background(colorBackground)

                    // AndroidView calls its factory only once per node, so this key, built from
                    // every chart input, throws away the PieChart and builds a new one when the
                    // font flag, any color or the chart data changes. The remember with the same
                    // keys keeps the factory lambda identical across other recompositions.
                    key(isDyslexiaFont, colorBackground, chart, colorCompletedLessons, colorProgressLessons, colorStartLessons) {
                        AndroidView(
                            factory = remember(isDyslexiaFont, colorBackground, chart, colorCompletedLessons, colorProgressLessons, colorStartLessons) {
                                { context: Context ->
                                    val typeface: Typeface? = if (isDyslexiaFont) ResourcesCompat.getFont(context, 2131296256) else null
                                    // MPAndroidChart takes Android ARGB ints, so the Compose
                                    // colors are converted here. The hole and the translucent
                                    // circle both use the card background so the ring blends into
                                    // the card.
                                    val holeColor = colorBackground.toArgb()
                                    val complete = chart.complete
                                    val progress = chart.progress
                                    val start = chart.start
                                    val completedColor = colorCompletedLessons.toArgb()
                                    val progressColor = colorProgressLessons.toArgb()
                                    val startColor = colorStartLessons.toArgb()

                                    val pieChart = PieChart(context)
                                    // With percent values turned on, each slice's value becomes
                                    // its share of the sum. For example, progress 2, complete 6
                                    // and start 2 yield 20, 60 and 20 before PercentAxisFormatter
                                    // formats them.
                                    pieChart.setUsePercentValues(true)
                                    pieChart.description.isEnabled = false
                                    pieChart.setExtraLeftOffset(5f)
                                    pieChart.setExtraTopOffset(10f)
                                    pieChart.setExtraRightOffset(5f)
                                    pieChart.setExtraBottomOffset(5f)
                                    pieChart.setDragDecelerationFrictionCoef(0.95f)
                                    pieChart.setDrawHoleEnabled(true)
                                    pieChart.setHoleColor(holeColor)
                                    pieChart.setTransparentCircleColor(holeColor)
                                    pieChart.setTransparentCircleAlpha(110)
                                    // The hole covers 58% of the radius, and the translucent
                                    // circle extends to 61% at alpha 110 of 255. This leaves a
                                    // thin semi-transparent band between the hole and the slices.
                                    pieChart.setHoleRadius(58f)
                                    pieChart.setTransparentCircleRadius(61f)
                                    pieChart.setDrawCenterText(true)
                                    // The start angle is fixed at 180 and both rotation and tap
                                    // highlighting are turned off, so the chart stays static under
                                    // touch.
                                    pieChart.setRotationAngle(180f)
                                    pieChart.setRotationEnabled(false)
                                    pieChart.setHighlightPerTapEnabled(false)
                                    // Setting the legend form to NONE hides the legend swatches;
                                    // the LessonStat rows below the chart serve as its key.
                                    pieChart.legend.form = Legend.LegendForm.NONE

                                    // Slices and their colors follow the order progress, completed, start
                                    val entries = ArrayList<PieEntry>()
                                    // The entry order must stay in step with sliceColors;
                                    // reordering one list without the other would paint slices and
                                    // labels in the wrong colors.
                                    entries.add(PieEntry(progress))
                                    entries.add(PieEntry(complete))
                                    entries.add(PieEntry(start))
                                    InstrumentInjector.log_d("PieChart", "complete: $complete, progress: $progress, start: $start")

                                    val dataSet = PieDataSet(entries, "")
                                    dataSet.setDrawIcons(false)
                                    dataSet.sliceSpace = 0f
                                    dataSet.iconsOffset = MPPointF(0f, 40f)
                                    dataSet.selectionShift = 5f
                                    val sliceColors = listOf(progressColor, completedColor, startColor)
                                    dataSet.colors = sliceColors
                                    // The value line starts at 80% of the slice radius, with
                                    // segments of 0.4 and 0.2, and leads to labels placed outside
                                    // the slices.
                                    dataSet.valueLinePart1OffsetPercentage = 80f
                                    dataSet.valueLinePart1Length = 0.4f
                                    dataSet.valueLinePart2Length = 0.2f
                                    dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                                    dataSet.valueLineWidth = 1.5f
                                    // Each value line is drawn in the color of its own slice.
                                    dataSet.isUsingSliceColorAsValueLineColor = true
                                    // A typeface is applied only when the dyslexia font loaded;
                                    // otherwise the library default stays.
                                    if (typeface != null) {
                                        dataSet.valueTypeface = typeface
                                    }

                                    val pieData = PieData(dataSet)
                                    pieData.setValueFormatter(PercentAxisFormatter())
                                    pieData.setValueTextSize(11f)
                                    // Reusing sliceColors for the value text gives each percentage
                                    // label the same color as its slice.
                                    pieData.setValueTextColors(sliceColors)
                                    if (typeface != null) {
                                        pieData.setValueTypeface(typeface)
                                    }
                                    // Assigning the data prepares the chart, and the returned
                                    // PieChart becomes the view that AndroidView hosts.
                                    pieChart.data = pieData
                                    pieChart
                                }
                            },
                            modifier = chartModifier
                        )
                    }

                    // All three rows use chart.totalLessons as the denominator, and each row's
                    // tint matches its slice color in the donut.
                    LessonStat(
                        status = completedLabel,
                        color = colorCompletedLessons,
                        completed = chart.completedLessons,
                        total = chart.totalLessons
                    )

                    SpacerExtraLarge()

                    LessonStat(
                        color = colorProgressLessons,
                        status = progressLabel,
                        completed = chart.progressLessons,
                        total = chart.totalLessons
                    )

                    SpacerExtraLarge()

                    LessonStat(
                        color = colorStartLessons,
                        status = startLabel,
                        completed = chart.startLessons,
                        total = chart.totalLessons
                    )
                }
            }
            SpacerMedium()
        }
    }
}

@Composable
fun LessonStat(
    modifier: Modifier = Modifier,
    color: Color,
    status: String,
    completed: Int,
    total: Int
){
    // Unlike LessonsPanel, LessonStat reads its colors from LocalColors rather than AppTheme. Its
    // surfaceBright row background matches the panel.
    val colorScheme = LocalColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorScheme.surfaceBright)
            .height(dimensionResource(2131166010)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerMedium()

        // The icon is decorative, so contentDescription is null. It is tinted with the status
        // color and fills the row height, so it scales with the row.
        Icon(
            painter = painterResource(id = R.drawable.ic_check_circle_statistics),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight(),
            tint = color
        )

        SpacerExtraLarge()

        PulsingText(text = status)

        SpacerExtraLarge()

        // For example, completed 3 and total 10 render as "3" followed by "/10"; nothing here
        // checks that completed does not exceed total.
        BoundedText(text = completed.toString(), bold = false)
        PulsingText(text = "/${total}")
    }

}
