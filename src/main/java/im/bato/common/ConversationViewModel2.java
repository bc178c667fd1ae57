package im.bato.common;

import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import im.bato.conversation.loader.ConversationLoadListener;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Inject;

import garteto.model3.Message;
import garteto.profile.ProfileService;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;

/**
 * Gives view models access to session data and media loading. The fields are filled by
 * ConversationViewModelInjector.
 */
public class ConversationViewModel2 extends ViewModel {

    @Inject
    protected ProfileService session;

    @Inject
    protected MediaLoader imageLoader;

    

    private final ObservableField<String> title = new ObservableField<>();

    public String getUserId() {
        return session.getUserId();
    }

    public String getUserIdFor(String phone) {
        return session.getUserIdFor(phone);
    }

    public void loadData(final String path, final ConversationLoadListener listener) {
        imageLoader.loadFile(path, listener);
    }

    /**
     * Same as loadData: the media screens load a file by its id under this name.
     */
    public void loadFile(final String fileId, final ConversationLoadListener listener) {
        loadData(fileId, listener);
    }

    void loadImageInto(Message message, ImageView imageView) {
        imageLoader.showMessageImage(message, imageView);
    }

    /**
     * True only when there is a current profile with a non-null, non-zero birthDate, a gender, and
     * a non-blank user id mapped from its id.
     */
    public boolean isCurrentValid() {

        ProfileModel profile = session.getCurrentProfile();
        // birthDate is checked for null before the comparison with 0, because that comparison
        // unboxes it.
        return (profile != null
                && profile.birthDate != null && profile.birthDate != 0
                && profile.gender != null
                && StringUtils.isNotBlank(getUserIdFor(profile.id))
        );
    }

    public ObservableField<String> getTitleObservable() {
        return title;
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

}
