/*
 * Deferred action that runs one of two callbacks. The library callback gets the library entity
 * when one is present; otherwise the file callback gets the fallback item if that is present. With
 * both null it does nothing and still returns Unit.
 */
package unnamed;

import com.bririro.app.data.room.entity.UserLibraryEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalLibraryAction implements Function0<Unit> {
    public final UserLibraryEntity library;
    public final FileItem fallbackItem;
    public final Function1 onLibrary;
    public final Function1 onNull;

    /**
     * The constructor's argument order differs from the field order: the file callback comes last.
     */
    public ConditionalLibraryAction(UserLibraryEntity entity, Function1 libAction, FileItem item, Function1 fileAction) {
        this.library = entity;
        this.onLibrary = libAction;
        this.fallbackItem = item;
        this.onNull = fileAction;
    }

    @Override
    public final Unit invoke() {
        UserLibraryEntity lib = this.library;
        if (lib != null) {
            this.onLibrary.invoke(lib);
        } else {
            FileItem file = this.fallbackItem;
            if (file != null) {
                this.onNull.invoke(file);
            }
        }
        return Unit.INSTANCE;
    }
}
