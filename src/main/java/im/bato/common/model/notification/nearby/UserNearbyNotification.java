package im.bato.common.model.notification.nearby;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.profile.ProfileAvatarAddNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a nearby search. The list starts empty, so a body without users gives an empty
 * list rather than null.
 */
public class UserNearbyNotification extends NotificationAbstract {
    private List<NearbyUser> nearby = new ArrayList<>();

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_NEARBY;
    }

    public List<NearbyUser> getNearby() {
        return nearby;
    }

    public void setNearby(List<NearbyUser> nearby) {
        this.nearby = nearby;
    }

    /**
     * A user found near the current user. nearbyId is an alias the server hands out for the
     * search, not the user id, so the user stays anonymous until a conversation request is
     * accepted. age, distance and lastSeen are boxed: a value the user hides stays null.
     */
    public static class NearbyUser {
        private String nearbyId;
        private String displayName;
        private String description;
        private String city;
        private Short age;
        /**
         * Whole meters from the searching user.
         */
        private Integer distance;
        /**
         * Milliseconds since the epoch; -1 means online now.
         */
        private Long lastSeen;
        private List<ProfileAvatarAddNotification> avatars = new ArrayList<>();

        public String getNearbyId() {
            return nearbyId;
        }

        public void setNearbyId(String nearbyId) {
            this.nearbyId = nearbyId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Short getAge() {
            return age;
        }

        public void setAge(Short age) {
            this.age = age;
        }

        public Integer getDistance() {
            return distance;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        public Long getLastSeen() {
            return lastSeen;
        }

        public void setLastSeen(Long lastSeen) {
            this.lastSeen = lastSeen;
        }

        /**
         * Starts empty; the first entry is the avatar shown in lists.
         */
        public List<ProfileAvatarAddNotification> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<ProfileAvatarAddNotification> avatars) {
            this.avatars = avatars;
        }
    }
}
