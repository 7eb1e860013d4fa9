/*
 * Packs many unrelated one-argument callbacks into a single class. The constructor stores a
 * selector and two captured values. invoke switches on that selector, casts both captured values
 * and its argument to the types the chosen branch expects, and runs that branch. Because the
 * fields are final and set once, each instance runs the same branch on every call, and a selector
 * outside 0 to 28 falls to the default branch. A mismatch between the selector and the captured
 * types only shows up at invoke time, as a ClassCastException. Several branches return a fresh
 * q1_2 built from a small integer and both captured values, which hands them on to another
 * selector-driven object.
 */
package app.callbacks;

import app.callbacks.a0_2;
import app.callbacks.e_2;
import app.callbacks.l0_2;
import app.callbacks.m0_2;
import app.callbacks.z_2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.flow.q1_2;
import app.flow.r1_2;

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto;
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsOverlay;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import app.compose2.c1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import p1.m1_2;
import p1.p1_2;
import p1.s1_2;

import ue.b1_2;

import z2.t2;

/**
 * Single-argument callbacks that capture two values; {@link #kind} selects the body.
 */
public final class DispatchFunction implements he.c_2 {
    /**
     * Chooses the branch in invoke: each value from 0 to 28 has its own case, and every other
     * value runs the default branch.
     */
    public final int kind;
    /**
     * Captured value whose type depends on kind; each branch casts it on use.
     */
    public final Object first;
    /**
     * Second captured value, also cast per branch; in branch 1 it is the object whose a() supplies
     * the measurement.
     */
    public final Object second;

    /**
     * Fixes kind at 1 and stores the message as first and the sizes as second, which is the order
     * branch 1 casts them back in.
     */
    public DispatchFunction(a0_2 sizes, z_2 message) {
        this.kind = 1;
        this.second = sizes;
        this.first = message;
    }

