package middleware.chain

/**
 * Interface for transforming the request.
 */
public interface RequestTransform<Request> {

  /**
   * Transform the request with a custom function.
   */
  public suspend fun transform(request: Request): Request
}
