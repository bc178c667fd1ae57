package im.bato.common.database;

import android.content.SharedPreferences;
import android.location.Location;

import java.util.UUID;

import garteto.settings.CalendarType;

/**
 * Not a database: the app's key-value store over one SharedPreferences file, which AppModule opens
 * once and shares as a singleton. Every write goes to the preferences at once, so a value is kept
 * across instances and restarts. Several callers read a value under one name and write it under
 * another; each pair shares one key, noted on the methods.
 */
public class AppDatabase2 {

    static final String KEY_DEVICE_ID = "device_id";
    static final String KEY_ACCESS_TOKEN = "access_token";
    static final String KEY_CURRENT_USER_ID = "current_user_id";
    static final String KEY_OFFICIAL_ACCOUNT_ID = "official_account_id";
    static final String KEY_VERIFICATION_ID = "verification_id";
    static final String KEY_NEARBY_ENABLED = "nearby_enabled";
    static final String KEY_LOCATION_LATITUDE = "location_latitude";
    static final String KEY_LOCATION_LONGITUDE = "location_longitude";
    static final String KEY_LOCATION_PROVIDER = "location_provider";
    static final String KEY_LOCATION_TIME = "location_time";
    static final String KEY_CALENDAR_TYPE = "calendar_type";
    static final String KEY_LAST_UPDATE_CHECK = "last_update_check";
    static final String KEY_LAST_SYNC_TIME = "last_sync_time";
    static final String KEY_CONTACTS_SYNC_PENDING = "contacts_sync_pending";
    static final String KEY_PINNED_PREFIX = "pinned_";
    static final String KEY_MUTED_PREFIX = "muted_";

    private final SharedPreferences preferences;

