/*
 * Lets the user pick a conversation to share incoming text or files into. newInstance stores the
 * content as arguments, which onViewCreated reads before building the list adapter; the
 * conversation list from ConversationListViewModel is observed once the activity exists and fed to
 * that adapter. Tapping a chat asks for confirmation, and only on accept does sendContent run;
 * text takes precedence over files, and a completed send shows a message and goes back.
 */
package im.bato.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import im.bato.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garteto.binding.RecyclerListBinding;
import garteto.binding.ToolbarBinding;
import garteto.format.CollectionUtils;
import garteto.format.FileUtils;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;

public class ShareFragment extends BaseEventBusFragment<RecyclerListBinding, ToolbarBinding, ConversationListViewModel> {

    private List<Uri> files;
    private String text;
    /**
     * showChats returns early while this holds no adapter.
     */
    private FragmentScopedValue<ConversationAdapter> sharingAdapter;
    private boolean isFirst;

    /**
     * The keys "files", "text" and "IS_FIRST" must match those read in onViewCreated.
     */
    public static ShareFragment newInstance(ArrayList<Uri> files, String text, boolean isFirst) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("files", files);
        arguments.putString("text", text);
        arguments.putBoolean("IS_FIRST", isFirst);
        shareFragment.setArguments(arguments);
        return shareFragment;
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbarBinding.getValue().setTitle(title == null ? getString(R.string.share) : title);
    }

    /**
     * Bound as the toolbar listener in onToolbarBound; it only calls goBack.
     */
    private void refreshToolbar() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        binding.setListener(this::refreshToolbar);
    }

    /**
     * isFirst is false until onViewCreated reads the arguments. When it is true, this also calls
     * finishHost() before returning true, which closes the app.
     */
    @Override
    public boolean shouldShowToolbar() {
        if (isFirst) {
            finishHost();
            return true;
        } else {
            return super.shouldShowToolbar();
        }
    }

    @Override
    public Class<ConversationListViewModel> getViewModelClass() {
        return ConversationListViewModel.class;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            files = arguments.getParcelableArrayList("files");
            text = arguments.getString("text");
            isFirst = arguments.getBoolean("IS_FIRST");
        }

        // Each tapped item goes to sendToChat, which confirms before anything is sent.
        ConversationAdapter adapter =
                new ConversationAdapter(getDataBindingComponent(), (item) -> ShareFragment.this.sendToChat(item));
        this.sharingAdapter = new FragmentScopedValue<>(this, adapter);
        // No item animator, so submitList updates change rows without animation.
        binding.getValue().recyclerView.setItemAnimator(null);
        binding.getValue().recyclerView.setAdapter(adapter);

    }

    private void sendToChat(ProfileModel profileModel) {
        showConfirm(getString(R.string.send_message_to_this_chat_content), new ActionListener() {
            @Override
            public void onAccept() {
                sendContent(profileModel);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Observes with the view lifecycle owner, so updates stop when the view is destroyed; each
        // list goes to showChats.
        super.onActivityCreated(savedInstanceState);
        ((ConversationListViewModel) viewModel).getConversations().observe(getViewLifecycleOwner(),
                list -> ShareFragment.this.showChats(list));
        applyLayoutDirection();
    }

    /**
     * Takes the observer's raw list and ignores it when the scoped adapter is no longer held.
     */
    private void showChats(List list) {
        if (sharingAdapter.getValue() == null) return;
        sharingAdapter.getValue().submitList(list);
    }

    /**
     * A null profile does nothing. Non-empty text wins, so files are not sent when text is also
     * present; with neither, nothing is sent and the screen stays open.
     */
    private void sendContent(ProfileModel profileModel) {
        if (profileModel == null) return;
        if (StringUtils.isNotEmpty(text)) {
            sendText(profileModel, text);
        } else if (CollectionUtils.isNotEmpty(files)) {
            sendFiles(profileModel, files);
        }
    }

    private void sendText(ProfileModel toProfile, String text) {
        // The text goes to viewModel.updateGroupInfo with the target profile id, and success is
        // reported as soon as that call returns.
        viewModel.updateGroupInfo(text, toProfile.id);
        showMessageWithArgs(R.string.request_done_successfully);
        goBack();
    }

    /**
     * Uris that do not resolve to an existing file are skipped without notice. The first exception
     * shows request_failed and stops, leaving earlier files already handed to the view model and
     * the screen open; if none throws, success is shown and the fragment goes back.
     */
    private void sendFiles(ProfileModel toProfile, List<Uri> files) {
        for (Uri uri : files) {
            File file = FileUtils.getFileFromUri(getContext(), uri);
            if (file != null && file.exists()) {
                try {
                    viewModel.downloadPackage(getContext(), file, FileUtils.detectMimeType(file),
                            null, toProfile.id, toProfile.type);
                } catch (Exception e) {
                    showErrorWithArgs(R.string.request_failed);
                    return;
                }
            }
        }
        showMessageWithArgs(R.string.request_done_successfully);
        goBack();
    }


    @Override
    public int getLayoutId() {
        return R.layout.share_receiver_list_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    private void applyLayoutDirection() {
        viewModel.refresh();
    }


}
