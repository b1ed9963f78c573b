/*
 * Shared fixtures for the billing and paywall tests. forged and json build purchases for
 * camera_vip that the app must refuse, and inCatalogue adds camera_vip to the store stub's
 * catalogue. dialog finds a fragment of a given type, Reports records result callbacks, and Clicks
 * records clicked views.
 */
package com.camera.cameraeveryday;

import app.ui.util.ResultCallback;
import b.a.a.a.i;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Purchases whose signature no key made; the store's catalogue; the dialogs an activity shows;
 * what a result callback is told; the views clicked.
 */
public final class PayTestSupport {

    /** Its signature is base64 text that no key made: must not pass. */
    public static i forged(String token) throws Exception {
        return new i(json(token), "bm90IGEgc2lnbmF0dXJl");
    }

    /**
     * Builds the purchase JSON for camera_vip. The token is used both as the purchase token and in
     * the order id, so purchases built from different tokens stay apart.
     */
    public static String json(String token) {
        return "{\"orderId\":\"o-" + token + "\",\"productId\":\"camera_vip\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":1}";
    }

    /** The paywall's product in the store's catalogue. */
    public static void inCatalogue(String price) throws Exception {
        // Adds camera_vip as a subs product with the given price text to the store stub's
        // catalogue. The stub keeps it until AppTestBase clears it.
        b.a.a.a.c.skuDetails.add(new b.a.a.a.k("{\"productId\":\"camera_vip\",\"type\":\"subs\",\"price\":\"" + price + "\"}"));
    }

    /** The dialog of this type that the activity shows, or null. */
    public static <T> T dialog(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type among all the fragments added to the support
        // fragment manager, not only dialogs.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /**
     * Records each callback as "success" or "error <code>". Because it is a List, tests can
     * compare it directly with List.of.
     */
    public static class Reports extends ArrayList<String> implements ResultCallback<Void> {
        public void onSuccess(Void result) {
            add("success");
        }

        public void onError(int errorCode, Throwable throwable) {
            add("error " + errorCode);
        }
    }

    /**
     * Records each clicked view, in the order the clicks happen.
     */
    public static class Clicks extends ArrayList<View> implements View.OnClickListener {
        public void onClick(View v) {
            add(v);
        }
    }
}
