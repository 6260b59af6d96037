/*
 * Collects small Android helpers around one type-coded binder class. A UiHelper instance is chosen
 * by its type code. handleMultiple compiles the DELETE or UPDATE statement for that code, and bind
 * fills its placeholders using the same code. Each non-null entity is then executed, the statement
 * reset, and the database notified; the statement is closed through StringFormatter at the end.
 * The companion holds mostly independent static helpers: font metadata lookup, reveal animations,
 * overlay permission checks, drawable tinting and layering, media type parsing and channel
 * construction. The only shared mutable state is useReflection, which setHierarchyFlag clears once
 * a hidden method proves missing.
 */
package app.ui2

import a.SystemProperties
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.Property
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.flyme.FlymePermissionFragment
import e6.ViewGroupHelper
import gc.Callback
import h1.StringSet
import ic.StringFormatter
import id.FastScroller
import j9.Preconditions
import kf.MediaType
import m1.CornerRadii
import m1.Timing
import m4.MetadataRecord
import me.galrizo.lite.R
import n6.ThemeAttrs
import o.ResourceManager
import oc.SerializationErrors
import oc.StringUtils
import qg.Host
import qg.RectEvaluator
import qg.RectProperty
import qg.RevealTarget
import r4.EasingInterpolator
import r8.OutlineApi29
import r8.OutlineApi30
import s0.Sink
import s0.Source
import app.config2.AppConfig
import app.config2.CollectionConfig
import app.config2.ExtensionConfigEntity
import tc.BufferedChannel
import tc.ChannelDefaults
import tc.ConflatedChannel
import v5.SupportDatabase
import v5.SupportStatement
import y4.Flags
import z1.Selection
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.regex.Matcher
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * type picks both the table and the operation. 0, 2 and 4 delete by id from AppConfig,
 * CollectionEntity and ExtensionConfigEntity. 1 and 3 update AppConfig and CollectionEntity, and
 * any other value updates ExtensionConfigEntity. bind and handleMultiple both switch on it, so the
 * placeholder order always matches the compiled SQL.
 */
class UiHelper(@JvmField val type: Int) {
    /**
     * Binds columns in the exact placeholder order of the SQL that handleMultiple compiled for the
     * same type. The entity is cast to that type's class, so passing a different entity class
     * throws ClassCastException.
     */
    fun bind(statement: SupportStatement, entity: Any) {
        when (type) {
    0 -> {
        // The delete statement has a single placeholder, the id in its WHERE clause.
        statement.bindLong(1, (entity as AppConfig).uid)
    }
    1 -> {
        // The bare cast smart-casts entity for the following lines and fails at once if it is not
        // an AppConfig.
        entity as AppConfig
        statement.bindString(1, entity.packageName)
        statement.bindString(2, entity.appName)
        statement.bindString(3, entity.versionName)
        statement.bindString(4, entity.description)
        statement.bindString(5, entity.config)
        // Booleans are stored as 1 or 0 in the enable column.
        statement.bindLong(6, if (entity.isEnable) 1L else 0L)
        statement.bindLong(7, entity.uid)
        // uid is bound twice: placeholder 7 rewrites the id column and placeholder 8 is the WHERE
        // id, so the row keeps its own key.
        statement.bindLong(8, entity.uid)
    }
    2 -> {
        statement.bindLong(1, (entity as CollectionConfig).id)
    }
    3 -> {
        entity as CollectionConfig
        statement.bindString(1, entity.collectionName)
        statement.bindString(2, entity.config)
        statement.bindString(3, entity.type)
        statement.bindLong(4, entity.id)
        // As with AppConfig, id fills both the SET id placeholder and the WHERE id placeholder,
        // leaving the key unchanged.
        statement.bindLong(5, entity.id)
    }
    4 -> {
        // The Int uid is widened to Long because bindLong takes a long.
        statement.bindLong(1, (entity as ExtensionConfigEntity).uid.toLong())
    }
    else -> {
        entity as ExtensionConfigEntity
        statement.bindLong(1, entity.uid.toLong())
        statement.bindString(2, entity.appName)
        statement.bindString(3, entity.packageName)
        statement.bindString(4, entity.config)
        statement.bindLong(5, if (entity.isEnable) 1L else 0L)
        // Placeholder 1 sets id and placeholder 6 is the WHERE id; both get the same uid, so the
        // row is matched and keeps its key.
        statement.bindLong(6, entity.uid.toLong())
    }
}
    }

