/*
 * Adapts a three-argument content function into a composable callback. It casts its arguments to a
 * matched file, a composer and an Integer, then forwards them to MovableContentKt.i when tag is 0,
 * or to MovableContentKt.f for any other tag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

public final class ContextMenuLambda implements ComposeFunction3 {
    public final int tag;
    public final ContentFunction3 content;

    public ContextMenuLambda(ContentFunction3 content, int tag) {
        this.tag = tag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object file, Object composer, Object changed) {
        switch (this.tag) {
            case 0:
                return MovableContentKt.i(this.content, (MatchedFile) file, (Composer) composer, (Integer) changed);
            default:
                return MovableContentKt.f(this.content, (MatchedFile) file, (Composer) composer, (Integer) changed);
        }
    }
}
