/*
 * Builds the Room database and the preference store the same way AppModule does and checks that
 * data survives a round trip. Profiles and messages are written and read back through their DAOs.
 * Unread counts are summed over all conversations except one. Preference store values are read
 * back through fresh instances.
 */
package garteto.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garteto.data2.MessageStore;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.profile.ProfileDao;
import im.bato.common.database.AppDatabase;
import im.bato.common.database.AppDatabase2;
import im.bato.common.model.MessageType;

/** The Room database and the preference store, built as AppModule builds them. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh field for each test method, built through AppModule as the app builds it.
     */
    private final AppDatabase database = new AppModule().provideAppDatabase(app);

    /** Room refuses the main thread, as the app's own calls run on its disk executor. */
    static <T> T onDisk(Callable<T> work) throws Exception {
        // Each call runs on a new single-thread executor. get() blocks until the work is done, and
        // a failure comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Every profile built here is marked as a conversation with the given unread count, which is
     * the data getUnreadCountExcluding sums.
     */
    private static ProfileModel profile(String id, int unread) {
        ProfileModel profile = new ProfileModel();
        profile.id = id;
        profile.displayName = "name " + id;
        profile.type = ChatType.USER;
        profile.unreadMessageCount = unread;
        profile.isConversation = true;
        return profile;
    }

    @Test
    public void aProfileAndAMessageComeBackThroughTheirDaos() throws Exception {
        ProfileDao profiles = database.getCacheDao();
        onDisk(() -> {
            profiles.insert(profile("u2", 0));
            return null;
        });
        MessageStore messages = database.getDraftDao();
        Message message = new Message();
        message.senderId = "u2";
        message.receiverId = "u1";
        message.body = "hello";
        message.sentTime = 5;
        message.type = MessageType.TEXT;
        message.status = MessageState.PERSIST;

        // insert returns the new row id, and the lookup below reads the message back by that id.
        long id = onDisk(() -> messages.insert(message));

        ProfileModel read = onDisk(() -> profiles.getById("u2"));
        assertEquals("name u2", read.displayName);
        assertEquals(ChatType.USER, read.type);
        Message stored = onDisk(() -> messages.getById(id));
        assertEquals("hello", stored.body);
        assertEquals(MessageState.PERSIST, stored.status);
        // The single message, from u2 to u1, is the one row this query returns (limit 10).
        assertEquals(1, (int) onDisk(() -> messages.getMessages("u2", "u1", 10).size()));
    }

    @Test
    public void unreadCountsAddUpAcrossOtherConversations() throws Exception {
        ProfileDao profiles = database.getCacheDao();
        onDisk(() -> {
            profiles.insert(profile("u1", 7));
            profiles.insert(profile("u2", 3));
            profiles.insert(profile("u3", 4));
            return null;
        });

        // Excluding u1 leaves u2 and u3: 3 + 4 = 7.
        assertEquals(7, (int) onDisk(() -> profiles.getUnreadCountExcluding("u1")));
        // Excluding u2 leaves u1 and u3: 7 + 4 = 11.
        assertEquals(11, (int) onDisk(() -> profiles.getUnreadCountExcluding("u2")));
    }

    @Test
    public void theStoreKeepsItsValuesAcrossInstances() {
        AppDatabase2 first = new AppModule().providePreferenceStore(app);
        first.setLoginToken("token-1");
        first.clearUserData("u1");
        // The device id is read before clearPreferences below, so the checks at the end look at
        // this stored value.
        String deviceId = first.getDeviceId();

        // A second instance, so the values below must come from persisted storage, not from the
        // first object.
        AppDatabase2 second = new AppModule().providePreferenceStore(app);

        assertEquals("token-1", second.getAccessToken());
        assertEquals("u1", second.getCurrentUserId());
        assertEquals(deviceId, second.getDeviceId());
        second.clearPreferences();
        // After clearPreferences, even a newly built store has no access token.
        assertEquals(null, new AppModule().providePreferenceStore(app).getAccessToken());
        assertNotEquals(null, deviceId);
        assertTrue(deviceId.length() > 0);
    }
}
