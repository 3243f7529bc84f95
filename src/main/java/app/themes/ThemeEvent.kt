/*
 * Immutable wrapper holding one themes event, defaulting to theme selection.
 */
package app.themes

data class ThemeEvent(val event: ThemesEvent = ThemesEvent.ThemeSelectedEvent)
