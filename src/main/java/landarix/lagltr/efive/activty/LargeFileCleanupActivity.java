/*
 * Finds every file of at least 10 MiB under external storage on a worker thread and lists it with
 * its formatted size in a one-column MediaAdapter list. initViews sets up the bar, the list and
 * its decoration before scanLargeFiles starts, so the result always lands in an adapter that is
 * ready. The worker builds its own list and hands it to the main thread only once the whole walk
 * is finished. The right-hand text button deletes the checked files from disk and removes them
 * from the list.
 */
package landarix.lagltr.efive.activty;

import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;
import landarix.lagltr.efive.adapter.MediaAdapter;
import landarix.lagltr.efive.decoration.GridSpacingItemDecoration;
import landarix.lagltr.efive.entity.MediaModel;
import landarix.lagltr.efive.util.FileUtil;

/**
 * Lists the files of at least 10 MB under external storage, with their sizes, for deletion.
 */
public class LargeFileCleanupActivity extends BaseActivity {
    /**
     * 10 × 1024 × 1024 is 10,485,760 bytes; collectLargeFiles compares with >=, so a file of
     * exactly this size is listed.
     */
    private static final long LARGE_FILE_BYTES = 10L * 1024 * 1024;

    private QMUITopBarLayout topbar;
    private QMUIEmptyView emptyView;
    private MediaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    protected void initViews() {
        topbar = findViewById(R.id.topbar);
        emptyView = findViewById(R.id.empty_view);
        topbar.setTitle("大文件清理");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topbar.addRightTextButton("清理", R.id.topbar_right_btn).setOnClickListener(view -> deleteSelected());
        adapter = new MediaAdapter();
        RecyclerView list = findViewById(R.id.list);
        // One span makes the grid a plain column. With spanCount 1 the decoration gives 0 on the
        // left and 10 − 10 = 0 on the right, so only the 10 dp top gap shows, from the second row
        // on.
        list.setLayoutManager(new GridLayoutManager(mActivity, 1));
        list.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));
        list.setAdapter(adapter);
        scanLargeFiles();
        showBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    private void scanLargeFiles() {
        File rootDir = Environment.getExternalStorageDirectory();
        // The recursive walk can touch many directories, so it runs off the main thread; only the
        // runOnUiThread block touches views.
        new Thread(() -> {
            List<MediaModel> files = new ArrayList<>();
            collectLargeFiles(rootDir, files);
            runOnUiThread(() -> {
                if (files.size() > 0) {
                    emptyView.hide();
                    adapter.setList(files);
                } else {
                    emptyView.show(false, "暂无大文件", null, null, null);
                }
            });
        }).start();
    }

    private void collectLargeFiles(File dir, List<MediaModel> files) {
        File[] children = dir.listFiles();
        // listFiles gives null for an unreadable directory, so that directory is skipped rather
        // than ending the scan.
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collectLargeFiles(f, files);
            } else if (f.length() >= LARGE_FILE_BYTES) {
                files.add(new MediaModel(f.getName(), f.getPath(), FileUtil.getFileSize(f), null));
            }
        }
    }

    private void deleteSelected() {
        // getSelected returns a fresh list, so removing items from the adapter inside the loop
        // does not disturb the iteration.
        if (adapter.getSelected().size() > 0) {
            for (MediaModel m : adapter.getSelected()) {
                FileUtil.deleteFile(m.getPath());
                adapter.remove(m);
            }
        } else {
            showTip(topbar, "请选择文件");
        }
    }
}
