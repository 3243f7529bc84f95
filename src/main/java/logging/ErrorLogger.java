package logging;

import com.fullstory.instrumentation.InstrumentInjector;

/**
 * Logs a failure with its cause.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String message, Throwable throwable) {
        InstrumentInjector.log_e("ErrorLogger", message + throwable);
    }
}
