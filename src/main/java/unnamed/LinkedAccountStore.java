/*
 * Keeps a linked flag and an optional user id in an encrypted SharedPreferences file and mirrors
 * them in two state flows, exposed read-only through linkedStateFlow and userIdFlow. initPrefs
 * opens the file once and loads the stored values into the flows. saveLinkedAccount writes to the
 * file when it is open and always updates the flows, so saves made before a successful initPrefs
 * are not persisted.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.util.Objects;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class LinkedAccountStore {
   public static SharedPreferences prefs;
   public static final MutableStateFlow<Boolean> linkedState;
   public static final StateFlow<Boolean> linkedStateFlow;
   public static final MutableStateFlow<Long> userIdState;
   public static final StateFlow<Long> userIdFlow;

   static {
      linkedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
      linkedStateFlow = FlowKt.asStateFlow(linkedState);
      // A null user id means no account id is known.
      userIdState = StateFlowKt.MutableStateFlow(null);
      userIdFlow = FlowKt.asStateFlow(userIdState);
   }

   public static void initPrefs(Context context) {
      // Only the first successful call opens the file. prefs is set only after creation succeeds,
      // so a failed attempt leaves it null and a later call tries again.
      if (prefs != null) {
         return;
      }

      try {
         MasterKey.Builder keyBuilder = new MasterKey.Builder(context.getApplicationContext());
         keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
         MasterKey masterKey = keyBuilder.build();
         SharedPreferences holder = EncryptedSharedPreferences.create(
            context.getApplicationContext(), "sv_linked_account", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
         );
         prefs = holder;
         Long noUserId = null;
         MutableStateFlow<Boolean> linked = linkedState;
         Boolean isLinked = holder.getBoolean("linked", false);
         linked.setValue(isLinked);
         holder = prefs;
         long userId;
         if (holder != null) {
            userId = holder.getLong("tg_user_id", 0L);
         } else {
            userId = 0L;
         }

         MutableStateFlow<Long> userIdCell = userIdState;
         Long userIdValue = noUserId;
         // Only positive ids are published: a stored 0, which is also the default for a missing
         // key, becomes null, while 12345 stays 12345.
         if (userId > 0L) {
            userIdValue = userId;
         }

         userIdCell.setValue(userIdValue);
         Object linkedValue = linkedState.getValue();
         Object userValue = userIdState.getValue();
         Objects.toString(linkedValue);
         Objects.toString(userValue);
      } catch (Exception e) {
         // On failure the flows keep their initial false and null.
         Log.e("SV_LinkedAccount", "Failed to open encrypted prefs: " + e.getMessage());
      }
   }

   public static void saveLinkedAccount(boolean linked, Long userId) {
      try {
         SharedPreferences holder = prefs;
         if (holder != null) {
            SharedPreferences.Editor editor = holder.edit();
            editor.putBoolean("linked", linked);
            long storedId;
            // A null id is stored as 0 and read back by initPrefs as null; a zero or negative id
            // is published as given but also reads back as null.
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

      // The flows are updated even when prefs is null or the write threw.
      MutableStateFlow<Boolean> linkedCell = linkedState;
      Boolean linkedValue = linked;
      linkedCell.setValue(linkedValue);
      userIdState.setValue(userId);
   }
}
