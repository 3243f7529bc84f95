package br.com.quavofen.newwizme.domain

/**
 * Avatar item with type, selectable options, and a cost defaulting to zero.
 */
data class AvatarItem(
    val id: String,
    val name: String,
    val type: AvatarType,
    val avatarOptions: List<AvatarOption>,
    val cost: Int = 0,
)
