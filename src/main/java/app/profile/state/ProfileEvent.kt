package app.profile.state

/**
 * Idle is the default. Success may ask for a refresh.
 */
sealed class ProfileEvent {
    object Idle : ProfileEvent()
    data class Success(val refresh: Boolean = false) : ProfileEvent()
}
