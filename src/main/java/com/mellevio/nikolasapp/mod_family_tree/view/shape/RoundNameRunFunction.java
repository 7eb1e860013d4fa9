package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import he.c_2;

/** Maps a name run of the round renderer to its text. */
public final class RoundNameRunFunction implements c_2 {
   @Override
   public final Object invoke(Object p0) {
      return RoundNodeShapeRenderer.runToText((RoundNodeShapeRenderer.NameRun) p0);
   }
}
