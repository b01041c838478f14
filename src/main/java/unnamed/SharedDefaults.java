package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Holds the default dispatcher context, captured once during class initialization.
 */
public abstract class SharedDefaults {
    public static final CoroutineDispatcher DEFAULT;

    static {
        // Reads the main dispatcher holder so it is initialized before the default is taken.
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        DEFAULT = Dispatchers.getDefault();
    }
}
