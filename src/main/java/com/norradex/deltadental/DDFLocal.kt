/*
 * Holds the app's fixed content as nested singleton objects: avatars, profile colours, license
 * notices, learn items with their slideshows, brushing and flossing slideshows, rewards, schedule
 * steps, pain levels and visual aids. Each object builds its list once, on first access, and hands
 * the same list instances to every caller; only SlideshowPresentationSlides builds a new list on
 * each call. Lookups scan a list with first { }, so an absent id or name throws
 * NoSuchElementException instead of returning null. The screens read these lists, and the tests
 * take their expected names and order straight from them.
 */
package com.norradex.deltadental

import androidx.compose.ui.graphics.Color
import com.norradex.deltadental.countdowntimer.VisualAid
import com.norradex.deltadental.countdowntimer.VisualAidType
import com.norradex.deltadental.learn.LearnItem
import com.norradex.deltadental.learn.QuickTip
import com.norradex.deltadental.learn.SensoryScale
import com.norradex.deltadental.learn.Tool
import com.norradex.deltadental.painscale.PainScore
import com.norradex.deltadental.painscale.PainScoreColor
import com.norradex.deltadental.profile.ProfileAvatar
import com.norradex.deltadental.profile.ProfileColor
import com.norradex.deltadental.progresstracker.ProgressTrackerReward
import com.norradex.deltadental.schedule.ScheduleItem
import com.norradex.shared.softwarelicenses.SoftwareLicense
import com.norradex.slideshowpresentation.SlideshowPresentationSlide

/**
 * The app's local data. Every find expects an id that exists in its list.
 */
object DDFLocal {

    /**
     * Ids run 0 to 3 and match each avatar's position, though find matches on the id field, not
     * the index.
     */
    object ProfileAvatars {
        val all = listOf(
            ProfileAvatar(0, "Smiley", R.drawable.ic_avatar_0),
            ProfileAvatar(1, "Robot", R.drawable.ic_avatar_1),
            ProfileAvatar(2, "Rocket", R.drawable.ic_avatar_2),
            ProfileAvatar(3, "Dragon", R.drawable.ic_avatar_3)
        )

        /**
         * first throws NoSuchElementException for any id outside 0..3, e.g. find(4).
         */
        fun find(id: Int): ProfileAvatar = all.first { it.id == id }
    }

    object ProfileColors {
        /**
         * Colours have no id, so the display name is the key; names must stay unique or findBy
         * returns the earlier entry.
         */
        val all = listOf(
            ProfileColor("Red", Color(0xFFE53935)),
            ProfileColor("Orange", Color(0xFFFB8C00)),
            ProfileColor("Yellow", Color(0xFFFDD835)),
            ProfileColor("Green", Color(0xFF43A047)),
            ProfileColor("Blue", Color(0xFF1E88E5)),
            ProfileColor("Purple", Color(0xFF8E24AA)),
            ProfileColor("Pink", Color(0xFFEC407A))
        )

        /**
         * Exact, case-sensitive match: findBy("Red") finds the first entry, while findBy("red")
         * throws NoSuchElementException.
         */
        fun findBy(name: String): ProfileColor = all.first { it.name == name }
    }

    object SoftwareLicenses {
        /**
         * One shared notice, so the seven entries that use it stay identical; as a const val the
         * concatenation is done at compile time.
         */
        private const val APACHE = "Licensed under the Apache License, Version 2.0. " +
                "You may obtain a copy of the License at http://www.apache.org/licenses/LICENSE-2.0"

        /**
         * Eight entries; all but the last share APACHE, and the last carries its own one-sentence
         * notice.
         */
        val all = listOf(
            SoftwareLicense("Kotlin", APACHE),
            SoftwareLicense("Kotlin Coroutines", APACHE),
            SoftwareLicense("Compose Multiplatform", APACHE),
            SoftwareLicense("AndroidX Navigation", APACHE),
            SoftwareLicense("AndroidX Lifecycle", APACHE),
            SoftwareLicense("AndroidX ConstraintLayout", APACHE),
            SoftwareLicense("ExoPlayer", APACHE),
            SoftwareLicense("App Center SDK", "Licensed under the MIT License.")
        )
    }

