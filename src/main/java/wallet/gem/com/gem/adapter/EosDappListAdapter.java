/*
 * Binds each EosAction to one row and turns missing parts into empty text, so a reused row keeps
 * no old values. It starts with an empty list, and rows come from whatever list is set later.
 */
package wallet.gem.com.gem.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.chain.transaction.EosAction;
import wallet.gem.com.gem.eos.type.TypePermissionLevel;

/**
 * Rows of the pay-confirm dialog's DApp panel when a DApp asks to sign several actions: contract,
 * action, data and the first authorization as actor@permission.
 */
public class EosDappListAdapter extends BaseQuickAdapter<EosAction, BaseViewHolder> {

    public EosDappListAdapter() {
        super(R.layout.item_eos_dapp_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, EosAction item) {
        helper.<TextView>getView(R.id.contract_value).setText(item.getAccount());
        helper.<TextView>getView(R.id.action_value).setText(item.getName());
        // Null data becomes empty text; otherwise its toString is shown as it is.
        helper.<TextView>getView(R.id.eos_dapp_sign_msg_vlaue).setText(item.getData() == null ? "" : item.getData().toString());
        String authorization = "";
        // Only the first authorization is shown, and none gives an empty field; for example, actor
        // "user1" with permission "active" shows "user1@active".
        if (item.getAuthorization() != null && !item.getAuthorization().isEmpty()) {
            TypePermissionLevel level = item.getAuthorization().get(0);
            authorization = level.getActor().toString() + "@" + level.getPermission().toString();
        }
        helper.<TextView>getView(R.id.eos_dapp_sign_authorization_value).setText(authorization);
    }
}
