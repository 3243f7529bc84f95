/*
 * Resolves the package that owns a Play services common string resource, or the context's own
 * package name when that resource is not found.
 */
package app.bridge;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class PackageNameResolver {
    public static String resolvePackageName(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }
}
