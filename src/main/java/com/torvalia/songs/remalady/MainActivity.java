/*
 * Builds a one-screen music player. It reads song titles from a string array and pairs each one by
 * index with a raw audio resource found by reflection on R.raw. The titles are shown in a list,
 * and a tapped row is played through a JcPlayerView playlist. The songclass list, the JcAudio list
 * and the adapter rows share the same index, and wherei holds the index that is currently
 * highlighted. Player callbacks keep that highlight and, on Android O and later, a custom
 * notification in step with playback, while banner and interstitial ads are loaded at start and an
 * interstitial is offered on each prepared track and on a repeating timer.
 */
package com.torvalia.songs.remalady;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener {
    private Field[] fields;
    private SongAdpter songadpter;
    private ArrayList<songclass> songarrray;
    private String[] songs;
    /**
     * Index of the highlighted song, set by allto0 and read by onContinueAudio to title the
     * notification.
     */
    int wherei = 0;
    /**
     * prepareAd replaces this with a fresh instance each time, so callers check isLoaded before
     * show.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private RecyclerView listview;
    private JcPlayerView jcplayerView;
    private ShareActionProvider mActionProvider;
    /**
     * Assigned only inside makoreaonoification; onPaused cancels through it the notification that
     * method posted.
     */
    private NotificationManagerCompat notificationManager;
    ArrayList<JcAudio> jcAudios;
    /**
     * Repeating interstitial timer, started in admobiniti and stopped in onDestroy.
     */
    ScheduledExecutorService mAdExecutor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bundle bundle = getIntent().getExtras();
        // Titles must be loaded before the loop below indexes songs. admobiniti needs the layout
        // already set for the banner view, and it must run before the player callbacks use
        // mInterstitialAd.
        getarray();
        admobiniti();

        jcplayerView = findViewById(R.id.jcplayerView);

        listview = findViewById(R.id.listview);
        listview.setLayoutManager(new GridLayoutManager(this, 1));

        jcAudios = new ArrayList<>();

        // Each public static field of R.raw holds a raw resource id; field i is paired with title
        // i, so the row, the JcAudio and the songclass all share index i.
        fields = R.raw.class.getFields();
        songarrray = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            try {
                songclass song = new songclass(songs[i], i, 0);
                songarrray.add(song);
                // getInt reads the static int id; the object argument is ignored for static
                // fields.
                jcAudios.add(JcAudio.createFromRaw(songs[i], fields[i].getInt(fields[i])));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        songadpter = new SongAdpter(R.layout.itemlist, songarrray);
        listview.setAdapter(songadpter);
        songadpter.setOnItemClickListener(this);
        songadpter.notifyDataSetChanged();

        jcplayerView.onStartTrackingTouch(new AppCompatSeekBar(this));
        // The listener keeps the list highlight and the notification in step with the player.
        jcplayerView.initPlaylist(jcAudios, new JcPlayerManagerListener() {
            @Override
            public void onPreparedAudio(JcStatus jcStatus) {
                // The current audio's position is taken as the list index and highlighted; allto0
                // also stores it back into wherei.
                wherei = jcplayerView.getCurrentAudio().getPosition();
                allto0(wherei);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later the app posts its own notification; below O the player's
                    // built-in one is created at the end of onCreate instead.
                    makoreaonoification(songarrray.get(wherei).getTitle());
                }
                // An interstitial is offered whenever a track is prepared, and a new one is loaded
                // right after so a later track has one ready.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                prepareAd();
            }

            @Override
            public void onCompletedAudio() {

            }

            @Override
            public void onPaused(JcStatus jcStatus) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Removes the notification with id 441 while paused; onContinueAudio posts it
                    // again with the title at wherei.
                    notificationManager.cancel(441);
                }
            }

            @Override
            public void onContinueAudio(JcStatus jcStatus) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    makoreaonoification(songarrray.get(wherei).getTitle());
                }
            }

            @Override
            public void onPlaying(JcStatus jcStatus) {

            }

            @Override
            public void onTimeChanged(JcStatus jcStatus) {

            }

            @Override
            public void onStopped(JcStatus jcStatus) {

            }

            @Override
            public void onJcpError(Throwable throwable) {

            }

        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            jcplayerView.createNotification();
        }
    }


    /**
     * Creating the channel on each call is harmless, because re-creating a channel with the same
     * id only updates its name and description.
     */
    public void makoreaonoification(String s) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "music";
            String description = "notificationsoud";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("music", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // Tapping the notification opens MainActivity with a main/launcher intent, as the launcher
        // would.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "music")
                        .setSmallIcon(R.drawable.ic_music_note_black_24dp)
                        .setContentTitle("playing now")
                        .setContentText(s)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("Playing"))
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_MAX);
        notificationManager = NotificationManagerCompat.from(this);
        // Posting with the fixed id 441 replaces any earlier notification, so tracks do not stack
        // new ones.
        notificationManager.notify(441, mBuilder.build());
    }

    public void getarray() {
        Resources res = getResources();
        songs = res.getStringArray(R.array.songtitle);

    }


    /**
     * Loads the banner, prepares the first interstitial, then schedules a check every 3000 seconds
     * (50 minutes), with the first run after the same delay.
     */
    public void admobiniti() {
        MobileAds.initialize(this,
                getResources().getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        prepareAd();
        mAdExecutor = Executors.newSingleThreadScheduledExecutor();
        mAdExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Showing an ad touches views, so the timer thread hands the work to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        prepareAd();
                    }
                });
            }
        }, 3000, 3000, TimeUnit.SECONDS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow stops the repeating task so it no longer posts ad work to a destroyed
        // activity.
        mAdExecutor.shutdownNow();
    }

    public void prepareAd() {
        String adUnitId = getResources().getString(R.string.interstitial_full_screen);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // The provider exists only after the menu is inflated; it starts with the default share
        // text from resources.
        mActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        mActionProvider.setShareIntent(createShareIntent());
        return true;
    }

    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share));
        return shareIntent;
    }

    private void resetShareActionProvider(String input) {
        // Before onCreateOptionsMenu has run, the provider is null and nothing happens.
        if (mActionProvider != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, input);
            mActionProvider.setShareIntent(shareIntent);
        }
    }

    private void intiAdpter() {
        songadpter.openLoadAnimation(2);
        songadpter.isFirstOnly(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Highlights the row first, then plays the JcAudio at the same index, since both lists
        // were filled in the same loop.
        allto0(position);
        jcplayerView.playAudio(jcAudios.get(position));
    }

    public void allto0(int t) {
        // A value one past the end wraps to the first song: with 5 songs, t = 5 becomes 0.
        if (t == songarrray.size()) {
            t = 0;
        }
        // Clears every flag so that only row t keeps the value 1, which SongAdpter shows as the
        // highlight.
        for (int i = 0; i < songarrray.size(); i++) {
            songarrray.get(i).setBackground(0);
        }
        wherei = t;
        songarrray.get(t).setBackground(1);
        songadpter.notifyDataSetChanged();
    }
}
