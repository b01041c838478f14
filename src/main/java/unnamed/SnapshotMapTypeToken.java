/*
 * Captures Map<Long, ? extends CachedMovie> as a Gson TypeToken, so the generic arguments are kept
 * at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class SnapshotMapTypeToken extends TypeToken<Map<Long, ? extends CachedMovie>> {
}
