/*
 * Turns drawable resources into bitmaps. Vector drawables are drawn onto a new ARGB_8888 bitmap of
 * the requested size. Bitmap resources are returned as held by their drawable. Any other drawable
 * type, or a missing one, makes these helpers throw IllegalArgumentException.
 */
package kr.dravevel.neostudioumpa.renderer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class DrawableResourceUtils {

  private static Bitmap getBitmap(VectorDrawable vectorDrawable, int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Bounds must match the bitmap size before drawing, or the vector renders at its intrinsic
    // size instead of filling the canvas.
    vectorDrawable.setBounds(0, 0, width, height);
    vectorDrawable.draw(canvas);

    return bitmap;
  }

  private static Bitmap getBitmap(VectorDrawableCompat vectorDrawable, int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    vectorDrawable.setBounds(0, 0, width, height);
    vectorDrawable.draw(canvas);

    return bitmap;
  }

  public static Bitmap getBitmapFromVector(Context context, int drawableId, int width, int height) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
    // The compat class is checked first; a platform VectorDrawable takes the second branch. A null
    // drawable fails both checks and throws.
    if (drawable instanceof VectorDrawableCompat) {
      return getBitmap((VectorDrawableCompat) drawable, width, height);
    } else if (drawable instanceof VectorDrawable) {
      return getBitmap((VectorDrawable) drawable, width, height);
    } else {
      throw new IllegalArgumentException("Unsupported drawable type");
    }
  }

  public static Bitmap getBitmap (Context context, int resourceId) {
    Drawable drawable = ContextCompat.getDrawable(context, resourceId);
    if (drawable instanceof BitmapDrawable) {
      // Returns the bitmap owned by the drawable, not a new copy, so the caller should not recycle
      // or change it.
      return ((BitmapDrawable)drawable).getBitmap();
    } else {
      throw new IllegalArgumentException("Unsupported drawable type");
    }
  }
}
