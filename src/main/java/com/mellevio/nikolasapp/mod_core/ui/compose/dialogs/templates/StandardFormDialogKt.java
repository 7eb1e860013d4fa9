/*
 * Renders a form dialog made of a title row with an optional subtitle and trailing slot, a body
 * that can scroll with its own scrollbar and edge fades, optional dismiss and confirm buttons, and
 * a snackbar host. StandardFormDialog first fills the change and default bit words and resolves
 * any defaulted parameters. It then looks up a scroll state and two derived fade flags, reads
 * sizes and fractions from resources, and picks one of two outer hosts based on useSystemDialog.
 * From there, control runs down a chain of private lambdas: the theme, then a box, then the
 * snackbar binding, then the surface, and finally dialogContent, each passing the same settings
 * along as arguments. One n1_2 scroll state is shared by the content, the thumb and both fades. At
 * the end, a restart lambda is registered that calls StandardFormDialog again with the resolved
 * values.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.ui.compose.AppSnackbarHostKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessageKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.WindowlessDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;

import fg.g_2;
import fg.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import l4.s0_2;

import n3.c_2;
import n3.j;
import n3.o_2;
import n3.r_2;

import r1.n1_2;

import sf.d_2;

import u3.z_2;

import ue.u_2;

import v2.c1_2;
import v2.gb_2;
import v2.i7_2;
import v2.ia_2;
import v2.m7_2;
import v2.v9_2;
import v2.xb_2;
import v2.yb;

import x1.c0_2;
import x1.i1_2;
import x1.j1_2;
import x1.k1_2;
import x1.n_2;
import x1.p_2;
import x1.t0_2;
import x1.t_2;
import x1.v_2;

import y4.n0_2;

import z2.d1_2;
import z2.l1_2;
import z2.l_2;
import z2.p1_2;
import z2.s_2;
import z2.t2;
import z2.u2_2;

/**
 * Static holder for the dialog and its helper lambdas. Being abstract, it cannot be instantiated,
 * and it keeps no fields, so all per-dialog state travels in the arguments passed from one layer
 * to the next.
 */
public abstract class StandardFormDialogKt {

