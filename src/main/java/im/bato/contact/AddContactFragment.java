/*
 * Screen for adding a contact by phone number and name. The country picker is tied to the number
 * field. A text watcher on all three inputs re-runs the submission checks to enable or disable the
 * add button. Tapping add calls refreshToolbar, which checks the number, rejects numbers the
 * ContactManager already knows, requires at least one name, and then sends a ContactAddRequest.
 * The screen closes only when a ContactAddedEvent arrives.
 */
package im.bato.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseViewModel;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.model.request.contact.ContactAddRequest;
import im.bato.common.ui.FontManager;

import javax.inject.Inject;

import garteto.binding.PhoneInputBaseBinding;
import garteto.binding.ToolbarBinding;
import garteto.event.ContactAddedEvent;
import garteto.format.AppUtils;
import garteto.format.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContactFragment extends BaseEventBusFragment<PhoneInputBaseBinding, ToolbarBinding, BaseViewModel> {
    private void closeScreen() {
        goBack();
    }

    @Inject
    ContactManager repository;

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        // The toolbar listener only navigates back and keeps none of the typed input.
        binding.setListener(() -> closeScreen());
    }

    @Override
    public void setToolbarTitle(String string) {
        // A null title falls back to the add-contact string resource.
        toolbarBinding.get().setTitle(string == null ? getString(R.string.contact_add) : string);
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_contact_fragment;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.get().phoneNumberInput.requestFocus();
        binding.get().countryPicker.setSearchAllowed(true);
        binding.get().countryPicker.setTypeFace(FontManager.getCurrentTypeface());
        binding.get().countryPicker.setDialogTypeFace(FontManager.getCurrentTypeface());
        binding.get().countryPicker.setExcludedCountries("IL");
        // Registering the number field with the picker lets isValidFullNumber and
        // getFullNumberWithPlus below reflect the digits typed there.
        binding.get().countryPicker.registerCarrierNumberEditText(binding.get().phoneNumberInput);

        // The error is only cleared when the number turns valid. An invalid state leaves any
        // existing error until submission sets one.
        binding.get().countryPicker.setPhoneNumberValidityChangeListener(valid -> onNumberValidityChanged(valid));

        // The same watcher type on all three fields re-evaluates the add button on every change to
        // any of them.
        binding.get().phoneNumberInput.addTextChangedListener(new ValidationTextWatcher());
        binding.get().firstNameInput.addTextChangedListener(new ValidationTextWatcher());
        binding.get().lastNameInput.addTextChangedListener(new ValidationTextWatcher());

        // An add tap runs the full validate-and-submit path in refreshToolbar.
        binding.get().setOnAddClick(() -> enableToolbarScroll());
    }

    private void onNumberValidityChanged(boolean valid) {
        if (valid) binding.get().phoneNumberInput.setError(null);
    }

    private void enableToolbarScroll() {
        refreshToolbar();
    }

    /**
     * Returns true only when the number is valid, is not already a contact, and at least one name
     * field has text. It repeats the checks in refreshToolbar without showing errors and only
     * drives the add button's enabled state.
     */
    private boolean hideContentLayout() {
        if (!binding.get().countryPicker.isValidFullNumber()) return false;
        if (repository.findByNumber(binding.get().countryPicker.getFullNumberWithPlus()) != null) return false;
        return !StringUtils.isEmptyText(binding.get().firstNameInput) || !StringUtils.isEmptyText(binding.get().lastNameInput);
    }

    /**
     * Checks stop at the first failure, in this order: invalid number (error set on the field),
     * existing contact, then both names empty. On success the request carries the name texts and
     * the plus-prefixed full number. Closing the screen waits for ContactAddedEvent rather than
     * this callback.
     */
    public void refreshToolbar() {
        String fullNumberWithPlus = binding.get().countryPicker.getFullNumberWithPlus();
        if (!binding.get().countryPicker.isValidFullNumber()) {
            binding.get().phoneNumberInput.setError(getString(R.string.number_is_wrong));
            return;
        }
        // The keyboard is hidden only after the number is valid. For an invalid number it stays
        // open with the field error showing.
        AppUtils.hideKeyboard(getHostActivity());

        if (repository.findByNumber(fullNumberWithPlus) != null) {
            super.showErrorWithArgs(R.string.contact_exist);
            return;
        }

        if (StringUtils.isEmptyText(binding.get().firstNameInput) && StringUtils.isEmptyText(binding.get().lastNameInput)) {
            super.showErrorWithArgs(R.string.contact_complete_fields);
            return;
        }

        ContactAddRequest request = new ContactAddRequest();
        // Names are sent as typed, so one of them may be an empty string when only the other was
        // filled.
        request.setFirstName(binding.get().firstNameInput.getEditableText().toString());
        request.setLastName(binding.get().lastNameInput.getEditableText().toString());
        request.setMobileNumber(fullNumberWithPlus);
        repository.addContact(request, new ViewHelper() {

            @Override
            protected void reload() {
                AddContactFragment.this.showMessageWithArgs(R.string.contact_add_successfully);
            }

            @Override
            public void onNotAcceptable() {
                // When the add is reported as not acceptable, the error is shown and the loading
                // dialog is hidden here explicitly.
                AddContactFragment.this.showErrorWithArgs(R.string.number_does_not_exist);
                AddContactFragment.this.getHostActivity().hideLoadingDialog();
            }
        });
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so closing the screen does not run inside
     * the poster's call stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactAddedEvent event) {
        navigator.close();
    }

    public static AddContactFragment newInstance() {
        return new AddContactFragment();
    }

    private class ValidationTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            LOG.debug("beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Sets the add button from hideContentLayout on each change. Once the number is valid,
            // each keystroke also does a repository lookup by number.
            if (hideContentLayout()) binding.get().addButton.setEnabled(true);
            else binding.get().addButton.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            LOG.debug("afterTextChanged");
        }
    }
}
