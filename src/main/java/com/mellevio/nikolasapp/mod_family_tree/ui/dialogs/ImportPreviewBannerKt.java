/*
 * Draws a full-width status area for a multi-phase import. The area shows a preview warning with
 * help, cancel and confirm controls, then a spinner or a counted progress bar for each working
 * phase, and nothing once the phase is COMPLETE. ImportPreviewBanner resolves defaulted arguments
 * and decides whether to run its body. It then passes a content lambda to ia_2.a, and that lambda
 * switches on the phase to call ImportPreviewContent, ImportSpinnerContent or ImportPhaseContent.
 * Every drawing method tracks per-argument change bits in $changed/$dirty and ends by storing a
 * re-entry callback in the scope's d field. The public static methods at the bottom forward to the
 * private lambdas so code outside this class can call them.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import a4.h0_2;

import c5.k;

import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import app.calls.s0_2;

import fg.y_2;

import n3.r_2;

import app.ui.adapters.p0_2;

import ud.w_2;

import v2.a0_2;
import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;
import v2.i7_2;
import v2.ia_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;
import v2.z_2;

import x1.b_2;
import x1.e1_2;
import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.p_2;
import x1.s_2;
import x1.t0_2;
import x1.t_2;

import y4.n0_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.u2_2;

/**
 * Holds only static members, and being abstract it cannot be instantiated directly.
 */
