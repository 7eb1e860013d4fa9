/*
 * Captures a large set of layout measurements, services and x0_2 and t2 references at construction
 * and replays them through a two-argument invoke into one of three static
 * RelationshipEditDialogComposeKt functions. All three calls take the identical argument list, in
 * field order, followed by the composer and the changed flags, so the branches differ only in
 * which function runs. The first constructor fixes the selector at 2, which always reaches
 * relationshipsBody. The second constructor accepts any selector and takes formState first.
 */
package app.relationship;

import android.content.Context;

import androidx.lifecycle.r_2;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

import he.c_2;
import he.e_2;

import java.util.List;

import r1.n1_2;

import ue.u_2;

import v2.v9_2;

import z2.m_2;
import z2.t2;
import z2.x0_2;

/**
 * Composable content lambda; the selector field picks which relationship-edit content is shown.
 */
public final class RelationshipEditLambda implements e_2 {
    /**
     * Value 0 selects themedRelationshipContent, 1 selects withSnackbarHost, and every other value
     * selects relationshipsBody.
     */
    public final int selector;
    /**
     * All float fields from here on are final and read only by invoke, which passes them in the
     * same position to every target. A new measurement therefore needs a new instance; it cannot
     * be written into an existing one.
     */
    public final float screenWidth;
    public final float screenHeight;
    public final float availableContentWidth;
    public final float availableContentHeight;
    public final float keyboardHeight;
    /**
     * Passed sixth in every call even though the second constructor takes it as its first
     * parameter; both constructors assign it by name, so either parameter order ends in this
     * field.
     */
    public final v9_2 formState;
    public final float keyboardOffset;
    public final float scrollFraction;
    /**
     * The scope, context, resources, lifecycle, data service and logger are stored as the
     * references given and handed on unchanged on each invoke.
     */
    public final u_2 scope;
    public final Context context;
    public final n1_2 resources;
    public final r_2 lifecycle;
    public final FamilyTreeDataService familyRepo;
    /**
     * The only int among the captured values besides the selector; it is passed through without
     * change.
     */
    public final int displayId;
    public final DebugLogger logger;
    /**
     * The close callback is not called here, only forwarded, so when and whether it fires is
     * decided by the target function.
     */
    public final c_2 onClose;
    public final float sectionSpacing;
    /**
     * Each x0_2 field holds the reference given at construction. Because the field is final, every
     * invoke passes the same object to the target, and no invoke can swap it for another.
     */
    public final x0_2 personLookup;
    public final x0_2 removalTargets;
    public final x0_2 removalTargetQuery;
    public final x0_2 removalTargetRole;
    public final x0_2 selectedPersonId;
    public final x0_2 selectedPersonQuery;
    public final x0_2 selectedRole;
    public final x0_2 isDropdownExpanded;
    public final x0_2 confirmDelete;
    public final float verticalSpacing;
    /**
     * A raw List kept as the caller's own reference, so later changes the caller makes to that
     * list are seen by the next invoke.
     */
    public final List personnelOptions;
    public final float verticalSpacing2;
    public final float verticalSpacing3;
    public final float verticalSpacing4;
    public final float verticalSpacing5;
    public final float txOffsetPx;
    public final x0_2 showDatePicker;
    public final float txMergeProgress;
    /**
     * The only boolean captured; like the rest it is fixed at construction and forwarded
     * unchanged.
     */
    public final boolean clipToShape;
    public final x0_2 directConfirmedCount;
    public final x0_2 showErrorDialog;
    public final x0_2 normalizedQuery;
    public final x0_2 transitionState;
    public final x0_2 errorMessage;
    public final x0_2 isSaving;
    public final x0_2 searchQuery;
    public final x0_2 selectedDate;
    public final x0_2 pendingRelationship;
    public final x0_2 confirmedRelationships;
    public final float txScale;
    public final float offsetYPx;
    public final float clipGlowAlpha;
    /**
     * The two t2 references close the argument list ahead of the composer and changed values, in
     * that order, for all three targets.
     */
    public final t2 transitionProgressA;
    public final t2 transitionProgressB;

