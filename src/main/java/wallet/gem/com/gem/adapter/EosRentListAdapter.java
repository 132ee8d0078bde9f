package wallet.gem.com.gem.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eos.bean.EosRentList;

/**
 * Rows of the pay-confirm dialog's rent panel: the account a rent went to, with its CPU and NET
 * stakes.
 */
public class EosRentListAdapter extends BaseQuickAdapter<EosRentList.Rows, BaseViewHolder> {

    public EosRentListAdapter() {
        super(R.layout.item_eos_rent_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, EosRentList.Rows item) {
        helper.<TextView>getView(R.id.account_value).setText(item.getTo());
        helper.<TextView>getView(R.id.cpu_value).setText(item.getCpu_weight());
        helper.<TextView>getView(R.id.net_value).setText(item.getNet_weight());
    }
}
