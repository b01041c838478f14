/*
 * Navigation event info identified by an owner object and a long composite key. Two instances are
 * equal when both match, and hashCode combines the same two values so equal keys hash alike.
 */
package unnamed;

import androidx.navigationevent.NavigationEventInfo;

public final class PredictiveBackKey extends NavigationEventInfo {
   public final Object owner;
   public final long compositeKey;

   public PredictiveBackKey(long compositeKey, Object owner) {
      super();
      this.owner = owner;
      this.compositeKey = compositeKey;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PredictiveBackKey) {
            PredictiveBackKey key = (PredictiveBackKey) other;
            // owner must be non-null, or equals and hashCode throw.
            if (owner.equals(key.owner) && compositeKey == key.compositeKey) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int ownerHash = owner.hashCode() * 31;
      long key = compositeKey;
      // XORs the key's high and low halves as Long.hashCode does, so key 1L<<32 gives 1, which is
      // added to 31 times the owner's hash.
      return ownerHash + (int) (key ^ key >>> 32);
   }

   @Override
   public String toString() {
      return "PredictiveBackHandlerInfo(owner=" + owner + ", compositeKey=" + compositeKey + ")";
   }
}
