/*
 * Draws one family-tree person as a rounded rectangle with a circular avatar on the left and a
 * vertically centred stack of text lines to its right, and reports the node size and the points
 * where connecting lines attach. The constructor builds every Paint once from the Context and the
 * settings, and draw() then picks among them by the person's state: deleted, not yet born,
 * uncertain at birth, deceased, gender, and focus or selection. The avatar goes through
 * drawAvatar, which can hand off to drawDefaultAvatar or drawMinimalPlaceholder, and all three use
 * isDeceased for greyscale, border choice and the confession symbol. measure() and
 * connectionPoint() read only the settings, so they work when the Context is null, while draw()
 * rejects that case. draw() writes into the shared textBounds Rect, so draw calls that overlap on
 * one instance would share that scratch state.
 */
package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils;
import com.mellevio.nikolasapp.mod_core.util.IdFormatter;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeSize;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.util.PersonNameFormatter;
import com.mellevio.nikolasapp.mod_family_tree.util.SiblingOrderSorter;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.PersonKinshipDisplay;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.datetime.ConvertersKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * "Wide" visual style: node with the avatar on the left and the text block to
 * the right, plus light-grey shadow.
 */
public final class WideNodeShapeRenderer implements NodeShapeRenderer {

    /**
     * When null, the renderer is geometry-only: each Context-dependent field below is left null
     * and draw() throws instead of painting.
     */
    private final Context context;
    /**
     * Text sizes and border widths are copied into the paints at construction. Node dimensions,
     * the corner radius and the show-flags are read from this object again on every draw, measure
     * and connectionPoint call.
     */
    private final FamTreeSettingsData settings;

