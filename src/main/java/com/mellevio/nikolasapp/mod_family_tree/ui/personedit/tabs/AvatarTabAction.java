/*
 * Picks one of five static methods by caseIndex and returns its result when invoke() is called, so
 * one class can stand in for five parameterless callbacks.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import functions.Function0;

public final class AvatarTabAction implements Function0 {

    public final int caseIndex;

    @Override
    public final Object invoke() {
        // Any caseIndex other than 0 to 3, including negatives, falls through to
        // defaultAvatarMessage.
        switch (this.caseIndex) {
            case 0:
                return AvatarTabContentKt$AvatarTabContent$1$1.launchMessage();
            case 1:
                return AvatarTabContentKt$AvatarTabContent$1$1.localBitmapMessage();
            case 2:
                return AvatarTabContentKt$AvatarTabContent$1$1.externalBitmapMessage();
            case 3:
                return AvatarTabContentKt$AvatarTabContent$1$1.keepBitmapMessage();
            default:
                return AvatarTabContentKt$AvatarTabContent$1$1.defaultAvatarMessage();
        }
    }

    public AvatarTabAction(int i) {
        this.caseIndex = i;
    }
}
