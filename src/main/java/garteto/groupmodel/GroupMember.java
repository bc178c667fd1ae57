/*
 * The profile of one group member, with its own admin and limited flags and a role label chosen
 * from them.
 */
package garteto.groupmodel;

import android.content.Context;

import im.bato.R;

import garteto.model.ProfileModel;

public class GroupMember extends ProfileModel {

    private boolean admin;
    private boolean limited;

    @Override
    public boolean isAdmin() {
        return admin;
    }

    @Override
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    @Override
    public boolean isLimited() {
        return limited;
    }

    @Override
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /**
     * Role of group member
     *
     * @param context Context for resource
     * @return String label
     */
    public String getRoleLabel(Context context) {
        // Owner comes before admin and admin before limited. A member who is both admin and
        // limited shows the admin label, and a member with no role gets an empty string.
        if (isOwner())
            return context.getString(R.string.owner);
        else if (isAdmin())
            return context.getString(R.string.admin);
        else
            return isLimited() ? context.getString(R.string.limited) : "";
    }
}
