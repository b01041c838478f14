package com.bririro.app.data.room.dao;

import com.bririro.app.data.room.entity.ChatScanWatermarkEntity;

import unnamed.Continuation2;

public interface ChatScanWatermarkDao {
    Object get(long chatId, Continuation2 continuation);

    Object upsert(ChatScanWatermarkEntity entity, Continuation2 continuation);

    Object updateProfile(long chatId, long chatType, long contactUserId, long title, long unreadCount, long isEligible, int flags, Continuation2 continuation);

    Object eligibleChats(Continuation2 continuation);

    Object ineligibleChats(Continuation2 continuation);

    Object all(Continuation2 continuation);

    Object deleteAll(Continuation2 continuation);

    Object mostRecentLastScanAt(Continuation2 continuation);

    Object earliestLastScanAt(Continuation2 continuation);
}
