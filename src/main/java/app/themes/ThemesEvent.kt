/*
 * One-off events the themes screen emits for selection and save outcomes.
 */
package app.themes

sealed interface ThemesEvent {
	object ThemeSelectedEvent : ThemesEvent

	object SaveSucceededEvent : ThemesEvent

	object SaveFailedEvent : ThemesEvent

	object NetworkErrorEvent : ThemesEvent
}
