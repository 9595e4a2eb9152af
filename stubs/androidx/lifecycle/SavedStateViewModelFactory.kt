// Stand-in for androidx.lifecycle.SavedStateViewModelFactory. The desktop lifecycle-viewmodel-savedstate
// artifact's own class (the default factory of every navigation back stack entry) makes no view model at
// all; this same-named class comes first on the class path and makes them as the desktop default factory
// does, through JvmViewModelProviders, so that AndroidViewModel subclasses get the Application.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders
import kotlin.reflect.KClass

class SavedStateViewModelFactory : ViewModelProvider.Factory {

    /**
     * Extras are ignored, so no SavedStateHandle is passed, unlike Android's factory.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        JvmViewModelProviders.createViewModel(modelClass.java)
}
