/*
 * Adapts a function on one value into a function on packed or request values. Modes 0 to 3 unpack
 * one 32-bit half of a PackedLong, pass it to mapper, and repack the int result into the same half
 * of a new PackedLongBox, leaving the other half zero. Modes 0 and 2 use the high half and modes 1
 * and 3 the low half. Any other mode passes a request's direction to mapper and acts on the
 * outcome.
 */
package unnamed;

public final class ScalarMapper extends KotlinLambda implements SuspendFunction1 {
    public final int mode;
    public final SuspendFunction1 mapper;

    public ScalarMapper(SuspendFunction1 mapper, int mode) {
        super(1);
        this.mode = mode;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // An arithmetic shift keeps the sign of the high half. For example, packed
                // 0x0000000500000007 gives 5, and a mapped 6 becomes 0x0000000600000000.
                Integer high = (int) (((PackedLong) obj).packed >> 32);
                long packed = (long) ((Number) mapper.invoke(high)).intValue() << 32 | 0 & 0xffffffffL;
                return new PackedLongBox(packed);
            }
            case 1: {
                Integer low = (int) (((PackedLong) obj).packed & 0xffffffffL);
                // The mapped int is masked to 32 bits so a negative result leaves the high half
                // zero; a result of -1 gives 0x00000000FFFFFFFF.
                long packed = (long) 0 << 32 | 0xffffffffL & ((Number) mapper.invoke(low)).intValue();
                return new PackedLongBox(packed);
            }
            case 2: {
                // Same as mode 0.
                Integer high = (int) (((PackedLong) obj).packed >> 32);
                long packed = (long) ((Number) mapper.invoke(high)).intValue() << 32 | 0 & 0xffffffffL;
                return new PackedLongBox(packed);
            }
            case 3: {
                // Same as mode 1.
                Integer low = (int) (((PackedLong) obj).packed & 0xffffffffL);
                long packed = (long) 0 << 32 | 0xffffffffL & ((Number) mapper.invoke(low)).intValue();
                return new PackedLongBox(packed);
            }
            default: {
                DirectionRequest request = (DirectionRequest) obj;
                int direction = request.direction;
                DirectionValue value = new DirectionValue(direction);
                RequestOutcome outcome = (RequestOutcome) mapper.invoke(value);
                // CANCEL marks the request cancelled, DEFAULT does nothing, and any other outcome
                // is passed to RequestOutcome.handle.
                if (outcome == RequestOutcome.CANCEL) {
                    request.cancelled = true;
                } else if (outcome != RequestOutcome.DEFAULT) {
                    RequestOutcome.handle(outcome);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
