/*
 * Quizzes the user on a mnemonic by blanking one word in each group of three, then submits the
 * wallet once two separate conditions hold. onAttach reads the password seed, wallet id and
 * mnemonic from the intent and fills the word grid, and reloadGrid builds the quiz. verifyMnemonic
 * sets a seed bit in temp when the filled words match. onResult adds proof-of-work fields to
 * params and sets a PoW bit, and requestWalletImport submits only when both bits are set.
 * requestVerification must run before onResult, because onResult writes into the params it builds.
 */
package wallet.gem.com.gem.importaccount;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.home.bean.VerifyResultBean;
import wallet.gem.com.gem.ln.ui.LnMnemonicActivity;
import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.MnemonicUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.view.MiniGridView;
import wallet.gem.com.gem.wallet.adapter.MnemonicGridAdapter;
import wallet.gem.com.gem.wallet.adapter.MnemonicVerifyAdapter;
import wallet.gem.com.gem.wallet.bean.MnemonicBean;
import wallet.gem.com.gem.wallet.bean.MnemonicItemEntity;
import wallet.gem.com.gem.wallet.bean.MnemonicSeletorEntity;
import wallet.gem.com.gem.wallet.listener.MnemonicAddListener;

public class MnemonicVerifyPresenter extends BasePresenter<MnemonicVerifyPresenter.MnemonicVerifyView> implements MnemonicUtils.VerifyResultCallback, MnemonicAddListener {

    /**
     * Indices of the blanked quiz items; rebuilt on each quiz and used to decide when the confirm
     * button is enabled.
     */
    private List<Integer> mnemonicSelectedPos = new ArrayList<>();
    private MnemonicGridAdapter adapter;
    private MnemonicVerifyAdapter mAdapter;
    private MnemonicBean mnemonic;
    private JsonParams params;
    private String id;

    private byte[] newpwdseed;
    /**
     * Bit set: TEMP_FLAG_POW is 0b00000001 and TEMP_FLAG_SEED is 0b00010000. Both together give
     * the 0b00010001 that requestWalletImport waits for.
     */
    private byte temp = 0b00000000;
    private byte TEMP_FLAG_POW = 0b00000001;
    private byte TEMP_FLAG_SEED = 0b00010000;
    /**
     * Quiz items shared with the verify adapter; the words the user fills in are read back through
     * mAdapter.getMItems.
     */
    private MnemonicItemEntity[] mList;

    /**
     * builds the test items
     */
    private void buildQuizItems(List<String> mnemonicStrs) {
        mList = new MnemonicItemEntity[mnemonicStrs.size()];
        mnemonicSelectedPos = new ArrayList<>();
        for (int i = 0; i < mnemonicStrs.size(); i++) {
            MnemonicItemEntity mnemonicItemEntity = new MnemonicItemEntity(0, mnemonicStrs.get(i));
            mList[i] = mnemonicItemEntity;
        }

        // One blank per full group of three. For 12 words, i runs 0 to 3 and the blanks fall at
        // random within 0-2, 3-5, 6-8 and 9-11. With 13 words the last word is never blanked. Item
        // type 1 marks a blank and its text is cleared.
        for (int i = 0; i < mnemonicStrs.size() / 3; i++) {
            int randomIndex = (i * 3) + new Random().nextInt(3);
            mList[randomIndex].setItemType(1);
            mList[randomIndex].setMnemonicStr("");
            mnemonicSelectedPos.add(randomIndex);
        }
    }

    /**
     * Submits once both the PoW and the seed flags are set
     */
    private void requestWalletImport() {
        // Example: a correct fill sets 0b00010000 and a later PoW result ORs in 0b00000001, giving
        // 0b00010001 and a submit. The two can arrive in either order; whichever comes second
        // triggers the submit.
        if (temp == 0b00010001) {
            MnemonicUtils.submitMnemonicVerification(getActivity(), params, id, newpwdseed, this, getActivity() instanceof LnMnemonicActivity,
                    getActivity().getIntent().getBooleanExtra("is_from_create", false));
        }
    }

    /**
     * Initialize grid
     */
    private void initGrid() {
        MnemonicVerifyView mView = getView();
        buildQuizItems(mnemonic.getCodes());
        // The layout manager is set only once, so reloads keep the 3-column grid. Each reload
        // makes a new adapter with new random blanks, dropping earlier entries.
        if (mView.getRecyclerView().getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            mView.getRecyclerView().setLayoutManager(layoutManager);
        }
        mAdapter = new MnemonicVerifyAdapter(getActivity(), mList, mnemonicSelectedPos, this);
        mView.getRecyclerView().setAdapter(mAdapter);
    }

