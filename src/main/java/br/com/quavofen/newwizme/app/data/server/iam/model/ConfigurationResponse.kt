/*
 * Wraps a ConfigurationDataResponse payload in a non-null field named data.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class ConfigurationResponse(
    val data: ConfigurationDataResponse
)
