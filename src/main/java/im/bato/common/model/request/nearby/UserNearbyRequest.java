package im.bato.common.model.request.nearby;

import im.bato.common.model.request.RequestAbstract;

/**
 * Searches around the given point. All fields are boxed, so any that is not set stays null and is
 * left out of the JSON.
 */
public class UserNearbyRequest extends RequestAbstract {
    private Double latitude;
    private Double longitude;
    /**
     * Search radius, sent as a double although the app picks it as an int.
     */
    private Double distance;
    private Short minAge;
    private Short maxAge;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Short getMinAge() {
        return minAge;
    }

    public void setMinAge(Short minAge) {
        this.minAge = minAge;
    }

    public Short getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Short maxAge) {
        this.maxAge = maxAge;
    }
}
