/*
 * Runs one of eighteen small jobs picked by taskId, each using the single long argument against
 * whatever object invoke receives. Drawing branches read two floats packed into one long from the
 * drawing receiver and pass the argument to each draw call. Preference branches write entries
 * built from the argument, and database branches bind it to parameter 1 of one SQL statement, then
 * map the result rows to entities. invoke casts its input to the type its branch expects, so each
 * taskId must be paired with a matching receiver (DrawScope, RenderScope, PreferencesEditor or
 * SqlDatabase). Every throwable is rethrown unchanged through rethrow.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import com.bririro.app.data.room.entity.ChatScanWatermarkEntity;
import com.bririro.app.data.room.entity.MetadataEntity;
import com.bririro.app.data.room.entity.MovieEntity;
import com.bririro.app.data.room.entity.WatchProgressEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Immutable pairing of a job selector with its one input; the same instance repeats the same job
 * on every invoke call.
 */
public final class DatabaseAndDrawTask implements SuspendFunction1 {
	/**
	 * Chooses the branch in invoke: values 0 to 16 select their own cases, and every other value,
	 * negatives included, falls through to the workspec query.
	 */
	public final int taskId;
	/**
	 * Single input shared by all branches: a key or lower bound bound to SQL parameter 1, the
	 * value handed to draw calls, or the value turned into preference entries.
	 */
	public final long argument;

	/**
	 * Parameter order is argument first and taskId second, the reverse of the field order, so
	 * callers must not swap them.
	 */
	public DatabaseAndDrawTask(long argument, int taskId) {
		this.taskId = taskId;
		this.argument = argument;
	}

