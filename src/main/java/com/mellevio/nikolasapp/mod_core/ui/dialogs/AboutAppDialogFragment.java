/*
 * Hosts the About composable in a DialogFragment. onCreate sets the dialog theme, onCreateDialog
 * clears the window background, onCreateView returns a Compose view that wraps
 * AboutAppDialogCompose in UnifiedAppTheme, and onStart sizes the window to a fraction of the
 * screen width. Pressing OK runs a cached lambda that calls dismissOnOk, which logs and calls
 * dismiss(); the fragment's onDismiss then logs and invokes onDismissCallback. That field is
 * private and set only at its declaration, to a lambda that does nothing.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;

import ie.y_2;

import n3.o_2;

import o4.m1_2;
import o4.w1_2;

import ud.w_2;

import z2.m_2;
import z2.q_2;

/**
 * Dialog Fragment that displays information about the app.
 */
public final class AboutAppDialogFragment extends DialogFragment {
  public static final int $stable = 8;
  public static final Companion Companion = new Companion();
  private final DebugLogger debug = new DebugLogger(y_2.a(AboutAppDialogFragment.class));
  private he.a_2 onDismissCallback = AboutAppDialogFragment::onOkClicked$lambda$11;

  /**
   * e and h forward unchanged to the outer themed body and to the inner dialog body.
   */
  public static w_2 e(AboutAppDialogFragment fragment, m1_2 view, m_2 composer, int changed) {
    return renderThemedContent$lambda$2(fragment, view, composer, changed);
  }

  public static w_2 h(AboutAppDialogFragment fragment, m1_2 view, m_2 composer, int changed) {
    return renderThemedContent$lambda$2$lambda$1(fragment, view, composer, changed);
  }

  private static final w_2 renderThemedContent$lambda$2(AboutAppDialogFragment this$0, m1_2 $view, m_2 $composer, int $changed) {
    q_2 $composer2 = (q_2) $composer;
    // Content is emitted only when T accepts bit 0 together with the ($changed & 3) != 2 test;
    // otherwise only W is called.
    if ($composer2.T($changed & 1, ($changed & 3) != 2)) {
      UnifiedThemeConfigKt.UnifiedAppTheme(
        false,
        false,
        h3.m_2.c(1323689164, new sb.b_2(this$0, $view, 0), $composer2),
        $composer2,
        384,
        3
      );
    } else {
      $composer2.W();
    }
    return w_2.a;
  }

  private static final w_2 renderThemedContent$lambda$2$lambda$1(AboutAppDialogFragment this$0, m1_2 $view, m_2 $composer, int $changed) {
    q_2 $composer2 = (q_2) $composer;
    if ($composer2.T($changed & 1, ($changed & 3) != 2)) {
      // The dismiss lambda is rebuilt when the check on this fragment returns true or nothing is
      // cached, so it calls dismissOnOk on the fragment seen in this composition.
      boolean invalid = $composer2.i(this$0);
      Object onDismiss = $composer2.Q();
      if (invalid || onDismiss == z2.l_2.a) {
        onDismiss = (he.a_2) () -> {
          this$0.dismissOnOk();
          return w_2.a;
        };
        $composer2.n0(onDismiss);
      }
      // Converts the pixel dimension to dp after truncating to int. For example, 24 px at density
      // 2.0 gives 12.0, while 10.5 px at density 1.5 gives 10 / 1.5 ≈ 6.67 because the fraction is
      // dropped first.
      float padding = (int) $view.getResources().getDimension(R.dimen.m3_button_spacing) / $view.getResources().getDisplayMetrics().density;
      // A null date with $default 4 makes the composable use its built-in date. $default lacks bit
      // 2, so the padding modifier is used, and $changed 0 makes every argument be checked.
      AboutAppDialogComposeKt.AboutAppDialogCompose(
        (he.a_2) onDismiss,
        x1.b_2.u(o_2.a, padding),
        null,
        $composer2,
        0,
        4
      );
    } else {
      $composer2.W();
    }
    return w_2.a;
  }

  private static final w_2 onOkClicked$lambda$11() {
    return w_2.a;
  }

  /**
   * =================================================================
   * Fragment Lifecycle
   * =================================================================
   */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is overridden.
    setStyle(0, R.style.AppTheme_Dialog);
  }

  /**
   * Makes the dialog window background transparent.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    return dialog;
  }

  /**
   * Creates the fragment's view hierarchy.
   *
   * This method:
   * 1. Creates a ComposeView instance to hold our Compose UI
   * 2. Sets its composition strategy
   * 3. Configures the composition content with our UI
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = requireContext();
    m1_2 view = new m1_2(context);
    view.setViewCompositionStrategy(w1_2.a0);

    // The content object gets this fragment and the view; the inner body later reads the padding
    // dimension from that view's resources.
    sb.b_2 content = new sb.b_2(this, view, 1);
    view.setContent(new h3.g_2(content, true, 1266450905));

    return view;
  }

  /**
   * =================================================================
   * Dialog Lifecycle
   * =================================================================
   */

  private final void dismissOnOk() {
    he.a_2 function = () -> "OK button clicked, calling onDismiss";
    {
      int logLevel = 3;
      this.debug.log(logLevel, function);
    }

    // dismiss() leads on to onDismiss below, so the OK path logs here and the callback runs there.
    dismiss();
  }

  /**
   * Called when the dialog is dismissed.
   *
   * This method ensures that any cleanup or callback notification
   * happens in the correct order:
   * 1. Call super.onDismiss to handle standard dismiss behavior
   * 2. Log the dismissal to help track dialog lifecycle
   * 3. Invoke the onDismissCallback to notify parent components
   *
   * @param dialog The dialog that was dismissed
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    he.a_2 function = () -> "Dialog was closed, calling callback";

    int logLevel = 3;
    this.debug.log(logLevel, function);

    // Placed in onDismiss rather than dismissOnOk, so every dismissal reaches the callback, not
    // just OK.
    this.onDismissCallback.invoke();
  }

  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        Resources resources = requireContext().getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        float screenRatio = resources.getFraction(R.fraction.m3_dialog_width_screen_ratio, 1, 1);
        // The width is the screen width times the ratio, truncated: 1080 px at 0.9 gives 972. -2
        // is WRAP_CONTENT, so the height follows the content.
        int dialogWidth = (int) (((float) screenWidth) * screenRatio);
        int dialogHeight = -2;
        window.setLayout(dialogWidth, dialogHeight);

        // The ratio is logged as a percentage; for example, 0.5 prints as 50.0.
        he.a_2 function = () -> "Dialog size optimized with resource values: Width=" + dialogWidth + " ("
            + screenRatio * 100 + "% of screen width), Height=WRAP_CONTENT";

        int logLevel = 3;
        this.debug.log(logLevel, function);
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
