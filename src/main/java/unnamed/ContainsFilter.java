/*
 * Acts as a one-argument predicate that is true when the given string is absent from the source's
 * entries. Both variants behave alike.
 */
package unnamed;

public final class ContainsFilter implements SuspendFunction1 {
    public final int variant;
    public final FilterSource source;

    public ContainsFilter(FilterSource filterSource, int i) {
        this.variant = i;
        this.source = filterSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((String) obj).getClass();
                return Boolean.valueOf(!this.source.getEntries().contains((String) obj));
            default:
                ((String) obj).getClass();
                return Boolean.valueOf(!this.source.getEntries().contains((String) obj));
        }
    }
}
