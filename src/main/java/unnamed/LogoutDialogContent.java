/*
 * Composable content for two logout confirmation dialogs, chosen by $classId. Value 0 builds a
 * rounded box, drawn with the dialog colour and a two-colour brush, that holds a centred column of
 * a warning emoji, a title, a message and a row of two buttons. Any other value builds a clipped
 * surface column with a title, a message and a row of cancel and logout boxes. Both branches emit
 * layout nodes with the same sequence of composer calls and close every node they open with
 * endNode, innermost first. Labels come from Strings.localized with the stored AppLanguage.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LogoutDialogContent implements xe1 {
    /**
     * Selects the branch in invoke: 0 for the first layout, any other value for the second.
     */
    public final int $classId;
    /**
     * Language passed to every Strings.localized lookup in both branches.
     */
    public final AppLanguage $strings;
    /**
     * Action for the first button emitted in the row; in the second layout that is the cancel box.
     */
    public final te1 $firstAction;
    /**
     * Action for the second button emitted in the row; in the second layout that is the logout
     * box.
     */
    public final te1 $secondAction;

    public LogoutDialogContent(AppLanguage consentStage, te1 firstAction, te1 secondAction, int i) {
        this.$classId = i;
        this.$strings = consentStage;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        dk4 unit = dk4.a;
        xh2 modifier = xh2.b;
        AppLanguage strings = this.$strings;
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits of the mask equal 2.
                // shouldExecute then chooses between running the body and skipping to the group
                // end, which keeps the previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing starts only while a trace is in progress, and the traceEventEnd
                        // below uses the same check, so start and end stay paired.
                        ComposerKt.traceEventStart(633065125, intValue, -1, "com.bririro.app.ui.screens.home.LogoutConfirmationDialog.<anonymous> (HomeScreen.kt:1238)");
                    }
                    ai2 sizedModifier = sy4.x0(modifier, 420);
                    z62 backgroundBrush = qj.y(AppColors.dialog);
                    float cornerRadius = 24;
                    // cornerRadius 24 shapes both this background and the layer added by hu.Z
                    // below, so both follow the same rounded outline; change them together.
                    ai2 backgroundModifier = sy4.m(sizedModifier, backgroundBrush, dj3.b(cornerRadius), 4);
                    long accentColor = o70.c(AppColors.accent, 0.5F);
                    o70 accentValue = new o70(accentColor);
                    long white = o70.d;
                    long whiteOverlay = o70.c(white, 0.08F);
                    // hu.Z gets a brush from accent at 0.5 alpha and white at 0.08 alpha, and
                    // hd2.M with 32 wraps the result; the box node materialises this whole chain.
                    ai2 boxModifier = hd2.M(hu.Z(backgroundModifier, 1, qj.w(zf2.G(new o70[]{accentValue, new o70(whiteOverlay)})), dj3.b(cornerRadius)), 32);
                    ud2 boxPolicy = ru.d(h8.k, false);
                    long boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    // Folds the 64-bit composite key into an int by XORing its high half into its
                    // low half; for example, 0x0000000100000002 gives 1 ^ 2 = 3.
                    int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    ai2 boxMaterialized = hu.C0(composer, boxModifier);
                    jc0.c.getClass();
                    da nodeFactory = ic0.b;
                    // Every node follows a fixed order. Check the applier, open a reusable node,
                    // and create it on first insertion or reuse it on recomposition. Then set the
                    // measure policy, composition locals and key hash, reconcile, and finally set
                    // the materialised modifier.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer boxComposer = Updater.constructor_impl(composer);
                    he setMeasurePolicy = ic0.e;
                    Updater.set_impl_2(boxComposer, boxPolicy, setMeasurePolicy);
                    he setLocals = ic0.d;
                    Updater.set_impl_2(boxComposer, boxLocals, setLocals);
                    Integer boxKeyValue = boxKey;
                    he setKeyHash = ic0.f;
                    Updater.init_impl_2(boxComposer, boxKeyValue, setKeyHash);
                    n9 reconcileModifier = ic0.g;
                    Updater.reconcile_impl(boxComposer, reconcileModifier);
                    he setModifier = ic0.c;
                    Updater.set_impl_2(boxComposer, boxMaterialized, setModifier);
                    ps centerHorizontally = h8.w;
                    k80 columnPolicy = i80.a(ai.c, centerHorizontally, composer, 48);
                    long columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    ai2 columnMaterialized = hu.C0(composer, modifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // fi0.h and bg0.U bundle the same policy, locals, key and reconcile writes
                    // that the box above performs one by one, reusing the same ic0 setters.
                    Composer columnComposer = fi0.h(composer, columnPolicy, setMeasurePolicy, columnLocals, setLocals);
                    bg0.U(columnKey, columnComposer, setKeyHash, columnComposer, reconcileModifier);
                    Updater.set_impl_2(columnComposer, columnMaterialized, setModifier);
                    // The warning emoji is emitted as a text item sized tu3.o(48).
                    pb4.a("⚠️", null, 0L, tu3.o(48), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262126);
                    float spacing = 16;
                    // Vertical gaps are separate zd1.a elements: 16 after the emoji, 12 after the
                    // title and 28 after the message.
                    zd1.a(sy4.T(modifier, spacing), composer, 6);
                    String title = Strings.localized("logout_confirm_title", strings);
                    long titleSize = tu3.o(24);
                    yb1 bold = yb1.o;
                    pb4.a(title, null, AppColors.text, titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    zd1.a(sy4.T(modifier, 12), composer, 6);
                    String message = Strings.localized("logout_confirm_message", strings);
                    long messageSize = tu3.o(14);
                    long messageColor = AppColors.secondaryText;
                    long lineHeight = tu3.o(20);
                    // Only the message passes u84(3) and a line height of tu3.o(20); the title and
                    // emoji leave those slots at null and 0L.
                    pb4.a(message, null, messageColor, messageSize, null, null, 0L, null, new u84(3), lineHeight, 0, false, 0, 0, null, composer, 24576, 48, 259050);
                    zd1.a(sy4.T(modifier, 28), composer, 6);
                    // Row children are spaced by ai.g(spacing), which reuses the 16 from the emoji
                    // gap, so changing spacing moves both.
                    jj3 rowPolicy = ij3.a(ai.g(spacing), h8.t, composer, 6);
                    long rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    ai2 rowMaterialized = hu.C0(composer, modifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer rowComposer = fi0.i(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals);
                    bg0.U(rowKey, rowComposer, setKeyHash, rowComposer, reconcileModifier);
                    Updater.set_impl_2(rowComposer, rowMaterialized, setModifier);
                    // Both buttons get identical modifiers (yf2.G with 1.0F, then height 48) and
                    // identical colours, so they differ only in their action and label lambda.
                    ai2 firstFill = yf2.G(modifier, 1.0F);
                    float buttonHeight = 48;
                    ai2 firstButtonModifier = sy4.T(firstFill, buttonHeight);
                    cj3 buttonDefaults = yx.a;
                    wx firstColors = yx.a(0L, 0L, o70.c(white, 0.18F), white, 0L, 0L, composer, 3456, 243);
                    // rememberComposableLambda keeps the label lambda under a fixed key across
                    // recompositions. ComposeLambdaHost gets the language and a selector: 16 here
                    // and 17 for the second button.
                    ComposableLambda firstContent = ComposableLambdaKt.rememberComposableLambda(-2051573771, true, new ComposeLambdaHost(strings, 16), composer, 54);
                    // Here the stored action is passed straight to wh4.b, with no remember step,
                    // unlike the second layout.
                    wh4.b(this.$firstAction, firstButtonModifier, false, null, firstColors, firstContent, composer, 0, 3964);
                    ai2 secondButtonModifier = sy4.T(yf2.G(modifier, 1.0F), buttonHeight);
                    wx secondColors = yx.a(0L, 0L, o70.c(white, 0.18F), white, 0L, 0L, composer, 3456, 243);
                    ComposableLambda secondContent = ComposableLambdaKt.rememberComposableLambda(460633836, true, new ComposeLambdaHost(strings, 17), composer, 54);
                    wh4.b(this.$secondAction, secondButtonModifier, false, null, secondColors, secondContent, composer, 0, 3964);
                    // Closes the row, the column and the box in that order, matching the three
                    // nodes opened above.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the earlier output for this group stays in place and dk4.a is
                    // still returned.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for every $classId other than 0.
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-210129791, intValue, -1, "com.bririro.app.ui.navigation.LogoutConfirmDialog.<anonymous> (Navigation.kt:1346)");
                    }
                    float dialogRadius = 16;
                    // dialogRadius 16 clips the column to a rounded shape and is reused later as
                    // the row spacing.
                    ai2 clippedModifier = be0.r(modifier, dj3.b(dialogRadius));
                    long surfaceColor = AppColors.surface;
                    tk1 rectangleShape = wt1.b;
                    // The fill is applied after the clip, so AppColors.surface takes the clipped
                    // rounded shape.
                    ai2 backgroundModifier = sy4.n(clippedModifier, surfaceColor, rectangleShape);
                    float padding = 24;
                    // padding 24 also sets the gap below the message and the first padding
                    // argument of both buttons.
                    ai2 columnModifier = hd2.M(backgroundModifier, padding);
                    ps centerHorizontally = h8.w;
                    k80 columnPolicy = i80.a(ai.c, centerHorizontally, composer, 48);
                    long columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    ai2 columnMaterialized = hu.C0(composer, columnModifier);
                    jc0.c.getClass();
                    da nodeFactory = ic0.b;
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer columnComposer = Updater.constructor_impl(composer);
                    he setMeasurePolicy = ic0.e;
                    Updater.set_impl_2(columnComposer, columnPolicy, setMeasurePolicy);
                    he setLocals = ic0.d;
                    Updater.set_impl_2(columnComposer, columnLocals, setLocals);
                    Integer columnKeyValue = columnKey;
                    he setKeyHash = ic0.f;
                    Updater.init_impl_2(columnComposer, columnKeyValue, setKeyHash);
                    n9 reconcileModifier = ic0.g;
                    Updater.reconcile_impl(columnComposer, reconcileModifier);
                    he setModifier = ic0.c;
                    Updater.set_impl_2(columnComposer, columnMaterialized, setModifier);
                    String title = Strings.localized("logout", strings);
                    long white = o70.d;
                    long titleSize = tu3.o(20);
                    yb1 bold = yb1.o;
                    pb4.a(title, null, white, titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
                    float smallSpace = 12;
                    zd1.a(sy4.T(modifier, smallSpace), composer, 6);
                    // The message uses white at 0.7 alpha, dimmer than the full-white title.
                    pb4.a(Strings.localized("logout_confirm", strings), null, o70.c(white, 0.7F), tu3.o(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                    zd1.a(sy4.T(modifier, padding), composer, 6);
                    jj3 rowPolicy = ij3.a(ai.g(dialogRadius), h8.t, composer, 6);
                    long rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    ai2 rowMaterialized = hu.C0(composer, modifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer rowComposer = fi0.i(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals);
                    bg0.U(rowKey, rowComposer, setKeyHash, rowComposer, reconcileModifier);
                    Updater.set_impl_2(rowComposer, rowMaterialized, setModifier);
                    float buttonRadius = 8;
                    // Cancel box background: clipped to an 8 radius, filled with white at 0.1
                    // alpha, then passed through sh4.a with the same radius shape.
                    ai2 cancelBackground = sh4.a(sy4.n(be0.r(modifier, dj3.b(buttonRadius)), o70.c(white, 0.1F), rectangleShape), dj3.b(buttonRadius), 0.0F, 0L, 0.0F, null, 30);
                    te1 firstAction = this.$firstAction;
                    // A new ActionHandler is made only when firstAction changed or nothing has
                    // been remembered yet. Otherwise the remembered one is reused, so
                    // recompositions hand the click modifier the same handler object.
                    boolean firstChanged = composer.changed(firstAction);
                    Object firstClick = composer.rememberedValue();
                    if (firstChanged || firstClick == Composer.Companion_2.getEmpty()) {
                        // ActionHandler 20 wraps the first action; the second action uses 21.
                        firstClick = new ActionHandler(20, firstAction);
                        composer.updateRememberedValue(firstClick);
                    }
                    // be0.q attaches the remembered handler, then hd2.N pads by padding (24) and
                    // smallSpace (12).
                    ai2 cancelModifier = hd2.N(be0.q(cancelBackground, false, null, (te1) firstClick, 15), padding, smallSpace);
                    rs center = h8.k;
                    ud2 cancelPolicy = ru.d(center, false);
                    long cancelKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int cancelKey = (int) (cancelKeyHash ^ cancelKeyHash >>> 32);
                    CompositionLocalMap cancelLocals = composer.getCurrentCompositionLocalMap();
                    ai2 cancelMaterialized = hu.C0(composer, cancelModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // bg0.K takes the place of the fi0 helpers used for the column and row, and
                    // gets the same setters.
                    Composer cancelComposer = bg0.K(composer, cancelPolicy, setMeasurePolicy, cancelLocals, setLocals);
                    bg0.U(cancelKey, cancelComposer, setKeyHash, cancelComposer, reconcileModifier);
                    Updater.set_impl_2(cancelComposer, cancelMaterialized, setModifier);
                    pb4.a(Strings.localized("cancel", strings), null, white, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                    // Closes the cancel box before the logout box opens, so the two are siblings
                    // in the row.
                    composer.endNode();
                    // Built the same way as the cancel box except for the fill: AppColors.accent
                    // instead of white at 0.1 alpha.
                    ai2 logoutBackground = sh4.a(sy4.n(be0.r(modifier, dj3.b(buttonRadius)), AppColors.accent, rectangleShape), dj3.b(buttonRadius), 0.0F, 0L, 0.0F, null, 30);
                    te1 secondAction = this.$secondAction;
                    boolean secondChanged = composer.changed(secondAction);
                    Object secondClick = composer.rememberedValue();
                    // Same remember rule as the cancel handler, keyed on secondAction.
                    if (secondChanged || secondClick == Composer.Companion_2.getEmpty()) {
                        secondClick = new ActionHandler(21, secondAction);
                        composer.updateRememberedValue(secondClick);
                    }
                    ai2 logoutModifier = hd2.N(be0.q(logoutBackground, false, null, (te1) secondClick, 15), padding, smallSpace);
                    ud2 logoutPolicy = ru.d(center, false);
                    long logoutKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int logoutKey = (int) (logoutKeyHash ^ logoutKeyHash >>> 32);
                    CompositionLocalMap logoutLocals = composer.getCurrentCompositionLocalMap();
                    ai2 logoutMaterialized = hu.C0(composer, logoutModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer logoutComposer = bg0.K(composer, logoutPolicy, setMeasurePolicy, logoutLocals, setLocals);
                    bg0.U(logoutKey, logoutComposer, setKeyHash, logoutComposer, reconcileModifier);
                    Updater.set_impl_2(logoutComposer, logoutMaterialized, setModifier);
                    // The logout label is bold, while the cancel label keeps the default weight.
                    pb4.a(Strings.localized("logout", strings), null, white, 0L, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262074);
                    composer.endNode();
                    // Closes the row and then the column; each button box was closed right after
                    // its label.
                    composer.endNode();
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
