/*
 * Immutable holder of a name, a version number, a path and a tag set. The constructor takes the
 * name first, then the version.
 */
package unnamed;

import java.util.Set;

public final class TitleKey {
    public final int version;
    public final String name;
    public final String path;
    public final Set tags;

    public TitleKey(String str, int i, String str2, Set set) {
        this.version = i;
        this.name = str;
        this.path = str2;
        this.tags = set;
    }
}
