/*
 * Wraps a NodeShapeRenderer so that layout code can query node geometry through NodeGeometry
 * without handling Android PointF values; each call delegates directly to the renderer.
 */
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
     * The single delegate: every result comes from it, so the adapter always reports whatever the
     * renderer currently measures.
     */
    private final NodeShapeRenderer renderer;

    public NodeShapeGeometryAdapter(NodeShapeRenderer renderer) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        this.renderer = renderer;
    }

    @Override
    public NodePoint connectionPoint(PersonDisplay person, float x, float y, NodeAnchor anchor) {
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        // The PointF result is copied into a new NodePoint.
        PointF connectionPoint = this.renderer.connectionPoint(person, x, y, anchor);
        return new NodePoint(connectionPoint.x, connectionPoint.y);
    }

    /**
     * Returns the renderer's NodeSize object unchanged, unlike connectionPoint, which converts its
     * result.
     */
    @Override
    public NodeSize measure(PersonDisplay person) {
        Intrinsics.checkNotNullParameter(person, "person");
        return this.renderer.measure(person);
    }
}
