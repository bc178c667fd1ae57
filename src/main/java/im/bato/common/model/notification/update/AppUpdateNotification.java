package im.bato.common.model.notification.update;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the update check, read from the body of that HTTP call rather than from push, so
 * it has no notification type. version is the newest version code; mandatory picks the update
 * dialog's mandatory text over the optional one. updatePoints starts empty rather than null.
 */
public class AppUpdateNotification {
    private boolean mandatory;
    private long version;
    private List<UpdatePoint> updatePoints = new ArrayList<>();

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<UpdatePoint> getUpdatePoints() {
        return updatePoints;
    }

    public void setUpdatePoints(List<UpdatePoint> updatePoints) {
        this.updatePoints = updatePoints;
    }

    /**
     * One place the new version can be had. A direct point's url is the APK itself and is
     * downloaded in the app; any other url is opened in the browser.
     */
    public static class UpdatePoint {
        private String title;
        private String logoUrl;
        private String url;
        private boolean direct;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isDirect() {
            return direct;
        }

        public void setDirect(boolean direct) {
            this.direct = direct;
        }
    }
}
