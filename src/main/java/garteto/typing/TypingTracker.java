/*
 * Collects the profiles currently typing and turns them into one localized status line: one name,
 * two names, or two names plus a count of the rest.
 */
package garteto.typing;

import android.content.Context;

import im.bato.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import garteto.format.AppUtils;
import garteto.model.ProfileModel;

public class TypingTracker {

    /**
     * A HashSet, so a profile equal to one already present is not counted twice, and iteration
     * order is not defined, so which two names are shown can vary.
     */
    private final Set<ProfileModel> typers = new HashSet<>();

    public void addTyper(ProfileModel typer) {
        // Null typers are ignored.
        if (typer == null) {
            return;
        }
        typers.add(typer);
    }

    public void clearTypers() {
        typers.clear();
    }

    public int getTyperCount() {
        return typers.size();
    }

    public String getTypingText(Context context) {
        // Null means nothing to show: no context or no typers.
        if (context == null || typers.isEmpty()) {
            return null;
        }
        // One iterator so that the first two names come from different typers
        Iterator<ProfileModel> iterator = typers.iterator();
        if (typers.size() == 1) {
            return context.getString(R.string.x_is_typing, AppUtils.getDisplayName(context, iterator.next()));
        } else if (typers.size() == 2) {
            return context.getString(R.string.x_and_y_are_typing,
                    AppUtils.getDisplayName(context, iterator.next()),
                    AppUtils.getDisplayName(context, iterator.next()));
        } else {
            // With five typers, two names are shown and 3 is passed as the remaining count.
            return context.getString(R.string.x_and_y_and_z_more_are_typing,
                    AppUtils.getDisplayName(context, iterator.next()),
                    AppUtils.getDisplayName(context, iterator.next()),
                    typers.size() - 2);
        }
    }
}
