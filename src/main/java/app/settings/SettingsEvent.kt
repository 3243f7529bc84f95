/*
 * The sealed set lets a when over SettingsEvent on the receiving side cover every case without an
 * else.
 */
package app.settings

/**
 * The settings actions send these through languageChannel.send; only HelpAndSupport carries data.
 */
sealed interface SettingsEvent {
    object Pricing: SettingsEvent
    data class HelpAndSupport(
        val name: String,
        val email: String
    ): SettingsEvent
    object ContactUs: SettingsEvent
    object AccountClick: SettingsEvent
    object Spotify: SettingsEvent
    object Instagram: SettingsEvent
    object Facebook: SettingsEvent
    object TikTok: SettingsEvent
    object TermsAndConditions: SettingsEvent
    object PrivacyPolicies: SettingsEvent
    /**
     * LogOutAction2 sends this only after clearing local data, preferences and tracking state.
     */
    object LogOut: SettingsEvent
}
