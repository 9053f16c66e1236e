/*
 * Shows the virtual page in a WebView. onCreate enables JavaScript and file access, then loads the
 * page if isInternetAvailable reports a connection, or shows a Snackbar offering to close the app;
 * the back button asks for confirmation before finishing.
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
import com.google.android.material.snackbar.Snackbar

class VIRTUAL : AppCompatActivity() {
    /**
     * Always returns the same fixed string, so all log lines share one tag.
     */
    private var TAG: String
        get() = "Log.d"
        set(value) = TODO()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.virtual)

        //UI
        val webviewVE: WebView = findViewById<WebView>(R.id.webVE)
        val btnBack = findViewById<ImageButton>(R.id.btnBack)

        //Load Url in WebView
        webviewVE.webViewClient = object : WebViewClient() {}
        // Set before loadUrl below so the page runs with scripts and file access enabled.
        webviewVE.settings.apply {
            this.javaScriptEnabled = true
            this.allowFileAccess = true
        }
        // Checked only once, at creation; nothing here reloads the page later.
        if(isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: VIRTUAL.")
            webviewVE.loadUrl("https://courses.example/root/XXXXX/01_new/01_CISCO/02_CCNP-SP/350-501/virtual/")
        } else {
            Log.d(TAG, "No internet connection: VIRTUAL.")
            Snackbar.make(webviewVE, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE)
                .setAction("CLOSE") {
                    Log.d(TAG, "CLOSE the APPS")
                    // Closes this activity and the ones below it in the task.
                    finishAffinity()
                }.show()
        }

        //Back Button, asks before quitting
        btnBack.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("EXIT").setMessage("Are you sure you want to quit?")
                .setPositiveButton("QUIT"){_, _ ->
                    finish()
                }
                .setNegativeButton("CANCEL"){_, _ ->}.show()
        }
    }

    // Disable the Back Button
    override fun onBackPressed() {
    }
}
