/*
 * Renders the watchlist screens and the watch history with Compose, all reading from
 * MovieRepository. WatchlistScreen keeps a `version` counter that its remembered list names and
 * items are keyed on. Every edit goes through its `change` helper, which runs the repository work
 * in a coroutine and only then bumps `version`, so the lists are read again after the work has
 * finished. Which dialog shows is chosen by the `dialog` string and the `moving` item, and every
 * dialog is drawn inside the shared DialogCard frame. WatchHistoryScreen only collects a flow from
 * the watch progress DAO and redraws whenever it emits.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch

// The watchlist screen (route watchlist) with its list tabs, series headers and episode rows, its
// dialogs (the list name, the watchlist picker, moving and deleting), and the watch history (route
// watch_history).

@Composable
private fun ScreenTitle(title: String, language: AppLanguage, onBack: () -> Unit, actions: @Composable () -> Unit = {}) {
    // The title takes the leftover width through weight(1f), so the back button stays at the left
    // and any actions end up at the right edge.
    Row(Modifier.fillMaxWidth().padding(horizontal = 48.dp, vertical = 24.dp), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        BackButton(onBack, language)
        Text(title, color = AppColors.text, fontSize = 26.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        actions()
    }
}

/**
 * Wraps every dialog in the same 460 dp card; the body runs in ColumnScope, so its children stack
 * 14 dp apart below the title.
 */
@Composable
private fun DialogCard(title: String, onDismiss: () -> Unit, body: @Composable ColumnScope.() -> Unit) = SettingsDialog(onDismiss) {
    Column(
        Modifier.width(460.dp).background(AppColors.dialog, RoundedCornerShape(16.dp))
            .border(1.dp, AppColors.outline, RoundedCornerShape(16.dp)).padding(28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(title, color = AppColors.text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        body()
    }
}

/** The name dialog (new list, rename): the field, then cancel and confirm; a blank name confirms nothing. */
@Composable
fun TextInputDialog(language: AppLanguage, title: String, initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The remember has no key, so [initial] is read only on the first composition; a later change
    // to it does not reset a field that is already open.
    var text by remember { mutableStateOf(initial) }
    // The keyboard's Done and the confirm button share this lambda. A blank entry such as "   "
    // does nothing and leaves the dialog open, while "  Films " reaches onConfirm as "Films".
    val confirm = { if (text.isNotBlank()) onConfirm(text.trim()) }
    DialogCard(title, onDismiss) {
        TVTextField(text, { text = it }, title, KeyboardType.Text, onDone = confirm)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            SettingsButton(Strings.localized("cancel", language), onDismiss)
            SettingsButton(Strings.localized("confirm", language), confirm, color = AppColors.accent)
        }
    }
}

/** Picks a list for [onPick]: the lists other than [current], or a line telling there are none. */
@Composable
fun MoveToWatchlistDialog(language: AppLanguage, names: List<String>, current: String, onDismiss: () -> Unit, onPick: (String) -> Unit) {
    DialogCard(Strings.localized("move_to_watchlist", language), onDismiss) {
        // With names ["A", "B"] and current "A", only "B" is offered; when the current list is the
        // only one, the no-other-lists line shows and only cancel is left.
        val others = names.filter { it != current }
        if (others.isEmpty()) Text(Strings.localized("no_other_watchlists", language), color = AppColors.mutedText, fontSize = 14.sp)
        others.forEach { SettingsButton(it, { onPick(it) }, Modifier.fillMaxWidth()) }
        SettingsButton(Strings.localized("cancel", language), onDismiss)
    }
}

@Composable
fun DeleteWatchlistDialog(language: AppLanguage, name: String, onDismiss: () -> Unit, onDelete: () -> Unit) {
    DialogCard(Strings.localized("delete_watchlist", language), onDismiss) {
        Text(Strings.localized("delete_watchlist_confirm", language) + " \"" + name + "\"?", color = AppColors.secondaryText, fontSize = 15.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            SettingsButton(Strings.localized("cancel", language), onDismiss)
            SettingsButton(Strings.localized("delete", language), onDelete, color = AppColors.danger)
        }
    }
}

/** Adds [files] to a list: each list (a list that holds the first file already is disabled), or a line telling there are none. */
@Composable
fun WatchlistPickerDialog(language: AppLanguage, files: List<FileItem>, repository: MovieRepository, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Starts from the names the repository already holds, so buttons show at once; the
    // LaunchedEffect below loads the lists and then replaces them.
    var names by remember { mutableStateOf(repository.getWatchlistNames()) }
    var newList by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { repository.loadWatchlists(); names = repository.getWatchlistNames() }
    DialogCard("+  " + Strings.localized("add_to_watchlist", language), onDismiss) {
        Text(files.firstOrNull()?.displayName.orEmpty(), color = AppColors.secondaryText, fontSize = 13.sp, maxLines = 2)
        if (names.isEmpty()) Text(Strings.localized("no_watchlists", language), color = AppColors.mutedText, fontSize = 14.sp)
        names.forEach { name ->
            val inWatchlist = files.isNotEmpty() && repository.store.isInWatchlist(files.first().id, name)
            SettingsButton(if (inWatchlist) "✓ $name" else name, {
                // The files are added one after another inside the coroutine, and the dialog
                // closes only after the last add returns.
                if (!inWatchlist) scope.launch {
                    files.forEach { repository.addWatchlistItem(WatchlistItem.fromMovie(it), name) }
                    onDismiss()
                }
            }, Modifier.fillMaxWidth())
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            SettingsButton(Strings.localized("cancel", language), onDismiss)
            SettingsButton("+  " + Strings.localized("new_watchlist", language), { newList = true })
        }
    }
    // This is composed after the card, so the name dialog shows over the picker. Confirming closes
    // it before the coroutine starts.
    if (newList) TextInputDialog(language, Strings.localized("new_watchlist", language), "", { newList = false }) { name ->
        newList = false
        // The names are read again once the call returns, so the new list appears as a button in
        // the picker.
        scope.launch { RemoteCallCoroutine(repository, name, 0).invoke(this); names = repository.getWatchlistNames() }
    }
}

@Composable
private fun ListTab(label: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        Modifier.focusHighlight(RoundedCornerShape(20.dp)).clip(RoundedCornerShape(20.dp))
            .background(if (selected) AppColors.accent else AppColors.text.copy(alpha = 0.08f))
            .clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 10.dp),
    ) { Text(label, color = AppColors.text, fontSize = 15.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium) }
}


