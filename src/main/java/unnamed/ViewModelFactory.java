package unnamed;

/**
 * Creates view model instances, optionally using creation extras.
 */
public interface ViewModelFactory {
    /**
     * There are three ways to create a model: by class, by class with extras, or by key.
     */
    ViewModelBase create(Class modelClass);

    ViewModelBase createWithExtras(Class modelClass, CreationArgs extras);

    ViewModelBase createForKey(ViewModelKey key, CreationArgs extras);
}
