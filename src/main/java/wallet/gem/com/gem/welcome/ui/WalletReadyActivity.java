/*
 * Screen shown after a wallet is created, offering three ways to back it up: mnemonic words, a QR
 * code or a chip, plus a back button. initView takes the wallet id from the intent or, failing
 * that, uses the current wallet. The click handlers read that field and the field_pwd extra at
 * click time. The mnemonic and QR paths decrypt stored seeds with the password and forward the
 * bytes, falling back to the main screen when data is missing.
 */
package wallet.gem.com.gem.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HexUtils;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.chip.activity.MnemonicChipActivity;
import wallet.gem.com.gem.genesis.bean.UpdateDiscoverEvent;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.utils.MnemonicUtils;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.MnemonicBean;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.MnemonicActivity;
import wallet.gem.com.gem.wallet.ui.QRCodeBackupsActivity;

/**
 *   立即备份
 */
public class WalletReadyActivity extends ATokenActivity {

    /**
     * Wallet id used by every handler. It is set in initView after the listeners are bound, which
     * works because the lambdas read it only when a click arrives.
     */
    String mnemon_wallet_id;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    private void bindClickListeners() {
        // throttleFirst passes the first tap and drops any others within the next 500 ms, so a
        // double tap opens one screen.
        RxView.clicks(findViewById(R.id.tvBackUp)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((Consumer<Unit>) aVoid -> {
            openMnemonicBackup();
        });
        RxView.clicks(findViewById(R.id.tvQrcode)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((Consumer<Unit>) aVoid -> {
            String safePassword = getIntent().getStringExtra("field_pwd");
            HDAccount.MultiWalletModel walletModel = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletDataById(mnemon_wallet_id);
            // Only with a wallet record, a password and a stored seed is the seed decrypted,
            // hex-decoded and handed to the QR screen; otherwise the user goes to the main screen.
            if (walletModel != null && !TextUtils.isEmpty(safePassword) && !TextUtils.isEmpty(walletModel.getWallet_seed())) {
                String password_seed = CryptoUtils.decrypt(safePassword, walletModel.getWallet_seed());
                byte[] password_seed_byte = HexUtils.decodeHex(password_seed);
                Intent intent = new Intent(WalletReadyActivity.this, QRCodeBackupsActivity.class);
                intent.putExtra("mnemon_wallet_id", mnemon_wallet_id);
                intent.putExtra("field_pwd", safePassword);
                intent.putExtra("password_seed", password_seed_byte);
                startActivity(intent);
            } else {
                goToMainWallet();
            }
        });
        RxView.clicks(findViewById(R.id.tvChip)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((Consumer<Unit>) aVoid -> {
            Intent intent = new Intent(WalletReadyActivity.this, MnemonicChipActivity.class);
            intent.putExtra("mnemon_wallet_id", mnemon_wallet_id);
            intent.putExtra("field_pwd", getIntent().getStringExtra("field_pwd"));
            startActivity(intent);
        });
        RxView.clicks(findViewById(R.id.topbar_back)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((Consumer<Unit>) aVoid -> {
            finish();
        });
    }

    /**
     * Posts UpdateDiscoverEvent before opening the main screen, then closes this one.
     */
    private void goToMainWallet() {
        EventBus.getDefault().post(new UpdateDiscoverEvent());
        startActivity(new Intent(this, ASMainActivity.class));
        finish();
    }

    /**
     * Decrypts the wallet's random seed with the password. Only a result starting with GEM is
     * treated as a mnemonic seed; an empty result or any other prefix makes the tap do nothing.
     */
    public void openMnemonicBackup() {
        String randomSeed = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getRandomSeed(mnemon_wallet_id);
        String safePassword = getIntent().getStringExtra("field_pwd");
        String hexSeed = CryptoUtils.decrypt(safePassword, randomSeed);
        if (!TextUtils.isEmpty(hexSeed) && hexSeed.startsWith("GEM")) {
            try {
                Intent intent = new Intent(this, MnemonicActivity.class);
                intent.putExtra("enter_path", "创建钱包创建成功页_立即备份");
                intent.putExtra("is_new_wallet", true);
                intent.putExtra("mnemon_wallet_id", mnemon_wallet_id);
                MnemonicUtils.setLanguageFromWallet(mnemon_wallet_id);
                intent.putExtra("field_pwd", safePassword);
                // Drops the three-character GEM prefix, so GEM0a1b becomes 0a1b, which decodes to
                // the entropy bytes 0x0a 0x1b that are then turned into mnemonic words.
                hexSeed = hexSeed.substring(3, hexSeed.length());
                byte[] mnemonicByte = HexUtils.decodeHex(hexSeed);
                intent.putExtra("mnemonic", new MnemonicBean(MnemonicUtils.entropyToMnemonic(mnemonicByte)));
                HDAccount.MultiWalletModel walletModel = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletDataById(mnemon_wallet_id);
                // The password seed is also required; without it the mnemonic screen is not opened
                // and the user goes to the main screen.
                if (walletModel != null && !TextUtils.isEmpty(safePassword) && !TextUtils.isEmpty(walletModel.getWallet_seed())) {
                    String password_seed = CryptoUtils.decrypt(safePassword, walletModel.getWallet_seed());

                    byte[] password_seed_byte = HexUtils.decodeHex(password_seed);
                    intent.putExtra("password_seed", password_seed_byte);
                    EventBus.getDefault().post(new UpdateDiscoverEvent());
                    startActivity(intent);
                } else {
                    goToMainWallet();
                }

            } catch (Exception e) {
                // Any decoding or conversion failure also falls back to the main screen.
                e.printStackTrace();
                goToMainWallet();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_ready;
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // The success toast appears only when the caller set from_create.
        if (getIntent() != null) {
            boolean fromCreate = getIntent().getBooleanExtra("from_create", false);
            if (fromCreate) {
                ToastUtils.showResToastWithIcon(R.string.string_wallet_created_success, R.drawable.toast_icon_ok);
            }
        }
        bindClickListeners();
        // An empty extra falls back to the current wallet's id.
        mnemon_wallet_id = getIntent().getStringExtra("mnemon_wallet_id");
        if (TextUtils.isEmpty(mnemon_wallet_id)) {
            mnemon_wallet_id = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        }
    }

}
