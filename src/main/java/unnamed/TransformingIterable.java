/*
 * Wraps a source iterable and a transform. fieldId chooses the iterator: 0 gives a SourceIterator,
 * and any other value gives a TransformingIterator. Each iterator is constructed over this object.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterable implements IterableSource {
   public final int fieldId;
   public final IterableSource source;
   public final SuspendFunction1 transform;

   public TransformingIterable(final IterableSource source, final SuspendFunction1 transform, final int fieldId) {
      this.fieldId = fieldId;
      this.source = source;
      this.transform = transform;
   }

   @Override
   public final Iterator iterator() {
      switch (fieldId) {
         case 0: {
            return new SourceIterator(this);
         }
         default: {
            return new TransformingIterator(this);
         }
      }
   }
}
