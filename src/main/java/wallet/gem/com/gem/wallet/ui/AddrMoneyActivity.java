/*
 * Shows a receive screen for one coin. It reads the current wallet's receiving address from the
 * wallet database and shows it as text and as a QR payment URI that carries the optional amount.
 * The user can copy it, share it as an image, pick another coin or switch to another address.
 * initView reads the coin bean and calls refreshCoinInfo, which loads the address, decimals,
 * header and BCH tabs, then calls refreshAddress to work out the shown form and redraw the QR. The
 * fields address, plainAddress, amount, isCashAddr and qrBitmap are shared: the amount watcher and
 * the tab listener rebuild the QR from them. A switched address comes back from
 * AddressSwitchActivity under request code 0x10, and closeWithResult reports that change to the
 * caller.
 */
package wallet.gem.com.gem.wallet.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bchaddrformat.BchAddressCodec;
import com.quarefen.hdaccount.utils.AddressChecker;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.Nullable;

import wallet.gem.com.analytics.AnalyticsTracker;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.dialog.ASExchangeSelectCoinDialog;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.share.ShareHelper;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.ConfirmDialog;
import wallet.gem.com.gem.utils.DecimalInputFilter;
import wallet.gem.com.gem.utils.DisplayUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.utils.ValidateUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.view.ClearEditText;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class AddrMoneyActivity extends ATokenActivity {

    @BindView(R.id.topBarBack)
    TextView topBarBack;
    @BindView(R.id.topBarTitle)
    TextView topBarTitle;
    @BindView(R.id.topBarNext)
    ImageView topBarNext;
    @BindView(R.id.topBarCoinIv)
    CornerMarkView topBarCoinIv;
    @BindView(R.id.tablayout_container)
    RelativeLayout tabLayoutContainer;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.addr_money_code)
    ImageView ivAddrMoneyCode;
    @BindView(R.id.btn_switch_address)
    TextView btnSwitchAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_amount_type)
    TextView tvAmountType;
    @BindView(R.id.et_amount)
    ClearEditText etAmount;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.tv_segwit_flag)
    TextView tvSegwitFlag;
    /**
     * Kept in a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private ASExchangeSelectCoinDialog coinSelectDialog;
    private ATCoinBean coinBean;
    private String coinName;
    /**
     * The stored address, as read from the database or returned by the switch screen, before any
     * BTG or CashAddr conversion.
     */
    private String address;
    /**
     * Copy of address made by refreshAddress; the amount watcher converts again from this value.
     */
    private String plainAddress;
    /**
     * Starts empty, so the first QR carries no amount; it keeps the last typed amount when the
     * address or tab changes later.
     */
    private String amount = "";
    /**
     * The QR shown last; shareReceiveQr reuses it so the shared image matches the screen.
     */
    private Bitmap qrBitmap;
    private PopupWindow tipPopup;
    /**
     * True when the second BCH tab (CashAddr) is selected; saved under "is_cash_addr" so the
     * choice survives reopening.
     */
    private boolean isCashAddr = false;
    /**
     * Set once an address comes back from the switch screen; reported to the caller as
     * "updateAddress".
     */
    private boolean addressChanged = false;
    /**
     * Makes sure the enter-amount event is tracked once per focus gain; it resets when focus is
     * lost.
     */
    private boolean amountFocused = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addr_money;
    }

    /**
     * Dismisses the switch tip before finishing, then returns result code 16 with the
     * "updateAddress" flag so the caller knows whether to reload the address.
     */
    private void closeWithResult() {
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }

        Intent intent = new Intent();
        intent.putExtra("updateAddress", addressChanged);
        setResult(16, intent);
        finish();
    }

    /**
     * Wires each control to its action; every click handler also reports the click to the
     * analytics helper after acting.
     */
    private void setListeners() {
        topBarNext.setOnClickListener(v -> {
            shareReceiveQr();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        topBarBack.setOnClickListener(v -> {
            closeWithResult();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        topBarTitle.setOnClickListener(v -> {
            coinSelectDialog = ASExchangeSelectCoinDialog.newInstance(2);
            // A chosen coin replaces coinBean, and refreshCoinInfo reloads the address, tabs,
            // tips, input filter and QR for it.
            coinSelectDialog.setOnCoinSelectListener(coin -> {
                coinBean = coin;
                refreshCoinInfo();
            });
            coinSelectDialog.showAllowingStateLoss(this);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        layoutAddress.setOnClickListener(v -> {
            copyAddress();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvTips.setOnClickListener(v -> {
            showSearchTip();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnSwitchAddress.setOnClickListener(v -> {
            openAddressSwitch();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The QR is rebuilt on every edit, so it always encodes the current amount. It starts
            // from plainAddress, the stored address, and, as refreshAddress does, toggles the BTG
            // prefix and converts it to CashAddr for BCH on the CashAddr tab.
            @Override
            public void afterTextChanged(Editable amountEdit) {
                // Kept in the field so refreshAddress, which runs on tab or address changes,
                // builds the QR with the same amount.
                amount = amountEdit.toString();
                String addr = plainAddress;
                if (coinName.equalsIgnoreCase("btg") && !TextUtils.isEmpty(addr)) {
                    addr = WalletImportHelper.toggleAddressPrefix(addr);
                }
                if (CoinTypeUtils.isBCH(coinName) && isCashAddr) {
                    addr = BchAddressCodec.toCashAddress(plainAddress);
                }
                String qrContent = CommonUtils.buildPaymentUri(coinBean, addr, amount);
                showQrCode(qrContent);
            }
        });

        etAmount.setFocusListener((view, b) -> {
            // Tracks only the change from unfocused to focused; focus loss clears the flag so the
            // next entry is tracked again.
            if (!amountFocused && b) {
                amountFocused = true;

                //上报:收款码页,输入收款金额/备注时
                AnalyticsTracker.newInstance().track("ReceiptpageEnterAmount");

            } else if (!b) {
                amountFocused = false;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added legacy first and CashAddr second, so position 1 means CashAddr.
                isCashAddr = tab.getPosition() == 1;
                SpUtils.putBoolean("is_cash_addr", isCashAddr);
                refreshAddress();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Loads everything that depends on coinBean. It must run again whenever coinBean changes,
     * because address, coinName and the input filter are all taken from it.
     */
    private void refreshCoinInfo() {
        coinName = coinBean.getName();
        address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
        // A decimal count of 0 is treated as unset and is filled from the parent chain's coin
        // type. The filter built later uses that count, so a token bean with 0 takes on its
        // parent's count.
        if (coinBean.getDecimals() == 0) {
            int decimals = CoinTypeUtils.getByName(CoinFilters.getParentName(coinBean)).decimals;
            coinBean.setDecimals(decimals);
        }
        topBarNext.setImageResource(R.drawable.icon_share);
        topBarTitle.setText(CommonUtils.buildAmountSpan(coinName, coinBean.getTokenType(), getString(R.string.string_receivables)));
        topBarCoinIv.setIconSizes(24.0F, 12.0F);
        topBarCoinIv.setMark(coinBean.getImgurl(), coinBean.getDaddy(), coinBean.getTypeInt());
        if (coinName.equalsIgnoreCase("bch")) {
            //split bch
            tabLayout.removeAllTabs();
            tabLayout.addTab(tabLayout.newTab().setText(R.string.string_bch_legacy), false);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.string_bch_cashaddr), false);
            tabLayoutContainer.setVisibility(View.VISIBLE);
            isCashAddr = SpUtils.getBoolean("is_cash_addr", false);
            int idx = isCashAddr ? 1 : 0;
            // The index is always 0 or 1, and both tabs were just added, so getTabAt returns a tab
            // here.
            tabLayout.getTabAt(idx).select();
        } else {
            tabLayoutContainer.setVisibility(View.GONE);
        }
        refreshAddress();
        updateSwitchButton();
        boolean isSupportTip = coinBean.getName().equalsIgnoreCase(CoinTypeUtils.ETH.name())
                || coinBean.getName().equalsIgnoreCase(CoinTypeUtils.ETH.name());
        // The tip link is shown only when the coin's name matches ETH, ignoring case.
        tvTips.setVisibility(isSupportTip ? View.VISIBLE : View.GONE);
        // Label reads the collected-amount text followed by the coin name in full-width
        // parentheses.
        tvAmountType.setText(getString(R.string.string_amount_collected) + "（" + coinName + "）");
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter(coinBean.getDecimals());
        ValidateUtils.setInputFilter(etAmount, decimalInputFilter);

        // One-time address-switch hint for BTC main coins, kept per wallet. It shows only while
        // the wallet's flag is unset and getExternalAddr with these arguments returns an empty
        // address.
        if (CoinFilters.isBtcMainCoin(coinBean)) {
            String parentName = CoinFilters.getParentName(coinBean);
            String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
            boolean hasShowTip = SpUtils.getBoolean("has_show_addr_switch_tip" + walletId, false);
            if (!hasShowTip) {
                String addr = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(0, 0, 1, parentName);
                if (TextUtils.isEmpty(addr)) {
                    // Posted so the popup is anchored after the button has been laid out; the
                    // offsets place it up and to the left of the button.
                    btnSwitchAddress.post(() -> showSwitchTip(btnSwitchAddress, DisplayUtils.dpToPxInt(-110), DisplayUtils.dpToPxInt(-80), walletId));
                }
            }
        }
    }

    /**
     * Builds a share card off screen from the shown address, the current QR bitmap and the typed
     * amount. It lays the card out at screen width, draws it into a bitmap and hands the bitmap to
     * ShareHelper.
     */
    private void shareReceiveQr() {
        CommonUtils.hideKeyboard(etAmount);

        String tvAddr = tvAddress.getText().toString();
        String money = etAmount.getText().toString();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.addr_money_share, null, false);

        RelativeLayout shareImage = view.findViewById(R.id.share_money_bitmap);
        ImageView shareImageCode = view.findViewById(R.id.share_money_code);

        shareImageCode.setImageBitmap(qrBitmap);

        TextView shareAddrTv = view.findViewById(R.id.share_money_tv);
        shareAddrTv.setText(tvAddr);

        TextView shareWebTv = view.findViewById(R.id.share_money_title);

        String amountPrefix = TextUtils.isEmpty(money) ? "" : money;
        // The share title template is filled with the amount (empty when none is typed) and the
        // coin name.
        String amountText = String.format(getString(R.string.string_receive_share_title), amountPrefix, coinName);
        shareWebTv.setText(amountText);

        // The inflated card is never attached to a window, so it has to be measured and laid out
        // by hand. Otherwise its size stays 0 and createBitmap would throw.
        measureAndLayout(view, width, height);

        ShareHelper.INSTANCE.shareImage(this, captureView(shareImage));
    }

    /**
     * Works out the shown form of address. For BTG the prefix is toggled; for BCH with the
     * CashAddr tab it is converted to CashAddr. The text and the QR are then updated together.
     */
    private void refreshAddress() {
        String displayAddress = address;
        plainAddress = displayAddress;
        if (coinName.equalsIgnoreCase("btg") && !TextUtils.isEmpty(displayAddress)) {
            displayAddress = WalletImportHelper.toggleAddressPrefix(displayAddress);
        }
        if (CoinTypeUtils.isBCH(coinName) && isCashAddr) {
            displayAddress = BchAddressCodec.toCashAddress(displayAddress);
        }
        tvAddress.setText(displayAddress);
        String qrContent = CommonUtils.buildPaymentUri(coinBean, displayAddress, amount);
        showQrCode(qrContent);
        // The SegWit badge depends on the stored address, not the converted one, and shows only
        // when the coin's type value is 0.
        tvSegwitFlag.setVisibility(coinBean.getTypeInt() == 0
                && AddressChecker.isSegwitAddress(address)
                ? View.VISIBLE : View.GONE);
    }

    private void updateSwitchButton() {
        // The switch button is shown only for BTC, matched by name and ignoring case.
        btnSwitchAddress.setVisibility(CoinTypeUtils.BTC.name().equalsIgnoreCase(coinName) ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the switch screen with the coin and the current stored address; onActivityResult picks
     * up the result under request code 0x10.
     */
    private void openAddressSwitch() {
        //上报:收款码页,点击切换地址
        AnalyticsTracker.newInstance().track("ReceiptpageSwitchAddress");

        Intent intent = new Intent(this, AddressSwitchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", coinBean);
        bundle.putString("address", address);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0x10);
    }

    @Override
    public void onBackPressed() {
        // Reports the result before the default back handling runs.
        closeWithResult();
        super.onBackPressed();
    }

    public void copyAddress() {
        // Copies the shown form, so BCH on the CashAddr tab copies the CashAddr string;
        // surrounding spaces are trimmed.
        CommonUtils.copyToClipboard(tvAddress.getText().toString().trim());
    }

    /**
     * Kept in a field so the dialog's own click listener can dismiss it and clear it.
     */
    ConfirmDialog tipDialog;

    /**
     * Builds the tip dialog, shows it, then sets its title and message and hides the tv_make_sure
     * button.
     */
    public void showSearchTip() {
        tipDialog = new ConfirmDialog(this, R.style.mydialog11, view -> {
            switch (view.getId()) {
                case R.id.tv_make_sure:
                    tipDialog.dismiss();
                    tipDialog = null;
                    break;
            }
        });
        tipDialog.show();
        ((TextView) tipDialog.findViewById(R.id.tv_title)).setText(getString(R.string.string_search_view_title_msg));
        ((TextView) tipDialog.findViewById(R.id.tv_amount)).setText(getString(R.string.string_search_view_msg));
        tipDialog.findViewById(R.id.tv_make_sure).setVisibility(View.GONE);
    }

    /**
     * 根据 View 创建 Bitmap
     *
     * @param v 给控件创建Bitmap
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888); // 背景透明
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 将控件转化为bitmap图片
     *
     * @param view 要转换的控件
     * @return bitmap image
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = createViewBitmap(view);
        view.destroyDrawingCache(); // 释放资源
        return bitmap;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setListeners();
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // Without a coin bean there is nothing to show, so the screen finishes before
        // refreshCoinInfo can dereference it.
        coinBean = (ATCoinBean) getIntent().getSerializableExtra("coin_bean");
        if (coinBean == null) {
            finish();
            return;
        }
        ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle();
        refreshCoinInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x10 && resultCode == Activity.RESULT_OK && data != null) {
            String switchedAddress = data.getStringExtra("address");
            this.address = switchedAddress;
            refreshAddress();
            addressChanged = true;
        }
    }

    /**
     * Renders the content with the default QR settings and stores the bitmap for sharing as well
     * as showing it.
     */
    private void showQrCode(String qrContent) {
        Bitmap showQrBitmap = CommonUtils.createDefaultQrBitmap(qrContent);
        qrBitmap = showQrBitmap;
        ivAddrMoneyCode.setImageBitmap(showQrBitmap);
    }

    @SuppressLint("InflateParams")
    public void showSwitchTip(View anchor, int offX, int offY, String walletId) {
        View root = LayoutInflater.from(this).inflate(R.layout.pop_addr_switch_tip, null);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tipPopup = new PopupWindow(root, width, height);
        tipPopup.setBackgroundDrawable(new ColorDrawable());
        tipPopup.setOutsideTouchable(true);
        // measure(0, 0) passes UNSPECIFIED specs, so the content takes its natural size.
        tipPopup.getContentView().measure(0, 0);
        tipPopup.showAsDropDown(anchor, offX, offY);
        tipPopup.setOnDismissListener(() -> SpUtils.putBoolean("has_show_addr_switch_tip" + walletId, true));
    }

    @Override
    protected void onDestroy() {
        // Dismisses the coin picker only if its dialog exists and is showing.
        if (coinSelectDialog != null) {
            if (coinSelectDialog.getDialog() != null && coinSelectDialog.getDialog().isShowing()) {
                coinSelectDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * The first layout gives the view the screen size. It is then measured at exactly the given
     * width with up to 10000 px of height and laid out again at the measured size. For example, on
     * a 1080 px wide screen the card is 1080 px wide and as tall as its content.
     */
    private void measureAndLayout(View view, int width, int height) {
        view.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

}
