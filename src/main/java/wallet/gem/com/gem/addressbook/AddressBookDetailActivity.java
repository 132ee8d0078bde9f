/*
 * Shows one saved address book entry and lets the user switch between viewing and editing it: the
 * remark, address, phone and coin type can be changed, and a QR scan can fill the address. The
 * original entry arrives as an Intent extra in addressBook, and editBean holds the coin currently
 * chosen. FieldWatcher and the coin picker compare the current values with addressBook to decide
 * whether Save is enabled. Saving validates the address for the chosen chain, updates the database
 * row with the same uuid, and returns the new bean with result code 32. The flags editMode and
 * editing decide whether Cancel returns to view mode or closes the screen.
 */
package wallet.gem.com.gem.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.ScanAddressBean;
import wallet.gem.com.gem.db.ATokenDataBase;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.CoinAddressUtils;
import wallet.gem.com.gem.utils.ColorUtils;
import wallet.gem.com.gem.utils.ScanHelper;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.view.CoinSelectDialog;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.view.Topbar;

public class AddressBookDetailActivity extends ATokenActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.detail_address_remark)
    EditText remarkEt;
    @BindView(R.id.detail_address_change_coin)
    LinearLayout changeTypeLl;
    @BindView(R.id.detail_address_type)
    CornerMarkView coinTypeIv;
    @BindView(R.id.detail_type_arrow)
    ImageView typeArrowIv;
    @BindView(R.id.detail_type_line)
    View lineView;
    @BindView(R.id.create_address_address)
    EditText addressEt;
    @BindView(R.id.create_address_scan)
    ImageView scanIv;
    @BindView(R.id.create_address_mobile)
    EditText mobileEt;

    /**
     * Read from the "isEditMode" extra; when true the screen opens already editing, and back or
     * Cancel closes it instead of returning to view mode.
     */
    private boolean editMode = false;
    /**
     * Starts equal to editMode, is turned on by the first press of the next button, and is turned
     * off again in onBackPressedEdit.
     */
    private boolean editing  = false;                   //编辑状态标识
    /**
     * Unchanged entry from the extras, used as the baseline for change detection and as the source
     * of the uuid when saving.
     */
    private AddressBookBean       addressBook;
    private CoinSelectDialog           coinSelectDialog;
    /**
     * Working copy of the coin fields only (type, icon url, daddy, type_int), so that picking a
     * coin never alters addressBook.
     */
    private AddressBookBean            editBean;
    /**
     * A single instance is shared by all three text fields so that setEditable can remove exactly
     * the listener it added.
     */
    private FieldWatcher          textWatcher = new FieldWatcher();
    private boolean               coinTypeChanged = false;    //货币类型是否改变

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Set before the extras are read so the label exists even without a bundle; fillFields
        // later replaces it through setEditable.
        topbar.setNextContent(ToastUtils.getLocalizedResources().getString(R.string.string_save), null);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            editMode = bundle.getBoolean("isEditMode", false);
            // Copied so that fillFields, through setEditable(editing), opens the fields already
            // enabled when the screen starts in edit mode.
            editing = editMode;
            addressBook = (AddressBookBean) bundle.getSerializable("addressBookBean");
            if (addressBook != null) {
                editBean = new AddressBookBean(addressBook.getCoin_type(), addressBook.getCoin_url(), addressBook.getDaddy(), addressBook.getType_int());
                fillFields(addressBook);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for results that the scanner did not start, so other activity results end
        // here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || TextUtils.isEmpty(result.getContents())) {
            return;
        }
        Log.d("AddressBookDetail",result.getContents());
        String string = result.getContents();
        if (!TextUtils.isEmpty(string)) {
            // Cleared first, so a scan that cannot be parsed leaves the field empty and shows the
            // type-error toast.
            addressEt.setText("");
            ScanAddressBean scanAddressBean = ScanHelper.parseAddress(string);
            if (scanAddressBean != null &&  !TextUtils.isEmpty(scanAddressBean.getAddress())){
                addressEt.setText(scanAddressBean.getAddress());
            }else {
                ToastUtils.showPlainToastRes(R.string.string_addr_type_error);
            }
        } else {
            ToastUtils.showErrorToastRes(R.string.string_eos_transfer_zing_erro);
        }
    }

    private class FieldWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Recomputes whether Save is enabled after each keystroke. The remark and address are
         * compared with the stored entry. For example, typing "abc" into a remark stored as "ab"
         * and then deleting the "c" enables Save and then disables it again, unless another field
         * or the coin type differs.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //编辑框输入内容时的监视
            boolean editChanged =
                    !(addressBook.getNote().equals(remarkEt.getEditableText().toString())
                            && addressBook.getAddress().equals(addressEt.getEditableText().toString()));

            String mobile = mobileEt.getEditableText().toString();
            // An empty field is normalized to "" so that clearing the phone matches a stored empty
            // phone instead of counting as a change.
            mobile = TextUtils.isEmpty(mobile) ? "" : mobile;

            boolean phoneChanged = !mobile.equals(addressBook.getGuest_phone());

            boolean changed = editChanged || phoneChanged || coinTypeChanged;
            updateSaveEnabled(changed);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    private void updateSaveEnabled(boolean enabled) {
        // The enabled state and the colour are always set together: yellow when Save can be
        // pressed, grey when it cannot.
        topbar.setNextEnable(enabled);
        if (enabled){
            topbar.setNextColor(ColorUtils.getColor(R.color.color_f3d40c));
        }else {
            topbar.setNextColor(ColorUtils.getColor(R.color.color_b3b3b3));
        }
    }

    @OnClick({R.id.detail_address_change_coin, R.id.create_address_scan, R.id.topbar_back, R.id.topbar_next})
    void createAddress(View view) {
        switch (view.getId()) {
            case R.id.detail_address_change_coin:
                showCoinPicker();
                break;
            case R.id.create_address_scan:
                ScanHelper.startScan(this);
                break;
            case R.id.topbar_next:
                // In view mode the first press switches to edit mode with Save greyed out until
                // something changes; a press while editing saves.
                if (!editing) {
                    topbar.setNextColor(ColorUtils.getColor(R.color.color_b3b3b3));
                    topbar.setNextEnable(false);
                    editing = true;
                    setEditable(true);
                }else {
                    saveAddress();
                }
                break;
            case R.id.topbar_back:
                // An enabled Save button while editing means there are unsaved changes, so the
                // user is asked before they are dropped.
                if (topbar.getNextEnable() && editing) {
                    confirmDiscard();
                } else {
                    onBackPressedEdit();
                }
                break;
            default:
                break;
        }
    }

    private void fillFields(AddressBookBean address) {
        remarkEt.setText(address.getNote());
        addressEt.setText(address.getAddress());
        mobileEt.setText(address.getGuest_phone());

        coinTypeIv.setIconSizes(30, 14);
        coinTypeIv.setCoinMark(address.getCoin_url(), address.getCoin_type(), address.getDaddy());
        // Runs after the setText calls. When returning from editing, the watcher is still attached
        // during those calls and may disable the button, which is why onBackPressedEdit enables it
        // again afterwards.
        setEditable(editing);

        // In edit mode nothing has changed yet, so Save starts disabled and grey.
        if (editMode) {
            topbar.setNextColor(ColorUtils.getColor(R.color.color_b3b3b3));
            topbar.setNextEnable(false);
        }
    }

    /**
     * Switches the inputs, the top bar labels, the text watcher and the edit-only icons between
     * edit and view mode together.
     */
    private void setEditable(boolean enabled) {
        remarkEt.setEnabled(enabled);
        addressEt.setEnabled(enabled);
        mobileEt.setEnabled(enabled);
        changeTypeLl.setEnabled(enabled);
        if (enabled) {
            topbar.setBackContent(ToastUtils.getLocalizedResources().getString(R.string.string_cancel), null);
            topbar.setBackTextColor(ColorUtils.getColor(R.color.color_1a1a1a));
            topbar.setNextContent(ToastUtils.getLocalizedResources().getString(R.string.string_save), null);
            remarkEt.addTextChangedListener(textWatcher);
            addressEt.addTextChangedListener(textWatcher);
            mobileEt.addTextChangedListener(textWatcher);
        } else {
            topbar.setNextColor(ColorUtils.getColor(R.color.colorPrimary));
            topbar.setBackContent("",getResources().getDrawable(R.drawable.btn_back));
            topbar.setNextContent(ToastUtils.getLocalizedResources().getString(R.string.string_edit), null);
            remarkEt.removeTextChangedListener(textWatcher);
            addressEt.removeTextChangedListener(textWatcher);
            mobileEt.removeTextChangedListener(textWatcher);
        }

        // GONE also removes the arrow, the divider and the scan icon from the layout, not only
        // from sight.
        int visibility = enabled ? View.VISIBLE : View.GONE;
        typeArrowIv.setVisibility(visibility);
        lineView.setVisibility(visibility);
        scanIv.setVisibility(visibility);
    }

    private void showCoinPicker() {
        // Created once and reused, so the listener below is bound a single time.
        if (coinSelectDialog == null) {
            coinSelectDialog = new CoinSelectDialog(this, (position, item) -> {
                coinSelectDialog.dismiss();
                editBean = new AddressBookBean(item.getName(), item.getImgurl(), item.getDaddy(), item.getTypeInt());
                coinTypeIv.setIconSizes(30, 14);

                coinTypeIv.setMark(item.getImgurl(), item.getDaddy(), item.getTypeInt());
                // Only the coin type name is compared: choosing a coin with the same name but a
                // different daddy counts as unchanged.
                coinTypeChanged = editBean.getCoin_type().equals(addressBook.getCoin_type()) ? false : true;
                // ORed with the current state, so choosing the original coin again does not
                // disable Save here; the next text change recomputes it.
                updateSaveEnabled(topbar.getNextEnable() || coinTypeChanged);
            });
        }
        // Marks the current working selection as selected before the dialog opens.
        coinSelectDialog.setSelectedCoin(editBean);
        coinSelectDialog.show();
    }

    private void saveAddress() {
        String remark = remarkEt.getEditableText().toString();
        if (TextUtils.isEmpty(remark)) {
            Toast.makeText(this, "备注不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = addressEt.getEditableText().toString();
        String coinType = editBean.getCoin_type();
        // A token with a parent chain is checked against that chain's address format; for example,
        // a token whose daddy is "ETH" is validated as an ETH address.
        if (!TextUtils.isEmpty(editBean.getDaddy())) {
            coinType = editBean.getDaddy();
        }
        if (!CoinAddressUtils.isValidAddress(coinType, address)) {
            // Picks the error text: "eth" or "etc" shows string_add_invaild, "eos" or "seos" shows
            // account_error, and any other type shows string_addr_type_error.
            String type = coinType.toLowerCase();
            if (!type.equals("eth") && !type.equals("etc")) {
                if (type.equals("eos") || type.equals("seos")) {
                    Toast.makeText(this, ToastUtils.getLocalizedResources().getString(R.string.account_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, ToastUtils.getLocalizedResources().getString(R.string.string_addr_type_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, ToastUtils.getLocalizedResources().getString(R.string.string_add_invaild), Toast.LENGTH_SHORT).show();
            }

            return;
        }
        String mobile = mobileEt.getEditableText().toString();
        mobile = TextUtils.isEmpty(mobile) ? "" : mobile;
        // One timestamp is used for both time fields of the rebuilt entry.
        long currentTimeMillis = System.currentTimeMillis();

        // Keeps the original uuid so that update targets the existing row; the coin fields come
        // from editBean, not from addressBook.
        AddressBookBean addressBookBean = new AddressBookBean(
                addressBook.getUuid(),
                address,
                remark,
                mobile,
                editBean.getCoin_type(),
                currentTimeMillis,
                currentTimeMillis,
                editBean.getCoin_url(),
                editBean.getDaddy(),
                editBean.getType_int());
        // The DAO returns the number of rows updated, so a result above 0 means the row was found;
        // the caller receives code 32 and the new bean under "address".
        if (ATokenDataBase.getInstance(this).getAddressBookDao().update(addressBookBean) > 0) {
            Intent intent = new Intent();
            intent.putExtra("address", addressBookBean);
            setResult(32, intent);
            Toast.makeText(this, ToastUtils.getLocalizedResources().getString(R.string.string_edit_succeed), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, ToastUtils.getLocalizedResources().getString(R.string.string_edit_failed), Toast.LENGTH_SHORT).show();
        }
    }

    private void confirmDiscard() {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(
                "",ToastUtils.getLocalizedResources().getString(R.string.string_drop_edit),ToastUtils.getLocalizedResources().getString(R.string.string_cancel),ToastUtils.getLocalizedResources().getString(R.string.string_confirm));
        // Shown even if the activity state has already been saved, so the dialog cannot throw
        // during lifecycle changes.
        twoBtnDialog.showAllowingStateLoss(this);
        twoBtnDialog.setClickListener(new TwoBtnDialog.ClickListener() {
            @Override
            public void onClickTwoPositive(View view) {
                // Confirming takes the same path as backing out with no changes.
                onBackPressedEdit();
            }

            @Override
            public void onClickTwoCancel(View view) {

            }
        });
    }

    private void onBackPressedEdit(){
        // If editing was entered from view mode, restore the original values and return to view
        // mode; if the screen opened in edit mode, or was not editing, close it.
        if (editing && !editMode) {
            editing = false;
            editBean = new AddressBookBean(addressBook.getCoin_type(), addressBook.getCoin_url(), addressBook.getDaddy(), addressBook.getType_int());
            coinTypeChanged = false;
            fillFields(addressBook);
            // Re-enables the next button, now labelled Edit, which the watcher may have disabled
            // while the fields were refilled.
            topbar.setNextEnable(true);
        } else {
            finish();
        }
    }
}
