/*
 * Robolectric tests that drive the degree/minute/second screen the way a user would. enter fills
 * the six number fields and both hemisphere spinners, a tap on Convert or Map runs the work, and
 * the test then reads back the decimal and UTM fields, the started map intent and the stub
 * interstitial's state. Each test starts from a newly launched screen, so field text, spinner
 * choices and ad state never carry over between tests. The New York and Sydney points give UTM
 * values that closely match the ones the UTM screen's tests feed back in.
 */
package io.daltavan.android.qlokpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DegreeMinSecConversionTest extends ScreenTest {

    private degreeMinSecConversion screen;

    @Before
    public void start() {
        // A fresh launch per test keeps a loaded ad or earlier input from one test out of the
        // next.
        screen = launch(degreeMinSecConversion.class);
    }

    /**
     * Fields are filled in screen order. A hemisphere label that matches no spinner item leaves
     * the spinner's current choice in place.
     */
    private void enter(String latDeg, String latMin, String latSec, String latHemi,
                       String lonDeg, String lonMin, String lonSec, String lonHemi) {
        type(screen, R.id.DMSLatitudeDegreesEditText, latDeg);
        type(screen, R.id.DMSLatitudeMinutesEditText, latMin);
        type(screen, R.id.DMSLatitudeSecondsEditText, latSec);
        pick(screen, R.id.spinnerLatHemisphere, latHemi);
        type(screen, R.id.DMSLongitudeDegreesEditText, lonDeg);
        type(screen, R.id.DMSLongitudeMinutesEditText, lonMin);
        type(screen, R.id.DMSLongitudeSecondsEditText, lonSec);
        pick(screen, R.id.spinnerLonHemisphere, lonHemi);
    }

    /**
     * The seconds are left open so one test can pass "" and another "0". Their UTM results agree,
     * which shows that an empty field is read as 0.
     */
    private void enterNewYork(String lonSeconds) {
        enter("40", "26", "46", "N/+", "73", "58", lonSeconds, "W/-");
    }

    /**
     * 33 + 51/60 + 24.48/3600 = 33.8568, and south makes it negative; 151 + 12/60 + 55.08/3600 =
     * 151.2153, and east keeps it positive.
     */
    private void enterSydney() {
        enter("33", "51", "24.48", "S/-", "151", "12", "55.08", "E/+");
    }

    /** The full-precision decimals, the UTM fields and the map intent. */
    private void assertNewYorkMapped() {
        // 40 + 26/60 + 46/3600 = 40.446111..., and 73 + 58/60 = 73.966666..., which west turns
        // negative. Map writes these unrounded, unlike Convert.
        assertEquals("40.44611111111111", text(screen, R.id.DMSLatitudeEditText));
        assertEquals("-73.96666666666667", text(screen, R.id.DMSLongitudeEditText));
        assertUtm("18", "587629.10", "4477785.75", "N");
        // The map intent's data carries the same unrounded pair after "?q=", latitude first.
        assertEquals("https://maps.google.com/?q=40.44611111111111,-73.96666666666667",
                nextMapQuery(screen));
    }

    private void assertUtm(String zone, String easting, String northing, String hemisphere) {
        assertEquals(zone, text(screen, R.id.DMS_UTM_ZoneEditText));
        assertEquals(easting, text(screen, R.id.DMS_UTM_EastingEditText));
        assertEquals(northing, text(screen, R.id.DMS_UTM_NorthingEditText));
        assertEquals(hemisphere, text(screen, R.id.DMS_UTM_HemisphereEditText));
    }

    @Test
    public void convertShowsRoundedDecimalsAndUtmInBothHemispheresWithAnEmptyFieldAsZero() {
        // The seconds field is empty here, yet the UTM result matches the mapped "0" case.
        enterNewYork("");
        tap(screen, R.id.DMSConvertButton);
        // Convert rounds to two places: 40.44611 gives 40.45 and -73.96667 gives -73.97.
        assertEquals("40.45", text(screen, R.id.DMSLatitudeEditText));
        assertEquals("-73.97", text(screen, R.id.DMSLongitudeEditText));
        assertUtm("18", "587629.10", "4477785.75", "N");

        enterSydney();
        tap(screen, R.id.DMSConvertButton);
        // -33.8568 rounds to -33.86 and 151.2153 to 151.22; the S hemisphere fills the UTM
        // hemisphere field.
        assertEquals("-33.86", text(screen, R.id.DMSLatitudeEditText));
        assertEquals("151.22", text(screen, R.id.DMSLongitudeEditText));
        assertUtm("56", "334900.57", "6252288.77", "S");
    }

    @Test
    public void convertOnAnUntouchedScreenTakesEveryFieldAsZero() {
        tap(screen, R.id.DMSConvertButton);

        // A zero latitude shows as ".00", without a leading zero digit. Longitude 0 falls in zone
        // (0 + 180) / 6 + 1 = 31.
        assertEquals(".00", text(screen, R.id.DMSLatitudeEditText));
        assertEquals("31", text(screen, R.id.DMS_UTM_ZoneEditText));
    }

    @Test
    public void mapWritesFullPrecisionDecimalsAndUtmAndOpensThePoint() {
        enterNewYork("0");
        tap(screen, R.id.DMSMapButton);
        assertNewYorkMapped();
    }

    @Test
    public void aLoadedAdIsShownInsteadAndItsCloseRunsTheLastConversionsListener() {
        enterSydney();
        // Only this call makes the stub's ad ready. Without it, no ad ever shows and the button
        // works directly.
        screen.interstitialAd.markLoaded();
        tap(screen, R.id.DMSConvertButton);
        // The tap showed the ad and used it up, so the stub reports nothing loaded.
        assertFalse(screen.interstitialAd.a());
        // The latitude field is still empty and no activity has started, so this tap did not run
        // the conversion.
        assertEquals("", text(screen, R.id.DMSLatitudeEditText));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A second tap with no ad ready leaves the stub with exactly one recorded request.
        tap(screen, R.id.DMSConvertButton);
        assertEquals(1, screen.interstitialAd.requests.size());

        enterNewYork("0");
        screen.interstitialAd.markLoaded();
        tap(screen, R.id.DMSMapButton);
        // Although the loaded ad was shown on this tap, the stub closes it at once and calls its
        // listener, and the New York values and map intent still appear.
        assertNewYorkMapped();
        assertEquals(2, screen.interstitialAd.requests.size());
    }
}
