/*
 * Abstract source of a Rect, supplied through getPath.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

public abstract class PathProvider {
    public abstract Rect getPath();
}
