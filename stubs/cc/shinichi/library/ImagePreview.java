/*
 * start() builds a full-screen dialog holding the picture, loaded with Glide, and optionally its
 * file name. The setters only store values, so the context and image must be set before start().
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Stand-in for the ImagePreview class of the BigImageViewer library, which no registry serves.
 * getInstance() starts a preview, setContext sets the context, setImage the picture's path,
 * setShowFileName whether the file name is shown under it, setCloseOnClick whether a tap on the
 * picture closes it; start shows the picture full screen (the back key closes it).
 */
public class ImagePreview {
    private Context context;
    private String path;
    private boolean showName;
    private boolean closeOnTap;

    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String path) {
        this.path = path;
        return this;
    }

    public ImagePreview setShowFileName(boolean showName) {
        this.showName = showName;
        return this;
    }

    public ImagePreview setCloseOnClick(boolean closeOnTap) {
        this.closeOnTap = closeOnTap;
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).into(image);
        root.addView(image);
        if (showName) {
            TextView name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setText(new File(path).getName());
            root.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        if (closeOnTap) {
            image.setOnClickListener(view -> dialog.dismiss());
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
