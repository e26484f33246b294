/*
 * Home screen fragment that shows external storage figures, a two-column grid of cleanup entries
 * and a button that plays a clearing animation before showing prompts. An icon tap stores its
 * position in selectedIndex and requests the all-files storage permission. A full grant calls
 * onPermissionGranted, and onLazyLoad maps the stored position to the activity it starts. The
 * clear button shows clearing_icon and posts one of two dialog runnables on uiHandler: the first
 * tap leads to a longer prompt chain, and each later tap leads to the short one. Pending posts are
 * removed when the view is destroyed.
 */
package landarix.lagltr.efive.fragment;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.activty.AudioOrAppClearActivity;
import landarix.lagltr.efive.activty.ClearActivity;
import landarix.lagltr.efive.activty.FileClearActivity;
import landarix.lagltr.efive.activty.LargeFileCleanupActivity;
import landarix.lagltr.efive.ad.AdFragment;
import landarix.lagltr.efive.adapter.IconAdapter;
import landarix.lagltr.efive.decoration.GridSpacingItemDecoration;

public class HomeFrament extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_shiyong)
    TextView tv_shiyong;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_remain)
    TextView tv_remain;
    @BindView(R.id.startClear)
    QMUIAlphaImageButton startClear;
    @BindView(R.id.clearing_icon)
    ImageView clearing_icon;

    /**
     * True until the first clear tap. It decides whether a tap leads to the two-step prompt chain
     * or straight to the healthy message.
     */
    private boolean firstCleanPending = true;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment. All delayed prompts go through it so that onDestroyView can cancel them in one
     * call.
     */
    private Handler uiHandler = new Handler();
    /**
     * Runs 3 s after the first clear tap. It hides the animation and asks whether to continue.
     * Confirming shows the animation again and chains healthyPromptRunnable 2 s later; cancelling
     * only closes the dialog.
     */
    private Runnable cleanPromptRunnable = new Runnable() {
        @Override
        public void run() {
            clearing_icon.setVisibility(View.GONE);
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
            builder.setTitle("提示信息：")
                    .setMessage("手机垃圾已清理，需要继续优化吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        clearing_icon.setVisibility(View.VISIBLE);
                        uiHandler.postDelayed(healthyPromptRunnable, 2000);
                    })
                    .show();
        }
    };
    /**
     * End of every prompt path. It is reached 2 s after a later clear tap or 2 s after confirming
     * the first dialog, hides the animation and offers a single dismiss action.
     */
    private Runnable healthyPromptRunnable = new Runnable() {
        @Override
        public void run() {
            clearing_icon.setVisibility(View.GONE);
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
            builder.setTitle("提示信息：")
                    .setMessage("手机很健康，无需再清理")
                    .addAction("确定", (dialog, index) -> dialog.dismiss())
                    .show();
        }
    };

    private IconAdapter iconAdapter;
    private int selectedIndex;

    /**
     * Each icon's position in this list is the index onLazyLoad switches on. Reordering or
     * inserting icons changes which activity a tile opens; the six entries match cases 0 to 5.
     */
    private List<Integer> getIconResIds() {
        List<Integer> icons = new ArrayList<>();
        icons.add(R.mipmap.photo_icon);
        icons.add(R.mipmap.video_icon);
        icons.add(R.mipmap.audio_icon);
        icons.add(R.mipmap.app_icon);
        icons.add(R.mipmap.ruanjian_icon);
        icons.add(R.mipmap.big_icon);
        return icons;
    }

    @Override
    public void onDestroyView() {
        // Removing every pending post keeps a queued prompt from touching clearing_icon or
        // building a dialog after the view is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        loadStorageInfo();
        initRecyclerView();
        // The image is loaded into clearing_icon once here; the click handlers and runnables only
        // switch its visibility.
        Glide.with(getContext()).load(R.mipmap.clearing_icon).into(clearing_icon);
    }

    private void requestStoragePermission() {
        XXPermissions.with(getContext())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Only a full grant goes on. A partial grant shows a short toast and leaves
                // selectedIndex as it was set by the tap.
                if (all) {
                    onPermissionGranted();
                } else {
                    Toast.makeText(getContext(), "权限未开启，不能访问", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 返回外部存储剩余空间（字节），并刷新界面上的总量、已用、剩余
    private long refreshStorageInfo() {
        long blockSize, availableSize;
        // When external storage is not mounted, the three text views keep their previous text and
        // the method returns 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            // getBlockCount returns an int, but blockSize is a long, so the product is computed in
            // long.
            long totalSize = stat.getBlockCount() * blockSize;
            Log.d("TAG", "totalSize: "+totalSize);

            long blockCount = stat.getBlockCount();


            long availableBlockCount = stat.getAvailableBlocks();
            availableSize = blockSize * availableBlockCount;
            Log.d("TAG", "availableSize: "+availableSize);

            long usedSize = totalSize - availableSize;
            // Bytes are divided by 1024 three times and formatted with two decimals in the default
            // locale. For example, 4096-byte blocks with 1,000,000 total and 250,000 available
            // show 3.81 total, 2.86 used and 0.95 remaining.
            tv_total.setText(String.format("%.2f", totalSize / 1024.0 / 1024.0 / 1024.0));
            tv_shiyong.setText(String.format("%.2f", usedSize / 1024.0 / 1024.0 / 1024.0));
            tv_remain.setText(String.format("%.2f", availableSize / 1024.0 / 1024.0 / 1024.0));

            // With the numbers above, this comes to 75.0.
            float usedPercent = (float) ((double) usedSize / totalSize) * 100;
            Log.d("TAG", "usedPercent: " + usedPercent);


            long totalBlocks = stat.getBlockCount() * blockSize / 1024;
            long availableBlocks = stat.getAvailableBlocks() * blockSize / 1024;
            Log.d("TAG", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:" + totalBlocks + "KB");
            Log.d("TAG", "可用的block数目：:" + availableBlockCount + ",剩余空间:" + availableBlocks + "KB");
        } else {
            availableSize = 0L;
        }
        return availableSize;
    }

    private void loadStorageInfo() {
        // The returned free-space value is ignored; the call runs for its effect on the text
        // views.
        refreshStorageInfo();
    }

    private void initRecyclerView() {
        iconAdapter = new IconAdapter(getIconResIds());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 1), QMUIDisplayHelper.dp2px(getContext(), 1)));
        list.setAdapter(iconAdapter);
        // A tap opens nothing directly; it first goes through the permission request.
        iconAdapter.setOnItemClickListener((adapter, v, pos) -> onIconItemClick(adapter, v, pos));
    }

    private void onIconItemClick(BaseQuickAdapter adapter, View view, int position) {
        // It stays 0 until the first tap, so onLazyLoad opens ClearActivity with type 0 if it runs
        // before any icon was chosen.
        selectedIndex = position;
        requestStoragePermission();
    }

    @Override
    protected void onLazyLoad() {
        Intent intent;
        // Cases 0 to 3 pass their own index as the type extra to one of two activities. Cases 4
        // and 5 start activities without extras, and any other index starts nothing.
        int iconType = -1;
        switch (selectedIndex) {
            case 0:
                iconType = 0;
                intent = new Intent(getContext(), ClearActivity.class);
                intent.putExtra("type", iconType);
                break;
            case 1:
                iconType = 1;
                intent = new Intent(getContext(), ClearActivity.class);
                intent.putExtra("type", iconType);
                break;
            case 2:
                iconType = 2;
                intent = new Intent(getContext(), AudioOrAppClearActivity.class);
                intent.putExtra("type", iconType);
                break;
            case 3:
                iconType = 3;
                intent = new Intent(getContext(), AudioOrAppClearActivity.class);
                intent.putExtra("type", iconType);
                break;
            case 4:
                intent = new Intent(getContext(), FileClearActivity.class);
                break;
            case 5:
                intent = new Intent(getContext(), LargeFileCleanupActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Bound to startClear. onClick does the same and is not bound, so one tap queues one prompt.
     */
    @OnClick(R.id.startClear)
    public void onClickView(View v) {
        if (v.getId() == R.id.startClear) {
            // 动画展示后弹框
            if (firstCleanPending) {
                clearing_icon.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(cleanPromptRunnable, 3000);
            } else {
                clearing_icon.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(healthyPromptRunnable, 2000);
            }
            // Cleared whichever branch ran, so each later tap takes the 2 s path.
            firstCleanPending = false;
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.startClear) {
            // 动画展示后弹框
            if (firstCleanPending) {
                clearing_icon.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(cleanPromptRunnable, 3000);
            } else {
                clearing_icon.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(healthyPromptRunnable, 2000);
            }
            // Shares firstCleanPending with onClickView, so whichever of the two runs first uses
            // up the longer prompt chain.
            firstCleanPending = false;
        }
    }
}
