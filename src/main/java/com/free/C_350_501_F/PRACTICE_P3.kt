/*
 * Shows the third practice page in a WebView and routes leaving through an EXIT dialog that shows
 * an interstitial ad if one is ready. onCreate checks connectivity with isInternetAvailable. It
 * then either loads the page URL or shows a Snackbar that stays until the user chooses to close
 * the app. Independently, it requests an ad whose load callbacks fill mInterstitialAd for the QUIT
 * button to use.
 */
package com.free.C_350_501_F

import android.os.Bundle
import android.util.Log
import android.view.View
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

class PRACTICE_P3 : AppCompatActivity() {

    /**
     * Log tag returned by the getter; every Log.d call here reads it.
     */
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()

    /**
     * Holds the ad only after a successful asynchronous load and is null otherwise, including
     * before any callback has fired.
     */
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_p3)
        val adRequest = AdRequest.Builder().build()

        val myWebView: WebView = findViewById(R.id.webP3)
        val imgBack: ImageButton = findViewById(R.id.btnBack)

        // Giving the WebView its own client, even an empty one, keeps followed links inside it
        // instead of opening another app.
        myWebView.webViewClient = object : WebViewClient() {
        }
        myWebView.settings.javaScriptEnabled = true
        myWebView.settings.allowFileAccess = true

        // Only a positive connectivity check loads the page; the else branch never retries.
        if (isInternetAvailable(this@PRACTICE_P3)) {
            Log.d(TAG, "Internet connection: PRACTICE P3.")
            myWebView.loadUrl("https://practice-host.example/root/XXXXX/01_new/01_CISCO/02_CCNP-SP/350-501/02_practice/practice3/")

        } else {
            Log.d(TAG, "No internet connection: PRACTICE P3.")
            val snackbar: Snackbar =
                Snackbar.make(
                    myWebView,
                    "No internet connnection, please close the apps.",
                    Snackbar.LENGTH_INDEFINITE
                )
            // Because the Snackbar is indefinite, this action is the only way it goes away.
            // finishAffinity ends this task's activities down to the app's root.
            snackbar.setAction("CLOSE", View.OnClickListener {
                Log.d(TAG, "CLOSE the APPS")
                finishAffinity()
            })
            snackbar.show()
        }

        // Interstitial Ad
        InterstitialAd.load(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            object : InterstitialAdLoadCallback() {
                // The ad is requested regardless of the connectivity result. On failure the field
                // stays null, so QUIT shows nothing.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "Interstitial Ad was Failed.")
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Interstitial Ad was Loaded.")
                    mInterstitialAd = interstitialAd
                }
            })

        imgBack.setOnClickListener {
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle("EXIT")
                .setMessage("Are you sure you want to quit?")
                .setPositiveButton("QUIT") { _, _ ->
                    finish()
                    // Shows the ad over this activity when one has loaded; otherwise QUIT only
                    // logs that no ad was ready.
                    if (mInterstitialAd != null) {
                        mInterstitialAd?.show(this@PRACTICE_P3)
                        Log.d(TAG, "Interstitial Ad was showing.")
                    } else {
                        Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                    }
                }
                .setNegativeButton("CANCEL") { _, _ ->
                }
                .create()
                .show()
        }
    }

    override fun onBackPressed() {
        // Back is ignored; the screen is left through the exit dialog.
    }
}
