/*
 * Runs one of twelve unrelated suspend tasks as a single function object: the constructors fill
 * the five slots and fix `variant`, and `invoke` casts the slots to the types that variant's
 * branch expects. The branches cover a text input session, title matching, state-flow collection,
 * bringing the cursor into view, episode import, predictive back, scrolling, a seekable
 * transition, episode match loading, an intro animation, tap gestures and media search. The
 * receiver passed to `invoke` is a CoroutineScope for variants 0 and 11 and a Flow of back events
 * for variant 6. The other branches ignore it. A slot filled with the wrong type fails with a
 * ClassCastException only when `invoke` runs.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.PlatformTextInputSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.math.roundToLong

/**
 * Runs one of several suspend tasks, chosen by [variant]; the values each task works on
 * are kept in the five slots [first] to [fifth].
 */
class ContentLoadCoroutine : suspend (Any?) -> Any? {

    /**
     * Picks the branch in `invoke`. Any value without its own case, such as the 12 set by the DAO
     * constructor, runs the media search in the `else` branch.
     */
    @JvmField
    val variant: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * `fifth` is the only read-only slot, and every constructor sets it. `first` to `fourth` stay
     * mutable and are null unless a constructor assigns them.
     */
    @JvmField
    val fifth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Lays out the slots for the seekable-transition branch: target state in `first`, controller
     * in `fourth`, transition in `fifth`. `second` and `third` stay null.
     */
    constructor(seekable: SeekableStateController, targetState: Any?, transition: TransitionController) {
        variant = 8
        fourth = seekable
        first = targetState
        fifth = transition
    }

    /**
     * Leaves `first` null, so it only suits variants whose branch does not read `first`, such as
     * variant 0.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Fills only the three slots the search branch reads. The query state goes in `fourth` and the
     * result list state in `fifth`.
     */
    constructor(dao: MediaFileDao, query: MutableState<*>, results: MutableState<*>) {
        variant = 12
        third = dao
        fourth = query
        fifth = results
    }

    /**
     * Only `fifth` is set, because the matching branch reads nothing else.
     */
    constructor(tmdbIds: List<*>) {
        variant = 1
        fifth = tmdbIds
    }

