// Stand-in for the Android support library's ContextCompat (not served by any registry).
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        // Always calls Context.getColor, which exists only from API 23; the support library falls
        // back to Resources.getColor on older devices.
        return context.getColor(id);
    }
}
