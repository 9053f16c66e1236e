/*
 * Provides a connectivity check used across the app and the main menu activity that routes to the
 * demo, training, practice, random, virtual and apps screens. onCreate loads a rewarded ad into
 * mRewardedAd; the four reward-gated buttons start their screen, show that ad if present, then
 * reload it, while the demo and apps buttons only reload. Once consent allows ads,
 * initializeMobileAdsSdk disables the menu and loads an app open ad. The buttons come back when
 * the shown ad pauses this activity, or 3000 ms after the load fails.
 */
package com.free.C_350_501_F

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Function to check if there is an active Internet connection
fun isInternetAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // API 23 and above read the capabilities of the active network; older releases use
    // NetworkInfo. With no active network, both paths return false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that the access
        // was validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } else {
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected()
    }
}

/**
 * The six buttons are lateinit and are assigned at the top of onCreate, before anything that calls
 * disableButtons or enableButtons.
 */
class MAIN : AppCompatActivity() {

    private lateinit var btnDM: Button
    private lateinit var btnTE: Button
    private lateinit var btnPE: Button
    private lateinit var btnRE: Button
    private lateinit var btnVE: Button
    private lateinit var btnAPPS: Button

    /**
     * Constant log tag read through its getter.
     */
    var TAG: String
        get() = "Log.d"
        private set(value) = TODO()
    /**
     * The single rewarded ad slot shared by every loader. Each load callback writes it, with the
     * ad on success or null on failure, and the show paths skip showing when it is null.
     */
    var mRewardedAd : RewardedAd ?= null
    /**
     * Assigned in onCreate before the consent request; read in its callback and again right after
     * the request is sent.
     */
    private lateinit var consentInformation: ConsentInformation