    /**
     * A null array is a no-op. Otherwise one compiled statement is reused for every element, and
     * null elements are skipped without touching it.
     */
    fun handleMultiple(database: SupportDatabase, entityArray: Array<out Any?>?) {
        if (entityArray == null) {
            return
        } else {
            // The SQL text here and the bind order for the same type must change together, or
            // values land in the wrong columns.
            val stmt = database.compileStatement(when (type) {
                0 -> """
                    DELETE FROM `AppConfig` WHERE `id` = ?
                """.trimIndent()
                1 -> """
                    UPDATE OR ABORT `AppConfig` SET `packageName` = ?,`appName` = ?,`versionName` = ?,`description` = ?,`config` = ?,`enable` = ?,`id` = ? WHERE `id` = ?
                """.trimIndent()
                2 -> """
                    DELETE FROM `CollectionEntity` WHERE `id` = ?
                """.trimIndent()
                3 -> """
                    UPDATE OR ABORT `CollectionEntity` SET `name` = ?,`config` = ?,`type` = ?,`id` = ? WHERE `id` = ?
                """.trimIndent()
                4 -> """
                    DELETE FROM `ExtensionConfigEntity` WHERE `id` = ?
                """.trimIndent()
                else -> """
                    UPDATE OR ABORT `ExtensionConfigEntity` SET `id` = ?,`appName` = ?,`packageName` = ?,`config` = ?,`enable` = ? WHERE `id` = ?
                """.trimIndent()
            })
            // failure holds the thrown error so closeFinally can receive it while the exception
            // still propagates to the caller.
            var failure: Throwable? = null
            try {
                entityArray.forEach {
                    if (it != null) {
                        bind(stmt, it)
                        stmt.executeUpdateDelete()
                        // reset clears the executed state so the same compiled statement can be
                        // bound again for the next entity.
                        stmt.reset()
                        // The database is notified after every row written, not once for the whole
                        // array.
                        StringFormatter.notifyWritten(database)
                    }
                }
            } catch (e: Throwable) {
                failure = e
                throw e
            } finally {
                StringFormatter.closeFinally(stmt, failure)
            }
        }
    }

