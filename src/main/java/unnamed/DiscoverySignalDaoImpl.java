/*
 * Data access object for discovery signals that hands every query to one helper, together with the
 * database, two flags and an operation object. Reads pass true then false and return the helper's
 * result directly. Writes pass false then true; any finished result becomes Unit, while the
 * suspension marker is returned unchanged so the coroutine can resume later. The id delete builds
 * its SQL text before the call, with a placeholder part sized by the id count.
 */
package unnamed;

import com.bririro.app.data.room.SVRoomDatabase_Impl;
import com.bririro.app.data.room.dao.DiscoverySignalDao;
import com.bririro.app.data.room.entity.DiscoverySignalEntity;

import java.util.List;

public final class DiscoverySignalDaoImpl implements DiscoverySignalDao {
    public final AppRepository __db;
    public final v30 __discoverySignalAdapters = new v30(2);

    public DiscoverySignalDaoImpl(SVRoomDatabase_Impl sVRoomDatabase_Impl) {
        this.__db = sVRoomDatabase_Impl;
    }

    @Override
    public final Object clearAll(Continuation2 continuation2) {
        Object result = gm0.Q(continuation2, this.__db, false, true, new SwitchedFunction1(1));
        // A suspended call must hand back the marker itself; Unit is only for calls that already
        // completed.
        if (result == ri0.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object count(Continuation2 continuation2) {
        return gm0.Q(continuation2, this.__db, true, false, new SwitchedFunction1(2));
    }

    @Override
    public final Object deleteByIds(List list, Continuation2 continuation2) {
        // Example: for three ids the statement is this prefix, then a placeholder part built from
        // the size 3, then the closing parenthesis.
        StringBuilder p = fi0.p("DELETE FROM discovery_signals WHERE id IN (");
        qj3.a(list.size(), p);
        p.append(")");
        // The SQL text, 0 and the id list go together into the statement object the helper runs.
        Object result = gm0.Q(continuation2, this.__db, false, true, new IdListStatement(p.toString(), 0, list));
        if (result == ri0.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getAll(Continuation2 continuation2) {
        return gm0.Q(continuation2, this.__db, true, false, new SwitchedFunction1(3));
    }

    @Override
    public final Object getByCountry(String str, Continuation2 continuation2) {
        return gm0.Q(continuation2, this.__db, true, false, new DatabaseOperation(str, 5));
    }

    @Override
    public final Object getUniqueGroups(Continuation2 continuation2) {
        return gm0.Q(continuation2, this.__db, true, false, new SwitchedFunction1(4));
    }

    @Override
    public final Object insert(DiscoverySignalEntity discoverySignalEntity, Continuation2 continuation2) {
        // The insert operation gets this DAO and the entity being stored.
        Object result = gm0.Q(continuation2, this.__db, false, true, new PairedAction(11, this, discoverySignalEntity));
        if (result == ri0.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
