/*
 * Abstract holder of a zero flag constant; its static block also creates a log tag.
 */
package unnamed;

public abstract class BroadcastReceiverConstraintTracker {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        WorkLogger.createTag("BrdcstRcvrCnstrntTrckr");
    }

}
