/*
 * A profile that keeps its own admin flag in place of the parent's. getRoleLabel checks ownership
 * first, so an owner who is also admin shows the owner string; a plain member gets an empty
 * string.
 */
package garteto.model;

import android.content.Context;

import im.bato.R;

import garteto.model.ProfileModel;

public class MemberWithRole extends ProfileModel {
    private boolean admin;

    @Override
    public boolean isAdmin() {
        return admin;
    }

    @Override
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getRoleLabel(final Context context) {
        if (isOwner()) {
            return context.getString(R.string.owner);
        }
        return isAdmin() ? context.getString(R.string.admin) : "";
    }
}
