/*
 * Records each resume result and hands control back to its StateMachine.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public int label;
    public Object lastInput;
    public final StateMachine machine;
    public Object result;

    public ResumableContinuation(StateMachine stateMachine, ContinuationBase resultContinuation) {
        super(resultContinuation);
        this.machine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastInput = result;
        // Sets the top bit of label while keeping its lower bits, before StateMachine.resumeWith
        // receives this continuation.
        this.label |= Integer.MIN_VALUE;
        StateMachine stateMachine = this.machine;
        return StateMachine.resumeWith(stateMachine, this);
    }
}
