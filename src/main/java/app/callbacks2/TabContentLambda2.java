/*
 * Two-argument callback with two constructors that fill shared untyped fields differently. The
 * first sets kind 0 and later forwards a list, a map and four callbacks to
 * OwnRelationshipsTabContentKt.n; the second sets kind 1 and forwards its stored values to
 * r1.m_2.c. invoke casts each field back to the type its constructor stored, so the fields mean
 * different things for each kind.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContentKt;

import java.util.List;
import java.util.Map;

import he.c_2;
import he.f_2;

import l4.i_2;

import n3.r_2;

import u3.k;

import ud.w_2;

import z2.s_2;

import z3.b_2;

public final class TabContentLambda2 implements he.e_2 {

    public final int kind;
    public final Object primary;
    public final int index;
    public final Object secondary;
    public final Object onSelect;
    public final Object onChange;
    public final Object onConfirm;
    public final Object onDismiss;
    public final float density;
    public final int flags;

    public TabContentLambda2(List stagedUpdates, int index, Map partnerStatEvents, f_2 onRemovePartner, c_2 onSelectPartner, he.e_2 onPartnerEvents, c_2 onAddPartner, float horizontalArrangement, int flags) {
        // This constructor stores onPartnerEvents in onDismiss and onAddPartner in onConfirm.
        // invoke reads them back from those same fields, so the pairing must stay in step.
        this.kind = 0;
        this.primary = stagedUpdates;
        this.index = index;
        this.secondary = partnerStatEvents;
        this.onSelect = onRemovePartner;
        this.onChange = onSelectPartner;
        this.onDismiss = onPartnerEvents;
        this.onConfirm = onAddPartner;
        this.density = horizontalArrangement;
        this.flags = flags;
    }

    public TabContentLambda2(b_2 codec, String panelSize, r_2 dialog, n3.e_2 viewModel, i_2 initialDate, float phase1Title, k applier, int changed, int androidx) {
        kind = 1;
        primary = codec;
        secondary = panelSize;
        onSelect = dialog;
        onChange = viewModel;
        onConfirm = initialDate;
        density = phase1Title;
        onDismiss = applier;
        index = changed;
        flags = androidx;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind)
        {
        case 0:
            z2.m_2 $composer = (z2.m_2) p1;
            return OwnRelationshipsTabContentKt.n((List) primary, index, (Map) secondary, (f_2) onSelect, (c_2) onChange, (he.e_2) onDismiss, (c_2) onConfirm, density, flags, $composer, ((Integer) p2).intValue());
        default:
            z2.m_2 composer = (z2.m_2) p1;
            // The stored index gets its lowest bit set before s_2.I, so 4 becomes 5 and 5 stays 5,
            // while flags is passed unchanged. The call's own result is dropped and w_2.a is
            // returned.
            r1.m_2.c((b_2) primary, (String) secondary, (r_2) onSelect, (n3.e_2) onChange, (i_2) onConfirm, density, (k) onDismiss, composer, s_2.I(this.index | 1), this.flags);
            return w_2.a;
        }
    }
}
