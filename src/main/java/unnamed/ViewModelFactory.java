package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

/**
 * Creates view model instances, optionally using creation extras.
 */
public interface ViewModelFactory {
    /**
     * There are three ways to create a model: by class, by class with extras, or by key.
     */
    ViewModel create(Class modelClass);

    ViewModel createWithExtras(Class modelClass, CreationExtras extras);

    ViewModel createForKey(KClass key, CreationExtras extras);
}
