/*
 * Shows an EOS transfer, resource rent, or dapp signing request in a bottom dialog, then collects
 * the wallet password and checks it. Flags in the arguments Bundle pick one of four starting
 * panels in initView, which onCreateDialog calls, and the bind methods fill that panel from other
 * Bundle entries. One click listener moves between a detail panel and the password panel, and
 * confirmPassword checks the input against the current wallet before passing the plain password to
 * SignListener and PayDetilListener. A stored "no_password_confirmation" preference, combined with
 * the "is_eos_have_pwd" argument, lets the transfer and dapp confirm buttons skip the password
 * panel and call notCheckPermission instead.
 */
package wallet.gem.com.gem.eos.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.adapter.EosDappListAdapter;
import wallet.gem.com.gem.adapter.EosRentListAdapter;
import wallet.gem.com.gem.dapp.PayDetilListener;
import wallet.gem.com.gem.eos.bean.EosRentList;
import wallet.gem.com.gem.eos.type.TypePermissionLevel;
import wallet.gem.com.gem.chain.transaction.EosAction;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.ColorUtils;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.ShakeUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Expects its arguments from newInstance, because every mode check and bind method reads
 * getArguments() directly, starting inside onCreateDialog.
 */
public class PayDetailDialog extends androidx.fragment.app.DialogFragment {
    private TextView amountText;
    private Button confirmPayButton;
    private RelativeLayout payLayout;
    private RelativeLayout passLayout;
    private TextView msgText;
    private TextView paymentAddressText;
    private TextView receiveAddressText;
    private TextView memoText;
    private LinearLayout memoLayout;
    private EditText passwordEdit;
    private Button confirmPaySignButton;
    private RelativeLayout dappLayout;
    private RelativeLayout dappContentRoot;
    private TextView contractText;
    private TextView actionText;
    private TextView signMsgText;
    private RecyclerView dappRecyclerView;
    private TextView signAuthText;
    private RelativeLayout rentLayout;
    EosRentListAdapter rentListAdapter;
    EosDappListAdapter dappListAdapter;
    private RecyclerView rentRecyclerView;
    private TextView cpuText;
    private TextView netText;
    private ImageView eyeImage;
    private LinearLayout rentListRoot;
    private LinearLayout oneRoot;
    private TextView accountText;
    private TextView rentListAllText;
    private RelativeLayout noPwdLayout;
    private LinearLayout dappOneLayout;
    private AppCompatCheckBox noPwdCheckBox;
    /**
     * Created with the fragment and used only to delay showing the soft keyboard; onDestroy clears
     * its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Set in onAttach only when the host activity implements SignListener; otherwise it stays null
     * and only payDetailListener hears about a correct password.
     */
    SignListener signListener = null;
    /**
     * All buttons share this listener and it branches on view id; both slide animations are loaded
     * on every click, even when the branch does not use them.
     */
    View.OnClickListener clickListener = v -> {
        Animation slideLeftToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left);
        Animation slideRightToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_to_left);
        switch (v.getId()) {
            // The dapp close and transfer close buttons tell the listener before dismissing, so
            // the caller can react to a cancelled request.
            case R.id.close_Dialog_eos_dapp:
            case R.id.close_two:
                if (this.payDetailListener != null) {
                    this.payDetailListener.closeDialog();
                }
                getDialog().dismiss();
                break;
            // Closing the rent panel only dismisses and sends no callback.
            case R.id.close_Dialog_rent:
                getDialog().dismiss();
                break;
            // close_three has two roles: in password-only mode it shows a close icon and
            // dismisses, and in every other mode it shows a back icon and returns from the
            // password panel to whichever detail panel that mode started on.
            case R.id.close_three:
                if (isPasswordMode()) {
                    if (this.payDetailListener != null) {
                        this.payDetailListener.closePwdDialog();
                    }
                    getDialog().dismiss();
                    break;
                }
                if (isRentMode()) {
                    passLayout.setVisibility(View.GONE);
                    rentLayout.setVisibility(View.VISIBLE);
                    break;
                }
                if (isDappMode()) {
                    passLayout.setVisibility(View.GONE);
                    dappLayout.setVisibility(View.VISIBLE);
                    break;
                }
                passLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm_pwd:
                confirmPassword();
                break;
            // The rent confirm button always moves to the password panel; unlike the transfer and
            // dapp buttons it has no no-password shortcut.
            case R.id.btn_confirm_pay_rent:
                rentLayout.startAnimation(slideLeftToLeft);
                rentLayout.setVisibility(View.GONE);
                passLayout.startAnimation(slideRightToLeft);
                passLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm_pay:
                // With no-password confirmation active the dialog stays open and the decision is
                // left to notCheckPermission; otherwise the detail panel slides out and the
                // password panel slides in.
                if (isNoPasswordConfirm()) {
                    if (this.payDetailListener != null) {
                        this.payDetailListener.notCheckPermission();
                    }
                } else {
                    payLayout.startAnimation(slideLeftToLeft);
                    payLayout.setVisibility(View.GONE);
                    passLayout.startAnimation(slideRightToLeft);
                    passLayout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.pwd_eye_open:
                togglePasswordVisibility();
                break;
            case R.id.btn_confirm_pay_sign:
                if (isNoPasswordConfirm()) {
                    if (this.payDetailListener != null) {
                        this.payDetailListener.notCheckPermission();
                    }
                }else {
                    dappLayout.startAnimation(slideLeftToLeft);
                    dappLayout.setVisibility(View.GONE);
                    passLayout.startAnimation(slideRightToLeft);
                    passLayout.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
        // Runs after the switch for every click, including those that dismiss the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    /**
     * A missing key reads as false; initView checks the flags in the order password, rent, dapp,
     * and falls back to transfer, so the first flag set wins.
     */
    private boolean isDappMode() {
        Bundle bundle = getArguments();
        return bundle.getBoolean("is_eos_dapp_mode");
    }

    private boolean isRentMode() {
        Bundle bundle = getArguments();
        return bundle.getBoolean("is_eos_rent_mode");
    }

    private boolean isPasswordMode() {
        Bundle bundle = getArguments();
        return bundle.getBoolean("is_password_mode");
    }

    /**
     * Fills the dapp panel from the serialized action list and always shows the no-password
     * checkbox row.
     */
    private void bindDappContent() {
        noPwdLayout.setVisibility(View.VISIBLE);
        updateNoPwdCheckbox();
        // The button label comes from the same two-flag test the click handler uses, so the text
        // matches what pressing it will do.
        if (isNoPasswordConfirm()) {
            confirmPaySignButton.setText(getActivity().getString(R.string.string_eos_transfer_no_pwd));
        } else {
            confirmPaySignButton.setText(getActivity().getString(R.string.string_confirm));
        }

        try {
            Bundle bundle = getArguments();
            // The unchecked cast and all field reads below sit in the try block, so a wrong type
            // or a missing nested value ends in the data-exception toast and not a crash.
            List<EosAction> actionList = (List<EosAction>) bundle.getSerializable("eos_dapp_action_content");
            if (actionList == null || actionList.size() == 0) {
                ToastUtils.showErrorToastRes(R.string.data_exception);
            } else {
                // A single action is shown as separate contract, action, data and authorization
                // fields; two or more are handed to the list adapter.
                if (actionList.size() == 1) {
                    EosAction eosAction = actionList.get(0);
                    dappOneLayout.setVisibility(View.VISIBLE);
                    dappContentRoot.setVisibility(View.GONE);
                    contractText.setText(TextUtils.isEmpty(eosAction.getAccount()) ? "" : eosAction.getAccount());
                    actionText.setText(TextUtils.isEmpty(eosAction.getName()) ? "" : eosAction.getName());
                    signMsgText.setText(TextUtils.isEmpty(eosAction.getData().getAsString()) ? "" : eosAction.getData().getAsString());
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds "actor@permission" from the first authorization entry only; an action
                    // without authorizations throws here and is caught below.
                    String text = stringBuilder.append(((TypePermissionLevel) eosAction.getAuthorization().get(0)).getActor().toString()).append("@").append(((TypePermissionLevel) eosAction.getAuthorization().get(0)).getPermission().toJson()).toString();
                    signAuthText.setText(TextUtils.isEmpty(text) ? "" : text);
                } else {
                    dappOneLayout.setVisibility(View.GONE);
                    dappContentRoot.setVisibility(View.VISIBLE);
                    // setupDappList creates a fresh adapter, so it must run before setNewData.
                    setupDappList();
                    dappListAdapter.setNewData(actionList);
                }
            }
        } catch (Exception e) {
            ToastUtils.showErrorToastRes(R.string.data_exception);
        }
    }

    /**
     * Fills the rent panel either as a list with computed totals or as one row's raw values,
     * chosen by the "isRentList" argument.
     */
    private void bindRentContent() {
        try {
            Bundle bundle = getArguments();
            boolean isRentList = bundle.getBoolean("isRentList");
            if (isRentList) {
                setupRentList();
                rentListRoot.setVisibility(View.VISIBLE);
                oneRoot.setVisibility(View.GONE);
                List<EosRentList.Rows> rentListBeans = bundle.getParcelableArrayList("rent_bean_list");
                // With no rows the list stays empty and the summary text keeps its layout default.
                if (rentListBeans == null || rentListBeans.size() == 0) {
                    return;
                }
                rentListAdapter.setNewData(rentListBeans);
                StringBuilder accountsBuilder = new StringBuilder();
                // The count is inserted with a leading space; for 3 rows the string resource
                // receives " 3".
                accountsBuilder.append(" " + rentListBeans.size());
                String accountNumStr = String.format(getString(R.string.string_eos_rent_list_account_num), accountsBuilder.toString());
                // Totals start at "0.0000" and each row's value is added through
                // BigDecimalUtils.add with a scale argument of 4.
                String cpuTotal = "0.0000";
                String eishaTotal = "0.0000";
                for (EosRentList.Rows row : rentListBeans) {
                    String cpu = formatEosValue(row.getCpu_weight());
                    // formatEosValue maps an empty value to "0.0000", so this check only skips
                    // values that become empty after removing "EOS", such as the bare string
                    // "EOS".
                    if (!TextUtils.isEmpty(cpu)) {
                        cpuTotal = BigDecimalUtils.add(cpuTotal, cpu, 4);
                    }

                    String eisha = formatEosValue(row.getNet_weight());
                    if (!TextUtils.isEmpty(eisha)) {
                        eishaTotal = BigDecimalUtils.add(eishaTotal, eisha, 4);
                    }
                }

                StringBuilder stringBuilderCpu = new StringBuilder();
                stringBuilderCpu.append(" " + cpuTotal + " EOS");
                String showCpuTotal = String.format(getString(R.string.string_eos_rent_list_cpu), stringBuilderCpu.toString());
                StringBuilder stringBuilderNet = new StringBuilder();
                stringBuilderNet.append(" " + eishaTotal + " EOS");
                String showNetTotal = String.format(getString(R.string.string_eos_rent_list_net), stringBuilderNet.toString());
                StringBuilder stringBuilderAll = new StringBuilder();
                // The account count, CPU total and NET total are joined on one line with
                // three-space gaps.
                String showAllTotalStr = stringBuilderAll.append(accountNumStr + "   ").append(showCpuTotal + "   ").append(showNetTotal).toString();
                rentListAllText.setText(showAllTotalStr);
            } else {
                rentListRoot.setVisibility(View.GONE);
                oneRoot.setVisibility(View.VISIBLE);
                // A single rent row shows its strings as stored, unit included, without the
                // formatting used for totals.
                EosRentList.Rows rentBean = bundle.getParcelable("rent_bean");
                if (rentBean == null) return;
                accountText.setText(TextUtils.isEmpty(rentBean.getTo()) ? "" : rentBean.getTo());
                cpuText.setText(TextUtils.isEmpty(rentBean.getCpu_weight()) ? "" : rentBean.getCpu_weight());
                netText.setText(TextUtils.isEmpty(rentBean.getNet_weight()) ? "" : rentBean.getNet_weight());
            }
        } catch (Exception e) {
            ToastUtils.showErrorToastRes(R.string.data_exception);
        }
    }

    /**
     * Fills the transfer panel; the checkbox row appears only for a transfer that a dapp started.
     */
    private void bindTransferContent() {
        if (getArguments().getBoolean("is_eos_dapp_tranfer")) {
            noPwdLayout.setVisibility(View.VISIBLE);
            updateNoPwdCheckbox();
        } else {
            noPwdLayout.setVisibility(View.GONE);
        }

        // The label follows the stored preference and is_eos_have_pwd whether or not the checkbox
        // row is visible.
        if (isNoPasswordConfirm()) {
            confirmPayButton.setText(getActivity().getString(R.string.string_eos_transfer_no_pwd));
        } else {
            confirmPayButton.setText(getActivity().getString(R.string.string_confirm));
        }
        Bundle bundle = getArguments();
        String from = bundle.getString("from");
        String to = bundle.getString("to");
        String amount = bundle.getString("eos_amount");
        String coinName = bundle.getString("coin_name");
        String memo = bundle.getString("eos_memo");
        // A null or empty memo hides the whole memo row.
        if (TextUtils.isEmpty(memo)) {
            memoLayout.setVisibility(View.GONE);
        } else {
            memoLayout.setVisibility(View.VISIBLE);
        }
        msgText.setText(getString(R.string.string_eos_transfer_msg_value, coinName));
        receiveAddressText.setText(to);
        paymentAddressText.setText(from);
        memoText.setText(memo);
        // toPlainString avoids exponent notation, so an amount of "1E-4" is shown as "0.0001";
        // when the amount is empty the amount view keeps its previous text.
        if (!TextUtils.isEmpty(amount)) {
            StringBuilder value = new StringBuilder();
            value.append(new BigDecimal(amount).toPlainString());
            String showMax = value + " " + coinName;
            SpannableStringBuilder result = new SpannableStringBuilder();
            SpannableString newStr = new SpannableString(value.toString());
            // The number and the unit share a color but use different sizes (26 and 18 scaled
            // pixels), so they are built as two spans and appended.
            newStr.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_30363a)), 0, value.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newStr.setSpan(new AbsoluteSizeSpan(26, true), 0, value.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.append(newStr);
            SpannableString newUnit = new SpannableString(" " + coinName);
            newUnit.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_30363a)), 0, (" " + coinName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newUnit.setSpan(new AbsoluteSizeSpan(18, true), 0, (" " + coinName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.append(newUnit);
            amountText.setText(result);
        }
    }

    /**
     * The checkbox change listener is registered in initView before the bind methods run, so when
     * this call changes the state the listener writes the preference back to storage.
     */
    private void updateNoPwdCheckbox() {
        if (getArguments().getBoolean("is_eos_have_pwd") && SpUtils.getBoolean("no_password_confirmation", false)) {
            noPwdCheckBox.setChecked(true);
        } else {
            noPwdCheckBox.setChecked(false);
        }
    }

    /**
     * Switches between masked and plain text and swaps the eye icon to match.
     */
    private void togglePasswordVisibility() {
        if (PasswordTransformationMethod.getInstance().equals(passwordEdit.getTransformationMethod())) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeImage.setImageResource(R.drawable.icon_eye_open);
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeImage.setImageResource(R.drawable.icon_eye_close);
        }

        // Puts the cursor back at the end after the transformation method is swapped.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * Finds the views, attaches listeners, shows the panel for the current mode and fills it, then
     * prepares password input and blocks the back key.
     */
    private void initView(Dialog dialog) {
        oneRoot = dialog.findViewById(R.id.one_root);
        rentListRoot = dialog.findViewById(R.id.one_root_List);
        rentRecyclerView = dialog.findViewById(R.id.eos_rent_recyclerView);
        dappRecyclerView = dialog.findViewById(R.id.eos_dapp_content_recyclerView);
        rentListAllText = dialog.findViewById(R.id.string_rent_list_all_value);
        rentLayout = dialog.findViewById(R.id.re_rent);
        dappLayout = dialog.findViewById(R.id.eos_dapp_layout);
        dappOneLayout = dialog.findViewById(R.id.eos_dapp_content_one_layout);
        dappContentRoot = dialog.findViewById(R.id.eos_dapp_content_recyclerView_root);
        noPwdLayout = dialog.findViewById(R.id.no_pwd_layout);
        noPwdCheckBox = dialog.findViewById(R.id.no_pwd_checkbox);
        accountText = dialog.findViewById(R.id.account_value);
        cpuText = dialog.findViewById(R.id.cpu_value);
        netText = dialog.findViewById(R.id.net_value);
        memoText = dialog.findViewById(R.id.pay_payment_memo_value);
        payLayout = dialog.findViewById(R.id.re_pay);
        memoLayout = dialog.findViewById(R.id.memo_layout);
        msgText = dialog.findViewById(R.id.pay_msg_value);
        ImageView closeRent = dialog.findViewById(R.id.close_Dialog_rent);
        ImageView closeDapp = dialog.findViewById(R.id.close_Dialog_eos_dapp);
        contractText = dialog.findViewById(R.id.contract_value);
        actionText = dialog.findViewById(R.id.action_value);
        signMsgText = dialog.findViewById(R.id.eos_dapp_sign_msg_vlaue);
        signAuthText = dialog.findViewById(R.id.eos_dapp_sign_authorization_value);
        passwordEdit = dialog.findViewById(R.id.pass_view);
        passLayout = dialog.findViewById(R.id.lin_pass);
        ImageView closeThree = dialog.findViewById(R.id.close_three);
        Button confirmPwd = dialog.findViewById(R.id.btn_confirm_pwd);
        Button confirmRent = dialog.findViewById(R.id.btn_confirm_pay_rent);
        confirmPaySignButton = dialog.findViewById(R.id.btn_confirm_pay_sign);
        ImageView closeTwo = dialog.findViewById(R.id.close_two);
        eyeImage = dialog.findViewById(R.id.pwd_eye_open);
        eyeImage.setOnClickListener(clickListener);
        paymentAddressText = dialog.findViewById(R.id.pay_payment_address_value);
        receiveAddressText = dialog.findViewById(R.id.pay_receive_address_value);
        confirmPayButton = dialog.findViewById(R.id.btn_confirm_pay);
        amountText = dialog.findViewById(R.id.amount);

        closeRent.setOnClickListener(clickListener);
        closeDapp.setOnClickListener(clickListener);
        closeThree.setOnClickListener(clickListener);
        confirmRent.setOnClickListener(clickListener);
        confirmPwd.setOnClickListener(clickListener);
        confirmPayButton.setOnClickListener(clickListener);
        confirmPaySignButton.setOnClickListener(clickListener);
        closeTwo.setOnClickListener(clickListener);
        // The checkbox writes the preference straight to storage, so the choice carries over to
        // later dialogs and not only this one.
        noPwdCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SpUtils.putBoolean("no_password_confirmation", true);
            } else {
                SpUtils.putBoolean("no_password_confirmation", false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        // Password-only mode hides every detail panel and the checkbox row and opens directly on
        // password entry, so close_three becomes a close button.
        if (isPasswordMode()) {
            noPwdLayout.setVisibility(View.GONE);
            dappLayout.setVisibility(View.GONE);
            rentLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            passLayout.setVisibility(View.VISIBLE);
            closeThree.setImageResource(R.drawable.ic_pay_close_selector);
        } else {
            if (isRentMode()) {
                noPwdLayout.setVisibility(View.GONE);
                closeThree.setImageResource(R.drawable.ic_pay_back_selector);
                payLayout.setVisibility(View.GONE);
                rentLayout.setVisibility(View.VISIBLE);
                passLayout.setVisibility(View.GONE);
                dappLayout.setVisibility(View.GONE);
                bindRentContent();
            } else {
                if (isDappMode()) {
                    closeThree.setImageResource(R.drawable.ic_pay_back_selector);
                    payLayout.setVisibility(View.GONE);
                    rentLayout.setVisibility(View.GONE);
                    passLayout.setVisibility(View.GONE);
                    dappLayout.setVisibility(View.VISIBLE);
                    bindDappContent();
                } else {
                    closeThree.setImageResource(R.drawable.ic_pay_back_selector);
                    payLayout.setVisibility(View.VISIBLE);
                    rentLayout.setVisibility(View.GONE);
                    passLayout.setVisibility(View.GONE);
                    dappLayout.setVisibility(View.GONE);
                    bindTransferContent();
                }
            }
        }

        // Focus is requested at once, but the keyboard toggle waits 800 ms so the dialog window is
        // in place; the delayed task reads getActivity(), and onDestroy removes it if the fragment
        // goes away first.
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
        passwordEdit.requestFocus();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 800);

        // Consuming the back key, together with setCanceledOnTouchOutside(false), means the dialog
        // can only be left through its own buttons or a listener callback.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }


    //验证密码
    private void confirmPassword() {
        // An empty field only shakes the input and does not reach the wallet check.
        if (TextUtils.isEmpty(passwordEdit.getText())) {
            ShakeUtils.shake(passwordEdit);
            return;
        }
        // The seed is looked up only to check that it exists; when it is missing an error dialog
        // is shown and the password is never checked.
        String salt = getPasswordSeed();
        if (TextUtils.isEmpty(salt)) {
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(getActivity(), getString(R.string.string_decode_pwd_fail));
            return;
        }

        String inputPwd = passwordEdit.getText().toString();
        String currentId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        // On a correct password both listeners get the plain text, and the dialog stays open so
        // the callers decide when to dismiss it; a wrong password shakes the field and shows an
        // error toast.
        if (HdUtils.checkPwd(inputPwd, currentId)) {
            if (signListener != null) {
                signListener.checkPermission(inputPwd);
            }

            if (payDetailListener != null) {
                payDetailListener.checkPermission(inputPwd);
            }

        } else {
            ShakeUtils.shake(passwordEdit);
            ToastUtils.showErrorToastRes(R.string.string_pwd_error);
        }
    }


    //获取密码种子,加密pwd
    private String getPasswordSeed() {
        // Both lookups go to the wallet database helper through its singleton and use the wallet
        // currently selected there.
        String currentId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        String salt = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getPasswordSeed(currentId);
        return salt;
    }

    /**
     * Uses the Activity overload of onAttach; a host that does not implement SignListener is
     * accepted and leaves signListener null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof SignListener) {
                signListener = (SignListener) activity;
            }
        } catch (java.lang.ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SignListener");
        }

    }

    /**
     * Receives the password typed by the user once HdUtils.checkPwd accepts it for the current
     * wallet.
     */
    public interface SignListener {
        void checkPermission(String pwd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Builds the dialog window itself instead of a fragment view, so the layout is set on the
        // Dialog and views are found through it.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog_Dapp);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background lets the layout's own shape show at the screen
        // bottom.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dialog.getWindow().setBackgroundDrawable(dw);//设置窗口背景
        dialog.setContentView(R.layout.fragment_pay_detail_new);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//可以设置dialog的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度全屏
        // Multiplying before dividing keeps the integer result close; a 1920-pixel-high display
        // gives 1920 * 3 / 5 = 1152.
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;//高度为屏幕的5分之3
        window.setAttributes(lp);

        // initView runs here, once the content view is set and before the dialog is returned,
        // because it looks up views through the dialog.
        initView(dialog);
        return dialog;
    }


    @Override
    public void onDestroy() {
        // Clears the pending keyboard task so it does not run after the fragment is destroyed.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Attaches the bundle of mode flags and request data that every method reads through
     * getArguments().
     */
    public static PayDetailDialog newInstance(Bundle bundle) {
        PayDetailDialog payDetailDialog = new PayDetailDialog();
        payDetailDialog.setArguments(bundle);
        return payDetailDialog;
    }

    /**
     * Empty input gives "0.0000"; otherwise the unit is removed and spaces trimmed, so "1.5000
     * EOS" becomes "1.5000".
     */
    private String formatEosValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.0000";
        }

        return value.replace("EOS", "").trim();
    }

    /**
     * True only when the wallet has a password and the user chose to skip it; with no wallet
     * password the password panel is always used.
     */
    private boolean isNoPasswordConfirm() {
        boolean haseWalletPassword = getArguments().getBoolean("is_eos_have_pwd");
        return SpUtils.getBoolean("no_password_confirmation", false) && haseWalletPassword;
    }

    /**
     * Each call replaces the layout manager and adapter, so any earlier adapter data is dropped.
     */
    public void setupDappList() {
        dappRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dappListAdapter = new EosDappListAdapter();
        dappRecyclerView.setAdapter(dappListAdapter);
    }

    public void setupRentList() {
        rentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rentListAdapter = new EosRentListAdapter();
        rentRecyclerView.setAdapter(rentListAdapter);
    }

    /**
     * Supplied by the caller after newInstance; it receives close, skip-password and
     * verified-password callbacks, and each call site checks it for null.
     */
    PayDetilListener payDetailListener = null;

    public void setPayDetailListener(PayDetilListener payDetailListener) {
        this.payDetailListener = payDetailListener;
    }

    /**
     * This override and the three below call the framework method and then pass the same lifecycle
     * event to the SensorsData tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
