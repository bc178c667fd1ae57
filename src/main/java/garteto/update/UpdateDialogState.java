/*
 * Observable state for the update dialog: download status, ready flag and progress. Every setter
 * calls notifyChange, so a bound layout re-reads all properties after any single change. isReady
 * and isMandatory read the same field.
 */
package garteto.update;

import androidx.databinding.BaseObservable;

public class UpdateDialogState extends BaseObservable {

    private DownloadStatus status;
    private boolean ready;
    private int progress;

    public void setStatus(DownloadStatus status) {
        this.status = status;
        notifyChange();
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * ready holds the update's mandatory flag (UpdateInfo.isAvailable).
     */
    public boolean isMandatory() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        notifyChange();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyChange();
    }
}
