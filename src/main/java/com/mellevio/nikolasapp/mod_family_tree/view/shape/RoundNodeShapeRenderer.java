/*
 * Draws each person of a family tree as a circle on an Android Canvas, and reports that circle's
 * size and edge anchor points to the layout. The constructor builds the Paints once from the
 * Context colors and the tree settings. The outer diameter is derived lazily from the text metrics
 * of those paints and shared by measure, connectionPoint and draw, so layout and drawing agree on
 * the node size. draw turns the widths of the name and date texts into angles on a ring band
 * around the avatar and fills only the ring slots that text needs. It then layers the border, the
 * multiple-birth rings, the curved text, the avatar and the corner badges; a renderer built
 * without a Context can still measure but throws in draw.
 */
package com.mellevio.nikolasapp.mod_family_tree.view.shape;



import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;


import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeSize;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonInRelationship;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.util.PersonNameFormatter;
import com.mellevio.nikolasapp.mod_family_tree.util.SiblingOrderSorter;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.PersonKinshipDisplay;





import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.datetime.ConvertersKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;



/**
 * Renders person nodes as circular shapes: the avatar (person photo or default icon) sits in the
 * middle, surrounded by a ring band that carries the name (with an optional kinship label) along
 * its top and the dates along its bottom.
 */
public final class RoundNodeShapeRenderer implements NodeShapeRenderer {

