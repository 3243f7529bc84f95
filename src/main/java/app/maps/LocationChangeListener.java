/*
 * Empty marker interface typing the location-change binder listener.
 */
package app.maps;

import android.os.IInterface;

public interface LocationChangeListener extends IInterface {
}
