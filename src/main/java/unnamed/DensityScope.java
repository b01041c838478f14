/*
 * A Density implementation that reads density and font scale live from a DensityHolder and routes
 * unit conversions through DensityConversions with itself as the density. recordWeight keeps a
 * ShaderCache stored on the holder, which is created on first use and so shared by every scope
 * built on that holder. The cache holds three parallel arrays of keys, weights and state bytes,
 * plus a count of used slots.
 */
package unnamed;

import java.util.Arrays;

public final class DensityScope implements Density {

    public boolean dirty;
    public final DensityHolder densityProvider;
    public long maxSize;
    public long origin;

    public DensityScope(DensityHolder densityProvider) {
        this.densityProvider = densityProvider;
        this.maxSize = 9223372034707292159L;
        this.origin = 0L;
    }

    @Override
    public final float getFontScale() {
        return this.densityProvider.getFontScale();
    }

    @Override
    public final float toPx(float f) {
        // Multiplies by the current density: 2 dp at density 2.5 gives 5.0 px.
        return f * this.densityProvider.getDensity();
    }

    @Override
    public final int roundToPx(float f) {
        return DensityConversions.roundToPx(f, this);
    }

    @Override
    public final long toPxSize(long j) {
        return DensityConversions.toPxSize(j, this);
    }

    @Override
    public final float toDpSize(long j) {
        return DensityConversions.toDpSize(j, this);
    }

    public final void recordWeight(ShaderKey key, float weight) {
        DensityHolder holder = this.densityProvider;
        ShaderCache cache = holder.cache;
        // Created lazily and stored back on the holder, so later calls through any scope sharing
        // it see the same entries.
        if (cache == null) {
            cache = new ShaderCache();
            holder.cache = cache;
        }

        int index = -1;
        ShaderKey[] cachedKeys = (ShaderKey[]) cache.keys;
        // A linear scan over only the first size slots. The first equal key wins.
        for (int i = 0; i < cache.size; i++) {
            if (cachedKeys[i].equals(key)) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            // A key not found is appended at the end with state 3 and the given weight.
            int size = cache.size;
            ShaderKey[] keys = (ShaderKey[]) cache.keys;
            // When full, all three arrays double together so they stay parallel. For example, size
            // 4 with capacity 4 grows to capacity 8.
            if (size == keys.length) {
                int newSize = size * 2;
                cache.keys = (ShaderKey[]) Arrays.copyOf(keys, newSize);
                cache.weights = Arrays.copyOf((float[]) cache.weights, newSize);
                cache.states = Arrays.copyOf((byte[]) cache.states, newSize);
            }

            ((ShaderKey[]) cache.keys)[size] = key;
            ((byte[]) cache.states)[size] = 3;
            ((float[]) cache.weights)[size] = weight;
            cache.size++;
            return;
        }

        float[] weights = (float[]) cache.weights;
        // For an existing key, an unchanged weight only moves state 2 to 0 and leaves other states
        // as they are. A new weight is stored and its state set to 1.
        if (weights[index] == weight) {
            byte[] states = (byte[]) cache.states;
            if (states[index] == 2) {
                states[index] = 0;
            }
        } else {
            weights[index] = weight;
            ((byte[]) cache.states)[index] = 1;
        }
    }

    @Override
    public final float getDensity() {
        return this.densityProvider.getDensity();
    }

    @Override
    public final long toSpSize(long j) {
        return DensityConversions.toSpSize(j, this);
    }

    @Override
    public final float toSp(long j) {
        return DensityConversions.toSp(j, this);
    }

    @Override
    public final long toSizeFromDp(float f) {
        // The argument is treated as pixels and converted to dp first: 10 px at density 2 passes 5
        // dp on.
        return DensityConversions.toSizeFromDp(pxToDp(f), this);
    }

    @Override 
    public final float intToDp(int i) {
        // The int is promoted to float before division, so 3 px at density 2 gives 1.5 rather than
        // a truncated 1.
        return i / densityProvider.getDensity();
    }

    @Override 
    public final float pxToDp(float px) {
        return px / densityProvider.getDensity();
    }
}
