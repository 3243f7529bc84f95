package app.settings

/**
 * Header of the settings screen: the user's avatar and name, the app version and the selected
 * language. Every field has a default, so an empty state needs no arguments.
 */
data class UserVersionState(
    val avatar: String = "",
    val userName: String = "",
    val versionName: String = "",
    val versionCode: Int = 0,
    val languageSelected: String = "",
)
