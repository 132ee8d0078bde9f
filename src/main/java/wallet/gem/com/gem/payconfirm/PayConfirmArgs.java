/*
 * Builds the Bundle that NormalPayDetailFragment reads, with one static factory per kind of
 * confirmation. Each factory sets a headline, usually through amount, then chains row calls that
 * skip empty values, and ends with bundle, which stores the headline and two parallel lists under
 * the shared keys. Labels stay string resource ids until the fragment shows them.
 */
package wallet.gem.com.gem.payconfirm;

import android.os.Bundle;

import java.util.ArrayList;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.bean.CustomParams;
import wallet.gem.com.gem.eosres.EosResUtil;
import wallet.gem.com.gem.polka.bean.PayDotDetailConfirmBean;
import wallet.gem.com.gem.tomo.bean.TomoStakingConfirmBean;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.PayDetailConfirmBean;
import wallet.gem.com.gem.wallet.bean.PayOntDetailConfirmBean;

/**
 * The arguments of NormalPayDetailFragment: a headline (the amount, or the message to sign) and
 * the rows under it, each a label's string id and its value. Empty values get no row.
 */
public class PayConfirmArgs {
    /**
     * Package-private so NormalPayDetailFragment reads the same keys these factories write.
     */
    static final String KEY_HEADLINE = "headline";
    static final String KEY_LABELS = "labels";
    static final String KEY_VALUES = "values";

    /** A TOMO vote: amount, the validator voted for, fee. */
    public static Bundle create(TomoStakingConfirmBean bean) {
        // Only the first validator in the list is shown, and the fee carries the same coin suffix
        // as the amount.
        return new PayConfirmArgs(amount(bean.getAmount(), bean.getType()))
                .row(R.string.pay_confirm_to, bean.getValidators().get(0).getValidatorAddress())
                .row(R.string.pay_confirm_fee, amount(bean.getFee(), bean.getType()))
                .bundle();
    }

    private final String headline;
    private final ArrayList<Integer> labels = new ArrayList<>();
    private final ArrayList<String> values = new ArrayList<>();

    private PayConfirmArgs(String headline) {
        this.headline = headline;
    }

    /**
     * Adds the label and the value together or not at all, which keeps both lists the same length
     * for the fragment's index loop; for example, row(fee, null) adds nothing.
     */
    private PayConfirmArgs row(int label, String value) {
        if (value != null && !value.isEmpty()) {
            labels.add(label);
            values.add(value);
        }
        return this;
    }

    private Bundle bundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HEADLINE, headline);
        bundle.putIntegerArrayList(KEY_LABELS, labels);
        bundle.putStringArrayList(KEY_VALUES, values);
        return bundle;
    }

    /**
     * For ("1.5", "TOMO") this gives "1.5 TOMO"; a null or empty coin leaves "1.5", and a null or
     * empty amount gives "", which the fragment hides.
     */
    private static String amount(String amount, String coin) {
        if (amount == null || amount.isEmpty()) return "";
        return coin == null || coin.isEmpty() ? amount : amount + " " + coin;
    }

    /** An EOS/VEX resource operation: stake or buy (isStake), unstake or sell, lent (stakeStatus) or not. */
    public static Bundle build(String resourceType, String from, String to, boolean stakeStatus, boolean isStake,
                               String amount, String coinName) {
        // The operation value is a string already resolved from EosResUtil's title id. The
        // transfer row shows the receiver only when isStake and stakeStatus are both true;
        // otherwise its empty value drops the row.
        return new PayConfirmArgs(amount(amount, coinName))
                .row(R.string.pay_confirm_operation, ToastUtils.getLocalizedResources().getString(EosResUtil.getPayTitle(resourceType, isStake)))
                .row(R.string.pay_confirm_from, from)
                .row(R.string.pay_confirm_to, to)
                .row(R.string.pay_confirm_transfer, isStake && stakeStatus ? to : "")
                .bundle();
    }

    public static Bundle create(PayDetailConfirmBean bean) {
        // Unlike the TOMO and DOT factories, this one passes the fee as it stands, with no coin
        // appended.
        return new PayConfirmArgs(amount(bean.getOutputAmount(), bean.getType()))
                .row(R.string.pay_confirm_operation, bean.getConment())
                .row(R.string.pay_confirm_from, bean.getFrom())
                .row(R.string.pay_confirm_to, bean.getTo())
                .row(R.string.pay_confirm_fee, bean.getFee())
                .bundle();
    }

    public static Bundle create(PayDotDetailConfirmBean bean) {
        return new PayConfirmArgs(amount(bean.getAmount(), bean.getType()))
                .row(R.string.pay_confirm_node_count, bean.getNodeCount())
                .row(R.string.pay_confirm_fee, amount(bean.getFee(), bean.getType()))
                .bundle();
    }

    public static Bundle create(PayOntDetailConfirmBean bean) {
        // The ONT amount becomes the headline as it stands, with no coin added.
        return new PayConfirmArgs(bean.getAmount())
                .row(R.string.pay_confirm_operation, bean.getOperation())
                .row(R.string.pay_confirm_contract, bean.getContract())
                .row(R.string.pay_confirm_fee, bean.getFee())
                .bundle();
    }

    /** A DApp's contract call: amount, contract, fee. */
    public static Bundle create(CustomParams params) {
        // Passes a null sender, so the from row is skipped.
        return create(params, null);
    }

    public static Bundle create(CustomParams params, String from) {
        return new PayConfirmArgs(params.getAmount())
                .row(R.string.pay_confirm_from, from)
                .row(R.string.pay_confirm_contract, params.getContract_addr())
                .row(R.string.pay_confirm_fee, params.getFee())
                .bundle();
    }

    /** A message to sign, shown whole. */
    public static Bundle create(CharSequence message) {
        // A null message becomes an empty headline, and no rows are added, so an empty message
        // leaves the page blank.
        return new PayConfirmArgs(message == null ? "" : message.toString()).bundle();
    }
}
