/*
 * Supplies avatar data to renderers for a PersonDisplay: either a bitmap or a default drawable
 * resource id.
 */
package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

/**
 * Provides avatar bitmaps for tree members.
 */
public interface AvatarProvider {
    Bitmap getBitmapForMember(PersonDisplay member);

   int getDefaultAvatarResourceId(PersonDisplay member);
}
