package com.mellevio.nikolasapp.mod_family_tree.util.tree

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

/**
 * Data access for the tree algorithms: loads a person's display data and a
 * snapshot of the tree.
 */
interface TreeDataProvider {
    /**
     * Both calls take a person ID.
     */
    suspend fun getPersonDisplay(personId: Int): PersonDisplay?

    suspend fun loadTreeData(personId: Int): TreeData
}
