/*
 * Holds one page of matched users; by default page is 1 and totalPages is 0.
 */
package br.com.quavofen.newwizme.domain

import androidx.compose.runtime.Stable

@Stable
data class UserMatchesPagination(
    val users: List<UserMatches> = emptyList(),
    val page: Int = 1,
    val totalPages: Int = 0
)
