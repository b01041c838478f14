package unnamed;

import com.bririro.app.data.room.entity.UserLibraryEntity;

/**
 * Click action: a non-null library entry takes precedence, the file item is the fallback, and when
 * both are null nothing happens.
 */
public final class ConditionalLibraryAction implements ComposableContent2 {
    public final UserLibraryEntity library;
    public final FileItem fallbackItem;
    public final SuspendFunction1 onLibrary;
    public final SuspendFunction1 onNull;

    public ConditionalLibraryAction(UserLibraryEntity entity, SuspendFunction1 libAction, FileItem item, SuspendFunction1 fileAction) {
        this.library = entity;
        this.onLibrary = libAction;
        this.fallbackItem = item;
        this.onNull = fileAction;
    }

    @Override
    public final Object invoke() {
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
