/*
 * Composable item lambda that captures the item list, player, callback and content slot once. Each
 * call renders PlayerControls for the given item index with those captured values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

public final class PlayerComposable implements ComposeFunction4 {
    public final ArrayList items;
    public final ExoPlayer player;
    public final Action callback;
    public final Function2 contentSlot;

    public PlayerComposable(ArrayList list, ExoPlayer exoPlayer, Action action, Function2 function2) {
        this.items = list;
        this.player = exoPlayer;
        this.callback = action;
        this.contentSlot = function2;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composer, Object modifiers) {
        ItemsScope itemsScope;
        int itemIndex;
        // Arguments arrive untyped: the scope, a boxed item index, the Composer and boxed change
        // flags. A value of another type throws ClassCastException, and a null index or null flags
        // fails on unboxing.
        itemsScope = (ItemsScope)scope;
        itemIndex = ((Integer)indexArg).intValue();
        composer = (Composer)composer;
        modifiers = (Integer)modifiers;
        PlayerControls.render(this.items, this.player, this.callback, this.contentSlot, itemsScope, itemIndex, (Composer)composer, ((Integer) modifiers).intValue());
        // Unit is returned because the four-argument function type requires an Object result.
        return Unit.INSTANCE;
    }
}
