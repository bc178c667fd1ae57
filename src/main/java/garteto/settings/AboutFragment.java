/*
 * Shows the about layout backed by ConversationViewModel2; once the activity exists it gives the
 * binding a presenter whose only action returns to the previous screen.
 */
package garteto.settings;

import android.os.Bundle;

import im.bato.R;
import im.bato.common.BaseActivationFragment;
import im.bato.common.ConversationViewModel2;

import garteto.binding.FragmentHeaderBinding;

public class AboutFragment extends BaseActivationFragment<FragmentHeaderBinding, ConversationViewModel2> {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final AboutFragment fragment = this;

        // The lambda captures the fragment, so the presenter's action runs refreshToolbar, which
        // only calls goBack.
        binding.get().setPresenter(() -> fragment.refreshToolbar());

    }


    private void refreshToolbar() {
        goBack();
    }

    @Override
    public Class<ConversationViewModel2> getViewModelClass() {
        return ConversationViewModel2.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_fragment;
    }
}
