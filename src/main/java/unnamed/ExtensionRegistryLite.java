/*
 * Lazily resolves one shared registry using double-checked locking. The volatile instance is read
 * without a lock, and only on a miss does a thread lock the class, check again and fill it. If a
 * registry class is known, its static getEmptyRegistry is called reflectively. Any exception or
 * null result falls back to the local EMPTY instance, which then stays cached.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite instance;

    public static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    /**
     * Always the shared immutable empty map, so the EMPTY registry holds no extensions.
     */
    public final Map extensions = Collections.EMPTY_MAP;

    public static ExtensionRegistryLite getEmptyRegistry() {
        ExtensionRegistryLite registry = instance;
        if (registry == null) {
            synchronized (ExtensionRegistryLite.class) {
                // Read again under the lock, so a thread that waited reuses the instance stored by
                // the first thread instead of resolving a second one.
                registry = instance;
                if (registry == null) {
                    // Prefer the full registry when its class is available
                    Class registryClass = RegistryLoader.registryClass;
                    if (registryClass != null) {
                        try {
                            registry = (ExtensionRegistryLite) registryClass.getDeclaredMethod("getEmptyRegistry", (Class[]) null).invoke(null, (Object[]) null);
                        } catch (Exception e) {
                        }
                    }
                    if (registry == null) {
                        registry = EMPTY;
                    }
                    instance = registry;
                }
            }
        }
        return registry;
    }
}
