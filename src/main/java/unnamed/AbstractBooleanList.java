/*
 * Abstract random-access list base whose subclasses supply a set taking one boolean.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractBooleanList extends z1 implements RandomAccess, w83 {
    public abstract void set(boolean z);
}
