/*
 * Checks that the launcher query for the app's package returns both screens, degree/minute/second
 * first, and that each screen starts with its datum and hemisphere spinners already filled.
 */
package io.daltavan.android.qlokpo;

import static org.junit.Assert.assertEquals;

import android.content.pm.ResolveInfo;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ScreenTest {

    @Test
    public void bothScreensStartFromTheLauncherWithTheirSpinnersFilled() {
        List<String> launched = new ArrayList<>();
        // Only activities in the app's package that answer MAIN with the LAUNCHER category are
        // returned.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(LAUNCHER, 0)) {
            launched.add(info.activityInfo.name);
        }
        // List equality depends on order, so this expects exactly these two screens in this order,
        // with nothing else.
        assertEquals(List.of(degreeMinSecConversion.class.getName(),
                standardUtmConversion.class.getName()), launched);

        degreeMinSecConversion dms = launch(degreeMinSecConversion.class);
        // Each screen offers a single datum and exactly two hemisphere labels. The DMS labels
        // carry the sign that each hemisphere gives.
        assertEquals(List.of("WGS 84"), items(dms.findViewById(R.id.spinner2)));
        assertEquals(List.of("N/+", "S/-"), items(dms.findViewById(R.id.spinnerLatHemisphere)));
        assertEquals(List.of("E/+", "W/-"), items(dms.findViewById(R.id.spinnerLonHemisphere)));

        standardUtmConversion utm = launch(standardUtmConversion.class);
        assertEquals(List.of("WGS 84"), items(utm.findViewById(R.id.spinner4)));
        assertEquals(List.of("N", "S"), items(utm.findViewById(R.id.SUCHemisphereSpinner)));
    }

    /**
     * Collects each item's toString() in position order, matching the labels that pick() compares
     * against.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int position = 0; position < spinner.getCount(); position++) {
            items.add(spinner.getItemAtPosition(position).toString());
        }
        return items;
    }
}