public abstract class ImportPreviewBannerKt {
   // Shows a phase label with a spinner, the "done / total" count and a progress bar.
   private static final void ImportPhaseContent(int labelRes, int progress, int total, m_2 $composer, int $changed) {
      // Each argument owns a two-bit slot: labelRes uses mask 6, progress 0x30 and total 0x180. A
      // slot the caller left at zero is filled by asking $composer_.e about the value, giving
      // 4/32/256 when it answers true and 2/16/128 when it answers false.
      int $dirty = $changed;
      q_2 $composer_ = (q_2) $composer;
      $composer_.e0(-518177138);
      if (($changed & 6) == 0) {
         $dirty = ($composer_.e(labelRes) ? 4 : 2) | $changed;
      }

      if (($changed & 0x30) == 0) {
         $dirty |= $composer_.e(progress) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         $dirty |= $composer_.e(total) ? 256 : 128;
      }

      // The masks 0x93 and 146 test the low bit of each slot plus bit 0. When all three arguments
      // are reported unchanged (2 + 16 + 128 = 146) and bit 0 is clear, the comparison is false.
      // If progress instead reports 32, the masked value is 2 + 0 + 128 = 130, which is not 146,
      // so the body runs.
      if ($composer_.T($dirty & 1, ($dirty & 0x93) != 146)) {
         n3.o_2 baseModifier = n3.o_2.a;
         r_2 columnModifier = n1_2.f(baseModifier, 1.0F);
         t_2 columnMeasurePolicy = s_2.a(x1.h_2.c, n3.c_2.j0, $composer_, 0);
         int compositeKeyHash = Long.hashCode($composer_.T);
         l1_2 localMap = $composer_.m();
         r_2 materializedModifier = n3.a_2.c(columnModifier, $composer_);
         n4.f_2 nodeFactory = n4.g_2.b;
         // Nodes are started the same way throughout this class. g0 is called, then S chooses
         // l(nodeFactory) or q0. The five setter calls follow, and a later q(true) must close the
         // node.
         $composer_.g0();
         if ($composer_.S) {
            $composer_.l(nodeFactory);
         } else {
            $composer_.q0();
         }

         n4.e_2 setMeasurePolicy = n4.g_2.f;
         z2.s_2.F(setMeasurePolicy, columnMeasurePolicy, $composer_);
         n4.e_2 setLocalMap = n4.g_2.e;
         z2.s_2.F(setLocalMap, localMap, $composer_);
         Integer boxedKeyHash = compositeKeyHash;
         n4.e_2 setCompositeKeyHash = n4.g_2.g;
         z2.s_2.x($composer_, boxedKeyHash, setCompositeKeyHash);
         n4.d_2 applyNodeUpdate = n4.g_2.h;
         z2.s_2.B($composer_, applyNodeUpdate);
         n4.e_2 setModifier = n4.g_2.d;
         z2.s_2.F(setModifier, materializedModifier, $composer_);
         // This is the second child, a row of an icon, an 8-unit gap and the
         // import_do_not_leave_app text.
         r_2 warningRowModifier = n1_2.f(baseModifier, 1.0F);
         n3.i_2 centerVertically = n3.c_2.h0;
         p_2 startArrangement = x1.h_2.a;
         j1_2 warningRowPolicy = i1_2.a(startArrangement, centerVertically, $composer_, 54);
         int warningRowKeyHash = Long.hashCode($composer_.T);
         l1_2 warningRowLocalMap = $composer_.m();
         r_2 warningRowMaterialized = n3.a_2.c(warningRowModifier, $composer_);
         $composer_.g0();
         if ($composer_.S) {
            $composer_.l(nodeFactory);
         } else {
            $composer_.q0();
         }

         z2.s_2.F(setMeasurePolicy, warningRowPolicy, $composer_);
         z2.s_2.F(setLocalMap, warningRowLocalMap, $composer_);
         p2.n_2.k(warningRowKeyHash, $composer_, setCompositeKeyHash, $composer_, applyNodeUpdate);
         z2.s_2.F(setModifier, warningRowMaterialized, $composer_);
         a4.g_2 warningIcon = cg.a_2.z();
         long warningTint = m7_2.E($composer_).w;
         h5.a(warningIcon, null, n1_2.p(baseModifier, 20), warningTint, $composer_, 432, 0);
         // The value 8 is reused for the horizontal gap after the icon and for the vertical gaps
         // between rows.
         float spacing = 8;
         b_2.f(n1_2.t(baseModifier, spacing), $composer_);
         String warningText = y_2.Q($composer_, R$string.import_do_not_leave_app);
         n0_2 warningStyle = m7_2.G($composer_).l;
         k warningWeight = k.c0;
         gb_2.b(warningText, null, m7_2.E($composer_).w, 0L, null, warningWeight, null, 0L, null, null, 0L, 0, false, 0, 0, warningStyle, $composer_, 1572864, 0,
               131002);
         h0_2.A($composer_, true, baseModifier, spacing, $composer_);
         r_2 labelRowModifier = n1_2.f(baseModifier, 1.0F);
         j1_2 labelRowPolicy = i1_2.a(startArrangement, centerVertically, $composer_, 54);
         int labelRowKeyHash = Long.hashCode($composer_.T);
         l1_2 labelRowLocalMap = $composer_.m();
         r_2 labelRowMaterialized = n3.a_2.c(labelRowModifier, $composer_);
         $composer_.g0();
         if ($composer_.S) {
            $composer_.l(nodeFactory);
         } else {
            $composer_.q0();
         }

         z2.s_2.F(setMeasurePolicy, labelRowPolicy, $composer_);
         z2.s_2.F(setLocalMap, labelRowLocalMap, $composer_);
         p2.n_2.k(labelRowKeyHash, $composer_, setCompositeKeyHash, $composer_, applyNodeUpdate);
         z2.s_2.F(setModifier, labelRowMaterialized, $composer_);
         // The spinner is 24 wide and is followed by a 12-unit gap before the label, which adds up
         // to the 36 used as the indent below.
         i7_2.a(n1_2.p(baseModifier, 24), m7_2.E($composer_).m, 3, 0L, 0, 0.0F, $composer_, 390, 56);
         b_2.f(n1_2.t(baseModifier, 12), $composer_);
         String labelText = y_2.Q($composer_, labelRes);
         n0_2 labelStyle = m7_2.G($composer_).k;
         k labelWeight = k.b0_3;
         gb_2.b(labelText, null, m7_2.E($composer_).m, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, $composer_, 1572864, 0,
               131002);
         $composer_.q(true);
         b_2.f(n1_2.h(baseModifier, spacing), $composer_);
         // Renders the raw counts, for example progress 30 and total 120 give "30 / 120". Values
         // are neither checked nor clamped.
         String countText = progress + " / " + total;
         n0_2 countStyle = m7_2.G($composer_).l;
         long countColor = m7_2.E($composer_).m;
         // The count text and the bar are indented by 36 (24 + 12) so they line up under the label
         // text rather than under the spinner.
         float indent = 36;
         gb_2.b(countText, b_2.y(baseModifier, indent, 0.0F, 0.0F, 0.0F, 14), countColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
               countStyle, $composer_, 48, 0, 131064);
         b_2.f(n1_2.h(baseModifier, spacing), $composer_);
         float fraction;
         // Guarding on total > 0 avoids dividing by zero. For example 30 / 120 gives 0.25, while a
         // total of 0 or below gives 0. A progress larger than total gives a fraction above 1,
         // because nothing here clamps it.
         if (total > 0) {
            fraction = (float) progress / total;
         } else {
            fraction = 0.0F;
         }

         // A new hd.e_2 provider is created only when $composer_.d reports a different fraction or
         // the stored slot still holds l_2.a. Otherwise the provider from the previous pass is
         // reused.
         boolean fractionChanged = $composer_.d(fraction);
         Object progressProvider = $composer_.Q();
         if (fractionChanged || progressProvider == l_2.a) {
            progressProvider = new hd.e_2(fraction, 9);
            $composer_.n0(progressProvider);
         }

         // The bar uses the cached provider and takes the full width minus the 36 start indent.
         i7_2.b((he.a_2) progressProvider, b_2.y(n1_2.f(baseModifier, 1.0F), indent, 0.0F, 0.0F, 0.0F, 14), m7_2.E($composer_).m,
               u3.r_2.c(0.3F, m7_2.E($composer_).m), 0, 0.0F, null, $composer_, 48);
         $composer_.q(true);
      } else {
         $composer_.W();
      }

      // Registers a callback that re-enters this method with the same three values and the
      // caller's original $changed.
      p1_2 scope = $composer_.u();
      if (scope != null) {
         scope.d = (composerArg, changedArg) -> importPhaseContentRestart(labelRes, progress, total, $changed, (m_2) composerArg, (Integer) changedArg);
      }
   }

