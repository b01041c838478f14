/*
 * Each constructor fills only the fields its mode reads and passes null for the rest, and the !!
 * reads in mutate and scanForSeriesByName depend on that pairing. The series scan builds search
 * terms from the name and extra titles and searches files for each term. It keeps only files whose
 * parsed title matches a wanted normalized title, reporting the running count through onProgress.
 * It then returns one file per season and episode, ordered by season and then episode.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

// Mode 0 runs a block under a MutatorMutex; mode 1 scans Telegram for the episodes of a series.
internal class FileScanCoroutine private constructor(
    private val mode: Int,
    private val priority: MutatePriority?,
    private val mutatorMutex: MutatorMutex?,
    private val block: (suspend (Any?) -> Any?)?,
    private val receiver: Any?,
    private val query: String?,
    private val extraTitles: List<String>?,
    private val onProgress: ((Int) -> Unit)?
) : suspend (CoroutineScope) -> Any? {

    constructor(
        priority: MutatePriority,
        mutatorMutex: MutatorMutex,
        block: suspend (Any?) -> Any?,
        receiver: Any?
    ) : this(0, priority, mutatorMutex, block, receiver, null, null, null)

    constructor(
        query: String,
        extraTitles: List<String>,
        onProgress: (Int) -> Unit
    ) : this(1, null, null, null, null, query, extraTitles, onProgress)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> mutate(scope)
            else -> scanForSeriesByName()
        }
    }

    private suspend fun mutate(scope: CoroutineScope): Any? {
        val owner = mutatorMutex!!
        // Throws if the scope's context has no Job.
        val mutator = Mutator(priority!!, scope.coroutineContext[Job]!!)
        // The mutator is handed to the owner before the lock is taken.
        owner.tryMutateOrCancel(mutator)
        val lock = owner.mutex
        lock.lock()
        try {
            try {
                // The inner finally runs before the outer one, so the current mutator is cleared
                // before the lock is released.
                return block!!(receiver)
            } finally {
                // Clear the current mutator only if it is still this one.
                owner.currentMutator.compareAndSet(mutator, null)
            }
        } finally {
            lock.unlock(null)
        }
    }

    private suspend fun scanForSeriesByName(): List<TelegramFile> {
        val name = query!!
        if (name.isBlank()) {
            return emptyList()
        }
        val trimmed = name.trim()
        // Terms keep their order, so searches run through the name's variants first and then the
        // extra titles.
        val searchTerms = (SearchTerms.variants(trimmed) + extraTitles!!.map { it.trim() })
            .filter { !it.isBlank() }
            .distinct()
        // Matching compares normalized titles, so a file counts when its parsed title normalizes
        // to any search term's normalized form.
        val wantedTitles = searchTerms
            .map { EpisodeParser.normalizeTitle(it) }
            .filter { !it.isBlank() }
            .toSet()
        val found = ArrayList<TelegramFile>()
        // A file returned by several terms is added once, and onProgress fires only when a file is
        // newly added.
        val seenIds = LinkedHashSet<Long>()
        for (term in searchTerms) {
            try {
                val manager = TelegramProvider.manager!!
                val files = withContext(Dispatchers.IO) { manager.searchFiles(term, 10) }
                for (file in files) {
                    if (seenIds.contains(file.id)) {
                        continue
                    }
                    val parsed = EpisodeParser.parse(file.fileName) ?: continue
                    if (wantedTitles.contains(EpisodeParser.normalizeTitle(parsed.title))) {
                        seenIds.add(file.id)
                        found.add(file)
                        onProgress!!(found.size)
                    }
                }
            } catch (e: Exception) {
                Log.w("WatchlistManager", "scanForSeriesByName: <q:${term.length}> failed: ${e.message}")
            }
        }
        val parsedFiles = found.mapNotNull { file ->
            EpisodeParser.parse(file.fileName)?.let { Pair(it, file) }
        }
        // Keep one file per (season, episode).
        val bestPerEpisode = parsedFiles
            .groupBy { Pair(it.first.season, it.first.episode) }
            .values
            .map { group -> group.sortedWith { a, b -> b.second.id.compareTo(a.second.id) }.first() }
        return bestPerEpisode
            .sortedWith(compareBy<Pair<ParsedEpisode, TelegramFile>>({ it.first.season }, { it.first.episode }))
            .map { it.second }
    }
}
