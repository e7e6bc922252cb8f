// First-commit kinds of app.library.SerializerFunctions (a merged Function2 group) that can't compile, kept out of the
// build (listed in left-out.txt), inside the member they belong to. Kinds 1-4 are lazy layout item lookups
// (pagelayout.PageItem) and kinds 5-28 and the default Compose UI text Savers (AnnotatedString, SpanStyle, LocaleList,
// Shadow, ...), library copies under names no file declares; the built class has them as one throw.
package app.library;

import app.lambdas.AnnotatedItem;
import app.lambdas.AnnotatedKind;
import app.lambdas.AnnotatedText;
import app.lambdas.ClickableNode;
import app.lambdas.Duration;
import app.lambdas.LinkNode;
import app.lambdas.ParagraphNode;
import app.lambdas.SerializerLambdas;
import app.lambdas.SpanNode;
import app.lambdas.StringNode;
import app.lambdas.UrlNode;
import app.lambdas.ValueSerializer;
import app.lambdas.VerbatimTtsNode;
import app.locale.LanguageList;
import app.locale.LanguageTag;
import covers.Fail;
import geometry.Offset;
import graphics.Color;
import graphics.ShadowSpec;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import okio.a_2;
import pagelayout.PageItem;
import palette.ColorSpec;
import palette.ColorStop;
import palette.ColorStops;
import saving.MapKeyHolder;
import ui.brush.Fill;
import ui.brush.FloatPair;
import ui.brush.Gradient;
import ui.brush.Paint;
import ui.brush.SolidBrush;
import ui.brush.ShadowStyle;
import ui.brush.Tint;
import ui.brush.AlphaValue;
import ui.brush.BlurValue;
import ui.brush.TintValue;
import ui.brush.DensityRange;
import ui.density.DpValue;
import ui.density.SpValue;

public final class SerializerFunctions {
  /**
   * Kind picks the conversion. For kinds 5 and up, first is the save scope and second the value;
   * the result is a list, a boxed primitive, a field value as is, or Boolean.FALSE for an
   * unspecified value.
   */
  public Object invoke(Object first, Object second) {
    switch (kind) {
      case 1:
        // Kinds 1 to 4 take a PageItem and an Integer index instead, and return whatever the
        // item's lookup returns for that index.
        return ((PageItem) first).resolve((Integer) second);
      case 2:
        // Kinds 2, 3 and 4 follow the same pattern, calling measure, offset and position on the
        // item.
        return ((PageItem) first).measure((Integer) second);
      case 3:
        return ((PageItem) first).offset((Integer) second);
      case 4:
        return ((PageItem) first).position((Integer) second);
      case 5: {
        // The scope is passed on to every nested serialize call, so nested values are saved in the
        // same scope.
        MapKeyHolder serializer = (MapKeyHolder) first;
        AnnotatedText it = (AnnotatedText) second;
        // Layout is [text, serialized annotations]; a restorer must read these positions.
        ArrayList arrayList = new ArrayList(2);
        // The text is stored as is; only the annotations go through a nested serializer.
        arrayList.add(it.text);

        ValueSerializer serializer2 = SerializerLambdas.ANNOTATIONS;
        arrayList.add(SerializerLambdas.serialize(it.annotations, serializer2, serializer));

        return arrayList;
      }
      case 6: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // Only the brush's colour is saved, returned as the field value.
        return ((SolidBrush) second).color;
      }
      case 7: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        FloatPair it = (FloatPair) second;
        ArrayList list = new ArrayList();

        // Two entries, first then second, each stored as is.
        list.add(it.first);

        list.add(it.second);

        return list;
      }
      case 8: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        DensityRange range = (DensityRange) second;
        ArrayList arrayList = new ArrayList(2);

        // entry 'start'
        {
          // Start is serialized before end, each wrapped as a DpValue.
          long l = range.start;
          DpValue dpValue = new DpValue(l);
          ValueSerializer serializer4 = SerializerLambdas.DP_VALUE;
          Object body = SerializerLambdas.serialize(dpValue, serializer4, serializer);

          arrayList.add(body);
        }

