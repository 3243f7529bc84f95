package app.lessons.ui

/**
* События экрана уроков.
*/
sealed interface RefreshEvent {
    /**
     * An object, so every refresh is the same instance and carries no data.
     */
    object Refresh : RefreshEvent
}
