/*
 * One answer option whose correctness and selection flags can change in place.
 */
package br.com.quavofen.newwizme.domain

data class SelfAssessment(val id: String,
                          val text: String,
                          var isCorrect: Boolean,
                          var isSelected: Boolean)
