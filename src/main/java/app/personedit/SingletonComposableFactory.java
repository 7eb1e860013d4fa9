/*
 * Dispatches a two-argument call by kind. Kinds 0 to 15 forward a Composer and an Integer to
 * composable singleton lambdas. Kinds 16 and 17 compute a horizontal alignment offset from a width
 * and a LayoutDirection. The remaining kinds turn text-style values into saveable forms. Those
 * take a SaverScope and delegate nested parts to the matching Savers entries.
 */
package app.personedit;

import collections.ArrayConverter;

import font.FontWeight;

import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ComposableSingletons$AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ComposableSingletons$ExternalIdEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.ComposableSingletons$BiographyTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.ComposableSingletons$DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.ComposableSingletons$MediaTabContentKt;

import functions.Function2;

import style.BaselineShift;
import style.TextDecoration;
import style.TextGeometricTransform;
import style.TextIndent;
import style.UrlAnnotation;
import style.VerbatimAnnotation;

import java.util.ArrayList;
import java.util.List;

import saveable.SaverScope;

import unit.LayoutDirection;
import unit.TextUnit;

import graphics.Color;
import graphics.Shadow;

import geometry.Offset;

import text.AnnotationRange;
import text.ClickableLink;
import text.Savers;
import text.TextRange;
import text.UrlLink;
import text.ValueSaver;

import runtime.Composer;

public final class SingletonComposableFactory implements Function2 {
	
	public final int kind;
	
	// constructors
	
	public SingletonComposableFactory(final int kind) {
		this.kind = kind;
	}

	// functions
	