    /**
     * The parameter order here starts with screenWidth and puts formState sixth, matching the
     * field order used in the calls. Positional callers must keep to this order, since the second
     * constructor starts with formState instead.
     */
    public RelationshipEditLambda(float screenWidth, float screenHeight, float availableContentWidth,
            float availableContentHeight, float keyboardHeight, v9_2 formState, float keyboardOffset,
            float scrollFraction, u_2 scope, Context context, n1_2 resources, r_2 lifecycle,
            FamilyTreeDataService familyRepo, int displayId, DebugLogger logger, c_2 onClose, float sectionSpacing,
            x0_2 personLookup, x0_2 removalTargets, x0_2 removalTargetQuery, x0_2 removalTargetRole,
            x0_2 selectedPersonId, x0_2 selectedPersonQuery, x0_2 selectedRole, x0_2 isDropdownExpanded,
            x0_2 confirmDelete, float verticalSpacing, List personnelOptions, float verticalSpacing2,
            float verticalSpacing3, float verticalSpacing4, float verticalSpacing5, float txOffsetPx,
            x0_2 showDatePicker, float txMergeProgress, boolean clipToShape, x0_2 directConfirmedCount,
            x0_2 showErrorDialog, x0_2 normalizedQuery, x0_2 transitionState, x0_2 errorMessage, x0_2 isSaving,
            x0_2 searchQuery, x0_2 selectedDate, x0_2 pendingRelationship, x0_2 confirmedRelationships,
            float txScale, float offsetYPx, float clipGlowAlpha, t2 transitionProgressA, t2 transitionProgressB) {
        // Hard-wired to 2, which matches neither case 0 nor case 1, so an instance built here
        // always renders relationshipsBody.
        selector = 2;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.availableContentWidth = availableContentWidth;
        this.availableContentHeight = availableContentHeight;
        this.keyboardHeight = keyboardHeight;
        this.formState = formState;
        this.keyboardOffset = keyboardOffset;
        this.scrollFraction = scrollFraction;
        this.scope = scope;
        this.context = context;
        this.resources = resources;
        this.lifecycle = lifecycle;
        this.familyRepo = familyRepo;
        this.displayId = displayId;
        this.logger = logger;
        this.onClose = onClose;
        this.sectionSpacing = sectionSpacing;
        this.personLookup = personLookup;
        this.removalTargets = removalTargets;
        this.removalTargetQuery = removalTargetQuery;
        this.removalTargetRole = removalTargetRole;
        this.selectedPersonId = selectedPersonId;
        this.selectedPersonQuery = selectedPersonQuery;
        this.selectedRole = selectedRole;
        this.isDropdownExpanded = isDropdownExpanded;
        this.confirmDelete = confirmDelete;
        this.verticalSpacing = verticalSpacing;
        this.personnelOptions = personnelOptions;
        this.verticalSpacing2 = verticalSpacing2;
        this.verticalSpacing3 = verticalSpacing3;
        this.verticalSpacing4 = verticalSpacing4;
        this.verticalSpacing5 = verticalSpacing5;
        this.txOffsetPx = txOffsetPx;
        this.showDatePicker = showDatePicker;
        this.txMergeProgress = txMergeProgress;
        this.clipToShape = clipToShape;
        this.directConfirmedCount = directConfirmedCount;
        this.showErrorDialog = showErrorDialog;
        this.normalizedQuery = normalizedQuery;
        this.transitionState = transitionState;
        this.errorMessage = errorMessage;
        this.isSaving = isSaving;
        this.searchQuery = searchQuery;
        this.selectedDate = selectedDate;
        this.pendingRelationship = pendingRelationship;
        this.confirmedRelationships = confirmedRelationships;
        this.txScale = txScale;
        this.offsetYPx = offsetYPx;
        this.clipGlowAlpha = clipGlowAlpha;
        this.transitionProgressA = transitionProgressA;
        this.transitionProgressB = transitionProgressB;
    }

