/*
 * Lists five error categories that ErrorApp uses to classify a failure, ending with a catch-all
 * unknown type.
 */
package br.com.quavofen.newwizme.domain

enum class ErrorAppType {
    NO_INTERNET_ERROR,
    SERVER_ERROR,
    BUSINESS_ERROR,
    TOKEN_ERROR,
    UNKNOWN_ERROR
}
