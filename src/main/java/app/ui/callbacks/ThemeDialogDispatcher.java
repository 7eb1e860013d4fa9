/*
 * A three-argument callback that forwards two float sizes, a MutableState and one extra captured
 * object to either the privacy option content, the import dialog button or the language settings
 * card. The extra object is stored as Object because its type depends on the target: a
 * MutableState for selectors 0 and 1 and a Context otherwise. invoke casts it back to match.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

import functions.Function3;
import layout.BoxContentScope;
import layout.TopAppBarScope;
import runtime.Composer;
import runtime.MutableState;

public final class ThemeDialogDispatcher implements Function3 {
    public final int selector;
    public final float widthDp;
    public final float heightDp;
    public final MutableState themeState;
    public final Object instance;

    // Privacy Settings case (selector 0)
    public ThemeDialogDispatcher(float widthDp, MutableState themeState, float heightDp, MutableState instance) {
        this.selector = 0;
        this.widthDp = widthDp;
        this.themeState = themeState;
        this.heightDp = heightDp;
        this.instance = instance;
    }

    // ImportDialogComposeKt case (selector 1) and AppearanceSettingsScreenKt case (any other selector)
    public ThemeDialogDispatcher(float widthDp, float heightDp, MutableState themeState, Object instance, int selector) {
        this.selector = selector;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.themeState = themeState;
        this.instance = instance;
    }



    @Override
    public Object invoke(Object a, Object b, Object c) {
        // Only case 1 casts the scope to TopAppBarScope and the other two cast it to
        // BoxContentScope. The third argument is unboxed to int, so a null value there throws
        // NullPointerException.
        switch (selector) {
            case 0:
                MutableState privacyInstance = (MutableState) instance;
                BoxContentScope scope = (BoxContentScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return PrivacySettingsScreenKt.privacyOptionContent(widthDp, themeState, heightDp, privacyInstance, scope, composer, flags);

            case 1:
                MutableState importInstance = (MutableState) instance;
                TopAppBarScope scope2 = (TopAppBarScope) a;
                Composer composer2 = (Composer) b;
                int flags2 = (Integer) c;
                return ImportDialogComposeKt.ImportButtonContent(widthDp, heightDp, themeState, importInstance, scope2, composer2, flags2);

            // Any selector other than 0 or 1 lands here, and instance must be a Context, which the
            // language card receives after the two sizes and the theme state.
            default:
                Context apiInstance = (Context) instance;
                BoxContentScope scope3 = (BoxContentScope) a;
                Composer composer3 = (Composer) b;
                int flags3 = (Integer) c;
                return AppearanceSettingsScreenKt.languageSettingsCard(widthDp, heightDp, themeState, apiInstance, scope3, composer3, flags3);
        }
    }

}
