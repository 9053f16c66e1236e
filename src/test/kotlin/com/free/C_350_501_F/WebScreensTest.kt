/*
 * Runs the same fourteen WebView screens through three situations. Online, each must load exactly
 * its expected address and show its Back button. Offline, each must load nothing and show a
 * Snackbar whose CLOSE finishes it. Online again, the system Back must be ignored, while the Back
 * button's EXIT dialog finishes the screen only on its positive button. Each screen's simple name
 * is the assertion message, so a failure names the screen.
 */
package com.free.C_350_501_F

import android.app.Activity
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The WebView screens online and offline, and how they are left. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    /**
     * This is the common path placed between each host and the page's own folder; all fourteen
     * expected addresses contain it.
     */
    private val exam = "/root/XXXXX/01_new/01_CISCO/02_CCNP-SP/350-501/"

    /**
     * Each entry is the screen, the id of its WebView, and the address that WebView must have
     * loaded last.
     */
    private val pages: List<Triple<Class<out Activity>, Int, String>> = listOf(
        Triple(DEMO::class.java, R.id.webDM, "https://files.example${exam}demo/"),
        Triple(TRAINING_T1::class.java, R.id.webT1, "https://courses.example${exam}01_training/training1/"),
        Triple(TRAINING_T2::class.java, R.id.webT2, "https://courses.example${exam}01_training/training2/"),
        Triple(TRAINING_T3::class.java, R.id.webT3, "https://courses.example${exam}01_training/training3/"),
        Triple(TRAINING_T4::class.java, R.id.webT4, "https://courses.example${exam}01_training/training4/"),
        Triple(PRACTICE_P1::class.java, R.id.webP1, "https://practice-host.example${exam}02_practice/practice1/"),
        Triple(PRACTICE_P2::class.java, R.id.webP2, "https://practice-host.example${exam}02_practice/practice2/"),
        Triple(PRACTICE_P3::class.java, R.id.webP3, "https://practice-host.example${exam}02_practice/practice3/"),
        Triple(PRACTICE_P4::class.java, R.id.webP4, "https://practice-host.example${exam}02_practice/practice4/"),
        Triple(RANDOM_R1::class.java, R.id.webR1, "https://quiz.example${exam}03_random/random1/"),
        Triple(RANDOM_R2::class.java, R.id.webR2, "https://quiz.example${exam}03_random/random2/"),
        Triple(RANDOM_R3::class.java, R.id.webR3, "https://quiz.example${exam}03_random/random3/"),
        Triple(RANDOM_R4::class.java, R.id.webR4, "https://quiz.example${exam}03_random/random4/"),
        Triple(VIRTUAL::class.java, R.id.webVE, "https://courses.example${exam}virtual/")
    )

    @Test
    fun onlineEachScreenLoadsItsOwnPage() {
        goOnline()
        for ((screen, web, url) in pages) {
            val activity = launch(screen)
            advance(0)  // the interstitial load fails with no fill
            assertTrue(activity.findViewById<ImageButton>(R.id.btnBack).isShown)
            // single() also fails when more than one view shows Back.
            assertTrue(screen.simpleName, activity.showing("Back").single().isShown)
            // lastLoadedUrl is the argument of the WebView's last loadUrl call, as Robolectric
            // records it.
            assertEquals(screen.simpleName, url, shadowOf(activity.findViewById<WebView>(web)).lastLoadedUrl)
        }
    }

    @Test
    fun offlineEachScreenLoadsNothingAndItsSnackbarClosesTheApp() {
        // There is no goOnline here, so the network has no INTERNET capability.
        for ((screen, web, _) in pages) {
            val activity = launch(screen)
            // Null means loadUrl was never called.
            assertNull(shadowOf(activity.findViewById<WebView>(web)).lastLoadedUrl)
            tapSnackbarClose(activity, "No internet connnection, please close the apps.")
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun backIsIgnoredAndTheExitDialogQuitsOnlyOnQuit() {
        goOnline()
        for ((screen, _, _) in pages) {
            val activity = launch(screen)
            advance(0)
            // This is called directly on the activity, and the screen must stay open.
            activity.onBackPressed()
            assertFalse(screen.simpleName, activity.isFinishing)

            activity.findViewById<ImageButton>(R.id.btnBack).performClick()
            // dialog() reads the latest dialog, so each tap acts on the EXIT dialog opened by the
            // click just before it.
            dialog("EXIT").tap(DialogInterface.BUTTON_NEGATIVE)
            assertFalse(screen.simpleName, activity.isFinishing)

            activity.findViewById<ImageButton>(R.id.btnBack).performClick()
            dialog("EXIT").tap(DialogInterface.BUTTON_POSITIVE)
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }
}