	@Override
	public Object invoke(final Object o1, final Object o2) {
        final SaverScope b;
		final List lis;
		final ValueSaver c;
		final FontWeight k;
		final TextIndent q;
		switch (kind) {
		// Kinds 0 to 15 each call one singleton lambda; the kind order does not follow the lambda
		// numbering.
		case 0:
			return ComposableSingletons$AttachmentEditDialogKt.lambda6(
            		(Composer) o1, (Integer) o2
            );
		case 1:
			return ComposableSingletons$AttachmentEditDialogKt.lambda7(
            		(Composer) o1, (Integer) o2
            );
		case 2:	
			return ComposableSingletons$AttachmentEditDialogKt.lambda2(
            		(Composer) o1, (Integer) o2
            );
		case 3:	
			return ComposableSingletons$AttachmentEditDialogKt.lambda3(
            		(Composer) o1, (Integer) o2
            );
		case 4:
			return ComposableSingletons$AttachmentEditDialogKt.lambda1(
            		(Composer) o1, (Integer) o2
            );
		case 5:
			return ComposableSingletons$AttachmentEditDialogKt.lambda4(
            		(Composer) o1, (Integer) o2
            );
		case 6:
			return ComposableSingletons$AttachmentEditDialogKt.lambda5(
            		(Composer) o1, (Integer) o2
            );
		case 7:
			return ComposableSingletons$ExternalIdEditDialogKt.lambda1(
            		(Composer) o1, (Integer) o2
            );
		case 8:
			return ComposableSingletons$BiographyTabContentKt.lambda2(
            		(Composer) o1, (Integer) o2
            );
		case 9:
			return ComposableSingletons$BiographyTabContentKt.lambda1(
            		(Composer) o1, (Integer) o2
            );
		case 10:
			return ComposableSingletons$DocumentsTabContentKt.lambda3(
            		(Composer) o1, (Integer) o2
            );
		case 11:
			return ComposableSingletons$DocumentsTabContentKt.lambda1(
            		(Composer) o1, (Integer) o2
            );
		case 12:
			return ComposableSingletons$DocumentsTabContentKt.lambda4(
            		(Composer) o1, (Integer) o2
            );
		case 13:
			return ComposableSingletons$DocumentsTabContentKt.lambda2(
            		(Composer) o1, (Integer) o2
            );
		case 14:
			return ComposableSingletons$MediaTabContentKt.lambda2(
            		(Composer) o1, (Integer) o2
            );
		case 15:
			return ComposableSingletons$MediaTabContentKt.lambda1(
            		(Composer) o1, (Integer) o2
            );
		case 18:
			b = (SaverScope) o1;
			final ClickableLink d = (ClickableLink) o2;
			// Saved as [tag, saved styles], with the styles passed through
			// clickableLinkStylesSaver.
			return ArrayConverter.listOf(d.tag, Savers.save(d.styles, Savers.clickableLinkStylesSaver, b));
		case 24:
			b = (SaverScope) o1;
			final BaselineShift a2 = (BaselineShift) o2;
			return a2.multiplier;
		case 26:
			b = (SaverScope) o1;
			final TextRange m02 = (TextRange) o2;
			// start and end are packed into one long
			return ArrayConverter.listOf(
					Integer.valueOf((int) (m02.packedValue >> 32)),
					Integer.valueOf((int) (m02.packedValue & 0x0000_0000_FFFF_FFFFL))
			);
		case 28:
			b = (SaverScope) o1;
			final VerbatimAnnotation k2 = (VerbatimAnnotation) o2;
			return k2.verbatim;
		case 20:
			b = (SaverScope) o1;
			final TextGeometricTransform alm2 = (TextGeometricTransform) o2;
			return ArrayConverter.listOf(
					Float.valueOf(alm2.scaleX),
					Float.valueOf(alm2.skewX)
			);
		case 19:
			b = (SaverScope) o1;
			final TextDecoration r = (TextDecoration) o2;
			return r.mask;
		// Covers kinds 29 and up, negatives, and any gaps; each expects o2 to be a UrlAnnotation
		// and yields its url.
		default:
			b = (SaverScope) o1;
			final UrlAnnotation annotation = (UrlAnnotation) o2;
			return annotation.url;
		case 17:
			// horizontal offset for bias 1 (end), mirrored in RTL
			final int width = (Integer) o1;
			// For Ltr this is round(2 * width/2) = width; for any other direction it is 0. For
			// example, width 101 gives 101 in Ltr.
			return Math.round((1 + ((LayoutDirection) o2 != LayoutDirection.Ltr ? -1.0F : 1.0F)) * (width / 2.0F));
		case 16:
			// horizontal offset for bias -1 (start), mirrored in RTL
			final int size = (Integer) o1;
			// Mirror of kind 17: Ltr gives 0, and any other direction gives the full width.
			return Math.round((1 + ((LayoutDirection) o2 != LayoutDirection.Ltr ? 1.0F : -1.0F)) * (size / 2.0F));
		case 23:
			b = (SaverScope) o1;
			final UrlLink l3 = (UrlLink) o2;
			// Saved as [url, saved styles], with the styles passed through urlLinkStylesSaver.
			return ArrayConverter.listOf(
					l3.url,
					Savers.save(l3.styles, Savers.urlLinkStylesSaver, b)
			);
		case 27:
			b = (SaverScope) o1;
			final Shadow n0 = (Shadow) o2;
			// Color and offset are rewrapped and saved through their own savers; blurRadius is
			// stored as is.
			return ArrayConverter.listOf(
					Savers.save(new Color(n0.color), Savers.colorSaver, b),
					Savers.save(new Offset(n0.offset), Savers.offsetSaver, b),
					n0.blurRadius
			);
		case 22:
			b = (SaverScope) o1;
			k = (FontWeight) o2;
			return k.weight;
		case 21:
			b = (SaverScope) o1;
			q = (TextIndent) o2;
			// Both indents go through the same textUnitSaver, in firstLine then restLine order.
			c = Savers.textUnitSaver;
			return ArrayConverter.listOf(
					Savers.save(new TextUnit(q.firstLine), c, b),
					Savers.save(new TextUnit(q.restLine), c, b)
			);
		case 25:
			b = (SaverScope) o1;
			lis = (List) o2;
			c = Savers.annotationRangeSaver;
			// The list is presized, and each element is saved in order with annotationRangeSaver,
			// so result index i matches input index i.
			final List<Object> results = new ArrayList<>(lis.size());
			for (int i2 = 0, max = lis.size(); i2 < max; i2++) {
				results.add(
						Savers.save((AnnotationRange) lis.get(i2), c, b)
				);
			}
			return results;
		}
	}
	
}
