/*
 * Holds sixteen composable content blocks, each built once into a static field as a
 * ComposableLambdaImpl and returned by a getter whose name spells the block's int key, with a
 * leading underscore standing for a minus sign. Each body is a private lambda$0 method, reached
 * through a public static invoke method that forwards its arguments unchanged. Every body passes
 * changed & 1 and a skip test to T and calls skipToGroupEnd when T returns false. Two-argument
 * blocks take a composer and a changed mask; the Function3 blocks also take a RowScope receiver
 * first. Several pairs of blocks have identical bodies, so editing one member of a pair leaves the
 * other as it was.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.ComposableLambdaImpl;

import he.Function2;
import he.Function3;

import ie.Intrinsics;

import lambdas.ContentLambda;

import scopes.RowScopeLambda;

import ud.Unit;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.RowScope;
import x1.n1_2;

import z2.Composer;
import z2.ComposerImpl;

import z3.Painter;

public final class ComposableSingletons$AddFamilyTreeDialogComposeKt {

    /**
     * Shared instance through which callers reach the getters; the getters are instance methods
     * even though the fields they return are static.
     */
    public static final ComposableSingletons$AddFamilyTreeDialogComposeKt INSTANCE = new ComposableSingletons$AddFamilyTreeDialogComposeKt();

    /**
     * ContentLambda(9) and false are passed to ComposableLambdaImpl together with the key
     * -37987894, which is the key spelled by getLambda$_37987894.
     */
    private static Function2 checkCloseLambda = new ComposableLambdaImpl(new ContentLambda(9), false, -37987894);

    private static Function2 dividerLambda = new ComposableLambdaImpl(new ContentLambda(17), false, 883065863);

    /**
     * Wraps the block whose body never emits anything; see emptyLambda$lambda$0.
     */
    private static Function2 emptyLambda = new ComposableLambdaImpl(new ContentLambda(18), false, 1361085027);

    private static Function2 treeGroupVisibilityLabelLambda = new ComposableLambdaImpl(new ContentLambda(19), false, -983595673);

    /**
     * Typed Function3 because row-scoped blocks take the RowScope receiver before the composer and
     * mask; this block and cancelTextButtonLambda show the same cancel label with the same style.
     */
    private static Function3 cancelTextButtonAltLambda = new ComposableLambdaImpl(new RowScopeLambda(17), false, 3371700);

    private static Function3 cancelTextButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(18), false, 1941015701);

    private static Function2 languageTextLambda = new ComposableLambdaImpl(new ContentLambda(10), false, 1374950382);

    private static Function2 cameraIconLabelLambda = new ComposableLambdaImpl(new ContentLambda(11), false, -1554914414);

    private static Function2 galleryIconTextLambda = new ComposableLambdaImpl(new ContentLambda(12), false, 840924027);

    private static Function2 deleteIconTextLambda = new ComposableLambdaImpl(new ContentLambda(13), false, -1882808486);

    /**
     * Second camera block; its body matches cameraIconLabelLambda's, but it has its own key and
     * instance.
     */
    private static Function2 cameraIconLabelAltLambda = new ComposableLambdaImpl(new ContentLambda(14), false, -1777797175);

    private static Function2 galleryIconLabelLambda = new ComposableLambdaImpl(new ContentLambda(15), false, -247291534);

    private static Function2 deleteIconLambda = new ComposableLambdaImpl(new ContentLambda(16), false, 1848544017);

    /**
     * The three outlined-button blocks use RowScopeLambda indices 19, 20 and 21 in the same order
     * as their fields.
     */
    private static Function3 outlinedCameraButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(19), false, -2028474970);

    private static Function3 outlinedGalleryButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(20), false, 339028111);

    private static Function3 outlinedDeleteButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(21), false, -1617118802);

    /**
     * The static entry points do no work of their own, so the mask a caller passes here reaches T
     * exactly as given.
     */
    public static Unit invokeDividerLambda(Composer composer, int changed) {
        return dividerLambda$lambda$0(composer, changed);
    }

    public static Unit invokeCancelTextButtonLambda(RowScope textButton, Composer composer, int changed) {
        return cancelTextButtonLambda$lambda$0(textButton, composer, changed);
    }

    public static Unit invokeGalleryIconLabelLambda(Composer composer, int changed) {
        return galleryIconLabelLambda$lambda$0(composer, changed);
    }

    public static Unit invokeCameraIconLabelLambda(Composer composer, int changed) {
        return cameraIconLabelLambda$lambda$0(composer, changed);
    }

    public static Unit invokeLanguageTextLambda(Composer composer, int changed) {
        return languageTextLambda$lambda$0(composer, changed);
    }

    public static Unit invokeCameraIconLabelAltLambda(Composer composer, int changed) {
        return cameraIconLabelAltLambda$lambda$0(composer, changed);
    }

    public static Unit invokeTreeGroupVisibilityLabelLambda(Composer composer, int changed) {
        return treeGroupVisibilityLabelLambda$lambda$0(composer, changed);
    }

    public static Unit invokeCancelTextButtonAltLambda(RowScope textButton, Composer composer, int changed) {
        return cancelTextButtonAltLambda$lambda$0(textButton, composer, changed);
    }

    public static Unit invokeOutlinedCameraButtonLambda(RowScope outlinedButton, Composer composer, int changed) {
        return outlinedCameraButtonLambda$lambda$0(outlinedButton, composer, changed);
    }

    public static Unit invokeGalleryIconTextLambda(Composer composer, int changed) {
        return galleryIconTextLambda$lambda$0(composer, changed);
    }

    public static Unit invokeDeleteIconTextLambda(Composer composer, int changed) {
        return deleteIconTextLambda$lambda$0(composer, changed);
    }

    public static Unit invokeOutlinedGalleryButtonLambda(RowScope outlinedButton, Composer composer, int changed) {
        return outlinedGalleryButtonLambda$lambda$0(outlinedButton, composer, changed);
    }

    public static Unit invokeEmptyLambda(Composer composer, int changed) {
        return emptyLambda$lambda$0(composer, changed);
    }

    public static Unit invokeCheckCloseLambda(Composer composer, int changed) {
        return checkCloseLambda$lambda$0(composer, changed);
    }

    public static Unit invokeDeleteIconLambda(Composer composer, int changed) {
        return deleteIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokeOutlinedDeleteButtonLambda(RowScope outlinedButton, Composer composer, int changed) {
        return outlinedDeleteButtonLambda$lambda$0(outlinedButton, composer, changed);
    }

    /**
     * Same body as cameraIconLabelLambda$lambda$0, so the two camera labels change only if both
     * are edited.
     */
    private static final Unit cameraIconLabelAltLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The test (changed & 3) != 2 is false only when the low two bits are exactly binary 10:
        // changed = 2 gives false, so T may allow a skip, while changed = 0, 1 or 3 gives true.
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Reads the camera drawable, the short camera string and the medium icon dimension
            // from resources on every run that is not skipped.
            Painter painterResource = fg.e_2.x(R.drawable.ic_photo_camera, composerImpl, 0);
            String stringResource = y_2.Q(composerImpl, R.string.camera_short);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_medium);
            n3.o_2 companion = n3.o_2.a;
            // The size reaches h5.b through n1_2.p applied to n3.o_2.a; the fourth argument is 0L
            // here, whereas checkCloseLambda passes a tint read from the composer.
            h5.b(painterResource, stringResource, n1_2.p(companion, iconSize), 0L, composerImpl, 8, 8);
        } else {
            // Taken only when T returns false, so none of the resource reads above happen on that
            // pass.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit cameraIconLabelLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_photo_camera, composerImpl, 0);
            String stringResource = y_2.Q(composerImpl, R.string.camera_short);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_medium);
            n3.o_2 companion = n3.o_2.a;
            h5.b(painterResource, stringResource, n1_2.p(companion, iconSize), 0L, composerImpl, 8, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Row-scoped bodies test (changed & 17) != 16 instead: 17 is binary 10001, so the test is
     * false only when bit 4 is set and bit 0 is clear, for example changed = 16, while changed =
     * 17 or 0 gives true.
     */
    private static final Unit cancelTextButtonAltLambda$lambda$0(RowScope textButton, Composer composer, int changed) {
        // Null-checks the RowScope receiver under the name "$this$TextButton" before the composer
        // is used, although the body never reads the receiver.
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            // Fills the style slot with field m of the xb_2 currently provided for yb.a; label
            // calls that leave that slot null end with 262142 rather than 131070.
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Identical to cancelTextButtonAltLambda$lambda$0.
     */
    private static final Unit cancelTextButtonLambda$lambda$0(RowScope textButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Check icon labelled with the close string; it is the only icon body in this class that
     * supplies a tint.
     */
    private static final Unit checkCloseLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_check, composerImpl, 0);
            String stringResource = y_2.Q(composerImpl, R.string.btn_close);
            // The tint is field b of the c1_2 currently provided for d1_2.a, so it follows
            // whatever value is provided there at composition time.
            long tint = ((c1_2) composerImpl.consume(d1_2.a)).b;
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_medium);
            n3.o_2 companion = n3.o_2.a;
            // Tint goes in the fourth argument, and the last int is 0 where the untinted icons
            // pass 8.
            h5.b(painterResource, stringResource, n1_2.p(companion, iconSize), tint, composerImpl, 8, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same body as deleteIconTextLambda$lambda$0: the delete drawable, the short delete string and
     * the medium icon size.
     */
    private static final Unit deleteIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_delete, composerImpl, 0);
            String stringResource = y_2.Q(composerImpl, R.string.delete_short);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_medium);
            n3.o_2 companion = n3.o_2.a;
            h5.b(painterResource, stringResource, n1_2.p(companion, iconSize), 0L, composerImpl, 8, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit deleteIconTextLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_delete, composerImpl, 0);
            String stringResource = y_2.Q(composerImpl, R.string.delete_short);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_medium);
            n3.o_2 companion = n3.o_2.a;
            h5.b(painterResource, stringResource, n1_2.p(companion, iconSize), 0L, composerImpl, 8, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits a single m7_2.j call, with nothing else in the group.
     */
    private static final Unit dividerLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Field r of the c1_2 provided for d1_2.a is the only value taken from the composer;
            // the other arguments are null, 0.0f, 0 and 3.
            m7_2.j(null, 0.0f, ((c1_2) composerImpl.consume(d1_2.a)).r, composerImpl, 0, 3);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits nothing on any path, so the block renders empty whatever mask it gets.
     */
    private static final Unit emptyLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The test is inverted: when T returns true the body returns at once, and when it returns
        // false it only calls skipToGroupEnd.
        if (!composerImpl.T(changed & 1, (changed & 3) != 2)) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same body as galleryIconTextLambda$lambda$0: the photo drawable, the short gallery string
     * and the medium icon size.
     */
    private static final Unit galleryIconLabelLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_photo, composerImpl, 0);
            String stringResource = y_2.Q(composerImpl, R.string.gallery_short);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_medium);
            n3.o_2 companion = n3.o_2.a;
            h5.b(painterResource, stringResource, n1_2.p(companion, iconSize), 0L, composerImpl, 8, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit galleryIconTextLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_photo, composerImpl, 0);
            String stringResource = y_2.Q(composerImpl, R.string.gallery_short);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_medium);
            n3.o_2 companion = n3.o_2.a;
            h5.b(painterResource, stringResource, n1_2.p(companion, iconSize), 0L, composerImpl, 8, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Labels the language choice with field f of the provided xb_2, not field m as the button
     * labels use.
     */
    private static final Unit languageTextLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.family_tree_language), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).f, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Button content emitted in the fixed order icon, then x1.b_2.f, then the camera label; the
     * icon uses the small icon dimension, not the medium one used by the standalone icons.
     */
    private static final Unit outlinedCameraButtonLambda$lambda$0(RowScope outlinedButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_photo_camera, composerImpl, 0);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_small);
            n3.o_2 companion = n3.o_2.a;
            // Description is null here, and the flag int is 56 where the described icons above
            // pass 8.
            h5.b(painterResource, null, n1_2.p(companion, iconSize), 0L, composerImpl, 56, 8);
            // The width passed to n1_2.t comes from the m3_spacing_small dimension, read again on
            // each run that is not skipped.
            x1.b_2.f(n1_2.t(companion, fg.g_2.p(composerImpl, R.dimen.m3_spacing_small)), composerImpl);
            gb_2.b(y_2.Q(composerImpl, R.string.camera_short), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same three-step content as the camera button, with the delete drawable and the short delete
     * string.
     */
    private static final Unit outlinedDeleteButtonLambda$lambda$0(RowScope outlinedButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_delete, composerImpl, 0);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_small);
            n3.o_2 companion = n3.o_2.a;
            h5.b(painterResource, null, n1_2.p(companion, iconSize), 0L, composerImpl, 56, 8);
            x1.b_2.f(n1_2.t(companion, fg.g_2.p(composerImpl, R.dimen.m3_spacing_small)), composerImpl);
            gb_2.b(y_2.Q(composerImpl, R.string.delete_short), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same three-step content as the camera button, with the photo drawable and the short gallery
     * string.
     */
    private static final Unit outlinedGalleryButtonLambda$lambda$0(RowScope outlinedButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            Painter painterResource = fg.e_2.x(R.drawable.ic_photo, composerImpl, 0);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_icon_size_small);
            n3.o_2 companion = n3.o_2.a;
            h5.b(painterResource, null, n1_2.p(companion, iconSize), 0L, composerImpl, 56, 8);
            x1.b_2.f(n1_2.t(companion, fg.g_2.p(composerImpl, R.dimen.m3_spacing_small)), composerImpl);
            gb_2.b(y_2.Q(composerImpl, R.string.gallery_short), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for tree group visibility; unlike the other labels in this class it passes null in the
     * style slot and ends with 262142.
     */
    private static final Unit treeGroupVisibilityLabelLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.tree_group_visibility_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the field built with the key its name spells: getLambda$_1554914414
     * returns the block keyed -1554914414, and positive keys such as 3371700 appear without the
     * underscore.
     */
    public final Function2 getLambda$_1554914414$app_release() {
        return cameraIconLabelLambda;
    }

    public final Function3 getLambda$_1617118802$app_release() {
        return outlinedDeleteButtonLambda;
    }

    public final Function2 getLambda$_1777797175$app_release() {
        return cameraIconLabelAltLambda;
    }

    public final Function2 getLambda$_1882808486$app_release() {
        return deleteIconTextLambda;
    }

    public final Function3 getLambda$_2028474970$app_release() {
        return outlinedCameraButtonLambda;
    }

    public final Function2 getLambda$_247291534$app_release() {
        return galleryIconLabelLambda;
    }

    public final Function2 getLambda$_37987894$app_release() {
        return checkCloseLambda;
    }

    public final Function2 getLambda$_983595673$app_release() {
        return treeGroupVisibilityLabelLambda;
    }

    public final Function2 getLambda$1361085027$app_release() {
        return emptyLambda;
    }

    public final Function2 getLambda$1374950382$app_release() {
        return languageTextLambda;
    }

    public final Function2 getLambda$1848544017$app_release() {
        return deleteIconLambda;
    }

    public final Function3 getLambda$1941015701$app_release() {
        return cancelTextButtonLambda;
    }

    public final Function3 getLambda$3371700$app_release() {
        return cancelTextButtonAltLambda;
    }

    public final Function3 getLambda$339028111$app_release() {
        return outlinedGalleryButtonLambda;
    }

    public final Function2 getLambda$840924027$app_release() {
        return galleryIconTextLambda;
    }

    public final Function2 getLambda$883065863$app_release() {
        return dividerLambda;
    }
}
