/*
 * Screen that turns latitude and longitude typed as degrees, minutes and seconds into signed
 * decimal degrees and UTM zone, easting, northing and hemisphere, and can open a map at the point.
 * onCreate fills the three spinners and wires two buttons. Convert runs convertDmsToDecimal, which
 * calls convertToUtm. Map computes the decimal values inline, calls convertToUtm and then starts a
 * view intent. Results go into public static fields and on-screen edit texts. When
 * interstitialAd.a() returns true, either button calls interstitialAd.a.c() instead. The b_2
 * callback registered in convertToUtm then repeats the map path.
 */
package io.daltavan.android.qlokpo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import b.a.k.l;

import c.a.a.a.a_2;
import c.b.b.a.a.b_2;
import c.b.b.a.a.d;
import c.b.b.a.a.i;

import java.text.DecimalFormat;

/**
 * All three spinners report to this class, but no handler keeps the selection. Each handler reads
 * getSelectedItem() from the spinners at the moment it runs.
 */
public class degreeMinSecConversion extends l implements AdapterView.OnItemSelectedListener {
    public Button mapButton;
    public Button convertButton;
    /**
     * Static, so the latest decimal result lives on the class rather than the screen instance.
     * Each convert click overwrites it.
     */
    public static double latitudeDecimal;
    public static double longitudeDecimal;
    /**
     * Created in onCreate and checked at the start of both click handlers before any conversion
     * happens.
     */
    public i interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_degree_min_sec_conversion);

        Spinner spinner = findViewById(R.id.spinner2);

        // interstitial ad
        this.interstitialAd = new i(this);
        this.interstitialAd.a("ca-app-pub-0000000000000000/0000000000");

        // request ad
        d adRequest = new d.a_2()
                .a();
        // This request is made once at creation. The b_2 callback in convertToUtm builds a new d
        // and passes it the same way after opening the map.
        this.interstitialAd.a.a(adRequest.a);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(degreeMinSecConversion.this,R.array.dm_array, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        Spinner latHemi = findViewById(R.id.spinnerLatHemisphere);
        ArrayAdapter<CharSequence> adapterLatHemi = ArrayAdapter.createFromResource(degreeMinSecConversion.this,R.array.latitudeHemisphere,android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapterLatHemi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        latHemi.setAdapter(adapterLatHemi);
        latHemi.setOnItemSelectedListener(this);

        Spinner lonHemi = findViewById(R.id.spinnerLonHemisphere);
        ArrayAdapter<CharSequence> adapterLonHemi = ArrayAdapter.createFromResource(degreeMinSecConversion.this,R.array.longitudeHemisphere,android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapterLonHemi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        lonHemi.setAdapter(adapterLonHemi);
        lonHemi.setOnItemSelectedListener(this);

        convertButton = findViewById(R.id.DMSConvertButton);
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this returns true, the click only calls interstitialAd.a.c(). The keyboard
                // stays up and nothing is converted.
                if (interstitialAd.a()) {
                    interstitialAd.a.c();
                } else {
                    // Uses the clicked button's window token, so the keyboard opened for the edit
                    // texts is hidden before the results are written.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    double latDegrees = a_2.a(findViewById(R.id.DMSLatitudeDegreesEditText));
                    double latMinutes = a_2.a(findViewById(R.id.DMSLatitudeMinutesEditText));
                    double latSeconds = a_2.a(findViewById(R.id.DMSLatitudeSecondsEditText));
                    String latHemi = ((Spinner) findViewById(R.id.spinnerLatHemisphere)).getSelectedItem().toString();
                    double longDegrees = a_2.a(findViewById(R.id.DMSLongitudeDegreesEditText));
                    double longMinutes = a_2.a(findViewById(R.id.DMSLongitudeMinutesEditText));
                    double longSeconds = a_2.a(findViewById(R.id.DMSLongitudeSecondsEditText));
                    String lonHemi = ((Spinner) findViewById(R.id.spinnerLonHemisphere)).getSelectedItem().toString();
                    // The raw parts and the spinner text go in unchanged. Sign and arithmetic are
                    // handled entirely inside convertDmsToDecimal.
                    convertDmsToDecimal(latDegrees, latMinutes, latSeconds, latHemi, longDegrees, longMinutes, longSeconds, lonHemi);
                }

            }
        });

        mapButton = findViewById(R.id.DMSMapButton);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd.a()) {
                    interstitialAd.a.c();
                } else {
                    double latDegrees = a_2.a(findViewById(R.id.DMSLatitudeDegreesEditText));
                    double latMinutes = a_2.a(findViewById(R.id.DMSLatitudeMinutesEditText));
                    double latSeconds = a_2.a(findViewById(R.id.DMSLatitudeSecondsEditText));
                    String latHemi = ((Spinner) findViewById(R.id.spinnerLatHemisphere)).getSelectedItem().toString();
                    double longDegrees = a_2.a(findViewById(R.id.DMSLongitudeDegreesEditText));
                    double longMinutes = a_2.a(findViewById(R.id.DMSLongitudeMinutesEditText));
                    double longSeconds = a_2.a(findViewById(R.id.DMSLongitudeSecondsEditText));
                    String lonHemi = ((Spinner) findViewById(R.id.spinnerLonHemisphere)).getSelectedItem().toString();

                    // Same degree formula as convertDmsToDecimal. Its result is not stored in the
                    // static fields and is shown unrounded.
                    double latitude = latDegrees + latMinutes / 60 + latSeconds / 3600;
                    if (latHemi.equals("S/-")){
                        latitude *= -1;
                    }

                    double longitude = longDegrees + longMinutes / 60 + longSeconds / 3600;
                    if (lonHemi.equals("W/-")){
                        longitude *=-1;
                    }

                    EditText latitudeEditText = findViewById(R.id.DMSLatitudeEditText);
                    // String.valueOf writes every digit, so this path shows 40.44611111111111
                    // where the convert path shows 40.45.
                    latitudeEditText.setText(String.valueOf(latitude));

                    EditText longitudeEditText = findViewById(R.id.DMSLongitudeEditText);
                    longitudeEditText.setText(String.valueOf(longitude));

                    convertToUtm(latitude,longitude);

                    // With 40.446111 and -79.982222 the query becomes "40.446111,-79.982222" after
                    // ?q=. Uri.parse and ACTION_VIEW hand it to whatever app handles the link.
                    String coordinates = latitude + "," + longitude;
                    String uri = "https://maps.google.com/?q=" + coordinates;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Adds minutes/60 and seconds/3600 to the degrees, then negates when the hemisphere text is
     * exactly "S/-" or "W/-". Any other spinner text leaves the value positive. For example,
     * 40°26'46" with "N" gives 40 + 0.433333 + 0.012778 = 40.446111. Longitude 79°58'56" with
     * "W/-" gives -79.982222. The results are stored statically, written rounded, and passed on to
     * convertToUtm.
     */
    public void convertDmsToDecimal(double latDegrees, double latMinutes, double latSeconds, String latHemi, double lonDegrees, double lonMinutes, double lonSeconds, String lonHemi) {

        latitudeDecimal = latDegrees + latMinutes / 60 + latSeconds / 3600;
        if (latHemi.equals("S/-")) {
            latitudeDecimal *= -1;
        }

        longitudeDecimal = lonDegrees + lonMinutes / 60 + lonSeconds / 3600;
        if (lonHemi.equals("W/-")) {
            longitudeDecimal *= -1;
        }

        // The pattern always prints two decimals, rounding half-even, and has no minimum integer
        // digit. So -79.982222 shows as "-79.98", and 0.5 shows as ".50".
        DecimalFormat df = new DecimalFormat("##.00");

        EditText latitudeEditText = findViewById(R.id.DMSLatitudeEditText);
        latitudeEditText.setText(df.format(latitudeDecimal));

        EditText longitudeEditText = findViewById(R.id.DMSLongitudeEditText);
        longitudeEditText.setText(df.format(longitudeDecimal));

        convertToUtm(latitudeDecimal, longitudeDecimal);
    }

    /**
     * UTM results are static like the decimal ones and are rewritten by every convertToUtm call.
     * latitudeBand, by contrast, is an instance field.
     */
    public static double easting;
    public static double northing;
    public static int zone;
    public char latitudeBand;
    public static char hemisphere;

    /**
     * Projects a decimal latitude and longitude to UTM using a closed-form series. It writes zone,
     * easting, northing and hemisphere both to static fields and to four edit texts, then
     * registers a b_2 callback on interstitialAd. Callers must pass degrees that are already
     * signed by hemisphere.
     */
    private void convertToUtm(double latitude, double longitude) {
        double latRad;
        double longRad;
        double longOrigin;
        // 0.9996 is the UTM scale factor on the central meridian. It multiplies both the easting
        // and the northing terms.
        double k0 = 0.9996;

        // Each zone is 6° wide, counted from 180°W. For longitude -79.982222: -13.330 + 31 =
        // 17.670, which floors to zone 17.
        zone = (int) Math.floor(longitude / 6 + 31);

        if (latitude < -72) {
            latitudeBand = 'C';
        }
        else if (latitude < -64) {
            latitudeBand = 'D';
        }
        else if (latitude < -56) {
            latitudeBand = 'E';
        }
        else if (latitude < -48) {
            latitudeBand = 'F';
        }
        else if (latitude < -40) {
            latitudeBand = 'G';
        }
        else if (latitude < -32) {
            latitudeBand = 'H';
        }
        else if (latitude < -24) {
            latitudeBand = 'J';
        }
        else if (latitude < -16) {
            latitudeBand = 'K';
        }
        else if (latitude < -8) {
            latitudeBand = 'L';
        }
        else if (latitude < 0) {
            latitudeBand = 'M';
        }
        else if (latitude < 8) {
            latitudeBand = 'N';
        }
        else if (latitude < 16) {
            latitudeBand = 'P';
        }
        else if (latitude < 24) {
            latitudeBand = 'Q';
        }
        else if (latitude < 32) {
            latitudeBand = 'R';
        }
        else if (latitude < 40) {
            latitudeBand = 'S';
        }
        else if (latitude < 48) {
            latitudeBand = 'T';
        }
        else if (latitude < 56) {
            latitudeBand = 'U';
        }
        else if (latitude < 64) {
            latitudeBand = 'V';
        }
        else if (latitude < 72) {
            latitudeBand = 'W';
        }
        else {
            latitudeBand = 'X';
        }

        latRad = latitude * Math.PI / 180.0; // convert latitude to radians

        longRad = longitude * Math.PI / 180.0; //convert longitude to radians

        // The zone's central meridian. For zone 17: 16*6 - 180 + 3 = -81.
        longOrigin = (zone - 1) * 6 - 180 + 3;  //compute the central meridian

        double cosLatSquare = Math.pow(Math.cos(latRad), 2.0);

        // sine of the offset from the central meridian, scaled by cos(latitude)
        double b = Math.sin(longRad - longOrigin * Math.PI / 180.0) * Math.cos(latRad);
        // This is atanh(b), the transverse Mercator measure of distance east or west of the
        // central meridian. It is 0 on the meridian itself, which puts easting at exactly 500000.
        double halfLog = Math.log((b + 1.0) / (1.0 - b)) * 0.5;

        double ePrimeSquare = Math.pow(0.0820944379, 2.0);
        // The base easting term is divided by sqrt(1 + e'² cos²φ). The next line gives the
        // second-order correction that grows with halfLog squared.
        double eastingTerm = halfLog * k0 * 6399593.62 / Math.pow(cosLatSquare * ePrimeSquare + 1.0, 0.5);
        double eastingCorrection = Math.pow(halfLog, 2.0) * (ePrimeSquare / 2.0);

        // Adds 500000, the UTM false easting, so points west of the central meridian still get
        // positive eastings.
        easting = (cosLatSquare * eastingCorrection / 3.0 + 1.0) * eastingTerm + 500000;
        easting *= 100;
        easting *=0.01;

        // The first term is the angle between the latitude and atan(tan φ / cos Δλ). It is zero on
        // the central meridian, so there the northing comes only from the meridian arc below.
        double northingTerm = (Math.atan(Math.tan(latRad) / Math.cos(longRad - longOrigin * Math.PI / 180.0)) - latRad) * k0 * 6399593.625
                / Math.sqrt(cosLatSquare * 0.006739496742 + 1.0);
        double northingFactor = Math.pow(halfLog, 2.0) * 0.003369748371;
        double northingCorrection = (cosLatSquare * northingFactor + 1.0) * northingTerm;

        // meridian arc terms
        double twoLatRad = latitude * 2.0 * Math.PI / 180.0;
        // sin 2φ and cos²φ feed the j2, j4 and j6 series terms. Together these approximate the
        // meridian arc length from the equator.
        double sinTwoLat = Math.sin(twoLatRad);
        double j2 = sinTwoLat / 2.0 + latRad;
        double j4 = (cosLatSquare * sinTwoLat + j2 * 3.0) * 4.258201531e-05 / 4.0 + (latRad - j2 * 0.005054622556);
        double j6 = (cosLatSquare * sinTwoLat + j2 * 3.0) * 5.0 / 4.0;

        northing = (j4 - (cosLatSquare * (cosLatSquare * sinTwoLat) + j6) * 1.674057895e-07 / 3.0) * 6397033.7875500005
                + northingCorrection;

        // Bands C to M are exactly the latitudes below 0. For those, the 10,000,000 m false
        // northing keeps southern northings positive. For example, latitude -33.9 lands in band H
        // and gets the offset.
        if (latitudeBand <= 'M') {
            northing = northing + 10000000;
        }
        northing *= 100;
        northing *= 0.01;

        // Zero counts as north here, matching the band test above, where 0 is band N.
        if (latitude >= 0) {
            hemisphere = 'N';
        }
        else {
            hemisphere = 'S';
        }

        DecimalFormat df = new DecimalFormat("##.00");

        EditText zoneEditText = findViewById(R.id.DMS_UTM_ZoneEditText);
        zoneEditText.setText(String.valueOf(zone));

        EditText eastingEditText = findViewById(R.id.DMS_UTM_EastingEditText);
        eastingEditText.setText(df.format(easting));

        EditText northingEditText = findViewById(R.id.DMS_UTM_NorthingEditText);
        northingEditText.setText(df.format(northing));

        EditText hemiEditText = findViewById(R.id.DMS_UTM_HemisphereEditText);
        hemiEditText.setText(String.valueOf(hemisphere));

        // A new b_2 is passed on every conversion, including the one this callback itself triggers
        // through convertToUtm. Its a() re-reads the form rather than reusing this call's
        // arguments. It then follows the same steps as the map button, and ends by rebuilding and
        // passing a d request as onCreate does.
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                double latDegrees = a_2.a(findViewById(R.id.DMSLatitudeDegreesEditText));
                double latMinutes = a_2.a(findViewById(R.id.DMSLatitudeMinutesEditText));
                double latSeconds = a_2.a(findViewById(R.id.DMSLatitudeSecondsEditText));
                String latHemi = ((Spinner) findViewById(R.id.spinnerLatHemisphere)).getSelectedItem().toString();
                double longDegrees = a_2.a(findViewById(R.id.DMSLongitudeDegreesEditText));
                double longMinutes = a_2.a(findViewById(R.id.DMSLongitudeMinutesEditText));
                double longSeconds = a_2.a(findViewById(R.id.DMSLongitudeSecondsEditText));
                String lonHemi = ((Spinner) findViewById(R.id.spinnerLonHemisphere)).getSelectedItem().toString();

                double latitude = latDegrees + latMinutes / 60 + latSeconds / 3600;
                if (latHemi.equals("S/-")){
                    latitude *= -1;
                }

                double longitude = longDegrees + longMinutes / 60 + longSeconds / 3600;
                if (lonHemi.equals("W/-")){
                    longitude *=-1;
                }

                EditText latitudeEditText = findViewById(R.id.DMSLatitudeEditText);
                latitudeEditText.setText(String.valueOf(latitude));

                EditText longitudeEditText = findViewById(R.id.DMSLongitudeEditText);
                longitudeEditText.setText(String.valueOf(longitude));

                convertToUtm(latitude,longitude);
                String coordinates = latitude + "," + longitude;
                String uri = "https://maps.google.com/?q=" + coordinates;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);

                d adRequest = new d.a_2()
                        .a();
                // This runs after startActivity, so the map intent is issued first.
                interstitialAd.a.a(adRequest.a);
            }

        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The result is discarded, and selecting an item changes no state. The handlers read the
        // spinners directly when clicked.
        parent.getItemAtPosition(position).toString();
    }

    /**
     * There is nothing to reset, since no selection is cached.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
