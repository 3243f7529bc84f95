/*
 * Holds the list of custom themes plus a dyslexia flag, and both can be changed.
 */
package br.com.quavofen.newwizme.domain

import androidx.compose.runtime.Stable

@Stable
data class Themes(
    var themes: List<CustomTheme>,
    var dyslexiaEnabled: Boolean = false,
)
