/*
 * Launches the TRAINING, PRACTICE and RANDOM menus and APPS, checking that each shows its banner
 * and that every button starts what it should. Menu buttons are checked by the class of the intent
 * they start, one click at a time, so each intent is read right after its own click. APPS buttons
 * are found by the names btnA0 onward and checked for a VIEW intent with an exact address.
 */
package com.free.C_350_501_F

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menus with a banner, and the buttons they hand on. */
@RunWith(RobolectricTestRunner::class)
class MenusTest {

    @Test
    fun eachMenuShowsItsBannerAndOpensItsFourScreens() {
        val menus = mapOf(
            TRAINING::class.java to listOf(
                R.id.btnT1 to TRAINING_T1::class.java, R.id.btnT2 to TRAINING_T2::class.java,
                R.id.btnT3 to TRAINING_T3::class.java, R.id.btnT4 to TRAINING_T4::class.java
            ),
            PRACTICE::class.java to listOf(
                R.id.btnP1 to PRACTICE_P1::class.java, R.id.btnP2 to PRACTICE_P2::class.java,
                R.id.btnP3 to PRACTICE_P3::class.java, R.id.btnP4 to PRACTICE_P4::class.java
            ),
            RANDOM::class.java to listOf(
                R.id.btnR1 to RANDOM_R1::class.java, R.id.btnR2 to RANDOM_R2::class.java,
                R.id.btnR3 to RANDOM_R3::class.java, R.id.btnR4 to RANDOM_R4::class.java
            )
        )
        for ((menu, buttons) in menus) {
            val activity: Activity = launch(menu)
            assertTrue(activity.findViewById<AdView>(R.id.adView).isShown)
            for ((button, screen) in buttons) {
                // isShown fails for a button that is not visible itself or sits inside a hidden
                // parent, not only for one that is missing.
                activity.findViewById<Button>(button).apply { assertTrue(isShown) }.performClick()
                startedIntent(activity, screen)
            }
        }
    }

    @Test
    fun eachAppsButtonViewsItsOwnAddress() {
        val apps = launch(APPS::class.java)
        assertTrue(apps.findViewById<AdView>(R.id.adView).isShown)
        val pages = listOf(296, 298, 424, 426, 428, 430, 432, 434, 436, 440)
        val addresses = listOf("https://play.google.com/store/apps/details?id=com.free.C_350_501_F") +
            pages.map { "https://apps.example/?page_id=$it" }
        // Index 0 is btnA0, the store listing. Index 3 is btnA3, which maps to pages[2], so its
        // address ends in page_id=424.
        addresses.forEachIndexed { index, address ->
            val button = apps.resources.getIdentifier("btnA$index", "id", apps.packageName)
            apps.findViewById<Button>(button).performClick()
            val intent = shadowOf(apps).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(address, intent.dataString)
        }
    }
}
