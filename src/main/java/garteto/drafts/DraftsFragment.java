/*
 * Builds the drafts list in code, with no layout file, and fills it from the host activity's
 * database. Reads and writes run on the database's query executor. Loaded results are handed back
 * through view.post, so the drafts list and the adapter are only changed on the main thread. A tap
 * removes the row at once, then sets the message to NOT_SEND and posts MessageQueuedEvent off the
 * main thread. Both paths stop early when getStore finds no store.
 */
package garteto.drafts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import garteto.data2.MessageStore;
import garteto.messageevent.MessageQueuedEvent;
import garteto.model3.Message;
import garteto.model3.MessageState;
import im.bato.common.activity.BaseActivity;

/**
 * The user's drafts: messages written here that have not reached the server yet, whether still
 * queued (NOT_SEND) or left behind by a failed request (FAILED_TO_SEND). Tapping one puts it back
 * in the send queue, which SendJobIntentService works off. Not injected: the message store comes
 * from the host activity's database.
 */
public class DraftsFragment extends Fragment {

    /**
     * The cap applies to each state separately, so the list can hold up to 400 drafts, with the
     * NOT_SEND ones listed first.
     */
    private static final int LIMIT = 200;

    private final List<Message> drafts = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static DraftsFragment newInstance() {
        return new DraftsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Opaque, because the screen is added over the one below it.
        list.setBackgroundColor(0xFFFFFFFF);
        list.setClickable(true);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Message draft = drafts.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1))
                        .setText(draft.recipientName != null ? draft.recipientName : draft.receiverId);
                ((TextView) holder.itemView.findViewById(android.R.id.text2))
                        .setText(draft.body != null ? draft.body : draft.fileName);
                // The draft is captured at bind time, so a tap acts on the message this row shows,
                // not on whatever now sits at its position.
                holder.itemView.setOnClickListener(v -> send(draft));
            }

            @Override
            public int getItemCount() {
                return drafts.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageStore store = getStore();
        if (store == null) {
            return;
        }
        runQuery(() -> {
            // The result is copied into a new ArrayList so the FAILED_TO_SEND rows can be appended
            // whatever list the store returns.
            List<Message> found = new ArrayList<>(store.getMessagesByStateLimit(MessageState.NOT_SEND, LIMIT));
            found.addAll(store.getMessagesByStateLimit(MessageState.FAILED_TO_SEND, LIMIT));
            // The whole set is swapped on the view's thread, never from the executor thread, which
            // is why notifyDataSetChanged is used rather than finer updates.
            view.post(() -> {
                drafts.clear();
                drafts.addAll(found);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Marks the draft to be sent and wakes the sender; the row leaves the list.
     */
    private void send(Message draft) {
        MessageStore store = getStore();
        if (store == null) {
            return;
        }
        // Found by equality, not by adapter position. If the draft is absent, the index is -1 and
        // no row is removed, but the state update below still runs.
        int index = drafts.indexOf(draft);
        if (index >= 0) {
            drafts.remove(index);
            adapter.notifyItemRemoved(index);
        }
        runQuery(() -> {
            // A FAILED_TO_SEND draft becomes NOT_SEND again. The event is posted only after this
            // write, so the sender that wakes up finds the draft queued.
            store.updateState(draft.id, MessageState.NOT_SEND);
            EventBus.getDefault().post(new MessageQueuedEvent());
        });
    }

    private MessageStore getStore() {
        FragmentActivity activity = getActivity();
        // Returns null when the host is not a BaseActivity or its database is not open, which
        // callers treat as nothing to do.
        if (activity instanceof BaseActivity && ((BaseActivity<?, ?>) activity).getDatabase() != null) {
            return ((BaseActivity<?, ?>) activity).getDatabase().getDraftDao();
        }
        return null;
    }

    /**
     * Both callers check getStore first, so by the time this runs the host is a BaseActivity with
     * a database.
     */
    private void runQuery(Runnable query) {
        ((BaseActivity<?, ?>) requireActivity()).getDatabase().getQueryExecutor().execute(query);
    }
}
