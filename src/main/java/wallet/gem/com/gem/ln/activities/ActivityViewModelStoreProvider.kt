/*
 * Wraps an activity as a no-argument function that reads the activity's ViewModelStore when
 * invoked rather than when constructed.
 */
package wallet.gem.com.gem.ln.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
