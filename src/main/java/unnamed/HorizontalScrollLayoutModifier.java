/*
 * Layout modifier holding a scroller position, cursor offset, transformed text and text layout
 * provider. Its measure step can measure the child under loosened constraints. It then reports a
 * width no larger than the original constraints allow, and hands placement to a d8 built from this
 * modifier, the scope, the placeable and that width. equals and hashCode cover all four fields, so
 * instances built from equal inputs compare equal and hash alike.
 */
package unnamed;

public final class HorizontalScrollLayoutModifier implements d02 {
    public final ma4 b;
    public final int c;
    public final df4 d;
    public final te1 e;

    public HorizontalScrollLayoutModifier(ma4 scrollerPosition, int cursorOffset, df4 transformedText, te1 textLayoutResultProvider) {
        this.b = scrollerPosition;
        this.c = cursorOffset;
        this.d = transformedText;
        this.e = textLayoutResultProvider;
    }

    @Override
    public final int a(gb2 scope, pt1 measurable, int i) {
        return bg0.a(this, scope, measurable, i);
    }

    @Override
    public final boolean all(ue1 predicate) {
        // Checks only this element: the result is the predicate applied to this.
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }

    @Override
    public final int b(gb2 scope, pt1 measurable, int i) {
        return bg0.g(this, scope, measurable, i);
    }

    @Override
    public final int d(gb2 scope, pt1 measurable, int i) {
        return bg0.j(this, scope, measurable, i);
    }

    @Override
    public final int e(gb2 scope, pt1 measurable, int i) {
        return bg0.d(this, scope, measurable, i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalScrollLayoutModifier)) {
            return false;
        }
        HorizontalScrollLayoutModifier other = (HorizontalScrollLayoutModifier) obj;
        return this.b.equals(other.b) && this.c == other.c && this.d.equals(other.d) && xt1.i(this.e, other.e);
    }

    @Override
    public final Object foldIn(Object obj, xe1 operation) {
        return operation.invoke(obj, this);
    }

    public final int hashCode() {
        // Combines the fields in the order b, c, d, e as ((b*31 + c)*31 + d)*31 + e, covering the
        // same fields equals compares.
        return this.e.hashCode() + ((this.d.hashCode() + (((this.b.hashCode() * 31) + this.c) * 31)) * 31);
    }

    @Override
    public final vd2 measure_3p2s80s(wd2 scope, pd2 measurable, long constraints) {
        long original;
        // Drop the width limit when the content is wider than the available width
        if (measurable.v(bf0.g(constraints)) < bf0.h(constraints)) {
            original = constraints;
        } else {
            original = constraints;
            // original keeps the caller's constraints so the reported size can still be clamped to
            // them below.
            constraints = bf0.a(original, 0, Integer.MAX_VALUE, 0, 0, 13);
        }
        c13 placeable = measurable.x(constraints);
        // The first reported dimension is the smaller of placeable.j and bf0.h(original). With j =
        // 500 and a limit of 300 it is 300; with j = 200 it stays 200.
        int min = Math.min(placeable.j, bf0.h(original));
        int height = placeable.k;
        return scope.Y(min, height, h01.j, new d8(this, scope, placeable, min));
    }

    @Override
    public final ai2 then(ai2 other) {
        return yf2.c(this, other);
    }

    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.b + ", cursorOffset=" + this.c + ", transformedText=" + this.d + ", textLayoutResultProvider=" + this.e + ')';
    }
}
