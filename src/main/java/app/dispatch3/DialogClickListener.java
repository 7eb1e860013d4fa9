package app.dispatch3;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final KeyEvent.Callback target;
    public final Object argument;
    public final int kind;

    public DialogClickListener(KeyEvent.Callback target, Object argument, int msg) {
        this.kind = msg;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                MainActivity.onPremiumInstallOpenClicked((MainActivity) this.target, (String) this.argument, dialog, which);
                return;
            default:
                ToDoActivity.onAddTaskConfirmed((View) this.target, (ToDoActivity) this.argument, dialog, which);
        }
    }
}
