/*
 * Groups an avatar's items into a single list-wrapping value object.
 */
package br.com.quavofen.newwizme.domain

data class Avatar(
    val avatarItems: List<AvatarItem>,
)
