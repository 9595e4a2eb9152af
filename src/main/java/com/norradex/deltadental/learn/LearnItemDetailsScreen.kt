/*
 * Shows one learn item, looked up by its id, as a scrollable details screen inside a Scaffold
 * whose top bar pops the navigation back stack. The column stacks the item's text, a picture card
 * whose button logs a tap event and then opens the item's slides in the slideshow activity, and
 * panels for quick tips, sensory scale and tools. Each panel's content is a small composable that
 * emits one row per list entry. Tools open their own one-slide slideshow when tapped.
 */
package com.norradex.deltadental.learn

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.INFEvent
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.Panel
import com.norradex.deltadental.base.Subheader
import com.norradex.deltadental.startSlideshowPresentationActivity
import com.norradex.shared.ui.theme.DeltaDentalTheme
import com.norradex.slideshowpresentation.SlideshowPresentationSlide

@Composable
fun LearnItemDetailsScreen(navController: NavController, learnId: Int) {
    // Read once during composition so the click lambdas below, which are not composable and cannot
    // read LocalContext, can still launch activities.
    val ctx = LocalContext.current
    // Runs again on every recomposition; every title, text, slide list and panel on this screen
    // comes from this one item.
    val learnItem = DDFLocal.LearnItems.find(learnId)
    Scaffold(topBar = {
        INFTopAppBar(title = learnItem.name, onBackPressed = { navController.popBackStack() },)
    }, content = {
        Column(Modifier.verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            Subheader(text = learnItem.text)

            // The black background shows through the image at 0.8 alpha, which darkens the picture
            // behind the button.
            Card(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(200.dp),
                backgroundColor = Color.Black
            ) {
                Image(
                    painter = painterResource(id = R.drawable.bg_toothbrushes),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.alpha(0.8f)
                )
                // The tap is logged with the screen and item name before the slideshow starts, so
                // each launch from here is recorded.
                Button(onClick = {
                    INFEvent.tapped("View Guide", hashMapOf("screen" to "LearnItemDetail", "item" to learnItem.name))
                    startSlideshowPresentationActivity(ctx, slides = learnItem.slides, title = learnItem.name)
                }, modifier = Modifier.wrapContentSize()) {
                    Text("View Guide")
                }
            }

            Panel(stringResourceId = R.string.quick_tips,
                drawableId = R.drawable.ic_tip,
                content = { quickTipsContent(learnItem) })

            Panel(stringResourceId = R.string.sensory_scale,
                drawableId = R.drawable.ic_scale,
                content = { sensoryScaleContent(learnItem) })

            // Only the tools panel is skipped when its list is empty; the tips and scale panels
            // always render, even with nothing inside.
            if (learnItem.tools.isNotEmpty()) {
                Panel(stringResourceId = R.string.tools,
                    drawableId = R.drawable.ic_dental_tools,
                    content = { toolsContent(learnItem, ctx) })
            }
        }
    }
    )
}

@Composable
fun quickTipsContent(learnItem: LearnItem) {
    // Rows follow list order, and an empty list leaves the panel body blank.
    learnItem.quickTips.forEach { QuickTipText(it) }
}

@Composable
fun sensoryScaleContent(learnItem: LearnItem) {
    learnItem.sensoryScales.forEach { SensoryScaleRow(it) }
}

/**
 * A tapped tool opens its picture and info as a single slide, so the slideshow controls are hidden.
 */
@Composable
fun toolsContent(learnItem: LearnItem, ctx: Context) {
    // Each row gets its own launch lambda that captures that tool's name, info and drawable.
    learnItem.tools.forEach { tool ->
        ToolRow(tool) {
            startSlideshowPresentationActivity(
                ctx,
                tool.name,
                arrayListOf(SlideshowPresentationSlide(tool.info, tool.drawableId)),
                showControls = false,
                showPlayButton = false
            )
        }
    }
}

@Composable
@Preview(name = "LearnItemDetailsActivity")
fun LearnItemDetailsScreenPreview() {
    // The theme wrapper and the fixed id 1 let the preview render one real item.
    DeltaDentalTheme {
        LearnItemDetailsScreen(rememberNavController(), 1)
    }
}
