/*
 * Turns a list of UserSession into session_item rows through data binding, and BindingListAdapter
 * diffs old and new lists with the two comparison methods below. Each row holds the shared view
 * model and its own session. A tap on a row passes the session bound to it at that moment to the
 * listener the fragment supplies.
 */
package garteto.session;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import im.bato.R;
import im.bato.common.BindingListAdapter;
import im.bato.common.model.notification.user.UserSessionGetNotification.UserSession;

import garteto.binding.SessionBinding;
import garteto.format.AppUtils;

/**
 * Rows of the other sessions; a tap on a row reports its session.
 */
class SessionAdapter extends BindingListAdapter<UserSession, SessionBinding> {

    /**
     * SessionFragment implements this with a method reference that opens the terminate
     * confirmation for the tapped session.
     */
    interface SessionClickListener {
        void onSessionClicked(UserSession userSession);
    }

    /**
     * Passed to every inflate, so the row's binding adapters come from this component and not from
     * the default one.
     */
    private final DataBindingComponent bindingComponent;
    private final SessionListViewModel viewModel;
    private final SessionClickListener clickListener;

    SessionAdapter(DataBindingComponent bindingComponent, SessionListViewModel viewModel, SessionClickListener clickListener) {
        this.bindingComponent = bindingComponent;
        this.viewModel = viewModel;
        this.clickListener = clickListener;
    }

    @Override
    protected SessionBinding createBinding(ViewGroup parent) {
        SessionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.session_item,
                parent, false, bindingComponent);
        // The session is read from the binding when the tap happens, not captured here. A recycled
        // row therefore reports the session it shows now, not the one it was first created for.
        binding.getRoot().setOnClickListener(view -> clickListener.onSessionClicked(binding.getUserSession()));
        return binding;
    }

    @Override
    protected void bindItem(SessionBinding binding, UserSession item) {
        // Both variables are set on every bind, because a recycled binding still holds the
        // previous row's values.
        binding.setUserSession(item);
        binding.setSessionViewModel(viewModel);
    }

    /**
     * Item identity, in the sense BindingListAdapter gives this method.
     */
    @Override
    protected boolean isSameContent(UserSession oldItem, UserSession newItem) {
        return AppUtils.equalsNullSafe(oldItem.getSessionId(), newItem.getSessionId());
    }

    @Override
    protected boolean isSameItem(UserSession oldItem, UserSession newItem) {
        return AppUtils.equalsNullSafe(oldItem.getLastUsedTime(), newItem.getLastUsedTime())
                && AppUtils.equalsNullSafe(oldItem.getLastUsedLocation(), newItem.getLastUsedLocation());
    }
}