   /**
    * Returns its input unchanged and is reached only through progressValue.
    */
   private static final float ImportPhaseContent$lambda$0$2$0(float fraction) {
      return fraction;
   }

   /**
    * Re-runs ImportPhaseContent with bit 0 of $changed set, which is the bit passed as the first
    * argument to $composer_.T.
    */
   private static final w_2 ImportPhaseContent$lambda$1(int labelRes, int progress, int total, int $changed, m_2 $composer, int it) {
      ImportPhaseContent(labelRes, progress, total, $composer, z2.s_2.I($changed | 1));
      return w_2.a;
   }

   /**
    * Each of the first nine values has a $default bit, from 0x1 for phase to 0x100 for
    * lifeEventsTotal, and modifier has 0x800. onCancel and onConfirm have no default bit and must
    * always be supplied. $changed carries three-bit slots for the first ten arguments, and
    * $changed1 carries the slots for onConfirm and modifier.
    */
   public static final void ImportPreviewBanner(
      ImportPhase phase,
      int personsDone,
      int relationshipsDone,
      int personsTotal,
      int relationshipsTotal,
      int linksDone,
      int linksTotal,
      int lifeEventsDone,
      int lifeEventsTotal,
      he.a_2 onCancel,
      he.a_2 onConfirm,
      r_2 modifier,
      m_2 $composer,
      int $changed,
      int $changed1,
      int $default
   ) {
      q_2 $composer_ = (q_2) $composer;
      $composer_.e0(-988858252);
      int phaseDefault = $default & 1;
      int $dirty;
      if (phaseDefault != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         // The phase is compared by its ordinal, with null mapped to -1, so a null phase and a
         // real constant never count as equal.
         $dirty = ($composer_.e(phase == null ? -1 : phase.ordinal()) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      int personsDoneDefault = $default & 2;
      if (personsDoneDefault != 0) {
         // A defaulted argument gets both bits of its slot set (0x30 here) and is never handed to
         // $composer_.e.
         $dirty |= 0x30;
      } else if (($changed & 0x30) == 0) {
         $dirty |= $composer_.e(personsDone) ? 32 : 16;
      }

      int relationshipsDoneDefault = $default & 4;
      if (relationshipsDoneDefault != 0) {
         $dirty |= 0x180;
      } else if (($changed & 0x180) == 0) {
         $dirty |= $composer_.e(relationshipsDone) ? 256 : 128;
      }

      int personsTotalDefault = $default & 8;
      if (personsTotalDefault != 0) {
         $dirty |= 0xc00;
      } else if (($changed & 0xc00) == 0) {
         $dirty |= $composer_.e(personsTotal) ? 2048 : 1024;
      }

      int relationshipsTotalDefault = $default & 0x10;
      if (relationshipsTotalDefault != 0) {
         $dirty |= 0x6000;
      } else if (($changed & 0x6000) == 0) {
         $dirty |= $composer_.e(relationshipsTotal) ? 16384 : 8192;
      }

      int linksDoneDefault = $default & 0x20;
      if (linksDoneDefault != 0) {
         $dirty |= 0x30000;
      } else if (($changed & 0x30000) == 0) {
         $dirty |= $composer_.e(linksDone) ? 131072 : 65536;
      }

      int linksTotalDefault = $default & 0x40;
      if (linksTotalDefault != 0) {
         $dirty |= 0x180000;
      } else if (($changed & 0x180000) == 0) {
         $dirty |= $composer_.e(linksTotal) ? 1048576 : 524288;
      }

      int lifeEventsDoneDefault = $default & 0x80;
      if (lifeEventsDoneDefault != 0) {
         $dirty |= 0xc00000;
      } else if (($changed & 0xc00000) == 0) {
         $dirty |= $composer_.e(lifeEventsDone) ? 8388608 : 4194304;
      }

      int lifeEventsTotalDefault = $default & 0x100;
      if (lifeEventsTotalDefault != 0) {
         $dirty |= 0x6000000;
      } else if (($changed & 0x6000000) == 0) {
         $dirty |= $composer_.e(lifeEventsTotal) ? 67108864 : 33554432;
      }

      // onCancel fills the top slot, mask 0x30000000, which uses bits 28 and 29. A further slot
      // would need bits 31 and 32, past a 32-bit int, so onConfirm starts over in $dirty1.
      if (($changed & 0x30000000) == 0) {
         $dirty |= $composer_.i(onCancel) ? 536870912 : 268435456;
      }

      int $dirty1;
      if (($changed1 & 6) == 0) {
         $dirty1 = $changed1 | ($composer_.i(onConfirm) ? 4 : 2);
      } else {
         $dirty1 = $changed1;
      }

      int modifierDefault = $default & 0x800;
      if (modifierDefault != 0) {
         $dirty1 |= 0x30;
      } else if (($changed1 & 0x30) == 0) {
         $dirty1 |= $composer_.g(modifier) ? 32 : 16;
      }

      ImportPhase phaseValue;
      r_2 modifierValue;
      // The value 306783378 is 0x12492492, the "unchanged" bit of each of the ten $dirty slots. 18
      // is the same bit for the two $dirty1 slots. The body is skipped only when all twelve
      // arguments match and bit 0 is clear in both words.
      if ($composer_.T($dirty & 1, ($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x13) != 18)) {
         // Defaults are resolved only inside the running branch: phase becomes PREVIEW, every
         // counter becomes 0, and the modifier becomes n3.o_2.a.
         if (phaseDefault != 0) {
            phaseValue = ImportPhase.PREVIEW;
         } else {
            phaseValue = phase;
         }

         if (personsDoneDefault != 0) {
            personsDone = 0;
         }

         if (relationshipsDoneDefault != 0) {
            relationshipsDone = 0;
         }

         if (personsTotalDefault != 0) {
            personsTotal = 0;
         }

         if (relationshipsTotalDefault != 0) {
            relationshipsTotal = 0;
         }

         if (linksDoneDefault != 0) {
            linksDone = 0;
         }

         if (linksTotalDefault != 0) {
            linksTotal = 0;
         }

         if (lifeEventsDoneDefault != 0) {
            lifeEventsDone = 0;
         }

         if (lifeEventsTotalDefault != 0) {
            lifeEventsTotal = 0;
         }

         if (modifierDefault != 0) {
            modifierValue = n3.o_2.a;
         } else {
            modifierValue = modifier;
         }

         // Nothing is shown once the import is complete.
         if (phaseValue == ImportPhase.COMPLETE) {
            // Even on this early exit the scope's d field is given a p0_2 built from the resolved
            // phase and modifier and the raw flags. Its last argument is 0, whereas the
            // registration at the end of the method passes 1.
            p1_2 scope = $composer_.u();
            if (scope != null) {
               scope.d = new p0_2(phaseValue, personsDone, relationshipsDone, personsTotal, relationshipsTotal, linksDone, linksTotal,
                     lifeEventsDone, lifeEventsTotal, onCancel, onConfirm, modifierValue, $changed, $changed1, $default, 0);
               return;
            }

            return;
         }

         r_2 surfaceModifier = n1_2.f(modifierValue, 1.0F);
         long containerColor = ((c1_2) $composer_.k(d1_2.a)).l;
         // The copies exist because personsDone and the other counters may have been reassigned by
         // the default handling above. A Java lambda can capture only effectively final locals.
         int relationshipsDoneCaptured = relationshipsDone;
         int personsTotalCaptured = personsTotal;
         ImportPhase phaseCaptured = phaseValue;
         int personsDoneCaptured = personsDone;
         int relationshipsTotalCaptured = relationshipsTotal;
         int linksDoneCaptured = linksDone;
         int linksTotalCaptured = linksTotal;
         int lifeEventsDoneCaptured = lifeEventsDone;
         int lifeEventsTotalCaptured = lifeEventsTotal;
         // importPreviewBannerContent takes personsTotal before relationshipsDone, which is a
         // different order from ImportPreviewBanner. The arguments here are placed to match it.
         he.e_2 content = (composerArg, changedArg) -> importPreviewBannerContent(phaseCaptured, personsDoneCaptured, personsTotalCaptured,
               relationshipsDoneCaptured, relationshipsTotalCaptured, linksDoneCaptured, linksTotalCaptured, lifeEventsDoneCaptured,
               lifeEventsTotalCaptured, onCancel, onConfirm, (m_2) composerArg, (Integer) changedArg);
         personsTotal = personsTotalCaptured;
         // The content lambda is wrapped with a fixed key by h3.m_2.c before it is handed to
         // ia_2.a, together with the full-width modifier and the container colour read above.
         ia_2.a(surfaceModifier, null, containerColor, 0L, 0.0F, 4, null, h3.m_2.c(1704564409, content, $composer_), $composer_, 12779520, 90);
         relationshipsDone = relationshipsDoneCaptured;
      } else {
         // In the skipped branch phaseValue and modifierValue take the raw arguments. The re-entry
         // object therefore receives the original values together with $default, so defaults are
         // resolved again on the next run.
         $composer_.W();
         phaseValue = phase;
         modifierValue = modifier;
      }

      p1_2 scope = $composer_.u();
      if (scope != null) {
         scope.d = new p0_2(phaseValue, personsDone, relationshipsDone, personsTotal, relationshipsTotal, linksDone, linksTotal,
               lifeEventsDone, lifeEventsTotal, onCancel, onConfirm, modifierValue, $changed, $changed1, $default, 1);
      }
   }

   /**
    * Re-enters ImportPreviewBanner with bit 0 of $changed set. $changed1 passes through z2.s_2.I
    * without the extra bit, and $default is passed unchanged so defaulted arguments stay
    * defaulted.
    */
   private static final w_2 ImportPreviewBanner$lambda$0(
      ImportPhase phase,
      int personsDone,
      int relationshipsDone,
      int personsTotal,
      int relationshipsTotal,
      int linksDone,
      int linksTotal,
      int lifeEventsDone,
      int lifeEventsTotal,
      he.a_2 onCancel,
      he.a_2 onConfirm,
      r_2 modifier,
      int $changed,
      int $changed1,
      int $default,
      m_2 $composer,
      int it
   ) {
      ImportPreviewBanner(
         phase,
         personsDone,
         relationshipsDone,
         personsTotal,
         relationshipsTotal,
         linksDone,
         linksTotal,
         lifeEventsDone,
         lifeEventsTotal,
         onCancel,
         onConfirm,
         modifier,
         $composer,
         z2.s_2.I($changed | 1),
         z2.s_2.I($changed1),
         $default
      );
      return w_2.a;
   }

   /**
    * This is the body of the content lambda. It stacks the phase-specific content and, only in
    * PREVIEW, a row of controls below it. The phase must be non-null, because a Java switch on a
    * null enum throws NullPointerException.
    */
   private static final w_2 ImportPreviewBanner$lambda$1(
      ImportPhase phase,
      int personsDone,
      int personsTotal,
      int relationshipsDone,
      int relationshipsTotal,
      int linksDone,
      int linksTotal,
      int lifeEventsDone,
      int lifeEventsTotal,
      he.a_2 onCancel,
      he.a_2 onConfirm,
      m_2 $composer,
      int $changed
   ) {
      // There are no per-argument slots here: the body runs unless the low two bits of $changed
      // equal 2, or whenever bit 0 is set.
      boolean notSkippable = ($changed & 3) != 2;
      int forceFlag = $changed & 1;
      q_2 $composer_ = (q_2) $composer;
      if ($composer_.T(forceFlag, notSkippable)) {
         n3.o_2 baseModifier = n3.o_2.a;
         r_2 fillModifier = n1_2.f(baseModifier, 1.0F);
         float verticalPadding = 12;
         // The padding uses 16 and 12, and the 12 is reused as the vertical gap before the control
         // row.
         r_2 columnModifier = b_2.v(fillModifier, 16, verticalPadding);
         t_2 columnMeasurePolicy = s_2.a(x1.h_2.c, n3.c_2.j0, $composer_, 0);
         int compositeKeyHash = Long.hashCode($composer_.T);
         l1_2 localMap = $composer_.m();
         r_2 materializedModifier = n3.a_2.c(columnModifier, $composer_);
         n4.f_2 nodeFactory = n4.g_2.b;
         $composer_.g0();
         if ($composer_.S) {
            $composer_.l(nodeFactory);
         } else {
            $composer_.q0();
         }

         n4.e_2 setMeasurePolicy = n4.g_2.f;
         z2.s_2.F(setMeasurePolicy, columnMeasurePolicy, $composer_);
         n4.e_2 setLocalMap = n4.g_2.e;
         z2.s_2.F(setLocalMap, localMap, $composer_);
         Integer boxedKeyHash = compositeKeyHash;
         n4.e_2 setCompositeKeyHash = n4.g_2.g;
         z2.s_2.x($composer_, boxedKeyHash, setCompositeKeyHash);
         n4.d_2 applyNodeUpdate = n4.g_2.h;
         z2.s_2.B($composer_, applyNodeUpdate);
         n4.e_2 setModifier = n4.g_2.d;
         z2.s_2.F(setModifier, materializedModifier, $composer_);
         // Every case opens a group with its own c0 key and closes it with q(false), so the calls
         // stay balanced whichever phase is drawn. A newly added phase needs a case with a key of
         // its own.
         switch (phase) {
            case PREVIEW:
               $composer_.c0(1248935706);
               ImportPreviewContent($composer_, 0);
               $composer_.q(false);
               break;
            case IMPORTING:
               $composer_.c0(1249099665);
               ImportSpinnerContent(R$string.import_phase_importing, $composer_, 0);
               $composer_.q(false);
               break;
            case WRITING_PERSONS:
               $composer_.c0(1249342643);
               ImportPhaseContent(R$string.import_phase_persons, personsDone, personsTotal, $composer_, 0);
               $composer_.q(false);
               break;
            case WRITING_RELATIONSHIPS:
               $composer_.c0(1249682651);
               ImportPhaseContent(R$string.import_phase_relationships, relationshipsDone, relationshipsTotal, $composer_, 0);
               $composer_.q(false);
               break;
            case UPDATING_LINKS:
               $composer_.c0(1250038190);
               ImportPhaseContent(R$string.import_phase_links, linksDone, linksTotal, $composer_, 0);
               $composer_.q(false);
               break;
            case WRITING_LIFEEVENTS:
               $composer_.c0(1250379686);
               ImportPhaseContent(R$string.import_phase_lifeevents, lifeEventsDone, lifeEventsTotal, $composer_, 0);
               $composer_.q(false);
               break;
            case FINALIZING:
               $composer_.c0(1250715633);
               ImportSpinnerContent(R$string.import_phase_finalizing, $composer_, 0);
               $composer_.q(false);
               break;
            // ImportPreviewBanner returns early for COMPLETE, so this case is reached only when
            // importPreviewBannerContent is called directly. The empty group keeps the open and
            // close calls paired.
            case COMPLETE:
               $composer_.c0(1250883839);
               $composer_.q(false);
               break;
            default:
               throw s0_2.i($composer_, -513900812, false);
         }

         // Cancel / confirm buttons are only offered during the preview.
         if (phase == ImportPhase.PREVIEW) {
            // This branch opens the control row inside its group. It closes the row with q(true)
            // and then the group with q(false), in that order.
            $composer_.c0(1251147339);
            b_2.f(n1_2.h(baseModifier, verticalPadding), $composer_);
            r_2 buttonRowModifier = n1_2.f(baseModifier, 1.0F);
            j1_2 buttonRowPolicy = i1_2.a(x1.h_2.b, n3.c_2.h0, $composer_, 54);
            int buttonRowKeyHash = Long.hashCode($composer_.T);
            l1_2 buttonRowLocalMap = $composer_.m();
            r_2 buttonRowMaterialized = n3.a_2.c(buttonRowModifier, $composer_);
            $composer_.g0();
            if ($composer_.S) {
               $composer_.l(nodeFactory);
            } else {
               $composer_.q0();
            }

            z2.s_2.F(setMeasurePolicy, buttonRowPolicy, $composer_);
            z2.s_2.F(setLocalMap, buttonRowLocalMap, $composer_);
            p2.n_2.k(buttonRowKeyHash, $composer_, setCompositeKeyHash, $composer_, applyNodeUpdate);
            z2.s_2.F(setModifier, buttonRowMaterialized, $composer_);
            // The help topic key is "gedcom_import_preview", placed at the start of the control
            // row.
            HelpIconKt.HelpIcon("gedcom_import_preview", null, null, $composer_, 6, 6);
            if (!(1.0F > 0.0)) {
               y1.a_2.a("invalid weight; must be greater than zero");
            }

            b_2.f(new t0_2(1.0F, true), $composer_);
            e1_2 defaultContentPadding = a0_2.a;
            u2_2 localColors = d1_2.a;
            z_2 cancelColors = a0_2.g(((c1_2) $composer_.k(localColors)).m, $composer_);
            ComposableSingletons$ImportPreviewBannerKt singletons = ComposableSingletons$ImportPreviewBannerKt.INSTANCE;
            // onCancel and onConfirm are passed through as they are. Their button contents come
            // from two lambdas held by ComposableSingletons$ImportPreviewBannerKt, with an 8-unit
            // gap between the buttons.
            m7_2.y(onCancel, null, false, null, cancelColors, null, singletons.getLambda$1298342315$app_release(), $composer_, 805306368, 494);
            b_2.f(n1_2.t(baseModifier, 8), $composer_);
            m7_2.b(onConfirm, null, false, null, a0_2.a(((c1_2) $composer_.k(localColors)).a, ((c1_2) $composer_.k(localColors)).b, $composer_, 12),
                  a0_2.b(2, 4, 28), null, null, singletons.getLambda$_1844857186$app_release(), $composer_, 805306368, 462);
            $composer_.q(true);
            $composer_.q(false);
         } else {
            $composer_.c0(1253307667);
            $composer_.q(false);
         }

         // Closes the padded column opened at the start of this lambda.
         $composer_.q(true);
      } else {
         $composer_.W();
      }

      return w_2.a;
   }

   /**
    * Has the same body as ImportPreviewBanner$lambda$0 and is reached through
    * importPreviewBannerRestartLambda2.
    */
   private static final w_2 ImportPreviewBanner$lambda$2(
      ImportPhase phase,
      int personsDone,
      int relationshipsDone,
      int personsTotal,
      int relationshipsTotal,
      int linksDone,
      int linksTotal,
      int lifeEventsDone,
      int lifeEventsTotal,
      he.a_2 onCancel,
      he.a_2 onConfirm,
      r_2 modifier,
      int $changed,
      int $changed1,
      int $default,
      m_2 $composer,
      int it
   ) {
      ImportPreviewBanner(
         phase,
         personsDone,
         relationshipsDone,
         personsTotal,
         relationshipsTotal,
         linksDone,
         linksTotal,
         lifeEventsDone,
         lifeEventsTotal,
         onCancel,
         onConfirm,
         modifier,
         $composer,
         z2.s_2.I($changed | 1),
         z2.s_2.I($changed1),
         $default
      );
      return w_2.a;
   }

   /**
    * Takes no arguments, so the caller's $changed alone decides whether the body runs: it is
    * skipped only when $changed is 0.
    */
   private static final void ImportPreviewContent(m_2 $composer, int $changed) {
      q_2 $composer_ = (q_2) $composer;
      $composer_.e0(1475032724);
      if ($composer_.T($changed & 1, $changed != 0)) {
         n3.o_2 baseModifier = n3.o_2.a;
         r_2 rowModifier = n1_2.f(baseModifier, 1.0F);
         n3.i_2 centerVertically = n3.c_2.h0;
         j1_2 rowMeasurePolicy = i1_2.a(x1.h_2.a, centerVertically, $composer_, 54);
         int compositeKeyHash = Long.hashCode($composer_.T);
         l1_2 localMap = $composer_.m();
         r_2 materializedModifier = n3.a_2.c(rowModifier, $composer_);
         n4.f_2 nodeFactory = n4.g_2.b;
         $composer_.g0();
         if ($composer_.S) {
            $composer_.l(nodeFactory);
         } else {
            $composer_.q0();
         }

         z2.s_2.F(n4.g_2.f, rowMeasurePolicy, $composer_);
         z2.s_2.F(n4.g_2.e, localMap, $composer_);
         z2.s_2.x($composer_, compositeKeyHash, n4.g_2.g);
         z2.s_2.B($composer_, n4.g_2.h);
         z2.s_2.F(n4.g_2.d, materializedModifier, $composer_);
         a4.g_2 icon = cg.a_2.z();
         u2_2 localColors = d1_2.a;
         long iconTint = ((c1_2) $composer_.k(localColors)).m;
         h5.a(icon, null, n1_2.p(baseModifier, 24), iconTint, $composer_, 432, 0);
         b_2.f(n1_2.t(baseModifier, 12), $composer_);
         // A single row holds a 24-unit icon, a 12-unit gap and the import_preview_warning text in
         // the k style of yb.a.
         String warningText = y_2.Q($composer_, R$string.import_preview_warning);
         n0_2 warningStyle = ((xb_2) $composer_.k(yb.a)).k;
         k warningWeight = k.b0_3;
         gb_2.b(warningText, null, ((c1_2) $composer_.k(localColors)).m, 0L, null, warningWeight, null, 0L, null, null, 0L, 0, false, 0, 0, warningStyle, $composer_,
               1572864, 0, 131002);
         $composer_.q(true);
      } else {
         $composer_.W();
      }

      p1_2 scope = $composer_.u();
      if (scope != null) {
         scope.d = new ac.g_2($changed, 5);
      }
   }

   /**
    * Re-runs ImportPreviewContent with bit 0 of $changed set.
    */
   private static final w_2 ImportPreviewContent$lambda$1(int $changed, m_2 $composer, int it) {
      ImportPreviewContent($composer, z2.s_2.I($changed | 1));
      return w_2.a;
   }

   // Shows a phase label next to an indeterminate spinner.
   private static final void ImportSpinnerContent(int labelRes, m_2 $composer, int $changed) {
      // labelRes uses the slot with mask 6. An unset slot becomes 4 when $composer_.e reports a
      // change and 2 when it does not, so ($dirty & 3) == 2 means an unchanged label with no force
      // bit.
      int $dirty = $changed;
      q_2 $composer_ = (q_2) $composer;
      $composer_.e0(1505545386);
      if (($changed & 6) == 0) {
         $dirty = ($composer_.e(labelRes) ? 4 : 2) | $changed;
      }

      if ($composer_.T($dirty & 1, ($dirty & 3) != 2)) {
         n3.o_2 baseModifier = n3.o_2.a;
         r_2 columnModifier = n1_2.f(baseModifier, 1.0F);
         t_2 columnMeasurePolicy = s_2.a(x1.h_2.c, n3.c_2.j0, $composer_, 0);
         int compositeKeyHash = Long.hashCode($composer_.T);
         l1_2 localMap = $composer_.m();
         r_2 materializedModifier = n3.a_2.c(columnModifier, $composer_);
         n4.f_2 nodeFactory = n4.g_2.b;
         $composer_.g0();
         if ($composer_.S) {
            $composer_.l(nodeFactory);
         } else {
            $composer_.q0();
         }

         n4.e_2 setMeasurePolicy = n4.g_2.f;
         z2.s_2.F(setMeasurePolicy, columnMeasurePolicy, $composer_);
         n4.e_2 setLocalMap = n4.g_2.e;
         z2.s_2.F(setLocalMap, localMap, $composer_);
         Integer boxedKeyHash = compositeKeyHash;
         n4.e_2 setCompositeKeyHash = n4.g_2.g;
         z2.s_2.x($composer_, boxedKeyHash, setCompositeKeyHash);
         n4.d_2 applyNodeUpdate = n4.g_2.h;
         z2.s_2.B($composer_, applyNodeUpdate);
         n4.e_2 setModifier = n4.g_2.d;
         z2.s_2.F(setModifier, materializedModifier, $composer_);
         // A row sits inside a full-width column, the same column-then-row nesting as
         // ImportPhaseContent but without a count or a bar.
         r_2 rowModifier = n1_2.f(baseModifier, 1.0F);
         n3.i_2 centerVertically = n3.c_2.h0;
         j1_2 rowMeasurePolicy = i1_2.a(x1.h_2.a, centerVertically, $composer_, 54);
         int rowKeyHash = Long.hashCode($composer_.T);
         l1_2 rowLocalMap = $composer_.m();
         r_2 rowMaterialized = n3.a_2.c(rowModifier, $composer_);
         $composer_.g0();
         if ($composer_.S) {
            $composer_.l(nodeFactory);
         } else {
            $composer_.q0();
         }

         z2.s_2.F(setMeasurePolicy, rowMeasurePolicy, $composer_);
         z2.s_2.F(setLocalMap, rowLocalMap, $composer_);
         p2.n_2.k(rowKeyHash, $composer_, setCompositeKeyHash, $composer_, applyNodeUpdate);
         z2.s_2.F(setModifier, rowMaterialized, $composer_);
         r_2 spinnerModifier = n1_2.p(baseModifier, 24);
         u2_2 localColors = d1_2.a;
         // The spinner is 24 wide and is followed by a 12-unit gap, the same sizes as the label
         // row in ImportPhaseContent.
         i7_2.a(spinnerModifier, ((c1_2) $composer_.k(localColors)).m, 3, 0L, 0, 0.0F, $composer_, 390, 56);
         b_2.f(n1_2.t(baseModifier, 12), $composer_);
         String labelText = y_2.Q($composer_, labelRes);
         n0_2 labelStyle = ((xb_2) $composer_.k(yb.a)).k;
         k labelWeight = k.b0_3;
         gb_2.b(labelText, null, ((c1_2) $composer_.k(localColors)).m, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, $composer_,
               1572864, 0, 131002);
         // The first q(true) closes the row and the second closes the column. Both are needed
         // because two nodes were opened.
         $composer_.q(true);
         $composer_.q(true);
      } else {
         $composer_.W();
      }

      // Registers a callback that re-enters this method with the same labelRes and the original
      // $changed.
      p1_2 scope = $composer_.u();
      if (scope != null) {
         scope.d = (composerArg, changedArg) -> importSpinnerContentRestart(labelRes, $changed, (m_2) composerArg, (Integer) changedArg);
      }
   }

   private static final w_2 ImportSpinnerContent$lambda$1(int labelRes, int $changed, m_2 $composer, int it) {
      ImportSpinnerContent(labelRes, $composer, z2.s_2.I($changed | 1));
      return w_2.a;
   }

   /**
    * Public forwarder to the private ImportPhaseContent$lambda$1, used as the body of the callback
    * registered by ImportPhaseContent.
    */
   public static w_2 importPhaseContentRestart(int labelRes, int progress, int total, int $changed, m_2 $composer, int it) {
      return ImportPhaseContent$lambda$1(labelRes, progress, total, $changed, $composer, it);
   }

   /**
    * Public forwarder to ImportSpinnerContent$lambda$1, used by the callback that
    * ImportSpinnerContent registers.
    */
   public static w_2 importSpinnerContentRestart(int labelRes, int $changed, m_2 $composer, int it) {
      return ImportSpinnerContent$lambda$1(labelRes, $changed, $composer, it);
   }

   /**
    * Public forwarder to the identity function for the progress fraction.
    */
   public static float progressValue(float fraction) {
      return ImportPhaseContent$lambda$0$2$0(fraction);
   }

   /**
    * Public forwarder to ImportPreviewContent$lambda$1.
    */
   public static w_2 importPreviewContentRestart(int $changed, m_2 $composer, int it) {
      return ImportPreviewContent$lambda$1($changed, $composer, it);
   }

   /**
    * Public forwarder to ImportPreviewBanner$lambda$2 that keeps the full argument list in
    * ImportPreviewBanner's order.
    */
   public static w_2 importPreviewBannerRestartLambda2(ImportPhase phase, int personsDone, int relationshipsDone, int personsTotal,
         int relationshipsTotal, int linksDone, int linksTotal, int lifeEventsDone, int lifeEventsTotal, he.a_2 onCancel,
         he.a_2 onConfirm, r_2 modifier, int $changed, int $changed1, int $default, m_2 $composer, int it) {
      return ImportPreviewBanner$lambda$2(phase, personsDone, relationshipsDone, personsTotal, relationshipsTotal, linksDone, linksTotal,
            lifeEventsDone, lifeEventsTotal, onCancel, onConfirm, modifier, $changed, $changed1, $default, $composer, it);
   }

   /**
    * Public forwarder to ImportPreviewBanner$lambda$0 that also keeps ImportPreviewBanner's
    * argument order.
    */
   public static w_2 importPreviewBannerRestartLambda0(ImportPhase phase, int personsDone, int relationshipsDone, int personsTotal,
         int relationshipsTotal, int linksDone, int linksTotal, int lifeEventsDone, int lifeEventsTotal, he.a_2 onCancel,
         he.a_2 onConfirm, r_2 modifier, int $changed, int $changed1, int $default, m_2 $composer, int it) {
      return ImportPreviewBanner$lambda$0(phase, personsDone, relationshipsDone, personsTotal, relationshipsTotal, linksDone, linksTotal,
            lifeEventsDone, lifeEventsTotal, onCancel, onConfirm, modifier, $changed, $changed1, $default, $composer, it);
   }

   /**
    * Public forwarder to the content lambda. Note the parameter order is personsDone, personsTotal
    * and then relationshipsDone.
    */
   public static w_2 importPreviewBannerContent(ImportPhase phase, int personsDone, int personsTotal, int relationshipsDone,
         int relationshipsTotal, int linksDone, int linksTotal, int lifeEventsDone, int lifeEventsTotal, he.a_2 onCancel,
         he.a_2 onConfirm, m_2 $composer, int $changed) {
      return ImportPreviewBanner$lambda$1(phase, personsDone, personsTotal, relationshipsDone, relationshipsTotal, linksDone, linksTotal,
            lifeEventsDone, lifeEventsTotal, onCancel, onConfirm, $composer, $changed);
   }
}
