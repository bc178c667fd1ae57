/*
 * Finishes a mention search: when reload runs, it looks up the profile for the query and opens it
 * through the fragment's navigator with the view model's user id.
 */
package garteto.messages;

import im.bato.common.BaseFragment;

import garteto.model.ProfileModel;

class MentionSearchTask extends BaseFragment.ViewHelper {
    final BaseConversationFragment fragment;
    final  String query;

    MentionSearchTask(BaseConversationFragment f, String value) {
        f.super();
        fragment = f;
        query = value;
    }

    @Override
    protected void reload() {
        ProfileModel result = fragment.getEventTracker().getProfileByName(query);
        fragment.navigator.openProfile(result, ((ConversationViewModel) fragment.viewModel).getUserId());
    }
}
