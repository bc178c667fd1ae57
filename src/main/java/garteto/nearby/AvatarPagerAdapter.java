/*
 * Pages through a profile's avatars, one page for each notification in the list given at
 * construction. Each page is inflated fresh, and its image view is filled through
 * MediaLoader.loadFile for that avatar id; when the file arrives, the image is set on the main
 * thread through AppExecutors. The page's view is itself the page key, so destroyItem removes it
 * and isViewFromObject compares by identity.
 */
package garteto.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import im.bato.AppExecutors;
import im.bato.BatoApplication;
import im.bato.R;
import im.bato.common.model.notification.profile.ProfileAvatarAddNotification;
import im.bato.conversation.loader.ConversationLoadListener;
import im.bato.conversation.loader.MediaLoader;

import java.io.File;
import java.util.List;

import garteto.format.ImageLoader;

public class AvatarPagerAdapter extends PagerAdapter {

    /**
     * May be null, which shows zero pages; the list is kept as given, not copied.
     */
    private List<ProfileAvatarAddNotification> avatars;
    private MediaLoader avatarLoader;
    private AppExecutors appExecutors;

    private LayoutInflater inflater;

    AvatarPagerAdapter(Context context, List<ProfileAvatarAddNotification> avatars, MediaLoader avatarLoader, AppExecutors appExecutors) {
        this.avatars = avatars;
        this.avatarLoader = avatarLoader;
        this.appExecutors = appExecutors;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return avatars == null ? 0 : avatars.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.nearby_profile_avatar_pager_item, container, false);
        final AppCompatImageView avatarView = view.findViewById(R.id.profile_avatar);

        // The thread of onFileLoaded is not fixed here, so the image update is posted to the main
        // thread, where Android views must be changed.
        avatarLoader.loadFile(avatars.get(position).getAvatarId(), new ConversationLoadListener() {
            @Override
            public void onLoadProgress(int percent) {

            }

            @Override
            public void onLoadComplete() {
                // Only onFileLoaded sets an image; this callback only logs an error.
                BatoApplication.LOGGER.error("failed to get data from avatar id in profile avatar view pager");
            }

            @Override
            public void onFileLoaded(final File file) {
                appExecutors.getMainThread().execute(() -> loadAvatar(avatarView, file));
            }
        });

        // PagerAdapter expects instantiateItem to add its page to the container; the returned view
        // is the key later handed to destroyItem.
        container.addView(view);
        return view;
    }

    private static void loadAvatar(AppCompatImageView avatarView, File file) {
        ImageLoader.loadImage(avatarView, file, R.drawable.rounded_rectangle_chat_up);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
