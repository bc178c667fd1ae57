package im.bato.common.activity;

import im.bato.common.BaseViewModel;

import javax.inject.Inject;

/**
 * Adds no state of its own. Its members come from BaseViewModel and are filled in by
 * ContentPresenterFactory.
 */
public class ContentPresenter extends BaseViewModel {
    @Inject
    public ContentPresenter() {
    }
}
