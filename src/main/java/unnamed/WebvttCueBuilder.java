/*
 * Collects the fields of one WebVTT cue and turns them into a CueSpec in build. Float fields
 * holding -3.4028235E38f and int fields holding Integer.MIN_VALUE count as unset. build derives
 * defaults for position, anchor and line from the alignment and the line type.
 */
package unnamed;

import android.text.Layout;

public final class WebvttCueBuilder {
    public long startTime = 0;
    public long endTime = 0;
    public CharSequence text = null;
    public int textAlignment = 2;
    public float line = -3.4028235E38f;
    public int lineType = 1;
    public int lineAnchor = 0;
    public float position = -3.4028235E38f;
    public int positionAnchor = Integer.MIN_VALUE;
    public float size = 1.0f;
    public int verticalType = Integer.MIN_VALUE;

    public final CueSpec build() {
        Layout.Alignment alignment;
        float f = this.position;
        // An unset position follows the alignment: 4 gives 0, 5 gives 1, and anything else gives
        // 0.5.
        if (f == -3.4028235E38f) {
            int i = this.textAlignment;
            if (i != 4) {
                f = i != 5 ? 0.5f : 1.0f;
            } else {
                f = 0.0f;
            }
        }
        int i2 = this.positionAnchor;
        // An unset anchor follows the alignment: 1 and 4 give 0, 3 and 5 give 2, and others give
        // 1.
        if (i2 == Integer.MIN_VALUE) {
            int i3 = this.textAlignment;
            if (i3 != 1) {
                if (i3 != 3) {
                    i2 = i3 != 4 ? i3 != 5 ? 1 : 2 : 0;
                } else {
                    i2 = 2;
                }
            } else {
                i2 = 0;
            }
        }
        CueSpec cue = new CueSpec();
        switch (this.textAlignment) {
            case 1:
            case 4:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                Logger2.warn(this.textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
                alignment = null;
                break;
        }
        cue.textAlignment = alignment;
        float line = this.line;
        int lineType = this.lineType;
        // For lineType 0, an unset line or one outside 0 to 1 becomes 1.0.
        if (line != -3.4028235E38f && lineType == 0 && (line < 0.0f || line > 1.0f)) {
            line = 1.0f;
        } else if (line == -3.4028235E38f && lineType == 0) {
            line = 1.0f;
        }
        cue.line = line;
        cue.lineType = lineType;
        cue.lineAnchor = this.lineAnchor;
        cue.position = f;
        cue.positionAnchor = i2;
        float f2 = this.size;
        // The size is capped by the room the anchor leaves. Anchor 0 allows 1 minus position,
        // anchor 2 allows position, and anchor 1 allows twice the distance to the nearer edge, so
        // position 0.3 allows 0.6. Any other anchor makes build return null.
        if (i2 != 0) {
            if (i2 == 1) {
                f = (f > 0.5f ? 1.0f - f : f) * 2.0f;
            } else if (i2 != 2) {
                Checks.reportInvalid(String.valueOf(i2));
                return null;
            }
        } else {
            f = 1.0f - f;
        }
        cue.size = Math.min(f2, f);
        cue.verticalType = this.verticalType;
        CharSequence charSequence = this.text;
        // Text is copied only when set; otherwise the cue's text and alternate content are left
        // untouched.
        if (charSequence != null) {
            cue.text = charSequence;
            cue.alternateContent = null;
        }
        return cue;
    }
}
