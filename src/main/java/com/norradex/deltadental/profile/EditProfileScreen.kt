/*
 * An edit-profile screen built with Jetpack Compose. EditProfileScreen reads the stored color name
 * and avatar id from SharedPreferences, turns them into ProfileColor and ProfileAvatar objects
 * through DDFLocal, and observes the name from ProfileViewModel. It hands these to
 * EditProfileContent together with callbacks that write changes back. EditProfileContent keeps
 * local state for the name, color, avatar and which view is showing, and swaps between the form
 * and two full-screen pickers. Each picker lays its items out two per row and reports a tap
 * through a callback, after which the form stores the choice and reappears.
 */
package com.norradex.deltadental.profile

import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.Panel
import com.norradex.shared.ui.INFButton

@Composable
fun EditProfileScreen(navController: NavController, sharedPreferences: SharedPreferences) {
    // Falls back to "Green" when no color name has been stored yet.
    val currentProfileColorName = sharedPreferences.getString("profileColorName", "Green")!!
    var currentProfileColor = DDFLocal.ProfileColors.findBy(currentProfileColorName)
    // Falls back to id 0 when no avatar id has been stored.
    var currentProfileAvatar = DDFLocal.ProfileAvatars.find(sharedPreferences.getInt("profileAvatarId", 0))
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same model
    // survives recomposition. observeAsState yields null until the LiveData has a value, which is
    // why the name parameter below is nullable.
    val model: ProfileViewModel = viewModel()
    val profileName = model.name.observeAsState()
    // Arguments are positional and must follow EditProfileContent's parameter order. The color and
    // avatar callbacks save with apply(), which writes to disk in the background, so the new value
    // is readable from the preferences at once.
    EditProfileContent(
        profileName.value,
        currentProfileColor,
        currentProfileAvatar,
        { name -> model.updateName(name) },
        { color -> sharedPreferences.edit().putString("profileColorName", color.name).apply(); currentProfileColor = color },
        { avatar -> sharedPreferences.edit().putInt("profileAvatarId", avatar.id).apply(); currentProfileAvatar = avatar },
        { navController.popBackStack() },
    )
}

@Composable
private fun EditProfileContent(
    currentProfileName: String?,
    currentProfileColor: ProfileColor,
    currentProfileAvatar: ProfileAvatar,
    onNameChanged: (String) -> Unit,
    onProfileColorChanged: (ProfileColor) -> Unit,
    onProfileAvatarChanged: (ProfileAvatar) -> Unit,
    onBackPressed: () -> Unit) {

    // remember has no keys, so its initial value is taken only on first composition. If the name
    // arrives later, it does not replace the text already in the field.
    val profileName: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue(currentProfileName ?: "")) }
    // Selects which of the three views the when below draws; it starts on the form.
    val activePicker: MutableState<ActivePicker> = remember { mutableStateOf(ActivePicker.NONE) }
    // Local copies let the form show a new choice at once, because the caller's plain parameters
    // do not trigger recomposition.
    val profileColor: MutableState<ProfileColor> = remember { mutableStateOf(currentProfileColor) }
    val profileAvatar: MutableState<ProfileAvatar> = remember { mutableStateOf(currentProfileAvatar) }

    // Each branch replaces the whole tree. State remembered inside a branch, such as the form's
    // scroll position, is dropped on switching and starts fresh on return. The name, color and
    // avatar are remembered above the when, so they persist across switches.
    when (activePicker.value) {
        ActivePicker.NONE -> {
            Column(
                Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Back here calls onBackPressed, which in EditProfileScreen pops the navigation
                // back stack.
                INFTopAppBar(title = "Edit Profile", onBackPressed = onBackPressed)
                // Name
                Panel(text = "My name is", drawableId = R.drawable.ic_name) {
                    TextField(
                        value = profileName.value,
                        onValueChange = { name -> profileName.value = name; onNameChanged(name.text) },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        singleLine = true,
                    )
                }
                // Color
                Panel(text = "My favorite color is", drawableId = R.drawable.ic_color) {
                    // A swatch filled with the current color, 120dp tall; its semantics give
                    // screen readers the color's name.
                    Box(
                        modifier = Modifier
                            .background(
                                profileColor.value.color
                            )
                            .fillMaxWidth()
                            .clip(MaterialTheme.shapes.medium)
                            .height(120.dp)
                            .semantics(
                                mergeDescendants = false,
                                properties = {
                                    contentDescription =
                                        "Color: ${profileColor.value.name}"
                                    role = Role.Button
                                }),
                    )
                    // Opening the picker only changes activePicker; nothing is saved until a color
                    // is tapped.
                    INFButton(
                        text = "Change Color",
                        onClick = { activePicker.value = ActivePicker.COLOR }
                    )
                }

                // Avatar
                Panel(text = "This is my avatar", drawableId = R.drawable.ic_avatar_0) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Shows the chosen avatar at 200 by 200 dp, centred by the Row and
                        // labelled with the avatar's name.
                        Image(
                            painter = painterResource(profileAvatar.value.drawableResId),
                            contentDescription = profileAvatar.value.name,
                            modifier = Modifier
                                .height(200.dp)
                                .width(200.dp)
                        )
                    }
                    // Like the color button, this only switches the view.
                    INFButton(
                        text = "Change Avatar",
                        onClick = { activePicker.value = ActivePicker.AVATAR }
                    )
                }
            }
        }
        // Back returns to the form without calling onProfileColorChanged, so the previous color
        // stays. A selection is saved first, then mirrored into local state so the swatch updates,
        // then the picker closes.
        ActivePicker.COLOR ->  {
            ColorPickerContent(
                DDFLocal.ProfileColors.all,
                { activePicker.value = ActivePicker.NONE },
                { color -> onProfileColorChanged(color); profileColor.value = color; activePicker.value = ActivePicker.NONE })
        }
        // Follows the same order as the color branch: save through the callback, update the shown
        // avatar, close the picker.
        ActivePicker.AVATAR ->  {
            AvatarPickerContent(
                DDFLocal.ProfileAvatars.all,
                { activePicker.value = ActivePicker.NONE },
                { avatar -> onProfileAvatarChanged(avatar); profileAvatar.value = avatar; activePicker.value = ActivePicker.NONE })
        }
    }
}

