/*
 * Holds one untyped value and a selector so that a static helper can be called later with no
 * arguments. invoke casts value to the type the chosen branch expects (List, HashMap, Result,
 * MutableState, DuplicateCheckResult or ParseResult) and returns that helper's result. The
 * selector and the value's type must agree, because a mismatch shows up only as a
 * ClassCastException when invoke runs, not at construction.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult;

import java.util.HashMap;
import java.util.List;

import runtime.MutableState;

import functions.Function0;

// Thunk that wraps an operation with data
public final class DataThunk implements Function0 {
    public final int selector;
    public final Object value;

    public DataThunk(int selector, Object value) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$5$1.languagesLoadedMessage((List) value);
            case 1:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.describeCreateRequest((HashMap) value);
            case 2:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.describeResult((Result) value);
            case 3:
                return ExportDialogComposeKt$ExportDialog$createDocumentLauncher$1$1$2.setExporting((MutableState) value);
            case 4:
                return ImportDialogComposeKt$ImportDialog$4$1$3$4$1$3.duplicateDetectedMessage((FamilyTreeDBaseRepository.DuplicateCheckResult) value);
            // Selector 5 and any unknown selector both reach this branch.
            default:
                return ImportDialogComposeKt$ImportDialog$4$1$3$4$1$3.parseFailedMessage((ParseResult) value);
        }
    }
}