    /**
     * Reloads grid content
     */
    public void reloadGrid() {
        if (mnemonic != null) {
            initGrid();
        }
    }

    /**
     * Verifies the words filled in by the user against the original mnemonic
     */
    public void verifyMnemonic() {
        // The original words are joined and trimmed, then compared to the filled-in words as an
        // exact string.
        String mnemonicStr1 = MnemonicUtils.joinWords(mnemonic.getCodes()).trim();
        String mnemonicStr2 = MnemonicUtils.joinEntityWords(mAdapter.getMItems());
        if (mnemonicStr1.equals(mnemonicStr2)) {
            temp = (byte) (temp | TEMP_FLAG_SEED);
            getView().showProgress("", "");
            this.requestWalletImport();
        } else {
            // On a mismatch the seed bit is cleared but any PoW bit is kept, so a later correct
            // fill can submit without a new PoW result.
            temp = (byte) (temp & TEMP_FLAG_POW);
            ToastUtils.showToastIfNotEmpty(getActivity().getString(R.string.string_mnemonic_error));
        }
    }

    public void requestVerification() {
        String key = id;
        // The wallet id is passed for both id arguments. Lightning wallets also get walletType
        // "Lightning" before submission, with this presenter as the result callback.
        params = MnemonicUtils.buildWalletParams(key, newpwdseed, key, getActivity() instanceof LnMnemonicActivity);
        if (getActivity() instanceof LnMnemonicActivity) {
            params.addParam("walletType", "Lightning");
        }
        MnemonicUtils.submitMnemonicVerification(getActivity(), params, id, newpwdseed, this, getActivity() instanceof LnMnemonicActivity,
                getActivity().getIntent().getBooleanExtra("is_from_create", false));
    }

    /**
     * Button is enabled only when all has filled
     */
    @Override
    public void onMnemonicChanged() {
        // The button is enabled only if every blank has non-empty text, and the loop stops at the
        // first empty one. With no blanks the button stays enabled.
        boolean enable = true;
        for (int pos : mnemonicSelectedPos) {
            enable = enable && !TextUtils.isEmpty(mAdapter.getMItems()[pos].getMnemonicStr());
            if (!enable) {
                break;
            }
        }
        getView().finder().findView(R.id.sure_btn).setEnabled(enable);
    }

    @Override
    public void onAttach(MVPActivity activity, MnemonicVerifyView v) {
        super.onAttach(activity, v);
        // If the mnemonic extra is missing, the word grid stays empty and reloadGrid does nothing.
        newpwdseed = getActivity().getIntent().getByteArrayExtra("password_seed");
        id = getActivity().getIntent().getStringExtra("mnemon_wallet_id");
        adapter = new MnemonicGridAdapter(getActivity());
        getView().getGridView().setAdapter(adapter);
        mnemonic = (MnemonicBean) getActivity().getIntent().getSerializableExtra("mnemonic");
        if (mnemonic != null) {
            List<MnemonicSeletorEntity> mBeans = new ArrayList<>();
            List<String> mnemonicStrs = new ArrayList<>();
            for (int i = 0; i < mnemonic.getCodes().size(); i++) {
                MnemonicSeletorEntity mBean = new MnemonicSeletorEntity(mnemonic.getCodes().get(i), false);
                mBeans.add(mBean);
                mnemonicStrs.add(mnemonic.getCodes().get(i));
            }
            adapter.setData(mBeans);
        }
    }

    @Override
    public void onResult(VerifyResultBean response) {
        // A null response leaves the PoW bit unset, so nothing is submitted.
        if (response == null) {
            return;
        }
        // Adds the PoW hash and both nonces to the params built by requestVerification before the
        // bit is set.
        params.addParam("powHash", response.getsHash())
                .addParam("signNonce", response.getSignNonce())
                .addParam("powNonce", response.getnNonce());
        temp = (byte) (temp | TEMP_FLAG_POW);
        requestWalletImport();
    }

    @Override
    public void onMnemonicPasted(@NotNull List<String> words) {

    }


    public interface MnemonicVerifyView extends MvpView {
        RecyclerView getRecyclerView();

        MiniGridView getGridView();
    }
}
