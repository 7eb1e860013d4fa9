/*
 * Shows a dialog that previews how a plotter print fits a paper roll and lets the user manage roll
 * presets before exporting. PlotterPreviewDialog creates five state holders: the preset list, the
 * selected roll, the avatar-size text, and the new-roll width and length texts. It passes them
 * down to renderDialogBody, which hands them to cardContent and renderResultCard, and the input
 * handlers change them through setValue. The PlotterCalc plan is recomputed in
 * PlotterPreviewDialog from the parsed avatar size and the selected roll each time its body runs.
 * Only the export action writes the presets and the avatar size back to the PrintSettingsCache and
 * then calls onExport.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import a4.h0_2;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.print.PlotterCalc;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache;
import com.mellevio.nikolasapp.mod_family_tree.print.RollSize;

import fg.y_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import l4.s0_2;

import re.r_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.i0_2;
import v2.k7_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import vd.k;

import x1.b_2;
import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.t0_2;
import x1.t_2;
import x1.u_2;

import y4.n0_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.u2_2;
import z2.x0_2;

public abstract class PlotterPreviewDialogKt {
    /**
     * Builds the dialog. contentWidth, contentHeight and avatarSize go unchanged into
     * PlotterCalc.plan. The cache supplies the initial presets and avatar size, and receives them
     * again on export. onExport gets the avatar size handed over by saveAndExport. onDismiss
     * closes the dialog without saving anything.
     */
    public static final void PlotterPreviewDialog(float contentWidth, float contentHeight, float avatarSize,
            PrintSettingsCache cache, he.c_2 onExport, he.a_2 onDismiss, m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-1854741222);
        int dirty;
        // Each parameter owns a group of bits in changed. When the caller left that group at zero,
        // the parameter is compared here, and dirty gets the higher bit of the pair (4, 32, 256
        // and so on) when the check returns true, or the lower bit (2, 16, 128 and so on) when it
        // returns false.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.d(contentWidth) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(contentHeight) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.d(avatarSize) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Bit 0x1000 in changed selects which check, g or i, is used to compare the cache.
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.g(cache) : composerImpl.i(cache)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(onExport) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.i(onDismiss) ? 131072 : 65536;
        }
        // The mask 0x12493 picks bit 1 plus the lower bit of each of the six pairs. Its second
        // argument is false only when all six lower bits are set and bit 1 is clear (74898), so
        // any other bit combination makes it true.
        if (composerImpl.T(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Each slot is read first and filled only when it still holds the empty marker l_2.a.
            // The state therefore survives later runs of this body, and the cache is read only the
            // first time.
            Object presetsSlot = composerImpl.Q();
            z2.e_2 empty = l_2.a;
            if (presetsSlot == empty) {
                presetsSlot = s_2.z(cache.getRollPresets());
                composerImpl.n0(presetsSlot);
            }
            x0_2 presetsState = (x0_2) presetsSlot;
            Object selectedSlot = composerImpl.Q();
            if (selectedSlot == empty) {
                // An empty preset list falls back to a 1500 by 25000 mm roll, which the labels
                // show as 150 cm by 25 m. removeRoll applies the same fallback.
                RollSize firstPreset = (RollSize) k.A0(presetsValue(presetsState));
                selectedSlot = s_2.z(firstPreset == null ? new RollSize(1500, 25000) : firstPreset);
                composerImpl.n0(selectedSlot);
            }
            x0_2 selectedRollState = (x0_2) selectedSlot;
            Object avatarSlot = composerImpl.Q();
            if (avatarSlot == empty) {
                avatarSlot = s_2.z(String.valueOf(cache.getPlotterAvatarMm()));
                composerImpl.n0(avatarSlot);
            }
            x0_2 avatarTextState = (x0_2) avatarSlot;
            Object widthSlot = composerImpl.Q();
            if (widthSlot == empty) {
                // The new-roll width and length fields start empty, so the add button does nothing
                // until both hold positive numbers.
                widthSlot = s_2.z("");
                composerImpl.n0(widthSlot);
            }
            x0_2 widthTextState = (x0_2) widthSlot;
            Object lengthSlot = composerImpl.Q();
            if (lengthSlot == empty) {
                lengthSlot = s_2.z("");
                composerImpl.n0(lengthSlot);
            }
            x0_2 lengthTextState = (x0_2) lengthSlot;
            // The dimension resources are read on every run and passed down, so both cards share
            // the same padding, corner radius and elevation.
            float spacingNormal = fg.g_2.p(composerImpl, R$dimen.spacing_normal);
            float cardPadding = fg.g_2.p(composerImpl, R$dimen.m3_card_padding);
            float cornerRadius = fg.g_2.p(composerImpl, R$dimen.m3_card_corner_radius);
            float elevation = fg.g_2.p(composerImpl, R$dimen.m3_card_elevation);
            float spacingSmall = fg.g_2.p(composerImpl, R$dimen.m3_spacing_small);
            String avatarText = avatarMmText(avatarTextState);
            Float parsedAvatar = null;
            try {
                // Text rejected by r_2.Y, or text that fails to parse, leaves parsedAvatar null,
                // and the plan is then computed with an avatar size of 0.
                if (r_2.Y(avatarText)) {
                    parsedAvatar = Float.parseFloat(avatarText);
                }
            } catch (NumberFormatException ignored) {
                // Not a number: treated as no avatar size.
            }
            float avatarMm;
            if (parsedAvatar != null) {
                avatarMm = parsedAvatar;
            } else {
                avatarMm = 0.0F;
            }
            // The plan is recomputed on every run from the current avatar text and the selected
            // roll, so editing either field or picking another roll updates the result card.
            PlotterCalc.Plan plan = PlotterCalc.INSTANCE.plan(contentWidth, contentHeight, avatarSize, avatarMm,
                    selectedRollSize(selectedRollState).getWidthMm(), selectedRollSize(selectedRollState).getLengthMm());
            Object formatterSlot = composerImpl.Q();
            if (formatterSlot == empty) {
                // The formatter captures nothing, so it is stored once and reused. It turns
                // millimetres into metres for the result lines.
                formatterSlot = (he.c_2) value -> formatMeters(((Number) value).floatValue());
                composerImpl.n0(formatterSlot);
            }
            he.c_2 formatMm = (he.c_2) formatterSlot;
            String title = y_2.Q(composerImpl, R$string.plotter_preview_title);
            String exportLabel = y_2.Q(composerImpl, R$string.action_export_tiff);
            String cancelLabel = y_2.Q(composerImpl, R$string.btn_cancel);
            // The export lambda captures cache, avatarMm and onExport. It is rebuilt whenever any
            // of them changed; otherwise export would save an old avatar size or call an old
            // callback.
            boolean exportChanged = ((dirty & 0x1c00) == 2048 || (dirty & 0x1000) != 0 && composerImpl.i(cache))
                    | composerImpl.d(avatarMm) | ((0xe000 & dirty) == 16384);
            Object exportSlot = composerImpl.Q();
            if (exportChanged || exportSlot == empty) {
                // avatarMm is copied into a final local so that the lambda can capture the value
                // computed in this run.
                float avatarValue = avatarMm;
                exportSlot = (he.a_2) () -> saveAndExport(cache, avatarValue, onExport, presetsState);
                composerImpl.n0(exportSlot);
            }
            // The confirm action is the stored export lambda, and the dismiss action is onDismiss
            // passed through unchanged. The body lambda forwards every state holder, the plan and
            // the formatter to renderDialogBody.
            StandardFormDialogKt.StandardFormDialog(title, (he.a_2) exportSlot, onDismiss, null, null, exportLabel,
                    cancelLabel, false, false, false, false, false, 0.85F, false, false, false,
                    ComposableSingletons$PlotterPreviewDialogKt.INSTANCE.getLambda$_1956244409$app_release(), null,
                    false,
                    h3.m_2.c(1208048052,
                    (he.f_2) (dialogScope, dialogComposer, dialogChanged) -> renderDialogBody(spacingNormal,
                    cornerRadius, elevation, cardPadding, spacingSmall, presetsState, selectedRollState,
                    widthTextState, lengthTextState, avatarTextState, plan, formatMm, (u_2) dialogScope,
                    (m_2) dialogComposer, (Integer) dialogChanged), composerImpl), composerImpl,
                    dirty >> 9 & 0x380, 806879664, 452504);
        } else {
            composerImpl.W();
        }
        // The restart lambda is registered only when u() returns a scope. It re-runs the whole
        // dialog with the same arguments.
        p1_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = (restartComposer, restartChanged) -> rerenderPlotterPreviewDialog(contentWidth, contentHeight,
                    avatarSize, cache, onExport, onDismiss, changed, (m_2) restartComposer, (Integer) restartChanged);
        }
    }

    /**
     * The cast is unchecked. It relies on the presets slot having been filled with the list from
     * cache.getRollPresets and later replaced only through setPresets.
     */
    private static final List<RollSize> presetsValue(x0_2 state) {
        return (List) state.getValue();
    }

    private static final String widthText(x0_2 state) {
        return (String) state.getValue();
    }

    private static final void setWidthText(x0_2 state, String text) {
        state.setValue(text);
    }

    private static final String lengthText(x0_2 state) {
        return (String) state.getValue();
    }

    private static final void setLengthText(x0_2 state, String text) {
        state.setValue(text);
    }

    /**
     * Divides by 1000 and prints two decimals using the device locale. For example 1234 mm gives
     * 1.23, and some locales show 1,23.
     */
    private static final String formatMeters(float millimeters) {
        return String.format(Locale.getDefault(), "%.2f",
                Arrays.copyOf(new Object[]{Float.valueOf(millimeters / 1000.0F)}, 1));
    }

    /**
     * Saves the edited preset list back to the cache whether or not the avatar value is usable.
     * The avatar size is saved only when it is at least 1, and onExport is then called.
     */
    private static final w_2 saveAndExport(PrintSettingsCache cache, float avatarMm, he.c_2 onExport,
            x0_2 presetsState) {
        cache.setRollPresets(presetsValue(presetsState));
        Number validAvatar = avatarMm;
        // Values below 1 are not saved to the cache. An empty field (parsed as 0) therefore keeps
        // the previously cached avatar size.
        if (!(validAvatar.floatValue() >= 1.0F)) {
            validAvatar = null;
        }
        if (validAvatar != null) {
            cache.setPlotterAvatarMm(ke.a_2.K(validAvatar.floatValue()));
        }
        // onExport is called even when the avatar size was not saved. It receives the result of
        // ke.a_2.K on the raw avatarMm, so 0 is still passed through.
        onExport.invoke(ke.a_2.K(avatarMm));
        return w_2.a;
    }

    /**
     * Lays out the dialog body in three parts: the roll presets card, the avatar-size field, then
     * the result card. It only forwards the state holders and the plan it was given, and does no
     * calculation of its own.
     */
    private static final w_2 renderDialogBody(float spacingNormal, float cornerRadius, float elevation,
            float cardPadding, float spacingSmall, x0_2 presetsState, x0_2 selectedRollState, x0_2 widthTextState,
            x0_2 lengthTextState, x0_2 avatarTextState, PlotterCalc.Plan plan, he.c_2 formatMm, u_2 dialogScope,
            m_2 composer, int changed) {
        // The body runs unless changed has bit 16 set and bit 1 clear.
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldCompose)) {
            n3.o_2 modifier = n3.o_2.a;
            n3.r_2 rollsCardModifier = b_2.y(n1_2.f(modifier, 1.0F), 0.0F, 0.0F, 0.0F, spacingNormal, 7);
            e2.d_2 rollsCardShape = e2.e_2.a(cornerRadius);
            i0_2 rollsCardElevation = m7_2.B(elevation, 62);
            u2_2 localColors = d1_2.a;
            m7_2.d(rollsCardModifier, rollsCardShape, m7_2.A(((c1_2) composerImpl.k(localColors)).p, composerImpl),
                    rollsCardElevation, null,
                    h3.m_2.c(156393510,
                    (he.f_2) (cardScope, cardComposer, cardChanged) -> cardContent(cardPadding, spacingSmall,
                    presetsState, selectedRollState, widthTextState, lengthTextState, (u_2) cardScope,
                    (m_2) cardComposer, (Integer) cardChanged), composerImpl), composerImpl, 196608, 16);
            String avatarLabel = y_2.Q(composerImpl, R$string.plotter_avatar_mm_label);
            String avatarText = avatarMmText(avatarTextState);
            Object avatarChangeSlot = composerImpl.Q();
            // The avatar handler captures only the state holder, which stays the same object
            // between runs, so it is created once.
            if (avatarChangeSlot == l_2.a) {
                avatarChangeSlot = (he.c_2) input -> onAvatarInput(avatarTextState, (String) input);
                composerImpl.n0(avatarChangeSlot);
            }
            M3FormComponentsKt.M3FormField(avatarLabel, avatarText, (he.c_2) avatarChangeSlot, null, null, false,
                    null, null, null, null, null, null, false, false, false, null, 0, false, composerImpl, 384, 0,
                    262136);
            b_2.f(n1_2.h(modifier, spacingNormal), composerImpl);
            n3.r_2 resultCardModifier = n1_2.f(modifier, 1.0F);
            e2.d_2 resultCardShape = e2.e_2.a(cornerRadius);
            i0_2 resultCardElevation = m7_2.B(elevation, 62);
            // The result card reads the plan computed in PlotterPreviewDialog. A change to the
            // avatar text or to the selected roll reaches it only after the top-level body runs
            // again.
            m7_2.d(resultCardModifier, resultCardShape,
                    m7_2.A(((c1_2) composerImpl.k(localColors)).r, composerImpl), resultCardElevation, null,
                    h3.m_2.c(-491509027,
                    (he.f_2) (resultScope, resultComposer, resultChanged) -> renderResultCard(cardPadding,
                    spacingSmall, plan, formatMm, selectedRollState, (u_2) resultScope, (m_2) resultComposer,
                    (Integer) resultChanged), composerImpl), composerImpl, 196614, 16);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Renders the presets card as a column. It holds a bold label, one selectable row per preset
     * with a radio button, a size label and a remove button, then a row with width and length
     * inputs, then an add button that puts a new preset into the list.
     */
    private static final w_2 cardContent(float cardPadding, float spacingSmall, x0_2 presetsState,
            x0_2 selectedRollState, x0_2 widthTextState, x0_2 lengthTextState, u_2 cardScope, m_2 composer,
            int changed) {
        n3.i_2 verticalCenter = n3.c_2.h0;
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldCompose)) {
            n3.o_2 modifier = n3.o_2.a;
            n3.r_2 paddedModifier = b_2.u(modifier, cardPadding);
            t_2 columnPolicy = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composerImpl, 0);
            int columnKey = Long.hashCode(composerImpl.T);
            l1_2 columnLocals = composerImpl.m();
            n3.r_2 columnModifier = n3.a_2.c(paddedModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 columnFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(columnFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, columnPolicy, composerImpl);
            s_2.F(n4.g_2.e, columnLocals, composerImpl);
            s_2.x(composerImpl, columnKey, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, columnModifier, composerImpl);
            String rollsLabel = y_2.Q(composerImpl, R$string.plotter_rolls_label);
            n0_2 labelStyle = ((xb_2) composerImpl.k(yb.a)).h;
            c5.k boldWeight = c5.k.c0;
            gb_2.b(rollsLabel, b_2.y(modifier, 0.0F, 0.0F, 0.0F, spacingSmall, 7), 0L, 0L, null, boldWeight, null,
                    0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 1572864, 0, 131004);
            composerImpl.c0(-451493505);
            // The loop reads the current preset list, so an empty list renders no rows, and the
            // add inputs below still appear.
            Iterator<RollSize> iterator = presetsValue(presetsState).iterator();
            z2.e_2 empty;
            while (true) {
                boolean hasNext = iterator.hasNext();
                empty = l_2.a;
                if (!hasNext) {
                    break;
                }
                RollSize size = iterator.next();
                n3.r_2 fullWidth = n1_2.f(modifier, 1.0F);
                // The result of ie.m_2.b on this preset and the selected roll drives the row's
                // selectable state. The radio button makes the same call.
                boolean isSelected = ie.m_2.b(size, selectedRollSize(selectedRollState));
                v4.j radioRole = new v4.j(3);
                // Each row's select and remove handlers capture that row's RollSize, so they are
                // rebuilt when the size in this slot changes.
                boolean sizeChanged = composerImpl.g(size);
                Object selectSlot = composerImpl.Q();
                if (sizeChanged || selectSlot == empty) {
                    selectSlot = (he.a_2) () -> selectRoll(size, selectedRollState);
                    composerImpl.n0(selectSlot);
                }
                n3.r_2 selectableModifier = d2.c_2.b(fullWidth, isSelected, false, radioRole, (he.a_2) selectSlot,
                        10);
                j1_2 rowPolicy = i1_2.a(x1.h_2.a, verticalCenter, composerImpl, 48);
                int rowKey = Long.hashCode(composerImpl.T);
                l1_2 rowLocals = composerImpl.m();
                n3.r_2 rowModifier = n3.a_2.c(selectableModifier, composerImpl);
                n4.h_2.U.getClass();
                n4.f_2 rowFactory = n4.g_2.b;
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(rowFactory);
                } else {
                    composerImpl.q0();
                }
                s_2.F(n4.g_2.f, rowPolicy, composerImpl);
                s_2.F(n4.g_2.e, rowLocals, composerImpl);
                s_2.x(composerImpl, rowKey, n4.g_2.g);
                s_2.B(composerImpl, n4.g_2.h);
                s_2.F(n4.g_2.d, rowModifier, composerImpl);
                k7_2.a(ie.m_2.b(size, selectedRollSize(selectedRollState)), null, null, false, null, composerImpl,
                        48, 60);
                // Integer division truncates the values. A 1500 by 25000 mm roll shows as 150 and
                // 25, while 1505 mm width would also show 150.
                String sizeLabel = y_2.P(R$string.plotter_roll_size,
                        new Object[]{String.valueOf(size.getWidthMm() / 10), String.valueOf(size.getLengthMm() / 1000)},
                        composerImpl);
                n0_2 sizeStyle = ((xb_2) composerImpl.k(yb.a)).j;
                if (!(1.0F > 0.0)) {
                    y1.a_2.a("invalid weight; must be greater than zero");
                }
                gb_2.b(sizeLabel, new t0_2(1.0F, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        sizeStyle, composerImpl, 0, 0, 131068);
                boolean removeChanged = composerImpl.g(size);
                Object removeSlot = composerImpl.Q();
                if (removeChanged || removeSlot == empty) {
                    removeSlot = (he.a_2) () -> removeRoll(size, presetsState, selectedRollState);
                    composerImpl.n0(removeSlot);
                }
                m7_2.y((he.a_2) removeSlot, null, false, null, null, null,
                        ComposableSingletons$PlotterPreviewDialogKt.INSTANCE.getLambda$494205496$app_release(),
                        composerImpl, 805306368, 510);
                composerImpl.q(true);
            }
            h0_2.A(composerImpl, false, modifier, spacingSmall, composerImpl);
            // The input row holds two boxes with equal weight 1, so the width and length fields
            // split the row evenly, with a spacingSmall gap between them.
            j1_2 inputRowPolicy = i1_2.a(x1.h_2.a, verticalCenter, composerImpl, 48);
            int inputRowKey = Long.hashCode(composerImpl.T);
            l1_2 inputRowLocals = composerImpl.m();
            n3.r_2 inputRowModifier = n3.a_2.c(modifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = n4.g_2.f;
            s_2.F(setMeasurePolicy, inputRowPolicy, composerImpl);
            n4.e_2 setLocals = n4.g_2.e;
            s_2.F(setLocals, inputRowLocals, composerImpl);
            Integer inputRowKeyBoxed = inputRowKey;
            n4.e_2 setCompositeKey = n4.g_2.g;
            s_2.x(composerImpl, inputRowKeyBoxed, setCompositeKey);
            n4.d_2 nodeInit = n4.g_2.h;
            s_2.B(composerImpl, nodeInit);
            n4.e_2 setModifier = n4.g_2.d;
            s_2.F(setModifier, inputRowModifier, composerImpl);
            if (!(1.0F > 0.0)) {
                y1.a_2.a("invalid weight; must be greater than zero");
            }
            t0_2 widthWeight = new t0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            n3.j boxAlignment = n3.c_2.X;
            s0_2 widthBoxPolicy = x1.n_2.d(boxAlignment, false);
            int widthBoxKey = Long.hashCode(composerImpl.T);
            l1_2 widthBoxLocals = composerImpl.m();
            n3.r_2 widthBoxModifier = n3.a_2.c(widthWeight, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, widthBoxPolicy, composerImpl);
            s_2.F(setLocals, widthBoxLocals, composerImpl);
            p2.n_2.k(widthBoxKey, composerImpl, setCompositeKey, composerImpl, nodeInit);
            s_2.F(setModifier, widthBoxModifier, composerImpl);
            String widthHint = y_2.Q(composerImpl, R$string.plotter_add_width_hint);
            String widthValue = widthText(widthTextState);
            Object widthChangeSlot = composerImpl.Q();
            // The width and length handlers capture only their state holders, so each is stored
            // once.
            if (widthChangeSlot == empty) {
                widthChangeSlot = (he.c_2) input -> onWidthInput(widthTextState, (String) input);
                composerImpl.n0(widthChangeSlot);
            }
            M3FormComponentsKt.M3FormField(widthHint, widthValue, (he.c_2) widthChangeSlot, null, null, false, null,
                    null, null, null, null, null, false, false, false, null, 0, false, composerImpl, 384, 0, 262136);
            composerImpl.q(true);
            b_2.f(n1_2.t(modifier, spacingSmall), composerImpl);
            if (!(1.0F > 0.0)) {
                y1.a_2.a("invalid weight; must be greater than zero");
            }
            t0_2 lengthWeight = new t0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            s0_2 lengthBoxPolicy = x1.n_2.d(boxAlignment, false);
            int lengthBoxKey = Long.hashCode(composerImpl.T);
            l1_2 lengthBoxLocals = composerImpl.m();
            n3.r_2 lengthBoxModifier = n3.a_2.c(lengthWeight, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, lengthBoxPolicy, composerImpl);
            s_2.F(setLocals, lengthBoxLocals, composerImpl);
            p2.n_2.k(lengthBoxKey, composerImpl, setCompositeKey, composerImpl, nodeInit);
            s_2.F(setModifier, lengthBoxModifier, composerImpl);
            String lengthHint = y_2.Q(composerImpl, R$string.plotter_add_length_hint);
            String lengthValue = lengthText(lengthTextState);
            Object lengthChangeSlot = composerImpl.Q();
            if (lengthChangeSlot == empty) {
                lengthChangeSlot = (he.c_2) input -> onLengthInput(lengthTextState, (String) input);
                composerImpl.n0(lengthChangeSlot);
            }
            M3FormComponentsKt.M3FormField(lengthHint, lengthValue, (he.c_2) lengthChangeSlot, null, null, false,
                    null, null, null, null, null, null, false, false, false, null, 0, false, composerImpl, 384, 0,
                    262136);
            composerImpl.q(true);
            composerImpl.q(true);
            b_2.f(n1_2.h(modifier, spacingSmall), composerImpl);
            n3.r_2 addButtonModifier = n1_2.f(modifier, 1.0F);
            // The add handler captures only the four state holders and reads their texts when it
            // is clicked, so it never needs rebuilding.
            Object addSlot = composerImpl.Q();
            if (addSlot == empty) {
                addSlot = (he.a_2) () -> addRoll(widthTextState, lengthTextState, presetsState, selectedRollState);
                composerImpl.n0(addSlot);
            }
            m7_2.b((he.a_2) addSlot, addButtonModifier, false, null, null, null, null, null,
                    ComposableSingletons$PlotterPreviewDialogKt.INSTANCE.getLambda$_1229216500$app_release(),
                    composerImpl, 805306422, 508);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Changing the selected roll updates the radio buttons and, on the next top-level run, the
     * plan.
     */
    private static final w_2 selectRoll(RollSize size, x0_2 selectedRollState) {
        setSelectedRollSizeState(selectedRollState, size);
        return w_2.a;
    }

    /**
     * Replaces the preset list with the result of k.N0 on the current list and the removed size.
     * The selection is changed only when the removed roll was the selected one.
     */
    private static final w_2 removeRoll(RollSize size, x0_2 presetsState, x0_2 selectedRollState) {
        setPresets(presetsState, k.N0(presetsValue(presetsState), size));
        // The removed roll was selected: fall back to the first remaining preset or the default roll.
        if (ie.m_2.b(selectedRollSize(selectedRollState), size)) {
            RollSize firstPreset = (RollSize) k.A0(presetsValue(presetsState));
            setSelectedRollSizeState(selectedRollState, firstPreset == null ? new RollSize(1500, 25000) : firstPreset);
        }
        return w_2.a;
    }

    /**
     * Filters the typed text to its digits, so for example 1a5 0 becomes 150. The stored text
     * therefore holds only digits or is empty.
     */
    private static final w_2 onWidthInput(x0_2 widthTextState, String it) {
        // Keep digits only.
        StringBuilder builder = new StringBuilder();
        int length = it.length();
        for (int index = 0; index < length; index++) {
            char charAt = it.charAt(index);
            if (Character.isDigit(charAt)) {
                builder.append(charAt);
            }
        }
        setWidthText(widthTextState, builder.toString());
        return w_2.a;
    }

    private static final w_2 onLengthInput(x0_2 lengthTextState, String it) {
        // Keep digits only.
        StringBuilder builder = new StringBuilder();
        int length = it.length();
        for (int index = 0; index < length; index++) {
            char charAt = it.charAt(index);
            if (Character.isDigit(charAt)) {
                builder.append(charAt);
            }
        }
        setLengthText(lengthTextState, builder.toString());
        return w_2.a;
    }

    /**
     * Turns the two text fields into a new preset. Width is read as centimetres and length as
     * metres.
     */
    private static final w_2 addRoll(x0_2 widthTextState, x0_2 lengthTextState, x0_2 presetsState,
            x0_2 selectedRollState) {
        Integer widthCm = re.s_2.j0(widthText(widthTextState));
        Integer lengthM = re.s_2.j0(lengthText(lengthTextState));
        // If either field gives null or a value of zero or less, the click does nothing, and the
        // typed text stays for the user to correct.
        if (widthCm != null && widthCm.intValue() > 0 && lengthM != null && lengthM.intValue() > 0) {
            // Width is entered in cm and length in m; rolls are stored in mm.
            RollSize size = new RollSize(widthCm.intValue() * 10, lengthM.intValue() * 1000);
            // An existing equal preset is not added a second time, but it is still selected below.
            if (!presetsValue(presetsState).contains(size)) {
                setPresets(presetsState, k.P0(presetsValue(presetsState), size));
            }
            setSelectedRollSizeState(selectedRollState, size);
            // The input fields are cleared only after a successful add, ready for the next entry.
            setWidthText(widthTextState, "");
            setLengthText(lengthTextState, "");
        }
        return w_2.a;
    }

    /**
     * Only digits are kept, so decimals cannot be entered: typing 12.5 stores 125. The avatar size
     * parsed in PlotterPreviewDialog is therefore always a whole number or 0.
     */
    private static final w_2 onAvatarInput(x0_2 avatarTextState, String it) {
        // Keep digits only.
        StringBuilder builder = new StringBuilder();
        int length = it.length();
        for (int index = 0; index < length; index++) {
            char charAt = it.charAt(index);
            if (Character.isDigit(charAt)) {
                builder.append(charAt);
            }
        }
        setAvatarMmText(avatarTextState, builder.toString());
        return w_2.a;
    }

    /**
     * Renders the result column. It shows a title and then either a no-data line when plan is
     * null, or the print size, the along and across roll lengths in metres, and a line saying
     * whether the print fits.
     */
    private static final w_2 renderResultCard(float cardPadding, float spacingSmall, PlotterCalc.Plan plan,
            he.c_2 formatMm, x0_2 selectedRollState, u_2 cardScope, m_2 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldCompose)) {
            n3.o_2 modifier = n3.o_2.a;
            n3.r_2 paddedModifier = b_2.u(modifier, cardPadding);
            t_2 columnPolicy = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composerImpl, 0);
            int columnKey = Long.hashCode(composerImpl.T);
            l1_2 columnLocals = composerImpl.m();
            n3.r_2 columnModifier = n3.a_2.c(paddedModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 columnFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(columnFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, columnPolicy, composerImpl);
            s_2.F(n4.g_2.e, columnLocals, composerImpl);
            s_2.x(composerImpl, columnKey, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, columnModifier, composerImpl);
            String resultTitle = y_2.Q(composerImpl, R$string.plotter_result_title);
            n0_2 titleStyle = m7_2.G(composerImpl).h;
            c5.k boldWeight = c5.k.c0;
            gb_2.b(resultTitle, b_2.y(modifier, 0.0F, 0.0F, 0.0F, spacingSmall, 7), 0L, 0L, null, boldWeight, null,
                    0L, null, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 1572864, 0, 131004);
            // With a null plan only the title and the no-data text appear, and the selected roll
            // is not read.
            if (plan == null) {
                composerImpl.c0(-169822821);
                String noData = y_2.Q(composerImpl, R$string.plotter_no_data);
                n0_2 noDataStyle = m7_2.G(composerImpl).k;
                gb_2.b(noData, null, m7_2.E(composerImpl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        noDataStyle, composerImpl, 0, 0, 131066);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-169516200);
                // These strings use the same truncating conversion as the preset labels, so the
                // fit message names the roll exactly as its row does.
                String rollWidthCm = String.valueOf(selectedRollSize(selectedRollState).getWidthMm() / 10);
                String rollLengthM = String.valueOf(selectedRollSize(selectedRollState).getLengthMm() / 1000);
                // Both print dimensions go through formatMm, so a 2500 by 1800 mm print is shown
                // with the values 2.50 and 1.80.
                gb_2.b(y_2.P(R$string.plotter_result_size,
                        new Object[]{formatMm.invoke(plan.getPrintWidthMm()), formatMm.invoke(plan.getPrintHeightMm())},
                        composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        m7_2.G(composerImpl).j, composerImpl, 0, 0, 131070);
                String lengthLine = y_2.P(R$string.plotter_result_length,
                        new Object[]{formatMm.invoke(plan.getAlongRollMm()), formatMm.invoke(plan.getAcrossRollMm())},
                        composerImpl);
                n0_2 lengthStyle = m7_2.G(composerImpl).k;
                gb_2.b(lengthLine, b_2.y(modifier, 0.0F, spacingSmall, 0.0F, 0.0F, 13), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, lengthStyle, composerImpl, 0, 0, 131068);
                b_2.f(n1_2.h(modifier, spacingSmall), composerImpl);
                // When the plan does not fit the roll, the message shows the largest avatar size
                // reported for this roll, passed through ke.a_2.K, in bold text.
                if (plan.getFitsRoll()) {
                    composerImpl.c0(-168720027);
                    String fitsText = y_2.P(R$string.plotter_fits, new Object[]{rollWidthCm, rollLengthM},
                            composerImpl);
                    n0_2 fitsStyle = m7_2.G(composerImpl).k;
                    gb_2.b(fitsText, null, m7_2.E(composerImpl).a, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, fitsStyle, composerImpl, 0, 0, 131066);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(-168399797);
                    String notFitText = y_2.P(R$string.plotter_not_fit,
                            new Object[]{String.valueOf(ke.a_2.K(plan.getMaxAvatarMmForRoll()))}, composerImpl);
                    n0_2 notFitStyle = m7_2.G(composerImpl).k;
                    gb_2.b(notFitText, null, m7_2.E(composerImpl).w, 0L, null, boldWeight, null, 0L, null, null, 0L,
                            0, false, 0, 0, notFitStyle, composerImpl, 1572864, 0, 131002);
                    composerImpl.q(false);
                }
                composerImpl.q(false);
            }
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Re-enters PlotterPreviewDialog with the original arguments. Bit 1 is set in changed before
     * it goes through s_2.I, and the forceFlags value passed in is not used.
     */
    private static final w_2 rerenderPlotterPreviewDialog(float contentWidth, float contentHeight, float avatarSize,
            PrintSettingsCache cache, he.c_2 onExport, he.a_2 onDismiss, int changed, m_2 composer,
            int forceFlags) {
        PlotterPreviewDialog(contentWidth, contentHeight, avatarSize, cache, onExport, onDismiss, composer,
                s_2.I(changed | 1));
        return w_2.a;
    }

    private static final void setPresets(x0_2 state, List<RollSize> presets) {
        state.setValue(presets);
    }

    private static final RollSize selectedRollSize(x0_2 state) {
        return (RollSize) state.getValue();
    }

    private static final void setSelectedRollSizeState(x0_2 state, RollSize size) {
        state.setValue(size);
    }

    private static final String avatarMmText(x0_2 state) {
        return (String) state.getValue();
    }

    private static final void setAvatarMmText(x0_2 state, String text) {
        state.setValue(text);
    }
}
