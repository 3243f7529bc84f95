/*
 * Login reply body holding only the token string returned by the login call.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

data class SponteDataResponse(val token: String)
