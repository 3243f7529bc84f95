/*
 * Welcome screen state that starts loading, with a blank name, avatar and course.
 */
package app.state

data class WelcomeState(
    val name: String = "",
    val urlAvatar: String = "",
    val courseName: String = "",
    val isErrorState: Boolean = false,
    val isLoadingState: Boolean = true,
)
