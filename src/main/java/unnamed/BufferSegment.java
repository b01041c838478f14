/*
 * A byte run held in a circular doubly linked list, with readable bytes in data from pos up to
 * limit. The no-argument constructor owns a fresh 8192-byte array; the other constructor views an
 * existing array and is never the owner, so writeTo refuses it as a sink. share gives out a second
 * view of the same bytes and marks this one shared.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class BufferSegment {
  public final byte[] data;
  public int pos;
  public int limit;
  public boolean shared;
  public final boolean owner;

  public BufferSegment next;
  public BufferSegment prev;

  public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = false;
  }

  public BufferSegment() {
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }

  /**
   * Unlinks this segment from its ring and returns its former successor, or null when it was the
   * only node (next pointed at itself).
   */
  public final BufferSegment pop() {
    BufferSegment result = next != this ? next : null;
    prev.next = next;
    next.prev = prev;
    next = null;
    prev = null;
    return result;
  }

  public final void insert(BufferSegment segment) {
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
  }

  public final BufferSegment share() {
    shared = true;
    return new BufferSegment(data, pos, limit, true);
  }

  public final void writeTo(BufferSegment sink, int byteCount) {
    byte[] sinkData = sink.data;

    if (sink.owner) {
      int sinkLimit = sink.limit;
      // Example: sink pos 100, limit 8000 and byteCount 200 give 8200, which is over 8192, but
      // 8100 fits, so the sink's bytes shift to 0..7900 and the new bytes land at 7900..8100.
      if (sinkLimit + byteCount > 8192) {
        // Compaction moves bytes inside data, and it is refused when the sink is shared.
        if (sink.shared) {
          throw new IllegalArgumentException();
        }

        if (sinkLimit + byteCount - sink.pos > 8192) {
          throw new IllegalArgumentException();
        }

        // Move the sink's bytes to the front to make room
        ArraysKt.copyInto(sinkData, sinkData, 0, sink.pos, sinkLimit);
        sink.limit -= sink.pos;
        sink.pos = 0;
      }

      ArraysKt.copyInto(this.data, sinkData, sink.limit, this.pos, this.pos + byteCount);
      sink.limit += byteCount;
      this.pos += byteCount;
    } else {
      throw new IllegalStateException("only owner can write");
    }
  }
}