    /**
     * May be null. In that case every Context-dependent paint, the date formatter and the kinship
     * formatter stay null, and draw refuses to run.
     */
    private final Context context;
    private final FamTreeSettingsData settings;
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(RoundNodeShapeRenderer.class));

    /**
     * Computed on first access from the name and dates paints built in the constructor, then
     * reused, so every node of this renderer gets the same diameter. measure, connectionPoint and
     * draw all read it through the getter below.
     */
    private final Lazy<Float> computedOuterDiameter = LazyKt.lazy(() -> computeOuterDiameter(this));
    private float getComputedOuterDiameter() { return this.computedOuterDiameter.getValue(); }

    /**
     * Fill colors of the ring band for the plain, selected and focused states. Without a Context
     * they fall back to white and light gray.
     */
    private final int nodeBackgroundColor;
    private final int nodeBackgroundSelectedColor;
    private final int nodeBackgroundFocusedColor;

    // Paints
    private final Paint silhouetteShadowPaint;
    /**
     * The one paint built even without a Context. drawFullRingBand and drawRingArc overwrite its
     * color before each fill, so all ring colors share this instance.
     */
    private final Paint ringFillPaint;
    /**
     * Gender border paints for living persons; they and their deceased counterparts get the
     * settings border width through applyBorderStroke, and all are null without a Context.
     */
    private final Paint maleBorderPaint;
    private final Paint femaleBorderPaint;
    private final Paint neutralBorderPaint;
    private final Paint maleDeceasedBorderPaint;
    private final Paint femaleDeceasedBorderPaint;
    private final Paint neutralDeceasedBorderPaint;
    private final Paint deceasedBorderPaint;
    private final Paint nodeBorderPaint;
    private final Paint avatarBackgroundPaint;
    /**
     * Carries a zero-saturation color matrix, so avatars drawn with it come out in grayscale.
     */
    private final Paint deceasedAvatarPaint;
    /**
     * Null without a Context. buildDatesText then falls back to the bare birth year for living
     * persons.
     */
    private final DateTimeUtils dateTimeUtils;
    /**
     * Null without a Context. buildKinshipText then yields no label even in kinship mode.
     */
    private final PersonKinshipDisplay relationshipDisplay;

    /**
     * The bold paint is used for the main name and kinship runs; the maiden paint has the same
     * size but regular weight, so the maiden part stands apart on the same arc.
     */
    private final TextPaint namePaint;
    private final TextPaint maidenNamePaint;

    /**
     * Its font metrics feed both the band height and the diameter, together with the name paint's.
     */
    private final TextPaint datesPaint;
    /**
     * Draws the formatted person id near the bottom-left corner in context mode.
     */
    private final Paint cornerIdPaint;

    /**
     * Draws the confession symbol near the bottom-right corner for deceased persons.
     */
    private final TextPaint confessionPaint;
    /**
     * The instance number badge is drawn with this text paint over a filled circle in
     * instanceBackgroundPaint near the top-right corner.
     */
    private final Paint instancePaint;
    private final Paint instanceBackgroundPaint;
    /**
     * Strokes the extra concentric circles inside the border that mark a multiple birth.
     */
    private final Paint multipleBirthRingPaint;

    /**
     * State borders that take precedence over the gender borders in draw: gray for persons not yet
     * born, a dashed copy for uncertain ones, and dark gray for deleted ones.
     */
    private final Paint futureBorderPaint;
    private final Paint uncertainBorderPaint;
    private final Paint deletedBorderPaint;

    /**
     * Builds every paint eagerly. With a null Context only ringFillPaint exists, and the colors
     * use platform constants, which is enough for measure and connectionPoint.
     */
    public RoundNodeShapeRenderer(Context context, FamTreeSettingsData settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.context = context;
        this.settings = settings;
        this.nodeBackgroundColor = context != null ? context.getColor(R.color.tree_node_background) : Color.WHITE;
        this.nodeBackgroundSelectedColor = context != null ? context.getColor(R.color.tree_node_background_selected) : Color.LTGRAY;
        this.nodeBackgroundFocusedColor = context != null ? context.getColor(R.color.tree_node_background_focused) : Color.LTGRAY;

        Paint shadowPaint = null;
        if (context != null) {
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setColor(context.getColor(R.color.tree_node_background));
            shadowPaint.setStyle(Paint.Style.FILL);
            // Soft shadow offset down and to the right. draw paints it first under the outer
            // circle, so the ring, border and text land on top of it.
            shadowPaint.setShadowLayer(6.0f, 4.0f, 4.0f, Color.LTGRAY);
        }
        this.silhouetteShadowPaint = shadowPaint;

        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.FILL);
        this.ringFillPaint = ringPaint;

        Paint maleBorder = null;
        if (context != null) {
            maleBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            maleBorder.setColor(context.getColor(R.color.tree_node_border_male));
            applyBorderStroke(maleBorder, Paint.Style.STROKE, settings);
        }
        this.maleBorderPaint = maleBorder;

        Paint femaleBorder = null;
        if (context != null) {
            femaleBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            femaleBorder.setColor(context.getColor(R.color.tree_node_border_female));
            applyBorderStroke(femaleBorder, Paint.Style.STROKE, settings);
        }
        this.femaleBorderPaint = femaleBorder;

        Paint neutralBorder = null;
        if (context != null) {
            neutralBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            neutralBorder.setColor(context.getColor(R.color.tree_node_border_neutral));
            applyBorderStroke(neutralBorder, Paint.Style.STROKE, settings);
        }
        this.neutralBorderPaint = neutralBorder;

        Paint maleDeceasedBorder = null;
        if (context != null) {
            maleDeceasedBorder = new Paint();
            maleDeceasedBorder.setColor(context.getColor(R.color.tree_node_border_male_deceased));
            applyBorderStroke(maleDeceasedBorder, Paint.Style.STROKE, settings);
        }
        this.maleDeceasedBorderPaint = maleDeceasedBorder;

        Paint femaleDeceasedBorder = null;
        if (context != null) {
            femaleDeceasedBorder = new Paint();
            femaleDeceasedBorder.setColor(context.getColor(R.color.tree_node_border_female_deceased));
            applyBorderStroke(femaleDeceasedBorder, Paint.Style.STROKE, settings);
        }
        this.femaleDeceasedBorderPaint = femaleDeceasedBorder;

        Paint neutralDeceasedBorder = null;
        if (context != null) {
            neutralDeceasedBorder = new Paint();
            neutralDeceasedBorder.setColor(context.getColor(R.color.tree_node_border_neutral_deceased));
            applyBorderStroke(neutralDeceasedBorder, Paint.Style.STROKE, settings);
        }
        this.neutralDeceasedBorderPaint = neutralDeceasedBorder;

        Paint deceasedBorder = null;
        if (context != null) {
            deceasedBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            deceasedBorder.setColor(context.getColor(R.color.tree_node_border_deceased));
            applyBorderStroke(deceasedBorder, Paint.Style.STROKE, settings);
        }
        this.deceasedBorderPaint = deceasedBorder;

        Paint nodeBorder = null;
        if (context != null) {
            nodeBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            nodeBorder.setColor(context.getColor(R.color.tree_node_border_neutral));
            applyBorderStroke(nodeBorder, Paint.Style.STROKE, settings);
        }
        this.nodeBorderPaint = nodeBorder;

        Paint avatarBackground = null;
        if (context != null) {
            avatarBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
            avatarBackground.setColor(context.getColor(R.color.tree_node_background));
            avatarBackground.setStyle(Paint.Style.FILL);
        }
        this.avatarBackgroundPaint = avatarBackground;

        // Grayscale filter for avatars of deceased persons
        Paint deceasedAvatar = null;
        if (context != null) {
            deceasedAvatar = new Paint(Paint.ANTI_ALIAS_FLAG);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            deceasedAvatar.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        this.deceasedAvatarPaint = deceasedAvatar;

        this.dateTimeUtils = context != null ? new DateTimeUtils(context) : null;
        this.relationshipDisplay = context != null ? new PersonKinshipDisplay(context) : null;

        TextPaint nameTextPaint = null;
        if (context != null) {
            nameTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            nameTextPaint.setColor(context.getColor(R.color.tree_text_name));
            nameTextPaint.setTextSize(settings.getNameTextSize());
            nameTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        this.namePaint = nameTextPaint;

        TextPaint maidenTextPaint = null;
        if (context != null) {
            maidenTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            maidenTextPaint.setColor(context.getColor(R.color.tree_text_name));
            maidenTextPaint.setTextSize(settings.getNameTextSize());
        }
        this.maidenNamePaint = maidenTextPaint;

        TextPaint datesTextPaint = null;
        if (context != null) {
            datesTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            datesTextPaint.setColor(context.getColor(R.color.tree_text_years));
            datesTextPaint.setTextSize(settings.getYearsTextSize());
        }
        this.datesPaint = datesTextPaint;

        Paint cornerId = null;
        if (context != null) {
            cornerId = new Paint(Paint.ANTI_ALIAS_FLAG);
            cornerId.setColor(context.getColor(R.color.tree_text_userid));
            float idTextSize = settings.getLastNameTextSize() - 2.0f;
            // The id text is two units smaller than the last-name size but never below 8; a
            // last-name size of 9 gives 8, not 7.
            cornerId.setTextSize(idTextSize < 8.0f ? 8.0f : idTextSize);
            cornerId.setTextAlign(Paint.Align.LEFT);
            cornerId.setTypeface(Typeface.DEFAULT);
        }
        this.cornerIdPaint = cornerId;

        TextPaint confessionTextPaint = null;
        if (context != null) {
            confessionTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            confessionTextPaint.setColor(context.getColor(R.color.tree_node_border_deceased));
            // The symbol is four units larger than the last-name size. Right alignment makes the x
            // passed in drawConfessionSymbol the right edge of the text.
            confessionTextPaint.setTextSize(settings.getLastNameTextSize() + 4.0f);
            confessionTextPaint.setTextAlign(Paint.Align.RIGHT);
        }
        this.confessionPaint = confessionTextPaint;

        Paint instance = null;
        if (context != null) {
            instance = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.setColor(context.getColor(R.color.tree_text_instance));
            instance.setTextSize(settings.getLastNameTextSize());
            // Center alignment lets the badge text be drawn at the badge circle's center x.
            instance.setTextAlign(Paint.Align.CENTER);
            instance.setTypeface(Typeface.DEFAULT_BOLD);
        }
        this.instancePaint = instance;

        Paint instanceBackground = null;
        if (context != null) {
            instanceBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
            instanceBackground.setColor(context.getColor(R.color.tree_node_background));
            instanceBackground.setStyle(Paint.Style.FILL);
        }
        this.instanceBackgroundPaint = instanceBackground;

        Paint multipleBirthRing = null;
        if (context != null) {
            multipleBirthRing = new Paint(Paint.ANTI_ALIAS_FLAG);
            multipleBirthRing.setColor(context.getColor(R.color.tree_multiple_birth_border));
            applyBorderStroke(multipleBirthRing, Paint.Style.STROKE, settings);
        }
        this.multipleBirthRingPaint = multipleBirthRing;

        Paint futureBorder = null;
        if (context != null) {
            futureBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            futureBorder.setColor(Color.GRAY);
            applyBorderStroke(futureBorder, Paint.Style.STROKE, settings);
        }
        this.futureBorderPaint = futureBorder;

        // Dashed variant of the future border
        Paint uncertainBorder = null;
        // Depends on futureBorderPaint rather than on the Context directly, so it is null in
        // exactly the same case.
        if (this.futureBorderPaint != null) {
            uncertainBorder = new Paint(this.futureBorderPaint);
            // The dash pattern scales with the border width, three widths drawn and two skipped; a
            // width of 2 gives 6 px on and 4 px off.
            float[] intervals = {this.futureBorderPaint.getStrokeWidth() * 3.0f, this.futureBorderPaint.getStrokeWidth() * 2.0f};
            uncertainBorder.setPathEffect(new DashPathEffect(intervals, 0.0f));
        }
        this.uncertainBorderPaint = uncertainBorder;

        Paint deletedBorder = null;
        if (context != null) {
            deletedBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            deletedBorder.setColor(Color.DKGRAY);
            applyBorderStroke(deletedBorder, Paint.Style.STROKE, settings);
        }
        this.deletedBorderPaint = deletedBorder;
        // Placed last, after every field is assigned, because initMessage reads the settings
        // through the renderer.
        this.debug.log(1, () -> initMessage(this));
    }

    /**
     * Shared setup for all stroke paints, so every border and ring uses the one settings border
     * width.
     */
    private static void applyBorderStroke(Paint paint, Paint.Style style, FamTreeSettingsData settings) {
        paint.setStyle(style);
        paint.setStrokeWidth(settings.getBorderWidth());
    }

    /**
     * Message builders handed as lambdas to the debug logger in the constructor, draw, measure and
     * connectionPoint.
     */
    public static String initMessage(RoundNodeShapeRenderer renderer) {
        return "RoundNodeShapeRenderer constructed: avatarSize=" + renderer.settings.getAvatarSize();
    }

    public static String drawMessage(PersonDisplay person, float x, float y) {
        return "draw(" + person.getCurrentFirstName() + ") at (" + x + ", " + y + ")";
    }

    public static String measureMessage(PersonDisplay person, NodeSize size) {
        return "measure(" + person.getCurrentFirstName() + " " + person.getCurrentLastName() + ") -> " + size.getWidth() + " x " + size.getHeight();
    }

    public static String connectionPointMessage(PersonDisplay person, NodeAnchor anchor, PointF point) {
        return "connectionPoint(" + person.getCurrentFirstName() + ", anchor=" + anchor + ") -> (" + point.x + ", " + point.y + ")";
    }

    /**
     * Converts a sweep in degrees to arc length at a radius. The absolute sweep is used, so the
     * negative sweep used for the dates still gives a positive length; radius 50 and 90 degrees
     * give about 78.5 px.
     */
    private final float arcLengthPx(float radiusPx, float sweepDeg) {
        float s = sweepDeg < 0.0f ? -sweepDeg : sweepDeg;
        return (float) (Math.PI * radiusPx * s / 180.0d);
    }

    /**
     * Returns the bottom-ring text, or an empty string when dates are switched off or nothing is
     * known. Living persons show their birth date; deceased persons show a birth-death year range
     * with the age at death when both dates exist.
     */
    private final String buildDatesText(PersonDisplay person, NodeDrawContext ctx) {
        if (!this.settings.getShowDates()) {
            return "";
        }
        if (!isDeceased(person, ctx)) {
            DateTimeUtils dateTimeUtils = this.dateTimeUtils;
            // Without a Context there is no formatter, so only the birth year is shown.
            if (dateTimeUtils == null) {
                kotlinx.datetime.LocalDate birthDate = person.getBirthDate();
                if (birthDate == null) {
                    return "";
                }
                String yearStr = String.valueOf(ConvertersKt.toJavaLocalDate(birthDate).getYear());
                if (yearStr == null) {
                    return "";
                }
                return yearStr;
            }
            String treeLanguageCode = ctx.getTreeLanguageCode();
            // The tree's language code picks the locale, and the birth-date precision decides how
            // much of the date formatDateWithPrecision prints.
            Locale locale = dateTimeUtils.languageTagToLocale(treeLanguageCode);
            kotlinx.datetime.LocalDate birthDate = person.getBirthDate();
            LocalDate javaBirthDate = birthDate != null ? ConvertersKt.toJavaLocalDate(birthDate) : null;
            DatePrecision birthDatePrecision = person.getPerson().getBirthDatePrecision();
            String formattedDate = dateTimeUtils.formatDateWithPrecision(javaBirthDate, birthDatePrecision, locale);
            return formattedDate == null ? "" : formattedDate;
        }
        boolean hasBirthDate = person.getBirthDate() != null;
        boolean hasDeathDate = person.getPerson().getDeathDate() != null;
        // A deceased person with neither date shows no dates line, and so gets no bottom ring slot
        // in draw.
        if (!hasBirthDate && !hasDeathDate) {
            return "";
        }
        // A missing side is shown as four asterisks, so a known death year alone still renders as
        // a range.
        String birthYearStr = hasBirthDate ? String.valueOf(ConvertersKt.toJavaLocalDate(person.getBirthDate()).getYear()) : "****";
        String deathYearStr = hasDeathDate ? String.valueOf(ConvertersKt.toJavaLocalDate(person.getPerson().getDeathDate()).getYear()) : "****";
        String ageStr = "";
        if (hasBirthDate && hasDeathDate) {
            // Period counts only completed years, so a death one day before the fiftieth birthday
            // shows an age of 49 while the two years differ by 50.
            int years = Period.between(ConvertersKt.toJavaLocalDate(person.getBirthDate()), ConvertersKt.toJavaLocalDate(person.getPerson().getDeathDate())).getYears();
            ageStr = " (" + years + ")";
        }
        return birthYearStr + "-" + deathYearStr + ageStr;
    }

    /**
     * Returns the kinship label for the name arc, or null. It is null outside kinship mode,
     * without a formatter, for an empty label, and when the relation to the focus person is "none"
     * or "self", so the focus person is never labelled.
     */
    private final String buildKinshipText(PersonDisplay person, NodeDrawContext ctx) {
        if (!ctx.isKinshipMode()) {
            return null;
        }
        PersonKinshipDisplay personKinshipDisplay = this.relationshipDisplay;
        String label = personKinshipDisplay != null ? personKinshipDisplay.getRelationshipDisplay(person, ctx.getTreeLanguageCode()) : null;
        if (label == null || label.length() == 0 || Intrinsics.areEqual(person.getRelationshipToFocus(), "none") || Intrinsics.areEqual(person.getRelationshipToFocus(), "self")) {
            label = null;
        }
        return label;
    }

    /**
     * Builds the name text as styled runs for the top arc. An empty list means nothing to draw,
     * which also happens when there is no name paint.
     */
    private final List<NameRun> buildNameRuns(PersonDisplay person, NodeDrawContext ctx) {
        TextPaint nameRunPaint = this.namePaint;
        if (nameRunPaint == null) {
            return CollectionsKt.emptyList();
        }
        TextPaint maidenPaint = this.maidenNamePaint;
        TextPaint maidenRunPaint = maidenPaint != null ? maidenPaint : nameRunPaint;
        CharSequence currentNickname = person.getCurrentNickname();
        String nameStr;
        // A non-empty nickname wins only when the settings allow nicknames; otherwise the first
        // name is used, or an empty string.
        if (currentNickname != null && currentNickname.length() != 0 && this.settings.getShowNickname()) {
            nameStr = person.getCurrentNickname();
        } else if (person.getCurrentFirstName().length() > 0) {
            nameStr = person.getCurrentFirstName();
        } else {
            nameStr = "";
        }
        String kinshipText = buildKinshipText(person, ctx);
        // The kinship label is carried with its ", " separator, so the runs can be concatenated as
        // they are.
        String kinAddition = kinshipText != null ? ", ".concat(kinshipText) : "";
        // Short-name mode yields one bold run of the trimmed first name or nickname plus the
        // kinship label, with no last or maiden names.
        if (!this.settings.getShowFullNames()) {
            String shortText = StringsKt.trim(nameStr).toString() + kinAddition;
            if (StringsKt.isBlank(shortText)) {
                return CollectionsKt.emptyList();
            }
            return CollectionsKt.listOf(new NameRun(shortText, nameRunPaint));
        }
        PersonNameFormatter personNameFormatter = PersonNameFormatter.INSTANCE;
        // In full-name mode the formatter derives the last-name parts from the whole member list
        // and the render-as-child flag. displayNameCore joins them with the given name into the
        // primary text.
        PersonNameFormatter.LastNameParts lastNameDisplayLines = personNameFormatter.displayLastNameParts(person, ctx.getAllMembers(), person.getRenderAsChild());
        String primaryName = personNameFormatter.displayNameCore(nameStr, lastNameDisplayLines);
        List<NameRun> runs = buildNameRunsFrom(primaryName, lastNameDisplayLines.getMaiden(), kinAddition, nameRunPaint, maidenRunPaint);
        // A list whose joined text is only whitespace is turned into an empty list, so draw skips
        // the name slot.
        return StringsKt.isBlank(runsText(runs)) ? CollectionsKt.emptyList() : runs;
    }

    /**
     * Runs are ordered primary name, then maiden label, then kinship text, and empty parts are
     * left out. The kinship text must already hold its ", " prefix.
     */
    private final List<NameRun> buildNameRunsFrom(String primaryName, String maidenName, String kinshipText, TextPaint namePaint, TextPaint maidenNamePaint) {
        String maidenRunText;
        List<NameRun> result = new ArrayList<>();
        if (primaryName.length() > 0) {
            result.add(new NameRun(primaryName, namePaint));
        }
        if (maidenName != null) {
            String maidenLabel = PersonNameFormatter.INSTANCE.maidenLabel(maidenName);
            // The maiden label gets a leading space only when a primary name precedes it, so the
            // label alone never starts with a blank.
            if (primaryName.length() == 0) {
                maidenRunText = String.valueOf(maidenLabel);
            } else {
                maidenRunText = " " + maidenLabel;
            }
            result.add(new NameRun(maidenRunText, maidenNamePaint));
        }
        if (kinshipText.length() > 0) {
            result.add(new NameRun(kinshipText, namePaint));
        }
        return result;
    }

    // Diameter = avatar + twice (gap + text band); falls back to the avatar size without paints.
    public static float computeOuterDiameter(RoundNodeShapeRenderer renderer) {
        // Without a Context the paints are null and the diameter falls back to the avatar size.
        Paint namePaint = renderer.namePaint;
        Paint.FontMetrics nameMetrics = namePaint != null ? namePaint.getFontMetrics() : null;
        Paint datesPaint = renderer.datesPaint;
        Paint.FontMetrics datesMetrics = datesPaint != null ? datesPaint.getFontMetrics() : null;
        if (nameMetrics == null || datesMetrics == null) {
            return renderer.settings.getAvatarSize();
        }
        // Example: avatar 80, border width 2, taller text 20 px high: the band is 4*2 + 20 = 28,
        // the gap is 4, and the diameter is (4 + 28) * 2 + 80 = 144. draw uses the same radii:
        // avatar radius 40, inner radius 44, outer radius 72.
        float textHeight = Math.max(nameMetrics.descent - nameMetrics.ascent, datesMetrics.descent - datesMetrics.ascent);
        float textBandHeight = renderer.getBandTextPadding() * 2.0f + textHeight;
        float avatarSize = renderer.settings.getAvatarSize();
        return (renderer.getAvatarToInnerGap() + textBandHeight) * 2.0f + avatarSize;
    }

    /**
     * Empty space between the avatar edge and the inner edge of the text band: two border widths.
     */
    private final float getAvatarToInnerGap() {
        return this.settings.getBorderWidth() * 2.0f;
    }

    /**
     * Padding above and below the text inside the band: two border widths on each side.
     */
    private final float getBandTextPadding() {
        return this.settings.getBorderWidth() * 2.0f;
    }

    /**
     * Distance of the id, badge and confession symbol from the node's bounding square, half the
     * last-name text size.
     */
    private final float getCornerInset() {
        return this.settings.getLastNameTextSize() * 0.5f;
    }

    /**
     * Returns how many siblings share this person's birth: first a run of adjacent siblings
     * flagged as multiple births, otherwise the number of siblings with the same birth date. It
     * returns 1 without a parent relationship, with a single sibling, or when the person is not
     * among the siblings.
     */
    private final int getMultipleBirthCount(PersonDisplay person, NodeDrawContext ctx) {
        Integer parentsRShipId = person.getPerson().getParentsRShipId();
        if (parentsRShipId == null) {
            return 1;
        }
        int parentId = parentsRShipId.intValue();
        Iterable<PersonDisplay> allMembers = ctx.getAllMembers();
        List<PersonDisplay> sameParents = new ArrayList<>();
        // Siblings are members whose parents relationship id matches this person's. The person is
        // normally among them, since all members are scanned.
        for (PersonDisplay member : allMembers) {
            Integer memberParentId = member.getPerson().getParentsRShipId();
            if (memberParentId != null && memberParentId.intValue() == parentId) {
                sameParents.add(member);
            }
        }
        // Distinct by person id, then in sibling order
        HashSet<Integer> seenIds = new HashSet<>();
        List<PersonDisplay> distinctSiblings = new ArrayList<>();
        for (PersonDisplay sibling : sameParents) {
            if (seenIds.add(sibling.getPerson().getId())) {
                distinctSiblings.add(sibling);
            }
        }
        // Sorting with the display comparator makes index neighbours match the on-screen sibling
        // order, which the adjacency walk below relies on.
        List<PersonDisplay> sibs = CollectionsKt.sortedWith(distinctSiblings, SiblingOrderSorter.INSTANCE.getDisplayComparator());
        if (sibs.size() <= 1) {
            return 1;
        }
        // Finds this person's position by person id; it stays -1 when the person is missing from
        // the sorted list.
        int myIdx = -1;
        Iterator<PersonDisplay> siblingIterator = sibs.iterator();
        int i = 0;
        while (true) {
            if (siblingIterator.hasNext()) {
                PersonDisplay sibling = siblingIterator.next();
                if (sibling.getPerson().getId() == person.getPerson().getId()) {
                    myIdx = i;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (myIdx < 0) {
            return 1;
        }
        // Walk back over siblings flagged as multiple births; the walk stops at the first flagged
        // sibling of the block, so an unflagged one is never its start. Example: flags
        // [no, yes, yes, no] with the person at index 2 give a start of 1.
        int tripletEndIdx = myIdx;
        while (myIdx > 0) {
            if (!sibs.get(myIdx).isMultipleBirth() || !sibs.get(myIdx - 1).isMultipleBirth()) {
                break;
            }
            myIdx--;
        }
        // The group runs from the start to the last flagged sibling from the person on. In the
        // example above, indices 1 to 2 give a count of 2. A group of one or none falls through to
        // the birth-date check.
        while (tripletEndIdx < sibs.size() && sibs.get(tripletEndIdx).isMultipleBirth()) {
            tripletEndIdx++;
        }
        int tripletSize = tripletEndIdx - myIdx;
        if (tripletSize > 1) {
            return tripletSize;
        }
        // Otherwise count siblings sharing the same birth date
        kotlinx.datetime.LocalDate birthDate = person.getBirthDate();
        if (birthDate == null) {
            return 1;
        }
        if (sibs.isEmpty()) {
            return 0;
        }
        // The person is counted too, so two unflagged siblings born on the same day give 2. The
        // overflow check only guards the integer counter.
        int count = 0;
        Iterator<PersonDisplay> sameDateIterator = sibs.iterator();
        while (sameDateIterator.hasNext()) {
            if (Intrinsics.areEqual(sameDateIterator.next().getBirthDate(), birthDate) && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    /**
     * Gap kept free on each side of a text along the arc: four border widths.
     */
    private final float getTextArcMarginPx() {
        return this.settings.getBorderWidth() * 4.0f;
    }

    /**
     * A person counts as deceased with a death date, or with an unknown death-date precision and
     * no date. In at-birth mode with a cutoff, a dated death counts only if it is on or before the
     * cutoff.
     */
    private final boolean isDeceased(PersonDisplay person, NodeDrawContext ctx) {
        boolean hasDeathRecord = person.getPerson().getDeathDate() != null || person.getPerson().getDeathDatePrecision() == DatePrecision.UNKNOWN;
        if (!hasDeathRecord || !ctx.getAtBirthMode() || ctx.getAtBirthCutoffDate() == null) {
            return hasDeathRecord;
        }
        // In "at birth" mode only deaths on or before the cutoff count
        LocalDate cutoff = ctx.getAtBirthCutoffDate();
        kotlinx.datetime.LocalDate deathDate = person.getPerson().getDeathDate();
        // An undated death in at-birth mode cannot be compared with the cutoff, so it still counts
        // as deceased.
        if (deathDate == null) return true;
        if (ConvertersKt.toJavaLocalDate(deathDate).isBefore(cutoff)) return true;
        if (ConvertersKt.toJavaLocalDate(deathDate).isEqual(cutoff)) return true;
        return false;
    }

    /**
     * Joins the run texts with no separator, because the runs already carry their spaces and
     * commas.
     */
    private final String runsText(List<NameRun> runs) {
        return runs.stream().map(RoundNodeShapeRenderer::runText).collect(java.util.stream.Collectors.joining(""));
    }

    /**
     * Method-reference target used by runsText.
     */
    public static CharSequence runText(NameRun run) {
        Intrinsics.checkNotNullParameter(run, "run");
        return run.getText();
    }

    /**
     * Width of the runs laid end to end, each measured with its own paint, matching how
     * drawRunsOnArc advances along the path.
     */
    private final float runsWidth(List<NameRun> runs) {
        Iterator<NameRun> iterator = runs.iterator();
        float sum = 0.0f;
        while (iterator.hasNext()) {
            NameRun run = iterator.next();
            sum += run.getPaint().measureText(run.getText());
        }
        return sum;
    }

    /**
     * Rebuilds the name runs so they fit in maxArcLen pixels. It drops detail in a set order: the
     * full runs if they fit, then a shortened maiden label, then no maiden part with an ellipsis
     * at the end. It returns an empty list only when there is no name paint.
     */
    private final List<NameRun> smartTruncateNameRuns(PersonDisplay person, NodeDrawContext ctx, float maxArcLen) {
        String nameStr;
        TextPaint np = this.namePaint;
        if (np == null) {
            return CollectionsKt.emptyList();
        }
        TextPaint mnp = this.maidenNamePaint != null ? this.maidenNamePaint : np;
        CharSequence currentNickname = person.getCurrentNickname();
        if (currentNickname != null && currentNickname.length() != 0 && this.settings.getShowNickname()) {
            nameStr = person.getCurrentNickname();
        } else if (person.getCurrentFirstName().length() > 0) {
            nameStr = person.getCurrentFirstName();
        } else {
            nameStr = "";
        }
        String kinshipText = buildKinshipText(person, ctx);
        String kinAddition = kinshipText != null ? ", ".concat(kinshipText) : "";
        if (!this.settings.getShowFullNames()) {
            String shortText = StringsKt.trim(nameStr).toString() + kinAddition;
            // Short-name mode has a single run, so it is simply ellipsized to the width.
            return CollectionsKt.listOf(new NameRun(ellipsize(shortText, np, maxArcLen), np));
        }
        PersonNameFormatter personNameFormatter = PersonNameFormatter.INSTANCE;
        PersonNameFormatter.LastNameParts lastNameDisplayLines = personNameFormatter.displayLastNameParts(person, ctx.getAllMembers(), person.getRenderAsChild());
        String primaryName = personNameFormatter.displayNameCore(nameStr, lastNameDisplayLines);
        String maidenName = lastNameDisplayLines.getMaiden();
        if (maidenName == null) {
            // Without a maiden name there is nothing to shorten selectively, so primary text and
            // kinship label are ellipsized together.
            String primaryText = primaryName + kinAddition;
            return CollectionsKt.listOf(new NameRun(ellipsize(primaryText, np, maxArcLen), np));
        }
        List<NameRun> full = buildNameRunsFrom(primaryName, maidenName, kinAddition, np, mnp);
        if (runsWidth(full) <= maxArcLen) {
            return full;
        }
        // Shorten the maiden name first, keeping at least three characters
        if (maidenName.length() > 3) {
            // Tries ever shorter prefixes, each ending in an ellipsis and passed through the
            // maiden label again. A maiden name of seven letters is tried as six, five, four and
            // finally three letters before the maiden part is dropped.
            int end = maidenName.length() - 1;
            while (end >= 3) {
                String shortMaiden = maidenName.substring(0, end);
                Intrinsics.checkNotNullExpressionValue(shortMaiden, "substring(...)");
                List<NameRun> candidate = buildNameRunsFrom(primaryName, shortMaiden.concat("…"), kinAddition, np, mnp);
                if (runsWidth(candidate) <= maxArcLen) {
                    return candidate;
                }
                end--;
            }
        }
        // With the maiden part dropped, the primary name and kinship label are kept whole if they
        // fit, else ellipsized.
        String combined = primaryName + kinAddition;
        if (np.measureText(combined) <= maxArcLen) {
            return CollectionsKt.listOf(new NameRun(combined, np));
        }
        return CollectionsKt.listOf(new NameRun(ellipsize(combined, np, maxArcLen), np));
    }

    /**
     * Anchor points lie on the node circle: the left and right ends of its horizontal diameter for
     * partners, the top and bottom for parent and child lines. A diameter of 144 at top-left (0,
     * 0) puts PARTNER_RIGHT at (144, 72).
     */
    @Override
    public PointF connectionPoint(PersonDisplay person, float nodeTopLeftX, float nodeTopLeftY, NodeAnchor anchor) {
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        float r = getComputedOuterDiameter() / 2.0f;
        float cx = nodeTopLeftX + r;
        float cy = nodeTopLeftY + r;
        PointF point = switch (anchor) {
            case PARTNER_LEFT -> new PointF(cx - r, cy);
            case PARTNER_RIGHT -> new PointF(cx + r, cy);
            case TOP_CENTER -> new PointF(cx, cy - r);
            case BOTTOM_CENTER -> new PointF(cx, cy + r);
            // Any anchor other than the four handled ones ends in this exception.
            default -> throw new NoWhenBranchMatchedException();
        };
        this.debug.log(1, () -> connectionPointMessage(person, anchor, point));
        return point;
    }

    /**
     * Draws one node into its square with top-left (x, y), in a fixed back-to-front order: shadow,
     * ring fills, border, multiple-birth rings, curved name and dates, avatar, then corner marks.
     */
    @Override
    public void draw(Canvas canvas, PersonDisplay person, float x, float y, NodeDrawContext context) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(context, "context");
        // Without a Context the paints read below are null, so drawing is refused outright.
        if (this.context == null) {
            throw new IllegalStateException("RoundNodeShapeRenderer was constructed without Context; draw() is not supported.");
        }
        this.debug.log(3, () -> drawMessage(person, x, y));
        float nodeDiameter = getComputedOuterDiameter();
        float r = nodeDiameter / 2.0f;
        float cx = x + r;
        float cy = y + r;
        boolean notYetBorn = context.isNotYetBorn(person);
        boolean isDeleted = person.getPerson().isDeleted();
        // Deleted persons draw at alpha 100 and persons not yet born at 140; deletion wins when
        // both apply.
        int alpha = isDeleted ? 100 : notYetBorn ? 140 : 255;
        // Only translucent nodes pay for an offscreen layer over their bounding square; -1 marks
        // that no layer needs restoring at the end.
        int layerSaveCount = alpha < 255 ? canvas.saveLayerAlpha(x, y, x + nodeDiameter, y + nodeDiameter, alpha) : -1;
        List<NameRun> runs = buildNameRuns(person, context);
        String nameText = runsText(runs);
        // The dates line is drawn along the bottom of the ring.
        String datesText = buildDatesText(person, context);
        // Both paints exist here because the Context check above passed.
        Paint.FontMetrics namePaintMetrics = this.namePaint.getFontMetrics();
        Paint.FontMetrics datesPaintMetrics = this.datesPaint.getFontMetrics();
        float nameHeight = namePaintMetrics.descent - namePaintMetrics.ascent;
        float datesHeight = datesPaintMetrics.descent - datesPaintMetrics.ascent;
        // These radii repeat the arithmetic of computeOuterDiameter, so the band's outer edge is
        // exactly the measured circle.
        float textBandHeight = Math.max(nameHeight, datesHeight) + 2 * getBandTextPadding();
        float avatarR = this.settings.getAvatarSize() / 2.0f;
        float innerRadius = avatarR + getAvatarToInnerGap();
        float outerRadius = innerRadius + textBandHeight;
        // Text runs along the middle of the band; with the earlier example, inner 44 and outer 72
        // give 58.
        float textMidRadius = (outerRadius + innerRadius) / 2.0f;
        // Focus takes precedence over selection for the band color.
        int ringColor = context.isFocused()
                ? this.nodeBackgroundFocusedColor
                : context.isSelected()
                ? this.nodeBackgroundSelectedColor
                : this.nodeBackgroundColor;
        float nameArcWidth = !StringsKt.isBlank(nameText) ? runsWidth(runs) : 0.0f;
        float dateArcWidth = !StringsKt.isBlank(datesText) ? this.datesPaint.measureText(datesText) : 0.0f;
        // Text widths converted to arc angles (degrees) on the middle radius of the band
        float nameSpan = nameArcWidth > 0.0f && textMidRadius > 0.0f
                ? (nameArcWidth / textMidRadius) * 57.295776f
                : 0.0f;
        // Both spans are arc angles in degrees. With a middle radius of 58, a name 100 px wide
        // spans about 98.8 degrees and dates 60 px wide about 59.3 degrees.
        float dateSpan = dateArcWidth > 0.0f && textMidRadius > 0.0f
                ? (dateArcWidth / textMidRadius) * 57.295776f
                : 0.0f;
        // The margin expressed as an angle; a border width of 2 gives 8 px, about 7.9 degrees at
        // radius 58.
        float sep = textMidRadius > 0.0f ? (getTextArcMarginPx() / textMidRadius) * 57.295776f : 0.0f;
        // Each text slot gets a margin on both sides: the 100 px name needs about 98.8 + 2 * 7.9 =
        // 114.6 degrees. An empty text gets no slot.
        float nameSlotSpan = nameSpan > 0.0f ? nameSpan + 2 * sep : 0.0f;
        float dateSlotSpan = dateSpan > 0.0f ? dateSpan + 2 * sep : 0.0f;
        float marginAngle = 2 * sep;
        // One margin pair is reserved around the circle, leaving about 344.2 degrees in the
        // example.
        float availSpan = 360.0f - marginAngle;
        float total = nameSlotSpan + dateSlotSpan;
        boolean truncateName = false;
        boolean truncateDates = false;
        // Both texts do not fit around the circle: shrink their slots proportionally
        if (total > availSpan && total > 0.0f) {
            // Example: slots totalling 400 degrees against 344.2 available are scaled by about
            // 0.86. Only texts that have a slot are marked for truncation.
            float scale = availSpan / total;
            truncateName = nameSlotSpan > 0.0f;
            truncateDates = dateSlotSpan > 0.0f;
            nameSlotSpan *= scale;
            dateSlotSpan *= scale;
        }
        // 270° is the top of the circle, 90° the bottom
        float bottomNameStart = 270.0f - nameSlotSpan / 2.0f;
        float topDateStart = 90.0f - dateSlotSpan / 2.0f;
        Paint shadowPaint = this.silhouetteShadowPaint;
        if (shadowPaint != null) {
            canvas.drawCircle(cx, cy, outerRadius, shadowPaint);
        }
        // Focused or selected nodes get the whole band filled. Otherwise only the slots behind the
        // texts are filled, and the shadow circle shows through the rest.
        if (context.isFocused() || context.isSelected()) {
            drawFullRingBand(canvas, cx, cy, outerRadius, innerRadius, ringColor);
        }
        if (nameSlotSpan > 0.0f) {
            drawRingArc(canvas, cx, cy, outerRadius, innerRadius, bottomNameStart, nameSlotSpan, ringColor);
        }
        if (dateSlotSpan > 0.0f) {
            drawRingArc(canvas, cx, cy, outerRadius, innerRadius, topDateStart, dateSlotSpan, ringColor);
        }
        // Border precedence: deleted, then not yet born, then uncertain at birth, then deceased by
        // gender, then living by gender.
        Paint borderPaint = isDeleted
                ? this.deletedBorderPaint
                : notYetBorn
                ? this.futureBorderPaint
                : context.isUncertainAtBirth(person)
                ? this.uncertainBorderPaint
                : isDeceased(person, context)
                ? (switch (person.getGender()) {
                    case MALE -> this.maleDeceasedBorderPaint;
                    case FEMALE -> this.femaleDeceasedBorderPaint;
                    default -> this.neutralDeceasedBorderPaint;
                })
                : person.getGender() == Gender.MALE
                ? this.maleBorderPaint
                : person.getGender() == Gender.FEMALE
                ? this.femaleBorderPaint
                : this.neutralBorderPaint;
        if (borderPaint != null) {
            canvas.drawCircle(cx, cy, outerRadius, borderPaint);
        }
        // A count of n adds n - 1 rings, each two border widths further inside the outer border;
        // twins get one extra ring, triplets two.
        int tripletSize = getMultipleBirthCount(person, context);
        if (tripletSize > 1 && this.multipleBirthRingPaint != null) {
            float ringW = 2 * this.settings.getBorderWidth();
            int outerRingCount = tripletSize - 1;
            for (int k = 1; k <= outerRingCount; k++) {
                float ringOuterRadius = outerRadius - k * ringW;
                // Rings that would reach the avatar gap are skipped, so a large multiple birth
                // never draws over the avatar.
                if (ringOuterRadius > avatarR + getAvatarToInnerGap()) {
                    canvas.drawCircle(cx, cy, ringOuterRadius, this.multipleBirthRingPaint);
                }
            }
        }
        if (!StringsKt.isBlank(nameText) && nameSlotSpan > 0.0f) {
            // The slot margins come back off, so without scaling the sweep equals the raw text
            // span, 98.8 degrees in the example, starting at 270 - 49.4.
            float nameSweep = nameSlotSpan - marginAngle;
            if (nameSweep < 0.0f) {
                nameSweep = 0.0f;
            }
            if (nameSweep > 0.0f) {
                float nameStart = 270.0f - nameSweep / 2.0f;
                List<NameRun> nameSegment = runs;
                // After proportional scaling the original runs may no longer fit, so they are
                // rebuilt to the arc length at the middle radius.
                if (truncateName) {
                    float maxLen = arcLengthPx(textMidRadius, nameSweep);
                    nameSegment = smartTruncateNameRuns(person, context, maxLen);
                }
                drawRunsOnArc(canvas, cx, cy, textMidRadius, nameStart, nameSweep, nameSegment, namePaintMetrics);
            }
        }
        if (!StringsKt.isBlank(datesText) && dateSlotSpan > 0.0f) {
            // Same margin removal as for the name; the dates are ellipsized inside drawTextOnArc
            // when their slot was scaled.
            float datesSweep = dateSlotSpan - marginAngle;
            if (datesSweep < 0.0f) {
                datesSweep = 0.0f;
            }
            if (datesSweep > 0.0f) {
                // Negative sweep so the dates read left to right along the bottom
                float datesMidAngle = (datesSweep / 2.0f) + 90.0f;
                drawTextOnArc(canvas, cx, cy, textMidRadius, datesMidAngle, -datesSweep, datesText, this.datesPaint, datesPaintMetrics, truncateDates);
            }
        }
        // The avatar comes after the ring so it is never covered by band fills or text.
        drawAvatar(canvas, person, cx, cy, avatarR, context);
        // The id is shown only in context mode and for positive person ids, with its baseline one
        // inset above the bottom edge.
        if (context.isContextMode() && person.getId() > 0 && this.cornerIdPaint != null) {
            float idX = x + getCornerInset();
            float idY = y + nodeDiameter - getCornerInset();
            canvas.drawText(person.getFormattedId(), idX, idY, this.cornerIdPaint);
        }
        if (context.showsInstanceNumber(person)) {
            int instanceNum = person.getInstanceNumber();
            // Instance numbers below 1 are shown as 1.
            int displayNum = instanceNum >= 1 ? instanceNum : 1;
            if (this.instanceBackgroundPaint != null && this.instancePaint != null) {
                float circleR = this.settings.getLastNameTextSize() * 0.7f;
                float circleCx = x + nodeDiameter - getCornerInset() - circleR;
                float circleCy = y + getCornerInset() + circleR;
                canvas.drawCircle(circleCx, circleCy, circleR, this.instanceBackgroundPaint);
                // Adding a third of the text size to the circle center roughly centers the digits
                // vertically in the badge.
                float baseline = circleCy + (this.instancePaint.getTextSize() / 3.0f);
                canvas.drawText(String.valueOf(displayNum), circleCx, baseline, this.instancePaint);
            }
        }
        // The same at-birth rules as the border decide whether the confession symbol appears.
        if (isDeceased(person, context)) {
            drawConfessionSymbol(canvas, person, x, y, nodeDiameter);
        }
        // Restoring the layer composites the whole node at the reduced alpha at once, so
        // overlapping shapes inside it do not double-darken.
        if (layerSaveCount >= 0) {
            canvas.restoreToCount(layerSaveCount);
        }
    }
    /**
     * Draws the avatar disc: a background circle, then the member bitmap or the default drawable
     * clipped to the circle, then an optional border. Any exception is logged and swallowed, so
     * the rest of the node still draws.
     */
    private final void drawAvatar(Canvas canvas, PersonDisplay person, float cx, float cy, float avatarR, NodeDrawContext ctx) {
        if (avatarR <= 0.0f) {
            return;
        }
        try {
            boolean deceased = isDeceased(person, ctx);
            if (this.avatarBackgroundPaint != null) {
                canvas.drawCircle(cx, cy, avatarR, this.avatarBackgroundPaint);
            }
            Bitmap bitmap = ctx.getAvatarProvider().getBitmapForMember(person);
            if (bitmap != null) {
                // Save and restore around the circular clip, in a finally block, so the clip never
                // stays on the canvas even if the bitmap draw fails.
                int avatarSaveCount = canvas.save();
                try {
                Path clipPath = new Path();
                clipPath.addCircle(cx, cy, avatarR, Path.Direction.CW);
                canvas.clipPath(clipPath);
                float left = cx - avatarR;
                float top = cy - avatarR;
                RectF avatarRect = new RectF(left, top, cx + avatarR, cy + avatarR);
                // A null paint draws the photo in full color; deceased persons get the grayscale
                // paint.
                Paint avatarPaint = deceased ? this.deceasedAvatarPaint : null;
                AvatarDrawUtilKt.drawAvatarFitInside(canvas, bitmap, avatarRect, avatarPaint);
                } finally {
                    canvas.restoreToCount(avatarSaveCount);
                }
            } else {
                drawDefaultAvatar(canvas, person, cx, cy, avatarR, ctx, deceased);
            }
            if (this.settings.getShowAvatarBorder()) {
                // The avatar border follows the same gender and deceased palette as the outer
                // border, but not the deleted, future or uncertain states.
                Paint avatarBorderPaint = deceased
                        ? switch (person.getGender()) {
                            case MALE -> this.maleDeceasedBorderPaint;
                            case FEMALE -> this.femaleDeceasedBorderPaint;
                            default -> this.neutralDeceasedBorderPaint;
                        }
                        : person.getGender() == Gender.MALE
                        ? this.maleBorderPaint
                        : person.getGender() == Gender.FEMALE
                        ? this.femaleBorderPaint
                        : this.neutralBorderPaint;
                if (avatarBorderPaint != null) {
                    canvas.drawCircle(cx, cy, avatarR, avatarBorderPaint);
                }
            }
        } catch (Exception error) {
            this.debug.error("drawAvatar failed for " + person.getCurrentFirstName(), error);
        }
    }

    /**
     * Draws the confession symbol of the person's active relationship, or else the person's own
     * confession. Nothing is drawn when neither gives a non-empty symbol or when there is no
     * paint.
     */
    private final void drawConfessionSymbol(Canvas canvas,PersonDisplay person,float nodeTopLeftX,float nodeTopLeftY,float nodeDiameter) {
        String symbol;
        Confession useConfession;
        Relationship activeRel = person.getActiveRelationship();
        PersonInRelationship personRShip = activeRel != null ? activeRel.getDataForPerson(person.getPerson().getId()) : null;
        if (personRShip == null || (useConfession = personRShip.getConfessionEnum()) == null) {
            useConfession = person.getPerson().getConfessionEnum();
        }
        if (useConfession == null || (symbol = useConfession.getSymbol()) == null || symbol.length() == 0) {
            return;
        }
        if (this.confessionPaint == null) {
            return;
        }
        // With right alignment the symbol ends one inset from the right edge, its baseline one
        // inset above the bottom.
        float symbolX = nodeTopLeftX + nodeDiameter - getCornerInset();
        float symbolY = nodeTopLeftY + nodeDiameter - getCornerInset();
        canvas.drawText(symbol, symbolX, symbolY, this.confessionPaint);
    }

    /**
     * Rasterizes the default avatar drawable into a new square bitmap on every call, then draws it
     * clipped to the avatar circle, grayscale for deceased persons. Errors are logged, not thrown.
     */
    private final void drawDefaultAvatar(Canvas canvas, PersonDisplay person, float cx, float cy, float avatarR, NodeDrawContext ctx, boolean deceased) {
        Context appContext = this.context;
        if (appContext == null) {
            return;
        }
        int resId = ctx.getAvatarProvider().getDefaultAvatarResourceId(person);
        try {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(appContext, resId);
            if (drawable == null) {
                return;
            }
            // Render at a higher resolution when exporting
            boolean isExportAtHighRes = ctx.isExportMode();
            int multiplier = isExportAtHighRes ? 3 : 1;
            // The bitmap matches the avatar diameter, or three times it in export mode so the
            // scaled-down result stays sharp; an avatar radius of 40 gives 80 px, or 240 px when
            // exporting. The size is kept at least 1 because createBitmap rejects zero.
            int bitmapSize = (int) (2 * avatarR * multiplier);
            if (bitmapSize < 1) {
                bitmapSize = 1;
            }
            Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, bitmapSize, bitmapSize);
            drawable.draw(bitmapCanvas);
            // The clip must be restored after the bitmap draw so later corner marks are not
            // clipped to the avatar.
            canvas.save();
            Path clipPath = new Path();
            clipPath.addCircle(cx, cy, avatarR, Path.Direction.CW);
            canvas.clipPath(clipPath);
            float left = cx - avatarR;
            float top = cy - avatarR;
            RectF destRect = new RectF(left, top, cx + avatarR, cy + avatarR);
            if (deceased) {
                canvas.drawBitmap(bitmap, null, destRect, this.deceasedAvatarPaint);
            } else {
                canvas.drawBitmap(bitmap, null, destRect, null);
            }
            canvas.restore();
        } catch (Exception error) {
            this.debug.error("drawDefaultAvatar failed for " + person.getCurrentFirstName(), error);
        }
    }

    /**
     * Fills the whole annulus between the two radii with the band color.
     */
    private final void drawFullRingBand(Canvas canvas,float cx,float cy,float outerRadius,float innerRadius,int ringBandColor) {
        if (outerRadius <= 0.0f || innerRadius < 0.0f) {
            return;
        }
        this.ringFillPaint.setColor(ringBandColor);
        Path p = new Path();
        // Even-odd filling makes the inner circle a hole, so the avatar area stays unfilled.
        p.setFillType(Path.FillType.EVEN_ODD);
        p.addCircle(cx, cy, outerRadius, Path.Direction.CW);
        p.addCircle(cx, cy, innerRadius, Path.Direction.CW);
        canvas.drawPath(p, this.ringFillPaint);
    }

    /**
     * Fills one annular sector from startDeg clockwise by sweepDeg, with 0 degrees pointing right
     * and 90 degrees down in canvas coordinates. Non-positive sweeps draw nothing.
     */
    private final void drawRingArc(Canvas canvas,float cx,float cy,float outerRadius,float innerRadius,float startDeg,float sweepDeg,int ringBandColor) {
        if (outerRadius <= 0.0f || innerRadius < 0.0f || sweepDeg <= 0.0f) {
            return;
        }
        this.ringFillPaint.setColor(ringBandColor);
        RectF outerRect = new RectF(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
        RectF innerRect = new RectF(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
        float endDeg = startDeg + sweepDeg;
        double a0 = Math.toRadians(startDeg);
        double a1 = Math.toRadians(endDeg);
        float ox0 = (float) (cx + outerRadius * Math.cos(a0));
        float oy0 = (float) (cy + outerRadius * Math.sin(a0));
        float ix1 = (float) (cx + innerRadius * Math.cos(a1));
        float iy1 = (float) (cy + innerRadius * Math.sin(a1));
        Path p = new Path();
        p.moveTo(ox0, oy0);
        // Outline: along the outer arc, across to the inner arc's far end, back along the inner
        // arc with a negative sweep, then closed. This yields a band segment rather than a pie
        // slice.
        p.arcTo(outerRect, startDeg, sweepDeg, false);
        p.lineTo(ix1, iy1);
        p.arcTo(innerRect, endDeg, -sweepDeg, false);
        p.close();
        canvas.drawPath(p, this.ringFillPaint);
    }

    /**
     * Lays the runs one after another along a circular path from startDeg over sweepDeg, centered
     * along the arc and across the line.
     */
    private final void drawRunsOnArc(Canvas canvas,float cx,float cy,float midR,float startDeg,float sweepDeg,List<NameRun> runs,Paint.FontMetrics namePaintMetrics) {
        if (midR <= 0.0f || sweepDeg == 0.0f || runs.isEmpty()) {
            return;
        }
        RectF bounds = new RectF(cx - midR, cy - midR, cx + midR, cy + midR);
        Path arcPath = new Path();
        arcPath.addArc(bounds, startDeg, sweepDeg);
        // Center the runs along the arc and vertically on the path
        float arcLen = arcLengthPx(midR, sweepDeg);
        float totalW = runsWidth(runs);
        float leftPad = (arcLen - totalW) / 2.0f;
        // Text longer than the arc starts at the arc's beginning instead of a negative offset, and
        // drawTextOnPath cuts off what runs past the path's end.
        float hOffset = leftPad >= 0.0f ? leftPad : 0.0f;
        // Shifts the baseline so the glyphs sit centered on the path; ascent -20 and descent 5
        // give an offset of 7.5.
        float vOffset = -(namePaintMetrics.ascent + namePaintMetrics.descent) / 2.0f;
        float runningH = hOffset;
        Iterator<NameRun> runIterator = runs.iterator();
        while (runIterator.hasNext()) {
            NameRun run = runIterator.next();
            canvas.drawTextOnPath(run.getText(), arcPath, runningH, vOffset, run.getPaint());
            // Each run advances the next one by its own measured width, so runs with different
            // paints join seamlessly.
            runningH += run.getPaint().measureText(run.getText());
        }
    }
    /**
     * Draws one string on an arc, ellipsizing it to the arc length when its slot was scaled down.
     */
    private final void drawTextOnArc(Canvas canvas,float cx,float cy,float midR,float midDeg,float sweepDeg,String text,TextPaint textPaint,Paint.FontMetrics metrics,boolean isTruncate) {
        String displayText;
        if (midR <= 0.0f || sweepDeg == 0.0f) {
            return;
        }
        float maxArcLen = arcLengthPx(midR, sweepDeg);
        if (isTruncate) {
            displayText = ellipsize(text, textPaint, maxArcLen);
        } else {
            displayText = text;
        }
        List<NameRun> singleRun = CollectionsKt.listOf(new NameRun(displayText, textPaint));
        // The received angle goes in as the start angle; with the negative sweep from draw the
        // path starts left of the bottom and runs counterclockwise, so the text ends right of it.
        drawRunsOnArc(canvas, cx, cy, midR, midDeg, sweepDeg, singleRun, metrics);
    }

    /**
     * Returns the text unchanged if it fits maxWidth, else the longest prefix that fits with an
     * ellipsis appended. An empty string comes back when the width is zero or less, or narrower
     * than the ellipsis alone.
     */
    private final String ellipsize(String text, Paint paint, float maxWidth) {
        if (maxWidth <= 0.0f) {
            return "";
        }
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        float ellipsisWidth = paint.measureText("…");
        if (ellipsisWidth >= maxWidth) {
            return "";
        }
        // Prefixes shrink one character at a time from length - 1. If none fits, the loop stops at
        // 0 and only the ellipsis is returned, which the check above guarantees fits.
        int end = text.length() - 1;
        while (end > 0) {
            String prefix = text.substring(0, end);
            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
            float candidateW = paint.measureText(prefix.concat("…"));
            if (candidateW <= maxWidth) {
                break;
            }
            end--;
        }
        String prefix = text.substring(0, end);
        Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
        return prefix.concat("…");
    }

    /**
     * Every person gets the same square, the lazily computed diameter on both sides, whatever
     * their text.
     */
    @Override
    public NodeSize measure(PersonDisplay person) {
        Intrinsics.checkNotNullParameter(person, "person");
        float diameter = getComputedOuterDiameter();
        NodeSize size = new NodeSize(diameter, diameter);
        this.debug.log(1, () -> measureMessage(person, size));
        return size;
    }
    /**
     * One stretch of name text with the paint that draws it, so a single arc can mix bold and
     * regular text.
     */
    public static final class NameRun {
        private final String text;
        private final TextPaint paint;

        public NameRun(String text, TextPaint paint) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(paint, "paint");
            this.text = text;
            this.paint = paint;
        }

        public final String getText() {
            return this.text;
        }

        public final TextPaint getPaint() {
            return this.paint;
        }

        /**
         * Equality and hashing use both text and paint, so equal text drawn with different paints
         * gives different runs.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NameRun)) {
                return false;
            }
            NameRun nameRun = (NameRun) other;
            if (!Intrinsics.areEqual(this.text, nameRun.text)) {
                return false;
            }
            return Intrinsics.areEqual(this.paint, nameRun.paint);
        }

        @Override
        public int hashCode() {
            return (this.text.hashCode() * 31) + this.paint.hashCode();
        }

        @Override
        public String toString() {
            return "NameRun(text=" + this.text + ", paint=" + this.paint + ")";
        }
    }
}
