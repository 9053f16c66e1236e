// Stand-in for the Google Mobile Ads SDK's rewarded ad: a load never gives an ad (see MobileAds.kt).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.answerNoFill

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        // This never loads an ad, unlike the SDK: it always posts onAdFailedToLoad to the main
        // thread.
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) =
            loadCallback.answerNoFill()
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

interface RewardItem {
    val amount: Int
    val type: String
}
