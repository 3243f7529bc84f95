package localization

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer

/**
 * The localized text of a string resource: the Localizer's value, or the bundled resource when it
 * has none.
 */
@Composable
fun id(@StringRes resId: Int): String = Localizer.getString(resId) ?: stringResource(resId)
