/*
 * Shows a pain-scale screen where the user picks one of a list of pain scores and sees the chosen
 * score in a large colored card. PainScaleScreen reads the selected index from PainScaleViewModel
 * and passes it down, together with the score list, to the stateless PainScaleContent. A tap on a
 * score card sends its index back through onScoreChanged to viewModel.selectIndex, and the
 * observed value then recomposes the screen with the new selection. scoreComposeColor turns each
 * score's color into a light or dark theme shade.
 */
package com.norradex.deltadental.painscale

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.Panel

/**
 * Stateful painscale screen
 */
@Composable
fun PainScaleScreen(navController: NavController, painScores: List<PainScore>) {
    // viewModel() scopes the view model to the current owner, so the selection survives
    // recomposition and is shared by every call in that scope.
    val viewModel = viewModel<PainScaleViewModel>()
    // The non-null assertion requires that currentIndex already holds a value on the first
    // composition; a null there throws instead of rendering.
    val currentIndex = viewModel.currentIndex.observeAsState().value!!
    // The back callback pops the navigation stack, so this screen only closes when something sits
    // below it.
    PainScaleContent(
        currentIndex = currentIndex,
        painScores = painScores,
        onScoreChanged = { viewModel.selectIndex(it) },
        onBackPressed = {navController.popBackStack()})
}

/**
 * Stateless content which knows how to handle the pain score selection state.
 */
@Composable
fun PainScaleContent(
    currentIndex: Int,
    painScores: List<PainScore>,
    onScoreChanged: (Int) -> Unit,
    onBackPressed: () -> Unit) {
    // currentIndex must be a valid index into painScores; an empty list or an index out of range
    // throws here before anything is drawn.
    val score = painScores[currentIndex]
    // The top bar's back arrow calls the onBackPressed passed in, so the caller decides what back
    // does.
    Scaffold(topBar = { INFTopAppBar(title = "Pain Scale", onBackPressed = onBackPressed) }) {
        // The column scrolls because the large square score image plus the panel can be taller
        // than the screen.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Pain Score ScoreCard
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                backgroundColor = scoreComposeColor(score.color)
            ) {
                // Image and label are spaced 8dp apart inside the card, and both are tinted with
                // onBackground so they stay readable on the score color.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Score image
                    Image(
                        painter = painterResource(id = score.drawableResId),
                        contentDescription = score.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .padding(8.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
                    )

                    // Text label
                    Text(
                        text = score.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        color = MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.button
                    )
                }

            }// Pain Score ScoreCard

            // Pain Level Panel
            Panel(
                text = "On a scale of 1 to 5, my pain level is at...",
                drawableId = R.drawable.ic_pain
            ) {
                // SpaceBetween has little effect here, because each card below takes an equal
                // weighted share of the row.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    // One card is built per score, keyed by its position; the position is what
                    // gets reported on tap and what decides the icon and description.
                    painScores.forEachIndexed { index, painScore ->

                        val selected = currentIndex == index
                        // The same base color feeds the card background, both the full and faded
                        // versions, and the ripple tint.
                        val scoreColor = scoreComposeColor(painScore.color)

                        // With weight(1f) each card gets an equal share of the row, so five scores
                        // take one fifth each. The selected card uses the full color and 2dp
                        // elevation; every other card fades to 40% alpha with no elevation.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(2.dp)
                                .weight(1f),
                            backgroundColor = if (selected) scoreColor else scoreColor.copy(alpha = 0.4f),
                            elevation = if (selected) 2.dp else 0.dp,
                        ) {
                            // Role.RadioButton marks each box as one choice in a group for
                            // accessibility services. The interaction source is remembered per
                            // card, and the click only reports the index upward; the highlight
                            // changes only once the caller passes back a new currentIndex.
                            Box(
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(color = scoreColor),
                                        role = Role.RadioButton,
                                        onClick = { onScoreChanged(index) }
                                    )
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // Shows the numeric score field, not the list position, so the
                                    // number comes from the data.
                                    Text(
                                        text = painScore.score.toString(),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = MaterialTheme.colors.onBackground,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.button
                                    )

                                    // The icon is picked by position, not by the score data: index
                                    // 2 gives ic_i_feel_calm, and every index of 4 or more gives
                                    // ic_i_feel_excited.
                                    val drawable = when (index) {
                                        0 -> R.drawable.ic_open_mouth
                                        1 -> R.drawable.ic_i_feel_sad
                                        2 -> R.drawable.ic_i_feel_calm
                                        3 -> R.drawable.ic_i_feel_happy
                                        else -> R.drawable.ic_i_feel_excited
                                    }

                                    // The spoken label is also picked by position, and any index
                                    // from 4 upward reads "Unbearable".
                                    val description = when (index) {
                                        0 -> "No pain"
                                        1 -> "Mild"
                                        2 -> "Moderate"
                                        3 -> "Intense"
                                        else -> "Unbearable"
                                    }

                                    // The selection state is appended to the content description,
                                    // so at index 2 while selected it reads "Moderate, selected".
                                    Image(
                                        painter = painterResource(id = drawable),
                                        contentDescription = description + if (selected) ", selected" else "",
                                        modifier = Modifier
                                            .padding(8.dp)
                                            .fillMaxWidth()
                                            .aspectRatio(1f),
                                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This has to be composable because it reads isSystemInDarkTheme, so it can only be called during
 * composition.
 */
@Composable
private fun scoreComposeColor(color: PainScoreColor): Color {
    // The when has no else branch, so it covers every PainScoreColor value, and adding a new one
    // will not compile until it gets a case.
    return when (color) {
        // Each color pairs a deeper dark-theme shade with a pale light-theme shade; for example,
        // GREEN gives 0xFFC8E6C9 in light theme and 0xFF2E7D32 in dark theme.
        PainScoreColor.GREEN -> if (isSystemInDarkTheme()) Color(0xFF2E7D32) else Color(0xFFC8E6C9)
        PainScoreColor.BLUE -> if (isSystemInDarkTheme()) Color(0xFF1565C0) else Color(0xFFBBDEFB)
        PainScoreColor.YELLOW -> if (isSystemInDarkTheme()) Color(0xFFF9A825) else Color(0xFFFFF59D)
        PainScoreColor.ORANGE -> if (isSystemInDarkTheme()) Color(0xFFEF6C00) else Color(0xFFFFCC80)
        PainScoreColor.RED -> if (isSystemInDarkTheme()) Color(0xFFC62828) else Color(0xFFFFCDD2)
    }
}
