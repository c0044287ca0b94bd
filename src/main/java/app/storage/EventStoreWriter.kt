/*
 * Serves two unrelated callbacks that share the three constructor fields, each casting them to
 * different types. As a RangeSnapshot callback, apply drops the event when the database is at its
 * size limit. Otherwise it finds or creates the transport context row, inserts the event row,
 * splits an oversized payload into chunk rows and writes the metadata rows. As a native ad
 * listener, it caches the loaded ad, attaches a paid-event listener, logs two analytics events and
 * then forwards the ad to the callback.
 */
package app.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Collections
import app.provider.TransportContext
import app.provider.TransportEvent
import metrics.EventDrop
import pairs.KeyValuePair
import ads.controller.AdRangeHelper
import ads.controller.NativeAdListener
import ads.controller.NativeAdLoader
import bundles.BundleFactory
import action.AnalyticsHolder

/**
 * Inserts a [TransportEvent] into the SQL store under a provided
 * [TransportContext].
 *
 * Also acts as a native ad load listener that stores the loaded ad and
 * reports the load to analytics.
 */
class EventStoreWriter : RangeSnapshot.Callback, NativeAd.OnNativeAdLoadedListener {

    /**
     * These fields are untyped. apply treats them as RangeSnapshot, TransportEvent and
     * TransportContext, while onNativeAdLoaded treats them as NativeAdLoader, NativeAdListener and
     * NativeAdCallback. Pairing the wrong objects with a callback throws ClassCastException.
     */
    val dbHelper: Any
    val event: Any
    val transportContext: Any

    constructor(dbHelper: Any, event: Any, transportContext: Any) {
        this.dbHelper = dbHelper
        this.event = event
        this.transportContext = transportContext
    }

    override fun apply(db: Any?): Any {
        var sqlDb: SQLiteDatabase = db as SQLiteDatabase
        val helper = dbHelper as RangeSnapshot
        val queryPage = helper.database()
            .compileStatement("PRAGMA page_count")
        val pageCount = queryPage.use { it.simpleQueryForLong() }
        val queryPageSize = helper.database()
            .compileStatement("PRAGMA page_size")
        val pageSize = queryPageSize.use { it.simpleQueryForLong() }
        // Database size is page_size times page_count. For example, 4096-byte pages times 250
        // pages gives 1,024,000 bytes.
        val bytes = pageSize * pageCount
        val store = helper.limits
        val maxStorageSize = store.maxBytes()

        val transportEvent = event as TransportEvent

        // At or above the limit, nothing is written: one CACHE_FULL drop is recorded and -1 is
        // returned instead of a row id.
        if (bytes >= maxStorageSize) {
            helper.recordFailure(
                1,
                transportEvent.transportName(),
                EventDrop.Reason.CACHE_FULL
            )
            return -1L
        }

        val context = transportContext as TransportContext
        val contextId: Long
        // An existing matching context row is reused. Otherwise a new row is inserted with
        // next_request_ms 0, and extras are added Base64-encoded only when present.
        val existingId = RangeSnapshot.findContextId(sqlDb, context)
        if (existingId != null) {
            contextId = existingId
        } else {
            val values = ContentValues()
            values.put("backend_name", context.backendName)
            values.put("priority", encoding.PriorityCodec.toInt(context.priority))
            values.put("next_request_ms", 0)
            if (context.extras != null) {
                values.put("extras", Base64.encodeToString(context.extras, 0))
            }
            val cursorId = sqlDb.insert("transport_contexts", null, values)
            contextId = cursorId
        }

        val maxBlobSize = store.blockSize()

        val payload = transportEvent.encodedPayload().bytes
        // A payload of up to blockSize bytes is stored in the events row itself. A larger one
        // leaves an empty payload there and is written to event_payloads below.
        val isInline = payload.size <= maxBlobSize

        val contentValues = ContentValues()
        contentValues.put("context_id", contextId)
        contentValues.put("transport_name", transportEvent.transportName())
        contentValues.put("timestamp_ms", transportEvent.timestampMs())
        contentValues.put("uptime_ms", transportEvent.uptimeMs())
        contentValues.put(
            "payload_encoding",
            transportEvent.encodedPayload().encoding.value
        )
        contentValues.put("code", transportEvent.code())
        contentValues.put("num_attempts", 0)
        contentValues.put("inline", isInline)
        contentValues.put("payload", if (isInline) payload else ByteArray(0))
        contentValues.put("product_id", transportEvent.productId())
        contentValues.put("pseudonymous_id", transportEvent.pseudonymousId())
        contentValues.put("experiment_ids_clear_blob", transportEvent.clearBlob())
        contentValues.put("experiment_ids_encrypted_blob", transportEvent.encryptedBlob())

        val eventInsertId = sqlDb.insert("events", null, contentValues)

        if (!isInline) {
            // The chunk count rounds up. For example, 2500 bytes with a blockSize of 1000 gives 3
            // chunks of 1000, 1000 and 500 bytes, with sequence_num 1 to 3.
            val numberOfPayloads =
                Math.ceil(payload.size.toDouble() / maxBlobSize).toInt()
            for (i in 1..numberOfPayloads) {
                val start = (i - 1) * maxBlobSize
                val end = minOf(i * maxBlobSize, payload.size)
                val slice = payload.copyOfRange(start, end)
                val cv = ContentValues()
                cv.put("event_id", eventInsertId)
                cv.put("sequence_num", i)
                cv.put("bytes", slice)
                sqlDb.insert("event_payloads", null, cv)
            }
        }

        val metadata = transportEvent.metadata()
        // Each metadata entry becomes one event_metadata row tied to the new event id. A key or
        // value that is not a String fails the cast.
        for (entry in Collections.unmodifiableMap(metadata).entries) {
            val cv = ContentValues()
            cv.put("event_id", eventInsertId)
            cv.put("name", entry.key as String)
            cv.put("value", entry.value as String)
            sqlDb.insert("event_metadata", null, cv)
        }

        // This is the row id from the events insert; SQLiteDatabase.insert returns -1 if that
        // insert failed.
        return eventInsertId
    }