    /**
     * Every call passes a level number first and the message as a supplier lambda, so the string
     * is built by the logger rather than here.
     */
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(WideNodeShapeRenderer.class));

    public WideNodeShapeRenderer(Context context, FamTreeSettingsData settings) {
        this.context = context;
        this.settings = settings;
        debug.log(1, () -> "===== WideNodeShapeRenderer constructed (Wide active) =====");
        // Logs the derived dimensions of both node styles from describeDimensions once, when the
        // renderer is built.
        debug.log(1, () -> describeDimensions());
        // Both helpers need a Context, so in geometry-only mode they are null, just like the Paint
        // fields.
        this.relationshipDisplay = context != null ? new PersonKinshipDisplay(context) : null;
        this.dateTimeUtils = context != null ? new DateTimeUtils(context) : null;
        // Scratch Rect that getTextBounds fills. draw() reuses it for line heights and for the ID
        // label instead of allocating a new Rect per line.
        this.textBounds = new android.graphics.Rect();
        // Without a Context the colour comes from a fixed hex string, so this field holds a value
        // even in geometry-only mode.
        this.multipleBirthBorderColor = context != null
                ? context.getColor(R.color.tree_multiple_birth_border)
                : Color.parseColor("#DAA520");
        // Compared in drawAvatar with avatarSize times the current scale factor. With avatarSize
        // 60 and scale 0.4 the on-screen size is 24, which is below 30, so only the flat
        // placeholder is drawn.
        this.minEffectiveAvatarSizePx = 30.0f;
        // drawDefaultAvatar multiplies the offscreen bitmap size by this in export mode. An
        // avatarSize of 60 gives a 180 by 180 bitmap instead of 60 by 60.
        this.exportAvatarScale = 3;
        if (context != null) {
            // The normal, selected and focused fills share the same grey shadow (blur 6, offset
            // 4,4), so a change of state does not move or resize the shadow.
            android.graphics.Paint nodePaint = new android.graphics.Paint();
            nodePaint.setColor(context.getColor(R.color.tree_node_background));
            nodePaint.setStyle(android.graphics.Paint.Style.FILL);
            nodePaint.setShadowLayer(6.0f, 4.0f, 4.0f, Color.LTGRAY);
            this.nodePaint = nodePaint;
        } else {
            this.nodePaint = null;
        }
        if (context != null) {
            android.graphics.Paint selectedNodePaint = new android.graphics.Paint();
            selectedNodePaint.setColor(context.getColor(R.color.tree_node_background_selected));
            selectedNodePaint.setStyle(android.graphics.Paint.Style.FILL);
            selectedNodePaint.setShadowLayer(6.0f, 4.0f, 4.0f, Color.LTGRAY);
            this.selectedNodePaint = selectedNodePaint;
        } else {
            this.selectedNodePaint = null;
        }
        if (context != null) {
            android.graphics.Paint focusedNodePaint = new android.graphics.Paint();
            focusedNodePaint.setColor(context.getColor(R.color.tree_node_background_focused));
            focusedNodePaint.setStyle(android.graphics.Paint.Style.FILL);
            focusedNodePaint.setShadowLayer(6.0f, 4.0f, 4.0f, Color.LTGRAY);
            this.focusedNodePaint = focusedNodePaint;
        } else {
            this.focusedNodePaint = null;
        }
        if (context != null) {
            android.graphics.Paint borderPaint = new android.graphics.Paint();
            borderPaint.setColor(context.getColor(R.color.tree_node_border_neutral));
            // applyBorderStyle sets the stroke style and the border width from settings. The seven
            // border paints built this way differ only in colour.
            applyBorderStyle(borderPaint, android.graphics.Paint.Style.STROKE, settings);
            this.borderPaint = borderPaint;
        } else {
            this.borderPaint = null;
        }
        if (context != null) {
            android.graphics.Paint maleBorderPaint = new android.graphics.Paint();
            maleBorderPaint.setColor(context.getColor(R.color.tree_node_border_male));
            applyBorderStyle(maleBorderPaint, android.graphics.Paint.Style.STROKE, settings);
            this.maleBorderPaint = maleBorderPaint;
        } else {
            this.maleBorderPaint = null;
        }
        if (context != null) {
            android.graphics.Paint femaleBorderPaint = new android.graphics.Paint();
            femaleBorderPaint.setColor(context.getColor(R.color.tree_node_border_female));
            applyBorderStyle(femaleBorderPaint, android.graphics.Paint.Style.STROKE, settings);
            this.femaleBorderPaint = femaleBorderPaint;
        } else {
            this.femaleBorderPaint = null;
        }
        if (context != null) {
            android.graphics.Paint maleDeceasedBorderPaint = new android.graphics.Paint();
            maleDeceasedBorderPaint.setColor(context.getColor(R.color.tree_node_border_male_deceased));
            applyBorderStyle(maleDeceasedBorderPaint, android.graphics.Paint.Style.STROKE, settings);
            this.maleDeceasedBorderPaint = maleDeceasedBorderPaint;
        } else {
            this.maleDeceasedBorderPaint = null;
        }
        if (context != null) {
            android.graphics.Paint femaleDeceasedBorderPaint = new android.graphics.Paint();
            femaleDeceasedBorderPaint.setColor(context.getColor(R.color.tree_node_border_female_deceased));
            applyBorderStyle(femaleDeceasedBorderPaint, android.graphics.Paint.Style.STROKE, settings);
            this.femaleDeceasedBorderPaint = femaleDeceasedBorderPaint;
        } else {
            this.femaleDeceasedBorderPaint = null;
        }
        if (context != null) {
            android.graphics.Paint neutralDeceasedBorderPaint = new android.graphics.Paint();
            neutralDeceasedBorderPaint.setColor(context.getColor(R.color.tree_node_border_neutral_deceased));
            applyBorderStyle(neutralDeceasedBorderPaint, android.graphics.Paint.Style.STROKE, settings);
            this.neutralDeceasedBorderPaint = neutralDeceasedBorderPaint;
        } else {
            this.neutralDeceasedBorderPaint = null;
        }
        if (context != null) {
            android.graphics.Paint deceasedBorderPaint = new android.graphics.Paint();
            deceasedBorderPaint.setColor(context.getColor(R.color.tree_node_border_deceased));
            applyBorderStyle(deceasedBorderPaint, android.graphics.Paint.Style.STROKE, settings);
            this.deceasedBorderPaint = deceasedBorderPaint;
        } else {
            this.deceasedBorderPaint = null;
        }
        if (context != null) {
            // Saturation 0 turns any bitmap drawn through this paint into greyscale. It is used
            // for the avatars of deceased persons.
            android.graphics.Paint deceasedAvatarPaint = new android.graphics.Paint();
            android.graphics.ColorMatrix colorMatrix = new android.graphics.ColorMatrix();
            colorMatrix.setSaturation(0.0f);
            deceasedAvatarPaint.setColorFilter(new android.graphics.ColorMatrixColorFilter(colorMatrix));
            this.deceasedAvatarPaint = deceasedAvatarPaint;
        } else {
            this.deceasedAvatarPaint = null;
        }
        if (context != null) {
            // The symbol is drawn at the avatar's bottom-right corner. Centre alignment centres
            // the glyph horizontally on that corner, at a fixed size of 48 px.
            android.text.TextPaint confessionPaint = new android.text.TextPaint();
            confessionPaint.setColor(context.getColor(R.color.tree_node_border_deceased));
            confessionPaint.setTextSize(48.0f);
            confessionPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            confessionPaint.setAntiAlias(true);
            this.confessionSymbolPaint = confessionPaint;
        } else {
            this.confessionSymbolPaint = null;
        }
        if (context != null) {
            // Greyscale and half transparent (alpha 128 of 255). It has the same colour filter as
            // deceasedAvatarPaint plus the reduced alpha.
            android.graphics.Paint futurePaint = new android.graphics.Paint();
            android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
            cm.setSaturation(0.0f);
            futurePaint.setColorFilter(new android.graphics.ColorMatrixColorFilter(cm));
            futurePaint.setAlpha(128);
            this.futureAvatarPaint = futurePaint;
        } else {
            this.futureAvatarPaint = null;
        }
        if (context != null) {
            android.graphics.Paint futureNodePaint = new android.graphics.Paint();
            // Light grey fill at half transparency for persons who are not yet born at the tree's
            // reference point.
            futureNodePaint.setColor(Color.LTGRAY);
            futureNodePaint.setStyle(android.graphics.Paint.Style.FILL);
            futureNodePaint.setAlpha(128);
            this.futureNodePaint = futureNodePaint;
        } else {
            this.futureNodePaint = null;
        }
        if (context != null) {
            // Styled by hand rather than through applyBorderStyle because it also needs grey
            // colour and half transparency. The width still comes from settings.
            android.graphics.Paint futureBorderPaint = new android.graphics.Paint();
            futureBorderPaint.setColor(Color.GRAY);
            futureBorderPaint.setStyle(android.graphics.Paint.Style.STROKE);
            futureBorderPaint.setStrokeWidth(settings.getBorderWidth());
            futureBorderPaint.setAlpha(128);
            this.futureBorderPaint = futureBorderPaint;
        } else {
            this.futureBorderPaint = null;
        }
        // Copies futureBorderPaint, including colour, width and alpha, and adds dashes. It reads
        // the field assigned just above, so it must stay after that block. The dash pattern scales
        // with the width: a width of 2 gives 6 px on and 4 px off.
        this.uncertainBorderPaint = futureBorderPaint != null ? new android.graphics.Paint(futureBorderPaint) : null;
        if (uncertainBorderPaint != null) {
            uncertainBorderPaint.setPathEffect(new android.graphics.DashPathEffect(
                    new float[]{futureBorderPaint.getStrokeWidth() * 3.0f,
                                futureBorderPaint.getStrokeWidth() * 2.0f}, 0.0f));
        }
        if (context != null) {
            android.graphics.Paint futureTextPaint = new android.graphics.Paint();
            futureTextPaint.setColor(Color.GRAY);
            futureTextPaint.setTextSize(settings.getNameTextSize());
            futureTextPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            futureTextPaint.setAlpha(180);
            this.futureTextPaint = futureTextPaint;
        } else {
            this.futureTextPaint = null;
        }
        if (context != null) {
            // Deleted persons get a faint grey fill (alpha 100) that is drawn under a dashed dark
            // border.
            android.graphics.Paint deletedPaint = new android.graphics.Paint();
            deletedPaint.setColor(Color.LTGRAY);
            deletedPaint.setStyle(android.graphics.Paint.Style.FILL);
            deletedPaint.setAlpha(100);
            this.deletedNodePaint = deletedPaint;
        } else {
            this.deletedNodePaint = null;
        }
        if (context != null) {
            android.graphics.Paint deletedBorderPaint = new android.graphics.Paint();
            deletedBorderPaint.setColor(Color.DKGRAY);
            deletedBorderPaint.setStyle(android.graphics.Paint.Style.STROKE);
            deletedBorderPaint.setStrokeWidth(settings.getBorderWidth());
            deletedBorderPaint.setAlpha(150);
            // The dash pattern here is a fixed 10 on and 5 off, whatever the border width, unlike
            // the width-derived dashes of uncertainBorderPaint.
            deletedBorderPaint.setPathEffect(new android.graphics.DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
            this.deletedBorderPaint = deletedBorderPaint;
        } else {
            this.deletedBorderPaint = null;
        }
        if (context != null) {
            // Uses the node background colour, so the circle behind an avatar blends with the node
            // fill where the image leaves gaps.
            android.graphics.Paint avatarCirclePaint = new android.graphics.Paint();
            avatarCirclePaint.setColor(context.getColor(R.color.tree_node_background));
            avatarCirclePaint.setStyle(android.graphics.Paint.Style.FILL);
            this.avatarCirclePaint = avatarCirclePaint;
        } else {
            this.avatarCirclePaint = null;
        }
        if (context != null) {
            // draw() tells line kinds apart by comparing Paint references when it chooses line
            // spacing. Each kind of line therefore needs its own instance, even where the settings
            // match another paint.
            android.graphics.Paint firstNamePaint = new android.graphics.Paint();
            firstNamePaint.setColor(context.getColor(R.color.tree_text_name));
            firstNamePaint.setTextSize(settings.getNameTextSize());
            firstNamePaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            firstNamePaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            this.firstNamePaint = firstNamePaint;
        } else {
            this.firstNamePaint = null;
        }
        if (context != null) {
            android.graphics.Paint nickNamePaint = new android.graphics.Paint();
            nickNamePaint.setColor(context.getColor(R.color.tree_text_name));
            nickNamePaint.setTextSize(settings.getNameTextSize());
            nickNamePaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            nickNamePaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            this.nickNamePaint = nickNamePaint;
        } else {
            this.nickNamePaint = null;
        }
        if (context != null) {
            android.graphics.Paint lastNamePaint = new android.graphics.Paint();
            lastNamePaint.setColor(context.getColor(R.color.tree_text_lastname));
            lastNamePaint.setTextSize(settings.getLastNameTextSize());
            lastNamePaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            lastNamePaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            this.lastNamePaint = lastNamePaint;
        } else {
            this.lastNamePaint = null;
        }
        if (context != null) {
            // Same colour and size as the last name but without the bold typeface, which sets the
            // maiden-name line apart.
            android.graphics.Paint maidenNamePaint = new android.graphics.Paint();
            maidenNamePaint.setColor(context.getColor(R.color.tree_text_lastname));
            maidenNamePaint.setTextSize(settings.getLastNameTextSize());
            maidenNamePaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            this.maidenNamePaint = maidenNamePaint;
        } else {
            this.maidenNamePaint = null;
        }
        if (context != null) {
            // Its text size also drives the gap before the dates line in draw(), which is half of
            // this size.
            android.text.TextPaint yearsPaint = new android.text.TextPaint();
            yearsPaint.setColor(context.getColor(R.color.tree_text_years));
            yearsPaint.setTextSize(settings.getYearsTextSize());
            yearsPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            this.yearsPaint = yearsPaint;
        } else {
            this.yearsPaint = null;
        }
        if (context != null) {
            // Centre-aligned because draw() places the instance number at the horizontal centre of
            // the badge circle.
            android.graphics.Paint instancePaint = new android.graphics.Paint();
            instancePaint.setColor(context.getColor(R.color.tree_text_instance));
            instancePaint.setTextSize(settings.getLastNameTextSize());
            instancePaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            instancePaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            this.instancePaint = instancePaint;
        } else {
            this.instancePaint = null;
        }
        if (context != null) {
            android.graphics.Paint instanceBackgroundPaint = new android.graphics.Paint();
            instanceBackgroundPaint.setColor(context.getColor(R.color.tree_node_background));
            instanceBackgroundPaint.setStyle(android.graphics.Paint.Style.FILL);
            this.instanceBackgroundPaint = instanceBackgroundPaint;
        } else {
            this.instanceBackgroundPaint = null;
        }
        if (context != null) {
            android.graphics.Paint userIdPaint = new android.graphics.Paint();
            userIdPaint.setColor(context.getColor(R.color.tree_text_userid));
            // Two units smaller than the last-name size, for example 14 gives 12.
            userIdPaint.setTextSize(settings.getLastNameTextSize() - 2);
            userIdPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            userIdPaint.setTypeface(android.graphics.Typeface.DEFAULT);
            this.userIdPaint = userIdPaint;
        } else {
            this.userIdPaint = null;
        }
        if (context != null) {
            android.graphics.Paint userIdBackgroundPaint = new android.graphics.Paint();
            // White at alpha 180, so the tree behind the ID label shows through a little while the
            // text stays readable.
            userIdBackgroundPaint.setColor(Color.argb(180, 255, 255, 255));
            userIdBackgroundPaint.setStyle(android.graphics.Paint.Style.FILL);
            this.userIdBackgroundPaint = userIdBackgroundPaint;
        } else {
            this.userIdBackgroundPaint = null;
        }
    }

    // Hilfsfelder
    private final @org.jetbrains.annotations.Nullable PersonKinshipDisplay relationshipDisplay;
    private final @org.jetbrains.annotations.Nullable DateTimeUtils dateTimeUtils;
    private final android.graphics.Rect textBounds;
    /**
     * Colour of the inner second border that draw() adds when getMultipleBirthCount returns more
     * than 1.
     */
    private final int multipleBirthBorderColor;

    /**
     * Schwelle in Bildschirm-Pixeln, unter der statt des Avatars nur ein
     * einfacher Platzhalter gezeichnet wird.
     */
    private final float minEffectiveAvatarSizePx;

    /**
     * Skalierungsfaktor fuer die Aufloesung des Standard-Avatars im Export-Modus.
     */
    private final int exportAvatarScale;

    // Painters
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint nodePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint selectedNodePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint focusedNodePaint;
    /**
     * Border strokes chosen by gender, with separate deceased variants. The node outline, the
     * avatar ring and the placeholder ring all choose among these.
     */
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint borderPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint maleBorderPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint femaleBorderPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint maleDeceasedBorderPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint femaleDeceasedBorderPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint neutralDeceasedBorderPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint deceasedBorderPaint;

    private final @org.jetbrains.annotations.Nullable android.graphics.Paint deceasedAvatarPaint;
    private final @org.jetbrains.annotations.Nullable android.text.TextPaint confessionSymbolPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint futureAvatarPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint futureNodePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint futureBorderPaint;
    /**
     * Dashed variant of the future border. draw() uses it when the context reports the person as
     * uncertain at birth.
     */
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint uncertainBorderPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint futureTextPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint deletedNodePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint deletedBorderPaint;

    private final @org.jetbrains.annotations.Nullable android.graphics.Paint avatarCirclePaint;

    private final @org.jetbrains.annotations.Nullable android.graphics.Paint firstNamePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint nickNamePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint lastNamePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint maidenNamePaint;
    private final @org.jetbrains.annotations.Nullable android.text.TextPaint yearsPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint instancePaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint instanceBackgroundPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint userIdPaint;
    private final @org.jetbrains.annotations.Nullable android.graphics.Paint userIdBackgroundPaint;

    /**
     * The caller sets the colour beforehand. This only adds the stroke style and the configured
     * border width.
     */
    private static void applyBorderStyle(android.graphics.Paint paint, android.graphics.Paint.Style style, FamTreeSettingsData settings) {
        paint.setStyle(style);
        paint.setStrokeWidth(settings.getBorderWidth());
    }

    // Debug-Ausgabe der verwendeten Abmessungen fuer beide Stile.
    private String describeDimensions() {
        // avatarPadding stands for both the left margin and the gap between avatar and text. With
        // nodeWidth 300, padding 10 and avatarSize 80, the text region is 300-10-80-10 = 200 and
        // the tall width is 10+10+200 = 220.
        float wideTextRegionWidth = settings.getNodeWidth() - settings.getAvatarPadding()
                - settings.getAvatarSize() - settings.getAvatarPadding();
        float tallNodeWidth = settings.getAvatarPadding() + (settings.getAvatarPadding() + wideTextRegionWidth);
        // The tall height stacks padding, avatar, the wide node height and padding again. With
        // padding 10, avatarSize 80 and nodeHeight 100 that gives 200.
        float tallNodeHeight = settings.getAvatarPadding()
                + (settings.getNodeHeight() + (settings.getAvatarSize() + settings.getAvatarPadding()));
        // Same centring formula that draw() uses for avatarY. A nodeHeight of 100 and an
        // avatarSize of 80 give a margin of 10 above and below.
        float avatarVerticalMargin = (settings.getNodeHeight() - settings.getAvatarSize()) / 2.0f;
        float tallCenterX = tallNodeWidth / 2.0f;
        float tallAvatarCenterY = settings.getAvatarSize() / 2.0f + settings.getAvatarPadding();
        // trimMargin with "|" removes the leading indentation up to the bar on each line, so the
        // multi-line report prints flush left.
        return StringsKt.trimMargin("\n            |Settings used (both styles):\n            |  nodeWidth          = " + settings.getNodeWidth()
                + "\n            |  nodeHeight         = " + settings.getNodeHeight()
                + "\n            |  avatarSize         = " + settings.getAvatarSize()
                + "\n            |  avatarLeftMargin   = " + settings.getAvatarPadding()
                + "\n            |  avatarTextSpacing  = " + settings.getAvatarPadding()
                + "\n            |  levelHeight        = " + settings.getLevelHeight()
                + "\n            |  horizontalSpacing  = " + settings.getHorizontalSpacing()
                + "\n            |  coupleSpacing      = " + settings.getCoupleSpacing()
                + "\n            |\n            |WIDE dimensions:\n            |  nodeWidth          = " + settings.getNodeWidth()
                + "\n            |  nodeHeight         = " + settings.getNodeHeight()
                + "\n            |  avatar vertical margin = " + avatarVerticalMargin
                + " (= (nodeHeight - avatarSize) / 2; implicit centering)\n            |  anchors on outer rect:\n            |    TOP_CENTER     = ("
                + settings.getNodeWidth() / 2.0f
                + ", 0.0)\n            |    BOTTOM_CENTER  = (" + settings.getNodeWidth() / 2.0f
                + ", " + settings.getNodeHeight()
                + ")\n            |    PARTNER_LEFT   = (0.0, " + settings.getNodeHeight() / 2.0f
                + ")       <- node vertical center\n            |    PARTNER_RIGHT  = (" + settings.getNodeWidth()
                + ", " + settings.getNodeHeight() / 2.0f
                + ")\n            |\n            |TALL dimensions:\n            |  wideTextRegionWidth = " + wideTextRegionWidth
                + " (horizontal: nodeWidth - avatarLeftMargin - avatarSize - avatarTextSpacing)\n            |  tallNodeWidth       = "
                + tallNodeWidth
                + " (= avatarTextSpacing + wideTextRegionWidth + avatarTextSpacing)\n            |  tallNodeHeight      = "
                + tallNodeHeight
                + " (= avatarTextSpacing + avatarSize + nodeHeight + avatarTextSpacing)\n            |  avatarOffsetY       = "
                + settings.getAvatarPadding()
                + "\n            |  anchors on outer rect:\n            |    TOP_CENTER     = (" + tallCenterX
                + ", 0.0)\n            |    BOTTOM_CENTER  = (" + tallCenterX
                + ", " + tallNodeHeight
                + ")\n            |    PARTNER_LEFT   = (0.0, " + tallAvatarCenterY
                + ")  <- avatar vertical center\n            |    PARTNER_RIGHT  = (" + tallNodeWidth
                + ", " + tallAvatarCenterY
                + ")\n            ", "|");
    }

    /**
     * Paints fill, border, optional twin border, avatar, text lines, instance badge and ID label
     * in that order, each over the previous. x and y are the node's top-left corner in canvas
     * coordinates.
     */
    @Override
    public void draw(Canvas canvas, PersonDisplay person, float x, float y, NodeDrawContext context) {
        // Every Paint field is null without a Context, so drawing would fail later. The guard
        // stops early with a message that names the cause.
        if (this.context == null) {
            throw new IllegalStateException(
                    "WideNodeShapeRenderer was constructed for geometry only; draw() is not supported. " +
                    "Use the full constructor (context, settings).");
        }

        debug.log(3, () -> "Drawing node for " + person.getCurrentFirstName() + " at (" + x + ", " + y + ")");

        // The node box always has the configured size, whatever its content, which keeps it in
        // step with measure() and connectionPoint().
        float right = x + settings.getNodeWidth();
        float bottom = y + settings.getNodeHeight();

        android.graphics.RectF nodeRect = new android.graphics.RectF(x, y, right, bottom);

        // Fill precedence is deleted, then not yet born, then focused or selected when colour
        // coding is on, then the normal fill.
        boolean isNotYetBorn = context.isNotYetBorn(person);
        boolean isDeleted = person.getPerson().isDeleted();
        android.graphics.Paint nodeBackgroundPaint;

        if (isDeleted) {
            nodeBackgroundPaint = deletedNodePaint;
        } else if (isNotYetBorn) {
            nodeBackgroundPaint = futureNodePaint;
        } else {
            if (context.getColorCodingEnabled()) {
                if (context.isFocused()) {
                    nodeBackgroundPaint = focusedNodePaint;
                } else if (context.isSelected()) {
                    nodeBackgroundPaint = selectedNodePaint;
                } else {
                    nodeBackgroundPaint = nodePaint;
                }
            } else {
                nodeBackgroundPaint = nodePaint;
            }
        }

        // The fill is painted before the border so the stroke lies on top and is not covered.
        canvas.drawRoundRect(nodeRect, settings.getCornerRadius(), settings.getCornerRadius(), nodeBackgroundPaint);

        // Border precedence is deleted, not yet born, uncertain at birth, deceased by gender, then
        // living by gender. An uncertain person who is also deceased gets the dashed border, not
        // the deceased colour.
        android.graphics.Paint nodeBorderPaint;
        if (isDeleted) {
            nodeBorderPaint = deletedBorderPaint;
        } else if (isNotYetBorn) {
            nodeBorderPaint = futureBorderPaint;
        } else if (context.isUncertainAtBirth(person)) {
            nodeBorderPaint = uncertainBorderPaint;
        } else if (isDeceased(person, context)) {
            switch (person.getGender()) {
                case MALE:
                    nodeBorderPaint = maleDeceasedBorderPaint;
                    break;
                case FEMALE:
                    nodeBorderPaint = femaleDeceasedBorderPaint;
                    break;
                default:
                    nodeBorderPaint = neutralDeceasedBorderPaint;
                    break;
            }
        } else {
            switch (person.getGender()) {
                case MALE:
                    nodeBorderPaint = maleBorderPaint;
                    break;
                case FEMALE:
                    nodeBorderPaint = femaleBorderPaint;
                    break;
                default:
                    nodeBorderPaint = borderPaint;
                    break;
            }
        }

        canvas.drawRoundRect(nodeRect, settings.getCornerRadius(), settings.getCornerRadius(), nodeBorderPaint);

        // The inner border is inset by 1.5 border widths and its corner radius shrinks by the same
        // amount so the two curves stay parallel. A width of 4 gives an inset of 6, and a radius
        // of 12 becomes 6.
        if (getMultipleBirthCount(person, context) > 1) {
            // Zweiten Rahmen zeichnen
            float borderOffset = settings.getBorderWidth() + (settings.getBorderWidth() / 2);
            float left = nodeRect.left + borderOffset;
            float top = nodeRect.top + borderOffset;
            float rightCoord = nodeRect.right - borderOffset;
            float bottomCoord = nodeRect.bottom - borderOffset;
            android.graphics.RectF borderRect = new android.graphics.RectF(left, top, rightCoord, bottomCoord);

            // A new Paint is built on each draw that needs the twin border. Its width matches the
            // outer border.
            android.graphics.Paint multipleBirthBorderPaint = new android.graphics.Paint();
            multipleBirthBorderPaint.setColor(multipleBirthBorderColor);
            multipleBirthBorderPaint.setStyle(android.graphics.Paint.Style.STROKE);
            multipleBirthBorderPaint.setStrokeWidth(settings.getBorderWidth());
            
            canvas.drawRoundRect(borderRect, settings.getCornerRadius() - borderOffset, settings.getCornerRadius() - borderOffset, multipleBirthBorderPaint);
        }

        // Breite des Avatars und des Abstands dahinter (0, wenn keine Bilder angezeigt werden)
        float avatarWidth = settings.getShowPictures() ? settings.getAvatarSize() : 0.0f;
        float avatarPadding = settings.getShowPictures() ? settings.getAvatarPadding() : 0.0f;

        // Avatar zeichnen (links) - apply avatar padding
        if (settings.getShowPictures()) {
            float avatarX = x + settings.getAvatarPadding();
            // Centres the avatar vertically. A nodeHeight of 100 and an avatarSize of 80 put its
            // top at y+10.
            float avatarY = y + (settings.getNodeHeight() - settings.getAvatarSize()) / 2;

            drawAvatar(canvas, person, avatarX, avatarY, context);
        }

        float textX = x + settings.getAvatarPadding() + avatarWidth + avatarPadding;

        // Verfuegbare Breite fuer Text (derzeit nicht verwendet)
        float textWidth = settings.getNodeWidth() - settings.getAvatarPadding() - avatarWidth - avatarPadding - settings.getAvatarPadding();
        
        // Liste aller Textzeilen mit ihren Paints sammeln
        java.util.List<Pair<String, android.graphics.Paint>> textLines = new java.util.ArrayList<>();
        int relationshipLineCount = 0;

        // Verwandtschaftsbezeichnung als erste Zeile (nur im Verwandtschaftsmodus)
        if (context.isKinshipMode()) {
            debug.log(2, () -> "drawNode: isKinshipMode=true, treeLanguageCode='" + context.getTreeLanguageCode() + "'");
            // The kinship text is resolved in the tree's language code.
            String relationshipText = relationshipDisplay.getRelationshipDisplay(person, context.getTreeLanguageCode());
            debug.log(2, () -> "drawNode: relationshipText='" + relationshipText + "' fuer " + person.getCurrentFirstName());

            debug.log(1, () -> "drawNode: relationshipToFocus='" + person.getRelationshipToFocus() + "', NONE='none', SELF='self'");

            // The label is skipped when the text is empty or when the relationship to the focus is
            // "none" or "self", so the focus person carries no label.
            boolean isNotEmpty = relationshipText != null && relationshipText.length() != 0;
            boolean isNotNone = !java.util.Objects.equals(person.getRelationshipToFocus(), "none");
            boolean isNotSelf = !java.util.Objects.equals(person.getRelationshipToFocus(), "self");

            debug.log(1, () -> "drawNode: isNotEmpty=" + isNotEmpty + ", isNotNone=" + isNotNone + ", isNotSelf=" + isNotSelf);

            if (isNotEmpty && isNotNone && isNotSelf) {
                debug.log(1, () -> "ADDING relationshipText to textLines: '" + relationshipText + "'");

                // This paint is made on each draw that shows a label. Its colour comes from the
                // renderer's own Context, not from the draw context.
                android.graphics.Paint relationshipPaint = new android.graphics.Paint();
                relationshipPaint.setColor(this.context.getColor(R.color.tree_text_relationship));
                relationshipPaint.setTextSize(settings.getLastNameTextSize());
                relationshipPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
                relationshipPaint.setTypeface(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD));
                relationshipPaint.setAntiAlias(true);
                textLines.add(new Pair<>(relationshipText, relationshipPaint));
                relationshipLineCount = 1;
            } else {
                debug.log(1, () -> "NOT adding relationshipText: conditions not met");
            }
        }

        // Vorname zeichnen (prefer nickname if available and enabled)
        String firstNameToShow = "";
        // A non-empty nickname wins when the setting is on. It is still drawn with firstNamePaint,
        // so spacing treats it like a first name.
        if (person.getCurrentNickname() != null && !person.getCurrentNickname().isEmpty() && settings.getShowNickname()) {
            firstNameToShow = person.getCurrentNickname();
        } else if (person.getCurrentFirstName().length() > 0) {
            firstNameToShow = person.getCurrentFirstName();
        }
        
        if (firstNameToShow.length() > 0) {
            textLines.add(new Pair<>(firstNameToShow, firstNamePaint));
        }

        // Nachname(n) zeichnen (nur wenn Vollanzeige aktiviert)
        if (settings.getShowFullNames()) {
            // The last-name parts depend on all members and on whether this node is drawn in its
            // child role.
            PersonNameFormatter.LastNameParts parts = PersonNameFormatter.INSTANCE.displayLastNameParts(
                    person,
                    context.getAllMembers(),
                    person.getRenderAsChild()
            );
            String current = parts.getCurrent();
            if (current.length() > 0) {
                // Each space-separated piece of the current last name becomes its own line. "van
                // der Berg" gives three lines, and empty pieces from double spaces are dropped.
                for (String line : java.util.Arrays.asList(current.split(" "))) {
                    if (line.length() > 0) {
                        textLines.add(new Pair<>(line, lastNamePaint));
                    }
                }
            }
            // A null label means no maiden line is added.
            String maidenLabel = PersonNameFormatter.INSTANCE.maidenLabel(parts.getMaiden());
            if (maidenLabel != null) {
                textLines.add(new Pair<>(maidenLabel, maidenNamePaint));
            }
        }

        // Dates als eigene Zeile (only if enabled)
        if (settings.getShowDates()) {
            // Deceased persons show "birthYear-deathYear (age)" with "****" for a missing year.
            // Birth 1920-03-05 and death 1990-01-10 give "1920-1990 (69)", because Period counts
            // whole years.
            boolean isDeceased = isDeceased(person, context);
            String datesToShow = null;
            if (isDeceased) {
                boolean hasBirth = person.getBirthDate() != null;
                boolean hasDeath = person.getPerson().getDeathDate() != null;
                // With neither date set, datesToShow stays null and no dates line appears, for
                // example when deceased status comes only from an UNKNOWN precision.
                if (hasBirth || hasDeath) {
                    String birthYear = hasBirth ? String.valueOf(ConvertersKt.toJavaLocalDate(person.getBirthDate()).getYear()) : "****";
                    String deathYear = hasDeath ? String.valueOf(ConvertersKt.toJavaLocalDate(person.getPerson().getDeathDate()).getYear()) : "****";
                    String ageStr = "";
                    if (hasBirth && hasDeath) {
                        java.time.Period age = java.time.Period.between(ConvertersKt.toJavaLocalDate(person.getBirthDate()), ConvertersKt.toJavaLocalDate(person.getPerson().getDeathDate()));
                        ageStr = " (" + age.getYears() + ")";
                    }
                    datesToShow = birthYear + "-" + deathYear + ageStr;
                }
            } else {
                // Living persons show the full birth date formatted for its precision in the
                // tree's locale. A null birth date is passed on to the formatter as null.
                DateTimeUtils dateTimeUtils = this.dateTimeUtils;
                java.util.Locale locale = dateTimeUtils.languageTagToLocale(context.getTreeLanguageCode());
                datesToShow = dateTimeUtils.formatDateWithPrecision(
                    person.getBirthDate() != null ? ConvertersKt.toJavaLocalDate(person.getBirthDate()) : null,
                    person.getPerson().getBirthDatePrecision(),
                    locale);
            }
            if (datesToShow != null) {
                textLines.add(new Pair<>(datesToShow, yearsPaint));
            }
        }
        
        // Hoehen aller Zeilen berechnen und aufaddieren
        java.util.List<Float> lineHeights = new java.util.ArrayList<>();
        float totalTextHeight = 0.0f;
        
        // getTextBounds measures the ink of the actual glyphs, so line heights vary with the text
        // itself, not only with the text size.
        for (Pair<String, android.graphics.Paint> item : textLines) {
            String text = item.getFirst();
            android.graphics.Paint paint = item.getSecond();
            
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float height = textBounds.height();
            lineHeights.add(height);
            totalTextHeight += height;
        }
        
        // Abstaende zwischen den Zeilen berechnen und aufaddieren
        java.util.List<Float> lineSpacings = new java.util.ArrayList<>();
        // Gaps are counted between neighbours only, so n lines give n-1 gaps. Each gap is added to
        // totalTextHeight so that the centring below accounts for it.
        for (int i = 0; i < textLines.size() - 1; i++) {
            android.graphics.Paint currentPaint = textLines.get(i).getSecond();
            android.graphics.Paint nextPaint = textLines.get(i + 1).getSecond();
            
            // Abstand basierend auf Stil und Position bestimmen
            float spacing;

            // Checked first, so a relationship line is followed by half its own text size, even
            // when the dates come next.
            if (i == 0 && relationshipLineCount > 0) {
                // Nach Relationship -> grosser Abstand
                spacing = currentPaint.getTextSize() * 0.5f;
            } else if (currentPaint == firstNamePaint && nextPaint == lastNamePaint) {
                // Zwischen erstem und zweitem Namen (bold) -> mittlerer Abstand
                spacing = nextPaint.getTextSize() * 0.15f;
            } else if (currentPaint == nickNamePaint && nextPaint == lastNamePaint) {
                // Zwischen erstem und zweitem Namen (bold) -> mittlerer Abstand
                spacing = nextPaint.getTextSize() * 0.15f;
            } else if (nextPaint == yearsPaint) {
                // Vor dem Datum -> grosser Abstand
                spacing = yearsPaint.getTextSize() * 0.5f;
            } else {
                // Alle anderen Faelle -> geringer Abstand
                spacing = nextPaint.getTextSize() * 0.3f;
            }
            
            lineSpacings.add(spacing);
            totalTextHeight += spacing;
        }
        
        // Textblock ist vertikal zentriert, unabhaengig ob und wieviele Relationships vorhanden sind.
        float startY = y + (settings.getNodeHeight() - totalTextHeight) / 2;
        
        // Erste Zeile: Baseline = startY + erste Zeilenhoehe
        float baselineY = startY + (lineHeights.isEmpty() ? 0 : lineHeights.get(0));

        // Alle Textzeilen zeichnen
        for (int i = 0; i < textLines.size(); i++) {
            Pair<String, android.graphics.Paint> item = textLines.get(i);
            String text = item.getFirst();
            android.graphics.Paint paint = item.getSecond();

            debug.log(2, () -> "Zeichne Text '" + text + "' mit Farbe: #" + Integer.toHexString(paint.getColor()));
            canvas.drawText(text, textX, baselineY, paint);

            // Naechste Zeile -> Baseline = aktuelle Baseline + aktuelle Zeilenhoehe + Abstand
            if (i < textLines.size() - 1) {
                // With line heights 20 and 16 and a gap of 7, the second baseline sits 27 below
                // the first.
                baselineY += lineHeights.get(i) + lineSpacings.get(i);
            }
        }

        // Instanz-Zahl anzeigen (Badge oben-rechts im Knoten)
        if (context.showsInstanceNumber(person)) {
            int rawInstanceNumber = person.getInstanceNumber();
            // Sicherstellen, dass die Nummer mindestens 1 ist (falls nicht gesetzt)
            int instanceNumber = rawInstanceNumber >= 1 ? rawInstanceNumber : 1;
            debug.log(3, () -> {
                Integer originalPersonId = person.getOriginalPersonId();
                int personId = originalPersonId != null ? originalPersonId.intValue() : person.getId();
                return "Zeige Instanznummer " + instanceNumber + " fuer " + person.getCurrentFirstName()
                        + " (Person " + personId + " hat mehrere Instanzen, raw=" + person.getInstanceNumber() + ")";
            });
            
            // Position: 20px vom oberen Rand und 20px vom rechten Rand des Knotens
            float circleX = x + settings.getNodeWidth() - 20.0f;
            float circleY = y + 20.0f;
            float radius = 16.0f;
            
            // Hintergrund fuer bessere Lesbarkeit
            canvas.drawCircle(circleX, circleY, radius, instanceBackgroundPaint);
            
            // Instanz-Zahl zeichnen
            float textY = circleY + (instancePaint.getTextSize() / 3.0f); // Leicht nach unten verschoben fuer bessere Zentrierung
            canvas.drawText(String.valueOf(instanceNumber), circleX, textY, instancePaint);
        }

        // User-ID anzeigen (im Kontextmodus)
        if (context.isContextMode()) {
            // The label is anchored 10 px in from the left and bottom edges of the node, with the
            // baseline at userIdY.
            float userIdX = x + 10.0f;
            float userIdY = y + settings.getNodeHeight() - 10.0f;

            String userIdText = "ID: " + IdFormatter.Companion.formatId(String.valueOf(person.getId()));

            // The label is measured into the shared textBounds before its background is sized.
            userIdPaint.getTextBounds(userIdText, 0, userIdText.length(), textBounds);
            float bgWidth = textBounds.width() + 10.0f;
            float bgTop = userIdY - textBounds.height() - 5.0f;

            // The background box leaves 5 px on the left, 10 px on the right and 5 px above and
            // below the measured text.
            android.graphics.RectF bgRect = new android.graphics.RectF(
                userIdX - 5.0f,
                bgTop,
                userIdX + bgWidth,
                userIdY + 5.0f
            );

            canvas.drawRoundRect(bgRect, 5.0f, 5.0f, userIdBackgroundPaint);

            canvas.drawText(userIdText, userIdX, userIdY, userIdPaint);
        }
    }

    /**
     * Eine Person gilt als verstorben, wenn ein Sterbedatum gesetzt ist oder die
     * Sterbedatum-Genauigkeit UNKNOWN ist. Im At-Birth-Modus zaehlt ein bekanntes
     * Sterbedatum nur, wenn es nicht nach dem Stichtag liegt.
     */
    private boolean isDeceased(PersonDisplay person, NodeDrawContext context) {
        // With the at-birth cutoff 2000-01-01, a death on 2000-01-01 counts as deceased because
        // the cutoff is inclusive, and a death in 2005 does not. UNKNOWN precision without a date
        // counts as deceased in both modes.
        boolean result;
        if (person.getPerson().getDeathDate() != null
                || person.getPerson().getDeathDatePrecision() == com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision.UNKNOWN) {
            if (context.getAtBirthMode() && context.getAtBirthCutoffDate() != null) {
                java.time.LocalDate cutoff = context.getAtBirthCutoffDate();
                if (person.getPerson().getDeathDate() != null) {
                    java.time.LocalDate deathDate = ConvertersKt.toJavaLocalDate(person.getPerson().getDeathDate());
                    result = deathDate.isBefore(cutoff) || deathDate.isEqual(cutoff);
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        } else {
            result = false;
        }

        debug.log(1, () -> "isDeceased P" + person.getPerson().getId() + ": deathDate=" + person.getPerson().getDeathDate()
                + ", precision=" + person.getPerson().getDeathDatePrecision() + ", atBirthMode=" + context.getAtBirthMode()
                + ", cutoff=" + context.getAtBirthCutoffDate() + ", result=" + result);
        return result;
    }

    /**
     * Outer try: any failure falls back to a plain circle with a border. Inner try: bitmap
     * failures restore the canvas and fall back to the default avatar.
     */
    private void drawAvatar(Canvas canvas, PersonDisplay person, float x, float y, NodeDrawContext context) {
        try {
            float centerX = x + settings.getAvatarSize() / 2;
            float centerY = y + settings.getAvatarSize() / 2;
            float radius = settings.getAvatarSize() / 2;
            boolean isDeceased = isDeceased(person, context);

            // Below the on-screen threshold neither bitmap nor resource is loaded, and only a flat
            // placeholder circle is drawn.
            if (settings.getAvatarSize() * context.getCurrentScaleFactor() < minEffectiveAvatarSizePx) {
                drawMinimalPlaceholder(canvas, person, x, y, isDeceased);
                return;
            }

            // The backing circle fills any area the fitted image leaves uncovered inside the round
            // clip.
            canvas.drawCircle(centerX, centerY, radius, avatarCirclePaint);

            AvatarProvider avatarProvider = context.getAvatarProvider();
            // A null bitmap sends the person to the resource-based default avatar instead.
            android.graphics.Bitmap bitmap = avatarProvider.getBitmapForMember(person);

            if (bitmap != null) {
                // Captured before save() so that restoreToCount can undo the save and clip even
                // when an exception is thrown between save and restore.
                int saveCount = canvas.getSaveCount();
                try {
                    android.graphics.RectF dest = new android.graphics.RectF(x, y, x + settings.getAvatarSize(), y + settings.getAvatarSize());

                    canvas.save();

                    android.graphics.Path clipPath = new android.graphics.Path();
                    clipPath.addCircle(centerX, centerY, radius, android.graphics.Path.Direction.CW);
                    // Clips to the avatar circle so the rectangular bitmap appears round.
                    canvas.clipPath(clipPath);

                    // A null paint means default bitmap drawing on screen. In export mode the
                    // bitmap is filtered for smoother scaling.
                    android.graphics.Paint exportPaint = null;
                    if (context.isExportMode()) {
                        exportPaint = new android.graphics.Paint();
                        exportPaint.setFilterBitmap(true);
                    }

                    if (isDeceased) {
                        if (context.isExportMode()) {
                            deceasedAvatarPaint.setFilterBitmap(true);
                        }
                        AvatarDrawUtilKt.drawAvatarFitInside(canvas, bitmap, dest, deceasedAvatarPaint);
                    } else {
                        AvatarDrawUtilKt.drawAvatarFitInside(canvas, bitmap, dest, exportPaint);
                    }

                    // Restored before the border is stroked, otherwise the clip would cut off the
                    // outer half of the ring.
                    canvas.restore();

                    if (settings.getShowAvatarBorder()) {
                        android.graphics.Paint borderPaintToUse;
                        if (isDeceased) {
                            switch (person.getGender()) {
                                case MALE:
                                    borderPaintToUse = maleDeceasedBorderPaint;
                                    break;
                                case FEMALE:
                                    borderPaintToUse = femaleDeceasedBorderPaint;
                                    break;
                                default:
                                    borderPaintToUse = neutralDeceasedBorderPaint;
                                    break;
                            }
                        } else {
                            switch (person.getGender()) {
                                case MALE:
                                    borderPaintToUse = maleBorderPaint;
                                    break;
                                case FEMALE:
                                    borderPaintToUse = femaleBorderPaint;
                                    break;
                                default:
                                    borderPaintToUse = borderPaint;
                                    break;
                            }
                        }
                        canvas.drawCircle(centerX, centerY, radius, borderPaintToUse);
                    }
                    // Drawn last so the symbol sits over the avatar and its ring. The method
                    // returns early for living persons.
                    drawConfessionSymbolIfDeceased(canvas, person, x, y, context);
                } catch (Exception e) {
                    debug.error("Fehler beim Zeichnen des Avatar-Bitmaps", e);
                    canvas.restoreToCount(saveCount);
                    drawDefaultAvatar(canvas, person, x, y, context);
                }
            } else {
                drawDefaultAvatar(canvas, person, x, y, context);
            }
        } catch (Exception e) {
            debug.error("Fehler in drawAvatar", e);
            try {
                // The fallback repeats the circle geometry because the values from the failed try
                // block are out of scope here. For living persons the ring uses the neutral border
                // regardless of gender.
                float centerX = x + settings.getAvatarSize() / 2;
                float centerY = y + settings.getAvatarSize() / 2;
                float radius = settings.getAvatarSize() / 2;
                canvas.drawCircle(centerX, centerY, radius, avatarCirclePaint);
                if (settings.getShowAvatarBorder()) {
                    android.graphics.Paint borderPaintToUse;
                    if (isDeceased(person, context)) {
                        switch (person.getGender()) {
                            case MALE:
                                borderPaintToUse = maleDeceasedBorderPaint;
                                break;
                            case FEMALE:
                                borderPaintToUse = femaleDeceasedBorderPaint;
                                break;
                            default:
                                borderPaintToUse = neutralDeceasedBorderPaint;
                                break;
                        }
                    } else {
                        borderPaintToUse = borderPaint;
                    }
                    canvas.drawCircle(centerX, centerY, radius, borderPaintToUse);
                }
            } catch (Exception fallbackException) {
                debug.error("Auch Fallback fehlgeschlagen", fallbackException);
            }
        }
    }

    /** Zeichnet das Konfessionssymbol unten rechts am Avatar, wenn die Person verstorben ist. */
    private void drawConfessionSymbolIfDeceased(Canvas canvas, PersonDisplay person, float avatarX, float avatarY, NodeDrawContext context) {
        // Only deceased persons get a confession symbol.
        if (!isDeceased(person, context)) {
            return;
        }
        // The confession stored for this person within the active relationship takes precedence.
        // The person's own confession is the fallback when there is none.
        com.mellevio.nikolasapp.mod_family_tree.model.Relationship relationship = person.getActiveRelationship();
        com.mellevio.nikolasapp.mod_family_tree.model.PersonInRelationship personData = relationship != null ? relationship.getDataForPerson(person.getPerson().getId()) : null;
        com.mellevio.nikolasapp.mod_family_tree.model.Confession confession = personData != null ? personData.getConfessionEnum() : null;
        if (confession == null) {
            confession = person.getPerson().getConfessionEnum();
        }
        String symbol = confession != null ? confession.getSymbol() : null;
        if (symbol != null && symbol.length() != 0) {
            // The text is drawn with its baseline on the avatar box's bottom edge and centred on
            // its right edge, so the symbol straddles the bottom-right corner.
            float symbolX = avatarX + settings.getAvatarSize();
            float symbolY = avatarY + settings.getAvatarSize();
            canvas.drawText(symbol, symbolX, symbolY, confessionSymbolPaint);
        }
    }

    /**
     * Renders the resource the AvatarProvider picks for this person into an offscreen bitmap, then
     * draws it clipped to the circle. If that fails, it paints a solid circle coloured by death
     * state or gender.
     */
    private void drawDefaultAvatar(Canvas canvas, PersonDisplay person, float x, float y, NodeDrawContext context) {
        Context safeCtx = this.context;
        AvatarProvider avatarProvider = context.getAvatarProvider();

        float centerX = x + settings.getAvatarSize() / 2;
        float centerY = y + settings.getAvatarSize() / 2;
        float radius = settings.getAvatarSize() / 2;
        boolean isDeceasedCheck = isDeceased(person, context);

        // The backing circle and ring are drawn before the resource is loaded, so they stay
        // visible even if loading fails.
        canvas.drawCircle(centerX, centerY, radius, avatarCirclePaint);

        if (settings.getShowAvatarBorder()) {
            android.graphics.Paint borderPaintToUse;
            if (isDeceasedCheck) {
                switch (person.getGender()) {
                    case MALE:
                        borderPaintToUse = maleDeceasedBorderPaint;
                        break;
                    case FEMALE:
                        borderPaintToUse = femaleDeceasedBorderPaint;
                        break;
                    default:
                        borderPaintToUse = neutralDeceasedBorderPaint;
                        break;
                }
            } else {
                switch (person.getGender()) {
                    case MALE:
                        borderPaintToUse = maleBorderPaint;
                        break;
                    case FEMALE:
                        borderPaintToUse = femaleBorderPaint;
                        break;
                    default:
                        borderPaintToUse = borderPaint;
                        break;
                }
            }
            canvas.drawCircle(centerX, centerY, radius, borderPaintToUse);
        }
        
        debug.log(2, () -> "=== drawDefaultAvatar fuer " + person.getCurrentFirstName() + " ===");
        debug.log(2, () -> "Member Level = " + person.getLevel());

        // The resource ID comes from the draw context's AvatarProvider and is resolved with this
        // renderer's own Context.
        int avatarResId = avatarProvider.getDefaultAvatarResourceId(person);

        debug.log(2, () -> "AvatarProvider returned: " + avatarResId + " fuer " + person.getCurrentFirstName());

        try {
            android.graphics.drawable.Drawable defaultAvatar = androidx.core.content.ContextCompat.getDrawable(safeCtx, avatarResId);
            
            if (defaultAvatar != null) {
                // In export mode the bitmap is rendered at three times the avatar size and scaled
                // down into dest, which keeps more detail at export resolution.
                int exportScale = context.isExportMode() ? exportAvatarScale : 1;
                int width = (int) (settings.getAvatarSize() * exportScale);
                int height = (int) (settings.getAvatarSize() * exportScale);
                // A fresh ARGB bitmap is allocated on every call that reaches this point.
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
                android.graphics.Canvas defaultAvatarCanvas = new android.graphics.Canvas(bitmap);
                defaultAvatar.setBounds(0, 0, width, height);
                defaultAvatar.draw(defaultAvatarCanvas);
                
                canvas.save();
                
                android.graphics.Path clipPath = new android.graphics.Path();
                clipPath.addCircle(centerX, centerY, radius, android.graphics.Path.Direction.CW);
                canvas.clipPath(clipPath);
                
                android.graphics.RectF dest = new android.graphics.RectF(x, y, x + settings.getAvatarSize(), y + settings.getAvatarSize());
                
                if (isDeceasedCheck) {
                    canvas.drawBitmap(bitmap, null, dest, deceasedAvatarPaint);
                } else {
                    // Living persons are drawn with a null paint, that is without a colour filter.
                    canvas.drawBitmap(bitmap, null, dest, null);
                }
            
                canvas.restore();

                // The ring is drawn again after restore() so it lies over the bitmap edge without
                // being clipped.
                if (settings.getShowAvatarBorder()) {
                    android.graphics.Paint borderPaintToUse;
                    if (isDeceasedCheck) {
                        switch (person.getGender()) {
                            case MALE:
                                borderPaintToUse = maleDeceasedBorderPaint;
                                break;
                            case FEMALE:
                                borderPaintToUse = femaleDeceasedBorderPaint;
                                break;
                            default:
                                borderPaintToUse = neutralDeceasedBorderPaint;
                                break;
                        }
                    } else {
                        switch (person.getGender()) {
                            case MALE:
                                borderPaintToUse = maleBorderPaint;
                                break;
                            case FEMALE:
                                borderPaintToUse = femaleBorderPaint;
                                break;
                            default:
                                borderPaintToUse = borderPaint;
                                break;
                        }
                    }
                    canvas.drawCircle(centerX, centerY, radius, borderPaintToUse);
                }
                drawConfessionSymbolIfDeceased(canvas, person, x, y, context);
            }
        } catch (Exception e) {
            debug.error("Fehler beim Zeichnen des altersbasierten Avatars", e);
            // The catch paints a solid circle: the deceased border colour for deceased persons,
            // otherwise a background colour chosen by gender.
            android.graphics.Paint defaultPaint = new android.graphics.Paint();
            defaultPaint.setStyle(android.graphics.Paint.Style.FILL);
            defaultPaint.setAntiAlias(true);
            if (isDeceasedCheck) {
                defaultPaint.setColor(safeCtx.getColor(R.color.tree_node_border_deceased));
            } else {
                switch (person.getGender()) {
                    case MALE:
                        defaultPaint.setColor(safeCtx.getColor(R.color.tree_avatar_background_male));
                        break;
                    case FEMALE:
                        defaultPaint.setColor(safeCtx.getColor(R.color.tree_avatar_background_female));
                        break;
                    default:
                        defaultPaint.setColor(safeCtx.getColor(R.color.tree_avatar_background_neutral));
                        break;
                }
            }
            canvas.drawCircle(centerX, centerY, radius, defaultPaint);
            drawConfessionSymbolIfDeceased(canvas, person, x, y, context);
        }
    }

    /** Wide minimal placeholder - flach Kreis gefuellt mit Gender/Tod-aware border. */
    private void drawMinimalPlaceholder(Canvas canvas, PersonDisplay person, float x, float y, boolean isDead) {
        // Uses the same circle geometry as the full avatar but draws no bitmap and no confession
        // symbol. Only a fill coloured by death state or gender and an optional ring are drawn.
        Context safeCtx = this.context;
        float centerX = x + settings.getAvatarSize() / 2f;
        float centerY = y + settings.getAvatarSize() / 2f;
        float radius = settings.getAvatarSize() / 2f;

        android.graphics.Paint placeholderPaint = new android.graphics.Paint();
        placeholderPaint.setStyle(android.graphics.Paint.Style.FILL);
        placeholderPaint.setAntiAlias(true);
        if (isDead) {
            placeholderPaint.setColor(safeCtx.getColor(R.color.tree_node_border_deceased));
        } else {
            switch (person.getGender()) {
                case MALE:
                    placeholderPaint.setColor(safeCtx.getColor(R.color.tree_avatar_background_male));
                    break;
                case FEMALE:
                    placeholderPaint.setColor(safeCtx.getColor(R.color.tree_avatar_background_female));
                    break;
                default:
                    placeholderPaint.setColor(safeCtx.getColor(R.color.tree_avatar_background_neutral));
                    break;
            }
        }
        canvas.drawCircle(centerX, centerY, radius, placeholderPaint);

        if (settings.getShowAvatarBorder()) {
            android.graphics.Paint borderToUse;
            if (isDead) {
                switch (person.getGender()) {
                    case MALE:
                        borderToUse = maleDeceasedBorderPaint;
                        break;
                    case FEMALE:
                        borderToUse = femaleDeceasedBorderPaint;
                        break;
                    default:
                        borderToUse = neutralDeceasedBorderPaint;
                        break;
                }
            } else {
                switch (person.getGender()) {
                    case MALE:
                        borderToUse = maleBorderPaint;
                        break;
                    case FEMALE:
                        borderToUse = femaleBorderPaint;
                        break;
                    default:
                        borderToUse = borderPaint;
                        break;
                }
            }
            canvas.drawCircle(centerX, centerY, radius, borderToUse);
        }
    }

    /**
     * Returns how many children belong to this person's multiple birth. It looks first for a run
     * of flagged siblings in display order, and then counts siblings with the same birth date. A
     * result above 1 triggers the twin border in draw().
     */
    private int getMultipleBirthCount(PersonDisplay person, NodeDrawContext context) {
        Integer parentsId = person.getPerson().getParentsRShipId();
        // No parent relationship means no siblings to compare, so the person counts as a single
        // birth.
        if (parentsId == null) {
            return 1;
        }

        int parentsRShipId = parentsId.intValue();

        // Geschwister mit denselben Eltern finden
        List<PersonDisplay> siblings = new java.util.ArrayList<>();

        // Scans every member on every call, so the cost grows with the tree size for each node
        // drawn.
        for (PersonDisplay member : context.getAllMembers()) {
            Integer memberParentsId = member.getPerson().getParentsRShipId();
            if (memberParentsId == null || memberParentsId.intValue() != parentsRShipId) continue;
            siblings.add(member);
        }

        // The same person can appear more than once in the member list. Deduplicating by person ID
        // keeps the first occurrence so no one is counted twice.
        List<PersonDisplay> uniqueSiblings = new java.util.ArrayList<>();
        java.util.Set<Integer> seenIds = new java.util.HashSet<>();
        for (PersonDisplay sibling : siblings) {
            if (seenIds.add(sibling.getPerson().getId())) {
                uniqueSiblings.add(sibling);
            }
        }
        // uniqueSiblings is replaced by a copy sorted with the sibling display comparator.
        // The index search and the block scan below work on that result, not on the order of
        // getAllMembers.
        uniqueSiblings = CollectionsKt.sortedWith(uniqueSiblings, SiblingOrderSorter.INSTANCE.getDisplayComparator());

        // An only child counts as a single birth.
        if (uniqueSiblings.size() <= 1) {
            return 1;
        }

        // Position der aktuellen Person in der Geschwister-Liste finden
        int currentPersonIndex = -1;
        // Searches by person ID, so any instance of this person finds the deduplicated entry.
        for (int i = 0; i < uniqueSiblings.size(); i++) {
            if (uniqueSiblings.get(i).getPerson().getId() == person.getPerson().getId()) {
                currentPersonIndex = i;
                break;
            }
        }

        if (currentPersonIndex < 0) {
            return 1;
        }

        // In der sortierten Geschwisterliste den zusammenhaengenden Block der
        // isMultipleBirth-Kinder um die aktuelle Person bestimmen.
        int firstMultipleIndex = currentPersonIndex;
        // Steps back only while both the current and the previous sibling are flagged. If this
        // person is not flagged the loop does not move, and the forward scan then counts 0.
        while (firstMultipleIndex > 0 && uniqueSiblings.get(firstMultipleIndex).isMultipleBirth()
                && uniqueSiblings.get(firstMultipleIndex - 1).isMultipleBirth()) {
            firstMultipleIndex--;
        }

        int lastMultipleIndex = currentPersonIndex;
        // For flags F,T,T,T,F with this person at index 2, the backward scan stops at 1 and this
        // scan stops at 4, so the count is 3.
        while (lastMultipleIndex < uniqueSiblings.size() && uniqueSiblings.get(lastMultipleIndex).isMultipleBirth()) {
            lastMultipleIndex++;
        }

        int multipleCount = lastMultipleIndex - firstMultipleIndex;
        if (multipleCount > 1) {
            return multipleCount;
        }

        // Als Fallback gelten Geschwister mit identischem Geburtsdatum als
        // Zwillinge/Mehrlinge.
        kotlinx.datetime.LocalDate birthDate = person.getBirthDate();
        if (birthDate == null) {
            return 1;
        }

        if (uniqueSiblings.isEmpty()) {
            return 0;
        }

        // The count includes the person, so two siblings born on the same date give 2, and a
        // unique date gives 1.
        int sameBirthDateCount = 0;
        for (PersonDisplay sibling : uniqueSiblings) {
            // The overflow check follows the Kotlin count idiom. The condition is false until the
            // count wraps past Integer.MAX_VALUE.
            if (java.util.Objects.equals(sibling.getBirthDate(), birthDate) && ++sameBirthDateCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }

        return sameBirthDateCount;
    }

    /**
     * Every person measures the same configured width and height, which matches the rectangle that
     * draw() paints.
     */
    @Override
    public NodeSize measure(PersonDisplay person) {
        NodeSize measuredSize = new NodeSize(settings.getNodeWidth(), settings.getNodeHeight());
        debug.log(1, () -> "measure(" + person.getCurrentFirstName() + ") -> " + settings.getNodeWidth() + " x " + settings.getNodeHeight());
        return measuredSize;
    }

    /**
     * Anchors lie on the outer rectangle. At (50,200) with width 300 and height 100, TOP_CENTER is
     * (200,200), BOTTOM_CENTER is (200,300), PARTNER_LEFT is (50,250) and PARTNER_RIGHT is
     * (350,250).
     */
    @Override
    public PointF connectionPoint(PersonDisplay person, float x, float y, NodeAnchor anchor) {
        float width = settings.getNodeWidth();
        float height = settings.getNodeHeight();
        PointF result;
        switch (anchor) {
            case TOP_CENTER:
                result = new PointF(x + (width / 2.0f), y);
                break;
            case BOTTOM_CENTER:
                result = new PointF(x + (width / 2.0f), y + height);
                break;
            case PARTNER_LEFT:
                result = new PointF(x, y + (height / 2.0f));
                break;
            case PARTNER_RIGHT:
                result = new PointF(x + width, y + (height / 2.0f));
                break;
            // An anchor outside the four handled cases throws instead of returning a point.
            default:
                throw new IllegalStateException();
        }
        
        debug.log(1, () -> "connectionPoint(" + person.getCurrentFirstName() + ", anchor=" + anchor + ") at node(" + x + ", " + y + ") -> (" + result.x + ", " + result.y + ")");
        
        return result;
    }


}
