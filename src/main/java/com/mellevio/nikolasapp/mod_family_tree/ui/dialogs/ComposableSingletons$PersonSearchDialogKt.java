/*
 * Holds four composable blocks: a help icon for the "tree_search_person" key, a search placeholder
 * label, a search icon and a clear-input icon. Unlike the sibling classes, the static fields are
 * declared without initializers and are assigned in the static block, which runs after INSTANCE is
 * created during class initialisation. Each block is reached through a key-named getter or a
 * static invoke method that forwards to a private body, and each body either emits its one call or
 * calls skipToGroupEnd when T returns false. The clear-input and search-icon bodies match the ones
 * in TreeSearchDialog.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import fg.y_2;

import h3.ComposableLambdaImpl;

import he.Function2;

import lambdas.ContentLambda;

import ud.Unit;

import v2.gb_2;
import v2.h5;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$PersonSearchDialogKt {

    public static final ComposableSingletons$PersonSearchDialogKt INSTANCE = new ComposableSingletons$PersonSearchDialogKt();

    /**
     * Null until the static block below assigns it; since the constructor touches no fields,
     * nothing reads these before that assignment.
     */
    private static Function2 personSearchHelpIconLambda;

    private static Function2 clearInputIconLambda;

    private static Function2 searchIconLambda;

    private static Function2 searchPlaceholderLambda;

    public static Unit invokeSearchPlaceholderLambda(Composer composer, int changed) {
        return searchPlaceholderLambda$lambda$0(composer, changed);
    }

    public static Unit invokeSearchIconLambda(Composer composer, int changed) {
        return searchIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokeClearInputIconLambda(Composer composer, int changed) {
        return clearInputIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokePersonSearchHelpIconLambda(Composer composer, int changed) {
        return personSearchHelpIconLambda$lambda$0(composer, changed);
    }

    /**
     * Clear-input icon: h5.a gets the value from j0.d_2.k() and the search_clear_input string as
     * its description, with flags 0 and 12.
     */
    private static final Unit clearInputIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            h5.a(j0.d_2.k(), y_2.Q(composerImpl, R.string.search_clear_input), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit personSearchHelpIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            HelpIconKt.HelpIcon("tree_search_person", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Search icon with a null description; its first flag is 48 where the described icons pass 0.
     */
    private static final Unit searchIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            h5.a(sf.d_2.B(), null, null, 0L, composerImpl, 48, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Placeholder text with null in the style slot and 262142 as the last int.
     */
    private static final Unit searchPlaceholderLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.search_placeholder), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // ContentLambda 24 to 27 are paired with keys in this order; for example 27 goes with
        // 533193075, the key spelled by getLambda$533193075, which returns the clear-input block.
        ContentLambda helpIconContent = new ContentLambda(24);
        personSearchHelpIconLambda = new ComposableLambdaImpl(helpIconContent, false, 1908760526);
        ContentLambda placeholderContent = new ContentLambda(25);
        searchPlaceholderLambda = new ComposableLambdaImpl(placeholderContent, false, 5050446);
        ContentLambda searchIconContent = new ContentLambda(26);
        searchIconLambda = new ComposableLambdaImpl(searchIconContent, false, -654015635);
        ContentLambda clearInputContent = new ContentLambda(27);
        clearInputIconLambda = new ComposableLambdaImpl(clearInputContent, false, 533193075);
    }

    public final Function2 getLambda$_654015635$app_release() {
        return searchIconLambda;
    }

    public final Function2 getLambda$1908760526$app_release() {
        return personSearchHelpIconLambda;
    }

    public final Function2 getLambda$5050446$app_release() {
        return searchPlaceholderLambda;
    }

    public final Function2 getLambda$533193075$app_release() {
        return clearInputIconLambda;
    }
}
