/*
 * Shows a one-column list of either photos or videos found by MediaScanner and lets the user
 * delete the selected entries. The intent extra "type" is read once into mediaType and drives
 * three things: the title, which query fills the adapter, and which delete route the top-bar clean
 * button uses. initData runs initView first, so mediaType and the adapter exist before the clean
 * button can fire. Tapping an item opens an image preview or a video player, depending on which
 * loader installed the listener.
 */
package landarix.lagltr.efive.activty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;
import landarix.lagltr.efive.adapter.MediaAdapter;
import landarix.lagltr.efive.decoration.GridSpacingItemDecoration;
import landarix.lagltr.efive.util.FileUtil;
import landarix.lagltr.efive.util.MediaScanner;
import landarix.lagltr.efive.entity.MediaModel;

public class ClearActivity extends BaseActivity {

  /**
   * These fields are package-visible because ClearActivity_ViewBinding assigns them directly
   * before initData runs.
   */
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  @BindView(R.id.list)
  RecyclerView list;
  @BindView(R.id.empty_view)
  QMUIEmptyView empty_view;
  @BindView(R.id.bannerView)
  FrameLayout bannerView;
  /**
   * Holds the scanned models and the user's selection. onCleanClick reads the selection from it
   * and removes the deleted rows from it.
   */
  private MediaAdapter adapter;
  /**
   * 0 means photos and 1 means videos. onCleanClick also has delete routes for 2 and 3, but
   * setupTitleAndLoad loads nothing for those values.
   */
  private int mediaType;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_photos;
  }

  @Override
  protected void initData() {
    topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    initView();

    Button btn = topbar.addRightTextButton("清理", R.id.topbar_right_btn);
    btn.setOnClickListener(this::onCleanClick);
    showBanner(bannerView, findViewById(R.id.bannerView2));
  }

  private void initView() {
    // A missing extra defaults to 0, so the screen falls back to photos.
    mediaType = getIntent().getIntExtra("type", 0);
    adapter = new MediaAdapter();
    // The adapter must already exist here, because the scan callback and the click listener both
    // use it. The list is attached to the RecyclerView afterwards.
    setupTitleAndLoad();
    // A span count of 1 makes the grid a single column, with a 10dp gap around each item.
    list.setLayoutManager(new GridLayoutManager(activity, 1));
    list.addItemDecoration(
        new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 10),
            QMUIDisplayHelper.dp2px(activity, 10)));
    list.setAdapter(adapter);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onCleanClick(View view) {
    // With nothing selected, the user gets a tip in the top bar instead of any deletion.
    if (adapter.getSelected().size() > 0) {
      // Each file is deleted by the route for mediaType before its model goes to adapter.remove. A
      // type outside 0 to 3 deletes nothing but still reaches adapter.remove.
      for (MediaModel model : adapter.getSelected()) {
        // delete the file the way that matches the media type
        if (mediaType == 0) {
          MediaScanner.deleteImage(activity, model.getPath());
        } else if (mediaType == 1) {
          MediaScanner.deleteVideo(activity, model.getPath());
        } else if (mediaType == 2) {
          MediaScanner.deleteAudio(activity, model.getPath());
        } else if (mediaType == 3) {
          FileUtil.deleteFile(model.getPath());
        }
        adapter.remove(model);
      }
    } else {
      showTip(topbar, "请选择文件");
    }
  }

  /**
   * Looks the model up in the field adapter by position and opens a full-screen preview of its
   * path. The file name is hidden, and tapping the image does not close it.
   */
  private void onPhotoItemClick(BaseQuickAdapter adapter1, View view, int position) {
    MediaModel model = adapter.getItem(position);
    ImagePreview.getInstance()
        .setContext(activity)
        .setImage(model.getPath())
        .setShowFileName(false)
        .setCloseOnClick(false)
        .start();
  }

  private void onVideoItemClick(BaseQuickAdapter adapter1, View view, int position) {
    MediaModel model = adapter.getItem(position);
    // Passes the item's name and path to SimplePlayer.playVideo.
    SimplePlayer.playVideo(activity, model.getName(), model.getPath());
  }

  /**
   * For any type other than 0 or 1, no title is set, nothing is loaded and no item click listener
   * is attached.
   */
  private void setupTitleAndLoad() {
    if (mediaType == 0) {
      topbar.setTitle("照片清理");
      loadPhotos();
    } else if (mediaType == 1) {
      topbar.setTitle("视频清理");
      loadVideos();
    }
  }

  private void loadPhotos() {
    MediaScanner.queryImages(activity, new MediaScanner.ScanCallback() {
          @Override
          public void onResult(ArrayList<MediaModel> result) {
            // A non-empty result hides the empty view and replaces the adapter's list. For
            // example, zero images leave the list untouched and show the "no photos" message.
            if (result.size() > 0) {
              empty_view.hide();
              adapter.setList(result);
            } else {
              empty_view.show(false, "暂无照片", null,
                  null,
                  null);
            }
          }
        });
    // The lambda parameter named adapter shadows the field; onPhotoItemClick still reads the
    // field.
    adapter.setOnItemClickListener((adapter, view, position) -> {
        onPhotoItemClick(adapter, view, position);
    });
  }

  private void loadVideos() {
    MediaScanner.queryVideos(activity, new MediaScanner.ScanCallback() {
          @Override
          public void onResult(ArrayList<MediaModel> result) {
            // Same handling as loadPhotos, but with the empty message for videos.
            if (result.size() > 0) {
              empty_view.hide();
              adapter.setList(result);
            } else {
              empty_view.show(false, "暂无视频文件", null,
                  null,
                  null);
            }
          }
        });
    adapter.setOnItemClickListener((adapter, view, position) -> {
      onVideoItemClick(adapter, view, position);
    });
  }
}
