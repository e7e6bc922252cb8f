/*
 * One four-argument function class whose kind picks among four separate jobs. Kinds 0 and 1 adapt
 * item content for an ItemScope and a LazyGridItemScope: they fold the scope into the changed mask
 * and call the captured content with the scope and the low mask bits. Kind 2 resolves a Typeface
 * from family, weight, style and synthesis through the captured TextIntrinsics. Any other kind
 * serves as an SQLite cursor factory, binding the captured query's stored arguments before
 * creating an SQLiteCursor.
 */
package app.installer;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import androidx.lifecycle.u0_2;

import app.font.CachingTypefaceResolver;
import app.font.ColorSpec;
import app.font.FontFamilyHolder;
import app.font.SessionBuffer;
import app.font.StyleFlag;
import app.font.SynthesisFlag;
import app.font.TypefaceOutcome;
import app.font.TypefaceResolver;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import app.sqlcursor.QueryHolder;
import app.text.TextIntrinsics;

import db.framework.QueryProgram;
import db.program.ProgramBinder;
import db.sqlite.BoundQuery;

import app.core.l0_2;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ComposeLambdaInvoker implements Function4 {
   public final int kind;
   public final Object captured;

   public ComposeLambdaInvoker(int kind, Object captured) {
      this.kind = kind;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2, Object o3) {
      int kind = this.kind;
      Object captured = this.captured;
      switch (kind) {
         case 0: {
            Function3 content = (Function3) captured;
            // The index argument is unboxed but not used; content receives only the scope, the
            // composer and the mask.
            ItemScope scope = (ItemScope) o;
            ((Integer) o1).intValue();
            l0_2 composer = (l0_2) o2;
            int changed = (Integer) o3;
            // When bits 1 and 2 are both clear, they are filled in from composer.f(scope): 4 when
            // it returns true, 2 otherwise; a caller that already set those bits keeps them.
            if ((changed & 6) == 0) {
               changed |= composer.f(scope) ? 4 : 2;
            }
            // Example: changed 0 with f false becomes 2, and 2 & 0x83 is 2, so the second argument
            // is true; changed 0x82 stays 0x82, equals 130 after masking, and gives false.
            if (composer.P(changed & 1, (changed & 0x83) != 130)) {
               // Only bits 1 to 3 are passed on, so a mask of 0x82 reaches content as 2.
               content.invoke(scope, composer, changed & 0xe);
            } else {
               composer.S();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) captured;
            LazyGridItemScope scope = (LazyGridItemScope) o;
            ((Integer) o1).getClass();
            l0_2 composer = (l0_2) o2;
            int changed = (Integer) o3;
            if ((changed & 6) == 0) {
               changed |= composer.f(scope) ? 4 : 2;
            }
            if (composer.P(changed & 1, (changed & 0x83) != 130)) {
               // Same mask handling as kind 0, but content is a ComposableLambda and the mask is
               // boxed for its three-argument invoke.
               content.invoke(scope, composer, Integer.valueOf(changed & 0xe));
            } else {
               composer.S();
            }
            return Unit.INSTANCE;
         }
         case 2: {
            TextIntrinsics intrinsics = (TextIntrinsics) captured;
            FontFamilyHolder family = (FontFamilyHolder) o;
            ColorSpec weight = (ColorSpec) o1;
            StyleFlag style = (StyleFlag) o2;
            SynthesisFlag synthesis = (SynthesisFlag) o3;
            TypefaceResolver resolver = intrinsics.fontResolver;
            int styleValue = style.value;
            int synthesisValue = synthesis.value;
            // The resolver must be a CachingTypefaceResolver or the cast throws; style and
            // synthesis are passed as their int values.
            TypefaceOutcome outcome = ((CachingTypefaceResolver) resolver).resolve(family, weight, styleValue, synthesisValue);
            Typeface typeface;
            // A SessionBuffer outcome gives its Typeface directly and is not added to the chain.
            if (!(outcome instanceof SessionBuffer)) {
               // results that may still change are chained so they can be checked later
               Object value = (intrinsics.typefaceChain = new u0_2(outcome, intrinsics.typefaceChain)).f;
               // The resolved value must be a non-null Typeface: getClass throws on null and the
               // cast throws on any other type.
               value.getClass();
               typeface = (Typeface) value;
            } else {
               Object value = ((SessionBuffer) outcome).value;
               value.getClass();
               typeface = (Typeface) value;
            }
            return typeface;
         }
         default: {
            QueryHolder holder = (QueryHolder) captured;
            SQLiteDatabase database = (SQLiteDatabase) o;
            SQLiteCursorDriver driver = (SQLiteCursorDriver) o1;
            String editTable = (String) o2;
            SQLiteQuery query = (SQLiteQuery) o3;
            // Arguments follow the SQLiteDatabase.CursorFactory newCursor order of database,
            // driver, edit table and query; a null query fails at requireNonNull before any
            // binding.
            ProgramBinder binder = new QueryProgram(Objects.requireNonNull(query));
            BoundQuery bound = (BoundQuery) holder.query;
            // Type codes are 1 long, 2 double, 3 string, 4 blob and 5 null, and any other code
            // leaves that index unbound; bindDouble and bindBlob take the value first, unlike
            // bindLong and bindString. Example: types {0, 1, 3} bind longBindings[1] at index 1
            // and stringBindings[2] at index 2.
            int length = bound.bindingTypes.length;
            // binds each stored argument by its recorded type; index 0 is unused
            for (int index = 1; index < length; index++) {
               int type = bound.bindingTypes[index];
               if (type != 1) {
                  if (type != 2) {
                     if (type != 3) {
                        if (type != 4) {
                           if (type == 5) {
                              binder.bindNull(index);
                           }
                        } else {
                           byte[] blob = bound.blobBindings[index];
                           // A null blob here, or a null string at an index marked 3, throws
                           // NullPointerException through getClass.
                           blob.getClass();
                           binder.bindBlob(blob, index);
                        }
                     } else {
                        String text = bound.stringBindings[index];
                        text.getClass();
                        binder.bindString(index, text);
                     }
                  } else {
                     binder.bindDouble(bound.doubleBindings[index], index);
                  }
               } else {
                  binder.bindLong(index, bound.longBindings[index]);
               }
            }
            // All binding is done on the query before the cursor is built over it.
            return new SQLiteCursor(driver, editTable, query);
         }
      }
   }
}