    companion object {
        /**
         * Shared by every caller. It starts true and is set to false permanently by
         * setHierarchyFlag after the first NoSuchMethodError, so later calls below API 29 skip the
         * attempt.
         */
        @JvmField
        var useReflection = true

        // Locates the "meta" table of an OpenType font and reads the root of its emoji metadata.
        @JvmStatic
        public fun readMetadata(buffer: MappedByteBuffer): MetadataRecord? {
            // duplicate gives this reader its own position, so walking the font does not move the
            // caller's buffer.
            val fontBuffer: ByteBuffer = buffer.duplicate()
            fontBuffer.order(ByteOrder.BIG_ENDIAN)
            (fontBuffer as Buffer).position(fontBuffer.position() + 4)
            // Masking reads the count as unsigned 16-bit.
            val tableCount: Int = fontBuffer.getShort().toInt() and 0xffff
            // A header claiming more than 100 tables is treated as unreadable.
            if (tableCount <= 100) {
                (fontBuffer as Buffer).position(fontBuffer.position() + 6)
                var groupIndex: Int = 0
                var tableIndex: Int = 0
                var metaOffset: Long = -1L
                while (true) {
                    if (tableIndex >= tableCount) {
                        // All table records were scanned without a match, so -1 marks the meta
                        // table as absent.
                        metaOffset = -1L
                        break
                    }
                    // Each table record is 16 bytes: tag, checksum (skipped), offset and length
                    // (skipped).
                    val tag: Int = fontBuffer.getInt()
                    (fontBuffer as Buffer).position(fontBuffer.position() + 4)
                    // The table offset is read as unsigned 32-bit and is absolute from the file
                    // start.
                    metaOffset = fontBuffer.getInt().toLong() and 0xffffffffL
                    (fontBuffer as Buffer).position(fontBuffer.position() + 4)
                    // "meta"
                    if (1835365473 == tag) {
                        break
                    }
                    tableIndex++
                }
                if (metaOffset != -1L) {
                    // Converts the absolute meta offset into a relative move from the current
                    // position.
                    val skip: Int = (metaOffset - fontBuffer.position()).toInt()
                    (fontBuffer as Buffer).position(fontBuffer.position() + skip)
                    (fontBuffer as Buffer).position(fontBuffer.position() + 12)
                    val groupCount: Long = fontBuffer.getInt().toLong() and 0xffffffffL
                    while (groupIndex < groupCount) {
                        // Each data map holds a tag, a data offset and a length; the length is
                        // read and discarded to keep records aligned.
                        val tag: Int = fontBuffer.getInt()
                        val dataOffset: Long = fontBuffer.getInt().toLong() and 0xffffffffL
                        fontBuffer.getInt()
                        // "Emji" or "emji"
                        if (1164798569 != tag && 1701669481 != tag) {
                            groupIndex++
                            continue
                        }
                        (fontBuffer as Buffer).position((dataOffset + metaOffset).toInt())
                        val record: MetadataRecord = MetadataRecord()
                        // The emoji block is laid out like a FlatBuffers root: a little-endian int
                        // at the start gives the root table's offset. The root table's first int
                        // is subtracted to find its vtable, whose first short is the vtable size.
                        fontBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val rootOffset: Int = fontBuffer.getInt(fontBuffer.position())
                        val tablePosition: Int = fontBuffer.position() + rootOffset
                        // The record keeps this duplicate, now switched to little-endian, and
                        // reads its fields through it.
                        record.byteBuffer = fontBuffer
                        record.position = tablePosition
                        record.vtableStart = tablePosition - fontBuffer.getInt(tablePosition)
                        record.vtableSize = (record.byteBuffer as ByteBuffer).getShort(record.vtableStart).toInt()
                        return record
                    }
                }
                // Reached when the meta table is absent, or when it exists but none of its data
                // maps carries either emoji tag.
                SerializationErrors.ioFailure("Cannot read metadata.")
                return null
            }
            // Reached when the table count exceeds 100.
            SerializationErrors.ioFailure("Cannot read metadata.")
            return null
        }

        @JvmStatic
        public fun animateReveal(
            rootView: Host,
            target: RecyclerView?,
            width: Int,
            height: Int,
            revealCenterX: Int,
            revealCenterY: Int,
            animalRevealStart: Rect,
            xOffset: Int,
            elevationRes: Int,
            itemId: Int
        ) {
            // owner is the object whose bounds property the reveal animates; it wraps the root
            // host and the list.
            val owner: RevealTarget = RevealTarget(rootView, target)
            // startBounds gives two keyframes: the supplied start rect, then the rect centred on
            // the reveal point that reaches the farthest horizontal and vertical edges.
            val startBounds: Array<Rect?> = arrayOfNulls(2)
            startBounds[0] = animalRevealStart
            val endBounds: Array<Rect?> = arrayOfNulls(2)
            val maxHorizontalRadius: Int = max(revealCenterX, width - revealCenterX)
            val maxVerticalRadius: Int = max(revealCenterY, height - revealCenterY)
            // For width 1080, height 1920 and centre (200, 500): horizontal radius max(200, 880) =
            // 880, vertical max(500, 1420) = 1420, so finalRadius 1420 and endBounds[0] = (-680,
            // -920, 1080, 1920).
            val finalRadius: Int = max(maxHorizontalRadius, maxVerticalRadius)
            endBounds[0] = Rect(
                revealCenterX - maxHorizontalRadius,
                revealCenterY - maxVerticalRadius,
                revealCenterX + maxHorizontalRadius,
                revealCenterY + maxVerticalRadius
            )
            endBounds[1] = Rect(0, 0, width, height)
            startBounds[1] = endBounds[0]
            // Duration scales at 1000 ms per 4096 px of radius and is clamped to 150..300 ms. A
            // radius of 1420 gives 346 ms, clamped to 300; a radius of 400 gives 97 ms, raised to
            // 150.
            val duration: Long =
                min(max((finalRadius.toFloat() / 4096 * 1000).toLong(), 150L), 300L)

            val revealAnimator: Animator = ObjectAnimator.ofObject(owner,
                RectProperty.BOUNDS as Property<Any?, Any?>?,
                RectEvaluator(endBounds[1]), *startBounds)
            revealAnimator.setInterpolator(DecelerateInterpolator())
            revealAnimator.setDuration(duration)

            val elevationValues: Array<Float> = Array(2) { 0f }
            // The list starts pushed back by elevationRes in translationZ and rises to rest at 0.
            elevationValues[0] = -elevationRes.toFloat()
            elevationValues[1] = 0f

            val elevationAnimator: Animator = ObjectAnimator.ofObject(
                target,
                View.TRANSLATION_Z,
                TypeEvaluator<Float> { fraction, startValue, endValue ->
                    FloatEvaluator().evaluate(fraction, startValue, endValue)
                }, *elevationValues
            )
            elevationAnimator.setInterpolator(EasingInterpolator(1))

            val animatorSet: AnimatorSet = AnimatorSet()
            animatorSet.playTogether(revealAnimator, elevationAnimator)
            // The set's duration overrides both children, so the elevation animation also runs for
            // the clamped reveal duration.
            animatorSet.setDuration(revealAnimator.getDuration())
            animatorSet.start()

            // Each visible child fades and slides in, staggered by its distance from the child at
            // index itemId.
            if (target != null) {
                for (i in 0 until target.childCount) {
                    val calculatedGap: Int = itemId - i
                    val itemView: View = target.getChildAt(i)

                    // With itemId 3 and xOffset 100, child 0 has gap 3, so a 90 ms delay and a 20
                    // px start offset. Child 5 has gap -2, so a 60 ms delay and a -20 px offset.
                    // Child 3 starts at once with no offset.
                    val animationDelay: Long = 30L * abs(calculatedGap)
                    val itemTranslation: Int =
                        if (calculatedGap == 0) 0 else (xOffset * 0.2).toInt() * (if (calculatedGap < 0) -1 else 1)

                    // Alpha is zeroed before the delayed start so the child stays hidden during
                    // its delay.
                    itemView.setAlpha(0f)

                    val alphaAnimator: ObjectAnimator =
                        ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                    alphaAnimator.setDuration(200)
                    alphaAnimator.setInterpolator(AccelerateInterpolator())

                    val translateAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                        itemView,
                        "translationY",
                        itemTranslation.toFloat(),
                        0f
                    )
                    translateAnimator.setDuration(275)
                    translateAnimator.setInterpolator(DecelerateInterpolator())

                    val itemAnimatorSet: AnimatorSet = AnimatorSet()
                    itemAnimatorSet.playTogether(alphaAnimator, translateAnimator)
                    // The delay lives on the per-item set, so alpha and translation start together
                    // after it.
                    itemAnimatorSet.setStartDelay(animationDelay)
                    itemAnimatorSet.start()
                }
            }
        }

