/*
 * Single-argument function whose behaviour is picked by switching_field. Its branches read or
 * clear the discovery_signals table through SqlStatement, format map entries and bytes as text,
 * extract keys or ids, build size and query configs from two-element lists, describe JSON element
 * kinds, or return constants. Each branch casts the argument to the type it expects, so a
 * mismatched argument fails with ClassCastException. The SQL branches close their statement in
 * finally, whether or not stepping throws.
 */
package unnamed;

import androidx.compose.runtime.snapshots.GlobalSnapshot;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.bririro.app.data.room.entity.DiscoverySignalEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class SwitchedFunction1 implements SuspendFunction1 {
    public final int switching_field;

    /**
     * The int argument is ignored; this overload always selects branch 26.
     */
    public SwitchedFunction1(int i, ConstructorMarker marker) {
        this.switching_field = 26;
    }

    /**
     * Any int is accepted; values outside 0 to 28 fall to the default branch.
     */
    public SwitchedFunction1(int i) {
        this.switching_field = i;
    }

    @Override // unnamed.SuspendFunction1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.switching_field) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Arrays are expanded so the result shows their elements: key ids with value {1,
                // 2} gives ids : [1, 2], while other values use their own toString.
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    value.getClass();
                }
                return key + " : " + value;
            case 1:
                SqlDatabase deleteDb = (SqlDatabase) obj;
                deleteDb.getClass();
                // Removes every row; step runs once and the statement is closed in finally even if
                // step throws.
                SqlStatement deleteStatement = deleteDb.prepare("DELETE FROM discovery_signals");
                try {
                    deleteStatement.step();
                    return Unit.INSTANCE;
                } finally {
                    deleteStatement.close();
                }
            case 2:
                SqlDatabase countDb = (SqlDatabase) obj;
                countDb.getClass();
                SqlStatement countStatement = countDb.prepare("SELECT COUNT(*) FROM discovery_signals");
                try {
                    // No result row yields 0; otherwise the long count is narrowed to int.
                    return Integer.valueOf(countStatement.step() ? (int) countStatement.getLong(0) : 0);
                } finally {
                    countStatement.close();
                }
            case 3:
                SqlDatabase selectDb = (SqlDatabase) obj;
                selectDb.getClass();
                SqlStatement selectStatement = selectDb.prepare("SELECT * FROM discovery_signals ORDER BY timestamp_ms DESC");
                try {
                    // Columns are located by name once, before the loop; a missing column throws
                    // before any row is read.
                    int idIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "id");
                    int signalTypeIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "signal_type");
                    int chatIdIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "chat_id");
                    int chatTitleIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "chat_title");
                    int chatUsernameIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "chat_username");
                    int inviteLinkIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "invite_link");
                    int chatKindIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "chat_kind");
                    int fileNameIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "file_name");
                    int countryCodeIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "country_code");
                    int timestampIndex = SqlHelpers.getColumnIndexOrThrow(selectStatement, "timestamp_ms");
                    ArrayList signals = new ArrayList();
                    // Rows arrive newest first because of the ORDER BY, and an empty table gives
                    // an empty list.
                    while (selectStatement.step()) {
                        long id = selectStatement.getLong(idIndex);
                        String signalType = selectStatement.getText(signalTypeIndex);
                        long chatId = selectStatement.getLong(chatIdIndex);
                        String chatTitle = selectStatement.getText(chatTitleIndex);
                        // Only chat_username and invite_link are treated as nullable; the other
                        // text columns are read without a null check.
                        String chatUsername = selectStatement.isNull(chatUsernameIndex) ? null : selectStatement.getText(chatUsernameIndex);
                        String inviteLink = selectStatement.isNull(inviteLinkIndex) ? null : selectStatement.getText(inviteLinkIndex);
                        String chatKind = selectStatement.getText(chatKindIndex);
                        String fileName = selectStatement.getText(fileNameIndex);
                        String countryCode = selectStatement.getText(countryCodeIndex);
                        long timestampMs = selectStatement.getLong(timestampIndex);
                        signals.add(new DiscoverySignalEntity(id, signalType, chatId, chatTitle, chatUsername, inviteLink, chatKind, fileName, countryCode, timestampMs));
                    }
                    return signals;
                } finally {
                    selectStatement.close();
                }
            case 4:
                SqlDatabase groupDb = (SqlDatabase) obj;
                groupDb.getClass();
                // Returns one row per chat_id, newest first; MAX over a text column picks the
                // greatest non-null value in the group, and COUNT(*) is aliased as id.
                SqlStatement groupStatement = groupDb.prepare("\n        SELECT chat_id, chat_title, chat_kind, country_code,\n               MAX(timestamp_ms) AS timestamp_ms,\n               COUNT(*) AS id,\n               MAX(chat_username) AS chat_username,\n               MAX(invite_link) AS invite_link,\n               MAX(signal_type) AS signal_type,\n               MAX(file_name) AS file_name\n        FROM discovery_signals\n        GROUP BY chat_id\n        ORDER BY timestamp_ms DESC\n    ");
                try {
                    ArrayList groupedSignals = new ArrayList();
                    while (groupStatement.step()) {
                        // Columns are read by position, so indices 0 to 9 must match the order of
                        // the SELECT list.
                        long groupChatId = groupStatement.getLong(0);
                        String groupChatTitle = groupStatement.getText(1);
                        String groupChatKind = groupStatement.getText(2);
                        String groupCountryCode = groupStatement.getText(3);
                        long latestTimestampMs = groupStatement.getLong(4);
                        long signalCount = groupStatement.getLong(5);
                        String groupChatUsername = groupStatement.isNull(6) ? null : groupStatement.getText(6);
                        String groupInviteLink = groupStatement.isNull(7) ? null : groupStatement.getText(7);
                        String groupSignalType = groupStatement.getText(8);
                        String groupFileName = groupStatement.getText(9);
                        // The entity's id slot receives the signal count, not a row id: three
                        // signals for chat 42 give one entity with id 3 and the latest timestamp.
                        groupedSignals.add(new DiscoverySignalEntity(signalCount, groupSignalType, groupChatId, groupChatTitle, groupChatUsername, groupInviteLink, groupChatKind, groupFileName, groupCountryCode, latestTimestampMs));
                    }
                    return groupedSignals;
                } finally {
                    groupStatement.close();
                }
            case 5:
                DownloadState downloadState = (DownloadState) obj;
                downloadState.getClass();
                // Returns the fileId field after a null check; branch 6 returns a KeyedEntry's key
                // the same way.
                return downloadState.fileId;
            case 6:
                KeyedEntry keyedEntry = (KeyedEntry) obj;
                keyedEntry.getClass();
                return keyedEntry.key;
            case 7:
                // Delegates to a static helper with the argument cast to StoreCorruption; branch 9
                // likewise hands its argument straight to a static call.
                return FirebaseSessionsComponent.MainModule.Companion.c((StoreCorruption) obj);
            case 8:
                // Constant result; the argument is ignored.
                return 800L;
            case 9:
                return GlobalSnapshot.a(obj);
            case 10:
                ((ValuePairComparator) obj).getClass();
                // The argument is only null-checked; the result combines an enter spec and an exit
                // spec built from fixed values.
                return TransitionCombiner.combine(Transitions.enter(BundleFactory.spec(420, 6, null), 2), Transitions.exit(BundleFactory.spec(220, 6, null), 2));
            case 11:
                String text = (String) obj;
                text.getClass();
                // Identity after a null check.
                return text;
            case 12:
            case 13:
                // Integer division truncates toward zero, so 10 gives 2 and -10 gives -2; a null
                // argument throws on unboxing.
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 14:
                Integer num = (Integer) obj;
                // Returns the same Integer after unboxing it, which throws on null.
                num.intValue();
                return num;
            case 15:
                Byte b = (Byte) obj;
                b.byteValue();
                // Formats the byte as two lowercase hex digits; %x treats a negative Byte as
                // unsigned, so 10 gives 0a and -1 gives ff. Branches 16 and 18 do the same.
                return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
            case 16:
                Byte boxedByte = (Byte) obj;
                boxedByte.byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{boxedByte}, 1));
            case 17:
                ScopeReceiver scopeReceiver = (ScopeReceiver) obj;
                // Only casts the argument, then returns Unit; branches 26, 27, 28 and default do
                // likewise with other types.
                return unit;
            case 18:
                Byte wrappedByte = (Byte) obj;
                wrappedByte.byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{wrappedByte}, 1));
            case 19:
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                descriptorBuilder.getClass();
                SwitchedDescriptorLambda primitiveLambda = new SwitchedDescriptorLambda(1);
                // Adds five elements in a fixed order, JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject and JsonArray, each backed by a SwitchedDescriptorLambda with ids 1
                // to 5 wrapped in DeferredDescriptor.
                DescriptorBuilder.element(descriptorBuilder, "JsonPrimitive", new DeferredDescriptor(primitiveLambda));
                SwitchedDescriptorLambda nullLambda = new SwitchedDescriptorLambda(2);
                DescriptorBuilder.element(descriptorBuilder, "JsonNull", new DeferredDescriptor(nullLambda));
                SwitchedDescriptorLambda literalLambda = new SwitchedDescriptorLambda(3);
                DescriptorBuilder.element(descriptorBuilder, "JsonLiteral", new DeferredDescriptor(literalLambda));
                SwitchedDescriptorLambda objectLambda = new SwitchedDescriptorLambda(4);
                DescriptorBuilder.element(descriptorBuilder, "JsonObject", new DeferredDescriptor(objectLambda));
                SwitchedDescriptorLambda arrayLambda = new SwitchedDescriptorLambda(5);
                DescriptorBuilder.element(descriptorBuilder, "JsonArray", new DeferredDescriptor(arrayLambda));
                return unit;
            case 20:
                Map.Entry jsonEntry = (Map.Entry) obj;
                jsonEntry.getClass();
                String jsonKey = (String) jsonEntry.getKey();
                JsonValue jsonValue = (JsonValue) jsonEntry.getValue();
                StringBuilder sb = new StringBuilder();
                // Produces the key as written by JsonQuoting.appendQuoted, then a colon, then the
                // value's toString, with no spaces.
                JsonQuoting.appendQuoted(jsonKey, sb);
                sb.append(':');
                sb.append(jsonValue);
                return sb.toString();
            case 21:
                List sizeValues = (List) obj;
                // Reads the first two list items as Numbers; a list shorter than two throws
                // IndexOutOfBoundsException, and extra items are ignored.
                return new SizeHolder(((Number) sizeValues.get(0)).intValue(), ((Number) sizeValues.get(1)).intValue());
            case 22:
                ((Integer) obj).getClass();
                GridStateValue gridState = LazyGridStateHolder.defaultState;
                // Returns ListConstants.EMPTY whatever the Integer is; the defaultState read does
                // not affect the result.
                return ListConstants.EMPTY;
            case 23:
                ((Integer) obj).getClass();
                GridStateValue gridStateRef = LazyGridStateHolder.defaultState;
                // Returns -1 for any Integer; branch 24 likewise returns null.
                return -1;
            case 24:
                ((Integer) obj).getClass();
                return null;
            case 25:
                List configValues = (List) obj;
                // Follows the same two-item rule as branch 21, building a RoomQueryConfig instead.
                return new RoomQueryConfig(((Number) configValues.get(0)).intValue(), ((Number) configValues.get(1)).intValue());
            case 26:
                StateReceiver stateReceiver = (StateReceiver) obj;
                return unit;
            case 27:
                ValueReceiver valueReceiver = (ValueReceiver) obj;
                return unit;
            case 28:
                List ignoredList = (List) obj;
                return unit;
            default:
                // Catches ids of 29 and above, and negative ids.
                EventReceiver eventReceiver = (EventReceiver) obj;
                return unit;
        }
    }
}
