/*
 * Draws a labeled multiline text input that switches between editing the raw value and a read-only
 * rendered view, with a length caption underneath. M3RichTextField builds a column in three parts:
 * a header row with the label and the toggle button, then the editable field or the preview box,
 * then a too-long or counter caption if one applies. A single Boolean holder, kept in the
 * composer, stores the preview flag. The button content and toggleEditPreviewState both read it
 * through isEditPreview. The public *Lambda methods only forward to the private helpers, and
 * richTextFieldRestartLambda reruns M3RichTextField with the same arguments.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import app.compose.SettingsComposeLambda;

import app.compose2.b1_2;

import app.compose.dialogs.AttachmentFormLambda;
import app.compose.dialogs.RichTextFieldLambda;

import app.lambdas.ScreenStateThunk;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.text.RichText;
import com.mellevio.nikolasapp.mod_core.ui.compose.HtmlTextKt;

import fg.y_2;

import h3.g_2;

import he.c_2;

import l4.s0_2;

import n3.o_2;
import n3.r_2;

import n4.d_2;
import n4.f_2;

import p2.n_2;

import ud.w_2;

import v2.cb_2;
import v2.gb_2;
import v2.h5;
import v2.m7_2;
import v2.p6_2;
import v2.x6_2;
import v2.xb_2;
import v2.yb;

import x1.b_2;
import x1.h_2;
import x1.i1_2;
import x1.j1_2;
import x1.k1_2;
import x1.n1_2;
import x1.t_2;

import y4.n0_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.x0_2;

public abstract class M3RichTextFieldKt {
    /**
     * label, value and onValueChange must be non-null. The bits 8, 16, 32 and 64 of $default mark
     * drawRequest, supportingText, enabled and maxLength as omitted, and these then become o_2.a,
     * null, true and 50000. Each of the seven parameters owns a two-bit slot in $dirty at bits
     * 1-2, 4-5, 7-8 and so on, up to 19-20 for maxLength.
     */
    public static final void M3RichTextField(String label, String value, c_2 onValueChange, r_2 drawRequest, String supportingText, boolean enabled, int maxLength, m_2 $composer, int $changed, int $default) {
        String supporting;
        r_2 modifier;
        ie.m_2.f(label, "label");
        ie.m_2.f(value, "value");
        ie.m_2.f(onValueChange, "onValueChange");
        q_2 $composer2 = (q_2) $composer;
        $composer2.e0(562801557);
        int $dirty = $changed;
        // A slot that is already non-zero in $changed is kept as it is. Otherwise it gets the
        // higher value (4, 32, 256, …) or the lower value (2, 16, 128, …), depending on the call's
        // result.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.g(label) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.g(value) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.i(onValueChange) ? 256 : 128;
        }
        // An omitted argument fills both bits of its slot (3072 = 1024 + 2048), so the comparison
        // below can never match for it and the body always runs.
        if (($default & 8) != 0) {
            $dirty |= 3072;
            modifier = drawRequest;
        } else if (($changed & 3072) == 0) {
            modifier = drawRequest;
            $dirty |= $composer2.g(modifier) ? 2048 : 1024;
        } else {
            modifier = drawRequest;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
            supporting = supportingText;
        } else if (($changed & 24576) == 0) {
            supporting = supportingText;
            $dirty |= $composer2.g(supporting) ? 16384 : 8192;
        } else {
            supporting = supportingText;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            $dirty |= $composer2.h(enabled) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty |= 1572864;
        } else if (($changed & 1572864) == 0) {
            $dirty |= $composer2.e(maxLength) ? 1048576 : 524288;
        }
        // 599186 is 2+16+128+1024+8192+65536+524288, the lower value of every slot, and the mask
        // 599187 also covers bit 0. The second argument is false only when bit 0 is clear and all
        // seven slots hold exactly their lower value. Any omitted argument, or any slot at its
        // higher value, makes it true.
        if ($composer2.T($dirty & 1, ($dirty & 599187) != 599186)) {
            // Defaults are substituted only inside the body. $default is still handed to the
            // restart lambda, so a rerun applies the same substitutions again.
            if (($default & 8) != 0) {
                modifier = o_2.a;
            }
            g_2 supportingContent = null;
            if (($default & 16) != 0) {
                supporting = null;
            }
            if (($default & 32) != 0) {
                enabled = true;
            }
            if (($default & 64) != 0) {
                maxLength = 50000;
            }
            float corner = fg.g_2.p($composer2, R.dimen.m3_form_field_corner_radius);
            float bottomSpacing = fg.g_2.p($composer2, R.dimen.m3_form_field_bottom_spacing);
            float innerSpacing = fg.g_2.p($composer2, R.dimen.m3_form_label_bottom_spacing);
            float errorTopSpacing = fg.g_2.p($composer2, R.dimen.m3_form_error_top_spacing);
            float minHeight = fg.g_2.p($composer2, R.dimen.m3_form_field_multiline_min_height);
            float spacing = fg.g_2.p($composer2, R.dimen.m3_card_padding);
            float helperSpacing = fg.g_2.p($composer2, R.dimen.m3_icon_size_small);
            float dropdownPadding = fg.g_2.p($composer2, R.dimen.m3_spacing_xs);
            // The holder is created, starting as false, only when the slot read back equals l_2.a.
            // Later calls reuse that same holder, so the edit or preview choice persists between
            // calls.
            Object rT = $composer2.Q();
            if (rT == l_2.a) {
                rT = s_2.z(Boolean.FALSE);
                $composer2.n0(rT);
            }
            x0_2 isEditPreview$delegate = (x0_2) rT;
            // With the default limit of 50000, a value of 50001 characters counts as too long and
            // a value of exactly 50000 does not.
            boolean tooLong = value.length() > maxLength;
            // The outer column spans the full width and leaves bottomSpacing below the whole
            // control.
            r_2 columnModifier = b_2.y(n1_2.f(modifier, 1.0f), 0.0f, 0.0f, 0.0f, bottomSpacing, 7);
            t_2 columnPolicy = x1.s_2.a(h_2.c, n3.c_2.j0, $composer2, 0);
            int compositeKeyHash = Long.hashCode($composer2.T);
            l1_2 localMap = $composer2.m();
            r_2 materializedModifier = n3.a_2.c(columnModifier, $composer2);
            f_2 constructor = n4.g_2.b;
            // The header row and the preview box repeat this node setup. First the key hash,
            // locals and materialized modifier are read, then the node is created or reused, and
            // then measure policy, locals, key hash and modifier are applied in this order.
            $composer2.g0();
            if ($composer2.S) {
                $composer2.l(constructor);
            } else {
                $composer2.q0();
            }
            n4.e_2 setMeasurePolicy = n4.g_2.f;
            s_2.F(setMeasurePolicy, columnPolicy, $composer2);
            n4.e_2 setLocalMap = n4.g_2.e;
            s_2.F(setLocalMap, localMap, $composer2);
            Integer numValueOf = Integer.valueOf(compositeKeyHash);
            n4.e_2 setCompositeKeyHash = n4.g_2.g;
            s_2.x($composer2, numValueOf, setCompositeKeyHash);
            d_2 compositeKeyBlock = n4.g_2.h;
            s_2.B($composer2, compositeKeyBlock);
            n4.e_2 setModifier = n4.g_2.d;
            s_2.F(setModifier, materializedModifier, $composer2);
            r_2 m2 = b_2.y(n1_2.f(o_2.a, 1.0f), 0.0f, 0.0f, 0.0f, innerSpacing, 7);
            j1_2 rowPolicy = i1_2.a(h_2.g, n3.c_2.h0, $composer2, 54);
            int compositeKeyHash2 = Long.hashCode($composer2.T);
            l1_2 localMap2 = $composer2.m();
            r_2 modifier3 = n3.a_2.c(m2, $composer2);
            $composer2.g0();
            if ($composer2.S) {
                $composer2.l(constructor);
            } else {
                $composer2.q0();
            }
            s_2.F(setMeasurePolicy, rowPolicy, $composer2);
            s_2.F(setLocalMap, localMap2, $composer2);
            n_2.k(compositeKeyHash2, $composer2, setCompositeKeyHash, $composer2, compositeKeyBlock);
            s_2.F(setModifier, modifier3, $composer2);
            n0_2 labelStyle = m7_2.G($composer2).k;
            // $dirty & 14 forwards only label's slot bits to the text call.
            gb_2.b(label, null, m7_2.E($composer2).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, $composer2, $dirty & 14, 0, 131066);
            Object rT2 = $composer2.Q();
            if (rT2 == l_2.a) {
                rT2 = new ScreenStateThunk(20, isEditPreview$delegate);
                $composer2.n0(rT2);
            }
            // Button that switches between editing and the rendered preview
            m7_2.y((he.a_2) rT2, null, false, null, null, null, h3.m_2.c(247553260, new RichTextFieldLambda(helperSpacing, dropdownPadding, isEditPreview$delegate, 0), $composer2), $composer2, 805306374, 510);
            $composer2.q(true);
            // The editable field appears only when preview is off and enabled is true. A disabled
            // field always shows the read-only view, whatever the toggle holds.
            if (!isEditPreview(isEditPreview$delegate) && enabled) {
                $composer2.c0(-303894024);
                // supportingContent stays null when no supporting text was given, so the field
                // then gets no supporting slot.
                if (supporting == null) {
                    $composer2.c0(-303778581);
                    $composer2.q(false);
                } else {
                    $composer2.c0(-303778580);
                    supportingContent = h3.m_2.c(1333331010, new SettingsComposeLambda(supporting, 12), $composer2);
                    $composer2.q(false);
                }
                b1_2 keyboardOptions = new b1_2(3, 1, 0, 122);
                r_2 fieldModifier = n1_2.j(n1_2.f(o_2.a, 1.0f), minHeight, 0.0f, 2);
                cb_2 colors = p6_2.c($composer2, 6);
                e2.d_2 shape = e2.e_2.a(corner);
                n0_2 fieldStyle = m7_2.G($composer2).j;
                // $dirty >> 3 drops label's slot, which puts value's bits into 14 and
                // onValueChange's bits into 112, matching their first and second positions in this
                // call. tooLong is passed on alongside them.
                x6_2.b(value, onValueChange, fieldModifier, true, false, fieldStyle, null, supportingContent, null, null, null, tooLong, null, keyboardOptions, null, false, 0, 0, shape, colors, $composer2, (($dirty >> 3) & 14) | 3072 | (($dirty >> 3) & 112), 12779520, 1924944);
                $composer2.q(false);
            } else {
                // Read-only preview of the rendered rich text
                $composer2.c0(-304941018);
                // The view uses the same full width, the minHeight call and a corner-radius shape
                // like the editable field, plus spacing as inner padding, so switching modes keeps
                // its footprint.
                r_2 previewModifier = b_2.u(r1.m_2.i(n1_2.j(n1_2.f(o_2.a, 1.0f), minHeight, 0.0f, 2), p6_2.d, m7_2.E($composer2).A, e2.e_2.a(corner)), spacing);
                s0_2 boxPolicy = x1.n_2.d(n3.c_2.X, false);
                int compositeKeyHash3 = Long.hashCode($composer2.T);
                l1_2 localMap3 = $composer2.m();
                r_2 modifier4 = n3.a_2.c(previewModifier, $composer2);
                $composer2.g0();
                if ($composer2.S) {
                    $composer2.l(constructor);
                } else {
                    $composer2.q0();
                }
                s_2.F(setMeasurePolicy, boxPolicy, $composer2);
                s_2.F(setLocalMap, localMap3, $composer2);
                n_2.k(compositeKeyHash3, $composer2, setCompositeKeyHash, $composer2, compositeKeyBlock);
                s_2.F(setModifier, modifier4, $composer2);
                RichText richText = RichText.INSTANCE;
                // For empty content the supporting text is shown in its place, or an empty string
                // if there is none.
                if (richText.isEmpty(value)) {
                    $composer2.c0(736078234);
                    String placeholder = supporting == null ? "" : supporting;
                    n0_2 placeholderStyle = m7_2.G($composer2).j;
                    gb_2.b(placeholder, null, m7_2.E($composer2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, placeholderStyle, $composer2, 0, 0, 131066);
                    $composer2.q(false);
                } else {
                    $composer2.c0(736320995);
                    // Non-empty content is converted to HTML first and passed to HtmlText, never
                    // shown raw.
                    String html = richText.toDisplayHtml(value);
                    HtmlTextKt.HtmlText_3_4ZzWo(html, n1_2.f(o_2.a, 1.0f), 0L, 0L, 0L, 0.0f, true, $composer2, 1572912, 60);
                    $composer2.q(false);
                }
                $composer2.q(true);
                $composer2.q(false);
            }
            // The too-long message takes precedence over the counter. With a limit of 50000, the
            // threshold is 40000: 40000 characters shows nothing, 40001 shows the counter and
            // 50001 shows this message. maxLength * 4 overflows int above 536870911, which turns
            // the threshold negative so that the counter always shows.
            if (tooLong) {
                $composer2.c0(-302845077);
                // The message is formatted with the limit, not the current length.
                String tooLongText = y_2.P(R.string.richtext_too_long, new Object[]{Integer.valueOf(maxLength)}, $composer2);
                long subtitle = m7_2.E($composer2).w;
                n0_2 captionStyle = m7_2.G($composer2).l;
                gb_2.b(tooLongText, b_2.y(o_2.a, innerSpacing, errorTopSpacing, 0.0f, 0.0f, 12), subtitle, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer2, 0, 0, 131064);
                $composer2.q(false);
            } else if (value.length() > (maxLength * 4) / 5) {
                // Show the character counter once 80% of the limit is used
                $composer2.c0(-302479184);
                String countText = y_2.P(R.string.richtext_char_count, new Object[]{Integer.valueOf(value.length()), Integer.valueOf(maxLength)}, $composer2);
                long subtitle2 = m7_2.E($composer2).s;
                n0_2 captionStyle = m7_2.G($composer2).l;
                gb_2.b(countText, b_2.y(o_2.a, innerSpacing, errorTopSpacing, 0.0f, 0.0f, 12), subtitle2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer2, 0, 0, 131064);
                $composer2.q(false);
            } else {
                $composer2.c0(-302155017);
                $composer2.q(false);
            }
            $composer2.q(true);
        } else {
            $composer2.W();
        }
        // When a restart group comes back, it gets a lambda holding every argument after
        // defaulting, together with $changed and $default.
        p1_2 endRestartGroup = $composer2.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new AttachmentFormLambda(label, value, onValueChange, modifier, supporting, enabled, maxLength, $changed, $default);
        }
    }

    private static final boolean isEditPreview(x0_2 previewState) {
        return (Boolean) previewState.getValue();
    }

    private static final void setEditPreview(x0_2 previewState, boolean preview) {
        previewState.setValue(Boolean.valueOf(preview));
    }

    /**
     * Flips the stored flag and returns the shared w_2.a value.
     */
    private static final w_2 toggleEditPreviewState(x0_2 previewState) {
        setEditPreview(previewState, !isEditPreview(previewState));
        return w_2.a;
    }

    /**
     * Both the icon and the text depend on the current flag. In preview mode it shows the edit
     * icon and edit text, and otherwise the visibility icon and preview text, so the button names
     * the mode it switches to.
     */
    private static final w_2 drawEditPreviewButtonContent(float helperSpacing, float dropdownPadding, x0_2 previewState, k1_2 $this$TextButton, m_2 $composer, int $changed) {
        ie.m_2.f($this$TextButton, "$this$TextButton");
        // The content is skipped only when bits 0 and 4 of $changed equal exactly 16.
        boolean shouldCompose = ($changed & 17) != 16;
        q_2 $composer2 = (q_2) $composer;
        if ($composer2.T($changed & 1, shouldCompose)) {
            z3.b_2 vectorPainter = fg.e_2.x(isEditPreview(previewState) ? R.drawable.ic_edit : R.drawable.ic_visibility, $composer2, 0);
            h5.b(vectorPainter, null, n1_2.p(o_2.a, helperSpacing), 0L, $composer2, 56, 8);
            String editText = y_2.Q($composer2, isEditPreview(previewState) ? R.string.richtext_action_edit : R.string.richtext_action_preview);
            n0_2 label = ((xb_2) $composer2.k(yb.a)).m;
            gb_2.b(editText, b_2.y(o_2.a, dropdownPadding, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, label, $composer2, 0, 0, 131068);
        } else {
            $composer2.W();
        }
        return w_2.a;
    }

    /**
     * Draws label alone, with the j style taken from the composer's yb.a value.
     */
    private static final w_2 drawCaptionContent(String label, m_2 $composer, int $changed) {
        boolean shouldCompose = ($changed & 3) != 2;
        q_2 $composer2 = (q_2) $composer;
        if ($composer2.T($changed & 1, shouldCompose)) {
            gb_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) $composer2.k(yb.a)).j, $composer2, 0, 0, 131070);
        } else {
            $composer2.W();
        }
        return w_2.a;
    }

    private static final w_2 richTextFieldWrapper(String label, String value, c_2 onValueChange, r_2 drawRequest, String supportingText, boolean enabled, int maxLength, int $changed, int $default, m_2 composer, int ignoredChanged) {
        // $changed | 1 sets bit 0 before the value is passed through s_2.I, so the rerun does not
        // reuse the caller's bit 0.
        M3RichTextField(label, value, onValueChange, drawRequest, supportingText, enabled, maxLength, composer, s_2.I($changed | 1), $default);
        return w_2.a;
    }

    public static w_2 toggleEditPreviewLambda(x0_2 previewState) {
        return toggleEditPreviewState(previewState);
    }

    /**
     * This takes onValueChange before value and reorders them for the wrapper, which uses
     * M3RichTextField's order.
     */
    public static w_2 richTextFieldRestartLambda(String label, c_2 onValueChange, String value, r_2 drawRequest, String supportingText, boolean enabled, int maxLength, int $changed, int $default, m_2 composer, int ignoredChanged) {
        return richTextFieldWrapper(label, value, onValueChange, drawRequest, supportingText, enabled, maxLength, $changed, $default, composer, ignoredChanged);
    }

    public static w_2 captionContentLambda(String label, m_2 composer, int changed) {
        return drawCaptionContent(label, composer, changed);
    }

    public static w_2 editPreviewButtonLambda(float helperSpacing, float dropdownPadding, x0_2 previewState, k1_2 rowScope, m_2 composer, int changed) {
        return drawEditPreviewButtonContent(helperSpacing, dropdownPadding, previewState, rowScope, composer, changed);
    }
}
