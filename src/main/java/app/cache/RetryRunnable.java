/*
 * Retries the not-initialized error: each run looks up the current activity and asks the owner to
 * show the error with the attempt count raised by one.
 */
package app.cache;

import android.app.Activity;

public class RetryRunnable implements Runnable {
    public final LocalizationManager owner;
    public final int attempt;

    public RetryRunnable(LocalizationManager owner, int attempt) {
        this.owner = owner;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        Activity activity = ApplangaConfig.getCurrentActivity();
        this.owner.showNotInitializedError(activity, this.attempt + 1);
    }
}
