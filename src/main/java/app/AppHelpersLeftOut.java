/*
 * First-commit members of app.AppHelpers that can't compile, kept out of the build (listed in left-out.txt).
 * They are R8-merged copies of library internals over classes no file declares: Tink's shaded protobuf
 * ArrayDecoders (com.google.crypto.tink.shaded.protobuf d_2, e1_2, c0_2, h1_2 ...), Coil's result value, image
 * loader and Drawable.toBitmap (ResultSource, LoaderResolver, TargetSize, ScaleMode), WorkManager's executeAsync
 * and WorkSpec summary (WorkOperation, WorkSpec), androidx.sqlite's execSQL (DatabaseConnection, SqlStatement),
 * Compose foundation's collectIs*AsState and lazy-layout packed axis (Renderer, Interval, Orientation), Compose
 * text input's ExtractedText (ScreenParams) and a chunk spacing (ChunkDownloader). The built AppHelpers keeps
 * each of them reduced to a throw; no app path reaches them.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.inputmethod.ExtractedText;
import androidx.lifecycle.b0_2;
import app.compat.CallContext;
import app.compat.ErrorHandler;
import app.compat.Stub;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.EmptyMarker;
import app.core.MutableState;
import app.core.SideEffectHelper;
import app.core.StateFactory;
import app.db.DatabaseConnection;
import app.db.SqlStatement;
import app.download.ChunkDownloader;
import app.drawable.DrawableSizes;
import app.image.ScaleMode;
import app.image.TargetSize;
import app.input.ScreenParams;
import app.lambdas.Duration;
import app.loader.Api31Helper;
import app.loader.ContextLoader;
import app.loader.LoaderResolver;
import app.loader.ResolveInterceptor;
import app.rank.Interval;
import app.rank.RankValue;
import app.forward.Renderer;
import app.result.ResultSource;
import app.result.ResultWrapper;
import app.scale.ScaleMath;
import app.tasks.MultiBodyCoroutine;
import app.tasks.Orientation;
import app.work2.OperationBlock;
import app.work2.WorkOperation;
import app.work2.WorkRunnable;
import app.work4.WorkSpec;
import app.work4.WorkSpecSnapshot;
import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.d0_2;
import com.google.crypto.tink.shaded.protobuf.e1_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.t1_2;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

/**
 * Holds only static helpers. The protobuf readers below return the next read position and leave
 * their value in registers: an int in a, a long in b, an object in c.
 */
public abstract class AppHelpers {
    /**
     * Gives null when the result is not a ResultWrapper, and also when the wrapper's value is
     * null.
     */
    public static final Object getResultValue(ResultSource $this$resultValue) {
        Object objObj = $this$resultValue.getResult();
        // instanceof is false for null, so a null result also goes to the null branch.
        ResultWrapper resultWrapper = objObj instanceof ResultWrapper ? (ResultWrapper) objObj : null;
        if (resultWrapper != null) {
            return resultWrapper.value;
        }
        return null;
    }

    /**
     * A failure from executor.execute is logged through errorHandler, not thrown. The caller gets
     * a new WorkOperation either way.
     */
    public static final WorkOperation executeAsync(WorkOperation $this$executeAsync, String input, Executor executor, Function0 callback) {
        b0_2 liveData = new b0_2(0);
        CallContext scope = new CallContext();
        scope.stub = new Stub();
        ErrorHandler errorHandler = new ErrorHandler(scope);
        // The handler is built from the scope and then stored back into it, so the scope and the
        // handler refer to each other.
        scope.handler = errorHandler;
        scope.tag = OperationBlock.class;
        try {
            // execute only hands the runnable over; whether its work runs before this method
            // returns depends on the executor.
            executor.execute(new WorkRunnable($this$executeAsync, input, callback, liveData, scope));
            Unit unit = Unit.INSTANCE;
            // The tag becomes Unit only after execute returns normally; when execute throws, it
            // stays OperationBlock.class and the failure goes to the handler's logger.
            if (unit != null) {
                scope.tag = unit;
            }
        } catch (Exception e) {
            errorHandler.logger.log(e);
        }
        return new WorkOperation();
    }

