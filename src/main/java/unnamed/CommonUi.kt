/*
 * Collects shared helpers used across the UI, networking, media and serialization layers, plus a
 * base decoder that routes every primitive read through one overridable fallback. The companion
 * holds process-wide state: a cached AudioManager, a few pools, and the removal sentinel used by
 * the sparse-array compactor. The Compose helpers show dialog back-stack entries once their
 * lifecycle is at least STARTED and hand finished transitions back to the navigator. The byte
 * helpers load32 and store32 feed the Poly1305 routine, and the header helpers validate and parse
 * HTTP header text. The matrix helpers convert between a 16-float array and an Android 3x3 Matrix.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.view.inputmethod.ExtractedText
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.tv.material3.Text as TvText
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.Arrays
import kotlin.coroutines.CoroutineContext

/**
 * Default decoder: every typed read (decodeInt, decodeString and the rest) falls through to
 * decodeValue, which throws, so a subclass must override either decodeValue or the specific
 * methods it supports. Each element-level read ignores the descriptor and index and delegates to
 * the matching single-value read.
 */
abstract class CommonUi : ValueDecoder, StructureDecoder {

    companion object {
        @JvmField
        var audioManager: AudioManager? = null

        @JvmField
        var sharedMetadata: EmptyContext? = null

        @JvmField
        var cachedIcon: ImageVector? = null

        /**
         * Lowercase hexadecimal digits indexed by nibble value, so hexDigits[10] is 'a'.
         */
        @JvmField
        val hexDigits: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        /**
         * Shared instance whose three constructor arguments are all null.
         */
        @JvmField
        val emptyMetadata: EmptyContext = EmptyContext(null, null, null)

        @JvmField
        val pool1000: Pool = Pool(1000)

        @JvmField
        val pool1008: Pool

        /** Sentinel marking a removed entry in a sparse array. */
        @JvmField
        val lock: Any

        /**
         * Runs after the field initializers above, so pool1008 and lock are assigned here before
         * any companion method can read them.
         */
        init {
            Pool(1007)
            pool1008 = Pool(1008)
            Pool(1002)
            lock = Any()
        }

        @JvmStatic
        fun newDeferred(): DeferredResult {
            // The result is created with the flag true and given a null parent before the caller
            // sees it.
            val result = DeferredResult(true)
            result.attachParent(null)
            return result
        }

        @JvmStatic
        @Composable
        fun DialogHost(dialogNavigator: NavHostState) {
            // Keeps each entry's saveable UI state keyed across recompositions, so a dialog that
            // leaves and returns to composition can restore its state.
            val saveableStateHolder = rememberSaveableStateHolder()
            // Recomposes whenever the navigator publishes a new back stack list.
            val dialogBackStack by dialogNavigator.navigatorState().backStack.collectAsState()

            // Only entries that are at least started are shown, unless in inspection mode
            val isInspecting = LocalInspectionMode.current
            // Rebuilt only when the back stack instance changes. It is a snapshot state list, so
            // later edits made by the effects below also trigger recomposition.
            val visibleBackStack = remember(dialogBackStack) {
                val list = mutableStateListOf<NavEntry>()
                list.addAll(
                    dialogBackStack.filter { entry ->
                        isInspecting || entry.lifecycleController.registry.currentState >= Lifecycle.State.STARTED
                    },
                )
                list
            }

            // Registers one disposable effect per back stack entry, keyed on its lifecycle
            // registry, and passes the visible list so those effects can work on it.
            PopulateVisibleList(visibleBackStack, dialogBackStack)

            val transitionInProgress by dialogNavigator.navigatorState().transitionsInProgress.collectAsState()
            val dialogsToDispose = remember { mutableStateListOf<NavEntry>() }

            // Each visible entry gets its own platform Dialog; dismissing it from outside asks the
            // navigator to dismiss that exact entry.
            for (entry in visibleBackStack) {
                val destination = entry.destination as NavDialog
                Dialog(
                    onDismissRequest = { dialogNavigator.dismiss(entry) },
                    properties = destination.dialogProperties,
                ) {
                    DialogEntryContent(entry, dialogNavigator, saveableStateHolder, dialogsToDispose, destination)
                }
            }

            // Restarts whenever the set of in-progress transitions changes, so transitions started
            // after the first composition are also completed.
            LaunchedEffect(transitionInProgress, dialogsToDispose) {
                completeDialogTransitions(transitionInProgress, dialogNavigator, dialogsToDispose)
            }
        }

        /**
         * Thin factory; name and source default to null when omitted.
         */
        @JvmStatic
        fun createSessionInfo(
            queue: ByteQueue,
            reader: JavaClassReader,
            name: String? = null,
            source: SessionSource? = null,
        ): SessionInfo = SessionInfo(queue, reader, name, source)

        @JvmStatic
        @Composable
        fun PopulateVisibleList(visibleList: MutableList<NavEntry>, backStack: Collection<NavEntry>) {
            val isInspecting = LocalInspectionMode.current
            // One effect per entry, including entries not yet STARTED, so an entry becomes visible
            // as its lifecycle moves forward.
            for (entry in backStack) {
                DisposableEffect(entry.lifecycleController.registry) {
                    trackEntryVisibility(entry, visibleList, isInspecting)
                }
            }
        }

        /** Compacts the sparse array, dropping entries marked as removed. */
        @JvmStatic
        fun gc(array: CompactSparseArray) {
            // Two-pointer compaction: i scans every slot and target marks the next write slot. For
            // example, values [a, lock, b] with size 3 become [a, b, null] with size 2, and the
            // keys move in step.
            val size = array.size
            val keys = array.keys
            val values = array.values
            var target = 0
            for (i in 0 until size) {
                val value = values[i]
                if (value !== lock) {
                    // Only copy when at least one removed slot has been skipped; before that,
                    // every entry is already in place.
                    if (i != target) {
                        keys[target] = keys[i]
                        values[target] = value
                        // Clear the old slot so the array drops its reference to a value that has
                        // moved down.
                        values[i] = null
                    }
                    target++
                }
            }
            // After compaction no sentinels remain in the live range, so the garbage flag is
            // cleared and size shrinks to the count of kept entries.
            array.garbage = false
            array.size = target
        }

        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            // Reports the whole field text to the input method, with the selection copied from the
            // TextFieldValue.
            val extracted = ExtractedText()
            val text = value.annotatedString.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            // A partial start offset of -1 tells the input method that the whole text has changed,
            // not a sub-range.
            extracted.partialStartOffset = -1
            val selection = value.selection
            extracted.selectionStart = selection.start
            extracted.selectionEnd = selection.end
            // Sets ExtractedText.FLAG_SINGLE_LINE (1) only when the text has no newline character.
            extracted.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
            return extracted
        }

