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

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.util.IdFormatter;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeSize;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.util.PersonNameFormatter;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.PersonKinshipDisplay;

import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.datetime.ConvertersKt;

/**
 * "Tall" visual style: the avatar on top, centred, and the text block below it. The node is as
 * wide as the text region of the wide style plus its margins and as tall as the avatar plus the
 * wide node height; partner lines meet at the avatar's vertical centre.
 */
public final class TallNodeShapeRenderer implements NodeShapeRenderer {

    private final Context context;
    private final FamTreeSettingsData settings;
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(TallNodeShapeRenderer.class));

    private final float nodeWidth;
    private final float nodeHeight;

    private final PersonKinshipDisplay relationshipDisplay;
    private final Paint nodePaint;
    private final Paint selectedNodePaint;
    private final Paint focusedNodePaint;
    private final Paint futureNodePaint;
    private final Paint deletedNodePaint;
    private final Paint borderPaint;
    private final Paint maleBorderPaint;
    private final Paint femaleBorderPaint;
    private final Paint maleDeceasedBorderPaint;
    private final Paint femaleDeceasedBorderPaint;
    private final Paint neutralDeceasedBorderPaint;
    private final Paint futureBorderPaint;
    private final Paint uncertainBorderPaint;
    private final Paint deletedBorderPaint;
    private final Paint avatarCirclePaint;
    private final Paint deceasedAvatarPaint;
    private final Paint relationshipPaint;
    private final Paint firstNamePaint;
    private final Paint lastNamePaint;
    private final Paint yearsPaint;
    private final Paint instancePaint;
    private final Paint userIdPaint;

    public TallNodeShapeRenderer(Context context, FamTreeSettingsData settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.context = context;
        this.settings = settings;
        float textRegionWidth = settings.getNodeWidth() - settings.getAvatarPadding() - settings.getAvatarSize() - settings.getAvatarPadding();
        this.nodeWidth = settings.getAvatarPadding() + textRegionWidth + settings.getAvatarPadding();
        this.nodeHeight = settings.getAvatarPadding() + settings.getAvatarSize() + settings.getNodeHeight() + settings.getAvatarPadding();
        debug.log(1, () -> "TallNodeShapeRenderer constructed: " + nodeWidth + " x " + nodeHeight);

        this.relationshipDisplay = context != null ? new PersonKinshipDisplay(context) : null;
        this.nodePaint = fill(R.color.tree_node_background, true);
        this.selectedNodePaint = fill(R.color.tree_node_background_selected, true);
        this.focusedNodePaint = fill(R.color.tree_node_background_focused, true);
        this.futureNodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        futureNodePaint.setColor(Color.LTGRAY);
        futureNodePaint.setAlpha(128);
        this.deletedNodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deletedNodePaint.setColor(Color.LTGRAY);
        deletedNodePaint.setAlpha(100);
        this.borderPaint = stroke(R.color.tree_node_border_neutral);
        this.maleBorderPaint = stroke(R.color.tree_node_border_male);
        this.femaleBorderPaint = stroke(R.color.tree_node_border_female);
        this.maleDeceasedBorderPaint = stroke(R.color.tree_node_border_male_deceased);
        this.femaleDeceasedBorderPaint = stroke(R.color.tree_node_border_female_deceased);
        this.neutralDeceasedBorderPaint = stroke(R.color.tree_node_border_neutral_deceased);
        this.futureBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        futureBorderPaint.setStyle(Paint.Style.STROKE);
        futureBorderPaint.setStrokeWidth(settings.getBorderWidth());
        futureBorderPaint.setColor(Color.GRAY);
        futureBorderPaint.setAlpha(128);
        this.uncertainBorderPaint = new Paint(futureBorderPaint);
        uncertainBorderPaint.setPathEffect(new DashPathEffect(
                new float[]{settings.getBorderWidth() * 3.0f, settings.getBorderWidth() * 2.0f}, 0.0f));
        this.deletedBorderPaint = new Paint(futureBorderPaint);
        deletedBorderPaint.setColor(Color.DKGRAY);
        deletedBorderPaint.setAlpha(150);
        deletedBorderPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
        this.avatarCirclePaint = fill(R.color.tree_node_background, false);
        this.deceasedAvatarPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0.0f);
        deceasedAvatarPaint.setColorFilter(new ColorMatrixColorFilter(grey));
        this.relationshipPaint = text(R.color.tree_text_relationship, settings.getLastNameTextSize(), true);
        this.firstNamePaint = text(R.color.tree_text_name, settings.getNameTextSize(), true);
        this.lastNamePaint = text(R.color.tree_text_lastname, settings.getLastNameTextSize(), true);
        this.yearsPaint = text(R.color.tree_text_years, settings.getYearsTextSize(), false);
        this.instancePaint = text(R.color.tree_text_instance, settings.getLastNameTextSize(), true);
        this.userIdPaint = text(R.color.tree_text_userid, settings.getLastNameTextSize() - 2, false);
    }

    private int color(int resId, int fallback) {
        return context != null ? context.getColor(resId) : fallback;
    }

    private Paint fill(int colorRes, boolean shadow) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color(colorRes, Color.WHITE));
        if (shadow) {
            paint.setShadowLayer(6.0f, 4.0f, 4.0f, Color.LTGRAY);
        }
        return paint;
    }

    private Paint stroke(int colorRes) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(settings.getBorderWidth());
        paint.setColor(color(colorRes, Color.GRAY));
        return paint;
    }

    private Paint text(int colorRes, float size, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color(colorRes, Color.BLACK));
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return paint;
    }

    @Override
    public NodeSize measure(PersonDisplay person) {
        Intrinsics.checkNotNullParameter(person, "person");
        return new NodeSize(nodeWidth, nodeHeight);
    }

    @Override
    public PointF connectionPoint(PersonDisplay person, float x, float y, NodeAnchor anchor) {
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        float avatarCenterY = settings.getAvatarPadding() + settings.getAvatarSize() / 2.0f;
        switch (anchor) {
            case TOP_CENTER:
                return new PointF(x + nodeWidth / 2.0f, y);
            case BOTTOM_CENTER:
                return new PointF(x + nodeWidth / 2.0f, y + nodeHeight);
            case PARTNER_LEFT:
                return new PointF(x, y + avatarCenterY);
            default:
                return new PointF(x + nodeWidth, y + avatarCenterY);
        }
    }

    @Override
    public void draw(Canvas canvas, PersonDisplay person, float x, float y, NodeDrawContext context) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(context, "context");
        debug.log(3, () -> "Drawing tall node for " + person.getCurrentFirstName() + " at (" + x + ", " + y + ")");
        RectF rect = new RectF(x, y, x + nodeWidth, y + nodeHeight);
        boolean deleted = person.getPerson().isDeleted();
        boolean notYetBorn = context.isNotYetBorn(person);
        boolean deceased = isDeceased(person, context);

        Paint background;
        if (deleted) {
            background = deletedNodePaint;
        } else if (notYetBorn) {
            background = futureNodePaint;
        } else if (context.getColorCodingEnabled() && context.isFocused()) {
            background = focusedNodePaint;
        } else if (context.getColorCodingEnabled() && context.isSelected()) {
            background = selectedNodePaint;
        } else {
            background = nodePaint;
        }
        canvas.drawRoundRect(rect, settings.getCornerRadius(), settings.getCornerRadius(), background);
        Paint border = deleted ? deletedBorderPaint
                : notYetBorn ? futureBorderPaint
                : context.isUncertainAtBirth(person) ? uncertainBorderPaint
                : genderBorder(person, deceased);
        canvas.drawRoundRect(rect, settings.getCornerRadius(), settings.getCornerRadius(), border);

        float textTop = y + settings.getAvatarPadding();
        if (settings.getShowPictures()) {
            drawAvatar(canvas, person, x + (nodeWidth - settings.getAvatarSize()) / 2.0f, textTop, context, deceased);
            textTop += settings.getAvatarSize() + settings.getAvatarPadding();
        }

        float centerX = x + nodeWidth / 2.0f;
        float baseline = textTop;
        for (Object[] line : textLines(person, context, deceased)) {
            Paint paint = (Paint) line[1];
            baseline += paint.getTextSize();
            canvas.drawText((String) line[0], centerX, baseline, paint);
            baseline += paint.getTextSize() * 0.25f;
        }

        if (context.showsInstanceNumber(person)) {
            int instance = Math.max(person.getInstanceNumber(), 1);
            float cx = x + nodeWidth - 20.0f;
            float cy = y + 20.0f;
            canvas.drawCircle(cx, cy, 16.0f, avatarCirclePaint);
            canvas.drawText(String.valueOf(instance), cx, cy + instancePaint.getTextSize() / 3.0f, instancePaint);
        }
        if (context.isContextMode()) {
            canvas.drawText("ID: " + IdFormatter.Companion.formatId(String.valueOf(person.getId())),
                    centerX, y + nodeHeight - 10.0f, userIdPaint);
        }
    }

    private List<Object[]> textLines(PersonDisplay person, NodeDrawContext context, boolean deceased) {
        List<Object[]> lines = new ArrayList<>();
        if (context.isKinshipMode() && relationshipDisplay != null
                && !"none".equals(person.getRelationshipToFocus()) && !"self".equals(person.getRelationshipToFocus())) {
            String relation = relationshipDisplay.getRelationshipDisplay(person, context.getTreeLanguageCode());
            if (relation != null && !relation.isEmpty()) {
                lines.add(new Object[]{relation, relationshipPaint});
            }
        }
        String nickname = person.getCurrentNickname();
        String firstName = nickname != null && !nickname.isEmpty() && settings.getShowNickname() ? nickname : person.getCurrentFirstName();
        if (!firstName.isEmpty()) {
            lines.add(new Object[]{firstName, firstNamePaint});
        }
        if (settings.getShowFullNames()) {
            PersonNameFormatter.LastNameParts parts = PersonNameFormatter.INSTANCE.displayLastNameParts(
                    person, context.getAllMembers(), person.getRenderAsChild());
            if (!parts.getCurrent().isEmpty()) {
                lines.add(new Object[]{parts.getCurrent(), lastNamePaint});
            }
            String maiden = PersonNameFormatter.INSTANCE.maidenLabel(parts.getMaiden());
            if (maiden != null) {
                lines.add(new Object[]{maiden, lastNamePaint});
            }
        }
        if (settings.getShowDates()) {
            String dates = datesText(person, deceased);
            if (dates != null) {
                lines.add(new Object[]{dates, yearsPaint});
            }
        }
        return lines;
    }

    private String datesText(PersonDisplay person, boolean deceased) {
        boolean hasBirth = person.getBirthDate() != null;
        boolean hasDeath = person.getPerson().getDeathDate() != null;
        if (!deceased) {
            return hasBirth ? "*" + person.getBirthDate().getYear() : null;
        }
        if (!hasBirth && !hasDeath) {
            return null;
        }
        String birthYear = hasBirth ? String.valueOf(person.getBirthDate().getYear()) : "****";
        String deathYear = hasDeath ? String.valueOf(person.getPerson().getDeathDate().getYear()) : "****";
        if (hasBirth && hasDeath) {
            int age = Period.between(ConvertersKt.toJavaLocalDate(person.getBirthDate()),
                    ConvertersKt.toJavaLocalDate(person.getPerson().getDeathDate())).getYears();
            return birthYear + "-" + deathYear + " (" + age + ")";
        }
        return birthYear + "-" + deathYear;
    }

    private Paint genderBorder(PersonDisplay person, boolean deceased) {
        switch (person.getGender()) {
            case MALE:
                return deceased ? maleDeceasedBorderPaint : maleBorderPaint;
            case FEMALE:
                return deceased ? femaleDeceasedBorderPaint : femaleBorderPaint;
            default:
                return deceased ? neutralDeceasedBorderPaint : borderPaint;
        }
    }

    /** As in the wide style: a known death counts in at-birth mode only up to the cutoff. */
    private boolean isDeceased(PersonDisplay person, NodeDrawContext context) {
        boolean hasDeath = person.getPerson().getDeathDate() != null
                || person.getPerson().getDeathDatePrecision() == DatePrecision.UNKNOWN;
        if (!hasDeath || !context.getAtBirthMode() || context.getAtBirthCutoffDate() == null
                || person.getPerson().getDeathDate() == null) {
            return hasDeath;
        }
        return !ConvertersKt.toJavaLocalDate(person.getPerson().getDeathDate()).isAfter(context.getAtBirthCutoffDate());
    }

    private void drawAvatar(Canvas canvas, PersonDisplay person, float left, float top, NodeDrawContext context, boolean deceased) {
        float size = settings.getAvatarSize();
        float radius = size / 2.0f;
        float cx = left + radius;
        float cy = top + radius;
        canvas.drawCircle(cx, cy, radius, avatarCirclePaint);
        RectF dest = new RectF(left, top, left + size, top + size);
        canvas.save();
        Path clip = new Path();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        try {
            Bitmap bitmap = context.getAvatarProvider().getBitmapForMember(person);
            if (bitmap != null) {
                AvatarDrawUtilKt.drawAvatarFitInside(canvas, bitmap, dest, deceased ? deceasedAvatarPaint : null);
            } else if (this.context != null) {
                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(
                        this.context, context.getAvatarProvider().getDefaultAvatarResourceId(person));
                if (drawable != null) {
                    drawable.setBounds((int) dest.left, (int) dest.top, (int) dest.right, (int) dest.bottom);
                    drawable.draw(canvas);
                }
            }
        } catch (Exception e) {
            debug.error("drawAvatar failed for " + person.getCurrentFirstName(), e);
        } finally {
            canvas.restore();
        }
        if (settings.getShowAvatarBorder()) {
            canvas.drawCircle(cx, cy, radius, genderBorder(person, deceased));
        }
    }
}
