/*
 * Draws a horizontal row of circular color swatches from a list of hex strings. Each swatch
 * reports its hex to a callback when clicked, and the entry that matches selectedHex (ignoring
 * case) gets a thicker accent border and a check icon. The function records whether each parameter
 * changed as bits in dirty and skips its body when nothing changed. It then fills in defaults for
 * the modifier and palette, emits one row node and one box node per swatch, and finally stores a
 * restart block that calls it again with the same arguments. Parsed colors and click lambdas are
 * kept per swatch and rebuilt only when the hex or the callback changes.
 */
package com.mellevio.nikolasapp.mod_core.ui.color;

import android.graphics.Color;

import clip.ClipModifiers;

import composition.ComposeDisposable;
import composition.ComposeState;
import composition.ComposeSupport;
import composition.Composer;
import composition.ComposerEngine;
import composition.CompositionLocalMap;

import foundation.SpanResolver;

import graphics.ComponentArray;
import graphics.RectFKt;

import icons.CloseableUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import layout.Corners;
import layout.DialogStateHolder;
import layout.NodeBuilder;
import layout.StateHolderFactory;
import layout.ViewBinderKt;

import measure.ContentPlacement;

import modifier.Alignments;
import modifier.DrawRequest;
import modifier.LayoutBinder;
import modifier.RenderSource;

import node.ComposeNode;
import node.NodeFactory;

import shape.CornerShape;
import shape.RoundShapes;

import theme.IconDrawer;
import theme.LocalColors;
import theme.ThemeColors;

import vector.DialogState;

public abstract class ColorSwatchSelectorKt {
    /**
     * Used when bit 8 of defaults is set; its entries go through parseHexColorSafe like any
     * caller's palette.
     */
    private static final List<String> DefaultLineColorPalette = CollectionsKt.listOf("#000000", "#404040", "#808080", "#B0B0B0", "#1565C0", "#2E7D32", "#C62828", "#6A1B9A");