        @JvmStatic
        fun attachHandleIfNeeded(viewModel: ViewModel, registry: StateRegistry, lifecycle: Lifecycle) {
            // Looks up the controller stored on the ViewModel under this tag; nothing happens when
            // none is stored or it is already attached.
            val controller = viewModel.getCloseable<HandleController>("androidx.lifecycle.savedstate.vm.tag")
            if (controller != null && !controller.isAttached) {
                controller.attach(lifecycle, registry)
                val state = lifecycle.currentState
                // Matches only CREATED or DESTROYED, the states below STARTED other than
                // INITIALIZED. The follow-up step is then deferred to a RecreationObserver instead
                // of running now.
                if (state != Lifecycle.State.INITIALIZED && state < Lifecycle.State.STARTED) {
                    lifecycle.addObserver(RecreationObserver(lifecycle, registry))
                    return
                }
                // Reached when the lifecycle is INITIALIZED, STARTED or RESUMED.
                registry.runOnNextRecreation()
            }
        }

        @JvmStatic
        @Throws(MalformedDataException::class)
        fun checkInput(message: String?, expression: Boolean) {
            // Throws MalformedDataException with the given message when expression is false; a
            // null message is passed through as is.
            if (!expression) {
                throw MalformedDataException.create(null, message)
            }
        }

        @JvmStatic
        fun checkName(name: String) {
            // Header names must be non-empty and contain only visible ASCII, '!' through '~'. This
            // rules out spaces, control characters and non-ASCII.
            require(name.isNotEmpty()) { "name is empty" }
            for (i in 0 until name.length) {
                val c = name[i]
                // The message formats the offending char code in hex, its index and the full name.
                // For example, "X Y" fails at index 1 with code 0x20.
                require(c in '\u0021'..'\u007e') {
                    HttpUtil.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                }
            }
        }

