/*
 * Groups seven holder fields; close fetches the value from closeableHolder, casts it to wj3 and
 * closes it, touching no other field.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public qb3 firstHolder;
    public vn0 secondHolder;
    public qb3 thirdHolder;
    public f21 fourthHolder;
    public qb3 fifthHolder;
    public qb3 closeableHolder;
    public qb3 lastHolder;

    @Override
    public final void close() {
        ((wj3) this.closeableHolder.get()).close();
    }
}
