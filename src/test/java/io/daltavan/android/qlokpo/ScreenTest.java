/*
 * Shared helpers for the screen tests. LAUNCHER and launch start an activity the way the home
 * screen would. type, pick and tap act on views found by id. text and nextMapQuery read back what
 * the screen wrote and which intent it started. Every helper runs synchronously on the Robolectric
 * main thread, so a tap's effects can be read right after it returns.
 */
package io.daltavan.android.qlokpo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Types, picks and reads on a started screen the way a person does. */
abstract class ScreenTest {

    /**
     * Limiting the intent to the app's package keeps activities of other packages out of the
     * launcher query.
     */
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage("io.daltavan.android.qlokpo");

    /** Starts the screen from its launcher entry. */
    static <T extends Activity> T launch(Class<T> screen) {
        // A copy of LAUNCHER is made so that setClass does not change the shared constant. setup()
        // moves the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen,
                new Intent(LAUNCHER).setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        // Focus is left on the field that was typed last, the way a user's tap would leave it.
        shadowOf(activity).setCurrentFocus(field);
    }

    static void pick(Activity activity, int id, String label) {
        Spinner spinner = activity.findViewById(id);
        for (int position = 0; position < spinner.getCount(); position++) {
            // A label that appears more than once ends on its last position. A label that is
            // missing selects nothing new.
            if (spinner.getItemAtPosition(position).toString().equals(label)) {
                spinner.setSelection(position);
            }
        }
    }

    static String text(Activity activity, int id) {
        // This throws ClassCastException if the id belongs to a view that is not an EditText.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    static void tap(Activity activity, int id) {
        // performClick runs the view's click listener right away, before this returns.
        activity.findViewById(id).performClick();
    }

    static String nextMapQuery(Activity activity) {
        // Each started intent is taken from the queue once. If the screen started no activity,
        // this throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }
}
