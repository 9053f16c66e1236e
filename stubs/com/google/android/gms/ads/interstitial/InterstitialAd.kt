// Stand-in for the Google Mobile Ads SDK's interstitial ad: a load never gives an ad (see MobileAds.kt).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.answerNoFill

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            loadCallback.answerNoFill()
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
