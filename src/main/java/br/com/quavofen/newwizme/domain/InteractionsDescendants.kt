/*
 * Identifies an item by id and name, tagged with its learning resource type.
 */
package br.com.quavofen.newwizme.domain

data class InteractionsDescendants(val id:String, val name:String, val learningResourceType: LearningResourceType)
