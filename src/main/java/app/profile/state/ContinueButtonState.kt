/*
 * Holds the continue button's enabled and loading flags, both off by default.
 */
package app.profile.state

data class ContinueButtonState(val enable: Boolean = false, val loading: Boolean = false)
