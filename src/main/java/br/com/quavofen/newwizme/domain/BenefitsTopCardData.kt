/*
 * Top card image and texts; only secondButtonText may be null, defaulting to null.
 */
package br.com.quavofen.newwizme.domain

data class BenefitsTopCardData(
    val imageTop: Int,
    val topText: String,
    val title: String,
    val subtitle: String,
    val firstButtonText: String,
    val secondButtonText: String? = null,
)
