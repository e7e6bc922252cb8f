/*
 * Converts scores between numbers and text, keyed by the ordinal of the given SortOrder.
 * formatScore writes one decimal for ordinal 1 and a rounded whole number for ordinals 0, 2, 3 and
 * 4. parseScore parses trimmed text, clamps it to a range picked by the ordinal and rounds it with
 * the same precision.
 */
package app.download.model;

import app.anilist.SortOrder;

import java.util.Arrays;
import java.util.Locale;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class ScoreFormat {
   public static final String formatScore(Double score, SortOrder scoreFormat) {
      // A missing score is shown as an empty string.
      if (score == null) {
         return "";
      } else {
         double value = score;
         int ordinal = scoreFormat.ordinal();
         if (ordinal != 0) {
            if (ordinal == 1) {
               // Locale.US fixes the decimal point as a dot whatever the device locale is, so 7.25
               // becomes "7.3".
               String formatted = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{score}, 1));
               return formatted;
            } else if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
               okio.a_2.o();
               return null;
            } else {
               // roundToInt rounds ties upward, so 84.5 becomes "85".
               return String.valueOf(MathKt.roundToInt(value));
            }
         } else {
            return String.valueOf(MathKt.roundToInt(value));
         }
      }
   }

   // Parses the text and clamps it to the range of the given format; null if it is not a number.
   public static final Double parseScore(String raw, SortOrder scoreFormat) {
      // Surrounding whitespace is trimmed first, so " 7 " parses as 7.0; text that is not a number
      // gives null before any ordinal is checked.
      Double parsed = StringsKt.toDoubleOrNull(StringsKt.trim((CharSequence)raw).toString());
      if (parsed == null) {
         return null;
      } else {
         double value = parsed;
         int ordinal = scoreFormat.ordinal();
         double rounded;
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  if (ordinal != 3) {
                     if (ordinal != 4) {
                        okio.a_2.o();
                        return null;
                     } else {
                        // Ordinal 4 clamps to 0 to 3, ordinal 3 clamps to 0 to 5 and ordinal 2
                        // clamps to 0 to 10, each rounding to a whole number; 4.6 under ordinal 3
                        // gives 5.0.
                        return (double)MathKt.roundToInt(RangesKt.coerceIn(value, (double)0.0F, (double)3.0F));
                     }
                  } else {
                     return (double)MathKt.roundToInt(RangesKt.coerceIn(value, (double)0.0F, (double)5.0F));
                  }
               } else {
                  return (double)MathKt.roundToInt(RangesKt.coerceIn(value, (double)0.0F, (double)10.0F));
               }
            } else {
               // Scaling by 10 before rounding keeps one decimal: 7.46 becomes 74.6, then 75, then
               // 7.5; 12 is first clamped to 10.0.
               rounded = MathKt.roundToInt(RangesKt.coerceIn(value, (double)0.0F, (double)10.0F) * 10);
               return rounded / (double)10.0F;
            }
         } else {
            // Ordinal 0 clamps to 0 to 100 and rounds, so 101.4 gives 100.0 and -3 gives 0.0.
            return (double)MathKt.roundToInt(RangesKt.coerceIn(value, (double)0.0F, (double)100.0F));
         }
      }
   }
}
