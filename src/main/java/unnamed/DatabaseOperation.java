/*
 * Runs one of a fixed set of database, preference or string operations, chosen by operationId and
 * fed a single text argument, against whatever object is later passed to invoke. For SQL branches,
 * invoke prepares a statement on a SqlDatabase, binds the argument to each placeholder, steps
 * through the rows and maps them into lists, entities, booleans, counts or nothing, then closes
 * the statement. Preference branches write through a PreferencesEditor with PreferenceWriter, and
 * one branch combines two strings. Four long row mappings live in private helpers that read the
 * same argument field, and every failure passes through rethrow unchanged. Both fields are final
 * and no other state is kept, so one instance can be invoked repeatedly with the same outcome for
 * the same input.
 */
package unnamed;

import com.bririro.app.data.room.entity.DiscoverySignalEntity;
import com.bririro.app.data.room.entity.MovieEntity;
import com.bririro.app.data.room.entity.UserLibraryEntity;
import com.bririro.app.data.room.entity.WatchProgressEntity;
import com.bririro.app.data.room.entity.WatchlistItemEntity;

import java.util.ArrayList;

/**
 * Implementing UnaryFunction lets an operation be built first and handed its target later. The
 * caller must pass the target type its operationId expects: PreferencesEditor for ids 0, 6, 7 and
 * 11 to 13, String for 16, and SqlDatabase for every other id.
 */
public final class DatabaseOperation implements UnaryFunction {
    /**
     * Selects the switch branch in invoke. Ids 0 to 28 each have their own branch, and any other
     * value, negative ones included, reaches the default. For example 29 and -1 both delete the
     * workspec row whose id equals argument.
     */
    public final int operationId;
    /**
     * The only input besides the invoke parameter. It is bound to every SQL placeholder, written
     * to preferences, or combined with the string in case 16. Case 9 binds it three times because
     * its query has three placeholders.
     */
    public final String argument;

    /**
     * The text argument comes before the id. So new DatabaseOperation("abc", 25) lists the
     * work_spec_id values recorded under the name "abc".
     */
    public DatabaseOperation(String argument, int operationId) {
        this.operationId = operationId;
        this.argument = argument;
    }