        @JvmStatic
        fun checkValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val c = value[i]
                // Values may contain tab and any printable ASCII including space, and may be
                // empty.
                require(c == '\t' || c in '\u0020'..'\u007e') {
                    // The value itself is appended to the error only when HttpUtil does not flag
                    // the header name as sensitive.
                    HttpUtil.format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                        (if (HttpUtil.isSensitiveHeader(name)) "" else ": $value")
                }
            }
        }

        /** Poly1305 one-time authenticator over [data] with a 32-byte [key]. */
        @JvmStatic
        fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
            // The first 16 key bytes form r and the last 16 form s; any other key length is
            // rejected before any work is done.
            require(key.size == 32) { "The key length in bytes must be 32." }

            // Splits r into five 26-bit limbs while applying the standard Poly1305 clamping masks,
            // so each limb product fits comfortably in a Long.
            val r0 = load32(0, key) and 0x3ffffffL
            val r1 = load32(3, key) shr 2 and 0x3ffff03L
            val r2 = load32(6, key) shr 4 and 0x3ffc0ffL
            val r3 = load32(9, key) shr 6 and 0x3f03fffL
            val r4 = load32(12, key) shr 8 and 0xfffffL
            // Because p = 2^130 - 5, a product term that overflows 2^130 equals 5 times the
            // wrapped part. Pre-multiplying r1..r4 by 5 folds that reduction into the multiply.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L

            // 17 bytes: 16 message bytes plus the appended 1 byte that marks the block end.
            val block = ByteArray(17)
            var acc1 = 0L
            var acc2 = 0L
            var acc3 = 0L
            var acc4 = 0L
            var acc0 = 0L
            var i = 0
            while (i < data.size) {
                var len = Math.min(16, data.size - i)
                System.arraycopy(data, i, block, 0, len)
                // For a full block the 1 lands at index 16, which adds 2^128 to the block value.
                // For a short block it sits right after the data.
                block[len] = 1
                // In a short block, every byte after the marker is zeroed, including index 16.
                // This also clears leftovers from the previous block; for a 5-byte tail, indices
                // 6..16 become 0.
                if (len != 16) {
                    len++
                    Arrays.fill(block, len, 17, 0.toByte())
                }
                val m0 = acc0 + (load32(0, block) and 0x3ffffffL)
                val m1 = acc1 + (load32(3, block) shr 2 and 0x3ffffffL)
                val m2 = acc2 + (load32(6, block) shr 4 and 0x3ffffffL)
                val m3 = acc3 + (load32(9, block) shr 6 and 0x3ffffffL)
                // Bit 24 of limb 4 is bit 128 overall, so block[16] shifted left 24 adds the 2^128
                // marker for full blocks.
                val m4 = acc4 + (load32(12, block) shr 8 and 0x3ffffffL or (block[16].toInt() shl 24).toLong())

                // Schoolbook multiply of (acc + block) by r modulo p on 26-bit limbs. Each dN adds
                // the carry out of the previous one.
                val d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
                val d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 shr 26)
                val d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 shr 26)
                val d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 shr 26)
                val d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 shr 26)

                // The carry out of d4 wraps to limb 0 times 5, again using 2^130 ≡ 5 mod p. Any
                // second carry is pushed into limb 1.
                acc4 = d4 and 0x3ffffffL
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                i += 16
                acc2 = d2 and 0x3ffffffL
                acc3 = d3 and 0x3ffffffL
                acc0 = carry and 0x3ffffffL
                acc1 = (d1 and 0x3ffffffL) + (carry shr 26)
            }

            // Full carry propagation
            val t2 = acc2 + (acc1 shr 26)
            val h2 = t2 and 0x3ffffffL
            val t3 = acc3 + (t2 shr 26)
            val h3 = t3 and 0x3ffffffL
            val t4 = acc4 + (t3 shr 26)
            val h4 = t4 and 0x3ffffffL
            // The top carry wraps into limb 0 times 5, leaving h fully reduced to 26-bit limbs but
            // possibly still at or above p.
            val t0 = (t4 shr 26) * 5L + acc0
            val h0 = t0 and 0x3ffffffL
            val h1 = (acc1 and 0x3ffffffL) + (t0 shr 26)

            // Compute h - p and select it in constant time if non-negative
            val g0 = h0 + 5L
            val g1 = h1 + (g0 shr 26)
            val g2 = h2 + (g1 shr 26)
            val g3 = h3 + (g2 shr 26)
            // g is h + 5 - 2^130, which is h - p. 67108864 is 2^26, the 2^130 weight in limb 4.
            val g4 = h4 + (g3 shr 26) - 67108864L
            // Arithmetic shift of the sign bit: mask is all ones when h < p, so h is kept, and
            // zero when h ≥ p, so g is kept. This picks a value without branching.
            val mask = g4 shr 63
            val notMask = mask.inv()
            val f1 = (h1 and mask) or (g1 and 0x3ffffffL and notMask)
            val f2 = (h2 and mask) or (g2 and 0x3ffffffL and notMask)
            val f3 = (h3 and mask) or (g3 and 0x3ffffffL and notMask)

            // Add the second half of the key
            val w0 = load32(16, key) + (((h0 and mask) or (g0 and 0x3ffffffL and notMask) or (f1 shl 26)) and 0xffffffffL)
            // Repacks the 26-bit limbs into four 32-bit words and adds s, the key bytes 16..31,
            // word by word with carry. The final word drops its carry, which gives the sum mod
            // 2^128.
            val w1 = load32(20, key) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL) + (w0 shr 32)
            val w2 = load32(24, key) + (((f2 shr 12) or (f3 shl 14)) and 0xffffffffL) + (w1 shr 32)
            val w3 = (
                load32(28, key) +
                    (((f3 shr 18) or (((h4 and mask) or (g4 and notMask)) shl 8)) and 0xffffffffL) +
                    (w2 shr 32)
                ) and 0xffffffffL

            // The 16-byte tag is the four words in little-endian order. For empty data the loop
            // never runs and the tag equals s.
            val mac = ByteArray(16)
            store32(mac, w0 and 0xffffffffL, 0)
            store32(mac, w1 and 0xffffffffL, 4)
            store32(mac, w2 and 0xffffffffL, 8)
            store32(mac, w3, 12)
            return mac
        }

        @JvmStatic
        fun createFontResolver(context: Context): FontResolver {
            val loader = FontLoader(20)
            context.applicationContext
            // Weight adjustment is read only on API 31 and later; older platforms use 0.
            val adjustment = if (Build.VERSION.SDK_INT >= 31) WeightAdjustment.instance.of(context) else 0
            val interceptor = FontResolveInterceptor(adjustment)
            return FontResolver(loader, interceptor)
        }

        @JvmStatic
        fun drawOutline(
            target: DrawTarget,
            outline: ShapeOutline,
            brush: FillBrush,
            alpha: Float,
            style: PaintStyle = PaintStyles.fill,
        ) {
            // Offsets and sizes are packed two floats to a Long, with x or width in the high 32
            // bits and y or height in the low 32 bits, as sizeToLong does.
            if (outline is RectOutline) {
                val bounds = outline.bounds
                val topLeft = (bounds.left.toRawBits().toLong() shl 32) or (bounds.top.toRawBits().toLong() and 0xffffffffL)
                target.drawRect(brush, topLeft, sizeToLong(bounds), alpha, style)
                return
            }
            if (outline is RoundedOutline) {
                val path = outline.path
                if (path != null) {
                    target.drawPath(path, brush, alpha, style)
                    return
                }
                val rect = outline.roundRect
                // Takes the high 32 bits of the packed bottom-left radius and uses that single
                // value as both the x and y corner radius.
                val radius = java.lang.Float.intBitsToFloat((rect.bottomLeftRadius shr 32).toInt())
                val topLeft = (rect.left.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xffffffffL)
                val size = (rect.width.toRawBits().toLong() shl 32) or (rect.height.toRawBits().toLong() and 0xffffffffL)
                val cornerRadius = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                target.drawRoundRect(brush, topLeft, size, cornerRadius, alpha, style)
                return
            }
            if (outline is PathOutline) {
                target.drawPath(outline.path, brush, alpha, style)
                return
            }
            // Reached only for an outline that is none of the three handled kinds.
            throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun finalConstraints(
            constraints: Constraints,
            softWrap: Boolean,
            overflow: Int,
            maxIntrinsicWidth: Float,
        ): Constraints {
            // A bounded max width is honoured only when soft wrap is on or overflow is 2, 4 or 5.
            // Otherwise text may measure as wide as it likes.
            val maxWidth =
                if ((softWrap || overflow == 2 || overflow == 4 || overflow == 5) && constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    Int.MAX_VALUE
                }
            // When min and max width differ, the intrinsic width is rounded to pixels and clamped.
            // For example, min 0, max 300 and intrinsic 120.4 give a width around 121. A fixed
            // width is used as is.
            val width = if (constraints.minWidth != maxWidth) {
                ceilToIntPx(maxIntrinsicWidth).coerceIn(constraints.minWidth, maxWidth)
            } else {
                maxWidth
            }
            // The minimum width and height are reset to 0, and the computed width becomes only an
            // upper bound.
            return Constraints(0, width, 0, constraints.maxHeight)
        }

        /**
         * The callback node is appended after the existing modifier chain.
         */
        @JvmStatic
        fun attachCallback(modifier: Modifier, callback: (Any?) -> Unit): Modifier =
            modifier.then(CallbackElement(CallbackNode(callback)))

        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            // Resolves the application context so the cached service is not tied to a
            // shorter-lived context.
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                audioManager = null
            }
            val current = audioManager
            if (current != null) {
                return current
            }
            // A thread with its own non-main Looper does not fetch the service itself; it hands
            // the lookup to the background executor and waits. The main thread and threads with no
            // Looper fetch directly.
            val looper = Looper.myLooper()
            if (looper != null && looper != Looper.getMainLooper()) {
                // Fetch the service on a background thread and wait for it
                val condition = BlockingCondition()
                // The executor thread writes the shared cache and then opens the condition; the
                // caller reads audioManager only after that open.
                BackgroundExecutor.get().execute {
                    audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    condition.open()
                }
                // Blocks without reacting to interrupts until the executor task has run.
                condition.blockUninterruptible()
                return audioManager!!
            }
            val systemService = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = systemService
            return systemService
        }

        @JvmStatic
        fun <T> lastOf(iterable: Iterable<T>): T {
            // Lists return their last element directly, and an empty list throws
            // NoSuchElementException.
            if (iterable is List<T>) {
                return iterable.last()
            }
            // Walks the whole iterator. An empty iterable fails on the first next() call, so
            // callers must pass a non-empty one.
            val iterator = iterable.iterator()
            var last: T
            do {
                last = iterator.next()
            } while (iterator.hasNext())
            return last
        }

        @JvmStatic
        fun maxEncodedBytesPerSecond(encoding: Int): Int {
            // Fixed lookup per encoding code. Any code not listed returns -2147483647, one above
            // Int.MIN_VALUE.
            return when (encoding) {
                5 -> 80000
                6 -> 768000
                7 -> 192000
                8 -> 2250000
                9 -> 40000
                10 -> 100000
                11 -> 16000
                12 -> 7000
                14 -> 3062500
                15 -> 8000
                16 -> 256000
                17 -> 336000
                18 -> 768000
                20 -> 63750
                30 -> 2250000
                else -> -2147483647
            }
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Every registered handler is tried in turn. A handler that throws does not stop the
            // loop; its failure is reported to the thread's uncaught handler and the next handler
            // runs.
            for (handler in PlatformExceptionHandlers.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    // If the handler rethrew the original exception, that exception is reported as
                    // is. Otherwise the handler's failure is wrapped, with the original attached
                    // as suppressed.
                    val error = if (exception === t) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", t).also {
                            it.addSuppressed(exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, error)
                }
            }
            // Attaches the coroutine context as a suppressed diagnostic; a failure here, for
            // example on an exception that disallows suppression, is ignored.
            try {
                exception.addSuppressed(DiagnosticContextException(context))
            } catch (_: Throwable) {
            }
            // The original exception always reaches the current thread's uncaught handler, even
            // after handlers have run.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            // The SDK check comes first, so Bitmap.Config.HARDWARE is only touched on API 26 and
            // later, where it exists.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun <T> wrapArray(array: Array<T>): ArrayWrapper = ArrayWrapper(array)

        /** Reads a little-endian unsigned 32-bit value. */
        @JvmStatic
        fun load32(index: Int, bytes: ByteArray): Long {
            // Little-endian: for bytes 01 00 00 80 the result is 0x80000001 (2147483649). The
            // final mask keeps the value unsigned in the Long.
            val low = (bytes[index].toInt() and 0xff) or
                ((bytes[index + 1].toInt() and 0xff) shl 8) or
                ((bytes[index + 2].toInt() and 0xff) shl 16)
            return (((bytes[index + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): HeaderList {
            // Arguments alternate name, value, name, value, so an odd count is rejected.
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            // Works on a copy, so trimming never changes the caller's vararg array.
            @Suppress("UNCHECKED_CAST")
            val values = namesAndValues.clone() as Array<String?>
            // Null check and trim run over every item before validation, so validation sees
            // trimmed text. For example, (" A ", "b ") becomes ["A", "b"].
            for (i in values.indices) {
                val item = values[i]
                require(item != null) { "Headers cannot be null" }
                values[i] = item.trim()
            }
            // Checks each name and then its value at the next index; the first bad pair throws
            // IllegalArgumentException.
            for (i in values.indices step 2) {
                val name = values[i]!!
                val value = values[i + 1]!!
                checkName(name)
                checkValue(value, name)
            }
            @Suppress("UNCHECKED_CAST")
            return HeaderList(values as Array<String>)
        }

        /** Parses the Cache-Control and Pragma headers into cache directives. */
        @JvmStatic
        fun parseCacheControl(headers: HeaderList): CacheDirectives {
            val size = headers.size
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            // A value of -1 means the directive was not seen. A repeated directive overwrites the
            // earlier value, so the last one wins.
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            for (i in 0 until size) {
                val name = headers.name(i)
                val value = headers.value(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                // Each pass reads one directive up to '=', ',' or ';', then an optional parameter.
                // The separator after a parameter is consumed by a following pass whose directive
                // is empty and matches nothing. For example, "max-age=60, no-cache" sets max-age
                // 60 and then no-cache.
                var pos = 0
                while (pos < value.length) {
                    var tokenEnd = pos
                    while (true) {
                        if (tokenEnd >= value.length) {
                            tokenEnd = value.length
                            break
                        }
                        if ("=,;".contains(value[tokenEnd])) {
                            break
                        }
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        tokenEnd++
                        // Skip spaces and tabs before the parameter
                        while (true) {
                            if (tokenEnd >= value.length) {
                                tokenEnd = value.length
                                break
                            }
                            val c = value[tokenEnd]
                            if (c != ' ' && c != '\t') {
                                break
                            }
                            tokenEnd++
                        }
                        // A quoted parameter runs to the next quote, or to the end of the text if
                        // none closes it, and parsing resumes after that quote.
                        if (tokenEnd < value.length && value[tokenEnd] == '"') {
                            tokenEnd++
                            val closingQuote = value.indexOf('"', tokenEnd).let { if (it == -1) value.length else it }
                            parameter = value.substring(tokenEnd, closingQuote)
                            pos = closingQuote + 1
                        } else {
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed, so
                            // "max-age = 60 ;" yields "60".
                            pos = tokenEnd
                            while (true) {
                                if (pos >= value.length) {
                                    pos = value.length
                                    break
                                }
                                if (",;".contains(value[pos])) {
                                    break
                                }
                                pos++
                            }
                            parameter = value.substring(tokenEnd, pos).trim()
                        }
                    } else {
                        // No parameter: skip the separator, or step past the end when the
                        // directive ended the text, which stops the loop.
                        tokenEnd++
                        pos = tokenEnd
                        parameter = null
                    }

                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        // The parsed numbers come from HttpUtil.toNonNegativeInt, called with -1
                        // here and with Int.MAX_VALUE for max-stale.
                        maxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        maxStaleSeconds = HttpUtil.toNonNegativeInt(Int.MAX_VALUE, parameter)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
            }

            return CacheDirectives(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                if (!canUseHeaderValue) null else headerValue,
            )
        }

        /** Writes a 4x4 matrix into an android [Matrix] as a 3x3 matrix. */
        @JvmStatic
        fun applyToAndroidMatrix(values: FloatArray, matrix: Matrix) {
            // The array must hold at least 16 floats. Slots 0..8 are saved so they can be restored
            // after being used as scratch space.
            val v0 = values[0]
            val v1 = values[1]
            val v2 = values[2]
            val v3 = values[3]
            val v4 = values[4]
            val v5 = values[5]
            val v6 = values[6]
            val v7 = values[7]
            val v8 = values[8]
            val v12 = values[12]
            val v13 = values[13]
            val v15 = values[15]
            // Builds a row-major 3x3 matrix from the 4x4 by dropping the z row and column: [v0 v4
            // v12; v1 v5 v13; v3 v7 v15].
            values[0] = v0
            values[1] = v4
            values[2] = v12
            values[3] = v1
            values[4] = v5
            values[5] = v13
            values[6] = v3
            values[7] = v7
            values[8] = v15
            matrix.setValues(values)
            // Restores the first nine slots, so the caller's array is unchanged after the call;
            // slots 9..15 were never written.
            values[0] = v0
            values[1] = v1
            values[2] = v2
            values[3] = v3
            values[4] = v4
            values[5] = v5
            values[6] = v6
            values[7] = v7
            values[8] = v8
        }

        /** Reads an android [Matrix] into a 4x4 matrix. */
        @JvmStatic
        fun readFromAndroidMatrix(values: FloatArray, matrix: Matrix) {
            // Android fills the first nine slots row-major; they are copied to locals before the
            // array is overwritten in place.
            matrix.getValues(values)
            val v0 = values[0]
            val v1 = values[1]
            val v2 = values[2]
            val v3 = values[3]
            val v4 = values[4]
            val v5 = values[5]
            val v6 = values[6]
            val v7 = values[7]
            val v8 = values[8]
            // Expands to 16 floats with the 3x3 entries transposed into place and an identity z
            // axis: values[10] is 1 and the other z entries are 0.
            values[0] = v0
            values[1] = v3
            values[2] = 0.0f
            values[3] = v6
            values[4] = v1
            values[5] = v4
            values[6] = 0.0f
            values[7] = v7
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = v2
            values[13] = v5
            values[14] = 0.0f
            values[15] = v8
        }

        @JvmStatic
        fun sizeToLong(bounds: Bounds): Long {
            // Packs the width into the high 32 bits and the height into the low 32 bits of their
            // raw float bits, the same layout drawOutline uses.
            val w = bounds.right - bounds.left
            val h = bounds.bottom - bounds.top
            return (h.toRawBits().toLong() and 0xFFFFFFFFL) or (w.toRawBits().toLong() shl 32)
        }

        /** Removes matching elements after [from] and every element in [to, from). */
        @JvmStatic
        fun <T> removeIfFrom(list: MutableList<T>, predicate: ElementFilter<T>, to: Int, from: Int) {
            // Both loops run backwards, so each removal shifts only indices already visited. The
            // element at index from is never removed.
            for (i in list.size - 1 downTo from + 1) {
                if (predicate.apply(list[i])) {
                    list.removeAt(i)
                }
            }
            // For example, [a, b, c, d, e] with to 1, from 2 and a predicate matching e becomes
            // [a, b, c, d] after the first loop and [a, c, d] after this one.
            for (i in from - 1 downTo to) {
                list.removeAt(i)
            }
        }

        /** Writes [value] as little-endian 32 bits at [offset]. */
        @JvmStatic
        fun store32(output: ByteArray, value: Long, offset: Int) {
            // Writes the low byte first. 0x11223344 becomes 44 33 22 11 at offset..offset+3; bits
            // above 32 are dropped.
            var remaining = value
            var i = 0
            while (i < 4) {
                output[offset + i] = (0xffL and remaining).toInt().toByte()
                i++
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun updateRangeAfterDelete(target: TextRange, deleted: TextRange): TextRange {
            // Returns where target lands after the text in deleted is removed. Ranges are
            // half-open, so a range that only touches the deletion counts as not overlapping.
            var start = target.start
            var end = target.end
            // The overlap test is strict, so an empty target sitting exactly on a deletion
            // boundary skips this block.
            if (deleted.start < target.end && target.start < deleted.end) {
                // Target wholly inside the deletion collapses to an empty range at deleted.start.
                if (deleted.start <= target.start && target.end <= deleted.end) {
                    start = deleted.start
                    end = start
                } else if (target.start <= deleted.start && deleted.end <= target.end) {
                    // Deletion wholly inside the target shrinks it. For example, target [2,10)
                    // minus [4,6) gives [2,8).
                    end -= deleted.length
                } else {
                    // Partial overlap. If the deletion starts inside the target, the target is cut
                    // at deleted.start; if it starts before the target, the start moves to
                    // deleted.start and the end shifts left.
                    val deletedStart = deleted.start
                    if (start >= deleted.end || deletedStart > start) {
                        end = deleted.start
                    } else {
                        start = deleted.start
                        end -= deleted.length
                    }
                }
            } else if (end > deleted.start) {
                // Target wholly after the deletion shifts left by its length. For example, [5,10)
                // after deleting [2,4) becomes [3,8). A target wholly before it is unchanged.
                start -= deleted.length
                end -= deleted.length
            }
            return TextRange(start, end)
        }
    }

    /**
     * Returns decodeValue's Nothing, so the default fails until a subclass supplies floats.
     */
    override fun decodeFloat(): Float = decodeValue()

    override fun decodeLongElement(descriptor: Descriptor, index: Int): Long = decodeLong()

    override fun decodeDouble(): Double = decodeValue()

    /**
     * Declared to return Nothing, which lets it stand in for any return type in the defaults.
     * Every such default throws DecodingException naming the concrete class.
     */
    open fun decodeValue(): Nothing {
        throw DecodingException("${this::class} can't retrieve untyped values")
    }

    override fun endStructure(descriptor: Descriptor) {
    }

    /**
     * Structures are read from the same decoder with no nesting state; endStructure is a matching
     * no-op.
     */
    override fun beginStructure(descriptor: Descriptor): StructureDecoder = this

    override fun decodeInlineElement(descriptor: ElementDescriptor, index: Int): ValueDecoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeBoolean(): Boolean = decodeValue()

    override fun decodeChar(): Char = decodeValue()

    /**
     * Hands this decoder to the deserializer, which then calls back into the typed decode methods.
     */
    override fun <T> decodeSerializableValue(deserializer: ValueDeserializer<T>): T = deserializer.deserialize(this)

    override fun decodeDoubleElement(descriptor: ElementDescriptor, index: Int): Double = decodeDouble()

    override fun decodeCharElement(descriptor: ElementDescriptor, index: Int): Char = decodeChar()

    override fun decodeFloatElement(descriptor: ElementDescriptor, index: Int): Float = decodeFloat()

    override fun decodeByteElement(descriptor: ElementDescriptor, index: Int): Byte = decodeByte()

    override fun decodeStringElement(descriptor: Descriptor, index: Int): String = decodeString()

    override fun decodeInt(): Int = decodeValue()

    override fun decodeShortElement(descriptor: ElementDescriptor, index: Int): Short = decodeShort()

    override fun decodeInline(descriptor: Descriptor): ValueDecoder = this

    override fun <T> decodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: ValueDeserializer<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    override fun decodeIntElement(descriptor: Descriptor, index: Int): Int = decodeInt()

    override fun decodeString(): String = decodeValue()

    override fun decodeLong(): Long = decodeValue()

    /**
     * The base always reports a non-null value, so null handling depends on a subclass overriding
     * this.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun <T> decodeNullableSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: ValueDeserializer<T>,
        previousValue: T?,
    ): T? {
        // Returns null only for a non-nullable descriptor whose mark is false; nullable
        // descriptors always go to the deserializer. With the base mark, this always decodes.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    override fun decodeBooleanElement(descriptor: ElementDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeByte(): Byte = decodeValue()

    override fun decodeShort(): Short = decodeValue()
}
