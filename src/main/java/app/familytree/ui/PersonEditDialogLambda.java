/*
 * Packages the person-edit dialog's composable bodies as a two-argument callback that takes a
 * Composer and an int. The constructors store every value the bodies need in final fields: sizes,
 * text, callbacks, services and many state holders. invoke forwards all of them in one fixed
 * order, followed by the Composer and the unboxed int, to dialogContent, dialogBodyContent or
 * dialogFormContent, depending on index. Only references are stored, so the state holders passed
 * on are the same objects the creator holds.
 */
package app.familytree.ui;

import android.content.Context;

import androidx.lifecycle.r_2;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.Function0;
import he.Function1;
import he.Function2;

import r1.n1_2;

import v2.v9_2;

import z2.Composer;
import z2.MutableState;
import z2.w0_2;

/**
 * Every field is final and set once, so new captured values need a new instance.
 */
public final class PersonEditDialogLambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int index;
    /**
     * Declared first, but forwarded sixth, after bottomHeight, in every content call. Its position
     * also differs between the two constructors, so match arguments by name, not by declaration
     * order.
     */
    public final v9_2 dialogMessage;
    /**
     * density, headerHeight, headerOffset, bottomHeight, maxWidth and cornerRadius are forwarded
     * as primitive floats. Two floats swapped at a call site still compile and simply exchange
     * their values.
     */
    public final float density;
    public final Context context;
    public final float headerHeight;
    public final float headerOffset;
    public final float bottomHeight;
    public final float maxWidth;
    public final boolean enabled;
    public final float cornerRadius;
    /**
     * Forwarded as-is, and nothing here checks it, so a null title reaches the content method
     * unchanged.
     */
    public final String title;
    /**
     * Stored but never called here. onDismiss and onConfirm are only handed to whichever content
     * method the index selects.
     */
    public final Function0 onDismiss;
    public final boolean showDivider;
    public final DebugLogger logger;
    public final DialogMessage message;
    public final boolean isEditing;
    /**
     * Boxed, so it can hold null. invoke passes the reference on without unboxing it, so a null
     * does not throw in this class.
     */
    public final Integer selectedId;
    public final CoreDataAdapter adapter;
    public final r_2 lifecycleOwner;
    public final FamilyTreeDataService service;
    public final Function1 onChange;
    /**
     * Captured by value, so this object keeps the tab it was built with. A tab change is only
     * visible through a new instance or through the callee's own state.
     */
    public final int selectedTab;
    public final Function1 onTabSelected;
    /**
     * state1 to state18 follow onTabSelected in numeric order. They all share the MutableState
     * type, so the compiler cannot detect two of them swapped in a constructor call or in invoke.
     */
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    public final MutableState state12;
    public final MutableState state13;
    public final MutableState state14;
    public final MutableState state15;
    public final MutableState state16;
    public final MutableState state17;
    public final MutableState state18;
    /**
     * A w0_2, not a MutableState, that sits between state18 and state19 everywhere. intState2 sits
     * between state26 and state27 in the same way, and intState3 follows imageState.
     */
    public final w0_2 intState1;
    public final MutableState state19;
    public final MutableState state20;
    public final MutableState state21;
    public final MutableState state22;
    public final MutableState state23;
    public final MutableState state24;
    public final MutableState state25;
    public final MutableState state26;
    public final w0_2 intState2;
    public final MutableState state27;
    public final MutableState state28;
    public final MutableState state29;
    public final MutableState state30;
    public final MutableState state31;
    public final MutableState state32;
    public final MutableState state33;
    public final MutableState state34;
    public final MutableState state35;
    public final MutableState state36;
    public final MutableState state37;
    public final MutableState state38;
    /**
     * Forwarded right after state38 and before the five float spacings.
     */
    public final n1_2 resources;
    /**
     * spacing, elevation, padding, margin and gap are consecutive floats forwarded in exactly this
     * order. Their order is kept only by position.
     */
    public final float spacing;
    public final float elevation;
    public final float padding;
    public final float margin;
    public final float gap;
    /**
     * Like selectedId, a boxed Integer that is passed through, so a null is allowed here.
     */
    public final Integer selectedIndex;
    public final ImagePickerState imageState;
    public final w0_2 intState3;
    public final MutableState state39;
    public final MutableState state40;
    public final MutableState state41;
    public final MutableState state42;
    public final MutableState state43;
    public final MutableState state44;
    public final MutableState state45;
    public final MutableState state46;
    public final MutableState state47;
    /**
     * widthFactor and heightFactor follow state47. expanded, onConfirm and label come next, and
     * they close the captured list before invoke appends the Composer and the int.
     */
    public final float widthFactor;
    public final float heightFactor;
    public final boolean expanded;
    public final Function0 onConfirm;
    public final String label;

    /**
     * Builds an instance that always runs dialogContent. Its parameters follow the same order as
     * the arguments of the content methods, with dialogMessage sixth, so a caller can pass values
     * straight through in call order.
     */
    public PersonEditDialogLambda(float density, Context context, float headerHeight, float headerOffset, float bottomHeight, v9_2 dialogMessage, float maxWidth, boolean enabled, float cornerRadius, String title, Function0 onDismiss, boolean showDivider, DebugLogger logger, DialogMessage message, boolean isEditing, Integer selectedId, CoreDataAdapter adapter, r_2 lifecycleOwner, FamilyTreeDataService service, Function1 onChange, int selectedTab, Function1 onTabSelected, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, MutableState state9, MutableState state10, MutableState state11, MutableState state12, MutableState state13, MutableState state14, MutableState state15, MutableState state16, MutableState state17, MutableState state18, w0_2 intState1, MutableState state19, MutableState state20, MutableState state21, MutableState state22, MutableState state23, MutableState state24, MutableState state25, MutableState state26, w0_2 intState2, MutableState state27, MutableState state28, MutableState state29, MutableState state30, MutableState state31, MutableState state32, MutableState state33, MutableState state34, MutableState state35, MutableState state36, MutableState state37, MutableState state38, n1_2 resources, float spacing, float elevation, float padding, float margin, float gap, Integer selectedIndex, ImagePickerState imageState, w0_2 intState3, MutableState state39, MutableState state40, MutableState state41, MutableState state42, MutableState state43, MutableState state44, MutableState state45, MutableState state46, MutableState state47, float widthFactor, float heightFactor, boolean expanded, Function0 onConfirm, String label) {
        // Fixed instead of taken from a parameter, so instances from this constructor can never
        // take the dialogBodyContent or dialogFormContent branch.
        this.index = 0;
        this.density = density;
        this.context = context;
        this.headerHeight = headerHeight;
        this.headerOffset = headerOffset;
        this.bottomHeight = bottomHeight;
        // Placed after bottomHeight to mirror the parameter list. Each field is assigned exactly
        // once, so the order of these assignments has no effect.
        this.dialogMessage = dialogMessage;
        this.maxWidth = maxWidth;
        this.enabled = enabled;
        this.cornerRadius = cornerRadius;
        this.title = title;
        this.onDismiss = onDismiss;
        this.showDivider = showDivider;
        this.logger = logger;
        this.message = message;
        this.isEditing = isEditing;
        this.selectedId = selectedId;
        this.adapter = adapter;
        this.lifecycleOwner = lifecycleOwner;
        this.service = service;
        this.onChange = onChange;
        this.selectedTab = selectedTab;
        this.onTabSelected = onTabSelected;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.state9 = state9;
        this.state10 = state10;
        this.state11 = state11;
        this.state12 = state12;
        this.state13 = state13;
        this.state14 = state14;
        this.state15 = state15;
        this.state16 = state16;
        this.state17 = state17;
        this.state18 = state18;
        this.intState1 = intState1;
        this.state19 = state19;
        this.state20 = state20;
        this.state21 = state21;
        this.state22 = state22;
        this.state23 = state23;
        this.state24 = state24;
        this.state25 = state25;
        this.state26 = state26;
        this.intState2 = intState2;
        this.state27 = state27;
        this.state28 = state28;
        this.state29 = state29;
        this.state30 = state30;
        this.state31 = state31;
        this.state32 = state32;
        this.state33 = state33;
        this.state34 = state34;
        this.state35 = state35;
        this.state36 = state36;
        this.state37 = state37;
        this.state38 = state38;
        this.resources = resources;
        this.spacing = spacing;
        this.elevation = elevation;
        this.padding = padding;
        this.margin = margin;
        this.gap = gap;
        this.selectedIndex = selectedIndex;
        this.imageState = imageState;
        this.intState3 = intState3;
        this.state39 = state39;
        this.state40 = state40;
        this.state41 = state41;
        this.state42 = state42;
        this.state43 = state43;
        this.state44 = state44;
        this.state45 = state45;
        this.state46 = state46;
        this.state47 = state47;
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
        this.expanded = expanded;
        this.onConfirm = onConfirm;
        this.label = label;
    }

    /**
     * General form of the constructor: dialogMessage comes first and index comes last, and the
     * other parameters keep the same relative order as in the first constructor. Moving a call
     * from one constructor to the other means moving dialogMessage and appending the index.
     */
    public PersonEditDialogLambda(v9_2 dialogMessage, float density, Context context, float headerHeight, float headerOffset, float bottomHeight, float maxWidth, boolean enabled, float cornerRadius, String title, Function0 onDismiss, boolean showDivider, DebugLogger logger, DialogMessage message, boolean isEditing, Integer selectedId, CoreDataAdapter adapter, r_2 lifecycleOwner, FamilyTreeDataService service, Function1 onChange, int selectedTab, Function1 onTabSelected, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, MutableState state9, MutableState state10, MutableState state11, MutableState state12, MutableState state13, MutableState state14, MutableState state15, MutableState state16, MutableState state17, MutableState state18, w0_2 intState1, MutableState state19, MutableState state20, MutableState state21, MutableState state22, MutableState state23, MutableState state24, MutableState state25, MutableState state26, w0_2 intState2, MutableState state27, MutableState state28, MutableState state29, MutableState state30, MutableState state31, MutableState state32, MutableState state33, MutableState state34, MutableState state35, MutableState state36, MutableState state37, MutableState state38, n1_2 resources, float spacing, float elevation, float padding, float margin, float gap, Integer selectedIndex, ImagePickerState imageState, w0_2 intState3, MutableState state39, MutableState state40, MutableState state41, MutableState state42, MutableState state43, MutableState state44, MutableState state45, MutableState state46, MutableState state47, float widthFactor, float heightFactor, boolean expanded, Function0 onConfirm, String label, int index) {
        // Taken without any check. 0 and 1 select their own bodies, and any other value, such as 2
        // or -1, selects dialogFormContent.
        this.index = index;
        this.dialogMessage = dialogMessage;
        this.density = density;
        this.context = context;
        this.headerHeight = headerHeight;
        this.headerOffset = headerOffset;
        this.bottomHeight = bottomHeight;
        this.maxWidth = maxWidth;
        this.enabled = enabled;
        this.cornerRadius = cornerRadius;
        this.title = title;
        this.onDismiss = onDismiss;
        this.showDivider = showDivider;
        this.logger = logger;
        this.message = message;
        this.isEditing = isEditing;
        this.selectedId = selectedId;
        this.adapter = adapter;
        this.lifecycleOwner = lifecycleOwner;
        this.service = service;
        this.onChange = onChange;
        this.selectedTab = selectedTab;
        this.onTabSelected = onTabSelected;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.state9 = state9;
        this.state10 = state10;
        this.state11 = state11;
        this.state12 = state12;
        this.state13 = state13;
        this.state14 = state14;
        this.state15 = state15;
        this.state16 = state16;
        this.state17 = state17;
        this.state18 = state18;
        this.intState1 = intState1;
        this.state19 = state19;
        this.state20 = state20;
        this.state21 = state21;
        this.state22 = state22;
        this.state23 = state23;
        this.state24 = state24;
        this.state25 = state25;
        this.state26 = state26;
        this.intState2 = intState2;
        this.state27 = state27;
        this.state28 = state28;
        this.state29 = state29;
        this.state30 = state30;
        this.state31 = state31;
        this.state32 = state32;
        this.state33 = state33;
        this.state34 = state34;
        this.state35 = state35;
        this.state36 = state36;
        this.state37 = state37;
        this.state38 = state38;
        this.resources = resources;
        this.spacing = spacing;
        this.elevation = elevation;
        this.padding = padding;
        this.margin = margin;
        this.gap = gap;
        this.selectedIndex = selectedIndex;
        this.imageState = imageState;
        this.intState3 = intState3;
        this.state39 = state39;
        this.state40 = state40;
        this.state41 = state41;
        this.state42 = state42;
        this.state43 = state43;
        this.state44 = state44;
        this.state45 = state45;
        this.state46 = state46;
        this.state47 = state47;
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
        this.expanded = expanded;
        this.onConfirm = onConfirm;
        this.label = label;
    }

    /**
     * Expects a Composer as p1 and a boxed int as p2. It creates no state of its own and returns
     * whatever the chosen content method returns.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cast before the switch, so a p1 that is not a Composer throws ClassCastException for
        // every index, while a null p1 passes the cast.
        Composer composer = (Composer) p1;
        // index is final, so one instance runs the same body on every invocation.
        switch (index) {
            case 0:
                // Every branch passes the captured values in the same order, then the Composer,
                // then p2 unboxed. Arguments are evaluated left to right, so a null p2 throws
                // NullPointerException, or a non-Integer p2 throws ClassCastException, just before
                // the call is made.
                return PersonEditDialogComposeKt.dialogContent(this.density, this.context, this.headerHeight, this.headerOffset, this.bottomHeight, this.dialogMessage, this.maxWidth, this.enabled, this.cornerRadius, this.title, this.onDismiss, this.showDivider, this.logger, this.message, this.isEditing, this.selectedId, this.adapter, this.lifecycleOwner, this.service, this.onChange, this.selectedTab, this.onTabSelected, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, this.state13, this.state14, this.state15, this.state16, this.state17, this.state18, this.intState1, this.state19, this.state20, this.state21, this.state22, this.state23, this.state24, this.state25, this.state26, this.intState2, this.state27, this.state28, this.state29, this.state30, this.state31, this.state32, this.state33, this.state34, this.state35, this.state36, this.state37, this.state38, this.resources, this.spacing, this.elevation, this.padding, this.margin, this.gap, this.selectedIndex, this.imageState, this.intState3, this.state39, this.state40, this.state41, this.state42, this.state43, this.state44, this.state45, this.state46, this.state47, this.widthFactor, this.heightFactor, this.expanded, this.onConfirm, this.label, composer, ((Integer) p2).intValue());
            case 1:
                // Same argument list as case 0. A parameter change in one content method has to be
                // mirrored in all three calls, in both constructors and in the field list.
                return PersonEditDialogComposeKt.dialogBodyContent(this.density, this.context, this.headerHeight, this.headerOffset, this.bottomHeight, this.dialogMessage, this.maxWidth, this.enabled, this.cornerRadius, this.title, this.onDismiss, this.showDivider, this.logger, this.message, this.isEditing, this.selectedId, this.adapter, this.lifecycleOwner, this.service, this.onChange, this.selectedTab, this.onTabSelected, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, this.state13, this.state14, this.state15, this.state16, this.state17, this.state18, this.intState1, this.state19, this.state20, this.state21, this.state22, this.state23, this.state24, this.state25, this.state26, this.intState2, this.state27, this.state28, this.state29, this.state30, this.state31, this.state32, this.state33, this.state34, this.state35, this.state36, this.state37, this.state38, this.resources, this.spacing, this.elevation, this.padding, this.margin, this.gap, this.selectedIndex, this.imageState, this.intState3, this.state39, this.state40, this.state41, this.state42, this.state43, this.state44, this.state45, this.state46, this.state47, this.widthFactor, this.heightFactor, this.expanded, this.onConfirm, this.label, composer, ((Integer) p2).intValue());
            default:
                // Reached for every index other than 0 and 1.
                return PersonEditDialogComposeKt.dialogFormContent(this.density, this.context, this.headerHeight, this.headerOffset, this.bottomHeight, this.dialogMessage, this.maxWidth, this.enabled, this.cornerRadius, this.title, this.onDismiss, this.showDivider, this.logger, this.message, this.isEditing, this.selectedId, this.adapter, this.lifecycleOwner, this.service, this.onChange, this.selectedTab, this.onTabSelected, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, this.state13, this.state14, this.state15, this.state16, this.state17, this.state18, this.intState1, this.state19, this.state20, this.state21, this.state22, this.state23, this.state24, this.state25, this.state26, this.intState2, this.state27, this.state28, this.state29, this.state30, this.state31, this.state32, this.state33, this.state34, this.state35, this.state36, this.state37, this.state38, this.resources, this.spacing, this.elevation, this.padding, this.margin, this.gap, this.selectedIndex, this.imageState, this.intState3, this.state39, this.state40, this.state41, this.state42, this.state43, this.state44, this.state45, this.state46, this.state47, this.widthFactor, this.heightFactor, this.expanded, this.onConfirm, this.label, composer, ((Integer) p2).intValue());
        }
    }

}
