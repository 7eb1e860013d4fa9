package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared avatar rendering utility for node shape renderers.
 *
 * Draws a bitmap scaled to fit the given destination rect while preserving
 * aspect ratio (FIT_INSIDE). Rectangular bitmaps get transparent bars;
 * square bitmaps fill a square rect exactly.
 */
public abstract class AvatarDrawUtilKt {
   /**
    * Draw a bitmap into {@code dst} using FIT_INSIDE scaling (preserve aspect ratio,
    * center the result). Bitmaps with non-square aspect will leave transparent
    * bars on the long axis.
    */
   public static final void drawAvatarFitInside(Canvas canvas, Bitmap bitmap, RectF dst, Paint paint) {
      // Zero or negative bitmap sizes draw nothing, which also keeps the division in the scale
      // step below from dividing by zero.
      Intrinsics.checkNotNullParameter(canvas, "<this>");
      Intrinsics.checkNotNullParameter(bitmap, "bitmap");
      Intrinsics.checkNotNullParameter(dst, "dst");
      int w = bitmap.getWidth();
      int h = bitmap.getHeight();
      if (w <= 0 || h <= 0) {
         return;
      }

      // For square bitmaps in a square rect, just scale to fill — no scaling math needed
      if (w == h && dst.width() == dst.height()) {
         // A null source rect means the whole bitmap is stretched onto dst, so aspect is kept only
         // when dst is itself square.
         canvas.drawBitmap(bitmap, null, dst, paint);
         return;
      }

      // For rectangular bitmaps: scale to fit inside the rect, preserving aspect ratio,
      // then center the result. This keeps the image as large as possible without
      // overflowing.
      float scale = Math.min(dst.width() / (float) w, dst.height() / (float) h);
      // The smaller ratio fits one axis exactly and leaves bars on the other. For a 200x100 bitmap
      // in a 100x100 dst, scale is 0.5, the image is drawn 100x50, and dy is top + 25.
      float drawW = w * scale;
      float drawH = h * scale;
      float dx = dst.left + (dst.width() - drawW) / 2f;
      float dy = dst.top + (dst.height() - drawH) / 2f;
      canvas.drawBitmap(bitmap, null, new RectF(dx, dy, dx + drawW, dy + drawH), paint);
   }
}
