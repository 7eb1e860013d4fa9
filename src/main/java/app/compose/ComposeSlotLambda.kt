/*
 * Routes one three-argument function to one of nine behaviours picked by kind; first and second
 * hold captured values, and the three invoke arguments are cast differently in each branch. Kinds
 * 0, 2, 4, 5, 7 and 8 forward the captured values plus scope, composer and changed flags to a
 * content function. Kinds 1 and 6 build a modifier inline, keeping values in slots read with Q and
 * written with n0 only when a slot holds the empty sentinel or a checked input changed. Kind 3
 * treats the arguments as a span style and a range and sets a typeface span. Any other kind fills
 * a reused item scope and passes it to a layout state.
 */
package app.compose

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import b0.y1_2
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.settings.supportButtonContent
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.LanguageButton
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.importDialogContent
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay
import com.mellevio.nikolasapp.mod_spending.ui.articlesSectionContent
import com.mellevio.nikolasapp.mod_spending.ui.shopCardContent
import app.compose2.t1_2
import java.util.Locale
import p1.x1_2
import q2.g0_2
import s1.d_2
import x1.k1_2
import x1.u_2
import y4.f0_2
import z2.s_2
import z2.t2

/**
 * Only the branch matching kind reads first and second, so their types must match what that branch
 * casts to; a mismatch fails with ClassCastException at the cast.
 */
class ComposeSlotLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The casts to generic Function types cannot be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        colScope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        when (kind) {
            1 -> {
                val onEvent = first as Function1<Any?, Any?>
                val interactionSource = second as v1.i_2
                val composerImpl = composer as z2.q_2
                composerImpl.c0(-102778667)
                // Slots are compared to this sentinel by identity (===), never by equals.
                val empty = z2.l_2.a

                // Slot values are created only on the first composition and reused afterwards
                var scopeSlot = composerImpl.Q()
                if (scopeSlot === empty) {
                    scopeSlot = s_2.p(composerImpl)
                    composerImpl.n0(scopeSlot)
                }
                val scope = scopeSlot as ue.u_2

                var pressSlot = composerImpl.Q()
                if (pressSlot === empty) {
                    pressSlot = s_2.z(null)
                    composerImpl.n0(pressSlot)
                }
                val pressState = pressSlot as z2.x0_2

                val currentOnEvent = s_2.D(onEvent, composerImpl)

                val sourceChanged = composerImpl.g(interactionSource)
                var disposeSlot = composerImpl.Q()
                // The dispose callback is rebuilt when the interaction source differs from the
                // last run, so it always closes over the current source and press state.
                if (sourceChanged || disposeSlot === empty) {
                    disposeSlot = a2.x_2(8, pressState, interactionSource)
                    composerImpl.n0(disposeSlot)
                }
                s_2.c(interactionSource, disposeSlot as Function1<Any?, Any?>, composerImpl)

                // Infix or is used instead of ||, so all three change checks run on every pass,
                // even after an earlier one reports a change.
                val handlerInputsChanged =
                    composerImpl.i(scope) or composerImpl.g(interactionSource) or composerImpl.g(currentOnEvent)
                var handlerSlot = composerImpl.Q()
                if (handlerInputsChanged || handlerSlot === empty) {
                    handlerSlot = t1_2(scope, pressState, interactionSource, currentOnEvent)
                    composerImpl.n0(handlerSlot)
                }
                val handler = handlerSlot as PointerInputEventHandler
                val result = h4.n0_2.a(n3.o_2.a, interactionSource, handler)
                // Each c0 group opened at the start of a branch is closed here with q(false)
                // before returning; branch 6 does the same with its own key.
                composerImpl.q(false)

                return result
            }


            6 -> {
                val offsetProvider = first as Function0<Any?>
                val modifierFactory = second as Function1<Any?, Any?>
                val composerImpl = composer as z2.q_2
                composerImpl.c0(759876635)
                val empty = z2.l_2.a

                var targetSlot = composerImpl.Q()
                if (targetSlot === empty) {
                    targetSlot = s_2.r(offsetProvider)
                    composerImpl.n0(targetSlot)
                }
                val targetState = targetSlot as t2

                var animatableSlot = composerImpl.Q()
                if (animatableSlot === empty) {
                    // The animatable starts at the target state's current packed offset, so the
                    // first frame shows no jump.
                    val packedOffset = (targetState.value as t3.b_2).a
                    val initialOffset = t3.b_2(packedOffset)
                    val converter: x1_2 = g0_2.b
                    val threshold = g0_2.c
                    val thresholdOffset = t3.b_2(threshold)
                    animatableSlot = p1.c_2(initialOffset, converter, thresholdOffset, 8)
                    composerImpl.n0(animatableSlot)
                }
                val animatable = animatableSlot as p1.c_2

                // The effect is recreated only if the animatable object differs; since that is
                // created once, in practice it is built on the first run.
                val animatableChanged = composerImpl.i(animatable)
                var effectSlot = composerImpl.Q()
                if (animatableChanged || effectSlot === empty) {
                    effectSlot = b2.a0_2(targetState, animatable, null, 8)
                    composerImpl.n0(effectSlot)
                }
                // Unit is the key passed to s_2.e, so this call does not react to any changing
                // key.
                s_2.e(effectSlot as Function2<Any?, Any?, Any?>, Unit, composerImpl)

                val animationState = animatable.c
                val stateChanged = composerImpl.g(animationState)
                var valueSlot = composerImpl.Q()
                if (stateChanged || valueSlot === empty) {
                    valueSlot = o7.u_2(animationState, 1)
                    composerImpl.n0(valueSlot)
                }
                // modifierFactory receives a function rather than a value, so the current animated
                // value is read when that function is called.
                val result = modifierFactory.invoke(valueSlot as Function0<Any?>) as n3.r_2
                composerImpl.q(false)

                return result
            }


