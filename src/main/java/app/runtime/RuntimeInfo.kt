package app.runtime

/**
 * The moment a log record is made, in epoch milliseconds.
 */
data class RuntimeInfo(val epochMillis: Long) {
    companion object {
        fun current(): RuntimeInfo = RuntimeInfo(System.currentTimeMillis())
    }
}