@Composable
private fun ColorPickerContent(
    profileColors: List<ProfileColor>,
    onBackPressed: () -> Unit,
    onProfileColorSelected: (ProfileColor) -> Unit)
{
    // fillMaxSize makes the picker take the whole screen in place of the form.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        INFTopAppBar(title = "My favorite color", onBackPressed = onBackPressed)

        // chunked(2) yields rows of at most two. For example, five colors give rows of 2, 2 and 1,
        // and the lone last card gets the full width because weight(1f) splits space only among
        // the cards present.
        for(chunk in profileColors.chunked(2)) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) shares the row equally between the cards, and the 8dp padding makes
                // the gaps between them.
                chunk.forEach { color ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .weight(1f)
                            .padding(8.dp),
                        backgroundColor = color.color,
                        elevation = 2.dp,
                    ) {
                        // Each card remembers its own interaction source. The ripple is tinted
                        // with the card's own color.
                        val interactionSource = remember { MutableInteractionSource() }
                        // Tapping reports this color to the caller, which saves it and closes the
                        // picker; the picker itself holds no selection state.
                        Box(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = ripple(color = color.color),
                                    role = Role.Button,
                                    onClick = {
                                        onProfileColorSelected(color)
                                    })
                                .semantics(
                                    mergeDescendants = false,
                                    properties = {
                                        contentDescription =
                                            "Color: ${color.name}"
                                        role = Role.Button
                                    }),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AvatarPickerContent(
    profileAvatars: List<ProfileAvatar>,
    onBackPressed: () -> Unit,
    onProfileAvatarSelected: (ProfileAvatar) -> Unit)
{
    // Uses the same full-screen scrolling layout as the color picker.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        INFTopAppBar(title = "My avatar", onBackPressed = onBackPressed)

        // Pairs avatars two per row the same way, so an odd count leaves one wide card at the end.
        for(chunk in profileAvatars.chunked(2)) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // aspectRatio(1f) makes each card square, with its side set by the width the
                // weight gives it.
                chunk.forEach { avatar ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .weight(1f)
                            .padding(8.dp),
                        elevation = 2.dp,
                    ) {
                        val interactionSource = remember { MutableInteractionSource() }
                        // mergeDescendants = true folds the image into this node, so a screen
                        // reader hears only "Avatar:" plus the name, as a single button.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = ripple(color = MaterialTheme.colors.primary),
                                    role = Role.Button,
                                    onClick = {
                                        onProfileAvatarSelected(avatar)
                                    })
                                .semantics(
                                    mergeDescendants = true,
                                    properties = {
                                        contentDescription =
                                            "Avatar: ${avatar.name}"
                                        role = Role.Button
                                    }),
                        ) {
                            // contentDescription is null because the enclosing Box already labels
                            // the card. The 8dp padding insets the image inside the card.
                            Image(
                                painter = painterResource(avatar.drawableResId),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(8.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