    //Appopen-ads-variable-initialized
    private var appOpenAd: AppOpenAd? = null
    /**
     * True from the moment an app open ad is shown until the next onPause, which re-enables the
     * menu and clears it.
     */
    private var isAdVisible = false
    /**
     * Guards initializeMobileAdsSdk, which onCreate can reach twice: once from stored consent and
     * once from the consent callback.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main)

        //BUTTONS
        btnDM  =  findViewById(R.id.btnDM)
        btnTE  =  findViewById(R.id.btnTE)
        btnPE  =  findViewById(R.id.btnPE)
        btnRE  =  findViewById(R.id.btnRE)
        btnVE  =  findViewById(R.id.btnVE)
        btnAPPS  =  findViewById(R.id.btnAPPS)

        // Started before the rewarded load; the load does not wait for initialize's empty
        // completion listener.
        MobileAds.initialize(this){}
        // One request object reused by every rewarded load in this activity.
        var adReq: AdRequest = AdRequest.Builder().build()

        Log.d(TAG, "Banner intentionally not showing.")

        //REWARDED-ADS-ONCE-LOADED
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adReq, object : RewardedAdLoadCallback() {
            // After a failure the slot stays empty, so the next reward-gated click finds no ad and
            // only writes a log line.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "Ad was Failed")
                mRewardedAd = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                mRewardedAd = rewardedAd
            }
        })

        mRewardedAd?.fullScreenContentCallback = object: FullScreenContentCallback(){
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.")
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.")
                mRewardedAd = null
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                Log.e(TAG, "Ad failed to show fullscreen content.")
                mRewardedAd = null
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.")
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad showed fullscreen content.")
            }

        }

        val title: TextView = findViewById(R.id.textView)

        //DEMO-SCREEN
        btnDM.setOnClickListener {
            // The demo opens at once with no ad; the load that follows only refills mRewardedAd
            // for later clicks.
            val intent = Intent(this, DEMO::class.java)
            startActivity(intent)

            RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adReq, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "Ad was Failed")
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mRewardedAd = rewardedAd
                }
            })

        }

        //TRAINING-SCREEN-REWARDED-ADS
        btnTE.setOnClickListener {
            // The dialog gates the screen. OK starts TRAINING, shows a rewarded ad if one is
            // loaded, then starts a new load; Cancel does nothing.
            var intent = Intent(this, TRAINING::class.java)
            AlertDialog.Builder(this).setTitle("Reward Contents").setMessage("Available when you watch a Video ad")
                .setPositiveButton("OK"){ _, _ ->
                    startActivity(intent)

                    Log.d(TAG, "Ad was showing.")
                    // When no ad has loaded yet, the screen still opens and only a log line is
                    // written.
                    if (mRewardedAd != null){
                        mRewardedAd?.let { ad ->
                            ad.show(this) {
                                fun onUserEarnedReward(rewardItem: RewardItem) {
                                    val rewardAmount = rewardItem.amount
                                    val rewardType = rewardItem.type
                                }
                                // Only this log line acts inside the listener passed to show.
                                Log.d(TAG, "User earned the reward.")
                            }
                        }
                    } else{
                        Log.d(TAG, "Rewarded ad wasn't ready yet.")
                    }

                    //LOAD-AFTER-THE-SHOW
                    RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adReq, object : RewardedAdLoadCallback() {
                        // The reload runs whether or not an ad was shown; whichever load finishes
                        // last decides what mRewardedAd holds for the next click.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(TAG, "Ad was Failed")
                            mRewardedAd = null
                        }

                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            Log.d(TAG, "Ad was loaded.")
                            mRewardedAd = rewardedAd
                        }
                    })

                }.setNegativeButton("Cancel"){ _, _ -> }
                .create().show()

        }

        //PRACTICE-SCREEN-REWARDED-ADS
        btnPE.setOnClickListener {
            // Same gate as the training button, but it starts PRACTICE.
            var intent = Intent(this, PRACTICE::class.java)
            AlertDialog.Builder(this).setTitle("Reward Contents").setMessage("Available when you watch a Video ad")
                .setPositiveButton("OK"){ _, _ ->
                    startActivity(intent)

                    Log.d(TAG, "Ad was showing.")
                    if (mRewardedAd != null){
                        mRewardedAd?.let { ad ->
                            ad.show(this) {
                                fun onUserEarnedReward(rewardItem: RewardItem) {
                                    val rewardAmount = rewardItem.amount
                                    val rewardType = rewardItem.type
                                }
                                Log.d(TAG, "User earned the reward.")
                            }
                        }
                    } else{
                        Log.d(TAG, "Rewarded ad wasn't ready yet.")
                    }

                    //LOAD-AFTER-THE-SHOW
                    RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adReq, object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(TAG, "Ad was Failed")
                            mRewardedAd = null
                        }

                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            Log.d(TAG, "Ad was loaded.")
                            mRewardedAd = rewardedAd
                        }
                    })

                }.setNegativeButton("Cancel"){_, _ ->}
                .create().show()

        }//end

        //RANDOM-SCREEN-REWARDED-ADS
        btnRE.setOnClickListener {
            // Same gate as the training button, but it starts RANDOM.
            var intent = Intent(this, RANDOM::class.java)
            AlertDialog.Builder(this).setTitle("Reward Contents").setMessage("Available when you watch a Video ad")
                .setPositiveButton("OK"){ _, _ ->
                    startActivity(intent)

                    Log.d(TAG, "Ad was showing.")
                    if (mRewardedAd != null){
                        mRewardedAd?.let { ad ->
                            ad.show(this) {
                                fun onUserEarnedReward(rewardItem: RewardItem) {
                                    val rewardAmount = rewardItem.amount
                                    val rewardType = rewardItem.type
                                }
                                Log.d(TAG, "User earned the reward.")
                            }
                        }
                    } else{
                        Log.d(TAG, "Rewarded ad wasn't ready yet.")
                    }

                    //LOAD-AFTER-THE-SHOW
                    RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adReq, object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(TAG, "Ad was Failed")
                            mRewardedAd = null
                        }

                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            Log.d(TAG, "Ad was loaded.")
                            mRewardedAd = rewardedAd
                        }
                    })

                }.setNegativeButton("Cancel"){_, _ ->}
                .create().show()

        }//end

        //VIRTUAL-SCREEN-REWARDED-ADS
        btnVE.setOnClickListener {
            // Same gate as the training button, but it starts VIRTUAL.
            var intent = Intent(this, VIRTUAL::class.java)
            AlertDialog.Builder(this).setTitle("Reward Contents").setMessage("Available when you watch a Video ad")
                .setPositiveButton("OK"){ _, _ ->
                    startActivity(intent)

                    Log.d(TAG, "Ad was showing.")
                    if (mRewardedAd != null){
                        mRewardedAd?.let { ad ->
                            ad.show(this) {
                                fun onUserEarnedReward(rewardItem: RewardItem) {
                                    val rewardAmount = rewardItem.amount
                                    val rewardType = rewardItem.type
                                }
                                Log.d(TAG, "User earned the reward.")
                            }
                        }
                    } else{
                        Log.d(TAG, "Rewarded ad wasn't ready yet.")
                    }

                    //LOAD-AFTER-THE-SHOW
                    RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adReq, object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(TAG, "Ad was Failed")
                            mRewardedAd = null
                        }

                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            Log.d(TAG, "Ad was loaded.")
                            mRewardedAd = rewardedAd
                        }
                    })

                }.setNegativeButton("Cancel"){_, _ ->}
                .create().show()

        }//end

        //APPS-SCREEN
        btnAPPS.setOnClickListener {
            // Opens the apps list with no ad, then refills mRewardedAd.
            val intent = Intent(this, APPS::class.java)
            startActivity(intent)

            RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adReq, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "Ad was Failed")
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mRewardedAd = rewardedAd
                }
            })

        }//end

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        // Create a ConsentInformation object.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Locks the menu while consent is gathered; the buttons come back through the delayed
        // re-enable in loadAppOpenAd's failure path, or through onPause after a shown ad.
        disableButtons()
        // Request an update to the consent information.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                // The form appears only when the updated status needs one; the callback runs in
                // either case.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@MAIN) { loadAndShowError ->
                    // Consent has been gathered.
                    if (loadAndShowError != null) {
                        // Consent gathering failed.
                        Log.w(
                            TAG, String.format(
                                "%s: %s",
                                loadAndShowError.errorCode,
                                loadAndShowError.message
                            )
                        )
                    }

                    // If the stored-consent check below has already started setup, this second
                    // call returns at once because of the AtomicBoolean.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError -> // Consent gathering failed.
                Log.w(
                    TAG, String.format(
                        "%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
            })

        // Reads the stored consent state right away, without waiting for the update requested
        // above to answer.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        } else {
            disableButtons()
        }

    }//end_oncreate

    /**
     * Runs once per activity. It disables the menu and starts the app open ad load while
     * MobileAds.initialize runs on an IO coroutine, and the load does not wait for that
     * initialization.
     */
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Initialize the Google Mobile Ads SDK on a background thread.
        CoroutineScope(Dispatchers.IO).launch {

            MobileAds.initialize(this@MAIN) {}

            runOnUiThread {
            }
        }
        disableButtons()

