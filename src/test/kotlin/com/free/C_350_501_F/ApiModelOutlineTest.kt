/*
 * Calls each static wrapper of Outline once inside a Robolectric application and checks what the
 * framework objects they return report back. Builders and factories are checked through a getter
 * of what they produced, while calls that return nothing pass only by not throwing. The two
 * attribute-saving calls share one TypedArray, which is recycled only after both have used it.
 */
package com.free.C_350_501_F

import android.app.job.JobInfo
import android.net.Uri
import android.webkit.TracingConfig
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.`Constraints$Builder$$ExternalSyntheticApiModelOutline0` as Outline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wrappers of newer framework calls run on SDK 35. */
@RunWith(RobolectricTestRunner::class)
class ApiModelOutlineTest {

    @Test
    fun eachWrapperRunsItsFrameworkCall() {
        val context = RuntimeEnvironment.getApplication()
        // There is no result to check here: these two calls pass as long as they do not throw.
        Outline.doNothing()
        Outline.noOp()
        val tracing = Outline.createTracingConfigBuilder().setTracingMode(TracingConfig.RECORD_CONTINUOUSLY).build()
        assertEquals(TracingConfig.RECORD_CONTINUOUSLY, tracing.tracingMode)
        assertNotNull(Outline.createGetTopicsRequestBuilder().build())
        assertEquals("ping", Outline.createWebMessage("ping", null).data)
        val uri = Uri.parse("content://com.free.C_350_501_F/pages")
        val trigger = Outline.createTriggerContentUri(uri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS)
        assertEquals(uri, trigger.uri)
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.flags)
        // This reads a styleable with a single attribute and a null AttributeSet, so the
        // TypedArray holds only the theme's defaults.
        val styleable = intArrayOf(android.R.attr.orientation)
        val attributes = context.obtainStyledAttributes(null, styleable)
        Outline.saveRecyclerViewAttributeData(RecyclerView(context), context, styleable, null, attributes, 0, 0)
        Outline.saveViewPagerAttributeData(ViewPager2(context), context, styleable, null, attributes, 0, 0)
        attributes.recycle()
    }
}
