/*
 * Immutable value object for event and app state, written to a Parcel in a tagged-field layout
 * inside one outer header. The first constructor enforces a non-empty appId, turns an empty
 * appInstanceId into null, and fixes unusedTimestamp at 0 and extraPayload at null. The second
 * assigns every field exactly as given. writeToParcel writes each field with its own field id and
 * leaves out hasConsent and eventIds when they are null.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import app.meta.AppLog;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableEvent extends AbstractSafeParcelable {
    /**
     * Parcelable entry point used to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelableEventCreator();
    public final boolean adsEnabled;
    public final String appId;
    public final String appInstanceId;
    public final String appVersion;
    public final String consentState;
    public final String country;
    public final boolean debug;
    public final String deviceModel;
    public final String extraPayload;
    public final String gmpAppId_;
    public final Boolean hasConsent;
    public final boolean isLimited;
    public final List eventIds;
    public final boolean measurementEnabled;
    public final String name;
    public final String osVersion;
    public final String userId;
    public final boolean trackingEnabled;
    public final int sessionCount;
    public final long eventTime;
    public final long firstOpen;
    public final long lastOpen;
    public final long sequence;
    public final long sessionTimeout;
    public final long timestamp;
    /**
     * Still written under its own field id, but the first constructor always sets it to 0.
     */
    @Deprecated
    public final long unusedTimestamp;

    /**
     * Parameter order differs from the second constructor: timestamp comes fourth here and tenth
     * there, and unusedTimestamp and extraPayload are absent. Positional arguments must match the
     * chosen signature.
     */
    public ParcelableEvent(String appId, String appInstanceId, String gmpAppId, long timestamp, String name, long firstOpen, long lastOpen, String country, boolean measurementEnabled, boolean adsEnabled, String appVersion, long sessionTimeout, int sessionCount, boolean trackingEnabled, boolean debug, String consentState, Boolean hasConsent, long eventTime, List eventIds, String userId, String deviceModel, String osVersion, boolean isLimited, long sequence) {
        // A null or empty appId fails at once through Preconditions.checkNotEmpty.
        Preconditions.checkNotEmpty(appId);
        this.appId = appId;
        // Both null and the empty string become null, so readers see one form of absent value.
        this.appInstanceId = (true != TextUtils.isEmpty(appInstanceId) ? appInstanceId : null);
        this.gmpAppId_ = gmpAppId;
        this.timestamp = timestamp;
        this.name = name;
        this.firstOpen = firstOpen;
        this.lastOpen = lastOpen;
        this.country = country;
        this.measurementEnabled = measurementEnabled;
        this.adsEnabled = adsEnabled;
        this.appVersion = appVersion;
        this.unusedTimestamp = 0;
        this.sessionTimeout = sessionTimeout;
        this.sessionCount = sessionCount;
        this.trackingEnabled = trackingEnabled;
        this.debug = debug;
        this.consentState = consentState;
        this.hasConsent = hasConsent;
        this.eventTime = eventTime;
        this.eventIds = eventIds;
        this.extraPayload = null;
        this.userId = userId;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.isLimited = isLimited;
        this.sequence = sequence;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Readers find each value by its field id, so ids must not be reused or renumbered without
        // changing the reading side to match.
        int beginHeader = AppLog.beginHeader(parcel, 20293);
        AppLog.writeString(parcel, 2, this.appId, false);
        AppLog.writeString(parcel, 3, this.appInstanceId, false);
        AppLog.writeString(parcel, 4, this.gmpAppId_, false);
        AppLog.writeString(parcel, 5, this.name, false);
        // Primitive fields are written inline as a header int followed by the value, rather than
        // through the AppLog helpers.
        long firstOpenValue = this.firstOpen;
        parcel.writeInt(524294);
        parcel.writeLong(firstOpenValue);
        long lastOpenValue = this.lastOpen;
        parcel.writeInt(524295);
        parcel.writeLong(lastOpenValue);
        AppLog.writeString(parcel, 8, this.country, false);
        boolean measurementEnabledValue = this.measurementEnabled;
        parcel.writeInt(262153);
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(measurementEnabledValue ? 1 : 0);
        boolean adsEnabledValue = this.adsEnabled;
        parcel.writeInt(262154);
        parcel.writeInt(adsEnabledValue ? 1 : 0);
        long timestampValue = this.timestamp;
        parcel.writeInt(524299);
        parcel.writeLong(timestampValue);
        AppLog.writeString(parcel, 12, this.appVersion, false);
        long unusedTimestampValue = this.unusedTimestamp;
        parcel.writeInt(524301);
        parcel.writeLong(unusedTimestampValue);
        long sessionTimeoutValue = this.sessionTimeout;
        parcel.writeInt(524302);
        parcel.writeLong(sessionTimeoutValue);
        int sessionCountValue = this.sessionCount;
        parcel.writeInt(262159);
        parcel.writeInt(sessionCountValue);
        boolean trackingEnabledValue = this.trackingEnabled;
        parcel.writeInt(262160);
        parcel.writeInt(trackingEnabledValue ? 1 : 0);
        boolean debugValue = this.debug;
        parcel.writeInt(262162);
        parcel.writeInt(debugValue ? 1 : 0);
        AppLog.writeString(parcel, 19, this.consentState, false);
        Boolean consent = this.hasConsent;
        // A null hasConsent is left out rather than written as false, so a reader can tell absent
        // from false.
        if (consent != null) {
            parcel.writeInt(262165);
            parcel.writeInt(consent.booleanValue() ? 1 : 0);
        }
        long eventTimeValue = this.eventTime;
        parcel.writeInt(524310);
        parcel.writeLong(eventTimeValue);
        List ids = this.eventIds;
        // eventIds gets its own nested header, closed right after the string list, and is omitted
        // entirely when null.
        if (ids != null) {
            int listHeader = AppLog.beginHeader(parcel, 23);
            parcel.writeStringList(ids);
            AppLog.endHeader(parcel, listHeader);
        }
        // Written even though the first constructor always leaves it null.
        AppLog.writeString(parcel, 24, this.extraPayload, false);
        AppLog.writeString(parcel, 25, this.userId, false);
        AppLog.writeString(parcel, 26, this.deviceModel, false);
        AppLog.writeString(parcel, 27, this.osVersion, false);
        boolean isLimitedValue = this.isLimited;
        parcel.writeInt(262172);
        parcel.writeInt(isLimitedValue ? 1 : 0);
        long sequenceValue = this.sequence;
        parcel.writeInt(524317);
        parcel.writeLong(sequenceValue);
        AppLog.endHeader(parcel, beginHeader);
    }

    /**
     * Assigns every field as given with no validation, so an empty appId or empty appInstanceId is
     * kept.
     */
    public ParcelableEvent(String appId, String appInstanceId, String gmpAppId, String name, long firstOpen, long lastOpen, String country, boolean measurementEnabled, boolean adsEnabled, long timestamp, String appVersion, long unusedTimestamp, long sessionTimeout, int sessionCount, boolean trackingEnabled, boolean debug, String consentState, Boolean hasConsent, long eventTime, List eventIds, String extraPayload, String userId, String deviceModel, String osVersion, boolean isLimited, long sequence) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.gmpAppId_ = gmpAppId;
        this.timestamp = timestamp;
        this.name = name;
        this.firstOpen = firstOpen;
        this.lastOpen = lastOpen;
        this.country = country;
        this.measurementEnabled = measurementEnabled;
        this.adsEnabled = adsEnabled;
        this.appVersion = appVersion;
        this.unusedTimestamp = unusedTimestamp;
        this.sessionTimeout = sessionTimeout;
        this.sessionCount = sessionCount;
        this.trackingEnabled = trackingEnabled;
        this.debug = debug;
        this.consentState = consentState;
        this.hasConsent = hasConsent;
        this.eventTime = eventTime;
        this.eventIds = eventIds;
        this.extraPayload = extraPayload;
        this.userId = userId;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.isLimited = isLimited;
        this.sequence = sequence;
    }
}
