/*
 * Formats a trace line with the HTTP status, reading the call from the shared reference when
 * invoked rather than when constructed.
 */
package app.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall as ResponseResult
import app.meta.StringBuilderFactory
import kotlin.jvm.internal.Ref

internal class ResponseSummaryMessage(
  private val result: Ref.ObjectRef<ResponseResult>
) : () -> Any {
  override fun invoke(): String {
    return StringBuilderFactory.create("HttpResponse: ")
      .append(result.element.response.status)
      .toString()
  }
}
