package com.mellevio.nikolasapp.mod_family_tree.util.tree;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import yd.Continuation;

/**
 * Data access for the tree algorithms: loads a person's display data and a
 * snapshot of the tree.
 */
public interface TreeDataProvider {
    /**
     * Both calls take a person ID and deliver their result through the continuation.
     */
    Object getPersonDisplay(int personId, Continuation<? super PersonDisplay> continuation);

    Object loadTreeData(int personId, Continuation<? super TreeData> continuation);
}