    override suspend fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 -> {
                val scope = receiver as CoroutineScope
                val adapter = fourth as TextInputAdapter
                val session = second as PlatformTextInputSession
                val inputMethodManager = ViewInputMethodManager(session.view)
                val request = TextInputRequest(
                    session.view,
                    NodeTransformProvider(fifth as TextInputNode),
                    inputMethodManager
                )
                // The extra input-session task starts in the caller's scope only when the global
                // flag is on, so it runs alongside the blocking `startInputMethod` call below.
                if (TextInputFlags.enabled) {
                    scope.launch(block = InputSessionTask(adapter, inputMethodManager, null, 2))
                }
                (third as ((TextInputRequest) -> Unit)?)?.invoke(request)
                // The request is published on the adapter before the session starts, so other code
                // can reach it while the input method is active.
                adapter.activeRequest = request
                // startInputMethod never returns normally; the request is cleared when it ends
                try {
                    session.startInputMethod(request)
                } finally {
                    adapter.activeRequest = null
                }
            }
            1 -> matchCanonical(fifth as List<*>)
            2 -> {
                // snapshotFlow re-runs the reader whenever a snapshot state it read changes. The
                // flow does not finish on its own, so this collect normally ends only by
                // cancellation.
                snapshotFlow(SnapshotReader(first as SnapshotSource, 2)).collect(
                    StateCollector(
                        second as MutableState<*>,
                        third as MutableState<*>,
                        fourth as MutableState<*>,
                        fifth as MutableState<*>,
                        1
                    )
                )
                Unit
            }
            3 -> {
                val controller = first as TextFieldController
                try {
                    snapshotFlow(StateReader(second as State<*>, 0)).collect(
                        StateCollector(
                            controller,
                            third as InputServiceHandle,
                            fourth as TextValueHolder,
                            fifth as ImeActionHandler,
                            2
                        )
                    )
                } finally {
                    // This sits in `finally` so the controller is released even when collection is
                    // cancelled, which is the usual way this branch ends.
                    TextFieldCleanup.release(controller)
                }
                Unit
            }
            4 -> {
                val requester = first as ViewRequester
                val value = second as TextValue
                val measureSpec = (third as TextFieldController).textDelegate
                val layout = (fourth as LayoutResultHolder).layoutResult
                val offsetMapper = fifth as OffsetMapper
                // The selection end is mapped into transformed-text coordinates before the layout
                // is queried, because the layout is built from the transformed text.
                val offset = offsetMapper.toTransformed(TextRanges.end(value.selection))
                // For text "abc" (length 3), a cursor at 3 is past the last character, so the box
                // of character 2 is used. Only an offset of 0 past the end, meaning empty text,
                // reaches the default box.
                val rect = if (offset < layout.layoutInput.annotatedText.text.length) {
                    layout.boundingBox(offset)
                } else if (offset != 0) {
                    layout.boundingBox(offset - 1)
                } else {
                    // No text: use a one pixel wide box with the height of a default line
                    val size = DefaultTextSize.compute(measureSpec.style, measureSpec.density, measureSpec.fontResolver)
                    // The low 32 bits of the packed size value become the box height.
                    BoundsRect(0f, 0f, 1f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.bringIntoView(rect)
                Unit
            }
            5 -> {
                try {
                    // The import runs on the IO dispatcher. Any exception it throws is logged and
                    // dropped, so the caller never sees a failure.
                    withContext(
                        Dispatchers.IO,
                        EpisodeImportTask(
                            first as Context,
                            second as String,
                            third as List<*>,
                            fourth as State<*>,
                            fifth as MutableState<*>,
                            null
                        )
                    )
                } catch (e: Exception) {
                    Logs.logFailure("Error adding episodes: ", e.message, "BririRo")
                }
                Unit
            }
            6 -> {
                val backEvents = receiver as Flow<*>
                val progress = fourth as MutableFloatState
                val inPredictiveBack = fifth as MutableState<Boolean>
                val navigator = second as BackNavigator
                val backStack = third as State<List<StackEntry>>
                var entry: StackEntry? = null
                // The stack is prepared only when there is an entry to pop back to. With one entry
                // or none, `entry` stays null and the gesture just runs to its end.
                if (backStack.value.size > 1) {
                    progress.floatValue = 0f
                    entry = backStack.value.last()
                    navigator.prepareForTransition(entry)
                    // Both the top entry and the one below it are prepared, so both can be drawn
                    // during the gesture. For stack [A, B, C], C and B are prepared.
                    navigator.prepareForTransition(backStack.value[backStack.value.size - 2])
                }
                try {
                    // Normal completion of the event flow means the gesture was committed, so the
                    // entry saved before collecting is popped. For [A, B, C], C is removed.
                    backEvents.collect(BackProgressCollector(backStack, inPredictiveBack, progress))
                    if (backStack.value.size > 1) {
                        inPredictiveBack.value = false
                        navigator.popBackStack(entry!!, false)
                    }
                } catch (e: CancellationException) {
                    // A cancelled gesture keeps the current entry
                    if (backStack.value.size > 1) {
                        inPredictiveBack.value = false
                    }
                }
                Unit
            }
            7 -> {
                val node = first as ScrollNode
                // The last argument only tells the runner whether a snap handler was supplied. The
                // node is passed both as the gesture target and as its scroll owner.
                ScrollGestureRunner(
                    node,
                    (second as ScrollSettings).options.mode,
                    0,
                    node,
                    third as OverscrollHandler,
                    fourth as FlingBehaviorHolder,
                    (fifth as SnapHandler?) != null
                ).run()
            }
            8 -> {
                val transition = fifth as TransitionController
                val targetState = first
                val seekable = fourth as SeekableStateController
                // The old target is read before it is overwritten, so it can become the current
                // state that the new transition starts from.
                val previousTarget = seekable.targetValueState.value
                // A new target restarts the transition: any running seek is cancelled, the
                // fraction and play time go back to zero, and the old target becomes the current
                // state.
                if (targetState != previousTarget) {
                    SeekableStateController.cancelRunning(seekable)
                    seekable.setFraction(0f)
                    transition.updateTarget(targetState)
                    transition.setPlayTimeNanos(0L)
                    seekable.setCurrentState(previousTarget)
                    seekable.targetValueState.value = targetState
                }
                // The mutex guards the composed target, so it is read under the lock before
                // deciding whether to wait a frame.
                val composedTarget = seekable.mutex.withLock { seekable.composedTarget }
                if (targetState != composedTarget) {
                    // Long.MIN_VALUE marks that no frame time has been recorded yet. In that case
                    // a frame is awaited directly with the frame callback rather than through the
                    // controller.
                    if (seekable.lastFrameTimeNanos == Long.MIN_VALUE) {
                        withFrameNanos(seekable.frameCallback)
                    } else {
                        seekable.awaitFrame()
                    }
                    SeekableStateController.seekToTarget(seekable)
                }
                // If the current state already equals the target, nothing is left to animate.
                if (seekable.currentValueState.value == targetState) {
                    return Unit
                }
                val fraction = seekable.fractionState
                if (fraction.floatValue < 1f) {
                    var animation = seekable.currentAnimation
                    // A new linear animation is built when none exists or when the running one is
                    // spec-driven. The old velocity is carried over, so the change does not jump.
                    if (animation == null || animation.animationSpec != null) {
                        val spec = animation?.animationSpec
                        var velocity = SeekableStateController.ZERO_VELOCITY
                        if (spec != null) {
                            val running = animation!!
                            velocity = spec.velocityAt(
                                running.playTimeNanos,
                                running.startVector,
                                SeekableStateController.TARGET_VECTOR,
                                running.velocity ?: velocity
                            ) as Vector1D
                        } else if (animation != null && animation.playTimeNanos != 0L) {
                            // An unset duration (Long.MIN_VALUE) falls back to the total duration.
                            // A duration of 500 ms gives 0.5 s and a velocity of 2 fractions per
                            // second.
                            val duration = animation.durationNanos
                            val seconds = (if (duration == Long.MIN_VALUE) seekable.totalDurationNanos else duration) / 1E9f
                            // Zero or negative durations, and NaN, keep the zero velocity instead
                            // of dividing by them.
                            if (!(seconds <= 0f)) {
                                velocity = Vector1D(1f / seconds)
                            }
                        }
                        if (animation == null) {
                            animation = SeekAnimation()
                        }
                        val startVector = animation.startVector
                        animation.animationSpec = null
                        animation.isFinished = false
                        animation.value = fraction.floatValue
                        startVector.set(0, fraction.floatValue)
                        animation.durationNanos = seekable.totalDurationNanos
                        val totalDuration = animation.durationNanos
                        animation.playTimeNanos = 0L
                        animation.velocity = velocity
                        // Only the part of the transition still to go is timed. With fraction 0.25
                        // and a total of 400,000,000 ns, 300,000,000 ns remain.
                        animation.remainingNanos = ((1.0 - fraction.floatValue) * totalDuration).roundToLong()
                        seekable.currentAnimation = animation
                    }
                }
                // The remaining animation runs first. Then the target becomes the current state,
                // the controller settles, and the fraction resets for the next seek.
                SeekableStateController.animateRemaining(seekable)
                seekable.setCurrentState(targetState)
                SeekableStateController.settle(seekable)
                seekable.setFraction(0f)
                Unit
            }
            9 -> loadEpisodeMatches()
            // Each animateTo suspends until it finishes, so the five values fade in one after
            // another. Counting the pauses, the whole sequence takes
            // 800+600+200+500+150+500+200+400 = 3350 ms.
            10 -> {
                (first as Animatable<Float, AnimationVector1D>).animateTo(1f, tween(800, easing = Easings.intro))
                (second as Animatable<Float, AnimationVector1D>).animateTo(1f, tween(600))
                delay(200L)
                (third as Animatable<Float, AnimationVector1D>).animateTo(1f, tween(500))
                delay(150L)
                (fourth as Animatable<Float, AnimationVector1D>).animateTo(1f, tween(500))
                delay(200L)
                (fifth as Animatable<Float, AnimationVector1D>).animateTo(1f, tween(400))
                Unit
            }
            11 -> {
                val scope = receiver as CoroutineScope
                // Runs the tap handler once per gesture in a loop. The caller's scope is handed on
                // so the handler can launch work of its own.
                PointerGestures.forEachGesture(
                    second as PointerScope,
                    TapGestureTask(scope, third as TapState, fourth as PressHandler, fifth as GestureCallbacks, null)
                )
                Unit
            }
            else -> {
                val results = fifth as MutableState<List<MediaFile>>
                val queryState = fourth as MutableState<String>
                // Queries of fewer than two characters clear the results rather than matching
                // almost everything.
                if (queryState.value.length < 2) {
                    results.value = emptyList()
                    return Unit
                }
                val query = queryState.value.lowercase()
                // Local matching is a case-insensitive substring test on three fields. The DAO
                // search gets the query as typed.
                val localMatches = MediaIndex.state.files.value.filter { file ->
                    file.displayName.lowercase().contains(query) ||
                        file.fileName.lowercase().contains(query) ||
                        file.chatTitle.lowercase().contains(query)
                }
                val indexed = (third as MediaFileDao).search(queryState.value).map { entity ->
                    MediaFile(
                        entity.id, entity.messageId, entity.chatId,
                        entity.chatTitle, entity.fileName, entity.displayName,
                        entity.fileSize, entity.fileSizeFormatted, entity.duration,
                        entity.durationFormatted, entity.width, entity.height,
                        entity.mimeType, entity.videoFileId, entity.thumbnailFileId,
                        entity.thumbnailPath, entity.remoteFileId, entity.fileUniqueId,
                        entity.localFilePath, entity.caption, entity.date
                    )
                }
                // Local matches come first, so distinctBy keeps the local copy when an id appears
                // in both lists. The sorted result is cut to 50 items.
                val shown = (localMatches + indexed).distinctBy { it.id }.sortedWith(ListOrdering(22)).take(50)
                results.value = shown
                // The remote search waits 400 ms. If the coroutine is cancelled during the wait,
                // for example by a newer query, no remote search is made.
                delay(400L)
                try {
                    MediaIndex.search(queryState.value)
                } catch (e: Exception) {
                    return Unit
                }
                try {
                    val refreshed = MediaIndex.state.files.value
                    val shownIds = shown.map { it.id }.toSet()
                    // Only refreshed files that are not shown yet and pass the same three-field
                    // test are added.
                    val extra = refreshed.filter { file ->
                        !shownIds.contains(file.id) && (
                            file.displayName.lowercase().contains(query) ||
                                file.fileName.lowercase().contains(query) ||
                                file.chatTitle.lowercase().contains(query)
                            )
                    }
                    if (extra.isNotEmpty()) {
                        // The list is replaced only when something new turned up. The cap of 50
                        // applies again, so new items can be cut off.
                        results.value = (shown + extra).distinctBy { it.id }.sortedWith(ListOrdering(23)).take(50)
                    }
                } catch (e: Exception) {
                    // Remote results are optional; the local ones stay shown
                }
                Unit
            }
        }
    }

