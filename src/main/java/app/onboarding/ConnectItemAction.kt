/*
 * Runs one of two actions chosen by caseIndex, casting its untyped fields to whatever that case
 * needs. Case 0 treats item as a RemoteDevice, sends a tutorial click event carrying its brand to
 * both AnalyticsManager and EventLogger, then asks DeviceRepository to connect it and returns
 * Unit. Every other index treats item as a SerialDescriptor and connectViewModel as a Json
 * instance and returns a map from each JsonNames alternative name to its element index, failing
 * with SerializationException on a clash.
 */
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package app.onboarding

import bundles.BundleFactory
import pairs.KeyValuePair
import kotlin.Unit as UnitValue
import kotlinx.serialization.descriptors.SerialDescriptor as ElementDescriptor
import kotlinx.serialization.descriptors.SerialKind as ElementKind
import device.RemoteDevice
import app.eventlog.EventLogger
import kotlinx.serialization.json.JsonNames as AlternativeNames
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.SerializationException as JsonException
import naming.NamingChecks
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.DeviceRepository

/**
 * Callers must pair caseIndex with matching argument types; a mismatch fails at the cast with
 * ClassCastException before any logging or mapping happens.
 */
class ConnectItemAction(
    @JvmField val caseIndex: Int,
    @JvmField val item: Any?,
    @JvmField val connectViewModel: Any?
) : Function0<Any> {

    override fun invoke(): Any {
        return when (caseIndex) {
            // Device clicked in the tutorial: log the click and connect to the device.
            0 -> {
                val device = item as RemoteDevice
                val bundle = BundleFactory.bundleOf(
                    *arrayOf<KeyValuePair<String, Any?>>(KeyValuePair("device_info", device.brand))
                )
                AnalyticsManager.logEvent("tutorial_three_click_device_connect", bundle)
                EventLogger.logEvent(bundle, "tutorial_three_click_device_connect")
                DeviceRepository.connectDevice(device)
                UnitValue
            }
            // Maps every alternative element name of the descriptor to its element index.
            else -> {
                val linkedHashMap = LinkedHashMap<String, Int>()
                val json = connectViewModel as JsonFormat
                val serialDescriptor = item as ElementDescriptor
                // NamingChecks.check runs before any element is read, so anything it throws ends
                // the call before the map is filled.
                NamingChecks.check(serialDescriptor, json)
                val count = serialDescriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = serialDescriptor.getElementAnnotations(index)
                    val destination = ArrayList<Any?>()
                    for (element in annotations) {
                        if (element is AlternativeNames) {
                            destination.add(element)
                        }
                    }
                    // An element counts only when exactly one JsonNames annotation is found; none
                    // or several yield null and the element adds no names.
                    val alternativeNames = (if (destination.size == 1) destination[0] else null) as AlternativeNames?
                    if (alternativeNames != null) {
                        val suggestedNames: Array<out String>? = alternativeNames.names
                        if (suggestedNames != null) {
                            for (interestingName in suggestedNames) {
                                // The label follows the descriptor's kind, not the element's, so
                                // every clash inside an enum descriptor reads enum value.
                                val kindName = if (serialDescriptor.kind == ElementKind.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // Only alternative names go in the map; an element's own name
                                // appears just in the message. If elements 0 and 2 both list 'id',
                                // the loop throws at element 2 and names elements 2 and 0.
                                if (linkedHashMap.containsKey(interestingName)) {
                                    throw JsonException(
                                        "The suggested name '" + interestingName + "' for " + kindName + " " +
                                            serialDescriptor.getElementName(index) +
                                            " is already one of the names for " + kindName + " " +
                                            serialDescriptor.getElementName(
                                                (linkedHashMap.getValue(interestingName) as Number).toInt()
                                            ) +
                                            " in " + serialDescriptor
                                    )
                                }
                                // Insertion order is element order, then name order within each
                                // annotation.
                                linkedHashMap[interestingName] = index
                            }
                        }
                    }
                }
                // An empty result returns the shared empty map instead of the new map.
                if (linkedHashMap.isEmpty()) emptyMap<String, Int>() else linkedHashMap
            }
        }
    }
}
