/*
 * Lists the installed apps returned by LargeFileQuery.getAppList in a four-column grid under a
 * banner. The query runs on a worker thread while a loading indicator shows. The result is handed
 * back through runOnUiThread, which hides the indicator and fills the adapter. Tapping an app
 * opens the system details page for the package name kept in the model's path.
 */
package landarix.lagltr.efive.activty;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;
import landarix.lagltr.efive.adapter.LargeFileAdapter;
import landarix.lagltr.efive.decoration.GridSpacingItemDecoration;
import landarix.lagltr.efive.util.LargeFileQuery;
import landarix.lagltr.efive.entity.LargeFileModel;

public class FileClearActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Filled only from the UI-thread runnable in loadFiles. onFileItemClick reads models back from
     * it by position.
     */
    private LargeFileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fileclear;
    }

    @Override
    protected void initData() {
        topbar.setTitle("软件管理");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        initList();
    }

    private void initList() {
        adapter = new LargeFileAdapter();
        // Four columns, with 10dp of horizontal and vertical spacing set through the matching span
        // count in the decoration.
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.addItemDecoration(new GridSpacingItemDecoration(4,
                        QMUIDisplayHelper.dp2px(activity,10),
                        QMUIDisplayHelper.dp2px(activity,10)));
        list.setAdapter(adapter);
        // loadFiles returns at once. The list arrives later, after the click listener below is
        // already attached.
        loadFiles();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onFileItemClick(adapter, view, position);
        });
        showBanner(bannerView,findViewById(R.id.bannerView2));
    }

    private void loadFiles() {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs on the worker thread. Only the finished list crosses to the main thread,
                // because the adapter and views may be touched only there.
                final List<LargeFileModel> files = LargeFileQuery.getAppList(activity);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The indicator shown before the thread started is hidden here, on the UI
                        // thread, together with the list update.
                        hideLoading();
                        adapter.setList(files);
                    }
                });
            }
        }.start();
    }

    private void onFileItemClick(BaseQuickAdapter adapter, View view, int position) {
        LargeFileModel model = this.adapter.getItem(position);
        // open the system details page of the app whose package name is stored as the path
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The explicit component targets the Settings app's installed-app details screen directly.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        // For a path such as "com.example.app", the data becomes "package:com.example.app", which
        // selects that app's page.
        intent.setData(Uri.parse("package:" + model.getPath()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // That settings class is absent or not exported here, so let the system pick the page.
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
