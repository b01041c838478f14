/*
 * Shows every movie or series title from the cached home shelves in a five-column grid that the
 * user narrows with a search box and chip filters. Shelf rows are flattened and de-duplicated into
 * entries, and the genre and year chip lists are derived from those entries; filterEntries then
 * applies the query, chips and sort held in this screen's state. Pressing a card goes through
 * openTitle: series open their page, while movies look up their library files and either play the
 * single one or fill qualityOptions, which shows QualityPickerDialog until a file is chosen or the
 * dialog is dismissed.
 */
package unnamed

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bririro.app.data.room.entity.UserLibraryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Browse all: the titles of the movie (fromFilter) or series shelves in one grid, with search,
// filters and sort.

@Composable
fun BrowseAllScreen(
    fromFilter: Boolean,
    onPlay: (Any) -> Unit,
    onItemClick: (CountHolder) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is only used to reach the repository and the library pool below.
    val ctx = LocalContext.current
    // Reading the settings flow here recomposes the screen, and every localized label, when the
    // language setting changes.
    val lang = SettingsManager.settingsState.collectAsState().value.language

    // Both are remembered without keys, so each lookup runs once for as long as the screen stays
    // composed.
    val repo = remember { LibraryHomeRepository.instance(ctx) }
    val api = remember { LibraryPool.getInstance(ctx) }
    // Lookups started by the cards run in this scope, which is cancelled when the screen leaves
    // composition, so a pending file lookup then never plays or opens the picker.
    val scope = rememberCoroutineScope()

    // Pick source shelves from the already-cached home
    val shelves by (if (fromFilter) repo.movieShelves else repo.seriesShelves).collectAsState()

    // Plain remember keeps these values through recompositions only; leaving the screen and
    // returning starts again from these initial values.
    var query by remember { mutableStateOf("") }
    var genreFilter by remember { mutableStateOf<String?>(null) }
    var yearFilter by remember { mutableStateOf<Int?>(null) }
    // 0f is the no-minimum value; the rating chips return to it when the selected step is pressed
    // again.
    var ratingFilter by remember { mutableStateOf(0f) }
    var sort by remember { mutableStateOf(SortOrder.RECENT) }
    // Null while no picker is shown; a list of the title's library files while it is open.
    var qualityOptions by remember { mutableStateOf<List<Any>?>(null) }

    // The system back key goes to the same onBack as the on-screen back button.
    BackHandler { onBack() }

    // Rows can share items, and distinctBy keeps the first occurrence of each id. Any
    // state other than LoadedShelves gives an empty grid.
    val entries = remember(shelves) {
        // Copied into a local because a delegated property cannot be smart-cast by the is-check
        // below.
        val current = shelves
        if (current is LoadedShelves) {
            // For example, rows [A, B] and [B, C] give A, B, C, with B kept from the first row.
            current.rows.flatMap { it.items }.distinctBy { it.groupKey }
        } else {
            emptyList()
        }
    }

    // Most frequent genres first
    val genres = remember(entries) {
        // Blank genres are dropped and the 12 most common remain. Ties keep first-seen
        // order because sortedByDescending is stable.
        entries.flatMap { it.genres }
            .filter { !it.isBlank() }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .take(12)
            .map { it.key }
    }

    // For example, years 2021, 2019, 2021 and one missing year give [2021, 2019].
    val years = remember(entries) {
        // Keeps up to 20 distinct years, newest first; items without a year are skipped.
        entries.mapNotNull { it.year }.distinct().sortedDescending().take(20)
    }

    // The remember keys cover every input, so the filtered list is rebuilt whenever any
    // filter or the query changes.
    val visible by remember(entries, query, genreFilter, yearFilter, ratingFilter, sort) {
        derivedStateOf {
            // filterEntries has no side effects, so rerunning it on each change costs only a pass
            // over entries plus the sort.
            filterEntries(entries, query, genreFilter, yearFilter, ratingFilter, sort)
        }
    }

    // Created outside the empty-state branch, so the grid's scroll position survives while
    // results are temporarily empty.
    val gridState = rememberLazyGridState()

    // The full-screen gradient sits behind both the content column and the picker dialog that is
    // drawn later in this Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF000000), Color(0xFF0A0D12), Color(0xFF000000)),
                ),
            ),
    ) {
        // The column has no bottom padding; the grid's own 24dp bottom content padding instead
        // lets rows scroll to the edge while the last one ends 24dp above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(onClick = onBack, language = lang, size = 40.dp)
                Spacer(Modifier.width(8.dp))
                // The count is of the titles left after filtering, so it changes as the user types
                // or picks chips.
                Text(
                    "${Strings.localized("browse_all", lang)} (${visible.size})",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.width(24.dp))
                // Each keystroke writes query, which is a key of visible and so refilters the grid
                // at once.
                SearchField(query, { query = it }, Strings.localized("search_hint", lang))
            }

            Spacer(Modifier.height(12.dp))

            // Each callback writes one state; the last one clears every filter, the query and the
            // sort together.
            FilterRow(
                genres,
                years,
                genreFilter,
                yearFilter,
                ratingFilter,
                sort,
                lang,
                { genreFilter = it },
                { yearFilter = it },
                { ratingFilter = it },
                { sort = it },
                {
                    // Reset must match the initial values of these states.
                    genreFilter = null
                    yearFilter = null
                    ratingFilter = 0f
                    query = ""
                    sort = SortOrder.RECENT
                },
            )

            Spacer(Modifier.height(12.dp))

            // The message shows both when the shelves are not loaded yet and when the filters
            // match nothing.
            if (visible.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        Strings.localized("no_results", lang),
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 16.sp,
                    )
                }
            } else {
                // Five fixed columns whatever the screen width; the cards take the column width
                // through fillMaxWidth.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    state = gridState,
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Items carry no key, so positions are tracked by index as the filtered list
                    // changes.
                    items(visible) { item ->
                        BrowseGridCard(item, fromFilter, scope, api, onPlay, onItemClick) {
                            // Storing a file list here opens the quality picker below.
                            qualityOptions = it
                        }
                    }
                }
            }
        }

        // A non-null option list shows the picker. Both select and dismiss clear it, and
        // select clears it before calling onPlay.
        val options = qualityOptions
        if (options != null) {
            QualityPickerDialog(
                language = lang,
                options = options,
                onSelect = { option ->
                    qualityOptions = null
                    onPlay(option)
                },
                onDismiss = { qualityOptions = null },
            )
        }
    }
}

