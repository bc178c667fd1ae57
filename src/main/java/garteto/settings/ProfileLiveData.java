/*
 * Live data for the profile form that sends every stored value through postProfile. postProfile
 * registers one shared property callback on the form, so later edits to any stored form update the
 * view model's loading flag.
 */
package garteto.settings;

import androidx.databinding.Observable;
import androidx.lifecycle.MediatorLiveData;

class ProfileLiveData extends MediatorLiveData {

    final ProfileViewModel viewModel;
    Observable.OnPropertyChangedCallback propertyCallback = new ProfileLiveDataCallback(this);

    ProfileLiveData(ProfileViewModel simpleTitleViewModel) {
        viewModel = simpleTitleViewModel;
    }

    @Override
    public void setValue(Object profileFormModel) {
        // A value that is not a form throws ClassCastException here. postValue also ends up here,
        // because LiveData delivers posted values through setValue on the main thread.
        postProfile((ProfileFormModel) profileFormModel);
    }

    public void postProfile(ProfileFormModel profileFormModel) {
        super.setValue(profileFormModel);
        profileFormModel.addOnPropertyChangedCallback(propertyCallback);
    }
}
