/*
 * Pairs one top card and one details card into a single modal's data.
 */
package br.com.quavofen.newwizme.domain

data class BenefitsModalData(
    val topCardData: BenefitsTopCardData,
    val detailsCard: BenefitsDetailsCard
)
