/*
 * Reports whether the language code of the context's current configuration locale ends in "ja".
 */
package app.ui.util;

import android.content.Context;

import java.util.Locale;

public class LocaleUtil {
    public static boolean isJapanese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("ja");
    }
}
