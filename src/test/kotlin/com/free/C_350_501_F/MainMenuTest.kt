/*
 * Drives MAIN through the shared launch, advance and dialog helpers. Its six buttons start
 * disabled and are all enabled 3,000 ms into the main thread's clock. Without INTERNET a Snackbar
 * offers CLOSE, which finishes the activity. DEMO and APPS start at once, while the other four
 * first show a Reward Contents dialog: its OK starts the screen and its cancel starts nothing.
 */
package com.free.C_350_501_F

import android.content.DialogInterface
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MAIN's menu, its offline Snackbar, and the screens its buttons open. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * Order matters: enabled() returns one flag per id in this order, and the tests compare it
     * against List(6).
     */
    private val buttons = listOf(R.id.btnDM, R.id.btnTE, R.id.btnPE, R.id.btnRE, R.id.btnVE, R.id.btnAPPS)

    private fun MAIN.enabled() = buttons.map { findViewById<Button>(it).isEnabled }

    /** MAIN once its buttons are enabled, as a person finds it. */
    private fun readyMain(): MAIN {
        goOnline()
        // 3,000 ms is where the buttons first become enabled, as the boundary test shows.
        return launch(MAIN::class.java).also { advance(3_000) }
    }

    @Test
    fun buttonsStayDisabledUntilThreeSecondsAfterTheAppOpenLoadFails() {
        goOnline()
        val main = launch(MAIN::class.java)
        assertEquals(List(6) { false }, main.enabled())
        // This stops one millisecond short of the boundary; the next advance brings the clock to
        // 3,000 and all six buttons turn on.
        advance(2_999)
        assertEquals(List(6) { false }, main.enabled())
        advance(1)
        assertEquals(List(6) { true }, main.enabled())
        assertTrue(main.showing("APP requires an internet connection").isEmpty())
    }

    @Test
    fun offlineSnackbarClosesTheApp() {
        // There is no goOnline here: Robolectric's network has no capabilities, so MAIN sees no
        // internet.
        val main = launch(MAIN::class.java)
        tapSnackbarClose(main, "APP requires an internet connection")
        assertTrue(main.isFinishing)
    }

    @Test
    fun demoAndAppsOpenAtOnce() {
        val main = readyMain()
        main.findViewById<Button>(R.id.btnDM).performClick()
        // nextStartedActivity removes what it returns, so the APPS check sees only the intent from
        // the second click.
        startedIntent(main, DEMO::class.java)
        main.findViewById<Button>(R.id.btnAPPS).performClick()
        startedIntent(main, APPS::class.java)
    }

    @Test
    fun rewardDialogOkOpensTheScreenAndCancelStays() {
        val main = readyMain()
        val screens = mapOf(
            R.id.btnTE to TRAINING::class.java, R.id.btnPE to PRACTICE::class.java,
            R.id.btnRE to RANDOM::class.java, R.id.btnVE to VIRTUAL::class.java
        )
        for ((button, screen) in screens) {
            main.findViewById<Button>(button).performClick()
            dialog("Reward Contents").tap(DialogInterface.BUTTON_NEGATIVE)
            assertNull(shadowOf(main).nextStartedActivity)
            assertFalse(main.isFinishing)

            main.findViewById<Button>(button).performClick()
            val dialog = dialog("Reward Contents")
            dialog.tap(DialogInterface.BUTTON_POSITIVE)
            assertFalse(dialog.isShowing)
            startedIntent(main, screen)
        }
    }
}
