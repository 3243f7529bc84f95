/*
 * Optional title plus optional correct and incorrect entries, each a Boolean-String pair.
 */
package br.com.quavofen.newwizme.domain

data class SelfAssessmentTableInfo(
        val correctId: Pair<Boolean, String>? = null,
        val incorrectId: Pair<Boolean, String>? = null,
        val title: String? = null)
