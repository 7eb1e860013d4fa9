/*
 * Defers one of three reads on a stored z1.s_2 until invoke() runs. kind 0 passes it to
 * PersonSearchDialogKt.personSearchResults, kind 1 returns viewModel.e.b.g(), and any other kind
 * returns viewModel.h().n.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;

public final class PersonSearchLambda implements he.a_2 {
    public final int kind;
    public final z1.s_2 viewModel;

    public PersonSearchLambda(z1.s_2 viewModel,int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (kind){
            case 0:
                return PersonSearchDialogKt.personSearchResults(viewModel);
            case 1:
                return viewModel.e.b.g();
            default:
                return viewModel.h().n;
        }
    }
}