/**
 * A pill chip: selected chips get the accent fill and border and semibold white text, while the
 * others get a faint white fill. clickable comes before padding, so the padded area can be pressed
 * too.
 */
@Composable
fun Chip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .focusHighlight(CircleShape, 2.dp, Color.White, 1.06f)
            .clip(CircleShape)
            .background(if (selected) AppColors.accent else Color.White.copy(alpha = 0.08f))
            .border(1.dp, if (selected) AppColors.accent else Color.White.copy(alpha = 0.15f), CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(
            label,
            color = if (selected) Color.White else Color.White.copy(alpha = 0.85f),
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

/**
 * A non-clickable label, shown as the text followed by a colon, that heads one chip group.
 */
@Composable
fun ChipSection(label: String) {
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .height(28.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            "$label:",
            color = Color.White.copy(alpha = 0.45f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Passes its arguments straight to filterChips inside a horizontally scrolling LazyRow, so chips
 * past the edge are composed as they scroll in.
 */
@Composable
fun FilterRow(
    genres: List<String>,
    years: List<Int>,
    genre: String?,
    year: Int?,
    rating: Float,
    sort: SortOrder,
    language: AppLanguage,
    onGenreChange: (String?) -> Unit,
    onYearChange: (Int?) -> Unit,
    onRatingChange: (Float) -> Unit,
    onSortChange: (SortOrder) -> Unit,
    onReset: () -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        filterChips(
            genres,
            years,
            genre,
            year,
            rating,
            sort,
            language,
            onGenreChange,
            onYearChange,
            onRatingChange,
            onSortChange,
            onReset,
        )
    }
}

/**
 * The confirm slot is left empty: a choice is made by pressing a file row, and both the cancel
 * button and dismissing the dialog call onDismiss.
 */
@Composable
fun QualityPickerDialog(
    language: AppLanguage,
    options: List<Any>,
    onSelect: (Any) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { QualityDialogDismissButton(onDismiss, language) },
        title = { QualityDialogTitle(language) },
        text = { QualityOptionList(onSelect, options) },
        containerColor = AppColors.surface,
    )
}

@Composable
fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
) {
    // padding comes before width, so 280dp is the content width and the whole pill is
    // 308dp wide.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.07f))
            .padding(horizontal = 14.dp, vertical = 8.dp)
            .width(280.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has no content description.
        Icon(
            Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White.copy(alpha = 0.5f),
        )
        Spacer(Modifier.width(8.dp))
        // The field is single-line and shows a search action on the keyboard; the query updates on
        // every edit through onQueryChange, not on that action.
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = Color.White, fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            singleLine = true,
            cursorBrush = SolidColor(AppColors.accent),
            decorationBox = { innerTextField ->
                Box {
                    // The placeholder sits under the inner field in the same Box and is
                    // shown only while the query is empty.
                    if (query.isEmpty()) {
                        Text(placeholder, color = Color.White.copy(alpha = 0.4f), fontSize = 13.sp)
                    }
                    innerTextField()
                }
            },
        )
    }
}


/** The browse grid's orders; RECENT is the first. */
enum class SortOrder(val key: String) {
    /**
     * The entry order is the chip order, and each key is the string id localized for that chip's
     * label.
     */
    RECENT("sort_recent"),
    RATING("sort_rating"),
    YEAR("sort_year"),
    TITLE("sort_title"),
}

/** The least ratings the rating chips offer. */
private val ratingSteps = listOf(6f, 7f, 8f)

/**
 * The titles that match the query (in the title, any case), the genre, the year and the least
 * rating, in the sort order. A null filter or a rating of 0 lets every title through.
 */
fun filterEntries(
    entries: List<CountHolder>,
    query: String,
    genre: String?,
    year: Int?,
    rating: Float,
    sort: SortOrder,
): List<CountHolder> {
    // Trimming means a query of only spaces matches everything, and "  dune " searches for "dune".
    val text = query.trim()
    // A title must pass all four tests. With rating 7f, a 6.9 title is dropped and a 7.0 title is
    // kept.
    val matching = entries.filter {
        (text.isEmpty() || it.title.contains(text, ignoreCase = true)) &&
            (genre == null || genre in it.genres) &&
            (year == null || it.year == year) &&
            it.rating >= rating
    }
    return when (sort) {
        SortOrder.RECENT -> matching.sortedByDescending { it.discoveredAt }
        SortOrder.RATING -> matching.sortedByDescending { it.rating }
        // Titles with no year sort as year 0, so they come after every dated title.
        SortOrder.YEAR -> matching.sortedByDescending { it.year ?: 0 }
        // Lowercasing makes the title order ignore case; equal titles keep their filtered order
        // because the sort is stable.
        SortOrder.TITLE -> matching.sortedBy { it.title.lowercase() }
    }
}

/**
 * The filter row's chips: clear, then sort, least rating, genre and year, each group after its
 * label. A selected genre, year or rating chip pressed again clears that filter.
 */
fun LazyListScope.filterChips(
    genres: List<String>,
    years: List<Int>,
    genre: String?,
    year: Int?,
    rating: Float,
    sort: SortOrder,
    language: AppLanguage,
    onGenreChange: (String?) -> Unit,
    onYearChange: (Int?) -> Unit,
    onRatingChange: (Float) -> Unit,
    onSortChange: (SortOrder) -> Unit,
    onReset: () -> Unit,
) {
    // The clear chip is never shown as selected.
    item { Chip(Strings.localized("filter_clear", language), false, onReset) }
    item { ChipSection(Strings.localized("filter_sort", language)) }
    // The chips are built by index into SortOrder.entries; the selected one is the chip equal to
    // sort.
    items(SortOrder.entries.size) { i ->
        val order = SortOrder.entries[i]
        Chip(Strings.localized(order.key, language), order == sort) { onSortChange(order) }
    }
    item { ChipSection(Strings.localized("filter_rating", language)) }
    items(ratingSteps.size) { i ->
        val step = ratingSteps[i]
        // The labels read 6+, 7+ and 8+. With 7f selected, pressing 7+ sends 0f and pressing 8+
        // sends 8f. The exact float comparison holds because the rating state is only ever 0f or a
        // value taken from this list.
        Chip("${step.toInt()}+", step == rating) { onRatingChange(if (step == rating) 0f else step) }
    }
    // The genre and year groups, labels included, are left out when there is nothing to offer.
    if (genres.isNotEmpty()) {
        item { ChipSection(Strings.localized("filter_genre", language)) }
        items(genres.size) { i ->
            val name = genres[i]
            Chip(name, name == genre) { onGenreChange(if (name == genre) null else name) }
        }
    }
    if (years.isNotEmpty()) {
        item { ChipSection(Strings.localized("filter_year", language)) }
        items(years.size) { i ->
            val value = years[i]
            Chip(value.toString(), value == year) { onYearChange(if (value == year) null else value) }
        }
    }
}

/** The library files of a title: all files of its TMDB id, or the one file of its hash. */
suspend fun libraryFiles(api: LibraryPool, item: CountHolder): List<UserLibraryEntity> =
    if (item.tmdbId > 0) api.userLibraryDao.getAllByTmdbId(item.tmdbId)
    else listOfNotNull(api.userLibraryDao.getByHash(item.groupKey.removePrefix("hash:")))

/**
 * Opens a title: a series opens its page; a movie plays its one file, or with several files offers
 * them in the quality picker.
 */
fun openTitle(
    item: CountHolder,
    playable: Boolean,
    scope: CoroutineScope,
    api: LibraryPool,
    onPlay: (Any) -> Unit,
    onItemClick: (CountHolder) -> Unit,
    onQualityOptions: (List<Any>) -> Unit,
) {
    // A non-playable item, as every series card is, opens its page at once with no lookup.
    if (!playable) {
        onItemClick(item)
        return
    }
    scope.launch {
        // A title with a tmdbId of 0 or less is looked up by its groupKey with any hash: prefix
        // removed, which finds at most one file.
        val files = libraryFiles(api, item)
        // No files does nothing, one file plays at once, and two or more open the picker with all
        // of them.
        if (files.size > 1) onQualityOptions(files) else files.firstOrNull()?.let(onPlay)
    }
}

/** One title of the browse grid. */
@Composable
fun BrowseGridCard(
    item: CountHolder,
    playable: Boolean,
    scope: CoroutineScope,
    api: LibraryPool,
    onPlay: (Any) -> Unit,
    onItemClick: (CountHolder) -> Unit,
    onQualityOptions: (List<Any>) -> Unit,
) {
    // The poster press hands this card's item and callbacks to openTitle.
    PosterCard(item, Modifier.fillMaxWidth()) {
        openTitle(item, playable, scope, api, onPlay, onItemClick, onQualityOptions)
    }
}

/** The round back button; the arrow points to the start of the language's reading direction. */
@Composable
fun BackButton(onClick: () -> Unit, language: AppLanguage, size: Dp = 40.dp) {
    Box(
        modifier = Modifier
            .focusHighlight(CircleShape, 2.dp, Color.White, 1.08f)
            .size(size)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.08f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is half the button size, 20dp for the default 40dp.
        Icon(
            if (language.isRtl) Icons.Filled.ArrowForward else Icons.Filled.ArrowBack,
            contentDescription = Strings.localized("contact_cancel", language),
            tint = Color.White,
            modifier = Modifier.size(size / 2),
        )
    }
}

@Composable
fun QualityDialogTitle(language: AppLanguage) {
    Text(Strings.localized("choose_quality", language), color = AppColors.text, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
fun QualityDialogDismissButton(onDismiss: () -> Unit, language: AppLanguage) {
    // Cancel only dismisses the dialog; it does not play anything.
    TextButton(onClick = onDismiss) { Text(Strings.localized("cancel", language)) }
}

/** The files of a title, one a row: its file name and size. */
@Composable
fun QualityOptionList(onSelect: (Any) -> Unit, options: List<Any>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (option in options) {
            // Every option must be a UserLibraryEntity, as libraryFiles returns; any other type
            // throws here.
            val file = option as UserLibraryEntity
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusHighlight()
                    .clip(SVShapes().button)
                    .background(Color.White.copy(alpha = 0.06f))
                    .clickable { onSelect(option) }
                    .padding(horizontal = 14.dp, vertical = 10.dp),
            ) {
                Text(file.fileName, color = AppColors.text, fontSize = 14.sp, maxLines = 1)
                Text(FileItem.formatFileSize(file.fileSize), color = AppColors.secondaryText, fontSize = 12.sp)
            }
        }
    }
}
