/*
 * Closed set of logout dialog states; SettingsState holds one as a nullable field.
 */
package app.settings

sealed interface LogOutDialogState {
    object Hidden : LogOutDialogState
    object Shown : LogOutDialogState
    object Dismissed : LogOutDialogState
}
