package com.free.C_350_501_F

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

// What the tests share: the network, the main thread's clock, and what a person sees and taps.

val connectivity: ConnectivityManager
    get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)

/** Gives the active network the capabilities [capabilities]; Robolectric's network has none. */
fun network(vararg capabilities: Int) {
    val networkCapabilities = ShadowNetworkCapabilities.newInstance()
    capabilities.forEach { shadowOf(networkCapabilities).addCapability(it) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, networkCapabilities)
}

fun goOnline() = network(NetworkCapabilities.NET_CAPABILITY_INTERNET)

/** Moves the main thread's clock on by [millis], running what falls due. */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Waits until what a background thread posts to the main thread has come (it may have run already), then runs it. */
fun awaitMainThreadPost() {
    val looper = shadowOf(Looper.getMainLooper())
    val nothingCame = { looper.isIdle && looper.nextScheduledTaskTime == Duration.ZERO }
    val deadline = System.currentTimeMillis() + 10_000
    while (nothingCame() && System.currentTimeMillis() < deadline) Thread.sleep(5)
    assertTrue("no work came back to the main thread", !nothingCame())
    looper.idle()
}

fun <A : Activity> launch(activity: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(activity, intent).setup().get()

/** The intent that [from] started last, checked to open [target]. */
fun startedIntent(from: Activity, target: Class<*>): Intent {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(target.name, intent?.component?.className)
    return intent
}

/** Opens what [from] started last as the system would, after checking that it is [target]. */
fun <A : Activity> follow(from: Activity, target: Class<A>): A = launch(target, startedIntent(from, target))

/** The views at or under this one that show [text]. */
fun View.showing(text: String): List<View> = when {
    this is TextView && this.text.toString() == text -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).showing(text) }
    else -> emptyList()
}

fun Activity.showing(text: String) = findViewById<View>(android.R.id.content).showing(text)

/**
 * Checks that [activity] shows a Snackbar with [message], taps its CLOSE and lets it go. A Snackbar
 * shown while another is still up waits, held only weakly, and a garbage collection can lose it.
 */
fun tapSnackbarClose(activity: Activity, message: String) {
    advance(0)
    assertEquals(1, activity.showing(message).size)
    activity.showing("CLOSE").single().performClick()
    advance(0)
}

/** The dialog on screen, checked to have [title]. */
fun dialog(title: String): AlertDialog {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(dialog.isShowing)
    assertEquals(1, dialog.window!!.decorView.showing(title).size)
    return dialog
}

fun AlertDialog.tap(which: Int) {
    getButton(which).performClick()
    advance(0)
}
