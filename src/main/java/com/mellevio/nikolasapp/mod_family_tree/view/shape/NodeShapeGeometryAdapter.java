package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import android.graphics.PointF;

import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeGeometry;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodePoint;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeSize;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bridges renderer-specific node drawing to layout-safe geometry models.
 */
public final class NodeShapeGeometryAdapter implements NodeGeometry {
    /**
     * Lets layout code work with NodePoint and NodeSize instead of Android's PointF.
     */
    private final NodeShapeRenderer renderer;

    public NodeShapeGeometryAdapter(NodeShapeRenderer nodeShapeRenderer) {
        Intrinsics.checkNotNullParameter(nodeShapeRenderer, "renderer");
        this.renderer = nodeShapeRenderer;
    }

    @Override
    public NodePoint connectionPoint(PersonDisplay personDisplay, float f, float f2, NodeAnchor nodeAnchor) {
        Intrinsics.checkNotNullParameter(personDisplay, "person");
        Intrinsics.checkNotNullParameter(nodeAnchor, "anchor");
        // f and f2 are passed on as the renderer's x and y. The PointF result is copied into a new
        // NodePoint.
        PointF connectionPoint = this.renderer.connectionPoint(personDisplay, f, f2, nodeAnchor);
        return new NodePoint(connectionPoint.x, connectionPoint.y);
    }

    @Override
    public NodeSize measure(PersonDisplay person) {
        Intrinsics.checkNotNullParameter(person, "person");
        // The renderer's size is returned unchanged.
        return this.renderer.measure(person);
    }
}