        /**
         * Reads the Settings action constant by reflection and opens the system overlay screen for
         * this package, with 199 as the request code returned to the fragment's result callback.
         * Any exception is swallowed, including the one from a fragment with no activity, and then
         * nothing is launched.
         */
        @JvmStatic
        public fun requestOverlayPermission(activity: FlymePermissionFragment) {
            try {
                val declaredField: Field =
                    Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
                val fieldValueStr: String = declaredField.get(null).toString()
                val intent: Intent = Intent(fieldValueStr)
                intent.setData(Uri.parse("package:" + activity.getActivity()!!.getPackageName()))
                activity.startActivityForResult(intent, 199)
            } catch (e: Exception) {
                e.toString()
            }
        }

        @JvmStatic
        public fun getDrawable(context: Context, id: Int): Drawable? {
            // Delegates to the shared ResourceManager instance.
            return ResourceManager.getInstance().getDrawable(context, id)
        }

        /**
         * Returns null for a null drawable. Without a tint list the drawable is returned untouched
         * and tintMode is ignored. With one, mutate gives it its own state so tinting does not
         * spread to drawables sharing its constant state, and the mode is applied only if
         * non-null.
         */
        @JvmStatic
        public fun applyTint(
            drawable: Drawable?,
            tintColors: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ): Drawable? {
            if (drawable == null) {
                return null
            } else {
                var drawableNotNull: Drawable = drawable
                if (tintColors != null) {
                    drawableNotNull = drawableNotNull.mutate()
                    drawableNotNull.setTintList(tintColors)
                    if (tintMode != null) {
                        drawableNotNull.setTintMode(tintMode)
                    }
                }

                return drawableNotNull
            }
        }

        /**
         * topLeft packs two 32-bit halves, x high and y low. The radii count as uniform only when
         * those halves are bitwise equal and all four corners hold the identical packed value.
         */
        @JvmStatic
        public fun isUniform(radii: CornerRadii): Boolean {
            val topLeft: Long = radii.topLeft
            val topLeftX: Int = (topLeft shr 32).toInt()
            val topLeftY: Int = topLeft.toInt()
            return topLeftX == topLeftY && topLeft == radii.topRight && topLeft == radii.bottomRight && topLeft == radii.bottomLeft
        }

