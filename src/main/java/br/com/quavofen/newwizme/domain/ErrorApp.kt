/*
 * Pairs an error title and description with an integer value and an ErrorAppType.
 */
package br.com.quavofen.newwizme.domain

data class ErrorApp(
    val title: String,
    val description: String,
    val stringValue: Int,
    val errorType: ErrorAppType
)