    object LearnItems {
        /**
         * Ids start at 1, so find(0) throws. In every item only the last slide passes
         * R.raw.sfx_fanfare as a third argument, so each slideshow has a sound on its closing
         * slide alone. Only Teeth Cleaning passes tools; the other two leave that parameter to
         * LearnItem's default.
         */
        val all = listOf(
            LearnItem(
                id = 1,
                name = "Checking In",
                text = "When you get to the dentist, a grown-up tells the front desk you are here.",
                drawableId = R.drawable.ic_schedule_check_in,
                quickTips = listOf(
                    QuickTip("Bring something:", "a favorite toy or book can come with you."),
                    QuickTip("Ask:", "you can ask how long the wait will be.")
                ),
                sensoryScales = listOf(SensoryScale.sound(4), SensoryScale.brightLights(3), SensoryScale.smell(2)),
                slides = arrayListOf(
                    SlideshowPresentationSlide("We walk into the dental office.", R.drawable.ic_schedule_check_in),
                    SlideshowPresentationSlide("We sit in the waiting room.", R.drawable.ic_schedule_waiting_room),
                    SlideshowPresentationSlide("They call my name. It is my turn!", R.drawable.ic_schedule_dental_chair, R.raw.sfx_fanfare)
                )
            ),
            LearnItem(
                id = 2,
                name = "Teeth Cleaning",
                text = "The hygienist cleans and polishes your teeth with small tools.",
                drawableId = R.drawable.handpiece_calibration,
                quickTips = listOf(
                    QuickTip("Open wide:", "keeping your mouth open helps it go quickly."),
                    QuickTip("Raise a hand:", "if you need a break, raise your hand.")
                ),
                sensoryScales = listOf(
                    SensoryScale.brightLights(7), SensoryScale.sound(6), SensoryScale.taste(5), SensoryScale.touch(6)
                ),
                tools = listOf(
                    Tool("Mirror", R.drawable.ic_dental_tools, "Seeing all sides of your teeth.", "Smooth and a little cool."),
                    Tool("Handpiece", R.drawable.handpiece_calibration, "Polishing your teeth.", "A buzzing tickle on your teeth.")
                ),
                slides = arrayListOf(
                    SlideshowPresentationSlide("I sit in the big chair.", R.drawable.ic_schedule_dental_chair),
                    SlideshowPresentationSlide("I open wide.", R.drawable.ic_open_mouth),
                    SlideshowPresentationSlide("My teeth are polished. All clean!", R.drawable.handpiece_calibration, R.raw.sfx_fanfare)
                )
            ),
            LearnItem(
                id = 3,
                name = "X-Rays",
                text = "An x-ray takes a picture of your teeth from the inside.",
                drawableId = R.drawable.ic_schedule_x_rays,
                quickTips = listOf(QuickTip("Stay still:", "the picture only takes a moment.")),
                sensoryScales = listOf(SensoryScale.touch(4), SensoryScale.sound(2)),
                slides = arrayListOf(
                    SlideshowPresentationSlide("I wear a heavy blanket.", R.drawable.ic_schedule_x_rays),
                    SlideshowPresentationSlide("I bite down and stay still. Done!", R.drawable.ic_open_mouth, R.raw.sfx_fanfare)
                )
            )
        )

        /**
         * Scans by id and returns the same LearnItem, and so the same slide ArrayList, on every
         * call.
         */
        fun find(id: Int): LearnItem = all.first { it.id == id }
    }

    /**
     * Keys are matched exactly, so "Brushing" falls to the else branch; each call builds fresh
     * lists, so one caller's changes never reach another.
     */
    object SlideshowPresentationSlides {
        /**
         * An unknown key gives an empty list.
         */
        fun forKey(key: String): ArrayList<SlideshowPresentationSlide> = when (key) {
            "brushing" -> arrayListOf(
                SlideshowPresentationSlide("Put a little toothpaste on your brush.", R.drawable.learn_brushing_1),
                SlideshowPresentationSlide("Brush in small circles, front and back.", R.drawable.learn_brushing_2),
                SlideshowPresentationSlide("Spit and rinse. Great job!", R.drawable.learn_brushing_7, R.raw.sfx_fanfare)
            )
            "flossing" -> arrayListOf(
                SlideshowPresentationSlide("Take a long piece of floss.", R.drawable.learn_flossing_1),
                SlideshowPresentationSlide("Slide it gently between two teeth.", R.drawable.learn_flossing_2),
                SlideshowPresentationSlide("Do every tooth. Great job!", R.drawable.learn_flossing_3, R.raw.sfx_fanfare)
            )
            else -> arrayListOf()
        }
    }

