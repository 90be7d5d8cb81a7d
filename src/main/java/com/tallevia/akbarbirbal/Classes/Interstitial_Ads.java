/*
 * Loads one interstitial ad with the unit id held in NavigationActivity.apintr and shows it on
 * request. The loaded ad sits in a static field shared by all instances. LoadIAd fills that field
 * when a load succeeds and clears it when a load fails. ShowIAd needs a successful load first and
 * only logs a message while the field is still null.
 */
package com.tallevia.akbarbirbal.Classes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tallevia.akbarbirbal.NavigationActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Interstitial_Ads {

    //interstial ads
    public static InterstitialAd mInterstitialAd;

    public void LoadIAd(Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so this returns before either callback runs, and a ShowIAd call
        // made right after may find no ad.
        InterstitialAd.load(context, NavigationActivity.apintr, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    public static void ShowIAd(Activity activity) {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
