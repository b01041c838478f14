/*
 * One Function1 class stands in for many unrelated lambdas. caseIndex, fixed at construction,
 * picks a branch that casts input to the type it expects. Depending on the branch, it fills
 * navigation options, sets semantics, draws a small icon, queries text-processing activities, sets
 * keyframes, or restores values from saved lists. An input of the wrong type for the chosen branch
 * throws ClassCastException. Branches that only change their argument return Unit; the others
 * return what they build, which branch 4 may leave null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ViewLambda implements Function1 {
  /**
   * Indexes 0 through 28 have their own branches; every other value, negatives included, reaches
   * the default branch, which builds a FontWeightValue.
   */
  public final int caseIndex;

  public ViewLambda(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public final Object invoke(Object input) {
    return switch (caseIndex) {
      case 0 -> {
        // Branch 0 ignores its receiver and does nothing.
        ReceiverScope receiver = (ReceiverScope) input;
        yield Unit.INSTANCE;
      }
      case 1 -> {
        // Pops back to the home route without inclusive, with launchSingleTop, saveState and
        // restoreState all set. Branch 2 uses the same route and launchSingleTop but clears
        // saveState and leaves restoreState as it was.
        NavigationOptions options = (NavigationOptions) input;
        options.launchSingleTop = true;
        options.setPopUpToRoute("home");
        options.setPopUpToId(-1);
        options.inclusive = false;
        options.saveState = true;
        options.restoreState = true;
        yield Unit.INSTANCE;
      }
      case 2 -> {
        NavigationOptions options = (NavigationOptions) input;
        options.setPopUpToRoute("home");
        options.setPopUpToId(-1);
        options.inclusive = false;
        options.saveState = false;
        options.launchSingleTop = true;
        yield Unit.INSTANCE;
      }
      case 3 -> {
        NavigationOptions options = (NavigationOptions) input;
        // Unlike branches 1 and 2, this pops to paywall with inclusive set and leaves
        // launchSingleTop untouched.
        options.setPopUpToRoute("paywall");
        options.setPopUpToId(-1);
        options.inclusive = true;
        options.saveState = false;
        yield Unit.INSTANCE;
      }
      case 4 -> {
        CompositionLocalAccessorScope scope = (CompositionLocalAccessorScope) input;
        int unusedInit = OverscrollInit.value;
        Context context = scope.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext());
        Density density = scope.getCurrentValue(CompositionLocalsKt.getLocalDensity());
        OverscrollConfig config = (OverscrollConfig) scope.getCurrentValue(OverscrollLocals.localOverscrollConfig);
        Object factory = null;
        // With no OverscrollConfig in the composition this branch yields null; otherwise the
        // config's glow colour and draw padding, together with the current context and density,
        // build the factory.
        if (config != null) {
          long glowColor = config.glowColor;
          ContentPadding drawPadding = config.drawPadding;
          factory = new EdgeEffectOverscrollFactory(context, density, glowColor, drawPadding);
        }
        yield factory;
      }
      case 5 -> {
        FocusDirectionValue direction = (FocusDirectionValue) input;
        yield FocusRequesterValue.cancel;
      }
      case 6 -> {
        SemanticsReceiver receiver = (SemanticsReceiver) input;
        // Sets role 0 and a fixed content description; branches 8, 10 and 11 do the same with
        // their own text.
        SemanticsHelpers.setRole(receiver, 0);
        SemanticsHelpers.setContentDescription(receiver, "Close");
        yield Unit.INSTANCE;
      }
      case 7 -> {
        DrawingScope scope = (DrawingScope) input;
        // getSize packs the width as float bits in the high 32 bits and the height in the low 32.
        // The points below are packed the same way, with the low half masked so that a negative
        // int cannot sign-extend over the x bits.
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        float height = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
        // The triangle outline has its apex at (w/2, 0.1h) and its base along y = 0.86h, from x =
        // 0.92w back to x = 0.08w, and it is stroked 0.08w thick; for a 100x100 area the corners
        // are (50,10), (92,86) and (8,86).
        PathBuilder path = PathFactory.create();
        float centerX = width / 2.0F;
        path.moveTo(centerX, 0.1F * height);
        float baseY = 0.86F * height;
        path.lineTo(0.92F * width, baseY);
        float thickness = width * 0.08F;
        path.lineTo(thickness, baseY);
        path.close();
        DrawHelpers.drawPath(scope, path, ColorUtils.color(4294688548L), new StrokeStyle(thickness, 0.0F, 1, 0, 26), 52);
        // Then comes a vertical bar on the centre line from 0.36h to 0.62h, and a dot of radius
        // 0.05w at 0.74h, in the same colour; at 100x100 the bar runs 36..62 and the dot has
        // radius 5 at (50,74).
        DrawHelpers.drawLine(scope, ColorUtils.color(4294688548L),
            (long) Float.floatToRawIntBits(centerX) << 32
                | Float.floatToRawIntBits(0.36F * height) & 0xffffffffL,
            (long) Float.floatToRawIntBits(centerX) << 32
                | Float.floatToRawIntBits(0.62F * height) & 0xffffffffL, thickness, 1, 480);
        DrawHelpers.drawCircle(scope, ColorUtils.color(4294688548L), width * 0.05F,
            (long) Float.floatToRawIntBits(centerX) << 32
                | Float.floatToRawIntBits(height * 0.74F) & 0xffffffffL, 120);
        yield Unit.INSTANCE;
      }
      case 8 -> {
        SemanticsReceiver receiver = (SemanticsReceiver) input;
        SemanticsHelpers.setRole(receiver, 0);
        SemanticsHelpers.setContentDescription(receiver, "Retry");
        yield Unit.INSTANCE;
      }
      case 9 -> {
        FocusPropertiesScope properties = (FocusPropertiesScope) input;
        FocusRequesterValue cancel = FocusRequesterValue.cancel;
        properties.setLeft(cancel);
        properties.setRight(cancel);
        properties.setUp(cancel);
        properties.setDown(cancel);
        yield Unit.INSTANCE;
      }
      case 10 -> {
        SemanticsReceiver receiver = (SemanticsReceiver) input;
        SemanticsHelpers.setRole(receiver, 0);
        SemanticsHelpers.setContentDescription(receiver, "Cancel loading");
        yield Unit.INSTANCE;
      }
      case 11 -> {
        SemanticsReceiver receiver = (SemanticsReceiver) input;
        SemanticsHelpers.setRole(receiver, 0);
        SemanticsHelpers.setContentDescription(receiver, "Start from beginning");
        yield Unit.INSTANCE;
      }
      case 12 -> {
        DrawingScope scope = (DrawingScope) input;
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        float height = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
        // Draws two joined strokes 0.18w thick, from (0.15w,0.55h) to (0.42w,0.82h) and on to
        // (0.88w,0.22h); at 100x100 these points are (15,55), (42,82) and (88,22), with a stroke
        // width of 18.
        float thickness = width * 0.18F;
        long color = ColorPalette.lineColor;
        long start = (long) Float.floatToRawIntBits(0.15F * width) << 32
            | Float.floatToRawIntBits(0.55F * height) & 0xffffffffL;
        float midX = 0.42F * width;
        float midY = 0.82F * height;
        DrawHelpers.drawLine(scope, color, start,
            (long) Float.floatToRawIntBits(midX) << 32 | Float.floatToRawIntBits(midY) & 0xffffffffL, thickness, 1,
            480);
        DrawHelpers.drawLine(scope, color,
            (long) Float.floatToRawIntBits(midX) << 32 | Float.floatToRawIntBits(midY) & 0xffffffffL,
            (long) Float.floatToRawIntBits(width * 0.88F) << 32
                | Float.floatToRawIntBits(height * 0.22F) & 0xffffffffL, thickness, 1, 480);
        yield Unit.INSTANCE;
      }
      case 13 -> {
        Context context = (Context) input;
        // Finds the activities that accept a PROCESS_TEXT intent for plain text; flags 0 requests
        // no extra query options.
        List<ResolveInfo> activities = context.getPackageManager()
            .queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT")
                .setType("text/plain"), 0);
        // The result keeps the query's order, may be empty, and is sized for the unfiltered count.
        ArrayList list = new ArrayList<>(activities.size());
        int count = activities.size();
        for (int index = 0; index < count; index++) {
          ResolveInfo info = activities.get(index);
          // Activities of other apps must be exported and their permission held
          if (!context.getPackageName().equals(info.activityInfo.packageName)) {
            ActivityInfo activityInfo = info.activityInfo;
            if (!activityInfo.exported) {
              continue;
            }
            String permission = activityInfo.permission;
            // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when the
            // permission is granted, so any other result drops the activity; this app's own
            // activities skip both checks.
            if (permission != null && context.checkSelfPermission(permission) != 0) {
              continue;
            }
          }
          list.add(info);
        }
        yield list;
      }
      case 14 -> {
        KeyframesConfig config = (KeyframesConfig) input;
        // Over 6000 ms the value steps to 90, 180, 270 and 360. Each move takes 300 ms and each
        // value is then held for 1200 ms: 0-300 moves to 90, held until 1500, 1500-1800 moves to
        // 180, and so on up to 360 at 4800, held to 6000. Only the first keyframe sets an easing.
        config.durationMillis = 6000;
        Float quarter = 90.0F;
        config.at(quarter, 300).easing = Easings.standard;
        config.at(quarter, 1500);
        Float half = 180.0F;
        config.at(half, 1800);
        config.at(half, 3000);
        Float threeQuarters = 270.0F;
        config.at(threeQuarters, 3300);
        config.at(threeQuarters, 4500);
        Float full = 360.0F;
        config.at(full, 4800);
        config.at(full, 6000);
        yield Unit.INSTANCE;
      }
      case 15 -> {
        SemanticsReceiver receiver = (SemanticsReceiver) input;
        SemanticsStateValue state = SemanticsStateValue.defaultState;
        KProperty[] properties = SemanticsHelpers.delegatedProperties;
        SemanticsKey key = SemanticsKeys.stateKey;
        KProperty property = SemanticsHelpers.delegatedProperties[1];
        receiver.set(key, state);
        yield Unit.INSTANCE;
      }
      case 16 -> {
        DataHolder holder = (DataHolder) input;
        InternalOptions options = okio.internal.a.o;
        yield DataFormatter.format(holder.data);
      }
      case 17 -> RetainedValuesStoreRegistry.a(input);
      case 18 -> {
        Byte value = (Byte) input;
        // Branches 18, 19 and 20 each render one byte as two lowercase hex digits; Formatter
        // treats a negative Byte as unsigned, so (byte) -1 gives ff and (byte) 10 gives 0a.
        yield String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
      }
      case 19 -> {
        Byte value = (Byte) input;
        yield String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
      }
      case 20 -> {
        Byte value = (Byte) input;
        yield String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
      }
      case 21 -> {
        List list = (List) input;
        // Wraps the first list element in a holder with 0; branch 22 does the same with 1.
        StackEntry entry = (StackEntry) ListUtils.first(list);
        yield new StackEntryHolder(entry, 0);
      }
      case 22 -> {
        List list = (List) input;
        StackEntry entry = (StackEntry) ListUtils.first(list);
        yield new StackEntryHolder(entry, 1);
      }
      case 23 -> SaverKt.b(input);
      case 24 -> {
        List list = (List) input;
        // Reads saved entries 0 to 3 into the plain, focused, hovered and pressed styles. An entry
        // becomes null when it is null, or when it equals Boolean.FALSE and spanStyleSaver is not
        // a ValueClassSaver; otherwise the saver restores it. Example with a plain Saver: [FALSE,
        // a, null, b] gives (null, restore(a), null, restore(b)). A list shorter than four throws
        // IndexOutOfBoundsException.
        Object first = list.get(0);
        Saver spanSaver = Savers.spanStyleSaver;
        Boolean falseValue = Boolean.FALSE;
        SpanStyleValue style = Intrinsics.areEqual(first, falseValue) && !(spanSaver instanceof ValueClassSaver)
            || first == null ? null : (SpanStyleValue) spanSaver.restore(first);
        Object second = list.get(1);
        SpanStyleValue focusedStyle = Intrinsics.areEqual(second, falseValue) && !(spanSaver instanceof ValueClassSaver)
            || second == null ? null : (SpanStyleValue) spanSaver.restore(second);
        Object third = list.get(2);
        SpanStyleValue hoveredStyle = Intrinsics.areEqual(third, falseValue) && !(spanSaver instanceof ValueClassSaver)
            || third == null ? null : (SpanStyleValue) spanSaver.restore(third);
        Object fourth = list.get(3);
        SpanStyleValue pressedStyle = null;
        if ((!Intrinsics.areEqual(fourth, falseValue) || spanSaver instanceof ValueClassSaver) && fourth != null) {
          pressedStyle = (SpanStyleValue) spanSaver.restore(fourth);
        }
        yield new LinkStyles(style, focusedStyle, hoveredStyle, pressedStyle);
      }
      case 25 -> {
        List list = (List) input;
        // The annotations at index 1 follow the same FALSE-or-null rule and may end up null. The
        // text at index 0 is required: a null fails requireNonNull with NullPointerException, and
        // a non-String fails the cast.
        Object annotationsValue = list.get(1);
        Saver listSaver = Savers.annotationListSaver;
        List annotations = Intrinsics.areEqual(annotationsValue, Boolean.FALSE) && !(listSaver instanceof ValueClassSaver)
            || annotationsValue == null ? null : (List) listSaver.restore(annotationsValue);
        Object textValue = list.get(0);
        String text = null;
        if (textValue != null) {
          text = (String) textValue;
        }
        Objects.requireNonNull(text);
        yield new AnnotatedText(annotations, text);
      }
      case 26 -> {
        // Unboxing makes a null input throw NullPointerException.
        int mask = (Integer) input;
        yield new DecorationFlags(mask);
      }
      case 27 -> {
        List list = (List) input;
        // The first two list entries, each of which may be any Number, become the two float
        // components.
        float scaleX = ((Number) list.get(0)).floatValue();
        float skewX = ((Number) list.get(1)).floatValue();
        yield new GeometricTransform(scaleX, skewX);
      }
      case 28 -> {
        List list = (List) input;
        Object unusedIndent = IndentValues.none;
        // Both entries are restored through the restoreFn of textUnitSaver and must come back
        // non-null, or requireNonNull throws; only their packed long values are kept, as the
        // first-line and rest-line sizes.
        Object firstValue = list.get(0);
        TextSizeUnit[] unusedUnits = TextSize.unitTypes;
        ValueClassSaver sizeSaver = Savers.textUnitSaver;
        Boolean falseValue = Boolean.FALSE;
        TextSize firstLine;
        if (Intrinsics.areEqual(firstValue, falseValue) && sizeSaver == null || firstValue == null) {
          firstLine = null;
        } else {
          firstLine = (TextSize) sizeSaver.restoreFn.invoke(firstValue);
        }
        Objects.requireNonNull(firstLine);
        long firstLineSize = firstLine.packedValue;
        Object restValue = list.get(1);
        TextSize restLine = null;
        if ((!Intrinsics.areEqual(restValue, falseValue) || sizeSaver != null) && restValue != null) {
          restLine = (TextSize) sizeSaver.restoreFn.invoke(restValue);
        }
        Objects.requireNonNull(restLine);
        long restLineSize = restLine.packedValue;
        yield new IndentValues(firstLineSize, restLineSize);
      }
      default -> {
        Object unusedWeight = FontWeightValue.normal;
        // A null input throws NullPointerException on unboxing.
        int weight = (Integer) input;
        yield new FontWeightValue(weight);
      }
    };
  }
}
