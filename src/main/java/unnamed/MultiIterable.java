/*
 * A single Iterable type whose kind decides what iterator() builds. Kinds 0, 1 and 2 each wrap
 * this object in a different iterator. Every other kind, negative ones included, copies the
 * SourceSequence held in input into a new list, sorts it with chunks as the Comparator and
 * iterates that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class MultiIterable implements IterableSource {
   public MultiIterable(CharSequence input, Function2 chunks) {
      this.kind = 0;
      this.input = input;
      this.chunks = chunks;
   }

   @Override
   public final Iterator iterator() {
      switch (kind) {
         case 0:
            return new RangeIterator(this);
         case 1:
            return new FilteringIterator(this);
         case 2:
            return new MappingIterator(this);
         default: {
            // Collect every element, then sort with the stored comparator
            SourceSequence source = (SourceSequence) this.input;
            ArrayList list = new ArrayList<>();
            SourceSequenceIterator sourceIterator = new SourceSequenceIterator(source);
            while (sourceIterator.hasNext()) {
               list.add(sourceIterator.next());
            }
            // The copy and the sort run again on each iterator() call, so the order reflects what
            // input holds at that moment.
            CollectionSorting.sortWith(list, (Comparator) chunks);
            return list.iterator();
         }
      }
   }

   public MultiIterable(int kind, Object input, Object chunks) {
      this.kind = kind;
      this.input = input;
      this.chunks = chunks;
   }

    public final int kind;
    public final Object input;
    public final Object chunks;
}
