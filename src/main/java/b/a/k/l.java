package b.a.k;

/** The support library's AppCompatActivity under the short name both screens extend. */
public class l extends android.support.v7.app.AppCompatActivity {}
