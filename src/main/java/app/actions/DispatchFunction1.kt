/*
 * Implements a one-argument callback whose branch is chosen by kind; target supplies the state or
 * owner each branch needs, and p1 carries the call's input. The branches store a list into a
 * mutable state, swap a text node's shown text for a substitute and invalidate the node, and
 * register a new snapshot's id as open. Others recover from corrupt session data with fresh
 * defaults, print collection elements without self-reference, and build a sealed type's serial
 * descriptor. Every branch casts both target and p1, so callers must pair kind with matching
 * argument types.
 */
package app.actions

import android.util.Log
import androidx.datastore.core.CorruptionException
import builtins.TypeNameSerializer
import kotlin.Function1 as ResultCallback2
import collections.BaseCollection
import descriptors.Descriptor
import descriptors.DescriptorFactory
import descriptors.DescriptorKind
import descriptors.SerializationDescriptorBuilder
import lambdas.DispatchAction
import nodes.DrawUtils
import nodes.NodeUtils
import app.compose.runtime.MutableValueState
import serializers.SealedHolder
import sessions.SessionsData
import sessions.SessionsStore
import snapshots.IdSet
import snapshots.SnapshotRegistry
import snapshots.StateSnapshot
import app.ads.ComposerCore
import app.remote.actions.ParagraphLayoutCache
import textnode.TextNode

class DispatchFunction1(target: Any?, @JvmField val kind: Int) : ResultCallback2<Any?, Any?> {
    @JvmField
    val target: Any? = target

    override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // A null state target turns this branch into a no-op, but p1 must still be a list
                // or null.
                val cast2 = p1 as List<*>?
                val cast1 = this.target as MutableValueState?
                if (cast1 != null) {
                    cast1.setValue(cast2)
                }
                return Unit
            }
            1 -> {
                // The replacement comes from the argument; on first use the node's own text is
                // kept beside it in the substitution.
                val replacement = (p1 as ComposerCore).text
                val node = this.target as TextNode
                val current = node.substitution
                if (current != null) {
                    // Equal text leaves the substitution untouched, but the invalidations below
                    // still run.
                    if (replacement != current.replacement) {
                        current.replacement = replacement
                        val layoutCache = current.layoutCache
                        if (layoutCache != null) {
                            val style = node.style
                            val fontResolver = node.fontResolver
                            val overflow = node.overflow
                            val softWrap = node.softWrap
                            val maxLines = node.maxLines
                            val minLines = node.minLines
                            // The cache takes the node's current style and line settings, not just
                            // the new text, so settings changed since the substitution was made
                            // also apply.
                            layoutCache.text = replacement
                            layoutCache.style = style
                            layoutCache.fontResolver = fontResolver
                            layoutCache.overflow = overflow
                            layoutCache.softWrap = softWrap
                            layoutCache.maxLines = maxLines
                            layoutCache.minLines = minLines
                            // Shifts the two-bit history left and records code 2; for example,
                            // history 1 becomes 6 (binary 110). A Long holds 32 such entries, so
                            // older ones drop off the top.
                            layoutCache.layoutHistory = (layoutCache.layoutHistory shl 2) or 2L
                            layoutCache.markDirty()
                        }
                    }
                } else {
                    // On the first substitution, a separate layout cache is built for the
                    // replacement text.
                    val substitution = TextNode.Substitution(node.text, replacement)
                    val layoutCache = ParagraphLayoutCache(replacement, node.style, node.fontResolver, node.overflow,
                        node.softWrap, node.maxLines, node.minLines)
                    // The new cache copies the density of the node's current cache, so both lay
                    // out at the same scale.
                    layoutCache.updateDensity(node.currentLayoutCache().density)
                    substitution.layoutCache = layoutCache
                    node.substitution = substitution
                }
                // Semantics, measurement and drawing are all invalidated, so the new text is
                // re-read, re-measured and redrawn.
                NodeUtils.requireLayoutNode(node).invalidateSemantics()
                NodeUtils.requireLayoutNode(node).invalidateMeasurement()
                DrawUtils.invalidateDraw(node)
                // Returns true to report that the substitution was applied.
                return true
            }
            2 -> {
                // target creates the snapshot from the given id set. Its id is then added to
                // openIds under the registry lock, so concurrent creators cannot overwrite each
                // other's update.
                val result = (this.target as ResultCallback2<Any?, Any?>).invoke(p1 as IdSet?) as StateSnapshot
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.withId(result.snapshotId())
                }
                return result
            }
            3 -> {
                val corruptionException = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException)
                val store = this.target as SessionsStore
                // Replaces the unreadable data with a fresh session from the store's factory and
                // nulls for the other two fields, so reading can continue instead of failing.
                return SessionsData(store.sessionFactory.create(null), null, null)
            }
            4 -> {
                // The identity check prints the collection itself as a placeholder instead of
                // recursing into its own toString; a null element prints as null.
                return if (p1 === this.target as BaseCollection?) "(this Collection)" else p1.toString()
            }
            else -> {
                val buildSerialDescriptor = p1 as SerializationDescriptorBuilder
                // The type-name element is added before the value element.
                SerializationDescriptorBuilder.addElement(buildSerialDescriptor, "type", TypeNameSerializer.descriptor)
                val sealedHolder = this.target as SealedHolder
                // The value descriptor is dynamic and named after the base class; its builder is
                // DispatchAction kind 4 over the same holder.
                SerializationDescriptorBuilder.addElement(buildSerialDescriptor, "value",
                    DescriptorFactory.build("kotlinx.serialization.Sealed<" + sealedHolder.baseClass.typeName() + ">",
                        DescriptorKind.Dynamic.INSTANCE, arrayOf<Descriptor>(), DispatchAction(sealedHolder, 4)))
                val value = sealedHolder.metadataList
                // The holder's metadata list is attached to the descriptor being built.
                buildSerialDescriptor.metadata = value
                return Unit
            }
        }
    }
}
