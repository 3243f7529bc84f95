/*
 * Details card text plus Int items; only subtitle is nullable, defaulting to null.
 */
package br.com.quavofen.newwizme.domain

data class BenefitsDetailsCard(
    val titleIcon: Int,
    val title: String,
    val subtitle: String? = null,
    val descriptionTitle: String,
    val description: String,
    val itemsTitle: String,
    val items: List<Int>
)
