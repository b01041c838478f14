/*
 * A Function0 whose caseIndex selects one of three computations over an ObservedOwner. Cases 0 and
 * 1 run a computation inside owner.observer.observeReads, keyed by a snapshot state and a label.
 * An ObserverCallback captures the result into a StateHolder, and that result is returned. Case 1
 * delegates to a new instance with case 2, so the reads made while positioning are tracked. Case 2
 * fetches coordinates from owner.source and returns either Rect.ZERO or a placed rectangle.
 */
package unnamed;

public final class ObservedReadsSupplier implements Function0 {

    public final int caseIndex;
    public final ObservedOwner owner;
    public final BuilderSource builder;


    public ObservedReadsSupplier(ObservedOwner observedOwner,
                                 BuilderSource builderSource, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = observedOwner;
        this.builder = builderSource;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                ObservedOwner owner =
                        this.owner;
                SnapshotState observableData = owner.dataKey;
                BuilderLambda dataBuilder = new BuilderLambda(this.builder, 1);
                StateHolder stateHolder = new StateHolder();
                // The holder is read right after observeReads returns, so the callback must have
                // stored a non-null result by then. Otherwise an uninitialized-property exception
                // naming result is raised.
                owner.observer.observeReads("dataBuilder", observableData, new ObserverCallback(0, stateHolder, dataBuilder));
                Object result = stateHolder.value;
                if (result != null) {
                    return (DataResult) result;
                }
                IconCache.throwUninitializedPropertyAccessException("result");
                throw null;
            }
            case 1: {
                ObservedOwner owner = this.owner;
                SnapshotState observablePosition = owner.positionKey;
                // Case 1 wraps case 2 with the same owner and builder, so the positioner's reads
                // happen under observation.
                ObservedReadsSupplier positioner = new ObservedReadsSupplier(owner, this.builder, 2);
                StateHolder stateHolder = new StateHolder();
                owner.observer.observeReads("positioner", observablePosition, new ObserverCallback(0, stateHolder, positioner));
                Object result = stateHolder.value;
                if (result != null) {
                    return (Rect) result;
                }
                IconCache.throwUninitializedPropertyAccessException("result");
                throw null;
            }
            default: {
                ObservedOwner owner =
                        this.owner;
                Object obj = owner.source.invoke();
                // Coordinates that are no longer valid are treated as absent, giving Rect.ZERO.
                NodeCoordinates coordinatesIfValid = !((NodeCoordinates) obj).isValid() ? null : (NodeCoordinates) obj;
                if (coordinatesIfValid == null) {
                    return Rect.ZERO;
                }
                // The builder output is placed at the local origin (packed 0L) converted to a
                // position.
                return this.builder.build(coordinatesIfValid).place(coordinatesIfValid.localPosition(0L));
            }
        }
    }
}