    /**
     * Called with a composer and a boxed changed value; returns whatever the chosen target
     * function returns, with no extra work before or after the call.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = selector;
        // Cast once ahead of the switch and shared by all three branches; a first argument that is
        // not an m_2 throws ClassCastException before any branch runs.
        m_2 composer = (m_2) composerObject;
        switch (i) {
            case 0:
                {
                    // Unboxed inside each branch, so a null changedObject throws
                    // NullPointerException only once a branch is reached, that is, on every call.
                    int changed = (Integer) changedObject;
                    // Reached only through the second constructor with selector 0, since the first
                    // constructor always stores 2.
                    return RelationshipEditDialogComposeKt.themedRelationshipContent(screenWidth, screenHeight,
                            availableContentWidth, availableContentHeight, keyboardHeight, formState, keyboardOffset,
                            scrollFraction, scope, context, resources, lifecycle, familyRepo, displayId, logger,
                            onClose, sectionSpacing, personLookup, removalTargets, removalTargetQuery,
                            removalTargetRole, selectedPersonId, selectedPersonQuery, selectedRole,
                            isDropdownExpanded, confirmDelete, verticalSpacing, personnelOptions, verticalSpacing2,
                            verticalSpacing3, verticalSpacing4, verticalSpacing5, txOffsetPx, showDatePicker,
                            txMergeProgress, clipToShape, directConfirmedCount, showErrorDialog, normalizedQuery,
                            transitionState, errorMessage, isSaving, searchQuery, selectedDate, pendingRelationship,
                            confirmedRelationships, txScale, offsetYPx, clipGlowAlpha, transitionProgressA,
                            transitionProgressB, composer, changed);
                }
            case 1:
                {
                    int changed = (Integer) changedObject;
                    // Reached only through the second constructor with selector 1. For example,
                    // building with selector 1 and invoking with a composer and Integer 0 calls
                    // withSnackbarHost with the captured values, the composer and 0.
                    return RelationshipEditDialogComposeKt.withSnackbarHost(screenWidth, screenHeight,
                            availableContentWidth, availableContentHeight, keyboardHeight, formState, keyboardOffset,
                            scrollFraction, scope, context, resources, lifecycle, familyRepo, displayId, logger,
                            onClose, sectionSpacing, personLookup, removalTargets, removalTargetQuery,
                            removalTargetRole, selectedPersonId, selectedPersonQuery, selectedRole,
                            isDropdownExpanded, confirmDelete, verticalSpacing, personnelOptions, verticalSpacing2,
                            verticalSpacing3, verticalSpacing4, verticalSpacing5, txOffsetPx, showDatePicker,
                            txMergeProgress, clipToShape, directConfirmedCount, showErrorDialog, normalizedQuery,
                            transitionState, errorMessage, isSaving, searchQuery, selectedDate, pendingRelationship,
                            confirmedRelationships, txScale, offsetYPx, clipGlowAlpha, transitionProgressA,
                            transitionProgressB, composer, changed);
                }
            // Handles 2 from the first constructor and any other int from the second, such as 5 or
            // -1, all of which end in relationshipsBody.
            default:
                {
                    int changed = (Integer) changedObject;
                    return RelationshipEditDialogComposeKt.relationshipsBody(screenWidth, screenHeight,
                            availableContentWidth, availableContentHeight, keyboardHeight, formState, keyboardOffset,
                            scrollFraction, scope, context, resources, lifecycle, familyRepo, displayId, logger,
                            onClose, sectionSpacing, personLookup, removalTargets, removalTargetQuery,
                            removalTargetRole, selectedPersonId, selectedPersonQuery, selectedRole,
                            isDropdownExpanded, confirmDelete, verticalSpacing, personnelOptions, verticalSpacing2,
                            verticalSpacing3, verticalSpacing4, verticalSpacing5, txOffsetPx, showDatePicker,
                            txMergeProgress, clipToShape, directConfirmedCount, showErrorDialog, normalizedQuery,
                            transitionState, errorMessage, isSaving, searchQuery, selectedDate, pendingRelationship,
                            confirmedRelationships, txScale, offsetYPx, clipGlowAlpha, transitionProgressA,
                            transitionProgressB, composer, changed);
                }
        }
    }

    /**
     * Takes formState first and the selector last, unlike the first constructor, so both overloads
     * can coexist. Swapping parameters of the same type here, such as two floats or two x0_2
     * values, would still compile but feed the wrong value to every target.
     */
    public RelationshipEditLambda(v9_2 formState, float screenWidth, float screenHeight, float availableContentWidth,
            float availableContentHeight, float keyboardHeight, float keyboardOffset, float scrollFraction,
            u_2 scope, Context context, n1_2 resources, r_2 lifecycle, FamilyTreeDataService familyRepo,
            int displayId, DebugLogger logger, c_2 onClose, float sectionSpacing, x0_2 personLookup,
            x0_2 removalTargets, x0_2 removalTargetQuery, x0_2 removalTargetRole, x0_2 selectedPersonId,
            x0_2 selectedPersonQuery, x0_2 selectedRole, x0_2 isDropdownExpanded, x0_2 confirmDelete,
            float verticalSpacing, List personnelOptions, float verticalSpacing2, float verticalSpacing3,
            float verticalSpacing4, float verticalSpacing5, float txOffsetPx, x0_2 showDatePicker,
            float txMergeProgress, boolean clipToShape, x0_2 directConfirmedCount, x0_2 showErrorDialog,
            x0_2 normalizedQuery, x0_2 transitionState, x0_2 errorMessage, x0_2 isSaving, x0_2 searchQuery,
            x0_2 selectedDate, x0_2 pendingRelationship, x0_2 confirmedRelationships, float txScale,
            float offsetYPx, float clipGlowAlpha, t2 transitionProgressA, t2 transitionProgressB, int selector) {
        // Stored without any range check; any value other than 0 or 1 leads invoke to
        // relationshipsBody.
        this.selector = selector;
        this.formState = formState;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.availableContentWidth = availableContentWidth;
        this.availableContentHeight = availableContentHeight;
        this.keyboardHeight = keyboardHeight;
        this.keyboardOffset = keyboardOffset;
        this.scrollFraction = scrollFraction;
        this.scope = scope;
        this.context = context;
        this.resources = resources;
        this.lifecycle = lifecycle;
        this.familyRepo = familyRepo;
        this.displayId = displayId;
        this.logger = logger;
        this.onClose = onClose;
        this.sectionSpacing = sectionSpacing;
        this.personLookup = personLookup;
        this.removalTargets = removalTargets;
        this.removalTargetQuery = removalTargetQuery;
        this.removalTargetRole = removalTargetRole;
        this.selectedPersonId = selectedPersonId;
        this.selectedPersonQuery = selectedPersonQuery;
        this.selectedRole = selectedRole;
        this.isDropdownExpanded = isDropdownExpanded;
        this.confirmDelete = confirmDelete;
        this.verticalSpacing = verticalSpacing;
        this.personnelOptions = personnelOptions;
        this.verticalSpacing2 = verticalSpacing2;
        this.verticalSpacing3 = verticalSpacing3;
        this.verticalSpacing4 = verticalSpacing4;
        this.verticalSpacing5 = verticalSpacing5;
        this.txOffsetPx = txOffsetPx;
        this.showDatePicker = showDatePicker;
        this.txMergeProgress = txMergeProgress;
        this.clipToShape = clipToShape;
        this.directConfirmedCount = directConfirmedCount;
        this.showErrorDialog = showErrorDialog;
        this.normalizedQuery = normalizedQuery;
        this.transitionState = transitionState;
        this.errorMessage = errorMessage;
        this.isSaving = isSaving;
        this.searchQuery = searchQuery;
        this.selectedDate = selectedDate;
        this.pendingRelationship = pendingRelationship;
        this.confirmedRelationships = confirmedRelationships;
        this.txScale = txScale;
        this.offsetYPx = offsetYPx;
        this.clipGlowAlpha = clipGlowAlpha;
        this.transitionProgressA = transitionProgressA;
        this.transitionProgressB = transitionProgressB;
    }
}
