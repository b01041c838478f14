/*
 * Backs PreferenceDao with the supplied database. Inserts and single lookups go through
 * RoomExecutor.execute with different flag pairs, each wrapping an operation object. The
 * observable lookup builds live data from the database's invalidation tracker.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

public final class PreferenceDaoImpl implements PreferenceDao {
  public final AppRepository __db;

  public final ValueConverter __converters;

  public PreferenceDaoImpl(final WorkDatabase_Impl __db) {
    this.__db = __db;
    this.__converters = new ValueConverter(6);
  }

  @Override
  public void insertPreference(final Preference preference) {
    DispatchFunction _action = new DispatchFunction(3, this, preference);
    RoomExecutor.execute(__db, false, true, _action);
  }

  @Override
  public Long getLongValue(final String key) {
    DatabaseOperation _function = new DatabaseOperation(key, 15);
    return (Long) RoomExecutor.execute(__db, true, false, _function);
  }

  @Override
  public LiveValue getObservableLongValue(final String key) {
    DatabaseOperation _function = new DatabaseOperation(key, 14);
    // The live data is registered on the Preference table name, so it is tied to the changes the
    // tracker reports for that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Preference"}, false, _function);
  }
}
