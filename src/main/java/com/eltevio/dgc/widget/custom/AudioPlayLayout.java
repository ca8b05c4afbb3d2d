package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.exceptions.Exceptions;

/** A play row for a post's audio: a click fetches the audio and plays it. */
public class AudioPlayLayout extends LinearLayout {
    private final TextView playView;
    private String id;
    private MediaPlayer player;

    public AudioPlayLayout(Context context) {
        super(context);
        playView = new TextView(context);
        addView(playView);
        setOnClickListener(v -> play());
    }

    public void setAudio(String id, long len) {
        this.id = id;
        playView.setText("▶ " + len + "\"");
    }

    private void play() {
        stop();
        if (id == null) {
            return;
        }
        final File file = new File(getContext().getCacheDir(), "audio_" + id);
        ApiFactory.getPostApi().getAudio(id)
                .map(body -> {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(body.bytes());
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                    return file.getPath();
                })
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new LbbsRequestBaseActivity.Callback<String>() {
                    @Override
                    public void onNext(String path) {
                        start(path);
                    }
                });
    }

    private void start(String path) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            mp.setOnCompletionListener(p -> stop());
            mp.start();
            player = mp;
        } catch (Exception e) {
            mp.release();
        }
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
