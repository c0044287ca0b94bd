/*
 * Builds display names for media tracks from their format fields, collects JSON elements into an
 * ordered map, and handles a billing activity's result, all through one untyped target field. Each
 * method casts target to what it needs: Resources for the naming methods, LinkedHashMap for
 * putElement and buildObject, and ProxyBillingActivityV2 for onActivityResult, so the constructor
 * used decides which methods can run, and a mismatched cast throws. getTrackName classifies the
 * track, then assembles parts through buildRoleFlagsString, buildLanguageString and
 * buildTrackName, which joins non-empty parts with a localized list format.
 */
package animation

import android.content.res.Resources
import android.os.ResultReceiver
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.Format
import com.android.billingclient.api.ProxyBillingActivityV2
import com.dalvevan.universal.remote.R
import com.google.android.gms.internal.play_billing.zzc
import compat.SdkInfo
import dimension.DimensionSpec
import java.util.LinkedHashMap
import java.util.Locale
import json.JsonNode
import json.JsonObjectNode
import labels.LabelProvider
import mime.MimeTypeUtil

class TrackNameFormatter : LabelProvider, ActivityResultCallback<Any> {
    /**
     * Set by a constructor; its runtime type must match the cast made by whichever method is
     * called.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Starts an empty insertion-ordered map, so buildObject keeps elements in the order putElement
     * first added their keys.
     */
    constructor() {
        target = LinkedHashMap<String, JsonNode>()
    }

    constructor(baseDimension: DimensionSpec) {
        target = baseDimension
    }

    /**
     * Leaves target null, so every method that casts it throws.
     */
    constructor(i: Int)

