/*
 * Holds a channel's editable title, username and description, seeded from an optional existing
 * profile, and each setter recomputes the validity flags before notifying observers. With no
 * existing profile, the form is ready once the title and username pass their checks. When an
 * existing profile is being edited, a change against its values is also required.
 */
package garteto.model;

import im.bato.common.model.BaseModel;

import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;

public class ChannelEditModel extends BaseModel {
    private String title;
    private String username;
    private String description;
    private boolean nameValid;

    public ChannelEditModel(ProfileModel pre) {
        super();
        this.pre = pre;
        this.title = pre == null ? null : pre.displayName;
        this.username = pre == null ? null : pre.username;
        this.description = pre == null ? null : pre.description;
    }

    @Override
    protected void validate() {
        // nameValid is true for any non-blank username on a new channel, or for a username that
        // differs from the existing one when editing.
        this.nameValid = pre == null ?
                StringUtils.isNotBlank(username) :
                AppUtils.isDifferent(username, pre.username);
        // username: starts with a letter, ends with a letter or digit, 6 to 102 characters
        hasData = StringUtils.isNotBlank(title) &&
                StringUtils.isNotBlank(username) &&
                username.matches("[A-Za-z][A-Za-z0-9_]{4,100}[A-Za-z0-9]") ;

        // When editing, a new avatar alone makes hasData true, but hasDataWithoutAvatar stays
        // false unless a text field differs.
        if (pre != null) {
            boolean changed =
                    AppUtils.isDifferent(title, pre.displayName) ||
                            AppUtils.isDifferent(description, pre.description) ||
                            AppUtils.isDifferent(username, pre.username);
            hasDataWithoutAvatar = hasData && changed;
            hasData = hasData && (changed || isAvatarChanged());
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        validate();
        notifyChange();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        validate();
        notifyChange();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        validate();
        notifyChange();
    }

    public boolean isNameValid() {
        return nameValid;
    }
}
