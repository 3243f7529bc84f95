/*
 * Composables that draw achievement badges and star ratings from the current theme's assets.
 * BadgeCategoryIcon shows a generic no-stars badge until a star is earned, then a category icon;
 * RatingStars draws filled stars followed by empty ones in a centered, wrapping row.
 */
package achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.theme.LocalAssets
import app.theme.emptyStar
import app.theme.filledStar
import app.theme.noStarsBadge
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun BadgeCategoryIcon(category: AchievementBadgeCategory, stars: Int = 0, maxStars: Int = 0) {
    // With zero stars the category and maxStars are ignored. Otherwise, for example, stars 3 of
    // maxStars 3 gives true and 2 of 3 gives false; with the default maxStars of 0, any positive
    // count gives true.
    val res = if (stars == 0) {
        LocalAssets.current.noStarsBadge()
    } else {
        // second argument: whether every star of the category has been earned
        badgeIcon(category, stars >= maxStars)
    }
    // The category's name becomes the image's content description.
    val label = category.name

    Image(
        painter = painterResource(res),
        label,
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.spacing_xlarge))
    )
}

@Composable
fun RatingStars(stars: Int, maxStars: Int) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.Center,
        mainAxisSpacing = dimensionResource(id = R.dimen.spacing_huge),
        crossAxisSpacing = dimensionResource(id = R.dimen.spacing_huge)
    ) {
        repeat(stars) {
            Image(
                painter = painterResource(LocalAssets.current.filledStar()),
                null,
            )
        }
        // Empty stars fill the rest. For example, stars 2 and maxStars 5 draw 2 filled then 3
        // empty stars. When stars exceeds maxStars, repeat gets a negative count and draws none.
        repeat(maxStars - stars) {
            Image(
                painter = painterResource(LocalAssets.current.emptyStar()),
                null,
            )
        }
    }
}
