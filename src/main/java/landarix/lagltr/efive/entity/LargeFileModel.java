/*
 * Immutable holder for one app row. LargeFileQuery fills path with the package name and icon with
 * the loaded Drawable, which stays in memory as long as the model does.
 */
package landarix.lagltr.efive.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its name, its package name (as the path) and its icon.
 */
public class LargeFileModel {
    private final String name;
    private final String path;
    private final Drawable icon;

    public LargeFileModel(String name, String path, Drawable icon) {
        this.name = name;
        this.path = path;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Drawable getIcon() {
        return icon;
    }
}
