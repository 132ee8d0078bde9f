package wallet.gem.com.gem.ln

/**
 * Posted on EventBus when a Lightning setting (such as the BTC unit) changes, so the settings
 * screen shows the new values.
 */
class LnSettingChangeEvent
