// Stand-in for androidx.activity.ComponentActivity (androidx.activity:activity). No registry reachable
// here serves the Android AAR, so this is an android.app.Activity that owns a real Lifecycle and
// ViewModelStore (desktop lifecycle artifacts) and keeps what setContent gave it for the host to compose.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {

    // Compose runs on the AWT thread and the activity on the Android main thread, so the registry does
    // not insist on one thread.
    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    // Kept across a configuration change through the non-configuration instance, as the real one does;
    // onCreate takes it while the activity still holds that instance.
    override val viewModelStore: ViewModelStore by lazy {
        lastNonConfigurationInstance as? ViewModelStore ?: ViewModelStore()
    }

    /** What setContent was given, wrapped with this activity's composition locals; the host composes it. */
    var content: (@Composable () -> Unit)? = null
        internal set

    /** The Android views that AndroidView made in this activity's content and that are still composed. */
    val androidViews: MutableList<View> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelStore
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
        super.onDestroy()
    }

    /**
     * Returns the store itself; the real one wraps it with the custom non-configuration instance.
     */
    override fun onRetainNonConfigurationInstance(): Any? = viewModelStore
}
