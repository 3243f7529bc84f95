/*
 * Lists notification kinds, each with a string id and a redirection flag, which is false unless
 * given.
 */
package br.com.quavofen.newwizme.domain

enum class NotificationType(val id: String, val hasRedirection: Boolean = false) {
    EMAIL_VERIFIED("email_verified"),
    CATEGORY_UNLOCKED("category_unlocked", true),
    EGG_OBTAINED("egg_obtained", true),
    BADGE_OBTAINED("badge_obtained", true),
    COMPLETE_GOALS_REMINDER("complete_goals_reminder", true),
    YOU_HAVE_BEEN_CHALLENGED("you_have_been_challenged", true),
    YOUR_TIME_IS_OVER("your_time_is_over", true),
    YOU_ARE_THE_CHAMPION("you_are_the_champion", true),
    GET_EVEN("get_even", true),
    YOUR_GAME_WAS_CANCELLED("your_game_was_cancelled", true),
    WEB_VIEW("web_view"),
    /**
     * UNKNOWN has an empty id and no redirection; NotificationData uses it as its default type.
     */
    UNKNOWN("")
}
