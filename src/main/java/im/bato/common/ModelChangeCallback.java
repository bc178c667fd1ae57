package im.bato.common;

import im.bato.common.model.BaseModel;

class ModelChangeCallback extends androidx.databinding.j.a {
	final ModelLiveData modelLiveData;

	ModelChangeCallback(final ModelLiveData modelLiveData) {
		this.modelLiveData = modelLiveData;
	}

	@Override
	public void a(final androidx.databinding.j sender, final int propertyId) {
		// Ignores which property changed; recomputes hasData from the current model each time.
		modelLiveData.owner.hasData.a(((BaseModel) modelLiveData.a()).hasData());
	}
}
