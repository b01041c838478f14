package unnamed;

import android.content.Context;

public final class ScreenFactory implements ComposeFunction4 {
    @Override
    public final Object invoke(Object scope, Object context, Object config, Object callback) {
        return new SmartTextClassifier((CoroutineContext2) scope, (Context) context, (ClassifierConfig) config, (ClassifierCallback) callback);
    }
}
