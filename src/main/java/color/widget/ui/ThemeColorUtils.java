/*
 * Resolves one theme attribute to a colour, returning defValue when the theme does not set it.
 */
package color.widget.ui;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeColorUtils {

    public static int getThemeColor(Context context, int resid, int defValue) {
        int[] attr = {resid};
        TypedArray a = context.getTheme().obtainStyledAttributes(attr);
        int color = a.getColor(0, defValue);
        a.recycle();
        return color;
    }
}
