/*
 * Joins EventStream and EventSink into one interface without adding members.
 */
package unnamed;

public interface EventFlowSubject extends EventStream, EventSink {
}
