/*
 * Turns the user library stored in Room into home-screen shelves, with one StateFlow for movies
 * and one for series. Each DAO flow is conflated and deduplicated, mapped with mapLatest through
 * buildShelves, and shared on an IO scope that starts in the loading state. buildShelves first
 * calls aggregateLibraryItems, which merges entities into one record per TMDB id or file hash.
 * From the first 200 records it builds a recently added row, a top rated row and up to eight genre
 * rows.
 */
package unnamed;

import android.content.Context;

import com.bririro.app.data.room.SVRoomDatabase;
import com.bririro.app.data.room.dao.UserLibraryDao;
import com.bririro.app.data.room.entity.UserLibraryEntity;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LibraryHomeRepository {
    /**
     * Both row caps are 20 items, and they also limit each genre row.
     */
    private static final int RECENT_LIMIT = 20;
    private static final int RECOMMENDED_LIMIT = 20;
    private static final int MAX_GENRE_ROWS = 8;
    /**
     * A genre forms a row only when at least three item entries fall under it.
     */
    private static final int MIN_ITEMS_PER_GENRE = 3;
    /**
     * Inclusive: a rating of exactly 7.0 counts as top rated.
     */
    private static final float TOP_RATED_THRESHOLD = 7.0F;

    public static volatile LibraryHomeRepository instance;

    public final StateFlow<ShelfState> movieShelves;
    public final StateFlow<ShelfState> seriesShelves;

    /** The one repository of the process, made on first use. */
    public static LibraryHomeRepository instance(Context context) {
        // Creation runs under the class lock, so concurrent first calls still build just one
        // repository.
        synchronized (LibraryHomeRepository.class) {
            if (instance == null) {
                // The application context is kept, so the singleton never holds on to a
                // shorter-lived context passed by the caller.
                instance = new LibraryHomeRepository(context.getApplicationContext());
            }
            return instance;
        }
    }

    public LibraryHomeRepository(Context context) {
        SVRoomDatabase db = SVRoomDatabase.Companion.getInstance(context);
        // SupervisorJob keeps a failure in one shelf flow from cancelling the other, and both run
        // on the IO dispatcher.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())
        );
        UserLibraryDao dao = db.userLibraryDao();

        // Equal consecutive lists are dropped, and mapLatest cancels an unfinished build when a
        // newer list arrives.
        Flow<List<UserLibraryEntity>> movies = FlowKt.distinctUntilChanged(FlowKt.conflate(dao.observeMovies()));
        // Upstream stops 5 seconds after the last subscriber leaves; the Long.MAX_VALUE replay
        // expiry keeps the last shelves cached.
        this.movieShelves = FlowKt.stateIn(
            FlowKt.conflate(FlowKt.mapLatest(movies, (list, continuation) -> buildShelves(this, list, true))),
            scope,
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
            ShelfStates.loading
        );

        Flow<List<UserLibraryEntity>> series = FlowKt.distinctUntilChanged(FlowKt.conflate(dao.observeSeries()));
        this.seriesShelves = FlowKt.stateIn(
            FlowKt.conflate(FlowKt.mapLatest(series, (list, continuation) -> buildShelves(this, list, false))),
            scope,
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
            ShelfStates.loading
        );
    }

    /**
     * Builds categories in a fixed order: recent, top rated, then genres. Each row is added only
     * when it is non-empty, and an empty input gives the empty state.
     */
    public static final ShelfState buildShelves(LibraryHomeRepository repository, List list, boolean forMovies) {
        if (list.isEmpty()) {
            return ShelfStates.empty;
        }
        
        List aggregated = aggregateLibraryItems(list);
        if (aggregated == null) {
            return null;
        }
        if (aggregated.isEmpty()) {
            return ShelfStates.empty;
        }
        
        // Only the first 200 aggregated records, in first-seen key order, feed every row and the
        // reported count.
        List topItems = CollectionsKt.take(aggregated, 200);
        ArrayList categories = new ArrayList();

        // Recently Added
        List recent = CollectionsKt.take(
            CollectionsKt.sortedWith(topItems, (a, b) -> Long.compare(((CountHolder) b).discoveredAt, ((CountHolder) a).discoveredAt)),
            RECENT_LIMIT);
        // recent holds up to 20 records, newest discoveredAt first.
        if (!recent.isEmpty()) {
            categories.add(new CategoryItem(
                forMovies ? "recently_added" : "recently_added_series", recent));
        }

        // Top Rated
        ArrayList highlyRated = new ArrayList();
        for (Object itemObj : topItems) {
            if (((CountHolder) itemObj).rating >= TOP_RATED_THRESHOLD) {
                highlyRated.add(itemObj);
            }
        }
        // Top rated keeps only ratings of 7.0 or more, highest first, capped at 20.
        List topRated = CollectionsKt.take(
            CollectionsKt.sortedWith(highlyRated, (a, b) -> Float.compare(((CountHolder) b).rating, ((CountHolder) a).rating)),
            RECOMMENDED_LIMIT);
        if (!topRated.isEmpty()) {
            categories.add(new CategoryItem(
                forMovies ? "top_rated" : "top_rated_series", topRated));
        }

        // Genre rows
        LinkedHashMap genreGroups = new LinkedHashMap();
        for (CountHolder item : (List<CountHolder>) topItems) {
            // Only an item's first two genres count: genres [Drama, Crime, Thriller] add the item
            // to Drama and Crime only.
            for (String genre : CollectionsKt.take(item.genres, 2)) {
                if (!StringsKt.isBlank(genre)) {
                    Object existing = genreGroups.get(genre);
                    if (existing == null) {
                        existing = new ArrayList();
                        genreGroups.put(genre, existing);
                    }
                    ((List) existing).add(item);
                }
            }
        }

        ArrayList qualifyingGenres = new ArrayList();
        for (Object entryObj : (Iterable) genreGroups.entrySet()) {
            // The size test counts entries before duplicate group keys are removed below.
            if (((List) ((Map.Entry) entryObj).getValue()).size() >= MIN_ITEMS_PER_GENRE) {
                qualifyingGenres.add(entryObj);
            }
        }

        // Largest genre groups come first, and the sort is stable, so equal sizes keep first-seen
        // order; at most eight rows are kept.
        List topGenres = CollectionsKt.take(
            CollectionsKt.sortedWith(qualifyingGenres, (a, b) -> Integer.compare(((List) ((Map.Entry) b).getValue()).size(), ((List) ((Map.Entry) a).getValue()).size())),
            MAX_GENRE_ROWS);

        for (Map.Entry entry : (List<Map.Entry>) topGenres) {
            String genre = (String) entry.getKey();
            List rawGroup = (List) entry.getValue();
            List uniqueRow = new ArrayList();
            Iterator it = rawGroup.iterator();
            HashSet seenKeys = new HashSet();
            while (it.hasNext()) {
                Object next = it.next();
                CountHolder holder = (CountHolder) next;
                // Within one row, a record whose group key was already added is left out.
                if (seenKeys.add(holder.groupKey)) {
                    uniqueRow.add(next);
                }
            }

            List finalRow = CollectionsKt.take(uniqueRow, RECOMMENDED_LIMIT);
            // The category id is the genre name with a "genre:" prefix, e.g. "genre:Drama".
            String categoryId = "genre:" + genre;
            categories.add(new CategoryItem(categoryId, finalRow));
        }

        // The count is topItems.size(), so it never exceeds 200.
        return new LoadedShelves(topItems.size(), categories);
    }

    private static List aggregateLibraryItems(List entities) {
        if (entities.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // Group by TMDB id, or by file hash when there is none
        Map groups = new LinkedHashMap();
        for (Object itemObj : entities) {
            UserLibraryEntity item = (UserLibraryEntity) itemObj;
            // tmdbId 550 gives key "550"; a tmdbId of zero or below gives "hash:" followed by the
            // file hash.
            String key = item.getTmdbId() > 0 
                ? String.valueOf(item.getTmdbId()) 
                : "hash:" + item.getHash();
            
            List group = (List) groups.get(key);
            if (group == null) {
                group = new ArrayList();
                groups.put(key, group);
            }
            group.add(item);
        }

        List result = new ArrayList(groups.size());
        for (Map.Entry entry : (Iterable<Map.Entry>) groups.entrySet()) {
            String key = (String) entry.getKey();
            List group = (List) entry.getValue();
            
            // Representative item: the one with the largest file
            UserLibraryEntity repItem = null;
            for (Object itemObj : group) {
                UserLibraryEntity item = (UserLibraryEntity) itemObj;
                // The strict comparison keeps the first of several equally large files as the
                // representative.
                if (repItem == null || item.getFileSize() > repItem.getFileSize()) {
                    repItem = item;
                }
            }
            if (repItem == null) repItem = (UserLibraryEntity) CollectionsKt.first(group);

            int tmdbId = repItem.getTmdbId();
            String mediaType = repItem.getMediaType();
            String title = repItem.getTitle();
            // A blank title falls back to at most the first 60 characters of the file name.
            if (StringsKt.isBlank(title)) title = StringsKt.take(repItem.getFileName(), 60);
            String posterUrl = repItem.getPosterUrl();
            String backdropUrl = repItem.getBackdropUrl();
            Integer releaseYear = repItem.getReleaseYear();
            float voteAverage = repItem.getVoteAverage();
            float popularity = repItem.getPopularity();
            
            // Trimmed genres, empty ones dropped
            List genres = new ArrayList();
            // Splits on commas, trims, and drops empty pieces: "Action, ,Drama " becomes [Action,
            // Drama].
            for (String g : (Iterable<String>) StringsKt.split(repItem.getGenres(), new char[]{','}, false, 0)) {
                String trimmed = StringsKt.trim((CharSequence) g).toString();
                if (trimmed.length() > 0) {
                    genres.add(trimmed);
                }
            }
            
            // Most recent discovery and largest file size in the group
            Iterator discoveryIterator = group.iterator();
            if (!discoveryIterator.hasNext()) {
                return null;
            }
            long discoveredAt = ((UserLibraryEntity) discoveryIterator.next()).getDiscoveredAt();
            while (discoveryIterator.hasNext()) {
                long next = ((UserLibraryEntity) discoveryIterator.next()).getDiscoveredAt();
                if (discoveredAt < next) discoveredAt = next;
            }

            // fileCount is the number of entities merged under this key, e.g. 2 for two files with
            // the same TMDB id.
            int fileCount = group.size();
            Iterator sizeIterator = group.iterator();
            if (!sizeIterator.hasNext()) {
                return null;
            }
            long totalSize = ((UserLibraryEntity) sizeIterator.next()).getFileSize();
            while (sizeIterator.hasNext()) {
                long next = ((UserLibraryEntity) sizeIterator.next()).getFileSize();
                if (totalSize < next) totalSize = next;
            }

            // The key is stored as groupKey, which the genre rows use to drop repeated records.
            result.add(new CountHolder(
                tmdbId, mediaType, title, posterUrl, backdropUrl, releaseYear,
                voteAverage, popularity, genres, discoveredAt, fileCount, totalSize, key
            ));
        }
        return result;
    }
}
