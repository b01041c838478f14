/*
 * Handles scroll input and fling for a scrollable target, and separately posts events and opens
 * assets for an executor-based setup. Each constructor fills the same Any? fields with different
 * types, and every method casts them back, so a method only works on an instance built by the
 * constructor that stored the types it expects. In the scroll setup, canConsumeFling sums a
 * pointer event's scroll deltas, scales them, checks whether the target can move that way, and
 * offers a ScrollDelta to a channel. scrollAndFling then merges queued deltas, feeds the velocity
 * trackers, runs the scroll block with running set, and passes a velocity to the FlingHandler.
 */
package unnamed

import android.content.res.AssetManager
import android.os.Build
import android.view.ViewConfiguration
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

class ScrollFlinger {
    /**
     * True only while runScroll is inside its coroutineScope; canConsumeFling returns it when it
     * cannot scroll itself.
     */
    var running: Boolean = false
    /**
     * These fields change meaning by constructor: density is an Executor or a ScrollLogic, channel
     * an InstallCallback or a ViewConfigHolder, velocityTrackers a File or an EventChannel,
     * sdkAssetBytes a byte table or a FlingHandler.
     */
    val density: Any?
    val channel: Any?
    val velocityTrackers: Any?
    val sdkAssetBytes: Serializable?
    var assetName: Any? = null
    var pixelDensity: Any? = null
    var axisTrackers: Any? = null

    constructor(
        manager: AssetManager,
        executor: Executor,
        viewConfig: InstallCallback,
        assetName: String,
        data: File
    ) {
        running = false
        density = executor
        channel = viewConfig
        this.assetName = assetName
        velocityTrackers = data
        val sdk = Build.VERSION.SDK_INT
        // SDK levels below 24 get null, and one table serves several levels: for example SDK 29
        // takes the sdk28 entry, and every level from 31 up takes sdk31.
        sdkAssetBytes = when {
            sdk < 24 -> null
            sdk >= 31 -> ProfileVersionBytes.sdk31
            sdk == 28 || sdk == 29 || sdk == 30 -> ProfileVersionBytes.sdk28
            sdk == 27 -> ProfileVersionBytes.sdk27
            sdk == 26 -> ProfileVersionBytes.sdk26
            sdk == 24 || sdk == 25 -> ProfileVersionBytes.sdk24
            else -> null
        }
    }

    constructor(logic: ScrollLogic, config: ViewConfigHolder, onFling: FlingHandler, scale: DensityScale) {
        density = logic
        channel = config
        sdkAssetBytes = onFling
        pixelDensity = scale
        // The channel that canConsumeFling offers deltas into and that drainMerged reads back.
        velocityTrackers = EventChannels.create(Int.MAX_VALUE, 6, null)
        axisTrackers = VelocityPair(11)
    }

    /**
     * Converts f to an offset, scrolls the handle's target by it, and converts the offset the
     * target returns back to an axis value.
     */
    fun scrollBy(handle: ScrollHandle, f: Float): Float {
        val logic = density as ScrollLogic
        val offset = logic.toOffset(logic.reverseValue(f))
        val target = handle.logic
        return logic.toAxisValue(logic.reverseOffset(target.performScroll(target.scrollScope, offset, 1)))
    }

