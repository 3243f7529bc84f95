/*
 * Turns a typed operation input into an HTTP request builder and passes it to the inner handler
 * under the same store scope. Interceptors may replace the input first, then read it before
 * serialization and read the built request after it, in that order; serialization time is traced.
 */
package app.http.operation

import app.context.StoreScope
import aws.smithy.kotlin.runtime.http.interceptors.InterceptorExecutor
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder as RequestBuilder
import aws.smithy.kotlin.runtime.http.request.immutableView as toRequest
import app.io.Handler
import app.logging.trace
import kotlin.coroutines.coroutineContext
import kotlin.time.measureTimedValue

internal class SdkOperationHandler<Input, Output>(
  private val inner: Handler<OperationRequest<RequestBuilder>, Output>,
  private val serializer: suspend (StoreScope, Input) -> RequestBuilder,
  private val interceptors: InterceptorExecutor<Input, Output>
) : Handler<OperationRequest<Input>, Output> {
  override suspend fun call(request: OperationRequest<Input>): Output {
    val data = interceptors.modifyBeforeSerialization(request.data)
    // The copy keeps the original scope with the modified input, and every later step uses only
    // this copy.
    val modified = request.copy(data = data)
    interceptors.readBeforeSerialization(modified.data)
    val serialized = measureTimedValue { serializer(modified.scope, modified.data) }
    interceptors.readAfterSerialization(serialized.value.toRequest())
    coroutineContext.trace<SdkOperationHandler<*, *>>(RequestSerializedMessage(serialized))
    return inner.call(OperationRequest(modified.scope, serialized.value))
  }
}
