package app.ui.callbacks;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity;

public final class BottomNavigationRunnable implements Runnable {
    public final int kind;
    public final BottomNavigationView bottomNavigationView;

    public BottomNavigationRunnable(BottomNavigationView bottomNavigationView, int kind) {
        this.kind = kind;
        this.bottomNavigationView = bottomNavigationView;
        }

    @Override
    public final void run() {
        // run returns nothing, so any result of the called method is dropped.
        switch (kind) {
            case 0 -> SettingsActivity.onResume(this.bottomNavigationView);
            default -> ToDoActivity.onResume$lambda$0(this.bottomNavigationView);
        }
    }
}
