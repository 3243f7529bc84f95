/*
 * Middleware that rewrites each request with its RequestTransform before forwarding it to next,
 * returning next's response unchanged.
 */
package middleware.chain

import aws.smithy.kotlin.runtime.io.Handler

/**
 * Helper class that implements modify request flows.
 */
internal class ModifyRequestMiddleware<Request, Response>(
  private val transform: RequestTransform<Request>
) : Middleware<Request, Response> {

  override suspend fun <H> handle(request: Request, next: H): Response
      where H : Handler<in Request, out Response> {
    return next.call(transform.transform(request))
  }
}
