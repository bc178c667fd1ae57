/*
 * Carries the id of an uploaded file, with the FILE_UPLOAD type.
 */
package im.bato.common.model.notification.file;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class FileUploadNotification extends NotificationAbstract {
    private String fileId;

    /**
     * This empty constructor leaves fileId null until setFileId is called, for code that builds
     * the object before it knows the id.
     */
    public FileUploadNotification() {
    };

    public FileUploadNotification(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.FILE_UPLOAD;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
