/*
 * Binds one middleware to the handler it forwards to, so calling it runs the middleware with the
 * wrapped handler as next. Equality, hash and text all derive from that pair.
 */
package middleware.chain

import aws.smithy.kotlin.runtime.io.Handler

/**
 * A generic request response handler which wraps a [Handler] and [Middleware].
 */
internal class DecoratedHandler<Request, Response>(
    private val handler: Handler<Request, Response>,
    private val with: Middleware<Request, Response>
) : Handler<Request, Response> {
    override suspend fun call(request: Request): Response = with.handle(request, handler)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecoratedHandler<*, *>) return false

        if (handler != other.handler) return false
        if (with != other.with) return false

        return true
    }

    /**
     * Mixes both field hashes with the multiplier 31, so objects that equals accepts always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = handler.hashCode()
        result = 31 * result + with.hashCode()
        return result
    }

    override fun toString(): String = "DecoratedHandler(handler=$handler, with=$with)"
}
