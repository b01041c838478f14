/*
 * Holds four functions that describe one interval of lazy layout content. getKey returns keyFn and
 * getType returns valueFn, while parentFn and metadata are only stored as public fields.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class KeyedEntry implements LazyLayoutIntervalContent.Interval {
    public final Function1 keyFn;
    public final Function2 parentFn;
    public final Function1 valueFn;
    public final Function4 metadata;

    public KeyedEntry(Function1 keyFn, Function2 parentFn, Function1 valueFn, Function4 metadata) {
        this.keyFn = keyFn;
        this.parentFn = parentFn;
        this.valueFn = valueFn;
        this.metadata = metadata;
    }

    @Override
    public final Function1 getType() {
        return valueFn;
    }

    @Override
    public final Function1 getKey() {
        return keyFn;
    }
}
