package unnamed;

public abstract class SemaphoreConstants {
	
    /**
     * Read from system properties once, when the class loads, so changing a property afterwards
     * has no effect.
     */
    public static final int MAX_SPIN_CYCLES = SystemProps.getInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    /**
     * Each state is a separate instance.
     */
    public static final SemaphoreState PERMIT_STATE = new SemaphoreState("PERMIT", 15);
    public static final SemaphoreState TAKEN_STATE = new SemaphoreState("TAKEN", 15);
    public static final SemaphoreState BROKEN_STATE = new SemaphoreState("BROKEN", 15);
    public static final SemaphoreState CANCELLED_STATE = new SemaphoreState("CANCELLED", 15);
    public static final int SEGMENT_SIZE = SystemProps.getInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
