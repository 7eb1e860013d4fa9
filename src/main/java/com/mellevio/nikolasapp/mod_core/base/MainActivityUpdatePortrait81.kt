/*
 * Loads a user's portrait inside a suspend call and swaps it into an ImageView on the view's UI
 * thread. invoke fetches the bitmap from activity.mediaDataAdapter, posts applyPortraitIfChanged
 * to the view, and binds a click that shows that user's welcome toast. The activity's
 * currentDisplayedPortraitUserId is the shared state that decides how the image is applied. When
 * nothing is shown yet or the user is unchanged, the bitmap is set at once. For a different user,
 * the old image fades out over 150 ms, and then applyPortraitLoaded sets the new one and fades it
 * back in.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.graphics.Bitmap
import android.widget.ImageView

class MainActivityUpdatePortrait81(
    private val activity: MainActivity,
    private val newUserId: Int,
    private val imageView: ImageView
) {
    suspend operator fun invoke() {
        try {
            val userPortrait = activity.mediaDataAdapter.getPortraitImage(newUserId)
            imageView.post { applyPortraitIfChanged(userPortrait, activity, newUserId, imageView) }
            imageView.setOnClickListener { activity.showWelcomeMessageToast(newUserId) }
        } catch (e: Exception) {
            // If getPortraitImage throws, neither the post nor the click listener happens, and the
            // view keeps its previous image and click behaviour.
            activity.debug.error("Fehler beim Portrait-Update", e)
        }
    }

    companion object {
        private fun applyPortraitLoaded(
            imageView: ImageView,
            userPortrait: Bitmap?,
            activity: MainActivity,
            newUserId: Int
        ) {
            imageView.setImageBitmap(userPortrait)
            // The displayed id only changes once the fade-out has ended, so until then it still
            // names the previous user.
            activity.currentDisplayedPortraitUserId = newUserId
            imageView.animate().alpha(1f).setDuration(150).start()
        }

        private fun applyPortraitIfChanged(
            userPortrait: Bitmap?,
            activity: MainActivity,
            newUserId: Int,
            imageView: ImageView
        ) {
            // A null bitmap leaves both the image and the stored user id unchanged.
            if (userPortrait != null) {
                // For example, with displayed id 0 or 5 and newUserId 5, the image is replaced
                // instantly. With displayed id 3 and newUserId 5, it fades instead.
                if (activity.currentDisplayedPortraitUserId == 0 || activity.currentDisplayedPortraitUserId == newUserId) {
                    imageView.alpha = 1f
                    imageView.setImageBitmap(userPortrait)
                    activity.currentDisplayedPortraitUserId = newUserId
                } else {
                    // Altes Portrait ausblenden, dann das neue einblenden
                    imageView.animate().alpha(0f).setDuration(150).withEndAction {
                        applyPortraitLoaded(imageView, userPortrait, activity, newUserId)
                    }.start()
                }
            }
        }
    }
}
