/*
 * Defines an abstract class whose indexed element methods call L with the descriptor and index
 * first, then pass the value to an abstract per-type method, so a subclass supplies both. Its
 * companion object holds two groups of static helpers. One group is a set of Compose screens for a
 * movie library: splash, scan row, loading, empty state, quality dialog and lazy list wrappers.
 * They all emit layout nodes the same way and skip work using Compose's per-parameter change
 * flags. The other group is stand-alone utilities for AAC and box-structured media headers,
 * subtitle events, font XML, editor surrounding text, coroutine jobs, colour math, and a line
 * format that w0 writes and i0 reads back.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.util.Base64
import android.util.Xml
import android.view.inputmethod.EditorInfo
import android.window.BackEvent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import com.bririro.app.R
import kotlinx.coroutines.CoroutineExceptionHandler
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A subclass must supply L, f and every typed value method. The element methods only fix the order
 * of the calls: L for the slot always comes before the value is handed on.
 */
abstract class qq : m01, sc0 {

    /**
     * Calls L for the slot, then returns k applied to the descriptor of element index. Because k
     * returns this unless a subclass overrides it, the nested element keeps using the same
     * instance and its state.
     */
    fun M(descriptor: r83, index: Int): m01 {
        L(descriptor, index)
        return k(descriptor.i(index))
    }

    /**
     * Runs L for the element before handing the long to p. O and P below follow the same two-step
     * order, with f for a serializer value and q for a string.
     */
    fun N(descriptor: ht3, index: Int, value: Long) {
        L(descriptor, index)
        p(value)
    }

    fun O(descriptor: ht3, index: Int, serializer: px1, value: Any?) {
        L(descriptor, index)
        f(serializer, value)
    }

    fun P(descriptor: ht3, index: Int, value: String) {
        L(descriptor, index)
        q(value)
    }

    /**
     * Ending a structure needs no work at this level. Subclasses may override it.
     */
    override fun a(descriptor: ht3) {
    }

    /**
     * Returning this means nested structures share this object's state rather than getting a fresh
     * one.
     */
    override fun k(descriptor: ht3): m01 {
        return this
    }

    /**
     * Handles a possibly null element. If serializer.descriptor.c() is true, the value goes to f
     * even when it is null. Otherwise a null value becomes a d() call and any other value goes to
     * f. L always runs first.
     */
    override fun o(descriptor: ht3, index: Int, serializer: px1, value: Any?) {
        L(descriptor, index)
        if (serializer.descriptor.c()) {
            f(serializer, value)
            return
        }
        if (value == null) {
            d()
            return
        }
        f(serializer, value)
    }

    /**
     * Called before every element write made through this class, with exactly the descriptor and
     * index the caller passed in.
     */
    abstract fun L(descriptor: ht3, index: Int)

    /**
     * Receives serializer-driven values from O and o. The primitive methods below receive plain
     * values, for example N ends in p and P ends in q.
     */
    abstract override fun f(serializer: px1, value: Any?)

    abstract override fun g(value: Double)

    abstract override fun h(value: Short)

    abstract override fun i(value: Byte)

    abstract override fun j(value: Boolean)

    abstract override fun l(value: Float)

    abstract override fun m(value: Char)

    abstract override fun n(value: Int)

    abstract override fun p(value: Long)

    abstract override fun q(value: String)

    companion object {
        @JvmField
        var a: ExecutorService? = null

        @JvmField
        val b: IntArray = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000,
            7350)

        @JvmField
        val c: IntArray = intArrayOf(0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1)

        @JvmField
        val d: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val e: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        @JvmField
        val f: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        @JvmField
        val g: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmField
        val h: ar2 = ar2(13)

        @JvmField
        val i: jb0 = jb0(3)

