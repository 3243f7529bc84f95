/*
 * Runs one HTTP call through the given handler while tracing it under a child span, with the
 * client's log mode deciding what is dumped. The request is dumped before the call, then the
 * response is either summarised by its status or dumped, and in that case the call is replaced by
 * a copy holding the response that dumpResponse returns, which is what the caller receives.
 */
package app.http.operation

import aws.smithy.kotlin.runtime.client.SdkClientOption as ClientOptions
import aws.smithy.kotlin.runtime.client.LogMode as OperationMode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder as RequestBuilder
import aws.smithy.kotlin.runtime.http.request.dumpRequest
import aws.smithy.kotlin.runtime.http.HttpCall as ResponseResult
import aws.smithy.kotlin.runtime.http.response.dumpResponse
import app.io.Handler
import app.logging.child
import app.logging.currentSpan
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

internal suspend fun OperationRequest<RequestBuilder>.execute(
  handler: Handler<OperationRequest<RequestBuilder>, ResponseResult>
): ResponseResult {
  // An unset log mode falls back to Default.
  val mode = scope.store(ClientOptions.LogMode) ?: OperationMode.Default
  val trace = coroutineContext.currentSpan().child("httpTraceMiddleware")
  // Dump the outgoing request, including its body only in body mode
  if (mode.isEnabled(OperationMode.LogRequest) || mode.isEnabled(OperationMode.LogRequestWithBody)) {
    val message = dumpRequest(data, mode.isEnabled(OperationMode.LogRequestWithBody))
    trace.trace(RequestTraceMessage(message))
  }

  val result = Ref.ObjectRef<ResponseResult>()
  result.element = handler.call(this)
  // Without response logging only the status is traced
  if (!mode.isEnabled(OperationMode.LogResponse) && !mode.isEnabled(OperationMode.LogResponseWithBody)) {
    trace.trace(ResponseSummaryMessage(result))
    return result.element
  }
  val (response, message) = dumpResponse(result.element.response, mode.isEnabled(OperationMode.LogResponseWithBody))
  // Callers must receive the response dumpResponse hands back, not the original, so the call is
  // copied with it.
  result.element = result.element.copy(response = response)
  trace.trace(ResponseTraceMessage(message))
  return result.element
}
