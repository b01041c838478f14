package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes drawContextMenu on the owner with the same content and saved flags. Both variants do
 * exactly the same thing.
 */
public final class RecomposeWrapper implements SuspendFunction2 {
    public final int variant;
    public final ComposableContent2 content;
    public final int flags;
    public final ContextMenuProvider owner;

    public RecomposeWrapper(ContextMenuProvider contextMenuProvider, ComposableContent2 composableContent2, int flags, int variant) {
        this.variant = variant;
        this.owner = contextMenuProvider;
        this.content = composableContent2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // The low bit is set on the saved flags before they pass through
                // updateChangedFlags. The same value is then given to the repeated drawContextMenu
                // call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.drawContextMenu(this.content, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.drawContextMenu(this.content, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
