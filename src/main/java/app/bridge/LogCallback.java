/*
 * Callback that receives a name, status code, optional Throwable, byte body and extras map in one
 * completion call.
 */
package app.bridge;

import java.util.Map;

public interface LogCallback {
    void onComplete(String name, int status, Throwable error, byte[] body, Map extras);
}
