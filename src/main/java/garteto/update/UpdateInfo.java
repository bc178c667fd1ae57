/*
 * Holder for an update offer: a flag, a timestamp and a list of update points, with no setters.
 * The no-argument constructor leaves them as false, 0 and null. UpdateDialogFragment uses the flag
 * as its ready state, the timestamp as the last update check and the points as its list.
 */
package garteto.update;

import im.bato.common.model.notification.update.AppUpdateNotification.UpdatePoint;

import java.util.List;

public class UpdateInfo {

    private boolean available;
    private long timestamp;
    private List<UpdatePoint> points;

    public UpdateInfo() {

    }

    public UpdateInfo(boolean available, long timestamp, List<UpdatePoint> points) {
        this.available = available;
        this.timestamp = timestamp;
        this.points = points;
    }

    public boolean isAvailable() {
        return available;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<UpdatePoint> getPoints() {
        return points;
    }
}
