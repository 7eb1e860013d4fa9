/*
 * Supplies the fixed pieces of an attachment editing dialog: text labels for occasion, free
 * occasion, relationship, source file and source URL, a URL placeholder, a plain "URL" label, two
 * check icons and the text for a remove button. Ten static fields each hold a ComposableLambdaImpl
 * built once at class load with a fixed integer key. Nine of them are two-argument lambdas, and
 * one is a three-argument lambda built from a ComposeScopeLambda. The getters hand back those same
 * instances. The public static methods forward to private bodies that share one pattern: cast the
 * composer, ask shouldExecute, then either emit one Icon or Text or skip to the group's end.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs;

import com.mellevio.nikolasapp.R;

import app.personedit.SingletonComposableFactory;

import app.ui.adapters.ComposeLambda2;

import shared.CloseableUtils;
import shared.PainterResources;

import runtime.ComposableLambdaImpl;

import functions.Function2;
import functions.Function3;

import intrinsics.Intrinsics;

import ui.RenderSource;

import callbacks.ComposeScopeLambda;

import core.UnitValue;

import material.Icon;
import material.Text;

import layout.NodeBuilder;
import layout.RowScope;

import composition.Composer;
import composition.ComposerImpl;

public final class ComposableSingletons$AttachmentEditDialogKt {
    public static final ComposableSingletons$AttachmentEditDialogKt INSTANCE = new ComposableSingletons$AttachmentEditDialogKt();
    /**
     * Each field pairs an adapter with its fixed key, and a negative key shows as Neg in the field
     * name: lambdaNeg980034853 is built with -980034853.
     */
    private static Function2 lambda1477597493 = new ComposableLambdaImpl(new ComposeLambda2(28), false, 1477597493);
    private static Function2 lambdaNeg980034853 = new ComposableLambdaImpl(new ComposeLambda2(29), false, -980034853);
    private static Function2 lambda1900609362 = new ComposableLambdaImpl(new SingletonComposableFactory(0), false, 1900609362);
    private static Function2 lambdaNeg974153916 = new ComposableLambdaImpl(new SingletonComposableFactory(1), false, -974153916);
    /**
     * This field is typed Function3, like removeButtonText, whose body takes a RowScope before the
     * composer and flags.
     */
    private static Function3 lambdaNeg2081571109 = new ComposableLambdaImpl(new ComposeScopeLambda(16), false, -2081571109);
    private static Function2 lambdaNeg1452382426 = new ComposableLambdaImpl(new SingletonComposableFactory(2), false, -1452382426);
    private static Function2 lambdaNeg1395568985 = new ComposableLambdaImpl(new SingletonComposableFactory(3), false, -1395568985);
    private static Function2 lambda33921226 = new ComposableLambdaImpl(new SingletonComposableFactory(4), false, 33921226);
    private static Function2 lambdaNeg1230303018 = new ComposableLambdaImpl(new SingletonComposableFactory(5), false, -1230303018);
    private static Function2 lambda293813133 = new ComposableLambdaImpl(new SingletonComposableFactory(6), false, 293813133);

    // Entry points used by the lambda adapters to run the private bodies below.
    public static UnitValue occasionLabel(Composer composer, int i) {
        return lambda_33921226$lambda$0(composer, i);
    }

    public static UnitValue urlLabel(Composer composer, int i) {
        return lambda__1452382426$lambda$0(composer, i);
    }

    public static UnitValue sourceFileLabel(Composer composer, int i) {
        return lambda__980034853$lambda$0(composer, i);
    }

    public static UnitValue urlPlaceholder(Composer composer, int i) {
        return lambda__1395568985$lambda$0(composer, i);
    }

    public static UnitValue freeOccasionLabel(Composer composer, int i) {
        return lambda__1230303018$lambda$0(composer, i);
    }

    public static UnitValue fileModeCheckIcon(Composer composer, int i) {
        return lambda_1477597493$lambda$0(composer, i);
    }

    public static UnitValue relationshipLabel(Composer composer, int i) {
        return lambda_293813133$lambda$0(composer, i);
    }

    public static UnitValue urlModeCheckIcon(Composer composer, int i) {
        return lambda_1900609362$lambda$0(composer, i);
    }

    public static UnitValue sourceUrlLabel(Composer composer, int i) {
        return lambda__974153916$lambda$0(composer, i);
    }

    /**
     * Unlike the other entry points, this one takes a RowScope first and passes it on unchanged,
     * together with the composer and flags.
     */
    public static UnitValue removeButtonText(RowScope textButtonScope, Composer composer, int i) {
        return lambda__2081571109$lambda$0(textButtonScope, composer, i);
    }

    /**
     * Emits the ic_check drawable as an Icon, sized through NodeBuilder.size on
     * RenderSource.INSTANCE with 18. The body matches lambda_1900609362$lambda$0 argument for
     * argument, so fileModeCheckIcon and urlModeCheckIcon draw the same icon.
     */
    private static final UnitValue lambda_1477597493$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // With i = 2, i & 1 is 0 and (i & 3) != 2 is false; with i = 3 they are 1 and true. When
        // shouldExecute returns false, skipToGroupEnd takes the place of the body.
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Icon.icon(PainterResources.painterResource(R.drawable.ic_check, composerImpl, 0), null, NodeBuilder.size(RenderSource.INSTANCE, 18), 0L, composerImpl, 440, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * This uses the same drawable, size and arguments as the body above, so changing one check
     * icon means editing this body separately.
     */
    private static final UnitValue lambda_1900609362$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Icon.icon(PainterResources.painterResource(R.drawable.ic_check, composerImpl, 0), null, NodeBuilder.size(RenderSource.INSTANCE, 18), 0L, composerImpl, 440, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The label text comes from R.string.occasion_label through CloseableUtils.stringResource with
     * the composer, not from a fixed string.
     */
    private static final UnitValue lambda_33921226$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.occasion_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The placeholder text is taken from R.string.placeholder_url.
     */
    private static final UnitValue lambda__1395568985$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.placeholder_url), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * This label is the fixed literal "URL" rather than a string resource, so it does not pass
     * through stringResource and stays the same whatever the resources contain.
     */
    private static final UnitValue lambda__1452382426$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text("URL", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The text is read from R.string.occasion_free.
     */
    private static final UnitValue lambda__1230303018$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.occasion_free), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The RowScope receiver is passed only to the null check and is not used otherwise; the text
     * comes from R.string.remove.
     */
    private static final UnitValue lambda__2081571109$lambda$0(RowScope textButtonScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Three-argument bodies test other bits: (i & 17) != 16 is false for i = 16 and true for i
        // = 17 or i = 0, while i & 1 still supplies the low bit.
        if (composerImpl.shouldExecute(i & 1, (i & 17) != 16)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.remove), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The label text is read from R.string.source_url.
     */
    private static final UnitValue lambda__974153916$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.source_url), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The label text is read from R.string.source_file.
     */
    private static final UnitValue lambda__980034853$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.source_file), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * This reads R.string.label_relationship, a different resource from the
     * life_event_relationship_label used by the life event form.
     */
    private static final UnitValue lambda_293813133$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.label_relationship), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Each getter returns the static instance created at class load, so callers share one lambda
     * object instead of allocating one per call.
     */
    public final Function2 getLambda$1477597493$app_release() {
        return lambda1477597493;
    }

    public final Function2 getLambda$1900609362$app_release() {
        return lambda1900609362;
    }

    public final Function2 getLambda$293813133$app_release() {
        return lambda293813133;
    }

    public final Function2 getLambda$33921226$app_release() {
        return lambda33921226;
    }

    /**
     * Getters for negative keys use an underscore where the field uses Neg; for example, this one
     * returns lambdaNeg1230303018.
     */
    public final Function2 getLambda$_1230303018$app_release() {
        return lambdaNeg1230303018;
    }

    public final Function2 getLambda$_1395568985$app_release() {
        return lambdaNeg1395568985;
    }

    public final Function2 getLambda$_1452382426$app_release() {
        return lambdaNeg1452382426;
    }

    /**
     * This is the only getter typed Function3; it returns the three-argument lambda.
     */
    public final Function3 getLambda$_2081571109$app_release() {
        return lambdaNeg2081571109;
    }

    public final Function2 getLambda$_974153916$app_release() {
        return lambdaNeg974153916;
    }

    public final Function2 getLambda$_980034853$app_release() {
        return lambdaNeg980034853;
    }
}
