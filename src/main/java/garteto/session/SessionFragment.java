/*
 * Shows the current user's sessions and lets the user end one of the others. A fetch asks the
 * server, and the list arrives as a SessionListEvent. The view model splits it into this device's
 * session and the rest, and the rest reach the adapter through LiveData. A tap asks for
 * confirmation and then a termination request. The SessionTerminatedEvent that follows removes
 * that row, so both changes to the list come from events and not from the callbacks.
 */
package garteto.session;

import android.os.Bundle;
import android.view.View;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.model.notification.user.UserSessionGetNotification.UserSession;

import garteto.binding.ListBinding2;
import garteto.binding.ToolbarBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The current user's sessions: this device on top, the others below. Tapping another session
 * offers to terminate it.
 */
public class SessionFragment extends BaseEventBusFragment<ListBinding2, ToolbarBinding, SessionListViewModel> {

    public static SessionFragment newInstance() {
        return new SessionFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.get().setViewModel(viewModel);
        SessionAdapter adapter = new SessionAdapter(getDataBindingComponent(), viewModel, this::confirmTerminate);
        binding.get().sessionList.setAdapter(adapter);
        // Bound to the view's lifecycle, so no list is submitted to a destroyed RecyclerView after
        // the view goes while the fragment itself stays.
        viewModel.getOtherSessions().observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.fetchSessions(new ViewHelper() {
            @Override
            protected void reload() {
                // The list itself comes as a SessionListEvent.
                logger.debug("sessions fetched");
            }
        });
    }

    private void confirmTerminate(UserSession userSession) {
        showConfirm(getString(R.string.terminate_session_dialog_content), new ActionListener() {
            @Override
            public void onAccept() {
                // The row is not removed here; reload only shows the success message, and the list
                // changes when handle(SessionTerminatedEvent) runs.
                viewModel.terminateSession(userSession.getSessionId(), new ViewHelper() {
                    @Override
                    protected void reload() {
                        showMessageWithArgs(R.string.request_done_successfully);
                    }
                });
            }

            @Override
            public void onDismiss() {
                // the session stays
            }
        });
    }

    /**
     * MAIN thread mode is needed because setSessions calls MutableLiveData.setValue, which must
     * run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(SessionListEvent event) {
        viewModel.setSessions(event.getSessions());
    }

    /**
     * Also on the main thread, for the same setValue call in removeSession.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(SessionTerminatedEvent event) {
        viewModel.removeSession(event.getSessionId());
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        binding.setListener(this::goBack);
    }

    @Override
    public void setToolbarTitle(String text) {
        // A null title falls back to the sessions string, so the toolbar is never left blank.
        toolbarBinding.get().setTitle(text == null ? getString(R.string.sessions) : text);
    }

    @Override
    public Class<SessionListViewModel> getViewModelClass() {
        return SessionListViewModel.class;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.session_list_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }
}
