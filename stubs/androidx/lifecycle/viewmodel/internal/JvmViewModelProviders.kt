// Stand-in for androidx.lifecycle.viewmodel.internal.JvmViewModelProviders (desktop lifecycle-viewmodel).
// The library's own one only calls no-argument constructors; on Android, AndroidViewModel subclasses are
// made with the Application. This same-named object comes first on the class path and does both; the
// Application is the one the Android host runs (ActivityThread.currentApplication()).
package androidx.lifecycle.viewmodel.internal

import android.app.ActivityThread
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel

object JvmViewModelProviders {

    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T =
        try {
            if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
                modelClass.getConstructor(Application::class.java).newInstance(ActivityThread.currentApplication())
            } else {
                modelClass.getConstructor().newInstance()
            }
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
}
