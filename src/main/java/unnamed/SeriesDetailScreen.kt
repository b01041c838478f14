package unnamed

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bririro.app.data.room.entity.UserLibraryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a series page: the detail from the backend, its
 * first season above 0 (or else its last), and the library files of its episodes by hash.
 */
suspend fun loadSeries(
    context: Context,
    seriesId: Int,
    detailState: MutableState<SeriesDetail?>,
    seasonState: MutableState<Int>,
    targetState: MutableState<Map<String, UserLibraryEntity>>,
    flag: MutableState<Boolean>,
) {
    flag.value = true
    detailState.value = SeriesDetailFetcher.loadSeriesDetail(seriesId)
    val detail = detailState.value
    if (detail == null || detail.seasons.isEmpty()) {
        flag.value = false
        return
    }
    val seasons = detail.seasons
    seasonState.value = seasons.keys.firstOrNull { it > 0 } ?: seasons.keys.last()
    val hashes = seasons.values.flatten().map { it.hash }.filter { !it.isBlank() }
    if (hashes.isEmpty()) {
        flag.value = false
        return
    }
    val entities = withContext(Dispatchers.IO) { LibraryPool.getInstance(context).userLibraryDao.getByHashes(hashes) }
    targetState.value = entities.associateBy { it.hash }
    flag.value = false
}

/** One episode: its number badge, its title (or file name) and its file's size. */
@Composable
fun EpisodeRow(episode: EpisodeMatch, file: UserLibraryEntity?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .focusHighlight(RoundedCornerShape(8.dp), focusedScale = 1.02f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.04f))
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(32.dp).clip(CircleShape).background(AppColors.accent.copy(alpha = 0.3f)), contentAlignment = Alignment.Center) {
            Text("E" + episode.episodeNumber.toString().padStart(2, '0'), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(episode.episodeTitle ?: episode.fileName, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val details = listOfNotNull(file?.let { FileItem.formatFileSize(it.fileSize) }, episode.fileName.takeIf { episode.episodeTitle != null })
            if (details.isNotEmpty()) {
                Text(details.joinToString(" \u2022 "), color = Color.White.copy(alpha = 0.4f), fontSize = 11.sp, maxLines = 1)
            }
        }
    }
}

/** A series page: its name and overview, a chip for each season, and the season's episodes. */
@Composable
fun SeriesDetailScreen(tmdbId: Int, onPlay: (Any) -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val language = SettingsManager.settingsState.collectAsState().value.language
    val loading = remember { mutableStateOf(true) }
    val detailState = remember { mutableStateOf<SeriesDetail?>(null) }
    val season = remember { mutableStateOf(0) }
    val library = remember { mutableStateOf<Map<String, UserLibraryEntity>>(emptyMap()) }
    LaunchedEffect(tmdbId) { loadSeries(context, tmdbId, detailState, season, library, loading) }
    BackHandler { onBack() }
    // The watchlist picker for the series' files in the library.
    val picking = remember { mutableStateOf(false) }
    if (picking.value) {
        WatchlistPickerDialog(language, library.value.values.map { it.toFileItem() }, MovieRepository.getInstance(context)) { picking.value = false }
    }

    Box(modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFF000000), Color(0xFF0A0D12), Color(0xFF000000))))) {
        val detail = detailState.value
        PosterImage(detail?.backdropUrl, detail?.title.orEmpty(), Modifier.fillMaxWidth().height(280.dp))
        Box(Modifier.fillMaxWidth().height(280.dp).background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.3f), Color.Black))))
        Column(Modifier.fillMaxSize().padding(start = 48.dp, top = 16.dp, end = 48.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BackButton(onClick = onBack, language = language, size = 40.dp)
                Spacer(Modifier.width(12.dp))
                Text(detail?.title.orEmpty(), color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            when {
                loading.value -> LoadingState(language)
                detail == null || detail.seasons.isEmpty() -> EmptyState(false, language)
                else -> {
                    val meta = listOfNotNull(detail.firstAirYear?.toString(), detail.voteAverage.takeIf { it > 0f }?.let { String.format("%.1f", it) }, detail.genres.ifBlank { null })
                    Spacer(Modifier.height(8.dp))
                    Text(meta.joinToString(" \u2022 "), color = Color.White.copy(alpha = 0.7f), fontSize = 14.sp)
                    detail.overview?.let {
                        Spacer(Modifier.height(8.dp))
                        Text(it, color = Color.White.copy(alpha = 0.6f), fontSize = 13.sp, maxLines = 3, overflow = TextOverflow.Ellipsis, modifier = Modifier.fillMaxWidth(0.7f))
                    }
                    Spacer(Modifier.height(12.dp))
                    if (library.value.isNotEmpty()) {
                        Chip("+  " + Strings.localized("add_to_watchlist", language), false) { picking.value = true }
                    }
                    Spacer(Modifier.height(16.dp))
                    val seasonNumbers = detail.seasons.keys.sorted()
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(seasonNumbers) { number ->
                            Chip("${Strings.localized("season", language)} $number", number == season.value) { season.value = number }
                        }
                    }
                    val episodes = detail.seasons[season.value].orEmpty().sortedBy { it.episodeNumber }
                    Spacer(Modifier.height(12.dp))
                    Text("${episodes.size} ${Strings.localized("episodes", language)}", color = AppColors.secondaryText, fontSize = 13.sp)
                    Spacer(Modifier.height(8.dp))
                    LazyColumn(contentPadding = PaddingValues(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(episodes, key = { it.hash.ifEmpty { "${it.seasonNumber}x${it.episodeNumber}" } }) { episode ->
                            val file = library.value[episode.hash]
                            // A file of the library plays; an episode without one has nothing to play.
                            EpisodeRow(episode, file, ConditionalLibraryAction(file, onPlay, null, onPlay)::invoke)
                        }
                    }
                }
            }
        }
    }
}
