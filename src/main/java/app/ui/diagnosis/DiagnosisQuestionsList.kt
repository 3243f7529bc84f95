/*
 * Renders a list of diagnosis questions. Each question gets one row with a wide text column for
 * its name and description, followed by two centered icon cells that show a check or an X for the
 * pre-test and post-test results. A divider is drawn under each row. The whole list sits on the
 * theme's inversePrimary background.
 */
package app.ui.diagnosis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.ui.components.IconImage
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.DiagnosisQuestions

/**
 * Renderiza a lista de questões.
 *
 * @param modifier O modificador a ser aplicado ao layout.
 * @param questions -> List<DiagnosisQuestions>
 */
@Composable
fun showQuestions(
    modifier: Modifier = Modifier,
    questions: List<DiagnosisQuestions>
) {

    // Theme colors are read once here and shared by the background, the icon tints and the
    // dividers.
    val colors = LocalColors.current

    Column(
        modifier = modifier
            .background(color = colors.inversePrimary)
    ) {

        // Each question produces exactly one row and one divider, so an empty list draws only the
        // colored column.
        questions.forEach { q ->
            Row(
                modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(vertical = dimensionResource(R.dimen.space_4))
            ) {

                // The text column has weight 7 and each icon cell has 0.5 × 3 = 1.5, for a total
                // of 10. The text therefore gets 70% and each icon cell 15% of the width left
                // beside the trailing spacer.
                val weight = 0.5f
                val sizeImage = dimensionResource(R.dimen.icon_size_32)

                Column(modifier = Modifier.weight(7f)) {
                    val title = q.name
                    val desc = q.description
                    SpacerMedium()
                    TextBlock(text = title)
                    SpacerExtraLarge()
                    PulsingText(
                        text = desc,
                    )
                    SpacerMedium()
                }
                Box(
                    modifier = Modifier
                        .weight(weight * 3.0f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center, // This centers the image horizontally and vertically
                ) {
                    IconImage(
                        modifier = Modifier
                            .size(sizeImage),
                        iconRes = if (q.isPreSuccess == true) R.drawable.ic_check else R.drawable.ic_x,
                        tint = if (q.isPreSuccess == true) colors.onPrimaryContainer else colors.surfaceContainerLow,
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(weight * 3.0f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center, // This centers the image horizontally and vertically
                ) {
                    IconImage(
                        modifier = Modifier.size(sizeImage),
                        iconRes = if (q.isPostSuccess == true) R.drawable.ic_check else R.drawable.ic_x,
                        tint = if (q.isPostSuccess == true) colors.onPrimaryContainer else colors.surfaceContainerLow,
                    )
                }
                SpacerMedium()
            }
            // The divider also follows the last row, so the list ends with a line.
            Divider(
                color = colors.surfaceDim,
                thickness = dimensionResource(R.dimen.divider_thickness),
            )
        }
    }
}