    /**
     * Entry point. changed holds three-bit slots for the first ten parameters and changed1 for the
     * next ten. defaults holds one bit per parameter at that parameter's position counting from
     * zero: modifier, the fourth parameter, uses bit 8, and useSystemDialog, the nineteenth, uses
     * 0x40000. Parameters whose defaults bit is set are replaced before use, and title, onConfirm,
     * onDismiss and content have no default bit at all.
     */
    public static final void StandardFormDialog(String title, Function0 onConfirm, Function0 onDismiss, r_2 modifier,
            String subtitle, String confirmText, String dismissText, boolean isLoading, boolean confirmEnabled,
            boolean showDismissButton, boolean showConfirmButton, boolean expandContent, float widthFraction,
            boolean scrollable, boolean showScrollbar, boolean dismissOnBackPress, Function2 titleTrailing,
            v9_2 snackbarHostState, boolean useSystemDialog, Function3 content, Composer composer, int changed,
            int changed1, int defaults) {
        // Working copies are used because the restart lambda at the end must pass the caller's
        // original changed and changed1, not the widened dirty words.
        int dirty = changed;
        int dirty1 = changed1;
        // The cast requires the Composer passed in to be a ComposerImpl; any other implementation
        // makes it throw ClassCastException here.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(1831728660);
        // Compose change and default bitmasks, one group of bits per parameter
        if ((changed & 6) == 0) {
            // Title owns the lowest slot. When the caller left it at zero, g(title) decides
            // between 4 and 2: for example, changed 0 with g returning false gives dirty 2.
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // onConfirm's slot is three bits higher, so its two outcomes are 32 and 16 instead of
            // 4 and 2. onDismiss below is three bits higher again, giving 256 and 128.
            dirty |= composerImpl.i(onConfirm) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(onDismiss) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        r_2 dialogModifier;
        // With modifier's defaults bit set, its slot is filled with both bits (0xc00) and g is not
        // called, since the value is replaced further down. Each branch copies modifier so later
        // code has a variable it can overwrite.
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            dialogModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            dialogModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 2048 : 1024;
        } else {
            dialogModifier = modifier;
        }
        int subtitleDefault = defaults & 0x10;
        // These locals hold the lower outcome of slots in the second word: 8192 is bit 13 for
        // showScrollbar, 524288 is bit 19 for titleTrailing, 4194304 is bit 22 for the snackbar
        // host, 33554432 is bit 25 for useSystemDialog, and 268435456 is bit 28 for content.
        int showScrollbarUnchanged = 8192;
        String subtitleValue;
        if (subtitleDefault != 0) {
            // subtitle is the fifth parameter, so its defaults bit is 0x10 and its slot is 0x6000,
            // which is bits 13 and 14 of the first word.
            dirty |= 0x6000;
            subtitleValue = subtitle;
        } else if ((changed & 0x6000) == 0) {
            subtitleValue = subtitle;
            dirty |= composerImpl.g(subtitle) ? 16384 : 8192;
        } else {
            subtitleValue = subtitle;
        }
        String confirmLabel;
        if ((changed & 0x30000) == 0) {
            confirmLabel = confirmText;
            // Unlike modifier, a defaulted text slot is not forced to both bits. A set defaults
            // bit 0x20 short-circuits the &&, so g is skipped and 65536 is written.
            dirty |= (defaults & 0x20) == 0 && composerImpl.g(confirmText) ? 131072 : 65536;
        } else {
            confirmLabel = confirmText;
        }
        int titleTrailingUnchanged = 524288;
        String dismissLabel;
        if ((changed & 0x180000) == 0) {
            dismissLabel = dismissText;
            // dismissText follows the same rule with defaults bit 0x40. Its outcomes, 524288 and
            // 1048576, are bits 19 and 20 of the first word.
            dirty |= (defaults & 0x40) == 0 && composerImpl.g(dismissText) ? 1048576 : 524288;
        } else {
            dismissLabel = dismissText;
        }
        int isLoadingDefault = defaults & 0x80;
        int snackbarUnchanged = 4194304;
        if (isLoadingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            // Boolean parameters are compared through h rather than g. With defaults bit 0x80 set,
            // the slot is filled with 0xc00000 and h is not called.
            dirty |= composerImpl.h(isLoading) ? 8388608 : 4194304;
        }
        int confirmEnabledDefault = defaults & 0x100;
        int systemDialogUnchanged = 33554432;
        if (confirmEnabledDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            // confirmEnabled and showDismissButton fill the two top slots of the first word, at
            // bits 25 and 26 and at bits 28 and 29.
            dirty |= composerImpl.h(confirmEnabled) ? 67108864 : 33554432;
        }
        int showDismissDefault = defaults & 0x200;
        int contentUnchanged = 268435456;
        if (showDismissDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.h(showDismissButton) ? 536870912 : 268435456;
        }
        int showConfirmDefault = defaults & 0x400;
        if (showConfirmDefault != 0) {
            // showConfirmButton is the first parameter counted in changed1, so its slot sits back
            // at bits 1 and 2 of the second word.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.h(showConfirmButton) ? 4 : 2);
        }
        int expandDefault = defaults & 0x800;
        if (expandDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.h(expandContent) ? 32 : 16;
        }
        // widthFraction's slot, 0x180 of the second word, gets no comparison here, so the checks
        // move straight on to scrollable at 0xc00.
        int scrollableDefault = defaults & 0x2000;
        int dirty2;
        if (scrollableDefault != 0) {
            dirty2 = dirty1 | 0xc00;
        } else {
            dirty2 = (changed1 & 0xc00) == 0 ? dirty1 | (composerImpl.h(scrollable) ? 2048 : 1024) : dirty1;
        }
        int showScrollbarDefault = defaults & 0x4000;
        if (showScrollbarDefault != 0) {
            dirty2 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty2 |= composerImpl.h(showScrollbar) ? 16384 : showScrollbarUnchanged;
        }
        int dismissOnBackDefault = defaults & 0x8000;
        if (dismissOnBackDefault != 0) {
            dirty2 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty2 |= composerImpl.h(dismissOnBackPress) ? 131072 : 65536;
        }
        int titleTrailingDefault = defaults & 0x10000;
        if (titleTrailingDefault != 0) {
            dirty2 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            // Function parameters such as titleTrailing are compared through i, like onConfirm and
            // onDismiss in the first word.
            dirty2 |= composerImpl.i(titleTrailing) ? 1048576 : titleTrailingUnchanged;
        }
        int snackbarDefault = defaults & 0x20000;
        if (snackbarDefault != 0) {
            dirty2 |= 0xc00000;
        } else if ((changed1 & 0xc00000) == 0) {
            dirty2 |= composerImpl.g(snackbarHostState) ? 8388608 : snackbarUnchanged;
        }
        int systemDialogDefault = defaults & 0x40000;
        if (systemDialogDefault != 0) {
            dirty2 |= 0x6000000;
        } else if ((changed1 & 0x6000000) == 0) {
            dirty2 |= composerImpl.h(useSystemDialog) ? 67108864 : systemDialogUnchanged;
        }
        // content has no defaults bit, so only the caller's bits decide whether i(content) is
        // consulted.
        int dirty3 = (changed1 & 0x30000000) == 0
                ? dirty2 | (composerImpl.i(content) ? 536870912 : contentUnchanged) : dirty2;
        v9_2 snackbarState;
        Function2 trailingContent;
        // The body runs unless every compared slot holds its lower outcome and bit 0 is clear. The
        // mask 0x12492493 keeps bit 0 plus the low bit of each first-word slot, and 306783378 is
        // 0x12492492, which is those slot bits without bit 0. The second word's mask 0x12492413
        // leaves out 0x80, so widthFraction takes no part in the test.
        if (composerImpl.T(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty3 & 0x12492413) != 306783250)) {
            composerImpl.Y();
            // l_2.a is the sentinel that every Q() result below is compared with before a new
            // stored object is built.
            z2.e_2 emptyValue = l_2.a;
            v9_2 hostState;
            // When bit 0 of changed is set and C() returns false, defaults are not reapplied and
            // the values passed in stand. The restart path sets bit 0 and passes values that were
            // already resolved.
            if ((changed & 1) != 0 && !composerImpl.C()) {
                composerImpl.W();
                hostState = snackbarHostState;
                trailingContent = titleTrailing;
            } else {
                // Otherwise, every parameter whose defaults bit is set gets its default here,
                // before any of them is read further down.
                if (modifierDefault != 0) {
                    dialogModifier = o_2.a;
                }
                if (subtitleDefault != 0) {
                    subtitleValue = null;
                }
                if ((defaults & 0x20) != 0) {
                    // Button labels fall back to the btn_confirm and btn_cancel string resources,
                    // read through y_2.Q with the composer.
                    confirmLabel = y_2.Q(composerImpl, R.string.btn_confirm);
                }
                if ((defaults & 0x40) != 0) {
                    dismissLabel = y_2.Q(composerImpl, R.string.btn_cancel);
                }
                if (isLoadingDefault != 0) {
                    isLoading = false;
                }
                if (confirmEnabledDefault != 0) {
                    confirmEnabled = true;
                }
                if (showDismissDefault != 0) {
                    showDismissButton = true;
                }
                if (showConfirmDefault != 0) {
                    showConfirmButton = true;
                }
                // Written as a conditional but equivalent to the if blocks around it: defaults bit
                // 0x800 forces expandContent to false, and 0x4000 below forces showScrollbar to
                // true.
                expandContent = expandDefault != 0 ? false : expandContent;
                if ((defaults & 0x1000) != 0) {
                    // 0x1000 is widthFraction's bit, because it is parameter twelve counting from
                    // zero; its default is 0.9.
                    widthFraction = 0.9F;
                }
                if (scrollableDefault != 0) {
                    scrollable = true;
                }
                showScrollbar = showScrollbarDefault != 0 ? true : showScrollbar;
                if (dismissOnBackDefault != 0) {
                    dismissOnBackPress = true;
                }
                if (titleTrailingDefault != 0) {
                    // A defaulted titleTrailing is null, which leaves the header row with only the
                    // title column.
                    trailingContent = null;
                } else {
                    trailingContent = titleTrailing;
                }
                if (snackbarDefault != 0) {
                    // A defaulted host is built only when Q() returns the l_2.a sentinel, and it
                    // is then passed to n0. Any other object returned by Q() is cast to v9_2 and
                    // used as is.
                    Object rememberedHost = composerImpl.Q();
                    if (rememberedHost == emptyValue) {
                        rememberedHost = new v9_2();
                        composerImpl.n0(rememberedHost);
                    }
                    hostState = (v9_2) rememberedHost;
                } else {
                    hostState = snackbarHostState;
                }
                if (systemDialogDefault != 0) {
                    useSystemDialog = false;
                }
            }
            composerImpl.r();
            Object rememberedScope = composerImpl.Q();
            if (rememberedScope == emptyValue) {
                // The same sentinel check guards s_2.p, whose result is cast to u_2 below.
                rememberedScope = s_2.p(composerImpl);
                composerImpl.n0(rememberedScope);
            }
            u_2 coroutineScope = (u_2) rememberedScope;
            // Dimensions are read through g_2.p on every pass. dialogPadding and actionsTopPadding
            // both come from m3_dialog_padding, so changing that resource moves the inset and the
            // gap above the buttons together.
            float dialogPadding = g_2.p(composerImpl, R.dimen.m3_dialog_padding);
            float titleIconSpacing = g_2.p(composerImpl, R.dimen.m3_dialog_title_icon_spacing);
            float contentSpacing = g_2.p(composerImpl, R.dimen.spacing_normal);
            float buttonSpacing = g_2.p(composerImpl, R.dimen.m3_button_spacing);
            float subtitleSpacing = g_2.p(composerImpl, R.dimen.m3_spacing_xs);
            float actionsTopPadding = g_2.p(composerImpl, R.dimen.m3_dialog_padding);
            // This single n1_2 is shared by the two fade flags, the content's scroll modifier, the
            // thumb size and the thumb offset, so all of them read the same a and e fields.
            n1_2 scrollState = r1.m_2.q(composerImpl);
            Object rememberedTopFade = composerImpl.Q();
            if (rememberedTopFade == emptyValue) {
                // The derived value wraps scrollableCheck and is built only on a sentinel hit. Its
                // lambda therefore keeps the scrollState it captured on the pass that built it.
                rememberedTopFade = s_2.r((Function0) () -> scrollableCheck(scrollState));
                composerImpl.n0(rememberedTopFade);
            }
            t2 showTopFade = (t2) rememberedTopFade;
            Object rememberedBottomFade = composerImpl.Q();
            if (rememberedBottomFade == emptyValue) {
                // The bottom-fade value is built and kept the same way, around forwardScrollCheck.
                rememberedBottomFade = s_2.r((Function0) () -> forwardScrollCheck(scrollState));
                composerImpl.n0(rememberedBottomFade);
            }
            t2 showBottomFade = (t2) rememberedBottomFade;
            u2_2 localContext = AndroidCompositionLocals_androidKt.b;
            // Resources.getFraction with a base and pbase of 1 returns the fraction itself; for
            // example, a resource of 40% yields 0.4.
            float thumbAlpha = ((Context) composerImpl.k(localContext)).getResources()
                    .getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1);
            float trackAlpha = ((Context) composerImpl.k(localContext)).getResources()
                    .getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1);
            // A third read of the same Context local, used for the small-screen fraction and the
            // height fraction.
            Context context = (Context) composerImpl.k(localContext);
            // smallScreenRatio is passed down as widthRatio and is the width fraction that
            // dialogSurfaceHost gives to the surface.
            float smallScreenRatio = context.getResources().getFraction(R.fraction.m3_dialog_small_screen_ratio, 1, 1);
            // Corner radius and elevation are read here once and used only by dialogSurfaceHost.
            float cornerRadius = g_2.p(composerImpl, R.dimen.m3_dialog_corner_radius);
            float elevation = g_2.p(composerImpl, R.dimen.m3_dialog_elevation);
            // expandContent chooses the height cap between m3_dialog_edit_height_ratio and
            // m3_dialog_max_height_screen_ratio. dialogSurfaceHost multiplies the chosen value by
            // the box scope's a().
            float maxHeightRatio = context.getResources()
                    .getFraction(expandContent ? R.fraction.m3_dialog_edit_height_ratio
                    : R.fraction.m3_dialog_max_height_screen_ratio, 1, 1);
            // Only the first flag varies, and it comes from dismissOnBackPress; the other two are
            // always false.
            o5.s_2 dialogProperties = new o5.s_2(dismissOnBackPress, false, false);
            h3.g_2 dialogWrapper;
            // When useSystemDialog is true, the dialog goes through windowlessBodyHost and d_2.b;
            // when it is false, it goes through windowlessDialogHost and
            // WindowlessDialogKt.WindowlessDialog. Each branch has its own c0 key and a matching
            // q(false), so the two outcomes never share a key at this spot.
            if (useSystemDialog) {
                composerImpl.c0(1473715780);
                // Each host lambda casts the body to Function2 and the changed value to Integer,
                // and that Integer is unboxed when passed to the host method.
                dialogWrapper = h3.m_2.c(-1504944526,
                        (Function3) (body, innerComposer, innerChanged) -> windowlessBodyHost(onDismiss,
                        dialogProperties, (Function2) body, (Composer) innerComposer, (Integer) innerChanged),
                        composerImpl);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1473827194);
                dialogWrapper = h3.m_2.c(-657681349,
                        (Function3) (body, innerComposer, innerChanged) -> windowlessDialogHost(onDismiss,
                        dialogProperties, (Function2) body, (Composer) innerComposer, (Integer) innerChanged),
                        composerImpl);
                composerImpl.q(false);
            }
            // Java lambdas can capture only effectively final locals, and most of these parameters
            // were reassigned while defaults were resolved, so their resolved values are copied
            // into finals first.
            final v9_2 surfaceSnackbar = hostState;
            final r_2 surfaceModifier = dialogModifier;
            final boolean surfaceExpand = expandContent;
            final Function2 surfaceTrailing = trailingContent;
            final String surfaceSubtitle = subtitleValue;
            final boolean surfaceScrollable = scrollable;
            final boolean surfaceScrollbar = showScrollbar;
            final boolean surfaceShowDismiss = showDismissButton;
            final boolean surfaceLoading = isLoading;
            final boolean surfaceShowConfirm = showConfirmButton;
            final boolean surfaceConfirmEnabled = confirmEnabled;
            final String surfaceDismissText = dismissLabel;
            final String surfaceConfirmText = confirmLabel;
            // Recorded outside the lambda so the restart path sees the same host, including one
            // that was built as the default.
            snackbarState = hostState;
            // The surface content is wrapped once more under its own key and handed to the chosen
            // host along with the value 6.
            dialogWrapper.invoke(h3.m_2.c(560919417,
                    (Function2) (innerComposer, innerChanged) -> themedContentHost(surfaceSnackbar, surfaceModifier,
                    smallScreenRatio, maxHeightRatio, cornerRadius, elevation, dialogPadding, titleIconSpacing,
                    surfaceExpand, actionsTopPadding, surfaceTrailing, title, surfaceSubtitle, subtitleSpacing,
                    surfaceScrollable, surfaceScrollbar, scrollState, contentSpacing, content, trackAlpha, thumbAlpha,
                    showTopFade, showBottomFade, surfaceShowDismiss, onDismiss, surfaceLoading, buttonSpacing,
                    surfaceShowConfirm, onConfirm, surfaceConfirmEnabled, surfaceDismissText, surfaceConfirmText,
                    (Composer) innerComposer, (Integer) innerChanged), composerImpl), composerImpl,
                    Integer.valueOf(6));
        } else {
            // When T returns false, nothing in the dialog is rebuilt. The incoming titleTrailing
            // and snackbarHostState are kept so the restart lambda still has values for them.
            composerImpl.W();
            trailingContent = titleTrailing;
            snackbarState = snackbarHostState;
        }
        // If u() returns a scope, its d field receives a lambda that calls StandardFormDialog
        // again through recomposeStandardFormDialog.
        p1_2 scopeUpdate = composerImpl.u();
        if (scopeUpdate != null) {
            // Copied again for effective finality. Each copy holds the resolved value when the
            // body ran, or the caller's value when it did not.
            r_2 restartModifier = dialogModifier;
            String restartSubtitle = subtitleValue;
            String restartConfirmText = confirmLabel;
            String restartDismissText = dismissLabel;
            boolean restartLoading = isLoading;
            boolean restartConfirmEnabled = confirmEnabled;
            boolean restartShowDismiss = showDismissButton;
            boolean restartShowConfirm = showConfirmButton;
            boolean restartExpand = expandContent;
            float restartWidthFraction = widthFraction;
            boolean restartScrollable = scrollable;
            boolean restartScrollbar = showScrollbar;
            boolean restartDismissOnBack = dismissOnBackPress;
            Function2 restartTrailing = trailingContent;
            v9_2 restartSnackbar = snackbarState;
            boolean restartSystemDialog = useSystemDialog;
            // changed and changed1 here are the caller's original words, not dirty and dirty3, and
            // defaults is passed unchanged.
            scopeUpdate.d = (restartComposer, restartChanged) -> recomposeStandardFormDialog(title, onConfirm,
                    onDismiss, restartModifier, restartSubtitle, restartConfirmText, restartDismissText,
                    restartLoading, restartConfirmEnabled, restartShowDismiss, restartShowConfirm, restartExpand,
                    restartWidthFraction, restartScrollable, restartScrollbar, restartDismissOnBack, restartTrailing,
                    restartSnackbar, restartSystemDialog, content, changed, changed1, defaults,
                    (Composer) restartComposer, (Integer) restartChanged);
        }
    }

    /**
     * True when a is above zero, and it drives showTopFade: an a of 0 hides the top fade, while an
     * a of 1 shows it.
     */
    private static final boolean scrollableCheck(n1_2 scrollState) {
        return scrollState.a.g() > 0;
    }

    /**
     * Unboxes the t2 read for showTopFade; the cast throws if the state holds anything other than
     * a Boolean.
     */
    private static final boolean readFlagTitle(t2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * True only when a is below e and e is positive. With e at 300, an a of 120 gives true and an
     * a of 300 gives false. An e of 0 always gives false, so a body with nothing to scroll shows
     * no bottom fade.
     */
    private static final boolean forwardScrollCheck(n1_2 scrollState) {
        int value = scrollState.a.g();
        d1_2 maxValue = scrollState.e;
        return value < maxValue.g() && maxValue.g() > 0;
    }

    /**
     * Same unboxing as readFlagTitle, applied to showBottomFade.
     */
    private static final boolean readFlagBody(t2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Outer host for useSystemDialog true. It fills body's slot with 4 or 2 when the caller left
     * it empty, then runs unless bits 0, 1 and 4 read exactly 18 (0x12). It hands d_2.b the
     * onDismiss callback, the properties and a keyed wrapper around body, with the flag words 384
     * and 0.
     */
    private static final Unit windowlessBodyHost(Function0 onDismiss, o5.s_2 dialogProperties, Function2 body,
            Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).i(body) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            d_2.b(onDismiss, dialogProperties,
                    h3.m_2.c(-1561746053, (Function2) (innerComposer, innerChanged) -> windowlessBodyInvoker(body,
                    (Composer) innerComposer, (Integer) innerChanged), composerImpl), composerImpl, 384, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Innermost step of the d_2.b path: it invokes body with 0 unless the two low bits of changed
     * read exactly 2.
     */
    private static final Unit windowlessBodyInvoker(Function2 body, Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            body.invoke(composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Outer host for useSystemDialog false. It has the same slot handling and skip test as
     * windowlessBodyHost but hands the body to WindowlessDialogKt.WindowlessDialog, again with 384
     * and 0.
     */
    private static final Unit windowlessDialogHost(Function0 onDismiss, o5.s_2 dialogProperties, Function2 body,
            Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).i(body) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            WindowlessDialogKt.WindowlessDialog(onDismiss, dialogProperties,
                    h3.m_2.c(1540281851, (Function2) (innerComposer, innerChanged) -> bodyInvoker(body,
                    (Composer) innerComposer, (Integer) innerChanged), composerImpl), composerImpl, 384, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Counterpart of windowlessBodyInvoker on the WindowlessDialog path; the body it invokes is
     * the themed surface built in StandardFormDialog.
     */
    private static final Unit bodyInvoker(Function2 body, Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            body.invoke(composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * First layer inside the host. It wraps every later layer in UnifiedAppTheme, called with two
     * false flags and the words 384 and 3.
     */
    private static final Unit themedContentHost(v9_2 snackbarHostState, r_2 modifier, float widthRatio,
            float maxHeightRatio, float cornerRadius, float elevation, float dialogPadding, float titleIconSpacing,
            boolean expandContent, float actionsTopPadding, Function2 titleTrailing, String title, String subtitle,
            float subtitleSpacing, boolean scrollable, boolean showScrollbar, n1_2 scrollState, float contentSpacing,
            Function3 content, float trackAlpha, float thumbAlpha, t2 showTopFade, t2 showBottomFade,
            boolean showDismissButton, Function0 onDismiss, boolean isLoading, float buttonSpacing,
            boolean showConfirmButton, Function0 onConfirm, boolean confirmEnabled, String dismissText,
            String confirmText, Composer composer, int changed) {
        // Runs unless the two low bits read exactly 2; the same single-slot skip test appears in
        // boxConstraintsHost and dialogSurfaceHost.
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false,
                    h3.m_2.c(-466677018,
                    (Function2) (innerComposer, innerChanged) -> boxConstraintsHost(snackbarHostState, modifier,
                    widthRatio, maxHeightRatio, cornerRadius, elevation, dialogPadding, titleIconSpacing,
                    expandContent, actionsTopPadding, titleTrailing, title, subtitle, subtitleSpacing, scrollable,
                    showScrollbar, scrollState, contentSpacing, content, trackAlpha, thumbAlpha, showTopFade,
                    showBottomFade, showDismissButton, onDismiss, isLoading, buttonSpacing, showConfirmButton,
                    onConfirm, confirmEnabled, dismissText, confirmText, (Composer) innerComposer,
                    (Integer) innerChanged), composerImpl), composerImpl, 384, 3);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Second layer. x1.b_2.a, called with two nulls and the words 3072 and 7, passes its scope
     * object on to snackbarProviderHost. That scope later supplies a() through an x1.r_2 cast,
     * which sets the surface's height cap.
     */
    private static final Unit boxConstraintsHost(v9_2 snackbarHostState, r_2 modifier, float widthRatio,
            float maxHeightRatio, float cornerRadius, float elevation, float dialogPadding, float titleIconSpacing,
            boolean expandContent, float actionsTopPadding, Function2 titleTrailing, String title, String subtitle,
            float subtitleSpacing, boolean scrollable, boolean showScrollbar, n1_2 scrollState, float contentSpacing,
            Function3 content, float trackAlpha, float thumbAlpha, t2 showTopFade, t2 showBottomFade,
            boolean showDismissButton, Function0 onDismiss, boolean isLoading, float buttonSpacing,
            boolean showConfirmButton, Function0 onConfirm, boolean confirmEnabled, String dismissText,
            String confirmText, Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            x1.b_2.a(null, null,
                    h3.m_2.c(1919710672,
                    (Function3) (boxScope, innerComposer, innerChanged) -> snackbarProviderHost(snackbarHostState,
                    modifier, widthRatio, maxHeightRatio, cornerRadius, elevation, dialogPadding, titleIconSpacing,
                    expandContent, actionsTopPadding, titleTrailing, title, subtitle, subtitleSpacing, scrollable,
                    showScrollbar, scrollState, contentSpacing, content, trackAlpha, thumbAlpha, showTopFade,
                    showBottomFade, showDismissButton, onDismiss, isLoading, buttonSpacing, showConfirmButton,
                    onConfirm, confirmEnabled, dismissText, confirmText, (x1.q_2) boxScope,
                    (Composer) innerComposer, (Integer) innerChanged), composerImpl), composerImpl, 3072, 7);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Third layer. Before emitting, it fills boxScope's slot through g, then runs unless bits 0, 1
     * and 4 read exactly 18.
     */
    private static final Unit snackbarProviderHost(v9_2 snackbarHostState, r_2 modifier, float widthRatio,
            float maxHeightRatio, float cornerRadius, float elevation, float dialogPadding, float titleIconSpacing,
            boolean expandContent, float actionsTopPadding, Function2 titleTrailing, String title, String subtitle,
            float subtitleSpacing, boolean scrollable, boolean showScrollbar, n1_2 scrollState, float contentSpacing,
            Function3 content, float trackAlpha, float thumbAlpha, t2 showTopFade, t2 showBottomFade,
            boolean showDismissButton, Function0 onDismiss, boolean isLoading, float buttonSpacing,
            boolean showConfirmButton, Function0 onConfirm, boolean confirmEnabled, String dismissText,
            String confirmText, x1.q_2 boxScope, Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).g(boxScope) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            // s_2.a receives the value from getLocalDialogSnackbar().a(snackbarHostState) together
            // with the rest of the dialog, so the surface and the caller's content are emitted
            // inside that call.
            s_2.a(DialogMessageKt.getLocalDialogSnackbar().a(snackbarHostState),
                    h3.m_2.c(1596172560,
                    (Function2) (innerComposer, innerChanged) -> dialogSurfaceHost(modifier, widthRatio, boxScope,
                    maxHeightRatio, cornerRadius, elevation, dialogPadding, snackbarHostState, titleIconSpacing,
                    expandContent, actionsTopPadding, titleTrailing, title, subtitle, subtitleSpacing, scrollable,
                    showScrollbar, scrollState, contentSpacing, content, trackAlpha, thumbAlpha, showTopFade,
                    showBottomFade, showDismissButton, onDismiss, isLoading, buttonSpacing, showConfirmButton,
                    onConfirm, confirmEnabled, dismissText, confirmText, (Composer) innerComposer,
                    (Integer) innerChanged), composerImpl), composerImpl, 56);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fourth layer. ia_2.a receives a shape rounded by cornerRadius, the color p from v2.d1_2.a,
     * elevation in two argument positions, and dialogContent as its body.
     */
    private static final Unit dialogSurfaceHost(r_2 modifier, float widthRatio, x1.q_2 boxScope,
            float maxHeightRatio, float cornerRadius, float elevation, float dialogPadding,
            v9_2 snackbarHostState, float titleIconSpacing, boolean expandContent, float actionsTopPadding,
            Function2 titleTrailing, String title, String subtitle, float subtitleSpacing, boolean scrollable,
            boolean showScrollbar, n1_2 scrollState, float contentSpacing, Function3 content, float trackAlpha,
            float thumbAlpha, t2 showTopFade, t2 showBottomFade, boolean showDismissButton, Function0 onDismiss,
            boolean isLoading, float buttonSpacing, boolean showConfirmButton, Function0 onConfirm,
            boolean confirmEnabled, String dismissText, String confirmText, Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Height cap example: with a() of 800 and a maxHeightRatio of 0.85, the third argument to
        // x1.n1_2.j is 680. The width fraction is widthRatio, applied to the caller's modifier
        // through x1.n1_2.f.
        if (composerImpl.T(forceBit, shouldRun)) {
            // Surface limited to a fraction of the available width and height
            ia_2.a(x1.n1_2.j(x1.n1_2.f(modifier, widthRatio), 0.0F, ((x1.r_2) boxScope).a() * maxHeightRatio, 1),
                    e2.e_2.a(cornerRadius), ((c1_2) composerImpl.k(v2.d1_2.a)).p, 0L, elevation, elevation, null,
                    h3.m_2.c(-1563137195,
                    (Function2) (innerComposer, innerChanged) -> dialogContent(dialogPadding, snackbarHostState,
                    titleIconSpacing, expandContent, actionsTopPadding, titleTrailing, title, subtitle,
                    subtitleSpacing, scrollable, showScrollbar, scrollState, contentSpacing, content, trackAlpha,
                    thumbAlpha, showTopFade, showBottomFade, showDismissButton, onDismiss, isLoading, buttonSpacing,
                    showConfirmButton, onConfirm, confirmEnabled, dismissText, confirmText,
                    (Composer) innerComposer, (Integer) innerChanged), composerImpl), composerImpl,
                    12582912, 72);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the node tree: a root box holds a padded, full-width column with the header row, the
     * body box and the action row, followed by the snackbar host. Each node repeats one pattern:
     * g0, then l(nodeFactory) when S is true or q0 when it is not, then the measure policy,
     * locals, key hash and modifier setters. Every g0 has a q(true) further down, nested in
     * reverse order, so adding or removing a node means moving both ends together.
     */
    private static final Unit dialogContent(float dialogPadding, v9_2 snackbarHostState, float titleIconSpacing,
            boolean expandContent, float actionsTopPadding, Function2 titleTrailing, String title, String subtitle,
            float subtitleSpacing, boolean scrollable, boolean showScrollbar, n1_2 scrollState, float contentSpacing,
            Function3 content, float trackAlpha, float thumbAlpha, t2 showTopFade, t2 showBottomFade,
            boolean showDismissButton, Function0 onDismiss, boolean isLoading, float buttonSpacing,
            boolean showConfirmButton, Function0 onConfirm, boolean confirmEnabled, String dismissText,
            String confirmText, Composer composer, int changed) {
        // Read before the skip test because both the bottom fade and the snackbar host are aligned
        // to it.
        j bottomAlignment = c_2.e0;
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            j topStart = c_2.X;
            // The root box gets its policy from n_2.d with topStart and false, the same call later
            // used for the body box and the track box.
            s0_2 rootBoxPolicy = n_2.d(topStart, false);
            // The key hash is taken from composerImpl.T before each node opens, and every later
            // node repeats this read.
            int rootBoxHash = Long.hashCode(composerImpl.T);
            l1_2 rootBoxLocals = composerImpl.m();
            o_2 baseModifier = o_2.a;
            r_2 rootBoxModifier = n3.a_2.c(baseModifier, composerImpl);
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = n4.g_2.f;
            s_2.F(setMeasurePolicy, rootBoxPolicy, composerImpl);
            n4.e_2 setLocals = n4.g_2.e;
            s_2.F(setLocals, rootBoxLocals, composerImpl);
            Integer rootBoxKey = rootBoxHash;
            n4.e_2 setKeyHash = n4.g_2.g;
            // The root box applies its key hash through separate s_2.x and s_2.B calls.
            s_2.x(composerImpl, rootBoxKey, setKeyHash);
            n4.d_2 applyKeyHash = n4.g_2.h;
            s_2.B(composerImpl, applyKeyHash);
            n4.e_2 setModifier = n4.g_2.d;
            s_2.F(setModifier, rootBoxModifier, composerImpl);
            // The column takes dialogPadding through x1.b_2.u, and the fraction 1.0 through
            // x1.n1_2.f.
            r_2 columnModifier = x1.n1_2.f(x1.b_2.u(baseModifier, dialogPadding), 1.0F);
            x1.c_2 topArrangement = x1.h_2.c;
            n3.h_2 startAlignment = c_2.j0;
            // topArrangement and startAlignment also serve the title column and the content
            // column, so changing them here does not affect those two.
            t_2 columnPolicy = x1.s_2.a(topArrangement, startAlignment, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.T);
            l1_2 columnLocals = composerImpl.m();
            r_2 columnMaterialized = n3.a_2.c(columnModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, columnPolicy, composerImpl);
            s_2.F(setLocals, columnLocals, composerImpl);
            // p2.n_2.k receives the same setKeyHash and applyKeyHash that the root box passed to
            // s_2.x and s_2.B.
            p2.n_2.k(columnHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            s_2.F(setModifier, columnMaterialized, composerImpl);
            // Header row: title and subtitle, then the optional trailing content
            r_2 headerModifier = x1.b_2.y(x1.n1_2.f(baseModifier, 1.0F), 0.0F, 0.0F, 0.0F, titleIconSpacing, 7);
            // The header row uses x1.h_2.g, c_2.h0 and flag 54, and titleIconSpacing goes in the
            // fourth padding argument of x1.b_2.y.
            j1_2 headerPolicy = i1_2.a(x1.h_2.g, c_2.h0, composerImpl, 54);
            int headerHash = Long.hashCode(composerImpl.T);
            l1_2 headerLocals = composerImpl.m();
            r_2 headerMaterialized = n3.a_2.c(headerModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, headerPolicy, composerImpl);
            s_2.F(setLocals, headerLocals, composerImpl);
            p2.n_2.k(headerHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            s_2.F(setModifier, headerMaterialized, composerImpl);
            // The guard tests the constant weight of 1.0, so its message is never raised; a weight
            // of zero or less here would raise it.
            if (!(1.0F > 0.0)) {
                y1.a_2.a("invalid weight; must be greater than zero");
            }
            // t0_2 carries the 1.0 weight checked above and is the title column's entire modifier,
            // not chained onto baseModifier.
            t0_2 titleWeight = new t0_2(1.0F, true);
            t_2 titleColumnPolicy = x1.s_2.a(topArrangement, startAlignment, composerImpl, 0);
            int titleColumnHash = Long.hashCode(composerImpl.T);
            l1_2 titleColumnLocals = composerImpl.m();
            r_2 titleColumnMaterialized = n3.a_2.c(titleWeight, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, titleColumnPolicy, composerImpl);
            s_2.F(setLocals, titleColumnLocals, composerImpl);
            p2.n_2.k(titleColumnHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            s_2.F(setModifier, titleColumnMaterialized, composerImpl);
            u2_2 localTypography = yb.a;
            // The title uses text style f from yb.a and color q from v2.d1_2.a; the subtitle below
            // uses style k and color s.
            n0_2 titleStyle = ((xb_2) composerImpl.k(localTypography)).f;
            u2_2 localColors = v2.d1_2.a;
            gb_2.b(title, null, ((c1_2) composerImpl.k(localColors)).q, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, titleStyle, composerImpl, 0, 0, 131066);
            // A null subtitle emits no text, but its branch still opens and closes its own c0 key,
            // so both outcomes leave the same group shape.
            if (subtitle != null) {
                composerImpl.c0(1863866654);
                n0_2 subtitleStyle = ((xb_2) composerImpl.k(localTypography)).k;
                long subtitleColor = ((c1_2) composerImpl.k(localColors)).s;
                gb_2.b(subtitle, x1.b_2.y(baseModifier, 0.0F, subtitleSpacing, 0.0F, 0.0F, 13), subtitleColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, subtitleStyle, composerImpl, 0, 0,
                        131064);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1864227959);
                composerImpl.q(false);
            }
            // Pairs with the title column's g0, so titleTrailing comes next as a sibling of the
            // title column inside the header row.
            composerImpl.q(true);
            // A null titleTrailing emits nothing; otherwise it is invoked with the composer and 0.
            if (titleTrailing != null) {
                composerImpl.c0(102462655);
                titleTrailing.invoke(composerImpl, 0);
                composerImpl.q(false);
            } else {
                composerImpl.c0(102537613);
                composerImpl.q(false);
            }
            // Pairs with the header row's g0, and the body box follows in the column.
            composerImpl.q(true);
            // Body area holding the (optionally scrollable) content and its scrollbar
            r_2 bodyWidth = x1.n1_2.f(baseModifier, 1.0F);
            // columnScope, v_2.a, is the receiver handed to the caller's content. Its b is given
            // the full width and expandContent, and r3.f_2.c wraps the result.
            v_2 columnScope = v_2.a;
            r_2 bodyModifier = r3.f_2.c(columnScope.b(bodyWidth, expandContent));
            s0_2 bodyBoxPolicy = n_2.d(topStart, false);
            int bodyBoxHash = Long.hashCode(composerImpl.T);
            l1_2 bodyBoxLocals = composerImpl.m();
            r_2 bodyBoxMaterialized = n3.a_2.c(bodyModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, bodyBoxPolicy, composerImpl);
            s_2.F(setLocals, bodyBoxLocals, composerImpl);
            p2.n_2.k(bodyBoxHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            s_2.F(setModifier, bodyBoxMaterialized, composerImpl);
            r_2 contentWidth = x1.n1_2.f(baseModifier, 1.0F);
            r_2 scrollbarSpacing;
            // The end gap of m3_scrollbar_content_spacing is added only when scrollable and
            // showScrollbar are both true. This leaves room for the track drawn later in the same
            // body box.
            if (scrollable && showScrollbar) {
                composerImpl.c0(-1317148436);
                scrollbarSpacing = x1.b_2.y(baseModifier, 0.0F, 0.0F,
                        g_2.p(composerImpl, R.dimen.m3_scrollbar_content_spacing), 0.0F, 11);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-1316986957);
                composerImpl.q(false);
                scrollbarSpacing = baseModifier;
            }
            // The scroll modifier r1.m_2.r on scrollState is added only when scrollable. A
            // non-scrollable body still has the fade values looked up but never reaches the
            // scrollbar or fade branch.
            r_2 contentModifier = x1.b_2.y(contentWidth.e(scrollbarSpacing)
                    .e(scrollable ? r1.m_2.r(baseModifier, scrollState, true) : baseModifier), 0.0F, contentSpacing,
                    0.0F, 0.0F, 13);
            // The content column reuses topArrangement and startAlignment, and its modifier
            // carries contentSpacing as top padding.
            t_2 contentPolicy = x1.s_2.a(topArrangement, startAlignment, composerImpl, 0);
            int contentHash = Long.hashCode(composerImpl.T);
            l1_2 contentLocals = composerImpl.m();
            r_2 contentMaterialized = n3.a_2.c(contentModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, contentPolicy, composerImpl);
            s_2.F(setLocals, contentLocals, composerImpl);
            p2.n_2.k(contentHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            s_2.F(setModifier, contentMaterialized, composerImpl);
            // The caller's content runs inside the content column with columnScope as its receiver
            // and 6 as its flag.
            content.invoke(columnScope, composerImpl, 6);
            // When the body can scroll (e above zero), a spacer of contentSpacing height is placed
            // after the content. For example, a contentSpacing of 16 adds 16 at the end of the
            // scrollable range.
            if (scrollable && scrollState.e.g() > 0) {
                composerImpl.c0(445079171);
                x1.b_2.f(x1.n1_2.h(baseModifier, contentSpacing), composerImpl);
                composerImpl.q(false);
            } else {
                composerImpl.c0(445188725);
                composerImpl.q(false);
            }
            composerImpl.q(true);
            // p_2.b is the scope whose e aligns the track, the fades and the snackbar host inside
            // their boxes.
            p_2 boxScopeInstance = p_2.b;
            // The track, thumb and fades are emitted only when scrollable, showScrollbar and a
            // positive e all hold. The two other outcomes use the same c0 key with nothing inside
            // it.
            if (scrollable && showScrollbar) {
                d1_2 maxValueCheck = scrollState.e;
                d1_2 valueState = scrollState.a;
                d1_2 viewportState = scrollState.b;
                d1_2 maxValue = scrollState.e;
                if (maxValueCheck.g() > 0) {
                    composerImpl.c0(-1315436027);
                    // The track is aligned to c_2.c0 in the body box, with a height fraction of
                    // 1.0, a width of m3_scrollbar_width, and vertical and end padding from
                    // resources.
                    r_2 trackModifier = x1.b_2.y(x1.b_2.w(x1.n1_2.t(x1.n1_2.c(boxScopeInstance.e(baseModifier, c_2.c0),
                            1.0F), g_2.p(composerImpl, R.dimen.m3_scrollbar_width)), 0.0F,
                            g_2.p(composerImpl, R.dimen.m3_scrollbar_padding_vertical), 1), 0.0F, 0.0F,
                            g_2.p(composerImpl, R.dimen.m3_scrollbar_padding_end), 0.0F, 11);
                    s0_2 trackPolicy = n_2.d(topStart, false);
                    int trackHash = Long.hashCode(composerImpl.T);
                    l1_2 trackLocals = composerImpl.m();
                    r_2 trackMaterialized = n3.a_2.c(trackModifier, composerImpl);
                    composerImpl.g0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.q0();
                    }
                    s_2.F(setMeasurePolicy, trackPolicy, composerImpl);
                    s_2.F(setLocals, trackLocals, composerImpl);
                    p2.n_2.k(trackHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                    s_2.F(setModifier, trackMaterialized, composerImpl);
                    c0_2 fillMaxSize = x1.n1_2.c;
                    // The track background applies trackAlpha to color r from v2.d1_2.a, inside a
                    // shape rounded by m3_scrollbar_corner_radius.
                    n_2.a(r1.m_2.g(r3.f_2.b(fillMaxSize,
                            e2.e_2.a(g_2.p(composerImpl, R.dimen.m3_scrollbar_corner_radius))),
                            u3.r_2.c(trackAlpha, ((c1_2) composerImpl.k(localColors)).r), z_2.b), composerImpl, 0);
                    int maxValueKey = maxValue.g();
                    int viewportKey = viewportState.g();
                    // The bitwise | makes both e calls run on every pass; with || the second call
                    // would be skipped whenever the first returned true.
                    boolean thumbSizeChanged = composerImpl.e(maxValueKey) | composerImpl.e(viewportKey);
                    Object rememberedSize = composerImpl.Q();
                    z2.e_2 emptyValue = l_2.a;
                    if (thumbSizeChanged || rememberedSize == emptyValue) {
                        // Thumb height as the visible share of the content, at least 8% of the track
                        float thumbFraction;
                        // Example: with b at 400 and e at 600, the ratio is 400 / 1000 = 0.4. With
                        // b at 40 and e at 960, the ratio is 0.04, below the 0.08 bound passed to
                        // y_2.t. If either value is zero, the fraction is 1.0.
                        if (maxValue.g() > 0 && viewportState.g() > 0) {
                            int maxScroll = maxValue.g();
                            int totalHeight = viewportState.g() + maxScroll;
                            thumbFraction = y_2.t((float) viewportState.g() / totalHeight, 0.08F, 1.0F);
                        } else {
                            thumbFraction = 1.0F;
                        }
                        rememberedSize = thumbFraction;
                        composerImpl.n0(rememberedSize);
                    }
                    // Taken from the stored value, so the ratio is recomputed only on a sentinel
                    // hit or when an e check reports true.
                    float thumbSize = ((Number) rememberedSize).floatValue();
                    int valueKey = valueState.g();
                    int offsetMaxKey = maxValue.g();
                    // The | here keeps both e calls running, for the same reason as in the thumb
                    // size check.
                    boolean offsetChanged = composerImpl.e(valueKey) | composerImpl.e(offsetMaxKey);
                    Object rememberedOffset = composerImpl.Q();
                    if (offsetChanged || rememberedOffset == emptyValue) {
                        // The offset fraction is a divided by e: an a of 150 with an e of 600
                        // gives 0.25, and the end of the range gives 1.0. An e of zero yields 0
                        // instead of dividing.
                        rememberedOffset = maxValue.g() > 0 ? (float) valueState.g() / maxValue.g() : 0.0F;
                        composerImpl.n0(rememberedOffset);
                    }
                    float thumbOffset = ((Number) rememberedOffset).floatValue();
                    // The thumb box fills the track and passes its scope to scrollbarThumb along
                    // with the size fraction, the offset and both fade values.
                    x1.b_2.a(fillMaxSize, null,
                            h3.m_2.c(-84870322, (Function3) (thumbScope, innerComposer, innerChanged) -> scrollbarThumb(
                            thumbSize, thumbOffset, thumbAlpha, showTopFade, showBottomFade, (x1.q_2) thumbScope,
                            (Composer) innerComposer, (Integer) innerChanged), composerImpl), composerImpl, 3078, 6);
                    // Pairs with the track box's g0 before the fades, so the fades are emitted
                    // directly in the body box rather than in the track.
                    composerImpl.q(true);
                    // Fade overlays hinting at content above or below the visible area
                    if (readFlagTitle(showTopFade)) {
                        composerImpl.c0(-1312067598);
                        // The top fade is aligned to c_2.Y at full width, with the same end inset
                        // of m3_scrollbar_content_spacing as the content and a height of
                        // m3_fade_gradient_height.
                        r_2 topFadeModifier = x1.n1_2.h(x1.b_2.y(x1.n1_2.f(boxScopeInstance.e(baseModifier, c_2.Y),
                                1.0F), 0.0F, 0.0F, g_2.p(composerImpl, R.dimen.m3_scrollbar_content_spacing), 0.0F,
                                11), g_2.p(composerImpl, R.dimen.m3_fade_gradient_height));
                        // The colors run from p at 0.8 alpha to the transparent u3.r_2.g and are
                        // passed in that order with the modifier to ec.s0_2.C.
                        u3.r_2[] topFadeColors = new u3.r_2[2];
                        long fadeColor = u3.r_2.c(0.8F, ((c1_2) composerImpl.k(localColors)).p);
                        topFadeColors[0] = new u3.r_2(fadeColor);
                        long transparent = u3.r_2.g;
                        topFadeColors[1] = new u3.r_2(transparent);
                        ec.s0_2.C(topFadeColors, topFadeModifier, composerImpl, 0, false);
                    } else {
                        composerImpl.c0(-1311121013);
                        composerImpl.q(false);
                    }
                    // The bottom fade is aligned to bottomAlignment with the same width, inset and
                    // height, and its two colors are in the opposite order.
                    if (readFlagBody(showBottomFade)) {
                        composerImpl.c0(-1310993169);
                        r_2 bottomFadeModifier = x1.n1_2.h(x1.b_2.y(x1.n1_2.f(boxScopeInstance.e(baseModifier,
                                bottomAlignment), 1.0F), 0.0F, 0.0F, g_2.p(composerImpl,
                                R.dimen.m3_scrollbar_content_spacing), 0.0F, 11),
                                g_2.p(composerImpl, R.dimen.m3_fade_gradient_height));
                        u3.r_2[] bottomFadeColors = new u3.r_2[2];
                        long transparent = u3.r_2.g;
                        bottomFadeColors[0] = new u3.r_2(transparent);
                        long fadeColor = u3.r_2.c(0.8F, ((c1_2) composerImpl.k(localColors)).p);
                        bottomFadeColors[1] = new u3.r_2(fadeColor);
                        ec.s0_2.C(bottomFadeColors, bottomFadeModifier, composerImpl, 0, false);
                    } else {
                        composerImpl.c0(-1310135957);
                        composerImpl.q(false);
                    }
                    // Pairs with c0(-1315436027), which opened the scrollbar branch.
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(-1310110165);
                    composerImpl.q(false);
                }
            } else {
                composerImpl.c0(-1310110165);
                composerImpl.q(false);
            }
            // Pairs with the body box's g0, so the action row becomes the next child of the
            // column.
            composerImpl.q(true);
            // Action buttons row
            r_2 actionsModifier = x1.b_2.y(x1.n1_2.f(baseModifier, 1.0F), 0.0F, actionsTopPadding, 0.0F, 0.0F, 13);
            // The action row uses x1.h_2.b, c_2.g0 and flag 6, at full width and with
            // actionsTopPadding above it.
            j1_2 actionsPolicy = i1_2.a(x1.h_2.b, c_2.g0, composerImpl, 6);
            int actionsHash = Long.hashCode(composerImpl.T);
            l1_2 actionsLocals = composerImpl.m();
            r_2 actionsMaterialized = n3.a_2.c(actionsModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, actionsPolicy, composerImpl);
            s_2.F(setLocals, actionsLocals, composerImpl);
            p2.n_2.k(actionsHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            s_2.F(setModifier, actionsMaterialized, composerImpl);
            // Dismiss is disabled while isLoading is true. The buttonSpacing spacer is emitted
            // only together with it, so a lone confirm button has no gap before it.
            if (showDismissButton) {
                composerImpl.c0(-214711736);
                // m7_2.y receives onDismiss, the enabled flag and a keyed lambda that renders
                // dismissText through textButtonContent.
                m7_2.y(onDismiss, null, !isLoading, null, null, null,
                        h3.m_2.c(663458116, (Function3) (buttonScope, innerComposer, innerChanged) -> textButtonContent(
                        dismissText, (k1_2) buttonScope, (Composer) innerComposer, (Integer) innerChanged),
                        composerImpl), composerImpl, 805306368, 506);
                x1.b_2.f(x1.n1_2.t(baseModifier, buttonSpacing), composerImpl);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-214206250);
                composerImpl.q(false);
            }
            if (showConfirmButton) {
                composerImpl.c0(-214126146);
                // Confirm requires both !isLoading and confirmEnabled, so isLoading set to true
                // disables it even when confirmEnabled is true; while loading, its content also
                // shows the progress indicator.
                m7_2.b(onConfirm, null, !isLoading && confirmEnabled, null, null, null, null, null,
                        h3.m_2.c(-1701724754, (Function3) (buttonScope, innerComposer, innerChanged) ->
                        confirmButtonContent(isLoading, confirmText, (k1_2) buttonScope, (Composer) innerComposer,
                        (Integer) innerChanged), composerImpl), composerImpl, 805306368, 506);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-213149770);
                composerImpl.q(false);
            }
            // Pairs with the action row's g0; the following q(true) pairs with the column's g0.
            composerImpl.q(true);
            composerImpl.q(true);
            // Emitted after the column has been closed, so the snackbar host is a direct child of
            // the root box, aligned to bottomAlignment.
            AppSnackbarHostKt.AppSnackbarHost(snackbarHostState, boxScopeInstance.e(baseModifier, bottomAlignment),
                    composerImpl, 0, 0);
            // Pairs with the root box's g0, which is the first g0 in this method.
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the thumb inside the track box. Its height is thumbSize of the track through
     * x1.n1_2.c, and its offset is a share of the space the thumb leaves free.
     */
    private static final Unit scrollbarThumb(float thumbSize, float thumbOffset, float thumbAlpha, t2 showTopFade,
            t2 showBottomFade, x1.q_2 boxScope, Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).g(boxScope) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            // Example: with a() at 300, a thumbSize of 0.4 and a thumbOffset of 0.25, the offset
            // is (1 - 0.4) * (300 * 0.25) = 45. An offset fraction of 1.0 gives 180, which puts
            // the 120-high thumb flush with the end of the track.
            float maxHeight = ((x1.r_2) boxScope).a();
            r_2 thumbModifier = r3.f_2.b(x1.b_2.r(x1.n1_2.c(x1.n1_2.f(o_2.a, 1.0F), thumbSize),
                    (1.0F - thumbSize) * (maxHeight * thumbOffset)),
                    e2.e_2.a(g_2.p(composerImpl, R.dimen.m3_scrollbar_corner_radius)));
            long thumbColor = ((c1_2) composerImpl.k(v2.d1_2.a)).a;
            // The thumb's alpha is 0.4 when neither fade flag is true and thumbAlpha otherwise,
            // applied to color a from v2.d1_2.a.
            n_2.a(r1.m_2.g(thumbModifier,
                    u3.r_2.c(!readFlagTitle(showTopFade) && !readFlagBody(showBottomFade) ? 0.4F : thumbAlpha,
                    thumbColor), z_2.b), composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dismiss label: runs unless bits 0 and 4 read exactly 16, then shows the text in style m from
     * yb.a.
     */
    private static final Unit textButtonContent(String text, k1_2 rowScope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            gb_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Confirm content: it has the same skip test as textButtonContent, and each branch has its own
     * c0 key, so toggling isLoading switches between the indicator group and the text group.
     */
    private static final Unit confirmButtonContent(boolean isLoading, String text, k1_2 rowScope, Composer composer,
            int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forceBit, shouldRun)) {
            if (isLoading) {
                composerImpl.c0(1711878006);
                // The indicator is sized at icon_size_small, colored b from v2.d1_2.a, and drawn
                // with a stroke of m3_circular_progress_stroke_width.
                float iconSize = g_2.p(composerImpl, R.dimen.icon_size_small);
                i7_2.a(x1.n1_2.p(o_2.a, iconSize), ((c1_2) composerImpl.k(v2.d1_2.a)).b,
                        g_2.p(composerImpl, R.dimen.m3_circular_progress_stroke_width), 0L, 0, 0.0F, composerImpl, 0,
                        56);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1712320779);
                gb_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
                composerImpl.q(false);
            }
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart target. It calls StandardFormDialog again with changed | 1 passed through s_2.I,
     * changed1 passed through s_2.I as is, and defaults untouched, so when C() is false the bit-0
     * path in the defaults block keeps the values captured at registration.
     */
    private static final Unit recomposeStandardFormDialog(String title, Function0 onConfirm, Function0 onDismiss,
            r_2 modifier, String subtitle, String confirmText, String dismissText, boolean isLoading,
            boolean confirmEnabled, boolean showDismissButton, boolean showConfirmButton, boolean expandContent,
            float widthFraction, boolean scrollable, boolean showScrollbar, boolean dismissOnBackPress,
            Function2 titleTrailing, v9_2 snackbarHostState, boolean useSystemDialog, Function3 content, int changed,
            int changed1, int defaults, Composer composer, int force) {
        StandardFormDialog(title, onConfirm, onDismiss, modifier, subtitle, confirmText, dismissText, isLoading,
                confirmEnabled, showDismissButton, showConfirmButton, expandContent, widthFraction, scrollable,
                showScrollbar, dismissOnBackPress, titleTrailing, snackbarHostState, useSystemDialog, content,
                composer, s_2.I(changed | 1), s_2.I(changed1), defaults);
        return Unit.INSTANCE;
    }
}
