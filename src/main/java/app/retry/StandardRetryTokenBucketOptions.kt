package app.retry

/**
 * Options for a standard retry token bucket.
 *
 * @property maxCapacity The maximum tokens this bucket can contain. The standard
 *      option bag uses a maximum capacity of 500 tokens.
 *
 * @property refillUnitsPerSecond Tokens to add to the bucket per second. The standard
 *      option bag uses a refill value of 10 tokens per second.
 *
 * @property circuitBreakerMode Enables circuit breaker mode. The standard option bag
 *      uses circuit breaker mode disabled.
 *
 * @property retryCost Tokens to withdraw when an error results in a retry. The standard
 *      option bag removes 5 tokens per retry.
 *
 * @property timeoutRetryCost Tokens to withdraw when a timeout error results in a retry.
 *      The standard option bag removes 10 tokens per timeout retry.
 *
 * @property initialTryCost Tokens to withdraw when an initial request is made (not a retry).
 *      The standard option bag removes 0 tokens per initial try.
 *
 * @property initialTrySuccessIncrement Tokens to add to the bucket when a call is successful.
 *      The standard option bag adds 1 token.
 */
data class StandardRetryTokenBucketOptions(
    val maxCapacity: Int,
    val refillUnitsPerSecond: Int,
    val circuitBreakerMode: Boolean,
    val retryCost: Int,
    val timeoutRetryCost: Int,
    val initialTryCost: Int,
    val initialTrySuccessIncrement: Int
) {
    /**
     * The data class lets callers change a single field of DEFAULT with copy() and keep the rest.
     */
    public companion object {
        /**
         * These values match the standard option bag described above. A full bucket of 500 covers
         * 100 ordinary retries (500 / 5) or 50 timeout retries (500 / 10). At 10 tokens per
         * second, an empty bucket refills in 50 seconds. First tries cost 0.
         */
        public val DEFAULT: StandardRetryTokenBucketOptions = StandardRetryTokenBucketOptions(
            maxCapacity = 500,
            refillUnitsPerSecond = 10,
            circuitBreakerMode = false,
            retryCost = 5,
            timeoutRetryCost = 10,
            initialTryCost = 0,
            initialTrySuccessIncrement = 1
        )
    }
}
