/*
 * Subscription tiers, each paired with its string id.
 */
package br.com.quavofen.newwizme.domain

enum class SubscriptionType(val id: String) {
    FREEMIUM("freemium"),
    PREMIUM("premium")
}
