/*
 * Single-argument callback holding an android View. It passes the View, with either a b_2 (kind 0)
 * or an unboxed Float (any other kind), to an OwnRelationshipsTabContentKt function.
 */
package app.callbacks2;

import android.view.View;

import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContentKt;

import he.c_2;

import t3.b_2;

public final class ViewFunction1 implements c_2 {

    public final int kind;
    public final View view;

    public ViewFunction1(View view, int size) {
        this.kind = size;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind)
        {
        case 0:
            return OwnRelationshipsTabContentKt.e(view, (b_2) p1);
        // A null argument here throws NullPointerException at floatValue.
        default:
            float f = ((Float) p1).floatValue();
            return OwnRelationshipsTabContentKt.p(view, f);
        }
    }
}
