/*
 * Captures a request's name, origin, parameter bundle and timestamp. from() builds a snapshot from
 * a RequestData, and toRequest() turns it back into one.
 */
package app.bridge;

import android.os.Bundle;

public final class RequestSnapshot {
  public final String name;
  public final String origin;
  public final Bundle params;
  public final long timestamp;
  
  public static RequestSnapshot from(RequestData data) {
    return new RequestSnapshot(
      data.name,
      data.origin,
      data.data.bundle(),
      data.timestamp
    );
  }

  public final RequestData toRequest() {
    // Wraps a new Bundle made from params, so the rebuilt request holds its own Bundle object
    // rather than the one this snapshot keeps.
    return new RequestData(name, new BundleWrapper(new Bundle(params)), origin, timestamp);
  }

  @Override
  public final String toString() {
    // Leaves the timestamp out of the text.
    return "origin=" + origin +
      "," + "name=" + name +
      "," + "params=" + params.toString();
  }

  public RequestSnapshot(String name, String origin, Bundle params, long timestamp) {
    this.name = name;
    this.origin = origin;
    this.params = params;
    this.timestamp = timestamp;
  }
}
