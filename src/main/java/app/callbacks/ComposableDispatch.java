/*
 * Groups many unrelated two-argument callbacks behind one class, chosen by the kind given to the
 * constructor. Several kinds are save functions: they take a SnapshotStateBacking and a state
 * object and turn the state into a list, array list or map for saving. Most kinds forward a
 * Composer and a flags Integer to a static content lambda and return its result. Kind 0 ignores
 * its inputs and builds a new debug logger. LazyItemScope holds an instance of that kind as the
 * factory for each slot interval it adds.
 */
package app.callbacks;

import app.collections.ArrayConverter;

import com.mellevio.nikolasapp.mod_core.help.ui.ComposableSingletons$HelpBottomSheetKt;
import com.mellevio.nikolasapp.mod_core.help.ui.ComposableSingletons$HelpIconKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$SettingsActivityKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.ComposableSingletons$BaseDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ComposableSingletons$ParentRelationshipTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ComposableSingletons$ShareGiveDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ComposableSingletons$SharedTreeSettingsDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ComposableSingletons$TakeOverDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ComposableSingletons$TransferGiveDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.ComposableSingletons$TreeVersionHistoryDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingActivityKt;

import app.compose2.LayoutState;

import app.flow.MapSource;

import app.functions.Function2;
import app.input.FrameInfo;
import app.runtime.Composer;
import app.saveable.SnapshotStateBacking;
import app.text.LongKey;
import app.text.TomlEncoderBase;

import java.util.Map;

import app.gestures.Orientation;

// Two-argument callbacks; the kind picks which one runs.
public final class ComposableDispatch implements Function2 {
    /**
     * Fixed at construction: 0 to 28 have their own case and any other value uses the default.
     */
    public final int kind;

    public ComposableDispatch(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                {
                    // The cast checks the argument type and getClass throws on a null Integer, but
                    // neither value affects the returned logger.
                    CallbackHost scoped = (CallbackHost) obj;
                    ((Integer) obj2).getClass();
                    return new DefaultDebugLogger(1);
                }
            case 1:
                {
                    SnapshotStateBacking backing = (SnapshotStateBacking) obj;
                    // Saves the tree position as [index, offset]. For example, index 4 with offset
                    // 120 gives the list [4, 120]. The backing argument is not read.
                    Integer[] integers = new Integer[2];
                    TreeState state = (TreeState) obj2;
                    integers[0] = state.position.index.getIntValue();
                    integers[1] = state.position.offset.getIntValue();
                    return ArrayConverter.toList(integers);
                }
            case 2:
                // Cases 2 to 7 all dispatch to the same content holder, each to a different
                // lambda.
                return ComposableSingletons$ParentRelationshipTabContentKt.titleContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$ParentRelationshipTabContentKt.subtitleContent((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$ParentRelationshipTabContentKt.iconContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$ParentRelationshipTabContentKt.labelContent((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$ParentRelationshipTabContentKt.actionContent((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$ParentRelationshipTabContentKt.placeholderContent((Composer) obj, (Integer) obj2);
            case 8:
                {
                    SnapshotStateBacking backing = (SnapshotStateBacking) obj;
                    // An empty saved map becomes null, so nothing is stored for empty state. A
                    // non-empty map is returned as is.
                    Map map = ((MapSource) obj2).save();
                    return map.isEmpty() ? null : map;
                }
            case 9:
                return ComposableSingletons$ShareGiveDialogComposeKt.titleContent((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$SharedTreeSettingsDialogComposeKt.titleContent((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$SharedTreeSettingsDialogComposeKt.actionContent((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$TakeOverDialogComposeKt.titleContent((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$TransferGiveDialogComposeKt.titleContent((Composer) obj, (Integer) obj2);
            case 14:
                return ComposableSingletons$HelpBottomSheetKt.titleContent((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$HelpIconKt.iconContent((Composer) obj, (Integer) obj2);
            case 16:
                {
                    // Builds [encoded label, encoded id]. Each value is encoded with its own codec
                    // against the backing, and the id is wrapped in LongKey first.
                    Object[] values = new Object[2];
                    SnapshotStateBacking backing = (SnapshotStateBacking) obj;
                    FrameInfo frame = (FrameInfo) obj2;
                    values[0] = TomlEncoderBase.encode(frame.label, TomlEncoderBase.labelCodec, backing);
                    long id = frame.id;
                    values[1] = TomlEncoderBase.encode(new LongKey(id), TomlEncoderBase.idCodec, backing);
                    return ArrayConverter.toArrayList(values);
                }
            case 17:
                return ComposableSingletons$TreeVersionHistoryDialogComposeKt.titleContent((Composer) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$TreeVersionHistoryDialogComposeKt.actionContent((Composer) obj, (Integer) obj2);
            case 19:
                {
                    SnapshotStateBacking backing = (SnapshotStateBacking) obj;
                    LayoutState layoutState = (LayoutState) obj2;
                    // Saves [offset, isVertical]. For example, offset 35.5 with vertical
                    // orientation gives [35.5, true], and any other orientation gives false.
                    return ArrayConverter.toList(layoutState.offset.getFloatValue(), (Orientation) layoutState.orientation.getValue() == Orientation.Vertical);
                }
            case 20:
                return ComposableSingletons$AppFamilySectionKt.titleContent((Composer) obj, (Integer) obj2);
            case 21:
                return ComposableSingletons$AppFamilySectionKt.iconContent((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$AppearanceSettingsScreenKt.titleContent((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$FamTreeSettingsScreenKt.titleContent((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$FamTreeSettingsScreenKt.iconContent((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$SettingsActivityKt.titleContent((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$SettingsMainScreenKt.titleContent((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$BaseDialogComposeKt.titleContent((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$SpendingActivityKt.titleContent((Composer) obj, (Integer) obj2);
            default:
                // Catches kind 29 and every other value not listed above, so an unexpected kind
                // also renders this content rather than throwing.
                return ComposableSingletons$SpendingActivityKt.iconContent((Composer) obj, (Integer) obj2);
        }
    }
}
