/*
 * Option with background URL; enabled defaults false, enoughBadges stays null until set.
 */
package br.com.quavofen.newwizme.domain

data class AvatarOption(
    val id: String,
    val urlBackground: String,
    val isSelected: Boolean,
    var isEnabled: Boolean = false,
    var enoughBadges: Boolean? = null
)
