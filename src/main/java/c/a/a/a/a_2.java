/*
 * Parses the field's text with Double.parseDouble, so any non-numeric text, even blank spaces,
 * throws NumberFormatException instead of counting as 0.
 */
package c.a.a.a;

import android.widget.EditText;

/** Reads the number fields of the degree/minute/second screen. */
public class a_2 {

    /** The field's text as a double; an empty field counts as 0. */
    public static double a(EditText editText) {
        String text = editText.getText().toString();
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