    public AppDatabase2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The id sent as X-Device-Id. Made once, on the first call, and kept from then on, logout
     * included, so the server sees one device per installation.
     */
    public synchronized String getDeviceId() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }

    /**
     * Stores the auth token the login returned; getAccessToken and getSessionKey read it back.
     */
    public void setLoginToken(String token) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, token).apply();
    }

    /**
     * The auth token stored by setLoginToken, or null before the first login and after logout.
     */
    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    /**
     * The key of the current session, which is the stored auth token.
     */
    public String getSessionKey() {
        return getAccessToken();
    }

    /**
     * The user id recorded by clearUserData at the last login, or null before it.
     */
    public String getCurrentUserId() {
        return preferences.getString(KEY_CURRENT_USER_ID, null);
    }

    /**
     * Called after a login: drops what belonged to the previous account (nearby, location,
     * official account, verification id, contact sync state) and records userId as the current
     * user. The device id, the auth token, the calendar and the update check stay. The contact
     * sync starts over: no last sync time and a sync pending.
     */
    public void clearUserData(String userId) {
        preferences.edit()
                .remove(KEY_OFFICIAL_ACCOUNT_ID)
                .remove(KEY_VERIFICATION_ID)
                .remove(KEY_NEARBY_ENABLED)
                .remove(KEY_LOCATION_LATITUDE)
                .remove(KEY_LOCATION_LONGITUDE)
                .remove(KEY_LOCATION_PROVIDER)
                .remove(KEY_LOCATION_TIME)
                .remove(KEY_LAST_SYNC_TIME)
                .remove(KEY_CONTACTS_SYNC_PENDING)
                .putString(KEY_CURRENT_USER_ID, userId)
                .apply();
    }

    /**
     * Logout: removes every value except the device id.
     */
    public void clearPreferences() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        SharedPreferences.Editor editor = preferences.edit().clear();
        if (deviceId != null) {
            editor.putString(KEY_DEVICE_ID, deviceId);
        }
        editor.apply();
    }

    public String getOfficialAccountId() {
        return preferences.getString(KEY_OFFICIAL_ACCOUNT_ID, null);
    }

    public void setOfficialAccountId(String officialAccountId) {
        preferences.edit().putString(KEY_OFFICIAL_ACCOUNT_ID, officialAccountId).apply();
    }

    /**
     * The phone verification id of the login in progress.
     */
    public String getVerificationId() {
        return preferences.getString(KEY_VERIFICATION_ID, null);
    }

    public void setVerificationId(String verificationId) {
        preferences.edit().putString(KEY_VERIFICATION_ID, verificationId).apply();
    }

    /**
     * Off until the user turns it on.
     */
    public boolean isNearbyEnabled() {
        return preferences.getBoolean(KEY_NEARBY_ENABLED, false);
    }

    public void setNearbyEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NEARBY_ENABLED, enabled).apply();
    }

    /**
     * The location stored by saveLocation (coordinates, provider and time), or null when none is
     * stored.
     */
    public Location getLastLocation() {
        if (!preferences.contains(KEY_LOCATION_LATITUDE) || !preferences.contains(KEY_LOCATION_LONGITUDE)) {
            return null;
        }
        Location location = new Location(preferences.getString(KEY_LOCATION_PROVIDER, null));
        location.setLatitude(Double.longBitsToDouble(preferences.getLong(KEY_LOCATION_LATITUDE, 0L)));
        location.setLongitude(Double.longBitsToDouble(preferences.getLong(KEY_LOCATION_LONGITUDE, 0L)));
        location.setTime(preferences.getLong(KEY_LOCATION_TIME, 0L));
        return location;
    }

    /**
     * The coordinates are kept as the bits of their doubles, so nothing is lost to a float. A null
     * location removes the stored one.
     */
    public void saveLocation(Location location) {
        SharedPreferences.Editor editor = preferences.edit();
        if (location == null) {
            editor.remove(KEY_LOCATION_LATITUDE)
                    .remove(KEY_LOCATION_LONGITUDE)
                    .remove(KEY_LOCATION_PROVIDER)
                    .remove(KEY_LOCATION_TIME);
        } else {
            editor.putLong(KEY_LOCATION_LATITUDE, Double.doubleToRawLongBits(location.getLatitude()))
                    .putLong(KEY_LOCATION_LONGITUDE, Double.doubleToRawLongBits(location.getLongitude()))
                    .putString(KEY_LOCATION_PROVIDER, location.getProvider())
                    .putLong(KEY_LOCATION_TIME, location.getTime());
        }
        editor.apply();
    }

    /**
     * GREGORIAN until another type is set, and for a stored name that no longer exists.
     */
    public CalendarType getCalendarType() {
        String name = preferences.getString(KEY_CALENDAR_TYPE, null);
        if (name != null) {
            try {
                return CalendarType.valueOf(name);
            } catch (IllegalArgumentException ex) {
                // An unknown name falls through to the default.
            }
        }
        return CalendarType.GREGORIAN;
    }

    public void setCalendarType(CalendarType calendarType) {
        if (calendarType == null) {
            preferences.edit().remove(KEY_CALENDAR_TYPE).apply();
        } else {
            preferences.edit().putString(KEY_CALENDAR_TYPE, calendarType.name()).apply();
        }
    }

    /**
     * Stores the timestamp of the update the user put off; getLastCheckTime reads it back.
     */
    public void setLastUpdateCheck(long timestamp) {
        preferences.edit().putLong(KEY_LAST_UPDATE_CHECK, timestamp).apply();
    }

    /**
     * The timestamp stored by setLastUpdateCheck, 0 when none is.
     */
    public long getLastCheckTime() {
        return preferences.getLong(KEY_LAST_UPDATE_CHECK, 0L);
    }

    /**
     * Time of the last successful contact upload, in milliseconds; 0 makes the next sync send all
     * contacts.
     */
    public long getLastSyncTime() {
        return preferences.getLong(KEY_LAST_SYNC_TIME, 0L);
    }

    public void setLastSyncTime(long timeInMillis) {
        preferences.edit().putLong(KEY_LAST_SYNC_TIME, timeInMillis).apply();
    }

    /**
     * Marks that the phone's contacts changed, so a contact sync is pending. Shares its key with
     * isSyncEnabled and setSyncing.
     */
    public void setContactsChanged(boolean changed) {
        preferences.edit().putBoolean(KEY_CONTACTS_SYNC_PENDING, changed).apply();
    }

    /**
     * Whether a contact sync is pending: true until a sync has finished (and again after
     * clearUserData), then only after the contacts changed.
     */
    public boolean isSyncEnabled() {
        return preferences.getBoolean(KEY_CONTACTS_SYNC_PENDING, true);
    }

    /**
     * setSyncing(false) records that a sync finished and nothing is pending; true marks one
     * pending.
     */
    public void setSyncing(boolean syncing) {
        preferences.edit().putBoolean(KEY_CONTACTS_SYNC_PENDING, syncing).apply();
    }

    /**
     * Pinning and muting a conversation are local only: one flag per conversation id, off until
     * set.
     */
    public boolean isPinned(String profileId) {
        return preferences.getBoolean(KEY_PINNED_PREFIX + profileId, false);
    }

    public void setPinned(String profileId, boolean pinned) {
        preferences.edit().putBoolean(KEY_PINNED_PREFIX + profileId, pinned).apply();
    }

    public boolean isMuted(String profileId) {
        return preferences.getBoolean(KEY_MUTED_PREFIX + profileId, false);
    }

    public void setMuted(String profileId, boolean muted) {
        preferences.edit().putBoolean(KEY_MUTED_PREFIX + profileId, muted).apply();
    }
}
