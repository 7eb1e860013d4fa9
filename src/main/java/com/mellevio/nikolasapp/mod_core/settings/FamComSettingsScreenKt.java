package com.mellevio.nikolasapp.mod_core.settings;

import a4.ErrorLog;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c5.k;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$fraction;
import com.mellevio.nikolasapp.R$string;

import app.ui.callbacks.FamComLambda;
import app.ui.callbacks.FamSettingsLambda;
import app.ui.callbacks.RelationshipFormLambda;

import fg.y_2;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import l4.s0_2;

import n3.o_2;
import n3.r_2;

import n4.f_2;
import n4.g_2;

import r1.n1_2;

import u3.z_2;

import ud.w_2;

import v2.c1_2;
import v2.gb_2;
import v2.k7_2;
import v2.ka_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.b_2;
import x1.c0_2;
import x1.i1_2;
import x1.j1_2;
import x1.k1_2;
import x1.p_2;
import x1.u_2;

import y4.n0_2;

import z2.d1_2;
import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.t2;
import z2.u2_2;
import z2.x0_2;

/**
 * Holds only static members; the screen, its section bodies, the holder accessors and the
 * forwarding methods all live here and share no fields, so all state travels as holder arguments.
 */
public abstract class FamComSettingsScreenKt {
    /**
     * Each get and set helper below only unwraps or stores through the holder's getValue and
     * setValue; the casts rely on the holder having been seeded with a value of that type in
     * FamComSettingsScreen, so seeding a different type would surface here as a
     * ClassCastException.
     */
    private static final TaskPriority getTaskPriority(x0_2 taskPriority$delegate) {
        return (TaskPriority) taskPriority$delegate.getValue();
    }

    /**
     * Unboxes the stored Boolean; a holder seeded with Boolean.TRUE, as dailySummary is, returns
     * true until a callback stores false.
     */
    private static final boolean getDailySummary(x0_2 dailySummary$delegate) {
        return ((Boolean) dailySummary$delegate.getValue()).booleanValue();
    }

    private static final void setDailySummary(x0_2 state, boolean z) {
        state.setValue(Boolean.valueOf(z));
    }

    /**
     * The value read here is what the time button shows after formatting with the HH:mm pattern,
     * for example LocalTime.of(9, 0) displays as 09:00.
     */
    private static final LocalTime getSummaryTime(x0_2 summaryTime$delegate) {
        return (LocalTime) summaryTime$delegate.getValue();
    }

    private static final TaskSortBy getTaskSortBy(x0_2 taskSortBy$delegate) {
        return (TaskSortBy) taskSortBy$delegate.getValue();
    }

    private static final void setTaskSortBy(x0_2 state, TaskSortBy taskSortBy) {
        state.setValue(taskSortBy);
    }

    private static final boolean getHideCompleted(x0_2 hideCompleted$delegate) {
        return ((Boolean) hideCompleted$delegate.getValue()).booleanValue();
    }

    /**
     * Stores the chosen priority unchanged; the next read by getTaskPriority compares it by
     * identity against each enum constant to pick the selected row.
     */
    private static final void setPriority(x0_2 state, TaskPriority priority) {
        state.setValue(priority);
    }

    private static final void setHideCompleted(x0_2 state, boolean z) {
        state.setValue(Boolean.valueOf(z));
    }

    private static final AutoArchive getAutoArchive(x0_2 autoArchive$delegate) {
        return (AutoArchive) autoArchive$delegate.getValue();
    }

    private static final void setAutoArchive(x0_2 state, AutoArchive autoArchive) {
        state.setValue(autoArchive);
    }

    /**
     * True only when scrollState.a.g() is above zero, for example 0 gives false and 120 gives
     * true.
     */
    private static final boolean isScrollable(n1_2 scrollState) {
        return scrollState.a.g() > 0;
    }

    /**
     * Both tests must hold: with a.g() 200 and e.g() 600 the result is true, with 600 and 600 it
     * is false, and with e.g() 0 it is false whatever a.g() is.
     */
    private static final boolean canScrollFurther(n1_2 scrollState) {
        return scrollState.a.g() < scrollState.e.g() && scrollState.e.g() > 0;
    }

    /**
     * Unboxes the Boolean held by showTopFade; the same flag decides whether the top gradient is
     * drawn and, together with the bottom flag, which alpha the thumb uses.
     */
    private static final boolean FamComSettingsScreen$lambda$25(t2 showTopFade) {
        return (Boolean) showTopFade.getValue();
    }

    /**
     * Counterpart of the top-fade reader for showBottomFade, used both for the bottom gradient and
     * for the thumb alpha choice.
     */
    private static final boolean FamComSettingsScreen$lambda$27(t2 showBottomFade) {
        return (Boolean) showBottomFade.getValue();
    }

    /**
     * Read once per due option row to compute the selected state, so the row and its radio button
     * always agree for the same pass.
     */
    private static final TaskDue getTaskDue(x0_2 taskDue$delegate) {
        return (TaskDue) taskDue$delegate.getValue();
    }

    private static final void setDue(x0_2 state, TaskDue due) {
        state.setValue(due);
    }

