/*
 * Click listener holding a target object and a kind. onClick casts the target to the type its
 * branch needs, then either forwards the click to an activity or helper, clears a text field,
 * toggles password masking, or calls a method on a delegate.
 */
package app.dispatch3;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.accessibility.v_2;

import com.mellevio.nikolasapp.mod_core.base.BaseActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeUIHelper;
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(int n, Object target) {
        this.kind = n;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        // Kinds 0 to 6 are explicit. Any other value treats the target as a FamilyTreeUIHelper.
        switch (this.kind) {
            case 0:
                BaseActivity.onNavigationToggleClicked((BaseActivity) this.target, view);
                return;
            case 1:
                ((com.google.android.material.datepicker.p_2) this.target).e();
                throw null;
            case 2:
                // Kind 2 clears the EditText's existing Editable in place and then calls p(). If
                // the EditText is null, the click does nothing, and p() is not called either.
                fa.d_2 clearTextDelegate = (fa.d_2) this.target;
                EditText editText = clearTextDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.p();
                }
                
                return;
            case 3:
                ((fa.k) this.target).t();
                return;
            case 4:
                v_2 passwordDelegate = (v_2) this.target;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The selection end is read before the transformation method is swapped and
                    // restored afterwards, so the cursor stays where it was. A negative value
                    // means there was no selection, and nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    // Text masked by PasswordTransformationMethod becomes plain. Anything else,
                    // including having no method set, becomes masked.
                    if (passwordDelegate.f != null && passwordDelegate.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    // p() runs only when the delegate has a TextView; with a null f, the click has
                    // no effect.
                    passwordDelegate.p();
                }
                
                return;
            case 5:
                ToDoActivity.onAddTaskClicked((ToDoActivity) this.target, view);
                return;
            case 6:
                FamilyTreeImportPreviewHelper.onFabClickForImport((FamilyTreeImportPreviewHelper) this.target, view);
                return;
            default:
                FamilyTreeUIHelper.onToolbarAvatarClicked((FamilyTreeUIHelper) this.target, view);
        }
    }
}
