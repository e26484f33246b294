/*
 * Holds static settings that are read at startup; they are plain mutable fields, so a change only
 * counts if it is made before the code that reads them runs.
 */
package landarix.lagltr.efive.ad;

public class AdConfig {
    /**
     * true skips the ad start in AppInitializer and, on the home screen, the storage permission
     * request, the ad loading and the banner.
     */
    public static boolean adDisabled = false;
    /**
     * The UMeng app key that App passes to UMConfigure.preInit; set the key of your UMeng app.
     */
    public static String umengAppKey = "umeng-app-key";
}