        //APPOPEN-ADS-LOADED
        loadAppOpenAd()
    }

    /**
     * Loads one app open ad. On success it shows the ad at once and sets isAdVisible; on failure
     * it checks connectivity and re-enables the menu after 3000 ms.
     */
    private fun loadAppOpenAd(){
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(this, "### NO APPOPEN ADS ###", adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(TAG, "AppOpen is loaded")
                appOpenAd = ad
                appOpenAd?.show(this@MAIN)
                // Set after show, so the onPause that the ad screen causes re-enables the menu.
                isAdVisible = true
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "AppOpen is not showing")
                // When offline, it adds a snackbar that stays until CLOSE ends the task; the 3000
                // ms re-enable below runs in either case.
                if(!isInternetAvailable(this@MAIN)){
                    // runOnUiThread runs the block at once when already on the main thread, and
                    // posts it otherwise.
                    runOnUiThread {
                            val snackView = findViewById<View>(android.R.id.content)
                            Snackbar.make(snackView, "APP requires an internet connection", Snackbar.LENGTH_INDEFINITE)
                                .setAction("CLOSE") {
                                    Log.d(TAG, "CLOSE the APP")
                                    finishAffinity()
                                }.show()
                    }
                }

                // A new main-looper handler that nothing cancels, so enableButtons runs 3000 ms
                // after the failure.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(Runnable {
                    enableButtons()
                }, 3000)
            }
        })
    }

    /**
     * Toggles all six menu buttons together; a new button has to be added here and in
     * enableButtons.
     */
    private fun disableButtons() {
        btnDM.isEnabled = false
        btnTE.isEnabled = false
        btnPE.isEnabled = false
        btnRE.isEnabled = false
        btnVE.isEnabled = false
        btnAPPS.isEnabled = false
    }

    private fun enableButtons() {
        btnDM.isEnabled = true
        btnTE.isEnabled = true
        btnPE.isEnabled = true
        btnRE.isEnabled = true
        btnVE.isEnabled = true
        btnAPPS.isEnabled = true
    }

    /**
     * Disables the menu only while isAdVisible is still true, that is, on a resume that no onPause
     * has followed since the ad was shown.
     */
    override fun onResume() {
        super.onResume()
        if (isAdVisible) {
            disableButtons()
        }
    }

    /**
     * The first pause after an app open ad is shown re-enables the menu and clears the flag, so
     * the menu is usable when the user returns from the ad.
     */
    override fun onPause() {
        super.onPause()
        if (isAdVisible) {

            enableButtons()

            isAdVisible = false
        }
    }

}//end
