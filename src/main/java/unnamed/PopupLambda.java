/*
 * A Function1 whose caseIndex selects one of three popup callbacks. Case 0 records the parent's
 * layout coordinates. Case 1 stores the new content size and then repositions the popup, so the
 * position uses that size. Any other index runs a Function0 on the popup view's handler thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class PopupLambda extends KotlinLambda implements Function1 {

    public final int caseIndex;
    public final PopupLayout popup;


    public PopupLambda(PopupLayout popup, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                PopupLayout popupLayout = this.popup;
                NodeCoordinates layoutCoordinates = ((NodeCoordinates) obj).getLayoutCoordinates();
                popupLayout.setParentCoordinates(layoutCoordinates);
                return Unit.INSTANCE;
            case 1:
                this.popup.setPopupContentSize_fhxjrPA(new PackedOffset(((PackedOffset) obj).packed));
                this.popup.updatePosition();
                return Unit.INSTANCE;
            default:
                Function0 action = (Function0) obj;
                View view = this.popup;
                Handler handler = view.getHandler();
                // The action runs inline when the current looper matches the view handler's. With
                // no handler, null is compared with Looper.myLooper(), so the action runs inline
                // only on a thread without a looper.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler viewHandler = view.getHandler();
                    if (viewHandler != null) {
                        // Otherwise it is posted. If the view has no handler, the action is
                        // dropped.
                        viewHandler.post(new RunnableAction(2, action));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
