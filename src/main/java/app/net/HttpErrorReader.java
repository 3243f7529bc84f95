/*
 * Turns a failed HttpURLConnection response into a readable message: a status line with the URL
 * and code, followed by any error body. getErrorMessage() returns null for 2xx responses, and
 * close() disconnects.
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.ErrorLogger;

public class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public String getErrorMessage() {
        boolean success = false;
        try {
            // Integer division keeps only the status class, so 204 / 100 = 2. If reading the code
            // throws, success stays false and the failure path runs.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) { }

        if (!success) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Unable to fetch ").append(connection.getURL())
                        .append(". Failed with ").append(connection.getResponseCode()).append("\n");
                InputStream errorStream = connection.getErrorStream();
                // With no error stream, only the status line is returned.
                if (errorStream == null) {
                    return stringBuilder.toString();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(errorStream));
                try {
                    String line;
                    StringBuilder errorString = new StringBuilder();
                    // Each body line gets '\n' back because readLine() strips line endings.
                    while ((line = in.readLine()) != null) {
                        errorString.append(line).append('\n');
                    }

                    stringBuilder.append(errorString.toString());
                } finally {
                    try {
                        in.close();
                    } catch (Exception ignored) { }
                }

                return stringBuilder.toString();
            } catch (IOException e) {
                ErrorLogger.log("get error failed ",e);
                return e.getMessage();
            }
        }

        return null;
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
