/*
 * Coroutine state for the account deletion call, holding the last result and a label.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public Object result;
    public final SettingsManager owner;
    public int label;

    public ContinuationState(SettingsManager settingsManager, ContinuationBase continuationImpl) {
        super(continuationImpl);
        this.owner = settingsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Resuming re-enters deleteAccount with this state object and 0 as the account argument.
        return this.owner.deleteAccount(0L, this);
    }
}
