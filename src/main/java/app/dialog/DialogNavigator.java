/*
 * Registers under the name "dialog" a navigator whose destinations are DialogNode instances; it
 * hands each requested entry on in list order and, on a pop, also passes every entry stacked above
 * the popped one to b().c.
 */
package app.dialog;

import java.util.Iterator;
import java.util.List;

import n7.a0_2;
import n7.z_2;

@z_2("dialog")
public final class DialogNavigator extends a0_2 {

    @Override
    public final n7.q_2 a() {
        h3.g_2 content = DebugLogSupplier.content;
        return new DialogNode(this);
    }

    /**
     * Each entry goes to b().f in list order; navigationArgs is not consulted.
     */
    @Override
    public final void d(List list, n7.x_2 navigationArgs) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            b().f((n7.d_2) it.next());
        }
    }

    @Override
    public final void e(n7.d_2 childEntry, boolean z) {
        b().e(childEntry, z);
        // Remove every entry that sits above the popped one.
        int index = vd.k.C0((Iterable) b().f.X.getValue(), childEntry);
        // Positions are counted by hand so that only entries after index are passed on.
        int i = 0;
        for (Object obj : (Iterable) b().f.X.getValue()) {
            int i2 = i + 1;
            if (i < 0) {
                b0.d_2.g0();
                throw null;
            }
            n7.d_2 childEntry2 = (n7.d_2) obj;
            if (i > index) {
                b().c(childEntry2);
            }
            i = i2;
        }
    }
}
