// Stand-in for the Adjust attribution SDK.
package com.adjust.sdk;

/**
 * Session tracking: with no attribution server here, pauses and resumes have nothing to send.
 */
public class Adjust {

    public static void onPause() {
    }

    public static void onResume() {
    }
}
