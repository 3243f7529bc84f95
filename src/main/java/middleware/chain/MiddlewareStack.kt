package middleware.chain

import app.support.RoomDbUtils
import aws.smithy.kotlin.runtime.io.Handler

/**
 * Simplified implementation of a handler middleware stack.
 *
 * Stack is initially empty, requests will be passed directly to the
 * handler provided in [handle].
 *
 * @param Request The request used to generate the response.
 * @param Response The response model.
 */
public class MiddlewareStack<Request, Response> : Middleware<Request, Response> {

  /**
   * The order of this deque is the order the middleware is passed to chainMiddleware.
   */
  private val middlewares = ArrayDeque<Middleware<Request, Response>>()

  /**
   * Adds middleware to the stack.
   * @param middleware The middleware to add.
   * @param order The place to add the middleware. Defaults to [Order.After].
   */
  public fun addMiddleware(
    middleware: Middleware<Request, Response>,
    order: Order = Order.After
  ) {
    when (order) {
      // Goes ahead of everything already added, so the most recent Before sits first.
      Order.Before -> middlewares.addFirst(middleware)
      Order.After -> middlewares.addLast(middleware)
    }
  }

  /**
   * Adds an interceptor to modify requests.
   * @param order The place to add the middleware. Defaults to [Order.After].
   */
  public fun modifyRequest(
    transform: RequestTransform<Request>,
    order: Order = Order.After
  ) {
    addMiddleware(ModifyRequestMiddleware(transform), order)
  }

  /**
   * The place to add items in the middleware stack.
   */
  public enum class Order {
    /**
     * Adds middleware to the front of the stack.
     */
    Before,

    /**
     * Adds middleware to the end of the stack.
     */
    After
  }

  override suspend fun <H> handle(
    request: Request,
    next: H
  ): Response where H : Handler<in Request, out Response> {
    if (middlewares.isEmpty()) return next.call(request)

    // Copies the deque, so middleware added after this point does not change a chain that is
    // already built.
    val chain = middlewares.toTypedArray()
    return RoomDbUtils.chainMiddleware(next, *chain).call(request)
  }
}
