/*
 * Answers the system chooser's request for direct-share targets with a new empty list each time,
 * so the chooser offers no direct-share targets for the matched activity, whatever the component
 * or filter passed in.
 */
package im.bato.common;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.service.chooser.ChooserTarget;
import android.service.chooser.ChooserTargetService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garteto.profile.ProfileService;
import garteto.typing.PrivateConversationManager;

public class BatoChooserTargetService extends ChooserTargetService {

    @Inject
    ProfileService profileService;

    @Inject
    PrivateConversationManager privateConversationManager;

    @Override
    public List<ChooserTarget> onGetChooserTargets(ComponentName targetActivityName, IntentFilter matchedFilter) {
        return new ArrayList<>();
    }
}