/**
 * The watchlists: a tab for each list and one for a new list; the chosen list's files grouped by
 * series (a header with the episode count, then its episodes) with play, move and remove; rename
 * and delete for the list. On opening, the new-episode scan runs (at most every 5 hours).
 */
@Composable
fun WatchlistScreen(onPlay: (FileItem) -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val language = SettingsManager.language
    // Remembered so getInstance is called once for as long as the screen stays composed.
    val repository = remember { MovieRepository.getInstance(context) }
    val scope = rememberCoroutineScope()
    // Bumping this invalidates the remembered names and items below, which is how every edit and
    // the scan refresh the screen.
    var version by remember { mutableIntStateOf(0) }
    var selected by remember { mutableStateOf<String?>(null) }
    var dialog by remember { mutableStateOf<String?>(null) }
    var moving by remember { mutableStateOf<WatchlistItem?>(null) }
    val scanState by WatchlistManager.scanState.collectAsState()
    // Runs once on entering. The lists are loaded and shown first; the scan preferences are
    // initialised before the scan starts; the screen is refreshed again only when the scan reports
    // more than zero new episodes.
    LaunchedEffect(Unit) {
        repository.loadWatchlists()
        version++
        WatchlistManager.init(context)
        if (WatchlistScanCoroutine(repository).scan() > 0) version++
    }
    val names = remember(version) { repository.getWatchlistNames() }
    // Falls back to the first list when nothing is selected or the selection is gone. After a
    // delete, for example, `selected` is null, so the first remaining list is shown.
    val current = selected?.takeIf { it in names } ?: names.firstOrNull()
    val items = remember(version, current) {
        // A null `current` finds no map entry, which gives an empty list; otherwise the items are
        // sorted by file name.
        repository.store.itemsByList[current]?.values?.sortedBy { it.fileName }.orEmpty()
    }
    // Because `version` is bumped only after `work` returns, a failing `work` leaves the screen
    // showing the old data.
    val change: (suspend () -> Unit) -> Unit = { work -> scope.launch { work(); version++ } }

    Column(modifier.fillMaxSize().background(AppColors.background)) {
        ScreenTitle(Strings.localized("watchlists", language), language, onBack) {
            if (current != null) {
                SettingsButton(Strings.localized("rename", language), { dialog = "rename" })
                SettingsButton(Strings.localized("delete", language), { dialog = "delete" }, color = AppColors.danger.copy(alpha = 0.3f))
            }
        }
        // Shows the shared scan state: the title being scanned while the scan runs, and the count
        // of new episodes once it is done.
        when (val state = scanState) {
            is ScanInProgress -> Text(Strings.localized("scanning", language) + " " + state.title, color = AppColors.secondaryText,
                fontSize = 14.sp, modifier = Modifier.padding(horizontal = 48.dp))
            is ScanResult -> Text(Strings.localized("new_episodes_found", language) + " " + state.newEpisodes, color = AppColors.success,
                fontSize = 14.sp, modifier = Modifier.padding(horizontal = 48.dp))
            ScanIdle -> {}
        }
        LazyRow(Modifier.padding(horizontal = 48.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // A tab only sets `selected`; the remembered items are keyed on `current`, so they are
            // read again for the new tab.
            items(names) { name -> ListTab(name, name == current) { selected = name } }
            item { ListTab("+  " + Strings.localized("new_watchlist", language), false) { dialog = "new" } }
        }
        // Shown only when a list exists but holds nothing; with no lists at all, only the new-list
        // tab shows.
        if (current != null && items.isEmpty()) {
            Text(Strings.localized("watchlist_empty", language), color = AppColors.mutedText, fontSize = 16.sp, modifier = Modifier.padding(48.dp))
        }
        // The items are grouped again on every recomposition, after being turned into FileItems
        // through toMovie.
        @Suppress("UNCHECKED_CAST")
        val groups = EpisodeParser.groupEpisodes(null, ArrayList(items.map { it.toMovie() })) as List<EpisodeGroup>
        // Collects the file ids of every episode in every season of every group, so the files
        // outside all groups can be listed separately below.
        val grouped = groups.flatMap { g -> g.seasons.values.flatten().map { it.file.id } }.toSet()
        LazyColumn(Modifier.padding(horizontal = 48.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The headings of the series and of the other files.
            if (groups.isNotEmpty()) item {
                Text("\ud83c\udfac  " + Strings.localized("tv_series", language), color = AppColors.text, fontSize = 18.sp,
                    fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 4.dp))
            }
            groups.forEach { group ->
                item { SeriesHeader(group, language) }
                // Each parsed episode is paired with the watchlist item of the same file id; an
                // episode that has no matching item is dropped.
                items(group.seasons.values.flatten().mapNotNull { e -> items.find { it.movieId == e.file.id }?.let { e to it } }) { (entry, item) ->
                    EntryRow(Strings.localized("season", language) + " ${entry.season} · ${entry.label}", item, language,
                        onPlay = { onPlay(item.toMovie()) }, onMove = { moving = item },
                        onRemove = { change { MovieActionTask(repository, item, mutableStateOf(current!!), 0).run() } })
                }
            }
            // Whatever the episode grouping left out goes under the other-files heading, in the
            // file-name order given by `items`.
            val others = items.filter { it.movieId !in grouped }
            if (others.isNotEmpty()) item {
                Text(Strings.localized("other_files", language), color = AppColors.text, fontSize = 14.sp,
                    fontWeight = FontWeight.Medium, modifier = Modifier.padding(top = 8.dp, bottom = 4.dp))
            }
            items(others) { item ->
                EntryRow(item.displayName, item, language, onPlay = { onPlay(item.toMovie()) }, onMove = { moving = item },
                    onRemove = { change { MovieActionTask(repository, item, mutableStateOf(current!!), 0).run() } })
            }
        }
    }
    // Closing a dialog clears `dialog`; each confirm below closes its dialog before the work
    // starts.
    val close = { dialog = null }
    when (dialog) {
        "new" -> TextInputDialog(language, Strings.localized("new_watchlist", language), "", close) { name ->
            close(); selected = name; change { RemoteCallCoroutine(repository, name, 0).invoke(scope) }
        }
        "rename" -> TextInputDialog(language, Strings.localized("rename", language), current.orEmpty(), close) { name ->
            close(); selected = name; change { repository.renameWatchlist(current!!, name) }
        }
        "delete" -> DeleteWatchlistDialog(language, current.orEmpty(), close) {
            // Setting `selected` to null makes the screen fall back to the first remaining list
            // once `version` is bumped.
            close(); selected = null; change { RemoteCallCoroutine(repository, current!!, 1).invoke(scope) }
        }
    }
    // A non-null `moving` item shows the move dialog. Picking a list clears it and moves the item
    // from `current` to the chosen list.
    moving?.let { item ->
        MoveToWatchlistDialog(language, names, current.orEmpty(), { moving = null }) { to ->
            moving = null; change { repository.moveWatchlistItem(item.movieId, current!!, to) }
        }
    }
}

@Composable
private fun SeriesHeader(group: EpisodeGroup, language: AppLanguage) {
    // Reads, for example, "Title  ·  12 episodes", using the group's episode count.
    Text("${group.title}  ·  ${group.episodeCount} " + Strings.localized("episodes", language), color = AppColors.text,
        fontSize = 18.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 12.dp))
}

