/*
 * Immutable record of an id, name, resource type and optional language.
 */
package br.com.quavofen.newwizme.domain

data class LorsaRix(
    val id: String,
    val name: String,
    val learningResourceType: String,
    val language: String? = null,
)
