/*
 * Gate whose isEnabled always reports false.
 */
package app.ui.hook;

public class DisabledGate {
    public static boolean isEnabled() {
        return false;
    }
}
