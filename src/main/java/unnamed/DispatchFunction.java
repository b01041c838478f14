/*
 * Packs many small one-argument callbacks into one SuspendFunction1: invoke switches on kind and
 * combines the two captured values with the call's argument. The branches place a layout child,
 * set neighbour targets on a DrawLambda, register and unregister effects, insert Room entities,
 * run SQL updates and build lazy-list rows. Every cast depends on kind, so the creator must pair
 * the kind with matching first, second and argument types. Any throwable, checked or not, leaves
 * invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkTag;

import com.bririro.app.data.room.entity.UserLibraryEntity;
import com.bririro.app.data.room.entity.WatchProgressEntity;
import com.bririro.app.data.room.entity.WatchlistItemEntity;
import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.util.List;

public final class DispatchFunction implements SuspendFunction1 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 have their own case, and every other value,
     * negatives included, runs the default work-tag insert.
     */
    public final int kind;
    /**
     * first and second are captured when the instance is built and are read by every call, never
     * written.
     */
    public final Object first;
    public final Object second;

    public DispatchFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            // Most branches return Unit. Cases 2, 14, 15 and 16 return an effect result, case 28
            // returns a row count, and the delegating cases return whatever their helper returns.
            switch (kind) {
                case 0:
                    OffsetNode node = (OffsetNode) first;
                    PlaceableItem strokeOrFill = (PlaceableItem) second;
                    PlacementContext placement = (PlacementContext) o;
                    boolean rtlAware = node.rtlAware;
                    float f = node.x;
                    // x and y are both turned into pixels by DensityConversions.toPixels, with the
                    // placement context passed as the density source. rtlAware only chooses
                    // between the placeRelativeDefault helper and a direct place call with a
                    // z-index of 0.
                    if (rtlAware) {
                        placement.getClass();
                        PlacementContext.placeRelativeDefault(placement, strokeOrFill, DensityConversions.toPixels(f, placement), DensityConversions.toPixels(node.y, placement));
                    } else {
                        placement.getClass();
                        placement.place(strokeOrFill, DensityConversions.toPixels(f, placement), DensityConversions.toPixels(node.y, placement), 0.0f);
                    }
                    return unit;
                case 1:
                    ComposableContent2 composableContent2 = (ComposableContent2) first;
                    Empty empty = (Empty) second;
                    DrawLambda drawLambda = (DrawLambda) o;
                    drawLambda.getClass();
                    // Next takes the captured target only when composableContent2 is non-null, and
                    // otherwise falls back to Empty.DEFAULT. Previous, up and down are always
                    // reset to DEFAULT.
                    if (composableContent2 == null) {
                        empty = Empty.DEFAULT;
                    }
                    drawLambda.setNext(empty);
                    Empty empty2 = Empty.DEFAULT;
                    drawLambda.setPrevious(empty2);
                    drawLambda.setUp(empty2);
                    drawLambda.setDown(empty2);
                    return unit;
                case 2:
                    BackDispatcher dispatcher = (BackDispatcher) first;
                    BackCallbackController callback = (BackCallbackController) second;
                    DisposableEffectScope DisposableEffect = (DisposableEffectScope) o;
                    // The callback is added right away, when the effect starts. The returned
                    // DisposeCallback of kind 7 keeps the same dispatcher and callback for the
                    // dispose step.
                    dispatcher.addCallback(callback);
                    return new DisposeCallback(7, dispatcher, callback);
                case 3:
                    PreferenceDaoImpl preferenceDaoImpl = (PreferenceDaoImpl) first;
                    Preference preference = (Preference) second;
                    SqlDatabase _db = (SqlDatabase) o;
                    // getClass serves as a null check, so a null database throws
                    // NullPointerException before any insert. The DAO branches below repeat this
                    // pattern.
                    _db.getClass();
                    preferenceDaoImpl.insertAdapter.insert(_db, preference);
                    return unit;
                case 4:
                    Empty empty3 = (Empty) first;
                    Empty transform = (Empty) second;
                    DrawLambda drawLambda2 = (DrawLambda) o;
                    drawLambda2.getClass();
                    // Unlike case 1, only up and down are written here, so next and previous keep
                    // whatever the DrawLambda already held.
                    drawLambda2.setUp(empty3);
                    drawLambda2.setDown(transform);
                    return unit;
                case 5:
                    return Recomposer.g((Recomposer) first, (Throwable) second, (Throwable) o);
                case 6:
                    return Recomposer.b((ControlledComposition) first, (TrackedValueSet) second, o);
                case 7:
                    DragScope dragScope = (DragScope) first;
                    ScrollAnimatable scrollAnimatable = (ScrollAnimatable) second;
                    DragDelta preConsumed = (DragDelta) o;
                    // The factor is -1 when reversed and +1 otherwise. The packed delta first goes
                    // through Offset.copy, with flag 1 for horizontal orientation and 2 otherwise,
                    // then is scaled by that factor and handed to scrollBy.
                    float f2 = preConsumed.reversed ? -1.0f : 1.0f;
                    long j = preConsumed.delta;
                    dragScope.scrollBy(1, Offset.times(scrollAnimatable.orientation == Orientation.Horizontal ? Offset.copy(j, 0.0f, 1) : Offset.copy(j, 0.0f, 2), f2));
                    return unit;
                case 8:
                    return SerializableSaverKt.a((StateSerializer) first, (SerializerConfig) second, (Bundle) o);
                case 9:
                    State state = (State) first;
                    ComposableContent2 composableContent22 = (ComposableContent2) second;
                    LazyListBuilder LazyColumn = (LazyListBuilder) o;
                    LazyColumn.getClass();
                    // Adds seven fixed rows in order: sections 1 to 3, a row that also gets
                    // composableContent22, sections 4 to 6, then the shared footer. Each row has a
                    // null key, and moving a line moves that row on screen.
                    DensityConversions.addItem(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-388144413, true, new SettingsSectionRenderer(state, 1)), 3);
                    DensityConversions.addItem(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-1338291700, true, new SettingsSectionRenderer(state, 2)), 3);
                    DensityConversions.addItem(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-2092315989, true, new SettingsSectionRenderer(state, 3)), 3);
                    DensityConversions.addItem(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(1448627018, true, new ComposeContentLambda2(5, state, composableContent22)), 3);
                    DensityConversions.addItem(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(694602729, true, new SettingsSectionRenderer(state, 4)), 3);
                    DensityConversions.addItem(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-59421560, true, new SettingsSectionRenderer(state, 5)), 3);
                    DensityConversions.addItem(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-813445849, true, new SettingsSectionRenderer(state, 6)), 3);
                    DensityConversions.addItem(LazyColumn, null, SettingsLambdas.footer, 3);
                    return unit;
                case 10:
                    AppLanguage consentStage = (AppLanguage) first;
                    SuspendFunction1 onStageSelected = (SuspendFunction1) second;
                    LazyListBuilder LazyColumn2 = (LazyListBuilder) o;
                    LazyColumn2.getClass();
                    List list = AppLanguage.entries;
                    // Row count comes from AppLanguage.entries, so adding an enum value adds a
                    // row.
                    LazyColumn2.items(list.size(), null, new IndexedLambda(list, 17), ComposableLambdaKt.composableLambdaInstance(802480018, true, new ListItemContent(list, consentStage, onStageSelected, 2)));
                    return unit;
                case 11:
                    return SnapshotStateList$Companion$CREATOR$1.a((Parcel) first, (ClassLoader) second, (Integer) o);
                case 12:
                    // Inserts one SystemIdInfo through the DAO's insert adapter inside the given
                    // database.
                    SystemIdInfoDaoImpl systemIdInfoDao = (SystemIdInfoDaoImpl) first;
                    SystemIdInfo systemIdInfo = (SystemIdInfo) second;
                    SqlDatabase _db2 = (SqlDatabase) o;
                    _db2.getClass();
                    systemIdInfoDao.insertAdapter.insert(_db2, systemIdInfo);
                    return unit;
                case 13:
                    ComposableContent2 producedValue = (ComposableContent2) first;
                    ComposableContent2 previousValue = (ComposableContent2) second;
                    CloseableSession writer = (CloseableSession) o;
                    // producedValue always runs first. The writer is closed when previousValue is
                    // null or returns true, and stays open only when it returns false.
                    producedValue.invoke();
                    if (previousValue != null ? ((Boolean) previousValue.invoke()).booleanValue() : true) {
                        writer.close();
                    }
                    return unit;
                case 14:
                    CoroutineScope2 re = (CoroutineScope2) first;
                    AnimationTransition effect = (AnimationTransition) second;
                    DisposableEffectScope DisposableEffect2 = (DisposableEffectScope) o;
                    // The frame loop for the transition starts UNDISPATCHED in scope re, so it
                    // runs at once up to its first suspension instead of waiting for the
                    // dispatcher.
                    FrameLoopSuspend eq = new FrameLoopSuspend(effect, null);
                    BuildersKt.launch(re, null, StartMode.UNDISPATCHED, eq, 1);
                    return new EffectResult(3);
                case 15:
                    AnimationTransition transition = (AnimationTransition) first;
                    AnimationTransition recomposeScope = (AnimationTransition) second;
                    DisposableEffectScope DisposableEffect3 = (DisposableEffectScope) o;
                    // The child transition is added on setup, and DisposeCallback kind 8 carries
                    // the same pair for disposal. Running setup twice without disposing adds the
                    // child twice.
                    transition.childTransitions.add(recomposeScope);
                    return new DisposeCallback(8, transition, recomposeScope);
                case 16:
                    AnimationTransition transition2 = (AnimationTransition) first;
                    StateCache this_currentComposer = (StateCache) second;
                    DisposableEffectScope DisposableEffect4 = (DisposableEffectScope) o;
                    // Setup does nothing here; only the DisposeCallback of kind 9 is built,
                    // holding the transition and the cache.
                    return new DisposeCallback(9, transition2, this_currentComposer);
                case 17:
                    DeltaAccumulator MonotonicFrameClock = (DeltaAccumulator) first;
                    SuspendFunction1 onFrame = (SuspendFunction1) second;
                    ((Long) o).getClass();
                    float f3 = MonotonicFrameClock.pending;
                    MonotonicFrameClock.pending = 0.0f;
                    onFrame.invoke(Float.valueOf(f3));
                    return unit;
                case 18:
                    BatchSource batchSource = (BatchSource) first;
                    List list2 = (List) second;
                    SqlDatabase _db3 = (SqlDatabase) o;
                    _db3.getClass();
                    // Inserts the whole list in a single insertAll call on the given database.
                    batchSource.insertAdapter.insertAll(_db3, list2);
                    return unit;
                case 19:
                    BatchSource batchSource2 = (BatchSource) first;
                    UserLibraryEntity entity = (UserLibraryEntity) second;
                    SqlDatabase _db4 = (SqlDatabase) o;
                    _db4.getClass();
                    batchSource2.insertAdapter.insert(_db4, entity);
                    return unit;
                case 20:
                    VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) first;
                    AppLanguage consentStage2 = (AppLanguage) second;
                    // Forwards the activity, the language value and the Integer argument to
                    // selectSubtitleTrack.
                    VideoPlayerActivity.selectSubtitleTrack(videoPlayerActivity, consentStage2, (Integer) o);
                    return unit;
                case 21:
                    Empty empty4 = (Empty) first;
                    MutableState use = (MutableState) second;
                    DrawLambda drawLambda3 = (DrawLambda) o;
                    int defaultMode2 = VideoPlayerActivity.DEFAULT_MODE;
                    drawLambda3.getClass();
                    // Down is set only while the MutableState reads true; otherwise the DrawLambda
                    // is left unchanged.
                    if (VideoPlayerActivity.isTrue(use)) {
                        drawLambda3.setDown(empty4);
                    }
                    return unit;
                case 22:
                    WatchProgressDaoImpl watchProgressDao = (WatchProgressDaoImpl) first;
                    WatchProgressEntity watchlistItemEntity = (WatchProgressEntity) second;
                    SqlDatabase _db5 = (SqlDatabase) o;
                    _db5.getClass();
                    watchProgressDao.insertAdapter.insert(_db5, watchlistItemEntity);
                    return unit;
                case 23:
                    String newName = (String) first;
                    String previousName = (String) second;
                    SqlDatabase _db6 = (SqlDatabase) o;
                    _db6.getClass();
                    // Moves every watchlist row from previousName to newName. If no row matches,
                    // nothing changes and Unit is still returned. The finally block closes the
                    // statement even when binding or step throws.
                    SqlStatement _stmt = _db6.prepare("UPDATE watchlist_items SET list_name = ? WHERE list_name = ?");
                    try {
                        _stmt.bindText(1, newName);
                        _stmt.bindText(2, previousName);
                        _stmt.step();
                        return unit;
                    } finally {
                        _stmt.close();
                    }
                case 24:
                    WatchlistDaoImpl watchlistDaoImpl = (WatchlistDaoImpl) first;
                    WatchlistItemEntity entity2 = (WatchlistItemEntity) second;
                    SqlDatabase _db7 = (SqlDatabase) o;
                    _db7.getClass();
                    watchlistDaoImpl.insertAdapter.insert(_db7, entity2);
                    return unit;
                case 25:
                    WorkNameDaoImpl workNameDao = (WorkNameDaoImpl) first;
                    WorkName workName = (WorkName) second;
                    SqlDatabase _db8 = (SqlDatabase) o;
                    _db8.getClass();
                    workNameDao.insertAdapter.insert(_db8, workName);
                    return unit;
                case 26:
                    WorkProgressDaoImpl workProgressDao = (WorkProgressDaoImpl) first;
                    WorkProgress workProgress = (WorkProgress) second;
                    SqlDatabase _db9 = (SqlDatabase) o;
                    _db9.getClass();
                    workProgressDao.insertAdapter.insert(_db9, workProgress);
                    return unit;
                case 27:
                    WorkData workData = (WorkData) first;
                    String workSpecId = (String) second;
                    SqlDatabase _db10 = (SqlDatabase) o;
                    _db10.getClass();
                    // The output column takes the WorkData serialized by Logs.toByteArray, and the
                    // row is matched by work spec id.
                    SqlStatement _stmt2 = _db10.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        WorkData b = WorkData.EMPTY;
                        _stmt2.bindBlob(1, Logs.toByteArray(workData));
                        _stmt2.bindText(2, workSpecId);
                        _stmt2.step();
                        return unit;
                    } finally {
                        _stmt2.close();
                    }
                case 28:
                    WorkStatus workStatus = (WorkStatus) first;
                    String workSpecId2 = (String) second;
                    SqlDatabase _db11 = (SqlDatabase) o;
                    _db11.getClass();
                    // The status is stored as the integer from WorkTypeConverters.stateToInt. This
                    // branch returns the count of changed rows, for example 0 when no workspec has
                    // that id and 1 when one does. The count is read before finally closes the
                    // statement.
                    SqlStatement _stmt3 = _db11.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        _stmt3.bindLong(1, WorkTypeConverters.stateToInt(workStatus));
                        _stmt3.bindText(2, workSpecId2);
                        _stmt3.step();
                        return Integer.valueOf(SqlUtils.changedRowCount(_db11));
                    } finally {
                        _stmt3.close();
                    }
                default:
                    // Every kind not matched above ends here and inserts one WorkTag.
                    WorkTagDaoImpl workTagDao = (WorkTagDaoImpl) first;
                    WorkTag workTag = (WorkTag) second;
                    SqlDatabase _db12 = (SqlDatabase) o;
                    _db12.getClass();
                    workTagDao.insertAdapter.insert(_db12, workTag);
                    return unit;
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as it is, not wrapped, so callers see the original
            // type even for checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the call always throws.
        // The RuntimeException return type only lets callers write throw in front of it.
        throw (T) thrown;
    }
}
