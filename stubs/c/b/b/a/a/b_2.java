// Stand-in for the ad SDK (not served here): the interstitial ad's listener.
package c.b.b.a.a;

public abstract class b_2 {

    /** Called when a shown ad closes. */
    public void a() {
    }
}
