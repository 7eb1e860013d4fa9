package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import kotlin.jvm.functions.Function1;

/** Maps a name run of the round renderer to its text. */
public final class RoundNameRunFunction implements Function1 {
   @Override
   public final Object invoke(Object p0) {
      return RoundNodeShapeRenderer.runToText((RoundNodeShapeRenderer.NameRun) p0);
   }
}