    /**
     * Keeps one Boolean state, false on the first composition, and returns that same instance on
     * every call.
     */
    public static final MutableState rememberLatest(final Renderer state, Composer composer, int $changed) {
        // This first rememberedValue call reads the call site's first slot; EMPTY means nothing
        // has been stored yet, so it is the first composition.
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerEmpty.EMPTY;
        if (remembered == empty) {
            remembered = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
        }
        MutableState paused = (MutableState) remembered;
        // The low bits of $changed may already report state as changed. When they do not,
        // composer.changed compares it with the last value.
        boolean stateChanged = ($changed & 14 ^ 6) > 4 && composer.changed(state) || ($changed & 6) == 4;
        // Remembered slots are read in a fixed order: the flag first, then the effect. Swapping
        // the two rememberedValue calls would swap their values between compositions.
        Object effect = composer.rememberedValue();
        // Worked flags: $changed 0 gives 0 ^ 6 = 6 > 4, so composer.changed decides; 2 gives 4,
        // which is not > 4, and 2 & 6 is not 4, so the state counts as unchanged; 4 counts as
        // changed without asking the composer.
        if (stateChanged || effect == empty) {
            // The new effect receives the same paused object that this method returns, so the
            // effect and the caller share that one state.
            effect = new MultiBodyCoroutine(state, paused, null, 12);
            composer.updateRememberedValue(effect);
        }
        // The effect is passed on every composition; a new effect object appears only on first use
        // or when the state has changed.
        SideEffectHelper.launchEffect(composer, state, (Function2) effect);
        return paused;
    }

    /**
     * Vertical reads the low 32 bits of packedAxes; every other orientation reads the high 32
     * bits. The cast requires the Interval to be a RankValue.
     */
    public static final int getPackedAxis(Interval $this$getPackedAxis, Orientation orientation) {
        // Example: packedAxes 0x0000000500000003 gives 3 for Vertical and 5 for any other
        // orientation; the mask keeps the low half before the int cast.
        return (int) (orientation == Orientation.Vertical ? ((RankValue) $this$getPackedAxis).packedAxes & 4294967295L : ((RankValue) $this$getPackedAxis).packedAxes >> 32);
    }

    /**
     * partialStartOffset -1 marks the whole text as the changed range, with startOffset 0 and
     * partialEndOffset at its length. Selection start and end come from the packed selection
     * value.
     */
    public static final ExtractedText toExtractedText(ScreenParams $this$toExtractedText) {
        ExtractedText extracted = new ExtractedText();
        String text = $this$toExtractedText.annotated.text;
        extracted.text = text;
        extracted.startOffset = 0;
        // The changed range covers the full text, so "hello" gives partialEndOffset 5.
        extracted.partialEndOffset = text.length();
        extracted.partialStartOffset = -1;
        long selection = $this$toExtractedText.selection;
        extracted.selectionStart = Duration.getSelectionStart(selection);
        extracted.selectionEnd = Duration.getSelectionEnd(selection);
        // flags is 1, which is ExtractedText.FLAG_SINGLE_LINE, only when StringsKt.o returns false
        // for the text and '\n'; otherwise it is 0.
        extracted.flags = !StringsKt.o($this$toExtractedText.annotated.text, '\n') ? 1 : 0;
        return extracted;
    }

    /**
     * Below API 31 the interceptor always gets an adjustment of 0.
     */
    public static final LoaderResolver createImageLoader(Context context) {
        ContextLoader loader = new ContextLoader(context, 0);
        // The SDK check means Api31Helper is never called below API 31.
        int adjustment = Build.VERSION.SDK_INT >= 31 ? Api31Helper.INSTANCE.getAdjustment(context) : 0;
        ResolveInterceptor interceptor = new ResolveInterceptor(adjustment);
        // Nothing is cached, so every call builds a new loader, interceptor and resolver.
        return new LoaderResolver(loader, interceptor);
    }

