/*
 * Holds a reusable composable lambda that draws a progress icon. The icon is sized from the
 * regular icon dimension resource and tinted with the theme's surface color. Its content
 * description uses the same Localizer lookup with a string-resource fallback.
 */
package app.benefits.modal

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import androidx.compose.ui.res.stringResource as composeStringResource
import app.theme.LocalColors as LocalAppColors

object BenefitsPreviews {

    val previewContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.app_ic_progress),
            contentDescription = Localizer.getString(R.string.char_rule_already_earned_content_description) ?:
            composeStringResource(R.string.char_rule_already_earned_content_description),
            modifier = Modifier.size(dimensionResource(R.dimen.iconSizeRegular)),
            tint = LocalAppColors.current.surface
        )
    }
}
