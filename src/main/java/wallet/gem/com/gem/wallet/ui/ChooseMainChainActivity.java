/*
 * Lists the main chains for the user to choose from. Each name in ChainConstants.MAIN_CHAIN_NAMES
 * becomes one row, in array order, in a vertical RecyclerView. All setup happens in initView;
 * initData does nothing.
 */
package wallet.gem.com.gem.wallet.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.ExportGroupBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.wallet.adapter.ChooseMainChainAdapter;
import com.quarefen.hdaccount.ChainConstants;

public class ChooseMainChainActivity extends ATokenActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Builds one ExportGroupBean per chain name; the list is empty if the array is empty.
     */
    private List<ExportGroupBean> getChainItems() {
        List<ExportGroupBean> coins = new ArrayList<>();
        for (int i = 0; i < ChainConstants.MAIN_CHAIN_NAMES.length; i++) {
            String coinName = ChainConstants.MAIN_CHAIN_NAMES[i];
            // The image name is the chain name plus ".png", so a name X gives "X.png".
            String imgUrl = coinName + ".png";
            coins.add(new ExportGroupBean(imgUrl, coinName));
        }
        return coins;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a new list on each call; row handling belongs to
        // ChooseMainChainAdapter.
        ChooseMainChainAdapter adapter = new ChooseMainChainAdapter(getChainItems());
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_main_chain;
    }
}
