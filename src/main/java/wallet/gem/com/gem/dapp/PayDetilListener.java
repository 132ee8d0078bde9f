package wallet.gem.com.gem.dapp;

/**
 * What the pay-confirm dialog (PayDetailDialog) tells its host: closed, password panel closed,
 * confirmed without a password prompt, or the password checked (passed in plain text).
 */
public interface PayDetilListener {
    void closeDialog();

    void closePwdDialog();

    void checkPermission(String pwd);

    void notCheckPermission();
}
