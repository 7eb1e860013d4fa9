/*
 * Turns a bitmap's size into quality pass flags and draws avatar quality feedback as composable
 * UI. analyzeSingleImage takes the smaller side of a bitmap and tests it against 300, 600, 1200
 * and 2400 pixels. SingleImageQualitySection shows one QualityCheckItem row per threshold in a
 * column, then a spacer and a QualityHintCard whose text is picked from that same smaller side.
 * Each composable opens a restart group and skips its body when its change flags mark every
 * argument unchanged. On exit it stores a block holding its arguments, and the static *Restart
 * methods rerun it with bit 0 of the flags forced on. The two *Body methods draw the padded hint
 * text inside a filled or an outlined card.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import android.graphics.Bitmap;

import callbacks.ComposableCallback;
import app.callbacks.ComposableContentWrapper;

import checks.Intrinsics;

import com.mellevio.nikolasapp.R;

import composition.ComposeDisposable;
import composition.ComposeUpdater;
import composition.Composer;
import composition.ComposerImpl;
import composition.CompositionLocalMap;

import app.dispatch4.ComposableDispatch;
import app.dispatch4.ComposableFlagsThunk;
import app.dispatch4.StringComposableDispatch;

import font.FontWeightValue;

import lambdas.ComposableLambdas;

import layout.ColumnHelper;
import layout.ColumnMeasurePolicy;
import layout.ColumnScope;
import layout.DialogStateHolder;
import layout.LoadLogMessage;
import layout.MeasureHelper;
import layout.NodeBuilder;
import layout.RenderPass;
import layout.ViewBinderKt;

import material.CardColors;
import material.ColorScheme;
import material.ComposeHost;
import material.LocalColors;
import material.Text;
import material.Typography;
import material.TypographyLocal;

import measure.MeasurePolicy;

import modifiers.Alignments;
import modifiers.DrawRequest;
import modifiers.FloatMeasurer;
import modifiers.ModifierSupport;
import modifiers.RenderSource;

import nodes.NodeFactory;
import nodes.UiNodeHolder;
import nodes.UiNodeSetters;

import resources.CloseableUtils;
import resources.FlowHelper;

import shapes.CornerShapes;

import text.TreeNodeKey;

import units.UnitValue;

/**
 * Holds only static members; nothing here keeps state between calls beyond what the composer
 * itself stores.
 */
