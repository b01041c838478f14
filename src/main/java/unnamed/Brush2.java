package unnamed;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function0;

/**
 * Brush contract. plus and applyTo return Brush2, so calls can chain.
 */
public interface Brush2 {

    long packedValue();

    float getAlpha();

    Brush2 plus(Brush2 other);

    Brush2 applyTo(Function0 content);

    Brush getShader();
}
