// Stand-in for androidx.lifecycle.LiveData, MutableLiveData and Observer (lifecycle-livedata-core, an
// Android AAR no registry reachable here serves). Observers bound to a LifecycleOwner get values while it
// is at least STARTED and are removed when it is destroyed; postValue hands the value to the Android main
// looper. No thread is asserted: Compose runs on the AWT thread here.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper

fun interface Observer<T> {
    fun onChanged(value: T)
}

/**
 * This stub has no observeForever, hasObservers or onActive/onInactive hooks, which the library's
 * LiveData provides.
 */
abstract class LiveData<T> {

    private var data: Any? = NOT_SET
    private var version = START_VERSION
    private val observers = LinkedHashMap<Observer<in T>, LifecycleBoundObserver>()
    private val postLock = Any()
    private var pendingData: Any? = NOT_SET

    constructor(value: T) {
        data = value
        version = START_VERSION + 1
    }

    constructor()

    val isInitialized: Boolean
        get() = data !== NOT_SET

    open var value: T?
        @Suppress("UNCHECKED_CAST")
        get() = if (data === NOT_SET) null else data as T
        protected set(value) {
            version++
            data = value
            observers.values.toList().forEach { it.dispatch() }
        }

    protected open fun postValue(value: T) {
        val post: Boolean
        synchronized(postLock) {
            post = pendingData === NOT_SET
            pendingData = value
        }
        if (post) {
            Handler(Looper.getMainLooper()).post {
                val newValue: Any?
                synchronized(postLock) {
                    newValue = pendingData
                    pendingData = NOT_SET
                }
                @Suppress("UNCHECKED_CAST")
                this.value = newValue as T
            }
        }
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val wrapper = LifecycleBoundObserver(owner, observer)
        // A repeated observe of the same observer returns quietly here, whatever owner it names.
        // The library throws IllegalArgumentException when the owner differs.
        if (observers.putIfAbsent(observer, wrapper) != null) return
        owner.lifecycle.addObserver(wrapper)
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)?.let { it.owner.lifecycle.removeObserver(it) }
    }

    private inner class LifecycleBoundObserver(
        val owner: LifecycleOwner,
        val observer: Observer<in T>
    ) : LifecycleEventObserver {
        private var active = false
        private var lastVersion = START_VERSION

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            val state = owner.lifecycle.currentState
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer)
                return
            }
            active = state.isAtLeast(Lifecycle.State.STARTED)
            dispatch()
        }

        fun dispatch() {
            if (!active || lastVersion >= version) return
            lastVersion = version
            @Suppress("UNCHECKED_CAST")
            observer.onChanged(data as T)
        }
    }

    private companion object {
        const val START_VERSION = -1
        val NOT_SET = Any()
    }
}

open class MutableLiveData<T> : LiveData<T> {

    constructor(value: T) : super(value)

    constructor() : super()

    override var value: T?
        get() = super.value
        public set(value) {
            super.value = value
        }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
