package unnamed;

import android.content.Context;

import java.util.Objects;

/**
 * Keeps the linked-account flag and user id in preferences opened with a master key, and mirrors
 * both into state cells that others can observe.
 */
public abstract class LinkedAccountStore {
   public static LinkStateHolder prefs;
   public static final StateFlowCell linkedState;
   public static final FlagFlow linkedStateFlow;
   public static final StateFlowCell userIdState;
   public static final FlagFlow userIdFlow;

   static {
      // Until initPrefs loads stored values, the flag reads false and the user id reads null.
      linkedState = FlagFactory.create(Boolean.FALSE);
      linkedStateFlow = new FlagFlow(linkedState);
      userIdState = FlagFactory.create(null);
      userIdFlow = new FlagFlow(userIdState);
   }

   public static void initPrefs(Context context) {
      // Calling this more than once does nothing after the first success, so stored values are
      // loaded once only.
      if (prefs != null) {
         return;
      }

      try {
         MasterKeyBuilder keyBuilder = new MasterKeyBuilder(context.getApplicationContext());
         keyBuilder.setup();
         MasterKey masterKey = keyBuilder.build();
         LinkStateHolder holder = LinkStateHolder.create(context.getApplicationContext(), "sv_linked_account", masterKey);
         prefs = holder;
         Long noUserId = null;
         StateFlowCell linked = linkedState;
         Boolean isLinked = holder.getBoolean("linked", false);
         linked.updateState(null, isLinked);
         holder = prefs;
         long userId;
         if (holder != null) {
            userId = holder.getLong("tg_user_id", 0L);
         } else {
            userId = 0L;
         }

         StateFlowCell userIdCell = userIdState;
         Long userIdValue = noUserId;
         // A stored id of zero or below means no user, so the cell gets null instead of 0.
         if (userId > 0L) {
            userIdValue = userId;
         }

         userIdCell.setValue(userIdValue);
         Object linkedValue = linkedState.getValue();
         Object userValue = userIdState.getValue();
         Objects.toString(linkedValue);
         Objects.toString(userValue);
      } catch (Exception e) {
         // Any exception is logged and swallowed. The cells keep whatever was set before the
         // failure.
         Log2.error("Failed to open encrypted prefs: ", e.getMessage(), "SV_LinkedAccount");
      }
   }

   /**
    * Writes only when prefs is open, and a null userId is stored as 0. Write errors are swallowed.
    */
   public static void saveLinkedAccount(boolean linked, Long userId) {
      try {
         LinkStateHolder holder = prefs;
         if (holder != null) {
            SharedPreferencesEditor editor = (SharedPreferencesEditor)holder.edit();
            editor.putBoolean("linked", linked);
            long storedId;
            if (userId != null) {
               storedId = userId;
            } else {
               storedId = 0L;
            }

            editor.putLong("tg_user_id", storedId);
            editor.apply();
         }
      } catch (Exception e) {
      }

      // The state cells are updated even if nothing was persisted. userId is set as passed, so 0
      // is not turned into null here.
      StateFlowCell linkedCell = linkedState;
      Boolean linkedValue = linked;
      linkedCell.updateState(null, linkedValue);
      userIdState.setValue(userId);
   }
}
