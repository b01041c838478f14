package com.bririro.app.data.room.dao;

import com.bririro.app.data.room.entity.CastMemberEntity;
import com.bririro.app.data.room.entity.MetadataEntity;
import com.bririro.app.data.room.entity.MovieEntity;

import java.util.List;

import unnamed.Flow2;
import unnamed.Continuation2;

public interface MovieDao {
    Flow2 observeAllMovies();

    Object getAllMovies(Continuation2 continuation);

    Object getGenreStats(Continuation2 continuation);

    Flow2 observeMoviesByGenre(String genre);

    Object getMoviesByGenreLimit(String genre, int limit, Continuation2 continuation);

    Object getMoviesByGenre(String genre, Continuation2 continuation);

    Object searchMovies(String query, Continuation2 continuation);

    Object getMovieById(long movieId, Continuation2 continuation);

    Flow2 observeTopRatedMovies(int limit);

    Object getTopRatedMovies(int limit, Continuation2 continuation);

    Object getUnenrichedMovies(int limit, Continuation2 continuation);

    Object getEnrichedMovieCount(Continuation2 continuation);

    Object getMetadataForMovie(long movieId, Continuation2 continuation);

    Object getTopCastForMovie(int movieId, int limit, Continuation2 continuation);

    Object getCastForMovie(int movieId, Continuation2 continuation);

    Object getMovieCount(Continuation2 continuation);

    Object insertMovie(MovieEntity movieEntity, Continuation2 continuation);

    Object insertMovies(List<MovieEntity> movies, Continuation2 continuation);

    Object updateMovie(MovieEntity movieEntity, Continuation2 continuation);

    Object insertMetadata(MetadataEntity metadataEntity, Continuation2 continuation);

    Object insertCastMembers(List<CastMemberEntity> castMembers, Continuation2 continuation);

    Object replaceCastMembers(int movieId, List<CastMemberEntity> castMembers, Continuation2 continuation);

    Object deleteMovie(long movieId, Continuation2 continuation);

    Object deleteAllMovies(Continuation2 continuation);

    Object deleteAllMetadata(Continuation2 continuation);

    Object deleteAllCast(Continuation2 continuation);

    Object deleteCastForMovie(int movieId, Continuation2 continuation);

    Object clearAll(Continuation2 continuation);
}