    /**
     * Returns an ArrayList, a Boolean, a Long, an Integer, a single entity, a String, null, or
     * UnitValue.INSTANCE, depending on the branch. A target of the wrong type fails with
     * ClassCastException at the branch's first cast, and that exception leaves through the catch
     * below like any other.
     */
    @Override
    public final Object invoke(Object database) {
    // Every branch runs inside this try. Any Throwable, including checked exceptions declared by
    // the private query helpers, therefore leaves through rethrow rather than being wrapped.
    try {
        // Reassigned by each SQL branch only to hold the text handed to prepare.
        String sql;
        // Every branch ends in a return or a throw, so no case falls through into the next.
        switch (this.operationId) {
            case 0:
                // Case 0 stores argument under PreferenceKeys.stringKey through the editor's set
                // method. It returns UnitValue.INSTANCE, the value every writing branch returns.
                PreferencesEditor editor = (PreferencesEditor) database;
                Property[] properties = PreferenceWriter.delegatedProperties;
                PreferenceKey key = PreferenceKeys.stringKey;
                Property property = PreferenceWriter.delegatedProperties[2];
                editor.set(key, argument);
                return UnitValue.INSTANCE;
            case 1:
                SqlDatabase db1 = (SqlDatabase) database;
                // Calling getClass on a null reference throws NullPointerException, so a null
                // database fails here, before prepare. The same guard opens every SQL branch and
                // helper.
                db1.getClass();
                sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
                // The statement is prepared before the try, so nothing needs closing if prepare
                // itself throws. Once it succeeds, the finally closes it on both the return path
                // and the exception path.
                SqlStatement stmt1 = db1.prepare(sql);
                try {
                    stmt1.bindText(1, argument);
                    ArrayList list1 = new ArrayList();
                    // Each step advances one row and returns false after the last. The list
                    // therefore holds one work_spec_id per matching dependency row, and is empty
                    // rather than null when nothing matches.
                    while (stmt1.step()) {
                        list1.add(stmt1.getText(0));
                    }
                    return list1;
                } finally {
                    stmt1.close();
                }
            case 2:
                SqlDatabase db2 = (SqlDatabase) database;
                db2.getClass();
                // The comparison inside SQL yields 1 or 0. An aggregate without GROUP BY produces
                // exactly one row, so the result is true only when at least one dependency row
                // names argument as its prerequisite_id.
                sql = "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?";
                SqlStatement stmt2 = db2.prepare(sql);
                try {
                    stmt2.bindText(1, argument);
                    // The step check makes a missing row read as false instead of reading a column
                    // from an unpositioned statement.
                    return stmt2.step() && ((int) stmt2.getLong(0)) != 0;
                } finally {
                    stmt2.close();
                }
            case 3:
                SqlDatabase db3 = (SqlDatabase) database;
                db3.getClass();
                // True only when no dependency row for this work_spec_id points at a prerequisite
                // whose workspec state differs from 2. Example: prerequisites with states 2 and 2
                // count 0 and give true, while one prerequisite with state 1 counts 1 and gives
                // false. A work spec with no dependency rows also counts 0 and gives true.
                sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
                SqlStatement stmt3 = db3.prepare(sql);
                try {
                    stmt3.bindText(1, argument);
                    return stmt3.step() && ((int) stmt3.getLong(0)) != 0;
                } finally {
                    stmt3.close();
                }
            case 4:
                SqlDatabase db4 = (SqlDatabase) database;
                db4.getClass();
                // The reverse of case 1. It reads the prerequisite_id of each dependency row whose
                // work_spec_id is argument, in whatever order the database returns them.
                sql = "SELECT prerequisite_id FROM dependency WHERE work_spec_id=?";
                SqlStatement stmt4 = db4.prepare(sql);
                try {
                    stmt4.bindText(1, argument);
                    ArrayList list4 = new ArrayList();
                    while (stmt4.step()) {
                        list4.add(stmt4.getText(0));
                    }
                    return list4;
                } finally {
                    stmt4.close();
                }
            case 5:
                SqlDatabase db5 = (SqlDatabase) database;
                db5.getClass();
                // Only signals for the given country_code are returned, newest timestamp_ms first,
                // so the first list element is the most recent signal.
                sql = "SELECT * FROM discovery_signals WHERE country_code = ? ORDER BY timestamp_ms DESC";
                SqlStatement stmt5 = db5.prepare(sql);
                try {
                    stmt5.bindText(1, argument);
                    // Column positions are resolved by name once, before the loop. The mapping
                    // therefore does not depend on the column order that SELECT * produces, and no
                    // lookup repeats per row.
                    int signalIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "id");
                    int signalTypeIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "signal_type");
                    int signalChatIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "chat_id");
                    int signalChatTitleIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "chat_title");
                    int chatUsernameIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "chat_username");
                    int inviteLinkIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "invite_link");
                    int chatKindIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "chat_kind");
                    int signalFileNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "file_name");
                    int countryCodeIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "country_code");
                    int timestampIndex = SqlHelpers.getColumnIndexOrThrow(stmt5, "timestamp_ms");
                    ArrayList list10 = new ArrayList();
                    while (stmt5.step()) {
                        // Identifiers and the timestamp are read as 64-bit longs, so no narrowing
                        // happens in this mapping.
                        long signalId = stmt5.getLong(signalIdIndex);
                        String signalType = stmt5.getText(signalTypeIndex);
                        long signalChatId = stmt5.getLong(signalChatIdIndex);
                        String signalChatTitle = stmt5.getText(signalChatTitleIndex);
                        // Only chat_username and invite_link are checked for SQL NULL and become
                        // Java null. The remaining text columns are read with getText directly.
                        String chatUsername = stmt5.isNull(chatUsernameIndex) ? null : stmt5.getText(chatUsernameIndex);
                        String inviteLink = stmt5.isNull(inviteLinkIndex) ? null : stmt5.getText(inviteLinkIndex);
                        String chatKind = stmt5.getText(chatKindIndex);
                        String signalFileName = stmt5.getText(signalFileNameIndex);
                        String countryCode = stmt5.getText(countryCodeIndex);
                        long timestampMs = stmt5.getLong(timestampIndex);
                        // Ten values are passed in the DiscoverySignalEntity constructor order, so
                        // a new column in discovery_signals also needs a new index lookup here and
                        // a constructor argument.
                        list10.add(new DiscoverySignalEntity(signalId, signalType, signalChatId, signalChatTitle, chatUsername, inviteLink, chatKind, signalFileName, countryCode, timestampMs));
                    }
                    return list10;
                } finally {
                    stmt5.close();
                }
            case 6:
                // Cases 6 and 7 do the same two writes on the same editor: argument through
                // writeString, then the int 5 through writeInt. Which preference keys receive them
                // is decided inside PreferenceWriter.
                PreferencesEditor editor_chat_watching = (PreferencesEditor) database;
                PreferenceWriter.writeString(editor_chat_watching, argument);
                PreferenceWriter.writeInt(editor_chat_watching, 5);
                return UnitValue.INSTANCE;
            case 7:
                PreferencesEditor editor_last_watched_episode = (PreferencesEditor) database;
                PreferenceWriter.writeString(editor_last_watched_episode, argument);
                PreferenceWriter.writeInt(editor_last_watched_episode, 5);
                return UnitValue.INSTANCE;
            case 8: {
                SqlDatabase mediaDb = (SqlDatabase) database;
                mediaDb.getClass();
                // Matching primary_genre with = never selects rows whose primary_genre is NULL,
                // because comparing with NULL is not true. Items without a genre therefore never
                // appear here, whatever argument is. Rows come newest date first.
                sql = "SELECT * FROM media_items WHERE primary_genre = ? ORDER BY date DESC";
                SqlStatement mediaStmt = mediaDb.prepare(sql);
                try {
                    mediaStmt.bindText(1, argument);
                    // The 24 column indexes are resolved by name before any row is read and reused
                    // for every row.
                    int idIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "id");
                    int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "message_id");
                    int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "chat_id");
                    int chatTitleIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "chat_title");
                    int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_name");
                    int displayNameIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "display_name");
                    int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_size");
                    int fileSizeFormattedIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_size_formatted");
                    int durationIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "duration");
                    int durationFormattedIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "duration_formatted");
                    int widthIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "width");
                    int heightIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "height");
                    int mimeTypeIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "mime_type");
                    int videoFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "video_file_id");
                    int thumbnailFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "thumbnail_file_id");
                    int thumbnailPathIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "thumbnail_path");
                    int remoteFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "remote_file_id");
                    int fileUniqueIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_unique_id");
                    int localFilePathIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "local_file_path");
                    int captionIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "caption");
                    int dateIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "date");
                    int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "tmdb_id");
                    int enrichedAtIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "enriched_at");
                    int primaryGenreIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "primary_genre");
                    // Each row becomes one MovieEntity; an empty result gives an empty list.
                    ArrayList mediaList = new ArrayList();
                    while (mediaStmt.step()) {
                        long id = mediaStmt.getLong(idIndex);
                        long messageId = mediaStmt.getLong(messageIdIndex);
                        long chatId = mediaStmt.getLong(chatIdIndex);
                        String chatTitle = mediaStmt.getText(chatTitleIndex);
                        String fileName = mediaStmt.getText(fileNameIndex);
                        String displayName = mediaStmt.getText(displayNameIndex);
                        long fileSize = mediaStmt.getLong(fileSizeIndex);
                        String fileSizeFormatted = mediaStmt.getText(fileSizeFormattedIndex);
                        // The cast keeps only the low 32 bits of the stored long. For example,
                        // 4294967297 becomes 1. The same narrowing applies to width, height and
                        // video_file_id.
                        int duration = (int) mediaStmt.getLong(durationIndex);
                        String durationFormatted = mediaStmt.getText(durationFormattedIndex);
                        int width = (int) mediaStmt.getLong(widthIndex);
                        int height = (int) mediaStmt.getLong(heightIndex);
                        String mimeType = mediaStmt.getText(mimeTypeIndex);
                        int videoFileId = (int) mediaStmt.getLong(videoFileIdIndex);
                        // Nullable columns are tested with isNull and boxed, so an absent
                        // thumbnail_file_id stays distinct from a stored 0. The same pattern
                        // covers thumbnail_path, local_file_path, caption, tmdb_id, enriched_at
                        // and primary_genre.
                        Integer thumbnailFileId = mediaStmt.isNull(thumbnailFileIdIndex) ? null : Integer.valueOf((int) mediaStmt.getLong(thumbnailFileIdIndex));
                        String thumbnailPath = mediaStmt.isNull(thumbnailPathIndex) ? null : mediaStmt.getText(thumbnailPathIndex);
                        // remote_file_id and file_unique_id are read without a NULL check, unlike
                        // the nullable paths around them.
                        String remoteFileId = mediaStmt.getText(remoteFileIdIndex);
                        String fileUniqueId = mediaStmt.getText(fileUniqueIdIndex);
                        String localFilePath = mediaStmt.isNull(localFilePathIndex) ? null : mediaStmt.getText(localFilePathIndex);
                        String caption = mediaStmt.isNull(captionIndex) ? null : mediaStmt.getText(captionIndex);
                        long date = mediaStmt.getLong(dateIndex);
                        Integer tmdbId = mediaStmt.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) mediaStmt.getLong(tmdbIdIndex));
                        Long enrichedAt = mediaStmt.isNull(enrichedAtIndex) ? null : Long.valueOf(mediaStmt.getLong(enrichedAtIndex));
                        String primaryGenre = mediaStmt.isNull(primaryGenreIndex) ? null : mediaStmt.getText(primaryGenreIndex);
                        // Twenty-four values are passed in the MovieEntity constructor order.
                        // Cases 9 and 10 build the entity from the same arguments in the same
                        // order.
                        mediaList.add(new MovieEntity(id, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted, duration, durationFormatted, width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, localFilePath, caption, date, tmdbId, enrichedAt, primaryGenre));
                    }
                    return mediaList;
                } finally {
                    mediaStmt.close();
                }
            }
            case 9: {
                SqlDatabase mediaDb = (SqlDatabase) database;
                mediaDb.getClass();
                // The embedded newlines and indentation do not affect the query. Each pattern
                // wraps argument in % so it matches anywhere inside the value. A row qualifies
                // when any one of display_name, file_name or chat_title contains it. Example:
                // "ark" matches file_name "Dark.mkv". A % or _ inside argument keeps its LIKE
                // meaning because it is bound as is.
                sql = "\n        SELECT * FROM media_items\n        WHERE display_name LIKE '%' || ? || '%'\n           OR file_name    LIKE '%' || ? || '%'\n           OR chat_title   LIKE '%' || ? || '%'\n        ORDER BY date DESC\n    ";
                SqlStatement mediaStmt = mediaDb.prepare(sql);
                try {
                    // The query has three placeholders, so the same argument is bound at positions
                    // 1, 2 and 3. Leaving one unbound would change what that pattern compares
                    // against.
                    mediaStmt.bindText(1, argument);
                    mediaStmt.bindText(2, argument);
                    mediaStmt.bindText(3, argument);
                    int idIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "id");
                    int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "message_id");
                    int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "chat_id");
                    int chatTitleIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "chat_title");
                    int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_name");
                    int displayNameIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "display_name");
                    int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_size");
                    int fileSizeFormattedIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_size_formatted");
                    int durationIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "duration");
                    int durationFormattedIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "duration_formatted");
                    int widthIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "width");
                    int heightIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "height");
                    int mimeTypeIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "mime_type");
                    int videoFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "video_file_id");
                    int thumbnailFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "thumbnail_file_id");
                    int thumbnailPathIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "thumbnail_path");
                    int remoteFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "remote_file_id");
                    int fileUniqueIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_unique_id");
                    int localFilePathIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "local_file_path");
                    int captionIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "caption");
                    int dateIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "date");
                    int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "tmdb_id");
                    int enrichedAtIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "enriched_at");
                    int primaryGenreIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "primary_genre");
                    ArrayList mediaList = new ArrayList();
                    while (mediaStmt.step()) {
                        long id = mediaStmt.getLong(idIndex);
                        long messageId = mediaStmt.getLong(messageIdIndex);
                        long chatId = mediaStmt.getLong(chatIdIndex);
                        String chatTitle = mediaStmt.getText(chatTitleIndex);
                        String fileName = mediaStmt.getText(fileNameIndex);
                        String displayName = mediaStmt.getText(displayNameIndex);
                        long fileSize = mediaStmt.getLong(fileSizeIndex);
                        String fileSizeFormatted = mediaStmt.getText(fileSizeFormattedIndex);
                        int duration = (int) mediaStmt.getLong(durationIndex);
                        String durationFormatted = mediaStmt.getText(durationFormattedIndex);
                        int width = (int) mediaStmt.getLong(widthIndex);
                        int height = (int) mediaStmt.getLong(heightIndex);
                        String mimeType = mediaStmt.getText(mimeTypeIndex);
                        int videoFileId = (int) mediaStmt.getLong(videoFileIdIndex);
                        Integer thumbnailFileId = mediaStmt.isNull(thumbnailFileIdIndex) ? null : Integer.valueOf((int) mediaStmt.getLong(thumbnailFileIdIndex));
                        String thumbnailPath = mediaStmt.isNull(thumbnailPathIndex) ? null : mediaStmt.getText(thumbnailPathIndex);
                        String remoteFileId = mediaStmt.getText(remoteFileIdIndex);
                        String fileUniqueId = mediaStmt.getText(fileUniqueIdIndex);
                        String localFilePath = mediaStmt.isNull(localFilePathIndex) ? null : mediaStmt.getText(localFilePathIndex);
                        String caption = mediaStmt.isNull(captionIndex) ? null : mediaStmt.getText(captionIndex);
                        long date = mediaStmt.getLong(dateIndex);
                        Integer tmdbId = mediaStmt.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) mediaStmt.getLong(tmdbIdIndex));
                        Long enrichedAt = mediaStmt.isNull(enrichedAtIndex) ? null : Long.valueOf(mediaStmt.getLong(enrichedAtIndex));
                        String primaryGenre = mediaStmt.isNull(primaryGenreIndex) ? null : mediaStmt.getText(primaryGenreIndex);
                        // Rows are mapped exactly as in case 8, so changes to MovieEntity must be
                        // made in all three media branches.
                        mediaList.add(new MovieEntity(id, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted, duration, durationFormatted, width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, localFilePath, caption, date, tmdbId, enrichedAt, primaryGenre));
                    }
                    return mediaList;
                } finally {
                    mediaStmt.close();
                }
            }
            // Runs the same query as case 8, binds the same argument and maps rows the same way,
            // so both ids return the same list for the same genre.
            case 10: {
                SqlDatabase mediaDb = (SqlDatabase) database;
                mediaDb.getClass();
                sql = "SELECT * FROM media_items WHERE primary_genre = ? ORDER BY date DESC";
                SqlStatement mediaStmt = mediaDb.prepare(sql);
                try {
                    mediaStmt.bindText(1, argument);
                    int idIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "id");
                    int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "message_id");
                    int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "chat_id");
                    int chatTitleIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "chat_title");
                    int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_name");
                    int displayNameIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "display_name");
                    int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_size");
                    int fileSizeFormattedIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_size_formatted");
                    int durationIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "duration");
                    int durationFormattedIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "duration_formatted");
                    int widthIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "width");
                    int heightIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "height");
                    int mimeTypeIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "mime_type");
                    int videoFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "video_file_id");
                    int thumbnailFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "thumbnail_file_id");
                    int thumbnailPathIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "thumbnail_path");
                    int remoteFileIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "remote_file_id");
                    int fileUniqueIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "file_unique_id");
                    int localFilePathIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "local_file_path");
                    int captionIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "caption");
                    int dateIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "date");
                    int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "tmdb_id");
                    int enrichedAtIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "enriched_at");
                    int primaryGenreIndex = SqlHelpers.getColumnIndexOrThrow(mediaStmt, "primary_genre");
                    ArrayList mediaList = new ArrayList();
                    while (mediaStmt.step()) {
                        long id = mediaStmt.getLong(idIndex);
                        long messageId = mediaStmt.getLong(messageIdIndex);
                        long chatId = mediaStmt.getLong(chatIdIndex);
                        String chatTitle = mediaStmt.getText(chatTitleIndex);
                        String fileName = mediaStmt.getText(fileNameIndex);
                        String displayName = mediaStmt.getText(displayNameIndex);
                        long fileSize = mediaStmt.getLong(fileSizeIndex);
                        String fileSizeFormatted = mediaStmt.getText(fileSizeFormattedIndex);
                        int duration = (int) mediaStmt.getLong(durationIndex);
                        String durationFormatted = mediaStmt.getText(durationFormattedIndex);
                        int width = (int) mediaStmt.getLong(widthIndex);
                        int height = (int) mediaStmt.getLong(heightIndex);
                        String mimeType = mediaStmt.getText(mimeTypeIndex);
                        int videoFileId = (int) mediaStmt.getLong(videoFileIdIndex);
                        Integer thumbnailFileId = mediaStmt.isNull(thumbnailFileIdIndex) ? null : Integer.valueOf((int) mediaStmt.getLong(thumbnailFileIdIndex));
                        String thumbnailPath = mediaStmt.isNull(thumbnailPathIndex) ? null : mediaStmt.getText(thumbnailPathIndex);
                        String remoteFileId = mediaStmt.getText(remoteFileIdIndex);
                        String fileUniqueId = mediaStmt.getText(fileUniqueIdIndex);
                        String localFilePath = mediaStmt.isNull(localFilePathIndex) ? null : mediaStmt.getText(localFilePathIndex);
                        String caption = mediaStmt.isNull(captionIndex) ? null : mediaStmt.getText(captionIndex);
                        long date = mediaStmt.getLong(dateIndex);
                        Integer tmdbId = mediaStmt.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) mediaStmt.getLong(tmdbIdIndex));
                        Long enrichedAt = mediaStmt.isNull(enrichedAtIndex) ? null : Long.valueOf(mediaStmt.getLong(enrichedAtIndex));
                        String primaryGenre = mediaStmt.isNull(primaryGenreIndex) ? null : mediaStmt.getText(primaryGenreIndex);
                        // Same 24-argument order as the other two media branches.
                        mediaList.add(new MovieEntity(id, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted, duration, durationFormatted, width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, localFilePath, caption, date, tmdbId, enrichedAt, primaryGenre));
                    }
                    return mediaList;
                } finally {
                    mediaStmt.close();
                }
            }
            case 11:
                PreferencesEditor editor_chats = (PreferencesEditor) database;
                // Cases 11, 12 and 13 each write the int 0 first and argument second. That is the
                // reverse of the order used by cases 6 and 7.
                PreferenceWriter.writeInt(editor_chats, 0);
                PreferenceWriter.writeString(editor_chats, argument);
                return UnitValue.INSTANCE;
            case 12:
                PreferencesEditor editor_tmdb = (PreferencesEditor) database;
                PreferenceWriter.writeInt(editor_tmdb, 0);
                PreferenceWriter.writeString(editor_tmdb, argument);
                return UnitValue.INSTANCE;
            case 13:
                PreferencesEditor editor_genre = (PreferencesEditor) database;
                PreferenceWriter.writeInt(editor_genre, 0);
                PreferenceWriter.writeString(editor_genre, argument);
                return UnitValue.INSTANCE;
            case 14:
                SqlDatabase db6 = (SqlDatabase) database;
                db6.getClass();
                // The backquotes make the column named key an identifier rather than a keyword.
                // Only long_value is selected, and the row is located by the bound key text.
                sql = "SELECT long_value FROM Preference where `key`=?";
                SqlStatement stmt6 = db6.prepare(sql);
                try {
                    stmt6.bindText(1, argument);
                    // Null comes back both when no row has this key and when its long_value is
                    // NULL, so a caller cannot tell those two cases apart. Otherwise the value is
                    // returned as a boxed Long.
                    if (stmt6.step()) {
                        Long val = stmt6.isNull(0) ? null : stmt6.getLong(0);
                        return val;
                    } else {
                        return null;
                    }
                } finally {
                    stmt6.close();
                }
            case 15:
                SqlDatabase db7 = (SqlDatabase) database;
                db7.getClass();
                // Same query and null handling as case 14, so both ids return the same value for
                // the same key.
                sql = "SELECT long_value FROM Preference where `key`=?";
                SqlStatement stmt7 = db7.prepare(sql);
                try {
                    stmt7.bindText(1, argument);
                    if (stmt7.step()) {
                        Long val = stmt7.isNull(0) ? null : stmt7.getLong(0);
                        return val;
                    } else {
                        return null;
                    }
                } finally {
                    stmt7.close();
                }
            case 16:
                // In this branch the invoke parameter is a String, not a database, and getClass
                // rejects a null one. argument is not checked, so a null argument fails at length
                // or concat with NullPointerException.
                String accumulator = (String) database;
                accumulator.getClass();
                // When StringUtils.isBlank reports the accumulator blank, the longer of the two
                // strings is returned, with the accumulator winning ties. For instance, a blank
                // accumulator of length 3 beats an argument of length 2.
                if (StringUtils.isBlank(accumulator)) {
                    if (accumulator.length() >= argument.length()) {
                        return accumulator;
                    } else {
                        return argument;
                    }
                } else {
                    // Otherwise argument is placed in front. Example: accumulator "abc" with
                    // argument "x" gives "xabc".
                    return argument.concat(accumulator);
                }
            case 17:
                SqlDatabase db8 = (SqlDatabase) database;
                db8.getClass();
                // A single step runs the delete. UnitValue.INSTANCE comes back whether zero, one
                // or many rows were removed, so callers learn nothing about the row count.
                sql = "DELETE FROM SystemIdInfo where work_spec_id=?";
                SqlStatement stmt8 = db8.prepare(sql);
                try {
                    stmt8.bindText(1, argument);
                    stmt8.step();
                    return UnitValue.INSTANCE;
                } finally {
                    stmt8.close();
                }
            case 18:
                SqlDatabase db9 = (SqlDatabase) database;
                db9.getClass();
                // Removes the library row or rows whose hash equals argument. After this, case 19
                // with the same argument returns null.
                sql = "DELETE FROM user_library WHERE hash = ?";
                SqlStatement stmt9 = db9.prepare(sql);
                try {
                    stmt9.bindText(1, argument);
                    stmt9.step();
                    return UnitValue.INSTANCE;
                } finally {
                    stmt9.close();
                }
            case 19:
                // Cases 19, 20, 21, 24 and 27 go to private helpers. These read this.argument
                // themselves and declare Exception, which the surrounding catch hands to rethrow.
                return queryUserLibraryByHash(database);
            case 20:
                return queryContinueWatching(database);
            case 21:
                return queryWatchlistByListName(database);
            case 22:
                SqlDatabase db10 = (SqlDatabase) database;
                db10.getClass();
                // Counts the items in the named list without loading them. This is cheaper than
                // case 21 or 24 when only the size is needed.
                sql = "SELECT COUNT(*) FROM watchlist_items WHERE list_name = ?";
                SqlStatement stmt10 = db10.prepare(sql);
                try {
                    stmt10.bindText(1, argument);
                    // COUNT(*) always yields one row, so the 0 fallback guards only against step
                    // reporting none. The long count is narrowed to int before boxing.
                    int count = stmt10.step() ? (int) stmt10.getLong(0) : 0;
                    return Integer.valueOf(count);
                } finally {
                    stmt10.close();
                }
            case 23:
                SqlDatabase db11 = (SqlDatabase) database;
                db11.getClass();
                // Deletes every item of the named list in one statement. Case 22 afterwards
                // returns 0 for that name.
                sql = "DELETE FROM watchlist_items WHERE list_name = ?";
                SqlStatement stmt11 = db11.prepare(sql);
                try {
                    stmt11.bindText(1, argument);
                    stmt11.step();
                    return UnitValue.INSTANCE;
                } finally {
                    stmt11.close();
                }
            case 24:
                return queryWatchlistEntries(database);
            case 25:
                SqlDatabase db12 = (SqlDatabase) database;
                db12.getClass();
                // Lists every work_spec_id recorded under the given name, one entry per workname
                // row.
                sql = "SELECT work_spec_id FROM workname WHERE name=?";
                SqlStatement stmt12 = db12.prepare(sql);
                try {
                    stmt12.bindText(1, argument);
                    ArrayList list12 = new ArrayList();
                    while (stmt12.step()) {
                        list12.add(stmt12.getText(0));
                    }
                    return list12;
                } finally {
                    stmt12.close();
                }
            case 26:
                SqlDatabase db13 = (SqlDatabase) database;
                db13.getClass();
                // The inverse of case 25: it lists every name recorded for the given work_spec_id.
                sql = "SELECT name FROM workname WHERE work_spec_id=?";
                SqlStatement stmt13 = db13.prepare(sql);
                try {
                    stmt13.bindText(1, argument);
                    ArrayList list13 = new ArrayList();
                    while (stmt13.step()) {
                        list13.add(stmt13.getText(0));
                    }
                    return list13;
                } finally {
                    stmt13.close();
                }
            case 27:
                return queryWorkProgressData(database);
            case 28:
                SqlDatabase db14 = (SqlDatabase) database;
                db14.getClass();
                // Removes the WorkProgress row for this work spec. Case 27 afterwards returns null
                // for the same id.
                sql = "DELETE from WorkProgress where work_spec_id=?";
                SqlStatement stmt14 = db14.prepare(sql);
                try {
                    stmt14.bindText(1, argument);
                    stmt14.step();
                    return UnitValue.INSTANCE;
                } finally {
                    stmt14.close();
                }
            default:
                // Every operationId outside 0 to 28 ends here. A wrong id therefore deletes a
                // workspec row instead of raising an error.
                SqlDatabase db15 = (SqlDatabase) database;
                db15.getClass();
                sql = "DELETE FROM workspec WHERE id=?";
                SqlStatement stmt15 = db15.prepare(sql);
                try {
                    stmt15.bindText(1, argument);
                    stmt15.step();
                    return UnitValue.INSTANCE;
                } finally {
                    stmt15.close();
                }
        }
    } catch (Throwable t) {
        // rethrow never returns normally. Writing throw here only lets the compiler see that the
        // catch block ends the method.
        throw rethrow(t);
    }
}

    /**
     * Looks up at most one library row by hash and returns it as a UserLibraryEntity, or null when
     * no row matches. Column indexes are resolved even when the result turns out empty.
     */
    private final Object queryUserLibraryByHash(Object obj) throws Exception {
        String str = this.argument;
        SqlDatabase db = (SqlDatabase) obj;
        db.getClass();
        // LIMIT 1 stops after the first row, so if several rows shared a hash, the one returned
        // would be whichever the database yields first.
        SqlStatement stmt = db.prepare("SELECT * FROM user_library WHERE hash = ? LIMIT 1");
        try {
            stmt.bindText(1, str);
            int hashIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "hash");
            int tmdbIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "tmdb_id");
            int mediaTypeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "media_type");
            int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_name");
            int titleIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "title");
            int posterUrlIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "poster_url");
            int backdropUrlIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "backdrop_url");
            int releaseYearIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "release_year");
            int voteAverageIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "vote_average");
            int popularityIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "popularity");
            int genresIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "genres");
            int genreIdsIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "genre_ids");
            int seasonNumberIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "season_number");
            int episodeNumberIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "episode_number");
            int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "chat_id");
            int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "message_id");
            int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_size");
            int discoveredAtIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "discovered_at");
            int geminiConfidenceIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "gemini_confidence");
            int identificationStatusIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "identification_status");
            int lastMetadataRefreshIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "last_metadata_refresh");
            // This single step both tests whether a row exists and positions the statement on it
            // for the reads below.
            if (!stmt.step()) {
                return null;
            }
            String hash = stmt.getText(hashIndex);
            int tmdbId = (int) stmt.getLong(tmdbIdIndex);
            String mediaType = stmt.getText(mediaTypeIndex);
            String fileName = stmt.getText(fileNameIndex);
            String title = stmt.getText(titleIndex);
            String posterUrl = stmt.isNull(posterUrlIndex) ? null : stmt.getText(posterUrlIndex);
            String backdropUrl = stmt.isNull(backdropUrlIndex) ? null : stmt.getText(backdropUrlIndex);
            Integer releaseYear = stmt.isNull(releaseYearIndex) ? null : Integer.valueOf((int) stmt.getLong(releaseYearIndex));
            // vote_average and popularity are read as double and narrowed to float, so digits
            // beyond float precision are dropped.
            float voteAverage = (float) stmt.getDouble(voteAverageIndex);
            float popularity = (float) stmt.getDouble(popularityIndex);
            String genres = stmt.getText(genresIndex);
            String genreIds = stmt.getText(genreIdsIndex);
            // season_number and episode_number may be NULL and become null Integers, while tmdb_id
            // is read as a plain int.
            Integer seasonNumber = stmt.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) stmt.getLong(seasonNumberIndex));
            Integer episodeNumber = stmt.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) stmt.getLong(episodeNumberIndex));
            long chatId = stmt.getLong(chatIdIndex);
            long messageId = stmt.getLong(messageIdIndex);
            long fileSize = stmt.getLong(fileSizeIndex);
            long discoveredAt = stmt.getLong(discoveredAtIndex);
            Integer geminiConfidence = stmt.isNull(geminiConfidenceIndex) ? null : Integer.valueOf((int) stmt.getLong(geminiConfidenceIndex));
            // identification_status and last_metadata_refresh are read inline, without NULL
            // checks, as the last two constructor arguments.
            return new UserLibraryEntity(hash, tmdbId, mediaType, fileName, title, posterUrl, backdropUrl, releaseYear, voteAverage, popularity, genres, genreIds, seasonNumber, episodeNumber, chatId, messageId, fileSize, discoveredAt, geminiConfidence, stmt.getText(identificationStatusIndex), stmt.getLong(lastMetadataRefreshIndex));
        } finally {
            stmt.close();
        }
    }

    /**
     * Builds a list of partly watched items for one media type. Only watch_progress rows whose
     * file_unique_id equals some user_library hash are kept, with the most recently updated first.
     */
    private final Object queryContinueWatching(Object obj) throws Exception {
        String str = this.argument;
        SqlDatabase db = (SqlDatabase) obj;
        db.getClass();
        // CAST to REAL avoids integer division, which would make 30000/1200000 equal 0. With
        // position_ms 30000 and duration_ms 1200000 the ratio is 0.025, inside [0.02, 0.95), and
        // 30000 ≥ 10000, so the row is kept. At 1150000 of 1200000 the ratio is about 0.958 and
        // the row is dropped. A duration_ms of zero or less divides by 1, so the ratio equals
        // position_ms, and every such row fails the < 0.95 test.
        SqlStatement stmt = db.prepare("\n        SELECT wp.* FROM watch_progress wp\n        INNER JOIN user_library ul ON ul.hash = wp.file_unique_id\n        WHERE ul.media_type = ?\n          AND (CAST(wp.position_ms AS REAL) / CASE WHEN wp.duration_ms > 0 THEN wp.duration_ms ELSE 1 END) < 0.95\n          AND (CAST(wp.position_ms AS REAL) / CASE WHEN wp.duration_ms > 0 THEN wp.duration_ms ELSE 1 END) >= 0.02\n          AND wp.position_ms >= 10000\n        ORDER BY wp.updated_at DESC\n    ");
        try {
            // The single placeholder receives argument as the media_type to match.
            stmt.bindText(1, str);
            int movieIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "movie_id");
            int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "message_id");
            int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "chat_id");
            int chatTitleIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "chat_title");
            int displayNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "display_name");
            int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_name");
            int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_size");
            int fileSizeFormattedIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_size_formatted");
            int durationIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "duration");
            int durationFormattedIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "duration_formatted");
            int widthIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "width");
            int heightIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "height");
            int mimeTypeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "mime_type");
            int videoFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "video_file_id");
            int thumbnailFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "thumbnail_file_id");
            int thumbnailPathIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "thumbnail_path");
            int remoteFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "remote_file_id");
            int fileUniqueIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_unique_id");
            int positionMsIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "position_ms");
            int durationMsIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "duration_ms");
            int updatedAtIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "updated_at");
            // Only wp.* columns are returned, so every field comes from watch_progress. The joined
            // library row acts purely as a filter.
            ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                long movieId = stmt.getLong(movieIdIndex);
                long messageId = stmt.getLong(messageIdIndex);
                long chatId = stmt.getLong(chatIdIndex);
                String chatTitle = stmt.getText(chatTitleIndex);
                String displayName = stmt.getText(displayNameIndex);
                String fileName = stmt.getText(fileNameIndex);
                long fileSize = stmt.getLong(fileSizeIndex);
                String fileSizeFormatted = stmt.getText(fileSizeFormattedIndex);
                int duration = (int) stmt.getLong(durationIndex);
                String durationFormatted = stmt.getText(durationFormattedIndex);
                int width = (int) stmt.getLong(widthIndex);
                int height = (int) stmt.getLong(heightIndex);
                String mimeType = stmt.getText(mimeTypeIndex);
                int videoFileId = (int) stmt.getLong(videoFileIdIndex);
                Integer thumbnailFileId = stmt.isNull(thumbnailFileIdIndex) ? null : Integer.valueOf((int) stmt.getLong(thumbnailFileIdIndex));
                String thumbnailPath = stmt.isNull(thumbnailPathIndex) ? null : stmt.getText(thumbnailPathIndex);
                String remoteFileId = stmt.getText(remoteFileIdIndex);
                String fileUniqueId = stmt.getText(fileUniqueIdIndex);
                // Positions, durations and update times stay as longs, unlike the int-narrowed
                // duration column above.
                long positionMs = stmt.getLong(positionMsIndex);
                long durationMs = stmt.getLong(durationMsIndex);
                long updatedAt = stmt.getLong(updatedAtIndex);
                // Twenty-one values are passed in the WatchProgressEntity constructor order.
                arrayList.add(new WatchProgressEntity(movieId, messageId, chatId, chatTitle, displayName, fileName, fileSize, fileSizeFormatted, duration, durationFormatted, width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, positionMs, durationMs, updatedAt));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Returns every item of the named list as WatchlistItemEntity objects, newest added_at first,
     * or an empty list when the list has none.
     */
    private final Object queryWatchlistByListName(Object obj) throws Exception {
        String str = this.argument;
        SqlDatabase db = (SqlDatabase) obj;
        db.getClass();
        SqlStatement stmt = db.prepare("SELECT * FROM watchlist_items WHERE list_name = ? ORDER BY added_at DESC");
        try {
            stmt.bindText(1, str);
            int listNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "list_name");
            int movieIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "movie_id");
            int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "message_id");
            int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "chat_id");
            int chatTitleIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "chat_title");
            int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_name");
            int displayNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "display_name");
            int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_size");
            int fileSizeFormattedIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_size_formatted");
            int durationIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "duration");
            int durationFormattedIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "duration_formatted");
            int widthIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "width");
            int heightIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "height");
            int mimeTypeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "mime_type");
            int videoFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "video_file_id");
            int thumbnailFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "thumbnail_file_id");
            int thumbnailPathIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "thumbnail_path");
            int remoteFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "remote_file_id");
            int fileUniqueIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_unique_id");
            int addedAtIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "added_at");
            ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                // list_name is read back from each row even though every row matched the bound
                // name.
                String listName = stmt.getText(listNameIndex);
                long movieId = stmt.getLong(movieIdIndex);
                long messageId = stmt.getLong(messageIdIndex);
                long chatId = stmt.getLong(chatIdIndex);
                String chatTitle = stmt.getText(chatTitleIndex);
                String fileName = stmt.getText(fileNameIndex);
                String displayName = stmt.getText(displayNameIndex);
                long fileSize = stmt.getLong(fileSizeIndex);
                String fileSizeFormatted = stmt.getText(fileSizeFormattedIndex);
                int duration = (int) stmt.getLong(durationIndex);
                String durationFormatted = stmt.getText(durationFormattedIndex);
                int width = (int) stmt.getLong(widthIndex);
                int height = (int) stmt.getLong(heightIndex);
                String mimeType = stmt.getText(mimeTypeIndex);
                int videoFileId = (int) stmt.getLong(videoFileIdIndex);
                // Only the two thumbnail columns are NULL-checked; every other column is read
                // directly.
                Integer thumbnailFileId = stmt.isNull(thumbnailFileIdIndex) ? null : Integer.valueOf((int) stmt.getLong(thumbnailFileIdIndex));
                String thumbnailPath = stmt.isNull(thumbnailPathIndex) ? null : stmt.getText(thumbnailPathIndex);
                String remoteFileId = stmt.getText(remoteFileIdIndex);
                String fileUniqueId = stmt.getText(fileUniqueIdIndex);
                long addedAt = stmt.getLong(addedAtIndex);
                // Twenty values are passed in the WatchlistItemEntity constructor order.
                arrayList.add(new WatchlistItemEntity(listName, movieId, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted, duration, durationFormatted, width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, addedAt));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Runs the same SQL and the same row mapping as queryWatchlistByListName, so cases 21 and 24
     * return equal lists for the same list name.
     */
    private final Object queryWatchlistEntries(Object obj) throws Exception {
        String str = this.argument;
        SqlDatabase db = (SqlDatabase) obj;
        db.getClass();
        SqlStatement stmt = db.prepare("SELECT * FROM watchlist_items WHERE list_name = ? ORDER BY added_at DESC");
        try {
            stmt.bindText(1, str);
            int listNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "list_name");
            int movieIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "movie_id");
            int messageIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "message_id");
            int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "chat_id");
            int chatTitleIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "chat_title");
            int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_name");
            int displayNameIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "display_name");
            int fileSizeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_size");
            int fileSizeFormattedIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_size_formatted");
            int durationIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "duration");
            int durationFormattedIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "duration_formatted");
            int widthIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "width");
            int heightIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "height");
            int mimeTypeIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "mime_type");
            int videoFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "video_file_id");
            int thumbnailFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "thumbnail_file_id");
            int thumbnailPathIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "thumbnail_path");
            int remoteFileIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "remote_file_id");
            int fileUniqueIdIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "file_unique_id");
            int addedAtIndex = SqlHelpers.getColumnIndexOrThrow(stmt, "added_at");
            ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                String listName = stmt.getText(listNameIndex);
                long movieId = stmt.getLong(movieIdIndex);
                long messageId = stmt.getLong(messageIdIndex);
                long chatId = stmt.getLong(chatIdIndex);
                String chatTitle = stmt.getText(chatTitleIndex);
                String fileName = stmt.getText(fileNameIndex);
                String displayName = stmt.getText(displayNameIndex);
                long fileSize = stmt.getLong(fileSizeIndex);
                String fileSizeFormatted = stmt.getText(fileSizeFormattedIndex);
                int duration = (int) stmt.getLong(durationIndex);
                String durationFormatted = stmt.getText(durationFormattedIndex);
                int width = (int) stmt.getLong(widthIndex);
                int height = (int) stmt.getLong(heightIndex);
                String mimeType = stmt.getText(mimeTypeIndex);
                int videoFileId = (int) stmt.getLong(videoFileIdIndex);
                Integer thumbnailFileId = stmt.isNull(thumbnailFileIdIndex) ? null : Integer.valueOf((int) stmt.getLong(thumbnailFileIdIndex));
                String thumbnailPath = stmt.isNull(thumbnailPathIndex) ? null : stmt.getText(thumbnailPathIndex);
                String remoteFileId = stmt.getText(remoteFileIdIndex);
                String fileUniqueId = stmt.getText(fileUniqueIdIndex);
                long addedAt = stmt.getLong(addedAtIndex);
                // Same 20-argument order as the other watchlist mapping, so a change to
                // WatchlistItemEntity must be made in both.
                arrayList.add(new WatchlistItemEntity(listName, movieId, messageId, chatId, chatTitle, fileName, displayName, fileSize, fileSizeFormatted, duration, durationFormatted, width, height, mimeType, videoFileId, thumbnailFileId, thumbnailPath, remoteFileId, fileUniqueId, addedAt));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Returns null when no WorkProgress row exists for the work spec, and also when its progress
     * is NULL. Otherwise the stored bytes go to WorkDataConverter.fromByteArray.
     */
    private final Object queryWorkProgressData(Object obj) throws Exception {
        String str = this.argument;
        SqlDatabase db = (SqlDatabase) obj;
        db.getClass();
        SqlStatement stmt = db.prepare("SELECT progress FROM WorkProgress WHERE work_spec_id=?");
        try {
            stmt.bindText(1, str);
            if (!stmt.step()) {
                return null;
            }
            // The blob is read only after isNull confirms a value, so a NULL column becomes null
            // instead of reaching getBlob.
            byte[] blob = stmt.isNull(0) ? null : stmt.getBlob(0);
            if (blob == null) {
                return null;
            }
            WorkData empty = WorkData.EMPTY;
            // Conversion runs inside the try, so the statement closes after decoding. An exception
            // from fromByteArray passes through the finally and on to invoke's catch.
            return WorkDataConverter.fromByteArray(blob);
        } finally {
            stmt.close();
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked Throwable leaves
        // without a throws clause and without wrapping.
        throw (T) thrown;
    }
}
