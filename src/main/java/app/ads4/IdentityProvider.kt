/*
 * Collects advertising identity fields and caches them. Construction starts a background IO
 * coroutine that asks for the AppSet id and stores the result of fetchIdentity. getIdentity serves
 * that cached value, restarting the job when none is recorded. fetchIdentity combines tracking
 * info, an identifier and the Base64 JSON from buildEncodedPayload.
 */
package app.ads4

import android.content.Context
import android.util.Base64
import com.google.android.gms.appset.AppSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class IdentityProvider(
    private val context: Context,
    private val androidInfo: EmptyHolder2,
    private val adIdProvider: AdvertisingIdProvider,
    private val base64Wrapper: Base64Wrapper,
) {
    private val ioDispatcher = Dispatchers.IO

    /**
     * Set by the AppSet success listener, then read by buildEncodedPayload and fetchIdentity.
     */
    private val appSetIdRef by lazy(AtomicReferenceFactory2)
    /**
     * Starts at zero and is passed as the last IdentityBodyFields argument.
     */
    private val counterRef by lazy(AtomicIntegerFactory)
    private val cachedInfoRef by lazy(AtomicReferenceFactory)

    /**
     * A null value means no refresh is recorded, so getIdentity launches one. Volatile makes the
     * IO thread's reset visible to callers.
     */
    @Volatile
    private var refreshJob: Job? = null

    init {
        launchIdentityJob()
    }

    fun buildEncodedPayload(gaid: String?, uuid: String?): String {
        val advertisingId = JSONObject()

        // gaid wins when present, so "uuid" is written only when gaid is null.
        if (gaid != null) {
            advertisingId.putSafely("gaid", gaid)
        } else {
            advertisingId.putSafely("uuid", uuid)
        }
        val appSetId = appSetIdRef.get()
        if (appSetId != null) {
            advertisingId.putSafely("appsetid", appSetId)
        }
        // The JSON is Base64-encoded and then passed through base64Wrapper. Any failure gives an
        // empty string.
        return runCatching {
            advertisingId.toString().toByteArray(Charsets.UTF_8)
                .let { Base64.encodeToString(it, Base64.NO_WRAP) }
                .let { base64Wrapper.encode(it) }
        }
            .onFailure { Logger2.e("Cannot encode to base64 string: ${it.localizedMessage}") }
            .getOrDefault("")
    }

    fun fetchIdentity(context: Context): IdentityBodyFields {
        return try {
            adIdProvider.getTrackingInfo().let { tracking ->
                tracking.also { Logger2.e("IFA: $tracking") }.let {
                    val gaid = it.advertisingID
                    val trackingState = it.advertisingIDState
                    // True only for TRACKING_LIMITED, and this value is passed to the unique-id
                    // lookup.
                    val canUseGaid = trackingState == AdTrackingState.TRACKING_LIMITED
                    val uuid = AdvertisingIdProvider.getUniqueId2(context, canUseGaid)
                    // When a gaid exists, the fixed zero string replaces the looked-up uuid in
                    // both the payload and the uuid field.
                    val uid =
                        if (gaid != null) "000000000" else uuid

                    IdentityBodyFields(
                        trackingState,
                        buildEncodedPayload(gaid, uid),
                        uid,
                        gaid,
                        appSetIdRef.get() as String?,
                        counterRef.get()
                    )
                }
            }
        } catch (e: Exception) {
            // On any exception, the fallback has TRACKING_UNKNOWN and all identifiers null.
            e.message?.let(Logger2::e)
            IdentityBodyFields(
                trackingState = AdTrackingState.TRACKING_UNKNOWN,
                identifiers = null,
                uuid = null,
                gaid = null,
                setId = null,
                setIdScope = null
            )
        }
    }

    fun launchIdentityJob() {
        runCatching {
            refreshJob = CoroutineScope(ioDispatcher).launch {
                try {
                    // Best effort AppSetId
                    val appSetTask = try {
                        AppSet.getClient(context).appSetIdInfo
                    } catch (e: Exception) {
                        Logger2.e("Cannot retrieve appSetId client", e)
                        null
                    }

                    // The listener fires later and is not awaited, so the fetchIdentity below may
                    // run before appSetIdRef is set.
                    appSetTask?.addOnSuccessListener { info ->
                        appSetIdRef.set(info.id)
                    }
                } catch (e: Exception) {
                    Logger2.e("Error requesting AppSetId", e)
                }
                // Fetch IFA + ids and cache them
                cachedInfoRef.set(fetchIdentity(context))
                // Clearing this lets the next getIdentity call start a fresh refresh.
                refreshJob = null
            }
        }
            .onFailure {
                Logger2.e("Error launching identity job", it)
            }
    }

    fun getIdentity(): IdentityBodyFields {
        if (refreshJob == null) {
            launchIdentityJob()
        }
        // If nothing is cached yet, the identity is computed synchronously on the caller's thread.
        return cachedInfoRef.get() ?: fetchIdentity(context)
    }
}
