/*
 * Lists files for cleanup in one of two modes, picked by the "type" extra. Type 2, the default,
 * asks MediaScanner for audio and plays a tapped item through MediaPlayer. Type 3 walks external
 * storage on a background thread for files ending in .apk and shows them once the walk ends. The
 * top bar's clean button deletes every selected row with the mode's own delete call and removes it
 * from the adapter. Any other type sets no title, starts no scan and leaves the list empty.
 */
package landarix.lagltr.efive.activty;

import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;
import landarix.lagltr.efive.adapter.MediaAdapter;
import landarix.lagltr.efive.decoration.GridSpacingItemDecoration;
import landarix.lagltr.efive.util.FileUtil;
import landarix.lagltr.efive.util.MediaScanner;
import landarix.lagltr.efive.entity.MediaModel;

public class AudioOrAppClearActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty_view)
    QMUIEmptyView empty_view;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private MediaAdapter adapter;
    /**
     * Null whenever nothing is playing, including after a failed start.
     */
    private MediaPlayer player = null;   //调用系统播放器播放音频文件
    /**
     * Records whether the last tap started playback; playItem branches on it.
     */
    private boolean playing = false;
    /**
     * Filled only by scanFiles and never cleared, so it holds the results of the single walk
     * started in initContent.
     */
    private final List<MediaModel> mediaList = new ArrayList<>();
    private String currentFileSize;
    private String currentFolderSize;
    /**
     * 2 for audio, 3 for install packages; read once in initViews and used again on delete.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 2);
        // 初始化内容
        initContent();
        // 初始化列表
        list.setLayoutManager(new GridLayoutManager(mActivity, 1));
        list.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));
        // The adapter is created in initContent, which has to run before this line.
        list.setAdapter(adapter);
        // 设置监听事件
        topbar.addRightTextButton("清理", R.id.topbar_right_btn).setOnClickListener(view -> deleteSelected(view));

        ViewGroup bannerView2=findViewById(R.id.bannerView2);
        showBanner(bannerView,bannerView2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases playback so audio does not keep running after the screen closes.
        if (player != null) {
            stopPlayer();
        }
    }

    // 加载内容
    private void initContent() {
        adapter = new MediaAdapter();
        if (type == 2) {
            // 音频清理
            topbar.setTitle("音频清理");
            scanAudioFiles();
        } else  if (type == 3) {
            // 安装包清理
            topbar.setTitle("APP包清理");
            scanApkFiles();
        }
        topbar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }

    // 删除
    private void deleteSelected(View source) {
        // Example: with two rows selected in audio mode, each path goes to
        // MediaScanner.deleteAudio and each row leaves the list; the row is removed whatever the
        // delete call did.
        if (adapter.getSelected().size() > 0) {
            for (MediaModel m : adapter.getSelected()) {
                if (type == 2) {
                    MediaScanner.deleteAudio(mActivity, m.getPath());
                }else if (type ==3 ) {
                    FileUtil.deleteFile(m.getPath());
                }
                adapter.remove(m);
            }
        } else {
            showTip(topbar, "请选择文件");
        }
    }

    // 返回按钮点击事件
    private void onBackClick(View source) {
        finish();
    }

    // 播放内容
    private void playItem(BaseQuickAdapter adapter, View view, int position) {
        MediaModel item = this.adapter.getItem(position);
        Log.d("TAG", "loadAudio: " + item.getMimeType());
        // Toggle: any tap while something plays stops it instead of switching tracks. Tapping A
        // starts A, tapping B then stops A, and tapping B again starts B.
        if (!playing) {
            String path = item.getPath();
            stopPlayer();
            if (path != null) {
                startPlayer(item.getPath());
            }
            // Derived from player, so a file that failed to prepare leaves playing false and shows
            // no toast.
            playing = player != null;
            if (playing) {
                Toast.makeText(mActivity, "音乐正在播放", Toast.LENGTH_SHORT).show();
            }
        } else {
            stopPlayer();
            playing = false;
            Toast.makeText(mActivity, "音乐已停止", Toast.LENGTH_SHORT).show();
        }
    }


    //扫描指定类型的文件
    private void scanFiles(File file, String suffix) {
        // Depth-first walk. listFiles returns null for unreadable folders, which are skipped. The
        // suffix match is case-sensitive, so ".APK" files are not listed.
        // The caller set currentFolderSize to the size of file; the subfolders below overwrite it.
        String folderSize = currentFolderSize;
        // Entries are visited in listFiles order, which is unspecified, so the list order can
        // differ between devices.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Each subfolder is sized before it is walked, so the files directly inside it are
                // tagged with that size.
                if (f.isDirectory()) {
                    // 计算文件夹大小
                    currentFolderSize = FileUtil.getFolderSize(f);
                    Log.d("TAG", "mFileSize---> " + currentFileSize);
                    scanFiles(f, suffix);
                } else {
                    // With suffix "apk" this matches names ending in ".apk", so a file named just
                    // "apk" is not listed.
                    if (f.getName().endsWith("." + suffix)) {
                        Log.d("TAG", "name:---> " + f.getName());
                        // 计算文件大小
                        currentFileSize = FileUtil.getFileSize(f);
                        // 加入列表
                        MediaModel mediaEntity = new MediaModel(
                                f.getName(),
                                f.getPath(),
                                currentFileSize,
                                folderSize);
                        // Runs on the scanning thread; the UI reads the list only after the walk
                        // finishes.
                        mediaList.add(mediaEntity);
                    }
                }
            }
        }
    }

    // 扫描apk文件
    private void scanApkFiles() {
        // Taken on the main thread; the whole tree below it is then walked once on a new thread.
        File rootDir = Environment.getExternalStorageDirectory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanFiles(rootDir, "apk");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only here, back on the main thread, does the adapter get the list or the
                        // empty view get its message.
                        if (mediaList.size() > 0) {
                            empty_view.hide();
                            adapter.setList(mediaList);
                        } else {
                            empty_view.show(false, "暂无App包可清理", null, null, null);
                        }
                    }
                });
            }
        }).start();
    }

    // 扫描音频文件
    private void scanAudioFiles() {
        MediaScanner.loadAudio(mActivity, new MediaScanner.ScanCallback() {
            @Override
            public void onResult(ArrayList<MediaModel> list) {
                if (list.size() > 0) {
                    empty_view.hide();
                    adapter.setList(list);
                } else {
                    empty_view.show(false, "暂无音频文件", null, null, null);
                }
            }
        });
        // Only audio mode sets a click listener, so tapping an APK row does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> playItem(adapter, view, position));
    }

    /////////////////// MediaPlayer ///////////////////

    private void startPlayer(String path) {
        // prepare() decodes synchronously on the calling thread. On an IOException the player is
        // released and left null.
        player = new MediaPlayer();
        try {
            player.reset();  //重置音频流
            player.setDataSource(path); //设置新的音频流
            player.prepare();  //开始解码
            player.start();  //开始播放
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }

    private void stopPlayer() {
        // Does nothing without a player, so playItem can call it before every start.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
