/*
 * Runs one of 28 unrelated coroutine bodies inside a single suspend lambda, with the body fixed by
 * caseIndex when the instance is built. The bodies cover database writes and queries, scroll and
 * fling handling, delayed UI updates, periodic sync, network image reads and subtitle lookup.
 * invoke calls create to get a fresh copy carrying the same payload and captured objects, then
 * starts it with a successful Unit result. invokeSuspend is a state machine: label records where
 * to resume, and payload also holds any value that must survive a suspension. Resuming before
 * invoke has run, or with a label the chosen body does not expect, throws IllegalStateException.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.textclassifier.TextClassifier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.bririro.app.BririRoApp
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.dao.UserLibraryDao
import com.bririro.app.data.room.dao.WatchProgressDao
import com.bririro.app.data.room.entity.WatchProgressEntity
import com.bririro.app.ui.screens.player.VideoPlayerActivity

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspend lambda hosting several coroutine bodies; [caseIndex] selects the body that runs.
 */
class MultiStateCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in create and invokeSuspend; every constructor sets it, with the context
     * constructor setting 16 and the classifier constructor setting 10. Any value above 26 falls
     * into the final else branch, and create rebuilds it as 27.
     */
    val caseIndex: kotlin.Int
    /**
     * Resume point of the state machine: 0 means a fresh start, and each branch sets the next
     * value just before a call that may suspend, so the following invokeSuspend continues after
     * that call.
     */
    var label: kotlin.Int = 0
    /**
     * Per-case input that several branches overwrite to keep state across a suspension: case 1
     * stores its launched Job here, case 2 its scope, case 7 the response, and case 17 the current
     * handler.
     */
    var payload: Any? = null
    /**
     * Fixed per-case object, read on every invokeSuspend through the local obj.
     */
    val captured: Any?

    constructor(context: Context, list: java.util.ArrayList<*>, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        caseIndex = 16
        captured = context
        payload = list
    }

    /**
     * Leaves payload null; create sets it afterwards to the lambda's first argument for cases 1,
     * 2, 7, 13 and 23, while case 17 never uses payload as input.
     */
    constructor(o: Any?, continuation: Continuation<*>?, i: kotlin.Int) : super(2, continuation as Continuation<Any?>?) {
        caseIndex = i
        captured = o
    }

    /**
     * The first object goes to payload and the second to captured, matching the argument order
     * create uses for most cases.
     */
    constructor(o: Any?, o1: Any?, continuation: Continuation<*>?, i: kotlin.Int) : super(2, continuation as Continuation<Any?>?) {
        caseIndex = i
        payload = o
        captured = o1
    }

    /**
     * Used only for case 10: the classifier becomes payload and the function becomes captured.
     */
    constructor(classifier: TextClassifier?, xe: Function2<*, *, *>?, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        caseIndex = 10
        payload = classifier
        captured = xe
    }

    /**
     * Builds a new instance for each invocation so label and payload changes never leak between
     * runs. Most cases copy payload and captured unchanged. Cases 1, 2, 7, 13 and 23 take value,
     * the lambda's first argument, as their payload, for example the coroutine scope in cases 1, 2
     * and 13. Case 17 carries only captured.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> MultiStateCoroutine(payload as ArrayList<*>, captured, completion, 0)
            1 -> MultiStateCoroutine(captured, completion, 1).also { it.payload = value }
            2 -> MultiStateCoroutine(captured, completion, 2).also { it.payload = value }
            3 -> MultiStateCoroutine(payload, captured as Function2<*, *, *>?, completion, 3)
            4 -> MultiStateCoroutine(payload, captured, completion, 4)
            5 -> MultiStateCoroutine(payload, captured as State<*>?, completion, 5)
            6 -> MultiStateCoroutine(payload, captured as State<*>?, completion, 6)
            7 -> MultiStateCoroutine(captured, completion, 7).also { it.payload = value }
            8 -> MultiStateCoroutine(payload, captured, completion, 8)
            9 -> MultiStateCoroutine(payload as Function2<*, *, *>?, captured, completion, 9)
            10 -> MultiStateCoroutine(payload as TextClassifier?, captured as Function2<*, *, *>?, completion)
            11 -> MultiStateCoroutine(payload, captured, completion, 11)
            12 -> MultiStateCoroutine(payload, captured, completion, 12)
            13 -> MultiStateCoroutine(captured, completion, 13).also { it.payload = value }
            14 -> MultiStateCoroutine(payload, captured, completion, 14)
            15 -> MultiStateCoroutine(payload, captured as String?, completion, 15)
            16 -> MultiStateCoroutine(captured as Context, payload as ArrayList<*>, completion)
            17 -> MultiStateCoroutine(captured, completion, 17)
            18 -> MultiStateCoroutine(payload, captured, completion, 18)
            19 -> MultiStateCoroutine(payload as SVRoomDatabase?, captured as com.bririro.app.BririRoApp?, completion, 19)
            20 -> MultiStateCoroutine(payload, captured, completion, 20)
            21 -> MultiStateCoroutine(payload, captured, completion, 21)
            22 -> MultiStateCoroutine(payload, captured, completion, 22)
            23 -> MultiStateCoroutine(captured, completion, 23).also { it.payload = value }
            24 -> MultiStateCoroutine(payload as VideoPlayerActivity?, captured as MutableState<*>?, completion, 24)
            25 -> MultiStateCoroutine(payload as String?, captured as State<*>?, completion, 25)
            26 -> MultiStateCoroutine(payload as VideoPlayerActivity?, captured, completion, 26)
            else -> MultiStateCoroutine(payload, captured as String?, completion, 27)
        }
    }

    /**
     * Starts the fresh copy with Result.success(Unit), so the result.getOrThrow() at label 0 of
     * every branch passes. The second argument must be a Continuation, or the cast throws
     * ClassCastException.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val outcome = (create(value, continuation as Continuation<*>) as MultiStateCoroutine).invokeSuspend(Result.success(Unit))
        // the player progress collector never completes, so its call always stays suspended
        return if (caseIndex == 26) COROUTINE_SUSPENDED else outcome
    }

    /**
     * Reached when label holds a value the selected branch never sets, for example a resume
     * arriving before invoke.
     */
    private fun illegalResume(): Nothing =
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

    /**
     * On resume, result carries the value or exception from the call that suspended. getOrThrow
     * returns the value or rethrows the exception inside the branch, so each branch's try blocks
     * and cleanup apply to failures that happen after resuming as well.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended: Any = COROUTINE_SUSPENDED
        val obj = this.captured

        when (caseIndex) {
            0 -> {
                // Case 0 inserts the list through insertAndPurge with the limit 50_000, then reads
                // the row count; label 1 resumes after the insert and label 2 resumes with the
                // count.
                val dao: UserLibraryDao = (obj as LibraryPool).userLibraryDao
                val list = payload as ArrayList<*>
                var count: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // An empty list returns at once, and the DAO is never called.
                        if (list.isEmpty()) return Unit
                        label = 1
                        // If the insert finishes without suspending, control falls straight into
                        // the count step, so the count is fetched in the same call.
                        if (dao.insertAndPurge(list, 50_000, this) === coroutine_suspended) return coroutine_suspended
                        label = 2
                        count = dao.count(this)
                        if (count === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> {
                        result.getOrThrow()
                        label = 2
                        count = dao.count(this)
                        if (count === coroutine_suspended) return coroutine_suspended
                    }
                    // The count arrives as the resume value and is handled below exactly as a
                    // count returned directly.
                    2 -> count = result.getOrThrow()
                    else -> illegalResume()
                }
                (count as Number).toInt()
                list.size
                return Unit
            }
            // Case 1 launches a job in the scope passed as the lambda argument, then waits for one
            // WheelEvent from the captured channel. The job is cancelled on every exit, whether
            // the event arrives, the receive fails or the cast fails.
            1 -> {
                val job: Job
                var received: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // SuspendBlock is built with the arguments 2 and 3 and a null
                        // continuation, and is launched as a child of the payload scope.
                        job = (payload as CoroutineScope).launch(block = SuspendBlock(2, 3, null))
                        try {
                            // The scope is no longer needed after the launch, so payload is reused
                            // to keep the job reachable when the coroutine resumes at label 1.
                            payload = job
                            label = 1
                            received = (obj as EventChannel).receive(this)
                            if (received === coroutine_suspended) return coroutine_suspended
                        } catch (e: Throwable) {
                            job.cancel(null)
                            throw e
                        }
                    }
                    1 -> {
                        job = payload as Job
                        try {
                            received = result.getOrThrow()
                        } catch (e: Throwable) {
                            job.cancel(null)
                            throw e
                        }
                    }
                    else -> illegalResume()
                }
                // A value that is not a WheelEvent throws ClassCastException, but the job is still
                // cancelled first.
                val event = try {
                    received as WheelEvent
                } catch (e: Throwable) {
                    job.cancel(null)
                    throw e
                }
                job.cancel(null)
                return event
            }
            // Case 2 loops over wheel events: it receives an event, converts the min and max step
            // thresholds to pixels and dispatches the scroll, then receives again. handler.current
            // is reset to null whenever the loop ends, whether normally or by an exception.
            2 -> {
                val handler = obj as WheelScrollHandler
                var event: Any? = null
                // Says which half of the loop runs next; it is rebuilt from label on resume, where
                // labels 0 and 2 mean wait for an event and label 1 means dispatch the event just
                // received.
                var waitingForEvent: Boolean
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        waitingForEvent = true
                    }
                    1 -> {
                        try {
                            event = result.getOrThrow()
                        } catch (e: Throwable) {
                            handler.current = null
                            throw e
                        }
                        waitingForEvent = false
                    }
                    2 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            handler.current = null
                            throw e
                        }
                        waitingForEvent = true
                    }
                    else -> illegalResume()
                }
                val scope = payload as CoroutineScope
                try {
                    while (true) {
                        if (waitingForEvent) {
                            // The scope is checked only before each wait, so a cancelled scope
                            // ends the loop with a normal Unit return after current is cleared.
                            if (!scope.coroutineContext.isActive) break
                            // The scope is written back to payload before every suspension because
                            // it is the only value the loop needs after resuming.
                            payload = scope
                            label = 1
                            event = (handler.events as EventQueue).receive(this)
                            if (event === coroutine_suspended) return coroutine_suspended
                            waitingForEvent = false
                        } else {
                            val wheelEvent = event as WheelEvent
                            // Pixel thresholds are recomputed for every event, so a change in
                            // density applies to the next scroll.
                            val minStep = (handler.density as ScrollDensity).toPx(WheelThresholds.minStep)
                            val maxStep = (handler.density as ScrollDensity).toPx(WheelThresholds.maxStep)
                            val controller = handler.scrollController as ScrollController
                            payload = scope
                            label = 2
                            if (WheelScrollHandler.dispatchScroll(handler, controller, wheelEvent, minStep, maxStep, this) === coroutine_suspended) return coroutine_suspended
                            waitingForEvent = true
                        }
                    }
                } catch (e: Throwable) {
                    handler.current = null
                    throw e
                }
                handler.current = null
                return Unit
            }
            // Case 3 runs the captured block through the controller's scroll at UserInput priority
            // and returns Unit once it finishes.
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if ((payload as ScrollController).scroll(ScrollPriority.UserInput, obj as Function2<*, *, *>, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                return Unit
            }
            // Case 4 maps the captured WatchProgress to an entity and upserts it through the
            // store's WatchProgressDao.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao: WatchProgressDao = (payload as ProgressStore).watchProgressDao()
                        val entity: WatchProgressEntity = MediaMappers.toEntity(obj as WatchProgress)
                        label = 1
                        if (dao.upsert(entity, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                return Unit
            }
            // Case 5 returns at once if the captured state is true; otherwise it waits 1000 ms and
            // then runs the payload task.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The state is read only once, before the delay, so a change during the
                        // wait does not stop the task from running.
                        if ((obj as State<*>).value as Boolean) return Unit
                        label = 1
                        if (delay(1000L, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                try {
                    DelayedTask.execute(payload as DelayedTask)
                } catch (e: Exception) {
                    // a failed attempt is ignored
                }
                return Unit
            }
            // Case 6 runs only when the captured state holds a LinkSuccess value. After that it
            // repeats a sync and a 60000 ms wait, and it ends only by cancellation or an
            // exception.
            6 -> {
                // Rebuilt from label on resume: label 1, after a sync, leads to a wait, and label
                // 2, after a wait, leads to another sync.
                var waiting: Boolean
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if ((obj as State<*>).value !is LinkSuccess) return Unit
                        waiting = false
                    }
                    1 -> {
                        result.getOrThrow()
                        waiting = true
                    }
                    2 -> {
                        result.getOrThrow()
                        waiting = false
                    }
                    else -> illegalResume()
                }
                // sync, then wait a minute, for as long as the coroutine lives
                while (true) {
                    if (waiting) {
                        label = 2
                        if (delay(60000L, this) === coroutine_suspended) return coroutine_suspended
                        waiting = false
                    } else {
                        label = 1
                        // SyncTask runs on the IO dispatcher, and this coroutine suspends until it
                        // completes.
                        if (withContext(Dispatchers.IO, SyncTask(payload as Synchronizer, null, 2), this) === coroutine_suspended) return coroutine_suspended
                        waiting = true
                    }
                }
            }
            // Case 7 reads the response body into an image source and returns it as a FetchOutput
            // marked NETWORK, with a MIME type derived from the fetcher's URL and the response
            // content type.
            7 -> {
                val fetcher = obj as NetworkImageFetcher
                val response: NetworkResponseData
                var source: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        response = payload as NetworkResponseData
                        // A missing body fails immediately with IllegalStateException("body ==
                        // null") before anything is read.
                        val body = response.body ?: throw IllegalStateException("body == null")
                        // The response is stored in payload so its headers are still available
                        // after readSource resumes at label 1.
                        payload = response
                        label = 1
                        source = NetworkImageFetcher.readSource(fetcher, body, this)
                        if (source === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> {
                        response = payload as NetworkResponseData
                        source = result.getOrThrow()
                    }
                    else -> illegalResume()
                }
                val mimeType = NetworkImageFetcher.mimeTypeOf(fetcher.url, response.headers.contentType())
                return FetchOutput(source as ImageSourceData, mimeType, DataOrigin.NETWORK)
            }
            // Case 8 waits 1000 ms and then dispatches DeferredAction(7) to the captured
            // dispatcher.
            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (delay(1000L, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                Logger2.get()
                (obj as ActionDispatcher).dispatch(DeferredAction(7))
                return Unit
            }
            // Case 9 calls the payload block with captured as its first argument and this
            // coroutine as its continuation, returning the block's result directly. If the block
            // suspends, its value arrives later at label 1 and is returned.
            9 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    return (payload as Function2<Any?, Any?, Any?>).invoke(obj, this)
                }
                1 -> return result.getOrThrow()
                else -> illegalResume()
            }
            // Case 10 returns null without calling the block when there is no classifier;
            // otherwise it behaves like case 9 with the classifier as the argument.
            10 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val classifier = payload as TextClassifier? ?: return null
                    label = 1
                    return (obj as Function2<Any?, Any?, Any?>).invoke(classifier, this)
                }
                1 -> return result.getOrThrow()
                else -> illegalResume()
            }
            // Case 11 parses an identity from the client's stored data and runs channel enrichment
            // for the captured file's chat on the IO dispatcher. Any Exception is logged and the
            // result is Unit.
            11 -> {
                val item = obj as FileItem
                // This check sits outside the try, so an unexpected label throws instead of being
                // logged.
                if (label != 0 && label != 1) illegalResume()
                if (label == 0) result.getOrThrow()
                try {
                    if (label == 0) {
                        val identity = ChatIdentity.Companion.parse((payload as TelegramClient).store.read())
                        val chatId = item.chatId
                        val chatTitle = item.chatTitle
                        label = 1
                        if (withContext(Dispatchers.IO, ChannelEnrichmentTask(chatId, chatTitle, identity, null), this) === coroutine_suspended) return coroutine_suspended
                    } else {
                        // The resume result is unwrapped inside the try, so a failed enrichment is
                        // logged rather than rethrown.
                        result.getOrThrow()
                    }
                    return Unit
                } catch (e: Exception) {
                    TextHelpers.logMessage("Background channel enrichment failed: ", e.message, "TelegramManager")
                    return Unit
                }
            }
            // Case 12 asks the payload loader to load the captured request with the argument 1 and
            // returns what it yields.
            12 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    return (payload as BatchLoader).load(obj as LoadRequest, 1, this)
                }
                1 -> return result.getOrThrow()
                else -> illegalResume()
            }
            // Case 13 collects the node's stream with a CollectorCallback built from the node and
            // the scope argument. It always reports suspension after starting collection, and
            // returns Unit only if it is ever resumed at label 1.
            13 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = payload as CoroutineScope
                    val node = obj as ObservingNode
                    val flow: StateStream = node.source.flow
                    val callback = CollectorCallback(2, node, scope)
                    label = 1
                    // collecting never completes normally
                    StateStream.collectAll(flow, callback, this)
                    return coroutine_suspended
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> illegalResume()
            }
            // Case 14 flings the captured node's controller with the request velocity, negated
            // when the request is reversed.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val request = payload as FlingRequest
                        val sign = if (request.reversed) -1.0f else 1.0f
                        val controller = (obj as ScrollNode).scrollController
                        // both packed float components are flipped when the request is reversed
                        val packed = request.velocity
                        val x = Float.fromBits((packed shr 32).toInt()) * sign
                        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
                        // Masking y stops sign extension: -2.0f has raw bits 0xC0000000, toLong
                        // gives 0xFFFFFFFFC0000000, and the mask keeps only 0x00000000C0000000,
                        // leaving x's high half intact.
                        val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                        label = 1
                        if (controller.fling(scaled, false, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                return Unit
            }
            // Case 15 returns true when the tags loaded from the repository contain the captured
            // string. A result that is not a LinkedHashSet throws ClassCastException.
            15 -> {
                var tags: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        tags = TagRepository.loadAll(payload as TagRepository, this)
                        if (tags === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> tags = result.getOrThrow()
                    else -> illegalResume()
                }
                return (tags as LinkedHashSet<*>).contains(obj as String)
            }
            // Case 16 gets the database instance for the captured context and returns the rows
            // matching the payload hash list, either directly or at label 1.
            16 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val dao: UserLibraryDao = SVRoomDatabase.getInstance(obj as Context).userLibraryDao()
                    val list = payload as ArrayList<*>
                    label = 1
                    return dao.getByHashes(list, this)
                }
                1 -> return result.getOrThrow()
                else -> illegalResume()
            }
            // Case 17 requires the shared counter to be above zero when it starts, or check throws
            // IllegalStateException. Each round receives one item, passes it to the consumer's
            // action and decrements the counter, returning Unit once the counter reaches zero. For
            // example, a counter of 3 with only this consumer running handles three items.
            17 -> {
                val consumer = obj as ChannelConsumer
                var handler: Function2<Any?, Any?, Any?>? = null
                var item: Any? = null
                // Mirrors label on resume: 0 receives, 1 handles the received item and 2
                // decrements the counter.
                var step: Int
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        check(((consumer.counter as CounterBox).count as AtomicInteger).get() > 0)
                        step = 0
                    }
                    1 -> {
                        handler = payload as Function2<Any?, Any?, Any?>
                        item = result.getOrThrow()
                        step = 1
                    }
                    2 -> {
                        result.getOrThrow()
                        step = 2
                    }
                    else -> illegalResume()
                }
                // receive and handle items until the shared counter drops to zero
                while (true) {
                    if (step == 0) {
                        (consumer.scope as CoroutineScope).coroutineContext.ensureActive()
                        handler = consumer.action as Function2<Any?, Any?, Any?>
                        val queue = consumer.queue as EventQueue
                        // The handler is kept in payload only across the receive; it is cleared
                        // before the handler call because nothing after that call needs it.
                        payload = handler
                        label = 1
                        item = queue.receive(this)
                        if (item === coroutine_suspended) return coroutine_suspended
                        step = 1
                    } else if (step == 1) {
                        payload = null
                        label = 2
                        if (handler!!.invoke(item, this) === coroutine_suspended) return coroutine_suspended
                        step = 2
                    } else {
                        if (((consumer.counter as CounterBox).count as AtomicInteger).decrementAndGet() == 0) return Unit
                        step = 0
                    }
                }
            }
            // Case 18 animates the holder's float animation to 0 with the captured spec.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animation = (payload as AnimatedHolder).animatable as FloatAnimation
                        label = 1
                        if (FloatAnimation.animateTo(animation, 0.0f, obj as AnimationSpecData, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                return Unit
            }
            // Case 19 runs the database's JSON migration check with the captured application
            // object and returns Unit when it finishes.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val db = payload as SVRoomDatabase
                        val ctx = obj as com.bririro.app.BririRoApp
                        label = 1
                        if (db.migrateFromJsonIfNeeded(ctx, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                return Unit
            }
            // Case 20 waits for the payload job to finish and then awaits the captured signal. If
            // the join completes without suspending, the await starts in the same call.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if ((payload as Job).join(this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    // Resuming after the await means both steps are done.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> illegalResume()
                }
                label = 2
                if ((obj as CompletionSignal).await(this) === coroutine_suspended) return coroutine_suspended
                return Unit
            }
            // Case 21 counts a chat's messages on the IO dispatcher and stores the count in the
            // scanner. When an Exception occurs, it logs a warning and returns Log.w's Int result
            // instead of Unit.
            21 -> {
                val scanner = payload as GroupScanner
                val chat = obj as ChatRef
                if (label != 0 && label != 1) illegalResume()
                if (label == 0) result.getOrThrow()
                try {
                    var count: Any? = null
                    if (label == 0) {
                        val service = scanner.discoveryService
                        label = 1
                        count = withContext(Dispatchers.IO, CountMessagesTask(chat.chatId, service, null), this)
                        if (count === coroutine_suspended) return coroutine_suspended
                    } else {
                        count = result.getOrThrow()
                    }
                    scanner.updateCount((count as Number).toInt(), chat.chatId)
                    return Unit
                } catch (e: Exception) {
                    return Log.w("TelegramManager",
                        "BririRo_Groups: Pre-count failed for '" + TextHelpers.wrap(chat.title.length, "<chat:", ">")
                            + "': " + e.message)
                }
            }
            // Case 22 loads the index and calls the captured onComplete exactly once on every
            // path: a failed load, a failed resume, a failed cast, or success.
            22 -> {
                val onComplete = obj as Function0<*>
                var loaded: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            label = 1
                            loaded = IndexLoader.loadIndex(payload as IndexLoader, this)
                            if (loaded === coroutine_suspended) return coroutine_suspended
                        } catch (e: Throwable) {
                            onComplete.invoke()
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            loaded = result.getOrThrow()
                        } catch (e: Throwable) {
                            onComplete.invoke()
                            throw e
                        }
                    }
                    else -> illegalResume()
                }
                try {
                    // A result that is not a Set throws ClassCastException, and onComplete still
                    // runs first.
                    loaded as Set<*>
                } catch (e: Throwable) {
                    onComplete.invoke()
                    throw e
                }
                onComplete.invoke()
                return Unit
            }
            // Case 23 emits the lambda argument, stored in payload by create, through the captured
            // forwarder.
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val value = payload
                        label = 1
                        if ((obj as ValueForwarder).emit(value, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                return Unit
            }
            // Case 24 clears the activity's status message 2500 ms after it was shown, and does
            // nothing when no message is set.
            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val message = obj as MutableState<*>
                        if (message.value as String? == null) return Unit
                        label = 1
                        if (delay(2500L, this) === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> illegalResume()
                }
                (payload as VideoPlayerActivity).statusMessage.value = null
                return Unit
            }
            // Case 25 returns Unit when no media is present; otherwise it looks up the playback
            // entry for the media and the payload string. A null entry is tolerated by the safe
            // call.
            25 -> {
                var entry: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val media = (obj as State<*>).value as MediaInfo? ?: return Unit
                        label = 1
                        entry = PlaybackStore.findEntry(media, payload as String, this)
                        if (entry === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> entry = result.getOrThrow()
                    else -> illegalResume()
                }
                (entry as EntryRecord?)?.items?.size
                return Unit
            }
            // Case 26 collects the session client's progress updates with a CollectorCallback
            // bound to the activity and the captured object.
            26 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val progress = TelegramSession.client.progress
                    val callback = CollectorCallback(4, payload as VideoPlayerActivity, obj)
                    label = 1
                    // collecting never completes normally
                    progress.updates.collect(callback, this)
                    return coroutine_suspended
                }
                1 -> {
                    result.getOrThrow()
                    // Collection ending normally is treated as impossible, so a resume at label 1
                    // throws KotlinNothingValueException.
                    throw KotlinNothingValueException()
                }
                else -> illegalResume()
            }
            else -> {
                // Case 27 finds subtitles for the current playback. In LOCAL mode it returns local
                // subtitles for the captured string, and in any other non-streaming mode it
                // returns an empty list. In STREAMING mode it searches on the IO dispatcher, and
                // any Exception is logged and yields an empty list.
                if (label != 0 && label != 1) illegalResume()
                if (label == 0) result.getOrThrow()
                try {
                    var subtitles: Any? = null
                    if (label == 0) {
                        val mode = CastOutputEncoder.mode
                        if (mode != ServerState.STREAMING) {
                            if (mode == ServerState.LOCAL) {
                                return MediaMappers.localSubtitles(obj as String)
                            }
                            return emptyList<Any?>()
                        }
                        // Library and queue sources take the file from their entry, a direct
                        // source holds the file itself, and every other source type yields no file
                        // and therefore an empty list.
                        val file: FileItem? = when (val source = payload as PlaybackSource) {
                            is LibrarySource -> source.entry.file
                            is QueueSource -> source.entry.file
                            is DirectSource -> source.file
                            else -> null
                        }
                        if (file == null) return emptyList<Any?>()
                        val chatId = file.chatId
                        val messageId = file.messageId
                        val fileName = file.fileName
                        val client = TelegramSession.client
                        label = 1
                        // The search receives the message id, chat id, file name and session
                        // client, and runs on the IO dispatcher.
                        subtitles = withContext(Dispatchers.IO, SubtitleSearchTask(messageId, chatId, fileName, client, null), this)
                        if (subtitles === coroutine_suspended) return coroutine_suspended
                    } else {
                        subtitles = result.getOrThrow()
                    }
                    // The search result must be a List; any other type throws ClassCastException,
                    // which is caught and logged like a failed search.
                    return subtitles as List<*>
                } catch (e: Exception) {
                    Log.e("SV_Player", "Subtitle search failed", e)
                }
                return emptyList<Any?>()
            }
        }
    }
}
