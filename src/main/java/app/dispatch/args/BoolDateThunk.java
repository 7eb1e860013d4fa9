/*
 * Holds a boolean and a LocalDate until invoke() passes both, in that order, to one of three
 * static methods picked by selector, and returns that method's result.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;

import callbacks.NoArgCallback;

import java.time.LocalDate;

/**
 * Captures a boolean and a {@link LocalDate} and dispatches to the call chosen by {@code selector}.
 */
public final class BoolDateThunk implements NoArgCallback {

    public final int selector;
    public final boolean firstArg;
    public final LocalDate secondArg;

    public BoolDateThunk(boolean bool, LocalDate date, int selector) {
        this.selector = selector;
        this.firstArg = bool;
        this.secondArg = date;
    }

    @Override
    public final Object invoke() {
        // Only selectors 0 and 1 have their own targets. Every other value, negative ones
        // included, falls to the default, so selector 7 calls
        // PersonNodeRenderer.describeAtBirthMode.
        switch (selector) {
            case 0: return ConnectionRenderer.atBirthModeMessage(firstArg, secondArg);
            case 1: return FamilyTreeView.atBirthModeMessage(firstArg, secondArg);
            default: return PersonNodeRenderer.describeAtBirthMode(firstArg, secondArg);
        }
    }
}
