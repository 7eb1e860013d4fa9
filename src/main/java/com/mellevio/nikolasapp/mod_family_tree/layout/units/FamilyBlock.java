/*
 * Lays out one parent unit above a row of its child units. Widths are fixed at construction: the
 * block is as wide as the wider of the parent unit and the children row. setPosition centres both
 * within that width and places the children left to right, choosing the spacing for each
 * neighbouring pair. Family id and sort key come from the parent unit, so the block groups and
 * sorts like its parents.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlinx.datetime.LocalDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class FamilyBlock implements LayoutUnit {
    private float _x;
    private final List<LayoutUnit> childUnits;
    private final float familySpacing;
    private final float levelHeight;
    private final float nodeWidth;
    private final float nodeHeight;
    private final LayoutUnit parentUnit;
    private final float partnerSpacing;
    private final float siblingSpacing;
    /**
     * These three widths are computed once in the constructor. getWidth and setPosition use these
     * cached values rather than re-reading the units.
     */
    private final float _parentWidth;
    private final float _childrenWidth;
    private final float _blockWidth;

    public FamilyBlock(LayoutUnit parentUnit, List<LayoutUnit> childUnits, float nodeWidth, float nodeHeight, float levelHeight, float partnerSpacing, float siblingSpacing, float familySpacing) {
        this.parentUnit = parentUnit;
        this.childUnits = childUnits;
        this.nodeWidth = nodeWidth;
        this.nodeHeight = nodeHeight;
        this.levelHeight = levelHeight;
        this.partnerSpacing = partnerSpacing;
        this.siblingSpacing = siblingSpacing;
        this.familySpacing = familySpacing;
        this._parentWidth = parentUnit.getWidth();
        // Must run after childUnits and the spacing fields are assigned, because
        // calculateChildrenWidth reads them.
        this._childrenWidth = calculateChildrenWidth();
        this._blockWidth = Math.max(this._parentWidth, this._childrenWidth);
    }

    // Sum of the child widths plus the spacing between neighbouring children.
    private final float calculateChildrenWidth() {
        // With no children the row width is 0, so the block width equals the parent width.
        if (this.childUnits.isEmpty()) {
            return 0.0f;
        }
        float width = 0.0f;
        int i = 0;
        for (LayoutUnit layoutUnit : this.childUnits) {
            int next = i + 1;
            width += layoutUnit.getWidth();
            if (i < this.childUnits.size() - 1) {
                // Example: three SingleUnits of width 100 from one family with siblingSpacing 20
                // give 100+20+100+20+100 = 340. Spacing goes only between neighbours, never after
                // the last unit.
                width += getSpacingBetween(layoutUnit, this.childUnits.get(next));
            }
            i = next;
        }
        return width;
    }

    // Siblings of the same family sit closer together than units of different families.
    private final float getSpacingBetween(LayoutUnit left, LayoutUnit right) {
        boolean bothSingle = left instanceof SingleUnit && right instanceof SingleUnit;
        // A null family id never counts as shared, so two singles without one get familySpacing.
        // Any PairUnit neighbour also gets familySpacing.
        boolean sameFamily = Objects.equals(left.getFamilyId(), right.getFamilyId()) && left.getFamilyId() != null;
        if (bothSingle && sameFamily) {
            return this.siblingSpacing;
        }
        return this.familySpacing;
    }

    private final void positionChildUnits(float x, float y) {
        int i = 0;
        for (LayoutUnit layoutUnit : this.childUnits) {
            int next = i + 1;
            // Units that are neither SingleUnit nor PairUnit are not moved, but their width still
            // advances x so the following units keep their slots.
            if (layoutUnit instanceof SingleUnit) {
                ((SingleUnit) layoutUnit).setPosition(x, y);
            } else if (layoutUnit instanceof PairUnit) {
                ((PairUnit) layoutUnit).setPosition(x, y);
            }
            // x must advance by the same widths and spacings used in calculateChildrenWidth, so
            // the row spans exactly _childrenWidth.
            x += layoutUnit.getWidth();
            if (i < this.childUnits.size() - 1) {
                x += getSpacingBetween(layoutUnit, this.childUnits.get(next));
            }
            i = next;
        }
    }

    @Override
    public String debugString() {
        String names = this.parentUnit.getAllPersons().stream().map(PersonDisplay::getCurrentFirstName).collect(java.util.stream.Collectors.joining("+"));
        return "FamilyBlock[" + names + " -> " + this.childUnits.size() + " children, w=" + this._blockWidth + "]";
    }

    @Override
    public List<PersonDisplay> getAllPersons() {
        List<PersonDisplay> parentPersons = this.parentUnit.getAllPersons();
        ArrayList<PersonDisplay> childPersons = new ArrayList<>();
        Iterator<LayoutUnit> it = this.childUnits.iterator();
        while (it.hasNext()) {
            childPersons.addAll(it.next().getAllPersons());
        }
        // Parent persons come first, followed by each child unit's persons in row order.
        return CollectionsKt.plus(parentPersons, childPersons);
    }

    @Override
    public Integer getFamilyId() {
        return this.parentUnit.getFamilyId();
    }

    @Override
    public LocalDate getSortKey() {
        return this.parentUnit.getSortKey();
    }

    @Override
    public float getWidth() {
        return this._blockWidth;
    }

    // Centres the parent unit and the row of children within the block's width.
    public final void setPosition(float x, float parentY, float childY) {
        this._x = x;
        // Example: a block of width 300 placed at x=50 with a parent of width 100 puts the parent
        // at 150. A children row of width 300 starts at 50.
        float parentX = (this._blockWidth - this._parentWidth) / 2.0f + x;
        LayoutUnit parentUnit = this.parentUnit;
        if (parentUnit instanceof PairUnit) {
            ((PairUnit) parentUnit).setPosition(parentX, parentY);
        } else if (parentUnit instanceof SingleUnit) {
            ((SingleUnit) parentUnit).setPosition(parentX, parentY);
        }
        positionChildUnits((this._blockWidth - this._childrenWidth) / 2.0f + x, childY);
    }
}
