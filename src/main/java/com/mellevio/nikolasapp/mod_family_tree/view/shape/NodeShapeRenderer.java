package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeSize;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

/**
 * Strategy pattern interface for node shape rendering.
 *
 * Each family tree node shape (wide, tall, round) implements this interface
 * to provide its own drawing logic, size measurements, and connection point calculations.
 */
public interface NodeShapeRenderer {
   /**
    * Draws the node placed at x, y; context carries the per-draw view state.
    */
   void draw(Canvas canvas, PersonDisplay person, float x, float y, NodeDrawContext context);

   NodeSize measure(PersonDisplay person);

   /**
    * Point where an edge attaches at the given anchor, for a node placed at x, y.
    */
   PointF connectionPoint(PersonDisplay person, float x, float y, NodeAnchor anchor);
}
