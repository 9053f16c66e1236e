/*
 * Shows the third training page in a WebView and loads an interstitial ad in the background. In
 * onCreate the WebView is configured first, then the page loads if isInternetAvailable says a
 * connection exists; otherwise a Snackbar stays up with a CLOSE action. The ad callback sets
 * mInterstitialAd, and confirming QUIT in the back button's dialog finishes the activity and shows
 * that ad if present.
 */
package com.free.C_350_501_F

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar

class TRAINING_T3 : AppCompatActivity() {
    /**
     * The getter returns one constant string, so all log lines here carry the same tag.
     */
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()
    /**
     * Shared between the load callback, which writes it, and the quit handler, which reads it;
     * null means no usable ad.
     */
    private var mInterstitialAd: InterstitialAd? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.training_t3)

        //GoogleAd
        val adRequest = AdRequest.Builder().build()

        //UI
        val webviewT3: WebView = findViewById<WebView>(R.id.webT3)
        val btnBack = findViewById<ImageButton>(R.id.btnBack)

        //Load Url in WebView
        webviewT3.webViewClient = object : WebViewClient() {}
        // With the client set above, navigation stays inside this WebView; scripts and file access
        // are enabled before any page loads.
        webviewT3.settings.apply {
            this.javaScriptEnabled = true
            this.allowFileAccess = true
        }
        // Checked once per creation; a connection that comes back later does not trigger a reload
        // here.
        if(isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: TRAINING P3.")
            webviewT3.loadUrl("https://courses.example/root/XXXXX/01_new/01_CISCO/02_CCNP-SP/350-501/01_training/training3/")
        } else {
            Log.d(TAG, "No internet connection: TRAINING P3.")
            Snackbar.make(webviewT3, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE)
                .setAction("CLOSE") {
                    Log.d(TAG, "CLOSE the APPS")
                    // finishAffinity closes this activity and the others below it in the task.
                    finishAffinity()
                }.show()
        }

        //Interstitial Ad
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "Interstitial Ad was Failed.")
                mInterstitialAd = null
            }
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Interstitial Ad was Loaded.")
                mInterstitialAd = interstitialAd
            }
        })

        //Back Button, asks before quitting
        btnBack.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("EXIT").setMessage("Are you sure you want to quit?")
                .setPositiveButton("QUIT" ) {_, _ ->
                    finish()
                    // finish() runs first, so a loaded ad appears while the activity is closing; a
                    // still-null ad only produces a log line.
                    if(mInterstitialAd != null) {
                        mInterstitialAd?.show(this /*Activity*/)
                        Log.d(TAG, "Interstitial Ad was showing.")
                    }
                    else
                    {
                        Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                    }
                }
                .setNegativeButton("CANCEL" ) {_, _ ->}
                .create()
                .show()
        }
    }

    // Disable the Back Button
    override fun onBackPressed() {
    }
}
