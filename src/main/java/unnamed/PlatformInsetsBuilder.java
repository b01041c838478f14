/*
 * Insets builder whose d forwards each type, mapped by lv4.a, together with insets.d(), to my3.o
 * on e.
 */
package unnamed;

public class PlatformInsetsBuilder extends vu4 {
    public PlatformInsetsBuilder() {
    }

    @Override
    public void d(int type, zr1 insets) {
        my3.o(e, lv4.a(type), insets.d());
    }

    public PlatformInsetsBuilder(nv4 source) {
        super(source);
    }
}
