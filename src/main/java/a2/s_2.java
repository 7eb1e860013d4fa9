/*
 * Wraps one of thirty deferred calls in a single he.a_2 object. The constructor captures a case
 * index and two arguments. invoke() later casts the two arguments to the types that case expects,
 * then either forwards them to a helper lambda elsewhere or builds a small result object inline.
 * Nothing is computed until invoke() runs, and each call repeats the work from the stored fields.
 * Indexes 0 to 28 have their own branch, and every other index, negative ones included, falls
 * through to the view-mode branch.
 */
package a2;

import android.graphics.Bitmap;
import android.view.WindowManager;

import app.flow.r1_2;

import com.mellevio.nikolasapp.mod_core.help.HelpTopic;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpBottomSheetKt;
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotDto;
import com.mellevio.nikolasapp.mod_core.settings.AutoArchive;
import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsCacheManager;
import com.mellevio.nikolasapp.mod_core.settings.TaskDue;
import com.mellevio.nikolasapp.mod_core.settings.TaskPriority;
import com.mellevio.nikolasapp.mod_core.settings.TaskSortBy;
import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportManager;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.ViewMode;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import java.io.File;
import java.util.List;

public final class s_2 implements he.a_2 {
   /**
    * Must match the argument types stored in Y and Z, because a mismatch surfaces only as a
    * ClassCastException when invoke() runs, not at construction.
    */
   public final int X;
   public final Object Y;
   public final Object Z;

   /**
    * Stores the values without checks, so a null argument is accepted here and matters only if the
    * chosen branch dereferences it.
    */
   public s_2(int caseIndex, Object first, Object second) {
      this.X = caseIndex;
      this.Y = first;
      this.Z = second;
   }

