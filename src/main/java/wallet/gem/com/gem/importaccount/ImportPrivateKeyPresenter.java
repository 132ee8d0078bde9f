/*
 * Imports a wallet account from private keys, either one key (checkImportedKey) or an owner and
 * active pair (importPrivateKeys). Each key is parsed into a private key and a public key or
 * address, through EcPrivateKey for EOS and through HdUtils for other coins. The results go into
 * fields that later steps read back by import type. Single mode goes straight to fetchAccountList;
 * otherwise a PayConfirmFragment first collects a pincode. The lookup, an on-chain key check for
 * type 2, and importAccount follow, and parse or mismatch failures set flags that the report
 * methods show once.
 */
package wallet.gem.com.gem.importaccount;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.GoWalletTableBean;
import com.google.zxing.integration.android.IntentIntegrator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.ExportGroupBean;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.eos.bean.EosAccount;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;
import wallet.gem.com.gem.eos.crypto.ec.EcPrivateKey;
import wallet.gem.com.gem.home.ui.CustomCaptureActivity;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.CommonDialogs;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.vex.callback.VexAccountCallback;
import wallet.gem.com.gem.vex.callback.VexImportAccountCallback;
import wallet.gem.com.gem.vex.callback.VexSyncCallback;
import wallet.gem.com.gem.vex.manager.VexTranscationManager;
import wallet.gem.com.gem.wallet.ui.SetPwdActivity;

public class ImportPrivateKeyPresenter extends BasePresenter<ImportPrivateKeyPresenter.ImportPrivateKeyView> implements View.OnClickListener {
    /**
     * Set when the owner key fails to parse or differs from the chain's owner key;
     * reportPendingOwnerErrors shows the mismatch prompt once and clears it.
     */
    private boolean ownerError;
    /**
     * The same flag for the active key, cleared by reportPendingOwnerErrors after it shows the
     * active mismatch prompt.
     */
    private boolean activeError;
    /**
     * publicKeyStr and privateKeyStr hold the single-key result of checkImportedKey (import type
     * 1). The own* and active* fields hold the pair from importPrivateKeys, and acitevAddress is
     * the active key's public key or address. Values stay until a later parse overwrites them.
     */
    private String publicKeyStr,
            privateKeyStr,
            ownPublicKey = null,
            ownPrivateKey = null,
            activePrivateKey = null,
            acitevAddress = null;
    /**
     * Used for parsing, lookups and messages; each entry point overwrites it with its argument, so
     * later callbacks use the coin of the latest call.
     */
    private String coinType = CoinTypeUtils.EOS.name();
    /**
     * Read from the "single" intent extra in onAttach. When true, pincode confirmation is skipped
     * and a successful lookup opens SetPwdActivity instead of calling checkAccount.
     */
    private boolean singleMode = false;
    /**
     * Set by checkImportedKey when the single key fails to parse; reportPendingPublicKeyError
     * shows the prompt and clears it.
     */
    private boolean firstKeyError;

    /**
     * The flag is cleared right after the prompt, so a second call shows nothing until another
     * parse fails.
     */
    public void reportPendingPublicKeyError() {
        if (firstKeyError) {
            getView().showFirstKeyPrompt();
            firstKeyError = false;
        }
    }

    /**
     * Owner is checked before active; if both flags are set, both prompts are shown and each flag
     * is cleared after its prompt.
     */
    public void reportPendingOwnerErrors() {
        if (ownerError) {
            getView().showOwnerMismatch();
            ownerError = false;
        }
        if (activeError) {
            getView().showActiveMismatch();
            activeError = false;
        }
    }

