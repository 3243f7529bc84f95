/*
 * Draws a fixed-height profile card: a padded, shadowed, rounded box with a decorative image in
 * its bottom-end corner. A centered column of banner, title, body text and a button is laid over
 * it. Each text is looked up through the override lookup first and falls back to the bundled
 * string resource. Sizes come from dimension resources, and colors and images come from AppTheme.
 * The composable takes no parameters and keeps no state.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer.getString as stringOverride
import app.ui.theme.AppTheme
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.PaddedText as BodyText
import text.TitleText
import app.theme.shadow
import app.theme.cardBackground
import app.theme.cornerDecoration
import app.theme.banner
import app.theme.textPrimary
import app.theme.textSecondary

@Composable
fun ProfileScreen() {

	// Padding is applied before shadow and background, so the card is inset from the screen edges.
	// Shadow and background share one rounded shape, so the shadow follows the card's corners.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = dimensionResource(2131165795))
			.shadow(
				elevation = dimensionResource(2131165294),
				shape = RoundedCornerShape(dimensionResource(2131166040)),
				spotColor = AppTheme.colorScheme.shadow,
			)
			.background(
				color = AppTheme.colorScheme.cardBackground,
				shape = RoundedCornerShape(dimensionResource(2131166040)),
			)
			.height(dimensionResource(2131165449))
	) {
		// This image is declared before the column, so the column is drawn on top of it.
		Image(
			painter = painterResource(AppTheme.assets.cornerDecoration),
			contentDescription = null,
			modifier = Modifier
				.height(dimensionResource(2131166011))
				.align(Alignment.BottomEnd),
			contentScale = ContentScale.FillWidth,
		)

		// The column's height matches the corner image rather than the box, and its children are
		// centered vertically within that height.
		Column(
			modifier = Modifier.height(dimensionResource(2131166011)),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			SpacerMedium()

			Image(
				painter = painterResource(AppTheme.assets.banner),
				contentDescription = null,
				modifier = Modifier.fillMaxWidth(),
			)

			// An overridden string wins over the bundled resource
			TitleText(
				text = stringOverride(2132017620) ?: stringResource(2132017620),
				color = AppTheme.colorScheme.textPrimary,
				textAlign = TextAlign.Center,
			)

			BodyText(
				text = stringOverride(2132017618) ?: stringResource(2132017618),
				color = AppTheme.colorScheme.textSecondary,
				textAlign = TextAlign.Center,
			)

			SpacerMedium()

			// The horizontal padding reuses the card's own inset dimension.
			PrimaryButton(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = dimensionResource(2131165795)),
				text = stringOverride(2132017619) ?: stringResource(2132017619),
				enabled = false,
				onClick = {},
			)

			SpacerLarge()
		}
	}
}
