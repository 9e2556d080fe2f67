/*
 * Holds one interstitial for an Activity and requests it at construction, so it may be ready by
 * the first showAd(). A call made before loading finishes shows nothing. Nothing here reloads
 * after a show, so another ad needs another loadAd() call.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps the ads SDK's interstitial: loading starts when made and on loadAd(); showAd() shows the
 * ad only once one has loaded.
 */
public class InterstitialManager {
    private final InterstitialAd interstitialAd;

    public InterstitialManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        loadAd();
    }

    public void loadAd() {
        // Skips the request while an ad is already loaded, so repeat calls never replace a ready
        // ad.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showAd() {
        // Does nothing, and does not wait, when no ad has loaded yet.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
