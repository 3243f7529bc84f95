/*
 * A shared lambda that does nothing, for parameters that need a callback with no action.
 */
package app.ui.common

val NoOpAction = {}
