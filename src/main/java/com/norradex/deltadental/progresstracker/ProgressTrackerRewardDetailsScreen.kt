/*
 * Shows one progress-tracker reward and can open with a "claim" celebration that plays an unlock
 * video. The public entry looks the reward up by id and passes its name, blurb, drawable and a
 * back-stack pop callback to the private content composable. Two remembered flags drive the
 * content: isClaimingReward swaps the image, title, text and button label between the celebration
 * and the plain reward details, and showVideoPlayer adds the video player after a claim. Closing
 * the video only clears its flag, so the user lands on the details view with a Close button.
 */
package com.norradex.deltadental.progresstracker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.R
import com.norradex.shared.ui.INFBigButton
import com.norradex.shared.ui.VideoPlayer

@Composable
fun ProgressTrackerRewardDetailsScreen(navController: NavController, rewardId: Int, showClaimReward: Boolean) {
    // Only the name, blurb and drawable of the found reward are passed on, so the content
    // composable never holds the reward object itself.
    val reward = DDFLocal.ProgressTrackerRewards.find(rewardId)
    ProgressTrackerRewardDetailsContent(
        showClaimReward = showClaimReward,
        rewardName = reward.name,
        rewardBlurb = reward.blurb,
        rewardDrawableResId = reward.drawableResId,
        onCloseClicked = { navController.popBackStack() }
    )
}

@Composable
private fun ProgressTrackerRewardDetailsContent(
    showClaimReward: Boolean,
    rewardName: String,
    rewardBlurb: String,
    rewardDrawableResId: Int,
    onCloseClicked: () -> Unit
) {
    // Seeded once from showClaimReward; remember has no key here, so a later change to that
    // argument does not reset the flag after the user has claimed.
    var isClaimingReward by remember { mutableStateOf(showClaimReward) }
    // Set only by the claim button and cleared only by the video player's onClose callback.
    var showVideoPlayer by remember { mutableStateOf(false) }

    // Vertical scrolling keeps a long blurb and the button reachable when the square image takes
    // most of the height.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
    ) {
        Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.Top) {
            // The image takes 90% of the row width, then 16dp padding, and aspectRatio(1f) makes
            // it square from that width.
            Image(
                painter = painterResource(if (isClaimingReward) R.drawable.ic_claim_tooth else rewardDrawableResId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(16.dp)
                    .aspectRatio(1f)
            )
        }
        Text(
            text = if (isClaimingReward) "Great job!" else rewardName,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.h4,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = if (isClaimingReward) "You earned enough stars to unlock a Tooth Hero!" +
                    " Keep brushing and flossing to earn unlock even more!"
            else rewardBlurb,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.body1
        )
        INFBigButton(
            text = if (isClaimingReward) "Claim My Reward" else "Close",
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                // Claiming plays the unlock video once; afterwards the button just closes the screen
                if (isClaimingReward) {
                    // Both flags change in the same click, so the next recomposition shows the
                    // player and the reward details together.
                    showVideoPlayer = true
                    isClaimingReward = false
                } else {
                    onCloseClicked()
                }
            }
        )
    }

    if (showVideoPlayer) {
        // Builds a URI for the video bundled as a raw resource, so the player needs no file or
        // network access.
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.vid_reward_unlocked)
        VideoPlayer(uri = uri, onClose = { showVideoPlayer = false })
    }
}
