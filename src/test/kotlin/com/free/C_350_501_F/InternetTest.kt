/*
 * Exercises isInternetAvailable through Robolectric's ConnectivityManager, using the shared
 * network helpers to set what the active network reports. One test runs at the configured SDK,
 * where the INTERNET capability decides. The other forces SDK_INT below Marshmallow, where the
 * active NetworkInfo's connection state decides, and restores it afterwards.
 */
package com.free.C_350_501_F

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** isInternetAvailable. */
@RunWith(RobolectricTestRunner::class)
class InternetTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onlyTheInternetCapabilityOfTheActiveNetworkCounts() {
        goOnline()
        assertTrue(isInternetAvailable(app))
        // This replaces the capabilities, so NOT_METERED alone, without INTERNET, gives false.
        network(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        assertFalse(isInternetAvailable(app))
        goOnline()
        // With no active network info the answer is false, even though INTERNET was just granted.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(isInternetAvailable(app))
    }

    @Test
    fun beforeMarshmallowTheActiveNetworkMustBeConnected() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is a static field, so the old value must be put back in finally; otherwise later
        // tests in the same process would run as SDK 22.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)
        try {
            assertTrue(isInternetAvailable(app))
            shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.DISCONNECTED
                )
            )
            assertFalse(isInternetAvailable(app))
            shadowOf(connectivity).setActiveNetworkInfo(null)
            assertFalse(isInternetAvailable(app))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
