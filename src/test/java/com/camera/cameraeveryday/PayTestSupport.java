package com.camera.cameraeveryday;

import app.billing.BillingManager;
import app.ui.util.ResultCallback;
import b.a.a.a.i;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;

/**
 * Purchases signed with the test's own key pair, whose public half the billing manager is given;
 * the store's catalogue; the dialogs an activity shows; what a result callback is told.
 */
public final class PayTestSupport {

    static KeyPair keys;

    public static i signed(String token) throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        BillingManager.getInstance().publicKey = keys.getPublic();
        String json = json(token);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(json.getBytes("UTF-8"));
        return new i(json, Base64.getEncoder().encodeToString(signature.sign()));
    }

    /** Carries the signature of another purchase: must not pass. */
    public static i forged(String token) throws Exception {
        return new i(json(token), signed(token + "-other").e());
    }

    public static String json(String token) {
        return "{\"orderId\":\"o-" + token + "\",\"productId\":\"camera_vip\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":1}";
    }

    /** The paywall's product in the store's catalogue. */
    public static void inCatalogue(String price) throws Exception {
        b.a.a.a.c.skuDetails.add(new b.a.a.a.k("{\"productId\":\"camera_vip\",\"type\":\"subs\",\"price\":\"" + price + "\"}"));
    }

    /** The dialog of this type that the activity shows, or null. */
    public static <T> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    public static class Reports extends ArrayList<String> implements ResultCallback<Void> {
        public void onSuccess(Void result) {
            add("success");
        }

        public void onError(int errorCode, Throwable throwable) {
            add("error " + errorCode);
        }
    }
}
