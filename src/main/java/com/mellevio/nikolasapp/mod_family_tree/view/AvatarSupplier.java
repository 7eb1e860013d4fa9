/*
 * Carries one int and, when invoked, forwards it to a PersonNodeRenderer describe helper: kind 0
 * picks the default-avatar one, every other kind the async-load one.
 */
package com.mellevio.nikolasapp.mod_family_tree.view;

import he.a_2;

public final class AvatarSupplier implements a_2 {
    public final int kind;
    public final int privateTag;

    public AvatarSupplier(int value, int kind) {
        this.kind = kind;
        this.privateTag = value;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return PersonNodeRenderer$createAndCacheDefaultAvatar$1.describe(this.privateTag);
        } else {
            return PersonNodeRenderer$loadAvatarAsync$4.describe(this.privateTag);
        }
    }
}
