/*
 * Screen state holding a loading flag, a badge count and the category entries.
 */
package br.com.quavofen.newwizme.domain

data class BadgesInfoState(
    val isLoading: Boolean,
    val badgesCount: Int,
    val badgesList: List<BadgesItem>
)
