package app.http.operation

import app.http.client.ClientOptions
import app.http.client.OperationMode
import app.http.request.RequestBuilder
import app.http.request.dumpRequest
import app.http.response.ResponseResult
import app.http.response.dumpResponse
import app.io.Handler
import app.logging.child
import app.logging.currentSpan
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

internal suspend fun OperationRequest<RequestBuilder>.execute(
  handler: Handler<OperationRequest<RequestBuilder>, ResponseResult>
): ResponseResult {
  // With no mode stored in scope, OperationMode.Default decides what is traced.
  val mode = scope.store(ClientOptions.OperationModeKey) ?: OperationMode.Default
  val trace = coroutineContext.currentSpan().child("httpTraceMiddleware")
  // Dump the outgoing request, including its body only in body mode
  if (mode.enabled(OperationMode.RequestTrace) || mode.enabled(OperationMode.RequestBodyTrace)) {
    val message = dumpRequest(data, mode.enabled(OperationMode.RequestBodyTrace))
    trace.trace(RequestTraceMessage(message))
  }

  // Kept in a ref so the deferred summary message reads the handler's result when logged.
  val result = Ref.ObjectRef<ResponseResult>()
  result.element = handler.call(this)
  // Without response logging only the status is traced
  if (!mode.enabled(OperationMode.ResponseTrace) && !mode.enabled(OperationMode.ResponseBodyTrace)) {
    trace.trace(ResponseSummaryMessage(result))
    return result.element
  }
  // dumpResponse hands back a response that replaces the original one in the returned result.
  val (response, message) = dumpResponse(result.element.response, mode.enabled(OperationMode.ResponseBodyTrace))
  result.element = result.element.copy(response = response)
  trace.trace(ResponseTraceMessage(message))
  return result.element
}
