package app.error;

/**
 * Checked exception created with a request code; the code is not stored.
 */
public final class LocalizeException extends Exception {

	/**
	 *  @param requestCode Id of request for which the exception applies.
	 *  @param exception Cause of this exception.
	 */
	public LocalizeException(final int requestCode, final Exception exception) {
		// Only the cause is kept. The message is the cause's toString().
		super (exception);
	}

	/**
	 *  @param requestCode Id of request for which the exception applies.
	 */
	public LocalizeException(final int requestCode) {
		// This exception has no message and no cause.
		super();
	}
}
