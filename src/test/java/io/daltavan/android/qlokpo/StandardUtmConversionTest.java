/*
 * Robolectric tests for the UTM screen. enter sets the zone, hemisphere, easting and northing, a
 * tap on Convert or Map runs the work, and the test reads back the decimal pair, the eight
 * degree/minute/second fields or the map intent. The inputs are close to the UTM values the
 * degree/minute/second screen produces for New York and Sydney, so the tests also check that the
 * conversion returns to the original angles. Each test launches its own screen, so ad state never
 * carries over.
 */
package io.daltavan.android.qlokpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandardUtmConversionTest extends ScreenTest {

    private standardUtmConversion screen;

    @Before
    public void start() {
        screen = launch(standardUtmConversion.class);
    }

    /**
     * The hemisphere is picked by its spinner label, "N" or "S", rather than by the signed labels
     * of the other screen.
     */
    private void enter(String zone, String hemisphere, String easting, String northing) {
        type(screen, R.id.SUC_ZoneEditText, zone);
        pick(screen, R.id.SUCHemisphereSpinner, hemisphere);
        type(screen, R.id.SUC_EastingEditText, easting);
        type(screen, R.id.SUC_NorthingEditText, northing);
    }

    /**
     * Latitude first and then longitude, each as degrees, minutes, seconds and the signed
     * hemisphere label.
     */
    private List<String> dms() {
        return List.of(text(screen, R.id.SUCLatDegreeEditText),
                text(screen, R.id.SUCLatMinutesEditText),
                text(screen, R.id.SUCLatSecondsEditText),
                text(screen, R.id.SUCLatHemisphereEditText),
                text(screen, R.id.SUCLonDegreesEditText),
                text(screen, R.id.SUCLonMinutesEditText),
                text(screen, R.id.SUCLonSecondsEditText),
                text(screen, R.id.SUCLonHemisphereEditText));
    }

    private List<String> decimals() {
        return List.of(text(screen, R.id.SUC_LatitudeEditText),
                text(screen, R.id.SUC_LongitudeEditText));
    }

    @Test
    public void convertShowsDecimalsAndDegreesMinutesSecondsInBothHemispheres() {
        // These are the degree/minute/second screen's UTM values for 40°26'46"N 73°58'0"W, and the
        // same angles come back here.
        enter("18", "N", "587629.10", "4477785.75");
        tap(screen, R.id.SUCconvertButton);
        assertEquals(List.of("40.45", "-73.97"), decimals());
        assertEquals(List.of("40", "26", "46", "N/+", "73", "58", "0", "W/-"), dms());

        // Seconds come back whole: 24.48 shows as 24 and 55.08 as 55. The decimals round to two
        // places, as on the other screen.
        enter("56", "S", "334900.57", "6252288.75");
        tap(screen, R.id.SUCconvertButton);
        assertEquals(List.of("-33.86", "151.22"), decimals());
        assertEquals(List.of("33", "51", "24", "S/-", "151", "12", "55", "E/+"), dms());
    }

    @Test
    public void pointsWithinADegreeOfTheEquatorOrGreenwichKeepTheirSeriesAndLabels() {
        // The longitude is less than one degree west, so its degree field reads "0". The W/- label
        // must come from the sign of the whole value, not from the degree part.
        enter("30", "N", "699316.23", "5710163.76");
        tap(screen, R.id.SUCconvertButton);
        assertEquals(List.of("51", "30", "27", "N/+", "0", "7", "40", "W/-"), dms());

        // Likewise, 0°13'12" south keeps S/- even though its degree part is 0.
        enter("17", "S", "778274.28", "9975660.07");
        tap(screen, R.id.SUCconvertButton);
        assertEquals(List.of("0", "13", "12", "S/-", "78", "30", "0", "W/-"), dms());
    }

    @Test
    public void mapOpensTheFullPrecisionPointWithSouthNegative() {
        enter("56", "S", "334900.57", "6252288.75");
        tap(screen, R.id.SUCMapButton);

        // The query is cut at "?q=" and then at the comma, giving latitude and then longitude.
        String[] point = nextMapQuery(screen).split("\\?q=")[1].split(",");
        // A 1e-6 tolerance checks the unrounded value, -33.8568, negative because the point is
        // south, against the 33°51'24.48" input.
        assertEquals(-33.8568, Double.parseDouble(point[0]), 1e-6);
        assertEquals(151.2153, Double.parseDouble(point[1]), 1e-6);
    }

    @Test
    public void aLoadedAdIsShownInsteadAndItsCloseRunsTheLastConversionsListener() {
        enter("18", "N", "587629.10", "4477785.75");
        // Only markLoaded makes the stub's ad ready to show on the next tap.
        screen.interstitialAd.markLoaded();
        tap(screen, R.id.SUCconvertButton);
        // Showing the ad used it up.
        assertFalse(screen.interstitialAd.a());
        // Both decimal fields are still empty, so the tap that showed the ad did not convert.
        assertEquals(List.of("", ""), decimals());

        tap(screen, R.id.SUCconvertButton);
        // Two taps so far have left the stub with exactly one recorded request.
        assertEquals(1, screen.interstitialAd.requests.size());

        enter("56", "S", "334900.57", "6252288.75");
        screen.interstitialAd.markLoaded();
        // This time the shown ad closes at once through the stub's listener call, and the Sydney
        // results still appear.
        tap(screen, R.id.SUCconvertButton);

        assertEquals(List.of("-33.86", "151.22"), decimals());
        assertEquals(List.of("33", "51", "24", "S/-", "151", "12", "55", "E/+"), dms());
        assertEquals(2, screen.interstitialAd.requests.size());
    }
}
