/*
 * Lets the family tree service act as a TreeDataProvider by forwarding each lookup to it and
 * converting its tree result.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeDataProvider

/**
 * Adapter to bridge FamilyTreeDataService to TreeDataProvider interface
 */
class FamilyTreeDataProviderAdapter(private val service: FamilyTreeDataService) : TreeDataProvider {
    override suspend fun getPersonDisplay(personId: Int): PersonDisplay? {
        return service.getPersonDisplay(personId)
    }

    /**
     * Rebuilds the service's result as the provider's own TreeData type, passing along only its
     * persons and relationships.
     */
    override suspend fun loadTreeData(rootPersonId: Int): com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeData {
        val treeData = service.loadTreeData(rootPersonId)
        return com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeData(treeData.persons, treeData.relationships)
    }
}
