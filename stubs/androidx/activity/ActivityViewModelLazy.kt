// Stand-in for androidx.activity.viewModels (androidx.activity:activity-ktx). No registry reachable here
// serves the Android AAR; the lazy itself is the real ViewModelLazy of the desktop lifecycle artifacts.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * Unlike activity-ktx, the factory is required.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer)
