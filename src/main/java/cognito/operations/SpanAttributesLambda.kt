package cognito.operations

import app.auth.exceptions.SpanResponse
import telemetry.applySpanAttributes
import tracing.TraceSpan.SpanBuilder

/**
 * Lambda that applies the client's config to a [SpanBuilder].
 */
internal class SpanAttributesLambda(
  private val client: LocationState
) : (SpanBuilder, SpanResponse) -> Unit {
  override fun invoke(
    builder: SpanBuilder,
    response: SpanResponse
  ) {
    // The response is ignored, so span attributes come only from the client's config.
    applySpanAttributes(builder, client.config)
  }
}
