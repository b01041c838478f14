/*
 * Contract for an object built from a Context, with its dependencies listed.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface Initializer {
    Object create(Context context);

    List dependencies();
}
