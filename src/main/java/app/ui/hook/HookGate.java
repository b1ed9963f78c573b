/*
 * Gate driven by a settable static GateCondition: isEnabled is false until a condition is set,
 * then returns that condition's check result.
 */
package app.ui.hook;

public class HookGate {
    public interface GateCondition {
        boolean check();
    }

    public static GateCondition condition;

    public static void setCondition(GateCondition gateCondition) {
        condition = gateCondition;
    }

    public static boolean isEnabled() {
        return condition != null && condition.check();
    }
}
