/*
 * Holds one pointer's values within an input event and gives them value semantics. equals,
 * hashCode and toString each cover all eleven fields. The packed long fields are compared, hashed
 * and printed through OffsetMath, and the id through RangeMath, instead of as plain numbers. A
 * field added to the class must be added to all three methods to keep equal objects hashing alike.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputEventData {
    public final long id;
    public final long uptime;
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    public final float pressure;
    public final int type;
    public final boolean activeHover;
    public final ArrayList historical;
    public final long scrollDelta;
    public final long originalEventPosition;

    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointerInputEventData)) {
            return false;
        }
        PointerInputEventData that = (PointerInputEventData) other;
        // Float.compare makes NaN pressures equal and 0.0 differ from -0.0; historical is compared
        // with list equals, so element order matters.
        return RangeMath.pointerIdEquals(this.id, that.id) && this.uptime == that.uptime && OffsetMath.offsetEquals(this.positionOnScreen, that.positionOnScreen) && OffsetMath.offsetEquals(this.position, that.position) && this.down == that.down && Float.compare(this.pressure, that.pressure) == 0 && this.type == that.type && this.activeHover == that.activeHover && this.historical.equals(that.historical) && OffsetMath.offsetEquals(this.scrollDelta, that.scrollDelta) && OffsetMath.offsetEquals(this.originalEventPosition, that.originalEventPosition);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        long uptime = this.uptime;
        // Uses a 31-multiplier chain, with longs folded as high bits XOR low bits and booleans
        // hashed as 1231/1237, matching equals field by field.
        int hashCode = (OffsetMath.offsetHash(this.positionOnScreen) + ((int) (id ^ id >>> 32) * 31 + (int) (uptime ^ uptime >>> 32)) * 31) * 31;
        hashCode = ((OffsetMath.offsetHash(this.position) + hashCode) * 31 + (this.down ? 1231 : 1237)) * 31;
        hashCode = ((KotlinHelpers.mixFloatHash(this.pressure, hashCode, 31) + this.type) * 31 + (this.activeHover ? 1231 : 1237)) * 31;
        hashCode = (this.historical.hashCode() + hashCode) * 31;
        hashCode = (OffsetMath.offsetHash(this.scrollDelta) + hashCode) * 31;
        return OffsetMath.offsetHash(this.originalEventPosition) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        // The id, offsets and type are printed through their formatters rather than as raw
        // numbers.
        sb.append((Object) RangeMath.pointerIdToString(this.id));
        sb.append(", uptime=");
        sb.append(this.uptime);
        sb.append(", positionOnScreen=");
        sb.append((Object) OffsetMath.offsetToString(this.positionOnScreen));
        sb.append(", position=");
        sb.append((Object) OffsetMath.offsetToString(this.position));
        sb.append(", down=");
        sb.append(this.down);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", type=");
        sb.append((Object) PointerTypes.typeToString(this.type));
        sb.append(", activeHover=");
        sb.append(this.activeHover);
        sb.append(", historical=");
        sb.append(this.historical);
        sb.append(", scrollDelta=");
        sb.append((Object) OffsetMath.offsetToString(this.scrollDelta));
        sb.append(", originalEventPosition=");
        sb.append((Object) OffsetMath.offsetToString(this.originalEventPosition));
        sb.append(')');
        return sb.toString();
    }
}
