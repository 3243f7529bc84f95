/*
 * One page of schools; defaults are an empty list, page 1 and zero total pages.
 */
package br.com.quavofen.newwizme.domain

data class SchoolsPagination(
        val schools: List<School> = emptyList(),
        val page: Int = 1,
        val totalPages: Int = 0
)
