/*
 * Returns the data service's family-tree result for one user unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

internal suspend fun loadTreesResult(
    dataService: com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService,
    userId: Int
) = dataService.getFamilyTreesByUserId(userId)
