/*
 * Forwards a view click to one of four static MainActivity handlers, chosen by a fixed selector.
 * The clicked view and the stored activity are passed through unchanged.
 */
package app.dispatch3;

import android.view.View;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

/** Forwards a view click to one of several MainActivity handlers, selected by {@code value}. */
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int value;

    /**
     * Selector 0, 1 or 2 picks a specific handler, and any other value uses the default handler.
     */
    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.value = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.value) {
            case 0:
                MainActivity.onPortraitClickedShowWelcome(view, this.activity);
                return;
            case 1:
                MainActivity.onPortraitClickedDefaultWelcome(view, this.activity);
                return;
            case 2:
                MainActivity.onPortraitFallbackTapped(view, this.activity);
                return;
            // Handles selector 3 and any value outside 0 to 2.
            default:
                MainActivity.onFreeUpdateBannerClicked(view, this.activity);
                return;
        }
    }
}
