/*
 * Holds the notification count published for the toolbar, defaulting to zero.
 */
package toolbar

data class ToolbarState(val notificationsSize: Int = 0)
