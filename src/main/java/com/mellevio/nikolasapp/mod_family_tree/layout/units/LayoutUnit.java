package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlinx.datetime.LocalDate;

import java.util.List;

/**
 * Represents a layoutable unit (single person or pair).
 */
public interface LayoutUnit {
    /**
     * Horizontal space the unit takes; a pair includes the gap between partners.
     */
    float getWidth();

    Integer getFamilyId();

    LocalDate getSortKey();

    List<PersonDisplay> getAllPersons();

    String debugString();
}
