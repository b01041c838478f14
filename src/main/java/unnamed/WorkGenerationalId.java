/*
 * A value key pairing a work spec id with a generation number. Two instances are equal only when
 * both the id and the generation match, and hashing and the string form use both fields as well.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WorkGenerationalId {
    public final int generation;

    public final String workSpecId;

    public WorkGenerationalId(String workSpecId, int generation) {
        // A null id fails here with NullPointerException, so the later hashCode never meets null.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId that = (WorkGenerationalId) o;
        if (!Intrinsics.areEqual(this.workSpecId, that.workSpecId)) {
            return false;
        }
        return this.generation == that.generation;
    }

    @Override
    public final int hashCode() {
        // For example, id hash h with generation 2 gives h * 31 + 2. The same id at generation 3
        // gives a different hash and is not equal.
        return this.workSpecId.hashCode() * 31 + this.generation;
    }

    @Override
    public final String toString() {
        return new StringBuilder("WorkGenerationalId(workSpecId=").append(this.workSpecId).append(", generation=").append(this.generation).append(')').toString();
    }
}
