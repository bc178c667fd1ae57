/*
 * Holds the nearby user shown by the request sheet, plus an observable status text for data
 * binding.
 */
package garteto.nearby;

import androidx.databinding.ObservableField;

import im.bato.common.ConversationViewModel2;
import im.bato.common.model.notification.nearby.UserNearbyNotification;

import javax.inject.Inject;

public class NearbyRequestViewModel extends ConversationViewModel2 {
    @Inject
    public NearbyRequestViewModel() {
    }

    private final ObservableField<String> statusText = new ObservableField<>();

    /**
     * Null until the fragment calls setNearbyUser in onViewCreated.
     */
    private UserNearbyNotification.NearbyUser nearbyUser;

    public UserNearbyNotification.NearbyUser getNearbyUser() {
        return nearbyUser;
    }

    public void setNearbyUser(UserNearbyNotification.NearbyUser nearbyUser) {
        this.nearbyUser = nearbyUser;
    }

    /**
     * Returns the same ObservableField every time, so bound views keep observing one object.
     */
    public final ObservableField<String> getStatusText() {
        return this.statusText;
    }
}
