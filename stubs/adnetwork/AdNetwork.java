package adnetwork;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network, which the app's code does not name: the video ad shows nothing and
 * reports its close at once, posted to the main thread; the feed ad adds no view.
 */
public class AdNetwork {

    public static void showVideoAd(Activity activity, Runnable onClose) {
        new Handler(Looper.getMainLooper()).post(onClose);
    }

    public static void showFeedAd(FrameLayout container) {
    }
}
