package unnamed;

/**
 * Holds the default dispatcher context, captured once during class initialization.
 */
public abstract class SharedDefaults {
    public static final DispatcherContext DEFAULT;

    static {
        // Reads the main dispatcher holder so it is initialized before the default is taken.
        MainDispatcher mainDispatcher = MainDispatchers.MAIN;
        DEFAULT = DefaultDispatchers.DEFAULT;
    }
}
