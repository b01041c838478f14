/*
 * Runs one of twelve database or preload actions, picked by the integer caseIndex and driven by
 * the integer limit, behind a single one-argument UnaryFunction. The invoke method switches on
 * caseIndex and casts its argument to a SqlDatabase, or to a PreloadQueue for case 0. Each SQL
 * case prepares one statement, binds limit as its only parameter, reads any rows into entity
 * objects and closes the statement in a finally block. Depending on the case, limit acts as a row
 * cap, a tmdb_id key, a start index, a keep count or a scheduling budget. Any Throwable raised
 * inside invoke is rethrown unchecked by sneakyThrow.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.work.impl.model.WorkSpec;

import com.bririro.app.data.room.entity.CastMemberEntity;
import com.bririro.app.data.room.entity.MovieEntity;
import com.bririro.app.data.room.entity.UserLibraryEntity;

import java.util.ArrayList;

/**
 * Each instance is fixed to one action when it is built, so a caller builds one per query or
 * preload with the key or cap it needs. Neither field changes after construction, and invoke keeps
 * no other state between calls.
 */
public final class MediaQueryFunction implements UnaryFunction {
    /**
     * Selects the switch branch in invoke. Values 0 to 10 each have their own branch, with 2 and 5
     * sharing one. Every other value, including negative numbers, falls through to the default
     * workspec budget query.
     */
    public final int caseIndex;
    /**
     * The one number every branch uses. It is the LIMIT count in cases 2, 3, 5 and 10, the tmdb_id
     * key in cases 1, 4, 6, 7 and 8, the first index to preload in case 0, the count of newest
     * rows to keep in case 9, and the total budget in the default query.
     */
    public final int limit;

    /**
     * The arguments are stored crosswise: the first becomes limit and the second becomes
     * caseIndex. For example, new MediaQueryFunction(20, 3) fetches up to 20 media_items rows
     * whose tmdb_id is NULL. It does not run case 20.
     */
    public MediaQueryFunction(int i, int i2) {
        this.caseIndex = i2;
        this.limit = i;
    }

    /**
     * Always sets caseIndex to 0, so invoke takes the preload branch, and stores i as the first
     * index to preload. The PreloadOwner argument is not kept in any field.
     */
    public MediaQueryFunction(PreloadOwner preloadOwner, int i) {
        this.caseIndex = 0;
        this.limit = i;
    }

