/*
 * Looks up the list of auth schemes stored under the authSchemes key in an endpoint's attributes
 * and returns its first SigV4 entry, or null when the key is missing or the list holds no SigV4.
 */
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package app.auth

import aws.smithy.kotlin.runtime.client.endpoints.Endpoint as Attributes
import aws.smithy.kotlin.runtime.collections.AttributeKey as Key

internal object AuthSchemes {
    val AUTH_SCHEMES_KEY: Key<List<AuthScheme>> = Key("authSchemes")

    fun findSigV4(attributes: Attributes): AuthScheme.SigV4? {
        val authSchemes = attributes.attributes.getOrNull(AUTH_SCHEMES_KEY)
        return if (authSchemes != null) {
            val firstSigV4 = authSchemes.firstOrNull { it is AuthScheme.SigV4 }
            when (firstSigV4) {
                is AuthScheme.SigV4 -> firstSigV4
                null -> null
            }
        } else {
            null
        }
    }
}
