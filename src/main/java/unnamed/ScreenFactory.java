/*
 * Four-argument function that builds a PlatformSelectionBehaviorsImpl by casting its arguments, in
 * order, to coroutine context, Android context, selected text type and locale list. A wrong
 * argument type throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.ui.text.intl.LocaleList;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class ScreenFactory implements Function4 {
    @Override
    public final Object invoke(Object scope, Object context, Object config, Object callback) {
        return new PlatformSelectionBehaviorsImpl((CoroutineContext) scope, (Context) context, (SelectedTextType) config, (LocaleList) callback);
    }
}
