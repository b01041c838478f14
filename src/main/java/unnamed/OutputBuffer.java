/*
 * Declares six abstract methods, taking a position, a callback or nothing.
 */
package unnamed;

public interface OutputBuffer {
    void seek(long position);
    Object getBuffer();
    Object getSize();
    void setCallback(Object cb);
    void flush();
    void release();
}
