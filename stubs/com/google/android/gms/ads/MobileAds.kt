// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no registry here serves it,
// and an ad service is not rebuilt. It behaves as a service with no ad to give: every load fails
// with "no fill", later, on the main thread, and a banner shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.rewarded.RewardItem

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError

class LoadAdError : AdError()

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

/** Answers a load as the service does when it has no ad: onAdFailedToLoad, posted to the main thread. */
internal fun AdLoadCallback<*>.answerNoFill() {
    Handler(Looper.getMainLooper()).post { onAdFailedToLoad(LoadAdError()) }
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

/** The banner view of the layouts: it takes a request and shows no ad, so it stays empty. */
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun loadAd(adRequest: AdRequest) {}
}