public abstract class AvatarQualityAnalyzerKt {
    /**
     * Draws a full-width card using the theme's card corner radius, with content from a prebuilt
     * lambda in ComposableSingletons$AvatarQualityAnalyzerKt. It has no arguments to compare, so
     * shouldExecute gets bit 0 and whether any flag bit is set at all.
     */
    public static final void AvatarPortraitTip(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-802635835);
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            ComposeHost.Card(NodeBuilder.fillMaxWidth(RenderSource.Companion, 1.0f), CornerShapes.roundedCorners(FlowHelper.dimenRes(composerImpl, R.dimen.m3_card_corner_radius)), null, null, null, ComposableSingletons$AvatarQualityAnalyzerKt.INSTANCE.getLambda$_141524423$app_release(), composerImpl, 196614, 28);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup may return null; only a non-null scope gets a block, which keeps the
        // original changed flags so this composable can be run again on its own.
        ComposeDisposable endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableDispatch(changed, 0);
        }
    }

    /**
     * One status row: a bold symbol in a fixed-size box, followed by the label text. compact
     * shrinks the padding, box and type styles. warning overrides both the symbol and the colour
     * chosen by passed.
     */
    public static final void QualityCheckItem(boolean passed, String text, boolean compact, boolean warning, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(text, "text");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1726412727);
        // Collect per-parameter change flags; defaulted parameters count as static.
        int dirty;
        // Bits 1 and 2 describe passed. If the caller left them 0, the value is compared with the
        // remembered one and 4 (changed) or 2 (same) is recorded; otherwise the caller's bits are
        // kept. text uses 32/16, compact uses 256/128 and warning uses 2048/1024 in the same way.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(passed) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(text) ? 32 : 16;
        }
        // Bit 4 of defaults marks compact as omitted. Setting both of its flag bits (0x180)
        // records it as static, so it is never compared.
        int compactDefault = defaults & 4;
        if (compactDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(compact) ? 256 : 128;
        }
        // Bit 8 of defaults does the same for warning, setting its pair 0xc00.
        int warningDefault = defaults & 8;
        if (warningDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(warning) ? 2048 : 1024;
        }
        // Mask 0x493 keeps bit 0 plus the "same" bit of each pair (2, 16, 128, 1024), and the
        // result equals 1170 only when all four arguments are unchanged and no rerun is forced.
        // Example: if passed changed, dirty is 4|16|128|1024 = 1172; masked it gives 1168, so the
        // body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // Omitted compact and warning resolve to false, and only when the body actually runs.
            if (compactDefault != 0) {
                compact = false;
            }
            if (warningDefault != 0) {
                warning = false;
            }
            RenderSource companion = RenderSource.Companion;
            // Full-width row with no horizontal padding and a vertical padding of 2 when compact,
            // 4 otherwise.
            DrawRequest rowModifier = RenderPass.paddingSymmetric(NodeBuilder.fillMaxWidth(companion, 1.0f), 0.0f, compact ? 2.0f : 4.0f, 1);
            FloatMeasurer verticalAlignment = Alignments.verticalTop;
            // Children are laid out from the start edge and aligned to the top of the row.
            DialogStateHolder rowMeasure = MeasureHelper.rowMeasure(LoadLogMessage.startArrangement, verticalAlignment, composerImpl, 48);
            // The hash of the current compound key is later written into the node through setHash.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            DrawRequest materializeModifier = ModifierSupport.materializeModifier(rowModifier, composerImpl);
            UiNodeHolder.Companion.getClass();
            NodeFactory nodeFactory = UiNodeSetters.factory;
            // startReusableNode opens the row node, which end(true) closes after the second Text.
            // On first insertion a new node is built from the factory; on later passes the
            // existing node is reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are all written into the
            // row node before its two Text children are emitted.
            ComposeUpdater.update(UiNodeSetters.setMeasurePolicy, rowMeasure, composerImpl);
            ComposeUpdater.update(UiNodeSetters.setLocalMap, currentCompositionLocalMap, composerImpl);
            ComposeUpdater.updateInt(composerImpl, hashCode, UiNodeSetters.setHash);
            ComposeUpdater.updateNoValue(composerImpl, UiNodeSetters.setNoValue);
            ComposeUpdater.update(UiNodeSetters.setModifier, materializeModifier, composerImpl);
            // warning wins over passed: warning=true shows "!!" even when passed is true, and
            // passed=false without a warning shows "X".
            final String symbol = warning ? "!!" : passed ? "OK" : "X";
            TreeNodeKey symbolStyle;
            // Each branch sits in its own replace group with a distinct key, so the compact and
            // normal paths stay separate groups when compact flips.
            if (compact) {
                composerImpl.startReplaceGroup(405644185);
                symbolStyle = ((Typography) composerImpl.consume(TypographyLocal.local)).smallTitle;
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(405717562);
                symbolStyle = ((Typography) composerImpl.consume(TypographyLocal.local)).title;
                composerImpl.end(false);
            }
            FontWeightValue fontWeightValue = FontWeightValue.Bold;
            long symbolColor;
            // The colour follows the same priority as the symbol: warning first, then pass, then
            // fail.
            if (warning) {
                composerImpl.startReplaceGroup(844377773);
                symbolColor = ((ColorScheme) composerImpl.consume(LocalColors.local)).warningText;
                composerImpl.end(false);
            } else if (passed) {
                composerImpl.startReplaceGroup(844379724);
                symbolColor = ((ColorScheme) composerImpl.consume(LocalColors.local)).passText;
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(844381578);
                symbolColor = ((ColorScheme) composerImpl.consume(LocalColors.local)).failText;
                composerImpl.end(false);
            }
            // The symbol is drawn bold in a fixed square of 24 when compact and 30 otherwise, so
            // its width does not depend on whether it reads "OK", "X" or "!!".
            Text.render(symbol, NodeBuilder.size(companion, compact ? 24 : 30), symbolColor, 0L, null, fontWeightValue, null, 0L, null, null, 0L, 0, false, 0, 0, symbolStyle, composerImpl, 1572864, 0, 131000);
            TreeNodeKey textStyle;
            if (compact) {
                composerImpl.startReplaceGroup(406202619);
                textStyle = ((Typography) composerImpl.consume(TypographyLocal.local)).smallBody;
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(406274074);
                textStyle = ((Typography) composerImpl.consume(TypographyLocal.local)).body;
                composerImpl.end(false);
            }
            // dirty >> 3 & 14 moves text's flag pair from bits 4 and 5 down to bits 1 and 2, the
            // slot of Text.render's first argument. Example: text changed gives 32, which becomes
            // 4.
            Text.render(text, null, ((ColorScheme) composerImpl.consume(LocalColors.local)).labelText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl, dirty >> 3 & 14, 0, 131066);
            // Closes the row node opened by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposeDisposable endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The block captures all four arguments plus both flag words, so the row can be
            // recomposed by itself.
            endRestartGroup.block = new ComposableFlagsThunk(changed, text, defaults, passed, compact, warning);
        }
    }

    /**
     * Shows hintText in a card. TOO_SMALL and SCREEN_ONLY use an outlined card with explicit
     * colours; every other level uses a filled card. The text is drawn by the matching *Body
     * method inside padding.
     */
    public static final void QualityHintCard(final ImageQualityLevel qualityLevel, final String hintText, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(qualityLevel, "qualityLevel");
        Intrinsics.checkNotNullParameter(hintText, "hintText");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-259563817);
        int dirty;
        if ((changed & 6) == 0) {
            // The enum is compared by its ordinal, which still yields 4 or 2 like any other first
            // argument.
            dirty = (composerImpl.changed(qualityLevel.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(hintText) ? 32 : 16;
        }
        // Mask 19 is bit 0 plus the "same" bits 2 and 16. It equals 18 only when both arguments
        // are unchanged and no rerun is forced.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            ImageQualityLevel tooSmall = ImageQualityLevel.TOO_SMALL;
            RenderSource companion = RenderSource.Companion;
            // Both low levels go to the outlined branch, so adding a new low level here means
            // changing this condition.
            if (qualityLevel != tooSmall && qualityLevel != ImageQualityLevel.SCREEN_ONLY) {
                composerImpl.startReplaceGroup(-1723612855);
                ComposeHost.Card(NodeBuilder.fillMaxWidth(companion, 1.0f), CornerShapes.roundedCorners(FlowHelper.dimenRes(composerImpl, R.dimen.m3_card_corner_radius)), null, null, null, ComposableLambdas.composableLambda(1374190831, new StringComposableDispatch(hintText, 1), composerImpl), composerImpl, 196614, 28);
                composerImpl.end(false);
            } else {
                // Low quality levels get an outlined card in the warning colour.
                composerImpl.startReplaceGroup(-1724281773);
                DrawRequest fillMaxWidth = NodeBuilder.fillMaxWidth(companion, 1.0f);
                // The outlined card gets colours built from the scheme's cardColor; the filled
                // branch passes null and keeps the card's own colours.
                CardColors outlinedColors = ComposeHost.cardColors(((ColorScheme) composerImpl.consume(LocalColors.local)).cardColor, composerImpl);
                ComposeHost.OutlinedCard(fillMaxWidth, CornerShapes.roundedCorners(FlowHelper.dimenRes(composerImpl, R.dimen.m3_card_corner_radius)), outlinedColors, null, null, ComposableLambdas.composableLambda(-1800134236, new StringComposableDispatch(hintText, 0), composerImpl), composerImpl, 196614, 24);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposeDisposable endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableCallback(qualityLevel, hintText, changed, 1);
        }
    }

    /**
     * Shows the four threshold rows for one analysed image, followed by a hint card.
     */
    public static final void SingleImageQualitySection(final SingleImageQualityResult result, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(result, "result");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(642521550);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(result) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Only the result's flag pair is tested: masked by 3, the flags equal 2 when the result is
        // unchanged and no rerun is forced.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // A column that centres its rows vertically; the rows themselves fill the width.
            ColumnMeasurePolicy columnMeasure = ColumnHelper.columnMeasure(LoadLogMessage.centerArrangement, Alignments.verticalCenter, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            RenderSource companion = RenderSource.Companion;
            DrawRequest materializeModifier = ModifierSupport.materializeModifier(companion, composerImpl);
            UiNodeHolder.Companion.getClass();
            NodeFactory nodeFactory = UiNodeSetters.factory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeUpdater.update(UiNodeSetters.setMeasurePolicy, columnMeasure, composerImpl);
            ComposeUpdater.update(UiNodeSetters.setLocalMap, currentCompositionLocalMap, composerImpl);
            ComposeUpdater.updateInt(composerImpl, hashCode, UiNodeSetters.setHash);
            ComposeUpdater.updateNoValue(composerImpl, UiNodeSetters.setNoValue);
            ComposeUpdater.update(UiNodeSetters.setModifier, materializeModifier, composerImpl);
            // Every row passes changed 384 (0x180), which marks compact as static, and defaults 8,
            // which gives warning its default false. Only passed and text are compared. The number
            // inside each label matches the threshold behind that row's flag.
            QualityCheckItem(result.getPassesScreen(), CloseableUtils.stringWithArgs(R.string.quality_screen, new java.lang.Object[]{300}, composerImpl), false, false, composerImpl, 384, 8);
            QualityCheckItem(result.getPassesBasicPrint(), CloseableUtils.stringWithArgs(R.string.quality_basic_print, new java.lang.Object[]{600}, composerImpl), false, false, composerImpl, 384, 8);
            QualityCheckItem(result.getPassesFinePrint(), CloseableUtils.stringWithArgs(R.string.quality_fine_print, new java.lang.Object[]{1200}, composerImpl), false, false, composerImpl, 384, 8);
            QualityCheckItem(result.getPassesHighQuality(), CloseableUtils.stringWithArgs(R.string.quality_high_quality, new java.lang.Object[]{2400}, composerImpl), false, false, composerImpl, 384, 8);
            // end(true) closes the column node, so the spacer and hint card that follow are its
            // siblings, not its children.
            composerImpl.end(true);
            RenderPass.spacer(NodeBuilder.height(companion, FlowHelper.dimenRes(composerImpl, R.dimen.m3_spacing_medium)), composerImpl);
            final String stringRes;
            // The hint follows the smaller side: below 300 it is too small, below 600 screen only,
            // below 1200 basic print, and otherwise fine print. Example: 450 picks the screen-only
            // hint. A side of 2400 or more also gets the fine-print hint.
            if (result.getMinDimension() < 300) {
                composerImpl.startReplaceGroup(-1012045315);
                stringRes = CloseableUtils.toStringRes(composerImpl, R.string.quality_hint_too_small);
                composerImpl.end(false);
            } else if (result.getMinDimension() < 600) {
                composerImpl.startReplaceGroup(-1012041185);
                stringRes = CloseableUtils.toStringRes(composerImpl, R.string.quality_hint_screen_only);
                composerImpl.end(false);
            } else if (result.getMinDimension() < 1200) {
                composerImpl.startReplaceGroup(-1012037025);
                stringRes = CloseableUtils.toStringRes(composerImpl, R.string.quality_hint_basic_print);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1012034530);
                stringRes = CloseableUtils.toStringRes(composerImpl, R.string.quality_hint_fine_print);
                composerImpl.end(false);
            }
            // The card style comes from getQualityLevel() while the text came from
            // getMinDimension(); the two are read separately from the result.
            QualityHintCard(result.getQualityLevel(), stringRes, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposeDisposable endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the result and the original flags so the section can be recomposed on its
            // own.
            endRestartGroup.block = new ComposableContentWrapper(result, changed, 1);
        }
    }

    /**
     * Example: an 800 by 1300 bitmap gives min 800, so the 300 and 600 flags are true and the 1200
     * and 2400 flags are false. A bitmap with a zero side gives min 0 and all four flags false.
     * Width and height are passed through unchanged.
     */
    public static final SingleImageQualityResult analyzeSingleImage(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return new SingleImageQualityResult(width, height, min, min >= 300, min >= 600, min >= 1200, min >= 2400);
    }

    // Recomposition entry points used by the restart callbacks.
    public static UnitValue avatarPortraitTipRestart(int changed, Composer composer, int forced) {
        // OR-ing in bit 0 forces the body to run even when every argument compares equal. The
        // result goes through updateChangedFlags before the call.
        AvatarPortraitTip(composer, ComposeUpdater.updateChangedFlags(changed | 1));
        return UnitValue.instance;
    }

    public static UnitValue qualityCheckItemRestart(boolean passed, String text, boolean compact, boolean warning, int changed, int defaults, Composer composer, int forced) {
        // Same forced rerun for a check row; defaults is passed back unchanged, so omitted
        // arguments are resolved again.
        QualityCheckItem(passed, text, compact, warning, composer, ComposeUpdater.updateChangedFlags(changed | 1), defaults);
        return UnitValue.instance;
    }

    /**
     * Content of the filled hint card: a box padded by the card padding dimension with start
     * alignment, holding the hint in the body style and the scheme's filledText colour. The body
     * is skipped when the flags masked by 17 equal 16.
     */
    public static UnitValue qualityHintCardFilledBody(String text, ColumnScope columnScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        boolean shouldRun = (changed & 17) != 16;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            float padding = FlowHelper.dimenRes(composerImpl, R.dimen.m3_card_padding);
            DrawRequest boxModifier = RenderPass.padding(RenderSource.Companion, padding);
            MeasurePolicy boxMeasure = ViewBinderKt.measurePolicy(Alignments.horizontalStart, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            DrawRequest materializeModifier = ModifierSupport.materializeModifier(boxModifier, composerImpl);
            UiNodeHolder.Companion.getClass();
            NodeFactory nodeFactory = UiNodeSetters.factory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeUpdater.update(UiNodeSetters.setMeasurePolicy, boxMeasure, composerImpl);
            ComposeUpdater.update(UiNodeSetters.setLocalMap, currentCompositionLocalMap, composerImpl);
            ComposeUpdater.updateInt(composerImpl, hashCode, UiNodeSetters.setHash);
            ComposeUpdater.updateNoValue(composerImpl, UiNodeSetters.setNoValue);
            ComposeUpdater.update(UiNodeSetters.setModifier, materializeModifier, composerImpl);
            TreeNodeKey bodyStyle = ((Typography) composerImpl.consume(TypographyLocal.local)).body;
            Text.render(text, null, ((ColorScheme) composerImpl.consume(LocalColors.local)).filledText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composerImpl, 0, 0, 131066);
            // Closes the box node opened by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.instance;
    }

    /**
     * Same layout as the filled body; the only difference is the text colour, outlinedText.
     */
    public static UnitValue qualityHintCardOutlinedBody(String text, ColumnScope columnScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(columnScope, "$this$OutlinedCard");
        boolean shouldRun = (changed & 17) != 16;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            float padding = FlowHelper.dimenRes(composerImpl, R.dimen.m3_card_padding);
            DrawRequest boxModifier = RenderPass.padding(RenderSource.Companion, padding);
            MeasurePolicy boxMeasure = ViewBinderKt.measurePolicy(Alignments.horizontalStart, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            DrawRequest materializeModifier = ModifierSupport.materializeModifier(boxModifier, composerImpl);
            UiNodeHolder.Companion.getClass();
            NodeFactory nodeFactory = UiNodeSetters.factory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeUpdater.update(UiNodeSetters.setMeasurePolicy, boxMeasure, composerImpl);
            ComposeUpdater.update(UiNodeSetters.setLocalMap, currentCompositionLocalMap, composerImpl);
            ComposeUpdater.updateInt(composerImpl, hashCode, UiNodeSetters.setHash);
            ComposeUpdater.updateNoValue(composerImpl, UiNodeSetters.setNoValue);
            ComposeUpdater.update(UiNodeSetters.setModifier, materializeModifier, composerImpl);
            TreeNodeKey bodyStyle = ((Typography) composerImpl.consume(TypographyLocal.local)).body;
            Text.render(text, null, ((ColorScheme) composerImpl.consume(LocalColors.local)).outlinedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composerImpl, 0, 0, 131066);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.instance;
    }

    public static UnitValue qualityHintCardRestart(ImageQualityLevel qualityLevel, String hintText, int changed, Composer composer, int forced) {
        // Reruns the hint card with bit 0 forced on.
        QualityHintCard(qualityLevel, hintText, composer, ComposeUpdater.updateChangedFlags(changed | 1));
        return UnitValue.instance;
    }

    public static UnitValue singleImageQualitySectionRestart(SingleImageQualityResult result, int changed, Composer composer, int forced) {
        // Reruns the whole section with bit 0 forced on.
        SingleImageQualitySection(result, composer, ComposeUpdater.updateChangedFlags(changed | 1));
        return UnitValue.instance;
    }
}
