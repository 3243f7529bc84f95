/*
 * Renders a language picker: a title, then one clickable row per Language with a check mark when
 * selected, a flag for its type and its localized name. LanguageList lays out the list,
 * LanguageItem builds each row and LanguageTypeIcon picks the flag. No selection state is kept
 * here: the highlight comes from each Language's isSelected flag and clicks are only reported
 * upward, so the caller must pass an updated list for the highlight to move.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.PulsingText
import app.theme.LocalAssets
import app.theme.LocalColors
import app.ui.components.IconImage
import app.theme.englishFlag
import app.theme.portugueseFlag
import app.theme.spanishFlag
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Language
import br.com.quavofen.newwizme.domain.LanguageType

@Composable
 fun LanguageTypeIcon(languageType: LanguageType) {
	// Only Spanish, Portuguese and English have flags; any other type falls into the empty else
	// branch, so no image is drawn and the row shows only its spacers there.
	when (languageType) {
		LanguageType.Spanish -> {
			val image = LocalAssets.current.spanishFlag()
			Image(
				painter = painterResource(image),
				contentDescription = null
			)
		}
		LanguageType.Portuguese -> {
			val image = LocalAssets.current.portugueseFlag()
			Image(
				painter = painterResource(image),
				contentDescription = null
			)
		}
		LanguageType.English -> {
			val image = LocalAssets.current.englishFlag()
			Image(
				painter = painterResource(image),
				contentDescription = null
			)
		}
		else -> {}
	}
}

@Composable
 fun LanguageItem(
    language: Language,
    onClick: () -> Unit,
) {
	val backgroundModifier = Modifier
		.fillMaxWidth()
		.clickable {
			onClick.invoke()
		}

	Box(
		modifier = backgroundModifier,
		contentAlignment = Alignment.TopStart,
	) {
		// Selected rows are tinted with the theme's onPrimary colour; other rows stay transparent
		// so the parent background shows through.
		val backgroundColor = if (language.isSelected)
			LocalColors.current.onPrimary
		else
			Color.Transparent

		Row(
			modifier = Modifier
				.fillMaxWidth()
				.background(backgroundColor)
				.padding(
					horizontal = dimensionResource(id = R.dimen.control_default_margins),
					vertical = dimensionResource(id = R.dimen.halfGap)
				),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
		) {
			val boxSizeModifier = Modifier.size(dimensionResource(id = R.dimen.minimumIconSize))

			// This slot keeps its fixed size even when no check is drawn, so flags and names line
			// up across selected and unselected rows.
			Box(
				modifier = boxSizeModifier,
				contentAlignment = Alignment.TopStart
			) {
				if (language.isSelected)
					IconImage(
						iconRes = R.drawable.check_circle_black_24dp,
						modifier = Modifier.fillMaxSize()
					)
			}
			SpacerLarge()

			LanguageTypeIcon(languageType = language.languageType)
			SpacerLarge()

			val nameId = language.nameId
			// Prefer the cached translation, fall back to the bundled string resource
			BoundedText(
				text = Localizer.getString(nameId) ?: stringResource(nameId),
				bold = false
			)
		}
	}
}

@Composable
fun LanguageList(
	languages: List<Language>,
	onClick: (Language) -> Unit
) {
	val columnModifier = Modifier
	Column(
		modifier = columnModifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		val textId = R.string.title_language_screen
		PulsingText(text = Localizer.getString(textId) ?: stringResource(textId))
		SpacerMedium()

		// Each lambda captures its own language, so the shared onClick learns which row was
		// tapped.
		languages.forEach { language ->
			LanguageItem(
				language = language,
				onClick = {
					onClick(language)
				}
			)
		}
	}
}
