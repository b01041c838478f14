/*
 * Task that holds a handler and a delay in milliseconds.
 */
package unnamed;

public final class TimedLooperTask extends BaseTask {

    public TaskHandler handler;
    public long delayMillis;
}
