package garteto.update;

/**
 * Progress of the update download: NORMAL before it starts or after it is reset, DOWNLOADING while
 * the file arrives, DOWNLOADED once it is complete.
 */
public enum DownloadStatus {
    NORMAL,
    DOWNLOADING,
    DOWNLOADED
}
