package unnamed;

import android.content.Context;

import com.bririro.app.data.room.SVRoomDatabase;
import com.bririro.app.data.room.dao.UserLibraryDao;
import com.bririro.app.data.room.entity.UserLibraryEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the home screen shelves for movies and for series from the user library rows. Each shelf
 * list is recomputed whenever its DAO query emits.
 */
public final class LibraryHomeRepository {
    private static final int RECENT_LIMIT = 20;
    private static final int RECOMMENDED_LIMIT = 20;
    private static final int MAX_GENRE_ROWS = 8;
    private static final int MIN_ITEMS_PER_GENRE = 3;
    private static final float TOP_RATED_THRESHOLD = 7.0F;

    public static volatile LibraryHomeRepository instance;

    public final StateFlowHolder movieShelves;
    public final StateFlowHolder seriesShelves;
    public static final SingletonProvider sharedCache = new SingletonProvider(4);

    public LibraryHomeRepository(Context context) {
        SVRoomDatabase db = SVRoomDatabase.Companion.getInstance(context);
        ManagedScope scope = CoroutineScopes.create(
            CommonExtensions.plusContext(JobFactory.supervisorJob(), DispatcherProvider.dispatcher)
        );
        UserLibraryDao dao = db.userLibraryDao();

        // distinctUntilChanged skips identical library snapshots and conflate drops intermediate
        // ones, so only the latest list is turned into shelves.
        FlowSource movies = AnimationDefaults.distinctUntilChanged(AnimationDefaults.conflate(dao.observeMovies()));
        ShelfFlowTransform movieTransform = new ShelfFlowTransform(movies, this, 0);
        // Readers see ShelfStates.loading until the first library list has been processed.
        this.movieShelves = AnimationDefaults.stateIn(
            AnimationDefaults.conflate(new TransformingFlow(new FlowStepLambda(2, 1, null), movieTransform)),
            scope,
            new StopPolicy(5000L, Long.MAX_VALUE),
            ShelfStates.loading
        );

        FlowSource series = AnimationDefaults.distinctUntilChanged(AnimationDefaults.conflate(dao.observeSeries()));
        ShelfFlowTransform seriesTransform = new ShelfFlowTransform(series, this, 1);
        this.seriesShelves = AnimationDefaults.stateIn(
            AnimationDefaults.conflate(new TransformingFlow(new FlowStepLambda(2, 2, null), seriesTransform)),
            scope,
            new StopPolicy(5000L, Long.MAX_VALUE),
            ShelfStates.loading
        );
    }

