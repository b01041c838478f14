package unnamed

/** What the home shelves of one kind (movies or series) show: loading, empty, or the loaded rows. */
interface ShelfState

object ShelfStates {
    @JvmField val loading: ShelfState = object : ShelfState {}
    @JvmField val empty: ShelfState = object : ShelfState {}
}

/** The rows of one kind; [count] is the number of titles the rows draw from. */
data class LoadedShelves(val count: Int, val rows: List<CategoryItem>) : ShelfState

/**
 * One shelf row: "recently_added", "top_rated" (with "_series" for series) or "genre:NAME", and its
 * titles.
 */
data class CategoryItem(val key: String, val items: List<CountHolder>)

/**
 * One title of the library, the files of the same TMDB id (or file hash) taken together: the
 * metadata of its largest file, its newest discovery, how many files and the largest file's size.
 */
data class CountHolder(
    @JvmField val tmdbId: Int,
    @JvmField val mediaType: String,
    @JvmField val title: String,
    @JvmField val posterUrl: String?,
    @JvmField val backdropUrl: String?,
    @JvmField val year: Int?,
    @JvmField val rating: Float,
    @JvmField val popularity: Float,
    @JvmField val genres: List<String>,
    @JvmField val discoveredAt: Long,
    @JvmField val fileCount: Int,
    @JvmField val totalSize: Long,
    @JvmField val groupKey: String,
)
