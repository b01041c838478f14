/*
 * Maps object keys to int values in open-addressed parallel arrays, with one metadata byte per
 * slot packed eight to a long. findIndex locates a key's slot by hashing and probing groups of
 * eight bytes, and getValueOrThrow and equals build on it. equals, hashCode and toString walk the
 * metadata word by word instead, and count a slot as holding an entry only when its byte is below
 * 128.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ObjectScatterMapBase {
    public Object[] keys;
    public int[] values;
    public long[] metadata;

    public int mask;

    public int size;

    // Open-addressing probe over 8-slot metadata groups; returns the slot of the key or -1.
    public final int findIndex(Object key) {
        int probeOffset = 0;
        // A null key hashes as 0. The hash is scrambled by a fixed multiplier and mixed with its
        // own left shift. Its low 7 bits become the byte to match, and the remaining bits choose
        // the first group.
        int iHashCode = (key != null ? key.hashCode() : 0) * (-862048943);
        int iH = iHashCode ^ (iHashCode << 16);
        int iH2 = iH & 127;
        int capacityMask = this.mask;
        int probeStart = iH >>> 7;
        while (true) {
            int group = probeStart & capacityMask;
            long[] meta = this.metadata;
            int word = group >> 3;
            int shift = (group & 7) << 3;
            long low = meta[word] >>> shift;
            // Gathers the eight bytes starting at slot group, which may straddle two longs. When
            // shift is 0 the mask term is zero, because a Java long shift by 64 leaves the next
            // word unshifted and would corrupt the result.
            long groupBits = ((meta[word + 1] << (64 - shift)) & ((-(long) shift) >> 63)) | low;
            long matches = (iH2 * 72340172838076673L) ^ groupBits;
            for (long bits = ~matches & (matches - 72340172838076673L) & -9187201950435737472L; bits != 0; bits &= bits - 1) {
                // Each set bit marks a byte equal to the hash's low 7 bits. Its byte position plus
                // group, wrapped by mask, is a candidate slot, confirmed by a null-safe key
                // comparison.
                int index = ((Long.numberOfTrailingZeros(bits) >> 3) + group) & capacityMask;
                if (Intrinsics.areEqual(this.keys[index], key)) {
                    return index;
                }
            }
            // A group passing this bit test ends the search, and the key is reported absent rather
            // than probed further.
            if ((groupBits & ((~groupBits) << 6) & -9187201950435737472L) != 0) {
                return -1;
            }
            // The step grows by 8 each round, so probe starts sit 0, 8, 24 and 48 slots past the
            // first, wrapped by mask.
            probeOffset += 8;
            probeStart = group + probeOffset;
        }
    }

    public final int getValueOrThrow(Object key) {
        int index = findIndex(key);
        if (index >= 0) {
            return this.values[index];
        }
        throw new NoSuchElementException("There is no key ".concat(String.valueOf(key)).concat(" in the map"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ObjectScatterMapBase)) {
            return false;
        }
        ObjectScatterMapBase objectScatterMapBase = (ObjectScatterMapBase) obj;
        // With equal sizes, finding every entry of this map in the other with the same value is
        // enough for equality.
        if (objectScatterMapBase.size != this.size) {
            return false;
        }
        Object[] objArr = this.keys;
        int[] iArr = this.values;
        long[] jArr = this.metadata;
        int length = jArr.length - 2;
        if (length < 0) {
            return true;
        }
        int i = 0;
        while (true) {
            long j = jArr[i];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                // Every word covers 8 slots except the last (i == length), which covers 7. With
                // three metadata longs, length is 1 and slots 0 to 14 are visited.
                int i2 = 8 - ((~(i - length)) >>> 31);
                for (int i3 = 0; i3 < i2; i3++) {
                    if ((255 & j) < 128) {
                        int i4 = (i << 3) + i3;
                        Object obj2 = objArr[i4];
                        int i5 = iArr[i4];
                        int index = objectScatterMapBase.findIndex(obj2);
                        if (index < 0 || i5 != objectScatterMapBase.values[index]) {
                            return false;
                        }
                    }
                    j >>= 8;
                }
                if (i2 != 8) {
                    return true;
                }
            }
            if (i == length) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final int hashCode() {
        Object[] objArr = this.keys;
        int[] iArr = this.values;
        long[] jArr = this.metadata;
        int length = jArr.length - 2;
        int i = 0;
        if (length < 0) {
            return 0;
        }
        int i2 = 0;
        while (true) {
            long j = jArr[i2];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                int i4 = 8 - ((~(i2 - length)) >>> 31);
                for (int i5 = 0; i5 < i4; i5++) {
                    if ((255 & j) < 128) {
                        int i6 = (i2 << 3) + i5;
                        Object obj = objArr[i6];
                        // Summing value XOR key hash makes the result independent of slot order,
                        // so equal maps hash alike; a null key contributes 0.
                        i += iArr[i6] ^ (obj != null ? obj.hashCode() : 0);
                    }
                    j >>= 8;
                }
                if (i4 != 8) {
                    return i;
                }
            }
            if (i2 == length) {
                return i;
            }
            i2++;
        }
    }

    @Override
    public final String toString() {
        String string;
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        Object[] objArr = this.keys;
        int[] iArr = this.values;
        long[] jArr = this.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            int i2 = 0;
            while (true) {
                long j = jArr[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i3 = 8 - ((~(i - length)) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        if ((255 & j) < 128) {
                            int i5 = (i << 3) + i4;
                            Object obj = objArr[i5];
                            int i6 = iArr[i5];
                            // A map holding itself as a key prints (this) instead of recursing.
                            if (obj == this) {
                                obj = "(this)";
                            }
                            sb.append(obj);
                            sb.append('=');
                            sb.append(i6);
                            i2++;
                            // The separator is added until size entries have been written, so none
                            // trails the last one.
                            if (i2 < this.size) {
                                sb.append(", ");
                            }
                        }
                        j >>= 8;
                    }
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        string = sb.append('}').toString();
        return string;
    }
}
