package garteto.settings;

import androidx.databinding.Observable;
import androidx.lifecycle.n;

class ProfileLiveData extends n {

    final ProfileViewModel viewModel;
    Observable.OnPropertyChangedCallback propertyCallback = new ProfileLiveDataCallback(this);

    ProfileLiveData(ProfileViewModel simpleTitleViewModel) {
        viewModel = simpleTitleViewModel;
    }

    @Override
    public void b(Object profileFormModel) {
        postProfile((ProfileFormModel) profileFormModel);
    }

    public void postProfile(ProfileFormModel profileFormModel) {
        super.b(profileFormModel);
        profileFormModel.addOnPropertyChangedCallback(propertyCallback);
    }
}
