// Stand-in for Google Mobile Ads' InitializationStatus.
package com.google.android.gms.ads.initialization;

/**
 * Handed to the completion listener; it carries no adapter states here.
 */
public class InitializationStatus {
}
