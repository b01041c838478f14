/*
 * Acts as one function object whose behaviour is fixed by the integer given to its constructor:
 * invoke switches on that value and casts its single argument to whatever type the chosen branch
 * expects, so a wrong argument type fails with a ClassCastException. The branches form groups:
 * rebuilding a pair from two saved values, running a snapshot read observation and reconciling
 * version counters, reading user_library rows into entities or id lists, counting or deleting
 * those rows, and converting between boxed numbers and 64-bit values that pack two floats. Apart
 * from the id, no state is kept between calls; the argument objects carry everything. Any
 * throwable raised in a branch leaves invoke unwrapped through the private rethrow helper.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import com.bririro.app.data.room.entity.UserLibraryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shared one-argument function whose body is picked by {@code id}: saver restores,
 * snapshot observation, user library queries and packed value conversions.
 */
public final class UserLibraryQueries implements ObjectFunction {
    /**
     * Selects the branch of invoke for every call on this instance; it is final, so one instance
     * always performs the same conversion or query. Values outside 0 to 28, negative ones
     * included, reach the default branch.
     */
    public final int id;

    /**
     * Any int is accepted here; nothing is checked until invoke runs, and an id with no matching
     * case quietly becomes the packed-int conversion.
     */
    public UserLibraryQueries(int id) {
        this.id = id;
    }

