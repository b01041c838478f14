/*
 * Stores the arguments for one of two composable calls and replays them when Compose invokes it
 * with a composer and a changed-bits integer. Variant 0 passes the enabled flag and child content
 * to ConditionalContent.show. Variant 1 passes text and the enabled flag to TextLabels.label.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambda3 implements TwoArgFunction {
    /**
     * Set only by the constructors, 0 for the content form and 1 for the text form; invoke treats
     * any value other than 0 as the text form.
     */
    public final int variant;
    public final int flags;
    public final int changed;
    public final Object content;
    public final boolean enabled;

    public ComposeLambda3(String text, int changed, int flags, boolean enabled) {
        this.variant = 1;
        this.content = text;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    public ComposeLambda3(boolean enabled, ComposableContent2 content, int changed, int flags) {
        this.variant = 0;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                ComposableContent2 composableContent2 = (ComposableContent2) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Sets bit 0 of the stored changed mask before updateChangedFlags adjusts it; the
                // incoming changedArg is only cast and null-checked, never read.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ConditionalContent.show(enabled, composableContent2, composer, updatedFlags, flags);
                break;
            }
            default: {
                String text = (String) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextLabels.label(text, enabled, composer, updatedFlags, flags);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
