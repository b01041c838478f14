package com.bririro.app.data.room.dao;

import com.bririro.app.data.room.entity.WatchProgressEntity;

import unnamed.Flow2;
import unnamed.Continuation2;

public interface WatchProgressDao {
    Flow2 observeWatchHistory();

    Object getContinueWatching(Continuation2 continuation);

    Object getProgress(long contentId, Continuation2 continuation);

    Object upsert(WatchProgressEntity watchProgressEntity, Continuation2 continuation);

    Object removeProgress(long contentId, Continuation2 continuation);

    Object clearAll(Continuation2 continuation);

    Flow2 observeContinueWatchingByType(String contentType);

    Flow2 observeContinueWatching();
}
