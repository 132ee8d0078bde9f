/*
 * Builds, signs and hands off ONT and ONG transfers on the Ontology chain. A public send checks
 * that an amount is present, then createSignedOntTransaction makes the SDK transaction, signs it
 * with the current wallet's key and emits it as hex. The subscriber forwards that hex with the
 * callback to TransactionBroadcastManager. An int mode chooses, for ONG only, between a plain
 * transfer (0) and an ONG withdrawal (1); the short overload uses 1, while TransactionDispatcher
 * passes 0.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;
import com.github.ontio.OntSdk;
import com.github.ontio.account.ONTSignAccount;
import com.github.ontio.crypto.SignatureScheme;
import com.github.ontio.crypto.MnemonicCode;

import com.orhanobut.logger.Logger;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import rx.Observable;
import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.MnemonicUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class OntTransactionHelper {

    private OntTransactionHelper() {
    }

    public static class InstanceHolder {
        private static OntTransactionHelper instance;

        /**
         * Lazily creates the shared instance under a lock on the class.
         */
        public static OntTransactionHelper getInstance() {
            synchronized (OntTransactionHelper.class) {
                if (instance == null) {
                    instance = new OntTransactionHelper();
                }
            }
            return instance;
        }

    }

    public void sendOntTransaction(
            ATokenActivity activity,
            TransactionParams transferInformation,
            TransactionCallback callback) {
        // Defaults the mode to 1, so an ONG send through this overload becomes a withdrawal.
        sendOntTransaction(activity, transferInformation, 1, callback);
    }

    public void sendOntTransaction(
            ATokenActivity activity,
            TransactionParams transferInformation,
            int ontEanbled,
            TransactionCallback callback) {
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // An empty amount shows a toast and completes without emitting, so nothing is built or
            // broadcast.
            if (TextUtils.isEmpty(transferInformation.getOutputAmount())) {
                ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                subscriber.onCompleted();
            } else {
                subscriber.onNext(true);
            }
        }).flatMap(btc -> {
                    if (btc) {
                        // The source emits only true, so this branch always builds the
                        // transaction.
                        return createSignedOntTransaction(transferInformation, ontEanbled);
                    } else {
                        return Observable.empty();
                    }
                }
        ).subscribe(new Subscriber<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                    if (activity != null) {
                        activity.showProgress("", "");
                    }
                }

                @Override
                public void onCompleted() {
                    if (activity != null) {
                        activity.dismissProgress();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (activity != null) {
                        activity.dismissProgress();
                    }
                    if (activity != null) {
                        String content = ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail);
                        // SocketTimeoutException is not a subclass of SocketException, so both are
                        // tested to show the timeout text for either.
                        if (e instanceof SocketException || e instanceof SocketTimeoutException) {
                            content = ToastUtils.getLocalizedResources().getString(R.string.socket_timeout_exception);
                        }
                        DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, content, "");
                    }
                }

                @Override
                public void onNext(String s) {
                    TransactionBroadcastManager.InstanceHolder.getInstance()
                            .broadcast(activity, transferInformation, s, callback);
                }
            });
    }

    /**
     * Gas values come from the params, with 20000 and 500 as fallbacks when parsing fails. They
     * are parsed in order, so a valid limit with a bad price keeps the parsed limit and a price of
     * 500; a null string also counts as a parse failure. The build is deferred into map, so it
     * runs on subscription and any exception reaches onError.
     */
    private Observable<String> createSignedOntTransaction(TransactionParams transferInformation, int ontEanbled) {
        long gasLimit = 20000L;
        long gasPrice = 500L;
        try {
            gasLimit = Long.parseLong(transferInformation.getGaslimit());
            gasPrice = Long.parseLong(transferInformation.getGasprice());
        } catch (NumberFormatException ignored) {
        }
        // The lambda below needs effectively final copies of the reassigned gas values.
        long finalGasLimit = gasLimit;
        long finalGasPrice = gasPrice;
        return Observable.just(1).map(retValue -> {
                    String signedOntTransaction = "";
                    try {
                        OntSdk instance = OntSdk.getInstance();
                        com.github.ontio.core.transaction.Transaction tx = null;
                        // Type is compared ignoring case. Any other type, or an ONG mode other
                        // than 0 or 1, leaves tx null, so an empty string is emitted and
                        // broadcast.
                        if (transferInformation.getType().equalsIgnoreCase("ont")) {
                            // ONT amounts are parsed as whole units, so a fractional amount such
                            // as "1.5" throws. It is caught below and reported as an error.
                            tx = instance.nativevm().ont()
                                    .makeTransfer(transferInformation.getFrom(),
                                            transferInformation.getTo(),
                                            Long.parseLong(transferInformation.getOutputAmount()),
                                            transferInformation.getFrom(),
                                            finalGasLimit,
                                            finalGasPrice);
                        } else if (transferInformation.getType().equalsIgnoreCase("ong")) {
                            com.github.ontio.smartcontract.nativevm.Ong ong = instance.nativevm().ong();
                            if (ontEanbled == 0) {
                                // ONG amounts are scaled by 1000000000 before parsing, so "0.5"
                                // becomes 500000000; from serves as both sender and payer.
                                tx = ong.makeTransfer(transferInformation.getFrom(),
                                        transferInformation.getTo(),
                                        Long.parseLong(BigDecimalUtils.multiply(transferInformation.getOutputAmount(), "1000000000", 0)),
                                        transferInformation.getFrom(),
                                        finalGasLimit,
                                        finalGasPrice);
                            } else if (ontEanbled == 1) {
                                // The withdrawal uses the to address in every address slot, so
                                // from plays no part on this path.
                                tx = ong.makeWithdrawOng(transferInformation.getTo(),
                                        transferInformation.getTo(),
                                        Long.parseLong(BigDecimalUtils.multiply(transferInformation.getOutputAmount(), "1000000000", 0)),
                                        transferInformation.getTo(),
                                        finalGasLimit,
                                        finalGasPrice);
                            }
                        }
                        if (tx != null) {
                            String privateKey;
                            ONTSignAccount account;
                            // HD wallets read the value stored under sp_random_seed and decrypt it
                            // with a hash of the password. The first three characters are dropped
                            // and the rest is read as hex entropy, turned back into a mnemonic,
                            // and used to derive a BIP44 private key.
                            if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
                                String hashPin = HashUtils.hash(transferInformation.getPwd());
                                String priKey = SpUtils.getString("sp_random_seed", "");
                                priKey = CryptoUtils.decrypt(hashPin, priKey);
                                byte[] prikey = MnemonicCode.getPrikeyFromMnemonicCodesStrBip44(MnemonicUtils.joinWords(MnemonicUtils.entropyToMnemonic(HexUtils.fromHex(priKey.substring(3, priKey.length())))));
                                account = new ONTSignAccount(prikey, SignatureScheme.SHA256WITHECDSA);
                            } else {
                                // Single-key wallets load the stored key with the password and
                                // convert it through an ONT ECKey into raw key bytes.
                                privateKey = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletSingleInfo(transferInformation.getPwd()).getPrivateKey();

                                ECKey ontryECKey = HexUtils2.createECKey(privateKey, "ONT");
                                account = new ONTSignAccount(ontryECKey.getPrivKeyBytes(), SignatureScheme.SHA256WITHECDSA);
                            }
                            // One signer group holding one account, so the transaction carries a
                            // single signature.
                            instance.signTx(tx, new ONTSignAccount[][]{{account}});
                            signedOntTransaction = tx.toHexString();
                        }
                    } catch (Exception e) {
                        // Any failure is logged and then reported to the subscriber as an error.
                        Logger.d(e.getMessage());
                        throw new RuntimeException(e);
                    }
                    return signedOntTransaction;
                }
        );
    }

}
