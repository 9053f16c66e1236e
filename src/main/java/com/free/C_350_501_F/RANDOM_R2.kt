/*
 * Displays one remote quiz page in a WebView and governs how the screen is exited. onCreate loads
 * the page when isInternetAvailable returns true, otherwise a persistent Snackbar offers to close
 * the app. An asynchronous interstitial load runs alongside, and its callbacks set
 * mInterstitialAd, which the quit dialog behind btnBack checks later. System back does nothing, so
 * exiting goes through that dialog.
 */
package com.free.C_350_501_F

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import android.webkit.WebViewClient

class RANDOM_R2 : AppCompatActivity() {

    // Log.d
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()

    // Interstitial Ad
    private var mInterstitialAd: InterstitialAd? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate method
        super.onCreate(savedInstanceState)

        setContentView(R.layout.random_r2)

        // AD
        val butR2adRequest = AdRequest.Builder().build()

        // random_r2 must contain views with these ids; if one is missing, the null result fails on
        // assignment to these non-null types.
        val webView: WebView = findViewById(R.id.webR2)
        val btnBack: ImageButton = findViewById(R.id.btnBack)

        // Stay in Webview
        webView.webViewClient = object : WebViewClient() {}
        // Besides the empty WebViewClient keeping navigation inside this WebView, JavaScript is
        // turned on so scripts on the loaded page can run.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true

        // Check internet connection
        if (isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: RANDOM P2.")
            val rootURL = "https://quiz.example/root/"
            val userDir = "XXXXX/"
            val nonDir = "01_new/"
            val CISCODir = "01_CISCO/"
            val certDir = "02_CCNP-SP/"
            val examDir = "350-501/"
            val randomDir = "03_random/"
            val fileURL = "random2/"
            webView.loadUrl(rootURL + userDir + nonDir + CISCODir + certDir + examDir + randomDir + fileURL)
        } else {
            // Offline, the WebView stays empty; the Snackbar never times out, and its CLOSE action
            // calls finishAffinity to end this activity and those beneath it in the task.
            Log.d(TAG, "No internet connection: RANDOM P2.")

            // emergency(Snackbar)
            Snackbar.make(webView, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE)
                .setAction("CLOSE") {
                    Log.d(TAG, "CLOSE the APPS")
                    finishAffinity()
                }.show()
        }

        // Interstitial Ad for Back Button
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", butR2adRequest, object : InterstitialAdLoadCallback()
        {
            // The ad arrives asynchronously: mInterstitialAd is null until onAdLoaded stores it,
            // and a failed load resets it to null.
            override fun onAdFailedToLoad(adError: LoadAdError)
            {
                Log.d(TAG, "Interstitial Ad was Failed.")
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd)
            {
                Log.d(TAG, "Interstitial Ad was Loaded.")
                mInterstitialAd = interstitialAd
            }
        })

        btnBack.setOnClickListener {
            // QUIT calls finish first, then shows the ad only if onAdLoaded has already run;
            // before that it only logs. CANCEL has an empty handler, so the dialog simply closes.
            AlertDialog.Builder(this)
                .setTitle("EXIT")
                .setMessage("Are you sure you want to quit?")
                .setPositiveButton("QUIT") { _, _ ->
                    finish()

                    // Interstitial Ad
                    if (mInterstitialAd != null)
                    {
                        mInterstitialAd?.show(this)
                        Log.d(TAG, "Interstitial Ad was showing.")
                    } else
                    {
                        Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                    }

                }.setNegativeButton("CANCEL") { _, _ ->

                }.create().show()
        }
    }

    // disable back button
    override fun onBackPressed() { }
}