    /**
     * Returns either a computed value or the shared unit instance for branches that act only by
     * side effect. The argument is never null-checked up front, so a null reaching a branch that
     * unboxes or dereferences it throws a NullPointerException, which the catch below passes
     * through unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            int id = this.id;
            // Returned by every branch whose work is a side effect (observation, provider call,
            // draw, delete), so callers always get a non-null result.
            UnitResult unit = UnitResult.INSTANCE;
            // Only the count branch writes to this; it stays 0 when that query yields no row.
            int count = 0;
            switch (id) {
                // Rebuilds a pair from a two-element list: index 0 goes through one saver and
                // index 1 through another, and each restore must produce a value or the branch
                // throws.
                case 0: {
                    Object savedText = ((List) obj).get(0);
                    // The saver is consulted only when the saved entry is non-null and is either
                    // something other than Boolean.FALSE or the saver is a NonSaveableSaver; a
                    // null entry, or FALSE with an ordinary saver, yields null here.
                    SaveStateList saveStateList = (SaveStateList) (((!ObjectChecks.safeEquals(savedText, Boolean.FALSE) || (Savers.saveStateListSaver instanceof NonSaveableSaver)) && savedText != null) ? Savers.saveStateListSaver.restore(savedText) : null);
                    // Makes a missing or unrestorable entry fail at once with a
                    // NullPointerException instead of building a pair around null.
                    Objects.requireNonNull(saveStateList);
                    Object savedRange = ((List) obj).get(1);
                    int defaultValue = TextDefaults.DEFAULT;
                    // Applies the same guard as the first entry: null, or FALSE handled by an
                    // ordinary saver, skips restore and leaves null for the check that follows.
                    TextDefaults textDefaults = (TextDefaults) (((!ObjectChecks.safeEquals(savedRange, Boolean.FALSE) || (Savers.textDefaultsSaver instanceof NonSaveableSaver)) && savedRange != null) ? Savers.textDefaultsSaver.restore(savedRange) : null);
                    Objects.requireNonNull(textDefaults);
                    // Only the value field of the restored defaults goes into the pair; the third
                    // argument is always null from this branch.
                    return new RestoredPair(saveStateList, textDefaults.value, null);
                }
                // Advances the statement by one step and boxes whether it reported a row or
                // progress, leaving the statement open for the caller.
                case 1: {
                    SqlStatement sqlStatement = (SqlStatement) obj;
                    return Boolean.valueOf(sqlStatement.step());
                }
                // Runs a snapshot observation over the node and then reconciles its pending change
                // according to whether the node's version moved during the observation.
                case 2: {
                    ObservedNode observedNode = (ObservedNode) obj;
                    // Read before observeReads so that a version change made while the node's
                    // reads are observed can be detected afterwards.
                    long versionBefore = observedNode.version;
                    ((SnapshotStateObserver) ((StateHolder) SnapshotHolder.observerState).getValue()).observeReads(observedNode, SnapshotHolder.scope, observedNode.readScope);
                    // Comparing against this later value is the only signal used; if observation
                    // leaves the version untouched, nothing below runs and the node is left as it
                    // was.
                    long versionAfter = observedNode.version;
                    if (versionBefore != versionAfter) {
                        PendingChange pendingChange = observedNode.pending;
                        if (pendingChange != null) {
                            // A pending change that starts beyond the new version is discarded by
                            // resetting the node; the remaining pending changes are kept and moved
                            // forward.
                            if (pendingChange.startVersion > versionAfter) {
                                observedNode.reset();
                            } else {
                                // Records the version seen now so the pending change is tied to
                                // the latest observation.
                                pendingChange.lastVersion = versionAfter;
                                if (pendingChange.override == null) {
                                    // With no override set, the target is the share of the version
                                    // left after the curve's value at 0, rounded to a long. For
                                    // example, a curve value of 0.25 and a version of 200 give
                                    // (1.0 - 0.25) * 200 = 150.
                                    pendingChange.target = MathUtils.roundToLong((1.0d - pendingChange.curve.valueAt(0)) * observedNode.version);
                                }
                            }
                        } else if (versionAfter != 0) {
                            // Without a pending change, the node is invalidated only for a nonzero
                            // version, so a version that changed back to 0 causes no invalidation.
                            observedNode.invalidate();
                        }
                    }
                    return unit;
                }
                // Calls the provider for its side effect and discards anything it might produce,
                // always answering with unit.
                case 3:
                    ((RetainStateProvider) obj).invoke();
                    return unit;
                // Hands the draw lambda a new instance with id 5, whose branch ignores its
                // argument and returns unit, so whatever the lambda passes to that callback has no
                // effect.
                case 4: {
                    DrawLambda drawLambda = (DrawLambda) obj;
                    drawLambda.draw(new UserLibraryQueries(5));
                    return unit;
                }
                // Takes no action with the argument and always returns unit, which makes an
                // instance with this id usable as a do-nothing callback.
                case 5: {
                    Empty empty = Empty.INSTANCE;
                    return unit;
                }
                // Steps through every row the statement produces and collects column 0 of each as
                // an int; the statement is neither reset nor closed here, so its owner must do
                // that.
                case 6: {
                    SqlStatement sqlStatement = (SqlStatement) obj;
                    IntAccumulator intList = new IntAccumulator();
                    while (sqlStatement.step()) {
                        // The long is narrowed to int, so any value outside the int range keeps
                        // only its low 32 bits.
                        intList.add((int) sqlStatement.getLong(0));
                    }
                    return TextBoundaries.fromList(intList);
                }
                // Loads every user_library row whose media_type is 'tv', newest discovered_at
                // first, as entities; an empty table gives an empty list, never null.
                case 7: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    // The query text fixes both the filter and the ordering; a column missing from
                    // the table makes the index lookups below throw before any row is read.
                    SqlStatement query = sqlDatabase.query("SELECT * FROM user_library WHERE media_type = 'tv' ORDER BY discovered_at DESC");
                    try {
                        // Column positions are resolved once before the loop so each row is read
                        // by index; the throwing lookup means a renamed column fails fast rather
                        // than reading the wrong field.
                        int hashIndex = SqlHelpers.getColumnIndexOrThrow(query, "hash");
                        int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "tmdb_id");
                        int mediaTypeIndex = SqlHelpers.getColumnIndexOrThrow(query, "media_type");
                        int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_name");
                        int titleIndex = SqlHelpers.getColumnIndexOrThrow(query, "title");
                        int posterUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "poster_url");
                        int backdropUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "backdrop_url");
                        int releaseYearIndex = SqlHelpers.getColumnIndexOrThrow(query, "release_year");
                        int voteAverageIndex = SqlHelpers.getColumnIndexOrThrow(query, "vote_average");
                        int popularityIndex = SqlHelpers.getColumnIndexOrThrow(query, "popularity");
                        int genresIndex = SqlHelpers.getColumnIndexOrThrow(query, "genres");
                        int genreIdsIndex = SqlHelpers.getColumnIndexOrThrow(query, "genre_ids");
                        int seasonNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "season_number");
                        int episodeNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "episode_number");
                        int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "chat_id");
                        int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "message_id");
                        int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_size");
                        int discoveredAtIndex = SqlHelpers.getColumnIndexOrThrow(query, "discovered_at");
                        int geminiConfidenceIndex = SqlHelpers.getColumnIndexOrThrow(query, "gemini_confidence");
                        int identificationStatusIndex = SqlHelpers.getColumnIndexOrThrow(query, "identification_status");
                        int lastMetadataRefreshIndex = SqlHelpers.getColumnIndexOrThrow(query, "last_metadata_refresh");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Only poster_url, backdrop_url, release_year, season_number,
                            // episode_number and gemini_confidence are checked with isNull and
                            // become null; the other columns are read directly, integer ids are
                            // narrowed from long to int and vote_average and popularity from
                            // double to float. The argument order must match the entity
                            // constructor exactly.
                            arrayList.add(new UserLibraryEntity(query.getString(hashIndex), (int) query.getLong(tmdbIdIndex), query.getString(mediaTypeIndex), query.getString(fileNameIndex), query.getString(titleIndex), query.isNull(posterUrlIndex) ? null : query.getString(posterUrlIndex), query.isNull(backdropUrlIndex) ? null : query.getString(backdropUrlIndex), query.isNull(releaseYearIndex) ? null : Integer.valueOf((int) query.getLong(releaseYearIndex)), (float) query.getDouble(voteAverageIndex), (float) query.getDouble(popularityIndex), query.getString(genresIndex), query.getString(genreIdsIndex), query.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) query.getLong(seasonNumberIndex)), query.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) query.getLong(episodeNumberIndex)), query.getLong(chatIdIndex), query.getLong(messageIdIndex), query.getLong(fileSizeIndex), query.getLong(discoveredAtIndex), query.isNull(geminiConfidenceIndex) ? null : Integer.valueOf((int) query.getLong(geminiConfidenceIndex)), query.getString(identificationStatusIndex), query.getLong(lastMetadataRefreshIndex)));
                        }
                        return arrayList;
                    } finally {
                        // Closing in finally releases the statement even when a column lookup or
                        // row mapping throws, and also after the list has been returned.
                        query.close();
                    }
                }
                // Returns each distinct tmdb_id among 'tv' rows, in whatever order the database
                // yields them since the query sets none.
                case 8: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("SELECT DISTINCT tmdb_id FROM user_library WHERE media_type = 'tv'");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Column 0 is the only selected column; narrowing to int keeps the low
                            // 32 bits of any larger stored id.
                            arrayList.add(Integer.valueOf((int) query.getLong(0)));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                }
                // Returns the total row count of user_library as an Integer.
                case 9: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("SELECT COUNT(*) FROM user_library");
                    try {
                        // A COUNT query normally yields one row; if the step reports none, the
                        // preset 0 is returned.
                        if (query.step()) {
                            count = (int) query.getLong(0);
                        }
                        return Integer.valueOf(count);
                    } finally {
                        query.close();
                    }
                }
                // Clears every row from user_library and returns unit; no row count is reported
                // back.
                case 10: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("DELETE FROM user_library");
                    try {
                        // A single step runs the DELETE; without it, the statement would be
                        // prepared and closed without removing anything.
                        query.step();
                        return unit;
                    } finally {
                        query.close();
                    }
                }
                // Loads every user_library row of any media type, newest discovered_at first,
                // using the same column mapping as the filtered queries.
                case 11: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    // Unlike the 'tv' and 'movie' branches there is no WHERE clause, so the list
                    // mixes both kinds along with any other media_type value.
                    SqlStatement query = sqlDatabase.query("SELECT * FROM user_library ORDER BY discovered_at DESC");
                    try {
                        int hashIndex = SqlHelpers.getColumnIndexOrThrow(query, "hash");
                        int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "tmdb_id");
                        int mediaTypeIndex = SqlHelpers.getColumnIndexOrThrow(query, "media_type");
                        int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_name");
                        int titleIndex = SqlHelpers.getColumnIndexOrThrow(query, "title");
                        int posterUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "poster_url");
                        int backdropUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "backdrop_url");
                        int releaseYearIndex = SqlHelpers.getColumnIndexOrThrow(query, "release_year");
                        int voteAverageIndex = SqlHelpers.getColumnIndexOrThrow(query, "vote_average");
                        int popularityIndex = SqlHelpers.getColumnIndexOrThrow(query, "popularity");
                        int genresIndex = SqlHelpers.getColumnIndexOrThrow(query, "genres");
                        int genreIdsIndex = SqlHelpers.getColumnIndexOrThrow(query, "genre_ids");
                        int seasonNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "season_number");
                        int episodeNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "episode_number");
                        int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "chat_id");
                        int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "message_id");
                        int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_size");
                        int discoveredAtIndex = SqlHelpers.getColumnIndexOrThrow(query, "discovered_at");
                        int geminiConfidenceIndex = SqlHelpers.getColumnIndexOrThrow(query, "gemini_confidence");
                        int identificationStatusIndex = SqlHelpers.getColumnIndexOrThrow(query, "identification_status");
                        int lastMetadataRefreshIndex = SqlHelpers.getColumnIndexOrThrow(query, "last_metadata_refresh");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Same mapping as the other row queries: nullable columns become null
                            // through isNull, the rest are read directly with long-to-int and
                            // double-to-float narrowing.
                            arrayList.add(new UserLibraryEntity(query.getString(hashIndex), (int) query.getLong(tmdbIdIndex), query.getString(mediaTypeIndex), query.getString(fileNameIndex), query.getString(titleIndex), query.isNull(posterUrlIndex) ? null : query.getString(posterUrlIndex), query.isNull(backdropUrlIndex) ? null : query.getString(backdropUrlIndex), query.isNull(releaseYearIndex) ? null : Integer.valueOf((int) query.getLong(releaseYearIndex)), (float) query.getDouble(voteAverageIndex), (float) query.getDouble(popularityIndex), query.getString(genresIndex), query.getString(genreIdsIndex), query.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) query.getLong(seasonNumberIndex)), query.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) query.getLong(episodeNumberIndex)), query.getLong(chatIdIndex), query.getLong(messageIdIndex), query.getLong(fileSizeIndex), query.getLong(discoveredAtIndex), query.isNull(geminiConfidenceIndex) ? null : Integer.valueOf((int) query.getLong(geminiConfidenceIndex)), query.getString(identificationStatusIndex), query.getLong(lastMetadataRefreshIndex)));
                        }
                        return arrayList;
                    } finally {
                        // Released in finally so that a failed lookup or mapping still closes the
                        // statement.
                        query.close();
                    }
                }
                // Loads only rows whose media_type is 'movie', newest discovered_at first; rows of
                // any other type are excluded by the query.
                case 12: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("SELECT * FROM user_library WHERE media_type = 'movie' ORDER BY discovered_at DESC");
                    try {
                        int hashIndex = SqlHelpers.getColumnIndexOrThrow(query, "hash");
                        int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "tmdb_id");
                        int mediaTypeIndex = SqlHelpers.getColumnIndexOrThrow(query, "media_type");
                        int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_name");
                        int titleIndex = SqlHelpers.getColumnIndexOrThrow(query, "title");
                        int posterUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "poster_url");
                        int backdropUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "backdrop_url");
                        int releaseYearIndex = SqlHelpers.getColumnIndexOrThrow(query, "release_year");
                        int voteAverageIndex = SqlHelpers.getColumnIndexOrThrow(query, "vote_average");
                        int popularityIndex = SqlHelpers.getColumnIndexOrThrow(query, "popularity");
                        int genresIndex = SqlHelpers.getColumnIndexOrThrow(query, "genres");
                        int genreIdsIndex = SqlHelpers.getColumnIndexOrThrow(query, "genre_ids");
                        int seasonNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "season_number");
                        int episodeNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "episode_number");
                        int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "chat_id");
                        int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "message_id");
                        int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_size");
                        int discoveredAtIndex = SqlHelpers.getColumnIndexOrThrow(query, "discovered_at");
                        int geminiConfidenceIndex = SqlHelpers.getColumnIndexOrThrow(query, "gemini_confidence");
                        int identificationStatusIndex = SqlHelpers.getColumnIndexOrThrow(query, "identification_status");
                        int lastMetadataRefreshIndex = SqlHelpers.getColumnIndexOrThrow(query, "last_metadata_refresh");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Each row yields a new entity; the six nullable columns map SQL NULL
                            // to Java null, and an unexpected NULL in another column is read as
                            // whatever the statement returns for it.
                            arrayList.add(new UserLibraryEntity(query.getString(hashIndex), (int) query.getLong(tmdbIdIndex), query.getString(mediaTypeIndex), query.getString(fileNameIndex), query.getString(titleIndex), query.isNull(posterUrlIndex) ? null : query.getString(posterUrlIndex), query.isNull(backdropUrlIndex) ? null : query.getString(backdropUrlIndex), query.isNull(releaseYearIndex) ? null : Integer.valueOf((int) query.getLong(releaseYearIndex)), (float) query.getDouble(voteAverageIndex), (float) query.getDouble(popularityIndex), query.getString(genresIndex), query.getString(genreIdsIndex), query.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) query.getLong(seasonNumberIndex)), query.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) query.getLong(episodeNumberIndex)), query.getLong(chatIdIndex), query.getLong(messageIdIndex), query.getLong(fileSizeIndex), query.getLong(discoveredAtIndex), query.isNull(geminiConfidenceIndex) ? null : Integer.valueOf((int) query.getLong(geminiConfidenceIndex)), query.getString(identificationStatusIndex), query.getLong(lastMetadataRefreshIndex)));
                        }
                        return arrayList;
                    } finally {
                        // The finally keeps the statement from staying open when the loop or any
                        // column lookup throws.
                        query.close();
                    }
                }
                // Runs the same unfiltered, newest-first query and mapping as id 11, so both ids
                // return equal lists for the same table contents.
                case 13: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    // No filter here either, so every media type appears in the result.
                    SqlStatement query = sqlDatabase.query("SELECT * FROM user_library ORDER BY discovered_at DESC");
                    try {
                        int hashIndex = SqlHelpers.getColumnIndexOrThrow(query, "hash");
                        int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "tmdb_id");
                        int mediaTypeIndex = SqlHelpers.getColumnIndexOrThrow(query, "media_type");
                        int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_name");
                        int titleIndex = SqlHelpers.getColumnIndexOrThrow(query, "title");
                        int posterUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "poster_url");
                        int backdropUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "backdrop_url");
                        int releaseYearIndex = SqlHelpers.getColumnIndexOrThrow(query, "release_year");
                        int voteAverageIndex = SqlHelpers.getColumnIndexOrThrow(query, "vote_average");
                        int popularityIndex = SqlHelpers.getColumnIndexOrThrow(query, "popularity");
                        int genresIndex = SqlHelpers.getColumnIndexOrThrow(query, "genres");
                        int genreIdsIndex = SqlHelpers.getColumnIndexOrThrow(query, "genre_ids");
                        int seasonNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "season_number");
                        int episodeNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "episode_number");
                        int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "chat_id");
                        int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "message_id");
                        int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_size");
                        int discoveredAtIndex = SqlHelpers.getColumnIndexOrThrow(query, "discovered_at");
                        int geminiConfidenceIndex = SqlHelpers.getColumnIndexOrThrow(query, "gemini_confidence");
                        int identificationStatusIndex = SqlHelpers.getColumnIndexOrThrow(query, "identification_status");
                        int lastMetadataRefreshIndex = SqlHelpers.getColumnIndexOrThrow(query, "last_metadata_refresh");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            arrayList.add(new UserLibraryEntity(query.getString(hashIndex), (int) query.getLong(tmdbIdIndex), query.getString(mediaTypeIndex), query.getString(fileNameIndex), query.getString(titleIndex), query.isNull(posterUrlIndex) ? null : query.getString(posterUrlIndex), query.isNull(backdropUrlIndex) ? null : query.getString(backdropUrlIndex), query.isNull(releaseYearIndex) ? null : Integer.valueOf((int) query.getLong(releaseYearIndex)), (float) query.getDouble(voteAverageIndex), (float) query.getDouble(popularityIndex), query.getString(genresIndex), query.getString(genreIdsIndex), query.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) query.getLong(seasonNumberIndex)), query.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) query.getLong(episodeNumberIndex)), query.getLong(chatIdIndex), query.getLong(messageIdIndex), query.getLong(fileSizeIndex), query.getLong(discoveredAtIndex), query.isNull(geminiConfidenceIndex) ? null : Integer.valueOf((int) query.getLong(geminiConfidenceIndex)), query.getString(identificationStatusIndex), query.getLong(lastMetadataRefreshIndex)));
                        }
                        return arrayList;
                    } finally {
                        // Closing happens after the return value is computed, so the list is
                        // complete before the statement is released.
                        query.close();
                    }
                }
                // Returns each distinct tmdb_id across all media types; an id stored for both a
                // movie and a show therefore appears once.
                case 14: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("SELECT DISTINCT tmdb_id FROM user_library");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Values are boxed Integers narrowed from the stored long.
                            arrayList.add(Integer.valueOf((int) query.getLong(0)));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                }
                // Runs the same 'tv'-only, newest-first query and mapping as id 7.
                case 15: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("SELECT * FROM user_library WHERE media_type = 'tv' ORDER BY discovered_at DESC");
                    try {
                        int hashIndex = SqlHelpers.getColumnIndexOrThrow(query, "hash");
                        int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "tmdb_id");
                        int mediaTypeIndex = SqlHelpers.getColumnIndexOrThrow(query, "media_type");
                        int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_name");
                        int titleIndex = SqlHelpers.getColumnIndexOrThrow(query, "title");
                        int posterUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "poster_url");
                        int backdropUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "backdrop_url");
                        int releaseYearIndex = SqlHelpers.getColumnIndexOrThrow(query, "release_year");
                        int voteAverageIndex = SqlHelpers.getColumnIndexOrThrow(query, "vote_average");
                        int popularityIndex = SqlHelpers.getColumnIndexOrThrow(query, "popularity");
                        int genresIndex = SqlHelpers.getColumnIndexOrThrow(query, "genres");
                        int genreIdsIndex = SqlHelpers.getColumnIndexOrThrow(query, "genre_ids");
                        int seasonNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "season_number");
                        int episodeNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "episode_number");
                        int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "chat_id");
                        int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "message_id");
                        int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_size");
                        int discoveredAtIndex = SqlHelpers.getColumnIndexOrThrow(query, "discovered_at");
                        int geminiConfidenceIndex = SqlHelpers.getColumnIndexOrThrow(query, "gemini_confidence");
                        int identificationStatusIndex = SqlHelpers.getColumnIndexOrThrow(query, "identification_status");
                        int lastMetadataRefreshIndex = SqlHelpers.getColumnIndexOrThrow(query, "last_metadata_refresh");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Row mapping identical to the other entity queries, including which
                            // six columns may be null.
                            arrayList.add(new UserLibraryEntity(query.getString(hashIndex), (int) query.getLong(tmdbIdIndex), query.getString(mediaTypeIndex), query.getString(fileNameIndex), query.getString(titleIndex), query.isNull(posterUrlIndex) ? null : query.getString(posterUrlIndex), query.isNull(backdropUrlIndex) ? null : query.getString(backdropUrlIndex), query.isNull(releaseYearIndex) ? null : Integer.valueOf((int) query.getLong(releaseYearIndex)), (float) query.getDouble(voteAverageIndex), (float) query.getDouble(popularityIndex), query.getString(genresIndex), query.getString(genreIdsIndex), query.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) query.getLong(seasonNumberIndex)), query.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) query.getLong(episodeNumberIndex)), query.getLong(chatIdIndex), query.getLong(messageIdIndex), query.getLong(fileSizeIndex), query.getLong(discoveredAtIndex), query.isNull(geminiConfidenceIndex) ? null : Integer.valueOf((int) query.getLong(geminiConfidenceIndex)), query.getString(identificationStatusIndex), query.getLong(lastMetadataRefreshIndex)));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                }
                // Runs the same 'movie'-only, newest-first query and mapping as id 12.
                case 16: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("SELECT * FROM user_library WHERE media_type = 'movie' ORDER BY discovered_at DESC");
                    try {
                        int hashIndex = SqlHelpers.getColumnIndexOrThrow(query, "hash");
                        int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "tmdb_id");
                        int mediaTypeIndex = SqlHelpers.getColumnIndexOrThrow(query, "media_type");
                        int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_name");
                        int titleIndex = SqlHelpers.getColumnIndexOrThrow(query, "title");
                        int posterUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "poster_url");
                        int backdropUrlIndex = SqlHelpers.getColumnIndexOrThrow(query, "backdrop_url");
                        int releaseYearIndex = SqlHelpers.getColumnIndexOrThrow(query, "release_year");
                        int voteAverageIndex = SqlHelpers.getColumnIndexOrThrow(query, "vote_average");
                        int popularityIndex = SqlHelpers.getColumnIndexOrThrow(query, "popularity");
                        int genresIndex = SqlHelpers.getColumnIndexOrThrow(query, "genres");
                        int genreIdsIndex = SqlHelpers.getColumnIndexOrThrow(query, "genre_ids");
                        int seasonNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "season_number");
                        int episodeNumberIndex = SqlHelpers.getColumnIndexOrThrow(query, "episode_number");
                        int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "chat_id");
                        int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(query, "message_id");
                        int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(query, "file_size");
                        int discoveredAtIndex = SqlHelpers.getColumnIndexOrThrow(query, "discovered_at");
                        int geminiConfidenceIndex = SqlHelpers.getColumnIndexOrThrow(query, "gemini_confidence");
                        int identificationStatusIndex = SqlHelpers.getColumnIndexOrThrow(query, "identification_status");
                        int lastMetadataRefreshIndex = SqlHelpers.getColumnIndexOrThrow(query, "last_metadata_refresh");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Row mapping identical to the other entity queries; the constructor
                            // order must stay in step with the column indices above.
                            arrayList.add(new UserLibraryEntity(query.getString(hashIndex), (int) query.getLong(tmdbIdIndex), query.getString(mediaTypeIndex), query.getString(fileNameIndex), query.getString(titleIndex), query.isNull(posterUrlIndex) ? null : query.getString(posterUrlIndex), query.isNull(backdropUrlIndex) ? null : query.getString(backdropUrlIndex), query.isNull(releaseYearIndex) ? null : Integer.valueOf((int) query.getLong(releaseYearIndex)), (float) query.getDouble(voteAverageIndex), (float) query.getDouble(popularityIndex), query.getString(genresIndex), query.getString(genreIdsIndex), query.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) query.getLong(seasonNumberIndex)), query.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) query.getLong(episodeNumberIndex)), query.getLong(chatIdIndex), query.getLong(messageIdIndex), query.getLong(fileSizeIndex), query.getLong(discoveredAtIndex), query.isNull(geminiConfidenceIndex) ? null : Integer.valueOf((int) query.getLong(geminiConfidenceIndex)), query.getString(identificationStatusIndex), query.getLong(lastMetadataRefreshIndex)));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                }
                // Returns each distinct tmdb_id among 'movie' rows, in database order.
                case 17: {
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    SqlStatement query = sqlDatabase.query("SELECT DISTINCT tmdb_id FROM user_library WHERE media_type = 'movie'");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            arrayList.add(Integer.valueOf((int) query.getLong(0)));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                }
                // Wraps a boxed Float; unboxing a null argument throws a NullPointerException.
                case 18: {
                    float floatValue = (Float) obj;
                    return new FloatWrapper(floatValue);
                }
                case 19: {
                    // Widening int to float loses precision above 2^24: 16777217 is stored as
                    // 16777216.0.
                    float intValue = ((Integer) obj).intValue();
                    return new FloatWrapper(intValue);
                }
                case 20:
                    // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2; NaN
                    // becomes 0 and values beyond the int range clamp to its limits.
                    return Integer.valueOf((int) ((FloatWrapper) obj).value);
                case 21:
                    // Copies the float from one wrapper type into the other without changing it;
                    // id 22 performs the reverse copy.
                    return new FloatWrapper(((FloatBox) obj).value);
                case 22:
                    return new FloatBox(((FloatWrapper) obj).value);
                case 23: {
                    // The high 32 bits hold the first float and the low 32 bits the second,
                    // matching the packing done by id 24.
                    long packed = ((PackedFloats) obj).value;
                    // The (int) cast keeps only the low 32 bits, so the arithmetic shift's sign
                    // extension does not matter. For example, 0x3F80000040000000 unpacks to x =
                    // 1.0 and y = 2.0.
                    return new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) (4294967295L & packed)));
                }
                case 24: {
                    FloatPair floatPair = (FloatPair) obj;
                    float x = floatPair.x;
                    float y = floatPair.y;
                    // The y bits must be masked because a negative int widened to long fills the
                    // upper half with ones: -1.0f is 0xBF800000, which widens to
                    // 0xFFFFFFFFBF800000 and would overwrite x. Raw bits keep NaN payloads, so
                    // packing then unpacking returns identical bits.
                    return new PackedFloats((Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32));
                }
                case 25: {
                    // Same layout as id 23, with x in the high half and y in the low half, read
                    // from a different wrapper type.
                    long packed = ((PackedFloatsPair) obj).value;
                    return new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) (4294967295L & packed)));
                }
                case 26: {
                    FloatPair floatPair = (FloatPair) obj;
                    float x = floatPair.x;
                    float y = floatPair.y;
                    // Packs with the same masking as id 24, so ids 25 and 26 invert each other
                    // exactly.
                    return new PackedFloatsPair((Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32));
                }
                case 27: {
                    // Reads the packed field of the point and splits it with the same high/low
                    // float layout.
                    long packed = ((PackedPoint) obj).packedValue;
                    return new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) (4294967295L & packed)));
                }
                case 28: {
                    FloatPair floatPair = (FloatPair) obj;
                    float x = floatPair.x;
                    float y = floatPair.y;
                    // Produces the point layout that id 27 reads back, with x in the high 32 bits.
                    return new PackedPoint((Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32));
                }
                default: {
                    // Both halves are plain ints, converted to float by value.
                    long packedValue = ((PackedInts) obj).packedValue;
                    // Unlike the other unpacking branches, the halves are read as ints rather than
                    // float bits: 0x0000000300000005 yields 3.0 and 5.0. Ints above 2^24 in
                    // magnitude lose precision when they become floats.
                    return new FloatPair((int) (packedValue >> 32), (int) (packedValue & 4294967295L));
                }
            }
        } catch (Throwable th) {
            // The helper never returns normally; writing throw before the call lets the compiler
            // see that this path ends, and the original throwable keeps its type and stack trace.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so it never fails; because the caller's T is inferred as
        // RuntimeException, checked exceptions pass out of invoke without being declared.
        throw (T) thrown;
    }
}
