/*
 * Bundles five two-argument callbacks selected by kind, each reading the captured first and third
 * values. Kind 0 composes content inside a reusable group keyed on a NodeState's active flag and
 * deactivates the group when that flag is false. Kind 1 forwards to subcomposeLayout, kind 2 is a
 * layer draw block that observes snapshot reads only for a placed node, and kind 3 provides
 * platform locals around content. Any other kind adds unseen semantics nodes to a NodeInfoBuilder.
 * For the composable kinds the first argument is the Composer and the second the changed flags.
 */
package ui.compose.lambda

import capture.NodeInfoBuilder
import changelist.Operation
import graphics.Canvas
import kotlin.jvm.internal.Lambda
import layer.GraphicsLayer
import modifier.Modifier
import node.CoordinatorCallback
import node.LayerDrawBlock
import node.NodeCoordinator
import node.NodeOwners
import platform.CaptureTracker
import platform.OwnerView
import platform.PlatformLocals
import runtime.ComposeEmitterKt
import runtime.Composer
import runtime.RuntimeChecks
import semantics.SemanticsNode

class ComposeGroupLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val third: Any?

    constructor(minSize: Any?, content: Function2<Any?, Any?, Any?>, ignored: Int, kind: Int) : super(2) {
        this.kind = kind
        first = minSize
        third = content
    }

    /**
     * Unlike the other constructor, kind comes second here and the last argument fills third.
     */
    constructor(craneDates: Any?, kind: Int, tab: Any?) : super(2) {
        this.kind = kind
        first = craneDates
        third = tab
    }

    override fun invoke(v1: Any?, v2: Any?): Any {
        val kind = this.kind
        val minSize = first
        val nodeApplier = third
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = v1 as Composer
                val i = (v2 as Number).toInt()
                // For changed = 2 the arguments are 0 and false, the combination that allows a
                // skip; changed = 0 gives 0 and true, and changed = 3 gives 1 and true.
                if (!composer.shouldExecute(i and 1, i and 3 != 2)) {
                    composer.skipToGroupEnd()
                } else {
                    // Compose the content while the node state is active, otherwise deactivate the group.
                    val active = (minSize as NodeState).activeState.value as Boolean
                    val content = nodeApplier as Function2<Any?, Any?, Any?>

                    // The group is keyed by the active flag, and changed then records whether that
                    // flag differs from the value stored at this slot last time.
                    composer.startReusableGroup(active)
                    val activeChanged = composer.changed(active)

                    if (active) {
                        content.invoke(composer, 0)
                    } else {
                        // Deactivation covers the whole group, so it is an error if this group has
                        // already emitted nodes.
                        if (composer.groupNodeCount != 0) {
                            RuntimeChecks.composeRuntimeError("No nodes can be emitted before calling deactivateToEndGroup")
                        }

                        // While inserting, the group is new and holds nothing to deactivate; when
                        // the flag is unchanged, the group was already inactive last time and the
                        // reader just skips it.
                        if (!composer.inserting) {
                            if (!activeChanged) {
                                composer.skipReaderToGroupEnd()
                            } else {
                                val reader = composer.reader
                                val startIndex = reader.currentGroup
                                val endIndex = reader.currentEnd
                                val writer = composer.changeListWriter
                                // The writer's location is realized before DEACTIVATE is pushed so
                                // the operation applies at this group, and pending invalidations
                                // between the group's start and end are removed so the inactive
                                // content is not recomposed.
                                writer.realizeOperationLocation(false)
                                writer.changeList.operations.push(Operation.DEACTIVATE)
                                ComposeEmitterKt.removeRange(composer.invalidations, startIndex, endIndex)
                                composer.reader.skipToGroupEnd()
                            }
                        }
                    }

                    // Leave reuse mode once the reader is back at the reusing group.
                    if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                        composer.reusingGroup = -1
                        composer.reusing = false
                    }
                    // Closes the reusable group opened above, on both the active and the inactive
                    // path.
                    composer.end(false)
                }
                return unit
            }
            1 -> {
                val composer = v1 as Composer
                (v2 as Number).toInt()
                SubcomposeLayouts.subcomposeLayout(
                    minSize as Modifier,
                    nodeApplier as Function2<Any?, Any?, Any?>,
                    composer,
                    ComposeEmitterKt.updateChangedFlags(1),
                )
                return unit
            }
            2 -> {
                // Draw block: observe reads while the layout node is placed, otherwise mark the draw as skipped.
                val canvas = v1 as Canvas
                val parentLayer = v2 as GraphicsLayer
                val coordinator = minSize as NodeCoordinator
                val layoutNode = coordinator.layoutNode
                if (layoutNode.isPlaced()) {
                    // Canvas and parent layer are set on the coordinator before observeReads runs
                    // the draw block, so they are in place while the observed block executes.
                    coordinator.drawBlockCanvas = canvas
                    coordinator.drawBlockParentLayer = parentLayer
                    val snapshotObserver = (NodeOwners.requireOwner(layoutNode) as OwnerView).snapshotObserver
                    snapshotObserver.observer.observeReads(
                        coordinator,
                        CoordinatorCallback.ON_COMMIT,
                        nodeApplier as LayerDrawBlock,
                    )
                    coordinator.lastLayerDrawingWasSkipped = false
                } else {
                    // An unplaced node draws nothing, and the flag records that this frame's
                    // drawing was skipped.
                    coordinator.lastLayerDrawingWasSkipped = true
                }
                return unit
            }
            3 -> {
                val composer = v1 as Composer
                (v2 as Number).toInt()
                PlatformLocals.provide(
                    minSize as OwnerView,
                    nodeApplier as Function2<Any?, Any?, Any?>,
                    composer,
                    ComposeEmitterKt.updateChangedFlags(1),
                )
                return unit
            }
            else -> {
                // Here the arguments are an integer id and a SemanticsNode rather than a composer
                // and flags.
                val layoutId = (v1 as Number).toInt()
                val measurable = v2 as SemanticsNode
                val easing = minSize as CaptureTracker
                val info = nodeApplier as NodeInfoBuilder
                // Add the node only when its id is not tracked yet, then signal an update.
                if (!easing.seenIds.contains(measurable.id)) {
                    info.addChild(layoutId, measurable)
                    // trySend does not suspend, and its result is ignored, so a full or closed
                    // channel simply drops the update signal.
                    info.updates.trySend(unit)
                }
                return unit
            }
        }
    }
}