    /**
     * The caller must pair kind with first and second values of the types that branch casts to, or
     * invoke throws ClassCastException.
     */
    public DispatchFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Unboxing casts such as (Integer) param throw NullPointerException on a null argument, so
     * callers of those branches must pass a value.
     */
    @Override
    public final Object invoke(Object param) {
        // Shared result for branches that have nothing to return; shouldClose starts true and is
        // read only by branch 23.
        ud.w_2 unit = ud.w_2.a;
        boolean shouldClose = true;
        switch (kind) {
            // Looks up the entry for the given index and pairs consecutive indices, starting at
            // result.a, with a measurement over each segment. For example, a start of 4 and
            // segment lengths 2 and 3 give index 4 measured over (0, 2) and index 5 measured over
            // (2, 3).
            case 0: {
                Object firstLocal = first;
                Object secondLocal = second;
                m0_2 resolver = (m0_2) firstLocal;
                a0_2 provider = (a0_2) secondLocal;
                l0_2 result = resolver.c((Integer) param);
                int startIndex = result.a;
                List segments = result.b;
                // Sized to the segment count because the loop adds exactly one pair per segment.
                ArrayList finalList = new ArrayList(segments.size());
                int size = segments.size();
                int offset = 0;
                for (int index = 0; index < size; index++) {
                    e_2 segment = (e_2) segments.get(index);
                    int length = (int) segment.a;
                    Integer idx = startIndex;
                    long span = provider.a(offset, length);
                    k5.a_2 constraints = new k5.a_2(span);
                    finalList.add(new ud.g_2(idx, constraints));
                    // The running offset makes each segment's measurement start where the previous
                    // segment ended.
                    offset += length;
                    startIndex++;
                }
                return finalList;
            }
            // Measures the index's segment length from offset 0 and passes the index, 0, that
            // length, message.d and the measurement to message.u.
            case 1: {
                Object firstLocal = first;
                Object secondLocal = second;
                a0_2 provider = (a0_2) secondLocal;
                z_2 message = (z_2) firstLocal;
                int index = (Integer) param;
                m0_2 resolver = provider.e;
                int segmentCount = resolver.f;
                int segmentLength = resolver.g(index);
                long measurement = provider.a(0, segmentLength);
                return message.u(index, 0, segmentLength, message.d, measurement);
            }
            // Releases both captured registrations. It calls b() on state.l0 and Q(unit) on
            // cancelState.b when each is set, then nulls both fields, so a later invocation finds
            // nothing to call.
            case 2: {
                Object firstLocal = first;
                Object secondLocal = second;
                b2.e_2 state = (b2.e_2) firstLocal;
                b2.f_2 cancelState = (b2.f_2) secondLocal;
                w4.c_2 event = (w4.c_2) param;
                w4.d_2 reg = state.l0;
                if (reg != null) {
                    reg.b();
                }
                state.l0 = null;
                b1_2 registry = cancelState.b;
                if (registry != null) {
                    registry.Q(unit);
                }
                cancelState.b = null;
                return unit;
            }
            // Calls i on state.Z with the second captured value before building the result, so
            // that call has already happened whenever the q1_2 with selector 0 exists.
            case 3: {
                Object firstLocal = first;
                Object secondLocal = second;
                r1_2 state = (r1_2) firstLocal;
                z2.i0_2 scope = (z2.i0_2) param;
                state.Z.i(secondLocal);
                return new q1_2(0, state, secondLocal);
            }
            // Builds an r1_2 with the argument map placed between the captured token and callback.
            case 4: {
                Object firstLocal = first;
                Object secondLocal = second;
                k3.g_2 token = (k3.g_2) firstLocal;
                k3.c_2 callback = (k3.c_2) secondLocal;
                Map map = (Map) param;
                return new r1_2(token, map, callback);
            }
            // Passes the toggled flag to SharedTreeSettingsOverlay.onToggle together with the
            // captured overlay and callback.
            case 5: {
                Object firstLocal = first;
                Object secondLocal = second;
                Boolean flag = (Boolean) param;
                return SharedTreeSettingsOverlay.onToggle((SharedTreeSettingsOverlay) firstLocal, (he.c_2) secondLocal, flag);
            }
            // Calls the callback with the new value only when ie.m_2.b(oldVal, newVal) is false;
            // otherwise it returns unit without calling.
            case 6: {
                Object firstLocal = first;
                Object secondLocal = second;
                d5.x_2 oldVal = (d5.x_2) firstLocal;
                he.c_2 callback = (he.c_2) secondLocal;
                d5.x_2 newVal = (d5.x_2) param;
                boolean same = ie.m_2.b(oldVal, newVal);
                if (!same) {
                    callback.invoke(newVal);
                }
                return unit;
            }
            // ds.a() always runs first. The dot is drawn through w3.d_2.P only while at least one
            // of the two observed values s and t in colors holds true.
            case 7: {
                Object firstLocal = first;
                Object secondLocal = second;
                c1_2 colors = (c1_2) firstLocal;
                u3.n_2 dot = (u3.n_2) secondLocal;
                n4.i0_2 ds = (n4.i0_2) param;
                ds.a();
                if ((Boolean) colors.s.getValue() || (Boolean) colors.t.getValue()) {
                    w3.d_2.P(ds, dot, 0L, 0L, 0.0F, null, 126);
                }
                return unit;
            }
            // Returns a q1_2 with selector 1 carrying the captured state and observer.
            case 8: {
                Object firstLocal = first;
                Object secondLocal = second;
                z2.x0_2 state = (z2.x0_2) firstLocal;
                v1.i_2 observer = (v1.i_2) secondLocal;
                z2.i0_2 scope = (z2.i0_2) param;
                return new q1_2(1, state, observer);
            }
            // Passes the lifecycle owner, captured state and composer argument to
            // AppFamilySectionKt.observeLifecycle.
            case 9: {
                Object firstLocal = first;
                Object secondLocal = second;
                LifecycleOwner owner = (LifecycleOwner) firstLocal;
                return AppFamilySectionKt.observeLifecycle(owner, (z2.x0_2) secondLocal, (z2.i0_2) param);
            }
            // Passes the selected entry index to SpendingActivity.onEntrySelected along with the
            // captured values.
            case 10: {
                Object firstLocal = first;
                Object secondLocal = second;
                return SpendingActivity.onEntrySelected((wd.b_2) firstLocal, (z2.x0_2) secondLocal, (Integer) param);
            }
            // Builds the map view from the captured list and state using the argument Context.
            case 11: {
                Object firstLocal = first;
                Object secondLocal = second;
                return SpendingMapScreenKt.createMapView((List) firstLocal, (z2.x0_2) secondLocal, (Context) param);
            }
            // Renders a receipt row from the captured receipt and locale.
            case 12: {
                Object firstLocal = first;
                Object secondLocal = second;
                return SpendingScreenKt.receiptItemContent((ReceiptDto) firstLocal, (Locale) secondLocal, (z1.p_2) param);
            }
            // Fills in navigation options. Both fields of nav.a are set to 0. When route is an
            // n7.s_2, the sequence from cg.a_2.q(route) is walked. If the walk ends with no entry
            // equal to the Z of controller.f(), nav.c is set from the controller graph's Y.a and
            // nav.d to true. If an entry matches, nav.c and nav.d keep their prior values.
            case 13: {
                Object firstLocal = first;
                Object secondLocal = second;
                n7.q_2 route = (n7.q_2) firstLocal;
                q7.e_2 controller = ((n7.h_2) secondLocal).b;
                n7.y_2 nav = (n7.y_2) param;
                ie.m_2.f(nav, "$this$navOptions");
                gg.e_2 anim = nav.a;
                anim.a = 0;
                anim.b = 0;
                if (route instanceof n7.s_2) {
                    int destinationFlag = n7.q_2.b0;
                    Iterator hierarchyIterator = cg.a_2.q(route).iterator();
                    // popUpTo stays unset when the current destination's parent is in the route's hierarchy
                    while (true) {
                        if (!hierarchyIterator.hasNext()) {
                            int graphFlag = n7.s_2.d0;
                            nav.c = fg.d_2.u(controller.g()).Y.a;
                            nav.d = true;
                            return unit;
                        }
                        n7.q_2 entry = (n7.q_2) hierarchyIterator.next();
                        n7.q_2 currentHead = controller.f();
                        // When controller.f() is null, each entry is compared against null instead
                        // of a parent.
                        boolean matches = ie.m_2.b(entry, currentHead != null ? currentHead.Z : null);
                        if (matches) break;
                    }
                }
                return unit;
            }
            // Records the span covered by successive matches. firstIndex is set only while it is
            // still -1, so it keeps the start of the first match. lastIndex is overwritten each
            // time with one past the end. For example, matches with b() giving X=3,Y=5 and then
            // X=9,Y=12 leave firstIndex at 3 and lastIndex at 13. Every match yields an empty
            // string.
            case 14: {
                Object firstLocal = first;
                Object secondLocal = second;
                ie.v_2 firstIndex = (ie.v_2) firstLocal;
                ie.v_2 lastIndex = (ie.v_2) secondLocal;
                re.f_2 match = (re.f_2) param;
                if (firstIndex.X == -1) {
                    firstIndex.X = ((re.h_2) match).b().X;
                }
                lastIndex.X = ((re.h_2) match).b().Y + 1;
                return "";
            }
            // Returns a q1_2 with selector 5 carrying the captured future and request.
            case 15: {
                Object firstLocal = first;
                Object secondLocal = second;
                t2 future = (t2) firstLocal;
                o7.i_2 request = (o7.i_2) secondLocal;
                z2.i0_2 composer = (z2.i0_2) param;
                return new q1_2(5, future, request);
            }
            // Moves the host's observer to a new lifecycle owner. When owner differs from host.n,
            // the observer is passed to c on the previous owner's lifecycle and then to a on the
            // new owner's lifecycle, and n is updated in between. An unchanged owner skips all of
            // this. A fresh o7.y_2 is returned in both cases.
            case 16: {
                Object firstLocal = first;
                Object secondLocal = second;
                n7.h_2 holder = (n7.v_2) firstLocal;
                LifecycleOwner owner = (LifecycleOwner) secondLocal;
                z2.i0_2 composerScope = (z2.i0_2) param;
                holder.getClass();
                ie.m_2.f(owner, "owner");
                q7.e_2 lifecycleHost = holder.b;
                bd.g_2 observer = lifecycleHost.r;
                if (!ie.m_2.b(owner, lifecycleHost.n)) {
                    LifecycleOwner prevOwner = lifecycleHost.n;
                    if (prevOwner != null) {
                        Lifecycle lifecycle = prevOwner.getLifecycle();
                        if (lifecycle != null) {
                            lifecycle.c(observer);
                        }
                    }
                    lifecycleHost.n = owner;
                    owner.getLifecycle().a(observer);
                }
                return new o7.y_2();
            }
            // Forwards the chosen option index to M3FormComponentsKt.onOptionSelected with the
            // captured callback and option list.
            case 17: {
                Object firstLocal = first;
                Object secondLocal = second;
                return M3FormComponentsKt.onOptionSelected((he.c_2) firstLocal, (ArrayList) secondLocal, (Integer) param);
            }
            // Hands spec to handler.a.b and sets handler.b to true before returning q1_2 selector
            // 6, so both effects have happened by the time the result is built.
            case 18: {
                Object firstLocal = first;
                Object secondLocal = second;
                p1.g0_2 handler = (p1.g0_2) firstLocal;
                p1.e0_2 spec = (p1.e0_2) secondLocal;
                z2.i0_2 composer = (z2.i0_2) param;
                handler.a.b(spec);
                handler.b.setValue(Boolean.TRUE);
                return new q1_2(6, handler, spec);
            }
            // Calls ue.w_2.s on parentScope with an o7.v_2 wrapping the listener, then returns a
            // new p1.r1_2.
            case 19: {
                Object firstLocal = first;
                Object secondLocal = second;
                ue.u_2 parentScope = (ue.u_2) firstLocal;
                s1_2 listener = (s1_2) secondLocal;
                z2.i0_2 composerScope = (z2.i0_2) param;
                ue.v_2 start = ue.v_2.DEFAULT;
                ue.w_2.s(parentScope, null, new o7.v_2(listener, null), 1);
                return new p1.r1_2();
            }
            // Adds child to parent.j on every invocation, then returns q1_2 selector 7 with both.
            case 20: {
                Object firstLocal = first;
                Object secondLocal = second;
                s1_2 parent = (s1_2) firstLocal;
                s1_2 child = (s1_2) secondLocal;
                z2.i0_2 composer = (z2.i0_2) param;
                parent.j.add(child);
                return new q1_2(7, parent, child);
            }
            // Returns q1_2 selector 8 carrying the owner and update scope; it has no other effect.
            case 21: {
                Object firstLocal = first;
                Object secondLocal = second;
                s1_2 owner = (s1_2) firstLocal;
                m1_2 updateScope = (m1_2) secondLocal;
                z2.i0_2 composer = (z2.i0_2) param;
                return new q1_2(8, owner, updateScope);
            }
            // Adds the listener to owner.i before returning q1_2 selector 9 with both.
            case 22: {
                Object firstLocal = first;
                Object secondLocal = second;
                s1_2 owner = (s1_2) firstLocal;
                p1_2 listener = (p1_2) secondLocal;
                z2.i0_2 composerScope = (z2.i0_2) param;
                owner.i.add(listener);
                return new q1_2(9, owner, listener);
            }
            // Runs body first, then evaluates condition, so the condition sees body's effects. The
            // holder is closed unless a non-null condition returns false.
            case 23: {
                Object firstLocal = first;
                Object secondLocal = second;
                he.a_2 body = (he.a_2) firstLocal;
                he.a_2 condition = (he.a_2) secondLocal;
                i2.g_2 holder = (i2.g_2) param;
                body.invoke();
                // Without a condition the holder is always closed
                if (condition != null) {
                    Object result = condition.invoke();
                    // Unboxing makes a null result from condition throw NullPointerException.
                    shouldClose = ((Boolean) result).booleanValue();
                }
                if (shouldClose) {
                    holder.close();
                }
                return unit;
            }
            // Passes the loaded map and captured integer to
            // FamilyTreeDataLoadingHelper.onDataLoaded.
            case 24: {
                Object firstLocal = first;
                Object secondLocal = second;
                return FamilyTreeDataLoadingHelper.onDataLoaded((FamilyTreeDataLoadingHelper) firstLocal, (Integer) secondLocal, (Map) param);
            }
            // The throwable argument is cast but not read; observer.b receives the captured result
            // value.
            case 25: {
                Object firstLocal = first;
                Object secondLocal = second;
                v1.i_2 observer = (v1.i_2) firstLocal;
                v1.j resultVal = (v1.j) secondLocal;
                Throwable err = (Throwable) param;
                observer.b(resultVal);
                return unit;
            }
            // Calls ds.a(), then draws dot filled with the captured brush through w3.d_2.H.
            case 26: {
                Object firstLocal = first;
                Object secondLocal = second;
                u3.h_2 brush = (u3.h_2) firstLocal;
                u3.n_2 dot = (u3.n_2) secondLocal;
                n4.i0_2 ds = (n4.i0_2) param;
                ds.a();
                w3.d_2.H(ds, brush, dot, 0.0F, null, 60);
                return unit;
            }
            // Same as branch 26, except the brush comes from holder.f at invocation time rather
            // than at capture.
            case 27: {
                Object firstLocal = first;
                Object secondLocal = second;
                u3.g0_2 holder = (u3.g0_2) firstLocal;
                u3.n_2 dot = (u3.n_2) secondLocal;
                n4.i0_2 ds = (n4.i0_2) param;
                ds.a();
                w3.d_2.H(ds, holder.f, dot, 0.0F, null, 60);
                return unit;
            }
            // Like branch 25, but it passes the captured error value to observer.b.
            case 28: {
                Object firstLocal = first;
                Object secondLocal = second;
                v1.i_2 observer = (v1.i_2) firstLocal;
                v1.h_2 errVal = (v1.h_2) secondLocal;
                Throwable err = (Throwable) param;
                observer.b(errVal);
                return unit;
            }
            // Every kind outside 0 to 28, not only 29, reaches this branch and calls
            // PersonBookmarksOverlay.onBookmarkSelected.
            default: {
                Object firstLocal = first;
                Object secondLocal = second;
                return PersonBookmarksOverlay.onBookmarkSelected((PersonBookmarksOverlay) firstLocal, (he.c_2) secondLocal, (PersonBookmarkDto) param);
            }
        }
    }
}
