// Stand-in for androidx.lifecycle.AndroidViewModel (lifecycle-viewmodel for Android, an AAR no registry
// reachable here serves): a ViewModel that holds the Application it was made with.
package androidx.lifecycle

import android.app.Application

open class AndroidViewModel(private val application: Application) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    open fun <T : Application> getApplication(): T = application as T
}
