/*
 * Wraps the identifiers of the avatars that the user has unlocked.
 */
package br.com.quavofen.newwizme.domain

import androidx.compose.runtime.Stable

@Stable
data class UnlockedAvatars(val unlockedAvatarsIds: List<String>)
