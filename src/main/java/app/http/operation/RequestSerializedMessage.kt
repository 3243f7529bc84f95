/*
 * Builds a trace line reporting how long request serialization took; the text is only assembled
 * when the lambda is invoked.
 */
package app.http.operation

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder as RequestBuilder
import app.meta.StringBuilderFactory
import kotlin.time.TimedValue

internal class RequestSerializedMessage(
  private val serialized: TimedValue<RequestBuilder>
) : () -> Any {
  override fun invoke(): String {
    return StringBuilderFactory.create("request serialized in ")
      .append(serialized.duration.toString())
      .toString()
  }
}
