package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes Content on the owner with the same content and saved flags. Both variants do
 * exactly the same thing.
 */
public final class RecomposeWrapper implements Function2 {
    public final int variant;
    public final ContextMenuColors content;
    public final int flags;
    public final ContextMenuScope owner;

    public RecomposeWrapper(ContextMenuScope contextMenuScope, ContextMenuColors contextMenuColors, int flags, int variant) {
        this.variant = variant;
        this.owner = contextMenuScope;
        this.content = contextMenuColors;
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
                // updateChangedFlags. The same value is then given to the repeated Content
                // call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.Content$foundation(this.content, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.Content$foundation(this.content, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
