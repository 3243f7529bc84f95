package app.profile.state

/**
 * Idle is the default. RefreshSuccess may ask for a refresh.
 */
sealed class ProfileEvent {
    object Idle : ProfileEvent()
    data class RefreshSuccess(val refresh: Boolean = false) : ProfileEvent()
}
