/*
 * Three-argument callback that captures two floats and one extra object. It forwards them, with
 * the scope, composer and flag word from the call, to supportCardContent (index 0, extra object a
 * Context) or qualityPreviewContent (index 1, extra object an AvatarQualityReport). Each
 * constructor sets both the index and what holder contains, so the cast in invoke matches by
 * construction.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityReport;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;

public final class SwitchedFunction3 implements he.f_2 {

    public final int switchIndex;
    public final float widthValue;
    public final float heightValue;
    /**
     * Holds the Context for index 0 or the AvatarQualityReport for index 1; typed Object so one
     * field serves both.
     */
    public final Object holder;

    public SwitchedFunction3(float widthValue, float heightValue, Context context)
    {
        this.switchIndex = 0;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
        this.holder = context;
    }

    public SwitchedFunction3(float widthValue, AvatarQualityReport report, float heightValue)
    {
        this.switchIndex = 1;
        this.widthValue = widthValue;
        this.holder = report;
        this.heightValue = heightValue;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object flagsObj)
    {
        switch (this.switchIndex) {
            case 0:
                Context context = (Context) this.holder;
                x1.u_2 scope = (x1.u_2) scopeObj;
                z2.m_2 composer = (z2.m_2) composerObj;
                int flags = (Integer) flagsObj;
                return InfoSupportSettingsScreenKt.supportCardContent(this.widthValue, this.heightValue, context, scope, composer, flags);
            default:
                // The report sits between the two floats in the qualityPreviewContent call,
                // matching the order of its constructor's parameters.
                AvatarQualityReport report = (AvatarQualityReport) this.holder;
                x1.u_2 scope2 = (x1.u_2) scopeObj;
                z2.m_2 composer2 = (z2.m_2) composerObj;
                int flags2 = (Integer) flagsObj;
                return SaveAsOptionsDialogKt.qualityPreviewContent(this.widthValue, report, this.heightValue, scope2, composer2, flags2);
        }
    }
}