    /**
     * Reads the series state from `first`, loading from `second`, progress from `third`, the match
     * map from `fourth` and the selected season from `fifth`.
     */
    private suspend fun loadEpisodeMatches(): Any? {
        val selectedSeason = fifth as MutableState<Int?>
        val progress = third as MutableState<Int>
        val loading = second as MutableState<Boolean>
        // Without a series it returns at once, leaving the loading flag and progress untouched.
        val series = (first as MutableState<SeriesItem?>).value ?: return Unit
        val episodes = series.episodes.values.flatten()
        val titles = ArrayList<String>()
        for (episode in episodes) {
            // Blank file names and names the parser rejects add no title.
            val fileName = episode.fileName.takeIf { !it.isBlank() }
            val parsed = if (fileName != null) FileNameParser.parse(fileName) else null
            val title = if (parsed != null) parsed.title.trim() else null
            if (title != null) {
                titles.add(title)
            }
        }
        val nonBlankTitles = titles.filter { !it.isBlank() }
        // Search by the most frequent parsed title, or by the series titles when no file name parses
        val searchTerms: Pair<String, List<String>> = if (nonBlankTitles.isNotEmpty()) {
            // Titles are counted per distinct value. After sorting, the first key becomes the
            // query and the remaining keys are passed as alternatives.
            val ranked = ValueGrouping(4, nonBlankTitles).eachCount().entries
                .sortedWith(ListOrdering(2))
                .map { it.key }
            Pair(ranked.first(), ranked.drop(1))
        } else {
            val title = series.title
            var alternative = series.originalTitle
            // The original title is used only when it is present, non-blank and different from the
            // main title.
            if (alternative == null || alternative.isBlank() || alternative == title) {
                alternative = null
            }
            Pair(title, if (alternative != null) listOf(alternative) else emptyList())
        }
        val (query, alternatives) = searchTerms
        // Loading and progress are set before the search, and the `finally` block always clears
        // loading, even on failure or cancellation.
        loading.value = true
        progress.value = 0
        try {
            val files = withContext(
                Dispatchers.IO,
                EpisodeSearchTask(query, alternatives, ProgressListener(20, progress), null)
            )
            // Files whose names do not parse are dropped. If two files parse to the same season
            // and episode, toMap keeps the later one.
            val matches = files.mapNotNull { file ->
                val parsed = FileNameParser.parse(file.fileName)
                if (parsed != null) Pair(Pair(parsed.season, parsed.episode), file) else null
            }.toMap()
            (fourth as MutableState<Map<Pair<Int, Int>, MediaFile>>).value = matches
            // A season is chosen only if none is selected yet. The smallest season above zero
            // wins, so keys (0,1), (2,3) and (1,5) select 1. Season 0 is chosen only when no
            // positive season exists.
            if (selectedSeason.value == null && matches.isNotEmpty()) {
                var season = matches.keys.map { it.first }.filter { it > 0 }.minOrNull()
                if (season == null) {
                    season = matches.keys.map { it.first }.minOrNull()
                }
                selectedSeason.value = season
            }
        } catch (e: Exception) {
            // A failed search leaves the previous matches in place
        } finally {
            loading.value = false
        }
        return Unit
    }
}
