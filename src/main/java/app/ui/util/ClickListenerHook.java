/*
 * Intercepts clicks across an activity's view tree by reflection. hookActivity registers a
 * GlobalLayoutHook on the decor view, so every layout pass walks the tree through hookView
 * starting at depth 0. hookClick reads each view's private click listener via View.getListenerInfo
 * and ListenerInfo.mOnClickListener. It replaces that listener with a WrappedClickListener, which
 * first asks the shared interceptor (a DoneButtonMatcher) whether to consume the click. If a
 * reflective lookup fails in the constructor, its handle stays null, and hookClick then logs the
 * resulting exception rather than throwing.
 */
package app.ui.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.cameraeveryday.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * Hooks activity windows to intercept clicks for a "done/save" button.
 * When the done button is detected, shows an interstitial ad first.
 */
public class ClickListenerHook {

    /**
     * The single interceptor shared by every wrapper; wrappers hold it only weakly, so this field
     * is what keeps it alive.
     */
    public ClickInterceptor interceptor;

    /**
     * Handles resolved once in initReflection; each stays null if its lookup threw.
     */
    public Method getListenerInfoMethod;
    public Field clickListenerField;
    public Field resourceField;

    public ClickListenerHook() {
        initReflection();
    }

    /**
     * Hook the activity's decorView to get notified when the layout changes.
     */
    public void hookActivity(Activity activity) {
        // A null activity is ignored.
        if (activity == null) return;
        View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        // Fires after every layout pass, so views added or shown later get hooked too.
        observer.addOnGlobalLayoutListener(new GlobalLayoutHook(this, decorView));
    }

    /**
     * Static entry point used by GlobalLayoutHook.
     */
    public static void hookViewTree(ClickListenerHook hook, View view, int depth) {
        hook.hookView(view, depth);
    }

    public final void initReflection() {
        // Created before the reflective lookups so that it exists even if they fail.
        interceptor = new DoneButtonMatcher(this);

        try {
            Class<?> viewClass = Class.forName("android.view.View");
            // getListenerInfo is a hidden View method, so it needs setAccessible before it can be
            // invoked.
            getListenerInfoMethod = viewClass.getDeclaredMethod("getListenerInfo");
            getListenerInfoMethod.setAccessible(true);
        } catch (Exception e) {
            logError(e, "init");
        }

        try {
            Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            clickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");
            clickListenerField.setAccessible(true);
        } catch (Exception e) {
            logError(e, "init");
        }

        try {
            Class<ImageView> imageViewClass = ImageView.class;
            resourceField = imageViewClass.getDeclaredField("mResource");
            resourceField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public final void hookView(View view, int depth) {
        // INVISIBLE and GONE subtrees are skipped entirely; a later layout pass reaches them once
        // they are shown.
        if (view.getVisibility() != View.VISIBLE) return;

        // True only for direct children of a top-level list or grid, which are hooked even when
        // not clickable.
        boolean underClickParentLevel = depth == 1;

        if (!(view instanceof ViewGroup)) {
            hookClick(view, depth, underClickParentLevel);
            return;
        }

        boolean isNested = depth > 0;
        ViewGroup viewGroup = (ViewGroup) view;
        boolean isListOrGrid = (viewGroup instanceof AbsListView || viewGroup instanceof RecyclerView);

        // Example: a plain ViewGroup at depth 0 is hooked and its children stay at depth 0. A
        // ListView or RecyclerView at depth 0 is not hooked, and its items get depth 1. An item at
        // depth 1 is hooked, and its children get depth 2. From depth 2 on, a view is hooked only
        // if it is clickable.
        if (!isListOrGrid || isNested) {
            hookClick(view, depth, underClickParentLevel);
            if (isNested) {
                depth++;
            }
        } else {
            depth = 1;
        }

        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            hookView(viewGroup.getChildAt(i), depth);
        }
    }

    /**
     * At depth 1 every view qualifies. Elsewhere the view must be clickable, and at depth 0 it
     * must also carry no depth tag yet.
     */
    public final void hookClick(View view, int depth, boolean underClickParentLevel) {
        boolean shouldHook = underClickParentLevel;
        if (!shouldHook) {
            shouldHook = view.isClickable();
            // at the top level, skip views that were already hooked
            if (shouldHook && depth == 0) {
                shouldHook = view.getTag(R.id.com_my_click_params) == null;
            }
        }
        if (!shouldHook) return;

        try {
            Object listenerInfo = getListenerInfoMethod.invoke(view);
            // The listener is null when the view has no ListenerInfo yet or no click listener set.
            View.OnClickListener clickListener = listenerInfo == null ? null : (View.OnClickListener) clickListenerField.get(listenerInfo);
            // Only views that already have a listener are wrapped, and an existing wrapper is left
            // alone, so repeated layout passes never stack wrappers.
            if (clickListener != null && !(clickListener instanceof ClickInterceptor.WrappedClickListener)) {
                clickListenerField.set(listenerInfo, new ClickInterceptor.WrappedClickListener(clickListener, interceptor));
                // The tag records the depth at which the view was hooked and marks it for the
                // depth-0 skip.
                view.setTag(R.id.com_my_click_params, depth);
            }
        } catch (Exception e) {
            logError(e, "hook");
        }
    }

    /**
     * Failures are only logged with a fixed label, the message and the step tag, never rethrown.
     */
    public final void logError(Exception e, String tag) {
        app.logging.Logger.logFormat("异常 " + e.getMessage() + "-" + tag, new Object[0]);
    }

    // Interceptor interface for click flows
    public interface ClickInterceptor {
        /**
         * Returning true consumes the click, so the wrapper does not call the original listener.
         * The interceptor may replay it later, as DoneButtonMatcher does through
         * PurchaseDialogCallback.
         */
        boolean intercept(ClickInterceptor.WrappedClickListener wrappedListener, View view);


        class WrappedClickListener implements View.OnClickListener {
            /**
             * Weak so that the view holding this wrapper does not keep the interceptor alive; once
             * it is collected, clicks pass straight to the delegate.
             */
            public WeakReference<ClickInterceptor> interceptorRef;
            public View.OnClickListener delegate;

            public WrappedClickListener(View.OnClickListener delegate, ClickInterceptor interceptor) {
                this.delegate = delegate;
                this.interceptorRef = new WeakReference<>(interceptor);
            }

            @Override
            public void onClick(View view) {
                boolean handled = false;
                if (interceptorRef != null) {
                    ClickInterceptor interceptor = interceptorRef.get();
                    if (interceptor != null) {
                        handled = interceptor.intercept(this, view);
                    }
                }
                if (!handled && delegate != null) {
                    delegate.onClick(view);
                }
            }
        }
    }
}