    /**
     * Emits the whole screen inside a group opened with e0 and closed by the final q(true) or
     * skipped with W(); modifier is used only when bit 0 of defaults is clear, and the three
     * sections plus the scrollbar overlay are all children of one full-size box.
     */
    public static final void FamComSettingsScreen(r_2 modifier, m_2 composer, int changed, int defaults) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-1321243560);
        // Bit 0 of defaults set means the caller left modifier out, in which case o_2.a replaces
        // it below.
        int defaultModifier = defaults & 1;
        int dirty;
        r_2 modifier2;
        // Bits 6 of changed describe the modifier argument: a defaulted modifier forces them to 6,
        // otherwise when they are both clear the composer's g(modifier) adds 4 or 2, and any
        // already-set bits are kept as passed.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = changed | (composerImpl.g(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        // The second argument is true unless bits 0 and 1 of dirty equal exactly 2; for example
        // dirty 2 gives false and dirty 4 gives true, and when T returns false the whole body is
        // replaced by W().
        if (composerImpl.T(dirty & 1, (dirty & 3) != 2)) {
            r_2 companion = o_2.a;
            if (defaultModifier != 0) {
                // Only swaps in the default when the caller omitted modifier; an explicit modifier
                // is used as given, and modifier2 is what the restart callback receives at the
                // end.
                modifier2 = companion;
            }
            u2_2 localContext = AndroidCompositionLocals_androidKt.b;
            Context context = (Context) composerImpl.k(localContext);
            // One scroll state object feeds the column's scroll modifier, both fade-flag providers
            // and the scrollbar arithmetic, so all of them see the same scrollState.a and
            // scrollState.e values.
            n1_2 scrollState = r1.m_2.q(composerImpl);
            // Seed pattern used for every holder: Q() is compared with the empty marker l_2.a, and
            // only on that result is a new holder built with s_2.z and stored with n0; any other
            // result is cast and used as the existing holder.
            Object priorityValue = composerImpl.Q();
            z2.e_2 empty = l_2.a;
            if (priorityValue == empty) {
                priorityValue = s_2.z(TaskPriority.NORMAL);
                composerImpl.n0(priorityValue);
            }
            x0_2 taskPriority = (x0_2) priorityValue;
            Object dueValue = composerImpl.Q();
            if (dueValue == empty) {
                dueValue = s_2.z(TaskDue.TOMORROW);
                composerImpl.n0(dueValue);
            }
            x0_2 taskDue = (x0_2) dueValue;
            Object notifyDueValue = composerImpl.Q();
            if (notifyDueValue == empty) {
                // notifyDue and dailySummary both start true, so the time row in the notifications
                // section is shown from the first pass.
                notifyDueValue = s_2.z(Boolean.TRUE);
                composerImpl.n0(notifyDueValue);
            }
            x0_2 notifyDue = (x0_2) notifyDueValue;
            Object dailySummaryValue = composerImpl.Q();
            if (dailySummaryValue == empty) {
                dailySummaryValue = s_2.z(Boolean.TRUE);
                composerImpl.n0(dailySummaryValue);
            }
            x0_2 dailySummary = (x0_2) dailySummaryValue;
            Object summaryTimeValue = composerImpl.Q();
            if (summaryTimeValue == empty) {
                // The daily summary time starts at 09:00, which the time button formats as 09:00.
                summaryTimeValue = s_2.z(LocalTime.of(9, 0));
                composerImpl.n0(summaryTimeValue);
            }
            x0_2 summaryTime = (x0_2) summaryTimeValue;
            Object sortByValue = composerImpl.Q();
            if (sortByValue == empty) {
                sortByValue = s_2.z(TaskSortBy.DATE);
                composerImpl.n0(sortByValue);
            }
            x0_2 taskSortBy = (x0_2) sortByValue;
            Object hideCompletedValue = composerImpl.Q();
            if (hideCompletedValue == empty) {
                hideCompletedValue = s_2.z(Boolean.FALSE);
                composerImpl.n0(hideCompletedValue);
            }
            x0_2 hideCompleted = (x0_2) hideCompletedValue;
            Object autoArchiveValue = composerImpl.Q();
            if (autoArchiveValue == empty) {
                // DAYS_7 is the first of the four archive options, so that row starts selected.
                autoArchiveValue = s_2.z(AutoArchive.DAYS_7);
                composerImpl.n0(autoArchiveValue);
            }
            x0_2 autoArchive = (x0_2) autoArchiveValue;
            Object showTopFadeValue = composerImpl.Q();
            if (showTopFadeValue == empty) {
                // Both fade flags are built with s_2.r from SettingsFlagProvider over the same
                // scrollState, with mode 2 for the top and mode 3 for the bottom; they are created
                // only on an empty slot and so keep the scrollState they were first given.
                showTopFadeValue = s_2.r(new app.ui.callbacks.SettingsFlagProvider(scrollState, 2));
                composerImpl.n0(showTopFadeValue);
            }
            t2 showTopFade = (t2) showTopFadeValue;
            Object showBottomFadeValue = composerImpl.Q();
            if (showBottomFadeValue == empty) {
                showBottomFadeValue = s_2.r(new app.ui.callbacks.SettingsFlagProvider(scrollState, 3));
                composerImpl.n0(showBottomFadeValue);
            }
            t2 showBottomFade = (t2) showBottomFadeValue;
            // Resources.getFraction with base 1 and pbase 1 returns the resource fraction itself,
            // so thumbAlpha and trackAlpha are plain alpha factors ready to pass to the colour
            // helper.
            float thumbAlpha = ((Context) composerImpl.k(localContext)).getResources()
                    .getFraction(R$fraction.m3_scrollbar_thumb_alpha, 1, 1);
            float trackAlpha = ((Context) composerImpl.k(localContext)).getResources()
                    .getFraction(R$fraction.m3_scrollbar_track_alpha, 1, 1);
            // The outer box fills the available space on top of the caller's modifier and aligns
            // its children with topStart unless a child overrides alignment through boxScope.
            c0_2 fillMaxSize = x1.n1_2.c;
            r_2 boxModifier = modifier2.e(fillMaxSize);
            n3.j topStart = n3.c_2.X;
            s0_2 boxPolicy = x1.n_2.d(topStart, false);
            int boxKeyHash = Long.hashCode(composerImpl.T);
            l1_2 boxLocalMap = composerImpl.m();
            r_2 boxMaterialized = n3.a_2.c(boxModifier, composerImpl);
            n4.h_2.U.getClass();
            f_2 constructor = g_2.b;
            // Node emission: g0 opens the node, the constructor runs only when composerImpl.S is
            // true, otherwise q0 reuses the existing node, and the setters below must then run in
            // this order before any child is emitted.
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = g_2.f;
            s_2.F(setMeasurePolicy, boxPolicy, composerImpl);
            n4.e_2 setLocalMap = g_2.e;
            s_2.F(setLocalMap, boxLocalMap, composerImpl);
            n4.e_2 setKeyHash = g_2.g;
            s_2.x(composerImpl, boxKeyHash, setKeyHash);
            n4.d_2 setCompositeKeyHash = g_2.h;
            s_2.B(composerImpl, setCompositeKeyHash);
            n4.e_2 setModifier = g_2.d;
            s_2.F(setModifier, boxMaterialized, composerImpl);
            // contentMax and maxScroll are both scrollState.e, so the end-padding choice here and
            // the scrollbar branch further down always take matching sides: padding is reserved
            // exactly when the scrollbar is drawn.
            d1_2 contentMax = scrollState.e;
            d1_2 scrollValue = scrollState.a;
            d1_2 maxScroll = scrollState.e;
            // Leave room for the scrollbar only when the content can scroll
            float endPadding;
            if (contentMax.g() > 0) {
                composerImpl.c0(317072117);
                endPadding = fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_content_spacing);
                composerImpl.q(false);
            } else {
                composerImpl.c0(317074080);
                composerImpl.q(false);
                // With no scroll range the column keeps its full width because no scrollbar sits
                // beside it.
                endPadding = 0;
            }
            // The column fills the box, gives up endPadding at its end, scrolls with the shared
            // scrollState, and is padded by spacing_normal on all sides inside that.
            r_2 columnModifier = b_2.u(
                    r1.m_2.r(b_2.y(fillMaxSize, 0.0F, 0.0F, endPadding, 0.0F, 11), scrollState, true),
                    fg.g_2.p(composerImpl, R$dimen.spacing_normal));
            p_2 start = x1.h_2.a;
            // Children of the column are separated by spacing_normal and aligned with n3.c_2.j0,
            // the same horizontal alignment SettingsSection uses for its own column.
            x1.t_2 columnPolicy = x1.s_2.a(x1.h_2.i(fg.g_2.p(composerImpl, R$dimen.spacing_normal)), n3.c_2.j0,
                    composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.T);
            l1_2 columnLocalMap = composerImpl.m();
            r_2 columnMaterialized = n3.a_2.c(columnModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, columnPolicy, composerImpl);
            s_2.F(setLocalMap, columnLocalMap, composerImpl);
            // Applies the column's key hash with the same setKeyHash and setCompositeKeyHash
            // setters that the box applied through s_2.x and s_2.B.
            p2.n_2.k(columnKeyHash, composerImpl, setKeyHash, composerImpl, setCompositeKeyHash);
            s_2.F(setModifier, columnMaterialized, composerImpl);
            // Passing 48 sets bits 0x30, so in SettingsSection the test ($changed & 0x30) == 0
            // fails and the content lambda's change state is taken as given instead of being
            // checked with composerImpl.i; the title bits are still worked out there.
            SettingsSection(y_2.Q(composerImpl, R$string.task_defaults),
                    h3.m_2.c(1843522554, new RelationshipFormLambda(taskPriority, taskDue, 0), composerImpl),
                    composerImpl, 48);
            SettingsSection(y_2.Q(composerImpl, R$string.task_notifications),
                    h3.m_2.c(-71635279, new FamComLambda(notifyDue, dailySummary, summaryTime, 0), composerImpl),
                    composerImpl, 48);
            SettingsSection(y_2.Q(composerImpl, R$string.task_display),
                    h3.m_2.c(2074931186, new FamComLambda(taskSortBy, hideCompleted, autoArchive, 1), composerImpl),
                    composerImpl, 48);
            // Closes the column node; what follows is the scrollbar overlay, a sibling of the
            // column inside the outer box.
            composerImpl.q(true);
            // Track, thumb and fades are emitted only when maxScroll.g() is above zero; otherwise
            // an empty group keyed 1255561188 is opened and closed so the branch still occupies a
            // group.
            if (maxScroll.g() > 0) {
                composerImpl.c0(1251943984);
                n3.j centerEnd = n3.c_2.c0;
                p_2 boxScope = p_2.b;
                // The track is aligned to the centre end of the outer box, spans its full height,
                // and is m3_scrollbar_width wide before vertical and end padding are applied.
                r_2 trackModifier = x1.n1_2.t(x1.n1_2.c(boxScope.e(companion, centerEnd), 1.0F),
                        fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_width));
                float verticalPadding = fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_padding_vertical);
                float zero = 0.0F;
                r_2 paddedTrack = b_2.y(b_2.w(trackModifier, 0.0F, verticalPadding, 1), 0.0F, 0.0F,
                        fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_padding_end), 0.0F, 11);
                s0_2 trackPolicy = x1.n_2.d(topStart, false);
                int trackKeyHash = Long.hashCode(composerImpl.T);
                l1_2 trackLocalMap = composerImpl.m();
                r_2 trackMaterialized = n3.a_2.c(paddedTrack, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(constructor);
                } else {
                    composerImpl.q0();
                }
                s_2.F(setMeasurePolicy, trackPolicy, composerImpl);
                s_2.F(setLocalMap, trackLocalMap, composerImpl);
                p2.n_2.k(trackKeyHash, composerImpl, setKeyHash, composerImpl, setCompositeKeyHash);
                s_2.F(setModifier, trackMaterialized, composerImpl);
                // The rounded shape uses m3_scrollbar_corner_radius, the same radius the thumb
                // uses, so the thumb sits flush inside the track.
                r_2 trackShape = r3.f_2.b(fillMaxSize,
                        e2.e_2.a(fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_corner_radius)));
                u2_2 localColorScheme = v2.d1_2.a;
                // The track background is colour r of the colour scheme taken at trackAlpha.
                x1.n_2.a(r1.m_2.g(trackShape, u3.r_2.c(trackAlpha, ((c1_2) composerImpl.k(localColorScheme)).r),
                        z_2.b), composerImpl, 0);
                // The thumb size is recomputed only when composerImpl.e reports a new maxScroll
                // value or the slot is empty, otherwise the stored Float is reused.
                boolean maxChanged = composerImpl.e(maxScroll.g());
                Object thumbSizeValue = composerImpl.Q();
                if (maxChanged || thumbSizeValue == empty) {
                    // Thumb height shrinks with longer content but never below 20% of the track
                    float visibleFraction = 100.0F / (maxScroll.g() + 100.0F);
                    // Worked values: maxScroll 100 gives 100/200 = 0.5, maxScroll 400 gives
                    // 100/500 = 0.2, and maxScroll 900 gives 0.1, which the test replaces with
                    // 0.2, as it does any result of 0.2 or less.
                    thumbSizeValue = !(0.2F < visibleFraction) ? 0.2F : visibleFraction;
                    composerImpl.n0(thumbSizeValue);
                }
                float thumbSize = ((Number) thumbSizeValue).floatValue();
                int scroll = scrollValue.g();
                int max = maxScroll.g();
                // Uses the non-short-circuit | so both e calls run on every pass; with || the
                // check on max would be skipped whenever scroll had changed.
                boolean scrollChanged = composerImpl.e(scroll) | composerImpl.e(max);
                Object scrollFractionValue = composerImpl.Q();
                if (scrollChanged || scrollFractionValue == empty) {
                    // Float division of the two values, for example scroll 150 with max 600 gives
                    // 0.25; the max test guards the division and falls back to zero, though this
                    // branch is entered only with max above zero.
                    scrollFractionValue = maxScroll.g() > 0 ? (float) scrollValue.g() / maxScroll.g() : zero;
                    composerImpl.n0(scrollFractionValue);
                }
                float scrollFraction = ((Number) scrollFractionValue).floatValue();
                // Hands thumbSize, scrollFraction, thumbAlpha and both fade flags into the content
                // lambda built by h3.m_2.c, with the full-size modifier so the content spans the
                // padded track.
                b_2.a(fillMaxSize, null,
                        h3.m_2.c(-2121590635, new app.ui.callbacks.SettingsScreenDispatcher(thumbSize, scrollFraction, thumbAlpha,
                                showTopFade, showBottomFade, 1), composerImpl),
                        composerImpl, 3078, 6);
                // Closes the track box; the fades below are further children of the outer box,
                // aligned through boxScope.
                composerImpl.q(true);
                if (FamComSettingsScreen$lambda$25(showTopFade)) {
                    composerImpl.c0(1254091819);
                    // The top fade is aligned with n3.c_2.Y, spans the full width less the same
                    // m3_scrollbar_content_spacing the column reserved, and is
                    // m3_fade_gradient_height tall.
                    r_2 fadeModifier = x1.n1_2.h(b_2.y(x1.n1_2.f(boxScope.e(companion, n3.c_2.Y), 1.0F), 0.0F, 0.0F,
                            fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_content_spacing), 0.0F, 11),
                            fg.g_2.p(composerImpl, R$dimen.m3_fade_gradient_height));
                    u3.r_2[] colorStops = new u3.r_2[2];
                    // Colour p of the scheme at 0.9 opacity sits at the top and fades to the
                    // transparent u3.r_2.g at the bottom, so content appears to fade under the top
                    // edge.
                    long surfaceColor = u3.r_2.c(0.9F, ((c1_2) composerImpl.k(localColorScheme)).p);
                    colorStops[0] = new u3.r_2(surfaceColor);
                    long transparent = u3.r_2.g;
                    colorStops[1] = new u3.r_2(transparent);
                    app.calls.MiscUtils.drawVerticalGradient(colorStops, fadeModifier, composerImpl, 0, false);
                } else {
                    // When the top flag is false an empty group with its own key is opened and
                    // closed instead of the gradient.
                    composerImpl.c0(1254792388);
                    composerImpl.q(false);
                }
                if (FamComSettingsScreen$lambda$27(showBottomFade)) {
                    composerImpl.c0(1254847816);
                    // Same size and end spacing as the top fade but aligned with n3.c_2.e0.
                    r_2 fadeModifier = x1.n1_2.h(b_2.y(x1.n1_2.f(boxScope.e(companion, n3.c_2.e0), 1.0F), 0.0F, 0.0F,
                            fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_content_spacing), 0.0F, 11),
                            fg.g_2.p(composerImpl, R$dimen.m3_fade_gradient_height));
                    // Stops are the reverse of the top fade: transparent first, then colour p at
                    // 0.9, so the gradient darkens toward the bottom edge.
                    u3.r_2[] colorStops = new u3.r_2[2];
                    long transparent = u3.r_2.g;
                    colorStops[0] = new u3.r_2(transparent);
                    long surfaceColor = u3.r_2.c(0.9F, ((c1_2) composerImpl.k(localColorScheme)).p);
                    colorStops[1] = new u3.r_2(surfaceColor);
                    app.calls.MiscUtils.drawVerticalGradient(colorStops, fadeModifier, composerImpl, 0, false);
                } else {
                    composerImpl.c0(1255551268);
                    composerImpl.q(false);
                }
                // Closes the group keyed 1251943984 opened at the start of the scrollbar branch.
                composerImpl.q(false);
            } else {
                composerImpl.c0(1255561188);
                composerImpl.q(false);
            }
            // Closes the outer box node opened before the column.
            composerImpl.q(true);
        } else {
            // Skip path: nothing is emitted and the composer keeps what the previous pass
            // produced.
            composerImpl.W();
        }
        // When u() returns a scope, its d is set to a FamSettingsLambda carrying modifier2, the
        // original changed and defaults, so the screen can be run again with the same arguments.
        p1_2 scopeUpdateScope = composerImpl.u();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = new FamSettingsLambda(modifier2, changed, defaults, 0);
        }
    }

    /**
     * Body of the task-defaults section: a label and a column of one selectable row per
     * TaskPriority, a spacer, then a label and a column of one row per TaskDue; each row is a
     * radio button plus text and is selected when the holder's value is that constant.
     */
    private static final w_2 defaultTaskSection$lambda$6(x0_2 taskPriority$delegate, x0_2 taskDue$delegate,
            u_2 $this$SettingsSection, m_2 composer, int changed) {
        n3.i_2 verticalCenter = n3.c_2.h0;
        n3.h_2 horizontalStart = n3.c_2.j0;
        ie.m_2.f($this$SettingsSection, "$this$SettingsSection");
        // The body runs unless bits 0x11 of changed equal exactly 16; for example changed 16 with
        // composerImpl.T agreeing skips it and the else branch calls W().
        boolean shouldExecute = (changed & 0x11) != 16;
        int skipFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(skipFlag, shouldExecute)) {
            String priorityLabel = y_2.Q(composerImpl, R$string.default_priority);
            n0_2 labelStyle = ((xb_2) composerImpl.k(yb.a)).k;
            long labelColor = ((c1_2) composerImpl.k(v2.d1_2.a)).s;
            float labelSpacing = fg.g_2.p(composerImpl, R$dimen.m3_spacing_small);
            o_2 companion = o_2.a;
            // Label in style k and colour s, padded below by m3_spacing_small.
            gb_2.b(priorityLabel, b_2.y(companion, 0.0F, 0.0F, 0.0F, labelSpacing, 7), labelColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 131064);
            // Vertical column for the priority rows, arranged with x1.h_2.c and aligned with
            // horizontalStart.
            x1.t_2 priorityPolicy = x1.s_2.a(x1.h_2.c, horizontalStart, composerImpl, 0);
            int priorityKeyHash = Long.hashCode(composerImpl.T);
            l1_2 priorityLocalMap = composerImpl.m();
            r_2 priorityMaterialized = n3.a_2.c(companion, composerImpl);
            n4.h_2.U.getClass();
            f_2 constructor = g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(g_2.f, priorityPolicy, composerImpl);
            s_2.F(g_2.e, priorityLocalMap, composerImpl);
            s_2.x(composerImpl, priorityKeyHash, g_2.g);
            s_2.B(composerImpl, g_2.h);
            s_2.F(g_2.d, priorityMaterialized, composerImpl);
            composerImpl.c0(587781616);
            // values() lists constants in declaration order, so rows appear in that order; the
            // switch below covers LOW, NORMAL and HIGH.
            TaskPriority[] priorities = TaskPriority.values();
            int count = priorities.length;
            int index = 0;
            z2.e_2 empty;
            while (true) {
                empty = l_2.a;
                if (index >= count) {
                    break;
                }
                TaskPriority priority = priorities[index];
                r_2 rowModifier = x1.n1_2.f(companion, 1.0F);
                // Identity comparison against the holder is enough because enum constants are
                // singletons; exactly one row is selected when the holder holds one of these
                // constants.
                boolean selected = getTaskPriority(taskPriority$delegate) == priority;
                v4.j role = new v4.j(3);
                // The click callback is rebuilt only when e reports a different ordinal for this
                // row's slot or the slot is empty, so an unchanged row keeps its cached
                // SelectionLambda built from the option and the priority holder.
                boolean priorityChanged = composerImpl.e(priority.ordinal());
                Object onClick = composerImpl.Q();
                if (priorityChanged || onClick == empty) {
                    onClick = new app.callbacks.SelectionLambda(14, priority, taskPriority$delegate);
                    composerImpl.n0(onClick);
                }
                // The whole row is the click target, with role v4.j(3), and gets vertical padding
                // of m3_spacing_xs.
                r_2 selectableModifier = b_2.w(d2.c_2.b(rowModifier, selected, false, role, (he.a_2) onClick, 10),
                        0.0F, fg.g_2.p(composerImpl, R$dimen.m3_spacing_xs), 1);
                j1_2 rowPolicy = i1_2.a(x1.h_2.a, verticalCenter, composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.T);
                l1_2 rowLocalMap = composerImpl.m();
                r_2 rowMaterialized = n3.a_2.c(selectableModifier, composerImpl);
                n4.h_2.U.getClass();
                f_2 rowConstructor = g_2.b;
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(rowConstructor);
                } else {
                    composerImpl.q0();
                }
                s_2.F(g_2.f, rowPolicy, composerImpl);
                s_2.F(g_2.e, rowLocalMap, composerImpl);
                s_2.x(composerImpl, rowKeyHash, g_2.g);
                s_2.B(composerImpl, g_2.h);
                s_2.F(g_2.d, rowMaterialized, composerImpl);
                // The radio button's selected state repeats the same comparison used for the row's
                // selected flag.
                k7_2.a(getTaskPriority(taskPriority$delegate) == priority, null, null, false, null, composerImpl, 48,
                        60);
                // Horizontal gap of m3_spacing_small between the radio button and its label.
                b_2.f(x1.n1_2.t(companion, fg.g_2.p(composerImpl, R$dimen.m3_spacing_small)), composerImpl);
                String optionLabel;
                // Each case opens and closes its own keyed group around reading its string, so the
                // three labels never share a slot.
                switch (priority) {
                    case LOW:
                        composerImpl.c0(1548601157);
                        optionLabel = y_2.Q(composerImpl, R$string.priority_low);
                        composerImpl.q(false);
                        break;
                    case NORMAL:
                        composerImpl.c0(1548604264);
                        optionLabel = y_2.Q(composerImpl, R$string.priority_normal);
                        composerImpl.q(false);
                        break;
                    case HIGH:
                        composerImpl.c0(1548607398);
                        optionLabel = y_2.Q(composerImpl, R$string.priority_high);
                        composerImpl.q(false);
                        break;
                    default:
                        // Reached only for a TaskPriority constant not listed above; it throws
                        // rather than leave optionLabel unset.
                        throw app.calls.MiscUtils.noWhenBranchException(composerImpl, 1548599093, false);
                }
                n0_2 optionStyle = ((xb_2) composerImpl.k(yb.a)).j;
                gb_2.b(optionLabel, null, ((c1_2) composerImpl.k(v2.d1_2.a)).q, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, optionStyle, composerImpl, 0, 0, 131066);
                composerImpl.q(true);
                index++;
            }
            // q(false) closes the group keyed 587781616 around the loop and q(true) closes the
            // priority column.
            composerImpl.q(false);
            composerImpl.q(true);
            app.calls.MiscUtils.dimenSpacer(R$dimen.spacing_normal, composerImpl, companion, composerImpl);
            String dueLabel = y_2.Q(composerImpl, R$string.default_due);
            n0_2 dueLabelStyle = ((xb_2) composerImpl.k(yb.a)).k;
            long dueLabelColor = ((c1_2) composerImpl.k(v2.d1_2.a)).s;
            // Due rows use a fixed 8 for the label's bottom padding and the radio-to-text gap, and
            // a literal 4 for row padding, where the priority rows use the m3 spacing dimensions.
            float spacing = 8;
            gb_2.b(dueLabel, b_2.y(companion, 0.0F, 0.0F, 0.0F, spacing, 7), dueLabelColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, dueLabelStyle, composerImpl, 48, 0, 131064);
            x1.t_2 duePolicy = x1.s_2.a(x1.h_2.c, horizontalStart, composerImpl, 0);
            int dueKeyHash = Long.hashCode(composerImpl.T);
            l1_2 dueLocalMap = composerImpl.m();
            r_2 dueMaterialized = n3.a_2.c(companion, composerImpl);
            n4.h_2.U.getClass();
            f_2 dueConstructor = g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(dueConstructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(g_2.f, duePolicy, composerImpl);
            s_2.F(g_2.e, dueLocalMap, composerImpl);
            s_2.x(composerImpl, dueKeyHash, g_2.g);
            s_2.B(composerImpl, g_2.h);
            s_2.F(g_2.d, dueMaterialized, composerImpl);
            composerImpl.c0(-1665201350);
            // Same row pattern as the priority loop, driven by TaskDue.values() and writing
            // through the taskDue holder.
            for (TaskDue due : TaskDue.values()) {
                r_2 rowModifier = x1.n1_2.f(companion, 1.0F);
                boolean selected = getTaskDue(taskDue$delegate) == due;
                v4.j role = new v4.j(3);
                boolean dueChanged = composerImpl.e(due.ordinal());
                Object onClick = composerImpl.Q();
                if (dueChanged || onClick == empty) {
                    onClick = new app.callbacks.SelectionLambda(15, due, taskDue$delegate);
                    composerImpl.n0(onClick);
                }
                r_2 selectableModifier = b_2.w(d2.c_2.b(rowModifier, selected, false, role, (he.a_2) onClick, 10),
                        0.0F, 4, 1);
                j1_2 rowPolicy = i1_2.a(x1.h_2.a, verticalCenter, composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.T);
                l1_2 rowLocalMap = composerImpl.m();
                r_2 rowMaterialized = n3.a_2.c(selectableModifier, composerImpl);
                n4.h_2.U.getClass();
                f_2 rowConstructor = g_2.b;
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(rowConstructor);
                } else {
                    composerImpl.q0();
                }
                s_2.F(g_2.f, rowPolicy, composerImpl);
                s_2.F(g_2.e, rowLocalMap, composerImpl);
                s_2.x(composerImpl, rowKeyHash, g_2.g);
                s_2.B(composerImpl, g_2.h);
                s_2.F(g_2.d, rowMaterialized, composerImpl);
                boolean radioSelected;
                // Equivalent to the selected flag above; both read the same holder in the same
                // pass.
                if (getTaskDue(taskDue$delegate) == due) {
                    radioSelected = true;
                } else {
                    radioSelected = false;
                }
                k7_2.a(radioSelected, null, null, false, null, composerImpl, 48, 60);
                b_2.f(x1.n1_2.t(companion, spacing), composerImpl);
                String optionLabel;
                switch (due) {
                    case TODAY:
                        composerImpl.c0(565362099);
                        optionLabel = y_2.Q(composerImpl, R$string.due_today);
                        composerImpl.q(false);
                        break;
                    case TOMORROW:
                        composerImpl.c0(565365014);
                        optionLabel = y_2.Q(composerImpl, R$string.due_tomorrow);
                        composerImpl.q(false);
                        break;
                    case NEXT_WEEK:
                        composerImpl.c0(565368055);
                        optionLabel = y_2.Q(composerImpl, R$string.due_next_week);
                        composerImpl.q(false);
                        break;
                    default:
                        // Thrown only for a TaskDue constant other than TODAY, TOMORROW and
                        // NEXT_WEEK.
                        throw app.calls.MiscUtils.noWhenBranchException(composerImpl, 565360277, false);
                }
                n0_2 optionStyle = ((xb_2) composerImpl.k(yb.a)).j;
                gb_2.b(optionLabel, null, ((c1_2) composerImpl.k(v2.d1_2.a)).q, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, optionStyle, composerImpl, 0, 0, 131066);
                composerImpl.q(true);
            }
            composerImpl.q(false);
            // Closes the due column; the section column itself is closed by SettingsSection after
            // this content returns.
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Stores the clicked priority in its holder and returns the unit value w_2.a required by the
     * callback shape.
     */
    private static final w_2 FamComSettingsScreen$lambda$28$0$0$0$0$0$0(TaskPriority priority,
            x0_2 taskPriority$delegate) {
        setPriority(taskPriority$delegate, priority);
        return w_2.a;
    }

    /**
     * Stores the clicked due option in the taskDue holder.
     */
    private static final w_2 defaultTaskSection$lambda$6$lambda$15(TaskDue due, x0_2 $taskDue) {
        setDue($taskDue, due);
        return w_2.a;
    }

    /**
     * Body of the notifications section: a row with the notify-due switch, a row with the
     * daily-summary switch, and, only while the daily summary holder is true, a row with a time
     * button whose text is the summary time.
     */
    private static final w_2 FamComSettingsScreen$lambda$28$0$1(x0_2 notifyDue$delegate, x0_2 dailySummary$delegate,
            x0_2 summaryTime$delegate, u_2 $this$SettingsSection, m_2 composer, int changed) {
        ie.m_2.f($this$SettingsSection, "$this$SettingsSection");
        boolean shouldExecute = (changed & 0x11) != 16;
        int skipFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(skipFlag, shouldExecute)) {
            o_2 companion = o_2.a;
            r_2 notifyRowModifier = b_2.w(x1.n1_2.f(companion, 1.0F), 0.0F,
                    fg.g_2.p(composerImpl, R$dimen.m3_spacing_small), 1);
            x1.d_2 spaceBetween = x1.h_2.g;
            n3.i_2 verticalCenter = n3.c_2.h0;
            // Each switch row spreads label and control to the two ends with spaceBetween and
            // centres them vertically.
            j1_2 notifyRowPolicy = i1_2.a(spaceBetween, verticalCenter, composerImpl, 54);
            int notifyKeyHash = Long.hashCode(composerImpl.T);
            l1_2 notifyLocalMap = composerImpl.m();
            r_2 notifyMaterialized = n3.a_2.c(notifyRowModifier, composerImpl);
            n4.h_2.U.getClass();
            f_2 constructor = g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = g_2.f;
            s_2.F(setMeasurePolicy, notifyRowPolicy, composerImpl);
            n4.e_2 setLocalMap = g_2.e;
            s_2.F(setLocalMap, notifyLocalMap, composerImpl);
            n4.e_2 setKeyHash = g_2.g;
            s_2.x(composerImpl, notifyKeyHash, setKeyHash);
            n4.d_2 setCompositeKeyHash = g_2.h;
            s_2.B(composerImpl, setCompositeKeyHash);
            n4.e_2 setModifier = g_2.d;
            s_2.F(setModifier, notifyMaterialized, composerImpl);
            String notifyLabel = y_2.Q(composerImpl, R$string.notify_due_tasks);
            u2_2 localTypography = yb.a;
            n0_2 notifyStyle = ((xb_2) composerImpl.k(localTypography)).j;
            u2_2 localColorScheme = v2.d1_2.a;
            gb_2.b(notifyLabel, null, ((c1_2) composerImpl.k(localColorScheme)).q, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, notifyStyle, composerImpl, 0, 0, 131066);
            // Reads notifyDue the same way as the other Boolean accessors; the switch shows this
            // value.
            boolean notifyChecked = notificationsSection$lambda$31(notifyDue$delegate);
            Object onNotifyChange = composerImpl.Q();
            z2.e_2 empty = l_2.a;
            // Unlike the option rows, this change callback has no key check: it is built once from
            // the holder on an empty slot and reused, which holds because the holder itself never
            // changes after seeding.
            if (onNotifyChange == empty) {
                onNotifyChange = new app.callbacks2.StateFunction1(17, notifyDue$delegate);
                composerImpl.n0(onNotifyChange);
            }
            // Switch bound to notifyChecked with the cached change callback.
            ka_2.a(notifyChecked, (he.c_2) onNotifyChange, null, false, null, composerImpl, 48, 124);
            composerImpl.q(true);
            r_2 summaryRowBase = x1.n1_2.f(companion, 1.0F);
            float spacing = 8;
            // Summary row padding uses the fixed 8 rather than m3_spacing_small used by the notify
            // row.
            r_2 summaryRowModifier = b_2.w(summaryRowBase, 0.0F, spacing, 1);
            j1_2 summaryRowPolicy = i1_2.a(spaceBetween, verticalCenter, composerImpl, 54);
            int summaryKeyHash = Long.hashCode(composerImpl.T);
            l1_2 summaryLocalMap = composerImpl.m();
            r_2 summaryMaterialized = n3.a_2.c(summaryRowModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, summaryRowPolicy, composerImpl);
            s_2.F(setLocalMap, summaryLocalMap, composerImpl);
            p2.n_2.k(summaryKeyHash, composerImpl, setKeyHash, composerImpl, setCompositeKeyHash);
            s_2.F(setModifier, summaryMaterialized, composerImpl);
            String summaryLabel = y_2.Q(composerImpl, R$string.daily_summary);
            n0_2 summaryStyle = ((xb_2) composerImpl.k(localTypography)).j;
            gb_2.b(summaryLabel, null, ((c1_2) composerImpl.k(localColorScheme)).q, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, summaryStyle, composerImpl, 0, 0, 131066);
            // The daily summary switch reflects dailySummary and writes through a cached
            // StateFunction1 built on that holder.
            boolean summaryChecked = getDailySummary(dailySummary$delegate);
            Object onSummaryChange = composerImpl.Q();
            if (onSummaryChange == empty) {
                onSummaryChange = new app.callbacks2.StateFunction1(15, dailySummary$delegate);
                composerImpl.n0(onSummaryChange);
            }
            ka_2.a(summaryChecked, (he.c_2) onSummaryChange, null, false, null, composerImpl, 48, 124);
            composerImpl.q(true);
            // The time row is emitted only while the daily summary holder is true; turning it off
            // removes the row and its picker flag group, keyed 513874389, on the next pass.
            if (getDailySummary(dailySummary$delegate)) {
                composerImpl.c0(513874389);
                Object showPickerValue = composerImpl.Q();
                if (showPickerValue == empty) {
                    // showTimePicker starts false and lives inside this conditional group, so it
                    // is seeded again whenever the group is created afresh.
                    showPickerValue = s_2.z(Boolean.FALSE);
                    composerImpl.n0(showPickerValue);
                }
                x0_2 showTimePicker = (x0_2) showPickerValue;
                r_2 timeRowModifier = b_2.w(x1.n1_2.f(companion, 1.0F), 0.0F, spacing, 1);
                j1_2 timeRowPolicy = i1_2.a(spaceBetween, verticalCenter, composerImpl, 54);
                int timeKeyHash = Long.hashCode(composerImpl.T);
                l1_2 timeLocalMap = composerImpl.m();
                r_2 timeMaterialized = n3.a_2.c(timeRowModifier, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(constructor);
                } else {
                    composerImpl.q0();
                }
                s_2.F(setMeasurePolicy, timeRowPolicy, composerImpl);
                s_2.F(setLocalMap, timeLocalMap, composerImpl);
                p2.n_2.k(timeKeyHash, composerImpl, setKeyHash, composerImpl, setCompositeKeyHash);
                s_2.F(setModifier, timeMaterialized, composerImpl);
                String timeLabel = y_2.Q(composerImpl, R$string.summary_time);
                n0_2 timeStyle = ((xb_2) composerImpl.k(localTypography)).j;
                gb_2.b(timeLabel, null, ((c1_2) composerImpl.k(localColorScheme)).q, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, timeStyle, composerImpl, 0, 0, 131066);
                Object onTimeClick = composerImpl.Q();
                if (onTimeClick == empty) {
                    // Click callback for the time button, built once on an empty slot from
                    // ActionLambda over showTimePicker.
                    onTimeClick = new app.ui.callbacks.ActionLambda(3, showTimePicker);
                    composerImpl.n0(onTimeClick);
                }
                // The button's content lambda, built by h3.m_2.c around ContentLambda and the
                // summaryTime holder, supplies the visible text.
                m7_2.y((he.a_2) onTimeClick, null, false, null, null, null,
                        h3.m_2.c(1327641397, new app.ui.callbacks.ContentLambda(3, summaryTime$delegate), composerImpl),
                        composerImpl, 805306374, 510);
                composerImpl.q(true);
                notificationsSection$lambda$37(showTimePicker);
                composerImpl.q(false);
            } else {
                composerImpl.c0(515131377);
                composerImpl.q(false);
            }
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Reads the notify-due holder as a Boolean, as used for the switch state.
     */
    private static final boolean notificationsSection$lambda$31(x0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Stores the new notify-due switch value.
     */
    private static final void notificationsSection$lambda$32(x0_2 state, boolean z) {
        state.setValue(Boolean.valueOf(z));
    }

    /**
     * Change handler shape for the notify switch: stores the value and returns w_2.a.
     */
    private static final w_2 notificationsSection$lambda$34(x0_2 state, boolean z) {
        notificationsSection$lambda$32(state, z);
        return w_2.a;
    }

    /**
     * Stores the daily summary switch value; storing false hides the time row on the next pass.
     */
    private static final w_2 defaultTaskSection$lambda$6$lambda$21(x0_2 $dailySummary, boolean enabled) {
        setDailySummary($dailySummary, enabled);
        return w_2.a;
    }

    /**
     * Reads the showTimePicker holder as a Boolean.
     */
    private static final boolean notificationsSection$lambda$37(x0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    private static final void notificationsSection$lambda$38(x0_2 state, boolean z) {
        state.setValue(Boolean.valueOf(z));
    }

    /**
     * Sets showTimePicker to true; the holder is seeded false and this is the only writer to true
     * shown here.
     */
    private static final w_2 notificationsSection$lambda$40$lambda$39(x0_2 $showTimePicker$delegate) {
        notificationsSection$lambda$38($showTimePicker$delegate, true);
        return w_2.a;
    }

    /**
     * Content of the time button: a single text of the summary time in style j, run unless bits
     * 0x11 of changed equal exactly 16.
     */
    private static final w_2 notificationsSection$lambda$42$lambda$41(x0_2 summaryTime$delegate,
            k1_2 $this$TextButton, m_2 composer, int changed) {
        ie.m_2.f($this$TextButton, "$this$TextButton");
        boolean shouldExecute = (changed & 0x11) != 16;
        int skipFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(skipFlag, shouldExecute)) {
            // HH selects a two-digit 24-hour field, so 14:05 prints as 14:05 and 9:00 as 09:00.
            String str = getSummaryTime(summaryTime$delegate).format(DateTimeFormatter.ofPattern("HH:mm"));
            ie.m_2.e(str, "format(...)");
            gb_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((xb_2) composerImpl.k(yb.a)).j, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Body of the display section: a column of TaskSortBy options, a 16 gap, a hide-completed
     * switch row, a gap, then a label and a column of AutoArchive options, all with the same row
     * and radio pattern as the defaults section.
     */
    private static final w_2 taskSortSection$lambda$49(x0_2 $taskSortBy$delegate, x0_2 $hideCompleted$delegate,
            x0_2 $autoArchive$delegate, u_2 SettingsSection, m_2 composer, int $changed) {
        n3.h_2 horizontalStart = n3.c_2.j0;
        n3.i_2 verticalCenter = n3.c_2.h0;
        ie.m_2.f(SettingsSection, "$this$SettingsSection");
        boolean shouldExecute = ($changed & 0x11) != 16;
        int skipFlag = $changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(skipFlag, shouldExecute)) {
            String sortLabel = y_2.Q(composerImpl, R$string.task_sort_by);
            n0_2 sortLabelStyle = ((xb_2) composerImpl.k(yb.a)).k;
            long sortLabelColor = ((c1_2) composerImpl.k(v2.d1_2.a)).s;
            float spacing = 8;
            o_2 companion = o_2.a;
            gb_2.b(sortLabel, b_2.y(companion, 0.0F, 0.0F, 0.0F, spacing, 7), sortLabelColor, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, sortLabelStyle, composerImpl, 48, 0, 131064);
            x1.t_2 sortPolicy = x1.s_2.a(x1.h_2.c, horizontalStart, composerImpl, 0);
            int sortKeyHash = Long.hashCode(composerImpl.T);
            l1_2 sortLocalMap = composerImpl.m();
            r_2 sortMaterialized = n3.a_2.c(companion, composerImpl);
            n4.h_2.U.getClass();
            f_2 sortConstructor = g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(sortConstructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(g_2.f, sortPolicy, composerImpl);
            s_2.F(g_2.e, sortLocalMap, composerImpl);
            s_2.x(composerImpl, sortKeyHash, g_2.g);
            s_2.B(composerImpl, g_2.h);
            s_2.F(g_2.d, sortMaterialized, composerImpl);
            composerImpl.c0(897102017);
            // Rows follow TaskSortBy declaration order; the switch below labels DATE, PRIORITY and
            // NAME.
            TaskSortBy[] sortOptions = TaskSortBy.values();
            int count = sortOptions.length;
            int index = 0;
            z2.e_2 empty;
            while (true) {
                empty = l_2.a;
                if (index >= count) {
                    break;
                }
                TaskSortBy by = sortOptions[index];
                r_2 rowModifier = x1.n1_2.f(companion, 1.0F);
                boolean selected = getTaskSortBy($taskSortBy$delegate) == by;
                v4.j role = new v4.j(3);
                boolean byChanged = composerImpl.e(by.ordinal());
                Object onClick = composerImpl.Q();
                // Click callback keyed by the option's ordinal, built from SelectionLambda with
                // the sort option and its holder.
                if (byChanged || onClick == empty) {
                    onClick = new app.callbacks.SelectionLambda(12, by, $taskSortBy$delegate);
                    composerImpl.n0(onClick);
                }
                r_2 selectableModifier = b_2.w(d2.c_2.b(rowModifier, selected, false, role, (he.a_2) onClick, 10),
                        0.0F, 4, 1);
                j1_2 rowPolicy = i1_2.a(x1.h_2.a, verticalCenter, composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.T);
                l1_2 rowLocalMap = composerImpl.m();
                r_2 rowMaterialized = n3.a_2.c(selectableModifier, composerImpl);
                n4.h_2.U.getClass();
                f_2 rowConstructor = g_2.b;
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(rowConstructor);
                } else {
                    composerImpl.q0();
                }
                s_2.F(g_2.f, rowPolicy, composerImpl);
                s_2.F(g_2.e, rowLocalMap, composerImpl);
                s_2.x(composerImpl, rowKeyHash, g_2.g);
                s_2.B(composerImpl, g_2.h);
                s_2.F(g_2.d, rowMaterialized, composerImpl);
                boolean radioSelected;
                if (getTaskSortBy($taskSortBy$delegate) == by) {
                    radioSelected = true;
                } else {
                    radioSelected = false;
                }
                k7_2.a(radioSelected, null, null, false, null, composerImpl, 48, 60);
                b_2.f(x1.n1_2.t(companion, spacing), composerImpl);
                String str2;
                switch (by) {
                    case DATE:
                        composerImpl.c0(-299156468);
                        str2 = y_2.Q(composerImpl, R$string.sort_by_date);
                        composerImpl.q(false);
                        break;
                    case PRIORITY:
                        composerImpl.c0(-299153360);
                        str2 = y_2.Q(composerImpl, R$string.sort_by_priority);
                        composerImpl.q(false);
                        break;
                    case NAME:
                        composerImpl.c0(-299150260);
                        str2 = y_2.Q(composerImpl, R$string.sort_by_name);
                        composerImpl.q(false);
                        break;
                    default:
                        // Thrown only for a TaskSortBy constant the switch does not list.
                        throw app.calls.MiscUtils.noWhenBranchException(composerImpl, -299158441, false);
                }
                n0_2 optionStyle = ((xb_2) composerImpl.k(yb.a)).j;
                gb_2.b(str2, null, ((c1_2) composerImpl.k(v2.d1_2.a)).q, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, optionStyle, composerImpl, 0, 0, 131066);
                composerImpl.q(true);
                index++;
            }
            composerImpl.q(false);
            composerImpl.q(true);
            // sectionGap of 16 separates the sort options from the hide-completed row and is
            // reused before the auto-archive label.
            float sectionGap = 16;
            b_2.f(x1.n1_2.h(companion, sectionGap), composerImpl);
            r_2 hideRowModifier = b_2.w(x1.n1_2.f(companion, 1.0F), 0.0F, spacing, 1);
            j1_2 hideRowPolicy = i1_2.a(x1.h_2.g, verticalCenter, composerImpl, 54);
            int hideKeyHash = Long.hashCode(composerImpl.T);
            l1_2 hideLocalMap = composerImpl.m();
            r_2 hideMaterialized = n3.a_2.c(hideRowModifier, composerImpl);
            n4.h_2.U.getClass();
            f_2 constructor = g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = g_2.f;
            s_2.F(setMeasurePolicy, hideRowPolicy, composerImpl);
            n4.e_2 setLocalMap = g_2.e;
            s_2.F(setLocalMap, hideLocalMap, composerImpl);
            n4.e_2 setKeyHash = g_2.g;
            s_2.x(composerImpl, hideKeyHash, setKeyHash);
            n4.d_2 setCompositeKeyHash = g_2.h;
            s_2.B(composerImpl, setCompositeKeyHash);
            n4.e_2 setModifier = g_2.d;
            s_2.F(setModifier, hideMaterialized, composerImpl);
            String hideLabel = y_2.Q(composerImpl, R$string.hide_completed);
            u2_2 localTypography = yb.a;
            n0_2 hideStyle = ((xb_2) composerImpl.k(localTypography)).j;
            u2_2 localColorScheme = v2.d1_2.a;
            gb_2.b(hideLabel, null, ((c1_2) composerImpl.k(localColorScheme)).q, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, hideStyle, composerImpl, 0, 0, 131066);
            // The hide-completed switch reads its holder and writes through a StateFunction1
            // cached once on an empty slot.
            boolean hideChecked = getHideCompleted($hideCompleted$delegate);
            Object onHideChange = composerImpl.Q();
            if (onHideChange == empty) {
                onHideChange = new app.callbacks2.StateFunction1(16, $hideCompleted$delegate);
                composerImpl.n0(onHideChange);
            }
            ka_2.a(hideChecked, (he.c_2) onHideChange, null, false, null, composerImpl, 48, 124);
            // Called with sectionGap between the hide-completed row and the auto-archive label.
            ErrorLog.addSpacing(composerImpl, true, companion, sectionGap, composerImpl);
            String archiveLabel = y_2.Q(composerImpl, R$string.auto_archive);
            n0_2 archiveLabelStyle = ((xb_2) composerImpl.k(localTypography)).k;
            long archiveLabelColor = ((c1_2) composerImpl.k(localColorScheme)).s;
            gb_2.b(archiveLabel, b_2.y(companion, 0.0F, 0.0F, 0.0F, spacing, 7), archiveLabelColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, archiveLabelStyle, composerImpl, 48, 0, 131064);
            x1.t_2 archivePolicy = x1.s_2.a(x1.h_2.c, horizontalStart, composerImpl, 0);
            int archiveKeyHash = Long.hashCode(composerImpl.T);
            l1_2 archiveLocalMap = composerImpl.m();
            r_2 archiveMaterialized = n3.a_2.c(companion, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(setMeasurePolicy, archivePolicy, composerImpl);
            s_2.F(setLocalMap, archiveLocalMap, composerImpl);
            p2.n_2.k(archiveKeyHash, composerImpl, setKeyHash, composerImpl, setCompositeKeyHash);
            s_2.F(setModifier, archiveMaterialized, composerImpl);
            composerImpl.c0(444264844);
            // Four archive options in declaration order, DAYS_7, DAYS_14, DAYS_30 and NEVER, each
            // a selectable row with the cached SelectionLambda over the archive holder.
            for (AutoArchive archive : AutoArchive.values()) {
                r_2 rowModifier = x1.n1_2.f(companion, 1.0F);
                boolean selected = getAutoArchive($autoArchive$delegate) == archive;
                v4.j role = new v4.j(3);
                boolean archiveChanged = composerImpl.e(archive.ordinal());
                Object onClick = composerImpl.Q();
                if (archiveChanged || onClick == empty) {
                    onClick = new app.callbacks.SelectionLambda(13, archive, $autoArchive$delegate);
                    composerImpl.n0(onClick);
                }
                r_2 selectableModifier = b_2.w(d2.c_2.b(rowModifier, selected, false, role, (he.a_2) onClick, 10),
                        0.0F, 4, 1);
                j1_2 rowPolicy = i1_2.a(x1.h_2.a, verticalCenter, composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.T);
                l1_2 rowLocalMap = composerImpl.m();
                r_2 rowMaterialized = n3.a_2.c(selectableModifier, composerImpl);
                n4.h_2.U.getClass();
                f_2 rowConstructor = g_2.b;
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(rowConstructor);
                } else {
                    composerImpl.q0();
                }
                s_2.F(g_2.f, rowPolicy, composerImpl);
                s_2.F(g_2.e, rowLocalMap, composerImpl);
                s_2.x(composerImpl, rowKeyHash, g_2.g);
                s_2.B(composerImpl, g_2.h);
                s_2.F(g_2.d, rowMaterialized, composerImpl);
                // Radio state is the same identity comparison as the row's selected flag.
                k7_2.a(getAutoArchive($autoArchive$delegate) == archive, null, null, false, null, composerImpl, 48,
                        60);
                b_2.f(x1.n1_2.t(companion, spacing), composerImpl);
                String optionLabel;
                switch (archive) {
                    case DAYS_7:
                        composerImpl.c0(254109036);
                        optionLabel = y_2.Q(composerImpl, R$string.archive_7_days);
                        composerImpl.q(false);
                        break;
                    case DAYS_14:
                        composerImpl.c0(254112205);
                        optionLabel = y_2.Q(composerImpl, R$string.archive_14_days);
                        composerImpl.q(false);
                        break;
                    case DAYS_30:
                        composerImpl.c0(254115405);
                        optionLabel = y_2.Q(composerImpl, R$string.archive_30_days);
                        composerImpl.q(false);
                        break;
                    case NEVER:
                        composerImpl.c0(254118539);
                        optionLabel = y_2.Q(composerImpl, R$string.archive_never);
                        composerImpl.q(false);
                        break;
                    default:
                        // Thrown only for an AutoArchive constant not covered by the four cases.
                        throw app.calls.MiscUtils.noWhenBranchException(composerImpl, 254107041, false);
                }
                n0_2 optionStyle = ((xb_2) composerImpl.k(yb.a)).j;
                gb_2.b(optionLabel, null, ((c1_2) composerImpl.k(v2.d1_2.a)).q, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, optionStyle, composerImpl, 0, 0, 131066);
                composerImpl.q(true);
            }
            composerImpl.q(false);
            // Closes the archive column; SettingsSection closes the section's own column
            // afterwards.
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Stores the clicked sort option in its holder.
     */
    private static final w_2 taskSortSection$lambda$49$lambda$44(TaskSortBy option, x0_2 $taskSortBy$delegate) {
        setTaskSortBy($taskSortBy$delegate, option);
        return w_2.a;
    }

    /**
     * Stores the hide-completed switch value.
     */
    private static final w_2 taskSortSection$lambda$49$lambda$46(x0_2 $hideCompleted$delegate, boolean enabled) {
        setHideCompleted($hideCompleted$delegate, enabled);
        return w_2.a;
    }

    /**
     * Stores the clicked archive option in its holder.
     */
    private static final w_2 taskSortSection$lambda$49$lambda$48(AutoArchive option, x0_2 $AutoArchive$delegate) {
        setAutoArchive($AutoArchive$delegate, option);
        return w_2.a;
    }

    /**
     * Draws the scrollbar thumb: full width, thumbSize of the height, offset down by the remaining
     * track share times the scroll fraction, rounded with the scrollbar corner radius and filled
     * with colour a of the scheme.
     */
    private static final w_2 FamComSettingsScreen$lambda$28$1$2(float thumbSize, float scrollFraction,
            float thumbAlpha, t2 showTopFade, t2 showBottomFade, x1.q_2 $this$BoxWithConstraints, m_2 composer,
            int changed) {
        ie.m_2.f($this$BoxWithConstraints, "$this$BoxWithConstraints");
        // When bits 6 of changed are both clear, g on the box scope adds 4 or 2; the body then
        // runs unless bits 0x13 equal exactly 18.
        if ((changed & 6) == 0) {
            changed |= ((q_2) composer).g($this$BoxWithConstraints) ? 4 : 2;
        }
        boolean shouldExecute = (changed & 0x13) != 18;
        int skipFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(skipFlag, shouldExecute)) {
            // Thumb is offset down the track in proportion to the scroll position
            r_2 thumbModifier = r3.f_2.b(
                    b_2.r(x1.n1_2.c(x1.n1_2.f(o_2.a, 1.0F), thumbSize),
                            (1.0F - thumbSize) * (((x1.r_2) $this$BoxWithConstraints).a() * scrollFraction)),
                    e2.e_2.a(fg.g_2.p(composerImpl, R$dimen.m3_scrollbar_corner_radius)));
            long primaryColor = ((c1_2) composerImpl.k(v2.d1_2.a)).a;
            // When neither fade flag is true the thumb uses a fixed 0.4 alpha; when either is true
            // it uses thumbAlpha read from the scrollbar thumb fraction resource.
            x1.n_2.a(r1.m_2.g(thumbModifier,
                    u3.r_2.c(!FamComSettingsScreen$lambda$25(showTopFade) && !FamComSettingsScreen$lambda$27(showBottomFade)
                            ? 0.4F : thumbAlpha, primaryColor),
                    z_2.b), composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Re-runs the screen with bit 0 of changed set before passing it through s_2.I; the trailing
     * int is not used.
     */
    private static final w_2 renderFamComSettingsScreen(r_2 modifier, int changed, int defaults, m_2 composer,
            int unused) {
        FamComSettingsScreen(modifier, composer, s_2.I(changed | 1), defaults);
        return w_2.a;
    }

    /**
     * Emits a column with a bold title, the caller's content invoked in the column scope x1.v_2.a,
     * and a divider padded above by spacing_normal, inside a group opened with e0 and closed by
     * q(true) or skipped with W().
     */
    private static final void SettingsSection(String title, he.f_2 content, m_2 composer, int $changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-1719190582);
        int titleDirty;
        // Bits 6 describe the title: when both are clear, g(title) adds 4 if it reports a change
        // and 2 otherwise.
        if (($changed & 6) == 0) {
            titleDirty = $changed | (composerImpl.g(title) ? 4 : 2);
        } else {
            titleDirty = $changed;
        }
        // Bits 0x30 describe content; the screen always passes 48, so i(content) is not called and
        // the bits are kept.
        int $dirty = ($changed & 0x30) == 0 ? titleDirty | (composerImpl.i(content) ? 32 : 16) : titleDirty;
        // Worked check with $changed 48: a title reported unchanged gives 50, and 50 & 0x13 is 18,
        // so the second argument is false; a changed title gives 52, where 52 & 0x13 is 16 and the
        // body runs.
        if (composerImpl.T($dirty & 1, ($dirty & 0x13) != 18)) {
            x1.t_2 columnPolicy = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            o_2 companion = o_2.a;
            r_2 materialized = n3.a_2.c(companion, composerImpl);
            n4.h_2.U.getClass();
            f_2 constructor = g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(g_2.f, columnPolicy, composerImpl);
            s_2.F(g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, hashCode, g_2.g);
            s_2.B(composerImpl, g_2.h);
            s_2.F(g_2.d, materialized, composerImpl);
            n0_2 titleStyle = ((xb_2) composerImpl.k(yb.a)).h;
            k titleWeight = k.c0;
            u2_2 localColorScheme = v2.d1_2.a;
            long titleColor = ((c1_2) composerImpl.k(localColorScheme)).q;
            // Title text in style h with weight k.c0 and colour q, padded below by
            // m3_dialog_item_spacing; the flags carry the title's change bits through $dirty &
            // 0xe.
            gb_2.b(title, b_2.y(companion, 0.0F, 0.0F, 0.0F, fg.g_2.p(composerImpl, R$dimen.m3_dialog_item_spacing), 7),
                    titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                    composerImpl, $dirty & 0xe | 0x180000, 0, 131000);
            // Keeps only the content change bits 0x70 from $dirty and adds 6 before invoking
            // content, matching the bit tests the section bodies make on their changed argument.
            Integer contentChanged = $dirty & 0x70 | 6;
            content.invoke(x1.v_2.a, composerImpl, contentChanged);
            // The divider sits below the content with spacing_normal above it,
            // m3_divider_thickness thick, in colour B of the scheme.
            m7_2.j(b_2.y(companion, 0.0F, fg.g_2.p(composerImpl, R$dimen.spacing_normal), 0.0F, 0.0F, 13),
                    fg.g_2.p(composerImpl, R$dimen.m3_divider_thickness), ((c1_2) composerImpl.k(localColorScheme)).B,
                    composerImpl, 0, 0);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        // Stores a NotificationLambda with title, content and the original $changed in the scope's
        // d when u() returns a scope, so the section can be run again.
        p1_2 scopeUpdateScope = composerImpl.u();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = new app.ui.callbacks.NotificationLambda(title, content, $changed, 0);
        }
    }

    /**
     * Re-runs SettingsSection with bit 0 of changed set before passing it through s_2.I; the
     * trailing int is not used.
     */
    private static final w_2 SettingsSection$lambda$76(String str, he.f_2 content, int changed, m_2 composer,
            int unused) {
        SettingsSection(str, content, composer, s_2.I(changed | 1));
        return w_2.a;
    }

    /**
     * Public forwarding methods from here on add no logic: each passes its arguments unchanged to
     * the private member of the same suffix and returns its result.
     */
    public static boolean access$isScrollable(n1_2 scrollState) {
        return isScrollable(scrollState);
    }

    public static w_2 access$taskSortSection$lambda$49$lambda$48(AutoArchive archive, x0_2 state) {
        return taskSortSection$lambda$49$lambda$48(archive, state);
    }

    public static w_2 access$taskSortSection$lambda$49(x0_2 taskSortBy, x0_2 hideCompleted, x0_2 autoArchive,
            u_2 columnScope, m_2 composer, int changed) {
        return taskSortSection$lambda$49(taskSortBy, hideCompleted, autoArchive, columnScope, composer, changed);
    }

    public static w_2 access$defaultTaskSection$lambda$6$lambda$21(x0_2 state, boolean z) {
        return defaultTaskSection$lambda$6$lambda$21(state, z);
    }

    public static w_2 access$SettingsSection$lambda$76(String title, he.f_2 content, int changed, m_2 composer,
            int unused) {
        return SettingsSection$lambda$76(title, content, changed, composer, unused);
    }

    public static w_2 access$taskSortSection$lambda$49$lambda$44(TaskSortBy by, x0_2 state) {
        return taskSortSection$lambda$49$lambda$44(by, state);
    }

    public static w_2 access$defaultTaskSection$lambda$6$lambda$15(TaskDue due, x0_2 state) {
        return defaultTaskSection$lambda$6$lambda$15(due, state);
    }

    public static w_2 access$defaultTaskSection$lambda$6(x0_2 taskPriority, x0_2 taskDue, u_2 columnScope,
            m_2 composer, int changed) {
        return defaultTaskSection$lambda$6(taskPriority, taskDue, columnScope, composer, changed);
    }

    public static w_2 access$notificationsSection$lambda$42$lambda$41(x0_2 summaryTime, k1_2 rowScope, m_2 composer,
            int changed) {
        return notificationsSection$lambda$42$lambda$41(summaryTime, rowScope, composer, changed);
    }

    public static w_2 access$FamComSettingsScreen$lambda$28$0$0$0$0$0$0(TaskPriority priority, x0_2 state) {
        return FamComSettingsScreen$lambda$28$0$0$0$0$0$0(priority, state);
    }

    /**
     * Forwards to canScrollFurther, whose result needs both a.g() below e.g() and e.g() above
     * zero.
     */
    public static boolean access$canScrollFurther(n1_2 scrollState) {
        return canScrollFurther(scrollState);
    }

    public static w_2 access$taskSortSection$lambda$49$lambda$46(x0_2 state, boolean z) {
        return taskSortSection$lambda$49$lambda$46(state, z);
    }

    public static w_2 access$notificationsSection$lambda$34(x0_2 state, boolean z) {
        return notificationsSection$lambda$34(state, z);
    }

    public static w_2 access$notificationsSection$lambda$40$lambda$39(x0_2 state) {
        return notificationsSection$lambda$40$lambda$39(state);
    }

    /**
     * Forwards the thumb drawing body with the box scope and composer unchanged.
     */
    public static w_2 access$FamComSettingsScreen$lambda$28$1$2(float thumbSize, float scrollFraction,
            float thumbAlpha, t2 showTopFade, t2 showBottomFade, x1.q_2 boxScope, m_2 composer, int changed) {
        return FamComSettingsScreen$lambda$28$1$2(thumbSize, scrollFraction, thumbAlpha, showTopFade, showBottomFade,
                boxScope, composer, changed);
    }

    public static w_2 access$FamComSettingsScreen$lambda$28$0$1(x0_2 notifyDue, x0_2 dailySummary,
            x0_2 summaryTime, u_2 columnScope, m_2 composer, int changed) {
        return FamComSettingsScreen$lambda$28$0$1(notifyDue, dailySummary, summaryTime, columnScope, composer,
                changed);
    }

    /**
     * Forwards to renderFamComSettingsScreen, which sets bit 0 of changed before running the
     * screen again.
     */
    public static w_2 access$renderFamComSettingsScreen(r_2 modifier, int changed, int defaults, m_2 composer,
            int unused) {
        return renderFamComSettingsScreen(modifier, changed, defaults, composer, unused);
    }
}
