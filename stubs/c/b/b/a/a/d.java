// Stand-in for the ad SDK (not served here): an ad request, which carries nothing.
package c.b.b.a.a;

public class d {

    /** The request in the form the load call takes. */
    public final d a = this;

    /** Builds a request. */
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
