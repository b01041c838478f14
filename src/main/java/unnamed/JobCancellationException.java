/*
 * Cancellation exception tied to a job, where a null job is treated as NonCancellable.INSTANCE in
 * equals, hashCode and toString alike, so these three methods agree. Equality is by message, job
 * and cause, not by identity, and instances carry no stack trace.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;
import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        // The cause is attached separately and only when present, because initCause may be called
        // only once and super(message) leaves the cause unset.
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof JobCancellationException)) {
                return false;
            }
            JobCancellationException other = (JobCancellationException) obj;
            Object otherJob = other.job;
            Object thisJob = this.job;
            // Equality covers message, job and cause. Null jobs become NonCancellable.INSTANCE on
            // both sides, so two null jobs compare equal.
            if (!Intrinsics.areEqual(other.getMessage(), getMessage()) || !Intrinsics.areEqual(otherJob == null ? NonCancellable.INSTANCE : otherJob, thisJob == null ? NonCancellable.INSTANCE : thisJob) || !Intrinsics.areEqual(other.getCause(), getCause())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Replaces the default frame capture with an empty array, so creating an instance records
        // no stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        // getMessage() must be non-null here, or hashCode throws NullPointerException.
        int messageHash = getMessage().hashCode();
        Object job = this.job;
        if (job == null) {
            job = NonCancellable.INSTANCE;
        }
        int result = (((messageHash * 31) + (job != null ? job.hashCode() : 0)) * 31) + ((getCause() != null ? getCause().hashCode() : 0));
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        Object job = this.job;
        sb.append("; job=");
        if (job == null) {
            job = NonCancellable.INSTANCE;
        }
        sb.append(job);
        return sb.toString();
    }
}
