/*
 * Form that asks for a display name and acceptance of the terms. onViewCreated makes part of the
 * terms text open a web page, focuses the name field, binds the submit handler and reloads the
 * profile, whose LiveData fills the form through bindUser. submitForm checks the name and then the
 * checkbox, then saves through the view model with a SubmitTask. That task's reload callback
 * switches the content to the conversation list on the executor that getMainThread returns.
 */
package im.bato.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import im.bato.R;
import im.bato.common.BaseFragment;

import garteto.binding.TermsFormBinding;
import garteto.binding.ToolbarBinding;
import garteto.format.StringUtils;
import garteto.settings.ProfileViewModel;
import garteto.model.ProfileModel;
import garteto.locale.LocaleManager;

public class GetUserInfoFragment extends BaseFragment<TermsFormBinding, ToolbarBinding,
        ProfileViewModel> {

    public static GetUserInfoFragment newInstance() {
        return new GetUserInfoFragment();
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public void setToolbarTitle(String title) {
        // Ignores title and always shows the complete_profile string.
        toolbarBinding.get().setTitle(getString(R.string.complete_profile));
    }

    @Override
    public int getLayoutId() {
        return R.layout.get_user_info_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return false;
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        binding.setListener(this::onBack);
    }

    @Override
    public Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Spannable mSpannableString = new SpannableString(getString(R.string
                .string_terms_conditions));
        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://app.example/privacy.html"));
                startActivity(intent);
            }
        };




        // The clickable range depends on the locale's language: for "fa" it covers characters 0 to
        // 14, otherwise it runs from index 9 to the end. The translated string must be at least
        // that long, because setSpan throws on offsets past its end.
        if(LocaleManager.getLocale().getLanguage().equals("fa")) {
            mSpannableString.setSpan(mClickableSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            mSpannableString.setSpan(mClickableSpan, 9, mSpannableString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        binding.get().termsText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan; without
        // it the span is drawn but does nothing.
        binding.get().termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // setText comes after setSpan because, with a movement method set, the TextView keeps its
        // own copy of the spannable, so spans added to mSpannableString later would not show.
        binding.get().termsText.setText(mSpannableString);

        binding.get().secondInput.requestFocus();
        binding.get().setHandler(this::submitForm);

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed; the profile that reload fetches arrives through it.
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), this::bindUser);

        viewModel.reload();
    }

    private void onBack(){
        goBack();
    }

    /**
     * The checks run in order and stop at the first failure: an empty name sets an error on the
     * field, an unchecked box shows the terms error, and only then is the profile saved.
     */
    private void submitForm() {
        if (StringUtils.isEmptyText(binding.get().secondInput)) {
            binding.get().secondInput.setError(getString(R.string.error_display_name_is_empty));
            return;
        }

        if (!binding.get().termsCheckBox.isChecked()) {
            showErrorWithArgs(R.string.string_terms_conditions_error);
            return;
        }

        viewModel.saveProfile(new SubmitTask(this));
    }

    class SubmitTask extends ViewHelper{

        SubmitTask(GetUserInfoFragment fragment) {
            // A qualified superclass constructor call: ViewHelper is an inner class, and fragment
            // is supplied as its enclosing instance.
            fragment.super();
        }

        @Override
        protected void reload() {
            // Posts startLoading to the executor that getMainThread returns, so the navigation
            // runs there whichever thread calls reload.
            appManager.getMainThread().execute(this::startLoading);
        }

        /**
         * The first-run profile is complete, so the conversations tab replaces this screen, and
         * the bottom tabs come with it.
         */
        private void startLoading(){
            navigator.showConversationList();
        }
    }

    private void bindUser(ProfileModel user) {
        binding.get().setUser(user);
    }
}
