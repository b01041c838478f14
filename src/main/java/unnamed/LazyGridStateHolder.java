/*
 * Supplies a static default grid state config, built once at class load, and a composable helper.
 * The helper remembers a size holder across recomposition and saved-state restore. It caches a
 * factory in the composition and reuses it until a change is reported, then passes it with the
 * holder's saver to rememberSaveable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

public abstract class LazyGridStateHolder {
    /**
     * Built in the static block below from zero and false values, a scope over the empty context
     * and a default fling behavior, and shared by every reader.
     */
    public static final LazyGridStateConfig defaultState;

    static {
        FlingBehavior flingBehavior = ContextUtils.createDefault();
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        CoroutineScope3 scope = CoroutineScopes.of(emptyContext);

        ItemProvider itemProvider = new ItemProvider(0);
        SwitchedFunction1 switched1 = new SwitchedFunction1(22);
        SwitchedFunction1 switched2 = new SwitchedFunction1(23);
        LazyGridStateConfig lazyGridStateConfig = new LazyGridStateConfig(null, 0, false, 0.0f,
                itemProvider, 0.0f, false, scope, flingBehavior,
                0, switched1, switched2,
                ListConstants.INSTANCE, 0, 0, 0, Orientation.Vertical,
                0, 0);
        defaultState = lazyGridStateConfig;
    }

    public static final SizeHolder rememberLazyGridState(Composer composer) {
        // Trace markers are emitted only while a composition trace is running, and each start is
        // paired with the end check below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(29186956, 0, -1, "androidx.compose.foundation.lazy.grid.rememberLazyGridState (LazyGridState.kt:79)");
        }
        // No input keys are passed, so a saved holder is never discarded because of key changes.
        Object[] objArr = new Object[0];
        Saver saver = SizeHolder.saver;
        // Both checks compare the constant 0, so after the first composition they report no change
        // and the stored factory is reused.
        boolean changed = composer.changed(0) | composer.changed(0);
        Object obj = composer.rememberedValue();
        // A new factory is created on first composition, while the slot still holds the empty
        // marker, or after a reported change.
        if (changed || obj == Composer.Companion.getEmpty()) {
            obj = new ComposeFunction(6);
            composer.updateRememberedValue(obj);
        }
        SizeHolder rememberSaveable = (SizeHolder) RememberSaveableKt.rememberSaveable(objArr, saver, (ComposableContent2) obj, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return rememberSaveable;
    }
}
