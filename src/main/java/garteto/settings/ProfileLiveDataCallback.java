/*
 * On any property change, sets the view model's loading flag to hasData of the form the live data
 * holds now. The form is read from getValue, not from the sender.
 */
package garteto.settings;

import androidx.databinding.Observable;

class ProfileLiveDataCallback extends Observable.OnPropertyChangedCallback {

    final ProfileLiveData liveData;

    ProfileLiveDataCallback(ProfileLiveData profileLiveData) {
        liveData = profileLiveData;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        liveData.viewModel.loading.set(((ProfileFormModel) liveData.getValue()).hasData());
    }
}
