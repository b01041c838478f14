package com.bririro.app.data.room.dao;

import com.bririro.app.data.room.entity.WatchlistItemEntity;

import unnamed.Flow2;
import unnamed.Continuation2;

public interface WatchlistDao {
    Object insertItem(WatchlistItemEntity watchlistItemEntity, Continuation2 continuation);

    Object removeItem(String watchlistName, long itemId, Continuation2 continuation);

    Object isInWatchlist(String watchlistName, long itemId, Continuation2 continuation);

    Flow2 observeWatchlist(String watchlistName);

    Object getWatchlist(String watchlistName, Continuation2 continuation);

    Object getWatchlistNames(Continuation2 continuation);

    Flow2 observeWatchlistNames();

    Object toggleWatchlist(WatchlistItemEntity watchlistItemEntity, Continuation2 continuation);

    Object isInAnyWatchlist(long itemId, Continuation2 continuation);

    Object countInWatchlist(String watchlistName, long itemId, Continuation2 continuation);

    Object countInAnyWatchlist(long itemId, Continuation2 continuation);

    Object getWatchlistCount(String watchlistName, Continuation2 continuation);

    Object moveItem(long itemId, String fromName, String toName, Continuation2 continuation);

    Object renameWatchlist(String oldName, String newName, Continuation2 continuation);

    Object deleteWatchlist(String watchlistName, Continuation2 continuation);

    Object deleteAll(Continuation2 continuation);

    Object getTotalWatchlistCount(Continuation2 continuation);
}
