/*
 * Packs many unrelated one-argument callbacks into one class, with the variant fixed at
 * construction choosing the branch of invoke. Each branch casts its argument to the type that
 * variant expects and returns either a result or the UnitValue marker, so passing the wrong type
 * for a variant fails with ClassCastException. Variants 1 through 8 take a SqlDatabase, prepare
 * one SQL statement, step through it and close the statement on both normal return and error. The
 * remaining variants configure DrawLambda or StateBuilder objects, format a HalfOpenRange, wrap a
 * ResumeHandle's scope, unwrap a ContextWrapper, or read owner entries from GraphNode objects.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.bririro.app.data.room.entity.MovieEntity;

import java.util.ArrayList;
import java.util.Iterator;

public final class DatabaseAction implements UnaryCallback {
    /**
     * Picks the branch of invoke. Values 0 through 28 each have a case, and any other value,
     * including negatives, falls to the default, which sets singleTop on a StateBuilder.
     */
    public final int variant;

    public DatabaseAction(int variant) {
        this.variant = variant;
    }

    // Each variant is a separate callback; the database ones run one fixed statement on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // Every case returns or rethrows, so no branch falls through into the next.
        switch (this.variant) {
            case 0:
                ((Long) obj).longValue();
                return UnitValue.INSTANCE;
            case 1:
                SqlDatabase sqlDatabase = (SqlDatabase) obj;
                // Groups rows that have a non-null primary_genre and counts each group; column 0
                // holds the genre text and column 1 the count.
                SqlStatement statement = sqlDatabase.prepare("SELECT primary_genre, COUNT(*) AS cnt FROM media_items WHERE primary_genre IS NOT NULL GROUP BY primary_genre");
                // The catch closes the statement and rethrows the same Throwable, so a failed step
                // or read never leaves it open; every SQL branch below uses this same pattern.
                try {
                    // A table with no genre values yields an empty list rather than null.
                    ArrayList genres = new ArrayList();
                    while (statement.step()) {
                        String genre = statement.getText(0);
                        // The count arrives as a long and is narrowed to int for GenreCount; a
                        // group of 12 rows gives GenreCount(genre, 12).
                        int count = (int) statement.getLong(1);
                        genres.add(new GenreCount(genre, count));
                    }
                    statement.close();
                    return genres;
                } catch (Throwable t) {
                    statement.close();
                    throw t;
                }
            case 2:
                SqlDatabase sqlDatabase2 = (SqlDatabase) obj;
                // A single step runs the delete; its boolean result is ignored and the statement
                // is closed before unit is returned.
                SqlStatement statement2 = sqlDatabase2.prepare("DELETE FROM metadata");
                try {
                    statement2.step();
                    statement2.close();
                    return UnitValue.INSTANCE;
                } catch (Throwable t) {
                    statement2.close();
                    throw t;
                }
            case 3:
                SqlDatabase sqlDatabase3 = (SqlDatabase) obj;
                // Same single-step delete as variant 2, applied to media_items.
                SqlStatement statement3 = sqlDatabase3.prepare("DELETE FROM media_items");
                try {
                    statement3.step();
                    statement3.close();
                    return UnitValue.INSTANCE;
                } catch (Throwable t) {
                    statement3.close();
                    throw t;
                }
            case 4:
                SqlDatabase sqlDatabase4 = (SqlDatabase) obj;
                // Reads every media_items row, newest date first. Each column index is looked up
                // by name once before the loop, so the row mapping does not depend on the table's
                // column order.
                SqlStatement statement4 = sqlDatabase4.prepare("SELECT * FROM media_items ORDER BY date DESC");
                try {
                    int idIndex = SqlHelpers.columnIndex(statement4, "id");
                    int messageIdIndex = SqlHelpers.columnIndex(statement4, "message_id");
                    int chatIdIndex = SqlHelpers.columnIndex(statement4, "chat_id");
                    int chatTitleIndex = SqlHelpers.columnIndex(statement4, "chat_title");
                    int fileNameIndex = SqlHelpers.columnIndex(statement4, "file_name");
                    int displayNameIndex = SqlHelpers.columnIndex(statement4, "display_name");
                    int fileSizeIndex = SqlHelpers.columnIndex(statement4, "file_size");
                    int fileSizeFormattedIndex = SqlHelpers.columnIndex(statement4, "file_size_formatted");
                    int durationIndex = SqlHelpers.columnIndex(statement4, "duration");
                    int durationFormattedIndex = SqlHelpers.columnIndex(statement4, "duration_formatted");
                    int widthIndex = SqlHelpers.columnIndex(statement4, "width");
                    int heightIndex = SqlHelpers.columnIndex(statement4, "height");
                    int mimeTypeIndex = SqlHelpers.columnIndex(statement4, "mime_type");
                    int videoFileIdIndex = SqlHelpers.columnIndex(statement4, "video_file_id");
                    int thumbnailFileIdIndex = SqlHelpers.columnIndex(statement4, "thumbnail_file_id");
                    int thumbnailPathIndex = SqlHelpers.columnIndex(statement4, "thumbnail_path");
                    int remoteFileIdIndex = SqlHelpers.columnIndex(statement4, "remote_file_id");
                    int fileUniqueIdIndex = SqlHelpers.columnIndex(statement4, "file_unique_id");
                    int localFilePathIndex = SqlHelpers.columnIndex(statement4, "local_file_path");
                    int captionIndex = SqlHelpers.columnIndex(statement4, "caption");
                    int dateIndex = SqlHelpers.columnIndex(statement4, "date");
                    int tmdbIdIndex = SqlHelpers.columnIndex(statement4, "tmdb_id");
                    int enrichedAtIndex = SqlHelpers.columnIndex(statement4, "enriched_at");
                    int primaryGenreIndex = SqlHelpers.columnIndex(statement4, "primary_genre");
                    // A table with no rows returns an empty list.
                    ArrayList movies = new ArrayList();
                    while (statement4.step()) {
                        // Columns read with plain getLong or getText have no null check; only
                        // thumbnail_file_id, thumbnail_path, local_file_path, caption, tmdb_id,
                        // enriched_at and primary_genre are tested with isNull and mapped to Java
                        // null. Integer columns such as duration, width, height and video_file_id
                        // are narrowed from long to int, and the argument order must match the
                        // MovieEntity constructor.
                        movies.add(new MovieEntity(statement4.getLong(idIndex), statement4.getLong(messageIdIndex), statement4.getLong(chatIdIndex), statement4.getText(chatTitleIndex), statement4.getText(fileNameIndex), statement4.getText(displayNameIndex), statement4.getLong(fileSizeIndex), statement4.getText(fileSizeFormattedIndex), (int) statement4.getLong(durationIndex), statement4.getText(durationFormattedIndex), (int) statement4.getLong(widthIndex), (int) statement4.getLong(heightIndex), statement4.getText(mimeTypeIndex), (int) statement4.getLong(videoFileIdIndex), statement4.isNull(thumbnailFileIdIndex) ? null : Integer.valueOf((int) statement4.getLong(thumbnailFileIdIndex)), statement4.isNull(thumbnailPathIndex) ? null : statement4.getText(thumbnailPathIndex), statement4.getText(remoteFileIdIndex), statement4.getText(fileUniqueIdIndex), statement4.isNull(localFilePathIndex) ? null : statement4.getText(localFilePathIndex), statement4.isNull(captionIndex) ? null : statement4.getText(captionIndex), statement4.getLong(dateIndex), statement4.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement4.getLong(tmdbIdIndex)), statement4.isNull(enrichedAtIndex) ? null : Long.valueOf(statement4.getLong(enrichedAtIndex)), statement4.isNull(primaryGenreIndex) ? null : statement4.getText(primaryGenreIndex)));
                    }
                    statement4.close();
                    return movies;
                } catch (Throwable t) {
                    statement4.close();
                    throw t;
                }
            case 5:
                SqlDatabase sqlDatabase5 = (SqlDatabase) obj;
                // Counts only the rows whose tmdb_id is set.
                SqlStatement statement5 = sqlDatabase5.prepare("SELECT COUNT(*) FROM media_items WHERE tmdb_id IS NOT NULL");
                try {
                    // A COUNT query yields one row, so 0 is used only if step reports none; 37
                    // matching rows give 37.
                    int enrichedCount = statement5.step() ? (int) statement5.getLong(0) : 0;
                    statement5.close();
                    return Integer.valueOf(enrichedCount);
                } catch (Throwable t) {
                    statement5.close();
                    throw t;
                }
            case 6:
                SqlDatabase sqlDatabase6 = (SqlDatabase) obj;
                // Same single-step delete as variant 2, applied to cast_members.
                SqlStatement statement6 = sqlDatabase6.prepare("DELETE FROM cast_members");
                try {
                    statement6.step();
                    statement6.close();
                    return UnitValue.INSTANCE;
                } catch (Throwable t) {
                    statement6.close();
                    throw t;
                }
            case 7:
                SqlDatabase sqlDatabase7 = (SqlDatabase) obj;
                // Same single-row count as variant 5, but over every row of media_items.
                SqlStatement statement7 = sqlDatabase7.prepare("SELECT COUNT(*) FROM media_items");
                try {
                    int totalCount = statement7.step() ? (int) statement7.getLong(0) : 0;
                    statement7.close();
                    return Integer.valueOf(totalCount);
                } catch (Throwable t) {
                    statement7.close();
                    throw t;
                }
            case 8:
                SqlDatabase sqlDatabase8 = (SqlDatabase) obj;
                // Same query and row mapping as variant 4; a new list is built on each call.
                SqlStatement statement8 = sqlDatabase8.prepare("SELECT * FROM media_items ORDER BY date DESC");
                try {
                    int idColumn = SqlHelpers.columnIndex(statement8, "id");
                    int messageIdColumn = SqlHelpers.columnIndex(statement8, "message_id");
                    int chatIdColumn = SqlHelpers.columnIndex(statement8, "chat_id");
                    int chatTitleColumn = SqlHelpers.columnIndex(statement8, "chat_title");
                    int fileNameColumn = SqlHelpers.columnIndex(statement8, "file_name");
                    int displayNameColumn = SqlHelpers.columnIndex(statement8, "display_name");
                    int fileSizeColumn = SqlHelpers.columnIndex(statement8, "file_size");
                    int fileSizeFormattedColumn = SqlHelpers.columnIndex(statement8, "file_size_formatted");
                    int durationColumn = SqlHelpers.columnIndex(statement8, "duration");
                    int durationFormattedColumn = SqlHelpers.columnIndex(statement8, "duration_formatted");
                    int widthColumn = SqlHelpers.columnIndex(statement8, "width");
                    int heightColumn = SqlHelpers.columnIndex(statement8, "height");
                    int mimeTypeColumn = SqlHelpers.columnIndex(statement8, "mime_type");
                    int videoFileIdColumn = SqlHelpers.columnIndex(statement8, "video_file_id");
                    int thumbnailFileIdColumn = SqlHelpers.columnIndex(statement8, "thumbnail_file_id");
                    int thumbnailPathColumn = SqlHelpers.columnIndex(statement8, "thumbnail_path");
                    int remoteFileIdColumn = SqlHelpers.columnIndex(statement8, "remote_file_id");
                    int fileUniqueIdColumn = SqlHelpers.columnIndex(statement8, "file_unique_id");
                    int localFilePathColumn = SqlHelpers.columnIndex(statement8, "local_file_path");
                    int captionColumn = SqlHelpers.columnIndex(statement8, "caption");
                    int dateColumn = SqlHelpers.columnIndex(statement8, "date");
                    int tmdbIdColumn = SqlHelpers.columnIndex(statement8, "tmdb_id");
                    int enrichedAtColumn = SqlHelpers.columnIndex(statement8, "enriched_at");
                    int primaryGenreColumn = SqlHelpers.columnIndex(statement8, "primary_genre");
                    ArrayList moviesByDate = new ArrayList();
                    while (statement8.step()) {
                        moviesByDate.add(new MovieEntity(statement8.getLong(idColumn), statement8.getLong(messageIdColumn), statement8.getLong(chatIdColumn), statement8.getText(chatTitleColumn), statement8.getText(fileNameColumn), statement8.getText(displayNameColumn), statement8.getLong(fileSizeColumn), statement8.getText(fileSizeFormattedColumn), (int) statement8.getLong(durationColumn), statement8.getText(durationFormattedColumn), (int) statement8.getLong(widthColumn), (int) statement8.getLong(heightColumn), statement8.getText(mimeTypeColumn), (int) statement8.getLong(videoFileIdColumn), statement8.isNull(thumbnailFileIdColumn) ? null : Integer.valueOf((int) statement8.getLong(thumbnailFileIdColumn)), statement8.isNull(thumbnailPathColumn) ? null : statement8.getText(thumbnailPathColumn), statement8.getText(remoteFileIdColumn), statement8.getText(fileUniqueIdColumn), statement8.isNull(localFilePathColumn) ? null : statement8.getText(localFilePathColumn), statement8.isNull(captionColumn) ? null : statement8.getText(captionColumn), statement8.getLong(dateColumn), statement8.isNull(tmdbIdColumn) ? null : Integer.valueOf((int) statement8.getLong(tmdbIdColumn)), statement8.isNull(enrichedAtColumn) ? null : Long.valueOf(statement8.getLong(enrichedAtColumn)), statement8.isNull(primaryGenreColumn) ? null : statement8.getText(primaryGenreColumn)));
                    }
                    statement8.close();
                    return moviesByDate;
                } catch (Throwable t) {
                    statement8.close();
                    throw t;
                }
            case 9:
                DrawLambda drawLambda = (DrawLambda) obj;
                // Installs a variant-10 DatabaseAction as the draw callback, then sets both start
                // and end to Empty.NONE on the same DrawLambda that was passed in.
                drawLambda.setCallback(new DatabaseAction(10));
                Empty empty = Empty.NONE;
                drawLambda.setStart(empty);
                drawLambda.setEnd(empty);
                return UnitValue.INSTANCE;
            case 10:
                ((DrawingContext) obj).getClass();
                Empty empty2 = Empty.DEFAULT;
                return UnitValue.INSTANCE;
            case 11:
                // Returns the same Integer it was given; intValue makes a null argument throw.
                Integer num = (Integer) obj;
                num.intValue();
                return num;
            case 12:
                DrawLambda drawLambda2 = (DrawLambda) obj;
                drawLambda2.apply();
                return UnitValue.INSTANCE;
            case 13:
                HalfOpenRange range = (HalfOpenRange) obj;
                // Builds "[start, " and hands it to DensityConversions.finish together with the
                // end value and a closing parenthesis, in the half-open interval form.
                return DensityConversions.finish(new StringBuilder("[").append(range.start).append(", "), range.end, ')');
            case 14:
                ResumeHandle handle = (ResumeHandle) obj;
                // Variants 14 and 15 both get a scope from the handle through
                // ScopeFactory.scopeOf; 14 wraps it in a ScopedState and 15 in a ScopedHolder.
                return new ScopedState(ScopeFactory.scopeOf(handle));
            case 15:
                return new ScopedHolder(ScopeFactory.scopeOf((ResumeHandle) obj));
            case 16:
                Context context = (Context) obj;
                // Removes only one wrapper layer; a Context that is not a ContextWrapper gives
                // null.
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 17:
                GraphNode node = (GraphNode) obj;
                // Returns the node's descriptor id; a null node throws.
                return node.descriptor.id;
            case 18:
                GraphNode node2 = (GraphNode) obj;
                StateEntry stateEntry = node2.owner;
                // Returns the owning StateEntry only while its table's currentId equals this
                // node's descriptor id; a missing owner or a different current id gives null.
                // Variant 19 makes the same check.
                if (stateEntry == null || stateEntry.table.currentId != node2.descriptor.id) {
                    return null;
                }
                return stateEntry;
            case 19:
                GraphNode node3 = (GraphNode) obj;
                StateEntry stateEntry2 = node3.owner;
                if (stateEntry2 == null || stateEntry2.table.currentId != node3.descriptor.id) {
                    return null;
                }
                return stateEntry2;
            case 20:
                ((ResumeHandle) obj).getClass();
                // Null-checks the handle and returns a new EntryStore on each call.
                return new EntryStore();
            case 21:
                GraphNode node4 = (GraphNode) obj;
                // Returns the owner field with no currentId check, so the result may be null.
                return node4.owner;
            case 22:
                GraphNode node5 = (GraphNode) obj;
                // Only a StateEntry has a table; for one, the entry stored under that table's
                // currentId is fetched with lookup, and any other node gives null.
                if (node5 instanceof StateEntry) {
                    StateTable table = ((StateEntry) node5).table;
                    return table.lookup(table.currentId);
                }
                return null;
            case 23:
                GraphNode node6 = ((NavEntry) ((EntryRef) obj).get()).node;
                WrappedNode wrappedNode = (WrappedNode) node6;
                int marker = GraphNode.MARKER;
                for (Iterator iterator = CollectionUtils.chainOf(wrappedNode).iterator(); iterator.hasNext();) {
                    GraphNode ancestor = (GraphNode) iterator.next();
                }
                return null;
            case 24:
                // Returns the NavEntry's payload field unchanged.
                return ((NavEntry) obj).payload;
            case 25:
                StateBuilder stateBuilder = (StateBuilder) obj;
                // Sets target id 0, inclusive, and turns off state saving on the builder passed
                // in.
                stateBuilder.setTargetId(0);
                stateBuilder.inclusive = true;
                stateBuilder.saveState = false;
                return UnitValue.INSTANCE;
            case 26:
                StateBuilder stateBuilder2 = (StateBuilder) obj;
                // Variants 26 and 27 and the default do nothing but set singleTop.
                stateBuilder2.singleTop = true;
                return UnitValue.INSTANCE;
            case 27:
                StateBuilder stateBuilder3 = (StateBuilder) obj;
                stateBuilder3.singleTop = true;
                return UnitValue.INSTANCE;
            case 28:
                StateBuilder stateBuilder4 = (StateBuilder) obj;
                // Unlike variant 25, this sets a target route of auth as well as a target id of
                // -1, again inclusive and without saving state.
                stateBuilder4.setTargetRoute("auth");
                stateBuilder4.setTargetId(-1);
                stateBuilder4.inclusive = true;
                stateBuilder4.saveState = false;
                return UnitValue.INSTANCE;
            default:
                StateBuilder stateBuilder5 = (StateBuilder) obj;
                stateBuilder5.singleTop = true;
                return UnitValue.INSTANCE;
        }
    }
}
