package scenarios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.os.Process;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import garteto.binding.MessageBinding;
import garteto.binding.MusicItemBinding;
import garteto.binding.MusicPlayerBinding2;
import im.bato.R;
import im.bato.StartApp;
import im.bato.common.BaseViewModel;
import im.bato.common.MusicNotificationHelper;
import im.bato.media.MusicService;

import static org.robolectric.Shadows.shadowOf;

/** Job 88: an audio message a peer sent is downloaded, played by MusicService and paused and resumed from the player sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicPlaybackTest {

    @BeforeClass
    public static void up() throws Exception {
        Drive.server0();
    }

    @AfterClass
    public static void down() {
        Drive.stop();
    }

    @Test
    public void playsADownloadedAudioMessage() throws Exception {
        Drive.start();
        Drive.login("9122901001", "Ava Music");

        // A peer uploads song.mp3 and sends it as an audio message.
        Peer peer = Peer.login("9122901002");
        byte[] song = silentMp3(1667);
        peer.upload("song-29", song);
        JsonObject audioMessage = new JsonObject();
        audioMessage.addProperty("fileId", "song-29");
        audioMessage.addProperty("fileName", "song.mp3");
        audioMessage.addProperty("contentType", "audio/mpeg");
        audioMessage.addProperty("size", song.length);
        audioMessage.addProperty("duration", 60000);
        peer.send(Drive.userId(), "AUDIO", audioMessage);
        Drive.settle(2000);

        // The conversations tab, then the peer's chat.
        Drive.tab(0);
        Drive.tap(Drive.inTop("Anonymous"));
        Drive.settle(1500);

        // The chat's list is 0 px high until issue 23 mends its layout, so it makes no row view:
        // the row is made and bound by the chat's own adapter, as the list would.
        RecyclerView list = (RecyclerView) Drive.v("messageList");
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        MessageBinding row = Drive.field(holder, "binding");
        row.executePendingBindings();
        Drive.click(row.playButton);
        Drive.settle(2000);
        adapter.bindViewHolder(holder, 0);
        row.executePendingBindings();
        assertEquals(View.VISIBLE, row.moreButton.getVisibility());
        File downloaded = ((BaseViewModel) Drive.field(Drive.top(), "viewModel")).getAvatarFile(row.getMessage());
        assertArrayEquals(song, Files.readAllBytes(downloaded.toPath()));

        // The system's part, which Robolectric only records: MusicService is created and its
        // binder handed to the app's MediaBrowser bind; the platform's session service relays the
        // controller's transport calls to the session; the decoder reports the song's length.
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        relaySessionCalls(Drive.field(service, "mediaSession"));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        Drive.click(row.moreButton);
        MediaPlayer player = Drive.field(service, "mediaPlayer");
        assertEquals(DataSource.toDataSource(downloaded.getAbsolutePath()), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals("[Prev, Pause, Next]", musicNotificationActions(app));
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);

        // The row's button shows pause while the song plays, and play once it is paused there.
        Drive.until(() -> rowIcon(adapter, holder, row, 0) == R.drawable.exo_icon_pause);
        assertEquals(R.drawable.exo_icon_pause, rowIcon(adapter, holder, row, 0));
        Drive.screen("Music_row_playing");
        Drive.click(row.moreButton);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals(R.drawable.exo_icon_play, rowIcon(adapter, holder, row, 0));
        Drive.click(row.moreButton);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Back on the conversation list the player bar shows the song; it opens the player sheet.
        Drive.activity.onBackPressed();
        Drive.settle(1000);
        View bar = Drive.field(Drive.field(Drive.field(Drive.activity, "binding"), "musicItem"), "container");
        assertTrue(bar.isShown() && Drive.texts().contains("song.mp3"));
        Drive.click(bar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        new File("target/screens").mkdirs();
        StartApp.writeScreen(sheet.getWindow().getDecorView(), new File("target/screens/Music_sheet.png"));
        Object sheetBinding = Drive.field(sheet, "bindingHolder");
        MusicPlayerBinding2 controls = (MusicPlayerBinding2) sheetBinding.getClass().getMethod("get").invoke(sheetBinding);

        Drive.click(controls.playPauseButton);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals("[Prev, Play, Next]", musicNotificationActions(app));
        Drive.click(controls.playPauseButton);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Issue 43: the song ends with its chat open; the bar and the row are back on play at 0,
        // also after the chat is reopened, and the peer's next song shows pause on its own row only.
        sheet.dismiss();
        Drive.tap(Drive.inTop("Anonymous"));
        Drive.settle(1500);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        Drive.settle(1000);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player).getState());
        MusicItemBinding musicItem = Drive.field(Drive.field(Drive.activity, "binding"), "musicItem");
        musicItem.executePendingBindings();
        assertEquals(R.drawable.ic_play, shadowOf(musicItem.coverImage.getDrawable()).getCreatedFromResId());
        peer.upload("song-30", song);
        audioMessage.addProperty("fileId", "song-30");
        audioMessage.addProperty("fileName", "song2.mp3");
        peer.send(Drive.userId(), "AUDIO", audioMessage);
        Drive.activity.onBackPressed();
        Drive.settle(2000);
        Drive.tap(Drive.inTop("Anonymous"));
        Drive.settle(1500);
        RecyclerView reopened = (RecyclerView) Drive.v("messageList");
        RecyclerView.Adapter rowsAdapter = reopened.getAdapter();
        MessageBinding[] rows = new MessageBinding[2];
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[2];
        for (int i = 0; i < 2; i++) {
            holders[i] = rowsAdapter.createViewHolder(reopened, rowsAdapter.getItemViewType(i));
            rows[i] = Drive.field(holders[i], "binding");
            rowIcon(rowsAdapter, holders[i], rows[i], i);
        }
        int ended = "song.mp3".equals(rows[0].getMessage().fileName) ? 0 : 1;
        int next = 1 - ended;
        assertEquals(0, rows[ended].getMessage().playbackPosition);
        assertEquals(R.drawable.exo_icon_play, rowIcon(rowsAdapter, holders[ended], rows[ended], ended));
        Drive.click(rows[next].playButton);
        Drive.settle(2000);
        rowIcon(rowsAdapter, holders[next], rows[next], next);
        Drive.click(rows[next].moreButton);
        Drive.until(() -> rowIcon(rowsAdapter, holders[next], rows[next], next) == R.drawable.exo_icon_pause);
        Drive.screen("Music_next_song");
        assertEquals(R.drawable.exo_icon_pause, rowIcon(rowsAdapter, holders[next], rows[next], next));
        assertEquals(R.drawable.exo_icon_play, rowIcon(rowsAdapter, holders[ended], rows[ended], ended));

        // Issue 47: the next song, paused at 13 s and resumed, ends while its chat is closed; the
        // reopened chat shows it on play at 0.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        Drive.settle(1500);
        Drive.click(rows[next].moreButton);
        Drive.until(() -> rowIcon(rowsAdapter, holders[next], rows[next], next) == R.drawable.exo_icon_play);
        assertTrue(rows[next].getMessage().playbackPosition > 0);
        Drive.click(rows[next].moreButton);
        Drive.activity.onBackPressed();
        Drive.settle(1000);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        Drive.settle(1000);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf((MediaPlayer) Drive.field(service, "mediaPlayer")).getState());
        Drive.tap(Drive.inTop("Anonymous"));
        Drive.settle(1500);
        RecyclerView again = (RecyclerView) Drive.v("messageList");
        RecyclerView.ViewHolder holder2 = again.getAdapter().createViewHolder(again, again.getAdapter().getItemViewType(next));
        MessageBinding row2 = Drive.field(holder2, "binding");
        assertEquals(R.drawable.exo_icon_play, rowIcon(again.getAdapter(), holder2, row2, next));
        assertEquals("song2.mp3", row2.getMessage().fileName);
        assertEquals(0, row2.getMessage().playbackPosition);
        Drive.screen("Music_ended_closed");
    }

    /** The drawable resource that the play button of the row at position shows, once bound there again. */
    static int rowIcon(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, MessageBinding row, int position) {
        adapter.bindViewHolder(holder, position);
        row.executePendingBindings();
        return shadowOf(row.moreButton.getDrawable()).getCreatedFromResId();
    }

    /** The titles of the music notification's media buttons. */
    static String musicNotificationActions(Context context) {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (MusicNotificationHelper.MUSIC_CHANNEL_ID.equals(n.getChannelId())) {
                for (Notification.Action action : n.actions) titles.add(action.title.toString());
            }
        }
        return titles.toString();
    }

    /**
     * The platform's session service hands a controller's transport call (play, pause,
     * playFromMediaId, ...) to the session's callback as on&lt;Call&gt; with the caller's pid and
     * uid; Robolectric's drops it, so the session token's controller binder is pointed at this.
     */
    static void relaySessionCalls(MediaSessionCompat session) throws Exception {
        MediaSession platformSession = (MediaSession) session.getMediaSession();
        Object callback = Drive.field(platformSession, "mCbStub");
        Class<?> controller = Class.forName("android.media.session.ISessionController");
        Object relay = Proxy.newProxyInstance(controller.getClassLoader(), new Class<?>[]{controller}, (proxy, call, args) -> {
            String name = "on" + Character.toUpperCase(call.getName().charAt(0)) + call.getName().substring(1);
            for (Method target : callback.getClass().getMethods()) {
                if (target.getName().equals(name) && args != null && target.getParameterCount() == args.length + 2) {
                    Object[] relayed = new Object[args.length + 2];
                    relayed[0] = args[0];
                    relayed[1] = Process.myPid();
                    relayed[2] = Process.myUid();
                    System.arraycopy(args, 1, relayed, 3, args.length - 1);
                    return target.invoke(callback, relayed);
                }
            }
            Class<?> type = call.getReturnType();
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        });
        Field binder = MediaSession.Token.class.getDeclaredField("mBinder");
        binder.setAccessible(true);
        binder.set(platformSession.getSessionToken(), relay);
    }

    /** MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono, 144 bytes, 36 ms each) with empty side info: silence. */
    static byte[] silentMp3(int frames) {
        byte[] mp3 = new byte[frames * 144];
        for (int i = 0; i < mp3.length; i += 144) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x18;
            mp3[i + 3] = (byte) 0xC4;
        }
        return mp3;
    }
}
