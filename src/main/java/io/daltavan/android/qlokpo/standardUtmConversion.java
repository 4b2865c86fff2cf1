package io.daltavan.android.qlokpo;

import android.app.Activity;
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

import c.b.b.a.a.b_2;
import c.b.b.a.a.d;
import c.b.b.a.a.i;

import java.text.DecimalFormat;

/**
 * Activity that turns a UTM zone, easting and northing into latitude and longitude. It shows them
 * as decimal degrees and as degrees, minutes and seconds, and the map button opens the point in
 * Google Maps.
 */
public class standardUtmConversion extends l implements AdapterView.OnItemSelectedListener {

    public i interstitialAd;

    public Button convertButton;
    public Button mapButton;

    public int latDegrees;
    public int lonDegrees;
    public int latMinutes;
    public int lonMinutes;
    public int latSeconds;
    public int lonSeconds;

    public static String latHemisphere;
    public static String lonHemisphere;

    public static double latitude;
    public static double longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_utm_conversion);

        final Spinner dmSpinner = findViewById(R.id.spinner4);

        this.interstitialAd = new i(this);
        this.interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        d adRequest = new d.a_2().a();
        this.interstitialAd.a.a(adRequest.a);



        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> dmAdapter = ArrayAdapter.createFromResource(this,
                R.array.dm_array, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        dmAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        dmSpinner.setAdapter(dmAdapter);

        dmSpinner.setOnItemSelectedListener(this);


        final Spinner utmSpinner = findViewById(R.id.SUCHemisphereSpinner);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> utmAdapter = ArrayAdapter.createFromResource(this,
                R.array.UTMHemisphere, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        utmAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        utmSpinner.setAdapter(utmAdapter);

        utmSpinner.setOnItemSelectedListener(this);

        convertButton = findViewById(R.id.SUCconvertButton);


        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When interstitialAd.a() is true, this click only calls interstitialAd.a.c() and
                // converts nothing. The same conversion is done by the listener that displayDms
                // registers, when that listener's a() is called.
                if (interstitialAd.a()) {
                    interstitialAd.a.c();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    EditText zoneEditText = findViewById(R.id.SUC_ZoneEditText);
                    // An empty or non-numeric zone, easting or northing makes parseInt or
                    // parseDouble throw NumberFormatException, which nothing here catches.
                    int zoneNumber = Integer.parseInt(zoneEditText.getText().toString());
                    Spinner SUCHemisphereSpinner = findViewById(R.id.SUCHemisphereSpinner);
                    String UTMHemisphere = SUCHemisphereSpinner.getSelectedItem().toString();
                    EditText eastingEditText = findViewById(R.id.SUC_EastingEditText);
                    double easting = Double.parseDouble(eastingEditText.getText().toString());
                    EditText northingEditText = findViewById(R.id.SUC_NorthingEditText);
                    double northing = Double.parseDouble(northingEditText.getText().toString());
                    convertUtmToLatLon(zoneNumber, easting, northing, UTMHemisphere);
                }
            }
        });


        mapButton = findViewById(R.id.SUCMapButton);

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText zoneEditText = findViewById(R.id.SUC_ZoneEditText);
                int zoneNumber = Integer.parseInt(zoneEditText.getText().toString());
                Spinner SUCHemisphereSpinner = findViewById(R.id.SUCHemisphereSpinner);
                String UTMHemisphere = SUCHemisphereSpinner.getSelectedItem().toString();
                EditText eastingEditText = findViewById(R.id.SUC_EastingEditText);
                double easting = Double.parseDouble(eastingEditText.getText().toString());
                EditText northingEditText = findViewById(R.id.SUC_NorthingEditText);
                double northing = Double.parseDouble(northingEditText.getText().toString());

                //The UTM northing is measured from the equator, and measured southward in the southern hemisphere in order to avoid dealing with negative numbers
                if (UTMHemisphere.equals("S")) {
                    // For example, a southern northing of 6000000 becomes 4000000, the distance
                    // from the equator. Any hemisphere selection other than exactly "S" is treated
                    // as northern.
                    northing = 10000000 - northing;
                }

                //k0 is the scale along the central meridian
                double k0 = 0.9996;
                double a = 6378137; //equatorial radius in meters
                double e = 0.081819191; //eccentricity
                double e1sq = 0.006739497; //square of second eccentricity
                // This 3 is kept only when zoneNumber is 0 or negative. Any positive zone replaces
                // it below.
                double LonOriginDeg = 3;


                // With e = 0.081819191, sqrt(1 - e*e) is about 0.9966472, so e1 is about 0.0033528
                // / 1.9966472, roughly 0.0016792.
                double e1 = (1 - Math.pow((1 - e * e), (1 / 2.0))) / (1 + Math.pow((1 - e * e), (1 / 2.0)));

                //  mu is the meridional arc converted to radians
                double M = northing / k0;
                // The denominator is about 0.9983243 * 6378137, roughly 6367449 m, so mu is the
                // true northing expressed as an angle in radians.
                double mu = M / (a * (1 - e * e / 4 - 3 * e * e * e * e / 64 - 5 * e * e * e * e * e * e / 256));

                //  phi1Rad is the "footprint latitude" or the latitude at the central meridian
                double phi1Rad = mu + (3 * e1 / 2 - 27 * e1 * e1 * e1 / 32) * Math.sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * e1 * e1 * e1 * e1 / 32) * Math.sin(4 * mu) + (151 * e1 * e1 * e1 / 96) * Math.sin(6 * mu) + (1097 * e1 * e1 * e1 * e1 / 512) * Math.sin(8 * mu);

                //  N is the radius of curvature of the Earth perpendicular to the meridian plane
                //  N = a / sqrt(1 - e^2 * sin^2(phi))
                double N1 = a / Math.pow((1 - Math.pow((e * Math.sin(phi1Rad)), 2)), 1 / 2.0);

                //  T1 = tan^2(phi)
                double T1 = Math.pow(Math.tan(phi1Rad), 2);

                //  C1 = e'^2 * cos^2(phi)
                double C1 = e1sq * (Math.pow(Math.cos(phi1Rad), 2));

                //  R1 = a * (1 - e^2) / (1 - e^2 * sin^2(phi)) ^ (3/2)
                double R1 = a * (1 - e * e) / Math.pow((1 - Math.pow((e * Math.sin(phi1Rad)), 2)), (3 / 2.0));

                //  D is the x distance from the central meridian divided by (N * k0)
                double D = (500000 - easting) / (N1 * k0);

                // On the central meridian (easting 500000) D is 0 and Lat equals phi1Rad. The
                // series only corrects for distance east or west of that meridian.
                double Lat = phi1Rad - (N1 * Math.tan(phi1Rad) / R1) *
                        (D * D / 2 -
                                (5 + 3 * T1 + 10 * C1 - 4 * C1 * C1 - 9 * e1sq) * D * D * D * D / 24 +
                                (61 + 90 * T1 + 298 * C1 + 45 * T1 * T1 - 252 * e1sq - 3 * C1 * C1) * D * D * D * D * D * D / 720);

                //since Lat is currently in radians, this converts it back to degrees
                Lat *= (180 / Math.PI);

                // Latitudes in the southern hemisphere are negative
                if (UTMHemisphere.equals("S")) {
                    Lat = -Lat;
                }

                //  Lon is the longitude in degrees
                double Lon = 0.0;
                if (zoneNumber > 0) {
                    // Each zone is 6 degrees wide, and this gives its central meridian. Zone 1
                    // gives -177, zone 33 gives 15 and zone 60 gives 177.
                    LonOriginDeg = (zoneNumber * 6 - 183);
                }

                Lon = (D - (1 + 2 * T1 + C1) * Math.pow(D, 3) / 6 + (5 - 2 * C1 + 28 * T1 - 3 * Math.pow(C1, 2) + 8 * e1sq + 24 * Math.pow(T1, 2)) * Math.pow(D, 5) / 120) / Math.cos(phi1Rad);


                // D is taken as 500000 minus easting, so points east of the central meridian have
                // negative D. Subtracting here makes their longitude larger than the origin.
                Lon = LonOriginDeg - (Lon * (180 / Math.PI));

                // Lat and Lon go in as full-precision doubles in decimal degrees, with a minus
                // sign for south or west.
                String location = "https://maps.google.com/?q=" + Lat + "," + Lon;

                Intent daltavan = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
                startActivity(daltavan);
            }
        });
    }

    /**
     * Splits signed decimal degrees into whole degrees, minutes and seconds plus a hemisphere
     * label, and writes them to the fields. The value is rounded to whole seconds before
     * splitting, so seconds never reach 60. For example, -33.8568 gives -121884 seconds, which is
     * 33 degrees, 51 minutes, 24 seconds with "S/-".
     */
    public void displayDms(double Lat, double Lon) {

        // We multiply the latitude by 3600 in order to get the latitude in seconds, for easier extraction of its actual value
        latSeconds = (int) Math.round(3600 * Lat);

        // The degrees are a simple matter of dividing the seconds by 3600
        latDegrees = latSeconds / 3600;

        // Use the absolute value of the remaining seconds in order to perform the subsequent calculations
        latSeconds = Math.abs(latSeconds % 3600);

        // Likewise for the minutes; they are calculated by getting the remainder of the seconds when divided by 3600 and dividing it by 60
        latMinutes = latSeconds / 60;

        // The remaining seconds are the remainder of those seconds when divided by 60
        latSeconds = latSeconds % 60;

        // The same procedure is done for the longitude
        lonSeconds = (int) Math.round(3600 * Lon);

        lonDegrees = lonSeconds / 3600;

        // Use the absolute value of the remaining seconds in order to perform the subsequent calculations
        lonSeconds = Math.abs(lonSeconds % 3600);

        lonMinutes = lonSeconds / 60;

        lonSeconds = lonSeconds % 60;

        // If the values are positive, the hemisphere is North or East; if negative, the hemisphere is South or West
        latHemisphere = (Lat >= 0) ? "N/+" : "S/-";
        lonHemisphere = (Lon >= 0) ? "E/+" : "W/-";

        //If any of the values to be printed are negative, toggle their sign so that only the hemisphere indicator indicates the sign of the value
        if (latDegrees < 0) {
            latDegrees *= -1;
        }

        if (lonDegrees < 0) {
            lonDegrees *= -1;
        }

        // Show the values in their fields
        EditText SUCLatEditText = findViewById(R.id.SUCLatDegreeEditText);
        SUCLatEditText.setText(String.valueOf(latDegrees));

        EditText SUCLatMinEditText = findViewById(R.id.SUCLatMinutesEditText);
        SUCLatMinEditText.setText(String.valueOf(latMinutes));

        EditText SUCLatSecondsEditText = findViewById(R.id.SUCLatSecondsEditText);
        SUCLatSecondsEditText.setText(String.valueOf(latSeconds));

        EditText SUCLatHemisphereEditText = findViewById(R.id.SUCLatHemisphereEditText);
        SUCLatHemisphereEditText.setText(latHemisphere);

        EditText SUCLonEditText = findViewById(R.id.SUCLonDegreesEditText);
        SUCLonEditText.setText(String.valueOf(lonDegrees));

        EditText SUCLonMinEditText = findViewById(R.id.SUCLonMinutesEditText);
        SUCLonMinEditText.setText(String.valueOf(lonMinutes));

        EditText SUCLonSecondsEditText = findViewById(R.id.SUCLonSecondsEditText);
        SUCLonSecondsEditText.setText(String.valueOf(lonSeconds));

        EditText SUCLonHemisphereEditText = findViewById(R.id.SUCLonHemisphereEditText);
        SUCLonHemisphereEditText.setText(lonHemisphere);

        // A new listener is set on every conversion. Its a() reads the fields again and repeats
        // the conversion, which calls displayDms and registers a fresh listener. It then builds a
        // new request and passes it to interstitialAd.a.a.
        this.interstitialAd.a(new b_2() {
            @Override
            public void a() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                EditText zoneEditText = findViewById(R.id.SUC_ZoneEditText);
                int zoneNumber = Integer.parseInt(zoneEditText.getText().toString());
                Spinner SUCHemisphereSpinner = findViewById(R.id.SUCHemisphereSpinner);
                String UTMHemisphere = SUCHemisphereSpinner.getSelectedItem().toString();
                EditText eastingEditText = findViewById(R.id.SUC_EastingEditText);
                double easting = Double.parseDouble(eastingEditText.getText().toString());
                EditText northingEditText = findViewById(R.id.SUC_NorthingEditText);
                double northing = Double.parseDouble(northingEditText.getText().toString());
                convertUtmToLatLon(zoneNumber, easting, northing, UTMHemisphere);
                d adRequest = new d.a_2().a();
                interstitialAd.a.a(adRequest.a);
            }
        });
    }


    /**
     * Same transverse Mercator inverse series as the map button. Here the result goes to the
     * decimal fields, the static latitude and longitude, and displayDms.
     */
    public void convertUtmToLatLon(int zoneNumber, double easting, double northing, String UTMHemisphere) {

        //The UTM northing is measured from the equator, and measured southward in the southern hemisphere in order to avoid dealing with negative numbers
        if (UTMHemisphere.equals("S")) {
            // For example, a southern northing of 6000000 becomes 4000000, the distance from the
            // equator. Any hemisphere selection other than exactly "S" is treated as northern.
            northing = 10000000 - northing;
        }

        //k0 is the scale along the central meridian
        double k0 = 0.9996;
        double a = 6378137; //equatorial radius in meters
        double e = 0.081819191; //eccentricity
        double e1sq = 0.006739497; //square of second eccentricity
        // This 3 is kept only when zoneNumber is 0 or negative. Any positive zone replaces it
        // below.
        double LonOriginDeg = 3;


        // With e = 0.081819191, this works out to roughly 0.0016792.
        double e1 = (1 - Math.pow((1 - e * e), (1 / 2.0))) / (1 + Math.pow((1 - e * e), (1 / 2.0)));

        //  mu is the meridional arc converted to radians
        double M = northing / k0;
        // The denominator is roughly 6367449 m, so mu is the true northing as an angle in radians.
        double mu = M / (a * (1 - e * e / 4 - 3 * e * e * e * e / 64 - 5 * e * e * e * e * e * e / 256));

        //  phi1Rad is the "footprint latitude" or the latitude at the central meridian
        double phi1Rad = mu + (3 * e1 / 2 - 27 * e1 * e1 * e1 / 32) * Math.sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * e1 * e1 * e1 * e1 / 32) * Math.sin(4 * mu) + (151 * e1 * e1 * e1 / 96) * Math.sin(6 * mu) + (1097 * e1 * e1 * e1 * e1 / 512) * Math.sin(8 * mu);

        //  N is the radius of curvature of the Earth perpendicular to the meridian plane
        //  N = a / sqrt(1 - e^2 * sin^2(phi))
        double N1 = a / Math.pow((1 - Math.pow((e * Math.sin(phi1Rad)), 2)), 1 / 2.0);

        //  T1 = tan^2(phi)
        double T1 = Math.pow(Math.tan(phi1Rad), 2);

        //  C1 = e'^2 * cos^2(phi)
        double C1 = e1sq * (Math.pow(Math.cos(phi1Rad), 2));

        //  R1 = a * (1 - e^2) / (1 - e^2 * sin^2(phi)) ^ (3/2)
        double R1 = a * (1 - e * e) / Math.pow((1 - Math.pow((e * Math.sin(phi1Rad)), 2)), (3 / 2.0));

        //  D is the x distance from the central meridian divided by (N * k0)
        double D = (500000 - easting) / (N1 * k0);

        // On the central meridian (easting 500000) D is 0 and Lat equals phi1Rad.
        double Lat = phi1Rad - (N1 * Math.tan(phi1Rad) / R1) *
                (D * D / 2 -
                        (5 + 3 * T1 + 10 * C1 - 4 * C1 * C1 - 9 * e1sq) * D * D * D * D / 24 +
                        (61 + 90 * T1 + 298 * C1 + 45 * T1 * T1 - 252 * e1sq - 3 * C1 * C1) * D * D * D * D * D * D / 720);

        //since Lat is currently in radians, this converts it back to degrees
        Lat *= (180 / Math.PI);

        // Latitudes in the southern hemisphere are negative
        if (UTMHemisphere.equals("S")) {
            Lat = -Lat;
        }

        //  Lon is the longitude in degrees
        double Lon = 0.0;

        if (zoneNumber > 0) {
            // Central meridian of the 6-degree zone. For example, zone 33 gives 33 * 6 - 183 = 15.
            LonOriginDeg = (zoneNumber * 6 - 183);
        }

        Lon = (D - (1 + 2 * T1 + C1) * Math.pow(D, 3) / 6 + (5 - 2 * C1 + 28 * T1 - 3 * Math.pow(C1, 2) + 8 * e1sq + 24 * Math.pow(T1, 2)) * Math.pow(D, 5) / 120) / Math.cos(phi1Rad);


        // Subtracting is needed because D is positive west of the central meridian. For example,
        // easting 600000 gives a longitude east of LonOriginDeg.
        Lon = LonOriginDeg - (Lon * (180 / Math.PI));

        // Shows exactly two decimals, for example 15.0 as "15.00". The unrounded values are kept
        // in latitude and longitude below.
        DecimalFormat df = new DecimalFormat("##.00");

        // Create an edit text widget object for the Latitude
        EditText SUCLatitudeEditText = findViewById(R.id.SUC_LatitudeEditText);
        SUCLatitudeEditText.setText(df.format(Lat));

        // Static fields, so they hold the last converted point for every instance of this
        // activity.
        latitude = Lat;
        longitude = Lon;

        // Create an edit text widget object for the Longitude
        EditText SUCLongitudeEditText = findViewById(R.id.SUC_LongitudeEditText);
        SUCLongitudeEditText.setText(df.format(Lon));

        // Show the result in degrees, minutes and seconds
        displayDms(Lat, Lon);

    }

    //The onItemSelected and onNothingSelect are part of using the dropdown list
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // An item was selected; it can be retrieved by its position
        String selectionValue = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


}
