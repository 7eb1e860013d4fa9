/*
 * Pairs a string with an int and, when invoked, forwards both to the start, success or failure
 * describe helper of TreeNodeRenderer$loadAvatarAsync$job$1, picked by kind.
 */
package com.mellevio.nikolasapp.mod_family_tree.view;

import he.a_2;

public final class AvatarJobSupplier implements a_2 {
    public final int kind;
    public final String zinput;
    public final int privateTag;

    /**
     * The int value lands in privateTag and kind comes last, unlike the field order.
     */
    public AvatarJobSupplier(String str, int value, int kind) {
        this.kind = kind;
        this.zinput = str;
        this.privateTag = value;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 selects describeFailure.
        int i = this.kind;
        if (i == 0) {
            return TreeNodeRenderer$loadAvatarAsync$job$1.describeStart(this.privateTag, this.zinput);
        } else if (i == 1) {
            return TreeNodeRenderer$loadAvatarAsync$job$1.describeSuccess(this.privateTag, this.zinput);
        } else {
            return TreeNodeRenderer$loadAvatarAsync$job$1.describeFailure(this.privateTag, this.zinput);
        }
    }
}
