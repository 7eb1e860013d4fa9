/*
 * Shows a form dialog for setting a portrait image. The user taps the framed portrait to pick a
 * new picture from the gallery, or taps a reset button to go back to the build's fallback image,
 * then confirms with save. Three state holders are created once per composition: whether the image
 * changed, the current bitmap, and whether a reset was requested. The picker callback, the dialog
 * body and the save action all share them. onNewPortrait and resetToDefault set these holders in
 * opposite directions, and validateAndSave hands their current values to onSave when the user
 * confirms.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.image.CoreImagePickerKt;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerConfig;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerPresets;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults;
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper;

import fg.y_2;

import l4.s0_2;
import l4.y0_2;

import n3.o_2;
import n3.r_2;

import u3.z_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.n1_2;
import x1.n_2;
import x1.u_2;

import y4.n0_2;

import z2.l1_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.u2_2;
import z2.x0_2;

public abstract class PortraitConfigDialogComposeKt {
    /**
     * defaultMask bits 2, 8 and 0x40 mark profileBitmap, portraitReceived and modifier as omitted.
     * In the rendering branch these then become null, null and o_2.a. currentUserId is read only
     * when it is forwarded to the restart lambda, and it has no slot in dirty.
     */
    public static final void PortraitConfigDialogCompose(int currentUserId, Bitmap profileBitmap,
            ScreenMetricsHelper.PortraitDimensions portraitDimensions, he.c_2 portraitReceived, he.f_2 onSave,
            he.a_2 onDismiss, r_2 modifier, m_2 composer, int changed, int defaultMask) {
        ie.m_2.f(portraitDimensions, "portraitDimensions");
        ie.m_2.f(onSave, "onSave");
        ie.m_2.f(onDismiss, "onDismiss");
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(1372356208);
        // Compose change flags for each parameter
        int bitmapDefaulted = defaultMask & 2;
        int dirty;
        Bitmap bitmap;
        // Each parameter owns a slot in dirty (bitmap 0x30, dimensions 0x180, callback 0xc00,
        // onSave 0x6000, onDismiss 0x30000, modifier 0x180000). An omitted parameter gets its
        // whole slot set. A parameter whose slot the caller left at zero gets the higher flag
        // (e.g. 32) when composerImpl.i returns true and the lower flag (e.g. 16) when it returns
        // false.
        if (bitmapDefaulted != 0) {
            dirty = changed | 0x30;
            bitmap = profileBitmap;
        } else if ((changed & 0x30) == 0) {
            bitmap = profileBitmap;
            dirty = (composerImpl.i(profileBitmap) ? 32 : 16) | changed;
        } else {
            bitmap = profileBitmap;
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(portraitDimensions) ? 256 : 128;
        }
        int callbackDefaulted = defaultMask & 8;
        he.c_2 callback;
        if (callbackDefaulted != 0) {
            dirty |= 0xc00;
            callback = portraitReceived;
        } else if ((changed & 0xc00) == 0) {
            callback = portraitReceived;
            dirty |= composerImpl.i(portraitReceived) ? 2048 : 1024;
        } else {
            callback = portraitReceived;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(onSave) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.i(onDismiss) ? 131072 : 65536;
        }
        int modifierDefaulted = defaultMask & 0x40;
        r_2 dialogModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180000;
            dialogModifier = modifier;
        } else if ((0x180000 & changed) == 0) {
            dialogModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 1048576 : 524288;
        } else {
            dialogModifier = modifier;
        }
        // The second argument is false only when bit 0 is clear and the lower flag is set in every
        // slot. An example is dirty = 0x92490, which masks to exactly 599184. A fully set omitted
        // slot such as 0x30 also contains its lower bit, so it still allows the skip. Any
        // higher-only flag, such as 32 for the bitmap, makes the comparison true.
        if (composerImpl.T(dirty & 1, (0x92491 & dirty) != 599184)) {
            if (bitmapDefaulted != 0) {
                bitmap = null;
            }
            if (callbackDefaulted != 0) {
                callback = null;
            }
            if (modifierDefaulted != 0) {
                dialogModifier = o_2.a;
            }
            PortraitConfigDialogLogger logger = PortraitConfigDialogLogger.INSTANCE;
            DebugLogger debug = logger.getDebug();
            // The log lambdas, the state holders and the callbacks all follow one pattern. A value
            // is built only when the value read back equals the marker empty, and it is then
            // stored with n0, so later passes reuse the same object.
            Object startMessage = composerImpl.Q();
            z2.e_2 empty = z2.l_2.a;
            if (startMessage == empty) {
                startMessage = (he.a_2) () -> "Starting PortraitConfigDialogCompose rendering";
                composerImpl.n0(startMessage);
            }
            debug.log(3, (he.a_2) startMessage);
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            Object imageChangedValue = composerImpl.Q();
            if (imageChangedValue == empty) {
                imageChangedValue = s_2.z(Boolean.FALSE);
                composerImpl.n0(imageChangedValue);
            }
            x0_2 imageChangedState = (x0_2) imageChangedValue;
            Object currentBitmapValue = composerImpl.Q();
            if (currentBitmapValue == empty) {
                // The bitmap holder is seeded from the incoming bitmap only when it is first
                // created. A different profileBitmap on a later pass does not replace it, so a
                // pick or reset made in the dialog survives recomposition.
                currentBitmapValue = s_2.z(bitmap);
                composerImpl.n0(currentBitmapValue);
            }
            x0_2 currentBitmapState = (x0_2) currentBitmapValue;
            Object resetToDefaultValue = composerImpl.Q();
            if (resetToDefaultValue == empty) {
                resetToDefaultValue = s_2.z(Boolean.FALSE);
                composerImpl.n0(resetToDefaultValue);
            }
            x0_2 resetToDefaultState = (x0_2) resetToDefaultValue;
            ImagePickerConfig premiumPortraitConfig = ImagePickerPresets.INSTANCE.getPremiumPortraitConfig();
            // This is true only when the portraitReceived slot equals 2048. An omitted callback
            // fills its slot with 0xc00, which masks to 3072, so that case never rebuilds the
            // picker lambda.
            boolean callbackChanged = (dirty & 0x1c00) == 2048;
            Object onImagePicked = composerImpl.Q();
            if (callbackChanged || onImagePicked == empty) {
                final he.c_2 pickedCallback = callback;
                // The lambda captures the callback from this pass. It is rebuilt only when that
                // callback's slot equals 2048 or when nothing is stored yet.
                onImagePicked = (he.c_2) picked -> onNewPortrait(pickedCallback, currentBitmapState, imageChangedState,
                        resetToDefaultState, (Bitmap) picked);
                composerImpl.n0(onImagePicked);
            }
            ImagePickerState state = CoreImagePickerKt.rememberImagePicker(premiumPortraitConfig,
                    (he.c_2) onImagePicked, composerImpl, 0, 0);
            float cornerRadius = fg.g_2.p(composerImpl, R.dimen.m3_avatar_corner_radius);
            float borderWidth = fg.g_2.p(composerImpl, R.dimen.m3_avatar_border_width);
            float spacing = fg.g_2.p(composerImpl, R.dimen.spacing_normal);
            float borderAlpha = context.getResources().getFloat(R.dimen.m3_medium_emphasis_alpha);
            String title = y_2.Q(composerImpl, R.string.premium_portrait_config);
            // The onSave slot must equal 16384 for the confirm lambda to be rebuilt. Otherwise the
            // stored lambda keeps whichever onSave it captured first.
            boolean onSaveChanged = (0xe000 & dirty) == 16384;
            Object onConfirm = composerImpl.Q();
            if (onSaveChanged || onConfirm == empty) {
                onConfirm = (he.a_2) () -> {
                    validateAndSave(onSave, imageChangedState, resetToDefaultState, currentBitmapState);
                    return w_2.a;
                };
                composerImpl.n0(onConfirm);
            }
            // dirty >> 9 & 0x1f80 moves the onDismiss and modifier slots down to bits 7 to 12. For
            // example, onDismiss's 0x20000 becomes 0x100, so the dialog receives the change flags
            // of the arguments it is given in third and fourth position.
            StandardFormDialogKt.StandardFormDialog(title, (he.a_2) onConfirm, onDismiss, dialogModifier, null,
                    y_2.Q(composerImpl, R.string.btn_save), y_2.Q(composerImpl, R.string.btn_cancel), false, false,
                    false, false, false, 0.0F, false, false, false,
                    ComposableSingletons$PortraitConfigDialogComposeKt.INSTANCE.getLambda$_1563976157$app_release(),
                    null, false,
                    h3.m_2.c(1895595926,
                            (he.f_2) (contentScope, contentComposer, contentChanged) -> portraitContent(spacing,
                                    portraitDimensions, cornerRadius, borderWidth, borderAlpha, state,
                                    currentBitmapState, imageChangedState, resetToDefaultState, (u_2) contentScope,
                                    (m_2) contentComposer, ((Number) contentChanged).intValue()),
                            composerImpl),
                    composerImpl, dirty >> 9 & 0x1f80, 806879232, 458640);
            DebugLogger endDebug = logger.getDebug();
            Object endMessage = composerImpl.Q();
            if (endMessage == empty) {
                endMessage = (he.a_2) () -> "PortraitConfigDialogCompose rendering completed successfully";
                composerImpl.n0(endMessage);
            }
            endDebug.log(3, (he.a_2) endMessage);
        } else {
            composerImpl.W();
        }
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            final Bitmap restartBitmap = bitmap;
            final he.c_2 restartCallback = callback;
            final r_2 restartModifier = dialogModifier;
            // Re-runs this composable on recomposition with the values used in this pass
            restartScope.d = (restartComposer, restartChanged) -> {
                PortraitConfigDialogCompose(currentUserId, restartBitmap, portraitDimensions, restartCallback, onSave,
                        onDismiss, restartModifier, (m_2) restartComposer, s_2.I(changed | 1), defaultMask);
                return w_2.a;
            };
        }
    }

    /**
     * If the picker delivers null, nothing changes: all three holders stay as they are and
     * portraitReceived is not called. Otherwise the new bitmap is stored and marked as changed,
     * and any pending reset is cleared before the optional callback is notified.
     */
    private static w_2 onNewPortrait(he.c_2 callback, x0_2 currentBitmapState, x0_2 imageChangedState,
            x0_2 resetToDefaultState, Bitmap bitmap) {
        PortraitConfigDialogLogger.INSTANCE.getDebug().log(2, () -> "CoreImagePicker: New portrait received");
        if (bitmap != null) {
            currentBitmapState.setValue(bitmap);
            imageChangedState.setValue(true);
            resetToDefaultState.setValue(false);
            if (callback != null) {
                callback.invoke(bitmap);
            }
        }
        return w_2.a;
    }

    /**
     * Builds the dialog body. It consists of a clickable portrait box that shows the held bitmap
     * or the build's fallback image, a hint text below it, and a reset button that appears only
     * while a bitmap is held.
     */
    private static w_2 portraitContent(float spacing, ScreenMetricsHelper.PortraitDimensions dimensions,
            float cornerRadius, float borderWidth, float borderAlpha, ImagePickerState state,
            x0_2 currentBitmapState, x0_2 imageChangedState, x0_2 resetToDefaultState, u_2 columnScope,
            m_2 composer, int changed) {
        ie.m_2.f(columnScope, "$this$StandardFormDialog");
        // The scope's flag sits in bits 1 and 2. The body is skipped only when (changed & 0x13)
        // equals 18, meaning the scope flag is 2 (composerImpl.g returned false), bit 4 is set and
        // bit 0 is clear.
        if ((changed & 6) == 0) {
            changed |= ((q_2) composer).g(columnScope) ? 4 : 2;
        }
        boolean shouldRender = (changed & 0x13) != 18;
        int force = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(force, shouldRender)) {
            o_2 baseModifier = o_2.a;
            r_2 sized = n1_2.h(n1_2.t(x1.b_2.w(baseModifier, 0.0F, spacing, 1), dimensions.getWidthDp()),
                    dimensions.getHeightDp());
            n3.h_2 centerHorizontally = n3.c_2.k0;
            r_2 clipped = r3.f_2.b(columnScope.a(sized, centerHorizontally), e2.e_2.a(cornerRadius));
            u2_2 colorSchemeLocal = d1_2.a;
            r_2 bordered = r1.m_2.i(r1.m_2.g(clipped, ((c1_2) composerImpl.k(colorSchemeLocal)).r, z_2.b),
                    borderWidth, u3.r_2.c(borderAlpha, ((c1_2) composerImpl.k(colorSchemeLocal)).a),
                    e2.e_2.a(cornerRadius));
            // The click lambda captures state. It is rebuilt only when composerImpl.i(state) is
            // true or when nothing is stored yet.
            boolean stateChanged = composerImpl.i(state);
            Object onPortraitClick = composerImpl.Q();
            z2.e_2 empty = z2.l_2.a;
            if (stateChanged || onPortraitClick == empty) {
                onPortraitClick = (he.a_2) () -> openGallery(state);
                composerImpl.n0(onPortraitClick);
            }
            r_2 clickable = r1.m_2.m(bordered, false, null, (he.a_2) onPortraitClick, 15);
            s0_2 measurePolicy = n_2.d(n3.c_2.b0, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materialized = n3.a_2.c(clickable, composerImpl);
            n4.f_2 nodeFactory = n4.g_2.b;
            // The calls from g0 down to q(true) bracket the clickable box. The image branch is
            // emitted between them, so g0 and q(true) must stay paired around it.
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            s_2.F(n4.g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materialized, composerImpl);
            // The image is read from the shared holder, so a pick or a reset changes what is drawn
            // on the next pass. When the holder is null, the fallback image from BuildDefaults is
            // drawn with its own description string instead.
            Bitmap bitmap = (Bitmap) currentBitmapState.getValue();
            y0_2 contentScale = l4.h_2.b;
            // Each branch is wrapped in its own c0 and q(false) pair, with a different key for
            // each branch.
            if (bitmap != null) {
                composerImpl.c0(446761596);
                r1.m_2.d(new u3.f_2(bitmap), y_2.Q(composerImpl, R.string.portrait_image_description), n1_2.c,
                        contentScale, composerImpl, 24960, 232);
                composerImpl.q(false);
            } else {
                composerImpl.c0(447082260);
                r1.m_2.c(fg.e_2.x(BuildDefaults.INSTANCE.portraitFallback(
                        (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b)), composerImpl, 0),
                        y_2.Q(composerImpl, R.string.default_portrait_description), n1_2.c, null, contentScale, 0.0F,
                        null, composerImpl, 24968, 104);
                composerImpl.q(false);
            }
            composerImpl.q(true);
            String hint = y_2.Q(composerImpl, R.string.tap_to_configure_portrait);
            n0_2 textStyle = ((xb_2) composerImpl.k(yb.a)).l;
            long hintColor = ((c1_2) composerImpl.k(colorSchemeLocal)).s;
            gb_2.b(hint, x1.b_2.y(columnScope.a(baseModifier, centerHorizontally), 0.0F, 0.0F, 0.0F, spacing, 7),
                    hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 0,
                    0, 131064);
            // The reset button is only shown while a custom portrait is set
            if ((Bitmap) currentBitmapState.getValue() != null) {
                composerImpl.c0(1470910957);
                Object onReset = composerImpl.Q();
                if (onReset == empty) {
                    onReset = (he.a_2) () -> resetToDefault(currentBitmapState, imageChangedState,
                            resetToDefaultState);
                    composerImpl.n0(onReset);
                }
                m7_2.y((he.a_2) onReset,
                        x1.b_2.y(columnScope.a(baseModifier, centerHorizontally), 0.0F, 0.0F, 0.0F, spacing, 7),
                        false, null, null, null,
                        ComposableSingletons$PortraitConfigDialogComposeKt.INSTANCE.getLambda$1748150078$app_release(),
                        composerImpl, 805306374, 508);
                composerImpl.q(false);
            } else {
                // When no bitmap is held, an empty c0 and q(false) pair with its own key is still
                // emitted in place of the button.
                composerImpl.c0(1471432780);
                composerImpl.q(false);
            }
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Called only from the portrait box's click lambda. Picked images come back through the
     * onImagePicked lambda passed to rememberImagePicker, not through this method.
     */
    private static w_2 openGallery(ImagePickerState state) {
        PortraitConfigDialogLogger.INSTANCE.getDebug().log(2,
                () -> "Portrait image clicked, launching CoreImagePicker");
        state.pickFromGallery();
        return w_2.a;
    }

    /**
     * Reverses onNewPortrait by clearing the bitmap and the changed flag and setting the reset
     * flag. portraitReceived is not called here, so the caller learns of a reset only through
     * onSave.
     */
    private static w_2 resetToDefault(x0_2 currentBitmapState, x0_2 imageChangedState, x0_2 resetToDefaultState) {
        PortraitConfigDialogLogger.INSTANCE.getDebug().log(2, () -> "Standardbild angefordert");
        currentBitmapState.setValue(null);
        imageChangedState.setValue(false);
        resetToDefaultState.setValue(true);
        return w_2.a;
    }

    /**
     * Passes (imageChanged, bitmap, resetToDefault) to onSave in that order. After a reset this is
     * (false, null, true), after a pick (true, picked bitmap, false), and with no action (false,
     * initial bitmap, false). This method does not call onDismiss.
     */
    private static void validateAndSave(he.f_2 onSave, x0_2 imageChangedState, x0_2 resetToDefaultState,
            x0_2 currentBitmapState) {
        PortraitConfigDialogLogger.INSTANCE.getDebug().log(2,
                () -> "Save button clicked, imageChanged: " + ((Boolean) imageChangedState.getValue()).booleanValue()
                        + ", resetToDefault: " + ((Boolean) resetToDefaultState.getValue()).booleanValue());
        onSave.invoke(((Boolean) imageChangedState.getValue()).booleanValue(), (Bitmap) currentBitmapState.getValue(),
                ((Boolean) resetToDefaultState.getValue()).booleanValue());
    }
}
