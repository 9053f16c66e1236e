// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump): no registry
// here serves it, and a consent service is not rebuilt. Its answer is that of a user for whom no
// consent form is required: the update succeeds, later, on the main thread, no form is shown, and
// ads may be requested once the update has succeeded.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    fun getConsentInformation(context: Context) = ConsentInformation()

    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class ConsentInformation internal constructor() {
    private var updated = false

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        Handler(Looper.getMainLooper()).post {
            updated = true
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    fun canRequestAds() = updated

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        // No form is ever required here, so the age tag changes nothing.
        fun setTagForUnderAgeOfConsent(underAgeOfConsent: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

class FormError(val errorCode: Int, val message: String)
