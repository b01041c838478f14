package unnamed;

public abstract class PathProvider {
    /**
     * Subclasses supply the Rect2 this provider exposes.
     */
    public abstract Rect2 getPath();
}
