/*
 * A set of unrelated static helpers: releasing resources, combining hash values, float scaling,
 * string joining, indexing from the end of a list, and throwing null-check or cast exceptions.
 * They share no state and can be called in any order. Several of them only pass their arguments to
 * other helpers in a fixed sequence.
 */
package app.calls;

import android.content.res.TypedArray;
import android.graphics.Paint;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import u.w_2;

import x1.n1_2;

public abstract class MiscUtils {
    /**
     * Every non-null argument is already an AutoCloseable, so it takes the first branch and
     * close() is called. A null argument fails every instanceof test and ends in
     * IllegalArgumentException.
     */
    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
        boolean terminated;
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        } else if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            // Waits until the executor has finished; an interrupt forces shutdownNow and is re-raised afterwards
            if (executorService != ForkJoinPool.commonPool() && !(terminated = executorService.isTerminated())) {
                // The shared common pool is left running. Any other executor gets one shutdown(),
                // then awaitTermination is retried in one-day waits until it reports termination.
                executorService.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt triggers shutdownNow; the flag absorbs later
                        // interrupts and the loop keeps waiting.
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        } else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else if (!(autoCloseable instanceof MediaDrm)) {
            throw new IllegalArgumentException();
        } else {
            ((MediaDrm) autoCloseable).release();
        }
    }

    /**
     * Returns quietly for null and throws ClassCastException for any other value.
     */
    public static void checkIsNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void applyAndEndGroup(u3.r_2[] items, n3.r_2 target, z2.q_2 composer, int key, boolean flag) {
        x1.n_2.a(r1.m_2.f(target, q4.a_2.n(b0.d_2.S(items))), composer, key);
        composer.q(flag);
    }

    /**
     * Value 10, offset 2, divisor 4 and addend 1 give (8 / 4) + 1 = 3. A zero divisor gives
     * infinity or NaN under float rules, not an exception.
     */
    public static float subtractDivideAdd(float value, float offset, float divisor, float addend) {
        return ((value - offset) / divisor) + addend;
    }

    public static float subtractMultiplyAdd(float value, float offset, float factor, float addend) {
        return ((value - offset) * factor) + addend;
    }

    /**
     * Folds one float into a running hash as (seed + hash) * multiplier, and int overflow wraps.
     * Float.hashCode uses the bit pattern, so 0.0f and -0.0f hash differently.
     */
    public static int hashWithFloat(int seed, int multiplier, float value) {
        return (seed + Float.hashCode(value)) * multiplier;
    }

    /**
     * Here the value comes first, unlike the sibling helpers. Value 5, seed 1 and multiplier 31
     * give (1 + 5) * 31 = 186.
     */
    public static int hashWithInt(int value, int seed, int multiplier) {
        return (seed + Integer.hashCode(value)) * multiplier;
    }

    public static int hashWithLong(int seed, int multiplier, long value) {
        return (seed + Long.hashCode(value)) * multiplier;
    }

    public static int hashWithKey(int seed, int multiplier, y4.n0_2 key) {
        return (seed + key.hashCode()) * multiplier;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so true with seed 0 and multiplier 31
     * gives 38161.
     */
    public static int hashWithBoolean(int seed, int multiplier, boolean value) {
        return (seed + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashWithPrecision(DatePrecision datePrecision, int seed, int multiplier) {
        return (seed + datePrecision.hashCode()) * multiplier;
    }

    public static df.a_2 createErrorFor(String text) {
        k4.a_2.c(text);
        return new df.a_2(0);
    }

    public static df.a_2 endGroupAndCreateError(z2.q_2 composer, int key, boolean flag) {
        composer.c0(key);
        composer.q(flag);
        return new df.a_2(0);
    }

    /**
     * Consumes one element: an exhausted iterator throws NoSuchElementException and a null element
     * throws NullPointerException. Otherwise the exception is returned for the caller to throw.
     */
    public static ClassCastException castErrorForNext(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * With five elements, offset 1 gives index 4 and offset 2 gives index 3. An offset of 0, or
     * one above the size, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    /**
     * For 3, 7, "(", "," and ")" the result is "(3,7)". A null prefix throws NullPointerException
     * in the StringBuilder constructor, while a null middle or suffix appears as "null".
     */
    public static String concatTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static String concatIntString(int number, String text) {
        return number + text;
    }

    /**
     * The result runs prefix, first, middle, second, which is not the parameter order: 2, "x", 9,
     * "-" gives "x2-9".
     */
    public static String concatIntPair(int first, String prefix, int second, String middle) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String concatIntBetween(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concatStringInt(String text, int number) {
        return new StringBuilder(text).append(number).toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder and returns all of its contents: a builder holding "w=" with
     * 1.5f and '%' yields "w=1.5%", and the builder keeps the added text.
     */
    public static String appendFloatChar(StringBuilder builder, float value, char character) {
        builder.append(value);
        builder.append(character);
        return builder.toString();
    }

    public static String appendBooleanString(StringBuilder builder, boolean value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Replaces any list already stored under the key. The map holds this same list object, so
     * items later added to it appear in the map.
     */
    public static ArrayList putNewList(LinkedHashMap map, Integer key) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    /**
     * A nonzero flag returns with no effect. Zero builds the exception, passes it to ie.m_2.j with
     * that class's name, and then throws it.
     */
    public static void throwNullPointerIfZero(int flag) {
        if (flag == 0) {
            NullPointerException nullPointerException = new NullPointerException();
            ie.m_2.j(nullPointerException, ie.m_2.class.getName());
            throw nullPointerException;
        }
    }

    public static void checkFiveValues(int first, int second, int third, int fourth, int fifth) {
        f4.c_2.a(first);
        f4.c_2.a(second);
        f4.c_2.a(third);
        f4.c_2.a(fourth);
        f4.c_2.a(fifth);
    }

    /**
     * Only a zero flag throws. The message is built from the caller frame's class and method name,
     * followed by parameterName.
     */
    public static void throwParameterIsNull(int flag, String parameterName) {
        if (flag == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = ie.m_2.class.getName();
            // Skips the frames up to and including the checking class to find its caller
            int index = 0;
            while (index < stackTrace.length && !stackTrace[index].getClassName().equals(name)) {
                index++;
            }
            // If no ie.m_2 frame exists, the search starts again from the top and looks for this
            // class's frames instead.
            if (index == stackTrace.length) {
                name = MiscUtils.class.getName();
                index = 0;
                while (!stackTrace[index].getClassName().equals(name)) {
                    index++;
                }
            }
            // Only the consecutive run is skipped, so the first frame of another class after it is
            // used, even if the matched class appears deeper in the stack.
            while (stackTrace[index].getClassName().equals(name)) {
                index++;
            }
            StackTraceElement stackTraceElement = stackTrace[index];
            String message = w_2.j("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".",
                    stackTraceElement.getMethodName(), ", parameter ").append(parameterName).toString();
            NullPointerException nullPointerException = new NullPointerException(message);
            ie.m_2.j(nullPointerException, ie.m_2.class.getName());
            throw nullPointerException;
        }
    }

    public static void applyAndRender(int key, z2.q_2 composer, n3.o_2 source, z2.q_2 targetComposer) {
        x1.b_2.f(n1_2.h(source, fg.g_2.p(composer, key)), targetComposer);
    }

    /**
     * The border width from the settings becomes the stroke width, which Android only draws when
     * the style is STROKE or FILL_AND_STROKE.
     */
    public static void setStyleAndBorderWidth(Paint paint, Paint.Style style, FamTreeSettingsData familyTreeSettingsData) {
        paint.setStyle(style);
        paint.setStrokeWidth(familyTreeSettingsData.getBorderWidth());
    }
}