            8 -> {
                val onImport = first as Function1<Any?, Any?>
                val dialogState = second as z2.x0_2

                // Branches 8, 0 and 5 cast the scope to u_2, branches 2 and 7 to k1_2 and branch 4
                // to x1.q_2; changed is always passed on as Int.
                return importDialogContent(
                    onImport,
                    dialogState,
                    colScope as u_2,
                    composer as z2.m_2,
                    changed as Int,
                )
            }

            2 -> {
                val supportAction = first as a4.g_2
                val label = second as String

                return supportButtonContent(
                    supportAction,
                    label,
                    colScope as k1_2,
                    composer as z2.m_2,
                    changed as Int,
                )
            }


            0 -> {
                val overlay = first as ShareRecipientsOverlay
                val recipientsState = second as z2.x0_2

                return ShareRecipientsOverlay.buildRenameForm(
                    overlay,
                    recipientsState,
                    colScope as u_2,
                    composer as z2.m_2,
                    changed as Int,
                )
            }


            3 -> {
                val spannable = first as Spannable
                val intrinsicsHolder = second as a2.l_2
                // In this branch the invoke arguments are not a scope and composer: colScope is
                // the span style, composer the start index and changed the end index.
                val spanStyle = colScope as f0_2
                val start = composer as Int
                val end = changed as Int

                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                // A missing weight falls back to c5.k.Z, a missing style to 0 and a missing
                // synthesis to 65535.
                val fontWeight = weight ?: c5.k.Z
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535

                // Resolve the typeface through the font family resolver
                val intrinsics = intrinsicsHolder.Y as g5.c_2
                val resolved = (intrinsics.e as c5.e_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)

                val androidTypeface: Typeface
                // A result that is not a c5.t_2 is wrapped with the previous intrinsics.j_2 and
                // stored back, so trackers form a chain linked through their second argument.
                if (resolved !is c5.t_2) {
                    // Keep track of results that may still change
                    val tracker = y1_2(resolved, intrinsics.j_2)
                    intrinsics.j_2 = tracker
                    androidTypeface = tracker.a0 as Typeface
                } else {
                    androidTypeface = resolved.X as Typeface
                }

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span;
                // with start 3 and end 7 it covers characters 3 to 6.
                spannable.setSpan(
                    b5.b_2(1, androidTypeface),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                return Unit
            }

            4 -> {
                return articlesSectionContent(
                    first as h3.g_2,
                    second as h3.g_2,
                    colScope as x1.q_2,
                    composer as z2.m_2,
                    changed as Int,
                )
            }

            5 -> {
                val shopDto = first as ShopDto
                val locale = second as Locale
                return shopCardContent(
                    shopDto,
                    locale,
                    colScope as u_2,
                    composer as z2.m_2,
                    changed as Int,
                )
            }

            7 -> {
                val note = first as String
                val dialogState = second as z2.x0_2

                return LanguageButton(
                    note,
                    dialogState,
                    colScope as k1_2,
                    composer as z2.m_2,
                    changed as Int,
                )
            }

            else -> {
                val content = first as Function1<Any?, Any?>
                val layoutState = second as d_2
                val flags = changed as Int
                // False only when bits 0x11 of flags equal exactly 16: flags 16 gives false, while
                // 17 or 0 give true.
                val parametersChanged = (flags and 0x11) != 16
                val composerImpl = composer as z2.q_2
                // When T returns false the body is skipped and W is called instead, so the scope
                // and layout state are left untouched.
                if (composerImpl.T(flags and 1, parametersChanged)) {
                    var scopeSlot = composerImpl.Q()
                    if (scopeSlot === z2.l_2.a) {
                        scopeSlot = s1.e_2()
                        composerImpl.n0(scopeSlot)
                    }
                    val itemScope = scopeSlot as s1.e_2

                    // Rebuild the collected entries on every run
                    itemScope.a.clear()
                    content.invoke(itemScope)
                    // Runs after content has filled the cleared scope, so layoutState gets only
                    // this pass's entries; 0 is passed as the flags argument.
                    itemScope.a(layoutState, composerImpl, 0)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
        }
    }
}
