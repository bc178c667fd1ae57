/*
 * MediatorLiveData for the view model's model that moves a single property-change callback from
 * the old model to the new one on every set, so hasData tracks only the current model.
 */
package im.bato.common;

import im.bato.common.model.BaseModel;

// Registers the property-change callback on every model that is set.
class ModelLiveData extends androidx.lifecycle.MediatorLiveData {
    final BaseConversationViewModel owner;
    androidx.databinding.Observable.OnPropertyChangedCallback propertyCallback = new ModelChangeCallback(this);

    ModelLiveData(final BaseConversationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void setValue(final Object value) {
        observeModel((BaseModel) value);
    }

    public void observeModel(final BaseModel model) {
        // The callback is detached before the value is replaced, so a replaced model can no longer
        // change hasData.
        final Object previous = getValue();
        if (previous != null) {
            ((BaseModel) previous).removeOnPropertyChangedCallback(propertyCallback);
        }
        super.setValue(model);

        if (model != null) {
            model.addOnPropertyChangedCallback(propertyCallback);
        }
    }
}
