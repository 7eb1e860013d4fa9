/*
 * Wraps two partner PersonDisplay objects as one layout unit that is placed horizontally as a
 * whole. The companion's create orders the partners left and right by gender and then calls the
 * private constructor, which reads the relationship id from the left partner's active
 * relationship. Width, family id and sort key are derived from the two partners. setPosition
 * writes coordinates directly onto both PersonDisplay objects, placing the right partner one node
 * width plus the spacing after the left one.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlinx.datetime.LocalDate;

import java.util.List;

import lombok.Getter;



/**
 * A pair of partners treated as a single layout unit.
 * ALWAYS treats them as a pair for horizontal positioning.
 */
public final class PairUnit implements LayoutUnit {

    /**
     * The only way to build a pair, since the constructor is private; it makes sure the left/right
     * gender ordering is applied first.
     */
    public static final Companion Companion = new Companion();

    private final PersonDisplay left;
    private final PersonDisplay right;
    private final float nodeWidth;
    private final float nodeHeight;
    private final float partnerSpacing;

    @Getter
    private final Integer relationshipId;

    public static final class Companion {
        private Companion() {}

        public final PairUnit create(
            PersonDisplay person1,
            PersonDisplay person2,
            float nodeWidth,
            float nodeHeight,
            float partnerSpacing
        ) {
            // Order by gender convention: female left, male right
            Pair<PersonDisplay, PersonDisplay> ordered = orderByGender(person1, person2);
            return new PairUnit(ordered.getFirst(), ordered.getSecond(), nodeWidth, nodeHeight, partnerSpacing);
        }

        /**
         * A FEMALE partner goes left whenever either partner is FEMALE, and p1 is checked first.
         * Otherwise an UNSPECIFIED partner goes left of a MALE one. For example, (MALE,
         * UNSPECIFIED) becomes (UNSPECIFIED, MALE), while (MALE, OTHER), (OTHER, OTHER) or two
         * FEMALE partners keep the order they were given.
         */
        private Pair<PersonDisplay, PersonDisplay> orderByGender(PersonDisplay p1, PersonDisplay p2) {
            // Female on left, male on right
            if (p1.getGender() == Gender.FEMALE) {
                return new Pair<>(p1, p2);
            }
            if (p2.getGender() == Gender.FEMALE) {
                return new Pair<>(p2, p1);
            }
            // Neither is FEMALE
            if (p1.getGender() == Gender.UNSPECIFIED && p2.getGender() == Gender.MALE) {
                return new Pair<>(p1, p2);
            }
            if (p2.getGender() == Gender.UNSPECIFIED && p1.getGender() == Gender.MALE) {
                return new Pair<>(p2, p1);
            }
            // Default: keep order
            return new Pair<>(p1, p2);
        }
    }

    private PairUnit(
        PersonDisplay left,
        PersonDisplay right,
        float nodeWidth,
        float nodeHeight,
        float partnerSpacing
    ) {
        this.left = left;
        this.right = right;
        this.nodeWidth = nodeWidth;
        this.nodeHeight = nodeHeight;
        this.partnerSpacing = partnerSpacing;

        // Taken from the left partner only, so the result depends on the ordering applied in
        // create; it is null when that partner has no active relationship.
        var relationship = left.getActiveRelationship();
        this.relationshipId = relationship != null ? relationship.getId() : null;
    }

    public float getWidth() {
        // Two nodes plus the gap between them: nodeWidth 100 and partnerSpacing 20 give 220.
        return nodeWidth * 2 + partnerSpacing;
    }

    public Integer getFamilyId() {
        // The family is the parents' relationship of whichever partner has one, checking left
        // first; it is null if neither partner has one.
        Integer parentRelId = left.getPerson().getParentsRShipId();
        if (parentRelId != null) return parentRelId;
        return right.getPerson().getParentsRShipId();
    }

    public LocalDate getSortKey() {
        // Picks the same partner that getFamilyId would use, so the pair sorts by the birth date
        // of the partner whose family it belongs to; if neither partner has parents recorded, the
        // right partner's birth date is used.
        var primary = left.getPerson().getParentsRShipId() != null ? left : right;
        return primary.getBirthDate();
    }

    public List<PersonDisplay> getAllPersons() {
        return CollectionsKt.listOf(left, right);
    }

    public String debugString() {
        return "Pair[" + left.getCurrentFirstName() + "+" + right.getCurrentFirstName() + "(RelID:" + relationshipId + ")]";
    }

    public final void setPosition(float startX, float centerY) {
        left.setX(startX);
        left.setY(centerY);
        // Offsets the right partner by one node width plus spacing, 120 in the 100/20 example, so
        // the pair spans exactly getWidth(). Both partners share the same y.
        right.setX(startX + nodeWidth + partnerSpacing);
        right.setY(centerY);
    }
}
