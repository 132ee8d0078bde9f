/*
 * Keeps Disposables grouped by owner object and then by string key, so a caller can replace one,
 * drop one, or drop all that it owns. An owner's inner map is removed once it is empty, so the
 * outer map never keeps empty groups.
 */
package wallet.gem.com.gem.rx

import io.reactivex.disposables.Disposable

object DisposableManager {

    private val disposables = HashMap<Any, HashMap<String, Disposable>>()

    fun addDisposable(obj: Any, disposable: Disposable, key: String) {
        val disposeCache =
            disposables[obj] ?: HashMap()
        disposables[obj] = disposeCache
        // A live Disposable already stored under this key is disposed before the new one replaces
        // it.
        if (disposeCache.containsKey(key) && !disposeCache[key]?.isDisposed!!) {
            disposeCache[key]?.dispose()
        }
        disposeCache[key] = disposable
    }

    fun removeDisposable(obj: Any, key: String) {
        val disposeCache = disposables[obj]
        if (disposeCache != null) {
            if (disposeCache.containsKey(key) && !disposeCache[key]?.isDisposed!!) {
                disposeCache[key]?.dispose()
            }
            disposeCache.remove(key)
            if (disposeCache.size == 0) {
                disposables.remove(obj)
            }
        }
    }

    fun disposeAll(obj: Any) {
        val disposeCache = disposables[obj]
        if (disposeCache != null) {
            for (disposable in disposeCache.values) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }
            disposeCache.clear()
            disposables.remove(obj)
        }
    }
}
