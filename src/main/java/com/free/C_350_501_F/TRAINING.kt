/*
 * Menu screen that shows a banner ad and opens one of four training activities, TRAINING_T1 to
 * TRAINING_T4, from its buttons.
 */
package com.free.C_350_501_F

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class TRAINING : AppCompatActivity() {

    // Log.d
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The training layout must define adView, textView and btnT1 to btnT4, as each is looked
        // up by id below.
        setContentView(R.layout.training)

        // AdMob
        MobileAds.initialize(this) {}
        // Banner Ad
        val adView = findViewById<AdView>(R.id.adView)
        // The SDK is initialized with an empty completion callback, and the banner request is sent
        // right after without waiting for that callback.
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        Log.d(TAG, "Banner is starting.")

        // textView
        val textView: TextView = findViewById(R.id.textView)
        // button
        val butTraining1: Button = findViewById(R.id.btnT1)
        val butTraining2: Button = findViewById(R.id.btnT2)
        val butTraining3: Button = findViewById(R.id.btnT3)
        val butTraining4: Button = findViewById(R.id.btnT4)

        // Each button opens its own activity through an explicit Intent and does not finish this
        // screen.
        butTraining1.setOnClickListener {
            startActivity(Intent(this, TRAINING_T1::class.java))
        }
        butTraining2.setOnClickListener {
            startActivity(Intent(this, TRAINING_T2::class.java))
        }
        butTraining3.setOnClickListener {
            startActivity(Intent(this, TRAINING_T3::class.java))
        }
        butTraining4.setOnClickListener {
            startActivity(Intent(this, TRAINING_T4::class.java))
        }
    }
}
