/*
 * Defines a comparable font weight that holds an int from 1 to 1000, with shared constants for 100
 * through 900 in steps of 100 and a list of all nine. The constructor rejects out-of-range values.
 * Equality, hashing and ordering all use the weight alone, so two separately built 400 weights are
 * equal and hash alike.
 */
package unnamed;

import androidx.compose.ui.text.internal.InlineClassHelperKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class FontWeight implements Comparable {
    public static final FontWeight W400;
    public static final FontWeight W500;
    public static final FontWeight W600;
    public static final FontWeight W700;
    public static final FontWeight W800;
    public static final FontWeight W900;
    /**
     * SEMI_BOLD is the very instance held by W600, so SEMI_BOLD == W600 is true by reference.
     */
    public static final FontWeight SEMI_BOLD;
    public static final List ALL_WEIGHTS;
    public final int weight;

    static {
        FontWeight fontWeight = new FontWeight(100);
        FontWeight fontWeight2 = new FontWeight(200);
        FontWeight fontWeight3 = new FontWeight(300);
        FontWeight fontWeight4 = new FontWeight(400);
        W400 = fontWeight4;
        FontWeight fontWeight5 = new FontWeight(500);
        W500 = fontWeight5;
        FontWeight fontWeight6 = new FontWeight(600);
        W600 = fontWeight6;
        FontWeight fontWeight7 = new FontWeight(700);
        W700 = fontWeight7;
        FontWeight fontWeight8 = new FontWeight(800);
        W800 = fontWeight8;
        FontWeight fontWeight9 = new FontWeight(900);
        W900 = fontWeight9;
        SEMI_BOLD = fontWeight6;
        // Lists the nine weights in ascending order, 100 through 900, with SEMI_BOLD filling the
        // 600 slot.
        ALL_WEIGHTS = CollectionsKt.listOf(new FontWeight[]{fontWeight, fontWeight2, fontWeight3, fontWeight4, fontWeight5, SEMI_BOLD, fontWeight7, fontWeight8, fontWeight9});
    }

    public FontWeight(int weight) {
        this.weight = weight;
        int inRange = 0;
        // Accepts 1 through 1000 inclusive: 1000 passes because it is below 1001, while 0 and 1001
        // fail.
        if (1 <= weight && weight < 1001) {
            inRange = 1;
        }
        if (inRange == 0) {
            // The field is assigned before this check runs; the rejection message includes the
            // value that was passed.
            InlineClassHelperKt.throwIllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        FontWeight other = (FontWeight) obj;
        // Orders by weight ascending; an argument that is not a FontWeight throws
        // ClassCastException.
        return Intrinsics.compare(this.weight, other.weight);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeight)) {
            return false;
        }
        if (this.weight != ((FontWeight) obj).weight) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.weight;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FontWeight(weight=").append(this.weight).append(')').toString();
    }
}
