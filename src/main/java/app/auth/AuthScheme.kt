package app.auth

/**
 * An authentication scheme.
 */
sealed class AuthScheme {
    /**
     * SigV4 authentication scheme.
     *
     * @property signingRegion Region name used for SigV4 signing.
     * @property signingName Service signing name used for SigV4 signing.
     */
    data class SigV4(
        val signingName: String? = null,
        val disableDoubleEncoding: Boolean = false,
        val signingRegion: String? = null
    ) : AuthScheme()
}
