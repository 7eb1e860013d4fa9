package app.dispatch3;

import android.view.View;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

/** Forwards a view click with an index to one of two MainActivity handlers, selected by {@code value}. */
public final class MainActivityIndexClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;
    public final int value;

    /**
     * The index comes before the selector. Passing them in swapped order would pick the handler by
     * index and forward the selector as the index.
     */
    public MainActivityIndexClickListener(MainActivity mainActivity, int i, int i2) {
        this.value = i2;
        this.activity = mainActivity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // Any nonzero value, not just 1, selects the tapped handler. Only 0 selects the clicked
        // one.
        if (this.value != 0) {
            MainActivity.onPortraitWelcomeTapped(this.activity, this.index, view);
        } else {
            MainActivity.onPortraitWelcomeClicked(this.activity, this.index, view);
        }
    }
}
