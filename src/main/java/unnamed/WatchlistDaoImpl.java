/*
 * Implements the watchlist DAO by handing small query or write task objects to
 * CoroutinesRoom.execute with the caller's continuation. Methods returning data pass the flags
 * true, false, and methods returning Unit pass false, true. moveItem and toggleWatchlist run
 * inside withTransaction instead. The two membership checks delegate to WatchlistDaoDefaults, and
 * the observe methods return Flows from SharedUtils.createFlow.
 */
package unnamed;

import com.bririro.app.data.room.SVRoomDatabase_Impl;
import com.bririro.app.data.room.dao.WatchlistDao;
import com.bririro.app.data.room.entity.WatchlistItemEntity;

public final class WatchlistDaoImpl implements WatchlistDao {
    public final RoomDatabase __db;
    public final SimpleCache __preparedStmtOfReset;

    public WatchlistDaoImpl(SVRoomDatabase_Impl db) {
        // getClass throws NullPointerException for a null database.
        db.getClass();
        this.__db = db;
        this.__preparedStmtOfReset = new SimpleCache(10);
    }

    @Override
    public final Object countInAnyWatchlist(long mediaId, Continuation continuation) {
        LongQueryLambda query = new LongQueryLambda(mediaId, 16);
        return CoroutinesRoom.execute(continuation, this.__db, true, false, query);
    }

    @Override
    public final Object countInWatchlist(String watchlistName, long mediaId, Continuation continuation) {
        WatchlistItemQuery query = new WatchlistItemQuery(watchlistName, mediaId, 0);
        return CoroutinesRoom.execute(continuation, this.__db, true, false, query);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        DatabaseAndDrawTask task = new DatabaseAndDrawTask(17);
        Object result = CoroutinesRoom.execute(continuation, this.__db, false, true, task);
        // A suspended write hands the marker back so the caller can resume later. An immediate
        // result is dropped and Unit is returned, as in the other write methods.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteWatchlist(String watchlistName, Continuation continuation) {
        DatabaseOperation operation = new DatabaseOperation(watchlistName, 23);
        Object result = CoroutinesRoom.execute(continuation, this.__db, false, true, operation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getTotalWatchlistCount(Continuation continuation) {
        DatabaseAndDrawTask task = new DatabaseAndDrawTask(16);
        return CoroutinesRoom.execute(continuation, this.__db, true, false, task);
    }

    @Override
    public final Object getWatchlist(String watchlistName, Continuation continuation) {
        DatabaseOperation operation = new DatabaseOperation(watchlistName, 24);
        return CoroutinesRoom.execute(continuation, this.__db, true, false, operation);
    }

    @Override
    public final Object getWatchlistCount(String watchlistName, Continuation continuation) {
        DatabaseOperation operation = new DatabaseOperation(watchlistName, 22);
        return CoroutinesRoom.execute(continuation, this.__db, true, false, operation);
    }

    @Override
    public final Object getWatchlistNames(Continuation continuation) {
        DatabaseAndDrawTask task = new DatabaseAndDrawTask(14);
        return CoroutinesRoom.execute(continuation, this.__db, true, false, task);
    }

    @Override
    public final Object insertItem(WatchlistItemEntity entity, Continuation continuation) {
        // The insert task captures this DAO as well as the entity.
        DispatchFunction insert = new DispatchFunction(24, this, entity);
        Object result = CoroutinesRoom.execute(continuation, this.__db, false, true, insert);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object isInAnyWatchlist(long mediaId, Continuation continuation) {
        // Delegates to WatchlistDaoDefaults, passing this DAO along with the arguments.
        return WatchlistDaoDefaults.isInAnyWatchlist(this, mediaId, continuation);
    }

    @Override
    public final Object isInWatchlist(String watchlistName, long mediaId, Continuation continuation) {
        return WatchlistDaoDefaults.isInWatchlist(this, watchlistName, mediaId, continuation);
    }

    @Override
    public final Object moveItem(long mediaId, String fromWatchlist, String toWatchlist, Continuation continuation) {
        // Runs the move inside withTransaction with this DAO, the media id and both list names.
        // Only the suspension marker is passed through; any other result becomes Unit.
        Object result = CoroutinesRoom.withTransaction(continuation, new MoveItemTransaction(this, mediaId, fromWatchlist, toWatchlist, null), this.__db);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow observeWatchlist(String watchlistName) {
        // Throws NullPointerException for a null name before any flow is built.
        watchlistName.getClass();
        // Both observe flows are created over the single watchlist_items table.
        String[] tables = {"watchlist_items"};
        DatabaseOperation operation = new DatabaseOperation(watchlistName, 21);
        return SharedUtils.createFlow(this.__db, false, tables, operation);
    }

    @Override
    public final Flow observeWatchlistNames() {
        String[] tables = {"watchlist_items"};
        DatabaseAndDrawTask task = new DatabaseAndDrawTask(15);
        return SharedUtils.createFlow(this.__db, false, tables, task);
    }

    @Override
    public final Object removeItem(String watchlistName, long mediaId, Continuation continuation) {
        WatchlistItemQuery query = new WatchlistItemQuery(watchlistName, mediaId, 1);
        Object result = CoroutinesRoom.execute(continuation, this.__db, false, true, query);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object renameWatchlist(String oldName, String newName, Continuation continuation) {
        // DispatchFunction receives newName before oldName, the reverse of this method's parameter
        // order.
        DispatchFunction rename = new DispatchFunction(23, newName, oldName);
        Object result = CoroutinesRoom.execute(continuation, this.__db, false, true, rename);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object toggleWatchlist(WatchlistItemEntity entity, Continuation continuation) {
        // Unlike moveItem, the transaction's result is returned as it is instead of being replaced
        // with Unit.
        return CoroutinesRoom.withTransaction(continuation, new EffectCoroutine(this, entity, null, 5), this.__db);
    }
}
