/*
 * Holds only a kind number and, when invoked, makes one argument-free static call chosen by it and
 * returns that call's result. Most cases go to layout, spending, to-do, code-capture, dialog or
 * print code, while cases 25 to 27 only read a static field and return null.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureSectionKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.WindowlessDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager;
import com.mellevio.nikolasapp.mod_spending.util.SpendingCacheRepository;
import com.mellevio.nikolasapp.mod_spending.util.SpendingDBaseRepository;
import com.mellevio.nikolasapp.mod_spending.util.SpendingDemoRepository;
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity;

import runtime.RenderContext;
import runtime.SerializerDescriptorProvider;

import focus.RestoreFocusMessageSupplier;

import descriptors.DescriptorProviderHolder;
import descriptors.DescriptorProviderStore;

import functions.Function0;

public final class NoArgAction implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;

    /**
     * kind is the only state, so instances with equal kind make the same call.
     */
    public NoArgAction(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke() {
        // There is no range check: any kind not listed below falls to the default.
        switch (this.kind) {
            case 0:
                // Cases 0 to 12 all call FamilyTreeLayout.
                return FamilyTreeLayout.describeLayoutStart();
            case 1:
                return FamilyTreeLayout.describeLayoutEnd();
            case 2:
                return FamilyTreeLayout.describeMeasureStart();
            case 3:
                return FamilyTreeLayout.describeMeasureEnd();
            case 4:
                return FamilyTreeLayout.describePlacementStart();
            case 5:
                return FamilyTreeLayout.describePlacementEnd();
            case 6:
                return FamilyTreeLayout.describeEmptyTree();
            case 7:
                return FamilyTreeLayout.describeMissingRoot();
            case 8:
                return FamilyTreeLayout.describeCacheHit();
            case 9:
                return FamilyTreeLayout.describeCacheMiss();
            case 10:
                return FamilyTreeLayout.describeReset();
            case 11:
                return FamilyTreeLayout.describeRelayout();
            case 12:
                return FamilyTreeLayout.describeFinished();
            case 13:
                // Cases 13 and 14 call TreeSelectionLayout.
                return TreeSelectionLayout.describeSelectionCleared();
            case 14:
                return TreeSelectionLayout.describeSelectionEmpty();
            case 15:
                // Cases 15 to 17 call SpendingCacheRepository, 18 SpendingDBaseRepository and 19
                // SpendingDemoRepository.
                return SpendingCacheRepository.describeCacheCleared();
            case 16:
                return SpendingCacheRepository.describeCacheLoaded();
            case 17:
                return SpendingCacheRepository.describeCacheMissing();
            case 18:
                return SpendingDBaseRepository.describeDatabaseOpened();
            case 19:
                return SpendingDemoRepository.describeDemoCreated();
            case 20:
                return CodeCaptureSectionKt.describeCodeCaptured();
            case 21:
                return CodeCaptureSectionKt.describeCodeCleared();
            case 22:
                return ToDoActivity.describeTasksLoaded();
            case 23:
                return ToDoActivity.describeTaskAdded();
            case 24:
                return ToDoActivity.describeTaskRemoved();
            case 25:
                {
                    // Only reads the field; the result is null.
                    RenderContext context = RestoreFocusMessageSupplier.context;
                    return null;
                }
            case 26:
                {
                    // As in case 25, the provider is read and null is returned whatever it holds.
                    SerializerDescriptorProvider provider = DescriptorProviderHolder.provider;
                    return null;
                }
            case 27:
                {
                    // Same pattern as case 26, reading DescriptorProviderStore instead of
                    // DescriptorProviderHolder.
                    SerializerDescriptorProvider provider = DescriptorProviderStore.provider;
                    return null;
                }
            case 28:
                // Case 28 is the only call into WindowlessDialogKt.
                return WindowlessDialogKt.describeDialogDismissed();
            default:
                // The default takes kind 29 and every value outside 0 to 28, so an unexpected kind
                // still makes this call rather than failing.
                return PrintManager.describePrintStarted();
        }
    }
}
