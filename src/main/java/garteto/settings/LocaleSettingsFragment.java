/*
 * Locale settings screen showing the current language and calendar and letting the user change
 * either through bottom-sheet dialogs. A language change sets the LocaleManager locale, adjusts
 * the calendar (Persian to Jalali, English to Gregorian) and posts a PlaceholderHolder on the
 * default EventBus; choosing the language already active only closes the sheet. Calendar changes
 * go through refreshToolbar and setGregorian, which both store the type through SettingsViewModel
 * and update calendarText, so the stored type and the label stay in step.
 */
package garteto.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.activity.PlaceholderHolder;

import java.util.Locale;

import garteto.binding.ViewModelBinding;
import garteto.binding.ViewModelBindingBase;
import garteto.binding.SettingsItemBindingBase;
import garteto.binding.ToolbarBinding;
import garteto.locale.LocaleManager;

import org.greenrobot.eventbus.EventBus;

public class LocaleSettingsFragment extends BaseEventBusFragment<SettingsItemBindingBase, ToolbarBinding, SettingsViewModel> {

    public static LocaleSettingsFragment newInstance() {
        return new LocaleSettingsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The locale's language code is compared with the lowercased enum name, so "fa" shows
        // Persian and any other code shows English.
        binding.get().languageText.setText(LocaleManager.getLocale().getLanguage().equals(Language.FA.name().toLowerCase()) ? R.string.persian : R.string.english);

        // Only JALALI maps to the Jalali label; GREGORIAN and LUNAR both show Gregorian.
        binding.get().calendarText.setText(viewModel.getCalendarType() == CalendarType.JALALI ? R.string.jalali : R.string.gregorian);
        binding.get().setViewModel(new LocaleSettingsListener() {
            @Override
            public void onLanguageClicked() {
                ViewModelBindingBase bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.language_dialog, null, false, getDataBindingComponent());
                final BottomSheetDialog sheet = createBottomSheet(bind, true);
                bind.setViewModel(new LanguageDialogListener() {
                    @Override
                    public void onPersianSelected() {

                        // The guard skips all work when Persian is already active, so no event is
                        // posted and the calendar is left as it is.
                        if (!LocaleManager.getLocale().getLanguage().equals(Language.FA.name().toLowerCase())) {
                            LocaleManager.setLocale(new Locale(Language.FA.name().toLowerCase()));
                            // Choosing Persian switches the calendar to Jalali as well.
                            refreshToolbar();
                            // Posted after the locale and calendar are updated, so a subscriber
                            // that reads them finds the new values.
                            EventBus.getDefault().post(new PlaceholderHolder());
                        }
                        sheet.dismiss();
                    }

                    @Override
                    public void onEnglishSelected() {
                        if (!LocaleManager.getLocale().getLanguage().equals(Language.EN.name().toLowerCase())) {
                            // Locale.US has the language code "en", matching the guard above;
                            // English also resets the calendar to Gregorian.
                            LocaleManager.setLocale(Locale.US);
                            setGregorian();
                            EventBus.getDefault().post(new PlaceholderHolder());
                        }
                        sheet.dismiss();
                    }
                });
                sheet.show();
            }

            @Override
            public void onCalendarClicked() {
                ViewModelBinding bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.calendar_dialog, null, false, getDataBindingComponent());
                final BottomSheetDialog sheet = createBottomSheet(bind, true);
                bind.setListActions(new CalendarTypeListener() {
                    @Override
                    public void onJalaliSelected() {
                        // refreshToolbar only stores JALALI and updates calendarText; the toolbar
                        // is not touched.
                        refreshToolbar();
                        sheet.dismiss();
                    }

                    @Override
                    public void onGregorianSelected() {
                        setGregorian();
                        sheet.dismiss();
                    }

                });
                sheet.show();
            }
        });

    }

    /**
     * Stores JALALI in the session through the view model and updates the label; also used when
     * Persian is chosen.
     */
    private void refreshToolbar() {
        viewModel.setCalendarType(CalendarType.JALALI);
        binding.get().calendarText.setText(R.string.jalali);
    }

    /**
     * Gregorian counterpart of refreshToolbar, also used when English is chosen.
     */
    private void setGregorian() {
        viewModel.setCalendarType(CalendarType.GREGORIAN);
        binding.get().calendarText.setText(R.string.gregorian);
    }

    private void showContentLayout() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        final LocaleSettingsFragment fragment = this;

        // The toolbar listener only navigates back.
        binding.setListener(() -> fragment.showContentLayout());

    }

    @Override
    public void setToolbarTitle(String text) {
        // A null title falls back to the config_locale string.
        toolbarBinding.get().setTitle(text == null ? getString(R.string.config_locale) : text);
    }

    @Override
    public Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.locale_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

}
