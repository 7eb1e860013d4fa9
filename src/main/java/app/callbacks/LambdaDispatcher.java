/*
 * Supplies a one-argument function that chooses its behaviour by `kind`, using four captured
 * objects and the call argument. Many cases just pass all five values to a named helper and return
 * its result. Others do the work inline: adding up measured sizes along one axis, registering an
 * entry with a store, clamping an animated value, stepping a set of animations for one frame,
 * recording a navigation call, and feeding a fling delta to a scroller. The extra constructor at
 * the end fixes kind 0 and places its values where case 0 reads them.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.flow.v1_2;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureSectionKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ReorderableListKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.image.CoreImagePickerKt;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import app.compose2.c1_2;
import app.compose2.l1_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import l4.n1_2;

import o4.m2_2;

import t1.l2_2;
import t1.m1_2;

import v2.q8_2;

public final class LambdaDispatcher implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LambdaDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object argument) {
        // Any kind other than 0 to 13 goes to the person-edit helper in the default case.
        switch (this.kind) {
            case 0:
                List list = (List) this.first;
                Ref.IntRef counter = (Ref.IntRef) this.third;
                List items = (List) this.second;
                ImageSource imageSource = (ImageSource) this.fourth;
                v1_2 measured = (v1_2) argument;
                // When `e` is null, `count` is 0 and the loop does not run, but a total of 0 is
                // still added to the list.
                n1_2 sizes = measured.e;
                int count = sizes != null ? sizes.a() : 0;
                int total = 0;
                for (int index = 0; index < count; index++) {
                    m1_2 orientation = imageSource.orientation;
                    m1_2 vertical = m1_2.Vertical;
                    long size = 0;
                    // Each long packs two 32-bit halves. With size 0x00000064000000C8, the
                    // vertical branch adds 200 and the other branch adds 100.
                    if (orientation == vertical) {
                        n1_2 verticalSizes = measured.e;
                        if (verticalSizes != null) {
                            size = verticalSizes.b(index);
                        }
                        // the low 32 bits hold the height
                        total += (int) (size & 4294967295L);
                    } else {
                        n1_2 horizontalSizes = measured.e;
                        if (horizontalSizes != null) {
                            size = horizontalSizes.b(index);
                        }
                        // the high 32 bits hold the width
                        total += (int) (size >> 32);
                    }
                }
                // The list may be null. In that case the total is computed but not kept.
                if (list != null) {
                    list.add(Integer.valueOf(total));
                }
                // The counter goes up by one per call until it equals the item count, then stays
                // there. A counter that starts at or below items.size() therefore never passes it.
                if (counter.element != items.size()) {
                    counter.element++;
                }
                return Unit.INSTANCE;
            case 1:
                c1_2 effectHost = (c1_2) this.first;
                // When b() is false, nothing is registered and a new f2.f0_2 is returned at once.
                if (!effectHost.b()) {
                    return new f2.f0_2();
                }
                d5.y_2 registry = (d5.y_2) this.second;
                d5.x_2 entryKey = (d5.x_2) this.third;
                d5.k entryContent = (d5.k) this.fourth;
                o2.m_2 owner = effectHost.d;
                f2.q_2 firstValue = effectHost.v;
                f2.q_2 secondValue = effectHost.w;
                // The holder starts out empty and is handed to the callback before the
                // registration exists. Its X field is filled in further down, so the callback can
                // only reach the registration through the holder after that.
                ie.x_2 holder = new ie.x_2(0);
                f2.v_2 callback = new f2.v_2(owner, firstValue, holder, 1);
                d5.s_2 store = registry.a;
                // The store gets the key, the content, the callback and the host's `w` value in a
                // single call. The registration object is built only after that call returns.
                store.b(entryKey, entryContent, callback, secondValue);
                d5.d0_2 registration = new d5.d0_2(registry, store);
                // The same registration is published in three places: the registry, the holder and
                // the effect host.
                registry.b.set(registration);
                holder.X = registration;
                effectHost.e = registration;
                return new f2.f0_2();
            case 2:
                return SpendingActivity.h0((ue.u_2) this.first, (SpendingActivity) this.second, (SpendingActivity.Level.Receipts) this.third, (MutableState) this.fourth, (ReceiptDto) argument);
            case 3:
                return CodeCaptureSectionKt.l((Function0) this.first, (Function1) this.second, (MutableState) this.third, (MutableState) this.fourth, (String) argument);
            case 4:
                return M3ReorderableListKt.a((List) this.first, (Function1) this.second, (rg.f0_2) this.third, (he.h_2) this.fourth, (z1.p_2) argument);
            case 5:
                p1.k stateHolder;
                p1.i_2 animationScope;
                Function1 onUpdate;
                p1.c_2 animatable = (p1.c_2) this.first;
                stateHolder = (p1.k) this.second;
                onUpdate = (Function1) this.third;
                Ref.BooleanRef boundReached = (Ref.BooleanRef) this.fourth;
                animationScope = (p1.i_2) argument;
                // Runs before the value is read, so the comparison below works on the scope's
                // value after this call.
                p1.d_2.s(animationScope, animatable.c);
                final Object clamped = p1.c_2.a(animatable, animationScope.e.getValue());
                // If p1.c_2.a gives back a different value, that value is written into both
                // states, the update callback runs, the scope's a() is called and `boundReached`
                // is set. Otherwise only the update callback runs.
                if (!Intrinsics.areEqual(clamped, animationScope.e.getValue())) {
                    animatable.c.Y.setValue(clamped);
                    stateHolder.Y.setValue(clamped);
                    if (onUpdate != null) {
                        onUpdate.invoke(animatable);
                    }
                    animationScope.a();
                    boundReached.element = true;
                } else if (onUpdate != null) {
                    onUpdate.invoke(animatable);
                }
                return Unit.INSTANCE;
            case 6:
                Object nextValue;
                MutableState frameHolder = (MutableState) this.first;
                p1.g0_2 transition = (p1.g0_2) this.second;
                Ref.FloatRef durationScale = (Ref.FloatRef) this.third;
                ue.u_2 scope = (ue.u_2) this.fourth;
                // The argument must be a boxed Long. It serves as the frame time, and as the play
                // time when the holder has no State.
                long frameTime = ((Long) argument).longValue();
                State playTimeState = (State) frameHolder.getValue();
                long playTime = playTimeState != null ? ((Number) playTimeState.getValue()).longValue() : frameTime;
                long startTime = transition.c;
                b3.e_2 animations = transition.a;
                // Long.MIN_VALUE in `transition.c` means no start time has been set. A start time
                // is also re-taken when the scale stored in the FloatRef differs from what
                // p1.d_2.m now returns for the scope. Either way, every entry's c0 flag is set so
                // its offset is taken again below.
                if (startTime == Long.MIN_VALUE || durationScale.element != p1.d_2.m(scope.d())) {
                    transition.c = frameTime;
                    Object[] resetEntries = animations.X;
                    int resetCount = animations.Z;
                    for (int resetIndex = 0; resetIndex < resetCount; resetIndex++) {
                        ((p1.e0_2) resetEntries[resetIndex]).c0 = true;
                    }
                    durationScale.element = p1.d_2.m(scope.d());
                }
                float scale = durationScale.element;
                // With a scale of 0, each entry jumps straight to its a0.c value and is flagged
                // again. `transition.d` is not updated on this path.
                if (scale == 0.0f) {
                    Object[] idleEntries = animations.X;
                    int idleCount = animations.Z;
                    for (int idleIndex = 0; idleIndex < idleCount; idleIndex++) {
                        p1.e0_2 idleAnimation = (p1.e0_2) idleEntries[idleIndex];
                        nextValue = idleAnimation.a0.c;
                        idleAnimation.Z.setValue(nextValue);
                        idleAnimation.c0 = true;
                    }
                } else {
                    // The elapsed time is divided by the scale. For example, 300 since the start
                    // with a scale of 2.0 gives 150.
                    long elapsed = (long) ((playTime - transition.c) / scale);
                    Object[] activeEntries = animations.X;
                    int activeCount = animations.Z;
                    boolean allFinished = true;
                    for (int activeIndex = 0; activeIndex < activeCount; activeIndex++) {
                        p1.e0_2 runningAnimation = (p1.e0_2) activeEntries[activeIndex];
                        if (!runningAnimation.b0) {
                            runningAnimation.e0.b.setValue(Boolean.FALSE);
                            // A flagged entry records the current elapsed time as its offset. If
                            // it is flagged at 150, it is sampled at time 0 now and at 16 when
                            // elapsed reaches 166.
                            if (runningAnimation.c0) {
                                runningAnimation.c0 = false;
                                runningAnimation.d0 = elapsed;
                            }
                            long animationTime = elapsed - runningAnimation.d0;
                            nextValue = runningAnimation.a0.b(animationTime);
                            runningAnimation.Z.setValue(nextValue);
                            // b0 takes the result of a0.g for the same time. Once b0 is true the
                            // entry is skipped on later frames, but it still counts toward
                            // `allFinished`.
                            runningAnimation.b0 = runningAnimation.a0.g(animationTime);
                        }
                        if (!runningAnimation.b0) {
                            allFinished = false;
                        }
                    }
                    // Set to true while at least one entry still has b0 false. With no entries it
                    // is set to false.
                    transition.d.setValue(!allFinished);
                }
                return Unit.INSTANCE;
            case 7:
                Ref.BooleanRef navigated = (Ref.BooleanRef) this.first;
                n7.q_2 destination = (n7.q_2) this.third;
                Bundle bundle = (Bundle) this.fourth;
                n7.d_2 backStackEntry = (n7.d_2) argument;
                q7.e_2 navigator = (q7.e_2) this.second;
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                // The flag is set before navigator.a runs. A null back-stack entry makes
                // checkNotNullParameter throw before either step happens.
                navigated.element = true;
                navigator.a(destination, bundle, backStackEntry, vd.r_2.X);
                return Unit.INSTANCE;
            case 8:
                m2_2 exportState = (m2_2) this.first;
                s3.k exportKey = (s3.k) this.second;
                DebugLogger debugLogger = (DebugLogger) this.third;
                return ExportDialogComposeKt.t(exportState, exportKey, debugLogger, (MutableState) this.fourth, (Boolean) argument);
            case 9:
                return ImportDialogComposeKt.R((ue.u_2) this.first, (Function2) this.second, (Function1) this.third, (MutableState) this.fourth, (Uri) argument);
            case 10:
                return UserRegistrationDialogComposeKt.j((MutableState) this.first, (MutableState) this.second, (MutableState) this.third, (MutableState) this.fourth, (String) argument);
            case 11:
                return TrashContextMenu.d((ue.u_2) this.first, (q8_2) this.second, (TrashContextMenu) this.third, (FamilyTreeNode) this.fourth, (TreeSelectionView.TrashAction) argument);
            case 12:
                Ref.FloatRef consumed = (Ref.FloatRef) this.first;
                s7.a_2 scroller = (s7.a_2) this.second;
                l2_2 scrollScope = (l2_2) this.third;
                l1_2 shouldStop = (l1_2) this.fourth;
                p1.i_2 flingScope = (p1.i_2) argument;
                // `delta` is the part of the scope's value not yet consumed. For example, a value
                // of 25 with 10 consumed gives a delta of 15.
                float delta = ((Number) flingScope.e.getValue()).floatValue() - consumed.element;
                // Both this test and the one below go through t1.g1_2.a. When the test fails on
                // `remaining`, the scope's a() is called and `consumed` is left unchanged.
                if (!t1.g1_2.a(delta)) {
                    float remaining = delta - scroller.f(scrollScope, delta);
                    if (!t1.g1_2.a(remaining)) {
                        flingScope.a();
                        return Unit.INSTANCE;
                    }
                    consumed.element += delta;
                }
                // The stop predicate sees the running consumed total. It runs even when the delta
                // test skipped the scroll step.
                if (((Boolean) shouldStop.invoke(Float.valueOf(consumed.element))).booleanValue()) {
                    flingScope.a();
                }
                return Unit.INSTANCE;
            case 13:
                return CoreImagePickerKt.g((Function1) this.first, (ImagePickerState) this.second, (Context) this.third, (MutableState) this.fourth, (e.a_2) argument);
            default:
                return PersonEditDialogComposeKt.H((DebugLogger) this.first, (MutableState) this.second, (MutableState) this.third, (MutableState) this.fourth, (String) argument);
        }
    }

    /**
     * The int parameter is not stored. Note that `counter` goes to `third` and `items` to
     * `second`, which matches how case 0 reads them.
     */
    public LambdaDispatcher(ArrayList sizes, Ref.IntRef counter, List items, int ignored, ImageSource source) {
        this.kind = 0;
        this.first = sizes;
        this.third = counter;
        this.second = items;
        this.fourth = source;
    }
}
