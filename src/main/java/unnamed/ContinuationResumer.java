/*
 * Callback that resumes a stored continuation, with its behavior set by the variant number.
 * Variant 0 unwraps a field from its argument and variant 2 takes a JSON object; both resume only
 * when the continuation's w() check passes. Variant 1 ignores its Throwable and always resumes
 * with Unit.
 */
package unnamed;

import com.google.gson.JsonObject;

public final class ContinuationResumer implements SuspendFunction1 {
    public final int variant;
    public final p00 continuation;

    public ContinuationResumer(p00 continuation, int variant) {
        this.variant = variant;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                obj = ((iz4) obj).a;
                p00 cont = this.continuation;
                if (cont.w()) {
                    cont.resumeWith(obj);
                }
                return Unit.INSTANCE;
            case 1:
                obj = (Throwable) obj;
                p00 cont2 = this.continuation;
                Unit unit = Unit.INSTANCE;
                cont2.resumeWith(unit);
                return unit;
            default:
                obj = (JsonObject) obj;
                // getClass() here serves as a null check on the JSON object.
                obj.getClass();
                p00 cont3 = this.continuation;
                if (cont3.w()) {
                    cont3.resumeWith(obj);
                }
                return Unit.INSTANCE;
        }
    }
}