    /**
     * Returns a string describing a track.
     *
     * @param format The [Format] of one of the tracks in the group.
     * @return The corresponding track name.
     */
    override fun getTrackName(format: Format): String {
        // Track types: 2 = video, 1 = audio, -1 = unknown
        var trackType: Int = MimeTypeUtil.trackTypeOf(format.sampleMimeType)
        val channelCount: Int = format.channelCount
        val height: Int = format.height
        val width: Int = format.width
        // When the MIME type gives no type, the codecs string is tried for video and then audio;
        // failing that, a known width or height means video and a known channel count or sample
        // rate means audio, with -1 marking an unknown field.
        if (trackType == -1) {
            val codecs: String? = format.codecs
            trackType = if (MimeTypeUtil.videoMimeTypeOf(codecs) != null) {
                2
            } else if (MimeTypeUtil.audioMimeTypeOf(codecs) != null) {
                1
            } else if (width != -1 || height != -1) {
                2
            } else if (channelCount != -1 || format.sampleRate != -1) {
                1
            } else {
                -1
            }
        }
        // Video and audio names are joined from labelled parts; any other type uses only the
        // language and role string.
        val resources = target as Resources
        val bitrate: Int = format.bitrate
        var trackName: String
        trackName = if (trackType == 2) {
            // The bitrate is passed in megabits, so 2,500,000 bps gives 2.5; a resolution part
            // needs both width and height known.
            buildTrackName(
                buildRoleFlagsString(format),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else if (trackType == 1) {
            buildTrackName(
                buildLanguageString(format),
                if (channelCount != -1 && channelCount >= 1) (when (channelCount) {
                    1 -> resources.getString(R.string.exo_track_mono)
                    2 -> resources.getString(R.string.exo_track_stereo)
                    6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                    8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                    else -> resources.getString(R.string.exo_track_surround)
                }) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else {
            buildLanguageString(format)
        }

        // An empty name falls back to a string built from the raw language code when it holds any
        // non-blank character, else to the generic unknown string.
        if (trackName.length != 0) {
            return trackName
        }
        val language: String? = format.language
        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language)
        }
        return resources.getString(R.string.exo_track_unknown)
    }

    @Suppress("UNCHECKED_CAST")
    fun buildObject(): JsonObjectNode {
        return JsonObjectNode(target as LinkedHashMap<String, JsonNode>)
    }

    /**
     * Turns the language code into its display name in the display locale, with the first code
     * point upper-cased, and joins it with the role string; an empty or "und" code gives no
     * language part. When both parts are empty, the format's label is used, or an empty string if
     * it has none.
     */
    fun buildLanguageString(format: Format): String {
        val language: String? = format.language
        var displayLanguage: String
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val sdkInt = SdkInfo.SDK_INT
            // Older SDKs build the locale from the whole code as a language, without tag parsing.
            val languageLocale: Locale = if (sdkInt >= 21) {
                Locale.forLanguageTag(language!!)
            } else {
                Locale(language!!)
            }
            val displayLocale: Locale = if (sdkInt >= 24) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
            displayLanguage = languageLocale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayLanguage)) {
                try {
                    // The first character is measured in code points, so a surrogate pair is
                    // upper-cased as one unit.
                    val indexLength: Int = displayLanguage.offsetByCodePoints(0, 1)
                    displayLanguage = (displayLanguage.substring(0, indexLength).uppercase(displayLocale)
                            + displayLanguage.substring(indexLength))
                } catch (e: IndexOutOfBoundsException) {
                    // Keep the display name as it is
                }
            } else {
                displayLanguage = ""
            }
        } else {
            displayLanguage = ""
        }
        var trackName = buildTrackName(displayLanguage, buildRoleFlagsString(format))
        if (TextUtils.isEmpty(trackName)) {
            val label: String? = format.label
            trackName = if (!TextUtils.isEmpty(label)) label!! else ""
        }
        return trackName
    }

    /**
     * Adds each set role in the order alternate, supplementary, commentary, captions, joining them
     * through buildTrackName; for example flags 0x48 give the commentary and captions strings in a
     * list.
     */
    fun buildRoleFlagsString(format: Format): String {
        val resources = target as Resources
        // Role flags: 2 = alternate, 4 = supplementary, 8 = commentary, 0x440 = captions
        var trackName: String = if ((format.roleFlags and 2) != 0) {
            resources.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        val roleFlags: Int = format.roleFlags
        if ((roleFlags and 4) != 0) {
            trackName = buildTrackName(
                trackName, resources.getString(R.string.exo_track_role_supplementary)
            )
        }
        if ((roleFlags and 8) != 0) {
            trackName = buildTrackName(trackName, resources.getString(R.string.exo_track_role_commentary))
        }
        return if ((roleFlags and 0x440) != 0) {
            buildTrackName(trackName, resources.getString(R.string.exo_track_role_closed_captions))
        } else {
            trackName
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putElement(key: String, element: JsonNode): JsonNode? {
        return (target as LinkedHashMap<String, JsonNode>).put(key, element)
    }

    /**
     * Folds the parts left to right, skipping empty ones: a single part is returned as is, and
     * each further part is combined with the text so far through the exo_item_list string, so ("",
     * "A", "B", "C") gives list(list(A, B), C). No parts, or only empty ones, give an empty
     * string.
     */
    fun buildTrackName(vararg trackNameParts: String): String {
        var trackName = ""
        for (trackNamePart in trackNameParts) {
            if (trackNamePart.length > 0) {
                trackName = if (TextUtils.isEmpty(trackName)) {
                    trackNamePart
                } else {
                    (target as Resources).getString(R.string.exo_item_list, trackName, trackNamePart)
                }
            }
        }
        return trackName
    }

    /**
     * Forwards the response code and the result's extras to the activity's receiver when it has
     * one, logs when the result code is not RESULT_OK (-1) or the response code is not 0, and
     * finishes the activity in every case.
     */
    override fun onActivityResult(result: Any) {
        val activityResult = result as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = activityResult.data
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").responseCode
        val receiver: ResultReceiver? = activity.OooOoo0
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        if (activityResult.resultCode != -1 || responseCode != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + activityResult.resultCode
                        + " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }


}
