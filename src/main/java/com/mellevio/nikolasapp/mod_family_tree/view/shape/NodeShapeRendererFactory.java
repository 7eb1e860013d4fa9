/*
 * Singleton that maps a NodeShape setting to a new renderer built from the given Android context
 * and settings.
 */
package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for creating NodeShapeRenderer instances based on FamTreeSettingsData.
 */
public final class NodeShapeRendererFactory {
   /**
    * The only instance; the private constructor blocks any others.
    */
   public static final NodeShapeRendererFactory INSTANCE = new NodeShapeRendererFactory();

   private NodeShapeRendererFactory() {
   }

   /**
    * Returns a new renderer on each call; WIDE, TALL and ROUND each map to their own renderer
    * class.
    */
   public final NodeShapeRenderer createStyle(FamTreeSettingsData.NodeShape shape, Context context, FamTreeSettingsData settings) {
      Intrinsics.checkNotNullParameter(shape, "shape");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(settings, "settings");
      switch (shape) {
         case WIDE:
            return new WideNodeShapeRenderer(context, settings);
         case TALL:
            return new TallNodeShapeRenderer(context, settings);
         case ROUND:
            return new RoundNodeShapeRenderer(context, settings);
         // Reached only for a NodeShape constant not listed above, and it throws rather than
         // returning null.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }
}
