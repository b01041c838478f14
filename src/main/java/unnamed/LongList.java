/*
 * Growable list of primitive longs kept in elements, where size counts the filled prefix and any
 * slots past it are spare capacity. add grows the array by half when it is full. equals, hashCode
 * and toString look only at the first size slots, so spare capacity never affects them.
 */
package unnamed;

import androidx.collection.LongSetKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import java.util.Arrays;

public final class LongList {
   public long[] elements;
   public int size;

   /**
    * A capacity of 0 takes the shared empty array, so nothing is allocated until the first add.
    */
   public LongList(int capacity) {
      long[] initial;
      if (capacity == 0) {
         initial = LongSetKt.getEmptyLongArray();
      } else {
         initial = new long[capacity];
      }

      this.elements = initial;
   }

   public final void add(long value) {
      int required = this.size + 1;
      long[] current = this.elements;
      long[] target = current;
      if (current.length < required) {
         // The new length is the larger of 1.5 times the old length and the required size. With
         // length 4 and size 4, required is 5 and grown is 6, so the length becomes 6. From an
         // empty array grown is 0, so the length becomes 1.
         int grown = current.length * 3 / 2;
         int newLength = required;
         if (grown > required) {
            newLength = grown;
         }

         target = Arrays.copyOf(this.elements, newLength);
         this.elements = target;
      }

      target[this.size] = value;
      this.size++;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof LongList) {
         LongList list = (LongList)other;
         if (list.size != this.size) {
            return false;
         }

         long[] ownElements = this.elements;
         long[] otherElements = list.elements;
         // Compares slots 0 up to size and returns false at the first mismatch; two empty lists of
         // equal size are equal whatever their capacity.
         IntRange range = RangesKt.until(0, this.size);
         int index = range.getFirst();
         int last = range.getLast();
         result = false;
         if (index <= last) {
            while(ownElements[index] == otherElements[index]) {
               if (index != last) {
                  ++index;
               } else {
                  result = true;
                  break;
               }
            }

            return result;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long[] values = this.elements;
      int count = this.size;
      int hash = 0;

      for(int index = 0; index < count; ++index) {
         long value = values[index];
         // Each value is folded to an int by xoring its two halves, then multiplied by 31, and the
         // results are summed; the sum does not depend on element order.
         hash += (int)(value ^ value >>> 32) * 31;
      }

      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append((CharSequence)"[");
      long[] values = this.elements;
      int count = this.size;
      int index = 0;

      // Writes the filled prefix between brackets with comma separators, so the values 1, 2 and 3
      // give [1, 2, 3], and an empty list gives [].
      while(true) {
         if (index < count) {
            long value = values[index];
            if (index != -1) {
               if (index != 0) {
                  builder.append((CharSequence)", ");
               }

               builder.append(value);
               ++index;
               continue;
            }

            builder.append((CharSequence)"...");
         } else {
            builder.append((CharSequence)"]");
         }

         return builder.toString();
      }
   }
}