        /**
         * Loops until requestedIndex lies strictly between source.current and source.limit, or
         * until both current and requestedIndex are 0. Each pass reads, emits to the sink only if
         * accept approves the refreshed current value, then advances the source.
         */
        @JvmStatic
        public fun drain(source: Source, sink: Sink, requestedIndex: Int) {
            while (true) {
                var available: Int = source.current
                if (requestedIndex > available && requestedIndex < source.limit
                    || available == 0 && requestedIndex == 0
                ) {
                    return
                }

                source.read()
                available = source.current
                if (source.accept(available)) {
                    sink.emit()
                }

                source.next()
            }
        }

        /**
         * Stacks drawable2 centred over drawable1. A null input returns the other one, and two
         * nulls give null.
         */
        @JvmStatic
        public fun combineDrawables(
            drawable1: Drawable?,
            drawable2: Drawable?,
            drawable1Width: Int,
            drawable1Height: Int
        ): Drawable? {
            if (drawable1 == null) {
                return drawable2
            } else if (drawable2 == null) {
                return drawable1
            } else {
                var requestedWidth: Int = drawable1Width
                var requestedHeight: Int = drawable1Height
                // A width of -1 means unspecified: use drawable2's intrinsic width, then
                // drawable1's if that is also -1. Height falls back the same way.
                if (drawable1Width == -1) {
                    requestedWidth = drawable2.intrinsicWidth
                    if (requestedWidth == -1) {
                        requestedWidth = drawable1.intrinsicWidth
                    }
                }

                if (drawable1Height == -1) {
                    requestedHeight = drawable2.intrinsicHeight
                    if (requestedHeight == -1) {
                        requestedHeight = drawable1.intrinsicHeight
                    }
                }

                // If the requested box exceeds drawable1 in either dimension, it is shrunk to fit
                // drawable1 while keeping the requested aspect ratio. For drawable1 100x50, a
                // request of 200x100 (ratio 2.0 ≥ 2.0) becomes 100x50. A request of 50x200 (ratio
                // 0.25) becomes height 50 and width 12.
                if (requestedWidth > drawable1.intrinsicWidth || requestedHeight > drawable1.intrinsicHeight) {
                    val widthRatio: Float = requestedWidth.toFloat() / requestedHeight
                    val imageRatio: Float =
                        drawable1.intrinsicWidth.toFloat() / drawable1.intrinsicHeight
                    if (widthRatio >= imageRatio) {
                        requestedWidth = drawable1.intrinsicWidth
                        requestedHeight = (requestedWidth / widthRatio).toInt()
                    } else {
                        requestedHeight = drawable1.intrinsicHeight
                        requestedWidth = (widthRatio * requestedHeight).toInt()
                    }
                }

                val layerDrawable: LayerDrawable = LayerDrawable(
                    arrayOf<Drawable>(
                        drawable1,
                        drawable2)
                )
                // Only layer 1, drawable2, gets an explicit size and centring; drawable1 at index
                // 0 keeps filling the layer bounds.
                layerDrawable.setLayerSize(1, requestedWidth, requestedHeight)
                layerDrawable.setLayerGravity(1, Gravity.CENTER)
                return layerDrawable
            }
        }

        @JvmStatic
        public fun requireValue(value: Any?, lazyMessage: String) {
            // A non-null value passes silently; null is handed to Preconditions.throwNullPointer
            // with the message.
            if (value != null) {
            } else {
                Preconditions.throwNullPointer(lazyMessage)
            }
        }

