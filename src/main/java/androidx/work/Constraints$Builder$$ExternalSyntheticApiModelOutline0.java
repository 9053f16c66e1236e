/*
 * Static helpers that each make one Android framework call: building a tracing-config,
 * topics-request or web-message object, making a job content-trigger URI, or passing
 * styled-attribute data to a RecyclerView or ViewPager2. No state is kept and no call depends on
 * another, so they can be called in any order.
 */
package androidx.work;

import android.adservices.topics.GetTopicsRequest;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class Constraints$Builder$$ExternalSyntheticApiModelOutline0 {
    /**
     * The body is empty, so a call has no effect.
     */
    public static void doNothing() {
    }

    public static TracingConfig.Builder createTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    /**
     * Every argument goes straight to the view's own method; nothing is read, checked or changed
     * here.
     */
    public static void saveRecyclerViewAttributeData(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static GetTopicsRequest.Builder createGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static WebMessage createWebMessage(String data, WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }

    /**
     * Works the same as the RecyclerView helper, but for a ViewPager2.
     */
    public static void saveViewPagerAttributeData(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    /**
     * The flags pass through as given, for example
     * JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS so that changes to child URIs also
     * trigger.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Like doNothing, a call has no effect.
     */
    public static void noOp() {
    }
}
