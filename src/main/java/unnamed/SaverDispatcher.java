/*
 * Converts one value into a form a Compose SaverScope can save: a boxed number, a string, a
 * Boolean.FALSE marker, or a list of saved parts, with the constructor's int picking which
 * conversion invoke runs. obj is always the SaverScope and obj2 the value being saved. Compound
 * values are saved by calling Savers.save on each part with its own saver and the same scope, so
 * nested parts become lists inside lists. In every list case, a part's position in the list is the
 * only thing that identifies it.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.ArrayList;
import java.util.List;

public final class SaverDispatcher implements xe1 {
    /**
     * Fixed at construction; values 0 to 28 select a case, and any other value reaches the default
     * branch, which expects an nl4.
     */
    public final int $id;

    public SaverDispatcher(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        ItemKind kind;
        switch (this.$id) {
            case 0:
                return SaverKt.a((SaverScope) obj, obj2);
            case 1:
                SaveStateList save = (SaveStateList) obj2;
                // The item list goes first, followed by the kind, which is saved through
                // kindSaver.
                return ArrayUtils.toList(save.items, Savers.save(save.kind, Savers.kindSaver, (SaverScope) obj));
            case 2:
                return ((IntBox) obj2).value;
            case 3:
                FloatPair pair2 = (FloatPair) obj2;
                return ArrayUtils.toList(new Float[]{pair2.first, pair2.second});
            case 4:
                OffsetPair pair = (OffsetPair) obj2;
                // Each component is wrapped in a Vector2 and saved with vector2Saver, giving a
                // two-element list of saved vectors.
                return ArrayUtils.toList(Savers.save(new Vector2(pair.first), Savers.vector2Saver, (SaverScope) obj), Savers.save(new Vector2(pair.second), Savers.vector2Saver, (SaverScope) obj));
            case 5:
                return ((yb1) obj2).weight;
            case 6:
                i72 decoration = (i72) obj2;
                return ArrayUtils.toList(decoration.mask, Savers.save(decoration.decorations, Savers.nestedSaver, (SaverScope) obj));
            case 7:
                return ((tr) obj2).value;
            case 8:
                List list2 = (List) obj2;
                // The output list is presized to the input size and filled in input order, each
                // element saved through itemSaver, which is case 20's conversion; an empty input
                // gives an empty list.
                ArrayList arrayList = new ArrayList(list2.size());
                int size = list2.size();
                for (int i2 = 0; i2 < size; i2++) {
                    arrayList.add(Savers.save((AnnotatedItem) list2.get(i2), Savers.itemSaver, (SaverScope) obj));
                }
                return arrayList;
            case 9:
                TextDefaults defaults = (TextDefaults) obj2;
                // Splits one packed long into its high and low 32-bit halves; for example (3 <<
                // 32) | 9 becomes [3, 9].
                return ArrayUtils.toList(new Integer[]{(int) (defaults.packed >> 32), (int) (defaults.packed & 4294967295L)});
            case 10:
                ShadowData shadowData = (ShadowData) obj2;
                // The list holds three parts in this order: the saved color, the saved offset, and
                // the raw blur radius.
                return ArrayUtils.toList(Savers.save(new ColorKeys(shadowData.color), Savers.colorSaver, (SaverScope) obj), Savers.save(new wu2(shadowData.offset), Savers.offsetSaver, (SaverScope) obj), shadowData.blurRadius);
            case 11:
                return ((FontFeature) obj2).value;
            case 12:
                return ((LineHeight) obj2).value;
            case 13:
                return ((km1) obj2).value;
            case 14:
                return ((Baseline) obj2).value;
            case 15:
                return ((xb1) obj2).value;
            case 16:
                Vector2 vector2 = (Vector2) obj2;
                // An Unspecified vector is saved as Boolean.FALSE instead of a list, so the marker
                // and real coordinates never share a shape.
                if (vector2 == null ? false : Vector2.areEqual(vector2.packed, Vector2.Unspecified)) {
                    return Boolean.FALSE;
                }
                // x is stored as a plain Float, while y is wrapped in OffsetSaver and saved
                // through floatOffsetSaver.
                return ArrayUtils.toList(Float.valueOf(Vector2.getX(vector2.packed)), Savers.save(new OffsetSaver(Vector2.getY(vector2.packed)), Savers.floatOffsetSaver, (SaverScope) obj));
            case 17:
                ClickableAnnotation clickableAnnotation = (ClickableAnnotation) obj2;
                return ArrayUtils.toList(clickableAnnotation.value, Savers.save(clickableAnnotation.tag, Savers.nestedSaver, (SaverScope) obj));
            case 18:
                long packed = ((OffsetSaver) obj2).packed;
                // Two exact packed values map to 0 and 1 and any other value becomes
                // Boolean.FALSE; areEqual compares the whole long, not one half.
                return OffsetSaver.areEqual(packed, 8589934592L) ? Integer.valueOf(0) : OffsetSaver.areEqual(packed, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            case 19:
                wu2 offset = (wu2) obj2;
                // 9205357640488583168L is the packed value of an unspecified offset
                return (offset == null ? false : wu2.areEqual(offset.packedValue, 9205357640488583168L)) ? Boolean.FALSE : ArrayUtils.toList(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.packedValue >> 32))), Float.valueOf(Float.intBitsToFloat((int) (offset.packedValue & 4294967295L)))});
            case 20:
                AnnotatedItem item = (AnnotatedItem) obj2;
                Object value = item.value;
                // The kind comes from the runtime type of the payload, and the checks run in this
                // order, so a value matching several types takes the first match; an unlisted type
                // logs through noWhenBranchMatched and returns null.
                if (value instanceof ParagraphAnnotation) {
                    kind = ItemKind.Paragraph;
                } else if (value instanceof SpanStyleAnnotation) {
                    kind = ItemKind.Span;
                } else if (value instanceof VerbatimTts) {
                    kind = ItemKind.VerbatimTts;
                } else if (value instanceof nl4) {
                    kind = ItemKind.Url;
                } else if (value instanceof i72) {
                    kind = ItemKind.Link;
                } else if (value instanceof ClickableAnnotation) {
                    kind = ItemKind.Clickable;
                } else if (value instanceof StringAnnotation) {
                    kind = ItemKind.String;
                } else {
                    Logger2.noWhenBranchMatched();
                    return null;
                }
                // The payload is saved with the saver for its kind, except a string annotation,
                // whose raw value is stored directly.
                switch (kind) {
                    case Paragraph:
                        value.getClass();
                        obj3 = Savers.save((ParagraphAnnotation) value, Savers.paragraphSaver, (SaverScope) obj);
                        break;
                    case Span:
                        value.getClass();
                        obj3 = Savers.save((SpanStyleAnnotation) value, Savers.spanSaver, (SaverScope) obj);
                        break;
                    case VerbatimTts:
                        value.getClass();
                        obj3 = Savers.save((VerbatimTts) value, Savers.verbatimSaver, (SaverScope) obj);
                        break;
                    case Url:
                        value.getClass();
                        obj3 = Savers.save((nl4) value, Savers.urlSaver, (SaverScope) obj);
                        break;
                    case Link:
                        value.getClass();
                        obj3 = Savers.save((i72) value, Savers.linkSaver, (SaverScope) obj);
                        break;
                    case Clickable:
                        value.getClass();
                        obj3 = Savers.save((ClickableAnnotation) value, Savers.clickableSaver, (SaverScope) obj);
                        break;
                    case String:
                        value.getClass();
                        obj3 = ((StringAnnotation) value).value;
                        break;
                    default:
                        BranchErrors.noWhenBranchMatched();
                        return null;
                }
                // Five entries: kind, saved payload, start, end and tag.
                return ArrayUtils.toList(kind, obj3, item.start, item.end, item.tag);
            case 21:
                List list4 = ((w92) obj2).items;
                ArrayList arrayList2 = new ArrayList(list4.size());
                int size2 = list4.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    // Each locale is saved through localeSaver, in list order.
                    arrayList2.add(Savers.save((v92) list4.get(i3), Savers.localeSaver, (SaverScope) obj));
                }
                return arrayList2;
            case 22:
                // Turns the tag into a string with toLanguageTag.
                return ((v92) obj2).tag.toLanguageTag();
            case 23:
                TextStyleBundle textStyleBundle = (TextStyleBundle) obj2;
                // Three parts, each wrapped in its box type and saved with that box's saver, which
                // is cases 24, 25 and 26.
                return ArrayUtils.toList(Savers.save(new FloatBox(textStyleBundle.floatValue), Savers.floatSaver, (SaverScope) obj), Savers.save(new IntBox3(textStyleBundle.intValue), Savers.intSaver, (SaverScope) obj), Savers.save(new IntBox4(textStyleBundle.int4Value), Savers.int4Saver, (SaverScope) obj));
            case 24:
                return ((FloatBox) obj2).value;
            case 25:
                return ((IntBox3) obj2).value;
            case 26:
                return ((IntBox4) obj2).value;
            case 27:
                return ((VerbatimTts) obj2).value;
            case 28:
                ParagraphAnnotation paragraphAnnotation = (ParagraphAnnotation) obj2;
                OffsetPair defaultPair = OffsetPair.DEFAULT;
                TextStyleBundle defaultBundle = TextStyleBundle.DEFAULT;
                // Nine parts, each saved through its own saver in this order: font feature, line
                // height, vector, offset pair, style options, text style, IntBox5 value, indent,
                // text options.
                return ArrayUtils.toList(Savers.save(new FontFeature(paragraphAnnotation.fontFeature), Savers.fontFeatureSaver, (SaverScope) obj), Savers.save(new LineHeight(paragraphAnnotation.lineHeight), Savers.lineHeightSaver, (SaverScope) obj), Savers.save(new Vector2(paragraphAnnotation.vector), Savers.vector2Saver, (SaverScope) obj), Savers.save(paragraphAnnotation.offsetPair, Savers.offsetSaverAlt, (SaverScope) obj), Savers.save(paragraphAnnotation.styleOptions, SaverDefaults.styleOptionsSaver, (SaverScope) obj), Savers.save(paragraphAnnotation.textStyle, Savers.textStyleSaver, (SaverScope) obj), Savers.save(new IntBox5(paragraphAnnotation.intBoxValue), SaverDefaults.intBox5Saver, (SaverScope) obj), Savers.save(new km1(paragraphAnnotation.indent), Savers.textIndentSaver, (SaverScope) obj), Savers.save(paragraphAnnotation.textOptions, SaverDefaults.textOptionsSaver, (SaverScope) obj));
            default:
                // Reached for every id outside 0 to 28, and casts obj2 to nl4.
                return ((nl4) obj2).value;
        }
    }
}