    /**
     * An empty library gives the empty state. A null result from aggregation is passed on as null,
     * not as empty.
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
        
        // Every shelf draws from at most the first 200 aggregated titles, and the count in
        // LoadedShelves is this capped size.
        List topItems = CollectionUtils.take(aggregated, 200);
        ArrayList categories = new ArrayList();

        // Recently Added
        List recent = CollectionUtils.take(
            CollectionUtils.sortedWith(topItems, new RecentComparator(14)),
            RECENT_LIMIT);
        if (!recent.isEmpty()) {
            categories.add(new CategoryItem(
                forMovies ? "recently_added" : "recently_added_series", recent));
        }

        // Top Rated
        ArrayList highlyRated = new ArrayList();
        for (Object itemObj : topItems) {
            // The threshold is inclusive, so a vote average of exactly 7.0 counts as top rated.
            if (((CountHolder) itemObj).voteAverage >= TOP_RATED_THRESHOLD) {
                highlyRated.add(itemObj);
            }
        }
        List topRated = CollectionUtils.take(
            CollectionUtils.sortedWith(highlyRated, new RecentComparator(15)),
            RECOMMENDED_LIMIT);
        if (!topRated.isEmpty()) {
            categories.add(new CategoryItem(
                forMovies ? "top_rated" : "top_rated_series", topRated));
        }

        // Genre rows
        LinkedHashMap genreGroups = new LinkedHashMap();
        for (CountHolder item : (List<CountHolder>) topItems) {
            // Only an item's first two genres place it in genre rows, so one title appears in at
            // most two of them.
            for (String genre : (List<String>) CollectionUtils.take(item.genres, 2)) {
                if (!StringUtils.isBlank(genre)) {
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
            // The minimum of three is checked before duplicates are removed below, so a finished
            // row can hold fewer than three items.
            if (((List) ((Map.Entry) entryObj).getValue()).size() >= MIN_ITEMS_PER_GENRE) {
                qualifyingGenres.add(entryObj);
            }
        }

        // At most eight genre rows are kept. Before sorting, genres are in first-seen order
        // because the map is a LinkedHashMap.
        List topGenres = CollectionUtils.take(
            CollectionUtils.sortedWith(qualifyingGenres, new RecentComparator(16)),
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
                // Removes repeats by groupKey. For example, genres "Drama, Drama" would otherwise
                // add the same title twice to the Drama row.
                if (seenKeys.add(holder.groupKey)) {
                    uniqueRow.add(next);
                }
            }

            List finalRow = CollectionUtils.take(uniqueRow, RECOMMENDED_LIMIT);
            // Row ids look like "genre:Drama"; the two fixed rows use fixed ids instead.
            String categoryId = KotlinHelpers.concat("genre:", genre);
            categories.add(new CategoryItem(categoryId, finalRow));
        }

        return new LoadedShelves(topItems.size(), categories);
    }

    /**
     * Collapses the library rows into one entry per title, keeping first-seen order. Returns null
     * if an empty group is met.
     */
    private static List aggregateLibraryItems(List entities) {
        if (entities.isEmpty()) {
            return ListConstants.EMPTY;
        }
        // Group by TMDB id, or by file hash when there is none
        Map groups = new LinkedHashMap();
        for (Object itemObj : entities) {
            UserLibraryEntity item = (UserLibraryEntity) itemObj;
            // Rows with a positive TMDB id share a key such as "123". Rows with id 0 or less are
            // keyed as "hash:" plus the file hash, so each distinct file stays separate.
            String key = item.getTmdbId() > 0 
                ? String.valueOf(item.getTmdbId()) 
                : KotlinHelpers.concat("hash:", item.getHash());
            
            List group = (List) groups.get(key);
            if (group == null) {
                group = new ArrayList();
                groups.put(key, group);
            }
            group.add(item);
        }

        // Capacity matches the number of groups, since each group yields one entry.
        List result = new ArrayList(CollectionSizes.sizeOrDefault(groups.entrySet(), 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) groups.entrySet()) {
            String key = (String) entry.getKey();
            List group = (List) entry.getValue();
            
            // Representative item: the one with the largest file
            UserLibraryEntity repItem = null;
            for (Object itemObj : group) {
                UserLibraryEntity item = (UserLibraryEntity) itemObj;
                // The strict comparison keeps the earliest row when file sizes tie.
                if (repItem == null || item.getFileSize() > repItem.getFileSize()) {
                    repItem = item;
                }
            }
            if (repItem == null) repItem = (UserLibraryEntity) CollectionUtils.first(group);

            int tmdbId = repItem.getTmdbId();
            String mediaType = repItem.getMediaType();
            String title = repItem.getTitle();
            // A blank title falls back to the file name, cut to 60 characters.
            if (StringUtils.isBlank(title)) title = StringUtils.truncate(60, repItem.getFileName());
            String posterUrl = repItem.getPosterUrl();
            String backdropUrl = repItem.getBackdropUrl();
            Integer releaseYear = repItem.getReleaseYear();
            float voteAverage = repItem.getVoteAverage();
            float popularity = repItem.getPopularity();
            
            // Trimmed genres, empty ones dropped
            List genres = new ArrayList();
            // For example, " Drama, ,Action" becomes [Drama, Action].
            for (String g : (Iterable<String>) StringUtils.split(repItem.getGenres(), new char[]{','})) {
                String trimmed = StringUtils.trim(g).toString();
                if (trimmed.length() > 0) {
                    genres.add(trimmed);
                }
            }
            
            // Most recent discovery and largest file size in the group
            Iterator discoveryIterator = group.iterator();
            if (!discoveryIterator.hasNext()) {
                CollectionErrors.noSuchElement();
                return null;
            }
            long discoveredAt = ((UserLibraryEntity) discoveryIterator.next()).getDiscoveredAt();
            while (discoveryIterator.hasNext()) {
                long next = ((UserLibraryEntity) discoveryIterator.next()).getDiscoveredAt();
                if (discoveredAt < next) discoveredAt = next;
            }

            // Despite its name, totalSize holds the largest single file size in the group, not a
            // sum. Files of 700 and 1400 bytes give 1400.
            int fileCount = group.size();
            Iterator sizeIterator = group.iterator();
            if (!sizeIterator.hasNext()) {
                CollectionErrors.noSuchElement();
                return null;
            }
            long totalSize = ((UserLibraryEntity) sizeIterator.next()).getFileSize();
            while (sizeIterator.hasNext()) {
                long next = ((UserLibraryEntity) sizeIterator.next()).getFileSize();
                if (totalSize < next) totalSize = next;
            }

            result.add(new CountHolder(
                tmdbId, mediaType, title, posterUrl, backdropUrl, releaseYear,
                voteAverage, popularity, genres, discoveredAt, fileCount, totalSize, key
            ));
        }
        return result;
    }
}
