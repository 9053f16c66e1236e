package com.free.C_350_501_F

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1, and the README's start command: the launcher activity, followed until MAIN shows. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherShowsSplashThenOpensMainAfterConsentAndFailedAppOpenLoad() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        assertTrue(splash is ACTIVITY_SPLASH)
        assertEquals(1, splash.showing("350-501").size)
        println("started: ${splash.localClassName} shows ${splash.title}")

        advance(2_999)
        assertNull(shadowOf(splash).nextStartedActivity)
        advance(1)                // the consent check, then MobileAds on a background thread
        awaitMainThreadPost()     // the app-open load, which fails with no fill
        advance(2_999)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        advance(1)
        assertTrue(splash.isFinishing)
        val main = follow(splash, MAIN::class.java)
        assertEquals(1, main.showing("TRAINING").size)
        println("then: ${main.localClassName} shows its menu")
    }
}