    /**
     * Reads a length-prefixed embedded message starting at pos, fills message through the schema
     * and returns the position just past it.
     */
    public static int parseMessageField(Object message, e1_2 schema, byte[] data, int pos, int limit, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        // The length is a varint at pos; a non-negative first byte is the whole length, so byte 05
        // gives length 5 with start at pos + 1.
        int start = pos + 1;
        int length = data[pos];
        if (length < 0) {
            // A negative byte has its high bit set, so the slow path reads the rest of the varint
            // from start and returns the position after it.
            start = readVarint32Slow(length, data, start, registers);
            length = registers.a;
        }
        // The check compares against limit - start rather than computing start + length, so a huge
        // length cannot overflow int and slip through. A negative length is rejected too.
        if (length < 0 || length > limit - start) {
            throw f0_2.g();
        }
        // For pos 10 and a one-byte length of 5, start is 11 and end is 16, and the schema reads
        // bytes 11 to 15.
        int end = start + length;
        schema.g(message, data, start, end, registers);
        // After a successful read, registers.c holds the message just filled.
        registers.c = message;
        return end;
    }

    /**
     * Reads a varint length, then that many bytes into registers.c, and returns the position after
     * them.
     */
    public static int readBytesField(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        int start = readVarint32(data, pos, registers);
        int length = registers.a;
        if (length < 0) {
            throw f0_2.e();
        }
        // The bound is the end of the array, with no limit argument; subtracting rather than
        // adding keeps a huge length from overflowing.
        if (length <= data.length - start) {
            // An empty field leaves the position at start.
            if (length == 0) {
                // A zero length stores the static field j_2.d rather than calling j_2.d with a
                // range.
                registers.c = com.google.crypto.tink.shaded.protobuf.j_2.d;
            } else {
                registers.c = com.google.crypto.tink.shaded.protobuf.j_2.d(data, start, length);
                // Example: a length byte 03 read at pos 7 gives start 8; bytes 8 to 10 are taken
                // and 11 is returned.
                start += length;
            }
            return start;
        }
        throw f0_2.g();
    }

    /**
     * Reads one element at pos, then keeps reading elements as long as the next tag equals tag.
     * When a different tag follows, the returned position points at that tag, so the caller reads
     * it next.
     */
    public static int parseRepeatedMessage(e1_2 messageSchema, int tag, byte[] data, int pos, int limit, c0_2 targetList, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        // Each element comes from messageSchema.j, is filled by parseMessageField and is passed to
        // messageSchema.b before being added, so the list only gets elements that went through all
        // three steps.
        Object first = messageSchema.j();
        int pos2 = parseMessageField(first, messageSchema, data, pos, limit, registers);
        messageSchema.b(first);
        registers.c = first;
        targetList.add(first);
        // The loop stops at limit or at the first tag that differs; for tag 0x12 and the input 12
        // .. 12 .. 1A, two more elements are read and the position of 1A is returned.
        while (pos2 < limit) {
            int posAfterTag = readVarint32(data, pos2, registers);
            // registers.a now holds the tag just read; on a mismatch pos2 still points before it.
            if (tag != registers.a) {
                break;
            }
            Object next = messageSchema.j();
            // The element is parsed from posAfterTag, just past the matched tag, so the tag itself
            // is never handed to parseMessageField.
            pos2 = parseMessageField(next, messageSchema, data, posAfterTag, limit, registers);
            messageSchema.b(next);
            registers.c = next;
            targetList.add(next);
        }
        // registers.c is left holding the last element added to the list.
        return pos2;
    }

    /**
     * Turns length bytes from start into a String in registers.c. An empty field gives "" and
     * advances past the length only.
     */
    public static int readUtf8String(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        int start = readVarint32(data, pos, registers);
        int length = registers.a;
        if (length < 0) {
            throw f0_2.e();
        }
        if (length == 0) {
            registers.c = "";
            return start;
        }
        // The bytes are decoded with the charset d0_2.a; this String constructor replaces
        // malformed sequences instead of throwing.
        registers.c = new String(data, start, length, d0_2.a);
        // Example: a length of 3 read so that start is 5 returns 8.
        return start + length;
    }

