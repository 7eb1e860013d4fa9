/*
 * Produces message values for FamilyTreeActivity through static methods that take no arguments,
 * one per caseIndex value from 0 to 28, with every other value mapped to activityFinishingMessage.
 * Unlike the other activity dispatchers, this class holds no activity reference, so an instance
 * can be built and invoked with nothing but the index. Each invoke calls the selected method
 * afresh and returns its result as Object, so callers that expect a String or another type must
 * cast.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

public final class FamilyTreeActivityQuery implements kotlin.jvm.functions.Function0 {
    /**
     * The only state, and it decides which message method runs. The default branch already claims
     * 29 and every other unlisted value. A new message therefore needs its own numbered case
     * placed before default, or callers already passing that number would silently change result.
     */
    public final int caseIndex;

    public FamilyTreeActivityQuery(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // No arguments reach the message methods, so two instances built with the same
                // index always call the same method.
                return FamilyTreeActivity.activityCreatedMessage();
            case 1:
                return FamilyTreeActivity.layoutInflatedMessage();
            case 2:
                return FamilyTreeActivity.treeLoadStartedMessage();
            case 3:
                return FamilyTreeActivity.treeLoadFinishedMessage();
            case 4:
                return FamilyTreeActivity.treeLoadFailedMessage();
            case 5:
                return FamilyTreeActivity.noTreeSelectedMessage();
            case 6:
                return FamilyTreeActivity.levelControlsReadyMessage();
            case 7:
                return FamilyTreeActivity.fullscreenEnteredMessage();
            case 8:
                return FamilyTreeActivity.fullscreenExitedMessage();
            case 9:
                return FamilyTreeActivity.insetsAppliedMessage();
            case 10:
                return FamilyTreeActivity.resumeReloadMessage();
            case 11:
                return FamilyTreeActivity.pauseMessage();
            case 12:
                return FamilyTreeActivity.destroyMessage();
            case 13:
                return FamilyTreeActivity.focusPersonSavedMessage();
            case 14:
                return FamilyTreeActivity.focusPersonRestoredMessage();
            case 15:
                return FamilyTreeActivity.treeSelectionOpenedMessage();
            case 16:
                return FamilyTreeActivity.treeSelectionClosedMessage();
            case 17:
                return FamilyTreeActivity.personMenuOpenedMessage();
            case 18:
                return FamilyTreeActivity.personMenuClosedMessage();
            case 19:
                return FamilyTreeActivity.bookmarkAddedMessage();
            case 20:
                return FamilyTreeActivity.bookmarkRemovedMessage();
            case 21:
                return FamilyTreeActivity.directLineReloadMessage();
            case 22:
                return FamilyTreeActivity.ancestorLevelChangedMessage();
            case 23:
                return FamilyTreeActivity.descendantLevelChangedMessage();
            case 24:
                return FamilyTreeActivity.treeRefreshedMessage();
            case 25:
                return FamilyTreeActivity.displayStateChangedMessage();
            case 26:
                return FamilyTreeActivity.themeChangedMessage();
            case 27:
                return FamilyTreeActivity.configurationChangedMessage();
            case 28:
                return FamilyTreeActivity.backPressedMessage();
            default:
                // Reached for caseIndex 29 and for any value outside 0 to 28, for example 30 or
                // -1.
                return FamilyTreeActivity.activityFinishingMessage();
        }
    }
}
