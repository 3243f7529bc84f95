package tabsclient;

import android.net.Uri;
import android.os.Bundle;

/**
 * The calls a custom tabs callback stub dispatches for each incoming transaction.
 */
public interface ClientCallback {
    void onEvent(int eventCode, Bundle extras);

    void onCallback(String name, Bundle args);

    void messageChannelReady(Bundle extras);

    void postMessage(String message, Bundle extras);

    void onUriResult(int resultCode, Uri uri, boolean result, Bundle extras);
}
