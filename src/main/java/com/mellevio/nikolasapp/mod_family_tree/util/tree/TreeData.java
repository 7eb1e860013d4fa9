/*
 * Holds the persons and relationships lists of one tree as a single value with value equality. The
 * constructor throws on a null list and keeps the given references without copying, so later
 * changes to those lists show through the getters.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.tree;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Data transfer object.
 * Groups the two lists returned by {@link TreeDataProvider#loadTreeData} into a single value.
 */
public final class TreeData {
    private final List<Person> persons;
    private final List<Relationship> relationships;

    public TreeData(List<Person> persons, List<Relationship> relationships) {
        Intrinsics.checkNotNullParameter(persons, "persons");
        Intrinsics.checkNotNullParameter(relationships, "relationships");
        this.persons = persons;
        this.relationships = relationships;
    }

    public final List<Person> getPersons() {
        return this.persons;
    }

    public final List<Relationship> getRelationships() {
        return this.relationships;
    }

    @Override
    public final String toString() {
        return "TreeData(persons=" + this.persons + ", relationships=" + this.relationships + ")";
    }

    @Override
    public final int hashCode() {
        return (this.persons.hashCode() * 31) + this.relationships.hashCode();
    }

    /**
     * Equality and hashCode both rest on list equality, so instances with equal elements in the
     * same order are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TreeData)) {
            return false;
        }
        TreeData treeData = (TreeData) obj;
        if (!Intrinsics.areEqual(this.persons, treeData.persons)) {
            return false;
        }
        return Intrinsics.areEqual(this.relationships, treeData.relationships);
    }
}