    /**
     * Like readUtf8String, but the bytes become a string through t1_2.a.l.
     */
    public static int readValidatedString(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        int start = readVarint32(data, pos, registers);
        int length = registers.a;
        if (length < 0) {
            throw f0_2.e();
        }
        // A zero length returns before t1_2.a.l is called, so empty strings never reach it.
        if (length == 0) {
            registers.c = "";
            return start;
        }
        registers.c = t1_2.a.l(data, start, length);
        return start + length;
    }

    /**
     * Stores a field the schema does not know into unknownFields, keyed by its full tag, and
     * returns the position after it. The low three bits of tag are the wire type and the rest is
     * the field number.
     */
    public static int parseUnknownField(int tag, byte[] data, int pos, int limit, h1_2 unknownFields, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        // Field number zero is invalid.
        if (tag >>> 3 == 0) {
            throw f0_2.a();
        }
        // Example: tag 0x12 is field 2 with wire type 2; tag 0x08 is field 1 with wire type 0.
        int wireType = tag & 7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType == 3) {
                        // Start group: read nested fields until the matching end-group tag
                        h1_2 innerUnknown = h1_2.c();
                        // The end-group tag keeps the field number and sets the wire type to 4.
                        // For tag 0x0B (field 1, start group) it is 0x0C.
                        int endTag = tag & ~7 | 4;
                        int lastTag = 0;
                        // Each inner field is read by a recursive call with its own tag, so nested
                        // groups recurse again; the end tag is consumed, and the returned pos
                        // points past it.
                        for (; pos < limit; pos = parseUnknownField(lastTag, data, pos, limit, innerUnknown, registers)) {
                            pos = readVarint32(data, pos, registers);
                            lastTag = registers.a;
                            if (lastTag == endTag) {
                                break;
                            }
                        }
                        // Running out of input before the end-group tag, or going past limit, is a
                        // malformed message.
                        if (pos > limit || lastTag != endTag) {
                            throw f0_2.f();
                        }
                        // The whole group is stored as one inner set under the start-group tag.
                        unknownFields.d(tag, innerUnknown);
                        return pos;
                    }
                    if (wireType != 5) {
                        // Wire types 6 and 7, and an end-group type 4 met outside a group, are
                        // rejected here.
                        throw f0_2.a();
                    }
                    // Wire type 5 is a fixed 4-byte little-endian value.
                    unknownFields.d(tag, readIntLittleEndian(data, pos));
                    return pos + 4;
                }
                // Wire type 2 is length-delimited: a varint length followed by that many bytes.
                int lengthPos = readVarint32(data, pos, registers);
                int length = registers.a;
                if (length < 0) {
                    throw f0_2.e();
                }
                if (length <= data.length - lengthPos) {
                    if (length == 0) {
                        unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.j_2.d);
                    } else {
                        unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.j_2.d(data, lengthPos, length));
                    }
                    // Example: length 3 at lengthPos 20 stores bytes 20 to 22 and returns 23.
                    return lengthPos + length;
                }
                throw f0_2.g();
            }
            // Wire type 1 is a fixed 8-byte little-endian value.
            unknownFields.d(tag, readLongLittleEndian(data, pos));
            return pos + 8;
        }
        // Wire type 0 is a varint, read as 64-bit.
        int pos2 = readVarint64(data, pos, registers);
        // The full 64-bit value is stored, so a wire-type-0 field wider than 32 bits keeps all its
        // bits.
        unknownFields.d(tag, registers.b);
        return pos2;
    }

    /**
     * Continues a varint whose first byte, value, had its high bit set. Each later byte adds 7
     * more bits, and a byte with the high bit clear ends it. For bytes AC 02, value is 0xAC, so
     * the result is 0x2C | 2 << 7 = 300 and the position advances by one.
     */
    public static int readVarint32Slow(int value, byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        // value is the signed first byte, so & 127 drops its continuation bit; each later byte is
        // tested with >= 0, which means its high bit is clear.
        int x = value & 127;
        int pos2 = pos + 1;
        byte b1 = data[pos];
        if (b1 >= 0) {
            registers.a = x | b1 << 7;
            return pos2;
        }
        int x2 = x | (b1 & 127) << 7;
        int pos3 = pos + 2;
        byte b2 = data[pos2];
        if (b2 >= 0) {
            registers.a = x2 | b2 << 14;
            return pos3;
        }
        int x3 = x2 | (b2 & 127) << 14;
        int pos4 = pos + 3;
        byte b3 = data[pos3];
        if (b3 >= 0) {
            registers.a = x3 | b3 << 21;
            return pos4;
        }
        int x4 = x3 | (b3 & 127) << 21;
        int pos5 = pos + 4;
        byte b4 = data[pos4];
        // The fifth byte contributes only its low four bits to a 32-bit result; higher bits are
        // shifted out.
        if (b4 >= 0) {
            // Example: a fifth byte of 0x0F sets bits 28 to 31, so five bytes can produce a
            // negative int.
            registers.a = x4 | b4 << 28;
            return pos5;
        }
        int x5 = x4 | (b4 & 127) << 28;
        int end;
        // Skip the remaining bytes of an over-long varint
        while (true) {
            // Bytes after the fifth only end the varint and add no bits to the result, as in the
            // ten-byte encoding of a negative int32, where bytes six to ten are skipped.
            end = pos5 + 1;
            if (data[pos5] >= 0) {
                break;
            }
            pos5 = end;
        }
        registers.a = x5;
        return end;
    }

    /**
     * Single-byte fast path: a non-negative byte, 0 to 127, is the whole value. The result goes to
     * registers.a, and the return value is the position after the varint.
     */
    public static int readVarint32(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        int newPos = pos + 1;
        byte c = data[pos];
        if (c >= 0) {
            // Example: byte 0x05 stores 5 and returns pos + 1.
            registers.a = c;
            return newPos;
        }
        // The signed byte is passed on whole; the slow path masks off its high bit and continues
        // reading at newPos.
        return readVarint32Slow(c, data, newPos, registers);
    }

    /**
     * Reads one varint at pos into the int list, then repeats while each following tag equals tag.
     * As in parseRepeatedMessage, the return value points at the first differing tag.
     */
    public static int readPackedVarint32(int tag, byte[] data, int pos, int limit, c0_2 targetList, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        // The cast requires targetList to be an a0_2; each value read is passed to intList.b in
        // the order it was read.
        a0_2 intList = (a0_2) targetList;
        int pos2 = readVarint32(data, pos, registers);
        intList.b(registers.a);
        while (pos2 < limit) {
            // next is the position after the tag, and a value is read from there only on a match;
            // for tag 8 and input 05 08 07 10 at pos, 5 and 7 are passed on and the position of 10
            // is returned.
            int next = readVarint32(data, pos2, registers);
            if (tag != registers.a) {
                break;
            }
            pos2 = readVarint32(data, next, registers);
            intList.b(registers.a);
        }
        return pos2;
    }

    /**
     * Same scheme as readVarint32 but 64-bit, with the result in registers.b. Bytes 96 01 give
     * 0x16 | 1 << 7 = 150.
     */
    public static int readVarint64(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        int newPos = pos + 1;
        // The byte is sign-extended into the long, so x >= 0 means its high bit is clear.
        long x = data[pos];
        if (x >= 0L) {
            registers.b = x;
            return newPos;
        }
        int pos2 = pos + 2;
        byte b = data[newPos];
        // Each byte is widened to long before shifting, so bits past position 31 are kept.
        long value = x & 0x7fL | (long) (b & 0x7f) << 7;
        int shift = 7;
        // b holds the byte just read; the loop keeps going while its high bit is set, adding 7
        // more bits per byte.
        while (b < 0) {
            b = data[pos2];
            shift += 7;
            value |= (long) (b & 0x7f) << shift;
            pos2++;
        }
        registers.b = value;
        return pos2;
    }

    /**
     * The statement is closed on both paths. On failure the original throwable is rethrown, with
     * any exception from closing added to it as suppressed.
     */
    public static final void runStatement(DatabaseConnection $this$runStatement, String sql) {
        SqlStatement statement = $this$runStatement.prepare(sql);
        try {
            statement.execute();
        } catch (Throwable th) {
            try {
                // The rethrow sits inside a try, so the finally closes the statement before th
                // leaves the method.
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        // Reached only after a normal execute; with a null cause, an exception from close is
        // thrown as it is.
        AutoCloseableKt.closeFinally(statement, null);
    }

    /**
     * Builds the snapshot from only the spec's id and tag.
     */
    public static final WorkSpecSnapshot toSummary(WorkSpec $this$toSummary) {
        return new WorkSpecSnapshot($this$toSummary.id, $this$toSummary.tag);
    }

    /**
     * The product is computed in long. Index 3, size 1000 and overhead 0.5 give 3000 + 500 = 3500.
     */
    public static final long computeTotalSpacing(ChunkDownloader $this$computeTotalSpacing) {
        // Casting the index to long before multiplying keeps the product from overflowing int:
        // index 3,000,000 times size 1,000 gives 3,000,000,000, which is above Int.MAX_VALUE.
        long base = (long) $this$computeTotalSpacing.getChunkIndex() * $this$computeTotalSpacing.getChunkSize();
        // roundToLong rounds to the nearest value, so overhead 0.3333 with size 1000 adds 333; a
        // NaN product makes it throw.
        return MathKt.roundToLong($this$computeTotalSpacing.getOverhead() * $this$computeTotalSpacing.getChunkSize()) + base;
    }

    /**
     * Returns the drawable's own bitmap, not a copy, when its config already matches and either an
     * inexact size is allowed or the scale works out to exactly 1.
     */
    public static Bitmap toBitmap(Drawable drawable, Bitmap.Config config, TargetSize size, ScaleMode scale, boolean allowInexactSize) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A null or HARDWARE config is treated as ARGB_8888, the same substitution made when a
            // new bitmap is created below.
            if (bitmap.getConfig()
                    == (config != null && config != Bitmap.Config.HARDWARE ? config : Bitmap.Config.ARGB_8888)) {
                if (allowInexactSize) {
                    return bitmap;
                }
                // dstSize packs the width in its high 32 bits and the height in its low 32, which
                // the next line unpacks.
                long dstSize = ScaleMath.computeDstSize(bitmap.getWidth(), bitmap.getHeight(), size, scale, TargetSize.DEFAULT);
                // Any scale other than exactly 1.0 falls through to drawing a new bitmap, even
                // when the config matches.
                if (ScaleMath.computeScale(bitmap.getWidth(), bitmap.getHeight(), (int) (dstSize >> 32), (int) (dstSize & 0xffffffffL), scale) == 1.0) {
                    return bitmap;
                }
            }
        }
        // Sizes, bounds and drawing all use the drawable that mutate returns.
        Drawable mutated = drawable.mutate();
        int width = DrawableSizes.getWidth(mutated);
        int height = 512;
        // A missing intrinsic size, 0 or less, falls back to 512 on that side.
        if (width <= 0) {
            width = 512;
        }
        int intrinsicHeight = DrawableSizes.getHeight(mutated);
        if (intrinsicHeight > 0) {
            height = intrinsicHeight;
        }
        long dstSize = ScaleMath.computeDstSize(width, height, size, scale, TargetSize.DEFAULT);
        double multiplier = ScaleMath.computeScale(width, height, (int) (dstSize >> 32), (int) (0xffffffffL & dstSize), scale);
        // Example: an intrinsic size of 0 by 100 becomes 512 by 100, and a multiplier of 0.5 then
        // gives a 256 by 50 bitmap.
        int bitmapWidth = MathKt.roundToInt(width * multiplier);
        int bitmapHeight = MathKt.roundToInt(multiplier * height);
        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                config == null || config == Bitmap.Config.HARDWARE ? Bitmap.Config.ARGB_8888 : config);
        // The edges are saved as ints because the Rect from getBounds may be the drawable's own
        // instance, which setBounds changes.
        Rect bounds = mutated.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        // The bounds are set to the bitmap size only while drawing and then restored, so the
        // drawable's own bounds are unchanged afterwards.
        mutated.setBounds(0, 0, bitmapWidth, bitmapHeight);
        mutated.draw(new Canvas(result));
        mutated.setBounds(left, top, right, bottom);
        return result;
    }
}
