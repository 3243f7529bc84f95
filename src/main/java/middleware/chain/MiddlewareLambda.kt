/*
 * Adapts a suspend function into a Middleware: handle passes the request and next handler straight
 * to it, so the function decides whether to call next. Equality and hashing follow the function
 * reference alone.
 */
package middleware.chain

import aws.smithy.kotlin.runtime.io.Handler

/**
 * Lambda implementation of Middleware interface.
 */
internal class MiddlewareLambda<Request, Response> (
    private val function: suspend (
        request: Request,
        next: Handler<Request, Response>
    ) -> Response
) : Middleware<Request, Response> {

    override suspend fun <H> handle(
        request: Request,
        next: H
    ): Response where H : Handler<in Request, out Response> = function(request, next)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiddlewareLambda<*, *>) return false

        if (function != other.function) return false

        return true
    }

    override fun hashCode(): Int = function.hashCode()

    override fun toString(): String = "MiddlewareLambda(fn=$function)"
}
