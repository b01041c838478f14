package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The new-episode scan of the watchlists: its preferences (the last scan time) and its state. */
object WatchlistManager {
    @Volatile var prefs: SharedPreferences? = null
    val scanState = MutableStateFlow<WatchlistScanState>(ScanIdle)

    fun init(context: Context) {
        if (prefs == null) prefs = context.getSharedPreferences("watchlist_scan", Context.MODE_PRIVATE)
    }
}

sealed interface WatchlistScanState
data object ScanIdle : WatchlistScanState
data class ScanInProgress(val title: String, val found: Int = 0) : WatchlistScanState
/** The last background scan added [newEpisodes] episodes. */
data class ScanResult(val newEpisodes: Int) : WatchlistScanState
