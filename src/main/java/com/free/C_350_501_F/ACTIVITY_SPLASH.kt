/*
 * Shows a splash layout, then after 3000 ms asks the User Messaging Platform for consent. If
 * consent fails or ads are not allowed, it goes straight to MAIN. If ads are allowed, it
 * initializes the Mobile Ads SDK and loads an app open ad. That path reaches MAIN when the ad is
 * dismissed or fails to show, or 3000 ms after it fails to load. Every delay runs on one
 * main-looper handler that onDestroy clears, and navigateToMainActivity does nothing once the
 * activity is destroyed, so late callbacks open nothing.
 */
package com.free.C_350_501_F

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lint suppression: this activity serves as its own splash screen instead of the platform splash
 * API.
 */
@SuppressLint("CustomSplashScreen")
class ACTIVITY_SPLASH : AppCompatActivity() {
    /**
     * Flipped by the first initializeMobileAdsSdk call; getAndSet makes every later call return at
     * once, from any thread.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var consentInformation: ConsentInformation
    /**
     * Constant log tag read through the getter; every Log call in this class passes it.
     */
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()
    /**
     * Set true right after show() is called on a loaded app open ad.
     */
    private var isAdVisible = false
    /**
     * Holds the loaded app open ad so its full-screen callback can be attached before show().
     */
    private var appOpenAd: AppOpenAd? = null
    /** Runs the splash's delays; onDestroy drops what is still waiting, so a splash that is left opens nothing later. */
    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("MissingInflatedId", "SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The consent check starts 3000 ms after the splash layout is shown, on the main thread.
        handler.postDelayed({

            // Runs only if the splash still exists, since onDestroy removes this pending runnable.
            checkGDPRConsentAndLoadAd()
        }, 3000)
    }


    /**
     * Requests an update of the consent status, shows the form if one is required, then branches
     * on canRequestAds. When ads are allowed, SDK setup and the app open ad follow; otherwise, or
     * when the update itself fails, it goes straight to MAIN, so a consent error never leaves the
     * splash waiting.
     */
    private fun checkGDPRConsentAndLoadAd() {
        // false: ad requests are not tagged as coming from users under the age of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        // Must be assigned before requestConsentInfoUpdate, because the success callback reads
        // this lateinit field.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        disableButtons()
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // The form appears only when the updated status needs one; the callback runs after
                // it closes or at once when none is needed, with formError null on success.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { formError ->
                    if (formError != null) {
                        // A form error is only logged; the flow still continues on whatever
                        // canRequestAds reports.
                        Log.w(
                            TAG,
                            String.format("%s: %s", formError.errorCode, formError.message)
                        )
                    }
                    //===========================================

                    if (consentInformation.canRequestAds()) {
                        // Navigation now waits on the app open ad callbacks instead of happening
                        // here.
                        initializeMobileAdsSdk()
                    } else {
                        // Navigate to MainActivity here
                        navigateToMainActivity()
                    }
                }
            },
            { requestConsentError ->
                // Handle the error.
                Log.w(
                    TAG,
                    String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
                )
                // Navigate to MainActivity here
                navigateToMainActivity()
            }
        )
    }
    //=============================================
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value: the first call sees false and proceeds, every
        // later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Initialize the Google Mobile Ads SDK on a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Called on an IO thread; the ad load is posted back to the UI thread once this call
            // returns.
            MobileAds.initialize(this@ACTIVITY_SPLASH) {}
            //================================
            this@ACTIVITY_SPLASH.runOnUiThread {
                loadAppOpenAd()
            }
        }
    }
    /**
     * Requests one app open ad. On success it shows it and routes to MAIN on dismissal or show
     * failure; on a load failure it routes to MAIN 3000 ms later through the shared handler.
     */
    private fun loadAppOpenAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(TAG, "AppOpen is showing")
                    appOpenAd = ad
                    // The callback has to be attached before show() so that dismissal or a show
                    // failure reaches navigateToMainActivity.
                    appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            navigateToMainActivity()
                        }
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            navigateToMainActivity()
                        }
                    }
                    appOpenAd?.show(this@ACTIVITY_SPLASH)
                    isAdVisible = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "AppOpen is not showing")
                    // Posted on the class handler, so a splash destroyed during the wait drops
                    // this navigation in onDestroy.
                    handler.postDelayed({

                        navigateToMainActivity()

                    }, 3000) // 3 seconds delay
                }
            })
    }
    //==========================================
    internal fun navigateToMainActivity() {
        // A splash that has been left opens nothing, though a consent or ad answer comes after it.
        if (isDestroyed) return
        // Starts MAIN and finishes the splash, so back from MAIN does not return here.
        startActivity(Intent(this, MAIN::class.java))
        finish()
    }
    private fun disableButtons() {
    }

    override fun onDestroy() {
        // Passing null removes every pending runnable on this handler, both the consent start and
        // the post-failure navigation, so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
