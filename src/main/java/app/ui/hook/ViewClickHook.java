/*
 * Wraps the click listeners already set on views in a tree with InterceptingClickListener, so a
 * ClickInterceptor sees each click first and can stop it from reaching the original listener.
 * Reflection on View.getListenerInfo and ListenerInfo.mOnClickListener reads and replaces the
 * listener. hookViews walks the tree, and hookView wraps one view and tags it with its depth. Set
 * the callback before hooking, because each wrapper captures the callback when it is created.
 */
package app.ui.hook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.lasque.tusdk.R;

public class ViewClickHook {
    public ClickInterceptor callback;
    public Field resourceField;
    public Method listenerInfoMethod;
    public Field clickListenerField;

    public ViewClickHook() {
        initReflection();
    }

    public void setCallback(ClickInterceptor callback) {
        this.callback = callback;
    }

    /**
     * Each lookup is tried on its own, so one failure leaves the others usable. A failed listener
     * lookup leaves its member null; hookView then fails inside its try, and the error goes to
     * handleError.
     */
    public final void initReflection() {
        try {
            Class<?> viewClass = Class.forName("android.view.View");
            listenerInfoMethod = viewClass.getDeclaredMethod("getListenerInfo");
            listenerInfoMethod.setAccessible(true);
        } catch (Exception e) {
            handleError(e, "init");
        }

        try {
            Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            clickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");
            clickListenerField.setAccessible(true);
        } catch (Exception e) {
            handleError(e, "init");
        }

        try {
            resourceField = ImageView.class.getDeclaredField("mResource");
            resourceField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 遍历所有子视图绑定事件
     *
     * @param rootView 根视图
     */
    public void hookViews(View rootView, int deep) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (rootView.getVisibility() != View.VISIBLE) {
            return;
        }

        // Depth 1 marks views below a list or nested group; forced views bypass hookView's
        // clickable and tag checks.
        boolean isForce = deep == 1;

        if (rootView instanceof ViewGroup) {
            boolean isNested = deep > 0;
            ViewGroup viewGroup = (ViewGroup) rootView;
            // Example: hookViews(root, 0) on a LinearLayout holding a ListView hooks the
            // LinearLayout unforced and walks its children with 0. The ListView itself is not
            // hooked, and everything below it is walked with 1, so leaf views there are hooked
            // forced while inner groups are only walked.
            if (!(viewGroup instanceof AbsListView) && !isNested) {
                hookView(rootView, deep, isForce);
                if (isNested) {
                    deep++;
                }
            } else {
                // 列表或已嵌套的视图组，子视图一律强制绑定
                deep = 1;
            }

            int childCount = viewGroup.getChildCount();

            for (int i = 0; i < childCount; i++) {
                hookViews(viewGroup.getChildAt(i), deep);
            }

        } else {
            hookView(rootView, deep, isForce);
        }
    }

    /**
     * 给指定的视图绑定事件
     *
     * @param view 需要绑定事件的视图
     */
    public final void hookView(View view, int deep, boolean isForce) {
        // Unforced, a view must be clickable, and at depth 0 it must also lack the
        // click_object_params tag. A view tagged earlier is therefore skipped by later depth-0
        // passes even if its listener changed, while a forced pass still wraps the new listener.
        if (isForce || (view.isClickable() && (deep != 0 || view.getTag(R.id.click_object_params) == null))) {
            try {
                Object listenerInfo = listenerInfoMethod.invoke(view);
                View.OnClickListener clickListener = null;
                if (listenerInfo != null) {
                    clickListener = (View.OnClickListener) clickListenerField.get(listenerInfo);
                }

                // Views without a click listener are left alone, and so are views already wrapped,
                // which keeps repeated passes from nesting wrappers.
                if (clickListener == null || clickListener instanceof ClickInterceptor.InterceptingClickListener) {
                    return;
                }

                ClickInterceptor.InterceptingClickListener listener = new ClickInterceptor.InterceptingClickListener(clickListener, callback);
                clickListenerField.set(listenerInfo, listener);
                // Records the depth at which the view was wrapped; this is the tag the depth-0
                // check reads.
                view.setTag(R.id.click_object_params, deep);
            } catch (Exception e) {
                // Any reflection failure leaves this view unwrapped, and the walk continues with
                // the next view.
                handleError(e, "hook");
            }
        }
    }

    /**
     * Receives failures tagged "init" or "hook"; the body is empty, so they are dropped.
     */
    public final void handleError(Exception e, String tag) {
    }

    // 接口定义
    public interface ClickInterceptor {
        /**
         * Return true to consume the click so the original listener does not run.
         */
        boolean onInterceptClick(InterceptingClickListener listener, View v);

        class InterceptingClickListener implements View.OnClickListener {
            public View.OnClickListener delegate;
            /**
             * Held weakly, so the wrapper does not keep the interceptor alive; once the
             * interceptor is collected, clicks go straight to the delegate.
             */
            public WeakReference<ClickInterceptor> callbackRef;

            public InterceptingClickListener(View.OnClickListener delegate, ClickInterceptor callback) {
                this.delegate = delegate;
                this.callbackRef = new WeakReference<>(callback);
            }

            @Override
            public void onClick(View v) {
                ClickInterceptor callback = callbackRef != null ? callbackRef.get() : null;
                // A missing or collected interceptor, or a false return, lets the click through to
                // the original listener.
                boolean shouldIntercept =
                        callback != null && callback.onInterceptClick(this, v);
                if (!shouldIntercept && delegate != null) {
                    delegate.onClick(v);
                }
            }
        }
    }
}
