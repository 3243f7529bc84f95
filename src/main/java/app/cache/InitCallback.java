package app.cache;

/**
 * Interface which should be implemented for get response from initialisation.
 *
 * @see LocalizedApplication#onInitFinished(boolean isSuccess)
 * @see Localizer#whenReady(InitCallback onInitFinished)
 */
public interface InitCallback {
	/**
	 * isSuccess is false, delivered synchronously, when whenReady is called before initialisation.
	 */
	void onInitFinished(final boolean isSuccess);
}
