/*
 * Bundles eight one-argument callbacks that all close over one Context, so a single class can
 * serve several call sites. The int kind, fixed at construction, decides on every invoke which
 * static helper receives the context plus the argument, cast to the type that helper expects.
 * Kinds 0 to 6 each have their own branch, and every other value falls to the default. Kind 3
 * differs from the rest: instead of forwarding, it builds a controller from the context and
 * restores its saved state from a Bundle read under fixed string keys.
 */
package app.callbacks3;

import android.content.Context;
import android.os.Bundle;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpBottomSheetKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;

import fg.e_2;

import he.c_2;

import ie.m_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One-argument callbacks that share a captured {@link Context}; {@link #kind} selects the body.
 */
public final class ContextFunction implements c_2 {
    /** Selects which body {@link #invoke(Object)} runs. */
    public final int kind;
    /**
     * Captured at construction and passed as the first argument by every branch, including kind 3,
     * where it seeds the controller.
     */
    public final Context context;

    /**
     * Parameter order is context then kind, the reverse of the field order; kind is never checked,
     * so any int is accepted and unknown values end up in the default branch.
     */
    public ContextFunction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object input) {
        // The input is cast without a check, so an object of the wrong type for the current kind
        // fails with ClassCastException at this call, not at construction.
        switch (kind) {
            case 0: {
                re.f_2 match = (re.f_2) input;
                return HelpBottomSheetKt.resolvePlaceholderMatch(context, match);
            }
            case 1: {
                String it = (String) input;
                return HelpBottomSheetKt.openUrlInBrowser(context, it);
            }
            case 2: {
                String it = (String) input;
                return AppFamilySectionKt.launchInstalledApp(context, it);
            }
            case 3: {
                // Creates a navigation controller and restores its state from the saved bundle
                Bundle bundle = (Bundle) input;
                n7.h_2 navController = e_2.k(context);
                {
                    if (bundle != null) {
                        // The loader must be set before any nested Bundle or list is read below,
                        // so that saved entries are unmarshalled with the class loader taken from
                        // navController.a_3; a null bundle skips this and every later restore
                        // step.
                        bundle.setClassLoader(navController.a_3.getClassLoader());
                    }
                    q7.e_2 controllerState = navController.b;
                    LinkedHashMap backStackMap = controllerState.m;
                    boolean deepLinkDefault = false;
                    if (bundle != null) {
                        // An absent key leaves the matching field null rather than stale, because
                        // the ternary writes null in that case.
                        controllerState.d = bundle.containsKey("android-support-nav:controller:navigatorState") ? j0.d_2.n("android-support-nav:controller:navigatorState", bundle) : null;
                        controllerState.e = bundle.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) j0.d_2.o("android-support-nav:controller:backStack", bundle).toArray(new Bundle[0]) : null;
                        // Cleared before refilling so that names from an earlier restore do not
                        // survive in the map that is filled at the end of this block.
                        backStackMap.clear();
                        // Ids are restored only when both parallel keys exist; with just one
                        // present, the id map is left untouched.
                        if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] clIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (clIds == null) {
                                k0.g_2.A("android-support-nav:controller:backStackDestIds");
                                // Reached when the key exists but holds no int array, so the loop
                                // below never runs on a null array.
                                throw null;
                            }
                            List stringIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (stringIds == null) {
                                k0.g_2.A("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            int index = 0;
                            // Pairs the two lists by position: the i-th destination id takes its
                            // value from the i-th string id, e.g. ids [7, 9] read strings 0 and 1.
                            // A shorter string list makes List.get throw
                            // IndexOutOfBoundsException.
                            for (int id : clIds) {
                                int index2 = index;
                                index++;
                                controllerState.l.put(Integer.valueOf(id), m_2.b(stringIds.get(index2), "") ? null : (String) stringIds.get(index2));
                            }
                        }
                        if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                            ArrayList<String> backStackNames = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (backStackNames == null) {
                                k0.g_2.A("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            for (Object next : backStackNames) {
                                String backStackName = (String) next;
                                String bundleKey = "android-support-nav:controller:backStackStates:" + backStackName;
                                m_2.f(bundleKey, "key");
                                // Names listed without their own prefixed key are skipped, so the
                                // map only gains entries that have saved bundles.
                                if (bundle.containsKey(bundleKey)) {
                                    ArrayList backStackBundle = j0.d_2.o("android-support-nav:controller:backStackStates:" + backStackName, bundle);
                                    vd.i_2 backStackEntry = new vd.i_2(backStackBundle.size());
                                    Iterator it2 = backStackBundle.iterator();
                                    while (it2.hasNext()) {
                                        Object next2 = it2.next();
                                        Bundle savedState = (Bundle) next2;
                                        // addLast keeps the saved order, so the first Bundle in
                                        // the list becomes the first entry of the rebuilt stack.
                                        backStackEntry.addLast(new n7.e_2(savedState));
                                    }
                                    backStackMap.put(backStackName, backStackEntry);
                                }
                            }
                        }
                    }
                    if (bundle != null) {
                        boolean handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        // A missing key reads false with default false and true with default true
                        Boolean deepLinkHandled;
                        // Worked cases: a stored true gives true; a stored false reads false under
                        // both defaults and gives false; an absent key gives null, which resolves
                        // to deepLinkDefault below.
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            deepLinkHandled = null;
                        } else {
                            deepLinkHandled = handled;
                        }
                        // With deepLinkDefault fixed at false, e ends false unless the bundle
                        // explicitly held true; a null bundle leaves e as the controller already
                        // had it.
                        navController.e = deepLinkHandled != null ? deepLinkHandled.booleanValue() : deepLinkDefault;
                    }
                    // Returned in every case, even when the bundle was null and nothing was
                    // restored.
                    return navController;
                }
            }
            case 4: {
                String str3 = (String) input;
                return UserRegistrationDialogComposeKt.handleRegistrationLink(context, str3);
            }
            case 5: {
                String it2 = (String) input;
                return UserRegistrationDialogComposeKt.handleRegistrationUrl(context, it2);
            }
            case 6: {
                String termsUrl = (String) input;
                return UserRegistrationDialogComposeKt.openTermsUrl(context, termsUrl);
            }
            // Catches kind 7 and any other value outside 0 to 6.
            default: {
                String termsUrl = (String) input;
                return UserRegistrationDialogComposeKt.showTermsUrl(context, termsUrl);
            }
        }
    }
}
