// Stands in for TuSDK's context helper: looks up the app's resources by name.
package org.lasque.tusdk.core;

import android.content.Context;

public class TuSdkContext {

    /** The colour resource called name in the running application. */
    public static int getColor(String name) {
        Context context = application();
        return context.getResources().getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }

    /** The app never hands the SDK a context, so the running Application is asked from the framework. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
