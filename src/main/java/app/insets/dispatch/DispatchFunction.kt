/*
 * Routes one call to one of twenty-two branches chosen by the integer kind, and each branch casts
 * the argument and the captured value to the types it needs. The branches include collecting
 * alignment lines up a coordinator chain, feeding inset values into rulers, resetting
 * drag-and-drop targets, copying layer properties while recording which ones changed, clipped
 * drawing, clamping and converting Lab colors, choosing a transition spec, and one-shot resume or
 * dispose. The only per-instance mutable state is the dispatched flag, which kind 8 uses. If kind
 * and captured do not match, the first cast throws a ClassCastException.
 */
package app.insets.dispatch

import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import animation.ColorVector
import animation.TransitionSegment
import animation.TransitionSpec
import collection.IdLookup
import collection.KeyCache
import colorspace.ColorModel
import colorspace.ColorSpaces
import context.DrawContext
import continuation.Dispatcher
import core.Unit
import diagnostics.Log
import dragdrop.DragNode
import drawing.DrawScope
import effect.DisposeAction
import function.Callback
import graphics.ColorValue
import graphics.Colors
import graphics.DrawCanvas
import graphics.LayerProperties
import graphics.LayerScope
import handling.Handler
import handling.HandlerArgs
import input.Event
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u6e6u6d7u6e7
import layer.DrawCommand
import layout.AlignmentLine
import layout.InsetEdgeKey
import layout.InsetState
import layout.NodeKeys
import layout.RectRulers
import listener.Listener
import math.Rounding
import node.AlignmentOwner
import node.Target
import node.TraversalResult
import node.Traversals
import node.TreeWalker
import offset.Offsets
import platform.DispatchFlag
import platform.InsetsHost
import platform.Param
import platform.Receiver
import platform.SemanticsText
import pointer.PointerDispatcher
import pointer.PointerEvent
import producer.FloatProducer
import reflect.Kind
import semantics.Request
import semantics.SemanticsEntry
import semantics.SemanticsKeys
import semantics.SemanticsSetters
import semantics.ValueBox
import state.EffectScope
import state.MutableValueHolder
import state.ValueHolder
import tasks.Disposable
import transfer.TransferEvent
import transform.Scrolling
import types.ClassRef
import visibility.VisibilityAnimation
import visibility.VisibilityDefaults
import visibility.VisibilityState
import work.Slot

/**
 * Single-argument function whose behaviour is chosen by [kind];
 * [captured] holds the value that each kind works on.
 */
class DispatchFunction(@JvmField val kind: Int, @JvmField val captured: Any?) : Lambda<Any?>(1), Callback<Any?, Any?> {

    /**
     * Only kind 8 reads this flag. Once it is set it is never cleared, so each instance can resume
     * its dispatcher at most once over its whole lifetime.
     */
    private val dispatched = AtomicBoolean(false)

    /**
     * Builds a kind-10 function whose captured value is ref. The event and node arguments are not
     * stored anywhere.
     */
    constructor(event: TransferEvent, node: DragNode, ref: u6e6u6d7u6e7) : this(10, ref)

