/*
 * Shows the details of one wallet transaction that the launching intent passes under "txData".
 * initView reads that record and fills the time, the signed amount and the hash at once. It then
 * starts two network requests: one for the full transaction detail and one for the block-explorer
 * URL template. When the detail arrives, showTxDetail fills the fee, block height, memo and the
 * sender and receiver addresses. For the listed coin types these come straight from the response;
 * for all others they are picked from input and output lists. It then sets the status and looks up
 * address-book notes. The shared isSend flag, set from the amount's sign, decides which
 * counterpart address is offered for saving and which label is updated when the add screen
 * returns.
 */
package wallet.gem.com.gem.assets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarefen.hdaccount.CoinTypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.addressbook.AddressBookBean;
import wallet.gem.com.gem.addressbook.CreateAddressBookActivity;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.base.AtokenH5Activity;
import wallet.gem.com.gem.db.ATokenDataBase;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.TimeUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.bean.BlockUrlData;
import wallet.gem.com.gem.wallet.bean.Extend;
import wallet.gem.com.gem.wallet.bean.TxDetail;
import wallet.gem.com.gem.wallet.bean.VinOut;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Every method below reads coinBean and txListData, so the fill and load steps only run when
 * initView found a "txData" extra.
 */
public class TransactionDetailsActivity extends ATokenActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.fee_tv)
    TextView feeTv;
    @BindView(R.id.fee_calculate_tv)
    TextView feeCalculateTv;
    @BindView(R.id.block_height_tv)
    TextView blockHeightTv;
    @BindView(R.id.from_tv)
    TextView fromTv;
    @BindView(R.id.from_tv_left)
    TextView fromTvLeft;
    @BindView(R.id.toTV)
    TextView toTv;
    @BindView(R.id.to_tv_left)
    TextView toTvLeft;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.id_tv)
    TextView idTv;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_add_address)
    TextView tvAddGetAddress;
    @BindView(R.id.trans_from_address_name)
    TextView tvTransferAddressName;
    @BindView(R.id.website_tv)
    TextView websiteTv;
    @BindView(R.id.memo_tv)
    TextView memoTv;
    @BindView(R.id.iv_add_get)
    ImageView ivAdd;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.trans_action_layout)
    LinearLayout transActionLayout;
    @BindView(R.id.trans_action_tv)
    TextView transActionTv;
    @BindView(R.id.trans_type_layout)
    LinearLayout transTypeLayout;
    @BindView(R.id.trans_type_tv)
    TextView transTypeTv;
    @BindView(R.id.trans_browser)
    LinearLayout browserTv;

    /**
     * Taken from txListData in initView and dereferenced without null checks by every fill, load
     * and address method.
     */
    protected ATCoinBean coinBean;
    /**
     * List-row record from the intent. It supplies the time, amount, hash, id, inOut direction and
     * the fallback memo and comment.
     */
    private ATTxListData txListData;
    /**
     * Set in fillTransactionInfo: false when the normalized amount starts with "-", true otherwise
     * (including "+" and unsigned amounts). When true, the from side is the one labelled and
     * offered for the address book; when false, the to side.
     */
    private boolean isSend = false;

    /**
     * Fills the fields the list record already holds, then starts loadTxDetail and fillBrowserUrl.
     * Both are asynchronous, so the remaining fields are filled later by their callbacks.
     */
    private void fillTransactionInfo() {
        if (!TextUtils.isEmpty(txListData.getTimestamp())) {
            // Formatted in the device's default time zone, with the zone name appended. An empty
            // timestamp leaves the layout's default text.
            timeTv.setText(TimeUtils.formatTimestamp(txListData.getTimestamp(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()) + " " + TimeUtils.getTimeZoneName());
        }
        String amount = NumberStringUtils.normalizeDecimal(txListData.getAmount());
        // An amount with no leading sign gets a "+" prefix. For example "0.5" is shown as "+0.5",
        // while "-0.5" and "+0.5" are shown unchanged. showAddresses later reads this sign back
        // from amountTv, so the text must be set before the detail request answers.
        boolean isMiner = !(amount.startsWith("-") || amount.startsWith("+"));
        amountTv.setText(isMiner ? "+" + amount : amount);

        // A "-" amount shows the from address grey (9a9a9a) and the to address dark (333333); any
        // other amount reverses the colours.
        if (amount.startsWith("-")) {
            isSend = false;
            fromTv.setTextColor(getResources().getColor(R.color.color_9a9a9a));
            toTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            isSend = true;
            fromTv.setTextColor(getResources().getColor(R.color.color_333333));
            toTv.setTextColor(getResources().getColor(R.color.color_9a9a9a));
        }
        idTv.setText(txListData.getTxHash());
        // The list id is forwarded, but loadTxDetail only sends it when it is greater than zero.
        loadTxDetail(txListData.getTxHash(), txListData.getId());
        fillBrowserUrl();
    }

    /**
     * 填充浏览器地址
     */
    private void fillBrowserUrl() {
        // Uses the parent (daddy) name when set, else the coin's own name. Beans matched by
        // CoinFilters.isUsdtBtcBean always use their own name.
        String coinName = TextUtils.isEmpty(coinBean.getDaddy()) ? coinBean.getName() : coinBean.getDaddy();
        if (CoinFilters.isUsdtBtcBean(coinBean)) {
            coinName = coinBean.getName();
        }

        requestBlockUrl(coinName, txListData.getTxHash());
    }

    /**
     * 更新付款/收款地址的备注姓名
     */
    private void updateAddressNames() {
        // The addresses are read back from the text views, so this must run after showTxDetail has
        // set them. It is called as the last step there.
        String fromAddress = fromTv.getText().toString();
        String toAddress = toTv.getText().toString();
        List<AddressBookBean> fromAddressBookList = ATokenDataBase.getInstance(this).getAddressBookDao()
                .getByCoinTypeAndAddress(coinBean.getCoinType(), fromAddress);
        List<AddressBookBean> toAddressBookList = ATokenDataBase.getInstance(this).getAddressBookDao()
                .getByCoinTypeAndAddress(coinBean.getCoinType(), toAddress);

        // Shows the note of the first entry whose address matches exactly and whose note is not
        // empty. If no entry has a note, the label stays hidden.
        if (fromAddressBookList.size() > 0) {
            for (int i = 0; i < fromAddressBookList.size(); i++) {
                AddressBookBean bean = fromAddressBookList.get(i);
                if (TextUtils.equals(bean.getAddress(), fromAddress)
                        && !TextUtils.isEmpty(bean.getNote())) {
                    tvTransferAddressName.setText(bean.getNote());
                    tvTransferAddressName.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        if (toAddressBookList.size() > 0) {
            for (int i = 0; i < toAddressBookList.size(); i++) {
                AddressBookBean bean = toAddressBookList.get(i);
                if (TextUtils.equals(bean.getAddress(), toAddress)
                        && !TextUtils.isEmpty(bean.getNote())) {
                    tvAddressName.setText(bean.getNote());
                    tvAddressName.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        //收款时付款地址不在地址簿，支出时收款地址不在地址簿，提示添加对方地址
        if ((isSend && fromAddressBookList.size() == 0)
                || (!isSend && toAddressBookList.size() == 0)) {
            tvAddGetAddress.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            String addressName = isSend ?
                    ToastUtils.getLocalizedResources().getString(R.string.transaction_detail_add_send_address) :
                    ToastUtils.getLocalizedResources().getString(R.string.transaction_detail_add_receive_address);
            tvAddGetAddress.setText(addressName);
            // Opens CreateAddressBookActivity with request code 1, prefilled with the coin fields
            // and the counterpart address that isSend selects. The result is handled in
            // onActivityResult.
            tvAddGetAddress.setOnClickListener(view -> {
                Intent intent = new Intent(TransactionDetailsActivity.this, CreateAddressBookActivity.class);
                intent.putExtra("form_tran_detail", true);
                AddressBookBean addressBookBean = new AddressBookBean(coinBean.getCoinType(),
                        coinBean.getImgurl(), coinBean.getDaddy(), coinBean.getTypeInt());
                addressBookBean.setAddress(isSend ? fromAddress : toAddress);
                intent.putExtra("defaultAddress", addressBookBean);
                startActivityForResult(intent, 1);
            });
        }
    }

    /**
     * 更新交易状态
     */
    private void updateStatus(TxDetail txDetail, Extend extend) {
        // State "1" is finished: is_success "1" means success and anything else means failed. "0"
        // is awaiting confirmation and "-1" is timed out. Any other state only changes the display
        // for EOS and VEX.
        switch (txDetail.getTx_state()) {
            case "1":
                if ("1".equalsIgnoreCase(txDetail.getIs_success())) {
                    if (CoinTypeUtils.isEOS(coinBean.getTypeInt())
                            || CoinTypeUtils.isVEX(coinBean.getTypeInt())) {
                        updateActionStatus(txDetail.getAction_name());
                    } else {
                        // Without extend, both values are 0. A required count of 0 skips the
                        // confirming text and shows success.
                        int theCurrentHeight = extend == null ? 0 : extend.getThe_current_height();
                        int confirmNumber = extend == null ? 0 : extend.getTo_confirm_the_number();
                        int blockHeight = 0;
                        try {
                            // A block height that cannot be parsed stays 0, which also disables
                            // the confirming text.
                            blockHeight = Integer.parseInt(txDetail.getBlockHeight());
                        } catch (NumberFormatException e) {
                        }
                        // The count includes the transaction's own block. For example, with
                        // current height 105, block 100 and 12 required, the count is 6 and the
                        // status reads "confirming 6/12". At current height 111 the count is 12,
                        // which is not below 12, so the status shows success.
                        int confirmTheNumber = theCurrentHeight - blockHeight + 1;
                        if (confirmNumber != 0
                                && (confirmTheNumber < confirmNumber)
                                && (blockHeight != 0)) {
                            statusTv.setText(getString(R.string.confirming) + " " + confirmTheNumber + "/" + confirmNumber);
                        } else {
                            statusTv.setText(getString(R.string.transaction_succeed));
                        }
                    }
                    // The green arrow is set for every successful state-1 transaction, the EOS/VEX
                    // action labels included.
                    statusIv.setImageResource(R.drawable.icon_green_arrow);
                } else {
                    statusTv.setText(getString(R.string.transaction_failed));
                    statusIv.setImageResource(R.drawable.icon_failed);
                }
                break;
            case "0":
                statusTv.setText(getString(R.string.transaction_to_be_confirmed));
                statusIv.setImageResource(R.drawable.icon_to_be_confirmed);
                break;
            case "-1":
                statusTv.setText(getString(R.string.transaction_time_out));
                statusIv.setImageResource(R.drawable.icon_time_out);
                break;
            default:
                // eos/vex 显示操作名称及成功图标
                if (CoinTypeUtils.isEOS(coinBean.getTypeInt())
                        || CoinTypeUtils.isVEX(coinBean.getTypeInt())) {
                    updateActionStatus(txDetail.getAction_name());
                    statusIv.setImageResource(R.drawable.icon_green_arrow);
                }
                break;
        }
    }

    /**
     * Maps an action name to a localized status label. An empty name or an unlisted action leaves
     * statusTv unchanged.
     */
    private void updateActionStatus(String actionName) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        switch (actionName) {
            case "transfer":
                // A transfer's direction comes from the list record's inOut: "out" shows
                // transferred and "in" shows received. Any other value leaves the text unchanged.
                if (!TextUtils.isEmpty(txListData.getInOut())
                        && txListData.getInOut().equals("out")) {
                    statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_action_transferred));
                }
                if (!TextUtils.isEmpty(txListData.getInOut())
                        && txListData.getInOut().equals("in")) {
                    statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_action_received));
                }
                break;
            case "buyram":
            // Both RAM purchase action names share one label.
            case "buyrambytes":
                statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_buy_ram));
                break;
            case "sellram":
                statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_action_sell_ram));
                break;
            case "delegatebw":
                statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_action_delegatebw));
                break;
            case "undelegatebw":
                statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_action_undelegatebw));
                break;
            case "newaccount":
                statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_action_new_account));
                break;
            case "voteproducer":
                statusTv.setText(ToastUtils.getLocalizedResources().getString(R.string.eos_string_action_new_vote));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Defaults to "" so openBrowser gets a non-null hash even when no "txData" extra was given.
     */
    protected String txHash = "";
    /**
     * Raw explorer URL template from requestBlockUrl. It stays null until that request succeeds,
     * which openBrowser checks.
     */
    protected String browserUrl;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // Binding must come before applyFont and any access to the view fields, which are null
        // until then.
        ButterKnife.bind(this);
        FontUtils.applyFont(amountTv);
        // Without this extra no request is made and the screen keeps its layout defaults.
        txListData = (ATTxListData) getIntent().getSerializableExtra("txData");
        if (txListData != null) {
            txHash = txListData.getTxHash();
            coinBean = txListData.getCoinBean();
            fillTransactionInfo();
        }
    }

    @OnClick({R.id.layout_trans_address_from, R.id.layout_trans_address_to, R.id.trans_id,
            R.id.trans_website, R.id.trans_browser})
    void onClickAction(View view) {
        // The address, hash and website rows copy their trimmed text, which is empty if the data
        // has not loaded yet. The explorer row opens the in-app browser.
        switch (view.getId()) {
            case R.id.layout_trans_address_from:
                CommonUtils.copyToClipboard(fromTv.getText().toString().trim());
                break;
            case R.id.layout_trans_address_to:
                CommonUtils.copyToClipboard(toTv.getText().toString().trim());
                break;
            case R.id.trans_id:
                CommonUtils.copyToClipboard(idTv.getText().toString().trim());
                break;
            case R.id.trans_website:
                CommonUtils.copyToClipboard(websiteTv.getText().toString().trim());
                break;
            case R.id.trans_browser:
                openBrowser(txHash, browserUrl);
                break;
        }

    }

    /**
     * 获取交易详情
     *
     * @param txHash 交易hash值
     */
    private void loadTxDetail(String txHash, int id) {
        // coin_type is "usdt" for beans matched by isUsdtBtcBean, else the lowercased
        // parent-or-own name; for example a daddy of "ETH" sends "eth".
        String coinName = TextUtils.isEmpty(coinBean.getDaddy()) ? coinBean.getName() : coinBean.getDaddy();

        RequestParamsBuilder builder = RequestParamsBuilder.create();
        builder.put("coin_type", CoinFilters.isUsdtBtcBean(coinBean) ? "usdt" : coinName.toLowerCase());
        builder.put("tx_hash", txHash);
        builder.put("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        // The current wallet's address for this coin. It is sent as "addr" only when it is not
        // empty.
        String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
        if (!TextUtils.isEmpty(address))
            builder.put("addr", address);
        // An id of zero or below is omitted.
        if (id > 0) builder.put("id", String.valueOf(id));
        // After account_name, the request goes to getTxInfo for coins matched by
        // CoinFilters.usesTxInfoApi, otherwise to getTxDetail. Both take the same parameters and
        // return the same response type.
        builder.put("account_name", address);

        (CoinFilters.usesTxInfoApi(coinBean) ? ApiClient.create(ApiService.class).getTxInfo(builder.build()) : ApiClient.create(ApiService.class).getTxDetail(builder.build()))
                .compose(ApiClient.bindView((MvpView) null))
                .subscribe(new Subscriber<Response<StatusResponse<TxDetail>>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<StatusResponse<TxDetail>> response) {
                        // A null body or a non-zero status shows the "no data" toast. A zero
                        // status with null data changes nothing. The extend block is forwarded for
                        // the confirmation count.
                        StatusResponse<TxDetail> statusResponse = response.body();
                        if (statusResponse == null || statusResponse.getStatus() != 0) {
                            ToastUtils.showPlainToastRes(R.string.string_data_none);
                            return;
                        }
                        if (statusResponse.getData() != null)
                            showTxDetail(statusResponse.getData(), statusResponse.getExtend());
                    }
                });
    }

    /**
     * Order matters here: the from and to texts are set before updateStatus and
     * updateAddressNames, because the latter reads the addresses back from those views.
     */
    private void showTxDetail(TxDetail data, Extend extend) {
        // The fee unit is the parent or own coin name, except ONT types, which show "ONG". An
        // empty fee shows as "0", for example "0 ETH".
        String feeCoinName = TextUtils.isEmpty(coinBean.getDaddy()) ? coinBean.getName() : coinBean.getDaddy();
        if (CoinTypeUtils.isONT(coinBean.getTypeInt())) {
            feeCoinName = "ONG";
        }
        String fee = TextUtils.isEmpty(data.getFee()) ? "0" : data.getFee();
        feeTv.setText(new StringBuilder().append(fee).append(" ").append(feeCoinName).toString());
        // Only the first matching branch applies. ETH/ETC show gas used and gas limit. EOS/VEX
        // show the action row. TRX shows the type row. Other types except FIL show the
        // rate-and-size formula, but only when both values are present.
        if (CoinTypeUtils.isETH(coinBean.getTypeInt())
                || CoinTypeUtils.isETC(coinBean.getTypeInt())) {
            feeCalculateTv.setVisibility(View.VISIBLE);
            feeCalculateTv.setText(String.format(getString(R.string.string_gas_fee_calculate), data.getGasUsed(), data.getGas()));
        } else if (CoinTypeUtils.isEOS(coinBean.getTypeInt())
                || CoinTypeUtils.isVEX(coinBean.getTypeInt())) {
            transActionLayout.setVisibility(View.VISIBLE);
            transActionTv.setText(data.getAction_name());
        } else if (CoinTypeUtils.isTRX(coinBean.getTypeInt())) {
            transTypeLayout.setVisibility(View.VISIBLE);
            transTypeTv.setText(data.getType());
        } else if (!CoinTypeUtils.isFIL(coinBean.getTypeInt())
                && !TextUtils.isEmpty(data.getSize()) && !TextUtils.isEmpty(data.getTran_rate())) {
            feeCalculateTv.setVisibility(View.VISIBLE);
            feeCalculateTv.setText(String.format(getString(R.string.string_miner_fee_calculate), data.getTran_rate(), data.getSize()));
        }
        // The block height is preferred. If it is empty, blockNum is shown, and if that is empty
        // too, the field is blank.
        if (TextUtils.isEmpty(data.getBlockHeight())) {
            blockHeightTv.setText(TextUtils.isEmpty(data.getBlockNum()) ? "" : data.getBlockNum());
        } else {
            blockHeightTv.setText(data.getBlockHeight());
        }
        coinBean.getTypeInt();
        // Memo priority is the detail's comment, then the detail's memo, then the list record's
        // comment, then the list record's memo.
        String memo = !TextUtils.isEmpty(data.getComment()) ?
                data.getComment() :
                !TextUtils.isEmpty(data.getMemo()) ?
                        data.getMemo() :
                        !TextUtils.isEmpty(txListData.getComment()) ? txListData.getComment() : txListData.getMemo();
        memoTv.setText(memo);
        if (CoinTypeUtils.isEOS(coinBean.getTypeInt())
                || CoinTypeUtils.isVEX(coinBean.getTypeInt())) {
            // EOS and VEX show no unit text; every other type shows the coin name.
            unitTv.setText("");
        } else {
            unitTv.setText(txListData.getCoinBean().getName());
        }
        // For these coin types the response gives a single from and to address. All other types
        // derive them from the vin/vout lists in showAddresses.
        if (CoinTypeUtils.isETH(coinBean.getTypeInt())
                || CoinTypeUtils.isHT(coinBean.getTypeInt())
                || CoinTypeUtils.isBNB(coinBean.getTypeInt())
                || CoinTypeUtils.isETC(coinBean.getTypeInt())
                || (CoinTypeUtils.isEOS(coinBean.getTypeInt()))
                || CoinTypeUtils.isVEX(coinBean.getTypeInt())
                || (CoinTypeUtils.isTRX(coinBean.getTypeInt()))
                || CoinTypeUtils.isONT(coinBean.getTypeInt())
                || CoinTypeUtils.isTOMO(coinBean.getTypeInt())
                || CoinTypeUtils.isFIL(coinBean.getTypeInt())
                || CoinTypeUtils.isDOT(coinBean.getTypeInt())
                || CoinTypeUtils.isKSM(coinBean.getTypeInt())
                || CoinTypeUtils.isKAR(coinBean.getTypeInt())
                || CoinTypeUtils.isXWC(coinBean.getTypeInt())) {
            fromTv.setText(data.getFromAddress());
            toTv.setText(data.getToAddress());
            if (CoinTypeUtils.isEOS(coinBean.getTypeInt())
                    || CoinTypeUtils.isVEX(coinBean.getTypeInt())) {
                // EOS/VEX addresses are limited to one line.
                fromTv.setLines(1);
                toTv.setLines(1);
            }
        } else {
            showAddresses(data.getVin(), data.getVout());
        }
        updateStatus(data, extend);
        updateAddressNames();
    }

    /**
     * Bound to the activity lifecycle. On success it stores the raw template in browserUrl and
     * displays the filled URL. If "${txHash}" appears in the template it is replaced; otherwise
     * the hash is appended. For example "explorer/tx/" with hash "ab12" gives "explorer/tx/ab12".
     */
    protected void requestBlockUrl(String coinName, String txHash) {
        WalletApi api = ApiClient.create(WalletApi.class);
        RequestParamsBuilder builder = RequestParamsBuilder.create();
        builder.put("coin_type", coinName.toLowerCase());
        api.getBlockUrl(builder.build())
                .compose(RxSchedulers.applySchedulers()).compose(getMThis().bindToLifecycle())
                .subscribe(new ApiObserver<BlockUrlData>() {
                    @Override
                    protected void onSuccess(BlockUrlData data) {
                        browserUrl = data.getTxUrl();
                        String url = browserUrl.contains("${txHash}") ? browserUrl.replace("${txHash}", txHash) : browserUrl + txHash;
                        websiteTv.setText(url);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 32 && data != null && data.getExtras() != null) {
            AddressBookBean addressBookBean = (AddressBookBean) data.getExtras().getSerializable("addressBookBean");
            if (addressBookBean != null) {
                if (isSend) {
                    tvTransferAddressName.setText(addressBookBean.getNote());
                    tvTransferAddressName.setVisibility(View.VISIBLE);
                } else {
                    tvAddressName.setText(addressBookBean.getNote());
                    tvAddressName.setVisibility(View.VISIBLE);
                }
                tvAddGetAddress.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the from and to lists from vin and vout. A null or empty list, or a list holding one
     * null element, becomes a single placeholder with an empty address, so index 0 always exists.
     * One address per side is then picked using the amount sign and whether the address belongs to
     * the current wallet.
     */
    private void showAddresses(List<VinOut> addresses, List<VinOut> toAddresses) {

        List<VinOut> fromAddressList = new ArrayList<>();
        List<VinOut> toAddressList = new ArrayList<>();
        String currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        String fromAddress = "";
        String toAddress = "";

        if (addresses == null || addresses.isEmpty()) {
            VinOut vinOutMiner = new VinOut();
            vinOutMiner.setAddr("");
            fromAddressList.add(vinOutMiner);
        } else if (addresses.size() == 1 && addresses.get(0) == null) {
            VinOut vinOutBtm = new VinOut();
            vinOutBtm.setAddr("");
            fromAddressList.add(vinOutBtm);
        } else {
            fromAddressList.addAll(addresses);
        }

        if (toAddresses == null || toAddresses.isEmpty()) {
            VinOut vinOutMiner = new VinOut();
            vinOutMiner.setAddr("");
            toAddressList.add(vinOutMiner);
        } else if (toAddresses.size() == 1 && toAddresses.get(0) == null) {
            VinOut vinOutBtm = new VinOut();
            vinOutBtm.setAddr("");
            toAddressList.add(vinOutBtm);
        } else {
            toAddressList.addAll(toAddresses);
        }

        // Upper-case symbol used as the coin key for the wallet membership checks below.
        String typeName = CoinFilters.resolveSymbolUpper(coinBean.getTypeInt(), coinBean.getName(), coinBean.getDaddy());
        ManagerWalletDBHelper mManagerWalletDBHelper = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        // Outgoing: from is the first input. To is the first output that is not in the current
        // wallet; if every output is in the wallet, to stays "".
        if (amountTv.getText().toString().startsWith("-")) { // 支出
            fromAddress = mManagerWalletDBHelper.convertAddress(coinBean.getName(), fromAddressList.get(0).getAddr());
            for (int i = 0; i < toAddressList.size(); i++) {
                boolean existAddress = mManagerWalletDBHelper.isExistAddress(typeName, currentWalletId, toAddressList.get(i).getAddr());
                if (!existAddress) {
                    toAddress = mManagerWalletDBHelper.convertAddress(coinBean.getName(), toAddressList.get(i).getAddr());
                    break;
                }
            }
        } else if (amountTv.getText().toString().startsWith("+")) { // 收款
            // Incoming: from is the first input not in the current wallet, and to is the first
            // output that is. A side with no match stays "".
            for (int i = 0; i < fromAddressList.size(); i++) {
                boolean existAddress = mManagerWalletDBHelper.isExistAddress(typeName, currentWalletId, fromAddressList.get(i).getAddr());
                if (!existAddress) {
                    fromAddress = mManagerWalletDBHelper.convertAddress(coinBean.getName(), fromAddressList.get(i).getAddr());
                    break;
                }
            }
            for (int i = 0; i < toAddressList.size(); i++) {
                boolean existAddress = mManagerWalletDBHelper.isExistAddress(typeName, currentWalletId, toAddressList.get(i).getAddr());
                if (existAddress) {
                    toAddress = mManagerWalletDBHelper.convertAddress(coinBean.getName(), toAddressList.get(i).getAddr());
                    break;
                }
            }
        } else {
            // Amount text with neither sign: from is the first input. To is the first output whose
            // converted address differs from it, or the last output if all of them match.
            fromAddress = mManagerWalletDBHelper.convertAddress(coinBean.getName(), fromAddressList.get(0).getAddr());
            for (int i = 0; i < toAddressList.size(); i++) {
                toAddress = mManagerWalletDBHelper.convertAddress(coinBean.getName(), toAddressList.get(i).getAddr());
                if (!fromAddress.equals(toAddress))
                    break;
            }
        }

        fromTv.setText(fromAddress);
        toTv.setText(toAddress);

        // With more than one input, the label shows the count from the original list and becomes
        // tappable. A tap opens TxDetailAddressDialog with the full list, type "-" for inputs and
        // "+" for outputs.
        if (fromAddressList.size() > 1) {
            fromTvLeft.setText(getString(R.string.address_from) + "(" + addresses.size() + ")");
            fromTvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_gray, 0);
            fromTvLeft.setOnClickListener(view -> {
                BaseDialogFragment fragment = new TxDetailAddressDialog();
                fragment.putArgument("title", fromTvLeft.getText().toString());
                fragment.putArgument("addr_list", addresses);
                fragment.putArgument("type", "-");
                fragment.putArgument("coin_name", coinBean.getName());
                fragment.applyArguments();
                fragment.showAllowingStateLoss(TransactionDetailsActivity.this);
            });
        }

        // Same as the from side, for the output list with type "+".
        if (toAddressList.size() > 1) {
            toTvLeft.setText(getString(R.string.address_to) + "(" + toAddresses.size() + ")");
            toTvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_gray, 0);
            toTvLeft.setOnClickListener(view -> {
                BaseDialogFragment fragment = new TxDetailAddressDialog();
                fragment.putArgument("title", toTvLeft.getText().toString());
                fragment.putArgument("addr_list", toAddresses);
                fragment.putArgument("type", "+");
                fragment.putArgument("coin_name", coinBean.getName());
                fragment.applyArguments();
                fragment.showAllowingStateLoss(TransactionDetailsActivity.this);
            });
        }
    }


    /**
     * Shows a toast and stops when the URL is empty. Otherwise it rebuilds the link from the
     * browserUrl field using the same placeholder-or-append rule as requestBlockUrl. It then opens
     * it in AtokenH5Activity, titled as the transaction detail.
     */
    protected void openBrowser(String txHash, String url) {
        Intent intent = new Intent(TransactionDetailsActivity.this, AtokenH5Activity.class);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showPlainToastRes(R.string.string_no_url_address);
            return;
        }
        url = browserUrl.contains("${txHash}") ? browserUrl.replace("${txHash}", txHash) : browserUrl + txHash;
        intent.putExtra("url", url);
        intent.putExtra("title", ToastUtils.getLocalizedResources().getString(R.string.string_tx_detail));
        startActivity(intent);

    }
}
