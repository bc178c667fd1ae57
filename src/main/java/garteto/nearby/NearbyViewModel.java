/*
 * Backs the nearby screen. It decides which NearbyState applies, starts or stops location updates
 * to match, and keeps a status message in step. It also edits a basic profile (name, birthDate,
 * gender and photo) that submitProfile and submitPhoto send through the session. Location fixes
 * pass through onLocationUpdated into the database and the registered listener. Conversation
 * requests and the current profile load when triggerLoad sets requestedFlag. setListener and
 * setCallback must be called before fixes or date input arrive, since both are used without null
 * checks.
 */
package garteto.nearby;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import im.bato.R;
import im.bato.common.ConversationViewModel2;
import im.bato.common.database.AppDatabase2;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.model.request.user.UserUpdateRequest;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import garteto.settings.CalendarType;
import garteto.callback.ResultCallback;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.DateUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class NearbyViewModel extends ConversationViewModel2 {
    @Inject
    protected AppDatabase2 database;

    @Inject
    protected NearbyInteractor nearbyInteractor;

    private final MutableLiveData<ProfileModel> profileLiveData = new MutableLiveData<>();

    private ObservableField<NearbyState> state = new ObservableField<>();
    private ObservableField<String> statusMessage = new ObservableField<>();
    private ObservableBoolean searching = new ObservableBoolean(false);

    /**
     * True while a location request is running. It keeps repeated updateState calls from starting
     * a second request.
     */
    private boolean locationRequested = false;

    private Location location;
    private NearbyLocationListener listener;
    private File photoFile;
    private NearbyFilterCallback callback;

    /**
     * The last formatted date text written back to the input; every call to onDateInput compares
     * against it.
     */
    private String dateText = "";
    private final NearbyFilterState birthday = new NearbyFilterState();

    private final MutableLiveData<Boolean> requestedFlag = new MutableLiveData<>();

    /**
     * Fed only by requestedFlag. Under LiveData rules a source is observed only while the mediator
     * has an active observer, so triggerLoad has no effect until getConversationRequests is being
     * observed.
     */
    private MediatorLiveData<List<UserConversationRequestNotification>> conversationRequests = new MediatorLiveData<>();

    @Inject
    public NearbyViewModel() {
        conversationRequests.addSource(requestedFlag, this::onProfileLoaded);
    }

    /**
     * Reads the session's current profile, which must not be null, and copies its name, birthDate
     * and gender into birthday. It then publishes the profile and loads the sorted requests.
     * searching becomes true only when that list is not empty.
     */
    private void onProfileLoaded(Boolean aBoolean) {
        ProfileModel currentProfile = session.getCurrentProfile();
        birthday.setName(currentProfile.displayName);
        birthday.setDistance(currentProfile.birthDate);
        birthday.setGender(currentProfile.gender);
        profileLiveData.setValue(currentProfile);
        this.conversationRequests.setValue(nearbyInteractor.getConversationRequests());
        searching.set(CollectionUtils.isNotEmpty(conversationRequests.getValue()));
    }

    public void triggerLoad() {
        requestedFlag.setValue(true);
    }

    public LiveData<List<UserConversationRequestNotification>> getConversationRequests() {
        return conversationRequests;
    }

    public void updateLocation(double latitude, double longitude, ResultCallback callback) {
        nearbyInteractor.updateLocation(latitude, longitude, callback);
    }

    public ObservableBoolean getSearching() {
        return searching;
    }

    public ObservableField<NearbyState> getState() {
        return state;
    }

    /**
     * Checks the blockers in a fixed order (login, profile, enabled flag, permission, location
     * services), and the first that fails sets the state. Leaving a null or blocking state always
     * lands on SEARCHING, whatever newState is. Otherwise a non-null newState is applied, and a
     * null one keeps the old state. For example, old HAS_NOT_PERMISSION with permission now
     * granted and newState FOUND gives SEARCHING, while old FOUND with newState EMPTY gives EMPTY.
     * A null context returns false and changes nothing.
     */
    public boolean updateState(NearbyState newState, Context context) {
        if (context == null) return false;

        NearbyState oldState = state.get();

        if (!nearbyInteractor.isLoggedIn()) {
            state.set(NearbyState.NOT_CONNECTED);
        } else if (!isCurrentValid()) {
            state.set(NearbyState.INCOMPLETE_PROFILE);
        } else if (!nearbyInteractor.isNearbyEnabled()) {
            state.set(NearbyState.NEARBY_DISABLE);
        } else if (!EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            state.set(NearbyState.HAS_NOT_PERMISSION);
        } else if (!SmartLocation.with(context).location().state().locationServicesEnabled()) {
            state.set(NearbyState.LOCATION_SERVICE_OFF);
        } else if (oldState == null || oldState == NearbyState.INCOMPLETE_PROFILE
                || oldState == NearbyState.NOT_CONNECTED || oldState == NearbyState.NEARBY_DISABLE
                || oldState == NearbyState.HAS_NOT_PERMISSION || oldState == NearbyState.LOCATION_SERVICE_OFF) {
            // coming from no state or a blocking state starts a new search
            state.set(NearbyState.SEARCHING);
        } else if (newState != null) {
            state.set(newState);
        }

        // In any blocking state the updates stop and the flag clears, so the next unblocked call
        // starts them again.
        if (state.get() == NearbyState.INCOMPLETE_PROFILE || state.get() == NearbyState.NOT_CONNECTED
                || state.get() == NearbyState.NEARBY_DISABLE || state.get() == NearbyState.HAS_NOT_PERMISSION
                || state.get() == NearbyState.LOCATION_SERVICE_OFF) {
            SmartLocation.with(context).location().stop();
            locationRequested = false;
        } else if (!locationRequested) {
            locationRequested = true;
            // Low accuracy, no minimum distance and an interval of 60000 ms, which is one minute.
            SmartLocation.with(context).location()
                    .config(new LocationParams.Builder().setAccuracy(LocationAccuracy.LOW).setDistance(0.0F).setInterval(60000L).build())
                    .start(this::onLocationUpdated);
        }

        // Runs after the state has settled. The state is never null here, because every path above
        // leaves it set.
        updateStatusMessage(context);

        return oldState != state.get();

    }

    /**
     * Saves the fix before notifying the listener, so getLocation already returns it inside the
     * callback. The listener must be set before this runs.
     */
    private void onLocationUpdated(Location location) {
        saveLocation(location);
        listener.onLocationChanged(location.getLatitude(), location.getLongitude());
    }

    public void sendNearbyRequest(int distance, short minAge, short maxAge, Location location, ResultCallback callback) {
        nearbyInteractor.requestNearby(distance, minAge, maxAge, location, callback);
    }

    public void setLocationEnabled(boolean enabled) {
        nearbyInteractor.setNearbyEnabled(enabled);
    }

    public List<UserNearbyNotification.NearbyUser> getNearbyUsers() {
        return nearbyInteractor.getNearbyUsers();
    }

    public ObservableField<String> getStatusMessage() {
        return statusMessage;
    }

    /**
     * INCOMPLETE_PROFILE and FOUND fall through to default and clear the message.
     */
    private void updateStatusMessage(Context context) {
        switch (state.get()) {
            case NOT_CONNECTED:
                statusMessage.set(context.getString(R.string.string_nearby_disconnect));
                break;
            case NEARBY_DISABLE:
                statusMessage.set(context.getString(R.string.string_nearby_disable));
                break;
            case HAS_NOT_PERMISSION:
                statusMessage.set(context.getString(R.string.string_location_permission_disable));
                break;
            case LOCATION_SERVICE_OFF:
                statusMessage.set(context.getString(R.string.string_location_disable));
                break;
            case SEARCHING:
                statusMessage.set(context.getString(R.string.string_nearby_searching));
                break;
            case EMPTY:
                statusMessage.set(context.getString(R.string.string_nearby_empty_nearby_list));
                break;
            default:
                statusMessage.set("");
        }
    }

    public MutableLiveData<ProfileModel> getProfileLiveData() {
        return profileLiveData;
    }

    public void setListener(NearbyLocationListener listener) {
        this.listener = listener;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Loads the last location stored by saveLocation back into memory.
     */
    public void loadLocation() {
        location = database.getLastLocation();
    }

    public void saveLocation(Location location) {
        this.location = location;
        database.saveLocation(location);
    }

    public NearbyFilterState getBirthday() {
        return birthday;
    }

    /**
     * Formats typed digits as year/month/day and writes the text and cursor back through the
     * callback, which must be set before this is called.
     */
    public void onDateInput(String message) {
        // Input equal to the last text written back returns at once, so the method's own
        // write-back is not formatted a second time.
        if (message.equals(dateText)) return;

        // Keeps digits only; the pattern drops every non-digit character and every dot.
        message = message.replaceAll("[^\\d.]|\\.", "");
        final String oldText = dateText.replaceAll("[^\\d.]|\\.", "");

        int cursorPosition = message.length();
        // Adds one cursor step for each separator already passed. i=4 counts when there are at
        // least four digits, and i=6 when there are at least six. Five digits give cursor 6, and
        // seven give 9.
        for (int i = 4; i <= message.length() && i <= 6; i += 2) {
            /* If the cursor is about to jump from one part to other,
             * meaning the resulting string is longer than the current one,
             * increase the position. */
            ++cursorPosition;
        }

        // the digits are unchanged, so only a separator was removed
        if (message.equals(oldText)) {
            --cursorPosition;
        }

        String result;

        if (message.length() < 8) {
            // Pads to eight characters with minus-sign placeholders, then splits 4/2/2. Typing
            // 19900 gives 1990/0−/−− with the cursor at 6, just after the 0.
            result = message + ("\u2212\u2212\u2212\u2212\u2212\u2212\u2212\u2212".substring(message.length()));
            result = String.format("%s/%s/%s",
                    result.substring(0, 4),
                    result.substring(4, 6),
                    result.substring(6, 8));
        } else {
            // With eight or more digits only the first eight are used, and parseInt sees digits
            // only.
            final int year = Integer.parseInt(message.substring(0, 4));
            final int month = Integer.parseInt(message.substring(4, 6));
            final int day = Integer.parseInt(message.substring(6, 8));

            final long millis = DateUtils.toMillis(year, month, day, session.getSession());
            result = AppUtils.formatDate(millis, session.getSession());

            // Only a complete date updates birthday; partial input leaves the previous value in
            // place.
            birthday.setDistance(millis);
        }

        // Together with the check below, this keeps the cursor between 0 and the length of the
        // formatted text.
        cursorPosition = cursorPosition >= 0 ? cursorPosition : 0;
        dateText = result;

        callback.setTextAndSelection(dateText, cursorPosition >= dateText.length() ? dateText.length() : cursorPosition);
    }

    /**
     * Treats both null and 0 as having no birth date.
     */
    public boolean hasBirthday() {
        return birthday.getDistance() != null &&
                birthday.getDistance() != 0;
    }

    public boolean isAdult() {
        return birthday != null &&
                AppUtils.getAge(birthday.getDistance()) > 10;
    }

    public void setGender(UserUpdateRequest.Gender gender) {
        birthday.setGender(gender);
    }

    public void submitProfile(ResultCallback callback) {
        session.updateProfileBasic(birthday.getName(), birthday.getDistance(), birthday.getGender(), callback);
    }

    public void submitPhoto(ResultCallback callback) {
        session.uploadAvatar(photoFile, callback);
    }

    public void setAgeHidden(boolean isChecked) {
        birthday.setSearching(isChecked);
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * A non-null photo also sets the flag through setAgeHidden, and null clears it.
     */
    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
        setAgeHidden(photoFile != null);
    }

    public void setCallback(NearbyFilterCallback callback) {
        this.callback = callback;
    }

    public CalendarType getDateSettings() {
        return session.getSession();
    }
}
