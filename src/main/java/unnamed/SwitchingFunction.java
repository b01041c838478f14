/*
 * invoke branches on the kind fixed at construction and casts value to the type that branch
 * expects, so a value of the wrong type throws ClassCastException. The branches are independent of
 * one another: byte-to-hex formatting, context unwrapping, state and entry mapping, platform
 * selection, and reads, aggregates and a delete on the chat_scan_watermarks table through a
 * SqliteConnection. Branches 7 and 26 create further instances with kinds 9 and 27. No branch
 * keeps state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.bririro.app.data.room.entity.ChatScanWatermarkEntity;

import java.util.ArrayList;
import java.util.Arrays;

// One function class whose behaviour is selected by kind.
public final class SwitchingFunction implements Function1 {
   /**
    * Fixed for each instance; any kind outside 0 to 28 falls into the default byte-to-hex branch.
    */
   public final int kind;

   public SwitchingFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
        switch(kind) {
         case 0 -> {
            // Only casts and reads UiDimens.base, then returns Unit.
            PreferencesEditor editor = (PreferencesEditor)value;
            float spacing = UiDimens.base;
            return Unit.INSTANCE;
         }
         case 1 -> {
            // Unwraps exactly one level: a ContextWrapper yields its base context, while a plain
            // Context or null yields null.
            Context context = (Context)value;
            if (context instanceof ContextWrapper) {
               ContextWrapper wrapper = (ContextWrapper)context;
               return wrapper.getBaseContext();
            } else {
               return null;
            }
         }
         case 2 -> {
            // True unless the entry is a MarkerEntry; a null value passes the cast and returns
            // true.
            return !((Entry) value instanceof MarkerEntry);
         }
         case 3 -> {
            // Returns the value itself, cast to Payload; null passes through.
            return (Payload) value;
         }
         case 4 -> {
            // %02x on a Byte prints two lowercase hex digits and treats a negative byte as
            // unsigned, e.g. 10 gives "0a" and (byte)-1 gives "ff". The one-element array is the
            // varargs argument list.
            Byte b = (Byte)value;
            return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
         }
         case 5 -> {
            Byte b = (Byte)value;
            return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
         }
         case 6 -> {
            Byte b = (Byte)value;
            return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
         }
         case 7 -> {
            ScopeKey scope = (ScopeKey)value;
            // The scope argument is not used. The enter side combines a DatabaseAction(11) with
            // the default enter transition, and the exit side combines a kind 9 instance, which
            // maps an Integer n to -n, with the default exit transition.
            return TransitionPair.of(Transitions.enterWith(new DatabaseAction(11)).plus(Transitions.enterDefault(null, 3)), Transitions.exitWith(new SwitchingFunction(9)).plus(Transitions.exitDefault(null, 3)));
         }
         case 8 -> {
            // Expired and signed-out states both map to the string "phone_input"; any other state,
            // including null, is returned unchanged.
            Object state = (AuthState)value;
            if (state instanceof ExpiredState) {
               state = "phone_input";
            } else if (state instanceof SignedOutState) {
               state = "phone_input";
            }

            return state;
         }
         case 9 -> {
            Integer number = (Integer)value;
            // Negates the boxed value, e.g. 24 becomes -24. Integer.MIN_VALUE overflows back to
            // itself, and null throws on unboxing.
            return -number.intValue();
         }
         case 10 -> {
            // Only casts and reads IntDefaults.value, then returns Unit.
            DrawTarget target = (DrawTarget)value;
            int defaultValue = IntDefaults.value;
            return Unit.INSTANCE;
         }
         case 11 -> {
            ((Invokable)value).invoke();
            return Unit.INSTANCE;
         }
         case 12 -> {
            // The context comes from the composition's LocalContext, so the feature lookup runs
            // again on every invocation.
            Context context = ((CompositionLocalAccessorScope)value).getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext());
            PackageManager packageManager = context.getPackageManager();
            // Leanback (TV) devices get the TV platform, everything else the handheld one.
            Platform platform;
            if (!packageManager.hasSystemFeature("android.software.leanback")) {
               platform = HandheldPlatform.DEFAULT;
            } else {
               platform = TvPlatform.DEFAULT;
            }

            return platform;
         }
         case 13 -> {
            CountHolder holder = (CountHolder)value;
            // Returns the holder's count field as is.
            return holder.count;
         }
         case 14 -> {
            PreferencesEditor editor = (PreferencesEditor)value;
            // Writes 0 through PreferenceWriter for the given editor.
            PreferenceWriter.write(editor, 0);
            return Unit.INSTANCE;
         }
         case 15 -> {
            SqliteConnection connection = (SqliteConnection)value;
            // Reads every row. Column indices are resolved by name once, before the loop, so
            // column order in the result does not matter, and a missing column throws before any
            // row is read.
            String sql = "SELECT * FROM chat_scan_watermarks";
            SqliteCursor cursor = connection.prepare(sql);

            try {
               int chatIdColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "chat_id");
               int lastMessageIdColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_message_id");
               int lastScanAtColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_scan_at");
               int videosSeenColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "videos_seen");
               int largeVideosSeenColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "large_videos_seen");
               int moviesAddedColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "movies_added");
               int lastProbeAtColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_probe_at");
               int isEligibleColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "is_eligible");
               ArrayList list = new ArrayList();

               while(cursor.step()) {
                  // Seven columns are read as longs; is_eligible is read as a long and narrowed to
                  // int for the entity. An empty table yields an empty list.
                  list.add(new ChatScanWatermarkEntity(cursor.getLong(chatIdColumn), cursor.getLong(lastMessageIdColumn), cursor.getLong(lastScanAtColumn), cursor.getLong(videosSeenColumn), cursor.getLong(largeVideosSeenColumn), cursor.getLong(moviesAddedColumn), cursor.getLong(lastProbeAtColumn), (int)cursor.getLong(isEligibleColumn)));
               }

               return list;
            } finally {
               // Closing in finally releases the statement even when a column lookup or a row read
               // throws.
               cursor.close();
            }
         }
         case 16 -> {
            SqliteConnection connection = (SqliteConnection)value;
            // Same mapping as the full read, limited to rows with is_eligible = 0.
            String sql = "SELECT * FROM chat_scan_watermarks WHERE is_eligible = 0";
            SqliteCursor cursor = connection.prepare(sql);

            try {
               int chatIdColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "chat_id");
               int lastMessageIdColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_message_id");
               int lastScanAtColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_scan_at");
               int videosSeenColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "videos_seen");
               int largeVideosSeenColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "large_videos_seen");
               int moviesAddedColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "movies_added");
               int lastProbeAtColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_probe_at");
               int isEligibleColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "is_eligible");
               ArrayList list = new ArrayList();

               while(cursor.step()) {
                  list.add(new ChatScanWatermarkEntity(cursor.getLong(chatIdColumn), cursor.getLong(lastMessageIdColumn), cursor.getLong(lastScanAtColumn), cursor.getLong(videosSeenColumn), cursor.getLong(largeVideosSeenColumn), cursor.getLong(moviesAddedColumn), cursor.getLong(lastProbeAtColumn), (int)cursor.getLong(isEligibleColumn)));
               }

               return list;
            } finally {
               cursor.close();
            }
         }
         case 17 -> {
            SqliteConnection connection = (SqliteConnection)value;
            // MAX over an empty table returns one row holding NULL, so the isNull check turns that
            // case into a null result rather than 0.
            String sql = "SELECT MAX(last_scan_at) FROM chat_scan_watermarks";
            SqliteCursor cursor = connection.prepare(sql);

            try {
               if (cursor.step()) {
                  int column = 0;
                  if (!cursor.isNull(column)) {
                     // The Long is computed before the finally block closes the cursor, so the
                     // closed cursor is not read again.
                     return Long.valueOf(cursor.getLong(column));
                  }
               }
            } finally {
               cursor.close();
            }

            return null;
         }
         case 18 -> {
            SqliteConnection connection = (SqliteConnection)value;
            // Same handling as the MAX query; an empty table gives null.
            String sql = "SELECT MIN(last_scan_at) FROM chat_scan_watermarks";
            SqliteCursor cursor = connection.prepare(sql);

            try {
               if (cursor.step()) {
                  int column = 0;
                  if (!cursor.isNull(column)) {
                     return Long.valueOf(cursor.getLong(column));
                  }
               }
            } finally {
               cursor.close();
            }

            return null;
         }
         case 19 -> {
            SqliteConnection connection = (SqliteConnection)value;
            // Same mapping as the full read, limited to rows with is_eligible = 1.
            String sql = "SELECT * FROM chat_scan_watermarks WHERE is_eligible = 1";
            SqliteCursor cursor = connection.prepare(sql);

            try {
               int chatIdColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "chat_id");
               int lastMessageIdColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_message_id");
               int lastScanAtColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_scan_at");
               int videosSeenColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "videos_seen");
               int largeVideosSeenColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "large_videos_seen");
               int moviesAddedColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "movies_added");
               int lastProbeAtColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "last_probe_at");
               int isEligibleColumn = ColumnLookup.getColumnIndexOrThrow(cursor, "is_eligible");
               ArrayList list = new ArrayList();

               while(cursor.step()) {
                  list.add(new ChatScanWatermarkEntity(cursor.getLong(chatIdColumn), cursor.getLong(lastMessageIdColumn), cursor.getLong(lastScanAtColumn), cursor.getLong(videosSeenColumn), cursor.getLong(largeVideosSeenColumn), cursor.getLong(moviesAddedColumn), cursor.getLong(lastProbeAtColumn), (int)cursor.getLong(isEligibleColumn)));
               }

               return list;
            } finally {
               cursor.close();
            }
         }
         case 20 -> {
            SqliteConnection connection = (SqliteConnection)value;
            // A single step runs the DELETE. The statement returns no rows, so the result of step
            // is not needed.
            String sql = "DELETE FROM chat_scan_watermarks";
            SqliteCursor cursor = connection.prepare(sql);

            try {
               cursor.step();
            } finally {
               cursor.close();
            }

            return Unit.INSTANCE;
         }
         case 21 -> {
            ChatEntry entry = (ChatEntry)value;
            // Returns the entry's chatId field unchanged.
            return entry.chatId;
         }
         case 22 -> {
            // Branches 22 and 23 only cast their argument and return Unit.
            ScopeReceiver receiver = (ScopeReceiver)value;
            return Unit.INSTANCE;
         }
         case 23 -> {
            PreferencesEditor editor = (PreferencesEditor)value;
            return Unit.INSTANCE;
         }
         case 24 -> {
            Wrapper wrapper = (Wrapper)value;
            // Branches 24 and 25 cast to Wrapper and then throw ClassCastException for every
            // input.
            throw new ClassCastException();
         }
         case 25 -> {
            Wrapper wrapper = (Wrapper)value;
            throw new ClassCastException();
         }
         case 26 -> {
            DrawLambda draw = (DrawLambda)value;
            // Each configured item is handled by a kind 27 instance, which casts it to ListItem,
            // reads Action.DEFAULT and returns Unit.
            draw.configure(new SwitchingFunction(27));
            return Unit.INSTANCE;
         }
         case 27 -> {
            ListItem item = (ListItem)value;
            Action action = Action.DEFAULT;
            return Unit.INSTANCE;
         }
         case 28 -> {
            CoroutineElement element = (CoroutineElement)value;
            // Returns the element only when it is an instance of kotlinx.coroutines.a, and null
            // otherwise; a null element also yields null.
            return element instanceof kotlinx.coroutines.a ? (kotlinx.coroutines.a) element : null;
         }
         default -> {
            // Kinds outside 0 to 28 format a byte the same way as kinds 4 to 6.
            Byte b = (Byte)value;
            return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
         }
      }
   }
}