        /**
         * lookingAt anchors the type/subtype match at the start of the string but allows trailing
         * text. The parameter loop then consumes that trailing text from contentMatcher.end().
         * Parameters are collected as a flat name, value, name, value list.
         */
        @JvmStatic
        public fun parseMediaType(string: String): MediaType? {
            val contentMatcher: Matcher = MediaType.TYPE_PATTERN.matcher(string)
            if (contentMatcher.lookingAt()) {
                val typeName: String = contentMatcher.group(1)
                val locale: Locale = Locale.US
                typeName.toLowerCase(locale)
                contentMatcher.group(2).toLowerCase(locale)
                val parameterNamesAndValues: MutableList<String?> = ArrayList<String?>()
                val parameterMatcher: Matcher = MediaType.PARAMETER_PATTERN
                    .matcher(string)
                var parameterStart: Int = contentMatcher.end()

                while (true) {
                    if (parameterStart >= string.length) {
                        val parameters: Array<String?> = parameterNamesAndValues.toTypedArray()
                        return MediaType(parameters, string)
                    }

                    // The region limits matching to the unconsumed tail, and lookingAt demands a
                    // parameter right at parameterStart. Anything else throws with the offending
                    // tail quoted.
                    parameterMatcher.region(parameterStart, string.length)
                    if (!parameterMatcher.lookingAt()) {
                        throw IllegalArgumentException("Parameter is not formatted correctly: \"" + string.substring(
                            parameterStart
                        ) + "\" for: \"" + string + '\"')
                    }

                    val key: String? = parameterMatcher.group(1)
                    // A match without a name group is stepped over without recording anything.
                    if (key == null) {
                        parameterStart = parameterMatcher.end()
                    } else {
                        val value: String? = parameterMatcher.group(2)
                        var parameterValue: String? = value
                        // The value comes from group 2, or from group 3 when group 2 is empty. A
                        // single-quoted value longer than two characters loses its quotes, so
                        // 'abc' becomes abc, while '' is kept as is.
                        if (value == null) {
                            parameterValue = parameterMatcher.group(3)
                        } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                            parameterValue = value.substring(1, value.length - 1)
                        }

                        parameterNamesAndValues.add(key)
                        parameterNamesAndValues.add(parameterValue)
                        parameterStart = parameterMatcher.end()
                    }
                }
            } else {
                // Reached when the string does not begin with a type/subtype pair.
                Preconditions.failQuoted(34, string, "No subtype found for: \"")
            }
            return null
        }

        @JvmStatic
        public fun compareInts(a: Int, b: Int): Int {
            // Returns only -1, 0 or 1: compareInts(3, 7) is -1, and compareInts(7, 7) is 0.
            return if (a < b) -1 else (if (a > b) 1 else 0)
        }

        @JvmStatic
        public fun withCheckedState(stateSet: IntArray): IntArray {
            for (index in stateSet.indices) {
                val state: Int = stateSet[index]
                if (state == android.R.attr.state_checked) {
                    return stateSet
                }

                if (state == 0) {
                    val newStateSet: IntArray = stateSet.clone()
                    newStateSet[index] = android.R.attr.state_checked
                    return newStateSet
                }
            }

            // No checked entry and no 0 slot: copy the array one element longer and append
            // checked, so [a, b] becomes [a, b, checked].
            val newStateSet: IntArray = Arrays.copyOf(stateSet, stateSet.size + 1)
            newStateSet[stateSet.size] = android.R.attr.state_checked
            return newStateSet
        }

        @JvmStatic
        public fun setHierarchyFlag(viewGroup: ViewGroup, debugDraw: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                ViewGroupHelper.setClipState(viewGroup, debugDraw)
            } else if (useReflection) {
                try {
                    ViewGroupHelper.setClipState(viewGroup, debugDraw)
                } catch (e: NoSuchMethodError) {
                    useReflection = false
                }
            }
        }

        @JvmStatic
        public fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.getScheme() && "media" == uri.getAuthority()
        }

        @JvmStatic
        public fun getColorStateList(drawable: Drawable): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.getColor())
            } else {
                return if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) drawable.getColorStateList() else null
            }
        }

        @JvmStatic
        public fun resolveDelay(selection: Selection, current: Boolean): Long {
            // Timing.remaining is always computed from delay and base. It is returned unless the
            // call is not current and the selection is settled, in which case the delay is 0.
            val remaining: Long = Timing.remaining(
                selection.delay,
                selection.base
            )
            return if (!current && selection.isSettled()) 0L else remaining
        }

        @JvmStatic
        public fun isOnlyFirst(selection: Selection): Boolean {
            // True only when first is set and second is not; isOnlySecond below is its mirror.
            return selection.first && !selection.second
        }

        @JvmStatic
        public fun hasOverlayPermission(context: Context): Boolean {
            var result: Boolean = true
            val os: String? = SystemProperties.get("ro.build.display.id")
            var isFlymeOs: Boolean = false
            // Builds whose display id contains a vendor marker use the app-ops path; an empty or
            // missing id always takes the Settings path.
            if (!TextUtils.isEmpty(os)) {
                isFlymeOs = StringUtils.contains(os!!, "flyme", false) || StringUtils.contains(
                    os.toLowerCase(),
                    "flyme",
                    false
                )
            }

            if (isFlymeOs) {
                val manager: AppOpsManager? =
                    context.getSystemService("appops") as AppOpsManager?
                try {
                    // checkOp is looked up by reflection with int, int, String parameters. It is
                    // called with op number 24, the calling uid and this package.
                    val method: Method = AppOpsManager::class.java.getDeclaredMethod(
                        "checkOp",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java
                    )
                    val type: Int = 24
                    val callingUid: Int = Binder.getCallingUid()
                    val mode: Int =
                        method.invoke(manager as Any?, type as Any?, callingUid as Any?, context.packageName) as Int
                    // Only MODE_ALLOWED returns true; any other mode, or any reflection or
                    // invocation exception, falls through to false.
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        return result
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
                return false
            } else {
                try {
                    val method: Method =
                        Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
                    // canDrawOverlays is invoked reflectively as a static method. If that throws,
                    // result keeps its initial true.
                    result = method.invoke(null, context) as Boolean
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
                return result
            }
        }

        @JvmStatic
        public fun createStringSet(input: String): StringSet {
            // The set wraps a one-element immutable set holding input.
            return StringSet(Collections.singleton(input))
        }

        // Bit 2 of the mask marks the overflow argument as omitted, which selects the default (1).
        @JvmStatic
        public fun createChannel(capacity: Int, onBufferOverflow: Int, defaultsMask: Int): BufferedChannel? {
            // Capacity cases: -2 gives the default-capacity buffered channel, or a capacity-1
            // ConflatedChannel for other overflow values. -1 is accepted only with overflow 1 and
            // becomes ConflatedChannel(1, 2). 0 gives BufferedChannel(0) or ConflatedChannel(1,
            // overflow). Int.MAX_VALUE is always buffered. Any other capacity is buffered or
            // conflated with that capacity. Example: capacity 10, overflow 3, mask 0 gives
            // ConflatedChannel(10, 3); mask 2 gives BufferedChannel(10).
            var overflow: Int = onBufferOverflow
            if ((defaultsMask and 2) != 0) {
                overflow = 1
            }
            when (capacity) {
                -2 -> {
                    return if (overflow == 1) BufferedChannel(
                        ChannelDefaults.DEFAULT_CAPACITY
                    ) else ConflatedChannel(1, overflow)
                }
                -1 -> {
                    if (overflow == 1) {
                        return ConflatedChannel(1, 2)
                    }
                    SerializationErrors.argumentFailure("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    return null
                }
                0 -> {
                    return if (overflow == 1) BufferedChannel(0) else ConflatedChannel(
                        1,
                        overflow
                    )
                }
                Int.MAX_VALUE -> {
                    return BufferedChannel(Int.MAX_VALUE)
                }
                else -> {
                    return if (overflow == 1) BufferedChannel(
                        capacity
                    ) else ConflatedChannel(capacity, overflow)
                }
            }
        }

        @JvmStatic
        public fun createRadii(
            topRight: Float,
            bottomRight: Float,
            bottomLeft: Float,
            factor: Float,
            packed: Long
        ): CornerRadii {
            // packed holds two float bit patterns, x in the high 32 bits and y in the low 32 bits.
            val factorX: Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
            val factorY: Float = java.lang.Float.intBitsToFloat(packed.toInt())
            val factorXBits: Long = java.lang.Float.floatToRawIntBits(factorX).toLong()
            val factorYBits: Long = java.lang.Float.floatToRawIntBits(factorY).toLong()
            // The halves are repacked in the same high-x, low-y layout. The same value fills all
            // four corner slots, so isUniform holds whenever x and y are equal.
            val factorPacked: Long = factorYBits.toLong() and 4294967295L or (factorXBits shl 32)
            // The four float arguments pass through to the constructor in the order received.
            return CornerRadii(
                topRight,
                bottomRight,
                bottomLeft,
                factor,
                factorPacked,
                factorPacked,
                factorPacked,
                factorPacked
            )
        }

        @JvmStatic
        public fun classifyKeyAction(event: KeyEvent): Int {
            // ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and every other action maps to
            // 0.
            when (event.getAction()) {
                0 -> return 2
                1 -> return 1
                else -> return 0
            }
        }

        @JvmStatic
        public fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            // The same reference, including both null, is equal. Otherwise null sorts before any
            // non-null value, and two non-null values use a's compareTo.
            if (a === b) {
                return 0
            } else if (a == null) {
                return -1
            } else {
                return if (b == null) 1 else a.compareTo(b)
            }
        }

        @JvmStatic
        public fun playAfterAll(set: AnimatorSet, next: ArrayList<Animator>) {
            val size: Int = next.size
            var totalDuration: Long = 0L

            for (index in 0 until size) {
                val animator: Animator = next[index]
                val startDelay: Long = animator.getStartDelay()
                totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay)
            }

            val delayAnimator: ValueAnimator = ValueAnimator.ofInt(0, 0)
            delayAnimator.setDuration(totalDuration)
            next.add(0, delayAnimator)
            // The caller's list is modified by the insertion before all of it is played together.
            set.playTogether(next)
        }

        @JvmStatic
        public fun setOutlinePath(outline: Outline, path: Path) {
            // From API 30 any path is set. On API 29 an IllegalArgumentException is swallowed and
            // the outline is left as it was. Below 29 only convex paths are set, and others are
            // skipped.
            if (Build.VERSION.SDK_INT >= 30) {
                OutlineApi30.setConvexPath(outline, path)
            } else if (Build.VERSION.SDK_INT >= 29) {
                try {
                    OutlineApi29.setConvexPath(outline, path)
                } catch (e: IllegalArgumentException) {
                }
            } else if (path.isConvex()) {
                OutlineApi29.setConvexPath(outline, path)
            }
        }

        @JvmStatic
        public fun toIntSaturated(value: Long): Int {
            // Clamps to the Int range instead of truncating bits: 3000000000L gives Int.MAX_VALUE,
            // -3000000000L gives Int.MIN_VALUE, and 42L gives 42.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            } else {
                return if (value < -2147483648L) Int.MIN_VALUE else value.toInt()
            }
        }

        @JvmStatic
        public fun isOnlySecond(selection: Selection): Boolean {
            return !selection.first && selection.second
        }

        @JvmStatic
        public fun selectKeys(
            map: Map<String, Flags?>,
            predicate: Callback<String, kotlin.Boolean>
        ): ArrayList<String> {
            // First keeps entries whose Flags are neither enabled nor hidden. The LinkedHashMap
            // keeps the map's iteration order. Every value must be non-null, since both flags are
            // read through !!.
            val result: MutableMap<String, Flags?> = LinkedHashMap<String, Flags?>()
            for (entry in map.entries) {
                val value: Flags? = entry.value
                val enabled: Boolean? = value?.enabled
                if (!enabled!! && !value!!.hidden) {
                    result.put(entry.key, entry.value)
                }
            }

            val keysDestination: ArrayList<String> = ArrayList<String>()
            // Then keeps only the keys the predicate accepts, in the same order.
            for (key in result.keys) {
                if (predicate.invoke(key) as Boolean) {
                    keysDestination.add(key)
                }
            }

            return keysDestination
        }

        @JvmStatic
        public fun createFastScroller(recyclerView: RecyclerView): FastScroller {
            // Horizontal and vertical thumbs and tracks are loaded as separate drawable objects.
            // Both thumbs are cast to StateListDrawable and tinted with the theme's colorPrimary.
            val resources: Resources = recyclerView.getContext().getResources()
            val horizontalThumb: StateListDrawable = resources.getDrawable(
                R.drawable.thumb_drawable,
                null
            ) as StateListDrawable
            horizontalThumb.setTint(
                ThemeAttrs.resolveColor(
                    recyclerView.getContext(),
                    android.R.attr.colorPrimary
                )
            )
            val horizontalTrack: Drawable = resources.getDrawable(
                R.drawable.line_drawable,
                null
            )
            val verticalThumb: StateListDrawable = resources.getDrawable(
                R.drawable.thumb_drawable,
                null
            ) as StateListDrawable
            verticalThumb.setTint(
                ThemeAttrs.resolveColor(
                    recyclerView.getContext(),
                    android.R.attr.colorPrimary
                )
            )
            val verticalTrack: Drawable = resources.getDrawable(
                R.drawable.line_drawable,
                null
            )
            // Thickness and minimum range use getDimensionPixelSize, which rounds and keeps
            // nonzero sizes at least 1 px. The margin uses getDimensionPixelOffset, which
            // truncates.
            val defaultWidth: Int = resources.getDimensionPixelSize(R.dimen.fastscroll_default_thickness)
            val scrollbarMinimumRange: Int =
                resources.getDimensionPixelSize(R.dimen.fastscroll_minimum_range)
            val margin: Int = resources.getDimensionPixelOffset(R.dimen.fastscroll_margin)
            return FastScroller(
                recyclerView,
                horizontalThumb,
                horizontalTrack,
                verticalThumb,
                verticalTrack,
                defaultWidth,
                scrollbarMinimumRange,
                margin
            )
        }

        @JvmStatic
        public fun hasSource(event: MotionEvent, source: Int): Boolean {
            // Every bit of source must be present in the event's source: a mask of 0x3 needs both
            // 0x1 and 0x2, and a mask of 0 always matches.
            return (event.getSource() and source) == source
        }
    }
}
