/*
 * Registers the WorkProgressUpdater logging tag once, when this class initializes.
 */
package unnamed;

public final class WorkProgressLogTag {
    static {
        WorkLogger.createTag("WorkProgressUpdater");
    }
}
