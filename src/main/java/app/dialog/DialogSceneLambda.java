/*
 * Bundles five captured objects with a kind and, when invoked with a composer and an int change
 * mask, emits one of three pieces of UI. Kind 0 renders a dialog back-stack entry: it remembers an
 * f2.v_2 callback keyed on the entry and navigator and wraps a DialogContent for the node held in
 * sheetHost. Kind 1 builds an outer node and an inner full-width node, places an optional start
 * and end slot inside, then adds a trailing v2.m7_2.j call when any slot is present. Any other
 * kind reads selection, mode and state from the holder in node and passes them, with two
 * remembered callbacks, to v2.g3_2.k.
 */
package app.dialog;

public final class DialogSceneLambda implements he.e_2 {
    /**
     * The fields are reused per kind: for kind 1, node, navigator and slotContent hold the start,
     * end and extra slot content; for kind 0 they hold the entry, navigator and slot content;
     * otherwise node holds the chart holder.
     */
    public final int kind;

    public final Object node;

    public final Object navigator;

    public final Object slotContent;

    public final Object labelStyle;

    public final Object sheetHost;

    public DialogSceneLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.node = obj;
        this.navigator = obj2;
        this.slotContent = obj3;
        this.labelStyle = obj4;
        this.sheetHost = obj5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                z2.m_2 composer = (z2.m_2) obj;
                int i = ((Number) obj2).intValue();
                n7.d_2 childEntry = (n7.d_2) this.node;
                DialogNavigator dialogNavigator = (DialogNavigator) this.navigator;
                z2.q_2 composerImpl;
                // Skip only when nothing changed and the composer allows skipping.
                if ((i & 3) == 2 && (composerImpl = (z2.q_2) composer).F()) {
                    composerImpl.W();
                } else {
                    z2.q_2 composerImpl3 = (z2.q_2) composer;
                    // The non-short-circuit | makes both i calls run every time, even when the
                    // first already reports a change.
                    boolean changed = composerImpl3.i(childEntry) | composerImpl3.i(dialogNavigator);
                    l3.q_2 labelListener = (l3.q_2) this.labelStyle;
                    Object obj3 = composerImpl3.Q();
                    // The value is rebuilt only when an input changed or the slot holds the
                    // z2.l_2.a marker; otherwise the cached f2.v_2 is reused.
                    if (changed || obj3 == z2.l_2.a) {
                        obj3 = new f2.v_2(labelListener, childEntry, dialogNavigator, 6);
                        composerImpl3.n0(obj3);
                    }
                    z2.s_2.c(childEntry, (he.c_2) obj3, composerImpl3);
                    // DialogContent is built with kind 0 from sheetHost, which must therefore be a
                    // DialogNode, and the literal 384 is passed on as the final argument.
                    cg.a_2.c(childEntry, (k3.c_2) this.slotContent, h3.m_2.c(-497631156, new DialogContent(0, (DialogNode) this.sheetHost, childEntry), composerImpl3), composerImpl3, 384);
                }
                return ud.w_2.a;
            case 1:
                z2.m_2 composer2 = (z2.m_2) obj;
                int i2 = ((Number) obj2).intValue();
                z2.q_2 composerImpl6 = (z2.q_2) composer2;
                // T receives the lowest bit of i2 and whether the mask differs from 2; when it
                // returns false the whole layout is skipped through W.
                if (composerImpl6.T(i2 & 1, (i2 & 3) != 2)) {
                    n3.o_2 s = n3.o_2.a;
                    n3.r_2 fillModifier = x1.n1_2.f(s, 1.0f);
                    he.e_2 startContent = (he.e_2) this.node;
                    he.e_2 endContent = (he.e_2) this.navigator;
                    he.e_2 extraContent = (he.e_2) this.slotContent;
                    v2.q1_2 textStyle = (v2.q1_2) this.labelStyle;
                    y4.n0_2 treeNodeKey = (y4.n0_2) this.sheetHost;
                    x1.t_2 boxPolicy = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composerImpl6, 0);
                    int hashCode = Long.hashCode(composerImpl6.T);
                    z2.l1_2 locals = composerImpl6.m();
                    n3.r_2 materialized = n3.a_2.c(fillModifier, composerImpl6);
                    n4.h_2.U.getClass();
                    n4.f_2 initializer = n4.g_2.b;
                    // Node setup: initializer is passed to l when S is set, otherwise q0 is
                    // called; then policy, locals and modifier are set through z2.s_2.F, and the
                    // hash is written only when S is set or the stored value differs.
                    composerImpl6.g0();
                    if (composerImpl6.S) {
                        composerImpl6.l(initializer);
                    } else {
                        composerImpl6.q0();
                    }
                    z2.s_2.F(n4.g_2.f, boxPolicy, composerImpl6);
                    z2.s_2.F(n4.g_2.e, locals, composerImpl6);
                    n4.e_2 nodeSetter = n4.g_2.g;
                    if (composerImpl6.S || !ie.m_2.b(composerImpl6.Q(), Integer.valueOf(hashCode))) {
                        p2.n_2.j(hashCode, composerImpl6, hashCode, nodeSetter);
                    }
                    z2.s_2.F(n4.g_2.d, materialized, composerImpl6);
                    // Spread both slots apart, or pin the single one to its side.
                    x1.e_2 horizontal = (startContent == null || endContent == null) ? startContent != null ? x1.h_2.a : x1.h_2.b : x1.h_2.g;
                    n3.r_2 fillModifier2 = x1.n1_2.f(s, 1.0f);
                    // Traced from horizontal: start only gives x1.h_2.a, end only or neither gives
                    // x1.h_2.b, and both present gives x1.h_2.g.
                    x1.j1_2 rowPolicy = x1.i1_2.a(horizontal, n3.c_2.h0, composerImpl6, 48);
                    int hashCode2 = Long.hashCode(composerImpl6.T);
                    z2.l1_2 locals2 = composerImpl6.m();
                    n3.r_2 materialized2 = n3.a_2.c(fillModifier2, composerImpl6);
                    composerImpl6.g0();
                    if (composerImpl6.S) {
                        composerImpl6.l(initializer);
                    } else {
                        composerImpl6.q0();
                    }
                    z2.s_2.F(n4.g_2.f, rowPolicy, composerImpl6);
                    z2.s_2.F(n4.g_2.e, locals2, composerImpl6);
                    if (composerImpl6.S || !ie.m_2.b(composerImpl6.Q(), Integer.valueOf(hashCode2))) {
                        p2.n_2.j(hashCode2, composerImpl6, hashCode2, nodeSetter);
                    }
                    z2.s_2.F(n4.g_2.d, materialized2, composerImpl6);
                    // Each branch calls c0 with its own key and is matched by q(false), so the c0
                    // and q calls stay paired whichever way the null check goes.
                    if (startContent != null) {
                        composerImpl6.c0(-516028300);
                        v2.gb_2.a(treeNodeKey, h3.m_2.c(-738208900, new v2.d_2(2, startContent), composerImpl6), composerImpl6, 48);
                        composerImpl6.q(false);
                    } else {
                        composerImpl6.c0(-515838022);
                        composerImpl6.q(false);
                    }
                    // Here the two branches only open with different keys, and the matching
                    // q(false) after them is shared.
                    if (endContent == null) {
                        composerImpl6.c0(-515799087);
                    } else {
                        composerImpl6.c0(260455984);
                        endContent.invoke(composerImpl6, 0);
                    }
                    composerImpl6.q(false);
                    // This q(true) pairs with the inner node's g0, and the final q(true) pairs
                    // with the outer node's.
                    composerImpl6.q(true);
                    // The trailing call runs when at least one of the three slots is non-null and
                    // uses the x value of textStyle.
                    if (extraContent != null || startContent != null || endContent != null) {
                        composerImpl6.c0(-250360576);
                        v2.m7_2.j(null, 0.0f, textStyle.x, composerImpl6, 0, 3);
                        composerImpl6.q(false);
                    } else {
                        composerImpl6.c0(-250277930);
                        composerImpl6.q(false);
                    }
                    composerImpl6.q(true);
                } else {
                    composerImpl6.W();
                }
                return ud.w_2.a;
            default:
                z2.m_2 composer3 = (z2.m_2) obj;
                int i3 = ((Number) obj2).intValue();
                v2.h3_2 chartHolder = (v2.h3_2) this.node;
                z2.q_2 composerImpl9 = (z2.q_2) composer3;
                if (composerImpl9.T(i3 & 1, (i3 & 3) != 2)) {
                    v2.i3_2 chartLayout = (v2.i3_2) chartHolder;
                    Long selection = chartLayout.b();
                    // e is read from the current value of the holder's e state, while selection
                    // and mode come from b() and a().
                    long j = ((w2.b0_2) ((v2.i3_2) chartHolder).e.getValue()).e;
                    int mode = chartLayout.a();
                    boolean changed2 = composerImpl9.g(chartHolder);
                    Object remembered = composerImpl9.Q();
                    // Two callbacks are remembered separately, each keyed on chartHolder through g
                    // and built as v2.p2_2 with tags 1 and 2.
                    if (changed2 || remembered == z2.l_2.a) {
                        remembered = new v2.p2_2(chartHolder, 1);
                        composerImpl9.n0(remembered);
                    }
                    he.c_2 firstCallback = (he.c_2) remembered;
                    boolean changed3 = composerImpl9.g(chartHolder);
                    Object remembered2 = composerImpl9.Q();
                    if (changed3 || remembered2 == z2.l_2.a) {
                        remembered2 = new v2.p2_2(chartHolder, 2);
                        composerImpl9.n0(remembered2);
                    }
                    // The remaining arguments come directly from the captured fields, plus the
                    // holder's a field and the current value of its d state.
                    v2.g3_2.k(selection, j, mode, firstCallback, (he.c_2) remembered2, (w2.y_2) this.navigator, ((v2.i3_2) chartHolder).a, (v2.a2_2) this.slotContent, (v2.s1_2) ((v2.i3_2) chartHolder).d.getValue(), (v2.q1_2) this.labelStyle, (s3.v_2) this.sheetHost, composerImpl9, 0);
                } else {
                    composerImpl9.W();
                }
                return ud.w_2.a;
        }
    }
}