    /**
     * The ad is stored in the loader's nativeAds map under the listener before any logging
     * happens.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val loader = dbHelper as NativeAdLoader
        loader.nativeAds.put(event as NativeAdListener, ad)
        val callback = transportContext as NativeAdLoader.NativeAdCallback
        ad.setOnPaidEventListener(com.applovin.impl.privacy.cmp.OooO0OO_2(callback, ad))

        val analyticsKey = "user_ad_request_admob_mediation_info"
        val mediationName = AdRangeHelper.getMediationGroupName(ad.responseInfo)
        val bundle = BundleFactory.build(KeyValuePair("source", mediationName))
        AnalyticsHolder.logEvent(bundle, analyticsKey)

        val adLoadBundle = Bundle()
        adLoadBundle.putString("source", "04")
        // When response info is missing, the bundle gets empty strings instead of nulls.
        adLoadBundle.putString("device_status", ad.responseInfo?.mediationAdapterClassName ?: "")
        adLoadBundle.putString("cast_status", ad.responseInfo?.responseId ?: "")
        adLoadBundle.putString("status", "native")
        adLoadBundle.putString("device_info", loader.adUnitId)

        val error = ad.responseInfo?.loadedAdapterResponseInfo
            ?.let { it.adError }
        // The value is an empty string when the loaded adapter reported no error; otherwise it is
        // the numeric error code as text.
        val errorCode = if (error != null) error.code.toString() else ""
        adLoadBundle.putString("connect_fail_info", errorCode)

        val latency = ad.responseInfo?.loadedAdapterResponseInfo
            ?.let { it.latencyMillis }
            ?: 0L
        adLoadBundle.putDouble("ad_response_latency", latency.toDouble())

        AnalyticsHolder.logEvent(adLoadBundle, "admob_ad_load")
        // The callback hears about the ad only after both analytics events have been logged.
        callback.onNativeAdLoaded(ad)
    }
}
