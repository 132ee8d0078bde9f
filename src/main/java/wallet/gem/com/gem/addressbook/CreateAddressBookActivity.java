/*
 * Builds one new entry from the coin held in the coin field plus what the user types. initData
 * picks that coin, from the defaultAddress extra or else the first coin of CoinCatalog, and
 * showCoin draws it. The picker dialog replaces the coin, and a scan result fills the address
 * field through onActivityResult. saveAddress checks the remark and the address, inserts a fresh
 * row and returns it. initView must run before initData, which writes into the views initView
 * finds.
 */
package wallet.gem.com.gem.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.jetbrains.annotations.Nullable;

import java.util.UUID;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.ScanAddressBean;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.db.ATokenDataBase;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.CoinAddressUtils;
import wallet.gem.com.gem.utils.ScanHelper;
import wallet.gem.com.gem.view.CoinSelectDialog;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.model.CoinCatalog;

/**
 * Adds an address-book entry: a remark, a coin, an address (typed or scanned) and an optional
 * phone. The "defaultAddress" extra may bring the coin and the address (a transaction's other
 * side, with "form_tran_detail"). Saved, the entry goes back as "addressBookBean" with result 32.
 */
public class CreateAddressBookActivity extends ATokenActivity {

    private EditText remarkEt;
    private EditText addressEt;
    private EditText mobileEt;
    private CornerMarkView coinTypeIv;
    private TextView coinNameTv;
    /**
     * Holds only coin fields; the picker swaps in a new bean rather than editing this one.
     */
    private AddressBookBean coin;
    /**
     * Built on first use and reused, so later openings show the same dialog.
     */
    private CoinSelectDialog coinSelectDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_address_book;
    }

    @Override
    public void initView() {
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle(getString(R.string.create_address_book));
        topbar.setBackListener(v -> finish());
        topbar.setNextContent(getString(R.string.string_save), null);
        topbar.setNextListener(v -> saveAddress());
        remarkEt = findViewById(R.id.create_address_remark);
        addressEt = findViewById(R.id.create_address_address);
        mobileEt = findViewById(R.id.create_address_mobile);
        coinTypeIv = findViewById(R.id.create_address_type);
        coinNameTv = findViewById(R.id.create_address_coin_name);
        findViewById(R.id.create_address_change_coin).setOnClickListener(v -> showCoinPicker());
        findViewById(R.id.create_address_scan).setOnClickListener(v -> ScanHelper.startScan(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        AddressBookBean defaultAddress = (AddressBookBean) getIntent().getSerializableExtra("defaultAddress");
        if (defaultAddress != null) {
            // Only the coin fields and the address are taken from the extra; its remark and phone
            // are not copied.
            coin = new AddressBookBean(defaultAddress.getCoin_type(), defaultAddress.getCoin_url(), defaultAddress.getDaddy(), defaultAddress.getType_int());
            addressEt.setText(defaultAddress.getAddress());
        } else {
            CoinCatalog catalog = CoinCatalog.CoinCatalogHolder.getInstance();
            // An empty catalog is filled from the bundled assets first; get(0) below needs at
            // least one coin after that.
            if (catalog.getCoins().isEmpty()) {
                catalog.loadCoinsFromAssets();
            }
            ATCoinBean first = catalog.getCoins().get(0);
            coin = new AddressBookBean(first.getName(), first.getImgurl(), first.getDaddy(), first.getTypeInt());
        }
        showCoin();
    }

    private void showCoin() {
        coinTypeIv.setIconSizes(30, 14);
        coinTypeIv.setMark(coin.getCoin_url(), coin.getDaddy(), coin.getType_int());
        coinNameTv.setText(coin.getCoin_type());
    }

    private void showCoinPicker() {
        if (coinSelectDialog == null) {
            // The callback dismisses the dialog before replacing the coin and redrawing it.
            coinSelectDialog = new CoinSelectDialog(this, (position, item) -> {
                coinSelectDialog.dismiss();
                coin = new AddressBookBean(item.getName(), item.getImgurl(), item.getDaddy(), item.getTypeInt());
                showCoin();
            });
        }
        // The dialog is told the current coin on every opening, since the same instance is reused.
        coinSelectDialog.setSelectedCoin(coin);
        coinSelectDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZXing's parser returns null for a request code that is not its own, so other results end
        // here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled scan gives no contents and is ignored silently.
        if (result == null || TextUtils.isEmpty(result.getContents())) {
            return;
        }
        ScanAddressBean scanAddressBean = ScanHelper.parseAddress(result.getContents());
        // A usable scan replaces whatever was typed in the address field; anything else only shows
        // an error toast.
        if (scanAddressBean != null && !TextUtils.isEmpty(scanAddressBean.getAddress())) {
            addressEt.setText(scanAddressBean.getAddress());
        } else {
            Toast.makeText(this, getString(R.string.string_addr_type_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As on the detail screen, the remark must not be empty and the address must suit the coin's
     * chain (its parent chain for a token); an empty address never does.
     */
    private void saveAddress() {
        // The remark is not trimmed, so a remark of only spaces passes this check.
        String remark = remarkEt.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            Toast.makeText(this, getString(R.string.string_remark_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        String address = addressEt.getText().toString().trim();
        // A token is checked against its parent chain: a coin whose daddy is "ETH" needs a valid
        // ETH address, whatever its own coin_type.
        String coinType = TextUtils.isEmpty(coin.getDaddy()) ? coin.getCoin_type() : coin.getDaddy();
        if (!CoinAddressUtils.isValidAddress(coinType, address)) {
            String type = coinType.toLowerCase();
            // The error text depends on the lowercased chain. "eth" or "etc" gets
            // string_add_invaild, and "eos" or "seos" gets account_error, so "SEOS" matches after
            // lowercasing. Every other chain gets string_addr_type_error.
            int message = type.equals("eth") || type.equals("etc") ? R.string.string_add_invaild
                    : type.equals("eos") || type.equals("seos") ? R.string.account_error : R.string.string_addr_type_error;
            Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
            return;
        }
        long now = System.currentTimeMillis();
        // Each save gets a new random uuid, and the phone goes in untrimmed, possibly empty.
        AddressBookBean bean = new AddressBookBean(UUID.randomUUID().toString(), address, remark,
                mobileEt.getText().toString(), coin.getCoin_type(), now, now, coin.getCoin_url(), coin.getDaddy(), coin.getType_int());
        // The toast and result 32 follow without reading the row id that insert returns.
        ATokenDataBase.getInstance(this).getAddressBookDao().insert(bean);
        Toast.makeText(this, getString(R.string.string_add_success), Toast.LENGTH_SHORT).show();
        setResult(32, new Intent().putExtra("addressBookBean", bean));
        finish();
    }
}
