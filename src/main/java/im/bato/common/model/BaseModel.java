/*
 * Observable base for data-binding models that keeps an optional avatar file and records whether
 * it was changed. Each avatar update reruns the subclass's validate and then calls notifyChange,
 * so observers are told only after validation has run.
 */
package im.bato.common.model;

import java.io.File;

import androidx.databinding.BaseObservable;
import garteto.model.ProfileModel;

public abstract class BaseModel extends BaseObservable {

    protected boolean hasData;
    protected boolean hasDataWithoutAvatar;
    protected ProfileModel pre;
    private File avatarFile;
    private boolean avatarChanged;

    protected abstract void validate();

    public boolean hasData() {
        return hasData;
    }

    public boolean hasDataWithoutAvatar() {
        return hasDataWithoutAvatar;
    }

    public boolean hasAvatarFile() {
        return avatarFile != null;
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    /**
     * Sets the file without marking it changed, so it suits filling in an existing avatar.
     * validate runs before notifyChange so any state it computes is ready when observers react.
     */
    public void initAvatarFile(File value) {
        this.avatarFile = value;
        validate();
        notifyChange();
    }

    public void setAvatarFile(File value) {
        // The flag is set before delegating and nothing here clears it, so once true it stays true
        // for this instance, even if the file is later set to null.
        avatarChanged = true;
        initAvatarFile(value);
    }

    public boolean isAvatarChanged() {
        return avatarChanged;
    }

}
