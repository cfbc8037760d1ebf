/*
 * Drives MainActivity under Robolectric and checks the song list, tap-to-play, pausing and
 * resuming from the player bar, moving on when a song ends, the ad timer on destroy and the share
 * intent. start() gives every raw resource fake one-second media data before the activity is
 * built. row() lets the main looper run before fetching a row. assertPlaying requires the
 * activity's wherei, the highlighted row and notification 441's text to name the same song.
 */
package com.torvalia.songs.remalady;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private String[] titles;

    @Before
    public void start() throws Exception {
        for (Field song : R.raw.class.getFields()) {
            // MediaInfo(1000, 0) sets a 1000 ms duration and no preparation delay, so a started
            // song ends after one second of idled looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.torvalia.songs.remalady/" + song.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        titles = activity.getResources().getStringArray(R.array.songtitle);
    }

    private View row(int position) {
        // Posted layout has to run first, because a row not yet laid out has no holder and
        // findViewHolderForAdapterPosition then returns null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((RecyclerView) activity.findViewById(R.id.listview)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String playingNow() {
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(441);
        // Gives null when notification 441 is absent, which the pause test expects right after
        // pausing.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
    }

    private void assertPlaying(int position) {
        assertEquals(position, activity.wherei);
        for (int i = 0; i < titles.length; i++) {
            // Only the playing row may show its itembackground; every other row must be INVISIBLE,
            // not GONE.
            assertEquals(i == position ? View.VISIBLE : View.INVISIBLE, row(i).findViewById(R.id.itembackground).getVisibility());
        }
        assertEquals(titles[position], playingNow());
    }

    @Test
    public void startListsEverySongNumberedAndTitled() {
        // The row count follows the number of raw resources, while the loop below walks the title
        // array, so the two counts are expected to match.
        assertEquals(R.raw.class.getFields().length, ((RecyclerView) activity.findViewById(R.id.listview)).getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(String.valueOf(i + 1), ((TextView) row(i).findViewById(R.id.iditem)).getText());
            assertEquals(titles[i], ((TextView) row(i).findViewById(R.id.titleitem)).getText());
        }
    }

    @Test
    public void tappingARowHighlightsAndPlaysIt() {
        row(1).performClick();
        assertPlaying(1);
    }

    @Test
    public void playerBarPausesAndContinues() {
        row(0).performClick();
        activity.findViewById(R.id.jcplayerView).performClick();
        assertEquals(null, playingNow());
        activity.findViewById(R.id.jcplayerView).performClick();
        assertPlaying(0);
    }

    @Test
    public void endedSongGoesOnToTheNextAndFromTheLastToTheFirst() {
        row(1).performClick();
        // 1100 ms passes the 1000 ms duration, so song 1 ends and 2 starts; the second wait ends
        // song 2, taken as the last, and play wraps to 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertPlaying(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertPlaying(0);
    }

    @Test
    public void closingTheScreenStopsItsAdTimer() {
        assertEquals(true, Robolectric.buildActivity(MainActivity.class).setup().destroy().get().mAdExecutor.isShutdown());
    }

    @Test
    public void shareItemHoldsTheShareIntent() throws Exception {
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        // ShareActionProvider keeps its intent in the ActivityChooserModel that get returns for
        // the default history file name, read here through reflection.
        Method get = model.getMethod("get", Context.class, String.class), getIntent = model.getMethod("getIntent");
        get.setAccessible(true);
        getIntent.setAccessible(true);
        Intent intent = (Intent) getIntent.invoke(get.invoke(null, activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(activity.getString(R.string.share), intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
