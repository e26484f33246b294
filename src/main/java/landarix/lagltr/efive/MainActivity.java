/*
 * Home screen that shows storage and memory figures, a three-column grid of six tiles, and clear
 * and settings buttons. A tap never acts at once: it records the tile position in pendingTab or
 * the view id in pendingAction, then calls showAd. The choice is carried out the next time
 * onResumeAction runs, and both markers then go back to -1. Tiles open cleanup screens once the
 * storage permission is granted. Clear buttons play a timed animation followed by dialogs, and the
 * Handler's queued dialogs are dropped in onDestroy.
 */
package landarix.lagltr.efive;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.Arrays;

import landarix.lagltr.efive.activty.AudioOrAppClearActivity;
import landarix.lagltr.efive.activty.ClearActivity;
import landarix.lagltr.efive.activty.FileClearActivity;
import landarix.lagltr.efive.activty.LargeFileCleanupActivity;
import landarix.lagltr.efive.activty.SettingActivity;
import landarix.lagltr.efive.ad.AdConfig;
import landarix.lagltr.efive.ad.AdManager;
import landarix.lagltr.efive.ad.BaseActivity;
import landarix.lagltr.efive.ad.PermissionManager;
import landarix.lagltr.efive.adapter.IconAdapter;
import landarix.lagltr.efive.decoration.GridSpacingItemDecoration;
import landarix.lagltr.efive.util.PermissionUtil;
import landarix.lagltr.efive.util.StorageInfo;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.total2)
    TextView total2;
    @BindView(R.id.user2)
    TextView user2;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.clearing_icon)
    ImageView clearing_icon;

    private Intent pendingIntent;
    private IconAdapter iconAdapter;
    /**
     * Grid order matters because each icon's position is the case number in the onGranted switch.
     * Positions 0 and 1 open ClearActivity with type 0 and 1, 2 and 5 open AudioOrAppClearActivity
     * with type 2 and 3, 3 opens LargeFileCleanupActivity and 4 opens FileClearActivity.
     */
    private Integer[] tabIcons = {R.mipmap.ic_pic, R.mipmap.ic_vid, R.mipmap.ic_aud, R.mipmap.ic_big, R.mipmap.ic_soft, R.mipmap.ic_ins};

    /**
     * -1 means no tile is waiting; set by the item click listener and cleared at the end of the
     * posted onResumeAction task.
     */
    private int pendingTab = -1;
    /**
     * Holds the id of the clicked button, or -1; checked only when no tile is pending.
     */
    private int pendingAction = -1;
    /**
     * The first clear plays the 3-second animation and offers more optimizing; every later clear
     * in this activity's life goes straight to the 2-second healthy message.
     */
    private boolean firstClear = true;
    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so both
     * runnables show their dialogs there; onDestroy empties its queue.
     */
    private Handler handler = new Handler();
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the spinner before the dialog; choosing the confirm action shows it again and
            // chains into healthyRunnable after 2 seconds, so the follow-up result reads healthy.
            clearing_icon.setVisibility(View.GONE);
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("提示信息：")
                    .setMessage("手机垃圾已清理，需要继续优化吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            clearing_icon.setVisibility(View.VISIBLE);
                            handler.postDelayed(healthyRunnable,2000);
                        }
                    })
                    .show();

        }
    };

    private Runnable healthyRunnable = new Runnable() {
        @Override
        public void run() {
            clearing_icon.setVisibility(View.GONE);
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("提示信息：")
                    .setMessage("手机很健康，无需再清理")
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .show();


        }
    };

    /**
     * Does nothing when ads are disabled, which also skips the storage permission request and both
     * banners; otherwise it asks for storage access, initializes and loads the ad manager, then
     * fills the two banner containers.
     */
    private void initAdsAndPermission() {
        if (AdConfig.adDisabled == true) {
            return;
        }
        // 检测拥有存储权限
        PermissionManager.get().requestPermissionIfNecessary(this);

        AdManager adManager = AdManager.getInstance();
        adManager.init(this);
        adManager.load(false);
        ViewGroup bannerView2 = findViewById(R.id.bannerView2);
        showBanner(bannerView, bannerView2);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initAdsAndPermission();
        tabList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        tabList.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 18), QMUIDisplayHelper.dp2px(mActivity, 13)));
        iconAdapter = new IconAdapter(Arrays.asList(tabIcons));
        tabList.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingTab = position;
                showAd();
            }
        });

        Glide.with(mActivity).load(R.mipmap.clearing_icon).into(clearing_icon);

        // These figures are read once here and are not refreshed on resume.
        total.setText(StorageInfo.getStorageTotal(mActivity, 0));
        user.setText(StorageInfo.getStorageUsed(mActivity, 0));
        total2.setText(StorageInfo.getMemoryTotal(mActivity));
        user2.setText(StorageInfo.getMemoryUsed(mActivity));
    }

    @Override
    protected void onDestroy() {
        // Removes the pending clear and healthy runnables so no dialog is built against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResumeAction() {
        super.onResumeAction();
        // Queued as a later main-thread message, so the check runs after the current resume call
        // returns.
        tabList.post(new Runnable() {
            @Override
            public void run() {
                // 检测权限
                if (pendingTab != -1) {
                    // Every tile needs MANAGE_EXTERNAL_STORAGE. The target screen opens only from
                    // onGranted.
                    // onGranted may come after the prompt, when pendingTab is reset already.
                    final int tab = pendingTab;
                    PermissionUtil.request(mActivity, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Positions outside 0 to 5 match no case, so nothing opens.
                            switch (tab) {
                                case 0:
                                    pendingIntent = new Intent(mActivity, ClearActivity.class);
                                    pendingIntent.putExtra("type", 0);
                                    startActivity(pendingIntent);
                                    break;
                                case 1:
                                    pendingIntent = new Intent(mActivity, ClearActivity.class);
                                    pendingIntent.putExtra("type", 1);
                                    startActivity(pendingIntent);
                                    break;

                                case 2:
                                    pendingIntent = new Intent(mActivity, AudioOrAppClearActivity.class);
                                    pendingIntent.putExtra("type", 2);
                                    startActivity(pendingIntent);
                                    break;

                                case 3:
                                    startActivity(new Intent(mActivity, LargeFileCleanupActivity.class));
                                    break;
                                case 4:
                                    startActivity(new Intent(mActivity, FileClearActivity.class));

                                    break;

                                case 5:

                                    pendingIntent = new Intent(mActivity, AudioOrAppClearActivity.class);
                                    pendingIntent.putExtra("type", 3);
                                    startActivity(pendingIntent);
                                    break;
                            }
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");


                } else if (pendingAction != -1) {
                    // Reached only when no tile is pending; ids other than the four clear buttons
                    // and the settings button match no case and do nothing.
                    switch (pendingAction) {
                        case R.id.clear:
                        case R.id.clear1:
                        case R.id.clear2:
                        case R.id.clear3:
                            // Example: the first tap on any clear button shows the spinner for 3 s
                            // and then clearRunnable's question; a second tap shows it for 2 s and
                            // then the healthy message.
                            if (firstClear == true) {
                                clearing_icon.setVisibility(View.VISIBLE);
                                handler.postDelayed(clearRunnable, 3000);
                            } else {
                                clearing_icon.setVisibility(View.VISIBLE);
                                handler.postDelayed(healthyRunnable, 2000);
                            }
                            // Cleared after either branch, so only the first clear of this
                            // activity instance reaches clearRunnable.
                            firstClear = false;

                            break;
                        case R.id.mine:
                            startActivity(new Intent(mActivity, SettingActivity.class));
                            break;
                    }

                }
                // Both markers reset on every pass, so a resume with nothing recorded does nothing
                // and a handled choice is not replayed on the next resume.
                pendingTab = -1;
                pendingAction = -1;
            }
        });
    }


    /**
     * All five ids land here; the id is stored and handled after the ad flow, in the second branch
     * of onResumeAction.
     */
    @OnClick({R.id.clear, R.id.mine, R.id.clear1, R.id.clear2, R.id.clear3})
    public void onClick(View view) {
        pendingAction = view.getId();
        showAd();
    }

}
