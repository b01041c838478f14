package unnamed;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function0;

/**
 * A text's foreground: a packed colour, or a brush (getShader) with its alpha. plus and applyTo
 * return TextForegroundStyle, so calls can chain.
 */
public interface TextForegroundStyle {

    long packedValue();

    float getAlpha();

    TextForegroundStyle plus(TextForegroundStyle other);

    TextForegroundStyle applyTo(Function0 content);

    Brush getShader();
}