	/**
	 * Reads two floats from drawScope.b(), called W (high 32 bits) and H (low 32 bits) here, then
	 * makes one call with two packed pairs, one closed path and two more calls driven by a loop
	 * index. With W=100 and H=50 the pairs are (10,18) and (18,14), and the path points are
	 * (28,18), (55,8), (55,42), (28,32).
	 */
	private final Object drawDots(Object o) {
		DrawScope drawScope = (DrawScope) o;
		// getClass() is called only for its side effect: a null receiver throws
		// NullPointerException here instead of deeper inside the drawing calls.
		drawScope.getClass();
		float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.b() >> 32));
		float intBitsToFloat1 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L));
		float f = intBitsToFloat * 0.1F;
		float f1 = intBitsToFloat1 * 0.36F;
		float f2 = intBitsToFloat * 0.18F;
		float f3 = intBitsToFloat1 * 0.28F;
		long l = Float.floatToRawIntBits(f);
		// The mask is needed because floatToRawIntBits returns an int, and a negative int widened
		// to long would sign-extend and overwrite the high 32 bits holding the first float.
		long l1 = Float.floatToRawIntBits(f1) & 4294967295L | l << 32;
		long l2 = Float.floatToRawIntBits(f2);
		long l3 = Float.floatToRawIntBits(f3) & 4294967295L | l2 << 32;
		long k = this.argument;
		DensityConversions.B(drawScope, k, l1, l3, 120);
		PathBuilder path = PathFactory.a();
		// f4 is the sum of the two first-half values (0.1W + 0.18W = 0.28W), so the path starts
		// and ends on that same horizontal coordinate.
		float f4 = f + f2;
		path.d(f4, f1);
		float f5 = 0.55F * intBitsToFloat;
		path.c(f5, 0.16F * intBitsToFloat1);
		path.c(f5, 0.84F * intBitsToFloat1);
		path.c(f4, f1 + f3);
		path.a();
		DensityConversions.z(drawScope, path, k, null, 60);
		float f6 = intBitsToFloat * 0.06F;
		Float f7 = 0.2F;
		Float f8 = 0.32F;
		Float[] fs = new Float[2];
		int i = 0;
		fs[0] = f7;
		fs[1] = f8;
		// Only the index i shapes the geometry. For W=100, H=50: i=0 gives f10=10, pair (52,15)
		// and size pair (20,20); i=1 gives f10=20, pair (50,5) and size pair (40,40). Each pass
		// also passes -45 and 90 and a Gradient of width 0.06W.
		Iterator iterator = ArrayUtils.G(fs).iterator();
		while (iterator.hasNext()) {
			float floatValue = ((Number) iterator.next()).floatValue();
			float f9 = i;
			float f10 = (f9 * 0.1F + 0.1F) * intBitsToFloat;
			long l4 = Float.floatToRawIntBits((0.08F * f9 + 0.62F) * intBitsToFloat - f10);
			int floatToRawIntBits = Float.floatToRawIntBits(intBitsToFloat1 / 2.0F - f10);
			float f11 = f10 * 2;
			DensityConversions.u(drawScope, k, -45.0F, 90.0F, l4 << 32 | floatToRawIntBits & 4294967295L, (long) Float.floatToRawIntBits(f11) << 32 | Float.floatToRawIntBits(f11) & 4294967295L, new Gradient(f6, 0.0F, 1, 0, 26), 832);
			Float.floatToIntBits(floatValue);
			i++;
		}
		return Unit.a;
	}

	/**
	 * Makes two calls, each with a value derived from the argument by ColorKeys.c (0.25 for the
	 * first, 0.4 for the second), a negative offset pair, the receiver's two floats enlarged, and
	 * a square pair. With W=100 and H=50 the first call gets (-8,-8), (116,66), (16,16) and the
	 * second gets (-4,-4), (108,58), (14,14).
	 */
	private final Object drawRings(Object o) {
		DrawScope drawScope = (DrawScope) o;
		drawScope.getClass();
		long k = this.argument;
		long c = ColorKeys.c(k, 0.25F);
		long l = (long) Float.floatToRawIntBits(-8.0F) << 32 | Float.floatToRawIntBits(-8.0F) & 4294967295L;
		// drawScope.b() is read again for each call instead of being cached, so both calls see the
		// value current at that moment.
		float f = Float.intBitsToFloat((int) (drawScope.b() >> 32)) + 16.0F;
		float f1 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)) + 16.0F;
		long l1 = Float.floatToRawIntBits(f);
		DensityConversions.D(drawScope, c, l, Float.floatToRawIntBits(f1) & 4294967295L | l1 << 32, (long) Float.floatToRawIntBits(16.0F) << 32 | Float.floatToRawIntBits(16.0F) & 4294967295L, null, 240);
		long c2 = ColorKeys.c(k, 0.4F);
		long l2 = (long) Float.floatToRawIntBits(-4.0F) << 32 | Float.floatToRawIntBits(-4.0F) & 4294967295L;
		float f2 = Float.intBitsToFloat((int) (drawScope.b() >> 32)) + 8.0F;
		float f3 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)) + 8.0F;
		DensityConversions.D(drawScope, c2, l2, (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(f3) & 4294967295L, (long) Float.floatToRawIntBits(14.0F) << 32 | Float.floatToRawIntBits(14.0F) & 4294967295L, null, 240);
		return Unit.a;
	}

	/**
	 * Returns a WatchProgressEntity for the first result row, or null when W() reports no row; the
	 * statement is closed in every case. Only thumbnail_file_id and thumbnail_path are checked
	 * with isNull; every other column is read directly, and duration, width, height and
	 * video_file_id are narrowed from long to int, which truncates values outside the int range.
	 */
	private final Object queryWatchProgress(Object o) throws Exception {
		long k = this.argument;
		SqlDatabase database = (SqlDatabase) o;
		database.getClass();
		SqlStatement statement = database.c0("SELECT * FROM watch_progress WHERE movie_id = ?");
		Object o1;
		try {
			statement.d(1, k);
			// Column positions are looked up by name once, before any row is read, so the order of
			// columns in the table does not matter to the reads below.
			int d = SqlHelpers.d(statement, "movie_id");
			int d1 = SqlHelpers.d(statement, "message_id");
			int d2 = SqlHelpers.d(statement, "chat_id");
			int d3 = SqlHelpers.d(statement, "chat_title");
			int d4 = SqlHelpers.d(statement, "display_name");
			int d5 = SqlHelpers.d(statement, "file_name");
			int d6 = SqlHelpers.d(statement, "file_size");
			int d7 = SqlHelpers.d(statement, "file_size_formatted");
			int d8 = SqlHelpers.d(statement, "duration");
			int d9 = SqlHelpers.d(statement, "duration_formatted");
			int d10 = SqlHelpers.d(statement, "width");
			int d11 = SqlHelpers.d(statement, "height");
			int d12 = SqlHelpers.d(statement, "mime_type");
			int d13 = SqlHelpers.d(statement, "video_file_id");
			int d14 = SqlHelpers.d(statement, "thumbnail_file_id");
			int d15 = SqlHelpers.d(statement, "thumbnail_path");
			int d16 = SqlHelpers.d(statement, "remote_file_id");
			int d17 = SqlHelpers.d(statement, "file_unique_id");
			int d18 = SqlHelpers.d(statement, "position_ms");
			int d19 = SqlHelpers.d(statement, "duration_ms");
			int d20 = SqlHelpers.d(statement, "updated_at");
			// W() is called once, so even if several rows share this movie_id, only the first one
			// is turned into an entity.
			boolean z = statement.W();
			String s = null;
			o1 = null;
			if (z) {
				long l = statement.getLong(d);
				long l1 = statement.getLong(d1);
				long l2 = statement.getLong(d2);
				String s1 = statement.N(d3);
				String s2 = statement.N(d4);
				String s3 = statement.N(d5);
				long l3 = statement.getLong(d6);
				String s4 = statement.N(d7);
				int i = (int) statement.getLong(d8);
				String s5 = statement.N(d9);
				int i1 = (int) statement.getLong(d10);
				int i2 = (int) statement.getLong(d11);
				String s6 = statement.N(d12);
				int i3 = (int) statement.getLong(d13);
				Integer integer = statement.isNull(d14) ? null : Integer.valueOf((int) statement.getLong(d14));
				if (!statement.isNull(d15)) {
					s = statement.N(d15);
					o1 = s;
				}
				String s7 = statement.N(d16);
				String s8 = statement.N(d17);
				long l4 = statement.getLong(d18);
				long l5 = statement.getLong(d19);
				long l6 = statement.getLong(d20);
				o1 = new WatchProgressEntity(l, l1, l2, s1, s2, s3, l3, s4, i, s5, i1, i2, s6, i3, integer, s, s7, s8, l4, l5, l6);
			}
		} finally {
			statement.close();
		}
		return o1;
	}

	// Dispatches on taskId to a drawing, semantics or database task keyed by argument.
	@Override
	public final Object invoke(Object o) {
		// Every branch sits inside this try, so any throwable from a cast, SQL call or drawing
		// call reaches rethrow.
		try {
			int i = this.taskId;
			Unit unit = Unit.a;
			long k = this.argument;
			switch (i) {
				case 0: {
					RenderScope renderScope = (RenderScope) o;
					// Halves the high-half float of renderScope.j.b(); the result goes both to
					// BrushFactory.s and to the SweepDrawAction, so both share one value.
					float f = Float.intBitsToFloat((int) (renderScope.j.b() >> 32)) / 2.0F;
					ShaderBrush shaderBrush = BrushFactory.s(renderScope, f);
					FrameTicker frameTicker = new FrameTicker(k, 5);
					return renderScope.a(new SweepDrawAction(f, shaderBrush, frameTicker, 0));
				}
				case 1: {
					ChatScanWatermarkEntity chatScanWatermarkEntity;
					SqlDatabase database = (SqlDatabase) o;
					database.getClass();
					// LIMIT 1 keeps at most one watermark row; the branch returns null when no row
					// matches chat_id.
					SqlStatement statement = database.c0("SELECT * FROM chat_scan_watermarks WHERE chat_id = ? LIMIT 1");
					try {
						statement.d(1, k);
						int d = SqlHelpers.d(statement, "chat_id");
						int d1 = SqlHelpers.d(statement, "last_message_id");
						int d2 = SqlHelpers.d(statement, "last_scan_at");
						int d3 = SqlHelpers.d(statement, "videos_seen");
						int d4 = SqlHelpers.d(statement, "large_videos_seen");
						int d5 = SqlHelpers.d(statement, "movies_added");
						int d6 = SqlHelpers.d(statement, "last_probe_at");
						int d7 = SqlHelpers.d(statement, "is_eligible");
						if (statement.W()) {
							long l = statement.getLong(d);
							long l1 = statement.getLong(d1);
							long l2 = statement.getLong(d2);
							long l3 = statement.getLong(d3);
							long l4 = statement.getLong(d4);
							long l5 = statement.getLong(d5);
							long l6 = statement.getLong(d6);
							// is_eligible is kept as an int taken from the stored long, not turned
							// into a boolean.
							int i2 = (int) statement.getLong(d7);
							chatScanWatermarkEntity = new ChatScanWatermarkEntity(l, l1, l2, l3, l4, l5, l6, i2);
						} else {
							chatScanWatermarkEntity = null;
						}
					} finally {
						statement.close();
					}
					return chatScanWatermarkEntity;
				}
				case 2: {
					PreferencesEditor editor = (PreferencesEditor) o;
					PreferenceKey key = SelectionHandleDefaults.handleInfoTag;
					HandlePosition handlePosition = HandlePosition.Middle;
					HandleType handleType = HandleType.Cursor;
					long k2 = this.argument;
					// Stores a SelectionHandleInfo built from the argument, HandleType.Cursor,
					// HandlePosition.Middle and true under handleInfoTag, then returns Unit.
					editor.set(key, new SelectionHandleInfo(handleType, k2, handlePosition, true));
					return unit;
				}
				case 3: {
					SqlDatabase database = (SqlDatabase) o;
					database.getClass();
					// Deletes the media_items row whose id equals the argument; the result of W()
					// is not examined, so the branch returns Unit whether or not a row matched.
					SqlStatement statement = database.c0("DELETE FROM media_items WHERE id = ?");
					try {
						statement.d(1, k);
						statement.W();
					} finally {
						statement.close();
					}
					return unit;
				}
				case 4: {
					MetadataEntity metadataEntity;
					SqlDatabase database = (SqlDatabase) o;
					database.getClass();
					// Only the first row for this movie_id is read; null is returned when there is
					// none.
					SqlStatement statement = database.c0("SELECT * FROM metadata WHERE movie_id = ?");
					try {
						statement.d(1, k);
						int d = SqlHelpers.d(statement, "tmdb_id");
						int d1 = SqlHelpers.d(statement, "movie_id");
						int d2 = SqlHelpers.d(statement, "title");
						int d3 = SqlHelpers.d(statement, "original_title");
						int d4 = SqlHelpers.d(statement, "overview");
						int d5 = SqlHelpers.d(statement, "poster_path");
						int d6 = SqlHelpers.d(statement, "backdrop_path");
						int d7 = SqlHelpers.d(statement, "release_year");
						int d8 = SqlHelpers.d(statement, "vote_average");
						int d9 = SqlHelpers.d(statement, "vote_count");
						int d10 = SqlHelpers.d(statement, "popularity");
						int d11 = SqlHelpers.d(statement, "genres");
						int d12 = SqlHelpers.d(statement, "genre_ids");
						int d13 = SqlHelpers.d(statement, "runtime");
						int d14 = SqlHelpers.d(statement, "tagline");
						int d15 = SqlHelpers.d(statement, "trailer_url");
						int d16 = SqlHelpers.d(statement, "confidence");
						int d17 = SqlHelpers.d(statement, "cached_at");
						if (statement.W()) {
							int i2 = (int) statement.getLong(d);
							long l = statement.getLong(d1);
							String s = statement.N(d2);
							// original_title, poster_path, backdrop_path, release_year, runtime,
							// tagline and trailer_url are the nullable columns and become Java
							// null; all other columns are read directly.
							String s1 = statement.isNull(d3) ? null : statement.N(d3);
							String s2 = statement.N(d4);
							String s3 = statement.isNull(d5) ? null : statement.N(d5);
							String s4 = statement.isNull(d6) ? null : statement.N(d6);
							Integer integer = statement.isNull(d7) ? null : Integer.valueOf((int) statement.getLong(d7));
							// vote_average and popularity are read as double and narrowed to
							// float, so precision beyond float is dropped.
							float f = (float) statement.getDouble(d8);
							int i3 = (int) statement.getLong(d9);
							float f2 = (float) statement.getDouble(d10);
							String s5 = statement.N(d11);
							String s6 = statement.N(d12);
							Integer integer2 = statement.isNull(d13) ? null : Integer.valueOf((int) statement.getLong(d13));
							String s7 = statement.isNull(d14) ? null : statement.N(d14);
							String s8 = statement.isNull(d15) ? null : statement.N(d15);
							int i4 = (int) statement.getLong(d16);
							long l2 = statement.getLong(d17);
							metadataEntity = new MetadataEntity(i2, l, s, s1, s2, s3, s4, integer, f, i3, f2, s5, s6, integer2, s7, s8, i4, l2);
						} else {
							metadataEntity = null;
						}
					} finally {
						statement.close();
					}
					return metadataEntity;
				}
				case 5: {
					MovieEntity movieEntity;
					SqlDatabase database = (SqlDatabase) o;
					database.getClass();
					// Reads the same media_items table that taskId 3 deletes from, looking the row
					// up by its id.
					SqlStatement statement = database.c0("SELECT * FROM media_items WHERE id = ?");
					try {
						statement.d(1, k);
						int d = SqlHelpers.d(statement, "id");
						int d1 = SqlHelpers.d(statement, "message_id");
						int d2 = SqlHelpers.d(statement, "chat_id");
						int d3 = SqlHelpers.d(statement, "chat_title");
						int d4 = SqlHelpers.d(statement, "file_name");
						int d5 = SqlHelpers.d(statement, "display_name");
						int d6 = SqlHelpers.d(statement, "file_size");
						int d7 = SqlHelpers.d(statement, "file_size_formatted");
						int d8 = SqlHelpers.d(statement, "duration");
						int d9 = SqlHelpers.d(statement, "duration_formatted");
						int d10 = SqlHelpers.d(statement, "width");
						int d11 = SqlHelpers.d(statement, "height");
						int d12 = SqlHelpers.d(statement, "mime_type");
						int d13 = SqlHelpers.d(statement, "video_file_id");
						int d14 = SqlHelpers.d(statement, "thumbnail_file_id");
						int d15 = SqlHelpers.d(statement, "thumbnail_path");
						int d16 = SqlHelpers.d(statement, "remote_file_id");
						int d17 = SqlHelpers.d(statement, "file_unique_id");
						int d18 = SqlHelpers.d(statement, "local_file_path");
						int d19 = SqlHelpers.d(statement, "caption");
						int d20 = SqlHelpers.d(statement, "date");
						int d21 = SqlHelpers.d(statement, "tmdb_id");
						int d22 = SqlHelpers.d(statement, "enriched_at");
						int d23 = SqlHelpers.d(statement, "primary_genre");
						if (statement.W()) {
							long l = statement.getLong(d);
							long l1 = statement.getLong(d1);
							long l2 = statement.getLong(d2);
							String s = statement.N(d3);
							String s2 = statement.N(d4);
							String s3 = statement.N(d5);
							long l3 = statement.getLong(d6);
							String s4 = statement.N(d7);
							int i2 = (int) statement.getLong(d8);
							String s5 = statement.N(d9);
							int i3 = (int) statement.getLong(d10);
							int i4 = (int) statement.getLong(d11);
							String s6 = statement.N(d12);
							int i5 = (int) statement.getLong(d13);
							// Nullable here are thumbnail_file_id, thumbnail_path,
							// local_file_path, caption, tmdb_id, enriched_at (boxed as Long) and
							// primary_genre; the rest are read without null checks.
							Integer integer = statement.isNull(d14) ? null : Integer.valueOf((int) statement.getLong(d14));
							String s7 = statement.isNull(d15) ? null : statement.N(d15);
							String s8 = statement.N(d16);
							String s9 = statement.N(d17);
							String s10 = statement.isNull(d18) ? null : statement.N(d18);
							String s11 = statement.isNull(d19) ? null : statement.N(d19);
							long l4 = statement.getLong(d20);
							Integer integer2 = statement.isNull(d21) ? null : Integer.valueOf((int) statement.getLong(d21));
							Long l5 = statement.isNull(d22) ? null : Long.valueOf(statement.getLong(d22));
							String s12 = statement.isNull(d23) ? null : statement.N(d23);
							movieEntity = new MovieEntity(l, l1, l2, s, s2, s3, l3, s4, i2, s5, i3, i4, s6, i5, integer, s7, s8, s9, s10, s11, l4, integer2, l5, s12);
						} else {
							movieEntity = null;
						}
					} finally {
						statement.close();
					}
					return movieEntity;
				}
				case 6: {
					DrawScope drawScope = (DrawScope) o;
					drawScope.getClass();
					float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.b() >> 32));
					float intBitsToFloat1 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L));
					PathBuilder path = PathFactory.a();
					// Path points are fixed fractions of W and H: for W=H=100 they are (22,12),
					// (86,50), (22,88), and path.a() is called after the last one.
					float f = 0.22F * intBitsToFloat;
					path.d(f, intBitsToFloat1 * 0.12F);
					path.c(intBitsToFloat * 0.86F, intBitsToFloat1 * 0.5F);
					path.c(f, 0.88F * intBitsToFloat1);
					path.a();
					DensityConversions.z(drawScope, path, this.argument, null, 60);
					return unit;
				}
				case 7: {
					DrawScope drawScope = (DrawScope) o;
					drawScope.getClass();
					float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.b() >> 32));
					float intBitsToFloat1 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L));
					float f = 0.22F * intBitsToFloat;
					float f2 = intBitsToFloat * 0.18F;
					// f3 is chosen so that f3 + f + f2 + f + f3 equals W, which centres two equal
					// widths f with gap f2 between them. For W=100: f=22, f2=18, f3=19, so the
					// first starts at 19 and the second at 59, leaving 19 after it.
					float f3 = (intBitsToFloat - (2 * f + f2)) / 2.0F;
					float f4 = 0.16F * intBitsToFloat1;
					float f5 = intBitsToFloat1 * 0.68F;
					// Both calls share the pair l, built from 0.25 of the width f (5.5 for W=100)
					// and used for both halves.
					float f6 = 0.25F * f;
					long l = (long) Float.floatToRawIntBits(f6) << 32 | Float.floatToRawIntBits(f6) & 4294967295L;
					long l2 = (long) Float.floatToRawIntBits(f3) << 32 | Float.floatToRawIntBits(f4) & 4294967295L;
					long l3 = (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f5) & 4294967295L;
					long k2 = this.argument;
					DensityConversions.D(drawScope, k2, l2, l3, l, null, 240);
					DensityConversions.D(drawScope, k2, (long) Float.floatToRawIntBits(f3 + f + f2) << 32 | Float.floatToRawIntBits(f4) & 4294967295L, (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f5) & 4294967295L, l, null, 240);
					return unit;
				}
				case 8: {
					DrawScope drawScope = (DrawScope) o;
					drawScope.getClass();
					float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.b() >> 32));
					float intBitsToFloat1 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L));
					// The inset f=0.2W is used for both axes, including the vertical one. For
					// W=H=100 the first call gets (20,20) to (80,80) and the second gets (80,20)
					// to (20,80), with width f2=12.
					float f = 0.2F * intBitsToFloat;
					float f2 = intBitsToFloat * 0.12F;
					long l = (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f) & 4294967295L;
					float f3 = intBitsToFloat - f;
					float f4 = intBitsToFloat1 - f;
					long l2 = (long) Float.floatToRawIntBits(f3) << 32 | Float.floatToRawIntBits(f4) & 4294967295L;
					long j = this.argument;
					DensityConversions.x(drawScope, j, l, l2, f2, 1, 480);
					DensityConversions.x(drawScope, j, (long) Float.floatToRawIntBits(f3) << 32 | Float.floatToRawIntBits(f) & 4294967295L, (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f4) & 4294967295L, f2, 1, 480);
					return unit;
				}
				case 9: {
					DrawScope drawScope = (DrawScope) o;
					drawScope.getClass();
					float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.b() >> 32));
					float intBitsToFloat1 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L));
					float f = intBitsToFloat * 0.1F;
					// f2 = 0.04W + half of the Gradient width f, so the rectangle from (f2,f2)
					// with pair (W-2f2, H-2f2) keeps the whole gradient width inside the area; for
					// W=100, f=10 and f2=9.
					float f2 = 0.04F * intBitsToFloat + f / 2.0F;
					long l = (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(f2) & 4294967295L;
					float f3 = 2 * f2;
					Rect2 rect = CoroutineScopes.C(l, (long) Float.floatToRawIntBits(intBitsToFloat - f3) << 32 | Float.floatToRawIntBits(intBitsToFloat1 - f3) & 4294967295L);
					long d = rect.d();
					long c = rect.c();
					Gradient gradient = new Gradient(f, 0.0F, 1, 0, 26);
					long j2 = this.argument;
					DensityConversions.u(drawScope, j2, 30.0F, 290.0F, d, c, gradient, 832);
					float f4 = intBitsToFloat / 2.0F;
					// The point is placed at 320 degrees, which equals 30 + 290 (the two angles
					// passed to u above), on radius W/2 - f2 around (W/2, H/2). For W=H=100 the
					// radius is 41, giving about (81.4, 23.6).
					double toRadians = Math.toRadians(320.0);
					double d2 = f4 - f2;
					float f5 = f4 + ((float) (d2 * Math.cos(toRadians)));
					float f6 = intBitsToFloat1 / 2.0F + ((float) (Math.sin(toRadians) * d2));
					long l2 = (long) Float.floatToRawIntBits(f5) << 32 | Float.floatToRawIntBits(f6) & 4294967295L;
					float f7 = intBitsToFloat * 0.18F;
					PathBuilder path = PathFactory.a();
					int i2 = (int) (l2 >> 32);
					// The three path points are offset from that point by multiples of f7=0.18W;
					// for W=H=100 they are about (74.2,12.8), (90.4,25.4) and (72.4,32.6).
					float f8 = Float.intBitsToFloat(i2) - 0.4F * f7;
					int i3 = (int) (l2 & 4294967295L);
					path.d(f8, Float.intBitsToFloat(i3) - 0.6F * f7);
					float intBitsToFloat2 = Float.intBitsToFloat(i2);
					float f9 = f7 * 0.5F;
					path.c(intBitsToFloat2 + f9, 0.1F * f7 + Float.intBitsToFloat(i3));
					path.c(Float.intBitsToFloat(i2) - f9, Float.intBitsToFloat(i3) + f9);
					path.a();
					DensityConversions.z(drawScope, path, j2, null, 60);
					return unit;
				}
				case 10:
					return drawDots(o);
				case 11: {
					DrawScope drawScope = (DrawScope) o;
					drawScope.getClass();
					// Both halves of the pair come from the low-half float H, so f13 packs (0.22H,
					// 0.22H) whatever W is.
					float f10 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)) * 0.22F;
					float f11 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)) * 0.22F;
					long f12 = (long) Float.floatToRawIntBits(f10) << 32;
					long f13 = Float.floatToRawIntBits(f11) & 4294967295L | f12;
					long b = drawScope.b();
					float f14 = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)) * 0.1F;
					Gradient gradient = new Gradient(f14, 0.0F, 0, 0, 30);
					// 0L packs (0,0), since floatToRawIntBits(0.0F) is 0, and b passes the
					// receiver's own packed value unchanged.
					DensityConversions.D(drawScope, this.argument, 0L, b, f13, gradient, 224);
					return unit;
				}
				case 12: {
					PreferencesEditor editor = (PreferencesEditor) o;
					editor.getClass();
					PreferenceWriter.c(editor, 0);
					// The text is "Resume from " followed by the string PlayerControls.x builds
					// from the argument; the PreferenceWriter.c call with 0 comes first.
					PreferenceWriter.b(editor, "Resume from ".concat(PlayerControls.x(k)));
					return unit;
				}
				case 13: {
					return drawRings(o);
				}
				case 14: {
					return queryWatchProgress(o);
				}
				case 15: {
					SqlDatabase database = (SqlDatabase) o;
					database.getClass();
					// Removes watch_progress rows for this movie_id, the rows taskId 14 reads; the
					// result of W() is ignored and Unit is returned either way.
					SqlStatement statement = database.c0("DELETE FROM watch_progress WHERE movie_id = ?");
					try {
						statement.d(1, k);
						statement.W();
					} finally {
						statement.close();
					}
					return unit;
				}
				case 16: {
					int n;
					SqlDatabase database = (SqlDatabase) o;
					database.getClass();
					SqlStatement statement = database.c0("SELECT COUNT(*) FROM watchlist_items WHERE movie_id = ?");
					try {
						statement.d(1, k);
						if (statement.W()) {
							// COUNT(*) yields one unnamed column, so it is read at index 0 instead
							// of through a name lookup; the count is narrowed to int and returned
							// boxed, with 0 used if W() reports no row.
							n = (int) statement.getLong(0);
						} else {
							n = 0;
						}
					} finally {
						statement.close();
					}
					return n;
				}
				default: {
					ArrayList list;
					SqlDatabase database = (SqlDatabase) o;
					database.getClass();
					// Binds the argument as the lowest last_enqueue_time to include and orders
					// newest first; the state numbers are stored codes that WorkTypeConverters.q
					// maps back to WorkState.
					SqlStatement statement = database.c0("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
					try {
						statement.d(1, k);
						int d = SqlHelpers.d(statement, "id");
						int d1 = SqlHelpers.d(statement, "state");
						int d2 = SqlHelpers.d(statement, "worker_class_name");
						int d3 = SqlHelpers.d(statement, "input_merger_class_name");
						int d4 = SqlHelpers.d(statement, "input");
						int d5 = SqlHelpers.d(statement, "output");
						int d6 = SqlHelpers.d(statement, "initial_delay");
						int d7 = SqlHelpers.d(statement, "interval_duration");
						int d8 = SqlHelpers.d(statement, "flex_duration");
						int d9 = SqlHelpers.d(statement, "run_attempt_count");
						int d10 = SqlHelpers.d(statement, "backoff_policy");
						int d11 = SqlHelpers.d(statement, "backoff_delay_duration");
						int d12 = SqlHelpers.d(statement, "last_enqueue_time");
						int d13 = SqlHelpers.d(statement, "minimum_retention_duration");
						int d14 = SqlHelpers.d(statement, "schedule_requested_at");
						int d15 = SqlHelpers.d(statement, "run_in_foreground");
						int d16 = SqlHelpers.d(statement, "out_of_quota_policy");
						int d17 = SqlHelpers.d(statement, "period_count");
						int d18 = SqlHelpers.d(statement, "generation");
						int d19 = SqlHelpers.d(statement, "next_schedule_time_override");
						int d20 = SqlHelpers.d(statement, "next_schedule_time_override_generation");
						int d21 = SqlHelpers.d(statement, "stop_reason");
						int d22 = SqlHelpers.d(statement, "trace_tag");
						int d23 = SqlHelpers.d(statement, "backoff_on_system_interruptions");
						int d24 = SqlHelpers.d(statement, "required_network_type");
						int d25 = SqlHelpers.d(statement, "required_network_request");
						int d26 = SqlHelpers.d(statement, "requires_charging");
						int d27 = SqlHelpers.d(statement, "requires_device_idle");
						int d28 = SqlHelpers.d(statement, "requires_battery_not_low");
						int d29 = SqlHelpers.d(statement, "requires_storage_not_low");
						int d30 = SqlHelpers.d(statement, "trigger_content_update_delay");
						int d31 = SqlHelpers.d(statement, "trigger_max_content_delay");
						int d32 = SqlHelpers.d(statement, "content_uri_triggers");
						// The list starts empty, so no matching rows gives an empty ArrayList
						// rather than null.
						list = new ArrayList();
						while (statement.W()) {
							String s13 = statement.N(d);
							WorkState state = WorkTypeConverters.q((int) statement.getLong(d1));
							String s14 = statement.N(d2);
							String s15 = statement.N(d3);
							byte[] blob = statement.getBlob(d4);
							WorkData defaultData = WorkData.b;
							WorkData inputData = Assertions.O(blob);
							WorkData outputData = Assertions.O(statement.getBlob(d5));
							long l4 = statement.getLong(d6);
							long l5 = statement.getLong(d7);
							long l6 = statement.getLong(d8);
							int i5 = (int) statement.getLong(d9);
							WorkBackoffPolicy backoffPolicy = WorkTypeConverters.n((int) statement.getLong(d10));
							long l7 = statement.getLong(d11);
							long l8 = statement.getLong(d12);
							long l9 = statement.getLong(d13);
							long l10 = statement.getLong(d14);
							// Integer flag columns become booleans by testing against zero, so any
							// nonzero value counts as true.
							boolean z2 = ((int) statement.getLong(d15)) != 0;
							WorkQuotaPolicy quotaPolicy = WorkTypeConverters.p((int) statement.getLong(d16));
							int i6 = (int) statement.getLong(d17);
							int i7 = (int) statement.getLong(d18);
							long l11 = statement.getLong(d19);
							int i8 = (int) statement.getLong(d20);
							int i9 = (int) statement.getLong(d21);
							String s16 = statement.isNull(d22) ? null : statement.N(d22);
							Number number;
							// backoff_on_system_interruptions has three outcomes: SQL NULL stays
							// null, 0 becomes false and any other value becomes true.
							if (statement.isNull(d23)) {
								number = null;
							} else {
								number = (int) statement.getLong(d23);
							}
							Boolean bool = number != null ? Boolean.valueOf(number.intValue() != 0) : null;
							WorkNetworkType networkType = WorkTypeConverters.o((int) statement.getLong(d24));
							NetworkRequest networkRequest = WorkTypeConverters.x(statement.getBlob(d25));
							boolean z3 = ((int) statement.getLong(d26)) != 0;
							boolean z4 = ((int) statement.getLong(d27)) != 0;
							boolean z5 = ((int) statement.getLong(d28)) != 0;
							boolean z6 = ((int) statement.getLong(d29)) != 0;
							long l12 = statement.getLong(d30);
							long l13 = statement.getLong(d31);
							LinkedHashSet contentUriTriggers = WorkTypeConverters.b(statement.getBlob(d32));
							// Network, device-state and content-trigger columns are gathered into
							// one ConstraintsSet first, because the androidx.work WorkSpec
							// constructor takes them as a single argument.
							ConstraintsSet constraintsSet = new ConstraintsSet(networkRequest, networkType, z3, z4, z5, z6, l12, l13, contentUriTriggers);
							list.add(new WorkSpec(s13, state, s14, s15, inputData, outputData, l4, l5, l6, constraintsSet, i5, backoffPolicy, l7, l8, l9, l10, z2, quotaPolicy, i6, i7, l11, i8, i9, s16, bool));
						}
					} finally {
						statement.close();
					}
					return list;
				}
			}
		} catch (Throwable error) {
			// rethrow never returns normally; writing throw here only tells the compiler this path
			// ends, so invoke needs no return after the catch.
			throw rethrow(error);
		}
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so no ClassCastException occurs and
		// the original throwable, checked or not, escapes with its own type and stack trace.
		throw (T) thrown;
	}
}
