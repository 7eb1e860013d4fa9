/*
 * Contract for measuring a person's node and for finding an anchor's point from the node's
 * position.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.geometry;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

public interface NodeGeometry {
    NodePoint connectionPoint(PersonDisplay person, float x, float y, NodeAnchor anchor);

    NodeSize measure(PersonDisplay person);
}
