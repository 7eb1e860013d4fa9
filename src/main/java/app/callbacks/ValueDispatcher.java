/*
 * Groups unrelated one-argument callbacks that each capture a single target. invoke switches on
 * the final kind field, casts the target and its argument to that branch's types, and runs the
 * branch. Kinds 0 to 28 each have their own branch, and any other value runs the default branch.
 * Most branches either delegate to another method and return its result, or perform a side effect
 * and return ud.w_2.a. Branch 22 forwards to another ValueDispatcher held as its target.
 */
package app.callbacks;

import app.callbacks.d0_2;
import app.callbacks.m0_2;
import app.callbacks.t0_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.flow.y0_2;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import app.compose2.x1_2;

import java.util.ArrayList;

import l4.f1_2;
import l4.g1_2;

import n4.z1_2;

import z2.c1_2;

/**
 * Single-argument callbacks that capture one value; {@link #kind} selects the body.
 */
public final class ValueDispatcher implements he.c_2 {
    /**
     * Picks the branch in invoke; values outside 0 to 28 run the default branch.
     */
    public final int kind;
    /**
     * Captured value cast per branch; branches 4 and 19 accept a null token and treat it as
     * accepting everything.
     */
    public final Object target;

    public ValueDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            // Passes the index argument to d on the captured m0_2 and returns its result.
            case 0: {
                Object o = target;
                return ((m0_2) o).d((Integer) param);
            }
            // Consumes a drag delta. The sign is flipped on entry and on return. The delta becomes
            // 0 when it points toward a side where state.e() or state.b() is false. Otherwise it
            // is added to the pending offset state.g, and once that offset exceeds 0.5 in
            // magnitude, the position it rounds to is loaded and applied.
            case 1: {
                t0_2 state = (t0_2) target;
                float value = -(Float) param;
                if (value < 0.0F && !state.e() || value > 0.0F && !state.b()) {
                    value = 0.0F;
                } else {
                    // A pending offset above 0.5 on entry is reported through w1.a_2.c, but
                    // processing continues.
                    if (!(Math.abs(state.g) <= 0.5F)) {
                        w1.a_2.c("entered drag with non-zero pending scroll");
                    }
                    // The += updates state.g before the magnitude test, so the test uses the new
                    // total.
                    if (Math.abs(state.g += value) > 0.5F) {
                        float fractionalPos = state.g;
                        int targetPos = ke.a_2.K(fractionalPos);
                        d0_2 loaded = ((d0_2) state.e.getValue()).e(targetPos, !state.b);
                        // When a fallback state.c exists, it must also produce a result for the
                        // same position; otherwise the primary result is discarded and the failure
                        // path runs.
                        if (loaded != null) {
                            d0_2 fallback = state.c;
                            if (fallback != null) {
                                d0_2 fallbackLoaded = fallback.e(targetPos, true);
                                if (fallbackLoaded != null) {
                                    state.c = fallbackLoaded;
                                } else {
                                    loaded = null;
                                }
                            }
                        }
                        if (loaded != null) {
                            state.f(loaded, state.b, true);
                            state.r.setValue(ud.w_2.a);
                            // h receives the difference between the offset captured before the
                            // update and state.g's current value.
                            state.h(fractionalPos - state.g, loaded);
                        } else {
                            // On failure, k() is called on any running state.j before h runs with
                            // state.g()'s result.
                            n4.g0_2 job = state.j;
                            if (job != null) {
                                job.k();
                            }
                            state.h(fractionalPos - state.g, state.g());
                        }
                    }
                    // Scroll left over after the update is handed back to the caller
                    if (!(Math.abs(state.g) <= 0.5F)) {
                        // For example, a flipped value of -3.0 with 0.8 still pending becomes
                        // -3.8, state.g resets to 0, and 3.8 is returned.
                        value -= state.g;
                        state.g = 0.0F;
                    }
                }
                return -value;
            }
            // Returns a b2.k0_2 with selector 0 around the loader; the argument scope is only
            // cast.
            case 2: {
                b2.l0_2 loader = (b2.l0_2) target;
                z2.i0_2 scope = (z2.i0_2) param;
                return new b2.k0_2(0, loader);
            }
            case 3: {
                y0_2 owner = (y0_2) target;
                z2.i0_2 scope = (z2.i0_2) param;
                return new b2.k0_2(2, owner);
            }
            // A null token accepts any value by returning true; otherwise the token's a decides.
            case 4: {
                Object o = target;
                k3.g_2 token = (k3.g_2) o;
                return token != null ? token.a(param) : true;
            }
            // Copies the request with its first field set to null and the other fields kept, then
            // returns the X of the captured resolver's result.
            case 5: {
                Object o = this.target;
                c5.s_2 request = (c5.s_2) param;
                c5.k family = request.b;
                return ((c5.e_2) o).a(new c5.s_2(null, family, request.c, request.d, request.e)).X;
            }
            // Ignores the throwable and calls g(null) on the captured target.
            case 6: {
                Object o = target;
                Throwable error = (Throwable) param;
                ((cf.d_2) o).g(null);
                return ud.w_2.a;
            }
            // Builds one line of an edit-command listing. The captured command, matched by
            // identity, gets a " > " marker and every other command gets three spaces.
            // Text-bearing commands show only their text length. For example, committing "abc"
            // with cursor 1 prints CommitTextCommand(text.length=3, newCursorPosition=1).
            case 7: {
                d5.g_2 command = (d5.g_2) target;
                d5.g_2 current = (d5.g_2) param;
                String prefix = command == current ? " > " : "   ";
                String body;
                if (current instanceof d5.a_2) {
                    d5.a_2 commit = (d5.a_2) current;
                    body = "CommitTextCommand(text.length=" + commit.a.Y.length() + ", newCursorPosition=" + commit.b + ')';
                } else if (current instanceof d5.v_2) {
                    d5.v_2 composing = (d5.v_2) current;
                    body = "SetComposingTextCommand(text.length=" + composing.a.Y.length() + ", newCursorPosition=" + composing.b + ')';
                } else if (current instanceof d5.u_2) {
                    body = current.toString();
                } else if (current instanceof d5.e_2) {
                    body = current.toString();
                } else if (current instanceof d5.f_2) {
                    body = current.toString();
                } else if (current instanceof d5.w_2) {
                    body = current.toString();
                } else if (current instanceof d5.i_2) {
                    body = "FinishComposingTextCommand()";
                } else if (current instanceof d5.d_2) {
                    body = "DeleteAllCommand()";
                } else {
                    // A class with no simple name, such as an anonymous class, gets the fallback
                    // label instead.
                    String simpleName = ie.y_2.a(current.getClass()).b();
                    body = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                }
                return prefix + body;
            }
            // Compares the captured person with the argument through
            // FamilyTreeCacheRepository.isSamePersonForUpdate.
            case 8: {
                Object newPerson = target;
                Person oldPerson = (Person) param;
                return FamilyTreeCacheRepository.isSamePersonForUpdate((Person) newPerson, oldPerson);
            }
            // Compares the captured attachment with the argument through
            // FamilyTreeCacheRepository.isSameDocument.
            case 9: {
                Object newDoc = target;
                PersonAttachment oldDoc = (PersonAttachment) param;
                return FamilyTreeCacheRepository.isSameDocument((PersonAttachment) newDoc, oldDoc);
            }
            case 10: {
                q2.l_2 textLayout = (q2.l_2) target;
                ((v4.z_2) param).a(q2.d0_2.c, new q2.c0_2(f2.o0_2.Cursor, textLayout.a(), q2.b0_2.Middle, true));
                return ud.w_2.a;
            }
            // Applies a drag to the start value and returns the part actually applied, so the
            // caller can tell how much was used. For example, with start 2 and end 5, a delta of 4
            // becomes 3 and a delta of -3 becomes -2.
            case 11: {
                x1_2 range = (x1_2) target;
                float deltaPos = (Float) param;
                c1_2 start = range.a;
                float newStart = start.g() + deltaPos;
                c1_2 end = range.b;
                // Keeps the start between zero and the end
                if (newStart > end.g()) {
                    deltaPos = end.g() - start.g();
                } else if (newStart < 0.0F) {
                    deltaPos = -start.g();
                }
                start.h(start.g() + deltaPos);
                return deltaPos;
            }
            // Looks up the label for a slider value among the captured strings.
            case 12: {
                Object labels = target;
                return FamTreeSettingsScreenKt.labelForValue((String[]) labels, (Float) param);
            }
            case 13: {
                Object relationship = target;
                Object person = param;
                return InstanceGenerationHelper.buildInstance((PersonDisplay) relationship, (Relationship) person);
            }
            // Describes element it as its name, a colon and the descriptor's a(); an index outside
            // the arrays throws ArrayIndexOutOfBoundsException.
            case 14: {
                gf.f_2 serialDescriptor = (gf.f_2) target;
                int it = (Integer) param;
                return serialDescriptor.e[it] + ": " + serialDescriptor.f[it].a();
            }
            // Transforms the argument with holder.n and stores the result through holder.h.
            case 15: {
                j0.e_2 holder = (j0.e_2) target;
                holder.h(holder.n.apply(param));
                return ud.w_2.a;
            }
            case 16: {
                Object spendingActivity = target;
                SpendingActivity activity = (SpendingActivity) spendingActivity;
                return SpendingActivity.createContentView(activity, (Context) param);
            }
            // Same format as branch 14, but the descriptor comes from sd.f(it) instead of an
            // array.
            case 17: {
                jf.a0_2 sd = (jf.a0_2) target;
                int it = (Integer) param;
                return sd.e[it] + ": " + sd.f(it).a();
            }
            // Resizes the drawable to the current draw size on every call before drawing it onto
            // the child canvas.
            case 18: {
                Drawable drawable = (Drawable) target;
                w3.d_2 ds = (w3.d_2) param;
                u3.p_2 childCanvas = ds.B().f();
                // The size packs width and height as float bits in the high and low halves
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (ds.e() >> 32)), (int) Float.intBitsToFloat((int) (ds.e() & 0xffffffffL)));
                drawable.draw(u3.c_2.a(childCanvas));
                return ud.w_2.a;
            }
            // Same null-accepting rule as branch 4, with the token read from the target's Z at
            // call time.
            case 19: {
                k3.g_2 token = ((k3.e_2) target).Z;
                return token != null ? token.a(param) : true;
            }
            // Calls node.n0 with the modifier and the value n4.l_2.h reads for the node from
            // AndroidCompositionLocals_androidKt.b.
            case 20: {
                l2.c_2 node = (l2.c_2) target;
                h2.a_2 modifier = (h2.a_2) param;
                node.n0.invoke(modifier, n4.l_2.h(node, AndroidCompositionLocals_androidKt.b));
                return ud.w_2.a;
            }
            // Reverses the roles: the argument is the callback and the captured data is its input.
            case 21: {
                h2.a_2 data = (h2.a_2) target;
                ((he.c_2) param).invoke(data);
                return ud.w_2.a;
            }
            // A node of type l2.a_2 has its l0 passed to the captured dispatcher and yields TRUE;
            // any other node type throws.
            case 22: {
                ValueDispatcher ownerScope = (ValueDispatcher) this.target;
                z1_2 other = (z1_2) param;
                if (other instanceof l2.a_2) {
                    ownerScope.invoke(((l2.a_2) other).l0);
                    return Boolean.TRUE;
                }
                throw new IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
            }
            // Runs under the monitor of listenerSet.g, so concurrent calls that lock the same
            // object are serialized.
            case 23: {
                l3.u_2 listenerSet = (l3.u_2) target;
                synchronized (listenerSet.g) {
                    l3.t_2 slot = listenerSet.i;
                    ie.m_2.c(slot);
                    Object key = slot.b;
                    ie.m_2.c(key);
                    int id = slot.d;
                    m1.b0_2 bucket = slot.c;
                    // The bucket is created on the slot's first use, stored on the slot and
                    // registered under key through slot.f.m, so later calls reuse it.
                    if (bucket == null) {
                        bucket = new m1.b0_2();
                        slot.c = bucket;
                        slot.f.m(key, bucket);
                    }
                    slot.b(param, id, key, bucket);
                }
                return ud.w_2.a;
            }
            case 24: {
                m2.c_2 newState = (m2.c_2) target;
                z2.i0_2 scope = (z2.i0_2) param;
                return new b2.k0_2(8, newState);
            }
            // Returns the entry itself when navigator.c maps its destination to an equal one. When
            // the mapped destination differs, it returns a new entry from navigator.b() built from
            // that destination and the saved state. It returns null when the entry has no
            // destination or the mapping returns null.
            case 25: {
                n7.a0_2 navigator = (n7.a0_2) target;
                n7.d_2 casted = (n7.d_2) param;
                ie.m_2.f(casted, "backStackEntry");
                q7.c_2 prevState = casted.e0;
                n7.q_2 currentEntry = casted.Y;
                if (currentEntry == null) {
                    currentEntry = null;
                }
                if (currentEntry != null) {
                    prevState.a();
                    n7.q_2 navigated = navigator.c(currentEntry);
                    if (navigated != null) {
                        if (navigated.equals(currentEntry)) {
                            return casted;
                        }
                        return navigator.b().b(navigated, navigated.a(prevState.a()));
                    }
                }
                return null;
            }
            case 26: {
                ((o2.u_2) target).a((d5.g_2) param);
                return ud.w_2.a;
            }
            case 27: {
                Object state = target;
                return M3FormComponentsKt.applySemantics((o3.n_2) state, (v4.z_2) param);
            }
            // Only when existingState.k() is true, its text is non-empty and d has a non-null d()
            // does this call camera.l at the update's position c and then call a() on the update.
            // Otherwise the update is left as it was.
            case 28: {
                b0.c_2 camera = (b0.c_2) target;
                h4.x_2 update = (h4.x_2) param;
                long offset = update.c;
                q2.u0_2 existingState = (q2.u0_2) camera.a0;
                boolean consumed = false;
                if (existingState.k() && existingState.n().a.Y.length() != 0) {
                    f2.c1_2 handleBounds = existingState.d;
                    if (handleBounds != null && (handleBounds.d() != null)) {
                        camera.l(existingState.n(), offset, false, q2.v_2.d);
                        consumed = true;
                    }
                }
                if (consumed) {
                    update.a();
                }
                return ud.w_2.a;
            }
            // Places each scheduled item at 0,0 through f1_2.h in list order; an empty list places
            // nothing.
            default: {
                ArrayList scheduled = (ArrayList) target;
                f1_2 layout = (f1_2) param;
                int len = scheduled.size();
                int i = 0;
                while (i < len) {
                    f1_2.h(layout, (g1_2) scheduled.get(i), 0, 0);
                    i++;
                }
                return ud.w_2.a;
            }
        }
    }

    /**
     * Sets only kind and target, the same as the two-argument constructor.
     */
    public ValueDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
    }
}
