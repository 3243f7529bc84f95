/*
 * Shared do-nothing callback, used where an action is required but ignored.
 */
package ui.language

internal val NoopAction: () -> Unit = {}
