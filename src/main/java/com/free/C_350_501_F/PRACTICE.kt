/*
 * Shows a banner ad and four buttons, each starting one of the PRACTICE_P1 to PRACTICE_P4 screens
 * on top of this one. Nothing is kept between clicks.
 */
package com.free.C_350_501_F

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class PRACTICE : AppCompatActivity() {
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice)
        //==========================================
        MobileAds.initialize(this) {}
        // The banner request is sent right after initialize is started; it does not wait for
        // initialize's empty completion listener.
        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        Log.d(TAG, "Banner is starting.")
        //==========================================
        val textView: TextView = findViewById(R.id.textView)
        //-----------------------------------------------------
        val btnP1: Button = findViewById(R.id.btnP1)
        val btnP2: Button = findViewById(R.id.btnP2)
        val btnP3: Button = findViewById(R.id.btnP3)
        val btnP4: Button = findViewById(R.id.btnP4)
        //=====================================
        btnP1.setOnClickListener {
            // No click finishes this activity, so it stays in the back stack under the screen it
            // starts.
            startActivity(Intent(this, PRACTICE_P1::class.java))
        }
        btnP2.setOnClickListener {
            startActivity(Intent(this, PRACTICE_P2::class.java))
        }
        btnP3.setOnClickListener {
            startActivity(Intent(this, PRACTICE_P3::class.java))
        }
        btnP4.setOnClickListener {
            startActivity(Intent(this, PRACTICE_P4::class.java))
        }
    }
}
