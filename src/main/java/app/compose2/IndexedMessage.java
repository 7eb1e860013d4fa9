/*
 * Packs thirty small two-argument functions into one Function2: an int selector fixed at
 * construction picks which branch invoke runs against the one captured object. Many branches pass
 * the captured object, a composer and change flags to a rendering or label helper. Others merge
 * applied sets into a listener set, build bottom-sheet anchors, align sizes into packed offsets,
 * test rectangle containment, check coroutine contexts for flow emissions, or route processor
 * events. Each branch casts its untyped arguments, so a caller must pair the selector with
 * matching argument types or a ClassCastException follows.
 */
package app.compose2;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.RectF;
import android.view.textclassifier.TextClassification;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityReport;
import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import app.action.ActionHandler;
import app.anchors.AnchorMap;
import app.binding.ViewBinderKt;
import app.collection.ObserverDefaults;
import app.collection.ObserverList;
import app.coroutines.CoroutineBuilders;
import app.coroutines.JobKeys;
import app.coroutines.JobNode;
import app.coroutines.JobParent;
import app.coroutines.JobRegistry;
import app.coroutines.internal.ScopeElement;
import app.dialog.DialogNavigator;
import app.dispatch6.MultiActionInvoker;
import app.errors.IllegalStateError;
import app.flow.CoroutineScopeHolder;
import app.geometry.ClickEvent;
import app.geometry.RectBounds;
import app.graphics.RectFHolder;
import app.graphics.RectFKt;
import app.input.ScopeHolder;
import app.layout.Alignment;
import app.layout.DrawRequest;
import app.layout.HorizontalAlignment;
import app.layout.VerticalAlignment;
import app.material.ActionTrigger;
import app.material.ButtonAction;
import app.material.SheetState;
import app.material.SheetValue;
import app.navigation.NavGraphBuilderState;
import app.processing.ProcessorState;
import app.runtime.ChangedFlags;
import app.runtime.ComposeDisposable;
import app.runtime.ComposeErrors;
import app.runtime.ComposeEvent;
import app.runtime.ComposeNode;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.sheet.ScrollToOffsetEffect;
import app.sheet.SheetCoroutineScope;
import app.snapshot.ListenerSet;
import app.text.LabelHolder;
import app.unit.FloatUtils;
import app.unit.IntOffsetBox;
import app.unit.IntOffsetValue;
import app.unit.LayoutDirection;
import app.util.ArraysJvm;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final /* synthetic */ class IndexedMessage implements Function2 {
  /**
   * Selects the branch of invoke to run; it is set once in a constructor and never changes, so one
   * instance always behaves as the same function.
   */
  public final /* synthetic */ int $r8$classId;
  /**
   * The single captured value shared by every branch; each case casts it to the type that case
   * expects.
   */
  public final /* synthetic */ Object f$3;

  /**
   * Stores the selector and the captured value; any selector outside 0 to 28 falls through to the
   * processor-event branch.
   */
  public /* synthetic */ IndexedMessage(int i, Object obj) {
    this.$r8$classId = i;
    this.f$3 = obj;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Branches that act only by side effect return Unit so that callers always receive a non-null
    // result.
    Object obj3 = Unit.INSTANCE;
    // Success flag for the compare-and-set loop in case 6; no other case reads it.
    boolean z = false;
    switch (this.$r8$classId) {
      case 0:
        // Case 0 renders settings navigation content for the captured graph builder state with the
        // incoming composer.
        SettingsNavigation.SettingsNavigationContent(
            (NavGraphBuilderState) this.f$3, (Composer) obj, ChangedFlags.updateChangedFlags(1));
        return obj3;
      case 1:
        DialogStateHolder dialogStateHolder = (DialogStateHolder) this.f$3;
        // Moves the dialog selection to the click position carried in the second argument; the
        // first argument is ignored.
        dialogStateHolder.select(((ClickEvent) obj2).position);
        return obj3;
      case 2:
        return AppearanceSettingsScreenKt.languageItemLabel(
            (AppLanguage) this.f$3, (Composer) obj, (Integer) obj2);
      case 3: {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        // Cases 3 to 5 bracket a plain property read in a replace group so the composer's group
        // structure stays balanced; end must follow the start or later groups would nest wrongly.
        composerImpl.startReplaceGroup(666084174);
        String label = ((LabelHolder) this.f$3).label;
        composerImpl.end(false);
        return label;
      }
      case 4: {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        composerImpl.startReplaceGroup(950061013);
        // String.valueOf turns a null classification label into the text "null" rather than
        // throwing.
        String label = String.valueOf(((TextClassification) this.f$3).getLabel());
        composerImpl.end(false);
        return label;
      }
      case 5: {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        composerImpl.startReplaceGroup(-1376593684);
        String title = ((RemoteAction) this.f$3).getTitle().toString();
        composerImpl.end(false);
        return title;
      }
      case 6:
        ListenerSet listenerSet = (ListenerSet) this.f$3;
        Set set = (Set) obj;
        // Merge the applied set into the pending changes, retrying until the swap succeeds.
        do {
          // The pending value may be null, a Set or a List; anything else fails with "Unexpected
          // notification".
          AtomicReference atomicReference = listenerSet.listeners;
          Object obj4 = atomicReference.get();
          Collection collection;
          // With nothing pending, the applied set is stored as is; with a set pending, the two are
          // unioned; with a list pending, the set is appended to it as one more element.
          if (obj4 == null) {
            collection = set;
          } else if (obj4 instanceof Set) {
            collection = ArraysJvm.unionOf(new Set[] {(Set) obj4, set});
          } else if (obj4 instanceof List) {
            collection = CollectionsKt.plus((Collection) obj4, ArraysJvm.asList(set));
          } else {
            ComposeErrors.fail("Unexpected notification");
            throw new IllegalStateError(0);
          }
          // A failed swap retries at once while the reference still holds the value that was read;
          // if another thread changed it, the outer loop rereads and rebuilds the merged
          // collection.
          while (true) {
            if (atomicReference.compareAndSet(obj4, collection)) {
              z = true;
              break;
            } else if (atomicReference.get() != obj4) {
              break;
            }
          }
        } while (!z);
        // The callback is invoked only while the listener set is active; the merged changes stay
        // stored either way.
        if (listenerSet.isActive()) {
          listenerSet.callback.invoke(new MultiActionInvoker(28, listenerSet));
        }
        return obj3;
      case 7:
        ArraysJvm.RegisterNavigation(
            (DialogNavigator) this.f$3, (Composer) obj, ChangedFlags.updateChangedFlags(1));
        return obj3;
      case 8:
        return M3ConfessionSelectorKt.confessionLabel(
            (Confession) this.f$3, (Composer) obj, (Integer) obj2);
      case 9:
        ((ActionHandler) this.f$3).handle((Composer) obj, ChangedFlags.updateChangedFlags(1));
        return obj3;
      case 10:
        ((ScopeHolder) obj).reset();
        ((Ref.LongRef) this.f$3).element = ((ClickEvent) obj2).position;
        return obj3;
      case 11:
        return AddFamilyTreeDialogFragment.renderContent(
            (AddFamilyTreeDialogFragment) this.f$3,
            (Composer) obj,
            (Integer) obj2);
      case 12:
        return ImportDialogComposeKt.patternFilterItem(
            (TextFilterPattern) this.f$3, (Composer) obj, (Integer) obj2);
      case 13:
        return SaveAsOptionsDialogKt.qualityTabLabel(
            (AvatarQualityReport) this.f$3, (Composer) obj, (Integer) obj2);
      case 14:
        CharSequence charSequence = (CharSequence) obj;
        int intValue = ((Integer) obj2).intValue();
        char[] cArr = (char[]) this.f$3;
        // Searches from the given start index, case-sensitively, for any of the captured
        // characters; for "a,b" with [','] and start 0 this returns the pair (1, 1).
        int index = StringsKt.indexOfAny(charSequence, cArr, intValue, false);
        // The pair holds the match index and a match length of 1; null means no delimiter remains
        // after the start index.
        return index >= 0 ? new Pair(Integer.valueOf(index), 1) : null;
      case 15:
        return UserRegistrationDialogComposeKt.validatePasswordMatch(
            (Context) this.f$3, (String) obj, (String) obj2);
      case 16:
        SheetCoroutineScope sheetCoroutineScope = (SheetCoroutineScope) this.f$3;
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        // Launches the scroll to the given pair of float values in the sheet's scope and returns
        // true at once, before that scroll has finished.
        CoroutineBuilders.launch(
            sheetCoroutineScope.getScope(),
            null,
            new ScrollToOffsetEffect(sheetCoroutineScope, floatValue, floatValue2, null),
            3);
        return Boolean.TRUE;
      case 17:
        // Case 17 ignores both arguments and returns the captured value as a constant.
        return this.f$3;
      case 18:
        ((ActionTrigger) this.f$3).trigger((Composer) obj, ChangedFlags.updateChangedFlags(1));
        return obj3;
      case 19: {
        SheetState sheetState = (SheetState) this.f$3;
        IntOffsetValue sheetSize = (IntOffsetValue) obj;
        // Hidden is always anchored at the full height, meaning the sheet sits fully below the
        // visible area.
        float maxHeight = FloatUtils.maxHeight(((FloatUtils) obj2).bits);
        Map map = new LinkedHashMap<>();
        SheetValue target = SheetValue.Hidden;
        map.put(target, maxHeight);
        // The sheet height is the low 32 bits of the packed size; a partial anchor at half height
        // is added only when the sheet is taller than half the space and partial expansion is
        // allowed.
        if ((int) (sheetSize.packedValue & 0xffffffffL) > maxHeight / 2
            && !sheetState.skipPartiallyExpanded) {
          map.put(SheetValue.PartiallyExpanded, maxHeight / 2.0F);
        }
        // With maxHeight 1000 and sheet height 800 the anchors are Hidden 1000, PartiallyExpanded
        // 500 and Expanded 200; with height 300 only Hidden 1000 and Expanded 700 remain.
        int sheetHeight = (int) (0xffffffffL & sheetSize.packedValue);
        if (sheetHeight != 0) {
          // The Expanded offset is clamped at 0 so a sheet taller than the space never gets a
          // negative offset.
          map.put(SheetValue.Expanded, Math.max(0.0F, maxHeight - sheetHeight));
        }
        AnchorMap anchorMap = new AnchorMap(map);
        // Keep the current value as target when it still has an anchor, else fall back to Hidden.
        int ordinal = ((SheetValue) sheetState.draggableState.currentValue.getValue()).ordinal();
        // Ordinal 0 keeps Hidden, ordinal 1 keeps Expanded if anchored, ordinal 2 prefers
        // PartiallyExpanded, then Expanded; any other ordinal throws.
        if (ordinal != 0) {
          if (ordinal != 1) {
            if (ordinal != 2) {
              throw new IllegalStateError(0);
            }
            if (map.containsKey(SheetValue.PartiallyExpanded)) {
              target = SheetValue.PartiallyExpanded;
            } else if (map.containsKey(SheetValue.Expanded)) {
              target = SheetValue.Expanded;
            }
          } else if (map.containsKey(SheetValue.Expanded)) {
            target = SheetValue.Expanded;
          }
        }
        return new Pair(anchorMap, target);
      }
      case 20:
        ((ButtonAction) this.f$3).render((Composer) obj, ChangedFlags.updateChangedFlags(7));
        return obj3;
      case 21:
        ViewBinderKt.bind((DrawRequest) this.f$3, (Composer) obj, ChangedFlags.updateChangedFlags(1));
        return obj3;
      case 22: {
        IntOffsetValue size = (IntOffsetValue) obj;
        // Aligns horizontally within the width taken from the high 32 bits and packs the result as
        // x with y fixed at 0.
        long packed =
            (long) ((HorizontalAlignment) this.f$3).align(0, (int) (size.packedValue >> 32), (LayoutDirection) obj2) << 32
                | 0 & 0xffffffffL;
        return new IntOffsetBox(packed);
      }
      case 23: {
        IntOffsetValue size = (IntOffsetValue) obj;
        // Aligns vertically within the height taken from the low 32 bits and packs the result as y
        // with x fixed at 0.
        long packed =
            ((VerticalAlignment) this.f$3).align(0, (int) (size.packedValue & 0xffffffffL)) & 0xffffffffL
                | (long) 0 << 32;
        return new IntOffsetBox(packed);
      }
      case 24:
        return new IntOffsetBox(
            ((Alignment) this.f$3).align(0L, ((IntOffsetValue) obj).packedValue, (LayoutDirection) obj2));
      case 25:
        RectF rectF = (RectF) obj;
        RectF rectF2 = (RectF) obj2;
        RectBounds rectBounds = RectFKt.toRectBounds(rectF);
        RectBounds rectBounds2 = RectFKt.toRectBounds(rectF2);
        boolean contained;
        // Selector 19 on the captured holder demands full containment of the first rectangle in
        // the second; any other value only needs the first rectangle's center inside the second.
        if (((RectFHolder) this.f$3).$r8$classId == 19) {
          contained = rectBounds2.contains(rectBounds);
        } else {
          contained = rectBounds2.containsPoint(rectBounds.center());
        }
        return Boolean.valueOf(contained);
      case 26:
        return RelationshipEditFormKt.renderPersonRow(
            (Person) this.f$3, (Composer) obj, (Integer) obj2);
      case 27:
        return RelationshipEditFormKt.renderRelationshipType(
            (RelationshipType) this.f$3, (Composer) obj, (Integer) obj2);
      case 28:
        // Shaped as a fold step over context elements: the integer counts elements that match the
        // scope's own context.
        int intValue2 = ((Integer) obj).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.f$3;
        CoroutineContext coroutineContext = coroutineScopeHolder.context;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element element2 = coroutineContext.get(key);
        CoroutineContext.Key key2 = JobKeys.Key;
        if (key != key2) {
          // Non-job elements must be the exact instance held by the scope context; a mismatch
          // returns Integer.MIN_VALUE instead of a count.
          return element == element2 ? Integer.valueOf(intValue2 + 1) : Integer.MIN_VALUE;
        }
        JobNode jobNode = (JobNode) element2;
        JobNode jobNode2 = (JobNode) element;
        // Walk up through scope jobs to the first job that is the collector's or not a scope.
        while (true) {
          if (jobNode2 == null) {
            jobNode2 = null;
            break;
          }
          // The walk stops when it reaches the collector's job, when a job is not a scope element,
          // or when the registry holds no parent for it.
          if (jobNode2 == jobNode) {
            break;
          }
          if (!(jobNode2 instanceof ScopeElement)) {
            break;
          }
          ScopeElement scopeElement = (ScopeElement) jobNode2;
          JobParent jobParent = (JobParent) JobRegistry.parents.get(scopeElement);
          if (jobParent == null) {
            jobNode2 = null;
          } else {
            jobNode2 = jobParent.getParent();
          }
        }
        // Reaching the collector's job adds one to the count, unless both jobs are null, in which
        // case the count is returned unchanged.
        if (jobNode2 == jobNode) {
          return jobNode != null ? Integer.valueOf(intValue2 + 1) : Integer.valueOf(intValue2);
        }
        // Any other job means the emission came from a different coroutine, so the collector
        // rejects it with this exception.
        StringBuilder sb = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
        sb.append(jobNode2);
        sb.append(", expected child of ");
        sb.append(jobNode);
        sb.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
        throw new IllegalStateException(sb.toString());
      default:
        boolean z2 = obj2 instanceof ComposeEvent;
        ProcessorState processorState = (ProcessorState) this.f$3;
        // An object may match several of these checks and then takes every matching action, in
        // this order.
        if (z2) {
          ComposeEvent composeEvent = (ComposeEvent) obj2;
          ObserverList observerList = processorState.observers;
          // The observer list is created on first use and stored on the processor state, so later
          // events append to the same list.
          if (observerList == null) {
            ObserverList observerDefaults = ObserverDefaults.instance;
            observerList = new ObserverList();
            processorState.observers = observerList;
          }
          observerList.add(composeEvent);
          // Each event is recorded both in the observer list and in the registry.
          processorState.registry.add(composeEvent);
        }
        if (obj2 instanceof ComposeNode) {
          processorState.attach((ComposeNode) obj2);
        }
        if (obj2 instanceof ComposeDisposable) {
          ((ComposeDisposable) obj2).dispose();
        }
        return obj3;
    }
  }

  /**
   * The last int becomes the selector and the first argument the captured value, as in the
   * two-argument constructor.
   */
  public /* synthetic */ IndexedMessage(Object obj, int i, int i2) {
    this.$r8$classId = i2;
    this.f$3 = obj;
  }
}
