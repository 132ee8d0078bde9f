/*
 * Concrete binding for the coin transaction detail screen. It maps the view tree into 25 slots. On
 * each binding pass it reads the view model's detail LiveData, observes it through local field 0,
 * and copies eleven strings from DexTansactionDetailRes into the value text views. Three dirty
 * bits drive the work: setting the view model, a change in the observed LiveData, and
 * invalidateAll. Any of them recomputes all eleven texts together, and until a view model with a
 * LiveData value is present, every bound text stays empty.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.bean.DexTansactionDetailRes;
import wallet.gem.com.gem.main.ui.dex.CoinTxDetailViewModel;

public class CoinTxDetailBindingImpl extends CoinTxDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views without a binding tag appear here, each paired with the slot mapBindings
        // writes it to. Slots 1 to 11 hold the bound text views, which are found by their tags
        // instead, so they are absent from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.tv_exchange_rate, 13);
        sViewsWithIds.put(R.id.tv_miner_fee, 14);
        sViewsWithIds.put(R.id.group_fee, 15);
        sViewsWithIds.put(R.id.tv_exchange_fee, 16);
        sViewsWithIds.put(R.id.view_line_1, 17);
        sViewsWithIds.put(R.id.tv_from_address, 18);
        sViewsWithIds.put(R.id.tv_to_address, 19);
        sViewsWithIds.put(R.id.view_line_2, 20);
        sViewsWithIds.put(R.id.tv_exchange_channel, 21);
        sViewsWithIds.put(R.id.iv_channel, 22);
        sViewsWithIds.put(R.id.tv_exchange_hash, 23);
        sViewsWithIds.put(R.id.recycler_hash, 24);
    }

    // 0x1: view model data changed, 0x2: view model set, 0x4: invalidate all
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public CoinTxDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root in slot 0, the eleven bound text views in slots 1 to 11, and the ids
        // from the table in slots 12 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private CoinTxDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up reserves one observable local field, id 0, which executeBindings uses
        // for the detail LiveData. Each cast reads a slot fixed by the table or by the view's tag;
        // for example, slot 12 comes from R.id.tv_status and becomes status.
        super(bindingComponent, root, 1
                , (Group) bindings[15]
                , (AppCompatImageView) bindings[22]
                , (RecyclerView) bindings[24]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[17]
                , (View) bindings[20]

        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.channel.setTag(null);
        this.feeAmount.setTag(null);
        this.sellCoinName.setTag(null);
        this.buyCoinName.setTag(null);
        this.rate.setTag(null);
        this.toAddress.setTag(null);
        this.sellAmount.setTag(null);
        this.gasPrice.setTag(null);
        this.transTime.setTag(null);
        this.fromAddress.setTag(null);
        this.buyAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone is enough because executeBindings tests the whole
            // 0x7 mask, so every bound text is rebuilt.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the detail LiveData registered in executeBindings. No other local field
        // exists, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeData((androidx.lifecycle.MutableLiveData<DexTansactionDetailRes>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true so the base class schedules a rebind. Other field ids are
     * ignored because the LiveData is only watched as a whole.
     */
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<DexTansactionDetailRes> Data, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CoinTxDetailViewModel viewModel) {
        // Stores the model and sets bit 0x2; requestRebind then schedules executeBindings, which
        // moves the LiveData observation to the new model. For example, setViewModel(vm) makes the
        // flags 0x2, and 0x2 & 0x7 is nonzero, so the next pass reads vm.getDetailLiveData().
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // field id of the viewModel variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataSellAmount = null;
        java.lang.String viewModelDataBuyCoinName = null;
        java.lang.String viewModelDataSellCoinName = null;
        DexTansactionDetailRes viewModelData = null;
        java.lang.String viewModelDataChannel = null;
        java.lang.String viewModelDataRate = null;
        java.lang.String viewModelDataTransTime = null;
        java.lang.String viewModelDataToAddress = null;
        java.lang.String viewModelDataFeeAmount = null;
        java.lang.String viewModelDataFromAddress = null;
        java.lang.String viewModelDataBuyAmount = null;
        CoinTxDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelDataGasPrice = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<DexTansactionDetailRes> viewModelData1 = null;
            if (viewModel != null) {
                viewModelData1 = viewModel.getDetailLiveData();
            }
            // Moves the local field 0 observer to the current LiveData; with a null view model the
            // argument is null and the earlier observer is removed. Changes reach onFieldChange
            // only while a LifecycleOwner is set on this binding.
            updateLiveDataRegistration(0, viewModelData1);

            // A LiveData with no value yet yields null here, which leaves every string null.
            viewModelData = viewModelData1 != null ? viewModelData1.getValue() : null;

            if (viewModelData != null) {
                viewModelDataChannel = viewModelData.getChannel();
                viewModelDataFeeAmount = viewModelData.getFormatFeeAmount();
                viewModelDataSellCoinName = viewModelData.getFormatSellCoinName();
                viewModelDataBuyCoinName = viewModelData.getFormatBuyCoinName();
                viewModelDataRate = viewModelData.getFormatRate();
                viewModelDataToAddress = viewModelData.getToAddress();
                viewModelDataSellAmount = viewModelData.getFormatSellAmount();
                viewModelDataGasPrice = viewModelData.getFormatGasPrice();
                viewModelDataTransTime = viewModelData.getTransTime();
                viewModelDataFromAddress = viewModelData.getFromAddress();
                viewModelDataBuyAmount = viewModelData.getFormatBuyAmount();
            }
        }
        // Null strings clear the text views. TextViewBindingAdapter.setText skips any view whose
        // text is unchanged, so repeated passes with the same data leave those views untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.channel, viewModelDataChannel);
            TextViewBindingAdapter.setText(this.feeAmount, viewModelDataFeeAmount);
            TextViewBindingAdapter.setText(this.sellCoinName, viewModelDataSellCoinName);
            TextViewBindingAdapter.setText(this.buyCoinName, viewModelDataBuyCoinName);
            TextViewBindingAdapter.setText(this.rate, viewModelDataRate);
            TextViewBindingAdapter.setText(this.toAddress, viewModelDataToAddress);
            TextViewBindingAdapter.setText(this.sellAmount, viewModelDataSellAmount);
            TextViewBindingAdapter.setText(this.gasPrice, viewModelDataGasPrice);
            TextViewBindingAdapter.setText(this.transTime, viewModelDataTransTime);
            TextViewBindingAdapter.setText(this.fromAddress, viewModelDataFromAddress);
            TextViewBindingAdapter.setText(this.buyAmount, viewModelDataBuyAmount);
        }
    }
}
