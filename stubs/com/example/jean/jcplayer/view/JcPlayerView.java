// Stand-in for JcPlayer: the player bar, playing through MediaPlayer.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.List;

public class JcPlayerView extends FrameLayout implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private boolean notification;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click anywhere on the bar toggles pause and play here, while the library's bar takes
        // these from its own buttons.
        setOnClickListener(this);
    }

    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
    }

    public void playAudio(JcAudio audio) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        currentAudio = audio;
        mediaPlayer = MediaPlayer.create(getContext(), audio.getRawId());
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.start();
        // Only onPreparedAudio, onPaused, onContinueAudio and onCompletedAudio ever fire here; the
        // library also reports onPlaying and onTimeChanged.
        listener.onPreparedAudio(new JcStatus());
        if (notification) {
            NotificationManagerCompat.from(getContext()).notify(1, new NotificationCompat.Builder(getContext(), "jcplayer")
                    .setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(audio.getTitle()).build());
        }
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    public void createNotification() {
        notification = true;
    }

    // No seek bar here.
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View view) {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener.onPaused(new JcStatus());
        } else {
            mediaPlayer.start();
            listener.onContinueAudio(new JcStatus());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onCompletedAudio();
        playAudio(playlist.get((currentAudio.getPosition() + 1) % playlist.size()));
    }
}