        @JvmStatic
        fun QualityPickerDialog(
            changed: Int,
            language: AppLanguage,
            onDismiss: te1,
            onSelect: ue1,
            composer: Composer,
            qualities: List<*>,
        ) {
            // Each parameter owns a three-bit slot in the change flags, starting at bit 1; bit 0
            // forces execution. If the caller left a slot at 0 (unknown), the value is compared
            // with the one stored last time, and 4 (different) or 2 (same) is written. Language is
            // compared by its ordinal. The slot order is language, qualities, onSelect, onDismiss.
            val group = composer.startRestartGroup(-1522165075)
            var dirty = if ((changed and 6) == 0) {
                (if (group.changed(language.ordinal)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (group.changedInstance(qualities)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (group.changedInstance(onSelect)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (group.changedInstance(onDismiss)) 2048 else 1024)
            }
            // The mask 0x493 keeps bit 0 plus the low bit of each slot (2, 16, 128, 1024). The
            // test equals 1170 only when nothing forces a run and every slot reads same or static.
            // For example, dirty 0x492 skips to the group end. A changed language makes slot 0
            // read 4, the masked value becomes 0x490, and the body runs.
            if (group.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1522165075, dirty, -1,
                        "com.sampleapp.app.ui.screens.categories.QualityPickerDialog (MoviesScreen.kt:436)")
                }
                val containerColor = AppColors.surface
                // (dirty shr 9) and 0xe moves onDismiss's slot from bits 10-12 down to bits 1-3,
                // so hw2.b sees onDismiss's change state in its first slot. The constant ORed in
                // supplies flags for the remaining arguments.
                hw2.b(onDismiss, QualityDialogSlots.confirmButton, null,
                    ComposableLambdaKt.rememberComposableLambda(1048311159, true,
                        DismissButtonContent(onDismiss, language, 1), group, 54),
                    ComposableLambdaKt.rememberComposableLambda(-1800075271, true,
                        QualityDialogTitle(language, 1), group, 54),
                    ComposableLambdaKt.rememberComposableLambda(-1076784838, true,
                        QualityOptions(1, onSelect, qualities), group, 54),
                    null, containerColor, 0L, 0L, 0L, 0.0f, null, group, ((dirty shr 9) and 0xe) or 0x1b0c30, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                group.skipToGroupEnd()
            }
            // If the dialog needs to recompose on its own, the restart scope calls this function
            // again with the same arguments. changed or 1 sets the force bit so that rerun does
            // not skip.
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                QualityPickerDialog(updateChangedFlags(changed or 1), language, onDismiss, onSelect, restartComposer,
                    qualities)
            }
        }

        @JvmStatic
        fun ScanRow(
            language: AppLanguage,
            title: String,
            count: Int,
            isScanning: Boolean,
            progress: ScanProgress,
            onScan: te1,
            onBrowseAll: te1,
            composer: Composer,
            changed: Int,
        ) {
            val group = composer.startRestartGroup(-710445772)
            // There are seven slots, in the order language, title, count, isScanning, progress,
            // onScan, onBrowseAll. Values are checked with changed, lambdas with changedInstance.
            // A new lambda object therefore counts as a change even if it behaves the same.
            var dirty = if ((changed and 6) == 0) {
                (if (group.changed(language.ordinal)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (group.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (group.changed(count)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (group.changed(isScanning)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (group.changed(progress)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (group.changedInstance(onScan)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (group.changedInstance(onBrowseAll)) 1048576 else 524288)
            }
            // 0x92493 is bit 0 plus the low bit of all seven slots, and 599186 is the same mask
            // without bit 0. They are equal only when every slot reports same and no restart
            // forces the body.
            if (group.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-710445772, dirty, -1,
                        "com.sampleapp.app.ui.screens.categories.ScanRow (MoviesScreen.kt:357)")
                }
                val base = xh2.b
                val rowModifier = hd2.O(sy4.G(base, 1.0f), 48f, 0.0f, 2)
                val rowArrangement = ai.e
                val centerVertically = h8.u
                val rowPolicy = ij3.a(rowArrangement, centerVertically, group, 54)
                val rowHash = group.compositeKeyHashCode
                // Folds the 64-bit composite key hash into an Int by XOR-ing its high and low
                // halves. For example, 0x1_0000_0002 becomes 3. Every node in this file derives
                // its hash key this way.
                val rowHashKey = (rowHash xor (rowHash ushr 32)).toInt()
                val rowLocals = group.currentCompositionLocalMap
                val rowMaterialized = hu.C0(group, rowModifier)
                val newNode = ic0.b
                // Emitting a node needs an applier. Without one, invalidApplier is called before
                // any node is created or reused.
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                // On first insertion a fresh node comes from the ic0.b factory. On recomposition
                // the existing node is reused, and the Updater calls that follow only push values
                // that differ from the ones already stored.
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val rowUpdater = Updater<jc0>(group)
                val setPolicy = ic0.e
                // The order is measure policy, then composition locals, then the hash key through
                // init, then reconcile with applyHash, then the materialized modifier. Every later
                // node in this file repeats this sequence, with fi0.i, fi0.h or bg0.K receiving
                // the policy and locals arguments in place of the first two set calls.
                rowUpdater.set(rowPolicy, setPolicy)
                val setLocals = ic0.d
                rowUpdater.set(rowLocals, setLocals)
                val setHash = ic0.f
                rowUpdater.init(rowHashKey, setHash)
                val applyHash = ic0.g
                rowUpdater.reconcile(applyHash)
                val setModifier = ic0.c
                rowUpdater.set(rowMaterialized, setModifier)
                // The heading text is assembled from title, " (", count and ")", and is drawn at
                // 85% white with text size 16.
                val heading = fi0.k(count, ")", StringBuilder().append(title).append(" ("))
                val white = o70.d
                ob4.b(heading, null, o70.c(white, 0.85f), tu3.o(16), yb1.m, 0L, null, 0L, 0, false, 0, 0, null, null,
                    group, 200064, 0, 131026)
                // Nested row for the two buttons, using an ai.g(10f) arrangement. Its node follows
                // the same emission steps, with fi0.i taking the policy and locals.
                val actionsPolicy = ij3.a(ai.g(10f), h8.t, group, 6)
                val actionsHash = group.compositeKeyHashCode
                val actionsHashKey = (actionsHash xor (actionsHash ushr 32)).toInt()
                val actionsLocals = group.currentCompositionLocalMap
                val actionsMaterialized = hu.C0(group, base)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val actionsComposer = fi0.i(group, actionsPolicy, setPolicy, actionsLocals, setLocals)
                bg0.U(actionsHashKey, actionsComposer, setHash, actionsComposer, applyHash)
                Updater<jc0>(actionsComposer).set(actionsMaterialized, setModifier)
                // The value 8 serves both as the corner radius of every button shape and as the
                // second padding argument to hd2.N, next to the horizontal padding of 16.
                val cornerRadius = 8f
                val buttonShape = dj3.b(cornerRadius)
                val shadowElevation = 3f
                // The focus highlight gets borderWidth 3, white and focusedScale 1.08. The same
                // shape is then passed again to be0.r.
                val browseShadowed = be0.r(base.focusHighlight(buttonShape, borderWidth = shadowElevation.dp, color = white, focusedScale = 1.08f),
                    dj3.b(cornerRadius))
                val browseBackground = o70.c(white, 0.07f)
                val rectangle = wt1.b
                val browseFilled = sy4.n(browseShadowed, browseBackground, rectangle)
                val borderWidth = 1.5f
                val browseClickable = be0.q(hu.Y(borderWidth, o70.c(white, 0.18f), browseFilled, dj3.b(cornerRadius)),
                    false, null, onBrowseAll, 15)
                val horizontalPadding = 16f
                // Browse button order: highlight, then be0.r, then a 7% white fill, then a
                // 1.5-wide border at 18% white, then the click handler onBrowseAll with mask 15,
                // then padding.
                val browseModifier = hd2.N(browseClickable, horizontalPadding, cornerRadius)
                val center = h8.k
                val browsePolicy = ru.d(center, false)
                val browseHash = group.compositeKeyHashCode
                val browseHashKey = (browseHash xor (browseHash ushr 32)).toInt()
                val browseLocals = group.currentCompositionLocalMap
                val browseMaterialized = hu.C0(group, browseModifier)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val browseComposer = bg0.K(group, browsePolicy, setPolicy, browseLocals, setLocals)
                bg0.U(browseHashKey, browseComposer, setHash, browseComposer, applyHash)
                Updater<jc0>(browseComposer).set(browseMaterialized, setModifier)
                val browseLabel = Strings.localized("browse_all", language)
                val browseTextColor = o70.c(white, 0.9f)
                val buttonTextSize = tu3.o(14)
                val semiBold = yb1.n
                ob4.b(browseLabel, null, browseTextColor, buttonTextSize, semiBold, 0L, null, 0L, 0, false, 0, 0, null,
                    null, group, 200064, 0, 131026)
                // Closes the browse button node. Each endNode pairs with one startReusableNode.
                // The four endNode calls at the end close, in order, the label row, the scan
                // button, the actions row and the outer row.
                group.endNode()
                val scanShadowed = be0.r(base.focusHighlight(dj3.b(cornerRadius), borderWidth = shadowElevation.dp, color = white, focusedScale = 1.08f),
                    dj3.b(cornerRadius))
                // While scanning, the accent fill alpha rises from 0.12 to 0.2. The border stays
                // accent at 0.5 in both states.
                val scanBackground = if (isScanning) {
                    o70.c(AppColors.accent, 0.2f)
                } else {
                    o70.c(AppColors.accent, 0.12f)
                }
                val scanFilled = sy4.n(scanShadowed, scanBackground, rectangle)
                val accent = AppColors.accent
                // Unlike browse, which uses mask 15, the scan button passes !isScanning with mask
                // 14. The isScanning state therefore reaches be0.q along with onScan.
                val scanModifier = hd2.N(be0.q(hu.Y(borderWidth, o70.c(accent, 0.5f), scanFilled, dj3.b(cornerRadius)),
                    !isScanning, null, onScan, 14), horizontalPadding, cornerRadius)
                val scanPolicy = ru.d(center, false)
                val scanHash = group.compositeKeyHashCode
                val scanHashKey = (scanHash xor (scanHash ushr 32)).toInt()
                val scanLocals = group.currentCompositionLocalMap
                val scanMaterialized = hu.C0(group, scanModifier)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val scanComposer = bg0.K(group, scanPolicy, setPolicy, scanLocals, setLocals)
                bg0.U(scanHashKey, scanComposer, setHash, scanComposer, applyHash)
                Updater<jc0>(scanComposer).set(scanMaterialized, setModifier)
                val labelRowPolicy = ij3.a(ai.a, centerVertically, group, 48)
                val labelRowHash = group.compositeKeyHashCode
                val labelRowHashKey = (labelRowHash xor (labelRowHash ushr 32)).toInt()
                val labelRowLocals = group.currentCompositionLocalMap
                val labelRowMaterialized = hu.C0(group, base)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val labelRowComposer = fi0.i(group, labelRowPolicy, setPolicy, labelRowLocals, setLocals)
                bg0.U(labelRowHashKey, labelRowComposer, setHash, labelRowComposer, applyHash)
                Updater<jc0>(labelRowComposer).set(labelRowMaterialized, setModifier)
                val scanIcon = be0.F()
                // While scanning, the icon and the label switch from accent to 70% white, which
                // keeps them in step with the label text below.
                val iconTint = if (isScanning) o70.c(white, 0.7f) else accent
                zm1.a(scanIcon, null, sy4.x0(sy4.T(base, horizontalPadding), horizontalPadding), iconTint, group, 432, 0)
                zd1.a(sy4.x0(base, cornerRadius), group, 6)
                ob4.b(
                    if (isScanning) {
                        // While scanning, the label is the localized "scanning" text, a space,
                        // then scanned/total. For example, 40 of 120 items gives a label ending in
                        // "40/120". Otherwise it is the localized "scan_now" text.
                        Strings.localized("scanning", language) + " " + progress.scanned + "/" + progress.total
                    } else {
                        Strings.localized("scan_now", language)
                    },
                    null, if (isScanning) o70.c(white, 0.7f) else accent, tu3.o(14), semiBold, 0L, null, 0L, 0, false,
                    0, 0, null, null, group, 199680, 0, 131026
                )
                group.endNode()
                group.endNode()
                group.endNode()
                group.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                group.skipToGroupEnd()
            }
            // The restart scope calls ScanRow again with the same values and the force bit set.
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                ScanRow(language, title, count, isScanning, progress, onScan, onBrowseAll, restartComposer,
                    updateChangedFlags(changed or 1))
            }
        }

        @JvmStatic
        fun SplashScreen(onFinished: ue1, startup: StartupState, composer: Composer, changed: Int) {
            val group = composer.startRestartGroup(759349378)
            // There are two slots: onFinished in bits 1-3, compared by instance, and startup in
            // bits 4-6.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (group.changedInstance(onFinished)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (group.changed(startup)) 32 else 16)
            }
            // 0x13 is bit 0 plus the low bits of the two slots (2 and 16). The value 18 means both
            // slots read same and nothing forces the body.
            if (group.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(759349378, dirty, -1,
                        "com.sampleapp.app.ui.screens.splash.SplashScreen (SplashScreen.kt:57)")
                }
                val companion = Composer.Companion
                // Each remembered value is read, and if it is the Empty sentinel on first
                // composition a fresh yd is stored. Later compositions get the same instance back
                // by position, so these five reads must stay in this order and must never become
                // conditional.
                var rememberedScale = group.rememberedValue()
                if (rememberedScale === unnamed.Empty) {
                    rememberedScale = hd2.b()
                    group.updateRememberedValue(rememberedScale)
                }
                val logoScale = rememberedScale as yd
                var rememberedLogoAlpha = group.rememberedValue()
                if (rememberedLogoAlpha === unnamed.Empty) {
                    rememberedLogoAlpha = hd2.b()
                    group.updateRememberedValue(rememberedLogoAlpha)
                }
                val logoAlpha = rememberedLogoAlpha as yd
                var rememberedTitleAlpha = group.rememberedValue()
                if (rememberedTitleAlpha === unnamed.Empty) {
                    rememberedTitleAlpha = hd2.b()
                    group.updateRememberedValue(rememberedTitleAlpha)
                }
                val titleAlpha = rememberedTitleAlpha as yd
                var rememberedTaglineAlpha = group.rememberedValue()
                if (rememberedTaglineAlpha === unnamed.Empty) {
                    rememberedTaglineAlpha = hd2.b()
                    group.updateRememberedValue(rememberedTaglineAlpha)
                }
                val taglineAlpha = rememberedTaglineAlpha as yd
                var rememberedLoaderAlpha = group.rememberedValue()
                if (rememberedLoaderAlpha === unnamed.Empty) {
                    rememberedLoaderAlpha = hd2.b()
                    group.updateRememberedValue(rememberedLoaderAlpha)
                }
                val loaderAlpha = rememberedLoaderAlpha as yd
                val pulse = wt1.f0("splashPulse", group, 6, 0)
                // glow moves between 0.6 and 1.0 with duration 2000 in Reverse mode, so it swings
                // back and forth instead of jumping back to 0.6.
                val glow = wt1.n(pulse, 0.6f, 1.0f, kb3.H(kb3.U(2000, 2, qy0.a), dg3.Reverse, 4), "glow", group, 29112,
                    0)
                // The intro effect is keyed on the constant TRUE, so a key change never restarts
                // it. The block itself is rebuilt only when one of the five yd instances changes
                // identity.
                val introKey = java.lang.Boolean.TRUE
                val introChanged = group.changedInstance(logoScale) or group.changedInstance(logoAlpha) or
                    group.changedInstance(titleAlpha) or group.changedInstance(taglineAlpha) or
                    group.changedInstance(loaderAlpha)
                var intro = group.rememberedValue()
                if (introChanged || intro === unnamed.Empty) {
                    intro = SplashIntroAnimation(logoScale, logoAlpha, titleAlpha, taglineAlpha, loaderAlpha, null, 10)
                    group.updateRememberedValue(intro)
                }
                EffectsKt.LaunchedEffect(introKey, intro as xe1, group, 6)
                // startupBits == 32 and callbackBits == 4 are the Different states of startup and
                // onFinished. Both StartupEffect blocks are recreated when either argument
                // changed.
                val startupBits = dirty and 0x70
                val callbackBits = dirty and 0xe
                val firstEffectChanged = (startupBits == 32) or (callbackBits == 4)
                var firstEffect = group.rememberedValue()
                if (firstEffectChanged || firstEffect === unnamed.Empty) {
                    firstEffect = StartupEffect(startup, onFinished, null, 0)
                    group.updateRememberedValue(firstEffect)
                }
                val firstBlock = firstEffect as xe1
                // (dirty shr 3) and 0xe moves startup's slot from bits 4-6 into bits 1-3, so
                // LaunchedEffect receives the change state of its own key.
                val effectChanged = (dirty shr 3) and 0xe
                EffectsKt.LaunchedEffect(startup, firstBlock, group, effectChanged)
                val secondEffectChanged = (startupBits == 32) or (callbackBits == 4)
                var secondEffect = group.rememberedValue()
                if (secondEffectChanged || secondEffect === unnamed.Empty) {
                    // The two StartupEffect blocks differ only in the last constructor argument, 0
                    // or 1. Both are LaunchedEffects keyed on startup, so a new startup value
                    // cancels and relaunches both.
                    secondEffect = StartupEffect(startup, onFinished, null, 1)
                    group.updateRememberedValue(secondEffect)
                }
                EffectsKt.LaunchedEffect(startup, secondEffect as xe1, group, effectChanged)
                val fillMax = sy4.k
                val deep = AppColors.surfaceDeep
                val deepColor = o70(deep)
                val surface = AppColors.surface
                // Root background: a three-colour gradient of surfaceDeep, surface, surfaceDeep
                // passed to qj.x with 1200, centred with h8.o.
                val rootModifier = sy4.m(fillMax,
                    qj.x(zf2.G(arrayOf(deepColor, o70(surface), o70(deep))), 0L, 1200.0f, 10), null, 6)
                val center = h8.o
                val rootPolicy = ru.d(center, false)
                val rootHash = group.compositeKeyHashCode
                val rootHashKey = (rootHash xor (rootHash ushr 32)).toInt()
                val rootLocals = group.currentCompositionLocalMap
                val rootMaterialized = hu.C0(group, rootModifier)
                val newNode = ic0.b
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val rootUpdater = Updater<jc0>(group)
                val setPolicy = ic0.e
                rootUpdater.set(rootPolicy, setPolicy)
                val setLocals = ic0.d
                rootUpdater.set(rootLocals, setLocals)
                val setHash = ic0.f
                rootUpdater.init(rootHashKey, setHash)
                val applyHash = ic0.g
                rootUpdater.reconcile(applyHash)
                val setModifier = ic0.c
                rootUpdater.set(rootMaterialized, setModifier)
                // These draw blocks capture the glow state, so they are rebuilt whenever
                // group.changed(glow) reports a different state object. The PulseDrawBlock
                // argument is 2 for this full-size layer, 3 for the logo shine and 4 for the
                // loader bar.
                val glowChanged = group.changed(glow)
                var glowDraw = group.rememberedValue()
                if (glowChanged || glowDraw === unnamed.Empty) {
                    glowDraw = PulseDrawBlock(glow, 2)
                    group.updateRememberedValue(glowDraw)
                }
                hd2.g(fillMax, glowDraw as ue1, group, 6)
                val centerHorizontally = h8.w
                val columnPolicy = i80.a(ai.d, centerHorizontally, group, 54)
                val columnHash = group.compositeKeyHashCode
                val columnHashKey = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = group.currentCompositionLocalMap
                val base = xh2.b
                val columnMaterialized = hu.C0(group, base)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val columnComposer = fi0.h(group, columnPolicy, setPolicy, columnLocals, setLocals)
                bg0.U(columnHashKey, columnComposer, setHash, columnComposer, applyHash)
                Updater<jc0>(columnComposer).set(columnMaterialized, setModifier)
                val logoSize = 130f
                // The logo box has size 130. The current values of logoScale and logoAlpha (via
                // d()) are read here and cast to Number before being applied to the modifier.
                val logoTransformed = zf2.r(en3.p(sy4.p0(base, logoSize), (logoScale.d() as Number).toFloat()),
                    (logoAlpha.d() as Number).toFloat())
                val primary = AppColors.accent
                val primaryColor = o70(primary)
                val secondary = AppColors.secondary
                val logoBrush = qj.w(zf2.G(arrayOf(primaryColor, o70(secondary))))
                val logoCorner = 28f
                // The logo fill is a two-colour brush from accent to secondary, clipped to corner
                // radius 28. The shine layer and the gradient drawn on top reuse that radius.
                val logoModifier = sy4.m(logoTransformed, logoBrush, dj3.b(logoCorner), 4)
                val logoPolicy = ru.d(center, false)
                val logoHash = group.compositeKeyHashCode
                val logoHashKey = (logoHash xor (logoHash ushr 32)).toInt()
                val logoLocals = group.currentCompositionLocalMap
                val logoMaterialized = hu.C0(group, logoModifier)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val logoComposer = bg0.K(group, logoPolicy, setPolicy, logoLocals, setLocals)
                bg0.U(logoHashKey, logoComposer, setHash, logoComposer, applyHash)
                Updater<jc0>(logoComposer).set(logoMaterialized, setModifier)
                val shineSize = sy4.p0(base, logoSize)
                val shineChanged = group.changed(glow)
                var shineLayer = group.rememberedValue()
                if (shineChanged || shineLayer === unnamed.Empty) {
                    shineLayer = PulseDrawBlock(glow, 3)
                    group.updateRememberedValue(shineLayer)
                }
                val shineModifier = be0.H(shineSize, shineLayer as ue1)
                val white = o70.d
                val shineStart = o70.c(white, 0.2f)
                val shineStartColor = o70(shineStart)
                val transparent = o70.h
                ru.a(sy4.m(shineModifier, qj.x(zf2.G(arrayOf(shineStartColor, o70(transparent))), 0L, 0.0f, 14),
                    dj3.b(logoCorner), 4), group, 0)
                // A single character drawn in white at text size 58 inside the logo box, after the
                // shine layer, so it draws over the shine.
                pb4.a("\u25b6", null, white, tu3.o(58), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, group,
                    24966, 0, 262122)
                // Closes the logo box. The spacers below (28, 8, 48, 16) separate the logo, title,
                // tagline, loader bar and loading text.
                group.endNode()
                zd1.a(sy4.T(base, logoCorner), group, 6)
                val appName = oj3.q(group, R.string.app_name)
                val titleModifier = zf2.r(base, (titleAlpha.d() as Number).toFloat())
                val titleStyle = el3.d(group).b
                // The title uses the app_name string resource, and its alpha follows titleAlpha.
                // The tagline below follows taglineAlpha.
                pb4.a(appName, titleModifier, AppColors.text, 0L, yb1.o, null, tu3.o(1), null, null, 0L, 0, false,
                    0, 0, titleStyle, group, 102236160, 0, 130744)
                zd1.a(sy4.T(base, 8f), group, 6)
                val tagline = oj3.q(group, R.string.splash_tagline)
                val taglineModifier = zf2.r(base, (taglineAlpha.d() as Number).toFloat())
                val taglineStyle = el3.d(group).j
                pb4.a(tagline, taglineModifier, AppColors.secondaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, taglineStyle, group, 0, 0, 131064)
                zd1.a(sy4.T(base, 48f), group, 6)
                // Loader track: 120 by 3, filled with 10% white, corner radius 2, faded by
                // loaderAlpha.
                val barSized = sy4.q0(zf2.r(base, (loaderAlpha.d() as Number).toFloat()), 120f, 3f)
                val barTrack = o70.c(white, 0.1f)
                val barCorner = 2f
                val barModifier = sy4.n(barSized, barTrack, dj3.b(barCorner))
                val barPolicy = ru.d(h8.k, false)
                val barHash = group.compositeKeyHashCode
                val barHashKey = (barHash xor (barHash ushr 32)).toInt()
                val barLocals = group.currentCompositionLocalMap
                val barMaterialized = hu.C0(group, barModifier)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val barComposer = bg0.K(group, barPolicy, setPolicy, barLocals, setLocals)
                bg0.U(barHashKey, barComposer, setHash, barComposer, applyHash)
                Updater<jc0>(barComposer).set(barMaterialized, setModifier)
                // loadBar runs from -0.5 to 1.5 with duration 1500 in Restart mode. After reaching
                // the upper end it starts again at -0.5, and the range reaches half a unit past
                // each end of 0..1.
                val loadBar = wt1.n(pulse, -0.5f, 1.5f, kb3.H(kb3.U(1500, 2, qy0.c), dg3.Restart, 4), "loadBar", group,
                    29064, 0)
                val loadBarChanged = group.changed(loadBar)
                var loadBarLayer = group.rememberedValue()
                if (loadBarChanged || loadBarLayer === unnamed.Empty) {
                    loadBarLayer = PulseDrawBlock(loadBar, 4)
                    group.updateRememberedValue(loadBarLayer)
                }
                // The moving layer draws a transparent, accent, secondary, transparent gradient
                // inside the track node. Its draw block is rebuilt when loadBar changes.
                ru.a(sy4.m(be0.H(fillMax, loadBarLayer as ue1),
                    qj.u(zf2.G(arrayOf(o70(transparent), o70(primary), o70(secondary), o70(transparent)))),
                    dj3.b(barCorner), 4), group, 0)
                group.endNode()
                zd1.a(sy4.T(base, 16f), group, 6)
                val loadingText = oj3.q(group, R.string.splash_loading)
                // The loading text's alpha is 70% of loaderAlpha, so it is at most 0.7 when
                // loaderAlpha reaches 1.
                val loadingModifier = zf2.r(base, (loaderAlpha.d() as Number).toFloat() * 0.7f)
                val loadingStyle = el3.d(group).l
                pb4.a(loadingText, loadingModifier, AppColors.mutedText, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, loadingStyle, group, 0, 0, 131064)
                if (fi0.y(group)) {
                    traceEventEnd()
                }
            } else {
                group.skipToGroupEnd()
            }
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                SplashScreen(onFinished, startup, restartComposer, updateChangedFlags(changed or 1))
            }
        }

        @JvmStatic
        fun D(image: sn1, resources: Resources): Drawable {
            if (image is jx0) {
                return image.a
            }
            if (image is jt) {
                val bitmap: Bitmap = image.a
                return BitmapDrawable(resources, bitmap)
            }
            return vn1(image)
        }

        @JvmStatic
        fun E(drawable: Drawable): sn1 {
            // Only BitmapDrawable is unwrapped to its bitmap. Every other Drawable, including one
            // built by vn1 in D, is wrapped in jx0.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                return jt(bitmap)
            }
            return jx0(drawable)
        }

