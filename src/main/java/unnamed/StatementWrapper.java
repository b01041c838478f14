/*
 * Statement decorator whose behaviour depends on the mode passed in. step, the five bind calls and
 * clearBindings always forward to the delegate. reset, close and every read accessor first check
 * for mode 0 and throw IllegalStateException there; in other modes they forward. close never
 * closes the delegate; it resets it and clears its bindings, leaving it open for reuse.
 */
package unnamed;

/**
 * Wraps a statement. In mode 0 (the statement handed out for RoomRawQuery binding)
 * only bind calls, step and clearBindings pass through; every other mode delegates
 * all calls and resets the statement on close.
 */
public final class StatementWrapper implements SqlStatement {
    /**
     * 0 limits the wrapper to binding, stepping and clearing; any other value allows every call.
     */
    public final int mode;
    public final SqlStatement delegate;

    public StatementWrapper(SqlStatement delegate, int i) {
        this.mode = i;
        this.delegate = delegate;
    }

    /**
     * Forwards even in mode 0, so a restricted wrapper can still execute the statement it has
     * bound.
     */
    @Override
    public boolean step() {
        return this.delegate.step();
    }

    @Override
    public void bindBlob(int i, byte[] bArr) {
        this.delegate.bindBlob(i, bArr);
    }

    @Override
    public void bindDouble(int i, double d) {
        this.delegate.bindDouble(i, d);
    }

    @Override
    public void bindLong(int i, long j) {
        this.delegate.bindLong(i, j);
    }

    @Override
    public void bindNull(int i) {
        this.delegate.bindNull(i);
    }

    @Override
    public void bindText(int i, String value) {
        this.delegate.bindText(i, value);
    }

    @Override
    public void clearBindings() {
        this.delegate.clearBindings();
    }

    /**
     * In mode 0 the throw happens before the delegate is touched, so the delegate's state is
     * unchanged when the call fails.
     */
    @Override
    public void reset() {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        this.delegate.reset();
    }

    /**
     * Outside mode 0, reset runs before clearBindings, so the delegate ends up ready for
     * re-execution with no bound values; in mode 0 closing throws, so the wrapper cannot release
     * the delegate.
     */
    @Override
    public void close() {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        this.delegate.reset();
        this.delegate.clearBindings();
    }

    /**
     * Each column accessor from here down carries the same mode 0 guard, so results can only be
     * read through a wrapper built with a nonzero mode.
     */
    @Override
    public byte[] getBlob(int i) {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.getBlob(i);
    }

    @Override
    public double getDouble(int i) {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.getDouble(i);
    }

    @Override
    public long getLong(int i) {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.getLong(i);
    }

    @Override
    public String getText(int i) {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.getText(i);
    }

    @Override
    public boolean isNull(int i) {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.isNull(i);
    }

    @Override
    public int getColumnCount() {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.getColumnCount();
    }

    @Override
    public String getColumnName(int i) {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.getColumnName(i);
    }

    @Override
    public boolean hasRow() {
        if (this.mode == 0) {
            throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
        return this.delegate.hasRow();
    }
}
