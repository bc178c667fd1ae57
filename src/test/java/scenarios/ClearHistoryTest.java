package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static scenarios.ChannelProfileTest.tap;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 66 (its clear history): clearing a chat's history on the server empties the open chat. */
@RunWith(RobolectricTestRunner.class)
public class ClearHistoryTest {
    @BeforeClass public static void up() throws Exception {
        Drive.server0();
    }
    @AfterClass public static void down() { Drive.stop(); }

    /**
     * Reads the top fragment's adapterHolder field by reflection, calls its getValue, and returns
     * the adapter's item count, which is the number of chat rows shown.
     */
    static int rows() throws Exception {
        Object holder = Drive.field(Drive.top(), "adapterHolder");
        return ((RecyclerView.Adapter<?>) holder.getClass().getMethod("getValue").invoke(holder)).getItemCount();
    }

    /** Taps an entry of the open popup menu, as a touch on its row does. */
    static void tapMenuItem(String text) {
        // Climbs from the matched text view to the list's direct child, because getPositionForView
        // only resolves rows of the list itself.
        View row = Drive.withText(text);
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        // Fires the list's item click listener with the row, position and id, as a touch would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    @Test public void clearingTheBotChatEmptiesIt() throws Exception {
        String bot = BotProfileTest.openBotChat("9122866000", "Ann Clearer", "Coffee Bot");
        tap("Start");
        Drive.runSendJob();
        // The chat must hold at least two rows before clearing, so an empty result proves
        // something was removed.
        Drive.until(() -> rows() >= 2);
        assertTrue(rows() >= 2);

        Drive.click(Drive.field(Drive.toolbar(), "muteButton"));
        tapMenuItem("Clear history");
        // Pauses let the confirmation dialog appear, then let the server round trip finish.
        Drive.settle(300);
        tap("Yes");
        Drive.settle(1500);

        // The user id is needed to read this user's clearedConversations in the server state.
        String me = Peer.login("9122866000").userId;
        assertTrue(((Collection<?>) Peer.state("users." + me + ".clearedConversations")).contains(bot));
        assertEquals(0, rows());
    }
}
