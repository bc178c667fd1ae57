/*
 * Copies the current model's hasData into the owning view model's flag whenever any property of
 * that model changes.
 */
package im.bato.common;

import im.bato.common.model.BaseModel;

class ModelChangeCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
	final ModelLiveData modelLiveData;

	ModelChangeCallback(final ModelLiveData modelLiveData) {
		this.modelLiveData = modelLiveData;
	}

	@Override
	public void onPropertyChanged(final androidx.databinding.Observable sender, final int propertyId) {
		modelLiveData.owner.hasData.set(((BaseModel) modelLiveData.getValue()).hasData());
	}
}
