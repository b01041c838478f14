/*
 * Turns single input values into other values, where the int passed to the constructor picks which
 * conversion invoke runs. Some kinds repack sizes and rectangles between their float and
 * 32-bit-packed integer forms. Others pull a key or field out of an object, or return the object
 * itself after a null check. The rest run fixed SQL on a pj3 connection: they read watch-progress
 * or watchlist rows into lists, count rows, or delete every row of a table. Each SQL kind prepares
 * its statement with c0, steps it with W() and closes it in a finally block, so the statement is
 * released even when a column read throws.
 */
package unnamed;

import com.bririro.app.data.room.entity.WatchProgressEntity;
import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.util.ArrayList;

public final class RoomDispatcher implements ue1 {

    /**
     * Fixed at construction and read on every invoke; values 0 to 28 pick a listed case, and any
     * other value, negative ones included, falls through to the WorkProgress delete in the default
     * branch.
     */
    public final int kind;

    public RoomDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The rounded width goes in the high 32 bits and the rounded height in the low 32;
                // for example 10.6 by 3.2 rounds to 11 and 3 and packs as (11 << 32) | 3.
                FloatSize floatSize2 = (FloatSize) obj;
                // The 0xFFFFFFFF mask keeps a negative rounded height from sign-extending into the
                // width half; without it a height of -1 would set all 64 bits.
                return new ms1((((long) Math.round(floatSize2.width)) << 32) | (4294967295L & ((long) Math.round(floatSize2.height))));
            case 1:
                ts1 intSize2 = (ts1) obj;
                // Unpacks the opposite way: the arithmetic shift right by 32 gives the high half
                // as width and the mask gives the low half as height, so (5 << 32) | 7 becomes
                // width 5 and height 7.
                long packedValue = intSize2.packedValue;
                long j = 4294967295L;
                return new FloatSize((int) (packedValue >> 32), (int) (packedValue & j));
            case 2:
                FloatSize floatSize3 = (FloatSize) obj;
                // Unlike case 0, negative rounded sides are clamped to 0 before packing; a width
                // of -1.6 rounds to -2 and is stored as 0, so the packed halves are never
                // negative.
                int round = Math.round(floatSize3.width);
                if (round < 0) {
                    round = 0;
                }
                int round2 = Math.round(floatSize3.height);
                if (round2 < 0) {
                    round2 = 0;
                }
                return new ts1((((long) round) << 32) | (((long) round2) & 4294967295L));
            case 3:
                Rect2 rect22 = (Rect2) obj;
                // Copies the four edges across unchanged in left, top, right, bottom order; case 4
                // is the same copy in the other direction.
                return new uf(rect22.left, rect22.top, rect22.right, rect22.bottom);
            case 4:
                uf intRect2 = (uf) obj;
                return new Rect2(intRect2.left, intRect2.top, intRect2.right, intRect2.bottom);
            case 5:
                return ((Holder) obj).value;
            case 6:
                MatchedFile matchedFile = (MatchedFile) obj;
                int defaultMode = VideoPlayerActivity.DEFAULT_MODE;
                // getClass() serves only as a null check, throwing NullPointerException on a null
                // input; the later getClass() calls in this method do the same job.
                matchedFile.getClass();
                // Returns the first component cast to Comparable, which throws ClassCastException
                // if that component does not implement Comparable; case 7 does the same for the
                // second component.
                return (Comparable) matchedFile.first;
            case 7:
                MatchedFile matchedFile2 = (MatchedFile) obj;
                int defaultMode2 = VideoPlayerActivity.DEFAULT_MODE;
                matchedFile2.getClass();
                return (Comparable) matchedFile2.second;
            case 8:
                Integer num = (Integer) obj;
                num.getClass();
                int defaultMode3 = VideoPlayerActivity.DEFAULT_MODE;
                // Returns the same Integer after the null check.
                return num;
            case 9:
                MovieItem movieItem = (MovieItem) obj;
                movieItem.getClass();
                return movieItem.getMovieId();
            case 10:
                pj3 sQLiteConnection = (pj3) obj;
                sQLiteConnection.getClass();
                // CAST AS REAL keeps the division from being integer division: 30000 of 600000 ms
                // would give 0 as integers and fail the 0.02 floor, but gives 0.05 as REAL, so the
                // row is kept. A row whose duration_ms is 0 or negative is divided by 1 instead,
                // so its ratio equals position_ms; together with position_ms >= 10000 that ratio
                // is far above 0.95, so such rows are never returned. The rows that remain are
                // between 2% and 95% watched with at least 10 s played, newest updated_at first.
                xj3 query = sQLiteConnection.c0("\n        SELECT * FROM watch_progress\n        WHERE (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) < 0.95\n          AND (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) >= 0.02\n          AND position_ms >= 10000\n        ORDER BY updated_at DESC\n    ");
                try {
                    // Every column index is looked up by name once, before the loop, so each row
                    // is read by index. The entity's arguments follow this same column order.
                    int columnIndexOrThrow = SqlHelpers.getColumnIndexOrThrow(query, "movie_id");
                    int columnIndexOrThrow2 = SqlHelpers.getColumnIndexOrThrow(query, "message_id");
                    int columnIndexOrThrow3 = SqlHelpers.getColumnIndexOrThrow(query, "chat_id");
                    int columnIndexOrThrow4 = SqlHelpers.getColumnIndexOrThrow(query, "chat_title");
                    int columnIndexOrThrow5 = SqlHelpers.getColumnIndexOrThrow(query, "display_name");
                    int columnIndexOrThrow6 = SqlHelpers.getColumnIndexOrThrow(query, "file_name");
                    int columnIndexOrThrow7 = SqlHelpers.getColumnIndexOrThrow(query, "file_size");
                    int columnIndexOrThrow8 = SqlHelpers.getColumnIndexOrThrow(query, "file_size_formatted");
                    int columnIndexOrThrow9 = SqlHelpers.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow10 = SqlHelpers.getColumnIndexOrThrow(query, "duration_formatted");
                    int columnIndexOrThrow11 = SqlHelpers.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow12 = SqlHelpers.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow13 = SqlHelpers.getColumnIndexOrThrow(query, "mime_type");
                    int columnIndexOrThrow14 = SqlHelpers.getColumnIndexOrThrow(query, "video_file_id");
                    int columnIndexOrThrow15 = SqlHelpers.getColumnIndexOrThrow(query, "thumbnail_file_id");
                    int columnIndexOrThrow16 = SqlHelpers.getColumnIndexOrThrow(query, "thumbnail_path");
                    int columnIndexOrThrow17 = SqlHelpers.getColumnIndexOrThrow(query, "remote_file_id");
                    int columnIndexOrThrow18 = SqlHelpers.getColumnIndexOrThrow(query, "file_unique_id");
                    int columnIndexOrThrow19 = SqlHelpers.getColumnIndexOrThrow(query, "position_ms");
                    int columnIndexOrThrow20 = SqlHelpers.getColumnIndexOrThrow(query, "duration_ms");
                    int columnIndexOrThrow21 = SqlHelpers.getColumnIndexOrThrow(query, "updated_at");
                    ArrayList arrayList = new ArrayList();
                    // W() steps to the next row and returns false after the last one; no matching
                    // rows leaves an empty list.
                    while (query.W()) {
                        // duration, width, height and video_file_id are narrowed from long to int.
                        // Only thumbnail_file_id and thumbnail_path are tested with isNull and
                        // become Java null; every other column is read directly.
                        arrayList.add(new WatchProgressEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.N(columnIndexOrThrow4), query.N(columnIndexOrThrow5), query.N(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.N(columnIndexOrThrow8), (int) query.getLong(columnIndexOrThrow9), query.N(columnIndexOrThrow10), (int) query.getLong(columnIndexOrThrow11), (int) query.getLong(columnIndexOrThrow12), query.N(columnIndexOrThrow13), (int) query.getLong(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : Integer.valueOf((int) query.getLong(columnIndexOrThrow15)), query.isNull(columnIndexOrThrow16) ? null : query.N(columnIndexOrThrow16), query.N(columnIndexOrThrow17), query.N(columnIndexOrThrow18), query.getLong(columnIndexOrThrow19), query.getLong(columnIndexOrThrow20), query.getLong(columnIndexOrThrow21)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            case 11:
                pj3 sQLiteConnection2 = (pj3) obj;
                sQLiteConnection2.getClass();
                // A single W() call runs the delete, which returns no rows; the caller receives
                // dk4.a, not a count.
                xj3 query2 = sQLiteConnection2.c0("DELETE FROM watch_progress");
                try {
                    query2.W();
                } finally {
                    query2.close();
                }
                return dk4.a;
            case 12:
                pj3 sQLiteConnection3 = (pj3) obj;
                sQLiteConnection3.getClass();
                // Runs the same query and row mapping as case 10, so a change to the filter or the
                // column list has to be made in both places.
                xj3 query3 = sQLiteConnection3.c0("\n        SELECT * FROM watch_progress\n        WHERE (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) < 0.95\n          AND (CAST(position_ms AS REAL) / CASE WHEN duration_ms > 0 THEN duration_ms ELSE 1 END) >= 0.02\n          AND position_ms >= 10000\n        ORDER BY updated_at DESC\n    ");
                try {
                    int columnIndexOrThrow22 = SqlHelpers.getColumnIndexOrThrow(query3, "movie_id");
                    int columnIndexOrThrow23 = SqlHelpers.getColumnIndexOrThrow(query3, "message_id");
                    int columnIndexOrThrow24 = SqlHelpers.getColumnIndexOrThrow(query3, "chat_id");
                    int columnIndexOrThrow25 = SqlHelpers.getColumnIndexOrThrow(query3, "chat_title");
                    int columnIndexOrThrow26 = SqlHelpers.getColumnIndexOrThrow(query3, "display_name");
                    int columnIndexOrThrow27 = SqlHelpers.getColumnIndexOrThrow(query3, "file_name");
                    int columnIndexOrThrow28 = SqlHelpers.getColumnIndexOrThrow(query3, "file_size");
                    int columnIndexOrThrow29 = SqlHelpers.getColumnIndexOrThrow(query3, "file_size_formatted");
                    int columnIndexOrThrow30 = SqlHelpers.getColumnIndexOrThrow(query3, "duration");
                    int columnIndexOrThrow31 = SqlHelpers.getColumnIndexOrThrow(query3, "duration_formatted");
                    int columnIndexOrThrow32 = SqlHelpers.getColumnIndexOrThrow(query3, "width");
                    int columnIndexOrThrow33 = SqlHelpers.getColumnIndexOrThrow(query3, "height");
                    int columnIndexOrThrow34 = SqlHelpers.getColumnIndexOrThrow(query3, "mime_type");
                    int columnIndexOrThrow35 = SqlHelpers.getColumnIndexOrThrow(query3, "video_file_id");
                    int columnIndexOrThrow36 = SqlHelpers.getColumnIndexOrThrow(query3, "thumbnail_file_id");
                    int columnIndexOrThrow37 = SqlHelpers.getColumnIndexOrThrow(query3, "thumbnail_path");
                    int columnIndexOrThrow38 = SqlHelpers.getColumnIndexOrThrow(query3, "remote_file_id");
                    int columnIndexOrThrow39 = SqlHelpers.getColumnIndexOrThrow(query3, "file_unique_id");
                    int columnIndexOrThrow40 = SqlHelpers.getColumnIndexOrThrow(query3, "position_ms");
                    int columnIndexOrThrow41 = SqlHelpers.getColumnIndexOrThrow(query3, "duration_ms");
                    int columnIndexOrThrow42 = SqlHelpers.getColumnIndexOrThrow(query3, "updated_at");
                    ArrayList arrayList2 = new ArrayList();
                    while (query3.W()) {
                        arrayList2.add(new WatchProgressEntity(query3.getLong(columnIndexOrThrow22), query3.getLong(columnIndexOrThrow23), query3.getLong(columnIndexOrThrow24), query3.N(columnIndexOrThrow25), query3.N(columnIndexOrThrow26), query3.N(columnIndexOrThrow27), query3.getLong(columnIndexOrThrow28), query3.N(columnIndexOrThrow29), (int) query3.getLong(columnIndexOrThrow30), query3.N(columnIndexOrThrow31), (int) query3.getLong(columnIndexOrThrow32), (int) query3.getLong(columnIndexOrThrow33), query3.N(columnIndexOrThrow34), (int) query3.getLong(columnIndexOrThrow35), query3.isNull(columnIndexOrThrow36) ? null : Integer.valueOf((int) query3.getLong(columnIndexOrThrow36)), query3.isNull(columnIndexOrThrow37) ? null : query3.N(columnIndexOrThrow37), query3.N(columnIndexOrThrow38), query3.N(columnIndexOrThrow39), query3.getLong(columnIndexOrThrow40), query3.getLong(columnIndexOrThrow41), query3.getLong(columnIndexOrThrow42)));
                    }
                    return arrayList2;
                } finally {
                    query3.close();
                }
            case 13:
                pj3 sQLiteConnection4 = (pj3) obj;
                sQLiteConnection4.getClass();
                // Looser filter than case 10: any row with at least 5000 ms played qualifies,
                // whatever its duration, including finished and zero-duration rows, newest
                // updated_at first.
                xj3 query4 = sQLiteConnection4.c0("\n        SELECT * FROM watch_progress\n        WHERE position_ms >= 5000\n        ORDER BY updated_at DESC\n    ");
                try {
                    int columnIndexOrThrow43 = SqlHelpers.getColumnIndexOrThrow(query4, "movie_id");
                    int columnIndexOrThrow44 = SqlHelpers.getColumnIndexOrThrow(query4, "message_id");
                    int columnIndexOrThrow45 = SqlHelpers.getColumnIndexOrThrow(query4, "chat_id");
                    int columnIndexOrThrow46 = SqlHelpers.getColumnIndexOrThrow(query4, "chat_title");
                    int columnIndexOrThrow47 = SqlHelpers.getColumnIndexOrThrow(query4, "display_name");
                    int columnIndexOrThrow48 = SqlHelpers.getColumnIndexOrThrow(query4, "file_name");
                    int columnIndexOrThrow49 = SqlHelpers.getColumnIndexOrThrow(query4, "file_size");
                    int columnIndexOrThrow50 = SqlHelpers.getColumnIndexOrThrow(query4, "file_size_formatted");
                    int columnIndexOrThrow51 = SqlHelpers.getColumnIndexOrThrow(query4, "duration");
                    int columnIndexOrThrow52 = SqlHelpers.getColumnIndexOrThrow(query4, "duration_formatted");
                    int columnIndexOrThrow53 = SqlHelpers.getColumnIndexOrThrow(query4, "width");
                    int columnIndexOrThrow54 = SqlHelpers.getColumnIndexOrThrow(query4, "height");
                    int columnIndexOrThrow55 = SqlHelpers.getColumnIndexOrThrow(query4, "mime_type");
                    int columnIndexOrThrow56 = SqlHelpers.getColumnIndexOrThrow(query4, "video_file_id");
                    int columnIndexOrThrow57 = SqlHelpers.getColumnIndexOrThrow(query4, "thumbnail_file_id");
                    int columnIndexOrThrow58 = SqlHelpers.getColumnIndexOrThrow(query4, "thumbnail_path");
                    int columnIndexOrThrow59 = SqlHelpers.getColumnIndexOrThrow(query4, "remote_file_id");
                    int columnIndexOrThrow60 = SqlHelpers.getColumnIndexOrThrow(query4, "file_unique_id");
                    int columnIndexOrThrow61 = SqlHelpers.getColumnIndexOrThrow(query4, "position_ms");
                    int columnIndexOrThrow62 = SqlHelpers.getColumnIndexOrThrow(query4, "duration_ms");
                    int columnIndexOrThrow63 = SqlHelpers.getColumnIndexOrThrow(query4, "updated_at");
                    ArrayList arrayList3 = new ArrayList();
                    while (query4.W()) {
                        arrayList3.add(new WatchProgressEntity(query4.getLong(columnIndexOrThrow43), query4.getLong(columnIndexOrThrow44), query4.getLong(columnIndexOrThrow45), query4.N(columnIndexOrThrow46), query4.N(columnIndexOrThrow47), query4.N(columnIndexOrThrow48), query4.getLong(columnIndexOrThrow49), query4.N(columnIndexOrThrow50), (int) query4.getLong(columnIndexOrThrow51), query4.N(columnIndexOrThrow52), (int) query4.getLong(columnIndexOrThrow53), (int) query4.getLong(columnIndexOrThrow54), query4.N(columnIndexOrThrow55), (int) query4.getLong(columnIndexOrThrow56), query4.isNull(columnIndexOrThrow57) ? null : Integer.valueOf((int) query4.getLong(columnIndexOrThrow57)), query4.isNull(columnIndexOrThrow58) ? null : query4.N(columnIndexOrThrow58), query4.N(columnIndexOrThrow59), query4.N(columnIndexOrThrow60), query4.getLong(columnIndexOrThrow61), query4.getLong(columnIndexOrThrow62), query4.getLong(columnIndexOrThrow63)));
                    }
                    return arrayList3;
                } finally {
                    query4.close();
                }
            case 14:
                pj3 sQLiteConnection5 = (pj3) obj;
                sQLiteConnection5.getClass();
                // Each list name appears once, and 'default' sorts ahead of the others, which
                // follow in ascending order; names b, default and a come back as default, a, b.
                xj3 query5 = sQLiteConnection5.c0("\n        SELECT DISTINCT list_name FROM watchlist_items\n        ORDER BY CASE WHEN list_name = 'default' THEN 0 ELSE 1 END, list_name ASC\n    ");
                try {
                    ArrayList arrayList4 = new ArrayList();
                    while (query5.W()) {
                        // Column 0 is list_name, the only column the query selects.
                        arrayList4.add(query5.N(0));
                    }
                    return arrayList4;
                } finally {
                    query5.close();
                }
            case 15:
                pj3 sQLiteConnection6 = (pj3) obj;
                sQLiteConnection6.getClass();
                // Same query and mapping as case 14.
                xj3 query6 = sQLiteConnection6.c0("\n        SELECT DISTINCT list_name FROM watchlist_items\n        ORDER BY CASE WHEN list_name = 'default' THEN 0 ELSE 1 END, list_name ASC\n    ");
                try {
                    ArrayList arrayList5 = new ArrayList();
                    while (query6.W()) {
                        arrayList5.add(query6.N(0));
                    }
                    return arrayList5;
                } finally {
                    query6.close();
                }
            case 16:
                pj3 sQLiteConnection7 = (pj3) obj;
                sQLiteConnection7.getClass();
                xj3 query7 = sQLiteConnection7.c0("SELECT COUNT(*) FROM watchlist_items");
                try {
                    // COUNT(*) yields one row, so the fallback 0 is used only if W() finds no row;
                    // the int result is autoboxed to Integer.
                    return query7.W() ? (int) query7.getLong(0) : 0;
                } finally {
                    query7.close();
                }
            case 17:
                pj3 sQLiteConnection8 = (pj3) obj;
                sQLiteConnection8.getClass();
                // Empties watchlist_items in one statement and returns dk4.a, as case 11 does for
                // watch_progress.
                xj3 query8 = sQLiteConnection8.c0("DELETE FROM watchlist_items");
                try {
                    query8.W();
                } finally {
                    query8.close();
                }
                return dk4.a;
            case 18:
                // Cases 18, 20 and 22 all read the FileKey name from the pair's first element, and
                // cases 19, 21 and 23 all read its hash.
                return ((FileKey) ((BundlePair) obj).first).name;
            case 19:
                return ((FileKey) ((BundlePair) obj).first).hash;
            case 20:
                return ((FileKey) ((BundlePair) obj).first).name;
            case 21:
                return ((FileKey) ((BundlePair) obj).first).hash;
            case 22:
                return ((FileKey) ((BundlePair) obj).first).name;
            case 23:
                return ((FileKey) ((BundlePair) obj).first).hash;
            case 24:
                String str = (String) obj;
                str.getClass();
                // The String comes back unchanged once the null check passes.
                return str;
            case 25:
                FileItem videoItem = (FileItem) obj;
                videoItem.getClass();
                return videoItem.getId();
            case 26:
                SyncFlag syncFlag = (SyncFlag) obj;
                syncFlag.getClass();
                // Has a side effect: it clears the flag on the passed object itself rather than
                // building a new one, then returns dk4.a.
                syncFlag.setActive(false);
                return dk4.a;
            case 27:
                Owner owner = (Owner) obj;
                owner.getClass();
                return owner;
            case 28:
                Subject subject = (Subject) obj;
                subject.getClass();
                // getClass() here is the runtime class, so a subclass instance yields the
                // subclass's simple name.
                return subject.getClass().getSimpleName();
            default:
                pj3 sQLiteConnection9 = (pj3) obj;
                sQLiteConnection9.getClass();
                // Reached for every kind outside 0 to 28, and removes every row of WorkProgress.
                xj3 query9 = sQLiteConnection9.c0("DELETE FROM WorkProgress");
                try {
                    query9.W();
                } finally {
                    query9.close();
                }
                return dk4.a;
        }
    }
}
