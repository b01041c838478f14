/*
 * Answers membership, equality, hashing and printing for a hash set kept by open addressing.
 * Elements sit in slots, and controlBytes holds one byte per slot, eight to a long, where a byte
 * below 128 marks a full slot. containsElement probes groups of eight control bytes from a start
 * chosen by the hash. equals, hashCode and toString walk the control words in order and visit only
 * full slots. capacity serves as the index mask.
 */
package unnamed;

public abstract class OpenAddressingSet {
    public long[] controlBytes;
    public Object[] slots;
    public int capacity;
    public int size;

    public final boolean containsElement(Object obj) {
        int hash = (obj != null ? obj.hashCode() : 0) * (-862048943);
        int mixedHash = hash ^ (hash << 16);
        // The low 7 bits become the tag matched against control bytes; the higher bits, masked by
        // capacity, pick the first probe slot. A null element hashes as 0.
        int hashTag = mixedHash & 0x7f;
        int mask = this.capacity;
        int probe = (mixedHash >>> 7) & mask;
        int probeOffset = 0;
        int index;
        search:
        while (true) {
            long[] control = this.controlBytes;
            int wordIndex = probe >> 3;
            // When shift is 0 the sign mask on the next line is zero, because a Java shift by 64
            // would leave the next word in place instead of clearing it.
            int shift = (probe & 7) << 3;
            // Eight control bytes starting at the probe position.
            long group = ((control[wordIndex + 1] << (64 - shift)) & (-((long) shift) >> 63)) | (control[wordIndex] >>> shift);
            long matched = (hashTag * 72340172838076673L) ^ group;
            // Each set bit marks a byte that may hold the tag; a mark is only a hint, so the slot
            // element itself is still compared.
            long candidates = (~matched) & (matched - 72340172838076673L) & 0x8080808080808080L;
            while (candidates != 0L) {
                // Trailing zeros divided by 8 give the byte offset in the group: a mark in byte 3
                // with probe 12 gives slot 15, wrapped by the mask.
                index = ((Long.numberOfTrailingZeros(candidates) >> 3) + probe) & mask;
                if (RuntimeSupport.areEqual(this.slots[index], obj)) {
                    break search;
                }
                candidates &= candidates - 1L;
            }
            // An empty slot in the group ends the search.
            if ((group & ((~group) << 6) & 0x8080808080808080L) != 0L) {
                index = -1;
                break;
            }
            // The step grows by 8 each round, so probes move 8, then 16, then 24 slots past the
            // last one, wrapping through the mask.
            probeOffset += 8;
            probe = (probe + probeOffset) & mask;
        }
        return index >= 0;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // With equal sizes, finding every element of this set in obj is enough for equality.
        if (!(obj instanceof OpenAddressingSet) || ((OpenAddressingSet) obj).size != this.size) {
            return false;
        }
        Object[] elements = this.slots;
        long[] control = this.controlBytes;
        // With fewer than two control words there is nothing to scan.
        int lastGroup = control.length - 2;
        if (lastGroup < 0) {
            return true;
        }
        int group = 0;
        while (true) {
            long word = control[group];
            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                // With lastGroup 2, group 0 gives ~(-2) = 1, shifted to 0, so 8 slots; group 2
                // gives ~0 = -1, shifted to 1, so 7 slots, and the walk ends after it.
                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                    if ((255 & word) < 128 && !((OpenAddressingSet) obj).containsElement(elements[(group << 3) + slot])) {
                        return false;
                    }
                    word >>= 8;
                }
                if (slotCount != 8) {
                    return true;
                }
            }
            if (group == lastGroup) {
                return true;
            }
            group++;
        }
    }

    @Override
    public final int hashCode() {
        // Element hashes are summed, so slot order does not change the result; capacity and size
        // are mixed in first.
        int hash = (this.capacity * 31) + this.size;
        Object[] elements = this.slots;
        long[] control = this.controlBytes;
        int lastGroup = control.length - 2;
        if (lastGroup < 0) {
            return hash;
        }
        int group = 0;
        while (true) {
            long word = control[group];
            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                    if ((255 & word) < 128) {
                        Object element = elements[(group << 3) + slot];
                        // Skipping an element equal to this set stops its hash from calling back
                        // into this method; a null element adds 0.
                        if (!RuntimeSupport.areEqual(element, this)) {
                            hash += element != null ? element.hashCode() : 0;
                        }
                    }
                    word >>= 8;
                }
                if (slotCount != 8) {
                    return hash;
                }
            }
            if (group == lastGroup) {
                return hash;
            }
            group++;
        }
    }

    @Override
    public final String toString() {
        // Elements are joined with a comma and a space, each one formatted by the formatter, so
        // elements a and b give [a, b].
        ElementFormatter formatter = new ElementFormatter(this, 15);
        StringBuilder sb = new StringBuilder("[");
        Object[] elements = this.slots;
        long[] control = this.controlBytes;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int count = 0;
            while (true) {
                long word = control[group];
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255) < 128) {
                            Object element = elements[(group << 3) + slot];
                            if (count == -1) {
                                sb.append((CharSequence) "...");
                                return sb.toString();
                            }
                            if (count != 0) {
                                sb.append((CharSequence) ", ");
                            }
                            sb.append((CharSequence) formatter.invoke(element));
                            count++;
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
