/*
 * Tells the data-binding framework which binding class to build for a given layout. A layout
 * resource id is first turned into a local index 1 to 29 by the static table. A switch on that
 * index then checks the root view's tag string and builds the matching binding. Layouts not in the
 * table give null. collectDependencies adds the base adapters mapper as a further mapper for the
 * framework to consult.
 */
package wallet.gem.com.gem;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.binding.CoinTxDetailBindingImpl;
import wallet.gem.com.gem.binding.TxHistoryBindingImpl;
import wallet.gem.com.gem.binding.TransactionConfirmBindingImpl;
import wallet.gem.com.gem.binding.AddCoinSearchChainItemBindingImpl;
import wallet.gem.com.gem.binding.WalletSettingItemBindingImpl;
import wallet.gem.com.gem.binding.CoinTxDetailHashItemBindingImpl;
import wallet.gem.com.gem.binding.CustomFeeSettingBindingImpl;
import wallet.gem.com.gem.binding.SingleLineFeeSettingBindingImpl;
import wallet.gem.com.gem.binding.ItemDappTypeSelectBindingImpl;
import wallet.gem.com.gem.binding.FeeSelectBindingImpl;
import wallet.gem.com.gem.binding.DexCoinSelectTabBindingImpl;
import wallet.gem.com.gem.binding.WalletEntryBindingImpl;
import wallet.gem.com.gem.binding.FeeSelectItemBindingImpl;
import wallet.gem.com.gem.binding.ActivitySearchCoinLayoutBinding;
import wallet.gem.com.gem.binding.ItemExchangeRecordingBinding;
import wallet.gem.com.gem.binding.ActivityWalletListSettingBinding;
import wallet.gem.com.gem.binding.ItemFeeSettingBindingImpl;
import wallet.gem.com.gem.binding.CommonSearchLayoutNoSearchBtnBinding;
import wallet.gem.com.gem.binding.ItemFeeTypeSelectBindingImpl;
import wallet.gem.com.gem.binding.DialogDappTypeSelectBinding;
import wallet.gem.com.gem.binding.ItemHeaderHotCoinBinding;
import wallet.gem.com.gem.binding.DialogDexSelectCoinBindingImpl;
import wallet.gem.com.gem.binding.ItemSearchCoinDetailBinding;
import wallet.gem.com.gem.binding.DialogEthSelectFeeBindingImpl;
import wallet.gem.com.gem.binding.ItemSearchSelectCoinBinding;
import wallet.gem.com.gem.binding.FragmentDappTransationConfirmationBinding;
import wallet.gem.com.gem.binding.ItemWalletManagerSwitchDisableBinding;
import wallet.gem.com.gem.binding.HeaderHotCoinBinding;
import wallet.gem.com.gem.binding.ItemWalletManagerSwitchEnableBinding;

