/*
 * Immutable record of one file: its name, its full path and a size already formatted for display;
 * folderSize is kept as given and may be null.
 */
package landarix.lagltr.efive.entity;

import android.webkit.MimeTypeMap;

public class MediaModel {
    private final String name;
    private final String path;
    private final String size;
    private final String folderSize;

    public MediaModel(String name, String path, String size, String folderSize) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.folderSize = folderSize;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    /**
     * The MIME type that the file name's extension stands for, or null.
     */
    public String getMimeType() {
        // With no dot, lastIndexOf gives −1, so the whole lowercased name is looked up; "Clip.MP4"
        // becomes "mp4".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
