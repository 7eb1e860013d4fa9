/*
 * Defers one of two calls that take a PersonDisplay, two floats and a shape-related object, and
 * the constructor used chooses the call. The NodeSize form sets selector 0, and the
 * TallNodeShapeRenderer form sets selector 1. invoke() then casts the shared shape field back to
 * the type its constructor stored.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeSize;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;

import callbacks.NoArgCallback;

/**
 * Captures a person display, two floats and either a node size or a shape renderer;
 * the constructor used picks the call.
 */
public final class PersonDisplayThunk implements NoArgCallback {

    public final int selector;
    public final PersonDisplay firstArg;
    /**
     * Holds a NodeSize when selector is 0 and a TallNodeShapeRenderer when it is 1. The fields are
     * final and set only by these constructors, so the cast in invoke() always matches.
     */
    public final Object shape;
    public final float scale;
    public final float size;

    public PersonDisplayThunk(PersonDisplay person, NodeSize nodeSize, float nodeWidth, float nodeHeight) {
        this.selector = 0;
        this.firstArg = person;
        this.shape = nodeSize;
        // nodeWidth goes into scale and nodeHeight into size, and invoke() passes them to
        // describeMemberAtPosition in that order.
        this.scale = nodeWidth;
        this.size = nodeHeight;
    }

    public PersonDisplayThunk(PersonDisplay person, float roundMaxSize, float roundGap, TallNodeShapeRenderer rectCornerRadius) {
        this.selector = 1;
        this.firstArg = person;
        // roundMaxSize goes into scale and roundGap into size, which matches the float order
        // describeDrawStart receives.
        this.scale = roundMaxSize;
        this.size = roundGap;
        this.shape = rectCornerRadius;
    }

    @Override
    public final Object invoke() {
        // Since selector is only ever 0 or 1, the default branch serves exactly the second
        // constructor.
        switch (selector) {
            case 0: {
                NodeSize nodeSize = (NodeSize) shape;
                return FamilyTreeView.describeMemberAtPosition(firstArg, nodeSize, scale, size);
            }
            default: {
                TallNodeShapeRenderer tallNodeShapeRenderer = (TallNodeShapeRenderer) shape;
                return TallNodeShapeRenderer.describeDrawStart(firstArg, scale, size, tallNodeShapeRenderer);
            }
        }
    }
}
