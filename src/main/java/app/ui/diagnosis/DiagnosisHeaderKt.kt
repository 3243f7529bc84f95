/*
 * Draws the diagnosis header card: a shadowed, rounded column in the theme's bright surface color,
 * with three localized title rows above the content that diagnosisHeader draws for the given
 * header. The card's elevation and corner radius come from dimension resources, so it matches the
 * questions card.
 */
package app.ui.diagnosis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.theme.AppTheme
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.DiagnosisHeader

@Composable
fun DiagnosisHeaderSection(
    modifier: Modifier,
    header: DiagnosisHeader,
    backgroundColor: Color = AppTheme.colorScheme.surfaceBright
) {
    // QuestionsSection reads the same two dimension resources, so both cards share the same depth
    // and corners.
    val defaultElevation = dimensionResource(id = R.dimen.default_elevation)
    val defaultShape = RoundedCornerShape(dimensionResource(id = R.dimen.default_corner_radius))
    // The shadow comes before the background in the modifier chain, so the shadow sits beneath the
    // filled background, and both use one shape so their corners line up.
    Column(
        modifier = modifier
            .shadow(defaultElevation, defaultShape)
            .background(backgroundColor, defaultShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each title falls back to its bundled string resource when Localizer returns null. No
        // weights are passed, so showTitleRows uses its defaults.
        showTitleRows(
            titleQuestion = Localizer.getString(R.string.header_title_1)
                ?: stringResource(id = R.string.header_title_1),
            titlePre = Localizer.getString(R.string.header_title_2)
                ?: stringResource(id = R.string.header_title_2),
            titlePost = Localizer.getString(R.string.header_title_3)
                ?: stringResource(id = R.string.header_title_3)
        )
        // Column stacks its children from the top, so the header content always appears below the
        // title rows.
        diagnosisHeader(header = header)
    }
}
