/*
 * Publishes bus events into one shared flow, created with 1 and the DROP_OLDEST policy.
 */
package unnamed;

public final class SharedEventBus {
    public final EventFlow channel = EventFlows.create(1, FlowSinkFactory.DROP_OLDEST);


    public final Object publish(BusEvent event, Continuation2 continuation) {
        Object emit = this.channel.emit(event, continuation);
        // Returns the suspension marker when emit suspends, and the unit value otherwise.
        return emit == CoroutineState.COROUTINE_SUSPENDED ? emit : UnitValue.INSTANCE;
    }

    public final void tryEmit(BusEvent event) {
        this.channel.tryEmit(event);
    }
}