    public static final void ColorSwatchSelector(final String selectedHex, final Function1<? super String, Unit> onColorSelected, DrawRequest modifier, List<String> palette, Composer composer, final int changed, final int defaults) {
        int dirty;
        DrawRequest currentModifier;
        ComposerEngine composerEngine = (ComposerEngine) composer;
        composerEngine.startRestartGroup(-657059306);
        // Each parameter has a two-bit field in changed: 6 for selectedHex, 48 for the callback,
        // 384 for modifier and 3072 for palette. If a field is zero, the composer is asked, and
        // the lower bit (2 here) means unchanged while the upper bit (4) means changed.
        if ((changed & 6) == 0) {
            dirty = changed | (composerEngine.changed(selectedHex) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerEngine.changedInstance(onColorSelected) ? 32 : 16;
        }
        // A defaulted modifier gets both bits, 384, and is not compared.
        if ((defaults & 4) != 0) {
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changed & 384) == 0) {
            currentModifier = modifier;
            dirty |= composerEngine.changed(currentModifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 3072) == 0) {
            // A defaulted palette always counts as unchanged (1024), because the default list is
            // fixed.
            dirty |= ((defaults & 8) == 0 && composerEngine.changedInstance(palette)) ? 2048 : 1024;
        }
        // 1171 is bit 1 plus the unchanged bits 2, 16, 128 and 1024. A dirty of 1170 yields
        // exactly 1170, so the body may be skipped. A dirty of 1172 (selectedHex changed) yields
        // 1168, so the body runs.
        if (composerEngine.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composerEngine.startDefaults();
            RenderSource emptyModifier = RenderSource.EMPTY;
            // Defaults are filled only on a fresh call or when stored defaults are invalid. The
            // restart block sets bit 1 of changed, so a restarted call takes the else branch.
            if ((changed & 1) == 0 || composerEngine.defaultsInvalid()) {
                if ((defaults & 4) != 0) {
                    currentModifier = emptyModifier;
                }
                if ((defaults & 8) != 0) {
                    palette = DefaultLineColorPalette;
                    // -7169 is the complement of 7168, and clearing it drops bits 1024, 2048 and
                    // 4096, the palette's change state, once the default list is substituted.
                    dirty &= -7169;
                }
            } else {
                composerEngine.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            }
            composerEngine.endDefaults();
            // The caller's modifier applies only to the row, which fills the width and places
            // swatches 8 apart, centered vertically.
            DrawRequest rowModifier = NodeBuilder.fillWidth(currentModifier, 1.0f);
            DialogStateHolder rowPolicy = StateHolderFactory.rowPolicy(Corners.spacedBy(8), Alignments.CENTER_VERTICALLY, composerEngine, 54);
            int rowKeyHash = Long.hashCode(composerEngine.compoundKeyHash);
            CompositionLocalMap rowLocals = composerEngine.currentLocalMap();
            DrawRequest rowMaterialized = LayoutBinder.materialize(rowModifier, composerEngine);
            NodeFactory rowFactory = ComposeNode.CONSTRUCTOR;
            // A node is created only while the composer is inserting. On later passes the existing
            // node is reused and its policy, locals, key hash and modifier are set again.
            composerEngine.startReusableNode();
            if (composerEngine.inserting) {
                composerEngine.createNode(rowFactory);
            } else {
                composerEngine.useNode();
            }
            ComposeSupport.set(ComposeNode.SET_MEASURE_POLICY, rowPolicy, composerEngine);
            ComposeSupport.set(ComposeNode.SET_LOCALS, rowLocals, composerEngine);
            ComposeSupport.setKeyHash(composerEngine, rowKeyHash, ComposeNode.SET_KEY_HASH);
            ComposeSupport.applyUpdate(composerEngine, ComposeNode.NODE_UPDATE);
            ComposeSupport.set(ComposeNode.SET_MODIFIER, rowMaterialized, composerEngine);
            // This group wraps the loop, so the number of swatches can differ between passes.
            composerEngine.startReplaceGroup(-1115415572);
            for (final String hex : palette) {
                // For example, "#abcdef" selects a palette entry "#ABCDEF".
                final boolean selected = hex.equalsIgnoreCase(selectedHex);
                boolean hexChanged = composerEngine.changed(hex);
                Object rememberedColor = composerEngine.rememberedValue();
                // The parsed color lives in this slot and is parsed again only when this hex
                // changed or the slot is still empty.
                if (hexChanged || rememberedColor == ComposeState.EMPTY) {
                    rememberedColor = new ComponentArray(parseHexColorSafe(hex));
                    composerEngine.updateRememberedValue(rememberedColor);
                }
                long swatchColor = ((ComponentArray) rememberedColor).value;
                // Each swatch starts from the empty modifier rather than the caller's, so only the
                // row carries caller settings.
                DrawRequest sizedModifier = NodeBuilder.size(emptyModifier, 36);
                CornerShape swatchShape = RoundShapes.CIRCLE;
                DrawRequest filledModifier = SpanResolver.background(ClipModifiers.clip(sizedModifier, swatchShape), swatchColor, RectFKt.RECTANGLE);
                long borderColor;
                // Each branch opens its own group, so the slots stay aligned when the selection
                // moves.
                if (selected) {
                    composerEngine.startReplaceGroup(-1522046447);
                    borderColor = ((ThemeColors) composerEngine.consume(LocalColors.KEY)).accent;
                    composerEngine.endGroup(false);
                } else {
                    composerEngine.startReplaceGroup(-1522043535);
                    borderColor = ((ThemeColors) composerEngine.consume(LocalColors.KEY)).outline;
                    composerEngine.endGroup(false);
                }
                // Border width is 2 with the accent color when selected, otherwise 1 with the
                // outline color.
                DrawRequest borderedModifier = SpanResolver.border(filledModifier, (float) (selected ? 2 : 1), borderColor, swatchShape);
                // True only when the composer reported a new callback instance, bits 32 within
                // mask 112.
                boolean callbackChanged = (dirty & 112) == 32;
                boolean clickChanged = composerEngine.changed(hex) | callbackChanged;
                Object onClick = composerEngine.rememberedValue();
                // The stored lambda is reused unless the hex or the callback changed, so the
                // clickable keeps the same instance across passes.
                if (clickChanged || onClick == ComposeState.EMPTY) {
                    onClick = (Function0<Unit>) () -> ColorSwatchSelector$lambda$2$lambda$1(onColorSelected, hex);
                    composerEngine.updateRememberedValue(onClick);
                }
                DrawRequest clickableModifier = SpanResolver.clickable(borderedModifier, false, null, (Function0<Unit>) onClick, 15);
                ContentPlacement boxPolicy = ViewBinderKt.boxPolicy(Alignments.CENTER, false);
                int boxKeyHash = Long.hashCode(composerEngine.compoundKeyHash);
                CompositionLocalMap boxLocals = composerEngine.currentLocalMap();
                DrawRequest boxMaterialized = LayoutBinder.materialize(clickableModifier, composerEngine);
                NodeFactory boxFactory = ComposeNode.CONSTRUCTOR;
                composerEngine.startReusableNode();
                if (composerEngine.inserting) {
                    composerEngine.createNode(boxFactory);
                } else {
                    composerEngine.useNode();
                }
                ComposeSupport.set(ComposeNode.SET_MEASURE_POLICY, boxPolicy, composerEngine);
                ComposeSupport.set(ComposeNode.SET_LOCALS, boxLocals, composerEngine);
                ComposeSupport.setKeyHash(composerEngine, boxKeyHash, ComposeNode.SET_KEY_HASH);
                ComposeSupport.applyUpdate(composerEngine, ComposeNode.NODE_UPDATE);
                ComposeSupport.set(ComposeNode.SET_MODIFIER, boxMaterialized, composerEngine);
                // The else branch opens an empty group so both cases occupy one group.
                if (selected) {
                    composerEngine.startReplaceGroup(-808135043);
                    DialogState iconCheckCircle = CloseableUtils.checkIcon();
                    // The mark contrasts with the swatch color.
                    long tint = RectFKt.luminance(swatchColor) > 0.5f ? ComponentArray.DARK : ComponentArray.LIGHT;
                    IconDrawer.draw(iconCheckCircle, null, NodeBuilder.size(emptyModifier, 20), tint, composerEngine, 432, 0);
                    composerEngine.endGroup(false);
                } else {
                    composerEngine.startReplaceGroup(-807839458);
                    composerEngine.endGroup(false);
                }
                // Closes the swatch box. The next two calls close the loop group and then the row.
                composerEngine.endGroup(true);
            }
            composerEngine.endGroup(false);
            composerEngine.endGroup(true);
        } else {
            // Nothing changed, so the content emitted earlier stays as it was.
            composerEngine.skipToGroupEnd();
        }
        ComposeDisposable scope = composerEngine.endRestartGroup();
        if (scope != null) {
            // The resolved modifier and palette are captured, so any default substituted above is
            // passed explicitly on restart.
            final DrawRequest scopeModifier = currentModifier;
            final List<String> scopePalette = palette;
            scope.block = (nextComposer, force) -> ColorSwatchSelector$lambda$3(selectedHex, onColorSelected, scopeModifier, scopePalette, changed, defaults, nextComposer, force);
        }
    }

    private static final Unit ColorSwatchSelector$lambda$2$lambda$1(Function1 onColorSelected, String hex) {
        onColorSelected.invoke(hex);
        return Unit.INSTANCE;
    }

    private static final Unit ColorSwatchSelector$lambda$3(String selectedHex, Function1 onColorSelected, DrawRequest modifier, List palette, int changed, int defaults, Composer composer, int force) {
        // Setting bit 1 marks the call as a restart, so default filling is skipped.
        ColorSwatchSelector(selectedHex, onColorSelected, modifier, palette, composer, ComposeSupport.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final long parseHexColorSafe(String hex) {
        try {
            // Color.parseColor throws on a string it cannot parse. Any exception returns FALLBACK,
            // so a bad entry still draws a swatch.
            return RectFKt.fromArgb(Color.parseColor(hex));
        } catch (Exception unused) {
            return ComponentArray.FALLBACK;
        }
    }
}
