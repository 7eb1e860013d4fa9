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

    /**
     * Both lists are stored as given, not copied, so later changes to them show through. Null
     * lists are rejected.
     */
    public TreeData(List<Person> list, List<Relationship> list2) {
        Intrinsics.checkNotNullParameter(list, "persons");
        Intrinsics.checkNotNullParameter(list2, "relationships");
        this.persons = list;
        this.relationships = list2;
    }

    public final List<Person> getPersons() {
        return this.persons;
    }

    public final List<Relationship> getRelationships() {
        return this.relationships;
    }

    @Override
    public final String toString() {
        List<Person> list = this.persons;
        List<Relationship> list2 = this.relationships;
        return "TreeData(persons=" + list + ", relationships=" + list2 + ")";
    }

    /**
     * Hash and equality follow List equality, so element order matters: the same persons in
     * another order make a different TreeData.
     */
    @Override
    public final int hashCode() {
        return (this.persons.hashCode() * 31) + this.relationships.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TreeData)) {
            return false;
        }
        TreeData treeData = (TreeData) obj;
        if (!Intrinsics.areEqual((Object) this.persons, (Object) treeData.persons)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.relationships, (Object) treeData.relationships);
    }
}
