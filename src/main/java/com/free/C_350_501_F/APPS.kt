/*
 * Shows a banner ad and eleven buttons, each opening a fixed web address through an ACTION_VIEW
 * intent, in whichever app handles it. The first button points to this app's own store listing;
 * the other ten point to pages of one site that differ only by their page_id value. The handlers
 * share no state, and each click builds a fresh intent.
 */
package com.free.C_350_501_F

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

/**
 * Keeps no state beyond the views looked up in onCreate; each button is wired once per creation.
 */
class APPS : AppCompatActivity() {
    /**
     * Constant log tag read through its getter.
     */
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apps)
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
        val btnA0: Button = findViewById(R.id.btnA0)
        val btnA1: Button = findViewById(R.id.btnA1)
        val btnA2: Button = findViewById(R.id.btnA2)
        val btnA3: Button = findViewById(R.id.btnA3)
        val btnA4: Button = findViewById(R.id.btnA4)
        val btnA5: Button = findViewById(R.id.btnA5)
        val btnA6: Button = findViewById(R.id.btnA6)
        val btnA7: Button = findViewById(R.id.btnA7)
        val btnA8: Button = findViewById(R.id.btnA8)
        val btnA9: Button = findViewById(R.id.btnA9)
        val btnA10: Button = findViewById(R.id.btnA10)
        //=====================================
        btnA0.setOnClickListener {
            // ACTION_VIEW with an https URI opens it in a browser or the store app; startActivity
            // throws ActivityNotFoundException if no installed app can handle it.
            val intent = Intent(Intent.ACTION_VIEW)
            // The id in this URI is this app's own package, so this button opens its store page.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.free.C_350_501_F")
            startActivity(intent)
        }
        btnA1.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Buttons btnA1 to btnA10 repeat this handler, changing only the page_id value in the
            // query.
            intent.data = Uri.parse("https://apps.example/?page_id=296")
            startActivity(intent)
        }
        btnA2.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=298")
            startActivity(intent)
        }
        btnA3.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=424")
            startActivity(intent)
        }
        btnA4.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=426")
            startActivity(intent)
        }
        btnA5.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=428")
            startActivity(intent)
        }
        btnA6.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=430")
            startActivity(intent)
        }
        btnA7.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=432")
            startActivity(intent)
        }
        btnA8.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=434")
            startActivity(intent)
        }
        btnA9.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=436")
            startActivity(intent)
        }
        btnA10.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://apps.example/?page_id=440")
            startActivity(intent)
        }
    }
}
