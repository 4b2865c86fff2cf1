// Stand-in for the ad SDK (not served here): an interstitial ad. There is no ad network, so no ad
// ever loads by itself; only a test's own call to markLoaded() makes one ready to show.
package c.b.b.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class i {

    /** Loads and shows the ad. */
    public final Ad a = new Ad();

    /** Every request passed to a.a(request), oldest first. */
    public final List<d> requests = new ArrayList<>();

    private boolean loaded;
    private b_2 listener;

    /**
     * The context is ignored, unlike the SDK's interstitial ad, which keeps it to load and show
     * ads.
     */
    public i(Context context) {
    }

    /** Sets the ad unit id, which goes nowhere without an ad network. */
    public void a(String adUnitId) {
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean a() {
        return loaded;
    }

    /** Sets the listener that hears of the ad's close. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** For tests only: what an ad network's answer would do. */
    public void markLoaded() {
        loaded = true;
    }

    public class Ad {

        /** Requests an ad; with no network none arrives. */
        public void a(d request) {
            requests.add(request);
        }

        /** Shows a loaded ad, which uses it up; it closes at once. */
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                // The listener is called before c() returns, unlike a real interstitial, whose
                // close arrives later when the user dismisses the ad.
                listener.a();
            }
        }
    }
}
