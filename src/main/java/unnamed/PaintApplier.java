package unnamed;

public abstract class PaintApplier {
    /**
     * Implementations set up paint for the given alpha and packed size.
     */
    public abstract void applyTo(float alpha, long size, PaintTarget paint);
}