    /**
     * Each branch casts o and captured to its own types. Most branches return Unit; kinds 2 and 15
     * return true, and the rest return a computed value or a traversal decision.
     */
    override fun invoke(o: Any?): Any? {
        // Kinds 10 and 11 return this value unless the node is attached, in which case they switch
        // it to ContinueTraversal.
        var skip = TraversalResult.SkipSubtreeAndContinueTraversal
        val continueTraversal = TraversalResult.ContinueTraversal
        // Only the rect-ruler loop in kind 4 uses this counter.
        var index = 0
        // Only kind 20 uses this. It stays null when the matching transition has no slide, and the
        // final elvis then falls back to the default spec.
        var spec: TransitionSpec? = null
        val unit = Unit.INSTANCE
        return when (kind) {
            0 -> {
                (captured as ResultFuture).cancel(false)
                unit
            }
            1 -> {
                val owner = o as AlignmentOwner
                val walker = captured as TreeWalker
                // An owner whose place order equals Int.MAX_VALUE contributes no lines at all.
                if (owner.placeOrder() != Int.MAX_VALUE) {
                    // Dirty lines are recalculated before they are read, so the entries copied
                    // below are current.
                    if (owner.alignmentLines().dirty) {
                        owner.recalculate()
                    }
                    // The owner's own lines are added against its inner coordinator before the
                    // walk moves outward.
                    for (entry in owner.alignmentLines().lines.entries) {
                        TreeWalker.addLine(
                            walker, entry.key as AlignmentLine,
                            (entry.value as Number).toInt(), owner.innerCoordinator()
                        )
                    }
                    // Walks the wrappedBy chain upward, adding each coordinator's lines until it
                    // reaches the walker owner's inner coordinator. If the chain ends first, the
                    // !! throws a NullPointerException.
                    var coordinator = owner.innerCoordinator().wrappedBy!!
                    while (coordinator != (walker.owner as AlignmentOwner).innerCoordinator()) {
                        for (line in walker.linesOf(coordinator).keys as Set<AlignmentLine>) {
                            TreeWalker.addLine(walker, line, walker.lineValue(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.wrappedBy!!
                    }
                }
                unit
            }
            2 -> {
                val event = o as Event
                (captured as Listener).onEvent(event)
                true
            }
            3 -> (o as Handler).handle((captured as HandlerArgs).value)
            4 -> {
                val target = o as Target
                val owner = (captured as InsetsHost).owner
                // Rulers are provided only when the insets listener has at least one source;
                // otherwise the target is left untouched.
                if (owner.insetsListener.sources.count() > 0) {
                    val cache: KeyCache = NodeKeys.cache
                    // Set before any ruler is provided, marking that this target has read the
                    // rulers.
                    target.rulersRead = true
                    val source = target.source
                    val coordinates = source.coordinates()
                    // 9223372034707292159L is the sentinel compared against the stored position
                    if (Offsets.isSame(target.position, 9223372034707292159L)) {
                        target.position = Rounding.round(coordinates.positionIn(0L))
                        target.size = coordinates.size()
                    }
                    // Updates the layout state's readers before the current size is read below.
                    source.layoutState().readers.update()
                    val size = coordinates.size()
                    val insetValues = owner.insetsListener.insetValues
                    // The size packs width into the high 32 bits and height into the low 32. For
                    // example, 0x00000064000000C8 gives width 100 and height 200.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    for (key in NodeKeys.keys) {
                        // Every key in NodeKeys.keys must have an entry in insetValues, or the !!
                        // throws.
                        val value = insetValues.get(key)!!
                        val state = value as InsetState
                        val edgeKey = key as InsetEdgeKey
                        NodeKeys.provide(target, edgeKey.currentRuler, state.current, width, height)
                        // The source and target rulers are provided only while the edge is
                        // animating. The current and maximum rulers are provided on every call.
                        if (state.animating.value as Boolean) {
                            NodeKeys.provide(target, state.sourceRuler, state.source, width, height)
                            NodeKeys.provide(target, state.targetRuler, state.target, width, height)
                        }
                        NodeKeys.provide(target, edgeKey.maxRuler, state.maximum, width, height)
                    }
                    val rectStates = owner.insetsListener.rectStates
                    if (rectStates.isNotEmpty()) {
                        val rectRulers = owner.insetsListener.rectRulers
                        val content = rectStates.content
                        val count = rectStates.size
                        // The rect states and the rect rulers are paired by index, so rectRulers
                        // must hold at least as many entries as rectStates.
                        while (index < count) {
                            val rectState: ValueHolder = content[index] as MutableValueHolder
                            val rulers = rectRulers.get(index) as RectRulers
                            val rect = rectState.value as Rect
                            target.provide(rulers.left(), rect.left)
                            target.provide(rulers.top(), rect.top)
                            target.provide(rulers.right(), rect.right)
                            target.provide(rulers.bottom(), rect.bottom)
                            index++
                        }
                    }
                }
                unit
            }
            5 -> {
                val entry = o as SemanticsEntry
                (captured as IdLookup).get(entry.id)
            }
            // Builds the text description of the entry using the captured Resources.
            6 -> SemanticsText.describe(o as SemanticsEntry, captured as Resources)
            7 -> {
                val scope = o as EffectScope
                val param = captured as Param
                // The effect scope argument is not used; the returned dispose action wraps the
                // captured Param.
                DisposeAction(5, param)
            }
            8 -> {
                // The compare-and-set lets only the first caller, even among concurrent ones,
                // resume the dispatcher. Every later call just returns Unit.
                if (dispatched.compareAndSet(false, true)) {
                    (captured as Dispatcher).resume(unit)
                }
                unit
            }
            9 -> {
                val scope = o as DrawScope
                val receiver = captured as Receiver
                val canvas: DrawCanvas = scope.drawContext().canvas()
                val drawBlock = receiver.drawBlock
                // Nothing is drawn when the receiver has no draw block.
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, scope.drawContext().layer as DrawCommand)
                }
                unit
            }
            10 -> {
                val node = o as DragNode
                // Detached nodes keep their target and return SkipSubtreeAndContinueTraversal.
                if (node.isAttached) {
                    if (node.target != null) {
                        // A target that is already set at the start of a session is logged as an
                        // error, then cleared anyway.
                        Log.error("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    }
                    node.target = null
                    val ref = captured as u6e6u6d7u6e7
                    ref.`ۦۖۤ` = ref.`ۦۖۤ`
                    skip = continueTraversal
                }
                skip
            }
            11 -> {
                val node = o as DragNode
                // Whether to act is decided by the host's attachment, not the node's.
                if (node.host.isAttached) {
                    val child = node.target
                    if (child != null) {
                        val event = captured as TransferEvent
                        // Visits the child with a fresh kind-11 function carrying the same event.
                        // The child's descendants are walked only if that visit returns
                        // ContinueTraversal.
                        val visitor = DispatchFunction(11, event)
                        if (visitor.invoke(child) == continueTraversal) {
                            Traversals.visitDescendants(child, visitor)
                        }
                    }
                    // Both the current and last targets are cleared after the child has been
                    // handled.
                    node.target = null
                    node.lastTarget = null
                    skip = continueTraversal
                }
                skip
            }
            12 -> {
                // The signal is cancelled only when a non-null throwable arrives; a null argument
                // does nothing.
                if ((o as Throwable?) != null) {
                    (captured as CancellationSignal).cancel()
                }
                unit
            }
            13 -> {
                SemanticsSetters.assign(o as Request, (captured as ValueBox).value)
                unit
            }
            14 -> {
                val receiver = o as Request
                val text = captured as String
                val delegates: Array<Kind> = SemanticsSetters.delegates
                // The text is stored as a one-element list under the text-values key, replacing
                // any previous value.
                receiver.set(SemanticsKeys.textValues, Collections.singletonList(text))
                unit
            }
            15 -> {
                (o as MutableList<Any?>).add((captured as FloatProducer).invoke() as Float)
                true
            }
            16 -> {
                val scope = o as LayerScope
                val properties = captured as LayerProperties
                // Scale, alpha and transform origin go through setters. Every other property below
                // is compared first and written only when it differs.
                scope.setScaleX(properties.scaleX)
                scope.setScaleY(properties.scaleY)
                scope.setAlpha(properties.alpha)
                val elevation = properties.shadowElevation
                if (scope.shadowElevation != elevation) {
                    // Each changed property ORs its own bit into mutatedFields. Calling again with
                    // equal values leaves the mask unchanged; for example, changing only the clip
                    // adds just 0x4000.
                    scope.mutatedFields = scope.mutatedFields or 0x20
                    scope.shadowElevation = elevation
                }
                val cameraDistance = properties.cameraDistance
                if (scope.cameraDistance != cameraDistance) {
                    scope.mutatedFields = scope.mutatedFields or 0x800
                    scope.cameraDistance = cameraDistance
                }
                scope.setTransformOrigin(properties.transformOrigin)
                val shape = properties.shape
                if (scope.shape != shape) {
                    scope.mutatedFields = scope.mutatedFields or 0x2000
                    scope.shape = shape
                }
                val clip = properties.clip
                if (scope.clip != clip) {
                    scope.mutatedFields = scope.mutatedFields or 0x4000
                    scope.clip = clip
                }
                val ambientColor = properties.ambientShadowColor
                // Colors are compared with ColorValue.equalsValue rather than !=.
                if (!ColorValue.equalsValue(scope.ambientShadowColor, ambientColor)) {
                    scope.mutatedFields = scope.mutatedFields or 0x40
                    scope.ambientShadowColor = ambientColor
                }
                val spotColor = properties.spotShadowColor
                if (!ColorValue.equalsValue(scope.spotShadowColor, spotColor)) {
                    scope.mutatedFields = scope.mutatedFields or 0x80
                    scope.spotShadowColor = spotColor
                }
                val strategy = properties.compositingStrategy
                if (scope.compositingStrategy != strategy) {
                    scope.mutatedFields = scope.mutatedFields or 0x80000
                    scope.compositingStrategy = strategy
                }
                unit
            }
            17 -> {
                val scope = o as DrawScope
                val command = captured as DrawCommand
                val path = command.clipPath
                // Clipping happens only when the command clips, is attached and has a path; in
                // every other case it draws directly.
                if (command.clip && command.attached && path != null) {
                    val context = scope.drawContext()
                    val size = context.size()
                    // The canvas is saved before clipping. The finally block restores it and puts
                    // back the original size, even if draw throws.
                    context.canvas().save()
                    try {
                        ((context.transform as Scrolling).context as DrawContext).canvas()
                            .clipPath(path)
                        command.draw(scope)
                    } finally {
                        context.canvas().restore()
                        context.setSize(size)
                    }
                } else {
                    command.draw(scope)
                }
                unit
            }
            18 -> {
                val event = o as PointerEvent
                val dispatcher = captured as PointerDispatcher
                // The dispatcher processes the event before the optional onEvent callback sees it.
                dispatcher.process(event)
                val onEvent = dispatcher.onEvent
                if (onEvent != null) {
                    onEvent.invoke(event)
                }
                unit
            }
            19 -> {
                val color = o as ColorVector
                // Clamps lightness to 0..1, a and b to -0.5..0.5 and alpha to 0..1, then builds a
                // Lab color and converts it into the captured model. For example, (1.2, -0.7, 0.3,
                // 1.5) becomes (1.0, -0.5, 0.3, 1.0).
                var lightness = color.lightness
                var alpha = 0.0f
                if (lightness < 0.0f) {
                    lightness = 0.0f
                }
                val maxAlpha = 1.0f
                if (lightness > 1.0f) {
                    lightness = 1.0f
                }
                var a = color.a
                var b = -0.5f
                if (a < -0.5f) {
                    a = -0.5f
                }
                var clampedB = 0.5f
                if (a > 0.5f) {
                    a = 0.5f
                }
                val rawB = color.b
                // Each negated comparison takes the raw value whenever it is not past the bound. A
                // NaN component therefore passes through unclamped.
                if (!(rawB < -0.5f)) {
                    b = rawB
                }
                if (!(b > 0.5f)) {
                    clampedB = b
                }
                val rawAlpha = color.alpha
                if (!(rawAlpha < 0.0f)) {
                    alpha = rawAlpha
                }
                val packed = ColorValue.convert(
                    Colors.color(lightness, a, clampedB, if (!(alpha > 1.0f)) alpha else maxAlpha, ColorSpaces.lab),
                    captured as ColorModel
                )
                ColorValue(packed)
            }
            20 -> {
                val segment = o as TransitionSegment
                val animation = captured as VisibilityAnimation
                val preEnter = VisibilityState.PreEnter
                val visible = VisibilityState.Visible
                // PreEnter to Visible uses the enter slide's spec, and Visible to PostExit uses
                // the exit slide's spec. Any other segment gets the default spec.
                if (segment.isTransitioning(preEnter, visible)) {
                    val slide = animation.enter.data.slide
                    if (slide != null) {
                        spec = slide.spec
                    }
                } else if (segment.isTransitioning(visible, VisibilityState.PostExit)) {
                    val slide = animation.exit.data.slide
                    if (slide != null) {
                        spec = slide.spec
                    }
                } else {
                    spec = VisibilityDefaults.defaultSpec
                }
                spec ?: VisibilityDefaults.defaultSpec
            }
            21 -> {
                val error = o as Throwable?
                val slot = captured as Slot
                val pending: Disposable? = slot.pending
                if (pending != null) {
                    // The pending disposable receives the error, which may be null. The slot is
                    // then cleared, so a second call finds nothing to dispose.
                    pending.dispose(error)
                }
                slot.pending = null
                unit
            }
            else -> (o as ClassRef).type.equals(captured as Class<*>)
        }
    }
}
