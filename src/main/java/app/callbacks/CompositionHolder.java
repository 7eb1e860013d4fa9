/*
 * Pairs an h2_2 target with a kind tag as an n3.p_2; it declares no methods.
 */
package app.callbacks;

import t1.h2_2;

public final class CompositionHolder implements n3.p_2 {
    public final int kind;
    public final h2_2 target;

    public CompositionHolder(h2_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
