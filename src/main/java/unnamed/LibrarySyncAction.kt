/*
 * Serves as the body of a (CoroutineScope, Continuation) suspend lambda that runs one of three
 * actions, chosen by kind. Kind 0 waits for a TelegramFacade download and then posts a
 * notification. Kind 1 loads series detail and library entities into Compose state. Kind 2 removes
 * the selected items from a watchlist. Each public constructor packs its arguments into untyped
 * slots. invoke rebuilds an instance from those slots through create and runs invokeSuspend, which
 * casts the slots back to their types.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bririro.app.data.room.entity.UserLibraryEntity
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Slot use per kind: kind 0 uses args=item, context, target=notifier and mutableState. Kind 1 uses
 * state=flag, step=seriesId, file=detailState, args=seasonState, context and target=targetState.
 * Kind 2 uses args=selection, context=vm and target=labelState.
 */
class LibrarySyncAction private constructor(
    private val kind:  Int,
    private var state:   Any?= null,
    private var step:    Int= 0,
    private var file:       Any?= null,
    private val args:       Any?= null,
    private val context:     Any?= null,
    private val target:        Any?= null,
    private var mutableState:  MutableState<Boolean>?= null,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    constructor(
        flag:        MutableState<Boolean>,
        seriesId:    Int,
        detailState: MutableState<SeriesDetail?>,
        seasonState: MutableState<Int>,
        context:     Context,
        targetState: MutableState<Map<String, UserLibraryEntity>>,
    ) : this(
        kind         = 1,
        state        = flag,
        step         = seriesId,
        file         = detailState,
        args         = seasonState,
        context      = context,
        target       = targetState,
    )

    constructor(
        selection:  SelectionState,
        vm:         WatchlistViewModel,
        labelState: MutableState<String>,
    ) : this(
        kind    = 2,
        args    = selection,
        context = vm,
        target  = labelState,
    )

    constructor(
        item:     FileItem,
        context:  Context,
        notifier: Notifier,
        state:    MutableState<Boolean>,
    ) : this(
        kind         = 0,
        args         = item,
        context      = context,
        target       = notifier,
        mutableState = state,
    )

    private suspend fun runDownloadWait(
        item:     FileItem,
        context:      android.content.Context,
        notifier:   Notifier,
        state:  MutableState<Boolean>,
    ) {
        // When collectInto gives null, the busy flag is cleared and nothing is shown.
        val result = TelegramFacade.collectInto(item) ?: run { setFlag(state, false); return }
        val path       = result.path
        val completed = result.completed
        // If the download is already complete, the notification gets the path and no name.
        if (completed) { showDownloadNotification(context, null, path, item.getMimeType(), notifier.channel); setFlag(state, false); return }

        // An unfinished download needs a file name, and without one the method ends quietly.
        val name = result.fileName ?: run { setFlag(state, false); return }
        val fileObj = File(path)
        var timesWaited = 0

        // Wait until at least 64 KiB of the file is on disk, giving up after 15 seconds.
        while (!fileObj.exists() || fileObj.length() < 65536L) {
            delay(500)
            timesWaited += 500
            // timesWaited counts milliseconds, so the break comes after the 31st delay (31 × 500 =
            // 15500 > 15000), about 15.5 seconds in all.
            if (timesWaited > 15_000) break
        }

        // This notification is posted both when the size threshold is reached and when the wait
        // times out, and it carries the name instead of the path.
        showDownloadNotification(context, name, null, item.getMimeType(), notifier.channel)
        setFlag(state, false)
    }

    private suspend fun runSeriesFetch(
        seriesId:         Int,
        detailState:     MutableState<SeriesDetail?>,
        seasonState:     MutableState<Int>,
        targetState:       MutableState<Map<String, UserLibraryEntity>>,
        flag: MutableState<Boolean>,
        context:             Context,
    ) {
        // The flag stays true for the whole fetch, and each return path below sets it back to
        // false.
        flag.value = true

        // The result goes into state before the null check, so observers also see a null result.
        detailState.value = withContext(Dispatchers.IO, SeriesDetailFetcher(seriesId, 1, null))
        val detail = detailState.value

        if (detail == null) {
            flag.value = false
            return
        }

        val seasons =  detail.seasons
        // The first key above 0 in map order wins, otherwise the last key. For example, keys {0,
        // 1, 2} give 1 and {0} gives 0. An empty map leaves seasonState unchanged.
        val season = seasons.keys.firstOrNull { it > 0 } ?: seasons.keys.lastOrNull()
        if (season != null) seasonState.value = season

        // Hashes are gathered from the episodes of every season. Blank ones are dropped and
        // duplicates are kept.
        val hashes = seasons.values
            .flatten()
            .map { it.hash }
            .filter { !it.isBlank() }

        if (hashes.isEmpty()) {
            flag.value = false
            return
        }

        val entities = withContext(Dispatchers.IO, MultiStateCoroutine(context, hashes, null))
        // associateBy keeps the last entity for a repeated hash.
        targetState.value = entities.associateBy { it.getHash() }
        flag.value = false
    }

    private suspend fun refreshWatchlist(
        selection:         SelectionState,
        vm:   WatchlistViewModel,
        labelState: MutableState<String>,
    ) {
        // Items from all selection groups are handled in one pass. The label is read again on each
        // iteration, and the store is updated before the repository.
        val items = selection.selected.values.flatten()
        for (item in items) {
            val id    = item.content.getId()
            val label = labelState.value
            vm.store.markRemoved(id, label)
            vm.repository().removeItem(label, id)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?, completion: Continuation<*>): LibrarySyncAction = when (kind) {
        0    -> LibrarySyncAction(args as FileItem, context as Context, target as Notifier, mutableState!!)
        1    -> LibrarySyncAction(
            state as MutableState<Boolean>,
            step,
            file as MutableState<SeriesDetail?>,
            args as MutableState<Int>,
            context as Context,
            target as MutableState<Map<String, UserLibraryEntity>>,
        )
        else -> LibrarySyncAction(args as SelectionState, context as WatchlistViewModel, target as MutableState<String>)
    }

    // Each invocation runs on a fresh copy built from the constructor values.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val action = create(scope, completion)
        // The block starts without dispatcher interception and returns either its result or the
        // suspension marker to the caller.
        return suspend { action.invokeSuspend() }.startCoroutineUninterceptedOrReturn(completion)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend() {
        when (kind) {
            // The !! requires mutableState, which only the kind-0 constructor sets.
            0    -> runDownloadWait(args as FileItem, context as Context, target as Notifier, mutableState!!)
            1    -> runSeriesFetch(
                step,
                file as MutableState<SeriesDetail?>,
                args as MutableState<Int>,
                target as MutableState<Map<String, UserLibraryEntity>>,
                state as MutableState<Boolean>,
                context as Context,
            )
            else -> refreshWatchlist(args as SelectionState, context as WatchlistViewModel, target as MutableState<String>)
        }
    }
}