        // entry 'end'
        {
          long l = range.end;
          DpValue dpValue = new DpValue(l);
          ValueSerializer serializer4 = SerializerLambdas.DP_VALUE;
          Object body = SerializerLambdas.serialize(dpValue, serializer4, serializer);

          arrayList.add(body);
        }

        return arrayList;
      }
      case 9: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        ColorSpec it = (ColorSpec) second;
        // The colors field itself is returned, so the saved form is whatever that object is.
        return it.colors;
      }
      case 10: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        LinkNode it = (LinkNode) second;
        ArrayList arrayList = new ArrayList(2);
        // This has the same shape as kind 21: the label as is, then the target through
        // NODE_TARGET.
        arrayList.add(it.label);

        ValueSerializer serializer2 = SerializerLambdas.NODE_TARGET;
        // NODE_TARGET is shared with kind 21, so links and clickables save their targets the same
        // way.
        arrayList.add(SerializerLambdas.serialize(it.target, serializer2, serializer));

        return arrayList;
      }
      case 11: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // Kinds 11, 16 and 17 save the wrapper's value field unchanged.
        Object value = ((Paint) second).value;

        return value;
      }
      case 12: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        List items = (List) second;
        // Pre-sized to the input; items are serialized one by one in list order.
        ArrayList arrayList = new ArrayList(items.size());
        // An empty list saves as an empty list, and an entry that is not an AnnotatedItem fails at
        // the cast.
        for (int i = 0; i < items.size(); i++) {
          AnnotatedItem annotatedItem = (AnnotatedItem) items.get(i);
          Object body = SerializerLambdas.serialize(annotatedItem, SerializerLambdas.ANNOTATED_ITEM, serializer);
          arrayList.add(body);
        }

        return arrayList;
      }
      case 13: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        Duration duration = (Duration) second;
        long packed = duration.interleaved;

        // The list holds exactly two Integers, high word first, so a restorer must repack them in
        // that order.
        ArrayList arrayList = new ArrayList(2);

        // High 32 bits give the first entry and low 32 bits the second. Example: packed
        // 0x0000000500000003 yields [5, 3].
        int width = (int) (packed >> 32);

        // The int cast keeps only the shifted high word as a signed value, so 0xFFFFFFFF00000000
        // gives -1 here.
        arrayList.add(width);


        // The mask keeps the low word and the int cast reads it as signed, so a low word of
        // 0xFFFFFFFF is saved as -1.
        int height = (int) (packed & 0xFFFFFFFFL);

        arrayList.add(height);

        return arrayList;
      }
      case 14: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        ShadowSpec it = (ShadowSpec) second;
        // Three entries in fixed order: color, offset, then blur stored as a raw float.
        ArrayList arrayList = new ArrayList(3);
        {
          long color = it.color;
          ValueSerializer serializer3 = SerializerLambdas.COLOR;
          // The colour is wrapped as a Color so that COLOR can save it.
          Object body = SerializerLambdas.serialize(new Color(color), serializer3, serializer);
          arrayList.add(body);
        }
        {
          // The offset is wrapped as an Offset, the type kind 23 turns into [x, y] or FALSE.
          long offset = it.offset;
          ValueSerializer serializer3 = SerializerLambdas.OFFSET;
          Object body = SerializerLambdas.serialize(new Offset(offset), serializer3, serializer);
          arrayList.add(body);
        }
        {
          float blur = it.blur;
          // blur is added as a boxed Float with no nested serializer.
          arrayList.add(blur);
        }

        return arrayList;
      }
      case 15: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // The int is returned boxed as an Integer.
        int value = ((Tint) second).value;

        return value;
      }
      case 16: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // Kind 16 saves the Fill's value, and kind 17 the Gradient's, unchanged, like kind 11.
        Object value = ((Fill) second).value;

        return value;
      }
      case 17: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        Object value = ((Gradient) second).value;

        return value;
      }
      case 18: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // The long colour is returned boxed as a Long.
        long color = ((ColorStop) second).color;

        return color;
      }
      case 19: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // The stops list itself is returned.
        List stops = ((ColorStops) second).stops;

        return stops;
      }
      case 20: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        Object value = second;
        long packed = ((DpValue) value).packed;
        long unspecified = DpValue.UNSPECIFIED;

        Object result;
        // The unspecified value serializes as Boolean.FALSE instead of a list. A reader must check
        // for FALSE before indexing.
        if (((DpValue) value) != null && DpValue.isEqual(packed, unspecified)) {
          // An unspecified DpValue saves as the single value FALSE, never as a list.
          result = Boolean.FALSE;
        } else {
          ArrayList arrayList = new ArrayList(2);

          // entry 'start'
          {
            // Start is stored raw; end is wrapped as an SpValue and serialized.
            var start = DpValue.startOf(packed);
            arrayList.add(start);
          }

          // entry 'end'
          {
            // The end word comes from DpValue.endOf on the same packed long.
            long end = DpValue.endOf(packed);
            ValueSerializer serializer4 = SerializerLambdas.SP_VALUE;

            // The end is wrapped as an SpValue so that SP_VALUE saves it, giving [start, saved
            // end].
            Object body = SerializerLambdas.serialize(new SpValue(end), serializer4, serializer);
            arrayList.add(body);
          }

          result = arrayList;
        }
        return result;
      }
      case 21: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        ClickableNode node = (ClickableNode) second;
        ArrayList arrayList = new ArrayList(2);
        // This has the same shape as kind 10: first as is, then second saved through NODE_TARGET.
        arrayList.add(node.first);


        // entry 'second'
        {
          Object target = node.second;
          ValueSerializer serializer3 = SerializerLambdas.NODE_TARGET;
          Object body = SerializerLambdas.serialize(target, serializer3, serializer);

          arrayList.add(body);
        }

        return arrayList;
      }
      case 22: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        long packed = ((SpValue) second).packed;

        Object result;
        // Only these two packed values are recognized, mapping to 0 and 1. Every other value
        // becomes Boolean.FALSE.
        if (SpValue.isEqual(packed, 8589934592L)) {
          result = Integer.valueOf(0);
        } else if (SpValue.isEqual(packed, 4294967296L)) {
          result = Integer.valueOf(1);
        } else {
          result = Boolean.FALSE;
        }

        // A reader tells the outcomes apart by type: Integer 0 or 1, or Boolean.FALSE.
        return result;
      }
      case 23: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        Object value = second;
        // Kind 23 unpacks an Offset the way kind 13 unpacks a Duration, but reads each word as
        // float bits rather than as an int.
        long packed = ((Offset) value).packed;

        Object result;
        // The unspecified constant becomes Boolean.FALSE.
        if (((Offset) value) != null && Offset.isUnspecified(packed, 9205357640488583168L)) {
          result = Boolean.FALSE;
        } else {
          ArrayList arrayList = new ArrayList(2);
          {

            // x comes from the high 32 bits and y from the low 32 bits, each reinterpreted as
            // float bits. Example: 0x3F80000040000000 yields [1.0, 2.0].
            float x = Float.intBitsToFloat((int) (packed >> 32));
            // Both coordinates are added as boxed Floats, x first.
            arrayList.add(x);
          }
          {

            // The masked low word is cast to int before the bit reinterpretation, so its top bit
            // becomes the float's sign.
            float y = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
            arrayList.add(y);
          }



          result = arrayList;
        }
        return result;
      }
      case 24: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        AnnotatedItem annotatedItem = (AnnotatedItem) second;
        // value holds the node; start, end and meta are read from the item after the node is
        // saved.
        Object value = annotatedItem.value;

        AnnotatedKind kind;
        // A value matching none of these types calls Fail.fail and returns null.
        if (value instanceof ParagraphNode) {
          // The checks run in this order, and the first match sets the kind.
          kind = AnnotatedKind.Paragraph;
        } else if (value instanceof SpanNode) {
          kind = AnnotatedKind.Span;
        } else if (value instanceof VerbatimTtsNode) {
          kind = AnnotatedKind.VerbatimTts;
        } else if (value instanceof UrlNode) {
          kind = AnnotatedKind.Url;
        } else if (value instanceof LinkNode) {
          kind = AnnotatedKind.Link;
        } else if (value instanceof ClickableNode) {
          kind = AnnotatedKind.Clickable;
        } else if (value instanceof StringNode) {
          kind = AnnotatedKind.String;
        } else {
          Fail.fail();
          return null;
        }

        Object serialized;
        // Switches on the ordinal with matching casts, so AnnotatedKind must keep the order
        // Paragraph, Span, VerbatimTts, Url, Link, Clickable, String.
        switch (kind.ordinal()) {
          case 0:
            // Every kind except String is saved through its own serializer with the same scope.
            serialized = SerializerLambdas.serialize(((ParagraphNode) value), SerializerLambdas.PARAGRAPH, serializer);
            break;
          case 1:
            serialized = SerializerLambdas.serialize(((SpanNode) value), SerializerLambdas.SPAN, serializer);
            break;
          case 2:
            serialized = SerializerLambdas.serialize(((VerbatimTtsNode) value), SerializerLambdas.VERBATIM_TTS, serializer);
            break;
          case 3:
            serialized = SerializerLambdas.serialize(((UrlNode) value), SerializerLambdas.URL, serializer);
            break;
          case 4:
            serialized = SerializerLambdas.serialize(((LinkNode) value), SerializerLambdas.LINK, serializer);
            break;
          case 5:
            serialized = SerializerLambdas.serialize(((ClickableNode) value), SerializerLambdas.CLICKABLE, serializer);
            break;
          case 6:
            // StringNode text is stored directly, with no serializer.
            serialized = ((StringNode) value).text;
            break;
          default:
            // Reached only if a matched constant's ordinal lies outside 0 to 6; after calling
            // a_2.o() it returns null.
            a_2.o();
            return null;
        }

        // start and end are boxed as Integers in the saved list.
        int start = annotatedItem.start;


        int end = annotatedItem.end;


        // meta is stored as is, with no nested serializer.
        Object meta = annotatedItem.meta;
        // Five entries in order: kind, serialized value, start, end, meta.
        ArrayList arrayList = CollectionsKt.arrayListOf(new Object[]{kind, serialized, start, end, meta});

        // The result is a mutable ArrayList, like every other list kind.
        return arrayList;
      }
      case 25: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        List tags = ((LanguageList) second).tags;
        ArrayList arrayList = new ArrayList(tags.size());
        for (int i = 0; i < tags.size(); i++) {
          LanguageTag languageTag = (LanguageTag) tags.get(i);
          // As in kind 12, each tag is saved through LANGUAGE_TAG in list order, and an empty list
          // saves as an empty list.
          Object body = SerializerLambdas.serialize(languageTag, SerializerLambdas.LANGUAGE_TAG, serializer);
          arrayList.add(body);
        }

        return arrayList;
      }
      case 26: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // The tag is saved as the string that toLanguageTag gives for its name, not as a nested
        // list.
        Object body = ((LanguageTag) second).name.toLanguageTag();
        return body;
      }
      case 27: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        ShadowStyle it = (ShadowStyle) second;
        // Entries are blur, alpha, tint in that order, each wrapped in its value type before
        // serializing.
        ArrayList arrayList = new ArrayList(3);
        {
          float blur = it.blur;

          ValueSerializer serializer3 = SerializerLambdas.BLUR;
          // BlurValue is the type kind 28 turns into a Float, and AlphaValue is the type the
          // default branch turns into an Integer.
          Object body = SerializerLambdas.serialize(new BlurValue(blur), serializer3, serializer);

          arrayList.add(body);

        }

        {
          int alpha = it.alpha;
          ValueSerializer serializer3 = SerializerLambdas.ALPHA;
          // alpha and tint are ints, wrapped as AlphaValue and TintValue before ALPHA and TINT
          // save them.
          Object body = SerializerLambdas.serialize(new AlphaValue(alpha), serializer3, serializer);
          arrayList.add(body);
        }
        {
          int tint = it.tint;

          ValueSerializer serializer3 = SerializerLambdas.TINT;
          Object body = SerializerLambdas.serialize(new TintValue(tint), serializer3, serializer);

          arrayList.add(body);
        }

        return arrayList;
      }
      case 28: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // The float is returned boxed as a Float.
        float value = ((BlurValue) second).value;

        return value;
      }
      default: {
        MapKeyHolder serializer = (MapKeyHolder) first;
        // Every kind outside 1 to 28 lands here and expects an AlphaValue; any other value fails
        // at the cast.
        int value = ((AlphaValue) second).value;

        return value;
      }
    }
  }
}
