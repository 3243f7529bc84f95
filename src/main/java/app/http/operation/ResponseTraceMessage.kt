/*
 * Prefixes already dumped response text with a header for tracing.
 */
package app.http.operation

import app.meta.StringBuilderFactory

internal class ResponseTraceMessage(
  private val message: String
) : () -> Any {
  override fun invoke(): String {
    return StringBuilderFactory.create("HttpResponse:\n")
      .append(message)
      .toString()
  }
}
