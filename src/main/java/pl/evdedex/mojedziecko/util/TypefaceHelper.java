/*
 * Loads the Roboto Medium font from the app assets once per call and applies that one instance to
 * every text view passed in; with no views it still loads the font.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceHelper {

    public static void setFieldsTypeface(Context context, TextView... fields) {
        Typeface roboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        for (TextView field : fields) {
            field.setTypeface(roboto);
        }
    }

}
