/*
 * Sums text widths from a TextMeasurer, caching per-character widths so each character is measured
 * once. measureText and measureChars walk the text, measure surrogate sequences as a unit and
 * expandable characters as the sum of their expansion, and send every other character through
 * measureChar's lookup table. measureCodePoint adds a sparse cache for code points beyond one
 * char. The six-argument constructor instead holds two item lists and an offset for isSameItem.
 */
package app.util

import android.util.SparseArray
import app.prefs.CharExpansion
import collection.ItemList
import element.ChainNode
import element.LayoutItem
import paint.TextMeasurer

/**
 * Caches measured character widths for a [TextMeasurer].
 *
 * The second constructor reuses the same fields to compare the items of two lists,
 * see [isSameItem].
 */
class GlyphWidthCache {
    /**
     * Width per char code, one slot for each of the 65536 values; a zero slot means not yet
     * measured, so a character whose real width is zero is measured again on every call.
     */
    @JvmField
    val glyphTable: Any?

    @JvmField
    var charBuffer: Any?

    @JvmField
    var floatBuffer: Any?

    @JvmField
    var fullWidths: Any?

    @JvmField
    var tabWidth: Int

    /**
     * When true, characters CharExpansion reports as expandable are measured as the sum of their
     * expanded string's characters.
     */
    @JvmField
    var expandChars: Boolean = false

    /**
     * For comparison use: the after list goes in charBuffer, the before list in fullWidths and the
     * offset in tabWidth, which is where isSameItem reads them.
     */
    constructor(
        chain: ElementChain?,
        node: ChainNode?,
        offset: Int,
        before: ItemList?,
        after: ItemList?,
        flag: Boolean
    ) {
        glyphTable = chain
        floatBuffer = node
        tabWidth = offset
        fullWidths = before
        charBuffer = after
        expandChars = flag
    }

    constructor(tabWidth: Int) {
        // charBuffer and floatBuffer are scratch space reused by every call on this instance; ten
        // slots cover the four widths and two chars the surrogate paths need.
        glyphTable = FloatArray(65536)
        charBuffer = CharArray(10)
        floatBuffer = FloatArray(10)
        fullWidths = SparseArray<Float>()
        this.tabWidth = tabWidth
    }

    fun measureText(text: CharSequence, start: Int, end: Int, paint: TextMeasurer): Float {
        val widths = floatBuffer as FloatArray
        var width = 0f
        var i = start
        while (i < end) {
            val c = text[i]
            // If four chars fit and only the first gets a non-zero width, they are one glyph and
            // are added at once. Otherwise up to two chars are measured together; i moves by count
            // - 1 here and one more below, so count 2 from i = 5 gives i = 7.
            if (c == '\ud83c' || c == '\ud83d' || c == '\ud83e') {
                val emojiEnd = i + 4
                if (emojiEnd <= end) {
                    paint.getTextWidths(text, i, emojiEnd, widths)
                    val w = widths[0]
                    // The whole four-char sequence renders as one glyph
                    if (w > 0f && widths[1] == 0f && widths[2] == 0f && widths[3] == 0f) {
                        width += w
                        i += 4
                        continue
                    }
                }
                val count = minOf(end, i + 2) - i
                val chars = charBuffer as CharArray
                for (k in 0 until count) {
                    chars[k] = text[i + k]
                }
                width = paint.measureText(chars, 0, count) + width
                i += count - 1
            } else if (expandChars && CharExpansion.isExpandable(c)) {
                val s = CharExpansion.expand(c)
                for (k in s.indices) {
                    width += measureChar(s[k], paint)
                }
            } else {
                width = measureChar(c, paint) + width
            }
            i++
        }
        return width
    }

    fun measureChars(chars: CharArray, count: Int, paint: TextMeasurer): Float {
        val buffer = charBuffer as CharArray
        val widths = floatBuffer as FloatArray
        var width = 0f
        var i = 0
        while (i < count) {
            val c = chars[i]
            if (c != '\ud83c' && c != '\ud83d' && c != '\ud83e') {
                if (expandChars && CharExpansion.isExpandable(c)) {
                    val s = CharExpansion.expand(c)
                    for (k in s.indices) {
                        width += measureChar(s[k], paint)
                    }
                } else {
                    width = measureChar(c, paint) + width
                }
            } else {
                if (i + 4 <= count) {
                    // Same surrogate handling as measureText, on a plain array; n is at least 1
                    // because i < count.
                    paint.getTextWidths(chars, i, 4, widths)
                    val w = widths[0]
                    // The whole four-char sequence renders as one glyph
                    if (w > 0f && widths[1] == 0f && widths[2] == 0f && widths[3] == 0f) {
                        width += w
                        i += 4
                        continue
                    }
                }
                val n = minOf(count, i + 2) - i
                if (n >= 0) {
                    System.arraycopy(chars, i, buffer, 0, n)
                }
                width = paint.measureText(buffer, 0, n) + width
                i += n - 1
            }
            i++
        }
        return width
    }

    fun measureChar(c: Char, paint: TextMeasurer): Float {
        val table = glyphTable as FloatArray
        var ch = c
        val repeat: Int
        // A tab is measured as a space repeated tabWidth times: tabWidth 4 and a space width of 6
        // give 24.
        if (ch == '\t') {
            repeat = tabWidth
            ch = ' '
        } else {
            repeat = 1
        }
        var w = table[ch.code]
        if (w == 0f) {
            val buffer = charBuffer as CharArray
            buffer[0] = ch
            w = paint.measureText(buffer, 0, 1)
            table[ch.code] = w
        }
        return w * repeat
    }

    /**
     * Items match when equal or of the same runtime class; indices are shifted by the stored
     * offset, so with offset 3, oldIndex 0 reads before.content[3].
     */
    fun isSameItem(oldIndex: Int, newIndex: Int): Boolean {
        val before = fullWidths as ItemList
        val offset = tabWidth
        val oldItem = before.content[oldIndex + offset] as LayoutItem?
        val newItem = (charBuffer as ItemList).content[offset + newIndex] as LayoutItem?
        return oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass
    }

    @Suppress("UNCHECKED_CAST")
    fun measureCodePoint(codePoint: Int, paint: TextMeasurer): Float {
        val buffer = charBuffer as CharArray
        val cache = fullWidths as SparseArray<Float?>
        // Code points that fit one char share measureChar's table; larger ones are written as a
        // surrogate pair into charBuffer and their width kept in the sparse map.
        if (codePoint <= 65535) {
            return measureChar(codePoint.toChar(), paint)
        }
        var w: Float? = cache.get(codePoint)
        if (w == null) {
            w = paint.measureText(buffer, 0, Character.toChars(codePoint, buffer, 0))
            cache.put(codePoint, w)
        }
        return w
    }
}
