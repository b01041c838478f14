/*
 * Abstract hook that applies an alpha and a packed size to a Paint.
 */
package unnamed;

import androidx.compose.ui.graphics.Paint;

public abstract class PaintApplier {
    public abstract void applyTo(float alpha, long size, Paint paint);
}
