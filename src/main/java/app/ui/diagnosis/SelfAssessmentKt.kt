/*
 * Draws a self-assessment table with one row per question: the question title, a positive
 * checkbox, a warning checkbox and a divider underneath. The checkbox state is a remembered
 * snapshot list of pairs, one pair per question, that survives recomposition. A click in either
 * column first reports to onSelectAnswer, passing true for the positive column or false for the
 * warning column, and then replaces that row's pair so at most one mark is set. checkboxWithLabel
 * is the shared image toggle that both columns use.
 */
package app.ui.diagnosis

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.spacer.SpacerMedium
import br.com.quavofen.newwizme.domain.SelfAssessmentTableInfo

/**
 * A stateless image toggle that shows iconChecked or iconUnchecked according to the checked flag
 * it is given. On a click it hands the inverted flag to onCheckedChange, so the image only changes
 * once the caller stores the new value and recomposes.
 */
@Composable
fun checkboxWithLabel(
    @DrawableRes iconChecked: Int,
    @DrawableRes iconUnchecked: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    val icon = painterResource(if (checked) iconChecked else iconUnchecked)
    // Falls back to the bundled string when no localized text is available
    val description = Localizer.getString(R.string.mark_self_diagnosis)
        ?: stringResource(R.string.mark_self_diagnosis)
    Image(
        painter = icon,
        contentDescription = description,
        modifier = modifier.clickable {
            // Only the negated flag is passed on, and nothing is kept locally.
            onCheckedChange(!checked)
        }
    )
}

@Composable
fun selfAssessmentList(
    modifier: Modifier = Modifier,
    selfAssessmentList: List<SelfAssessmentTableInfo>,
    onSelectAnswer: (Boolean, SelfAssessmentTableInfo) -> Unit
) {
    val cs = LocalColors.current
    // Holds one (positive, warning) pair per question, both unset at the start. Because remember
    // is keyed on the list size, this is rebuilt whenever the question count changes, so its size
    // follows the list and the index lookup below relies on that.
    val checksArr = remember(selfAssessmentList.size) {
        val arr = ArrayList<Pair<Boolean, Boolean>>(selfAssessmentList.size)
        selfAssessmentList.forEach {
            arr.add(Pair(false, false))
        }
        // Because the pairs are copied into a snapshot state list, writing an element in a click
        // handler recomposes the rows that read it.
        mutableStateListOf<Pair<Boolean, Boolean>>().apply {
            addAll(arr)
        }
    }
    Column(
        modifier.background(cs.surfaceBright),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each question reads its pair at the same position in checksArr, which is why checksArr
        // must stay the same size as the list.
        selfAssessmentList.forEachIndexed { index, questionInfo ->
            val item = checksArr[index]
            Row(
                modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(vertical = dimensionResource(R.dimen.padding_text_margin_small)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    Modifier
                        .weight(4f)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null title is shown as empty text.
                    PulsingText(text = questionInfo.title ?: "")
                }
                // Each checkbox column takes a weight of 1.5 against the title's 4, so the title
                // gets 4/7 of the width that the spacer leaves.
                Box(Modifier.weight(1.5f).fillMaxHeight(), Alignment.Center) {
                    checkboxWithLabel(
                        R.drawable.checkbox_selected,
                        R.drawable.checkbox_unselected,
                        item.first,
                        { picked->
                            onSelectAnswer(true, questionInfo)
                            // The new pair sets the positive mark to picked and always clears the
                            // warning mark, so (false, true) becomes (true, false). Clicking a set
                            // positive box again gives (false, false), and the callback receives
                            // true in either case.
                            checksArr[index] = Pair(picked, false)
                        },
                        Modifier
                            .padding(8.dp)
                            .size(30.dp)
                    )
                }
                Box(Modifier.weight(1.5f).fillMaxHeight(), Alignment.Center) {
                    checkboxWithLabel(
                        R.drawable.icon_checkbox_warning,
                        R.drawable.checkbox_unselected,
                        item.second,
                        { picked ->
                            onSelectAnswer(false, questionInfo)
                            // This mirrors the positive column: the positive mark is always
                            // cleared, and the warning mark becomes picked, while onSelectAnswer
                            // receives false.
                            checksArr[index] = Pair(false, picked)
                        },
                        Modifier
                            .padding(8.dp)
                            .size(30.dp)
                    )
                }
                SpacerMedium()
            }
            // A divider follows every row, including the last one.
            Divider(
                color = cs.inversePrimary,
                thickness =  dimensionResource(R.dimen.divider_thickness)
            )
        }
    }
}
