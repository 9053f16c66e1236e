/*
 * Loads a remote demo page into a WebView with JavaScript enabled when isInternetAvailable reports
 * a connection. Otherwise it shows a snackbar that stays until its CLOSE action ends the whole
 * task. The system back press is ignored, so the screen is left only through the back button's
 * confirm dialog.
 */
package com.free.C_350_501_F

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.webkit.WebViewClient
import android.widget.ImageButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar

import android.webkit.WebView

class DEMO : AppCompatActivity() {
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()
    @SuppressLint("SetJavaScriptEnabled", "MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.demo)
        //=======================================
        val webDM: WebView = findViewById(R.id.webDM)
        val btnBack: ImageButton = findViewById(R.id.btnBack)
        //=======================================
        webDM.apply {
            // An empty WebViewClient keeps followed links loading inside this WebView instead of
            // handing them to a browser.
            webViewClient = object : WebViewClient() {
            }
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
        }
        if (isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: DEMO.")
            webDM.loadUrl("https://files.example/root/XXXXX/01_new/01_CISCO/02_CCNP-SP/350-501/demo/")
        } else {
            Log.d(TAG, "No Internet connection: DEMO.")
            Snackbar.make(webDM,"No internet connnection, please close the apps.",Snackbar.LENGTH_INDEFINITE)
                .setAction("CLOSE") {
                    Log.d(TAG, "CLOSE the APPS")
                    // finishAffinity closes this activity and every activity below it in the task
                    // that shares its affinity.
                    finishAffinity()
                }.show()
        }
        //====================================================
        btnBack.setOnClickListener {
            AlertDialog.Builder(this).apply {
                setTitle("EXIT")
                setMessage("Are you sure you want to quit?")
                // finish returns to whichever activity started this screen.
                setPositiveButton("QUIT") { _, _ ->
                    finish()
                }
                setNegativeButton("CANCEL") { _, _ ->

                }
                show()
            }
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back press is ignored; leaving goes through the back button dialog
    }
}
