package com.bririro.app.data.room.dao;

import com.bririro.app.data.room.entity.DiscoverySignalEntity;

import java.util.List;

import unnamed.Continuation2;

public interface DiscoverySignalDao {
    Object insert(DiscoverySignalEntity discoverySignalEntity, Continuation2 continuation);

    Object getAll(Continuation2 continuation);

    Object getByCountry(String countryCode, Continuation2 continuation);

    Object getUniqueGroups(Continuation2 continuation);

    Object deleteByIds(List<Long> ids, Continuation2 continuation);

    Object clearAll(Continuation2 continuation);

    Object count(Continuation2 continuation);
}
