package im.bato.common.model.notification.file;

/**
 * The bytes of a downloaded file with the id it was fetched by. It is built from the body of the
 * file GET, never parsed from push, so it has no notification type and is not a
 * NotificationAbstract. data is kept as given, not copied.
 */
public class FileDownloadNotification {
    private final String fileId;
    private final byte[] data;

    public FileDownloadNotification(String fileId, byte[] data) {
        this.fileId = fileId;
        this.data = data;
    }

    public String getFileId() {
        return fileId;
    }

    public byte[] getData() {
        return data;
    }
}
