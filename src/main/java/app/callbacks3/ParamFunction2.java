/*
 * Provides four two-argument composable callbacks, each re-invoking one composable function with
 * the same captured values plus the composer and change flags passed to invoke. Three constructors
 * fill the same fields in different parameter orders, and the branch for each constructor forwards
 * the fields back in that same order. Kinds 0 and 1 are fixed by their constructors. The third
 * constructor takes kind explicitly and serves branch 2 and the default.
 */
package app.callbacks3;

import com.mellevio.nikolasapp.mod_core.help.HelpTopic;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpBottomSheetKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyItem;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;

import he.a_2;
import he.e_2;

import n3.r_2;

import ud.c_2;

import z2.m_2;

/**
 * Two-argument composable callbacks that recompose a captured composable call;
 * {@link #kind} selects which one.
 */
public final class ParamFunction2 implements e_2 {
    /** Selects which body {@link #invoke(Object, Object)} runs. */
    public final int kind;
    /**
     * Untyped slot cast per kind: a help topic, a gender, a biography item or a person.
     */
    public final Object item;
    public final boolean enabled;
    public final Object extra;
    public final c_2 callback;
    public final Object state;
    /**
     * The two ints are only passed on unchanged as the last captured arguments, just before the
     * composer and flags.
     */
    public final int startIndex;
    public final int endIndex;

    /**
     * Kind 0: the branch forwards item, enabled, extra, callback and state in this parameter
     * order.
     */
    public ParamFunction2(HelpTopic item, boolean enabled, String extra, a_2 callback, a_2 state, int startIndex, int endIndex) {
        this.kind = 0;
        this.item = item;
        this.enabled = enabled;
        this.extra = extra;
        this.callback = callback;
        this.state = state;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Kind 1 keeps its own order, item, callback, state, enabled, extra, which its branch repeats.
     */
    public ParamFunction2(Gender item, he.c_2 callback, r_2 state, boolean enabled, String extra, int startIndex, int endIndex) {
        this.kind = 1;
        this.item = item;
        this.callback = callback;
        this.state = state;
        this.enabled = enabled;
        this.extra = extra;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Kind is supplied by the caller: 2 selects the biography list item and every other value
     * selects the parent relation dialog, both reading item, extra, callback, state, enabled.
     */
    public ParamFunction2(Object item, Object extra, a_2 callback, c_2 state, boolean enabled, int startIndex, int endIndex, int kind) {
        this.kind = kind;
        this.item = item;
        this.extra = extra;
        this.callback = callback;
        this.state = state;
        this.enabled = enabled;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (kind) {
            case 0: {
                m_2 activeComposer = (m_2) composer;
                // Unboxing a null flags argument throws NullPointerException before the composable
                // runs.
                int changedFlags = (Integer) changed;
                return HelpBottomSheetKt.showHelpBottomSheet((HelpTopic) item, enabled, (String) extra, (a_2) callback, (a_2) state, startIndex, endIndex, activeComposer, changedFlags);
            }
            case 1: {
                m_2 activeComposer = (m_2) composer;
                int changedFlags = (Integer) changed;
                return M3FormComponentsKt.genderSelector((Gender) item, (he.c_2) callback, (r_2) state, enabled, (String) extra, startIndex, endIndex, activeComposer, changedFlags);
            }
            case 2: {
                m_2 activeComposer = (m_2) composer;
                int changedFlags = (Integer) changed;
                return BiographyTabContentKt.recomposeBiographyListItem((BiographyItem) item, (String) extra, (a_2) callback, (a_2) state, enabled, startIndex, endIndex, activeComposer, changedFlags);
            }
            // Each field is cast to the type the dialog expects, so for this kind state must hold
            // he.c_2 and extra a Relationship.
            default: {
                m_2 activeComposer = (m_2) composer;
                int changedFlags = (Integer) changed;
                return ParentRelationTypeDialogKt.renderParentRelationTypeDialog((Person) item, (Relationship) extra, (a_2) callback, (he.c_2) state, enabled, startIndex, endIndex, activeComposer, changedFlags);
            }
        }
    }
}
