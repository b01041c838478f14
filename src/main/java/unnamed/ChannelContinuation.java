/*
 * Continuation for a suspended call to AnimationHost.animate, keeping label, state, done flag and
 * owner across suspension and re-entering animate with itself on resume.
 */
package unnamed;

public final class ChannelContinuation extends ContinuationBase {
    public int label;
    public IntValueHolder state;
    public boolean isDone;

    public Object result$1;
    public final AnimationHost this$0;
    public AnimationHost owner;

    public ChannelContinuation(AnimationHost channelAnimationHost, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = channelAnimationHost;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of label while keeping its lower bits,
        // then re-enters animate with this same object.
        this.result$1 = obj;
        this.label |= Integer.MIN_VALUE;
        return AnimationHost.animate(this.this$0, false, this);
    }
}