public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are switch indexes 1 to 29; capacity 29 matches the number
     * of puts. SparseIntArray.get returns 0 for a missing key, which is why indexes start at 1 and
     * 0 means the layout is not handled here.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(29);

    static {
        // Each index must equal a case label below. Adding a layout needs both a put here and a
        // case with the same number; a put with no case falls through the switch and ends at the
        // null return.
        layoutIds.put(R.layout.activity_coin_tx_detail, 1);
        layoutIds.put(R.layout.activity_coin_tx_list, 2);
        layoutIds.put(R.layout.activity_dex_transaction_confirmation, 3);
        layoutIds.put(R.layout.activity_fee_setting, 4);
        layoutIds.put(R.layout.activity_manager_wallet, 5);
        layoutIds.put(R.layout.activity_search_coin_layout, 6);
        layoutIds.put(R.layout.activity_wallet_list_setting, 7);
        layoutIds.put(R.layout.common_search_layout_no_search_btn, 8);
        layoutIds.put(R.layout.dialog_dapp_type_select, 9);
        layoutIds.put(R.layout.dialog_dex_select_coin, 10);
        layoutIds.put(R.layout.dialog_eth_select_fee, 11);
        layoutIds.put(R.layout.fragment_dapp_transation_confirmation, 12);
        layoutIds.put(R.layout.header_hot_coin, 13);
        layoutIds.put(R.layout.item_add_coin_search_chain, 14);
        layoutIds.put(R.layout.item_coin_tx_detail_hash, 15);
        layoutIds.put(R.layout.item_dapp_type_select, 16);
        layoutIds.put(R.layout.item_dex_coin_select_tab, 17);
        layoutIds.put(R.layout.item_dialog_select_fee, 18);
        layoutIds.put(R.layout.item_exchange_recording, 19);
        layoutIds.put(R.layout.item_fee_setting, 20);
        layoutIds.put(R.layout.item_fee_type_select, 21);
        layoutIds.put(R.layout.item_header_hot_coin, 22);
        layoutIds.put(R.layout.item_search_coin_detail, 23);
        layoutIds.put(R.layout.item_search_select_coin, 24);
        layoutIds.put(R.layout.item_wallet_manager_switch_disable, 25);
        layoutIds.put(R.layout.item_wallet_manager_switch_enable, 26);
        layoutIds.put(R.layout.item_wallet_setting, 27);
        layoutIds.put(R.layout.view_eth_custom_fee_setting, 28);
        layoutIds.put(R.layout.view_single_line_custom_fee_setting, 29);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layout ids give 0 here and skip straight to the null return, without touching
        // the view's tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a known layout the root view's tag must name that layout file with the _0
            // suffix; it is the only check that the view really came from that layout.
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout with an untagged root view is treated as an error rather than as
                // not handled.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares a string constant with equals on the tag, so a tag that is not a
            // String also fails the check and reaches that case's exception.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_coin_tx_detail_0".equals(tag)) {
                        return new CoinTxDetailBindingImpl(bindingComponent, view);
                    }
                    // Binding class names need not follow the layout name: here
                    // activity_coin_tx_detail maps to CoinTxDetailBindingImpl, and the next case
                    // maps activity_coin_tx_list to TxHistoryBindingImpl.
                    throw new IllegalArgumentException("The tag for activity_coin_tx_detail is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_coin_tx_list_0".equals(tag)) {
                        return new TxHistoryBindingImpl(bindingComponent, view);
                    }
                    // The exception message carries the received tag, which shows which layout the
                    // view actually came from.
                    throw new IllegalArgumentException("The tag for activity_coin_tx_list is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_dex_transaction_confirmation_0".equals(tag)) {
                        return new TransactionConfirmBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dex_transaction_confirmation is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_fee_setting_0".equals(tag)) {
                        // activity_fee_setting builds FeeSelectBindingImpl, while
                        // item_dialog_select_fee in case 18 builds FeeSelectItemBindingImpl; the
                        // two names are close, so check them against their layouts when editing.
                        return new FeeSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fee_setting is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_manager_wallet_0".equals(tag)) {
                        // activity_manager_wallet builds WalletEntryBindingImpl; this switch is
                        // the only link between the two names.
                        return new WalletEntryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_manager_wallet is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_search_coin_layout_0".equals(tag)) {
                        // Some classes built here have no Impl suffix, but every case calls the
                        // same two-argument constructor with the component and the root view.
                        return new ActivitySearchCoinLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_coin_layout is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_wallet_list_setting_0".equals(tag)) {
                        return new ActivityWalletListSettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_list_setting is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/common_search_layout_no_search_btn_0".equals(tag)) {
                        return new CommonSearchLayoutNoSearchBtnBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_search_layout_no_search_btn is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/dialog_dapp_type_select_0".equals(tag)) {
                        return new DialogDappTypeSelectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dapp_type_select is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/dialog_dex_select_coin_0".equals(tag)) {
                        return new DialogDexSelectCoinBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dex_select_coin is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/dialog_eth_select_fee_0".equals(tag)) {
                        return new DialogEthSelectFeeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_eth_select_fee is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_dapp_transation_confirmation_0".equals(tag)) {
                        // The layout and class names keep the spelling "transation", and the tag
                        // string must match the layout file name exactly as written.
                        return new FragmentDappTransationConfirmationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dapp_transation_confirmation is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/header_hot_coin_0".equals(tag)) {
                        return new HeaderHotCoinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_hot_coin is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/item_add_coin_search_chain_0".equals(tag)) {
                        // item_add_coin_search_chain builds AddCoinSearchChainItemBindingImpl; the
                        // words come in a different order than in the layout name.
                        return new AddCoinSearchChainItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_coin_search_chain is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/item_coin_tx_detail_hash_0".equals(tag)) {
                        return new CoinTxDetailHashItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_coin_tx_detail_hash is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/item_dapp_type_select_0".equals(tag)) {
                        return new ItemDappTypeSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dapp_type_select is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_dex_coin_select_tab_0".equals(tag)) {
                        return new DexCoinSelectTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dex_coin_select_tab is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_dialog_select_fee_0".equals(tag)) {
                        // Case 18: item_dialog_select_fee builds FeeSelectItemBindingImpl, which
                        // is not the same class as the FeeSelectBindingImpl of case 4.
                        return new FeeSelectItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dialog_select_fee is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_exchange_recording_0".equals(tag)) {
                        return new ItemExchangeRecordingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_exchange_recording is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/item_fee_setting_0".equals(tag)) {
                        return new ItemFeeSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_fee_setting is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/item_fee_type_select_0".equals(tag)) {
                        return new ItemFeeTypeSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_fee_type_select is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/item_header_hot_coin_0".equals(tag)) {
                        // item_header_hot_coin in this case and header_hot_coin in case 13 are
                        // separate layouts with separate binding classes and separate tags.
                        return new ItemHeaderHotCoinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_header_hot_coin is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/item_search_coin_detail_0".equals(tag)) {
                        return new ItemSearchCoinDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_coin_detail is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/item_search_select_coin_0".equals(tag)) {
                        return new ItemSearchSelectCoinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_select_coin is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/item_wallet_manager_switch_disable_0".equals(tag)) {
                        // The disable and enable switch items in cases 25 and 26 use separate
                        // layouts and classes; a tag from one passed with the other's layout id
                        // throws.
                        return new ItemWalletManagerSwitchDisableBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_wallet_manager_switch_disable is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/item_wallet_manager_switch_enable_0".equals(tag)) {
                        return new ItemWalletManagerSwitchEnableBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_wallet_manager_switch_enable is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/item_wallet_setting_0".equals(tag)) {
                        return new WalletSettingItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_wallet_setting is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/view_eth_custom_fee_setting_0".equals(tag)) {
                        // view_eth_custom_fee_setting builds CustomFeeSettingBindingImpl, and
                        // view_single_line_custom_fee_setting in case 29 builds
                        // SingleLineFeeSettingBindingImpl.
                        return new CustomFeeSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_eth_custom_fee_setting is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/view_single_line_custom_fee_setting_0".equals(tag)) {
                        return new SingleLineFeeSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_single_line_custom_fee_setting is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the table, because every case either returns
        // or throws; null means this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning before the lookup means views[0] is never read from a null or empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
