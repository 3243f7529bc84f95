/*
 * Splits themes into a default group and an accessibility group, each carrying a string resource
 * for its label.
 */
package br.com.quavofen.newwizme.domain

import androidx.annotation.StringRes
import br.com.quavofen.newwizme.R

enum class ThemeGroup(
    @StringRes val descriptionId: Int
) {
    DEFAULT(R.string.account_default_theme),
    ACCESSIBILITY(R.string.account_accessibility_theme)
}
