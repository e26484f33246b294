package g.d.a.p;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Stand-in for a display helper the app was built with, which no registry serves: a(context, dp)
 * gives the pixels of dp, through QMUIDisplayHelper.
 */
public class e_2 {
    public static int a(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
