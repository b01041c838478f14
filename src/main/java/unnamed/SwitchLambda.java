/*
 * A Function1 whose caseIndex selects one of ten behaviours, 0 through 8 plus default, each
 * reading five generic slots cast to the types that case expects. The cases are: configuring a
 * text input session, one step of velocity accumulation, navigating with a run of back-stack
 * entries, handling a payment gateway selection, drawing a text cursor, filling a lazy list, and
 * launching repository coroutines that also reset UI state. The two typed constructors fix cases 4
 * and 5. The generic constructor accepts any index, so its caller must place objects of the
 * matching types in the matching slots, or invoke fails with a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SwitchLambda implements Function1 {

    public final int caseIndex;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;


    /**
     * Fixes case 4. Slot names do not follow argument order: second holds the alpha state and
     * first holds the text value with its selection.
     */
    public SwitchLambda(FloatState second, LineLayout third, SizeSpec first, TextCursorHolder fourth, SolidColor fifth) {
        this.caseIndex = 4;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Fixes case 5. fifth holds the item callback and third the coroutine scope.
     */
    public SwitchLambda(State first, AppLanguage second, Function1 fifth, CoroutineScope2 third, MovieRepository fourth) {
        this.caseIndex = 5;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
    }

    public SwitchLambda(Object first, Object second, Object third, Object fourth, Object fifth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                TextInputSession session = (TextInputSession) obj;
                SizeSpec sizeSpec = (SizeSpec) this.first;
                TextInputAdapter adapter = (TextInputAdapter) this.second;
                ImeConfig imeConfig = (ImeConfig) this.third;
                EditCommandHandler editCommandHandler = (EditCommandHandler) this.fourth;
                Function1 function1 = (Function1) this.fifth;
                // Case 0 copies the value, IME config and both callbacks into the session. With no
                // input node, fieldState, selectionManager and viewConfiguration are set to null,
                // so nothing from a previous node lingers.
                TextInputNode inputNode = adapter.inputNode;
                session.value = sizeSpec;
                session.imeConfig = imeConfig;
                session.onEditCommand = editCommandHandler;
                session.onImeAction = function1;
                session.fieldState = inputNode != null ? inputNode.fieldState : null;
                session.selectionManager = inputNode != null ? inputNode.selectionManager : null;
                if (inputNode != null) {
                    // The view configuration is read from the composition local as seen at the
                    // input node.
                    session.viewConfiguration = (ViewConfiguration) NodeLocals.currentValueOf(inputNode, CompositionLocalsKt.getLocalViewConfiguration());
                } else {
                    session.viewConfiguration = null;
                }
                return Unit.INSTANCE;
            case 1:
                float floatValue = ((Float) obj).floatValue();
                ScrollFlinger scrollFlinger = (ScrollFlinger) this.first;
                // Case 1 is a no-op returning FALSE when the channel yields no combined velocity.
                // Otherwise it returns TRUE after the updates below.
                Velocity combinedVelocity = ScrollFlinger.combineVelocity((EventChannel) scrollFlinger.channel);
                if (combinedVelocity != null) {
                    scrollFlinger.updateVelocityTrackers(combinedVelocity);
                    StateHolder stateHolder = (StateHolder) this.second;
                    // Velocity accumulates in the holder across calls. The offset is the
                    // accumulated velocity converted to a distance and back, and the flag is set
                    // when that offset minus the argument is not near zero. For example, an offset
                    // of 120 and an argument of 120 clears the flag.
                    stateHolder.value = ((Velocity) stateHolder.value).add(combinedVelocity);
                    OffsetRef offsetRef = (OffsetRef) this.third;
                    ScrollAnimatable scrollAnimatable = (ScrollAnimatable) this.fourth;
                    offsetRef.value = scrollAnimatable.fromDistance(scrollAnimatable.toDistance(((Velocity) stateHolder.value).value));
                    float remaining = offsetRef.value - floatValue;
                    SyncFlag syncFlag = (SyncFlag) this.fifth;
                    syncFlag.value = !Velocities.isNearZero(remaining);
                }
                return combinedVelocity != null ? Boolean.TRUE : Boolean.FALSE;
            case 2:
                NavEntry navEntry = (NavEntry) obj;
                ((SyncFlag) this.first).value = true;
                ArrayList arrayList = (ArrayList) this.second;
                int index = arrayList.indexOf(navEntry);
                IntCell intCell = (IntCell) this.third;
                List entries;
                if (index != -1) {
                    int end = index + 1;
                    // subList is a view backed by arrayList, not a copy.
                    entries = arrayList.subList(intCell.value, end);
                    intCell.value = end;
                } else {
                    entries = EmptyList.INSTANCE;
                }
                ((NavGraphState) this.fourth).navigate(navEntry.destination, (Bundle) this.fifth, navEntry, entries);
                return Unit.INSTANCE;
            case 3:
                PaymentMethod paymentMethod = (PaymentMethod) obj;
                Activity activity = (Activity) this.first;
                // Case 3 proceeds only when a product is selected. A null selection is only
                // logged.
                String productId = (String) ((MutableState) this.second).getValue();
                if (productId != null) {
                    boolean apiInit = ApiClient.isInitialized();
                    boolean integrityLocked = IntegrityGuard.locked;
                    Log.w("SV_Pay", "Gateway SELECTED: gateway=" + paymentMethod + " product=" + productId + " | activity=" + activity + " | apiInit=" + apiInit + " | integrityLocked=" + integrityLocked);
                    ((MutableState) this.third).setValue(Boolean.TRUE);
                    ((MutableState) this.fourth).setValue(productId);
                    ((MutableState) this.second).setValue(null);
                    // By here the selection is consumed: second is cleared, third is TRUE and
                    // fourth holds the product. With no activity, third reverts to FALSE, fourth
                    // becomes empty and fifth receives an error message.
                    if (activity != null) {
                        Log.w("SV_Pay", "Calling PaymentManager.launchPaymentFlow(...)");
                        CoroutineScope restoreFlow = BillingAccess.restoreFlow;
                        // The restore state is cleared before the lock check, so an earlier
                        // message does not persist into this attempt.
                        restoreFlow.clearState(null);
                        boolean lockedNow = IntegrityGuard.locked;
                        boolean apiInitNow = ApiClient.isInitialized();
                        Log.w("SV_Billing", "▶ launchPaymentFlow ENTER: product=" + productId + " gateway=" + paymentMethod + " | integrityLocked=" + lockedNow + " | apiInit=" + apiInitNow + " | activity=" + activity);
                        // While locked, only an error message is set and no coroutine starts.
                        // Otherwise lockedFlow is set to TRUE before the payment-session coroutine
                        // launches in the billing scope.
                        if (IntegrityGuard.locked) {
                            Log.e("SV_Billing", "❌ Payment blocked - app is LOCKED");
                            restoreFlow.setState(null, "Payment unavailable. Please restart the app.");
                        } else {
                            BillingAccess.lockedFlow.setState(null, Boolean.TRUE);
                            Log.w("SV_Billing", "Launching coroutine for createPaymentSession...");
                            BuildersKt.launch(BillingAccess.scope, null, null, new MultiStateCoroutine2(activity, productId, paymentMethod, null, 19), 3);
                        }
                    } else {
                        Log.e("SV_Pay", "activity is NULL — cannot launch payment");
                        ((MutableState) this.fifth).setValue("Unable to start payment. Please restart the app.");
                        ((MutableState) this.third).setValue(Boolean.FALSE);
                        ((MutableState) this.fourth).setValue("");
                    }
                } else {
                    Log.e("SV_Pay", "onSelect aborted: selectedProductId is null");
                }
                return Unit.INSTANCE;
            case 4:
                DrawScope2 drawScope = (DrawScope2) obj;
                // Case 4 draws the content first so the cursor lands on top. At alpha 0 nothing
                // else is drawn.
                drawScope.drawContent();
                DrawContext drawContext = drawScope.drawContext;
                float alpha = ((FloatState) this.second).alpha.getFloatValue();
                if (alpha != 0.0f) {
                    SizeSpec sizeSpec2 = (SizeSpec) this.first;
                    long selection = sizeSpec2.selection;
                    LineLayout lineLayout = (LineLayout) this.third;
                    // The upper 32 bits of selection are mapped through the line layout to the
                    // offset whose cursor rectangle is used.
                    int offset = lineLayout.mapOffset((int) (selection >> 32));
                    TextCursorHolder textCursorHolder = (TextCursorHolder) this.fourth;
                    TextLayoutHolder textLayoutHolder = textCursorHolder.getValue();
                    // Without a layout result, a zero rectangle puts a zero-height line at the
                    // left edge.
                    Rect cursorRect = textLayoutHolder != null ? textLayoutHolder.layout.getCursorRect(offset) : new Rect(0.0f, 0.0f, 0.0f, 0.0f);
                    // The width is the floored pixel thickness, at least 1. For example, 2 dp at
                    // density 1.75 gives 3.5, which becomes 3.
                    float strokeWidth = (float) Math.floor(drawScope.toPx(CursorDefaults.thickness));
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f;
                    }
                    float halfWidth = strokeWidth / 2;
                    float x = cursorRect.left + halfWidth;
                    // maxX is the draw width, from the upper 32 bits of the packed size, minus
                    // half the stroke. x is clamped into [halfWidth, maxX], and the lower bound
                    // wins when the width is smaller than the stroke because it is applied last.
                    float maxX = Float.intBitsToFloat((int) (drawContext.size.getPackedValue() >> 32)) - halfWidth;
                    if (x > maxX) {
                        x = maxX;
                    }
                    if (x < halfWidth) {
                        x = halfWidth;
                    }
                    // Odd stroke widths are centered on a half pixel to keep the line crisp
                    float lineX;
                    // For example, width 3 with x 10.7 gives 10.5, and width 2 with x 10.7 gives
                    // 11.
                    if ((int) strokeWidth % 2 == 1) {
                        lineX = (float) Math.floor(x) + 0.5f;
                    } else {
                        lineX = (float) Math.rint(x);
                    }
                    // x goes into the upper 32 bits and y into the lower, so start and end form a
                    // vertical line from the rectangle's top to its bottom.
                    long start = ((long) Float.floatToRawIntBits(lineX) << 32) | (Float.floatToRawIntBits(cursorRect.top) & 0xffffffffL);
                    long end = ((long) Float.floatToRawIntBits(lineX) << 32) | (Float.floatToRawIntBits(cursorRect.bottom) & 0xffffffffL);
                    CanvasDrawer canvasDrawer = drawContext.drawer.canvas;
                    NavDestinationRecord paintRecord = drawContext.paintRecord;
                    // One paint is created per draw context and reused across frames. Each
                    // property below is written only when it differs, so a steady state does no
                    // paint writes.
                    if (paintRecord == null) {
                        paintRecord = CoroutineScopeKt.createPaint();
                        paintRecord.setStyle(1);
                        drawContext.paintRecord = paintRecord;
                    }
                    Paint paint = (Paint) paintRecord.internalPaint;
                    SolidColor cursorBrush = (SolidColor) this.fifth;
                    // The brush applies its color with the cursor alpha first. The lines after it
                    // then force the shader to null and set the stroke properties.
                    cursorBrush.drawTo(alpha, drawContext.size.getPackedValue(), paintRecord);
                    if (!IconCache.equalsSafe((Shader) paintRecord.shader, null)) {
                        paintRecord.setShader(null);
                    }
                    if (paintRecord.state != 3) {
                        paintRecord.setState(3);
                    }
                    if (paint.getStrokeWidth() != strokeWidth) {
                        paintRecord.setStrokeWidth(strokeWidth);
                    }
                    if (paint.getStrokeMiter() != 4.0f) {
                        paint.setStrokeMiter(4.0f);
                    }
                    if (paintRecord.getStrokeCap() != 0) {
                        paintRecord.setStrokeCap(0);
                    }
                    if (paintRecord.getStrokeJoin() != 0) {
                        paintRecord.setStrokeJoin(0);
                    }
                    if (!paint.isFilterBitmap()) {
                        paintRecord.setFilterQuality(1);
                    }
                    canvasDrawer.drawLine(start, end, paintRecord);
                }
                return Unit.INSTANCE;
            case 5:
                LazyListScope LazyColumn = (LazyListScope) obj;
                // Case 5 reads the list from State during invoke. The item count, key factory,
                // content-type factory and item content all capture this same list instance.
                List list = (List) ((State) this.first).getValue();
                KeyLambda keyLambda = new KeyLambda(9);
                LazyColumn.items(list.size(), new KeyFactory(15, keyLambda, list), new ContentTypeFactory(list, 18), ComposableLambdaKt.composableLambdaInstance(802480018, true, new ListItemContent(list, (AppLanguage) this.second, (Function1) this.fifth, (CoroutineScope2) this.third, (MovieRepository) this.fourth)));
                return Unit.INSTANCE;
            case 6:
                String it = (String) obj;
                // Case 6 launches the repository work and clears fifth to null at once, without
                // waiting for the coroutine.
                BuildersKt.launch((CoroutineScope2) this.first, null, null, new MultiCaseContinuation((MovieRepository) this.second, (FileItem) this.third, it, (MutableState) this.fourth, null, 21), 3);
                ((MutableState) this.fifth).setValue(null);
                return Unit.INSTANCE;
            case 7:
                String it2 = (String) obj;
                // Case 7 follows the same pattern with a tag search: launch, then clear fifth
                // immediately.
                BuildersKt.launch((CoroutineScope2) this.first, null, null, new TagSearchCoroutine((TagFilter) this.second, (MovieRepository) this.third, it2, (MutableState) this.fourth, null), 3);
                ((MutableState) this.fifth).setValue(null);
                return Unit.INSTANCE;
            case 8:
                FileItem file = (FileItem) obj;
                List list2 = (List) ((State) this.second).getValue();
                // Case 8 finds the first watchlist item whose movie id equals the file's id. With
                // no match, no coroutine is launched, and fifth is set to FALSE in both outcomes.
                Iterator it3 = list2.iterator();
                Object found;
                while (true) {
                    if (!it3.hasNext()) {
                        found = null;
                        break;
                    }
                    Object next = it3.next();
                    if (((WatchlistItem) next).getMovieId() == file.getId()) {
                        found = next;
                        break;
                    }
                }
                WatchlistItem watchlistItem = (WatchlistItem) found;
                if (watchlistItem != null) {
                    BuildersKt.launch((CoroutineScope2) this.first, null, null, new MovieActionTask((MovieRepository) this.third, watchlistItem, (MutableState) this.fourth, null, 0), 3);
                }
                ((MutableState) this.fifth).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                String it4 = (String) obj;
                MovieRepository movieRepository = (MovieRepository) this.second;
                // In the default case, blank input only sets fifth to FALSE. Otherwise the trimmed
                // text is sent to the remote call, added to the set held in third (stored back as
                // the result of addToSet), and written to fourth.
                if (!StringUtils.isBlank(it4)) {
                    String trimmed = StringUtils.trim(it4).toString();
                    BuildersKt.launch((CoroutineScope2) this.first, null, null, new RemoteCallCoroutine(movieRepository, trimmed, null, 0), 3);
                    MutableState mutableState = (MutableState) this.third;
                    mutableState.setValue(TextBoundaries.addToSet((Set) mutableState.getValue(), trimmed));
                    ((MutableState) this.fourth).setValue(trimmed);
                }
                ((MutableState) this.fifth).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
