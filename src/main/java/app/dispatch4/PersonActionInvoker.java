/*
 * Binds one PersonDisplay to a case number so that a message about that person is built only when
 * invoke runs. The switch forwards the display unchanged, with no null check here, to one of
 * thirty static builders in the avatar sync, kinship, instance, tree filter, connection rendering
 * and tree view code. Cases 0 to 28 are explicit, and every other value goes to findMemberMessage.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.AvatarSyncManager;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.KinshipCalculator;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import he.Function0;

public final class PersonActionInvoker implements Function0 {
   /**
    * Fixed at construction, so each instance always picks the same builder.
    */
   public final int caseId;
   public final PersonDisplay display;

   public PersonActionInvoker(int caseId, PersonDisplay display) {
      this.caseId = caseId;
      this.display = display;
   }

   @Override
   public final Object invoke() {
      switch (this.caseId) {
    case 0:
       return AvatarSyncManager.describeAlreadyChecked(display);
    case 1:
       return KinshipCalculator.focusPersonMessage(display);
    case 2:
       return KinshipCalculator.focusParentsMessage(display);
    case 3:
       return KinshipCalculator.candidateParentsMessage(display);
    case 4:
       return KinshipCalculator.halfSiblingMessage(display);
    case 5:
       return InstanceGenerationHelper.describeInstance(display);
    case 6:
       return InstanceGenerationHelper.describeGeneration(display);
    case 7:
       return TreeFilterHelper.describeRootFound(display);
    case 8:
       return TreeFilterHelper.describeOldestRootCandidate(display);
    case 9:
       return TreeFilterHelper.describeFallbackRoot(display);
    case 10:
       return TreeFilterHelper.describePerson(display);
    case 11:
       return ConnectionRenderer.childDisplayMessage(display);
    case 12:
       return ConnectionRenderer.personDetailMessage(display);
    case 13:
       return ConnectionRenderer.missingParentsMessage(display);
    case 14:
       // Cases 14 to 28 and the default all target the tree view's touch, click, focus and partner
       // messages.
       return FamilyTreeView.describeTouchedMember(display);
    case 15:
       return FamilyTreeView.describeKinshipForFocus(display);
    case 16:
       return FamilyTreeView.clickLogMessage(display);
    case 17:
       return FamilyTreeView.clickMemberMessage(display);
    case 18:
       return FamilyTreeView.describeClickedTarget(display);
    case 19:
       return FamilyTreeView.partnerFoundMessage(display);
    case 20:
       return FamilyTreeView.describeClick(display);
    case 21:
       return FamilyTreeView.memberIdLogLine(display);
    case 22:
       return FamilyTreeView.clickedMemberMessage(display);
    case 23:
       return FamilyTreeView.describeFocusedMemberClick(display);
    case 24:
       return FamilyTreeView.describeClickedMember(display);
    case 25:
       return FamilyTreeView.clickSelectMessage(display);
    case 26:
       return FamilyTreeView.describeClickedMemberDetails(display);
    case 27:
       return FamilyTreeView.describeClickedMember2(display);
    case 28:
       return FamilyTreeView.clickTreeMessage(display);
    // Any caseId outside 0 to 28, including negatives, lands here.
    default:
       return FamilyTreeView.findMemberMessage(display);
}
   }
}
