/*
 * Renders a form dialog for editing an app's icon and name. It keeps four state holders: the
 * edited name, the held bitmap, a flag for a newly picked image and a flag for a name error.
 * Tapping the icon box starts a gallery pick through the ImagePickerState, and a picked bitmap
 * replaces the shown icon, sets the changed flag and is forwarded to onIconPicked. Confirming
 * trims the name and either flags an error or passes name, changed flag and bitmap to onSave,
 * while onDismiss is handed to the dialog unchanged. When no bitmap is held, a placeholder with
 * the launcher foreground drawable is drawn instead.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import a4.h0_2;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.image.CoreImagePickerKt;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerConfig;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerPresets;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;

import app.compose2.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import l4.s0_2;

import n3.o_2;
import n3.r_2;

import u3.k0_2;
import u3.z_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;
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

public abstract class AppIconConfigDialogComposeKt {
    /**
     * One logger serves the whole file, tagged with the AppIconConfigDialogLogger class; every log
     * call below passes a Function0, so a message string is built only when that lambda is
     * invoked.
     */
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(AppIconConfigDialogLogger.class));

    /**
     * Callers supply the starting name and an optional bitmap; bits 4, 8 and 64 of defaultsChanged
     * make bitmap, onIconPicked and modifier fall back to null, null and o_2.a. onSave receives
     * the trimmed name, a Boolean that is true once a non-null bitmap was picked, and the bitmap
     * then held, which is null if none was given or picked.
     */
    public static final void AppIconConfigDialogCompose(int reserved, String currentAppName, Bitmap bitmap, Function1 onIconPicked, final Function3 onSave, final Function0 onDismiss, r_2 modifier, m_2 $composer, int $changed, int defaultsChanged) {
        q_2 composerImpl = (q_2) $composer;
        composerImpl.e0(-336763295);
        // Track which parameters changed since the last composition
        int $dirty = $changed;
        // Each check below runs only when the caller's $changed has neither flag for that
        // parameter; e.g. with ($changed & 48) == 0 the name is tested with g() and 32 or 16 is
        // added, otherwise the caller's bits are kept.
        if (($changed & 48) == 0) {
            $dirty |= composerImpl.g(currentAppName) ? 32 : 16;
        }
        int bitmapDefaulted = defaultsChanged & 4;
        // A defaulted bitmap skips the i() test and gets 384 directly, so the default value is
        // never compared.
        if (bitmapDefaulted != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= composerImpl.i(bitmap) ? 256 : 128;
        }
        if ((defaultsChanged & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= composerImpl.i(onIconPicked) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= composerImpl.i(onSave) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= composerImpl.i(onDismiss) ? 131072 : 65536;
        }
        int modifierDefaulted = defaultsChanged & 64;
        if (modifierDefaulted != 0) {
            $dirty |= 1572864;
        } else if (($changed & 1572864) == 0) {
            $dirty |= composerImpl.g(modifier) ? 1048576 : 524288;
        }
        // When T returns false the whole body, including the state reads and the dialog call, is
        // skipped and only W() runs; the restart hook after this block is set either way.
        if (composerImpl.T($dirty & 1, (599185 & $dirty) != 599184)) {
            // Defaults are substituted inside this branch, so they are applied only on passes that
            // build the dialog.
            if (bitmapDefaulted != 0) {
                bitmap = null;
            }
            if ((defaultsChanged & 8) != 0) {
                onIconPicked = null;
            }
            if (modifierDefaulted != 0) {
                modifier = o_2.a;
            }
            // Each Q()/n0 pair below follows one pattern: the value from Q() is reused unless it
            // equals the sentinel z2.l_2.a, in which case it is created and handed to n0.
            Object startMessage = composerImpl.Q();
            z2.e_2 empty = z2.l_2.a;
            if (startMessage == empty) {
                startMessage = (Function0<String>) AppIconConfigDialogComposeKt::AppIconConfigDialogCompose$lambda$0$0;
                composerImpl.n0(startMessage);
            }
            debug.log(3, (Function0) startMessage);
            // The name holder is seeded from currentAppName only when it is created; nothing below
            // writes a later currentAppName argument into an existing holder, so user edits are
            // kept.
            Object it$iv = composerImpl.Q();
            if (it$iv == empty) {
                it$iv = s_2.z(currentAppName);
                composerImpl.n0(it$iv);
            }
            final x0_2 appName$delegate = (x0_2) it$iv;
            Object it$iv2 = composerImpl.Q();
            // imageChanged and nameError both start false; the first turns true only in the
            // picked-bitmap callback, the second only in validateAndSave.
            if (it$iv2 == empty) {
                it$iv2 = s_2.z(Boolean.FALSE);
                composerImpl.n0(it$iv2);
            }
            final x0_2 imageChanged$delegate = (x0_2) it$iv2;
            Object it$iv3 = composerImpl.Q();
            if (it$iv3 == empty) {
                it$iv3 = s_2.z(Boolean.FALSE);
                composerImpl.n0(it$iv3);
            }
            final x0_2 nameError$delegate = (x0_2) it$iv3;
            Object it$iv4 = composerImpl.Q();
            // Seeded from the bitmap parameter, possibly the defaulted null; afterwards only a
            // non-null picked bitmap replaces it.
            if (it$iv4 == empty) {
                it$iv4 = s_2.z(bitmap);
                composerImpl.n0(it$iv4);
            }
            final x0_2 iconBitmap$delegate = (x0_2) it$iv4;
            ImagePickerConfig imagePickerConfig = ImagePickerPresets.INSTANCE.getAppIconConfig();
            // 2048 is the bit added when i(onIconPicked) reports true, so the pick callback is
            // rebuilt then and captures the new onIconPicked; a defaulted onIconPicked sets 3072,
            // and 3072 & 7168 = 3072 never matches.
            boolean invalid$iv = ($dirty & 7168) == 2048;
            Object it$iv5 = composerImpl.Q();
            if (invalid$iv || it$iv5 == empty) {
                // Copied into a final local because onIconPicked is reassigned above and a Java
                // lambda can capture only effectively final variables.
                final Function1 iconPickedCallback = onIconPicked;
                it$iv5 = (Function1<Bitmap, Unit>) picked -> AppIconConfigDialogCompose$lambda$13$0(iconPickedCallback, iconBitmap$delegate, imageChanged$delegate, picked);
                composerImpl.n0(it$iv5);
            }
            // The picker uses the app-icon preset and reports results through the cached callback;
            // its state object is captured by the content lambda so a tap can start a gallery
            // pick.
            final ImagePickerState imagePicker = CoreImagePickerKt.rememberImagePicker(imagePickerConfig, (Function1) it$iv5, composerImpl, 0, 0);
            // Dimensions are resolved here and passed into the content lambda as plain floats
            // rather than read inside it.
            final float portraitCircleSize = fg.g_2.p(composerImpl, R.dimen.portrait_circle_size);
            final float avatarBorderWidth = fg.g_2.p(composerImpl, R.dimen.m3_avatar_border_width);
            final float avatarCornerRadius = fg.g_2.p(composerImpl, R.dimen.m3_avatar_corner_radius);
            final float smallSpacing = fg.g_2.p(composerImpl, R.dimen.m3_spacing_small);
            final float fieldSpacing = fg.g_2.p(composerImpl, R.dimen.spacing_normal);
            String stringResource = fg.y_2.Q(composerImpl, R.string.app_icon_config_title);
            // Same rule as the pick callback: 16384 is the bit added when i(onSave) reports true,
            // so the confirm action is rebuilt only then or when first created.
            boolean invalid$iv2 = ($dirty & 57344) == 16384;
            Object it$iv6 = composerImpl.Q();
            if (invalid$iv2 || it$iv6 == empty) {
                it$iv6 = (Function0<Unit>) () -> AppIconConfigDialogCompose$lambda$15$0(onSave, appName$delegate, nameError$delegate, imageChanged$delegate, iconBitmap$delegate);
                composerImpl.n0(it$iv6);
            }
            Function0 onConfirm = (Function0) it$iv6;
            String stringResource2 = fg.y_2.Q(composerImpl, R.string.btn_save);
            String stringResource3 = fg.y_2.Q(composerImpl, R.string.btn_cancel);
            Function2 function2 = ComposableSingletons$AppIconConfigDialogComposeKt.INSTANCE.getLambda$_1301697708$app_release();
            // The content lambda captures the same state holders that confirm later validates, so
            // what the fields show and write is exactly what gets saved.
            h3.g_2 content = h3.m_2.c(387039751, (Function3) (scope, composer, changed) -> AppIconConfigDialogCompose$lambda$16(portraitCircleSize, avatarCornerRadius, avatarBorderWidth, imagePicker, smallSpacing, fieldSpacing, iconBitmap$delegate, appName$delegate, nameError$delegate, (u_2) scope, (m_2) composer, (Integer) changed), composerImpl);
            // Shifting by 9 lines the onDismiss and modifier bits up with the masks 896 and 7168
            // passed for the dialog's third and fourth arguments: 131072 >> 9 = 256 falls in 896,
            // and 1048576 >> 9 = 2048 falls in 7168.
            int shiftedDirty = $dirty >> 9;
            // stringResource2 and stringResource3 give the save and cancel labels; onConfirm calls
            // onSave only after the name passes validation, while onDismiss is forwarded
            // untouched.
            StandardFormDialogKt.StandardFormDialog(stringResource, onConfirm, onDismiss, modifier, null, stringResource2, stringResource3, false, true, false, false, false, 0.0f, false, false, false, function2, null, false, content, composerImpl, shiftedDirty & 896 | 100663296 | shiftedDirty & 7168, 806879232, 458384);
            Object endMessage = composerImpl.Q();
            if (endMessage == empty) {
                endMessage = (Function0<String>) AppIconConfigDialogComposeKt::AppIconConfigDialogCompose$lambda$17$0;
                composerImpl.n0(endMessage);
            }
            debug.log(3, (Function0) endMessage);
        } else {
            composerImpl.W();
        }
        // u() may return null, in which case no restart lambda is stored.
        p1_2 endRestartGroup = composerImpl.u();
        if (endRestartGroup != null) {
            // Final copies hold the values after defaults were applied; the lambda still passes
            // the original defaultsChanged, so the same defaults apply again when it reruns.
            final Bitmap restartBitmap = bitmap;
            final Function1 restartOnIconPicked = onIconPicked;
            final r_2 restartModifier = modifier;
            endRestartGroup.d = (Function2) (composer, changed) -> AppIconConfigDialogCompose$lambda$18(reserved, currentAppName, restartBitmap, restartOnIconPicked, onSave, onDismiss, restartModifier, $changed, defaultsChanged, (m_2) composer, (Integer) changed);
        }
    }

    private static final String AppIconConfigDialogCompose$lambda$0$0() {
        return "Starting AppIconConfigDialogCompose rendering";
    }

    /**
     * Getter and setter for the bitmap holder; the other numbered pairs below do the same for the
     * name, imageChanged and nameError holders, unboxing Booleans on read.
     */
    private static final Bitmap AppIconConfigDialogCompose$lambda$11(x0_2 state) {
        return (Bitmap) state.getValue();
    }

    private static final void AppIconConfigDialogCompose$lambda$12(x0_2 state, Bitmap bitmap) {
        state.setValue(bitmap);
    }

    /**
     * A null bitmap is ignored entirely, leaving the icon, the changed flag and onIconPicked
     * untouched. Both holders are updated before onIconPicked runs, so the callback fires with the
     * new bitmap already held.
     */
    private static final Unit AppIconConfigDialogCompose$lambda$13$0(Function1 onIconPicked, x0_2 iconBitmap$delegate, x0_2 imageChanged$delegate, Bitmap bitmap) {
        debug.log(2, (Function0<String>) AppIconConfigDialogComposeKt::AppIconConfigDialogCompose$lambda$13$0$0);
        if (bitmap != null) {
            AppIconConfigDialogCompose$lambda$12(iconBitmap$delegate, bitmap);
            AppIconConfigDialogCompose$lambda$6(imageChanged$delegate, true);
            if (onIconPicked != null) {
                onIconPicked.invoke(bitmap);
            }
        }
        return Unit.INSTANCE;
    }

    private static final String AppIconConfigDialogCompose$lambda$13$0$0() {
        return "CoreImagePicker: New app icon received";
    }

    /**
     * Confirm handler; it returns Unit whether or not validation let onSave run.
     */
    private static final Unit AppIconConfigDialogCompose$lambda$15$0(Function3 onSave, x0_2 appName$delegate, x0_2 nameError$delegate, x0_2 imageChanged$delegate, x0_2 iconBitmap$delegate) {
        AppIconConfigDialogCompose$validateAndSave(onSave, appName$delegate, nameError$delegate, imageChanged$delegate, iconBitmap$delegate);
        return Unit.INSTANCE;
    }

    /**
     * Draws the dialog body inside the scope passed as $this$StandardFormDialog: a clickable icon
     * box, a hint line, a spacer and the name field, in that order.
     */
    private static final Unit AppIconConfigDialogCompose$lambda$16(float circleSize, float cornerRadius, float borderWidth, final ImagePickerState imagePicker, float labelSpacing, float fieldSpacing, x0_2 iconBitmap$delegate, x0_2 appName$delegate, x0_2 nameError$delegate, u_2 $this$StandardFormDialog, m_2 $composer, int $changed) {
        if (($changed & 6) == 0) {
            $changed |= ((q_2) $composer).g($this$StandardFormDialog) ? 4 : 2;
        }
        // Rendering is skipped when ($changed & 19) is exactly 18; in that case only W() runs.
        boolean shouldRender = ($changed & 19) != 18;
        q_2 composerImpl = (q_2) $composer;
        if (composerImpl.T($changed & 1, shouldRender)) {
            o_2 companion = o_2.a;
            r_2 sizedModifier = n1_2.p(companion, circleSize);
            n3.h_2 centerHorizontally = n3.c_2.k0;
            // The box is sized to the portrait circle, passed through the scope's a() with
            // centerHorizontally, then clipped to the avatar corner radius, which also shapes the
            // border below.
            r_2 clippedModifier = r3.f_2.b($this$StandardFormDialog.a(sizedModifier, centerHorizontally), e2.e_2.a(cornerRadius));
            u2_2 localColors = d1_2.a;
            long backgroundColor = ((c1_2) composerImpl.k(localColors)).r;
            k0_2 rectangleShape = z_2.b;
            r_2 borderedModifier = r1.m_2.i(r1.m_2.g(clippedModifier, backgroundColor, rectangleShape), borderWidth, u3.r_2.c(0.5f, ((c1_2) composerImpl.k(localColors)).a), e2.e_2.a(cornerRadius));
            // The click action is rebuilt when i(imagePicker) reports true; otherwise the stored
            // one is reused.
            boolean pickerChanged = composerImpl.i(imagePicker);
            Object onIconClick = composerImpl.Q();
            z2.e_2 empty = z2.l_2.a;
            if (pickerChanged || onIconClick == empty) {
                onIconClick = (Function0<Unit>) () -> AppIconConfigDialogCompose$lambda$16$0$0(imagePicker);
                composerImpl.n0(onIconClick);
            }
            // The whole box, not just the image, is the tap target.
            r_2 iconModifier = r1.m_2.m(borderedModifier, false, null, (Function0) onIconClick, 15);
            n3.j center = n3.c_2.b0;
            s0_2 measurePolicy = n_2.d(center, false);
            // The key hash, local map and materialized modifier are read before g0(), then handed
            // to the n4.g_2 setters after the S check; the placeholder box repeats this sequence
            // with its own values.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materialized = n3.a_2.c(iconModifier, composerImpl);
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = n4.g_2.f;
            s_2.F(setMeasurePolicy, measurePolicy, composerImpl);
            n4.e_2 setLocalMap = n4.g_2.e;
            s_2.F(setLocalMap, localMap, composerImpl);
            Integer keyHash = compositeKeyHash;
            n4.e_2 setCompositeKeyHash = n4.g_2.g;
            s_2.x(composerImpl, keyHash, setCompositeKeyHash);
            n4.d_2 applyCompositeKeyHash = n4.g_2.h;
            s_2.B(composerImpl, applyCompositeKeyHash);
            n4.e_2 setModifier = n4.g_2.d;
            s_2.F(setModifier, materialized, composerImpl);
            // The holder, not the bitmap parameter, decides what is shown, so a picked image
            // replaces the icon on the next pass.
            Bitmap currentBitmap = AppIconConfigDialogCompose$lambda$11(iconBitmap$delegate);
            if (currentBitmap != null) {
                // Each branch calls c0 with its own key and ends with q(false), and the
                // placeholder branch also calls q(true) for its own nested box, so keep the c0, g0
                // and q calls in the same counts and order if either branch changes.
                composerImpl.c0(1213035473);
                r1.m_2.d(new u3.f_2(currentBitmap), fg.y_2.Q(composerImpl, R.string.app_icon_description), r3.f_2.b(n1_2.c, e2.e_2.a(cornerRadius)), l4.h_2.a, composerImpl, 24576, 232);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1213449416);
                // The placeholder fills the box with color field c and shows the launcher
                // foreground drawable at the xlarge icon size, tinted with color field d.
                r_2 placeholderModifier = r1.m_2.g(n1_2.c, ((c1_2) composerImpl.k(localColors)).c, rectangleShape);
                s0_2 placeholderPolicy = n_2.d(center, false);
                int placeholderKeyHash = Long.hashCode(composerImpl.T);
                l1_2 placeholderLocalMap = composerImpl.m();
                r_2 placeholderMaterialized = n3.a_2.c(placeholderModifier, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.q0();
                }
                s_2.F(setMeasurePolicy, placeholderPolicy, composerImpl);
                s_2.F(setLocalMap, placeholderLocalMap, composerImpl);
                p2.n_2.k(placeholderKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                s_2.F(setModifier, placeholderMaterialized, composerImpl);
                h5.b(fg.e_2.x(R.drawable.ic_launcher_foreground, composerImpl, 0), fg.y_2.Q(composerImpl, R.string.default_app_icon_description), n1_2.p(companion, fg.g_2.p(composerImpl, R.dimen.m3_icon_size_xlarge)), ((c1_2) composerImpl.k(localColors)).d, composerImpl, 8, 0);
                composerImpl.q(true);
                composerImpl.q(false);
            }
            h0_2.A(composerImpl, true, companion, labelSpacing, composerImpl);
            String stringResource3 = fg.y_2.Q(composerImpl, R.string.tap_to_configure_app_icon);
            n0_2 labelSmall = ((xb_2) composerImpl.k(yb.a)).l;
            long hintColor = ((c1_2) composerImpl.k(localColors)).s;
            // The hint text is passed through a() with centerHorizontally like the icon box and
            // uses the labelSmall style with color field s.
            gb_2.b(stringResource3, $this$StandardFormDialog.a(companion, centerHorizontally), hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composerImpl, 0, 0, 131064);
            x1.b_2.f(n1_2.h(companion, fieldSpacing), composerImpl);
            String stringResource4 = fg.y_2.Q(composerImpl, R.string.app_name_label);
            // The field shows the holder value, so edits survive later passes even if the parent
            // passes a different currentAppName.
            String currentAppName = AppIconConfigDialogCompose$lambda$2(appName$delegate);
            Object it$iv$iv3 = composerImpl.Q();
            if (it$iv$iv3 == empty) {
                // Created once; every edit stores the new text and clears nameError, so a
                // required-name error vanishes as soon as the user types, even if the text is
                // still blank.
                it$iv$iv3 = (Function1<String, Unit>) it -> AppIconConfigDialogCompose$lambda$16$2$0(appName$delegate, nameError$delegate, it);
                composerImpl.n0(it$iv$iv3);
            }
            Function1 onNameChanged = (Function1) it$iv$iv3;
            String stringResource5 = fg.y_2.Q(composerImpl, R.string.app_name_placeholder);
            // isError and errorText both read nameError; the error message is looked up only while
            // it is true, and each outcome has its own c0 group.
            boolean isError = AppIconConfigDialogCompose$lambda$8(nameError$delegate);
            String errorText;
            if (AppIconConfigDialogCompose$lambda$8(nameError$delegate)) {
                composerImpl.c0(-1683079695);
                errorText = fg.y_2.Q(composerImpl, R.string.app_name_required);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-1683002506);
                composerImpl.q(false);
                errorText = null;
            }
            M3FormComponentsKt.M3FormField(stringResource4, currentAppName, onNameChanged, null, stringResource5, isError, errorText, null, new b1_2(2, 1, 0, 122), null, null, null, false, false, true, null, 0, false, composerImpl, 100663680, 24576, 245384);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Logs, then starts a gallery pick; the result arrives through the callback given to
     * rememberImagePicker, not here.
     */
    private static final Unit AppIconConfigDialogCompose$lambda$16$0$0(ImagePickerState imagePicker) {
        debug.log(3, (Function0<String>) AppIconConfigDialogComposeKt::AppIconConfigDialogCompose$lambda$16$0$0$0);
        imagePicker.pickFromGallery();
        return Unit.INSTANCE;
    }

    private static final String AppIconConfigDialogCompose$lambda$16$0$0$0() {
        return "App icon clicked, launching CoreImagePicker";
    }

    /**
     * Clears the error without checking the text; validation runs again only on confirm.
     */
    private static final Unit AppIconConfigDialogCompose$lambda$16$2$0(x0_2 appName$delegate, x0_2 nameError$delegate, String it) {
        AppIconConfigDialogCompose$lambda$3(appName$delegate, it);
        AppIconConfigDialogCompose$lambda$9(nameError$delegate, false);
        return Unit.INSTANCE;
    }

    private static final String AppIconConfigDialogCompose$lambda$17$0() {
        return "AppIconConfigDialogCompose rendering completed successfully";
    }

    /**
     * Restart entry that reruns the whole composable with the arguments captured at the end of the
     * previous pass, passing $changed | 1 through s_2.I.
     */
    private static final Unit AppIconConfigDialogCompose$lambda$18(int reserved, String currentAppName, Bitmap bitmap, Function1 onIconPicked, Function3 onSave, Function0 onDismiss, r_2 modifier, int $changed, int defaultsChanged, m_2 composer, int changedFlags) {
        AppIconConfigDialogCompose(reserved, currentAppName, bitmap, onIconPicked, onSave, onDismiss, modifier, composer, s_2.I($changed | 1), defaultsChanged);
        return Unit.INSTANCE;
    }

    private static final String AppIconConfigDialogCompose$lambda$2(x0_2 appName$delegate) {
        return (String) appName$delegate.getValue();
    }

    private static final void AppIconConfigDialogCompose$lambda$3(x0_2 state, String value) {
        state.setValue(value);
    }

    private static final boolean AppIconConfigDialogCompose$lambda$5(x0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    private static final void AppIconConfigDialogCompose$lambda$6(x0_2 state, boolean value) {
        state.setValue(value);
    }

    private static final boolean AppIconConfigDialogCompose$lambda$8(x0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    private static final void AppIconConfigDialogCompose$lambda$9(x0_2 state, boolean value) {
        state.setValue(value);
    }

    /**
     * Trims before checking, e.g. "  " becomes "" and sets nameError true with no save, while "
     * Notes " is saved as "Notes". The holder itself keeps the untrimmed text. onSave gets the
     * trimmed name, the imageChanged flag and the held bitmap, which is null when none was given
     * or picked.
     */
    private static final void AppIconConfigDialogCompose$validateAndSave(Function3 onSave, x0_2 appName$delegate, x0_2 nameError$delegate, x0_2 imageChanged$delegate, x0_2 iconBitmap$delegate) {
        String appName = StringsKt.trim(AppIconConfigDialogCompose$lambda$2(appName$delegate)).toString();
        AppIconConfigDialogCompose$lambda$9(nameError$delegate, appName.length() == 0);
        if (!AppIconConfigDialogCompose$lambda$8(nameError$delegate)) {
            debug.log(3, (Function0<String>) () -> AppIconConfigDialogCompose$validateAndSave$lambda$14(appName, imageChanged$delegate));
            onSave.invoke(appName, Boolean.valueOf(AppIconConfigDialogCompose$lambda$5(imageChanged$delegate)), AppIconConfigDialogCompose$lambda$11(iconBitmap$delegate));
        }
    }

    /**
     * Reads imageChanged when the message is built, not when validateAndSave captured the holder.
     */
    private static final String AppIconConfigDialogCompose$validateAndSave$lambda$14(String str, x0_2 $imageChanged$delegate) {
        return "Save button clicked with app name: " + str + ", imageChanged: " + AppIconConfigDialogCompose$lambda$5($imageChanged$delegate);
    }
}
