/*
 * Value holder that pairs a density with packed constraints and compares both fields. toString
 * prints the constraints in readable form.
 */
package unnamed;

public final class BoxConstraintsScope implements ConstraintsScope {
    public final Density density;
    public final long constraints;

    public BoxConstraintsScope(DensityProvider density, long j) {
        this.density = density;
        this.constraints = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxConstraintsScope)) {
            return false;
        }
        BoxConstraintsScope boxWithConstraintsScopeImpl = (BoxConstraintsScope)obj;
        return ResultKt.isEqual(this.density, boxWithConstraintsScopeImpl.density) && Constraints.isEqual(this.constraints, boxWithConstraintsScopeImpl.constraints);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.density.hashCode();
        long j = this.constraints;
        // Folds the 64-bit constraints into 32 bits by XORing its two halves, then adds the
        // density hash times 31.
        return (int)(j ^ (j >>> 0x20)) + hashCode * 0x1F;
    }

    @Override
    public final String toString() {
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints=" + Constraints.toDisplayString(this.constraints) + ')';
    }
}
