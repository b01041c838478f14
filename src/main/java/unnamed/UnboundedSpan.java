/*
 * Span that answers each query with a fixed value: -1 from a, 0 from c for any position, and
 * -2147483647 from f.
 */
package unnamed;

public final class UnboundedSpan extends sp implements xq3 {

    @Override
    public final long a() {
        return -1;
    }

    @Override
    public final long c(long position) {
        return 0L;
    }

    @Override
    public final int f() {
        return -2147483647;
    }

    public UnboundedSpan(long value) {
        super(value);
    }
}
