package com.free.C_350_501_F

import android.app.Activity
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's start command: the launcher activity, followed until MAIN shows. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherShowsSplashThenOpensMainAfterConsentAndFailedAppOpenLoad() {
        goOnline()  // offline, MAIN would leave its Snackbar up for the next test's to wait behind
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val created = SystemClock.uptimeMillis()
        val splash = launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        assertTrue(splash is ACTIVITY_SPLASH)
        assertEquals(1, splash.showing("350-501").size)
        println("started: ${splash.localClassName} shows ${splash.title}")
        val at = { millis: Long -> advance(created + millis - SystemClock.uptimeMillis()) }

        at(3_000)                 // the consent check, then MobileAds on a background thread
        awaitMainThreadPost()     // the app-open load, which fails with no fill
        at(5_999)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        at(6_000)
        assertTrue(splash.isFinishing)
        val main = follow(splash, MAIN::class.java)
        assertEquals(1, main.showing("TRAINING").size)
        println("then: ${main.localClassName} shows its menu")
    }

    @Test
    fun backOnTheSplashBeforeMainOpensOpensNothingLater() {
        // Back before the consent check, and Back after the failed app-open load: each leaves no MAIN to come.
        for (backAt in listOf(1_000L, 4_000L)) {
            val splash = Robolectric.buildActivity(ACTIVITY_SPLASH::class.java).setup()
            val created = SystemClock.uptimeMillis()
            if (backAt > 3_000) {
                advance(3_000)
                awaitMainThreadPost()
            }
            advance(created + backAt - SystemClock.uptimeMillis())
            splash.get().onBackPressedDispatcher.onBackPressed()
            assertTrue(splash.get().isFinishing)
            splash.pause().stop().destroy()
            advance(3_000)
            Thread.sleep(500)     // a consent check that ran would send the app-open load back from a background thread
            advance(6_000)
            assertNull(shadowOf(splash.get()).nextStartedActivity)
        }
    }
}