   @Override
   public final Object invoke() {
      // X picks the wrapped call; Y and Z are its captured arguments
      switch (this.X) {
         // Reads the content once and uses it for both the range content and the result, so both
         // see the same value. The range content pairs it with the value currently held at
         // state.d.f.
         case 0: {
            z2.f0_2 contentState = (z2.f0_2)this.Y;
            t0_2 state = (t0_2)this.Z;
            n_2 content = (n_2)contentState.getValue();
            a8.f0_2 rangeContent = new a8.f0_2((oe.g_2)state.d.f.getValue(), content);
            return new q_2(state, content, rangeContent);
         }
         case 1:
            return MediaDataAdapter._get_mediaType_$lambda$10$lambda$9((String)this.Y, (Bitmap)this.Z);
         // Builds r1_2 from the registry and holder, with vd.s_2.X as the fixed middle argument.
         case 2: {
            k3.g_2 registry = (k3.g_2)this.Y;
            k3.c_2 holder = (k3.c_2)this.Z;
            return new r1_2(registry, vd.s_2.X, holder);
         }
         case 3:
            return ShareGiveOverlay._init_$lambda$1$lambda$0$lambda$0((ShareGiveOverlay)this.Y, (he.a_2)this.Z);
         case 4:
            return SharedTreeSettingsDialogComposeKt.SharedTreeSettingsDialogCompose$lambda$35$selectLanguage((he.c_2)this.Y, (ud.g_2)this.Z);
         case 5:
            return TakeOverOverlay._init_$lambda$1$lambda$0$lambda$0((TakeOverOverlay)this.Y, (he.a_2)this.Z);
         case 6:
            return TransferGiveOverlay._init_$lambda$1$lambda$0$lambda$0((TransferGiveOverlay)this.Y, (he.a_2)this.Z);
         case 7:
            return HelpBottomSheetKt.HelpBottomSheet$lambda$9$lambda$3((he.c_2)this.Y, (HelpTopic)this.Z);
         case 8:
            return PremiumApkDownload.startDownload$lambda$10$lambda$8((ie.v_2)this.Y, (String)this.Z);
         case 9:
            return TreeVersionHistoryDialogComposeKt.TreeVersionHistoryDialogCompose$lambda$8$lambda$7$selectSnapshot((TreeSnapshotDto)this.Y, (z2.x0_2)this.Z);
         case 10:
            return FamilyTreeCacheRepository.getFocusedPersonSync$lambda$3((String)this.Y, (ud.g_2)this.Z);
         case 11: {
            d5.x_2 newValue = (d5.x_2)this.Y;
            z2.x0_2 state = (z2.x0_2)this.Z;
            // Writes only when the b fields differ by y4.m0_2.b or the c fields differ by
            // ie.m_2.b, so an equal value leaves the state untouched. Either way the branch
            // returns ud.w_2.a.
            if (!y4.m0_2.b(newValue.b, ((d5.x_2)state.getValue()).b) || !ie.m_2.b(newValue.c, ((d5.x_2)state.getValue()).c)) {
               state.setValue(newValue);
            }

            return ud.w_2.a;
         }
         case 12:
            return FamComSettingsScreenKt.SortByDropdown$lambda$89$lambda$88$lambda$87((TaskSortBy)this.Y, (z2.x0_2)this.Z);
         case 13:
            return FamComSettingsScreenKt.AutoArchiveDropdown$lambda$69$lambda$68$lambda$67((AutoArchive)this.Y, (z2.x0_2)this.Z);
         case 14:
            return FamComSettingsScreenKt.PriorityDropdown$lambda$61$lambda$60$lambda$59((TaskPriority)this.Y, (z2.x0_2)this.Z);
         case 15:
            return FamComSettingsScreenKt.DueDropdown$lambda$80$lambda$79$lambda$78((TaskDue)this.Y, (z2.x0_2)this.Z);
         case 16:
            return SettingsCacheManager.calculateCacheSize$lambda$6((SettingsCacheManager)this.Y, (ie.w_2)this.Z);
         // Passes an empty gf.e_2 array and a new ff.c_2 built from the owner with variant 0, so
         // each call creates fresh objects.
         case 17: {
            String name = (String)this.Y;
            ff.d_2 owner = (ff.d_2)this.Z;
            return fg.e_2.g(name, gf.b_2.h, new gf.e_2[0], new ff.c_2(owner, 0));
         }
         case 18:
            return ExportManager.exportPersonToGedcom$lambda$0$lambda$12$lambda$33$lambda$30((Person)this.Y, (String)this.Z);
         case 19:
            return GedcomExportHandler.exportPersonEvents$lambda$8$lambda$6$lambda$5$lambda$4((String)this.Y, (ExportPerson)this.Z);
         // The helper takes the file first and the name second, the reverse of how Y and Z are
         // stored.
         case 20: {
            String name = (String)this.Y;
            return ImageExportHelper.exportPerson$lambda$5$lambda$4((File)this.Z, name);
         }
         case 21:
            return ImageExportHelper.add$lambda$0((String)this.Y, (ie.w_2)this.Z);
         case 22:
            return ImageExportHelper.add$lambda$1((ImageExportHelper.AvatarCollection.AvatarFile)this.Y, (ie.w_2)this.Z);
         case 23:
            return ImageExportHelper.add$lambda$2((ExportPerson)this.Y, (Integer)this.Z);
         case 24:
            return ImageExportHelper.add$lambda$3((ExportPerson)this.Y, (Exception)this.Z);
         case 25:
            return ZIndexDialogFragment.onStart$lambda$2$lambda$1$lambda$0((ZIndexDialogFragment)this.Y, (WindowManager.LayoutParams)this.Z);
         case 26:
            return FamilyTreeView.setFamilyUnitsLayout$lambda$9((List)this.Y, (FamilyUnitsLayout)this.Z);
         case 27:
            return FamilyTreeView.setAtBirthModeWithLimitedRelationships$lambda$3((df.q_2)this.Y, (Integer)this.Z);
         case 28:
            return FamilyTreeView.setTree$lambda$1((FamilyTreeInfo)this.Y, (String)this.Z);
         // Catches index 29 and every index outside 0 to 28, so an out-of-range index runs this
         // call instead of failing.
         default:
            return FamilyTreeView.setViewMode$lambda$7((FamilyTreeView)this.Y, (ViewMode)this.Z);
      }
   }
}
