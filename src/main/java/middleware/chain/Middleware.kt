package middleware.chain

import aws.smithy.kotlin.runtime.io.Handler

/**
 * Core interface for middleware.
 *
 * Middleware components handle requests and may choose to forward them
 * to subsequent handlers in the middleware chain.
 *
 * @param Request The request used to generate the response.
 * @param Response The response model.
 */
public interface Middleware<Request, Response> {
  /**
   * An implementation may return without calling next, which ends the chain at that middleware.
   */
  public suspend fun <H> handle(
    request: Request,
    next: H
  ): Response where H : Handler<in Request, out Response>
}