    /**
     * Starts a ZXing scan with the custom capture activity. It accepts every barcode format, uses
     * camera 0, has no beep, saves the barcode image and does not lock the orientation.
     */
    public void openScanner() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity()).setCaptureActivity(CustomCaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.initiateScan();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without camera permission no scan starts here: the permission is requested with request
        // code 33. Only when permission is already granted does the click open the scanner.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 33);
        } else {
            openScanner();
        }
        // Analytics tracking runs after either branch, so every click is recorded whether or not a
        // scan started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * An empty message falls back to a message dialog showing only the title; otherwise a titled
     * dialog shows both.
     */
    private void showErrorDialog(String title, String message) {
        if (TextUtils.isEmpty(message)) {
            showToast(title);
        } else {
            CommonDialogs.showDialogWithTitle(getActivity(), title, message);
        }
    }

    /**
     * Both keys must be non-empty, else the empty-input error is shown. The owner key is parsed
     * first, and a failure shows the owner error, sets ownerError and stops before the active key
     * is read. If HdUtils reports either derived key as already existing, the method returns with
     * no further message from here.
     */
    public void importPrivateKeys(String ownKey, String activeKey, String coinType) {
        this.coinType = coinType;
        if (!TextUtils.isEmpty(ownKey) && !TextUtils.isEmpty(activeKey)) {
            try {
                if (CoinTypeUtils.isEOS(coinType)) {
                    // For EOS the public key is derived from the parsed key, and the stored
                    // private key is the parsed key's string form rather than the raw input.
                    EcPrivateKey ownECKey = new EcPrivateKey(ownKey);
                    ownPublicKey = ownECKey.getPublicKey().toString();
                    ownPrivateKey = ownECKey.toString();
                } else {
                    // Other coins use only the first entry of the address list that HdUtils
                    // returns; any exception while parsing or reading that entry is caught below.
                    GoWalletTableBean goWalletTableBean = HdUtils.goWalletTableBean(coinType, ownKey);
                    ownPublicKey = goWalletTableBean.getAddresslist().get(0).getAddress();
                    ownPrivateKey = goWalletTableBean.getAddresslist().get(0).getPrivatekey();
                }
            } catch (Exception e) {
                e.printStackTrace();
                getView().showOwnerKeyError();
                ownerError = true;
                return;
            }
            if (HdUtils.isExistedEosAccount(getActivity(), coinType, ownPublicKey)) return;
            try {
                if (CoinTypeUtils.isEOS(coinType)) {
                    EcPrivateKey ownECKey = new EcPrivateKey(activeKey);
                    activePrivateKey = ownECKey.toString();
                    acitevAddress = ownECKey.getPublicKey().toString();
                } else {
                    GoWalletTableBean goWalletTableBean = HdUtils.goWalletTableBean(coinType, activeKey);
                    activePrivateKey = goWalletTableBean.getAddresslist().get(0).getPrivatekey();
                    acitevAddress = goWalletTableBean.getAddresslist().get(0).getAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                getView().showActiveKeyError();
                activeError = true;
                return;
            }

            // Second existence check, on the active key's address. singleMode then picks between a
            // direct lookup with an empty pincode and the pincode dialog.
            if (HdUtils.isExistedEosAccount(getActivity(), coinType, acitevAddress)) return;
            if (singleMode) {
                fetchAccountList(ownKey, activeKey, "");
            } else {
                showPayConfirm(ownKey, activeKey);
            }
        } else {
            getView().showEmptyInputError();
        }

    }

    @Override
    public void onAttach(MVPActivity activity, ImportPrivateKeyView v) {
        // singleMode is read on every attach and defaults to false, so a missing extra means the
        // pincode flow.
        super.onAttach(activity, v);
        singleMode = getActivity().getIntent().getBooleanExtra("single", false);
    }

    /**
     * Single-key form of importPrivateKeys. Empty input shows the empty error. A parse failure
     * shows the first-key error and sets firstKeyError. A key reported as existing stops with no
     * message. Otherwise the flow continues with an empty active key.
     */
    public void checkImportedKey(String input, String coinType) {
        this.coinType = coinType;
        if (TextUtils.isEmpty(input)) {
            getView().showEmptyInputError();
            return;
        }
        try {
            if (CoinTypeUtils.isEOS(coinType)) {
                EcPrivateKey ownECKey = new EcPrivateKey(input);
                publicKeyStr = ownECKey.getPublicKey().toString();
                privateKeyStr = ownECKey.toString();
            } else {
                GoWalletTableBean goWalletTableBean = HdUtils.goWalletTableBean(coinType, input);
                publicKeyStr = goWalletTableBean.getAddresslist().get(0).getAddress();
                privateKeyStr = goWalletTableBean.getAddresslist().get(0).getPrivatekey();
            }

        } catch (Exception e) {
            e.printStackTrace();
            getView().showFirstKeyError();
            firstKeyError = true;
            return;
        }
        if (HdUtils.isExistedEosAccount(getActivity(), coinType, publicKeyStr)) return;
        if (singleMode) {
            fetchAccountList(input, "", "");
        } else {
            showPayConfirm(input, "");
        }
    }

    /**
     * The public key for the current import type must already be derived, else a message dialog
     * naming the coin is shown. Type 1 looks up with publicKeyStr and any other type with
     * ownPublicKey. On success, type 2 goes through the on-chain key check and other types import
     * directly; a failed lookup only shows a node-error toast.
     */
    public void fetchAccountList(String privateKey, String acitevKey, String pincode) {
        if (getView().getImportType() == 1 && TextUtils.isEmpty(publicKeyStr)) {
            showToast(String.format(getString(R.string.string_eth_dialog_error_get_eos_publci_key), coinType));
            return;
        } else if (getView().getImportType() == 2 && TextUtils.isEmpty(ownPublicKey)) {
            showToast(String.format(getString(R.string.string_eth_dialog_error_get_eos_publci_key), coinType));
            return;
        }
        String publicKey = getView().getImportType() == 1 ? publicKeyStr : ownPublicKey;
        VexTranscationManager.INSTANCE.getAccountList(getActivity(), coinType, publicKey, new VexAccountCallback() {
            @Override
            public void syncIsFail(String obj) {
                ToastUtils.showToastIfNotEmpty(String.format(getString(R.string.setting_get_eos_node_erro), coinType));
            }

            @Override
            public void syncIsSuccess(EosAccount obj, boolean isSyncAccountBalance, boolean isSyncAccountsOfNode) {
                if (getView().getImportType() == 2) {
                    checkImportAccount(privateKey, acitevKey, obj, pincode);
                } else {
                    importAccount(privateKey, acitevKey, obj, pincode);
                }
            }
        });
    }

    /**
     * With no account names (null or empty) the key check is skipped and importAccount reports the
     * outcome. A null list gives the node-error toast and an empty list the no-account dialog.
     * Otherwise only the first account name is checked.
     */
    private void checkImportAccount(String privateKey, String acitevKey, EosAccount eosAccount, String pincode) {
        if (eosAccount.getAccount_names() == null || eosAccount.getAccount_names().isEmpty()) {
            importAccount(privateKey, acitevKey, eosAccount, pincode);
            return;
        }
        VexTranscationManager.INSTANCE.importCheckAccount(getActivity(), eosAccount.getAccount_names().get(0), coinType, new VexImportAccountCallback() {
            @Override
            public void syncIsFail(@Nullable String obj) {
                getView().showOwnerKeyError();
                ownerError = true;
            }

            @Override
            public void syncIsSuccess(EosAccountDetailsBean eosAccountBean) {
                // A null details bean ends the flow with no message.
                if (eosAccountBean == null) return;
                String checkOwnerKey = "";
                String checkActiveKey = "";
                // For each permission with at least one key, the first key is recorded under
                // "owner" or "active". A later entry with the same name overwrites an earlier one,
                // and a role with no keys stays an empty string.
                for (EosAccountDetailsBean.PermissionsEntity permissionsEntity : eosAccountBean.getPermissions()) {
                    if (permissionsEntity.getRequired_auth().getKeys().isEmpty()) continue;
                    if ("owner".equals(permissionsEntity.getPerm_name())) {
                        checkOwnerKey = permissionsEntity.getRequired_auth().getKeys().get(0).getKey();
                    } else if ("active".equals(permissionsEntity.getPerm_name())) {
                        checkActiveKey = permissionsEntity.getRequired_auth().getKeys().get(0).getKey();
                    }
                }
                // Owner is compared before active, so when both differ only the owner error is
                // shown and flagged. Import goes ahead only when both strings match exactly.
                if (!TextUtils.equals(ownPublicKey, checkOwnerKey)) {
                    getView().showOwnerKeyError();
                    ownerError = true;
                } else if (!TextUtils.equals(acitevAddress, checkActiveKey)) {
                    getView().showActiveKeyError();
                    activeError = true;
                } else {
                    importAccount(privateKey, acitevKey, eosAccount, pincode);
                }
            }
        });
    }

    /**
     * Shows a message dialog through CommonDialogs, not a toast.
     */
    private void showToast(String message) {
        CommonDialogs.showMessageDialog(getActivity(), message);
    }


    /**
     * Shows the pincode dialog and then sets its callback. A confirmed pincode re-runs the lookup
     * with that pincode; a failed confirmation does nothing.
     */
    private void showPayConfirm(String privateKey, String acitevKey) {
        PayConfirmFragment payConfirmFragment = new PayConfirmFragment();
        payConfirmFragment.showAllowingStateLoss(getActivity());
        payConfirmFragment.setPermissionCallback(new PermissionCallback() {
            @Override
            public void onPermissionSucceed(String pincode) {
                fetchAccountList(privateKey, acitevKey, pincode);
            }

            @Override
            public void onPermissionFailed() {
            }
        });
    }


    /**
     * A null account list shows the node-error toast and an empty list the import-failed dialog.
     * Any other list opens SetPwdActivity in single mode, or is passed to
     * VexTranscationManager.checkAccount otherwise.
     */
    private void importAccount(String privateKey, String acitevKey, EosAccount eosAccount, String pincode) {
        List<String> eosAccounts = eosAccount.getAccount_names();
        if (null != eosAccounts) {
            if (eosAccounts.size() < 1) {
                showErrorDialog(getString(R.string.eos_import_failed), String.format(getString(R.string.eos_import_no_account), coinType));
            } else if (singleMode) {
                Intent intent = new Intent(getActivity(), SetPwdActivity.class);
                // The icon name comes from the lower-cased coin type; for example "EOS" gives
                // "icon_eos.png" with "eos".
                intent.putExtra("import_coin", new ExportGroupBean("icon_" + coinType.toLowerCase() + ".png", coinType.toLowerCase()));
                // Type 1 passes the single private key and an empty active key. Other types pass
                // the owner and active private keys derived earlier, along with every account name
                // and the import type.
                intent.putExtra("import_private_coin", getView().getImportType() == 1 ? privateKeyStr : ownPrivateKey);
                intent.putExtra("import_private_coin_active", getView().getImportType() == 1 ? "" : activePrivateKey);
                intent.putExtra("from_import_private_coin", true);
                intent.putStringArrayListExtra("eos_account", new ArrayList<>(eosAccounts));
                intent.putExtra("mode", getView().getImportType());
                getActivity().startActivity(intent);

            } else {

                // Passes every found account name, the pincode, the import type and the raw key
                // arguments. A failure shows the returned message, or just the title when the
                // message is empty.
                VexTranscationManager.INSTANCE.checkAccount(getActivity(), 1, coinType, eosAccounts, pincode, getView().getImportType(), privateKey, acitevKey, new VexSyncCallback() {
                    @Override
                    public void syncIsFail(String msg) {
                        showErrorDialog(getString(R.string.eos_import_failed), msg);
                    }

                    @Override
                    public void syncIsSuccess() {
                        // After the success alert, a handler waits 1500 ms, then stores the
                        // is_eos_tx flag and starts the main activity with CLEAR_TOP and
                        // CLEAR_TASK.
                        DialogHelper.SingletonHolder.getInstance().showSweetAlert(getActivity(), getString(R.string.string_import_eos_success), "", 2, true);
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            SpUtils.putBoolean("is_eos_tx", true);
                            Intent intent = new Intent(getActivity(), ASMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getActivity().startActivity(intent);
                        }, 1500);


                    }
                });
            }
        } else {
            ToastUtils.showToastIfNotEmpty(String.format(getString(R.string.setting_get_eos_node_erro), coinType));
        }
    }

    /**
     * getImportType selects which stored keys are used: 1 uses the single-key fields, and any
     * other value uses the owner and active pair.
     */
    public interface ImportPrivateKeyView extends MvpView {
        void showEmptyInputError();

        void showFirstKeyError();

        void showOwnerKeyError();

        void showActiveKeyError();

        void showOwnerMismatch();

        void showActiveMismatch();

        void showFirstKeyPrompt();

        int getImportType();
    }
}