    object ProgressTrackerRewards {
        /**
         * Private, so outside code reaches a reward only through find by id or random.
         */
        private val all = listOf(
            ProgressTrackerReward(1, "Captain Sparkle", "Keeps every tooth shining bright.", R.drawable.ic_reward_1),
            ProgressTrackerReward(2, "Floss Ranger", "Finds the crumbs hiding between teeth.", R.drawable.ic_reward_2),
            ProgressTrackerReward(3, "Brushy Bear", "Brushes two whole minutes, morning and night.", R.drawable.ic_reward_3),
            ProgressTrackerReward(4, "Smile Guard", "Protects smiles from sugar bugs.", R.drawable.ic_reward_4)
        )

        /**
         * Ids run 1 to 4; find(0) or find(5) throws NoSuchElementException.
         */
        fun find(id: Int): ProgressTrackerReward = all.first { it.id == id }

        /**
         * A uniform pick with Kotlin's default Random; this list holds four entries, so random()
         * has something to return.
         */
        fun random(): ProgressTrackerReward = all.random()
    }

    object ScheduleItems {
        /**
         * The fourth argument is the default order: 1 to 6 give the starting schedule from top to
         * bottom. X-Rays and Wear Sunglasses omit it and take ScheduleItem's default, which the
         * tests show keeps them out of the starting schedule, since they keep only defaultOrder >
         * 0. The first string is the id the schedule saves to preferences.
         */
        val all = listOf(
            ScheduleItem("schedule-check-in", "Check In", R.drawable.ic_schedule_check_in, 1),
            ScheduleItem("schedule-waiting-room", "Waiting Room", R.drawable.ic_schedule_waiting_room, 2),
            ScheduleItem("schedule-dental-chair", "Sit in the Dental Chair", R.drawable.ic_schedule_dental_chair, 3),
            ScheduleItem("schedule-open-wide", "Open Wide", R.drawable.ic_open_mouth, 4),
            ScheduleItem("schedule-teeth-cleaning", "Teeth Cleaning", R.drawable.handpiece_calibration, 5),
            ScheduleItem("schedule-dentist-check", "Dentist Checks My Teeth", R.drawable.ic_dental_tools, 6),
            ScheduleItem("schedule-x-rays", "X-Rays", R.drawable.ic_schedule_x_rays),
            ScheduleItem("schedule-sunglasses", "Wear Sunglasses", R.drawable.ic_bright_lights)
        )
    }

    object PainScores {
        /**
         * Listed from level 1 to 5, so a level's index is its number minus one (level 4 is
         * all[3]); the colour runs from green to red as the hurt grows.
         */
        val all = listOf(
            PainScore("No Hurt", 1, PainScoreColor.GREEN, R.drawable.ic_pain_score_1),
            PainScore("Hurts a Little", 2, PainScoreColor.BLUE, R.drawable.ic_pain_score_2),
            PainScore("Hurts Some", 3, PainScoreColor.YELLOW, R.drawable.ic_pain_score_3),
            PainScore("Hurts a Lot", 4, PainScoreColor.ORANGE, R.drawable.ic_pain_score_4),
            PainScore("Hurts Worst", 5, PainScoreColor.RED, R.drawable.ic_pain_score_5)
        )
    }

    object VisualAids {
        /**
         * Twelve aids, four of each type, grouped COMMUNICATE, REMIND, EMOTION. A screen shows one
         * type at a time, two aids a row in list order, so the order here is the order on screen.
         */
        val all = listOf(
            VisualAid(VisualAidType.COMMUNICATE, "Stop", R.drawable.ic_communication_gestures),
            VisualAid(VisualAidType.COMMUNICATE, "I need a break", R.drawable.ic_communication_short_phrases),
            VisualAid(VisualAidType.COMMUNICATE, "I have a question", R.drawable.ic_communication_full_sentences),
            VisualAid(VisualAidType.COMMUNICATE, "Show me first", R.drawable.ic_communication_pictures),
            VisualAid(VisualAidType.REMIND, "Open wide", R.drawable.ic_open_mouth),
            VisualAid(VisualAidType.REMIND, "Brush my teeth", R.drawable.timer_item_brush),
            VisualAid(VisualAidType.REMIND, "Floss my teeth", R.drawable.learn_flossing_1),
            VisualAid(VisualAidType.REMIND, "Wait my turn", R.drawable.ic_timer_icon),
            VisualAid(VisualAidType.EMOTION, "I feel calm", R.drawable.ic_i_feel_calm),
            VisualAid(VisualAidType.EMOTION, "I feel excited", R.drawable.ic_i_feel_excited),
            VisualAid(VisualAidType.EMOTION, "I feel happy", R.drawable.ic_i_feel_happy),
            VisualAid(VisualAidType.EMOTION, "I feel sad", R.drawable.ic_i_feel_sad)
        )
    }
}
