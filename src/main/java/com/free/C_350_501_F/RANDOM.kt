/*
 * Menu screen that shows a banner ad and opens one of four further screens, RANDOM_R1 to
 * RANDOM_R4. onCreate initializes the Mobile Ads SDK, requests the banner, then binds each button
 * to start its own activity.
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

class RANDOM : AppCompatActivity() {

    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.random)

        // The initialization callback is empty, and the banner request below is sent without
        // waiting for it.
        MobileAds.initialize(this){}
        val adView: AdView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        Log.d(TAG, "Banner is starting.")

        val textview: TextView = findViewById(R.id.textView)
        val btnR1: Button = findViewById(R.id.btnR1)
        val btnR2: Button = findViewById(R.id.btnR2)
        val btnR3: Button = findViewById(R.id.btnR3)
        val btnR4: Button = findViewById(R.id.btnR4)

        // Each tap starts its target on top of this menu without finishing it, so the menu stays
        // beneath in the back stack.
        btnR1.setOnClickListener(){
            startActivity(Intent(this, RANDOM_R1::class.java))
        }
        btnR2.setOnClickListener(){
            startActivity(Intent(this, RANDOM_R2::class.java))
        }
        btnR3.setOnClickListener(){
            startActivity(Intent(this, RANDOM_R3::class.java))
        }
        btnR4.setOnClickListener(){
            startActivity(Intent(this, RANDOM_R4::class.java))
        }
    }

}
