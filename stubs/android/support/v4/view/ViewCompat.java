package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the Android support library's ViewCompat (com.android.support:support-v4, which
 * Maven Central doesn't serve). The served hellocharts 1.5.8 links against it; this holds only
 * the member hellocharts calls, handing it to AndroidX.
 */
public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