    fun canConsumeFling(n: PointerInput): Boolean {
        val c = channel as ViewConfigHolder
        val e = pixelDensity as DensityScale
        val k = c.viewConfiguration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Above SDK 26 the factors come from the ViewConfiguration; otherwise both are 64
        // converted through the density scale. Both are negated, so a factor source of 64 turns a
        // y delta of 1.0 into -64.
        val verticalFactor = -(if (sdk > 26) ScrollFactors.vertical(k) else e.toPixels(64))
        val horizontalFactor = -(if (sdk > 26) ScrollFactors.horizontal(k) else e.toPixels(64))

        val changes = n.changes
        val size = (changes as Collection<*>).size
        // Adds up the scrollDelta of every change in the event into one packed offset, starting
        // from zero.
        var sum = OffsetValue(0L)
        for (index in 0 until size) {
            sum = OffsetValue(OffsetValue.plus(sum.packed, ((changes as List<*>)[index] as InputChange).scrollDelta))
        }
        val total = sum.packed

        // x and y are packed as float bits in the high and low 32 bits
        val x = Float.fromBits((total shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((total and 0xffffffffL).toInt()) * verticalFactor
        // Repacks the scaled x and y into the same high and low layout that the rest of the class
        // unpacks.
        val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        val logic = density as ScrollLogic
        val axisValue = logic.mainAxisValue(logic.reverseOffset(scaled))
        var canScroll = false
        // A zero main-axis value leaves canScroll false; otherwise its sign picks the forward or
        // the backward check.
        if (axisValue != 0.0f) {
            val target = logic.scrollTarget
            canScroll = if (axisValue > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }
        // The delta is stamped with the last change's uptime, and the event counts as consumed
        // unless the offer returns SendFailure. When the target cannot scroll, the event is still
        // claimed while an animation is running.
        if (canScroll) {
            val last = ListHelpers.lastItem(n.changes as List<*>) as InputChange
            return (velocityTrackers as EventChannel).offer(ScrollDelta(scaled, last.uptimeMillis, false)) !is SendFailure
        }
        return running
    }

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, s: String): FileInputStream? {
        return try {
            // A FileNotFoundException yields null, while other IOExceptions reach the caller.
            manager.openFd(s).createInputStream()
        } catch (e: FileNotFoundException) {
            e.message?.contains("compressed")
            null
        }
    }

    fun postEvent(i: Int, serializable: Serializable?) {
        (density as Executor).execute(EventRunnable(this, i, serializable, 0))
    }

    /**
     * Splits the packed offset into x and y and records each on its own axis tracker at the
     * delta's time.
     */
    fun trackVelocity(delta: ScrollDelta) {
        val trackers = axisTrackers as VelocityPair
        val time = delta.timeMillis
        val offset = delta.offset
        (trackers.x as AxisVelocityTracker).addPoint(time, Float.fromBits((offset shr 32).toInt()))
        (trackers.y as AxisVelocityTracker).addPoint(time, Float.fromBits((offset and 0xffffffffL).toInt()))
    }

    suspend fun runScroll(logic: ScrollLogic, block: ScrollAnimationBlock) {
        running = true
        // running covers the whole scope, so it stays true until every child of the ScrollJob
        // completes.
        coroutineScope(ScrollJob(logic, block, null, 3))
        running = false
    }

    companion object {
        @JvmStatic
        suspend fun scrollAndFling(
            flinger: ScrollFlinger,
            logic: ScrollLogic,
            delta: ScrollDelta,
            stepFactor: Float,
            maxStep: Float
        ) {
            // Holds the latest merged delta so the animation block can update it.
            val current = ValueBox()
            current.value = delta
            flinger.trackVelocity(delta)
            // Deltas that queued up while this one was handled are tracked and folded into the
            // current delta before the distance is measured.
            val queued = drainMerged(flinger.velocityTrackers as EventChannel)
            if (queued != null) {
                flinger.trackVelocity(queued)
                current.value = (current.value as ScrollDelta).merge(queued)
            }
            val remaining = FloatBox()
            remaining.value = logic.toAxisValue(logic.reverseOffset((current.value as ScrollDelta).offset))
            // With a negligible distance, neither the animation nor the fling callback runs.
            if (ScrollDeltas.isNegligible(remaining.value)) {
                return
            }
            val animation = ValueBox()
            animation.value = AnimationStates.create(30, 0.0f)
            val block = ScrollAnimationBlock(remaining, animation, current, stepFactor, flinger, maxStep, logic, null)
            flinger.runScroll(logic, block)
            val trackers = flinger.axisTrackers as VelocityPair
            var velocity = Velocity2D.pack(
                (trackers.x as AxisVelocityTracker).velocity(Float.MAX_VALUE),
                (trackers.y as AxisVelocityTracker).velocity(Float.MAX_VALUE)
            )
            // No tracked velocity: derive one from the distance left to scroll
            if (velocity == 0L) {
                // Example: remaining 500 and maxStep 10 give step min(5, 10) = 5 and an axis
                // velocity of ±5000, with the sign taken from the distance after reverseValue. The
                // result is placed on x or y according to orientation.
                val step = Math.min(Math.abs(remaining.value) / 100, maxStep)
                val axisVelocity = logic.reverseValue(Math.signum(remaining.value)) * step * 1000
                velocity = if (axisVelocity == 0.0f) {
                    0L
                } else if (logic.orientation == ScrollAxis.Horizontal) {
                    Velocity2D.pack(axisVelocity, 0.0f)
                } else {
                    Velocity2D.pack(0.0f, axisVelocity)
                }
            }
            (flinger.sdkAssetBytes as FlingHandler).invoke(VelocityBox(velocity))
        }

        @JvmStatic
        suspend fun awaitNextDelta(
            flinger: ScrollFlinger,
            current: ValueBox,
            remaining: FloatBox,
            logic: ScrollLogic,
            animation: ValueBox,
            timeoutMillis: Long
        ): Boolean {
            // A negative timeout ends the animation at once, without waiting.
            if (timeoutMillis < 0L) {
                return false
            }
            // A null result, meaning nothing arrived within the timeout, ends the animation.
            val next = Timeouts.runOrNull(timeoutMillis, ReceiveBlock(flinger, null, 10)) as ScrollDelta?
            return if (next != null) {
                val instant = (current.value as ScrollDelta).instant
                val offset = next.offset
                val time = next.timeMillis
                // The new delta keeps the previous delta's instant flag but takes the new offset
                // and time.
                current.value = ScrollDelta(offset, time, instant)
                remaining.value = logic.mainAxisValue(logic.reverseOffset(offset))
                animation.value = AnimationStates.create(30, 0.0f)
                flinger.trackVelocity(next)
                // True means the caller should keep animating toward the new distance.
                !ScrollDeltas.isNegligible(remaining.value)
            } else {
                false
            }
        }

        // Takes every queued delta without waiting and merges them into one
        @JvmStatic
        fun drainMerged(events: EventChannel): ScrollDelta? {
            val poller = ChannelPoller(events, 20)
            var merged: ScrollDelta? = null
            // Reads deltas until none is queued, without waiting. If the channel is empty it
            // returns null.
            val iterator = LazyIterators.of(PollingGenerator(poller, null, 2))
            while (iterator.hasNext()) {
                var next = iterator.next() as ScrollDelta
                if (merged != null) {
                    next = merged.merge(next)
                }
                merged = next
            }
            return merged
        }
    }
}
