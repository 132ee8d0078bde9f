/*
 * Serializable holder that pairs a wallet id with a backup flag, using plain getters and setters
 * and no validation.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class WalletBackupBean implements Serializable {
    private String walletId;
    private boolean backup;

    public String getWalletId() {
        return walletId;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
