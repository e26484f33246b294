/*
 * Opens through playVideo, which packs a title and a file path into the intent; initViews reads
 * both back, titles the bar with the name and starts a VideoView on the path at once.
 */
package landarix.lagltr.efive.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;

/**
 * Plays one video file, titled with its name.
 */
public class SimplePlayer extends BaseActivity {

    public static void playVideo(Context context, String name, String path) {
        Intent intent = new Intent(context, SimplePlayer.class);
        // The keys "name" and "path" must match the getStringExtra calls in initViews, or the
        // title and the video come back null.
        intent.putExtra("name", name);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(getIntent().getStringExtra("name"));
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        VideoView videoView = findViewById(R.id.videoView);
        // MediaController supplies the on-screen play, pause and seek controls for the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }
}