        @JvmStatic
        fun F(modifier: ai2, radius: Float): ai2 {
            val zero = 0f
            if (ov0.a(radius, zero) > 0) {
                ov0.a(radius, zero)
            }
            // The same radius is given twice to tt, together with 0 and true, and the result is
            // applied to modifier with be0.H.
            return be0.H(modifier, tt(radius, radius, 0, true))
        }

        @JvmStatic
        fun G(context: ii0, cause: CancellationException?) {
            val job = context.get(h8.V) as av1?
            job?.cancel(cause)
        }

        @JvmStatic
        suspend fun H(job: av1) {
            job.cancel(null)
            job.Z()
        }

        @JvmStatic
        fun I(constraints: Long, orientation: rw2) {
            if (orientation == rw2.Vertical) {
                if (bf0.g(constraints) == Int.MAX_VALUE) {
                    mr1.c("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                    return
                }
            } else if (bf0.h(constraints) == Int.MAX_VALUE) {
                mr1.c("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                return
            }
        }

        @JvmStatic
        fun J(module: mv1, descriptor: ht3): String {
            for (annotation in descriptor.getAnnotations() as List<Annotation>) {
                if (annotation is rv1) {
                    return annotation.discriminator
                }
            }
            return module.a.e as String
        }

        @JvmStatic
        fun K(layout: hm2, canvas: z00, brush: ax, alpha: Float, shadow: gv3, decoration: w94, drawStyle: kb3) {
            val paragraphs = layout.h
            val size = paragraphs.size
            for (index in 0 until size) {
                val paragraph = paragraphs[index] as dy2
                paragraph.a.g(canvas, brush, alpha, shadow, decoration, drawStyle)
                canvas.p(0.0f, paragraph.a.b())
            }
        }

        @JvmStatic
        fun Q(context: ii0) {
            val job = context.get(h8.V) as av1?
            if (job != null && !job.a()) {
                throw job.w()
            }
        }

        @JvmStatic
        fun R(modifier: ai2, requester: ka1): ai2 {
            return modifier.then(la1(requester))
        }

        @JvmStatic
        fun S(): Executor {
            synchronized(qq::class.java) {
                if (a == null) {
                    @Suppress("UNUSED_VARIABLE")
                    val loaded = gm4.a
                    a = Executors.newSingleThreadExecutor(cd0("ExoPlayer:BackgroundExecutor", 1))
                }
                return a!!
            }
        }

        @JvmStatic
        fun T(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
            if (text is Spanned) {
                // The search starts at start - 1, so a transition exactly at start counts. Any
                // result other than end means some MetricAffectingSpan begins or ends inside the
                // range.
                if (text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
                    val bounds = Rect()
                    val runBounds = Rect()
                    val runPaint = TextPaint()
                    var runStart = start
                    while (runStart < end) {
                        val runEnd = text.nextSpanTransition(runStart, end, MetricAffectingSpan::class.java)
                        val spans = text.getSpans(runStart, runEnd, MetricAffectingSpan::class.java)
                        // runPaint is reset from paint for every run, so one run's span
                        // adjustments never leak into the next.
                        runPaint.set(paint)
                        for (span in spans) {
                            // Zero-length spans are skipped so they cannot alter a run's metrics.
                            if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                                span.updateMeasureState(runPaint)
                            }
                        }
                        // API 29 and later accept the CharSequence directly. Older versions need a
                        // String copy.
                        if (Build.VERSION.SDK_INT >= 29) {
                            runPaint.getTextBounds(text, runStart, runEnd, runBounds)
                        } else {
                            runPaint.getTextBounds(text.toString(), runStart, runEnd, runBounds)
                        }
                        val right = bounds.right
                        // Run widths add up while left stays 0. For example, runs 30 and 20 wide
                        // give right = 50. Because bounds starts at zero, top ends at 0 or above
                        // the baseline and bottom at 0 or below it.
                        bounds.right = runBounds.width() + right
                        bounds.top = Math.min(bounds.top, runBounds.top)
                        bounds.bottom = Math.max(bounds.bottom, runBounds.bottom)
                        runStart = runEnd
                    }
                    return bounds
                }
            }
            val bounds = Rect()
            if (Build.VERSION.SDK_INT >= 29) {
                paint.getTextBounds(text, start, end, bounds)
                return bounds
            }
            paint.getTextBounds(text.toString(), start, end, bounds)
            return bounds
        }

        @JvmStatic
        fun U(node: go1, local: vn0): Any? {
            val value = node.r.a.get(local)
            if (value == null) {
                val inherited = node.t.n.a.get(local)
                return inherited ?: local.j
            }
            return value
        }

        @JvmStatic
        fun V(owner: nw2, local: vn0): Any? {
            val value = owner.j.a.get(local)
            return value ?: local.j
        }

        @JvmStatic
        fun W(context: ii0): av1? {
            val job = context.get(h8.V) as av1?
            if (job != null) {
                return job
            }
            bo0.j(context, "Current context doesn't contain Job in it: ")
            return null
        }

        @JvmStatic
        @Throws(sy2::class)
        fun X(bits: s10): Int {
            val frequencyIndex = bits.g(4)
            if (frequencyIndex == 15) {
                if (bits.b() < 24) {
                    throw sy2.a(null, "AAC header insufficient data")
                }
                return bits.g(24)
            }
            if (frequencyIndex >= 13) {
                throw sy2.a(null, "AAC header wrong Sampling Frequency Index")
            }
            return b[frequencyIndex]
        }

        @JvmStatic
        fun Y(context: ii0, exception: Throwable) {
            var error = exception
            if (error is bu0) {
                error = error.j
            }
            try {
                val handler = context.get(ki0.j) as CoroutineExceptionHandler?
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (handlerError: Throwable) {
                // If the handler throws a different throwable, that throwable is wrapped in a
                // RuntimeException, wh4.t is called with the wrapper and the original, and the
                // wrapper goes to uk.d0. If it rethrows the same error, the error goes to uk.d0 as
                // is.
                if (error !== handlerError) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                    wh4.t(wrapped, error)
                    error = wrapped
                }
                uk.d0(context, error)
                return
            }
            uk.d0(context, error)
        }

        @JvmStatic
        fun Z(map: pi, key: Any?, hash: Int): Int {
            val size = map.l
            if (size == 0) {
                return -1
            }
            var index = try {
                // xt1.j searches map.j for hash. If map.j overruns size, the
                // IndexOutOfBoundsException ends in tx0.i() and a return of 0.
                xt1.j(size, hash, map.j)
            } catch (e: IndexOutOfBoundsException) {
                tx0.i()
                return 0
            }
            // A negative search result is returned as is. A match at the found slot returns
            // immediately.
            if (index < 0 || xt1.i(key, map.k[index])) {
                return index
            }
            var after = index + 1
            // Equal hashes sit next to each other, so keys are compared forward and then backward
            // across the run of that hash.
            while (after < size && map.j[after] == hash) {
                if (xt1.i(key, map.k[after])) {
                    return after
                }
                after++
            }
            index--
            while (index >= 0 && map.j[index] == hash) {
                if (xt1.i(key, map.k[index])) {
                    return index
                }
                index--
            }
            // With no matching key, the result is the bitwise complement of the slot just past the
            // run. For example, a run at slots 3-5 gives -7, which is negative and still encodes
            // 6.
            return after.inv()
        }

        @JvmStatic
        fun a0(lstar: Float): Int {
            if (lstar < 1.0f) {
                return -16777216
            }
            if (lstar > 99.0f) {
                return -1
            }
            val fy = (lstar + 16.0f) / 116.0f
            val y = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
            val cube = fy * fy * fy
            val aboveEpsilon = cube > 0.008856452f
            // x and z reuse fy, switching on the 0.008856452 threshold. For example, L* 50 gives
            // fy ≈ 0.569 and all three fractions ≈ 0.1842. Scaled by f, that is about 17.51, 18.42
            // and 20.06 for h80.a.
            val x = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val z = if (!aboveEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else cube
            val whitePoint = f
            return h80.a(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2])
        }

        @JvmStatic
        fun b0(job: av1, onCancelling: Boolean, handler: dv1): nu0 {
            if (job is jv1) {
                return job.J(onCancelling, handler)
            }
            return job.b0(handler.j(), onCancelling,
                q(1, handler, dv1::class.java, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 2))
        }

        @JvmStatic
        fun c0(context: ii0): Boolean {
            val job = context.get(h8.V) as av1?
            if (job != null) {
                return job.a()
            }
            return true
        }

        @JvmStatic
        fun d0(component: Int): Float {
            val normalized = component / 255.0f
            return (if (normalized <= 0.04045f) {
                normalized / 12.92f
            } else {
                Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }) * 100.0f
        }

        @JvmStatic
        fun e0(subtitle: s34, index: Int, output: mf0) {
            val startTime = subtitle.d(index)
            val cues = subtitle.e(startTime)
            if (!cues.isEmpty()) {
                // The last index has no following time, so it goes to oe3.m() and returns without
                // emitting.
                if (index == subtitle.g() - 1) {
                    oe3.m()
                    return
                }
                val duration = subtitle.d(index + 1) - subtitle.d(index)
                // A non-positive gap is skipped. For example, two events both at 1000 give
                // duration 0 and no output.
                if (duration > 0L) {
                    output.accept(dk0(startTime, duration, cues))
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun f0(parser: XmlResourceParser, resources: Resources): pb1? {
            var type: Int
            do {
                type = parser.next()
            } while (type != 2 && type != 1)
            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }
            parser.require(2, null, "font-family")
            // require already throws unless the tag is font-family, so this check only routes the
            // flow. The fallthrough skips the element and returns null.
            if (parser.name == "font-family") {
                val familyAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), xb3.b)
                val authority = familyAttrs.getString(0)
                val providerPackage = familyAttrs.getString(5)
                val query = familyAttrs.getString(6)
                val secondQuery = familyAttrs.getString(2)
                val certificatesId = familyAttrs.getResourceId(1, 0)
                // Fetch strategy defaults to 1 and timeout to 500 when those attributes are
                // absent. A missing certificates id is 0, and h0 turns that into an empty list.
                val fetchStrategy = familyAttrs.getInteger(3, 1)
                val fetchTimeout = familyAttrs.getInteger(4, 500)
                val systemFontFamily = familyAttrs.getString(7)
                familyAttrs.recycle()
                if (authority != null && providerPackage != null) {
                    val certificates = h0(resources, certificatesId)
                    val requests = ArrayList<ib1>()
                    // Reads children until the family's end tag (3). Non-start events are ignored,
                    // and unknown child elements are skipped whole by o0.
                    while (parser.next() != 3) {
                        if (parser.eventType != 2) {
                            continue
                        }
                        if (parser.name == "fallback") {
                            val fallbackAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), xb3.d)
                            // use releases the fallback attributes even when the missing-query
                            // exception is thrown.
                            val request = fallbackAttrs.use { attrs ->
                                val fallbackQuery = attrs.getString(0)
                                val fallbackSystemFont = attrs.getString(1)
                                val fallbackVariation = attrs.getString(2)
                                if (fallbackQuery == null) {
                                    throw XmlPullParserException("query attribute must be set in fallback element")
                                }
                                // Any nested content inside a fallback is skipped, leaving the
                                // parser on the fallback's own end tag.
                                while (parser.next() != 3) {
                                    o0(parser)
                                }
                                ib1(authority, providerPackage, fallbackQuery, certificates, fallbackSystemFont,
                                    fallbackVariation)
                            }
                            requests.add(request)
                            continue
                        }
                        o0(parser)
                    }
                    // Fallback children take precedence, so any fallback makes the family's own
                    // query attributes ignored. Without fallbacks, query (index 6) gives one
                    // request and the index 2 query adds a second. With neither, tx0.g is called
                    // and null returned.
                    if (!requests.isEmpty()) {
                        return sb1(requests, fetchStrategy, fetchTimeout, systemFontFamily)
                    }
                    if (query != null) {
                        requests.add(ib1(authority, providerPackage, query, certificates, null, null))
                        if (secondQuery != null) {
                            requests.add(ib1(authority, providerPackage, secondQuery, certificates, null, null))
                        }
                        return sb1(requests, fetchStrategy, fetchTimeout, systemFontFamily)
                    }
                    tx0.g("The provider font XML requires query attribute or fallback children.")
                    return null
                }
                val fonts = ArrayList<rb1>()
                while (parser.next() != 3) {
                    if (parser.eventType != 2) {
                        continue
                    }
                    if (parser.name == "font") {
                        val fontAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), xb3.c)
                        // Each font attribute has two indices, and the first one wins when
                        // present. Weight uses 8 or 1 (default 400). Italic uses 6 or 2 (1 means
                        // true). Variation uses 7 or 4, ttc index 9 or 3 (default 0), and font 5
                        // or 0. For example, only index 1 set to 700 yields weight 700, not
                        // italic.
                        var weightIndex = 8
                        if (!fontAttrs.hasValue(8)) {
                            weightIndex = 1
                        }
                        val weight = fontAttrs.getInt(weightIndex, 400)
                        val italic = 1 == fontAttrs.getInt(if (fontAttrs.hasValue(6)) 6 else 2, 0)
                        var ttcIndexAttr = 9
                        if (!fontAttrs.hasValue(9)) {
                            ttcIndexAttr = 3
                        }
                        val variationSettings = fontAttrs.getString(if (fontAttrs.hasValue(7)) 7 else 4)
                        val ttcIndex = fontAttrs.getInt(ttcIndexAttr, 0)
                        val fontAttr = if (fontAttrs.hasValue(5)) 5 else 0
                        val fontResourceId = fontAttrs.getResourceId(fontAttr, 0)
                        // The font attribute is read both as a resource id and as a string, so
                        // either form reaches rb1.
                        val fontFile = fontAttrs.getString(fontAttr)
                        fontAttrs.recycle()
                        while (parser.next() != 3) {
                            o0(parser)
                        }
                        fonts.add(rb1(weight, ttcIndex, fontResourceId, fontFile, variationSettings, italic))
                        continue
                    }
                    o0(parser)
                }
                // A family with no font children yields null, not an empty qb1.
                if (fonts.isEmpty()) {
                    return null
                }
                return qb1(fonts.toTypedArray())
            }
            o0(parser)
            return null
        }

        @JvmStatic
        @Throws(sy2::class)
        fun g0(bits: s10, forceReadToEnd: Boolean): e? {
            var objectType = bits.g(5)
            // Object type 31 is an escape: the value becomes 32 plus bits.g(6). For example, 31
            // followed by 10 gives 42.
            if (objectType == 31) {
                objectType = bits.g(6) + 32
            }
            var sampleRate = X(bits)
            var channelConfig = bits.g(4)
            // The codecs string is "mp4a.40." plus this first object type, taken before any
            // extension below replaces objectType.
            val codecs = fi0.j(objectType, "mp4a.40.")
            // Types 5 and 29 are followed by a second frequency index, which replaces sampleRate,
            // and a new object type using the same 31 escape. Type 22 then reads its own channel
            // configuration.
            if (objectType == 5 || objectType == 29) {
                sampleRate = X(bits)
                val extensionType = bits.g(5)
                objectType = if (extensionType == 31) bits.g(6) + 32 else extensionType
                if (objectType == 22) {
                    channelConfig = bits.g(4)
                }
            }
            if (forceReadToEnd) {
                // Accepted types are 1-4, 6, 7, 17 and 19-23. Anything else throws with the type
                // in the message.
                if (objectType != 1 && objectType != 2 && objectType != 3 && objectType != 4 && objectType != 6 &&
                    objectType != 7 && objectType != 17
                ) {
                    when (objectType) {
                        19, 20, 21, 22, 23 -> {
                        }
                        else -> throw sy2.b("Unsupported audio object type: $objectType")
                    }
                }
                // A set first flag is only logged. When the second flag is set, bits.o(14)
                // follows. The third flag is kept as extensionFlag for the extension fields below.
                if (bits.f()) {
                    sy4.v0("AacUtil", "Unexpected frameLengthFlag = 1")
                }
                if (bits.f()) {
                    bits.o(14)
                }
                val extensionFlag = bits.f()
                // Channel configuration 0 stops here: tx0.a() is called and null is returned
                // before the remaining fields.
                if (channelConfig == 0) {
                    tx0.a()
                    return null
                }
                if (objectType == 6 || objectType == 20) {
                    bits.o(3)
                }
                // Extension fields depend on the type: 16 bits for type 22, 3 for types 17, 19, 20
                // and 23, then always 1.
                if (extensionFlag) {
                    if (objectType == 22) {
                        bits.o(16)
                    }
                    if (objectType == 17 || objectType == 19 || objectType == 20 || objectType == 23) {
                        bits.o(3)
                    }
                    bits.o(1)
                }
                when (objectType) {
                    17, 19, 20, 21, 22, 23 -> {
                        // Error-resilient types read a 2-bit epConfig, and values 2 and 3 throw.
                        // With forceReadToEnd false none of these checks run.
                        val epConfig = bits.g(2)
                        if (epConfig == 2 || epConfig == 3) {
                            throw sy2.b("Unsupported epConfig: $epConfig")
                        }
                    }
                    else -> {
                    }
                }
            }
            // The 16 entries of c cover every 4-bit configuration. For example, 2 gives 2 channels
            // and 7 gives 8, while 8, 9, 10, 13 and 15 give -1 and throw.
            val channelCount = c[channelConfig]
            if (channelCount == -1) {
                throw sy2.a(null, null)
            }
            return e(sampleRate, channelCount, codecs)
        }

        @JvmStatic
        fun h0(resources: Resources, resourceId: Int): List<*> {
            if (resourceId == 0) {
                return Collections.EMPTY_LIST
            }
            val array = resources.obtainTypedArray(resourceId)
            try {
                if (array.length() == 0) {
                    return Collections.EMPTY_LIST
                }
                val result = ArrayList<List<ByteArray>>()
                // If the first item is a reference (type 1), the array lists string-array ids, and
                // each id becomes one decoded list. Otherwise the resource itself is one string
                // array.
                if (array.getType(0) == 1) {
                    for (index in 0 until array.length()) {
                        val arrayId = array.getResourceId(index, 0)
                        // Ids of 0 are skipped, so they add no empty list.
                        if (arrayId != 0) {
                            val encoded = resources.getStringArray(arrayId)
                            val decoded = ArrayList<ByteArray>()
                            for (item in encoded) {
                                // Each string is Base64-decoded with default flags. A malformed
                                // string throws from Base64.decode.
                                decoded.add(Base64.decode(item, 0))
                            }
                            result.add(decoded)
                        }
                    }
                } else {
                    val encoded = resources.getStringArray(resourceId)
                    val decoded = ArrayList<ByteArray>()
                    for (item in encoded) {
                        decoded.add(Base64.decode(item, 0))
                    }
                    result.add(decoded)
                }
                return result
            } finally {
                array.recycle()
            }
        }

        @JvmStatic
        fun i0(source: sc3): is2? {
            val code = Integer.parseInt(source.z(Long.MAX_VALUE))
            val sentAt = java.lang.Long.parseLong(source.z(Long.MAX_VALUE))
            val receivedAt = java.lang.Long.parseLong(source.z(Long.MAX_VALUE))
            val headers = LinkedHashMap<String, Any>()
            val headerCount = Integer.parseInt(source.z(Long.MAX_VALUE))
            for (index in 0 until headerCount) {
                val line = source.z(Long.MAX_VALUE)
                // h24.K gives the first colon. A line without one calls tx0.j and returns null, so
                // the whole read is abandoned.
                var colon = h24.K(line, ':', 0, 6)
                if (colon == -1) {
                    tx0.j("Unexpected header: $line")
                    return null
                }
                // The name passes through h24.e0 and is lowercased with the root locale. The value
                // is everything after the first colon, kept as is. For example, "Content-Type:
                // text/html" gives key "content-type" and value " text/html" with its space.
                val name = h24.e0(line.substring(0, colon)).toString()
                colon++
                val value = line.substring(colon)
                val key = name.lowercase(Locale.ROOT)
                // Repeated names collect into one list in arrival order, so a header sent twice
                // keeps both values.
                var values = headers[key]
                if (values == null) {
                    values = ArrayList<String>()
                    headers[key] = values
                }
                @Suppress("UNCHECKED_CAST")
                (values as MutableList<String>).add(value)
            }
            return is2(code, sentAt, receivedAt, cs2(xc2.k0(headers)), null, null)
        }

        @JvmStatic
        fun j0(value: Any?): Any? {
            // An l90 is replaced by xt1.u applied to its a. Every other value, null included, is
            // returned unchanged.
            return if (value is l90) xt1.u(value.a) else value
        }

        @JvmStatic
        fun k0(executor: Executor, tracker: i91): Executor {
            if (executor === ot0.INSTANCE) {
                return executor
            }
            return ki2(executor, tracker, 0)
        }

        @JvmStatic
        fun l0(info: EditorInfo, text: CharSequence) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                h3.j(info, text)
                return
            }
            if (sdk >= 30) {
                h3.j(info, text)
                return
            }
            val selStart = info.initialSelStart
            val selEnd = info.initialSelEnd
            // The selection is normalised, so a reversed selection 10..4 is treated as 4..10.
            val start = if (selStart > selEnd) selEnd else selStart
            val end = if (selStart <= selEnd) selEnd else selStart
            val length = text.length
            // A selection outside the text, or input-type values 129, 225 and 18, store null text
            // with offsets 0.
            if (start >= 0 && end <= length) {
                val variation = info.inputType and 0xfff
                if (variation != 129 && variation != 225 && variation != 18) {
                    if (length <= 2048) {
                        n0(info, text, start, end)
                        return
                    }
                    val selectionLength = end - start
                    // A selection over 1024 characters is left out, freeing its share of the
                    // budget. For text 5000 and selection 1000..1010 the budget is 2038. after =
                    // min(3990, 2038 - min(1000, 1630)) = 1038 and before = min(1000, 1000) =
                    // 1000, so 2048 characters are sent.
                    val keptSelection = if (selectionLength > 1024) 0 else selectionLength
                    val afterLength = text.length - end
                    val budget = 2048 - keptSelection
                    var after = Math.min(afterLength, budget - Math.min(start, (budget * 0.8).toInt()))
                    var before = Math.min(start, budget - after)
                    var from = start - before
                    // Surrogate pairs are never split. A low surrogate at the cut start moves it
                    // right, and a high surrogate at the cut end shortens after.
                    if (Character.isLowSurrogate(text[from])) {
                        from++
                        before--
                    }
                    if (Character.isHighSurrogate(text[end + after - 1])) {
                        after--
                    }
                    val subSelectionEnd = before + keptSelection
                    val subLength = subSelectionEnd + after
                    n0(info,
                        if (keptSelection != selectionLength) {
                            TextUtils.concat(text.subSequence(from, from + before),
                                text.subSequence(end, after + end))
                        } else {
                            text.subSequence(from, subLength + from)
                        },
                        before, subSelectionEnd)
                    return
                }
                n0(info, null, 0, 0)
                return
            }
            n0(info, null, 0, 0)
        }

        @JvmStatic
        fun m0(info: EditorInfo, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                vy0.b(info, enabled)
            }
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

        @JvmStatic
        fun n0(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val surrounding = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                surrounding)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun o0(parser: XmlPullParser) {
            var depth = 1
            while (depth > 0) {
                val next = parser.next()
                if (next != 2) {
                    if (next != 3) {
                        continue
                    }
                    depth--
                    continue
                }
                depth++
            }
        }

        @JvmStatic
        fun p0(input: ao0, fragmented: Boolean): Boolean {
            val header = oy2(16)
            var firstAtom = true
            while (true) {
                header.J(8)
                if (!input.f(header.a, 0, 8, true)) {
                    return false
                }
                var atomSize = header.B()
                val atomType = header.m()
                val headerSize: Int
                // A size of 1 means the real size is the next 8 bytes, making the header 16 bytes
                // instead of 8.
                if (atomSize == 1L) {
                    if (!input.f(header.a, 8, 8, true)) {
                        return false
                    }
                    atomSize = header.F()
                    headerSize = 16
                } else {
                    headerSize = 8
                }
                val headerLength = headerSize.toLong()
                // A size smaller than its own header ends the check with false, before remaining
                // could go negative.
                if (atomSize < headerLength) {
                    return false
                }
                var remaining = (atomSize - headerLength).toInt()
                if (firstAtom) {
                    if (atomType != 1718909296 || remaining < 8) {
                        return false
                    }
                    header.J(4)
                    input.f(header.a, 0, 4, false)
                    if (header.m() != 1751476579) {
                        return false
                    }
                    if (fragmented) {
                        // remaining already excludes the header, and subtracting the 4 bytes just
                        // read gives the bytes left to skip. For example, size 24 with an 8-byte
                        // header skips 12.
                        remaining -= 4
                        input.j(remaining, false)
                        firstAtom = false
                        continue
                    }
                } else if (atomType != 1836086884) {
                    // Non-matching boxes are skipped by their payload length, and empty ones need
                    // no skip.
                    if (remaining != 0) {
                        input.j(remaining, false)
                    }
                    continue
                }
                return true
            }
        }

        @JvmStatic
        fun q0(bounds: qs1): Rect {
            return Rect(bounds.a, bounds.b, bounds.c, bounds.d)
        }

        @JvmStatic
        fun r(px: Int) {
            if (px > 0) {
                return
            }
            tx0.g("px must be > 0.")
        }

        @JvmStatic
        fun r0(bounds: ud3): Rect {
            // toInt truncates toward zero. For example, 1.9 becomes 1 and -1.9 becomes -1, so
            // edges are not rounded outward.
            return Rect(bounds.a.toInt(), bounds.b.toInt(), bounds.c.toInt(), bounds.d.toInt())
        }

        @JvmStatic
        fun EmptyState(
            forCategories: Boolean,
            language: AppLanguage,
            isScanning: Boolean,
            progress: ScanProgress,
            composer: Composer,
            changed: Int,
        ) {
            val group = composer.startRestartGroup(545369565)
            // The slots are forCategories, language (by ordinal), isScanning and progress, at bits
            // 1, 4, 7 and 10.
            var dirty = if ((changed and 6) == 0) {
                (if (group.changed(forCategories)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (group.changed(language.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (group.changed(isScanning)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (group.changed(progress)) 2048 else 1024)
            }
            if (group.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(545369565, dirty, -1,
                        "com.sampleapp.app.ui.screens.categories.EmptyState (MoviesScreen.kt:294)")
                }
                val fillMax = sy4.k
                val boxPolicy = ru.d(h8.o, false)
                val boxHash = group.compositeKeyHashCode
                val boxHashKey = (boxHash xor (boxHash ushr 32)).toInt()
                val boxLocals = group.currentCompositionLocalMap
                val boxMaterialized = hu.C0(group, fillMax)
                val newNode = ic0.b
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val boxUpdater = Updater<jc0>(group)
                val setPolicy = ic0.e
                boxUpdater.set(boxPolicy, setPolicy)
                val setLocals = ic0.d
                boxUpdater.set(boxLocals, setLocals)
                val setHash = ic0.f
                boxUpdater.init(boxHashKey, setHash)
                val applyHash = ic0.g
                boxUpdater.reconcile(applyHash)
                val setModifier = ic0.c
                boxUpdater.set(boxMaterialized, setModifier)
                val centerHorizontally = h8.w
                val columnPolicy = i80.a(ai.g(12f), centerHorizontally, group, 54)
                val columnHash = group.compositeKeyHashCode
                val columnHashKey = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = group.currentCompositionLocalMap
                val base = xh2.b
                val columnMaterialized = hu.C0(group, base)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val columnComposer = fi0.h(group, columnPolicy, setPolicy, columnLocals, setLocals)
                bg0.U(columnHashKey, columnComposer, setHash, columnComposer, applyHash)
                Updater<jc0>(columnComposer).set(columnMaterialized, setModifier)
                val icon = hw2.O()
                val white = o70.d
                val iconTint = o70.c(white, 0.6f)
                val iconSize = 56f
                zm1.a(icon, null, sy4.x0(sy4.T(base, iconSize), iconSize), iconTint, group, 3504, 0)
                if (isScanning) {
                    // Each branch has its own replace-group key, so switching between scanning and
                    // idle never reuses the other branch's remembered slots.
                    group.startReplaceGroup(-1790286749)
                    ob4.b(Strings.localized("scanning_library", language), null, o70.c(white, 0.7f), tu3.o(18), null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, group, 3456, 0, 131058)
                    // (dirty and 0x1c00) == 2048 means progress's slot reads Different. Only then
                    // is ScanRatio rebuilt.
                    val progressChanged = (dirty and 0x1c00) == 2048
                    var ratio = group.rememberedValue()
                    if (progressChanged || ratio === Composer.Companion.Empty) {
                        ratio = ScanRatio(progress, 21)
                        group.updateRememberedValue(ratio)
                    }
                    pa3.b(ratio as te1, be0.r(sy4.T(sy4.G(base, 0.3f), 3f), dj3.b(2f)), AppColors.accent,
                        o70.c(white, 0.1f), 0, 0.0f, null, group, 3072)
                    // Raw counts with spaced slashes, for example "40 / 120". The label is not
                    // localized.
                    ob4.b("${progress.scanned} / ${progress.total}", null, o70.c(white, 0.5f), tu3.o(13), null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, group, 3456, 0, 131058)
                    group.endReplaceGroup()
                } else {
                    group.startReplaceGroup(-1789328446)
                    ob4.b(Strings.localized(if (forCategories) "no_categories_yet" else "no_series_found", language), null,
                        o70.c(white, 0.7f), tu3.o(18), null, 0L, null, 0L, 0, false, 0, 0, null, null, group, 3456, 0,
                        131058)
                    val hint = Strings.localized(if (forCategories) "categories_hint" else "no_series_hint", language)
                    val hintColor = o70.c(white, 0.5f)
                    val hintSize = tu3.o(14)
                    ob4.b(hint, hd2.O(base, 32f, 0.0f, 2), hintColor, hintSize, null, 0L, u84(3), 0L, 0, false, 0, 0,
                        null, null, group, 3504, 0, 130544)
                    group.endReplaceGroup()
                }
                if (fi0.y(group)) {
                    traceEventEnd()
                }
            } else {
                group.skipToGroupEnd()
            }
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                EmptyState(forCategories, language, isScanning, progress, restartComposer,
                    updateChangedFlags(changed or 1))
            }
        }

        @JvmStatic
        fun s0(bounds: ud3): RectF {
            return RectF(bounds.a, bounds.b, bounds.c, bounds.d)
        }

        @JvmStatic
        fun t(): cv1 {
            return cv1(null)
        }

        @JvmStatic
        fun t0(rect: Rect): ud3 {
            return ud3(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        }

        @JvmStatic
        fun LazyColumn(
            modifier: ai2?,
            state: l42?,
            contentPadding: tx2?,
            verticalArrangement: zh?,
            horizontalAlignment: ps?,
            flingBehavior: eo0?,
            userScrollEnabled: Boolean,
            overscrollEffect: na?,
            content: ue1,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val group = composer.startRestartGroup(53695811)
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            // A defaulted modifier is marked static (6), so it never counts as changed.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (group.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var currentState = state
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && group.changed(state)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (group.changed(contentPadding)) 256 else 128)
            }
            // Slots 3, 5 and 7 are ORed in as static constants, and slots 6 and 8 as same when
            // unknown. Only modifier, state, padding, arrangement and content are actually
            // compared.
            var withDefaults = dirty or 0xc00
            var currentArrangement = verticalArrangement
            if ((changed and 0x6000) == 0) {
                withDefaults = withDefaults or
                    (if ((defaults and 0x10) == 0 && group.changed(verticalArrangement)) 16384 else 8192)
            }
            var withFling = 0x30000 or withDefaults
            if ((0x180000 and changed) == 0) {
                withFling = 0xb0000 or withDefaults
            }
            var allDirty = 0xc00000 or withFling
            if ((0x6000000 and changed) == 0) {
                allDirty = 0x2c00000 or withFling
            }
            if ((0x30000000 and changed) == 0) {
                allDirty = allDirty or (if (group.changedInstance(content)) 536870912 else 268435456)
            }
            var currentFling: eo0?
            var currentOverscroll: na?
            var currentAlignment: ps?
            var scrollEnabled = userScrollEnabled
            // 0x12492493 is bit 0 plus each of the ten slots' low bits. 306783378 (0x12492492)
            // means every slot is same or static and no force is set.
            if (group.shouldExecute((0x12492493 and allDirty) != 306783378, allDirty and 1)) {
                group.startDefaults()
                val finalDirty: Int
                // A forced restart with valid defaults keeps the values the restart scope passed
                // in, since those were already resolved on the earlier pass.
                if ((changed and 1) != 0 && !group.defaultsInvalid) {
                    group.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        allDirty = allDirty and 0x70.inv()
                    }
                    // 0xf1c7ffff clears bits 19-21 and 25-27, the fling and overscroll slots,
                    // because those values come from default calls, not from the caller.
                    finalDirty = (if ((defaults and 0x10) != 0) allDirty and 0xe000.inv() else allDirty) and
                        0xf1c7ffff.toInt()
                    currentAlignment = horizontalAlignment
                    currentFling = flingBehavior
                    currentOverscroll = overscrollEffect
                } else {
                    currentModifier = if (modifierDefault != 0) xh2.b else currentModifier
                    if ((defaults and 2) != 0) {
                        currentState = m42.a(group)
                        allDirty = allDirty and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = tx2(zero, zero, zero, zero)
                    }
                    if ((defaults and 0x10) != 0) {
                        val top: lw2 = ai.c
                        allDirty = allDirty and 0xe000.inv()
                        currentArrangement = top
                    }
                    // On a fresh pass these four are replaced by h8.v, jp3.b(group), fx2.a(group)
                    // and true, independent of the defaults bits.
                    currentAlignment = h8.v
                    currentFling = jp3.b(group)
                    currentOverscroll = fx2.a(group)
                    scrollEnabled = true
                    finalDirty = allDirty and 0xf1c7ffff.toInt()
                }
                group.endDefaults()
                if (isTraceInProgress()) {
                    traceEventStart(53695811, finalDirty, -1,
                        "androidx.compose.foundation.lazy.LazyColumn (LazyDsl.kt:399)")
                }
                // The two flag words re-pack each slot into ww4.m's parameter positions. For
                // example, arrangement's bits 13-15 become bits 1-3 of the second word, and
                // content's bits 28-30 become bits 10-12.
                ww4.m(currentModifier, currentState, currentPadding, true, currentFling, scrollEnabled,
                    currentOverscroll, currentAlignment, currentArrangement, null, null, content, group,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or
                        (finalDirty and 0x1c00) or ((finalDirty shr 3) and 0x380000) or
                        ((finalDirty shl 12) and 0x70000000),
                    ((finalDirty shr 12) and 0xe) or ((finalDirty shr 18) and 0x1c00), 6400)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                group.skipToGroupEnd()
                currentFling = flingBehavior
                currentAlignment = horizontalAlignment
                currentOverscroll = overscrollEffect
            }
            val restartModifier = currentModifier
            val restartState = currentState
            val restartPadding = currentPadding
            val restartArrangement = currentArrangement
            val restartAlignment = currentAlignment
            val restartFling = currentFling
            val restartScrollEnabled = scrollEnabled
            val restartOverscroll = currentOverscroll
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                LazyColumn(restartModifier, restartState, restartPadding, restartArrangement, restartAlignment,
                    restartFling, restartScrollEnabled, restartOverscroll, content, restartComposer,
                    updateChangedFlags(changed or 1), defaults)
            }
        }

        @JvmStatic
        fun u0(rect: RectF): ud3 {
            return ud3(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun LazyRow(
            modifier: ai2?,
            state: l42?,
            contentPadding: tx2?,
            horizontalArrangement: xh?,
            verticalAlignment: qs?,
            flingBehavior: eo0?,
            userScrollEnabled: Boolean,
            overscrollEffect: na?,
            content: ue1,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val group = composer.startRestartGroup(-1884325601)
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (group.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var currentState = state
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && group.changed(state)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (group.changed(contentPadding)) 256 else 128)
            }
            var withDefaults = dirty or 0xc00
            if ((changed and 0x6000) == 0) {
                // Unlike LazyColumn, there is no default bit for the arrangement, so it is
                // compared whenever the caller left its slot unknown.
                withDefaults = withDefaults or (if (group.changed(horizontalArrangement)) 16384 else 8192)
            }
            var withFling = 0x30000 or withDefaults
            if ((0x180000 and changed) == 0) {
                withFling = 0xb0000 or withDefaults
            }
            var allDirty = 0xc00000 or withFling
            if ((0x6000000 and changed) == 0) {
                allDirty = 0x2c00000 or withFling
            }
            if ((0x30000000 and changed) == 0) {
                allDirty = allDirty or (if (group.changedInstance(content)) 536870912 else 268435456)
            }
            var currentFling: eo0?
            var currentOverscroll: na?
            var currentAlignment: qs?
            var scrollEnabled = userScrollEnabled
            if (group.shouldExecute((0x12492493 and allDirty) != 306783378, allDirty and 1)) {
                group.startDefaults()
                val finalDirty: Int
                if ((changed and 1) != 0 && !group.defaultsInvalid) {
                    group.skipToGroupEnd()
                    finalDirty = (if ((defaults and 2) != 0) allDirty and 0x70.inv() else allDirty) and
                        0xf1c7ffff.toInt()
                    currentAlignment = verticalAlignment
                    currentFling = flingBehavior
                    currentOverscroll = overscrollEffect
                } else {
                    currentModifier = if (modifierDefault != 0) xh2.b else currentModifier
                    if ((defaults and 2) != 0) {
                        currentState = m42.a(group)
                        allDirty = allDirty and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = tx2(zero, zero, zero, zero)
                    }
                    currentAlignment = h8.t
                    currentFling = jp3.b(group)
                    currentOverscroll = fx2.a(group)
                    scrollEnabled = true
                    finalDirty = allDirty and 0xf1c7ffff.toInt()
                }
                group.endDefaults()
                if (isTraceInProgress()) {
                    traceEventStart(-1884325601, finalDirty, -1,
                        "androidx.compose.foundation.lazy.LazyRow (LazyDsl.kt:339)")
                }
                ww4.m(currentModifier, currentState, currentPadding, false, currentFling, scrollEnabled,
                    currentOverscroll, null, null, currentAlignment, horizontalArrangement, content, group,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or
                        (finalDirty and 0x1c00) or ((finalDirty shr 3) and 0x380000),
                    ((finalDirty shr 12) and 0x70) or ((finalDirty shr 6) and 0x380) or
                        ((finalDirty shr 18) and 0x1c00), 1792)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                group.skipToGroupEnd()
                currentFling = flingBehavior
                currentOverscroll = overscrollEffect
                currentAlignment = verticalAlignment
            }
            val restartModifier = currentModifier
            val restartState = currentState
            val restartPadding = currentPadding
            val restartAlignment = currentAlignment
            val restartFling = currentFling
            val restartScrollEnabled = scrollEnabled
            val restartOverscroll = currentOverscroll
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                LazyRow(restartModifier, restartState, restartPadding, horizontalArrangement, restartAlignment,
                    restartFling, restartScrollEnabled, restartOverscroll, content, restartComposer,
                    updateChangedFlags(changed or 1), defaults)
            }
        }

        @JvmStatic
        fun v0(subtitle: s34, options: b44, output: mf0) {
            val startTime = options.b
            var index = 0
            var firstIndex: Int
            if (startTime == -9223372036854775807L) {
                firstIndex = 0
            } else {
                // -1 from subtitle.c maps to subtitle.g(), so the main loop emits nothing. If the
                // previous event starts exactly at startTime, firstIndex steps back to include it.
                firstIndex = subtitle.c(startTime)
                if (firstIndex == -1) {
                    firstIndex = subtitle.g()
                }
                if (firstIndex > 0 && subtitle.d(firstIndex - 1) == startTime) {
                    firstIndex--
                }
            }
            // Cues already active at the start time are emitted as a partial event first.
            val emittedPartial: Boolean
            if (startTime != -9223372036854775807L && firstIndex < subtitle.g()) {
                val cues = subtitle.e(startTime)
                val eventTime = subtitle.d(firstIndex)
                if (!cues.isEmpty()) {
                    val partialStart = options.b
                    // The partial event runs from options.b up to the next event time. For
                    // example, a start of 5000 and a next event at 6000 emit 1000 of the cues
                    // active at 5000.
                    if (partialStart < eventTime) {
                        output.accept(dk0(partialStart, eventTime - partialStart, cues))
                        emittedPartial = true
                    } else {
                        emittedPartial = false
                    }
                } else {
                    emittedPartial = false
                }
            } else {
                emittedPartial = false
            }
            for (eventIndex in firstIndex until subtitle.g()) {
                e0(subtitle, eventIndex, output)
            }
            // With options.a set, earlier events follow the later ones. When a partial was
            // emitted, the loop stops one index early. That event's first part then runs from its
            // own time up to startTime, for example 4000 to 5000, and is emitted last.
            if (options.a) {
                if (emittedPartial) {
                    firstIndex--
                }
                while (index < firstIndex) {
                    e0(subtitle, index, output)
                    index++
                }
                if (emittedPartial) {
                    val cues = subtitle.e(startTime)
                    val eventTime = subtitle.d(firstIndex)
                    val duration = startTime - subtitle.d(firstIndex)
                    output.accept(dk0(eventTime, duration, cues))
                }
            }
        }

        @JvmStatic
        fun LoadingState(language: AppLanguage, composer: Composer, changed: Int) {
            val group = composer.startRestartGroup(376495766)
            val dirty = if ((changed and 6) == 0) {
                (if (group.changed(language.ordinal)) 4 else 2) or changed
            } else {
                changed
            }
            // One slot: (dirty and 3) == 2 means language reads same and no force, so only then is
            // the body skipped.
            if (group.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(376495766, dirty, -1,
                        "com.sampleapp.app.ui.screens.categories.LoadingState (MoviesScreen.kt:266)")
                }
                val fillMax = sy4.k
                val boxPolicy = ru.d(h8.o, false)
                val boxHash = group.compositeKeyHashCode
                val boxHashKey = (boxHash xor (boxHash ushr 32)).toInt()
                val boxLocals = group.currentCompositionLocalMap
                val boxMaterialized = hu.C0(group, fillMax)
                val newNode = ic0.b
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val boxUpdater = Updater<jc0>(group)
                val setPolicy = ic0.e
                boxUpdater.set(boxPolicy, setPolicy)
                val setLocals = ic0.d
                boxUpdater.set(boxLocals, setLocals)
                val setHash = ic0.f
                boxUpdater.init(boxHashKey, setHash)
                val applyHash = ic0.g
                boxUpdater.reconcile(applyHash)
                val setModifier = ic0.c
                boxUpdater.set(boxMaterialized, setModifier)
                val centerHorizontally = h8.w
                val columnPolicy = i80.a(ai.c, centerHorizontally, group, 48)
                val columnHash = group.compositeKeyHashCode
                val columnHashKey = ((columnHash ushr 32) xor columnHash).toInt()
                val columnLocals = group.currentCompositionLocalMap
                val base = xh2.b
                val columnMaterialized = hu.C0(group, base)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val columnComposer = fi0.h(group, columnPolicy, setPolicy, columnLocals, setLocals)
                bg0.U(columnHashKey, columnComposer, setHash, columnComposer, applyHash)
                Updater<jc0>(columnComposer).set(columnMaterialized, setModifier)
                val barModifier = be0.r(sy4.T(sy4.G(base, 0.3f), 2f), dj3.b(1f))
                val barColor = o70.c(AppColors.accent, 0.6f)
                val white = o70.d
                pa3.c(barModifier, barColor, o70.c(white, 0.06f), 0, 0.0f, group, 384)
                zd1.a(sy4.T(base, 16f), group, 6)
                ob4.b(Strings.localized("loading_categories", language), null, o70.c(white, 0.6f), tu3.o(14), yb1.m, 0L,
                    null, 0L, 0, false, 0, 0, null, null, group, 200064, 0, 131026)
                if (fi0.y(group)) {
                    traceEventEnd()
                }
            } else {
                group.skipToGroupEnd()
            }
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                LoadingState(language, restartComposer, updateChangedFlags(changed or 1))
            }
        }

        @JvmStatic
        fun w0(response: is2, sink: qc3) {
            sink.l(response.a.toLong())
            sink.writeByte(10)
            sink.l(response.b)
            sink.writeByte(10)
            sink.l(response.c)
            sink.writeByte(10)
            val entries = response.d.a.entries
            var valueCount = 0
            for (entry in entries) {
                valueCount += (entry.value as List<*>).size
            }
            sink.l(valueCount.toLong())
            sink.writeByte(10)
            for (entry in entries) {
                for (value in entry.value as List<String>) {
                    sink.J(entry.key as String)
                    sink.J(":")
                    sink.J(value)
                    sink.writeByte(10)
                }
            }
        }

        @JvmStatic
        fun x0(): Float {
            return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }

        @JvmStatic
        fun MoviesScreen(
            onPlay: ue1,
            onBrowseAll: te1,
            onBack: te1,
            modifier: ai2?,
            composer: Composer,
            changed: Int,
        ) {
            val group = composer.startRestartGroup(303473695)
            var firstDirty = if ((changed and 6) == 0) {
                (if (group.changedInstance(onPlay)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                firstDirty = firstDirty or (if (group.changedInstance(onBrowseAll)) 32 else 16)
            }
            // modifier's slot is fixed at 0xc00 (static) with no comparison. The three callbacks
            // are compared by instance.
            val dirty = (if ((changed and 0x180) == 0) {
                firstDirty or (if (group.changedInstance(onBack)) 256 else 128)
            } else {
                firstDirty
            }) or 0xc00
            val restartModifier: ai2?
            if (group.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(303473695, dirty, -1,
                        "com.sampleapp.app.ui.screens.categories.MoviesScreen (MoviesScreen.kt:92)")
                }
                val context = group.consume(LocalContext)
                // language is taken from the collected settings on each composition, so a settings
                // change recomposes the screen in the new language.
                var language = (SnapshotStateKt.collectAsState(SettingsManager.settingsState, null, group, 0, 1).value as
                    SettingsUiState).language
                val companion = Composer.Companion
                // Repository, scanner, launcher and history are fetched from their holders once,
                // using the current context, and kept for as long as this composition slot lives.
                var rememberedRepository = group.rememberedValue()
                if (rememberedRepository === unnamed.Empty) {
                    rememberedRepository = MoviesRepository.holder.get(context)
                    group.updateRememberedValue(rememberedRepository)
                }
                val repository = rememberedRepository as MoviesRepository
                var rememberedScanner = group.rememberedValue()
                if (rememberedScanner === unnamed.Empty) {
                    rememberedScanner = LibraryScanner.holder.get(context)
                    group.updateRememberedValue(rememberedScanner)
                }
                val scanner = rememberedScanner as LibraryScanner
                var rememberedLauncher = group.rememberedValue()
                if (rememberedLauncher === unnamed.Empty) {
                    rememberedLauncher = PlaybackLauncher.holder.get(context)
                    group.updateRememberedValue(rememberedLauncher)
                }
                val launcher = rememberedLauncher as PlaybackLauncher
                var rememberedHistory = group.rememberedValue()
                if (rememberedHistory === unnamed.Empty) {
                    rememberedHistory = WatchHistory.holder.get(context)
                    group.updateRememberedValue(rememberedHistory)
                }
                val history = rememberedHistory as WatchHistory
                val moviesState: State<*> = SnapshotStateKt.collectAsState(repository.state, null, group, 0, 1)
                val scanState: State<*> = SnapshotStateKt.collectAsState(scanner.scanTracker.progress, null, group, 0,
                    1)
                val historyChanged = group.changedInstance(history)
                // The loader is rebuilt only when the history instance changes. produceState
                // starts from g01.j.
                var rememberedLoader = group.rememberedValue()
                if (historyChanged || rememberedLoader === unnamed.Empty) {
                    rememberedLoader = WatchHistoryLoader(history, null, 0)
                    group.updateRememberedValue(rememberedLoader)
                }
                val loader = rememberedLoader as xe1
                val watchState: State<*> = SnapshotStateKt.produceState(g01.j, loader, group, 6)
                // The coroutine scope belongs to this composition point and is reused across
                // recompositions. It is handed to MoviesListContent.
                var rememberedScope = group.rememberedValue()
                if (rememberedScope === unnamed.Empty) {
                    rememberedScope = EffectsKt.createCompositionCoroutineScope(e01.j, group)
                    group.updateRememberedValue(rememberedScope)
                }
                val scope = rememberedScope as qi0
                // selectedMovie replaces the featured movie when set, and a non-null
                // qualityOptions opens the dialog. Both holders are shared with the list content
                // and the dialog actions.
                var rememberedSelected = group.rememberedValue()
                if (rememberedSelected === unnamed.Empty) {
                    rememberedSelected = mutableStateOf<MovieItem?>(null)
                    group.updateRememberedValue(rememberedSelected)
                }
                val selectedMovie = rememberedSelected as MutableState<MovieItem?>
                var rememberedQualities = group.rememberedValue()
                if (rememberedQualities === unnamed.Empty) {
                    rememberedQualities = mutableStateOf<List<*>?>(null)
                    group.updateRememberedValue(rememberedQualities)
                }
                val qualityOptions = rememberedQualities as MutableState<List<*>?>
                // BackAction is rebuilt only when onBack's slot reads Different (256). It is
                // passed to hd2.c with false.
                val backChanged = (dirty and 0x380) == 256
                var rememberedBack = group.rememberedValue()
                if (backChanged || rememberedBack === unnamed.Empty) {
                    rememberedBack = BackAction(18, onBack)
                    group.updateRememberedValue(rememberedBack)
                }
                hd2.c(false, rememberedBack as te1, group, 0, 1)
                val fillMax = sy4.k
                val black = kb3.g(4278190080L)
                val blackColor = o70(black)
                val midnight = kb3.g(4278848786L)
                val midnightColor = o70(midnight)
                val blackEnd = kb3.g(4278190080L)
                val rootModifier = sy4.m(fillMax, qj.y(zf2.G(arrayOf(blackColor, midnightColor, o70(blackEnd)))), null,
                    6)
                val topCenter = h8.k
                val rootPolicy = ru.d(topCenter, false)
                val rootHash = group.compositeKeyHashCode
                val rootHashKey = (rootHash xor (rootHash ushr 32)).toInt()
                val rootLocals = group.currentCompositionLocalMap
                val rootMaterialized = hu.C0(group, rootModifier)
                val newNode = ic0.b
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val rootUpdater = Updater<jc0>(group)
                val setPolicy = ic0.e
                rootUpdater.set(rootPolicy, setPolicy)
                val setLocals = ic0.d
                rootUpdater.set(rootLocals, setLocals)
                val setHash = ic0.f
                rootUpdater.init(rootHashKey, setHash)
                val applyHash = ic0.g
                rootUpdater.reconcile(applyHash)
                val setModifier = ic0.c
                rootUpdater.set(rootMaterialized, setModifier)
                val value = moviesState.value as MoviesState?
                val isLoaded = value is MoviesLoaded
                val loadedValue: MoviesLoaded? = if (isLoaded) value as MoviesLoaded else null
                val movieCount = loadedValue?.count ?: 0
                val scanning = (scanState.value as ScanProgress).isScanning
                val base = xh2.b
                // While scanning, a 2-high ScanFraction bar across the top shows progress. The
                // empty replace group in the other branch keeps slot positions stable when the bar
                // is hidden.
                if (scanning) {
                    group.startReplaceGroup(2138940544)
                    val scanChanged = group.changed(scanState)
                    var rememberedFraction = group.rememberedValue()
                    if (scanChanged || rememberedFraction === unnamed.Empty) {
                        rememberedFraction = ScanFraction(scanState, 4)
                        group.updateRememberedValue(rememberedFraction)
                    }
                    val fraction = rememberedFraction as te1
                    val barModifier = sy4.T(sy4.G(base, 1.0f), 2f)
                    pa3.b(fraction, dv.a.a(barModifier, topCenter), o70.c(AppColors.accent, 0.8f), o70.h, 0, 0.0f,
                        null, group, 3072)
                    group.endReplaceGroup()
                } else {
                    group.startReplaceGroup(2139460445)
                    group.endReplaceGroup()
                }
                val columnPolicy = i80.a(ai.c, h8.v, group, 0)
                val columnHash = group.compositeKeyHashCode
                val columnHashKey = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = group.currentCompositionLocalMap
                val columnMaterialized = hu.C0(group, fillMax)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val columnComposer = fi0.h(group, columnPolicy, setPolicy, columnLocals, setLocals)
                bg0.U(columnHashKey, columnComposer, setHash, columnComposer, applyHash)
                Updater<jc0>(columnComposer).set(columnMaterialized, setModifier)
                val title = Strings.localized("movies", language)
                val rowScanning = (scanState.value as ScanProgress).isScanning
                val rowProgress = scanState.value as ScanProgress
                val scannerChanged = group.changedInstance(scanner)
                var rememberedStartScan = group.rememberedValue()
                if (scannerChanged || rememberedStartScan === unnamed.Empty) {
                    rememberedStartScan = StartScanAction(scanner, 0)
                    group.updateRememberedValue(rememberedStartScan)
                }
                // (dirty shl 15) and 0x380000 moves onBrowseAll's slot from bits 4-6 to ScanRow's
                // seventh slot (bits 19-21). ScanRow compares every other argument itself.
                ScanRow(language, title, movieCount, rowScanning, rowProgress, rememberedStartScan as te1, onBrowseAll,
                    group, (dirty shl 15) and 0x380000)
                val contentPolicy = ru.d(topCenter, false)
                val contentHash = group.compositeKeyHashCode
                val contentHashKey = (contentHash xor (contentHash ushr 32)).toInt()
                val contentLocals = group.currentCompositionLocalMap
                val contentMaterialized = hu.C0(group, fillMax)
                if (group.applier == null) {
                    invalidApplier()
                }
                group.startReusableNode()
                if (group.inserting) {
                    group.createNode(newNode)
                } else {
                    group.useNode()
                }
                val contentComposer = bg0.K(group, contentPolicy, setPolicy, contentLocals, setLocals)
                bg0.U(contentHashKey, contentComposer, setHash, contentComposer, applyHash)
                Updater<jc0>(contentComposer).set(contentMaterialized, setModifier)
                val loading = MoviesStates.loading
                // The loading state shows LoadingState, the empty state shows EmptyState for
                // categories, and MoviesLoaded shows the list. Any other value ends its group,
                // calls if0.a() and returns immediately.
                if (xt1.i(value, loading)) {
                    group.startReplaceGroup(2104192439)
                    LoadingState(language, group, 0)
                    group.endReplaceGroup()
                } else if (!xt1.i(value, MoviesStates.empty)) {
                    if (!isLoaded) {
                        group.startReplaceGroup(2104194661)
                        group.endReplaceGroup()
                        if0.a()
                        return
                    }
                    group.startReplaceGroup(805962711)
                    val loaded = value as MoviesLoaded
                    val loadedChanged = group.changed(loaded)
                    var rememberedFeatured = group.rememberedValue()
                    // Recomputed only when the loaded value changes. All groups are flattened, the
                    // first movie per key is kept, and the strict comparison keeps the earliest on
                    // ties. For example, ratings 7.5, 8.1, 8.1 pick the second. No movies gives
                    // null.
                    if (loadedChanged || rememberedFeatured === unnamed.Empty) {
                        val groups = loaded.groups
                        val allMovies = ArrayList<Any?>()
                        val groupCount = groups.size
                        var groupIndex = 0
                        while (groupIndex < groupCount) {
                            val movieGroup = groups[groupIndex]
                            groupIndex++
                            m70.a0(allMovies, (movieGroup as MovieGroup).movies)
                        }
                        val seenKeys = HashSet<Any?>()
                        val uniqueMovies = ArrayList<Any?>()
                        val movieCountAll = allMovies.size
                        var movieIndex = 0
                        while (movieIndex < movieCountAll) {
                            val movie = allMovies[movieIndex]
                            movieIndex++
                            if (seenKeys.add((movie as MovieItem).key)) {
                                uniqueMovies.add(movie)
                            }
                        }
                        // The highest rated movie is featured first.
                        val iterator = uniqueMovies.iterator()
                        var best: Any?
                        if (!iterator.hasNext()) {
                            best = null
                        } else {
                            best = iterator.next()
                            if (iterator.hasNext()) {
                                var bestRating = (best as MovieItem).rating
                                do {
                                    val candidate = iterator.next()
                                    val rating = (candidate as MovieItem).rating
                                    if (java.lang.Float.compare(bestRating, rating) < 0) {
                                        best = candidate
                                        bestRating = rating
                                    }
                                } while (iterator.hasNext())
                            }
                        }
                        rememberedFeatured = best as MovieItem?
                        group.updateRememberedValue(rememberedFeatured)
                    }
                    var featured = rememberedFeatured as MovieItem?
                    val selected = selectedMovie.value
                    if (selected != null) {
                        featured = selected
                    }
                    val rememberedRequester = group.rememberedValue()
                    val focusRequester = (if (rememberedRequester === Composer.Companion.Empty) {
                        bg0.J(group)
                    } else {
                        rememberedRequester
                    }) as ka1
                    var rememberedFocus = group.rememberedValue()
                    if (rememberedFocus === Composer.Companion.Empty) {
                        rememberedFocus = FocusRequestEffect(focusRequester, null, 4)
                        group.updateRememberedValue(rememberedFocus)
                    }
                    val focusEffect = rememberedFocus as xe1
                    // Keyed on the constant dk4.a, so the focus effect launches once per entry
                    // into this branch and not on later recompositions.
                    EffectsKt.LaunchedEffect(dk4.a, focusEffect, group, 6)
                    val listModifier = sy4.k
                    val listPadding = hd2.k(0f, 0.0f, 32f, 5)
                    val listSpacing = ai.g(28f)
                    // The list content is rebuilt when the loaded value, featured movie, watch
                    // state, language, onPlay, scope or launcher changes. The focus requester and
                    // the two state holders are not compared.
                    val itemsChanged = group.changedInstance(featured) or group.changed(watchState) or
                        group.changed(language.ordinal) or ((dirty and 0xe) == 4)
                    val listChanged = group.changed(value) or itemsChanged or group.changedInstance(scope) or
                        group.changedInstance(launcher)
                    var rememberedContent = group.rememberedValue()
                    if (listChanged || rememberedContent === Composer.Companion.Empty) {
                        val listContent = MoviesListContent(loaded, featured, watchState, language, onPlay,
                            focusRequester, scope, launcher, qualityOptions, selectedMovie)
                        group.updateRememberedValue(listContent)
                        rememberedContent = listContent
                    }
                    // Default mask 490 leaves state to LazyColumn's default. Padding (32, passed
                    // to hd2.k) and the 28 spacing are supplied.
                    LazyColumn(listModifier, null, listPadding, listSpacing, null, null, false, null,
                        rememberedContent as ue1, group, 24966, 490)
                    group.endReplaceGroup()
                } else {
                    group.startReplaceGroup(2104195274)
                    EmptyState(true, language, (scanState.value as ScanProgress).isScanning,
                        scanState.value as ScanProgress, group, 6)
                    group.endReplaceGroup()
                }
                // These close the content box and the column. The root box closes after the
                // dialog, so the dialog is emitted inside the root box.
                group.endNode()
                group.endNode()
                val qualities = qualityOptions.value
                if (qualities == null) {
                    group.startReplaceGroup(2144887149)
                    group.endReplaceGroup()
                } else {
                    group.startReplaceGroup(2144887150)
                    // The select action is rebuilt when onPlay changes. The dismiss action
                    // captures only qualityOptions, so it is created once.
                    val playChanged = (dirty and 0xe) == 4
                    var rememberedSelect = group.rememberedValue()
                    if (playChanged || rememberedSelect === Composer.Companion.Empty) {
                        rememberedSelect = QualitySelectAction(onPlay, qualityOptions, 1)
                        group.updateRememberedValue(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as ue1
                    var rememberedDismiss = group.rememberedValue()
                    if (rememberedDismiss === Composer.Companion.Empty) {
                        rememberedDismiss = QualityDismissAction(16, qualityOptions)
                        group.updateRememberedValue(rememberedDismiss)
                    }
                    // 3072 is 0xc00, marking the dialog's onDismiss slot as static, so the
                    // remembered dismiss action is never compared there.
                    QualityPickerDialog(3072, language, rememberedDismiss as te1, onSelect, group, qualities)
                    group.endReplaceGroup()
                }
                group.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // After a full run the restart uses base. After a skip it keeps the incoming
                // modifier.
                restartModifier = base
            } else {
                group.skipToGroupEnd()
                restartModifier = modifier
            }
            group.endRestartGroup()?.updateScope { restartComposer, _ ->
                MoviesScreen(onPlay, onBrowseAll, onBack, restartModifier, restartComposer,
                    updateChangedFlags(changed or 1))
            }
        }

        @JvmStatic
        fun z(event: BackEvent): kq2 {
            val touchX = event.touchX
            val touchY = event.touchY
            val progress = event.progress
            val swipeEdge = event.swipeEdge
            val frameTime = if (Build.VERSION.SDK_INT >= 36) event.frameTimeMillis else 0L
            return kq2(swipeEdge, progress, touchX, touchY, frameTime)
        }
    }
}
