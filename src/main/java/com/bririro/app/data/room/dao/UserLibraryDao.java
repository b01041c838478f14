package com.bririro.app.data.room.dao;

import com.bririro.app.data.room.entity.UserLibraryEntity;

import java.util.List;

import unnamed.Flow2;
import unnamed.Continuation2;

public interface UserLibraryDao {
    Flow2 observeAll();

    Object getAll(Continuation2 continuation);

    Flow2 observeMovies();

    Object getAllMovies(Continuation2 continuation);

    Flow2 observeSeries();

    Object getAllSeries(Continuation2 continuation);

    Object getByHash(String hash, Continuation2 continuation);

    Object getByTmdbId(int tmdbId, Continuation2 continuation);

    Object getAllByTmdbId(int tmdbId, Continuation2 continuation);

    Object getByHashes(List<String> hashes, Continuation2 continuation);

    Object getAllTmdbIds(Continuation2 continuation);

    Object getMovieTmdbIds(Continuation2 continuation);

    Object getSeriesTmdbIds(Continuation2 continuation);

    Object insert(UserLibraryEntity userLibraryEntity, Continuation2 continuation);

    Object insertAll(List<UserLibraryEntity> entities, Continuation2 continuation);

    Object insertAndPurge(List<UserLibraryEntity> entities, int limit, Continuation2 continuation);

    Object purgeOldestBeyondLimit(int limit, Continuation2 continuation);

    Object deleteByHash(String hash, Continuation2 continuation);

    Object deleteByTmdbId(int tmdbId, Continuation2 continuation);

    Object deleteAll(Continuation2 continuation);

    Object count(Continuation2 continuation);

    Object getStaleMetadata(long threshold, int limit, Continuation2 continuation);

    Object refreshMetadataByTmdb(int tmdbId, String title, String originalTitle, String overview, Integer releaseYear, float imdbRating, float popularity, String genres, String posterPath, long updatedAt, Continuation2 continuation);
}