@Composable
private fun EntryRow(title: String, item: WatchlistItem, language: AppLanguage, onPlay: () -> Unit, onMove: () -> Unit, onRemove: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(AppColors.card, RoundedCornerShape(10.dp)).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only this text column takes focus and plays on click; the move and remove buttons are
        // separate focus targets.
        Column(Modifier.weight(1f).focusHighlight(RoundedCornerShape(8.dp)).clickable(onClick = onPlay).padding(6.dp)) {
            Text(title, color = AppColors.text, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The second line joins the formatted file size and the chat title.
            Text("${item.fileSizeFormatted} · ${item.chatTitle}", color = AppColors.mutedText, fontSize = 12.sp, maxLines = 1)
        }
        SettingsButton(Strings.localized("move", language), onMove)
        SettingsButton(Strings.localized("remove", language), onRemove, color = AppColors.danger.copy(alpha = 0.3f))
    }
}

/** What was watched (5 s at least), newest first, with how far; a row plays it again. */
@Composable
fun WatchHistoryScreen(repository: MovieRepository, language: AppLanguage, onBack: () -> Unit, onPlay: (FileItem) -> Unit) {
    // Starts from an empty list, so the no-history text shows until the DAO's flow first emits.
    val history by repository.watchProgressDao.observeWatchHistory().collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        ScreenTitle(Strings.localized("watch_history", language), language, onBack) {
            // Clearing runs in a coroutine; the list empties when the observed flow emits again.
            if (history.isNotEmpty()) SettingsButton(Strings.localized("clear_history", language), { scope.launch { repository.clearWatchHistory() } })
        }
        // This text shows while the history is empty, and the lazy list below is then empty too.
        if (history.isEmpty()) Text(Strings.localized("no_watch_history", language), color = AppColors.mutedText, fontSize = 16.sp, modifier = Modifier.padding(48.dp))
        LazyColumn(Modifier.padding(horizontal = 48.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keyed by movieId, so rows keep their identity and focus when the history is
            // reordered or updated.
            items(history, key = { it.movieId }) { entry ->
                Row(
                    Modifier.fillMaxWidth().focusHighlight(RoundedCornerShape(10.dp)).background(AppColors.card, RoundedCornerShape(10.dp))
                        .clickable { onPlay(entry.toFileItem()) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(entry.displayName, color = AppColors.text, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                    // The progress fraction is truncated to a whole percent, so 0.427 shows as
                    // 42%. updatedAt is read as epoch milliseconds and shown in the locale's short
                    // date format.
                    Text("${(entry.progress * 100).toInt()}%  ·  " + DateFormat.getDateInstance(DateFormat.SHORT).format(Date(entry.updatedAt)),
                        color = AppColors.secondaryText, fontSize = 13.sp)
                }
            }
        }
    }
}
