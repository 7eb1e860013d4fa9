/*
 * Holds three composable blocks: a clear-input icon, a search icon and a placeholder using the
 * tree_search_placeholder string. They wrap ComposeLambda2 indices 5, 4 and 3, in reverse of field
 * order. Each block is returned by a key-named getter and run through a static invoke method that
 * forwards to a private body, which either emits its call or calls skipToGroupEnd when T returns
 * false. The icon bodies are identical to those in PersonSearchDialog, so a change there does not
 * carry over here.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.R;

import app.ui.adapters.ComposeLambda2;

import fg.y_2;

import h3.ComposableLambdaImpl;

import he.Function2;

import ud.Unit;

import v2.gb_2;
import v2.h5;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$TreeSearchDialogKt {

    public static final ComposableSingletons$TreeSearchDialogKt INSTANCE = new ComposableSingletons$TreeSearchDialogKt();

    private static Function2 treeClearInputIconLambda = new ComposableLambdaImpl(new ComposeLambda2(5), false, -1362770989);

    private static Function2 treeSearchIconLambda = new ComposableLambdaImpl(new ComposeLambda2(4), false, -2042203443);

    private static Function2 treeSearchPlaceholderLambda = new ComposableLambdaImpl(new ComposeLambda2(3), false, -992831442);

    public static Unit invokeTreeSearchIconLambda(Composer composer, int changed) {
        return treeSearchIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokeTreeClearInputIconLambda(Composer composer, int changed) {
        return treeClearInputIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokeTreeSearchPlaceholderLambda(Composer composer, int changed) {
        return treeSearchPlaceholderLambda$lambda$0(composer, changed);
    }

    private static final Unit treeClearInputIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Gives the clear icon the search_clear_input string as its description, passing 0 as
            // its first flag.
            h5.a(j0.d_2.k(), y_2.Q(composerImpl, R.string.search_clear_input), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit treeSearchIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Passes no description, with 48 as the first flag; that pairing matches every
            // undescribed h5.a call in these classes.
            h5.a(sf.d_2.B(), null, null, 0L, composerImpl, 48, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit treeSearchPlaceholderLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Differs from PersonSearchDialog's placeholder only in the string resource.
            gb_2.b(y_2.Q(composerImpl, R.string.tree_search_placeholder), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the block keyed -1362770989, the clear-input icon, despite being declared first
     * among the getters.
     */
    public final Function2 getLambda$_1362770989$app_release() {
        return treeClearInputIconLambda;
    }

    public final Function2 getLambda$_2042203443$app_release() {
        return treeSearchIconLambda;
    }

    public final Function2 getLambda$_992831442$app_release() {
        return treeSearchPlaceholderLambda;
    }
}
