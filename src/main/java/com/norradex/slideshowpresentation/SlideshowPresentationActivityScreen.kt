/*
 * Shows a view model's slides in a swipeable pager, with optional previous, play/pause and next
 * controls. Playback state lives in two remembered values, the current MediaPlayer and the
 * isPlaying flag. A LaunchedEffect keyed on the current page and that flag starts each slide's
 * sound and schedules the advance, so swiping, tapping next and toggling play all take the same
 * path. The settled page requests focus so that its announcement fires, and the player is released
 * when the screen leaves the composition.
 */
package com.norradex.slideshowpresentation

import android.media.MediaPlayer
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.launch

/**
 * The slides in a pager, each with its picture and text, and below them the previous, play/pause
 * and next controls, as the view model's flags allow.
 */
@Composable
fun SlideshowPresentationActivityScreen(viewModel: SlideshowPresentationViewModel) {
    val context = LocalContext.current
    val slides = viewModel.slides
    // The page-count lambda reads slides.size, which must match the list indexed by page below.
    val pagerState = rememberPagerState { slides.size }
    val scope = rememberCoroutineScope()
    // Holds the player of the last slide sound; an empty player until the first one plays.
    val mediaPlayer = remember { mutableStateOf(MediaPlayer()) }
    val isPlaying = remember { mutableStateOf(false) }

    // While playing, the current slide's sound plays and the slide moves on when it ends; a pause
    // or a new slide stops the sound before. A slide without sound moves on at once.
    LaunchedEffect(pagerState.currentPage, isPlaying.value) {
        // Runs first on every key change, so a pause or a page change cuts off the old sound
        // before anything new starts.
        if (mediaPlayer.value.isPlaying) {
            mediaPlayer.value.stop()
        }
        if (isPlaying.value) {
            // Null when the slide has no audioResId, and also when MediaPlayer.create fails, so
            // both cases advance without sound.
            val player = slides[pagerState.currentPage].audioResId?.let { MediaPlayer.create(context, it) }
            if (player == null) {
                // Launched on the composition scope, not inside this effect. Advancing changes
                // currentPage, which restarts the effect and would cancel its own coroutine
                // mid-scroll.
                scope.launch { autoAdvanceSlide(pagerState, isPlaying) }
            } else {
                // Releases the previous player, including the empty one made at first, so at most
                // one player is held.
                mediaPlayer.value.release()
                mediaPlayer.value = player
                // The completion callback is not a coroutine, so the advance is launched on scope.
                player.setOnCompletionListener { scope.launch { autoAdvanceSlide(pagerState, isPlaying) } }
                player.start()
            }
        }
    }
    // Releases whichever player is current when the screen leaves the composition.
    DisposableEffect(Unit) {
        onDispose { mediaPlayer.value.release() }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the pager all the height the controls row does not take.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val slide = slides[page]
            val focusRequester = remember { FocusRequester() }
            // The slide the pager settles on takes focus, and that focus change announces it.
            LaunchedEffect(pagerState.settledPage) {
                // Each composed page's effect restarts on every settle, but only the page equal to
                // settledPage takes focus.
                if (page == pagerState.settledPage) {
                    focusRequester.requestFocus()
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .onFocusChanged(SlideAnnouncement(page == pagerState.settledPage, slide, context))
                    .focusable()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A slide without a drawable shows only its text.
                if (slide.drawableId != null) {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        // The zoom action is built only when the view model allows photo zoom;
                        // otherwise null is passed. The action receives the player and the playing
                        // flag.
                        SlideshowPresentationConstraintContent(
                            this,
                            {},
                            slide,
                            if (viewModel.allowPhotoZoom) SlideshowOpenImageAction(context, slide, mediaPlayer, isPlaying) else null
                        )()
                    }
                }
                slide.text?.let {
                    Text(text = it, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.body1)
                }
            }
        }

        // Hides the whole controls row; swiping still changes pages.
        if (viewModel.shouldShowControls) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = PreviousPageClick(scope, pagerState),
                    content = SlideshowPresentationActivityComposables.previousSlideIcon
                )
                if (viewModel.showPlayButton) {
                    // Toggling the flag restarts the effect above, which stops or starts the
                    // sound.
                    Button(
                        onClick = { isPlaying.value = !isPlaying.value },
                        modifier = Modifier.size(64.dp),
                        shape = CircleShape
                    ) {
                        // PlayPauseIcon returns a composable that takes the button's RowScope, so
                        // it is called with this.
                        PlayPauseIcon(isPlaying.value)(this)
                    }
                }
                IconButton(
                    onClick = NextPageClick(scope, pagerState),
                    content = SlideshowPresentationActivityComposables.nextSlideIcon
                )
            }
        }
    }
}
