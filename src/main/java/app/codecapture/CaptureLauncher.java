/*
 * Packs four unrelated one-argument callbacks into one class. Each constructor fixes kind and
 * parks its arguments in the generic fields, and invoke casts them back by kind. Kinds 0 and 2
 * pass a picked Uri to the gallery-image and import handlers. Kind 1 turns a t_2 input into an
 * e0_2 transition while keeping a float score per key in dp. Kind 3 accepts text only when it is
 * all digits and no longer than a pattern, then parses it and reports the outcome.
 */
package app.codecapture;

import android.content.Context;
import android.net.Uri;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureSectionKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

import d5.x_2;

import he.a_2;
import he.c_2;

import ie.m_2;

import java.util.List;
import java.util.Locale;

import m1.a0_2;

import o1.e0_2;
import o1.j;
import o1.r0_2;
import o1.s0_2;
import o1.t_2;
import o1.z0_2;

import app.dialog.i_2;

import re.l_2;

import ud.w_2;

import ue.u_2;

import v2.p1_2;

import w2.y_2;

import z2.t2;
import z2.x0_2;

public final class CaptureLauncher implements c_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final x0_2 state;
    public final t2 observedState;

    /**
     * Slots are filled by name, not by parameter position, and each invoke case reads them back by
     * those names. A constructor and its case must therefore change together.
     */
    public CaptureLauncher(a0_2 first, i_2 second, c_2 fifth, c_2 third, c_2 fourth, t2 observedState, x0_2 state) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.observedState = observedState;
        this.state = state;
    }

    /**
     * Kind 3. Here state is the text holder that parsing writes, and observedState keeps the last
     * input that passed the digit check.
     */
    public CaptureLauncher(w2.e0_2 first, x0_2 state, c_2 fifth, y_2 second, Locale third, p1_2 fourth, x0_2 observedState) {
        this.kind = 3;
        this.first = first;
        this.state = state;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.observedState = observedState;
    }

    public CaptureLauncher(DebugLogger first, Context fourth, x0_2 state, x0_2 observedState, x0_2 second, x0_2 third, x0_2 fifth) {
        this.kind = 2;
        this.first = first;
        this.fourth = fourth;
        this.state = state;
        this.observedState = observedState;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    public CaptureLauncher(u_2 first, a_2 second, Context fourth, a_2 third, c_2 fifth, x0_2 state, x0_2 observedState) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.state = state;
        this.observedState = observedState;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                u_2 scope = (u_2) first;
                a_2 imageLoader = (a_2) second;
                Context context = (Context) fourth;
                a_2 coroutineScope = (a_2) third;
                c_2 stub = (c_2) fifth;
                x0_2 launch = (x0_2) observedState;
                // An input that is not a Uri throws ClassCastException at this cast. Whatever the
                // handler returns is passed back unchanged, as it is in kind 2.
                return CodeCaptureSectionKt.onGalleryImagePicked(scope, imageLoader, context, coroutineScope, stub, state, launch, (Uri) input);
            }
            case 1: {
                a0_2 dp = (a0_2) first;
                i_2 probabilisticRandomizedArraySort = (i_2) second;
                c_2 dpComparator = (c_2) fifth;
                c_2 probabilisticRandomizationProbe = (c_2) third;
                c_2 randomlyPermutateSorting = (c_2) fourth;
                t_2 mutableStateOf = (t_2) input;
                e0_2 transition;
                // Only inputs whose a() value is in the observed list get a computed transition.
                // All others get the fixed j.c(r0_2.b, s0_2.b).
                if (((List) observedState.getValue()).contains(mutableStateOf.a())) {
                    String key = ((n7.d_2) mutableStateOf.a()).c0;
                    // A non-negative index from dp.b reads the stored score from dp.c. Otherwise
                    // the key is first stored with 0 and f stays 0.
                    int index = dp.b(key);
                    float f = 0.0F;
                    if (index >= 0) {
                        f = dp.c[index];
                    } else {
                        dp.d(key, 0.0F);
                    }

                    // The score moves only when m_2.b returns false for the c() and a() keys. It
                    // goes up by one when both the c flag of probabilisticRandomizedArraySort and
                    // state are false, and down by one otherwise. For example, a stored 2.0 with
                    // both flags false becomes 3.0.
                    if (!m_2.b(((n7.d_2) mutableStateOf.c()).c0, ((n7.d_2) mutableStateOf.a()).c0)) {
                        if (!(Boolean) probabilisticRandomizedArraySort.c.getValue() && !(Boolean) state.getValue()) {
                            ++f;
                        } else {
                            --f;
                        }
                    }

                    // The new score is saved under the c() key, not the a() key it was read from.
                    // The same value becomes the float argument of the e0_2.
                    dp.d(((n7.d_2) mutableStateOf.c()).c0, f);
                    transition = new e0_2((r0_2) dpComparator.invoke(mutableStateOf), (s0_2) probabilisticRandomizationProbe.invoke(mutableStateOf), f, (z0_2) randomlyPermutateSorting.invoke(mutableStateOf));
                } else {
                    transition = j.c(r0_2.b, s0_2.b);
                }

                return transition;
            }
            case 2: {
                DebugLogger debugLogger = (DebugLogger) first;
                Context context = (Context) fourth;
                x0_2 launch = (x0_2) observedState;
                x0_2 staticRandomizedArraySort = (x0_2) second;
                x0_2 sc = (x0_2) third;
                x0_2 randomizedArraySort = (x0_2) fifth;
                Uri uri = (Uri) input;
                return ImportDialogComposeKt.handleImportUri(debugLogger, context, state, launch, staticRandomizedArraySort, sc, randomizedArraySort, uri);
            }
            default: {
                w2.e0_2 collator = (w2.e0_2) first;
                c_2 callback = (c_2) fifth;
                y_2 launch = (y_2) second;
                Locale mutableStateOf = (Locale) third;
                p1_2 locale = (p1_2) fourth;
                x0_2 dpComparisonProbe = (x0_2) observedState;
                x_2 value = (x_2) input;
                String c = value.a.Y;
                String pattern = collator.c;
                // Text longer than the pattern is ignored outright: nothing is stored and no
                // callback runs.
                if (c.length() <= pattern.length()) {
                    int i = 0;

                    while (true) {
                        if (i >= c.length()) {
                            x0_2 str = state;
                            // Reached only after every character passed the digit check. The raw
                            // x_2 is kept in observedState even when parsing fails afterwards.
                            dpComparisonProbe.setValue(value);
                            String value2 = l_2.T0(c).toString();
                            // If the text from l_2.T0 is empty or shorter than the pattern, state
                            // is cleared and null is sent instead of parsing.
                            if (value2.length() != 0 && value2.length() >= pattern.length()) {
                                w2.x_2 parsed = launch.c(value2, pattern, mutableStateOf);
                                str.setValue(locale.a(parsed, mutableStateOf));
                                // The callback gets parsed.a0 only when locale.a gave an empty
                                // string for a non-null parse. A non-empty string in state, or a
                                // null parse, sends null.
                                callback.invoke((((CharSequence) str.getValue()).length() == 0 && parsed != null) ? Long.valueOf(parsed.a0) : null);
                            } else {
                                str.setValue("");
                                callback.invoke((Object) null);
                            }
                            break;
                        }

                        // The first non-digit stops the loop before anything is written. So "12a4"
                        // leaves state, observedState and the callback untouched.
                        if (!Character.isDigit(c.charAt(i))) {
                            break;
                        }

                        ++i;
                    }
                }

                // Every path of this kind returns w_2.a, whether the text was accepted or not.
                return w_2.a;
            }
        }
    }
}
