/*
 * One unlocked avatar entry, with its own id, the avatarId and a category.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

data class UnlockedAvatarItemResponse(
    val id: String,
    val avatarId: String,
    val category: String,
)
