package br.com.quavofen.newwizme.domain

import androidx.compose.ui.graphics.Color

/**
 * @param id Unique identifier for the theme.
 * @param nameId String resource ID for the theme name.
 * @param group Optional theme group.
 * @param colors List of colors that make up the theme.
 * @param isSelected Indicates if the theme is currently selected.
 */
data class CustomTheme(
    val id: String,
    val nameId: Int,
    val group: ThemeGroup = ThemeGroup.DEFAULT,
    val colors: List<Color>,
    var isSelected: Boolean = false
)
