/*
 * Converts between UTF-8 bytes and Java strings, and holds static helpers for Android text spans,
 * Compose modifier-node traversal, text-field slicing, Bundle writes and Vorbis comment headers.
 * The two instance methods share only the variant field: zero selects hand-written array loops,
 * and any other value selects a charset-backed decoder and an Unsafe-based encoder. The three
 * traversal helpers walk modifier chains the same way, using the traversable kind bit to skip
 * chains and a small stack for nodes that delegate to several traversable nodes. The Vorbis
 * helpers read from a ParsableByteArray in order, so each call advances the buffer by the bytes it
 * consumes.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * variant is fixed at construction and is the only state; decodeBytes and encodeToBytes test it on
 * every call, with zero taking the plain-array path.
 */
class BundleWriter(val variant: Int) {
    /**
     * Decodes size bytes starting at index into a String, throwing UnsupportedEncodingException on
     * malformed input instead of substituting replacement characters. In the plain-array path each
     * byte yields at most one char, and a four-byte sequence yields two chars, so a char buffer of
     * length size always has room.
     */
    @Throws(UnsupportedEncodingException::class)
    fun decodeBytes(index: Int, size: Int, bytes: ByteArray): String {
        if (variant != 0) {
            val charset: Charset = EncodingConstants.UTF_8
            // Decoding through a Charset replaces malformed input rather than throwing, so errors
            // can only be caught by checking the result afterwards.
            val s = String(bytes, index, size, charset)
            // a replacement character is only an error when re-encoding does not give the input back
            if (s.indexOf(65533.toChar()) >= 0 && !Arrays.equals(s.toByteArray(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                throw UnsupportedEncodingException.create()
            }
            return s
        }
        // OR-ing the three values gives a negative result when any one of them is negative, so one
        // test covers a negative index, a negative size and a range running past the end; e.g.
        // length 6, index 2, size 5 gives 6 - 2 - 5 = -1 and throws.
        if ((index or size or (bytes.size - index - size)) < 0) {
            throw ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.size), Integer.valueOf(index), Integer.valueOf(size)))
        }
        val limit = index + size
        var offset = index
        val chars = CharArray(size)
        var charCount = 0
        // leading ASCII run
        while (offset < limit) {
            val b = bytes[offset]
            if (b < 0) {
                break
            }
            offset++
            chars[charCount] = b.toInt().toChar()
            charCount++
        }
        // Each pass handles one lead byte: a non-negative byte starts a new ASCII run copied by
        // the inner loop, while a negative (high-bit) byte is classified by its signed range as
        // the lead of a two-, three- or four-byte sequence.
        while (offset < limit) {
            var next = offset + 1
            val first = bytes[offset]
            if (first >= 0) {
                var pos = charCount + 1
                chars[charCount] = first.toInt().toChar()
                while (next < limit) {
                    val b = bytes[next]
                    if (b < 0) {
                        break
                    }
                    next++
                    chars[pos] = b.toInt().toChar()
                    pos++
                }
                charCount = pos
                offset = next
            } else {
                // Signed -128 to -33 is unsigned 0x80 to 0xDF; the first < -62 test below also
                // rejects 0x80 to 0xC1, which are continuation bytes or overlong leads, so only
                // 0xC2 to 0xDF pass as two-byte leads.
                if (first < -32) {
                    // two-byte sequence
                    if (next >= limit) {
                        throw UnsupportedEncodingException.create()
                    }
                    offset += 2
                    val second = bytes[next]
                    val pos = charCount + 1
                    if (first < -62 || Util.isMalformed(second)) {
                        throw UnsupportedEncodingException.create()
                    }
                    // Keeps the lead's low five bits and the continuation's low six bits; for C3
                    // A9 this is (3 shl 6) or 0x29 = 233, the char é.
                    chars[charCount] = (first.toInt() and 31 shl 6 or (second.toInt() and 63)).toChar()
                    charCount = pos
                } else if (first < -16) {
                    // three-byte sequence
                    if (next >= limit - 1) {
                        throw UnsupportedEncodingException.create()
                    }
                    val thirdIndex = offset + 2
                    val second = bytes[next]
                    offset += 3
                    val third = bytes[thirdIndex]
                    val pos = charCount + 1
                    // Leads 0xE0 to 0xEF reach here, and the bounds test above requires two bytes
                    // after the lead. The extra tests reject an E0 lead followed by a byte below
                    // 0xA0, which would be an overlong form, and an ED lead followed by 0xA0 or
                    // above, which would decode to a surrogate code unit.
                    if (Util.isMalformed(second) || (first == (-32).toByte() && second < -96) || ((first == (-19).toByte() && second >= -96) || Util.isMalformed(third))) {
                        throw UnsupportedEncodingException.create()
                    }
                    // Joins four bits from the lead with six bits from each continuation byte; E2
                    // 82 AC gives (2 shl 12) or (2 shl 6) or 44 = 8364, the char U+20AC.
                    chars[charCount] = (second.toInt() and 63 shl 6 or (first.toInt() and 15 shl 12) or (third.toInt() and 63)).toChar()
                    charCount = pos
                } else {
                    // four-byte sequence, written as a surrogate pair
                    if (next >= limit - 2) {
                        throw UnsupportedEncodingException.create()
                    }
                    val second = bytes[next]
                    val fourthIndex = offset + 3
                    val third = bytes[offset + 2]
                    offset += 4
                    val fourth = bytes[fourthIndex]
                    val lowPos = charCount + 1
                    // The middle test shifts the lead's low four bits to the top, adds the second
                    // byte plus 112, and accepts only results whose top two bits are zero. For
                    // second bytes 0x80 to 0xBF this allows F0 only from 0x90, F1 to F3 with any
                    // of them, and F4 only up to 0x8F, and it rejects F5 and above, so the code
                    // point stays within U+10000 to U+10FFFF.
                    if (Util.isMalformed(second) || (((second + 112) + (first.toInt() shl 28)) shr 30) != 0 || Util.isMalformed(third) || Util.isMalformed(fourth)) {
                        throw UnsupportedEncodingException.create()
                    }
                    val codePoint = (second.toInt() and 63 shl 12) or ((first.toInt() and 7) shl 18) or (third.toInt() and 63 shl 6) or (fourth.toInt() and 63)
                    // The high surrogate comes from the upper bits and the low surrogate from the
                    // lowest ten bits. Adding 55232 (0xD800 minus 0x40) removes the 0x10000 offset
                    // and adds the surrogate base in one step: F0 9F 98 80 decodes to 0x1F600,
                    // which gives high 0x7D + 0xD7C0 = 0xD83D and low 0x200 + 0xDC00 = 0xDE00.
                    chars[charCount] = ((codePoint ushr 10) + 55232).toChar()
                    chars[lowPos] = ((codePoint and 1023) + 56320).toChar()
                    charCount += 2
                }
            }
        }
        // charCount is the number of chars actually produced, which is smaller than size whenever
        // a multibyte sequence was decoded.
        return String(chars, 0, charCount)
    }

    /**
     * Encodes text as UTF-8 into bytes from offset, using at most length bytes, and returns the
     * position just past the last byte written, not a count; offset 10 and text "aé" fill
     * positions 10, 11 and 12 and return 13. A char without room throws
     * ArrayIndexOutOfBoundsException, and a high surrogate without its low partner, or a lone low
     * surrogate, throws UnpairedSurrogateException; bytes written before the failure stay in the
     * array.
     */
    fun encodeToBytes(text: String, bytes: ByteArray, offset: Int, length: Int): Int {
        if (variant != 0) {
            var pos = offset.toLong()
            val limit = length + pos
            val textLength = text.length
            // Every char needs at least one byte, so text longer than length cannot fit, and the
            // second test rejects a window that extends past the array's end; only this branch
            // makes the check before writing.
            if (textLength > length || bytes.size - length < offset) {
                throw ArrayIndexOutOfBoundsException("Failed writing " + text[textLength - 1] + " at index " + (offset + length))
            }
            var index = 0
            // leading ASCII run
            while (index < textLength) {
                val c = text[index]
                if (c >= '\u0080') {
                    break
                }
                Unsafe.putByte(bytes, pos, c.code.toByte())
                index++
                pos = 1L + pos
            }
            if (index != textLength) {
                while (index < textLength) {
                    val c = text[index]
                    // Before writing, each remaining char is checked for room: one byte below
                    // 0x80, two below 0x800, otherwise three, and surrogates are sent to the
                    // four-byte handling.
                    if (c < '\u0080' && pos < limit) {
                        Unsafe.putByte(bytes, pos, c.code.toByte())
                        pos += 1L
                    } else if (c < '\u0800' && pos <= limit - 2L) {
                        val next = pos + 1L
                        // toByte keeps only the low eight bits, so or-ing 0x3C0 has the same
                        // effect as or-ing 0xC0; for é (0xE9) the two bytes are 0xC3 and 0xA9.
                        Unsafe.putByte(bytes, pos, (c.code ushr 6 or 0x3c0).toByte())
                        pos += 2L
                        Unsafe.putByte(bytes, next, (c.code and 0x3f or 0x80).toByte())
                    } else {
                        // This branch is reached by surrogates and by any char that needs three
                        // bytes when fewer than three remain. If at least four bytes are free the
                        // char must be a surrogate, so it is encoded together with its low partner
                        // as one four-byte sequence, and the index moves past both chars.
                        if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3L) {
                            if (pos <= limit - 4L) {
                                val lowIndex = index + 1
                                if (lowIndex != textLength) {
                                    val low = text[lowIndex]
                                    if (Character.isSurrogatePair(c, low)) {
                                        val codePoint = Character.toCodePoint(c, low)
                                        // The four bytes carry code-point bits 18-20, 12-17, 6-11
                                        // and 0-5 under the 0xF0 lead marker and 0x80 continuation
                                        // markers; U+1F600 becomes F0 9F 98 80.
                                        Unsafe.putByte(bytes, pos, (codePoint ushr 18 or 0xf0).toByte())
                                        Unsafe.putByte(bytes, pos + 1L, (codePoint ushr 12 and 0x3f or 0x80).toByte())
                                        val last = pos + 3L
                                        Unsafe.putByte(bytes, pos + 2L, (codePoint ushr 6 and 0x3f or 0x80).toByte())
                                        pos += 4L
                                        Unsafe.putByte(bytes, last, (codePoint and 0x3f or 0x80).toByte())
                                        index = lowIndex + 1
                                        continue
                                    }
                                    index = lowIndex
                                }
                                // Reached when the surrogate is the last char or is not followed
                                // by a matching low surrogate.
                                throw UnpairedSurrogateException(index - 1, textLength)
                            }
                            // With fewer than four bytes left, an unpaired surrogate is still
                            // reported as such, while a valid pair or an ordinary char that lacks
                            // room falls through to the out-of-bounds error.
                            if ('\ud800' <= c && c <= '\udfff') {
                                val lowIndex = index + 1
                                if (lowIndex == textLength || !Character.isSurrogatePair(c, text[lowIndex])) {
                                    throw UnpairedSurrogateException(index, textLength)
                                }
                            }
                            throw ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + pos)
                        }
                        // toByte reduces 0x1E0 to the 0xE0 lead marker; the char U+20AC is written
                        // as E2 82 AC.
                        Unsafe.putByte(bytes, pos, (c.code ushr 12 or 0x1e0).toByte())
                        val last = pos + 2L
                        Unsafe.putByte(bytes, pos + 1L, (c.code ushr 6 and 0x3f or 0x80).toByte())
                        pos += 3L
                        Unsafe.putByte(bytes, last, (c.code and 0x3f or 0x80).toByte())
                    }
                    index++
                }
            }
            // pos starts at offset, so the returned value equals offset plus the number of bytes
            // written.
            return pos.toInt()
        }
        // The plain-array path has no upfront size check: room is tested char by char against
        // limit, and a limit beyond the array makes the array store itself throw.
        val textLength = text.length
        val limit = length + offset
        var index = 0
        // leading ASCII run
        while (index < textLength) {
            // The ASCII run also stops at limit. If text remains at that point, the loop below
            // finds no room for the next char and throws ArrayIndexOutOfBoundsException.
            val target = index + offset
            if (target >= limit) {
                break
            }
            val c = text[index]
            if (c >= '\u0080') {
                break
            }
            bytes[target] = c.code.toByte()
            index++
        }
        var pos: Int
        // When the whole text was ASCII and fit, the end position is offset plus the text length.
        if (index == textLength) {
            pos = offset + textLength
        } else {
            pos = offset + index
            // Follows the same per-char rules and byte layouts as the Unsafe branch, using Int
            // positions and direct array stores.
            while (index < textLength) {
                val c = text[index]
                if (c < '\u0080' && pos < limit) {
                    bytes[pos] = c.code.toByte()
                    pos++
                } else if (c < '\u0800' && pos <= limit - 2) {
                    val next = pos + 1
                    bytes[pos] = (c.code ushr 6 or 0x3c0).toByte()
                    pos += 2
                    bytes[next] = (c.code and 0x3f or 0x80).toByte()
                } else {
                    if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3) {
                        if (pos <= limit - 4) {
                            val lowIndex = index + 1
                            if (lowIndex != text.length) {
                                val low = text[lowIndex]
                                if (Character.isSurrogatePair(c, low)) {
                                    val codePoint = Character.toCodePoint(c, low)
                                    bytes[pos] = (codePoint ushr 18 or 0xf0).toByte()
                                    bytes[pos + 1] = (codePoint ushr 12 and 0x3f or 0x80).toByte()
                                    val last = pos + 3
                                    bytes[pos + 2] = (codePoint ushr 6 and 0x3f or 0x80).toByte()
                                    pos += 4
                                    bytes[last] = (codePoint and 0x3f or 0x80).toByte()
                                    index = lowIndex + 1
                                    continue
                                }
                                index = lowIndex
                            }
                            throw UnpairedSurrogateException(index - 1, textLength)
                        }
                        if ('\ud800' <= c && c <= '\udfff') {
                            val lowIndex = index + 1
                            if (lowIndex == text.length || !Character.isSurrogatePair(c, text[lowIndex])) {
                                throw UnpairedSurrogateException(index, textLength)
                            }
                        }
                        throw ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + pos)
                    }
                    bytes[pos] = (c.code ushr 12 or 0x1e0).toByte()
                    val last = pos + 2
                    bytes[pos + 1] = (c.code ushr 6 and 0x3f or 0x80).toByte()
                    pos += 3
                    bytes[last] = (c.code and 0x3f or 0x80).toByte()
                }
                index++
            }
        }
        return pos
    }

    companion object {
        @JvmStatic
        fun applyColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
            // An unspecified color adds no span, so the text keeps whatever color the spannable
            // already gives it.
            if (color != Color.Unspecified) {
                spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, 33)
            }
        }

        @JvmStatic
        fun applySizeSpan(spannable: Spannable, size: TextUnit, density: Density, start: Int, end: Int) {
            // Only sp and em sizes produce a span; other unit types add nothing. Sp is converted
            // to whole pixels through density and passed with dip false (16.sp at density 2 and
            // font scale 1 gives 32 px), while em becomes a multiplier of the surrounding text
            // size.
            val type = size.type
            if (type == TextUnitType.Sp) {
                spannable.setSpan(AbsoluteSizeSpan(with(density) { size.toPx() }.roundToInt(), false), start, end, 33)
            } else if (type == TextUnitType.Em) {
                spannable.setSpan(RelativeSizeSpan(size.value), start, end, 33)
            }
        }

        @JvmStatic
        fun applyLocaleSpan(spannable: Spannable, localeList: LocaleList?, start: Int, end: Int) {
            if (localeList != null) {
                // LocaleSpan takes a whole locale list only from API 24, so older releases get a
                // single locale: the list's first entry, or the current locale when the list is
                // empty.
                val localeSpan = if (Build.VERSION.SDK_INT >= 24) {
                    val locales = localeList.map { it.platformLocale }.toTypedArray()
                    LocaleSpan(android.os.LocaleList(*locales))
                } else {
                    val locale = if (localeList.localeList.isEmpty()) {
                        androidx.compose.ui.text.intl.Locale.current
                    } else {
                        localeList[0]
                    }
                    LocaleSpan(locale.platformLocale)
                }
                spannable.setSpan(localeSpan, start, end, 33)
            }
        }

        /**
         * Calls block on each traversable ancestor whose traverseKey equals key, nearest first,
         * and stops once block returns false. The walk starts at this node's parent in its own
         * modifier chain and then continues from the tail of each parent layout node's chain,
         * skipping layout nodes whose head aggregate kind set shows no traversable node. The node
         * must be attached, or check throws IllegalStateException.
         */
        @JvmStatic
        fun DelegatableNode.visitAncestorsWithKey(key: Any, block: (TraversableNode) -> Boolean) {
            check(node.isAttached) { "visitAncestors called on an unattached node" }
            var ancestor: Modifier.Node? = this.node.parent
            var layoutNode: LayoutNode? = NodeUtils.getLayoutNode(this)
            while (layoutNode != null) {
                // 0x40000 is the kind bit of traversable nodes
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindSet and 0x40000) != 0) {
                            var current: Modifier.Node? = ancestor
                            var branches: MutableVector<Modifier.Node>? = null
                            // A delegating node is walked through its delegates. With exactly one
                            // traversable delegate, the loop moves straight into it. With two or
                            // more, all of them go onto branches, and NodeUtils.pop then supplies
                            // the next node to visit.
                            while (current != null) {
                                if (current is TraversableNode) {
                                    var proceed = true
                                    if (key == current.traverseKey) {
                                        proceed = block(current)
                                    }
                                    // A false from block ends the whole walk, including ancestors
                                    // in parent layout nodes not yet reached.
                                    if (!proceed) {
                                        return
                                    }
                                } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    var branchCount = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x40000) != 0) {
                                            branchCount++
                                            if (branchCount == 1) {
                                                current = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = MutableVector<Modifier.Node>(16)
                                                }
                                                if (current != null) {
                                                    branches.add(current)
                                                    current = null
                                                }
                                                branches.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (branchCount == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.pop(branches)
                            }
                        }
                        ancestor = ancestor.parent
                    }
                }
                // When a chain runs out, the walk moves to the parent layout node and resumes at
                // the tail of that node's chain, following parent links toward its head.
                layoutNode = layoutNode.parent
                ancestor = layoutNode?.nodes?.tail
            }
        }

        /**
         * Walks ancestors as visitAncestorsWithKey does, but a node matches only when its
         * traverseKey equals this node's and its Java class is exactly the same, so a subclass
         * instance is not passed to block.
         */
        @JvmStatic
        fun TraversableNode.visitAncestors(block: (TraversableNode) -> Boolean) {
            check(node.isAttached) { "visitAncestors called on an unattached node" }
            var ancestor: Modifier.Node? = this.node.parent
            var layoutNode: LayoutNode? = NodeUtils.getLayoutNode(this)
            while (layoutNode != null) {
                // 0x40000 is the kind bit of traversable nodes
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindSet and 0x40000) != 0) {
                            var current: Modifier.Node? = ancestor
                            var stack: MutableVector<Modifier.Node>? = null
                            while (current != null) {
                                if (current is TraversableNode) {
                                    var proceed = true
                                    if (this.traverseKey == current.traverseKey && this.javaClass == current.javaClass) {
                                        proceed = block(current)
                                    }
                                    if (!proceed) {
                                        return
                                    }
                                } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    var delegatesFound = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x40000) != 0) {
                                            delegatesFound++
                                            if (delegatesFound == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<Modifier.Node>(16)
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (delegatesFound == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.pop(stack)
                            }
                        }
                        ancestor = ancestor.parent
                    }
                }
                layoutNode = layoutNode.parent
                ancestor = layoutNode?.nodes?.tail
            }
        }

        /**
         * Visits traversable nodes below this node, both later in its own chain and in what
         * NodeUtils.push queues, and calls block for those with this node's traverseKey and
         * exactly the same Java class; non-matching nodes count as ContinueTraversal.
         * CancelTraversal ends the walk, and SkipSubtreeAndContinueTraversal abandons the current
         * chain together with everything that would have been queued beneath it.
         */
        @JvmStatic
        fun TraversableNode.visitSubtreeIf(block: (TraversableNode) -> TraverseDescendantsAction) {
            check(node.isAttached) { "visitSubtreeIf called on an unattached node" }
            val stack = MutableVector<Modifier.Node>(16)
            val child = node.child
            // When this node is last in its chain, the stack is seeded through NodeUtils.push from
            // the node itself instead of from a chain entry.
            if (child == null) {
                NodeUtils.push(stack, node)
            } else {
                stack.add(child)
            }
            outer@ while (stack.size != 0) {
                // Entries are taken from the end, so the most recently pushed root is handled
                // first.
                val subtreeRoot = stack.removeAt(stack.size - 1)
                // 0x40000 is the kind bit of traversable nodes
                if ((subtreeRoot.aggregateChildKindSet and 0x40000) != 0) {
                    var candidate: Modifier.Node? = subtreeRoot
                    // The chain is followed through child links and stops at the first detached
                    // node.
                    while (candidate != null && candidate.isAttached) {
                        if ((candidate.kindSet and 0x40000) != 0) {
                            var current: Modifier.Node? = candidate
                            var branches: MutableVector<Modifier.Node>? = null
                            while (current != null) {
                                if (current is TraversableNode) {
                                    val result = if (this.traverseKey == current.traverseKey && this.javaClass == current.javaClass) {
                                        block(current)
                                    } else {
                                        TraverseDescendantsAction.ContinueTraversal
                                    }
                                    if (result == TraverseDescendantsAction.CancelTraversal) {
                                        return
                                    }
                                    // continue@outer skips the NodeUtils.push at the bottom of the
                                    // outer loop, so nothing beneath this root is queued; the rest
                                    // of its chain and any pending branches are dropped as well.
                                    if (result == TraverseDescendantsAction.SkipSubtreeAndContinueTraversal) {
                                        continue@outer
                                    }
                                } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                    var delegatesFound = 0
                                    var delegate = current.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x40000) != 0) {
                                            delegatesFound++
                                            if (delegatesFound == 1) {
                                                current = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = MutableVector<Modifier.Node>(16)
                                                }
                                                if (current != null) {
                                                    branches.add(current)
                                                    current = null
                                                }
                                                branches.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (delegatesFound == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.pop(branches)
                            }
                        }
                        candidate = candidate.child
                    }
                }
                // Queues what lies beneath this root only after its whole chain has been visited
                // without a skip.
                NodeUtils.push(stack, subtreeRoot)
            }
        }

        /**
         * Returns a line height in pixels for a font whose size is fontSize pixels. Em multiplies
         * fontSize directly, so 1.5em at 20 px gives 30 px, and any unit other than sp or em gives
         * NaN.
         */
        @JvmStatic
        fun toPixels(lineHeight: TextUnit, fontSize: Float, density: Density): Float {
            val type = lineHeight.type
            val ratio: Float
            if (type == TextUnitType.Sp) {
                // without non-linear font scaling the line height converts directly
                if (!(density.fontScale > 1.05)) {
                    return with(density) { lineHeight.toPx() }
                }
                // Above a font scale of 1.05, an sp line height keeps its proportion to the font
                // size: 24.sp with a 40 px font that converts to 20.sp gives ratio 1.2 and 48 px.
                val fontSizeSp = with(density) { fontSize.toSp() }
                ratio = lineHeight.value / fontSizeSp.value
            } else {
                if (type != TextUnitType.Em) {
                    return Float.NaN
                }
                ratio = lineHeight.value
            }
            return ratio * fontSize
        }

        /**
         * min and max put the selection ends in order, so a selection made backwards gives the
         * same text.
         */
        @JvmStatic
        fun TextFieldValue.getSelectedText(): AnnotatedString {
            return annotatedString.subSequence(selection.min, selection.max)
        }

        /**
         * Returns up to size chars ending at the selection start; selection 3..7 with size 2 gives
         * chars 1 to 3, and size 10 gives diff -7, which max clamps to 0.
         */
        @JvmStatic
        fun TextFieldValue.getTextBeforeCursor(size: Int): AnnotatedString {
            val selStart = selection.min
            val diff = selStart - size
            // an overflowing subtraction falls back to the text start
            val start = if (((selStart xor diff) and (size xor selStart)) < 0) 0 else diff
            return annotatedString.subSequence(Math.max(0, start), selection.min)
        }

        /**
         * Returns the stored value, or null when the key is absent, with no default lambda; the
         * star projection accepts keys of any value type.
         */
        @JvmStatic
        fun SemanticsConfiguration.getOrElseNullable(key: SemanticsPropertyKey<*>): Any? {
            return props[key]
        }

        @JvmStatic
        fun putString(key: String, value: String, bundle: Bundle) {
            bundle.putString(key, value)
        }

        /**
         * Returns up to size chars starting at the selection end; with text length 10, selection
         * end 7 and size 5 the end 12 is clamped to 10, giving chars 7 to 10.
         */
        @JvmStatic
        fun TextFieldValue.getTextAfterCursor(size: Int): AnnotatedString {
            val selEnd = selection.max
            val sum = selEnd + size
            // an overflowing addition falls back to the text length
            val end = if (((size xor sum) and (selEnd xor sum)) < 0) annotatedString.text.length else sum
            return annotatedString.subSequence(selEnd, Math.min(end, annotatedString.text.length))
        }

        @JvmStatic
        fun putBundle(b: Bundle, key: String, bundle: Bundle) {
            b.putBundle(key, bundle)
        }

        /**
         * Bundle's list putters take an ArrayList, so the list is passed through
         * ListConversions.toArrayList first.
         */
        @JvmStatic
        fun putParcelableList(bundle: Bundle, key: String, list: List<Parcelable>) {
            bundle.putParcelableArrayList(key, ListConversions.toArrayList(list))
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String, list: List<String>) {
            bundle.putStringArrayList(key, ListConversions.toArrayList(list))
        }

        /**
         * Reads four bytes, least significant first, into a Long so values from 2^31 up stay
         * positive; the bytes 01 02 00 00 give 513.
         */
        private fun readLittleEndianUInt(buffer: ParsableByteArray): Long {
            var value = 0L
            for (shift in 0 until 32 step 8) {
                value = value or (buffer.readUnsignedByte().toLong() shl shift)
            }
            return value
        }

        /**
         * Splits each entry at its first '=' only, so "ARTIST=A=B" gives key ARTIST and value
         * "A=B"; the picture key match is exact and case-sensitive. Entries without '=', and
         * pictures whose Base64 decoding or parsing throws a RuntimeException, are logged and
         * dropped, and null is returned when nothing was kept.
         */
        @JvmStatic
        fun parseVorbisComments(list: List<String>): VorbisComments? {
            val tagData = ArrayList<Any>()
            for (i in list.indices) {
                val str = list[i]
                val parts = str.split("=", limit = 2)
                if (parts.size != 2) {
                    Logs.w("VorbisUtil", "Failed to parse Vorbis comment: $str")
                } else if (parts[0] == "METADATA_BLOCK_PICTURE") {
                    try {
                        val decodedBytes = Base64.decode(parts[1], 0)
                        tagData.add(PictureParser.parse(ParsableByteArray(decodedBytes)))
                    } catch (e: RuntimeException) {
                        Logs.e("VorbisUtil", "Failed to parse vorbis picture", e)
                    }
                } else {
                    tagData.add(VorbisField(parts[0], parts[1]))
                }
            }
            if (tagData.isEmpty()) {
                return null
            }
            return VorbisComments(tagData)
        }

        /**
         * Checks a packet header: a type byte equal to type, followed by the six bytes the error
         * message names 'vorbis'. With quiet set, a mismatch returns false instead of throwing
         * ParserException. Reads advance the buffer and stop at the first mismatch, so after a
         * failure the position depends on where it failed, and a success consumes seven bytes.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun checkVorbisHeader(type: Int, buffer: ParsableByteArray, quiet: Boolean): Boolean {
            var matches: Boolean
            // Seven bytes are the type byte plus six characters, so testing this first keeps the
            // reads below within the buffer; a short buffer consumes nothing.
            if (buffer.bytesLeft() < 7) {
                if (!quiet) {
                    throw ParserException.createForMalformedContainer(null, "too short header: " + buffer.bytesLeft())
                }
                matches = false
            } else if (buffer.readUnsignedByte() != type) {
                if (!quiet) {
                    throw ParserException.createForMalformedContainer(null, "expected header type " + Integer.toHexString(type))
                }
                matches = false
            } else {
                matches = buffer.readUnsignedByte() == 118 && buffer.readUnsignedByte() == 111 && buffer.readUnsignedByte() == 114 && buffer.readUnsignedByte() == 98 && buffer.readUnsignedByte() == 105 && buffer.readUnsignedByte() == 115
                if (!matches && !quiet) {
                    throw ParserException.createForMalformedContainer(null, "expected characters 'vorbis'")
                }
            }
            return matches
        }

        /**
         * Parses a comment header in order: an optional header of type 3, a length-prefixed vendor
         * string, a comment count, that many length-prefixed UTF-8 comments, and then an optional
         * framing byte. Every structural failure throws ParserException.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun readVorbisCommentHeader(buffer: ParsableByteArray, hasHeader: Boolean, framing: Boolean): VorbisSetup {
            if (hasHeader) {
                // The return value can be ignored because a non-quiet check throws on any
                // mismatch.
                checkVorbisHeader(3, buffer, false)
            }
            // the vendor string is read but not kept
            buffer.readString(readLittleEndianUInt(buffer).toInt(), StandardCharsets.UTF_8)
            val commentCount = readLittleEndianUInt(buffer)
            // every comment starts with a four-byte length, so the count cannot exceed what is left
            if (commentCount > buffer.bytesLeft() / 4) {
                throw ParserException.createForMalformedContainer(null, "comment count exceeds header size: $commentCount")
            }
            // The bound above keeps the count no larger than bytesLeft, an Int, so toInt cannot
            // wrap; with 20 bytes left, at most 5 comments are allowed.
            val comments = kotlin.arrayOfNulls<String>(commentCount.toInt())
            var i = 0
            while (i < commentCount) {
                comments[i] = buffer.readString(readLittleEndianUInt(buffer).toInt(), StandardCharsets.UTF_8)
                i++
            }
            // Only the low bit of the framing byte is tested; the other bits are ignored.
            if (framing && (buffer.readUnsignedByte() and 1) == 0) {
                throw ParserException.createForMalformedContainer(null, "framing bit expected to be set")
            }
            return VorbisSetup(comments, 26)
        }
    }
}
