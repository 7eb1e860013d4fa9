/*
 * Wraps one PersonDisplay as a layout unit that is one node wide. Its family id is the person's
 * parents' relationship id and its sort key is the person's birth date. setPosition writes
 * coordinates onto the wrapped PersonDisplay.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.collections.CollectionsKt;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlinx.datetime.LocalDate;

import java.util.List;

import lombok.Getter;

/**
 * A single person treated as a layout unit.
 */
public final class SingleUnit implements LayoutUnit {

    @Getter
    private final PersonDisplay person;
    private final float nodeWidth;
    private final float nodeHeight;

    public SingleUnit(PersonDisplay person, float nodeWidth, float nodeHeight) {
        this.person = person;
        this.nodeWidth = nodeWidth;
        this.nodeHeight = nodeHeight;
    }

    public float getWidth() { return nodeWidth; }

    public Integer getFamilyId() {
        return person.getPerson().getParentsRShipId();
    }

    public LocalDate getSortKey() {
        return person.getBirthDate();
    }

    public List<PersonDisplay> getAllPersons() {
        return CollectionsKt.listOf(person);
    }

    public String debugString() {
        return "Single[" + person.getCurrentFirstName() + "(ID:" + person.getPerson().getId() + ")]";
    }

    /**
     * Mutates the referenced PersonDisplay itself, so the new coordinates are seen by every holder
     * of that object.
     */
    public final void setPosition(float x, float y) {
        person.setX(x);
        person.setY(y);
    }
}
