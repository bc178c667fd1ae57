package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

/**
 * Boxed, so a coordinate that is not set stays null and is left out of the JSON.
 */
public class UserLocationUpdateRequest extends RequestAbstract {
    private Double latitude;
    private Double longitude;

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
}
