/*
 * Opens SharedPreferences lazily, one instance per file name, and caches it together with an
 * editor. The name "_default_" maps to the application's default preferences. Each reader calls
 * openPreferences before it reads.
 */
package wallet.gem.com.gem.storage

import android.content.SharedPreferences
import android.preference.PreferenceManager
import wallet.gem.com.gem.basekt.GEMApplication

object PreferencesCache {
    private var defaultFileName = "_default_"
    private val preferencesByFile = HashMap<String, SharedPreferences?>()
    private val editorsByFile = HashMap<String, SharedPreferences.Editor?>()


    private fun openPreferences(fileName: String) {
        synchronized(this) {
            // A cached editor marks the file as already opened, so repeated reads reuse the same
            // instance.
            if (editorsByFile[fileName] != null) {
                return
            }
            if (fileName == defaultFileName) {
                preferencesByFile[fileName] =
                    PreferenceManager.getDefaultSharedPreferences(GEMApplication.instance)
            } else {
                // Mode 0 is Context.MODE_PRIVATE.
                preferencesByFile[fileName] = GEMApplication.instance.getSharedPreferences(fileName, 0)
            }
            editorsByFile[fileName] = preferencesByFile[fileName]!!.edit()
        }
    }

    fun getBoolean(fileName: String, key: String, defaultValue: Boolean): Boolean {
        openPreferences(fileName)
        // openPreferences has just stored an instance for this name, so the map lookup finds one.
        return preferencesByFile[fileName]!!.getBoolean(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getBoolean(defaultFileName, key, defaultValue)
    }

}
