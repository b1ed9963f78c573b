/*
 * A base FragmentActivity that, on create, makes the status bar transparent with dark icons, and
 * reports pause and resume to Adjust and to a rewarded video manager held in a static soft
 * reference. The dark-icon path depends on the API level. From API 23 the light-status-bar system
 * UI bit is toggled. Below that, reflection into APIs specific to the device is tried when
 * DeviceUtil recognizes the device, and nothing happens otherwise. Every reflection failure is
 * swallowed, which leaves the bar unchanged.
 */
package app.lifecycle;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ads.RewardedVideoManager;
import app.ui.util.DeviceUtil;

import com.adjust.sdk.Adjust;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Looked up once when the class loads. It stays null when Activity has no
     * setStatusBarDarkIcon(boolean), and the compat path then returns early.
     */
    public static Method statusBarDarkIconMethod;

    /**
     * Held through a SoftReference, so the manager can be collected under memory pressure; every
     * use checks get() for null.
     */
    public static SoftReference<RewardedVideoManager> listenerRef;

    static {
        Method tempMethod = null;
        try {
            tempMethod = Activity.class.getMethod("setStatusBarDarkIcon", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {

        } catch (Exception e) {

        }
        statusBarDarkIconMethod = tempMethod;
    }

    public void setLightStatusBar(boolean isLight) {
        // Below API 23 the system light-status-bar flag does not exist, so the reflection paths
        // stand in for it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (DeviceUtil.isMiui()) {
                setMiuiDarkStatusBar(isLight);
            } else if (DeviceUtil.isMeizu()) {
                setStatusBarDarkIconCompat(isLight);
            }
        } else {
            View decorView = getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (isLight) {
                // Only the light-status-bar bit changes; every other visibility bit is kept.
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    public final void setStatusBarDarkIconCompat(final boolean isLight) {
        if(statusBarDarkIconMethod == null) {
            return;
        }
        try {
            // Passes the negation of isLight; for example, setLightStatusBar(true) invokes it with
            // false.
            statusBarDarkIconMethod.invoke(this,!isLight);
        } catch(Exception e) {

        }
    }

    /**
     * Returns true only when the layout-params class, its field and setExtraFlags all resolve and
     * the call succeeds; otherwise it returns false.
     */
    public final boolean setMiuiDarkStatusBar(final boolean darkStatusBar){
        final Window win = this.getWindow();
        boolean result = false;
        if(win != null){
            final Class clazz = win.getClass();
            try{
                final Class layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                final Field filed = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                final int darkModeFlag = filed.getInt(layoutParamsCls);
                final Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags(value, mask) writes value into the masked bits. With darkStatusBar
                // true the value 0 clears the dark-mode bit; with false the value equals the flag
                // and sets it.
                if(darkStatusBar) {
                    extraFlagField.invoke(win, 0, darkModeFlag);
                }else {
                    extraFlagField.invoke(win, darkModeFlag, darkModeFlag);
                }
                result = true;
            }catch (Exception e){

            }
        }
        return result;
    }

    public void setTransparentStatusBar() {
        // From Lollipop the bar becomes fully transparent with the layout drawn behind it; on
        // KitKat only the translucent-status flag is available.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // This call replaces every visibility bit, which is why onCreate calls
            // setLightStatusBar after it; in the reverse order the light-bar bit would be wiped
            // out.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, as done above.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar();
        setLightStatusBar(true);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each subclass reports pause and resume to Adjust through these overrides.
        Adjust.onPause();
        if (listenerRef!=null && listenerRef.get() != null) {//暂停视频广告
            listenerRef.get().pause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Adjust.onResume();
        // Resumes the same manager that onPause paused, provided the soft reference still holds
        // it.
        if (listenerRef!=null && listenerRef.get() != null) {
            listenerRef.get().resume(this);
        }
    }
}
