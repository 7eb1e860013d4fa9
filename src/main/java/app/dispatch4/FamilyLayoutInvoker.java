/*
 * Defers one of fourteen message builders or note actions behind a no-argument call, keeping an
 * int and two object slots until invoke runs. invoke switches on the fixed case number and casts
 * each slot to the type its target takes. Cases 0 to 12 are explicit, and every other value runs
 * the biography note action. Two general constructors differ only in parameter order, while the
 * third fixes case 6 for relationship position descriptions.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationMode;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFamily;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyUnit;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;

import ie.x_2;

import ud.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import z2.MutableState;

import he.Function0;

public final class FamilyLayoutInvoker implements Function0 {
   /**
    * Set once per instance, so every call of invoke dispatches to the same target.
    */
   public final int caseId;
   public final int number;
   public final Object first;
   public final Object second;

   public FamilyLayoutInvoker(int number, Object first, Object second, int caseId) {
      this.caseId = caseId;
      this.number = number;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch (this.caseId) {
    case 0:
       return MediaDataAdapter.loadingTreeAvatarMessage(number, (String) first, (MediaDataAdapter) second);
    case 1:
       return FamilyTreeCacheRepository.describeFocusedMemoryHit(number, (String) first, (g_2) second);
    case 2:
       return FamilyTreeDataService.addExternalIdLog(number, (String) first, (String) second);
    case 3:
       // Here the slots are swapped relative to most cases: second holds the Integer and first the
       // List.
       return FamilyTreeDataService.getLifeEventsForRelationshipLog(number, (Integer) second, (List) first);
    case 4:
       return GedcomExportHandler.writingFamilyMessage(number, (List) first, (ExportFamily) second);
    case 5:
       return TreeFilterHelper.describeChildlessInstance((PersonDisplay) first, number, (Integer) second);
    case 6:
       return FamilyTreeLayout.describeRelationshipPositions((LinkedHashMap) first, (Integer) second, number);
    case 7:
       return FamilyTreeLayout.describeRelationshipPosition((String) first, number, (List) second);
    case 8:
       return FamilyTreeLayout.layoutEntriesMessage((x_2) first, number, (ArrayList) second);
    case 9:
       // In this case first is an Integer, not a model object, and second is the List.
       return FamilyTreeLayout.logLevel0Correction(number, (Integer) first, (List) second);
    case 10:
       return FamilyUnitsLayout.describeUnitBuild((FamilyUnit) first, number, (List) second);
    case 11:
       return FamilyTreeActivity.describeBookmarkToggle(number, (Integer) first, (Boolean) second);
    case 12:
       return UserRegistrationDialogComposeKt.modeTitle((UserRegistrationMode) first, number, (MutableState) second);
    // Case 13 and any out-of-range value reach startNewNoteEvent, so a wrong case number is not
    // reported.
    default:
       return BiographyTabContentKt.startNewNoteEvent(number, (Person) first, (MutableState) second);
}
   }

   /**
    * Stores exactly the same fields as the first constructor. The order lets callers pass first
    * before number.
    */
   public FamilyLayoutInvoker(Object first, int number, Object second, int caseId) {
      this.caseId = caseId;
      this.first = first;
      this.number = number;
      this.second = second;
   }

   /**
    * Fixes case 6. The value becomes second, so describeRelationshipPositions receives the map,
    * the value and number in that order.
    */
   public FamilyLayoutInvoker(LinkedHashMap map, Integer value, int number) {
      this.caseId = 6;
      this.first = map;
      this.second = value;
      this.number = number;
   }
}
