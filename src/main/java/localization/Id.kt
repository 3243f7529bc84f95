package localization

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer

/**
 * The text of a string resource: the Localizer translation, or the bundled resource while Localizer
 * has none.
 */
@Composable
fun id(@StringRes resId: Int): String = Localizer.getString(resId) ?: stringResource(resId)