    /**
     * Shared by cases 2 and 5. The INNER JOIN drops every media_items row that has no metadata row
     * whose movie_id matches. A movie with several matching metadata rows comes back once per
     * match. Rows are ordered by vote_average from high to low, and at most limit rows are
     * returned.
     */
    private Object queryTopRatedMovies(Object obj) throws Exception {
        // The cast throws ClassCastException if obj is not a SqlDatabase. That exception is caught
        // in invoke and rethrown through sneakyThrow.
        SqlDatabase _db = (SqlDatabase) obj;
        // Calling getClass on a null reference throws NullPointerException, so a null database
        // fails here, before any statement is prepared.
        _db.getClass();
        // Only m.* is selected, so the metadata columns used for the join and the sort never reach
        // the mapping below.
        SqlStatement _stmt = _db.prepare("\n        SELECT m.* FROM media_items m\n        INNER JOIN metadata md ON md.movie_id = m.id\n        ORDER BY md.vote_average DESC\n        LIMIT ?\n    ");
        // The try ends in a finally that closes the statement whether this method returns the list
        // or throws partway through a row.
        try {
            // Parameters are numbered from 1, and this statement has only one placeholder, the
            // LIMIT. If limit is 0, the query returns no rows and the method returns an empty
            // list.
            _stmt.bindLong(1, this.limit);
            // Every column position is found once by name before stepping, and each row is then
            // read by index. This mapping depends on the names and not on the column order of m.*.
            int _columnIndexOfId = SqlHelpers.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfMessageId = SqlHelpers.getColumnIndexOrThrow(_stmt, "message_id");
            int _columnIndexOfChatId = SqlHelpers.getColumnIndexOrThrow(_stmt, "chat_id");
            int _columnIndexOfChatTitle = SqlHelpers.getColumnIndexOrThrow(_stmt, "chat_title");
            int _columnIndexOfFileName = SqlHelpers.getColumnIndexOrThrow(_stmt, "file_name");
            int _columnIndexOfDisplayName = SqlHelpers.getColumnIndexOrThrow(_stmt, "display_name");
            int _columnIndexOfFileSize = SqlHelpers.getColumnIndexOrThrow(_stmt, "file_size");
            int _columnIndexOfFileSizeFormatted = SqlHelpers.getColumnIndexOrThrow(_stmt, "file_size_formatted");
            int _columnIndexOfDuration = SqlHelpers.getColumnIndexOrThrow(_stmt, "duration");
            int _columnIndexOfDurationFormatted = SqlHelpers.getColumnIndexOrThrow(_stmt, "duration_formatted");
            int _columnIndexOfWidth = SqlHelpers.getColumnIndexOrThrow(_stmt, "width");
            int _columnIndexOfHeight = SqlHelpers.getColumnIndexOrThrow(_stmt, "height");
            int _columnIndexOfMimeType = SqlHelpers.getColumnIndexOrThrow(_stmt, "mime_type");
            int _columnIndexOfVideoFileId = SqlHelpers.getColumnIndexOrThrow(_stmt, "video_file_id");
            int _columnIndexOfThumbnailFileId = SqlHelpers.getColumnIndexOrThrow(_stmt, "thumbnail_file_id");
            int _columnIndexOfThumbnailPath = SqlHelpers.getColumnIndexOrThrow(_stmt, "thumbnail_path");
            int _columnIndexOfRemoteFileId = SqlHelpers.getColumnIndexOrThrow(_stmt, "remote_file_id");
            int _columnIndexOfFileUniqueId = SqlHelpers.getColumnIndexOrThrow(_stmt, "file_unique_id");
            int _columnIndexOfLocalFilePath = SqlHelpers.getColumnIndexOrThrow(_stmt, "local_file_path");
            int _columnIndexOfCaption = SqlHelpers.getColumnIndexOrThrow(_stmt, "caption");
            int _columnIndexOfDate = SqlHelpers.getColumnIndexOrThrow(_stmt, "date");
            int _columnIndexOfTmdbId = SqlHelpers.getColumnIndexOrThrow(_stmt, "tmdb_id");
            int _columnIndexOfEnrichedAt = SqlHelpers.getColumnIndexOrThrow(_stmt, "enriched_at");
            int _columnIndexOfPrimaryGenre = SqlHelpers.getColumnIndexOrThrow(_stmt, "primary_genre");
            // The list is returned even when no row matches, so callers get an empty list and
            // never null.
            ArrayList arrayList = new ArrayList();
            // Each call to step moves to the next result row and returns false after the last one,
            // so the loop runs once per joined row.
            while (_stmt.step()) {
                // The id, chat_id, message_id, file_size and date columns are read as full 64-bit
                // values. Columns held in int fields are narrowed with an (int) cast, which keeps
                // only the low 32 bits of the stored value.
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                long _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
                long _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
                String _tmpChatTitle = _stmt.getText(_columnIndexOfChatTitle);
                String _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                String _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
                long _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
                String _tmpFileSizeFormatted = _stmt.getText(_columnIndexOfFileSizeFormatted);
                // The duration, width, height and video_file_id columns are read without a null
                // check, so they are treated as always present. The text columns read directly on
                // the following lines are treated the same way.
                int _tmpDuration = (int) _stmt.getLong(_columnIndexOfDuration);
                String _tmpDurationFormatted = _stmt.getText(_columnIndexOfDurationFormatted);
                int _tmpWidth = (int) _stmt.getLong(_columnIndexOfWidth);
                int _tmpHeight = (int) _stmt.getLong(_columnIndexOfHeight);
                String _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
                int _tmpVideoFileId = (int) _stmt.getLong(_columnIndexOfVideoFileId);
                // Nullable columns are tested with isNull first and become a Java null when empty.
                // Otherwise a NULL integer would come back as a number from getLong. The same test
                // guards thumbnail_path, local_file_path, caption, tmdb_id, enriched_at and
                // primary_genre.
                Integer _tmpThumbnailFileId = _stmt.isNull(_columnIndexOfThumbnailFileId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfThumbnailFileId));
                String _tmpThumbnailPath = _stmt.isNull(_columnIndexOfThumbnailPath) ? null : _stmt.getText(_columnIndexOfThumbnailPath);
                String _tmpRemoteFileId = _stmt.getText(_columnIndexOfRemoteFileId);
                String _tmpFileUniqueId = _stmt.getText(_columnIndexOfFileUniqueId);
                String _tmpLocalFilePath = _stmt.isNull(_columnIndexOfLocalFilePath) ? null : _stmt.getText(_columnIndexOfLocalFilePath);
                String _tmpCaption = _stmt.isNull(_columnIndexOfCaption) ? null : _stmt.getText(_columnIndexOfCaption);
                // The last four constructor arguments are read inline: date as a plain long,
                // tmdb_id as a nullable Integer, enriched_at as a nullable Long and primary_genre
                // as a nullable String. The argument order must match the constructor exactly.
                arrayList.add(new MovieEntity(_tmpId, _tmpMessageId, _tmpChatId, _tmpChatTitle, _tmpFileName, _tmpDisplayName, _tmpFileSize, _tmpFileSizeFormatted, _tmpDuration, _tmpDurationFormatted, _tmpWidth, _tmpHeight, _tmpMimeType, _tmpVideoFileId, _tmpThumbnailFileId, _tmpThumbnailPath, _tmpRemoteFileId, _tmpFileUniqueId, _tmpLocalFilePath, _tmpCaption, _stmt.getLong(_columnIndexOfDate), _stmt.isNull(_columnIndexOfTmdbId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfTmdbId)), _stmt.isNull(_columnIndexOfEnrichedAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEnrichedAt)), _stmt.isNull(_columnIndexOfPrimaryGenre) ? null : _stmt.getText(_columnIndexOfPrimaryGenre)));
            }
            // The list is built and returned before the finally block closes the statement, so no
            // row is read after the statement is closed.
            return arrayList;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Dispatches on caseIndex. The return value is a List of entities for queries that return
     * rows, a single UserLibraryEntity or null for case 6, and UnitValue.INSTANCE for the preload
     * and delete branches. Callers have to cast the result to match the case they built.
     */
    @Override
    public final Object invoke(Object obj) {
        // This one try block wraps every branch, so exceptions from SQL, casts, preloading and row
        // parsing all leave through sneakyThrow.
        try {
            // Both fields are copied into locals once, and every branch then uses those copies.
            int i = this.caseIndex;
            int i2 = this.limit;
            // Each case either returns or throws from inside its own try, so no case falls through
            // into the next one.
            switch (i) {
                // Preloads a run of positions starting at limit. The argument must be a
                // PreloadQueue, not a database.
                case 0:
                    // The cast fails with ClassCastException if a database is passed to an
                    // instance whose caseIndex is 0.
                    PreloadQueue preloadQueue = (PreloadQueue) obj;
                    // Preload inside a non-observable snapshot scope
                    Snapshot.Companion companion = Snapshot.Companion;
                    // This may be null when no snapshot is active on the current thread. The next
                    // line handles null by using a null read observer.
                    Snapshot currentThreadSnapshot = companion.getCurrentThreadSnapshot();
                    // The current read observer is saved so that the finally block below can put
                    // it back exactly as it was.
                    UnaryFunction readObserver = currentThreadSnapshot != null ? currentThreadSnapshot.getReadObserver() : null;
                    // The value returned here is a token. It must be passed back to
                    // restoreNonObservable together with the same snapshot and observer.
                    Object makeCurrentNonObservable = companion.makeCurrentNonObservable(currentThreadSnapshot);
                    // The finally block restores the previous observable state even if a preload
                    // call throws, so state reads after this point are tracked again.
                    try {
                        // The queue's itemCount sets how many positions are preloaded in a row.
                        int i3 = preloadQueue.itemCount;
                        // An itemCount of -1 is replaced by 2. For example, with limit 5 and
                        // itemCount -1, positions 5 and 6 are preloaded. An itemCount of 0
                        // preloads nothing.
                        if (i3 == -1) {
                            i3 = 2;
                        }
                        // Positions are preloaded in ascending order, from limit up to limit +
                        // count - 1. With limit 10 and itemCount 3, the calls are preload(10),
                        // preload(11) and preload(12).
                        for (int i4 = 0; i4 < i3; i4++) {
                            preloadQueue.preload(i2 + i4);
                        }
                    } finally {
                        // This must receive the same snapshot, token and observer that were
                        // captured before the try, or the thread's snapshot state is not restored
                        // correctly.
                        companion.restoreNonObservable(currentThreadSnapshot, makeCurrentNonObservable, readObserver);
                    }
                    // The preload branch produces no data, so it returns the shared UnitValue
                    // instance.
                    return UnitValue.INSTANCE;
                // Lists the cast_members rows whose tmdb_id equals limit. Here limit is a key, not
                // a row count.
                case 1:
                    SqlDatabase _db = (SqlDatabase) obj;
                    _db.getClass();
                    // ORDER BY order_index ASC sorts rows by order_index from low to high. There
                    // is no LIMIT clause, so every matching row is returned.
                    SqlStatement _stmt = _db.prepare("SELECT * FROM cast_members WHERE tmdb_id = ? ORDER BY order_index ASC");
                    try {
                        // The tmdb_id is bound as a long. Because limit is an int, only int-range
                        // keys can be matched through this class.
                        _stmt.bindLong(1, i2);
                        // Column positions are found once by name before stepping, as in the other
                        // row-reading branches.
                        int _columnIndexOfId = SqlHelpers.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfTmdbId = SqlHelpers.getColumnIndexOrThrow(_stmt, "tmdb_id");
                        int _columnIndexOfActorId = SqlHelpers.getColumnIndexOrThrow(_stmt, "actor_id");
                        int _columnIndexOfName = SqlHelpers.getColumnIndexOrThrow(_stmt, "name");
                        int _columnIndexOfCharacter = SqlHelpers.getColumnIndexOrThrow(_stmt, "character");
                        int _columnIndexOfProfilePath = SqlHelpers.getColumnIndexOrThrow(_stmt, "profile_path");
                        int _columnIndexOfOrderIndex = SqlHelpers.getColumnIndexOrThrow(_stmt, "order_index");
                        // If no cast row has this tmdb_id, an empty list is returned.
                        ArrayList arrayList2 = new ArrayList();
                        // One CastMemberEntity is built per matching row, in the order the query
                        // returns them.
                        while (_stmt.step()) {
                            long _tmpId = _stmt.getLong(_columnIndexOfId);
                            // The tmdb_id and actor_id columns are narrowed to int. The id column
                            // stays a long.
                            int _tmpTmdbId = (int) _stmt.getLong(_columnIndexOfTmdbId);
                            int _tmpActorId = (int) _stmt.getLong(_columnIndexOfActorId);
                            String _tmpName = _stmt.getText(_columnIndexOfName);
                            String _tmpCharacter = _stmt.getText(_columnIndexOfCharacter);
                            // profile_path is the only nullable column in this mapping. The name
                            // and character columns are read as text without a null check.
                            String _tmpProfilePath = _stmt.isNull(_columnIndexOfProfilePath) ? null : _stmt.getText(_columnIndexOfProfilePath);
                            // The order_index value is read inline as the last constructor
                            // argument and narrowed to int.
                            arrayList2.add(new com.bririro.app.data.room.entity.CastMemberEntity(_tmpId, _tmpTmdbId, _tmpActorId, _tmpName, _tmpCharacter, _tmpProfilePath, (int) _stmt.getLong(_columnIndexOfOrderIndex)));
                        }
                        // The list is returned inside the try, so the finally block closes the
                        // statement before the caller receives the list.
                        return arrayList2;
                    } finally {
                        _stmt.close();
                    }
                // Cases 2 and 5 both run the top-rated query, with limit as the row cap.
                case 2:
                case 5:
                    // The helper method throws Exception. Any failure inside it still reaches the
                    // catch at the end of invoke.
                    return queryTopRatedMovies(obj);
                // Lists up to limit media_items rows that have no tmdb_id yet. There is no ORDER
                // BY, so the order of rows is left to the database.
                case 3:
                    SqlDatabase _db2 = (SqlDatabase) obj;
                    _db2.getClass();
                    // The test is IS NULL because in SQL a comparison such as tmdb_id = NULL never
                    // matches any row.
                    SqlStatement _stmt2 = _db2.prepare("SELECT * FROM media_items WHERE tmdb_id IS NULL LIMIT ?");
                    try {
                        // limit caps the result size. A value of 0 gives an empty list.
                        _stmt2.bindLong(1, i2);
                        // The columns and their mapping are the same as in queryTopRatedMovies,
                        // with separate local names in this branch.
                        int _columnIndexOfId2 = SqlHelpers.getColumnIndexOrThrow(_stmt2, "id");
                        int _columnIndexOfMessageId = SqlHelpers.getColumnIndexOrThrow(_stmt2, "message_id");
                        int _columnIndexOfChatId = SqlHelpers.getColumnIndexOrThrow(_stmt2, "chat_id");
                        int _columnIndexOfChatTitle = SqlHelpers.getColumnIndexOrThrow(_stmt2, "chat_title");
                        int _columnIndexOfFileName = SqlHelpers.getColumnIndexOrThrow(_stmt2, "file_name");
                        int _columnIndexOfDisplayName = SqlHelpers.getColumnIndexOrThrow(_stmt2, "display_name");
                        int _columnIndexOfFileSize = SqlHelpers.getColumnIndexOrThrow(_stmt2, "file_size");
                        int _columnIndexOfFileSizeFormatted = SqlHelpers.getColumnIndexOrThrow(_stmt2, "file_size_formatted");
                        int _columnIndexOfDuration = SqlHelpers.getColumnIndexOrThrow(_stmt2, "duration");
                        int _columnIndexOfDurationFormatted = SqlHelpers.getColumnIndexOrThrow(_stmt2, "duration_formatted");
                        int _columnIndexOfWidth = SqlHelpers.getColumnIndexOrThrow(_stmt2, "width");
                        int _columnIndexOfHeight = SqlHelpers.getColumnIndexOrThrow(_stmt2, "height");
                        int _columnIndexOfMimeType = SqlHelpers.getColumnIndexOrThrow(_stmt2, "mime_type");
                        int _columnIndexOfVideoFileId = SqlHelpers.getColumnIndexOrThrow(_stmt2, "video_file_id");
                        int _columnIndexOfThumbnailFileId = SqlHelpers.getColumnIndexOrThrow(_stmt2, "thumbnail_file_id");
                        int _columnIndexOfThumbnailPath = SqlHelpers.getColumnIndexOrThrow(_stmt2, "thumbnail_path");
                        int _columnIndexOfRemoteFileId = SqlHelpers.getColumnIndexOrThrow(_stmt2, "remote_file_id");
                        int _columnIndexOfFileUniqueId = SqlHelpers.getColumnIndexOrThrow(_stmt2, "file_unique_id");
                        int _columnIndexOfLocalFilePath = SqlHelpers.getColumnIndexOrThrow(_stmt2, "local_file_path");
                        int _columnIndexOfCaption = SqlHelpers.getColumnIndexOrThrow(_stmt2, "caption");
                        int _columnIndexOfDate = SqlHelpers.getColumnIndexOrThrow(_stmt2, "date");
                        int _columnIndexOfTmdbId2 = SqlHelpers.getColumnIndexOrThrow(_stmt2, "tmdb_id");
                        int _columnIndexOfEnrichedAt = SqlHelpers.getColumnIndexOrThrow(_stmt2, "enriched_at");
                        int _columnIndexOfPrimaryGenre = SqlHelpers.getColumnIndexOrThrow(_stmt2, "primary_genre");
                        // If every row already has a tmdb_id, an empty list is returned.
                        ArrayList arrayList3 = new ArrayList();
                        // One MovieEntity is built per row, with the same null checks as the
                        // top-rated mapping.
                        while (_stmt2.step()) {
                            long _tmpId = _stmt2.getLong(_columnIndexOfId2);
                            long _tmpMessageId = _stmt2.getLong(_columnIndexOfMessageId);
                            long _tmpChatId = _stmt2.getLong(_columnIndexOfChatId);
                            String _tmpChatTitle = _stmt2.getText(_columnIndexOfChatTitle);
                            String _tmpFileName = _stmt2.getText(_columnIndexOfFileName);
                            String _tmpDisplayName = _stmt2.getText(_columnIndexOfDisplayName);
                            long _tmpFileSize = _stmt2.getLong(_columnIndexOfFileSize);
                            String _tmpFileSizeFormatted = _stmt2.getText(_columnIndexOfFileSizeFormatted);
                            int _tmpDuration = (int) _stmt2.getLong(_columnIndexOfDuration);
                            String _tmpDurationFormatted = _stmt2.getText(_columnIndexOfDurationFormatted);
                            int _tmpWidth = (int) _stmt2.getLong(_columnIndexOfWidth);
                            int _tmpHeight = (int) _stmt2.getLong(_columnIndexOfHeight);
                            String _tmpMimeType = _stmt2.getText(_columnIndexOfMimeType);
                            int _tmpVideoFileId = (int) _stmt2.getLong(_columnIndexOfVideoFileId);
                            // thumbnail_file_id is the only nullable integer read before the
                            // constructor call. The other nullable columns are read inline further
                            // down.
                            Integer _tmpThumbnailFileId = _stmt2.isNull(_columnIndexOfThumbnailFileId) ? null : Integer.valueOf((int) _stmt2.getLong(_columnIndexOfThumbnailFileId));
                            String _tmpThumbnailPath = _stmt2.isNull(_columnIndexOfThumbnailPath) ? null : _stmt2.getText(_columnIndexOfThumbnailPath);
                            String _tmpRemoteFileId = _stmt2.getText(_columnIndexOfRemoteFileId);
                            String _tmpFileUniqueId = _stmt2.getText(_columnIndexOfFileUniqueId);
                            String _tmpLocalFilePath = _stmt2.isNull(_columnIndexOfLocalFilePath) ? null : _stmt2.getText(_columnIndexOfLocalFilePath);
                            String _tmpCaption = _stmt2.isNull(_columnIndexOfCaption) ? null : _stmt2.getText(_columnIndexOfCaption);
                            // Every row matched WHERE tmdb_id IS NULL, so the tmdb_id argument
                            // built here is always null for this query.
                            arrayList3.add(new MovieEntity(_tmpId, _tmpMessageId, _tmpChatId, _tmpChatTitle, _tmpFileName, _tmpDisplayName, _tmpFileSize, _tmpFileSizeFormatted, _tmpDuration, _tmpDurationFormatted, _tmpWidth, _tmpHeight, _tmpMimeType, _tmpVideoFileId, _tmpThumbnailFileId, _tmpThumbnailPath, _tmpRemoteFileId, _tmpFileUniqueId, _tmpLocalFilePath, _tmpCaption, _stmt2.getLong(_columnIndexOfDate), _stmt2.isNull(_columnIndexOfTmdbId2) ? null : Integer.valueOf((int) _stmt2.getLong(_columnIndexOfTmdbId2)), _stmt2.isNull(_columnIndexOfEnrichedAt) ? null : Long.valueOf(_stmt2.getLong(_columnIndexOfEnrichedAt)), _stmt2.isNull(_columnIndexOfPrimaryGenre) ? null : _stmt2.getText(_columnIndexOfPrimaryGenre)));
                        }
                        // The statement is closed in the finally block after this return value has
                        // been computed.
                        return arrayList3;
                    } finally {
                        _stmt2.close();
                    }
                // Deletes every cast_members row whose tmdb_id equals limit. If no row matches,
                // nothing is deleted and the branch still returns normally.
                case 4:
                    SqlDatabase _db3 = (SqlDatabase) obj;
                    _db3.getClass();
                    // There is no row mapping. The statement runs once for its side effect.
                    SqlStatement _stmt3 = _db3.prepare("DELETE FROM cast_members WHERE tmdb_id = ?");
                    try {
                        _stmt3.bindLong(1, i2);
                        // A DELETE runs in a single step. The boolean it returns is not needed,
                        // because a DELETE produces no result rows.
                        _stmt3.step();
                        // The return happens inside the try, so the statement is still closed by
                        // the finally block.
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt3.close();
                    }
                // Looks up one user_library row whose tmdb_id equals limit.
                case 6:
                    SqlDatabase _db4 = (SqlDatabase) obj;
                    _db4.getClass();
                    // With LIMIT 1 and no ORDER BY, which row comes back when several share the
                    // tmdb_id is up to the database.
                    SqlStatement _stmt4 = _db4.prepare("SELECT * FROM user_library WHERE tmdb_id = ? LIMIT 1");
                    try {
                        _stmt4.bindLong(1, i2);
                        // All 21 user_library column positions are found by name, even though at
                        // most one row is read.
                        int _columnIndexOfHash = SqlHelpers.getColumnIndexOrThrow(_stmt4, "hash");
                        int _columnIndexOfTmdbId3 = SqlHelpers.getColumnIndexOrThrow(_stmt4, "tmdb_id");
                        int _columnIndexOfMediaType = SqlHelpers.getColumnIndexOrThrow(_stmt4, "media_type");
                        int _columnIndexOfFileName2 = SqlHelpers.getColumnIndexOrThrow(_stmt4, "file_name");
                        int _columnIndexOfTitle = SqlHelpers.getColumnIndexOrThrow(_stmt4, "title");
                        int _columnIndexOfPosterUrl = SqlHelpers.getColumnIndexOrThrow(_stmt4, "poster_url");
                        int _columnIndexOfBackdropUrl = SqlHelpers.getColumnIndexOrThrow(_stmt4, "backdrop_url");
                        int _columnIndexOfReleaseYear = SqlHelpers.getColumnIndexOrThrow(_stmt4, "release_year");
                        int _columnIndexOfVoteAverage = SqlHelpers.getColumnIndexOrThrow(_stmt4, "vote_average");
                        int _columnIndexOfPopularity = SqlHelpers.getColumnIndexOrThrow(_stmt4, "popularity");
                        int _columnIndexOfGenres = SqlHelpers.getColumnIndexOrThrow(_stmt4, "genres");
                        int _columnIndexOfGenreIds = SqlHelpers.getColumnIndexOrThrow(_stmt4, "genre_ids");
                        int _columnIndexOfSeasonNumber = SqlHelpers.getColumnIndexOrThrow(_stmt4, "season_number");
                        int _columnIndexOfEpisodeNumber = SqlHelpers.getColumnIndexOrThrow(_stmt4, "episode_number");
                        int _columnIndexOfChatId2 = SqlHelpers.getColumnIndexOrThrow(_stmt4, "chat_id");
                        int _columnIndexOfMessageId2 = SqlHelpers.getColumnIndexOrThrow(_stmt4, "message_id");
                        int _columnIndexOfFileSize2 = SqlHelpers.getColumnIndexOrThrow(_stmt4, "file_size");
                        int _columnIndexOfDiscoveredAt = SqlHelpers.getColumnIndexOrThrow(_stmt4, "discovered_at");
                        int _columnIndexOfGeminiConfidence = SqlHelpers.getColumnIndexOrThrow(_stmt4, "gemini_confidence");
                        int _columnIndexOfIdentificationStatus = SqlHelpers.getColumnIndexOrThrow(_stmt4, "identification_status");
                        int _columnIndexOfLastMetadataRefresh = SqlHelpers.getColumnIndexOrThrow(_stmt4, "last_metadata_refresh");
                        // The entity stays null when no row matches, and that null is what invoke
                        // returns.
                        UserLibraryEntity userLibraryEntity = null;
                        // The statement is stepped only once, so at most one entity is built.
                        if (_stmt4.step()) {
                            // poster_url, backdrop_url, release_year, season_number,
                            // episode_number and gemini_confidence are checked for NULL.
                            // vote_average and popularity are read as doubles and narrowed to
                            // float. The remaining columns are read directly.
                            userLibraryEntity = new UserLibraryEntity(_stmt4.getText(_columnIndexOfHash), (int) _stmt4.getLong(_columnIndexOfTmdbId3), _stmt4.getText(_columnIndexOfMediaType), _stmt4.getText(_columnIndexOfFileName2), _stmt4.getText(_columnIndexOfTitle), _stmt4.isNull(_columnIndexOfPosterUrl) ? null : _stmt4.getText(_columnIndexOfPosterUrl), _stmt4.isNull(_columnIndexOfBackdropUrl) ? null : _stmt4.getText(_columnIndexOfBackdropUrl), _stmt4.isNull(_columnIndexOfReleaseYear) ? null : Integer.valueOf((int) _stmt4.getLong(_columnIndexOfReleaseYear)), (float) _stmt4.getDouble(_columnIndexOfVoteAverage), (float) _stmt4.getDouble(_columnIndexOfPopularity), _stmt4.getText(_columnIndexOfGenres), _stmt4.getText(_columnIndexOfGenreIds), _stmt4.isNull(_columnIndexOfSeasonNumber) ? null : Integer.valueOf((int) _stmt4.getLong(_columnIndexOfSeasonNumber)), _stmt4.isNull(_columnIndexOfEpisodeNumber) ? null : Integer.valueOf((int) _stmt4.getLong(_columnIndexOfEpisodeNumber)), _stmt4.getLong(_columnIndexOfChatId2), _stmt4.getLong(_columnIndexOfMessageId2), _stmt4.getLong(_columnIndexOfFileSize2), _stmt4.getLong(_columnIndexOfDiscoveredAt), _stmt4.isNull(_columnIndexOfGeminiConfidence) ? null : Integer.valueOf((int) _stmt4.getLong(_columnIndexOfGeminiConfidence)), _stmt4.getText(_columnIndexOfIdentificationStatus), _stmt4.getLong(_columnIndexOfLastMetadataRefresh));
                        }
                        // Callers of case 6 must handle a null result, which means no library
                        // entry has this tmdb_id.
                        return userLibraryEntity;
                    } finally {
                        _stmt4.close();
                    }
                // Lists every user_library row whose tmdb_id equals limit, with the largest
                // file_size first. Rows with an equal file_size come in no fixed order.
                case 7:
                    SqlDatabase _db5 = (SqlDatabase) obj;
                    _db5.getClass();
                    // There is no LIMIT clause, so every matching row is returned.
                    SqlStatement _stmt5 = _db5.prepare("SELECT * FROM user_library WHERE tmdb_id = ? ORDER BY file_size DESC");
                    try {
                        _stmt5.bindLong(1, i2);
                        int _columnIndexOfHash2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "hash");
                        int _columnIndexOfTmdbId4 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "tmdb_id");
                        int _columnIndexOfMediaType2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "media_type");
                        int _columnIndexOfFileName3 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "file_name");
                        int _columnIndexOfTitle2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "title");
                        int _columnIndexOfPosterUrl2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "poster_url");
                        int _columnIndexOfBackdropUrl2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "backdrop_url");
                        int _columnIndexOfReleaseYear2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "release_year");
                        int _columnIndexOfVoteAverage2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "vote_average");
                        int _columnIndexOfPopularity2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "popularity");
                        int _columnIndexOfGenres2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "genres");
                        int _columnIndexOfGenreIds2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "genre_ids");
                        int _columnIndexOfSeasonNumber2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "season_number");
                        int _columnIndexOfEpisodeNumber2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "episode_number");
                        int _columnIndexOfChatId3 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "chat_id");
                        int _columnIndexOfMessageId3 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "message_id");
                        int _columnIndexOfFileSize3 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "file_size");
                        int _columnIndexOfDiscoveredAt2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "discovered_at");
                        int _columnIndexOfGeminiConfidence2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "gemini_confidence");
                        int _columnIndexOfIdentificationStatus2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "identification_status");
                        int _columnIndexOfLastMetadataRefresh2 = SqlHelpers.getColumnIndexOrThrow(_stmt5, "last_metadata_refresh");
                        // The list is empty when no row has this tmdb_id.
                        ArrayList arrayList4 = new ArrayList();
                        // Each row is mapped the same way as in case 6, but here the loop steps
                        // through every row.
                        while (_stmt5.step()) {
                            // The constructor arguments follow the same column order as in case 6.
                            // A column added to the entity must be added in both places.
                            arrayList4.add(new UserLibraryEntity(_stmt5.getText(_columnIndexOfHash2), (int) _stmt5.getLong(_columnIndexOfTmdbId4), _stmt5.getText(_columnIndexOfMediaType2), _stmt5.getText(_columnIndexOfFileName3), _stmt5.getText(_columnIndexOfTitle2), _stmt5.isNull(_columnIndexOfPosterUrl2) ? null : _stmt5.getText(_columnIndexOfPosterUrl2), _stmt5.isNull(_columnIndexOfBackdropUrl2) ? null : _stmt5.getText(_columnIndexOfBackdropUrl2), _stmt5.isNull(_columnIndexOfReleaseYear2) ? null : Integer.valueOf((int) _stmt5.getLong(_columnIndexOfReleaseYear2)), (float) _stmt5.getDouble(_columnIndexOfVoteAverage2), (float) _stmt5.getDouble(_columnIndexOfPopularity2), _stmt5.getText(_columnIndexOfGenres2), _stmt5.getText(_columnIndexOfGenreIds2), _stmt5.isNull(_columnIndexOfSeasonNumber2) ? null : Integer.valueOf((int) _stmt5.getLong(_columnIndexOfSeasonNumber2)), _stmt5.isNull(_columnIndexOfEpisodeNumber2) ? null : Integer.valueOf((int) _stmt5.getLong(_columnIndexOfEpisodeNumber2)), _stmt5.getLong(_columnIndexOfChatId3), _stmt5.getLong(_columnIndexOfMessageId3), _stmt5.getLong(_columnIndexOfFileSize3), _stmt5.getLong(_columnIndexOfDiscoveredAt2), _stmt5.isNull(_columnIndexOfGeminiConfidence2) ? null : Integer.valueOf((int) _stmt5.getLong(_columnIndexOfGeminiConfidence2)), _stmt5.getText(_columnIndexOfIdentificationStatus2), _stmt5.getLong(_columnIndexOfLastMetadataRefresh2)));
                        }
                        return arrayList4;
                    } finally {
                        _stmt5.close();
                    }
                // Deletes every user_library row whose tmdb_id equals limit.
                case 8:
                    SqlDatabase _db6 = (SqlDatabase) obj;
                    _db6.getClass();
                    // Rows are matched by tmdb_id, not by hash, so every file linked to that id is
                    // removed together.
                    SqlStatement _stmt6 = _db6.prepare("DELETE FROM user_library WHERE tmdb_id = ?");
                    try {
                        _stmt6.bindLong(1, i2);
                        // A single step executes the DELETE, and the return value is then
                        // UnitValue.
                        _stmt6.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt6.close();
                    }
                // Keeps the limit newest user_library rows by discovered_at and deletes all the
                // others.
                case 9:
                    SqlDatabase _db7 = (SqlDatabase) obj;
                    _db7.getClass();
                    // The subquery lists the hashes of the newest rows, and the outer DELETE
                    // removes every row outside that set. With 10 rows and limit 3, the 7 oldest
                    // rows are deleted. With limit 0 the subquery is empty, so every row is
                    // deleted.
                    SqlStatement _stmt7 = _db7.prepare("\n        DELETE FROM user_library\n        WHERE hash NOT IN (\n            SELECT hash FROM user_library\n            ORDER BY discovered_at DESC\n            LIMIT ?\n        )\n    ");
                    try {
                        _stmt7.bindLong(1, i2);
                        // The whole trim runs as one DELETE statement, executed in this single
                        // step.
                        _stmt7.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt7.close();
                    }
                // Lists up to limit workspec rows with state=0, oldest last_enqueue_time first.
                case 10:
                    SqlDatabase _db8 = (SqlDatabase) obj;
                    _db8.getClass();
                    // ORDER BY last_enqueue_time is ascending by default, so the rows that were
                    // enqueued first come first.
                    SqlStatement _stmt8 = _db8.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
                    try {
                        _stmt8.bindLong(1, i2);
                        // All 33 workspec column positions are found by name before stepping, and
                        // each row then reads by index.
                        int _columnIndexOfId3 = SqlHelpers.getColumnIndexOrThrow(_stmt8, "id");
                        int _columnIndexOfState = SqlHelpers.getColumnIndexOrThrow(_stmt8, "state");
                        int _columnIndexOfWorkerClassName = SqlHelpers.getColumnIndexOrThrow(_stmt8, "worker_class_name");
                        int _columnIndexOfInputMergerClassName = SqlHelpers.getColumnIndexOrThrow(_stmt8, "input_merger_class_name");
                        int _columnIndexOfInput = SqlHelpers.getColumnIndexOrThrow(_stmt8, "input");
                        int _columnIndexOfOutput = SqlHelpers.getColumnIndexOrThrow(_stmt8, "output");
                        int _columnIndexOfInitialDelay = SqlHelpers.getColumnIndexOrThrow(_stmt8, "initial_delay");
                        int _columnIndexOfIntervalDuration = SqlHelpers.getColumnIndexOrThrow(_stmt8, "interval_duration");
                        int _columnIndexOfFlexDuration = SqlHelpers.getColumnIndexOrThrow(_stmt8, "flex_duration");
                        int _columnIndexOfRunAttemptCount = SqlHelpers.getColumnIndexOrThrow(_stmt8, "run_attempt_count");
                        int _columnIndexOfBackoffPolicy = SqlHelpers.getColumnIndexOrThrow(_stmt8, "backoff_policy");
                        int _columnIndexOfBackoffDelayDuration = SqlHelpers.getColumnIndexOrThrow(_stmt8, "backoff_delay_duration");
                        int _columnIndexOfLastEnqueueTime = SqlHelpers.getColumnIndexOrThrow(_stmt8, "last_enqueue_time");
                        int _columnIndexOfMinimumRetentionDuration = SqlHelpers.getColumnIndexOrThrow(_stmt8, "minimum_retention_duration");
                        int _columnIndexOfScheduleRequestedAt = SqlHelpers.getColumnIndexOrThrow(_stmt8, "schedule_requested_at");
                        int _columnIndexOfRunInForeground = SqlHelpers.getColumnIndexOrThrow(_stmt8, "run_in_foreground");
                        int _columnIndexOfOutOfQuotaPolicy = SqlHelpers.getColumnIndexOrThrow(_stmt8, "out_of_quota_policy");
                        int _columnIndexOfPeriodCount = SqlHelpers.getColumnIndexOrThrow(_stmt8, "period_count");
                        int _columnIndexOfGeneration = SqlHelpers.getColumnIndexOrThrow(_stmt8, "generation");
                        int _columnIndexOfNextScheduleTimeOverride = SqlHelpers.getColumnIndexOrThrow(_stmt8, "next_schedule_time_override");
                        int _columnIndexOfNextScheduleTimeOverrideGeneration = SqlHelpers.getColumnIndexOrThrow(_stmt8, "next_schedule_time_override_generation");
                        int _columnIndexOfStopReason = SqlHelpers.getColumnIndexOrThrow(_stmt8, "stop_reason");
                        int _columnIndexOfTraceTag = SqlHelpers.getColumnIndexOrThrow(_stmt8, "trace_tag");
                        int _columnIndexOfBackoffOnSystemInterruptions = SqlHelpers.getColumnIndexOrThrow(_stmt8, "backoff_on_system_interruptions");
                        int _columnIndexOfRequiredNetworkType = SqlHelpers.getColumnIndexOrThrow(_stmt8, "required_network_type");
                        int _columnIndexOfRequiredNetworkRequest = SqlHelpers.getColumnIndexOrThrow(_stmt8, "required_network_request");
                        int _columnIndexOfRequiresCharging = SqlHelpers.getColumnIndexOrThrow(_stmt8, "requires_charging");
                        int _columnIndexOfRequiresDeviceIdle = SqlHelpers.getColumnIndexOrThrow(_stmt8, "requires_device_idle");
                        int _columnIndexOfRequiresBatteryNotLow = SqlHelpers.getColumnIndexOrThrow(_stmt8, "requires_battery_not_low");
                        int _columnIndexOfRequiresStorageNotLow = SqlHelpers.getColumnIndexOrThrow(_stmt8, "requires_storage_not_low");
                        int _columnIndexOfTriggerContentUpdateDelay = SqlHelpers.getColumnIndexOrThrow(_stmt8, "trigger_content_update_delay");
                        int _columnIndexOfTriggerMaxContentDelay = SqlHelpers.getColumnIndexOrThrow(_stmt8, "trigger_max_content_delay");
                        int _columnIndexOfContentUriTriggers = SqlHelpers.getColumnIndexOrThrow(_stmt8, "content_uri_triggers");
                        // The list is empty when no row has state 0.
                        ArrayList arrayList5 = new ArrayList();
                        // One WorkSpec, with its nested WorkConstraints, is built per row.
                        while (_stmt8.step()) {
                            String _tmpId = _stmt8.getText(_columnIndexOfId3);
                            // Stored integer codes are turned into typed values through
                            // WorkConverters. The state, backoff policy, quota policy and network
                            // type columns are all converted this way.
                            WorkState _tmpState = WorkConverters.toWorkState((int) _stmt8.getLong(_columnIndexOfState));
                            String _tmpWorkerClassName = _stmt8.getText(_columnIndexOfWorkerClassName);
                            String _tmpInputMergerClassName = _stmt8.getText(_columnIndexOfInputMergerClassName);
                            // The input and output columns are stored as blobs and parsed into
                            // WorkData objects.
                            WorkData _tmpInput = WorkDataParser.parse(_stmt8.getBlob(_columnIndexOfInput));
                            WorkData _tmpOutput = WorkDataParser.parse(_stmt8.getBlob(_columnIndexOfOutput));
                            long _tmpInitialDelay = _stmt8.getLong(_columnIndexOfInitialDelay);
                            long _tmpIntervalDuration = _stmt8.getLong(_columnIndexOfIntervalDuration);
                            long _tmpFlexDuration = _stmt8.getLong(_columnIndexOfFlexDuration);
                            int _tmpRunAttemptCount = (int) _stmt8.getLong(_columnIndexOfRunAttemptCount);
                            BackoffMode _tmpBackoffPolicy = WorkConverters.toBackoffPolicy((int) _stmt8.getLong(_columnIndexOfBackoffPolicy));
                            long _tmpBackoffDelayDuration = _stmt8.getLong(_columnIndexOfBackoffDelayDuration);
                            long _tmpLastEnqueueTime = _stmt8.getLong(_columnIndexOfLastEnqueueTime);
                            long _tmpMinimumRetentionDuration = _stmt8.getLong(_columnIndexOfMinimumRetentionDuration);
                            long _tmpScheduleRequestedAt = _stmt8.getLong(_columnIndexOfScheduleRequestedAt);
                            // Boolean columns are stored as integers, and any nonzero value
                            // becomes true. The four requires_* flags in the constructor call are
                            // read the same way.
                            boolean _tmpRunInForeground = ((int) _stmt8.getLong(_columnIndexOfRunInForeground)) != 0;
                            QuotaPolicy _tmpOutOfQuotaPolicy = WorkConverters.toOutOfQuotaPolicy((int) _stmt8.getLong(_columnIndexOfOutOfQuotaPolicy));
                            int _tmpPeriodCount = (int) _stmt8.getLong(_columnIndexOfPeriodCount);
                            int _tmpGeneration = (int) _stmt8.getLong(_columnIndexOfGeneration);
                            long _tmpNextScheduleTimeOverride = _stmt8.getLong(_columnIndexOfNextScheduleTimeOverride);
                            int _tmpNextScheduleTimeOverrideGeneration = (int) _stmt8.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
                            int _tmpStopReason = (int) _stmt8.getLong(_columnIndexOfStopReason);
                            // trace_tag is nullable and becomes a Java null when it is empty.
                            String _tmpTraceTag = _stmt8.isNull(_columnIndexOfTraceTag) ? null : _stmt8.getText(_columnIndexOfTraceTag);
                            // This is read as a nullable Integer first, so that a NULL column can
                            // stay distinct from 0 when it is turned into a Boolean in the
                            // constructor call.
                            Integer _tmpBackoffOnSystemInterruptions = _stmt8.isNull(_columnIndexOfBackoffOnSystemInterruptions) ? null : Integer.valueOf((int) _stmt8.getLong(_columnIndexOfBackoffOnSystemInterruptions));
                            // The required network type is converted from its stored integer. The
                            // network request is parsed from a blob on the next line.
                            RequiredNetworkType _tmpRequiredNetworkType = WorkConverters.toNetworkType((int) _stmt8.getLong(_columnIndexOfRequiredNetworkType));
                            NetworkRequestHolder _tmpRequiredNetworkRequest = WorkConverters.toNetworkRequest(_stmt8.getBlob(_columnIndexOfRequiredNetworkRequest));
                            // The WorkConstraints object is built inline from the requires_*
                            // flags, the two trigger delays and the parsed content_uri_triggers
                            // blob. backoff_on_system_interruptions becomes null, false or true
                            // for a NULL, zero or nonzero value.
                            arrayList5.add(new androidx.work.impl.model.WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, new WorkConstraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, ((int) _stmt8.getLong(_columnIndexOfRequiresCharging)) != 0, ((int) _stmt8.getLong(_columnIndexOfRequiresDeviceIdle)) != 0, ((int) _stmt8.getLong(_columnIndexOfRequiresBatteryNotLow)) != 0, ((int) _stmt8.getLong(_columnIndexOfRequiresStorageNotLow)) != 0, _stmt8.getLong(_columnIndexOfTriggerContentUpdateDelay), _stmt8.getLong(_columnIndexOfTriggerMaxContentDelay), WorkConverters.toContentUriTriggers(_stmt8.getBlob(_columnIndexOfContentUriTriggers))), _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions != null ? Boolean.valueOf(_tmpBackoffOnSystemInterruptions.intValue() != 0) : null));
                        }
                        return arrayList5;
                    } finally {
                        _stmt8.close();
                    }
                // Handles every caseIndex not listed above. It returns the workspec rows that have
                // state=0 and have not been scheduled yet, up to whatever is left of the budget in
                // limit.
                default:
                    SqlDatabase _db9 = (SqlDatabase) obj;
                    _db9.getClass();
                    // The LIMIT is limit minus the number of rows that already have
                    // schedule_requested_at set, that have empty content_uri_triggers and whose
                    // state is not 2, 3 or 5, with a floor of 0. With limit 20 and 15 such rows, 5
                    // rows are returned. With 25 such rows, none are.
                    SqlStatement _stmt9 = _db9.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
                    try {
                        // The single placeholder sits inside the LIMIT subquery, so limit works as
                        // a total budget rather than as a plain row count.
                        _stmt9.bindLong(1, i2);
                        // The column positions and the row mapping are the same as in case 10.
                        int _columnIndexOfId4 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "id");
                        int _columnIndexOfState2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "state");
                        int _columnIndexOfWorkerClassName2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "worker_class_name");
                        int _columnIndexOfInputMergerClassName2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "input_merger_class_name");
                        int _columnIndexOfInput2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "input");
                        int _columnIndexOfOutput2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "output");
                        int _columnIndexOfInitialDelay2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "initial_delay");
                        int _columnIndexOfIntervalDuration2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "interval_duration");
                        int _columnIndexOfFlexDuration2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "flex_duration");
                        int _columnIndexOfRunAttemptCount2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "run_attempt_count");
                        int _columnIndexOfBackoffPolicy2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "backoff_policy");
                        int _columnIndexOfBackoffDelayDuration2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "backoff_delay_duration");
                        int _columnIndexOfLastEnqueueTime2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "last_enqueue_time");
                        int _columnIndexOfMinimumRetentionDuration2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "minimum_retention_duration");
                        int _columnIndexOfScheduleRequestedAt2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "schedule_requested_at");
                        int _columnIndexOfRunInForeground2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "run_in_foreground");
                        int _columnIndexOfOutOfQuotaPolicy2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "out_of_quota_policy");
                        int _columnIndexOfPeriodCount2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "period_count");
                        int _columnIndexOfGeneration2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "generation");
                        int _columnIndexOfNextScheduleTimeOverride2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "next_schedule_time_override");
                        int _columnIndexOfNextScheduleTimeOverrideGeneration2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "next_schedule_time_override_generation");
                        int _columnIndexOfStopReason2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "stop_reason");
                        int _columnIndexOfTraceTag2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "trace_tag");
                        int _columnIndexOfBackoffOnSystemInterruptions2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "backoff_on_system_interruptions");
                        int _columnIndexOfRequiredNetworkType2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "required_network_type");
                        int _columnIndexOfRequiredNetworkRequest2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "required_network_request");
                        int _columnIndexOfRequiresCharging2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "requires_charging");
                        int _columnIndexOfRequiresDeviceIdle2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "requires_device_idle");
                        int _columnIndexOfRequiresBatteryNotLow2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "requires_battery_not_low");
                        int _columnIndexOfRequiresStorageNotLow2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "requires_storage_not_low");
                        int _columnIndexOfTriggerContentUpdateDelay2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "trigger_content_update_delay");
                        int _columnIndexOfTriggerMaxContentDelay2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "trigger_max_content_delay");
                        int _columnIndexOfContentUriTriggers2 = SqlHelpers.getColumnIndexOrThrow(_stmt9, "content_uri_triggers");
                        // The list is empty when the budget is already used up or no row
                        // qualifies.
                        ArrayList arrayList6 = new ArrayList();
                        // The rows come out oldest last_enqueue_time first, because of the outer
                        // ORDER BY.
                        while (_stmt9.step()) {
                            String _tmpId = _stmt9.getText(_columnIndexOfId4);
                            WorkState _tmpState = WorkConverters.toWorkState((int) _stmt9.getLong(_columnIndexOfState2));
                            String _tmpWorkerClassName = _stmt9.getText(_columnIndexOfWorkerClassName2);
                            String _tmpInputMergerClassName = _stmt9.getText(_columnIndexOfInputMergerClassName2);
                            WorkData _tmpInput = WorkDataParser.parse(_stmt9.getBlob(_columnIndexOfInput2));
                            WorkData _tmpOutput = WorkDataParser.parse(_stmt9.getBlob(_columnIndexOfOutput2));
                            long _tmpInitialDelay = _stmt9.getLong(_columnIndexOfInitialDelay2);
                            long _tmpIntervalDuration = _stmt9.getLong(_columnIndexOfIntervalDuration2);
                            long _tmpFlexDuration = _stmt9.getLong(_columnIndexOfFlexDuration2);
                            int _tmpRunAttemptCount = (int) _stmt9.getLong(_columnIndexOfRunAttemptCount2);
                            BackoffMode _tmpBackoffPolicy = WorkConverters.toBackoffPolicy((int) _stmt9.getLong(_columnIndexOfBackoffPolicy2));
                            long _tmpBackoffDelayDuration = _stmt9.getLong(_columnIndexOfBackoffDelayDuration2);
                            long _tmpLastEnqueueTime = _stmt9.getLong(_columnIndexOfLastEnqueueTime2);
                            long _tmpMinimumRetentionDuration = _stmt9.getLong(_columnIndexOfMinimumRetentionDuration2);
                            long _tmpScheduleRequestedAt = _stmt9.getLong(_columnIndexOfScheduleRequestedAt2);
                            boolean _tmpRunInForeground = ((int) _stmt9.getLong(_columnIndexOfRunInForeground2)) != 0;
                            QuotaPolicy _tmpOutOfQuotaPolicy = WorkConverters.toOutOfQuotaPolicy((int) _stmt9.getLong(_columnIndexOfOutOfQuotaPolicy2));
                            int _tmpPeriodCount = (int) _stmt9.getLong(_columnIndexOfPeriodCount2);
                            int _tmpGeneration = (int) _stmt9.getLong(_columnIndexOfGeneration2);
                            long _tmpNextScheduleTimeOverride = _stmt9.getLong(_columnIndexOfNextScheduleTimeOverride2);
                            int _tmpNextScheduleTimeOverrideGeneration = (int) _stmt9.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration2);
                            int _tmpStopReason = (int) _stmt9.getLong(_columnIndexOfStopReason2);
                            String _tmpTraceTag = _stmt9.isNull(_columnIndexOfTraceTag2) ? null : _stmt9.getText(_columnIndexOfTraceTag2);
                            // As in case 10, the NULL-or-integer value is kept so that it can
                            // become null, false or true.
                            Integer _tmpBackoffOnSystemInterruptions = _stmt9.isNull(_columnIndexOfBackoffOnSystemInterruptions2) ? null : Integer.valueOf((int) _stmt9.getLong(_columnIndexOfBackoffOnSystemInterruptions2));
                            RequiredNetworkType _tmpRequiredNetworkType = WorkConverters.toNetworkType((int) _stmt9.getLong(_columnIndexOfRequiredNetworkType2));
                            NetworkRequestHolder _tmpRequiredNetworkRequest = WorkConverters.toNetworkRequest(_stmt9.getBlob(_columnIndexOfRequiredNetworkRequest2));
                            // The constructor argument order matches case 10. A change to the
                            // WorkSpec mapping has to be made in both branches.
                            arrayList6.add(new androidx.work.impl.model.WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, new WorkConstraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, ((int) _stmt9.getLong(_columnIndexOfRequiresCharging2)) != 0, ((int) _stmt9.getLong(_columnIndexOfRequiresDeviceIdle2)) != 0, ((int) _stmt9.getLong(_columnIndexOfRequiresBatteryNotLow2)) != 0, ((int) _stmt9.getLong(_columnIndexOfRequiresStorageNotLow2)) != 0, _stmt9.getLong(_columnIndexOfTriggerContentUpdateDelay2), _stmt9.getLong(_columnIndexOfTriggerMaxContentDelay2), WorkConverters.toContentUriTriggers(_stmt9.getBlob(_columnIndexOfContentUriTriggers2))), _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions != null ? Boolean.valueOf(_tmpBackoffOnSystemInterruptions.intValue() != 0) : null));
                        }
                        // The statement is closed in the finally block after the list is returned.
                        return arrayList6;
                    } finally {
                        _stmt9.close();
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword is only there so the compiler
            // sees that this path ends. The original Throwable, checked or not, reaches the caller
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure means the cast to T is not checked at run time, so checked
        // exceptions pass through without a throws clause on invoke.
        throw (T) thrown;
    }
}
