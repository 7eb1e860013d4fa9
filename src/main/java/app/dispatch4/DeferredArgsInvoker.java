/*
 * Holds up to three object arguments and one int so that work runs later through a no-argument
 * call. Cases 0 to 4 forward the slots, cast per target, to static message builders in the media
 * cache, debug, export, tree and import code. The default case computes vertical space from the
 * view's visible window frame and bounds built from coordinates held in a state, then stores it in
 * another state. Three extra constructors fix caseId to 2, 4 or 1 and place their arguments in the
 * slots those cases read.
 */
package app.dispatch4;

import android.graphics.Rect;
import android.view.View;

import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger;
import com.mellevio.nikolasapp.mod_core.util.media.MediaCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;

import java.io.File;
import java.util.List;

import l4.w_2;

import v2.zb;

import z2.d1_2;
import z2.MutableState;
import z2.State;
import z2.w0_2;

import he.Function0;

import ud.Unit;

public final class DeferredArgsInvoker implements Function0 {
   public final int caseId;
   public final Object first;
   /**
    * For cases 0 to 4 this is a plain int argument. In the default case it is a margin in the same
    * units as the window frame.
    */
   public final int number;
   public final Object second;
   public final Object third;

   /**
    * Unlike the other constructors, this one takes number first and caseId second.
    */
   public DeferredArgsInvoker(int number, int caseId, Object first, Object second, Object third) {
      this.caseId = caseId;
      this.first = first;
      this.number = number;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      switch (this.caseId) {
    case 0:
       return MediaCacheRepository.cacheEntryDescription((String) first, number, (String) second, (File) third);
    case 1:
       return ComposeDialogDebugger.fragmentMessage((String) first, (String) second, number, (androidx.fragment.app.m_2) third);
    case 2:
       return GedcomExportHandler.writingPersonMessage(number, (List) second, (ExportPerson) third, (String) first);
    case 3:
       return InstanceGenerationHelper.describeInstanceGeneration((PersonDisplay) first, number, (Integer) second, (Integer) third);
    case 4:
       return JsonImportParser.importMessage(number, (String) first, (String) second, (String) third);
    default: {
       zb source = (zb) first;
       State coordinatesState = (MutableState) second;
       w0_2 spaceState = (w0_2) third;
       View view = source.a;
       Rect frame = new Rect();
       view.getWindowVisibleDisplayFrame(frame);
       int top = frame.top;
       int bottom = frame.bottom;
       w_2 coordinates = (w_2) coordinatesState.getValue();
       t3.c_2 bounds;
       // Null coordinates, or coordinates whose I() returns false, fall back to t3.c_2.e.
       if (coordinates != null && coordinates.I()) {
          bounds = b0.d_2.h(coordinates.j(0L), cg.a_2.M(coordinates.L()));
       } else {
          bounds = t3.c_2.e;
       }

       int margin = number;
       // Example: frame top 0, bottom 2000 and margin 16 give upper 16 and lower 1984.
       int upper = top + margin;
       int lower = bottom - margin;
       float boundsTop = bounds.b;
       float boundsBottom;
       int available;
       // Bounds outside the visible frame fall back to the whole frame minus the margins.
       if (!(boundsTop > bottom) && !((boundsBottom = bounds.d) < top)) {
          // Continuing the example with bounds from 500 to 700, the room above is 484 and below is
          // 1284, so 1284 goes through K. boundsBottom is assigned only when the first test
          // passes.
          available = ke.a_2.K(Math.max(boundsTop - upper, lower - boundsBottom));
       } else {
          available = lower - upper;
       }

       ((d1_2) spaceState).h(Math.max(available, 0));
       // Negative space is clamped: top 0, bottom 20 and margin 16 give -12, and 0 is stored.
       return Unit.INSTANCE;
    }
}
   }

   /**
    * Fixes case 2. The text lands in first, the list in second and the person in third.
    */
   public DeferredArgsInvoker(int number, List list, ExportPerson person, String text) {
      this.caseId = 2;
      this.number = number;
      this.second = list;
      this.third = person;
      this.first = text;
   }

   public DeferredArgsInvoker(int number, String text, String text2, String text3) {
      this.caseId = 4;
      this.number = number;
      this.first = text;
      this.second = text2;
      this.third = text3;
   }

   public DeferredArgsInvoker(String text, String text2, int number, androidx.fragment.app.m_2 fragment) {
      this.caseId = 1;
      this.first = text;
      this.second = text2;
      this.number = number;
      this.third = fragment;
   }
}
