#!/usr/bin/env python3
"""Stand-in for the wallet app's backend server (the API at AppConfig's base URL), which can't be had.

It serves the endpoints the app calls while it starts: the tab config (api/tab/show), the foundation
config (foundation/config), the fiat rates (api/getRate) and the push registration of the device
(api/device/register, api/device/updateRegistration), and the wallets' address uploads (api/v1/new-address,
api/commitupdateaddr) and mnemonic backups (api/wallet/backup), and forgets a deleted wallet (api/del-wallet). A wallet the server doesn't know yet first
gets status 310 with a proof of work to do (diff leading zero bits of SHA-256(prefix + nonce)); the request
sent again with the proof (powHash, powNonce, signNonce, firstKey) is taken. A backup check asks for such a
proof each time. It also serves the recommended coins by area (api/config/recommendedCoinList), a
wallet's auth token (auth/get/token), the EOS/VEX accounts of a public key and their details
(api/v1/eos-accounts/, api/v1/vex-accounts; coin_type in any case), a free random account name (api/v1/eos_account/account,
api/v1/vex_account/account) and an account's registration under a wallet id (api/v1/eos-registered/,
api/v1/vex-registered/), the RAM price (api/v1/eos-ram/) and a new VEX account's resources
(api/v1/vex-default-resources), an account made by the service once its price was sent to it with the name as memo
(api/v1/eos_activation/payment/, api/v1/eos_activation/, api/v1/vex_activation/), free CPU lent to a wallet's registered account once (api/v1/eos-bankofstaked,
api/eos/accounts); the EOS and VEX nodes (api/{eos,vex}-node/v1/chain/): get_info, get_block,
push_transaction (a packed transaction whose signatures are checked against its actors' keys and whose
transfer, newaccount, RAM and stake actions are applied and kept by name), get_table_rows (stakes, token balances) and
abi_bin_to_json; and the wallet tab's balances of a wallet's coins
(api/v1/asset), from the balances it keeps per address and the prices per coin; a coin's
transactions at an address, a page at a time (api/txlist; an EOS/VEX account's, api/v3/{eos,vex}-tx/), one transaction's detail (api/txdetail,
api/txinfo) and the explorer link of a chain's transactions (api/blockurl), from the transactions it
keeps per address, and a token's (api/v2/tokentx); a coin's introduction page (api/config/coinIntroduction);
a wallet's login key of an address (api/wallet/loginSign); a wallet's DEX orders (defi/exchange/order/list), one order's detail (defi/exchange/order/detail) and an address's NFTs of a
contract (api/nft/assets), a page at a time; a signed transaction sent out (defi/exchange/tx/push), which moves the amount
between the balances (its fee from the chain's coin; an EVM chain's hash is 0x + keccak-256, its gas read
off the raw transaction) and is kept
as a transaction (a DOT or ATOM transfer only when signed by its sender's key; a Bitcoin-style one spends
the unspent outputs it names, each checked against its address's key, and a TRON one applies its
transfer, freeze or unfreeze); each chain's fee data (api/estimatefeetxs); the unspent outputs that
cover a Bitcoin-style transfer (api/v2/listunspentblock); a coin's balance at an address
(api/{coin}/getBalance, api/tokenbalance, api/walletbalance) and at each address of a wallet
(api/address/amount), the regions of phone numbers
(api/user/countryList), the nonce a transfer is signed with (api/ht/nonce, api/bnb/nonce, api/txdata,
api/fil/nonce; api/{dot,ksm,kar}/nonce with the chain state, api/{dot,ksm,kar}/getEstimateFee for the fee of a
built transfer; api/atom/nonce with the account number and sequence, api/atom/gas/estimate), a TRX address's
account (api/trx/getaccount), the TRON block a transaction refers to (api/trx/nonce) and a wallet's TRX
freezes and unfreezes (api/trx/selectResourceList), ONG
(api/ont/ong/info), the ONT node's pre-execution and sending of a signed transaction (api/v1/transaction),
DOT staking (nyar/dot/getPledgeStatus), the DOT validators some addresses nominate and the others
(nyar/dot/get/validators) and staking status
(api/staking/{coin}/status), a staking chain's validators in a chosen order (api/staking/{coin}/validators,
api/{coin}/validators); the DeFi products and rates (api/config/getPledgeInfo) and DApps (dai/getConfig); the swap's coins
(api/swap/coins), a pair's rate from the coins' prices and its limits (api/swap/baseInfo) and an order
within them with its deposit address (api/swap/order);
EOS/VEX resource prices
(api/v1/eos-resources-price, api/v1/vex-resources-price);
the DApp search's results and hot DApps (nyar/dapp/search, nyar/dapp/top), the discover tab's banners
(api/model/banner), its chain tabs and their DApps (api/nav/discovery/tab/list, api/nav/discovery/dapp/list)
and a user's favourite DApps (api/dapp/list, api/dapp/add, api/dapp/delete, api/dapp/collect/status),
the value of each of some wallets (api/vqWalletList); and which wallets may take
part in the Lightning offer (api/lightning/enableRules), a Lightning setting (api/lightning/config), a
Lightning wallet's balance and fee (api/lightning/txConfig, api/lightning/btcconfig), its registration with
a proof of work and escrow address (api/lightning/newAddress) and token (api/lightning/token), a receipt's
BOLT 11 payment request signed by the server's node (api/lightning/receipt) and what one holds
(api/lightning/decodepayreq), its payment checked against the payer's auth signature (api/lightning/sendcoins),
an on-chain send (api/lightning/sendOnChain), a wallet's records (api/lightning/txList) and one record's detail
(api/lightning/txInfoDetail), and its channels opened, listed, shown and closed (api/lightning/openChannel,
channelList, channelDetail, closeChannel); the account centre's email codes (user/vcode),
registrations (user/register) and email logins (user/loginByEmail), whose session (jessionId) gets an
auth token (auth/get/token) and the user's details (user/get/userInfo); codes sent to a phone or an email
(sms/send-vCode), phone logins by code (user/v3/login) and password resets by emailed code (user/pwd/reset);
the account tab's shortcuts (api/kingKong/list), community links (api/config/common) and a device's
notice switch (api/notice/info, api/notice); the announcements (api/announcement) and their read marks
(api/announcement/read), the read marks of transfer notifications (api/transfer-message/read) and the
count of both unread (api/announcement/transfer/unread-count); the user's escrow account: its coins
(withdraw/currency/info), a coin's amount and limits (withdraw/info, withdraw/remain/limit), the wallets to
withdraw into (withdraw/wallets), whether wallets are backed up (GET api/wallet/backup), the check of the code
sent for a withdraw (withdraw/vcode/check) and the withdraw into a wallet (withdraw/confirm); whether the app
at a version should update (api/appversion), from the
release it keeps, and a wallet's transfer notifications (api/transfer-message), from the transactions
it keeps at the wallet's addresses.
Each answer is made from the server's state and
the request, in the app's envelope {"status": 0, "msg": "", "data": ..., "extend": null}; status 0 is
success. GET /__state returns the state; POST /__state with a JSON object replaces the top-level keys
it names, so a test can set tabs, foundation configs and rates; POST /__reset restores the state the
server started with, for the next test.

    python3 stubs/backend/server.py --port 0     # prints the chosen port on its first line
"""
import argparse
import base64
import copy
import hashlib
import json
import re
import secrets
import threading
import time
from decimal import Decimal
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


LOCK = threading.Lock()
STATE = {
    # Which optional tabs of the main screen show, per app_type.
    'tabs': {'android': {'dex': True, 'discover': True}},
    # Foundation configs by code, then by platform.
    'foundation': {'home_configuration': {'Android': {'configurations': []}}},
    # Fiat rates against USD.
    'rates': {'USD': '1', 'CNY': '7.1'},
    # Registered devices by device id.
    'devices': {},
    # Wallets by wallet id: firstKey, addresses by coin, backed_up.
    'wallets': {},
    # Proof-of-work prefixes handed out, by wallet id; the difficulty in leading zero bits.
    'pow': {},
    'pow_diff': 8,
    # Proof-of-work prefixes handed out for backup checks, by wallet id.
    'backup_pow': {},
    # The coins offered when a wallet is made, by area; MAIN coins of a chain are its own coin.
    'recommended_coins': [
        {'name': 'Main chains', 'coins': [
            {'coinName': 'BTC', 'coinFullName': 'Bitcoin', 'mainCoinName': 'BTC', 'type': 'MAIN', 'coinIndex': 0,
             'logoUrl': '', 'contractAddr': '', 'tags': [], 'autoSelected': True},
            {'coinName': 'ETH', 'coinFullName': 'Ethereum', 'mainCoinName': 'ETH', 'type': 'MAIN', 'coinIndex': 60,
             'logoUrl': '', 'contractAddr': '', 'tags': [], 'autoSelected': True},
            {'coinName': 'TRX', 'coinFullName': 'TRON', 'mainCoinName': 'TRX', 'type': 'MAIN', 'coinIndex': 195,
             'logoUrl': '', 'contractAddr': '', 'tags': [], 'autoSelected': False},
        ]},
        {'name': 'Tokens', 'coins': [
            {'coinName': 'USDT', 'coinFullName': 'Tether USD', 'mainCoinName': 'ETH', 'type': 'ERC20', 'coinIndex': 60,
             'logoUrl': '', 'contractAddr': '0xdac17f958d2ee523a2206206994597c13d831ec7', 'tags': ['ERC20'],
             'autoSelected': False},
        ]},
    ],
    # EOS/VEX accounts by coin then name: the owner and active public keys, ram_quota and ram_usage
    # (bytes). An account's liquid coins are its balance (under its name) in 'balances'.
    'accounts': {},
    # The stakes on each EOS/VEX chain (upper case): rows from, to, net_weight, cpu_weight (decimals).
    'delband': {},
    # Each EOS/VEX chain's node: its chain id and head block number.
    'eos_chains': {coin: {'chain_id': hashlib.sha256(coin.encode()).hexdigest(), 'head_block_num': 1000}
                   for coin in ('EOS', 'VEX')},
    # The RAM, NET and CPU a VEX account is created with (bytes, coins).
    'vex_default_resources': {'ram': '4000', 'net': '0.1000', 'cpu': '0.1000'},
    # Accounts made by the service: its account and price on each chain, and the accounts ordered
    # (by coin, then name: the owner and active keys, and whether the account was made).
    'activation': {coin: {'account': 'gemactivator', 'price': '0.5000'} for coin in ('EOS', 'VEX')},
    'activation_orders': {},
    # Free CPU (api/v1/eos-bankofstaked): the lending account, the EOS it stakes to an account's CPU
    # once, for how many hours, and how much it has left to lend.
    'free_cpu': {'account': 'bankofstaked', 'cpu': '1.0000', 'hours': 24, 'left': '100.0000'},
    # The wallet id each registered account is tied to, by coin then account name.
    'registered': {},
    # Auth tokens handed out, by wallet id.
    'tokens': {},
    # Balances by address, then by coin name (upper case), as decimal strings.
    'balances': {},
    # Coin prices in USD by coin name (upper case).
    'prices': {},
    # The DApps the search finds (by name, link or description) and, when hot, shows as a tag.
    'dapps': [
        {'id': '1', 'name': 'Uniswap', 'url': 'https://app.uniswap.org', 'desc': 'Swap ERC-20 tokens',
         'imageUrl': '', 'coinType': 'ETH', 'hot': True},
        {'id': '2', 'name': 'JustSwap', 'url': 'https://justswap.io', 'desc': 'Swap TRC-20 tokens',
         'imageUrl': '', 'coinType': 'TRX', 'hot': True},
        {'id': '3', 'name': 'Newdex', 'url': 'https://newdex.io', 'desc': 'EOS token exchange',
         'imageUrl': '', 'coinType': 'EOS', 'hot': False},
    ],
    # The discover tab's banners by model (PageJumpData: title, hyperlink, imageUrl, coinType, dappId).
    'banners': {'10': [{'title': 'Uniswap', 'hyperlink': 'https://app.uniswap.org', 'imageUrl': 'banner/uniswap.png',
                        'coinType': 'ETH', 'dappId': '1'}]},
    # The DApps each user keeps as favourites, by session (or device when logged out).
    'favourites': {},
    # Transactions by address: tx_hash, coin (upper case), from, to, amount (unsigned), fee,
    # timestamp (seconds), block_height and memo (and raw, a Bitcoin-style one's signed hex).
    'transactions': {},
    # Unspent outputs of the Bitcoin-style coins by address: coin, tx_hash, vout_index, amount and
    # vout_hex (its script). An address the balances give a coin without any holds it as one output.
    'utxos': {},
    # DEX orders by wallet id, oldest first: orderId, status ("1" done, "2" failed, "3" timed out), and for
    # the detail: channel, channelLogo, sell/buy CoinName and Amount, rate, feeAmount, feeCoinName,
    # gasPrice, fromAddress, toAddress, transTime, hashList (hash, coinType).
    'dex_orders': {},
    # NFTs held by address: contractAddr, tokenId, and contractName (its collection's), name, schemaName
    # (ERC721) and imageUrl; the NFT transfers sent (txHash, contractAddr, tokenId, name, from, to,
    # timestamp, fee, gas).
    'nft_assets': {},
    'nft_txs': [],
    # The ONT transactions sent to the node, in hex by hash.
    'ont_transactions': {},
    # TRX resources by address (energy and bandwidth fields of the account).
    'trx_resources': {},
    # The TRON chain: its latest block, the BP and Energy one frozen TRX gives, the length of a day
    # of a freeze (ms), the free BP of an account and the BP (bytes) a transfer takes, the TRC20 tokens
    # by contract (symbol, decimals), and the freezes and
    # unfreezes by address (timestamp, state, type 11/12, txHash, amount, resource 1 BP / 2 Energy).
    'trx_chain': {'blockNumber': 1000, 'netRate': '5', 'energyRate': '30', 'dayMs': 86400000, 'freeNet': 1500,
                  'transferNet': 268},
    'trc20': {'TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t': {'symbol': 'USDT', 'decimals': 6}},
    'trx_records': {},
    # DOT staking by address (status, total_income); the addresses staking on each chain (upper case).
    'dot_staking': {},
    'staking': {},
    # What each address has voted to each validator on a staking chain: address -> candidate -> amount.
    'staking_votes': {},
    # TOMO's staking: its block height (one block a transaction), the blocks an unvoted amount stays
    # locked, each address's unvoted amounts (blockNumber when free, index, amount) and its staking
    # records (txType VOTE/UNVOTE/WITHDRAW, candidate, amount, txHash, timestamp).
    'tomo_block': 1,
    'tomo_unvote_lock': 0,
    'staking_withdraws': {},
    'staking_txs': {},
    # ATOM's delegations: address -> validator -> amount, reward (not yet withdrawn) and unbonding; the
    # records of each address (validatorAddress, type as cosmos-sdk's message, createTime in ms,
    # amount, status "1" done).
    'atom_delegations': {},
    'atom_records': {},
    # The fee data of each chain (upper case; a token's is its chain's): EVM chains a gasPrice and
    # the standard and fast (gasnow_fast) prices in Gwei with their waits, gasLimit and a
    # contract call's contractGasLimit; UTXO chains and ATOM their standard and proposed rates
    # (sat/b, uatom) with waits (and the least an output may hold, dust, in satoshi); FIL, XWC a fee;
    # chains that take none here an empty entry.
    'gas': {
        'ETH': {'gasPrice': '20', 'standard': '20', 'gasnow_fast': '30', 'standard_time': '60',
                'gasnow_fast_time': '15', 'gasLimit': 21000, 'contractGasLimit': 60000},
        'ETC': {'gasPrice': '2', 'standard': '2', 'gasnow_fast': '3', 'standard_time': '30', 'gasLimit': 21000,
                'contractGasLimit': 60000},
        'HT': {'gasPrice': '3', 'standard': '3', 'gasnow_fast': '5', 'standard_time': '6', 'gasLimit': 21000,
               'contractGasLimit': 60000},
        'BNB': {'gasPrice': '5', 'standard': '5', 'gasnow_fast': '7', 'standard_time': '6', 'gasLimit': 21000,
                'contractGasLimit': 60000},
        'TOMO': {'gasPrice': '0.25', 'standard': '0.25', 'gasnow_fast': '0.3', 'standard_time': '2',
                 'gasLimit': 21000, 'contractGasLimit': 2000000},
        'BTC': {'standard': '10', 'propose': '20', 'gasnow_fast': '20', 'standard_time': '60', 'propose_time': '20',
                'dust': 546, 'gasLimit': 0},
        'USDT': {'standard': '10', 'propose': '20', 'gasnow_fast': '20', 'standard_time': '60',
                 'propose_time': '20', 'dust': 546, 'gasLimit': 0},
        'LTC': {'standard': '5', 'propose': '10', 'gasnow_fast': '10', 'standard_time': '10', 'propose_time': '5',
                'dust': 5460, 'gasLimit': 0},
        'BCH': {'standard': '2', 'propose': '4', 'gasnow_fast': '4', 'standard_time': '10', 'gasLimit': 0},
        'BTG': {'standard': '2', 'propose': '4', 'gasnow_fast': '4', 'standard_time': '10', 'gasLimit': 0},
        'ATOM': {'standard': '0.025', 'propose': '0.05', 'gasnow_fast': '0.05', 'standard_time': '1',
                 'gasLimit': 200000},
        'FIL': {'gasPrice': '100000', 'gasLimit': 2000000, 'fee': '0.0000002', 'standard_time': '1'},
        'XWC': {'fee': '0.001', 'gasLimit': 0},
        'TRX': {}, 'EOS': {}, 'VEX': {}, 'ONT': {}, 'ONG': {}, 'DOT': {}, 'KSM': {}, 'KAR': {},
    },
    # The validators of each staking chain (upper case): addr, moniker, keyBaseUrl, yearYield
    # (a fraction), tokens (votes) and allDelegatorNum.
    'validators': {},
    # DeFi: the products to pledge in (pledgeDTOS: name, desc, iconUrl, hotIcon, yearYield, jumpType),
    # the exchange-rate ticker (coinRateDTOS: coinName "FROM_TO", rate), daiBorrow; and the DeFi DApps
    # (name, url, coinType).
    'defi': {'daiBorrow': '0', 'coinRateDTOS': [], 'pledgeDTOS': []},
    'defi_dapps': [],
    # The swap: the coins it offers (as coin.json lists them), its limits in USD, the platform's
    # share of a swap, the miner fee and the fee taken from each bought coin; the orders by id.
    'swap': {'coins': [{'name': 'ETH', 'show_name': 'ETH', 'type': 60, 'daddy': '', 'decimals': 18},
                       {'name': 'USDT', 'show_name': 'USDT(ERC20)', 'type': 60, 'daddy': 'ETH', 'decimals': 6,
                        'contract_addr': '0xdac17f958d2ee523a2206206994597c13d831ec7'}],
             'minUsd': '20', 'maxUsd': '100000', 'poundage': '0.002', 'minerFee': '0.002', 'receiveFee': {'USDT': '1'}},
    'swap_orders': {},
    # The resource prices of each EOS/VEX chain (upper case): cpu per ms, net and ram per KB, in coins.
    'eos_res_prices': {coin: {'cpu': '0.0100', 'net': '0.0010', 'ram': '0.0500'} for coin in ('EOS', 'VEX')},
    # Explorer links of transactions by chain (upper case), with ${txHash} where the hash goes.
    'explorers': {'BTC': 'https://www.blockchain.com/btc/tx/${txHash}', 'ETH': 'https://etherscan.io/tx/${txHash}',
                  'TRX': 'https://tronscan.org/#/transaction/${txHash}',
                  'LTC': 'https://blockchair.com/litecoin/transaction/${txHash}',
                  'BCH': 'https://blockchair.com/bitcoin-cash/transaction/${txHash}',
                  'BTG': 'https://explorer.bitcoingold.org/insight/tx/${txHash}',
                  'USDT': 'https://www.omniexplorer.info/tx/${txHash}',
                  'ETC': 'https://blockscout.com/etc/mainnet/tx/${txHash}', 'HT': 'https://hecoinfo.com/tx/${txHash}',
                  'BNB': 'https://bscscan.com/tx/${txHash}', 'TOMO': 'https://tomoscan.io/tx/${txHash}',
                  'EOS': 'https://bloks.io/transaction/${txHash}',
                  'VEX': 'https://explorer.vexanium.com/transaction/${txHash}',
                  'ONT': 'https://explorer.ont.io/transaction/${txHash}',
                  'ONG': 'https://explorer.ont.io/transaction/${txHash}',
                  'DOT': 'https://polkadot.subscan.io/extrinsic/${txHash}',
                  'KSM': 'https://kusama.subscan.io/extrinsic/${txHash}',
                  'KAR': 'https://karura.subscan.io/extrinsic/${txHash}', 'FIL': 'https://filfox.info/en/message/${txHash}',
                  'ATOM': 'https://www.mintscan.io/cosmos/txs/${txHash}',
                  'XWC': 'https://explorer.whitecoin.info/#/transaction/${txHash}'},
    # The introduction page of each coin, by coin type (upper case), then by full name (spaces as "_").
    'coin_intros': {'BTC': {'Bitcoin': 'https://bitcoin.org'}, 'TRX': {'TRON': 'https://tron.network'},
                    'ETH': {'Ethereum': 'https://ethereum.org', 'Tether_USD': 'https://tether.to'}},
    # The regions a phone number can be registered in: id, dialling code (shortSms), regionName.
    'countries': [
        {'id': '1', 'shortSms': '+1', 'regionName': 'United States'},
        {'id': '44', 'shortSms': '+44', 'regionName': 'United Kingdom'},
        {'id': '86', 'shortSms': '+86', 'regionName': 'China'},
    ],
    # The rules of which wallets may take part in the Lightning offer, by language; a single-coin
    # rule names the coins a single-coin wallet must hold one of. Other languages get 'en'.
    'ln_rules': {'en': [{'singleRule': True, 'coinInfo': ['BTC']}]},
    # Lightning: the settings by key (max_threshold: the most a wallet may hold, in BTC), the balances
    # by wallet id (BTC), the fee of a payment, the receipts (payment requests) made and the records
    # of each wallet (id, txRecordType, amount, fee, createTime, transTime, txHash, paymentRequest,
    # desc, preimage).
    # Each payment request made is kept with the wallet that made it, its payment hash and preimage, and
    # whether it is paid; a record also has transStatus, address (on-chain ones) and txRecordType
    # lightning or onchain. The tokens handed out (token -> wallet id), the escrow (on-chain deposit)
    # address of each wallet, the channels of each wallet (id, peerNodeId, outAmount, incomeAmount,
    # status, channelId, openTime, closeTime) and the fee of an on-chain send (BTC).
    'ln_config': {'max_threshold': '0.05'},
    'ln_balances': {},
    'ln_fee': '0.00001',
    'ln_chain_fee': '0.0001',
    'ln_receipts': [],
    'ln_records': {},
    'ln_tokens': {},
    'ln_escrow': {},
    'ln_channels': {},
    # Account-centre users by account, an email or a phone (region code and number): SHA-256 of the
    # password, walletId, inviteCode, nickName; the codes sent out by account, the failed logins in
    # a row by email and the sessions (jessionId -> account).
    'users': {},
    'vcodes': {},
    'login_errors': {},
    'sessions': {},
    # The escrow account: the coins each user (by email) holds (upper-case coin -> amount), the chain
    # of a coin that lives on another's, the withdraw limits and fee, and what each user withdrew.
    'escrow': {},
    'escrow_chains': {'USDT': 'ETH'},
    'withdraw_limits': {'onceLimitMin': '0.01', 'onceLimitMax': '100', 'dayLimit': '200', 'fee': '0.001'},
    'withdrawn': {},
    # The account tab's shortcuts by location (title, imageUrl, innerHyperlink or outerHyperlink,
    # openInBrowser), the common configs by key then language, and each device's notice switches
    # by notice type (OPEN or CLOSE; SYSTEM is open until switched).
    'king_kongs': {'4': [{'title': 'Help', 'imageUrl': '', 'innerHyperlink': 'route://wallet/mine/help'},
                         {'title': 'DApps', 'imageUrl': '', 'innerHyperlink': 'route://wallet/discovery'}]},
    'common_config': {'community': {'en': {'communityList': [{'name': 'Twitter'}, {'name': 'Telegram'}]}}},
    'notices': {},
    # Announcements (id, title, createTime in ms, content), the ids each device has read, and the
    # transfer notifications (txHash) each wallet has read.
    'announcements': [],
    'announcement_reads': {},
    'transfer_reads': {},
    # The Substrate chains' state a transfer is signed against (KSM, KAR): genesis hash, runtime
    # spec and transaction versions, the current block, the tip asked and the fee per byte of an
    # extrinsic (in the chain's smallest unit, 10^-decimals).
    'substrate': {
        'KSM': {'genesisHash': '0x' + hashlib.sha256(b'KSM').hexdigest(), 'specVersion': '9430',
                'transactionVersion': '23', 'blockNumber': '1000', 'tip': '0', 'feePerByte': '1000000',
                'decimals': 12},
        'KAR': {'genesisHash': '0x' + hashlib.sha256(b'KAR').hexdigest(), 'specVersion': '2180',
                'transactionVersion': '2', 'blockNumber': '1000', 'tip': '0', 'feePerByte': '1000000',
                'decimals': 12},
        # The genesis hash the app's DOT transfers sign (polka's DotPayload).
        'DOT': {'genesisHash': '0xdcd1346701ca8396496e52aa2785b1748deb6db09551b72159dcb3e08991025b',
                'specVersion': '9430', 'transactionVersion': '24', 'blockNumber': '1000', 'tip': '0',
                'feePerByte': '10000', 'decimals': 10},
    },
    # The Cosmos chain (ATOM): its id, the account numbers given out by address (in the order the
    # addresses are first seen), the seconds that count as a year of staking rewards and the gas of
    # each kind of transaction (per validator it names).
    'cosmos': {'chainId': 'cosmoshub-4', 'accounts': {}, 'yearSeconds': 31536000,
               'gas': {'send': 80000, 'delegate': 160000, 'undelegate': 160000,
                       'withdraw_delegation_reward': 120000, 'repeat_reward': 200000}},
    # The app's latest release; an app below minVersion must update (a forced update).
    'app_release': {'versionName': '4.1.7', 'minVersion': '0', 'title': 'New version',
                    'upgradeTip': 'Fixes and improvements'},
}

# Coins split off Bitcoin; the wallet tab's reply lists them apart from the main chains.
BIFURCATE = ('BCH', 'BTG', 'BCD', 'SBTC')


def ok(data):
    return {'status': 0, 'msg': '', 'data': data, 'extend': None}


def fail(status, msg):
    return {'status': status, 'msg': msg, 'data': None, 'extend': None}


KECCAK_ROUNDS = [0x1, 0x8082, 0x800000000000808a, 0x8000000080008000, 0x808b, 0x80000001, 0x8000000080008081,
                 0x8000000000008009, 0x8a, 0x88, 0x80008009, 0x8000000a, 0x8000808b, 0x800000000000008b,
                 0x8000000000008089, 0x8000000000008003, 0x8000000000008002, 0x8000000000000080, 0x800a,
                 0x800000008000000a, 0x8000000080008081, 0x8000000000008080, 0x80000001, 0x8000000080008008]
KECCAK_ROTATIONS = [[0, 36, 3, 41, 18], [1, 44, 10, 45, 2], [62, 6, 43, 15, 61], [28, 55, 25, 21, 56],
                    [27, 20, 39, 8, 14]]


def keccak256(data):
    """Keccak-256 (Ethereum's hash: the original padding, not SHA3-256's)."""
    mask = (1 << 64) - 1
    rotl = lambda v, n: ((v << n) | (v >> (64 - n))) & mask if n else v
    lanes = [[0] * 5 for _ in range(5)]
    rate = 136
    padded = bytearray(data) + b'\x01' + bytes(-(len(data) + 1) % rate)
    padded[-1] |= 0x80
    for start in range(0, len(padded), rate):
        block = padded[start:start + rate]
        for i in range(rate // 8):
            lanes[i % 5][i // 5] ^= int.from_bytes(block[8 * i:8 * i + 8], 'little')
        for constant in KECCAK_ROUNDS:
            c = [lanes[x][0] ^ lanes[x][1] ^ lanes[x][2] ^ lanes[x][3] ^ lanes[x][4] for x in range(5)]
            d = [c[(x - 1) % 5] ^ rotl(c[(x + 1) % 5], 1) for x in range(5)]
            lanes = [[lanes[x][y] ^ d[x] for y in range(5)] for x in range(5)]
            b = [[0] * 5 for _ in range(5)]
            for x in range(5):
                for y in range(5):
                    b[y][(2 * x + 3 * y) % 5] = rotl(lanes[x][y], KECCAK_ROTATIONS[x][y])
            lanes = [[b[x][y] ^ (~b[(x + 1) % 5][y] & b[(x + 2) % 5][y]) for y in range(5)] for x in range(5)]
            lanes[0][0] ^= constant
    return b''.join(lanes[i % 5][i // 5].to_bytes(8, 'little') for i in range(4))


def tab_show(query, body, headers):
    tabs = STATE['tabs'].get(query.get('app_type', ''))
    if tabs is None:
        return fail(1001, 'unknown app_type')
    return ok(tabs)


def foundation_config(query, body, headers):
    configs = STATE['foundation'].get(body.get('code', ''), {})
    config = configs.get(body.get('platform', ''))
    if config is None:
        return fail(1002, 'no configuration for this code and platform')
    return ok(config)


def rates(query, body, headers):
    return ok([{'currency': code, 'rate': rate} for code, rate in sorted(STATE['rates'].items())])


def register_device(query, body, headers):
    device_id = body.get('deviceId') or headers.get('device_id')
    if not device_id or not body.get('registrationId'):
        return fail(1003, 'deviceId and registrationId are required')
    STATE['devices'][device_id] = {
        'registrationId': body['registrationId'],
        'ios_app_store': body.get('ios_app_store'),
        'language': headers.get('language'),
    }
    return ok(None)


def update_registration(query, body, headers):
    device = STATE['devices'].get(body.get('deviceId', ''))
    if device is None:
        return fail(1004, 'device not registered')
    for key in ('registrationId', 'mobile', 'jessionId', 'ios_app_store'):
        if key in body:
            device[key] = body[key]
    return ok(None)


def sign_ok(body):
    wallet_id = body.get('wallet_id', '')
    return body.get('sign') == hashlib.sha256((wallet_id + 'SIGN_SALT_PLACEHOLDER').encode()).hexdigest()


def proof_valid(prefix, body):
    digest = hashlib.sha256((prefix + str(body.get('powNonce'))).encode()).digest()
    zeros = len(digest) * 8 - int.from_bytes(digest, 'big').bit_length()
    return digest.hex() == body.get('powHash') and zeros >= STATE['pow_diff']


def proof_of_work(body):
    """None when the wallet may go on: it is known, or the request carries a valid proof for the prefix
    handed out (the wallet is then registered under its firstKey); else the 310 answer with a new prefix."""
    wallet_id = body.get('wallet_id', '')
    if wallet_id in STATE['wallets']:
        return None
    prefix = STATE['pow'].get(wallet_id)
    if prefix and body.get('powHash') and body.get('firstKey'):
        if proof_valid(prefix, body):
            del STATE['pow'][wallet_id]
            STATE['wallets'][wallet_id] = {'firstKey': body['firstKey'], 'addresses': {}, 'backed_up': False}
            return None
    prefix = secrets.token_hex(8)
    STATE['pow'][wallet_id] = prefix
    return {'status': 310, 'msg': '', 'data': {'diff': str(STATE['pow_diff']), 'prefix': prefix}, 'extend': None}


def store_addresses(wallet, addr_list):
    for entry in addr_list or []:
        coin = wallet['addresses'].setdefault(entry.get('coin_type', ''), [])
        if entry.get('addr') and entry['addr'] not in coin:
            coin.append(entry['addr'])


def new_address(query, body, headers):
    if not sign_ok(body):
        return fail(1005, 'bad sign')
    verify = proof_of_work(body)
    if verify:
        return verify
    wallet = STATE['wallets'][body['wallet_id']]
    store_addresses(wallet, body.get('addr_list'))
    return ok({'extendInfo': [address_kind(wallet, coin) for coin in sorted(wallet['addresses'])]})


def address_kind(wallet, coin):
    """ETC held at the wallet's ETH address (the path ETC once shared) makes ETC's address the old
    kind (type 1) with a balance; any other coin's is the current kind."""
    old = coin.upper() == 'ETC' and any(Decimal(held(a, 'ETC')) > 0 for a in wallet['addresses'].get('ETH', []))
    return {'coinType': coin, 'addressType': 1 if old else 0, 'hasBalance': old}


def commit_update_address(query, body, headers):
    wallet = STATE['wallets'].get(body.get('wallet_id', ''))
    if not sign_ok(body) or wallet is None:
        return fail(1006, 'unknown wallet')
    store_addresses(wallet, body.get('addr_list'))
    return ok(None)


def wallet_backup(query, body, headers):
    """A known wallet is marked backed up on a valid proof for the prefix last handed out to it;
    otherwise it gets a new prefix (310)."""
    wallet_id = body.get('wallet_id', '')
    if wallet_id not in STATE['wallets']:
        return fail(1007, 'unknown wallet')
    prefix = STATE['backup_pow'].pop(wallet_id, None)
    if prefix and body.get('powHash') and proof_valid(prefix, body):
        STATE['wallets'][wallet_id]['backed_up'] = True
        return ok({'extendInfo': []})
    STATE['backup_pow'][wallet_id] = secrets.token_hex(8)
    return {'status': 310, 'msg': '', 'data': {'diff': str(STATE['pow_diff']), 'prefix': STATE['backup_pow'][wallet_id]},
            'extend': None}


def delete_wallet(query, body, headers):
    """A wallet the server knows is forgotten (its addresses and backup state go with it)."""
    if STATE['wallets'].pop(body.get('walletId', ''), None) is None:
        return fail(1008, 'unknown wallet')
    return ok(None)


def recommended_coins(query, body, headers):
    return ok(STATE['recommended_coins'])


def coin_introduction(query, body, headers):
    """The introduction page of the coin (coinType, fullName); none (url null) for a coin without one."""
    return ok({'url': STATE['coin_intros'].get(query.get('coinType', '').upper(), {}).get(query.get('fullName', ''))})


def login_sign(query, body, headers):
    """Keeps the login key a known wallet gives for its address of a coin (k_pub_key, signed by the master
    key master_pub_key as k_pub_sign) (api/wallet/loginSign)."""
    wallet = STATE['wallets'].get(body.get('wallet_id', ''))
    if wallet is None or not body.get('address') or not body.get('k_pub_key'):
        return fail(1006, 'a known wallet, an address and its k_pub_key are required')
    wallet.setdefault('login_keys', {})[body['address']] = {
        k: body.get(k) for k in ('coin_type', 'master_pub_key', 'k_pub_key', 'k_pub_sign')}
    return ok(None)


def auth_token(query, body, headers):
    email = STATE['sessions'].get(query.get('jessionId', ''))
    if email is not None:
        return ok(hashlib.sha256(('%s/%s' % (email, query['jessionId'])).encode()).hexdigest())
    wallet_id = query.get('walletId', '')
    if not wallet_id:
        return fail(1008, 'walletId is required')
    token = hashlib.sha256(('%s/%s' % (wallet_id, headers.get('device_id', ''))).encode()).hexdigest()
    STATE['tokens'][wallet_id] = token
    return ok(token)


def send_code(query, body, headers):
    """Sends a new six-digit code to the email, else to the phone (region and mobile); it is kept in the
    state, where a test reads it."""
    account = body.get('email') or ('%s%s' % (body.get('region') or '', body.get('mobile') or ''))
    if not account or not (body.get('email') or body.get('mobile')):
        return fail(1008, 'mobile or email is required')
    STATE['vcodes'][account] = '%06d' % secrets.randbelow(1000000)
    return ok(None)


def code_ok(account, code):
    """Whether code is the one last sent to account; a right code is used up."""
    if not account or STATE['vcodes'].get(account) != code:
        return False
    del STATE['vcodes'][account]
    return True


def password_hash(body):
    return hashlib.sha256(body.get('password', '').encode()).hexdigest()


def new_user(account, body):
    STATE['users'][account] = {'password': password_hash(body),
                               'walletId': body.get('walletId', ''), 'inviteCode': secrets.token_hex(3).upper(),
                               'nickName': ''}


def register_user(query, body, headers):
    """Registers the email with the code last mailed to it."""
    email = body.get('email', '')
    if email in STATE['users']:
        return fail(1101, 'email already registered')
    if not code_ok(email, body.get('vCode')):
        return fail(1102, 'wrong verification code')
    new_user(email, body)
    return ok(None)


def reset_password(query, body, headers):
    """Sets a registered email's new password, with the code last mailed to it."""
    email = body.get('email', '')
    if email not in STATE['users']:
        return fail(1103, 'email not registered')
    if not code_ok(email, body.get('vCode')):
        return fail(1102, 'wrong verification code')
    STATE['users'][email]['password'] = password_hash(body)
    STATE['login_errors'].pop(email, None)
    return ok(None)


def open_session(account):
    session = secrets.token_hex(16)
    STATE['sessions'][session] = account
    return ok({'success': True, 'errorCount': 0, 'jessionId': session})


def login_by_phone(query, body, headers):
    """Signs the phone (region and mobile) in with the code last sent to it; a new phone is registered."""
    account = '%s%s' % (body.get('region') or '', body.get('mobile') or '')
    if not body.get('mobile') or not code_ok(account, body.get('vCode')):
        return fail(1102, 'wrong verification code')
    if account not in STATE['users']:
        new_user(account, body)
    return open_session(account)


def user_info(query, body, headers):
    """The signed-in user's details; an account with '@' is an email, else a phone."""
    account = STATE['sessions'].get(query.get('jessionId', ''))
    if account is None:
        return fail(1104, 'not logged in')
    user = STATE['users'][account]
    email = account if '@' in account else ''
    return ok({'email': email, 'mobile': '' if email else account, 'inviteCode': user.get('inviteCode', ''),
               'headImg': '', 'nickName': user.get('nickName', '')})


def login_by_email(query, body, headers):
    """A right password opens a session; a wrong one (or an unknown email) counts the failures in a row."""
    email = body.get('email', '')
    user = STATE['users'].get(email)
    if user is None or user['password'] != password_hash(body):
        STATE['login_errors'][email] = STATE['login_errors'].get(email, 0) + 1
        return ok({'success': False, 'errorCount': STATE['login_errors'][email], 'jessionId': None})
    STATE['login_errors'].pop(email, None)
    return open_session(email)


def king_kong_list(query, body, headers):
    return ok(STATE['king_kongs'].get(query.get('location', ''), []))


def common_config(query, body, headers):
    """The config named by key, in the asked language (else English)."""
    config = STATE['common_config'].get(query.get('key', ''))
    if config is None:
        return fail(1105, 'unknown key')
    return ok(config.get(query.get('language', ''), config.get('en')))


def notice_info(query, body, headers):
    """The device's notice switches; SYSTEM is open until the device switches it."""
    switches = dict({'SYSTEM': 'OPEN'}, **STATE['notices'].get(query.get('deviceId', ''), {}))
    return ok({'noticeInfoList': [{'noticeType': t, 'noticeStatus': s} for t, s in sorted(switches.items())]})


def set_notice(query, body, headers):
    if not body.get('deviceId') or body.get('operationType') not in ('OPEN', 'CLOSE') or not body.get('noticeType'):
        return fail(1106, 'deviceId, noticeType and operationType OPEN or CLOSE are required')
    STATE['notices'].setdefault(body['deviceId'], {})[body['noticeType']] = body['operationType']
    return ok(None)


def escrow_of(query):
    """The escrow coins of the session's user (upper-case coin -> amount held), or None when logged out."""
    email = STATE['sessions'].get(query.get('jessionId', ''))
    return None if email is None else STATE['escrow'].setdefault(email, {})


def day_left(email, coin):
    """What is left of the day's withdraw limit of the coin to the user."""
    return Decimal(STATE['withdraw_limits']['dayLimit']) - Decimal(STATE['withdrawn'].get(email, {}).get(coin, '0'))


def escrow_remain(email, coin):
    """What the user may still withdraw of the coin now: the amount held, within one withdraw's and
    what is left of the day's limit."""
    return max(Decimal(0), min(Decimal(STATE['escrow'].get(email, {}).get(coin, '0')),
                               Decimal(STATE['withdraw_limits']['onceLimitMax']), day_left(email, coin)))


def escrow_currencies(query, body, headers):
    escrow = escrow_of(query)
    if escrow is None:
        return fail(401, 'not logged in')
    return ok({'voList': [{'coinType': coin, 'daddy': STATE['escrow_chains'].get(coin, ''), 'amount': amount}
                          for coin, amount in sorted(escrow.items())]})


def withdraw_info(query, body, headers):
    escrow = escrow_of(query)
    if escrow is None:
        return fail(401, 'not logged in')
    email = STATE['sessions'][query['jessionId']]
    coin = query.get('currencyType', '').upper()
    return ok(dict(STATE['withdraw_limits'], allAmount=escrow.get(coin, '0'), dayRemaining=str(day_left(email, coin)),
                   accountNo=email, region='', coinDrawLimit=str(escrow_remain(email, coin))))


def withdraw_remain(query, body, headers):
    if escrow_of(query) is None:
        return fail(401, 'not logged in')
    return ok(str(escrow_remain(STATE['sessions'][query['jessionId']], query.get('currencyType', '').upper())))


def wallet_value(wallet):
    """The value in USD of the wallet's coins at the addresses it uploaded, at the coins' prices."""
    return sum(Decimal(held(a, coin)) * Decimal(STATE['prices'].get(coin.upper(), '0'))
               for coin, addresses in wallet['addresses'].items() for a in addresses)


def withdraw_wallets(query, body, headers):
    """The listed wallets the server knows, each with its value (USD at the coins' prices); extend's
    btcRate turns a value into BTC."""
    wallets = []
    for wallet_id in query.get('wallet_id', '').split(','):
        wallet = STATE['wallets'].get(wallet_id)
        if wallet is not None:
            wallets.append({'walletId': wallet_id, 'balance': str(wallet_value(wallet)), 'backup': bool(wallet.get('backed_up'))})
    btc = Decimal(STATE['prices'].get('BTC', '0'))
    return {'status': 0, 'msg': '', 'data': wallets, 'extend': {'btcRate': str(1 / btc) if btc else ''}}


def withdraw_code_check(query, body, headers):
    if not body.get('account') or STATE['vcodes'].get(body['account']) != body.get('vcode'):
        return fail(1102, 'wrong verification code')
    return ok(None)


def withdraw_confirm(query, body, headers):
    """Withdraws from the session user's escrow into the wallet, with the code sent to the user: the
    amount leaves the escrow and, less the fee, reaches the wallet's address of the coin."""
    escrow = escrow_of(body)
    if escrow is None:
        return fail(401, 'not logged in')
    email = STATE['sessions'][body['jessionId']]
    coin = body.get('currencyType', '').upper()
    amount = Decimal(body.get('amount') or '0')
    if amount < Decimal(STATE['withdraw_limits']['onceLimitMin']) or amount > escrow_remain(email, coin):
        return fail(1201, 'amount out of the limits')
    wallet = STATE['wallets'].get(body.get('walletId', ''))
    addresses = (wallet or {}).get('addresses', {}).get(STATE['escrow_chains'].get(coin) or coin, [])
    if not addresses:
        return fail(1008, 'unknown wallet')
    if not code_ok(email, body.get('vcode')):
        return fail(1102, 'wrong verification code')
    escrow[coin] = str(Decimal(escrow[coin]) - amount)
    withdrawn = STATE['withdrawn'].setdefault(email, {})
    withdrawn[coin] = str(Decimal(withdrawn.get(coin, '0')) + amount)
    move_coins(coin, None, addresses[0], amount - Decimal(STATE['withdraw_limits']['fee']))
    return ok(None)


def wallet_backups(query, body, headers):
    """Whether each of the comma-separated walletIds is backed up."""
    return ok([{'walletId': wallet_id, 'backup': bool(STATE['wallets'][wallet_id].get('backed_up'))}
               for wallet_id in query.get('walletIds', '').split(',') if wallet_id in STATE['wallets']])


def chain_accounts(query, body, headers):
    """The accounts of public_key (those whose owner or active key it is), or the details of
    account_name, on the chain coin_type names in any case. A chain without named accounts
    (coin_type other than EOS and VEX) has the key's address as its one account."""
    coin = (query.get('coin_type') or 'EOS').upper()
    if 'public_key' in query:
        key = query['public_key']
        if coin not in EOS_CHAINS:
            return ok({'account_names': [key]})
        return ok({'account_names': sorted(name for name, account in STATE['accounts'].get(coin, {}).items()
                                           if key in (account.get('owner'), account.get('active')))})
    if query.get('account_name', '') not in STATE['accounts'].get(coin, {}):
        return fail(1090, 'no such account')
    return ok(account_details(coin, query['account_name']))


EOS_CHAINS = ('EOS', 'VEX')


def b58decode(text):
    value = 0
    for char in text:
        value = value * 58 + B58.index(char)
    raw = value.to_bytes((value.bit_length() + 7) // 8, 'big')
    return bytes(len(text) - len(text.lstrip('1'))) + raw


def b58encode(data):
    value, text = int.from_bytes(data, 'big'), ''
    while value:
        value, digit = divmod(value, 58)
        text = B58[digit] + text
    return '1' * (len(data) - len(data.lstrip(b'\0'))) + text


# RIPEMD-160: the message words and rotations of each of the 80 steps, left and right lines.
RMD_WORDS = [int(c, 16) for c in '0123456789abcdef74d1a6f3c0952eb83ae49f812706db5c19ba08c4d37fe56240597c2ae138b6fd'
                                 '5e7092b4d6f81a3c6b370d5aef8c4912f5137e69b8c2a04d86413bf05c2d97aecfa4158762de039b']
RMD_SHIFTS = [int(c, 16) + 5 for c in '69a70324689a12432138642a27a462876812948a93810720679a9a43490131074a06138707896301'
                                      '34468aa02236997148a2734622721a8642a6311978098820a0369919147470a3307470913810a866']
RMD_K = [0, 0x5A827999, 0x6ED9EBA1, 0x8F1BBCDC, 0xA953FD4E, 0x50A28BE6, 0x5C4DD124, 0x6D703EF3, 0x7A6D76E9, 0]


def ripemd160(data):
    """RIPEMD-160 (the standard library's depends on the machine's OpenSSL)."""
    mask = 0xffffffff
    rotl = lambda v, n: ((v << n) | (v >> (32 - n))) & mask
    funcs = [lambda x, y, z: x ^ y ^ z, lambda x, y, z: (x & y) | (~x & z), lambda x, y, z: (x | ~y) ^ z,
             lambda x, y, z: (x & z) | (y & ~z), lambda x, y, z: x ^ (y | ~z)]
    h = [0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0]
    padded = bytes(data) + b'\x80' + bytes(-(len(data) + 9) % 64) + (8 * len(data)).to_bytes(8, 'little')
    for start in range(0, len(padded), 64):
        x = [int.from_bytes(padded[start + 4 * i:start + 4 * i + 4], 'little') for i in range(16)]
        left, right = list(h), list(h)
        for j in range(80):
            for line, word, func, k in ((left, RMD_WORDS[j], funcs[j // 16], RMD_K[j // 16]),
                                        (right, RMD_WORDS[80 + j], funcs[4 - j // 16], RMD_K[5 + j // 16])):
                shift = RMD_SHIFTS[j if line is left else 80 + j]
                t = (rotl((line[0] + (func(line[1], line[2], line[3]) & mask) + x[word] + k) & mask, shift) + line[4]) & mask
                line[:] = [line[4], t, line[1], rotl(line[2], 10), line[3]]
        h = [(h[1] + left[2] + right[3]) & mask, (h[2] + left[3] + right[4]) & mask, (h[3] + left[4] + right[0]) & mask,
             (h[4] + left[0] + right[1]) & mask, (h[0] + left[1] + right[2]) & mask]
    return b''.join(v.to_bytes(4, 'little') for v in h)


def eos_key(raw, coin):
    """A compressed public key as the chain writes it: the coin, then Base58 of the key and the
    first 4 bytes of its RIPEMD-160."""
    return coin + b58encode(raw + ripemd160(raw)[:4])


def eos_key_bytes(key):
    return b58decode(key[3:])[:33] if key else b''


def recover_key(digest, signature):
    """The compressed public key whose signature (SIG_K1_: recovery id + 31, r, s and a RIPEMD-160
    checksum) this is over the digest; ValueError when it is none."""
    raw = b58decode(signature[7:]) if signature.startswith('SIG_K1_') else b''
    if len(raw) != 69 or ripemd160(raw[:65] + b'K1')[:4] != raw[65:] or not 31 <= raw[0] < 35:
        raise ValueError('bad signature')
    rec, r, s = raw[0] - 31, int.from_bytes(raw[1:33], 'big'), int.from_bytes(raw[33:65], 'big')
    x = r + (rec >> 1) * EC_N
    y = pow(x ** 3 + 7, (EC_P + 1) // 4, EC_P)
    if y % 2 != rec % 2:
        y = EC_P - y
    r_inv = pow(r, -1, EC_N)
    point = ec_add(ec_mul(s * r_inv % EC_N, (x, y)),
                   ec_mul(-int.from_bytes(digest, 'big') * r_inv % EC_N, EC_G))
    return bytes([2 + point[1] % 2]) + point[0].to_bytes(32, 'big')


def eos_name(value):
    """The name a uint64 holds: 5 bits a character from the top (".12345a-z"), the 13th in the low 4."""
    chars = '.12345abcdefghijklmnopqrstuvwxyz'
    name = ''.join(chars[(value >> (59 - 5 * i)) & 0x1f] for i in range(12)) + chars[value & 0x0f]
    return name.rstrip('.')


class EosReader:
    """Reads the chain's binary forms (little endian) from data."""

    def __init__(self, data):
        self.data, self.pos = data, 0

    def take(self, size):
        if self.pos + size > len(self.data):
            raise ValueError('data ends early')
        self.pos += size
        return self.data[self.pos - size:self.pos]

    def uint(self, size):
        return int.from_bytes(self.take(size), 'little')

    def varuint(self):
        value, shift = 0, 0
        while True:
            byte = self.uint(1)
            value |= (byte & 0x7f) << shift
            shift += 7
            if not byte & 0x80:
                return value

    def name(self):
        return eos_name(self.uint(8))

    def asset(self):
        amount = int.from_bytes(self.take(8), 'little', signed=True)
        precision = self.uint(1)
        return '%s %s' % (format(Decimal(amount).scaleb(-precision), 'f'), self.take(7).rstrip(b'\0').decode())

    def string(self):
        return self.take(self.varuint()).decode()

    def authority(self):
        """An authority's first key (the app makes one key each); accounts and waits are read past."""
        self.uint(4)
        keys = [(self.uint(1), self.take(33), self.uint(2))[1] for _ in range(self.varuint())]
        for _ in range(self.varuint()):
            self.take(18)
        for _ in range(self.varuint()):
            self.take(6)
        return keys[0] if keys else b''


# The fields of the system and token actions the app sends, in their binary order.
EOS_ACTIONS = {
    'transfer': (('from', 'name'), ('to', 'name'), ('quantity', 'asset'), ('memo', 'string')),
    'delegatebw': (('from', 'name'), ('receiver', 'name'), ('stake_net_quantity', 'asset'),
                   ('stake_cpu_quantity', 'asset'), ('transfer', 'bool')),
    'undelegatebw': (('from', 'name'), ('receiver', 'name'), ('unstake_net_quantity', 'asset'),
                     ('unstake_cpu_quantity', 'asset')),
    'buyram': (('payer', 'name'), ('receiver', 'name'), ('quant', 'asset')),
    'buyrambytes': (('payer', 'name'), ('receiver', 'name'), ('bytes', 'uint32')),
    'sellram': (('account', 'name'), ('bytes', 'int64')),
    'newaccount': (('creator', 'name'), ('name', 'name'), ('owner', 'authority'), ('active', 'authority')),
}


def decode_action(name, data):
    """The arguments of an action from its binary data; ValueError for another action or data that
    doesn't fit it."""
    if name not in EOS_ACTIONS:
        raise ValueError('unknown action ' + name)
    reader = EosReader(data)
    read = {'name': reader.name, 'asset': reader.asset, 'string': reader.string, 'authority': reader.authority,
            'bool': lambda: reader.uint(1) != 0, 'uint32': lambda: reader.uint(4), 'int64': lambda: reader.uint(8)}
    args = {field: read[kind]() for field, kind in EOS_ACTIONS[name]}
    if reader.pos != len(data):
        raise ValueError('data too long for ' + name)
    return args


def decode_transaction(packed):
    """The actions of a packed transaction (account, name, authorization as (actor, permission), args)."""
    reader = EosReader(packed)
    reader.take(10)
    for _ in range(3):
        reader.varuint()
    actions = []
    for free in (True, False):
        for _ in range(reader.varuint()):
            account, name = reader.name(), reader.name()
            authorization = [(reader.name(), reader.name()) for _ in range(reader.varuint())]
            data = reader.take(reader.varuint())
            if free:
                raise ValueError('context-free actions are not taken')
            actions.append({'account': account, 'name': name, 'authorization': authorization,
                            'args': decode_action(name, data)})
    return actions


def parse_asset(text, coin):
    amount, symbol = text.split(' ')
    if symbol != coin or Decimal(amount) < 0:
        raise ValueError('%s is not an amount of %s' % (text, coin))
    return Decimal(amount)


def asset(amount, coin):
    return '%s %s' % (Decimal(amount).quantize(Decimal('0.0001')), coin)


def eos_fail(message):
    """A chain's refusal, with the message where the app reads it (data.msg)."""
    return {'status': 1201, 'msg': message, 'data': {'msg': {'msg_en': message, 'msg_zh': message}}, 'extend': None}


def account_details(coin, name):
    """An account as the chain shows it: liquid balance, RAM, the CPU (microseconds) and NET (bytes)
    its received stakes buy at the chain's prices, its own stake and its keys."""
    account = STATE['accounts'][coin][name]
    prices = STATE['eos_res_prices'][coin]
    received, own = {'cpu': Decimal(0), 'net': Decimal(0)}, {'cpu': Decimal(0), 'net': Decimal(0)}
    for row in STATE['delband'].get(coin, []):
        for res in ('cpu', 'net'):
            received[res] += Decimal(row[res + '_weight']) if row['to'] == name else 0
            own[res] += Decimal(row[res + '_weight']) if row['to'] == row['from'] == name else 0
    limit = {res: str(int(received[res] / Decimal(prices[res]) * unit)) if Decimal(prices[res]) else '0'
             for res, unit in (('cpu', 1000), ('net', 1024))}
    quota, usage = int(account.get('ram_quota', 0)), int(account.get('ram_usage', 0))
    return {'account_name': name, 'core_liquid_balance': asset(held(name, coin), coin),
            'ram_quota': str(quota), 'ram_usage': str(usage), 'ram_available': str(quota - usage),
            'cpu_limit': {'available': limit['cpu'], 'max': limit['cpu']},
            'net_limit': {'available': limit['net'], 'max': limit['net']},
            'resource_stats': {'cpu': 'normal', 'net': 'normal',
                               'ram': 'danger' if usage * 10 > quota * 9 else 'warning' if usage * 10 > quota * 7 else 'normal'},
            'self_delegated_bandwidth': {'cpu_weight': asset(own['cpu'], coin), 'net_weight': asset(own['net'], coin)},
            'permissions': [{'perm_name': perm, 'required_auth': {'threshold': 1, 'keys': [{'key': account[perm], 'weight': 1}]}}
                            for perm in ('owner', 'active') if account.get(perm)]}


def eos_node(default, handler):
    """A node route of the chain coin_type names (in any case; the path's chain when none)."""
    def route(query, body, headers):
        coin = (query.get('coin_type') or body.get('coin_type') or default).upper()
        if coin not in EOS_CHAINS:
            return fail(1014, 'unknown chain')
        return handler(coin, query, body)
    return route


def block_id(coin, number):
    """A block's id: its number (4 bytes, big endian), then a hash of the chain and number."""
    return (number.to_bytes(4, 'big') + hashlib.sha256(('%s/%d' % (coin, number)).encode()).digest()[4:]).hex()


def eos_info(coin, query, body):
    chain = STATE['eos_chains'][coin]
    number = chain['head_block_num']
    return ok({'chain_id': chain['chain_id'], 'head_block_num': number, 'head_block_id': block_id(coin, number),
               'last_irreversible_block_num': number, 'last_irreversible_block_id': block_id(coin, number)})


def eos_block(coin, query, body):
    """A block by number or id, with its ref_block_prefix (bytes 8-11 of the id, little endian)."""
    wanted = str(body.get('block_num_or_id', ''))
    number = int(wanted) if wanted.isdigit() else int(wanted[:8] or '0', 16)
    if not 0 < number <= STATE['eos_chains'][coin]['head_block_num']:
        return fail(1014, 'unknown block')
    ident = block_id(coin, number)
    return ok({'block_num': number, 'id': ident, 'ref_block_prefix': int.from_bytes(bytes.fromhex(ident)[8:12], 'little')})


def eos_push(coin, query, body):
    """A signed packed transaction: each action's authorizations must be met by a key that signed
    SHA-256(chain id + transaction + 32 zero bytes) (an owner key meets active too); then its actions
    are applied in order, all or none, and its id is the SHA-256 of the transaction."""
    chain = STATE['eos_chains'][coin]
    try:
        packed = bytes.fromhex(body.get('packed_trx') or '')
        actions = decode_transaction(packed)
        digest = hashlib.sha256(bytes.fromhex(chain['chain_id']) + packed + bytes(32)).digest()
        signers = {recover_key(digest, sig) for sig in body.get('signatures') or []}
    except (ValueError, UnicodeDecodeError) as e:
        return eos_fail('malformed transaction: %s' % e)
    accounts = STATE['accounts'].setdefault(coin, {})
    for action in actions:
        for actor, perm in action['authorization']:
            keys = [accounts.get(actor, {}).get(p) for p in ('owner', 'active') if p == perm or perm == 'active']
            if perm not in ('owner', 'active') or not signers & {eos_key_bytes(k) for k in keys}:
                return eos_fail('missing authority of %s@%s' % (actor, perm))
    saved = json.dumps({key: STATE[key] for key in ('balances', 'accounts', 'delband', 'transactions')})
    tx_id = hashlib.sha256(packed).hexdigest()
    for action in actions:
        try:
            apply_eos_action(coin, action, tx_id)
        except ValueError as e:
            STATE.update(json.loads(saved))
            return eos_fail(str(e))
    chain['head_block_num'] += 1
    return ok({'transaction_id': tx_id})


def move_coins(coin, sender, receiver, amount):
    """amount leaves sender's balance (None: from none) and reaches receiver's (None: nobody's)."""
    if sender is not None:
        have = Decimal(held(sender, coin))
        if amount > have:
            raise ValueError('overdrawn balance of %s' % sender)
        STATE['balances'].setdefault(sender, {})[coin] = str(have - amount)
    if receiver is not None:
        STATE['balances'].setdefault(receiver, {})[coin] = str(Decimal(held(receiver, coin)) + amount)


def keep_tx(addresses, tx_hash, coin, sender, receiver, amount, fee, **extra):
    """Keeps a transaction at each of the addresses: amount of coin from sender to receiver, fee paid, now,
    at block 0 with no memo, unless extra (more fields) says otherwise."""
    tx = dict({'tx_hash': tx_hash, 'coin': coin, 'from': sender, 'to': receiver, 'amount': str(amount),
               'fee': str(fee), 'timestamp': int(time.time()), 'block_height': 0, 'memo': ''}, **extra)
    for address in set(addresses):
        STATE['transactions'].setdefault(address, []).append(tx)


def apply_eos_action(coin, action, tx_id):
    """Applies one action to the chain's balances, accounts, RAM and stakes and keeps it, by its name
    (action_name), at the acting account (a transfer at its receiver too), with the coins it moved to or
    from eosio.stake or eosio.ram; ValueError when the chain refuses it. Its first argument (the paying
    or acting account) must have authorized it."""
    name, args = action['name'], action['args']
    if action['account'] != ('eosio.token' if name == 'transfer' else 'eosio'):
        raise ValueError('%s has no action %s' % (action['account'], name))
    first = args[EOS_ACTIONS[name][0][0]]
    accounts = STATE['accounts'][coin]
    if first not in [actor for actor, _ in action['authorization']]:
        raise ValueError('missing authority of %s' % first)
    receiver = args.get('to') or args.get('receiver') or args.get('account') or first
    if receiver not in accounts and name != 'newaccount':
        raise ValueError('account %s does not exist' % receiver)
    ram_price = Decimal(STATE['eos_res_prices'][coin]['ram']) / 1024
    if name == 'transfer':
        amount = parse_asset(args['quantity'], coin)
        move_coins(coin, first, receiver, amount)
        moved = (first, receiver, amount)
    elif name in ('delegatebw', 'undelegatebw'):
        sign = 1 if name == 'delegatebw' else -1
        prefix = 'stake_' if sign > 0 else 'unstake_'
        weights = {res: parse_asset(args[prefix + res + '_quantity'], coin) for res in ('net', 'cpu')}
        owner = receiver if args.get('transfer') else first
        rows = STATE['delband'].setdefault(coin, [])
        row = next((r for r in rows if (r['from'], r['to']) == (owner, receiver)), None)
        if row is None:
            row = {'from': owner, 'to': receiver, 'net_weight': '0', 'cpu_weight': '0'}
            rows.append(row)
        for res, weight in weights.items():
            left = Decimal(row[res + '_weight']) + sign * weight
            if left < 0:
                raise ValueError('insufficient staked %s of %s to %s' % (res, first, receiver))
            row[res + '_weight'] = str(left)
        if not any(Decimal(row[res + '_weight']) for res in ('net', 'cpu')):
            rows.remove(row)
        staked = sum(weights.values())
        move_coins(coin, first if sign > 0 else None, None if sign > 0 else first, staked)
        moved = (first, 'eosio.stake', staked) if sign > 0 else ('eosio.stake', first, staked)
    elif name in ('buyram', 'buyrambytes'):
        cost = parse_asset(args['quant'], coin) if name == 'buyram' else (args['bytes'] * ram_price).quantize(Decimal('0.0001'))
        move_coins(coin, first, None, cost)
        moved = (first, 'eosio.ram', cost)
        accounts[receiver]['ram_quota'] = int(accounts[receiver].get('ram_quota', 0)) + (
            int(cost / ram_price) if name == 'buyram' else args['bytes'])
    elif name == 'sellram':
        account = accounts[first]
        if int(account.get('ram_quota', 0)) - int(account.get('ram_usage', 0)) < args['bytes']:
            raise ValueError('%s has not %d bytes of RAM to sell' % (first, args['bytes']))
        account['ram_quota'] = int(account.get('ram_quota', 0)) - args['bytes']
        price = (args['bytes'] * ram_price).quantize(Decimal('0.0001'))
        move_coins(coin, None, first, price)
        moved = ('eosio.ram', first, price)
    elif name == 'newaccount':
        if args['name'] in accounts or not re.fullmatch('[a-z1-5]{12}', args['name']):
            raise ValueError('account name %s is taken or not valid' % args['name'])
        accounts[args['name']] = {'owner': eos_key(args['owner'], coin), 'active': eos_key(args['active'], coin),
                                  'ram_quota': 0, 'ram_usage': 0}
        moved = (first, args['name'], 0)
    keep_tx((first, receiver) if name == 'transfer' else (first,), tx_id, coin, *moved, '0',
            block_height=STATE['eos_chains'][coin]['head_block_num'], memo=args.get('memo', ''), action_name=name)


def eos_table_rows(coin, query, body):
    """A table of the chain: delband (the stakes scope made) or a token contract's accounts (the
    scope account's balance of the chain's coin)."""
    scope, table = body.get('scope', ''), body.get('table', '')
    if table == 'delband':
        rows = [{'from': r['from'], 'to': r['to'], 'net_weight': asset(r['net_weight'], coin),
                 'cpu_weight': asset(r['cpu_weight'], coin)} for r in STATE['delband'].get(coin, []) if r['from'] == scope]
    elif table == 'accounts' and body.get('code') == 'eosio.token':
        rows = [{'balance': asset(held(scope, coin), coin)}] if scope in STATE['accounts'].get(coin, {}) else []
    else:
        return fail(1014, 'unknown table %s of %s' % (table, body.get('code')))
    return ok({'rows': rows, 'more': False})


def eos_abi_bin_to_json(coin, query, body):
    """The arguments of an action's binary data (binargs, hex), keys in the chain's text form."""
    try:
        args = decode_action(body.get('action', ''), bytes.fromhex(body.get('binargs') or ''))
    except (ValueError, UnicodeDecodeError) as e:
        return fail(1014, str(e))
    return ok({'args': {k: eos_key(v, coin) if isinstance(v, bytes) else v for k, v in args.items()}})


def activation_payment(query, body, headers):
    """What a new account costs the service's way: its price, sent to its account with the new name
    as the memo."""
    coin = (query.get('coin_type') or 'EOS').upper()
    service = STATE['activation'].get(coin)
    if service is None:
        return fail(1014, 'unknown chain')
    return ok({'account': service['account'], 'amount': service['price'], 'coin': coin, 'memo': query.get('account_name', '')})


def activation_order(query, body, headers):
    """Orders a free, valid name with its keys."""
    coin, name = (body.get('coin_type') or 'EOS').upper(), body.get('account_name', '')
    if name in STATE['accounts'].get(coin, {}) or not re.fullmatch('[a-z1-5]{12}', name) \
            or not body.get('owner_key') or not body.get('active_key'):
        return fail(1401, 'account name taken or keys missing')
    STATE['activation_orders'].setdefault(coin, {})[name] = {'owner': body['owner_key'], 'active': body['active_key'], 'made': False}
    return ok(None)


def activate_account(coin):
    """Makes an ordered account once its price has reached the service's account with its name as
    the memo (the service buys it 4 KB of RAM)."""
    def handler(query, body, headers):
        name = body.get('account_name', '')
        order = STATE['activation_orders'].get(coin, {}).get(name)
        service = STATE['activation'][coin]
        paid = any(t.get('to') == service['account'] and t.get('coin') == coin and t.get('memo') == name
                   and Decimal(t.get('amount', '0')) >= Decimal(service['price'])
                   for t in STATE['transactions'].get(service['account'], []))
        if order is None or order['made'] or not paid:
            return fail(1402, 'no paid order for this account')
        order['made'] = True
        STATE['accounts'].setdefault(coin, {})[name] = {'owner': order['owner'], 'active': order['active'],
                                                        'ram_quota': 4096, 'ram_usage': 0}
        return ok({'account_name': name})
    return handler


def free_cpu_offer(query, body, headers):
    return ok(STATE['free_cpu'])


def free_cpu_accounts(query, body, headers):
    """The EOS accounts registered under the wallet, each with whether it already has free CPU."""
    lender = STATE['free_cpu']['account']
    return ok([{'account_name': name, 'received': any(r['from'] == lender and r['to'] == name for r in STATE['delband'].get('EOS', []))}
               for name, wallet in sorted(STATE['registered'].get('EOS', {}).items()) if wallet == query.get('wallet_id')])


def free_cpu_apply(query, body, headers):
    """The lender stakes its CPU to the account once, from what it has left."""
    offer, name = STATE['free_cpu'], body.get('account_name', '')
    rows = STATE['delband'].setdefault('EOS', [])
    if name not in STATE['accounts'].get('EOS', {}) or any(r['from'] == offer['account'] and r['to'] == name for r in rows):
        return fail(1301, 'no free CPU for this account')
    if Decimal(offer['left']) < Decimal(offer['cpu']):
        return fail(1302, 'no free CPU left')
    offer['left'] = str(Decimal(offer['left']) - Decimal(offer['cpu']))
    rows.append({'from': offer['account'], 'to': name, 'net_weight': '0', 'cpu_weight': offer['cpu']})
    return ok({'account_name': name, 'cpu': offer['cpu'], 'hours': offer['hours']})


def eos_ram_price(query, body, headers):
    """The RAM price per KB of the chain coin_type names."""
    coin = (query.get('coin_type') or 'EOS').upper()
    return ok({'ram': STATE['eos_res_prices'].get(coin, {}).get('ram', '0')})


def vex_default_resources(query, body, headers):
    """The resources a VEX account is created with and their total price (RAM at the chain's price)."""
    res = STATE['vex_default_resources']
    price = Decimal(res['ram']) / 1024 * Decimal(STATE['eos_res_prices']['VEX']['ram']) + Decimal(res['net']) + Decimal(res['cpu'])
    return ok(dict(res, totalPrice=str(price.quantize(Decimal('0.0001')))))


def random_account(coin):
    """A 12-character account name (a-z, 1-5) that no account on coin's chain has yet."""
    def handler(query, body, headers):
        while True:
            name = ''.join(secrets.choice('abcdefghijklmnopqrstuvwxyz12345') for _ in range(12))
            if name not in STATE['accounts'].get(coin, {}):
                return ok({'account_name': name})
    return handler


def register_account(coin):
    """Ties an account of coin's chain to the wallet id it is registered under."""
    def handler(query, body, headers):
        name = body.get('account_name', '')
        if name not in STATE['accounts'].get(coin, {}):
            return fail(1090, 'no such account')
        STATE['registered'].setdefault(coin, {})[name] = body.get('wallet_id', '')
        return ok({'account_names': [name]})
    return handler


def home_asset(query, body, headers):
    """Each coin the request lists (with its address) comes back with its balance at that address (a
    Bitcoin-style coin's over all the addresses the wallet uploaded for it, as api/walletbalance counts
    it) and its price in the requested currency; tokens, forks and main chains are listed apart."""
    rate = Decimal(STATE['rates'].get(body.get('currency') or 'USD', '1'))
    groups = {'backbone': [], 'bifurcate': [], 'tokens': []}
    total = Decimal(0)
    for coin in body.get('coins') or []:
        name = (coin.get('name') or '').upper()
        spread = name in UTXO_VERSIONS and not coin.get('daddy')
        addresses = (spread and wallet_addresses(body.get('wallet_id', ''), name)) or [coin.get('address') or '']
        amount = sum(Decimal(held(address, name)) for address in addresses)
        price = (Decimal(STATE['prices'].get(name, '0')) * rate).quantize(Decimal('0.01'))
        total += amount * price
        group = 'tokens' if coin.get('daddy') else 'bifurcate' if name in BIFURCATE else 'backbone'
        groups[group].append(dict(coin, amount=str(amount), price=str(price)))
    return ok(dict(groups, total_amount=str(total.quantize(Decimal('0.01'))),
                   system_timestamp=int(time.time())))


def dapp_entity(dapp):
    return {k: dapp[k] for k in ('id', 'name', 'url', 'desc', 'imageUrl', 'coinType')}


def page(items, query, size_key='page_size', size='10'):
    """The page (query's page, from 1) of the items, query's size_key (default size) a page."""
    size = int(query.get(size_key, size))
    start = (int(query.get('page', '1')) - 1) * size
    return items[start:start + size]


def dapp_search(query, body, headers):
    """One page (20 a page, from page 1) of the DApps whose name, link or description holds the search
    text, case aside."""
    text = query.get('search', '').lower()
    found = [dapp_entity(d) for d in STATE['dapps'] if text in (d['name'] + ' ' + d['url'] + ' ' + d['desc']).lower()]
    return ok(page(found, dict(query, page_size=20)))


def dapp_top(query, body, headers):
    return ok([dapp_entity(d) for d in STATE['dapps'] if d.get('hot')])


def discovery_tabs(query, body, headers):
    """The discover tab's chain tabs: each chain that has DApps, in the order its first DApp comes."""
    chains = []
    for dapp in STATE['dapps']:
        if dapp['coinType'] not in chains:
            chains.append(dapp['coinType'])
    return ok([{'coinType': chain} for chain in chains])


def discovery_dapps(query, body, headers):
    return ok([dapp_entity(d) for d in STATE['dapps'] if d['coinType'] == query.get('coinType')])


def favourites(query, headers):
    return STATE['favourites'].setdefault(query.get('jessionId') or headers.get('device_id', ''), [])


def add_favourite(query, body, headers):
    """Keeps the DApp (by its url, once) among the user's favourites, newest last."""
    if not query.get('dappUrl'):
        return fail(1016, 'dappUrl is required')
    kept = [d for d in favourites(query, headers) if d['url'] != query['dappUrl']]
    kept.append({'id': query.get('id') or str(secrets.randbelow(10 ** 9)), 'name': query.get('dappName', ''),
                 'url': query['dappUrl'], 'imageUrl': query.get('dappIcon', ''), 'desc': query.get('desc', ''),
                 'coinType': query.get('coinType', '')})
    favourites(query, headers)[:] = kept
    return ok(None)


def favourite_status(query, body, headers):
    """Whether the DApp at dappUrl is among the user's favourites, and its id there."""
    found = [d['id'] for d in favourites(query, headers) if d['url'] == query.get('dappUrl')]
    return ok({'collect': bool(found), 'id': found[0] if found else '0'})


def delete_favourite(query, body, headers):
    kept = favourites(query, headers)
    if not any(d['id'] == query.get('id') for d in kept):
        return fail(1017, 'no such favourite')
    kept[:] = [d for d in kept if d['id'] != query.get('id')]
    return ok(None)


def wallet_values(query, body, headers):
    """The value in USD of each known wallet of the comma-separated walletIds: its coins' balances at
    the addresses it uploaded, at the coins' prices."""
    values = []
    for wallet_id in (body.get('walletIds') or '').split(','):
        wallet = STATE['wallets'].get(wallet_id)
        if wallet is not None:
            values.append({'walletId': wallet_id, 'balance': str(Decimal(wallet_value(wallet)).quantize(Decimal('0.01')))})
    return ok(values)


def signed_tx(tx, address):
    """A stored transaction as the list and the detail show it from the address's side: the
    amount signed ("-" when the address sent it), in_out 1 for in and 2 for out."""
    out = tx.get('from') == address
    return dict(tx, tx_state='1', is_success='1', from_addr=tx.get('from'), to_addr=tx.get('to'),
                in_out='2' if out else '1', amount=('-' if out else '+') + tx.get('amount', '0'))


def tx_list(query, body, headers):
    """The address's transactions of the coin, newest first, a page of size (default 20) at a
    time; type IN, OUT or OTHER keeps only those received, sent or neither."""
    address = query.get('addr', '')
    coin = query.get('coin_type', '').upper()
    kinds = {'IN': lambda t: t.get('to') == address, 'OUT': lambda t: t.get('from') == address,
             'OTHER': lambda t: address not in (t.get('from'), t.get('to'))}
    keep = kinds.get(query.get('type', 'ALL').upper(), lambda t: True)
    txs = sorted((t for t in STATE['transactions'].get(address, []) if t.get('coin') == coin and keep(t)),
                 key=lambda t: -int(t.get('timestamp', 0)))
    return ok([signed_tx(t, address) for t in page(txs, query, 'size', '20')])


def token_tx_list(query, body, headers):
    """A token's transactions at the address as api/txlist gives a coin's, from the body (addr, type,
    page, size), the token by its name (token_name), as its transfers are kept (api/v2/tokentx)."""
    return tx_list(dict(body, coin_type=body.get('token_name') or ''), {}, headers)


def tx_detail(query, body, headers):
    address = query.get('addr', '')
    for tx in STATE['transactions'].get(address, []):
        if tx.get('tx_hash') == query.get('tx_hash'):
            return ok(signed_tx(tx, address))
    return fail(1005, 'no such transaction at this address')


def dex_orders(query, body, headers):
    """One page (page_size a page, from page 1) of the wallet's DEX orders, newest first."""
    orders = STATE['dex_orders'].get(query.get('walletId', ''), [])[::-1]
    return ok({'list': page(orders, query)})


def dex_order_detail(query, body, headers):
    """The detail of the DEX order with the orderId, among every wallet's orders."""
    order_id = query.get('orderId', '')
    for orders in STATE['dex_orders'].values():
        for order in orders:
            if order.get('orderId') == order_id:
                return ok(order)
    return fail(1007, 'no such order')


def nft_assets(query, body, headers):
    """One page (page_size a page, from page 1) of the address's NFTs of the contract."""
    contract = query.get('contractAddr', '').lower()
    held_nfts = [a for a in STATE['nft_assets'].get(query.get('address', ''), [])
                 if a.get('contractAddr', '').lower() == contract]
    return ok(page(held_nfts, query))


def nft_collections(query, body, headers):
    """The collections the address holds NFTs of: contract, name and how many."""
    collections = {}
    for asset in STATE['nft_assets'].get(query.get('address', ''), []):
        entry = collections.setdefault(asset['contractAddr'].lower(), {'contractAddr': asset['contractAddr'],
                                                                       'name': asset.get('contractName', ''), 'count': 0})
        entry['count'] += 1
    return ok(list(collections.values()))


def nft_asset(query, body, headers):
    """The NFT of the contract with the token id, whoever holds it."""
    for assets in STATE['nft_assets'].values():
        for asset in assets:
            if asset['contractAddr'].lower() == query.get('contractAddr', '').lower() and asset['tokenId'] == query.get('tokenId'):
                return ok(asset)
    return fail(1007, 'no such NFT')


def nft_txs(query, body, headers):
    """The address's transfers of the NFT (contractAddr, tokenId), newest first, amount -1 sent or +1 received."""
    address = query.get('address', '')
    return ok([{'txHash': t['txHash'], 'addrFrom': t['from'], 'addrTo': t['to'], 'tokenId': t['tokenId'], 'name': t['name'],
                'amount': '-1' if t['from'] == address else '+1', 'timestamp': str(t['timestamp']), 'blockHeight': '0'}
               for t in reversed(STATE['nft_txs']) if address in (t['from'], t['to'])
               and t['contractAddr'].lower() == query.get('contractAddr', '').lower() and t['tokenId'] == query.get('tokenId')])


def nft_tx_info(query, body, headers):
    """A kept NFT transfer's chain facts (status 1 done), by hash."""
    for t in STATE['nft_txs']:
        if t['txHash'] == query.get('hash'):
            return ok({'status': 1, 'memo': '', 'fee': t['fee'], 'gasUsed': str(t['gas']),
                       'gasPrice': format((Decimal(t['fee']) / t['gas']).normalize(), 'f') if t['gas'] else '0'})
    return fail(1007, 'no such transfer')


def nft_transfer(sender, chain, call, tx_hash, fee, raw):
    """An ERC-721 safeTransferFrom(from, to, tokenId) the sender signed: the token moves from the sender's
    NFTs to the receiver's, the fee leaves the sender's balance of the chain's coin, and it is kept."""
    word = lambda i: call['input'][4 + 32 * i:36 + 32 * i]
    receiver, token_id = '0x' + word(1)[12:].hex(), str(int.from_bytes(word(2), 'big'))
    held_nfts = STATE['nft_assets'].get(sender, [])
    asset = next((a for a in held_nfts if a['contractAddr'].lower() == call['to'] and a['tokenId'] == token_id), None)
    if asset is None or '0x' + word(0)[12:].hex() != sender.lower():
        return fail(1012, 'the sender does not hold this NFT')
    if fee > Decimal(held(sender, chain)):
        return fail(1012, 'insufficient balance')
    move_coins(chain, sender, None, fee)
    held_nfts.remove(asset)
    STATE['nft_assets'].setdefault(receiver, []).append(asset)
    now = int(time.time())
    STATE['nft_txs'].append({'txHash': tx_hash, 'contractAddr': asset['contractAddr'], 'tokenId': token_id,
                             'name': asset.get('name', ''), 'from': sender, 'to': receiver, 'timestamp': now,
                             'fee': str(fee), 'gas': call['gas']})
    keep_tx((sender,), tx_hash, chain, sender, call['to'], '0', fee, timestamp=now, **evm_gas(raw, fee))
    return ok({'tx_hash': tx_hash})


def block_url(query, body, headers):
    url = STATE['explorers'].get(query.get('coin_type', '').upper())
    if url is None:
        return fail(1006, 'no explorer for this chain')
    return ok({'tx_url': url})


# The Bitcoin-style coins' address versions (pay to key hash, pay to script hash); bc1 addresses
# are BTC's segwit ones (pay to witness key hash).
UTXO_VERSIONS = {'BTC': (0x00, 0x05), 'BCH': (0x00, 0x05), 'LTC': (0x30, 0x32), 'DOGE': (0x1e, 0x16),
                 'BTG': (0x26, 0x17)}
B58 = '123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz'
BECH32 = 'qpzry9x8gf2tvdw0s3jn54khce6mua7l'
# secp256k1: the field prime, the group order and the generator.
EC_P = 2 ** 256 - 2 ** 32 - 977
EC_N = 0xFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141
EC_G = (0x79BE667EF9DCBBAC55A06295CE870B07029BFCDB2DCE28D959F2815B16F81798,
        0x483ADA7726A3C4655DA4FBFC0E1108A8FD17B448A68554199C47D08FFB10D4B8)


def dsha(data):
    return hashlib.sha256(hashlib.sha256(data).digest()).digest()


def b58check(payload):
    return b58encode(payload + dsha(payload)[:4])


def b58check_payload(address):
    """The version and hash of a Base58Check address (25 bytes with the checksum)."""
    data = b58decode(address)
    if len(data) != 25 or dsha(data[:-4])[:4] != data[-4:]:
        raise ValueError('bad checksum')
    return data[:-4]


def bech32_checksum(hrp, words):
    chk = 1
    for value in [ord(c) >> 5 for c in hrp] + [0] + [ord(c) & 31 for c in hrp] + words:
        top, chk = chk >> 25, (chk & 0x1ffffff) << 5 ^ value
        for i, gen in enumerate((0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)):
            chk ^= gen if (top >> i) & 1 else 0
    return chk


def bech32_encode(hrp, words):
    chk = bech32_checksum(hrp, words + [0] * 6) ^ 1
    return hrp + '1' + ''.join(BECH32[w] for w in words + [(chk >> 5 * (5 - i)) & 31 for i in range(6)])


def bech32_decode(text):
    """(hrp, data words) of a bech32 string with a valid checksum, else None."""
    text = text.lower()
    cut = text.rfind('1')
    if cut < 1 or any(c not in BECH32 for c in text[cut + 1:]) or len(text) - cut < 7:
        return None
    hrp, words = text[:cut], [BECH32.index(c) for c in text[cut + 1:]]
    return (hrp, words[:-6]) if bech32_checksum(hrp, words) == 1 else None


def to_words(data, bits=8):
    """Regroups bits-wide numbers (bytes by default) into 5-bit words, the last padded with zeros."""
    acc = count = 0
    words = []
    for value in data:
        acc, count = acc << bits | value, count + bits
        while count >= 5:
            count -= 5
            words.append(acc >> count & 31)
    return words + ([acc << 5 - count & 31] if count else [])


def from_words(words, pad=False):
    """The bytes of 5-bit words; leftover bits are dropped, or with pad zero-filled to a last byte."""
    acc = count = 0
    out = bytearray()
    for word in words:
        acc, count = acc << 5 | word, count + 5
        if count >= 8:
            count -= 8
            out.append(acc >> count & 255)
    return bytes(out) + (bytes([acc << 8 - count & 255]) if pad and count else b'')


def output_script(address, coin):
    if address.lower().startswith('bc1'):
        decoded = bech32_decode(address)
        if decoded is None or decoded[0] != 'bc':
            raise ValueError('bad checksum')
        return b'\x00\x14' + from_words(decoded[1][1:])
    payload = b58check_payload(address)
    if payload[0] == UTXO_VERSIONS[coin][1]:
        return b'\xa9\x14' + payload[1:] + b'\x87'
    return b'\x76\xa9\x14' + payload[1:] + b'\x88\xac'


def script_address(script, coin):
    """The address an output script pays, or None (e.g. data)."""
    if script[:2] == b'\x00\x14':
        return bech32_encode('bc', [0] + to_words(script[2:]))
    if script[:3] == b'\x76\xa9\x14':
        return b58check(bytes([UTXO_VERSIONS[coin][0]]) + script[3:23])
    if script[:2] == b'\xa9\x14':
        return b58check(bytes([UTXO_VERSIONS[coin][1]]) + script[2:22])
    return None


def parse_tx(raw):
    """A Bitcoin-style transaction: version, inputs (txid, index, script, sequence, witness), outputs
    (value, script), locktime."""
    pos = 0

    def take(n):
        nonlocal pos
        pos += n
        if pos > len(raw):
            raise ValueError('short transaction')
        return raw[pos - n:pos]

    def varint():
        n = take(1)[0]
        return int.from_bytes(take({0xfd: 2, 0xfe: 4, 0xff: 8}[n]), 'little') if n >= 0xfd else n
    tx = {'version': take(4)}
    segwit = raw[4:6] == b'\x00\x01'
    if segwit:
        take(2)
    tx['ins'] = [{'txid': take(32)[::-1].hex(), 'index': int.from_bytes(take(4), 'little'), 'script': take(varint()),
                  'sequence': take(4), 'witness': []} for _ in range(varint())]
    tx['outs'] = [{'value': int.from_bytes(take(8), 'little'), 'script': take(varint())} for _ in range(varint())]
    for txin in tx['ins'] if segwit else []:
        txin['witness'] = [take(varint()) for _ in range(varint())]
    tx['locktime'] = take(4)
    if pos != len(raw):
        raise ValueError('bytes after the transaction')
    return tx


def var(n):
    return bytes([n]) if n < 0xfd else b'\xfd' + n.to_bytes(2, 'little')


def outpoint(txin):
    return bytes.fromhex(txin['txid'])[::-1] + txin['index'].to_bytes(4, 'little')


def serialize_outs(tx):
    return b''.join(out['value'].to_bytes(8, 'little') + var(len(out['script'])) + out['script'] for out in tx['outs'])


def serialize_tx(tx, scripts):
    """The transaction without witnesses, with these input scripts."""
    return (tx['version'] + var(len(tx['ins'])) + b''.join(outpoint(i) + var(len(s)) + s + i['sequence'] for i, s in zip(tx['ins'], scripts))
            + var(len(tx['outs'])) + serialize_outs(tx) + tx['locktime'])


def sighash(tx, n, script_code, value, flags, bip143):
    """What input n's signature signs: the legacy hash, or BIP-143's (segwit and the fork-id coins)."""
    if not bip143:
        return dsha(serialize_tx(tx, [script_code if i == n else b'' for i in range(len(tx['ins']))]) + flags.to_bytes(4, 'little'))
    txin = tx['ins'][n]
    return dsha(tx['version'] + dsha(b''.join(outpoint(i) for i in tx['ins'])) + dsha(b''.join(i['sequence'] for i in tx['ins']))
                + outpoint(txin) + var(len(script_code)) + script_code + value.to_bytes(8, 'little') + txin['sequence']
                + dsha(serialize_outs(tx)) + tx['locktime'] + flags.to_bytes(4, 'little'))


def ec_add(a, b):
    if a is None or b is None:
        return a or b
    if a[0] == b[0] and (a[1] + b[1]) % EC_P == 0:
        return None
    slope = (3 * a[0] * a[0] * pow(2 * a[1], -1, EC_P) if a == b else (b[1] - a[1]) * pow(b[0] - a[0], -1, EC_P)) % EC_P
    x = (slope * slope - a[0] - b[0]) % EC_P
    return x, (slope * (a[0] - x) - a[1]) % EC_P


def ec_mul(k, point=EC_G):
    out = None
    while k:
        out = ec_add(out, point) if k & 1 else out
        point, k = ec_add(point, point), k >> 1
    return out


def ec_public(key):
    x, y = ec_mul(key)
    return bytes([2 + (y & 1)]) + x.to_bytes(32, 'big')


def ec_verify(public, z, r, s):
    """Whether (r, s) signs the number z under the compressed or uncompressed public key."""
    if not (0 < r < EC_N and 0 < s < EC_N) or len(public) not in (33, 65):
        return False
    x = int.from_bytes(public[1:33], 'big')
    y = pow((x ** 3 + 7) % EC_P, (EC_P + 1) // 4, EC_P)
    y = int.from_bytes(public[33:], 'big') if len(public) == 65 else y if y % 2 == public[0] % 2 else EC_P - y
    if (y * y - x ** 3 - 7) % EC_P:
        return False
    w = pow(s, -1, EC_N)
    point = ec_add(ec_mul(z * w % EC_N), ec_mul(r * w % EC_N, (x, y)))
    return point is not None and point[0] % EC_N == r


def ec_sign(key, z):
    """(r, s, recovery id) with a random nonce and a low s."""
    while True:
        k = secrets.randbelow(EC_N - 1) + 1
        x, y = ec_mul(k)
        r = x % EC_N
        s = pow(k, -1, EC_N) * (z + r * key) % EC_N
        if r and s:
            return (r, EC_N - s, (y & 1) ^ 1) if s > EC_N // 2 else (r, s, y & 1)


def ecdsa_valid(pub, digest, der):
    """A DER signature over the digest by the compressed public key."""
    r_len = der[3]
    r, s = int.from_bytes(der[4:4 + r_len], 'big'), int.from_bytes(der[6 + r_len:6 + r_len + der[5 + r_len]], 'big')
    return ec_verify(pub, int.from_bytes(digest, 'big'), r, s)


def signed_by_owner(tx, n, utxo, coin):
    """Input n carries the public key whose hash the spent output pays and its valid signature."""
    txin, script = tx['ins'][n], bytes.fromhex(utxo['vout_hex'])
    if txin['witness']:
        sig, pub = txin['witness'][:2]
    else:
        sig = txin['script'][1:1 + txin['script'][0]]
        pub = txin['script'][2 + len(sig):]
    key_hash = script[2:22] if script[:2] == b'\x00\x14' else script[3:23]
    if len(pub) != 33 or ripemd160(hashlib.sha256(pub).digest()) != key_hash:
        return False
    value = int(Decimal(utxo['amount']) * 10 ** 8)
    # BTG's signed type carries its fork id (79) above the flag byte the signature ends with
    flags = sig[-1] | (79 << 8 if coin == 'BTG' and sig[-1] & 0x40 else 0)
    digest = sighash(tx, n, b'\x76\xa9\x14' + key_hash + b'\x88\xac', value, flags, bool(txin['witness']) or sig[-1] & 0x40)
    return ecdsa_valid(pub, digest, sig[:-1])


def utxos_of(address, coin):
    """The address's unspent outputs of the coin; a balance without any is held as one output."""
    utxos = STATE['utxos'].setdefault(address, [])
    if not any(u['coin'] == coin for u in utxos) and Decimal(held(address, coin)) > 0:
        utxos.append({'coin': coin, 'tx_hash': hashlib.sha256(('%s/%s/%s' % (coin, address, held(address, coin))).encode()).hexdigest(),
                      'vout_index': 0, 'addr': address, 'amount': held(address, coin),
                      'vout_hex': output_script(address, coin).hex()})
    return [u for u in utxos if u['coin'] == coin]


def wallet_addresses(wallet_id, coin):
    wallet = STATE['wallets'].get(wallet_id, {'addresses': {}})
    return next((a for c, a in wallet['addresses'].items() if c.upper() == coin.upper()), [])


def list_unspent(query, body, headers):
    """The unspent outputs of coin_type at the wallet's addresses of the coin (at from when it has
    none), oldest first, as many as cover amount + fee (all when they don't), with the coin's dust.
    USDT's are its address's BTC, which pays the fee (dust included) of an Omni transfer of currency 31."""
    coin = (body.get('coin_type') or '').upper()
    utxo_coin = 'BTC' if coin == 'USDT' else coin
    if utxo_coin not in UTXO_VERSIONS:
        return fail(1014, 'not a Bitcoin-style coin')
    need = Decimal(body.get('fee') or '0') + (0 if coin == 'USDT' else Decimal(body.get('amount') or '0'))
    picked = []
    for address in wallet_addresses(body.get('wallet_id', ''), coin) or [body.get('from') or '']:
        for utxo in utxos_of(address, utxo_coin):
            if not picked or sum(Decimal(u['amount']) for u in picked) < need:
                picked.append({k: utxo[k] for k in ('tx_hash', 'vout_index', 'vout_hex', 'addr', 'amount')})
    return ok({'utxos': picked, 'dust': str(STATE['gas'].get(utxo_coin, {}).get('dust', 546)), 'need_usdt_vout': 0,
               'omni_currency_id': '31', 'to_addr': body.get('to', '')})


def omni_send(tx):
    """The amount (10^-8) of an Omni simple send of USDT (currency 31) that an OP_RETURN output carries, or None."""
    for out in tx['outs']:
        if out['script'][:2] == b'\x6a\x14' and out['script'][2:14] == b'omni' + bytes(4) + (31).to_bytes(4, 'big'):
            return int.from_bytes(out['script'][14:22], 'big')
    return None


def is_omni(data):
    try:
        return omni_send(parse_tx(bytes.fromhex(data))) is not None
    except (ValueError, KeyError):
        return False


def push_utxo_tx(coin, body):
    """A signed Bitcoin-style transaction (hex): each input must spend an unspent output of the coin and
    be signed by the key its address pays; the spent outputs leave their addresses, the new ones reach
    theirs and the balances follow, and an Omni transfer moves USDT too. It is kept (with its hex, and the
    addresses and amounts of its inputs, vin, and outputs, vout) at from and at each address it pays."""
    try:
        tx = parse_tx(bytes.fromhex(body.get('tx_data') or ''))
    except (ValueError, KeyError):
        return fail(1010, 'not a transaction')
    unspent = [u for utxos in STATE['utxos'].values() for u in utxos if u['coin'] == coin]
    spent = []
    for n, txin in enumerate(tx['ins']):
        utxo = next((u for u in unspent if (u['tx_hash'], u['vout_index']) == (txin['txid'], txin['index'])), None)
        if utxo is None or utxo in spent:
            return fail(1016, 'input %d spends no unspent output' % n)
        if not signed_by_owner(tx, n, utxo, coin):
            return fail(1017, 'input %d is not signed by the key of %s' % (n, utxo['addr']))
        spent.append(utxo)
    paid = [(script_address(out['script'], coin), Decimal(out['value']) / 10 ** 8, out['script']) for out in tx['outs']]
    fee = sum(Decimal(u['amount']) for u in spent) - sum(amount for _, amount, _ in paid)
    if fee < 0:
        return fail(1012, 'the outputs spend more than the inputs hold')
    owners = {u['addr'] for u in spent}
    # Change to any address of a wallet that spends here is its own, not an amount sent.
    own = owners.union(*(a for a in (wallet_addresses(w, coin) for w in STATE['wallets']) if owners & set(a)))
    usdt = omni_send(tx)
    # An Omni transfer goes from the first input's address to the first other address paid.
    usdt_from, usdt_to = spent[0]['addr'], next((a for a, _, _ in paid if a and a not in owners), None)
    if usdt is not None and (usdt_to is None or Decimal(held(usdt_from, 'USDT')) < Decimal(usdt) / 10 ** 8):
        return fail(1012, 'insufficient USDT')
    tx_hash = dsha(serialize_tx(tx, [i['script'] for i in tx['ins']]))[::-1].hex()
    for utxo in spent:
        STATE['utxos'][utxo['addr']].remove(utxo)
    for index, (address, amount, script) in enumerate(paid):
        if address:
            STATE['utxos'].setdefault(address, []).append({'coin': coin, 'tx_hash': tx_hash, 'vout_index': index,
                                                           'addr': address, 'amount': str(amount), 'vout_hex': script.hex()})
    for address in owners | {a for a, _, _ in paid if a}:
        STATE['balances'].setdefault(address, {})[coin] = str(sum(Decimal(u['amount']) for u in STATE['utxos'][address]
                                                                  if u['coin'] == coin))
    amount = sum(amount for address, amount, _ in paid if address not in own)
    if usdt is not None:
        amount = Decimal(usdt) / 10 ** 8
        move_coins('USDT', usdt_from, usdt_to, amount)
    sender = body.get('from') or ''
    keep_tx({sender} | {a for a, _, _ in paid if a}, tx_hash, coin if usdt is None else 'USDT', sender, body.get('to') or '',
            amount, fee, raw=body['tx_data'], vin=[{'addr': u['addr'], 'amount': u['amount']} for u in spent],
            vout=[{'addr': a, 'amount': str(v)} for a, v, _ in paid if a])
    return ok({'tx_hash': tx_hash})


EVM_CHAINS = {'ETH', 'ETC', 'HT', 'BNB', 'TOMO'}


def rlp_list(data):
    """The byte strings of a flat RLP list (a signed EVM transaction's fields)."""
    def item(pos):
        head = data[pos]
        if head < 0x80:
            return pos, pos + 1
        short, long_ = (0x80, 0xb7) if head < 0xc0 else (0xc0, 0xf7)
        if head <= long_:
            return pos + 1, pos + 1 + head - short
        size = head - long_
        return pos + 1 + size, pos + 1 + size + int.from_bytes(data[pos + 1:pos + 1 + size], 'big')
    pos, end = item(0)
    items = []
    while pos < end:
        start, pos = item(pos)
        items.append(data[start:pos])
    return items


def evm_gas(raw, fee):
    """The gas price (Gwei) and gas limit a signed EVM transaction names (a legacy one, or a typed one's
    max fee), and the gas its fee paid for: gas_price, gas_limit, gas_used."""
    typed = raw[0] < 0x80
    items = rlp_list(raw[1:] if typed else raw)
    price, limit = [int.from_bytes(items[i], 'big') for i in ((3, 4) if typed else (1, 2))]
    return {'gas_price': format(Decimal(price) / 10 ** 9, 'f'), 'gas_limit': str(limit),
            'gas_used': str(int(fee * 10 ** 18 / price)) if price else '0'}


def swap_rate(sell, buy):
    """How much of buy one sell gets: their prices' ratio less the platform's share; None without prices."""
    prices = STATE['prices']
    if not Decimal(prices.get(sell, '0')) or not Decimal(prices.get(buy, '0')):
        return None
    return Decimal(prices[sell]) / Decimal(prices[buy]) * (1 - Decimal(STATE['swap']['poundage']))


def swap_limits(sell):
    """The least and most of a coin one order takes: the swap's limits in USD at the coin's price."""
    price = Decimal(STATE['prices'][sell])
    return (Decimal(STATE['swap']['minUsd']) / price).quantize(Decimal('0.00000001')), \
        (Decimal(STATE['swap']['maxUsd']) / price).quantize(Decimal('0.00000001'))


def swap_base_info(query, body, headers):
    sell, buy = query.get('from', '').upper(), query.get('to', '').upper()
    rate = swap_rate(sell, buy)
    if rate is None or sell == buy:
        return fail(1301, 'pair not offered')
    low, high = swap_limits(sell)
    return ok({'instantRate': str(rate.quantize(Decimal('0.00000001'))), 'depositMin': str(low), 'depositMax': str(high),
               'minerFee': STATE['swap']['minerFee'], 'platformPoundage': STATE['swap']['poundage'], 'platform': 'swft',
               'receiveCoinFee': STATE['swap']['receiveFee'].get(buy, '0')})


def swap_order(query, body, headers):
    """An order of a pair within its limits at the rate asked; the deposit goes to an address of its own."""
    sell, buy = (body.get('depositCoinCode') or '').upper(), (body.get('receiveCoinCode') or '').upper()
    rate = swap_rate(sell, buy)
    if rate is None or sell == buy:
        return fail(1301, 'pair not offered')
    amount = Decimal(body.get('depositCoinAmtStr') or '0')
    low, high = swap_limits(sell)
    if not low <= amount <= high:
        return fail(1302, 'amount out of the limits')
    order_id = secrets.token_hex(8)
    address = '0x' + hashlib.sha256(order_id.encode()).hexdigest()[:40]
    STATE['swap_orders'][order_id] = {'from': sell, 'to': buy, 'amount': str(amount), 'rate': str(rate),
                                      'refundAddr': body.get('refundAddr'), 'destinationAddr': body.get('destinationAddr'),
                                      'platformAddr': address}
    return ok({'orderId': order_id, 'platformAddr': address, 'equipmentNo': headers.get('device_id', '')})


def push_tx(query, body, headers):
    """A signed transaction sent out (a Bitcoin-style or a TRON one is applied as it says, above and
    below): its hash is 0x + keccak-256 of the raw transaction on an EVM
    chain, else the SHA-256 of the signed data. The amount leaves the sender's balance of the coin
    and reaches the receiver's, the fee leaves the sender's balance of the chain's coin (daddy, a
    token's chain); the transfer is kept at both addresses (an EVM one with the gas it names and paid
    for). The same signed data twice, or more than the sender holds, is refused."""
    data = body.get('tx_data') or ''
    if not data:
        return fail(1010, 'no signed transaction')
    coin = (body.get('coin_type') or '').upper()
    if coin in UTXO_VERSIONS:
        return push_utxo_tx(coin, body)
    if coin == 'USDT' and is_omni(data):
        return push_utxo_tx('BTC', body)
    if data.startswith('{') and '"raw_data"' in data:
        return push_tron_tx(body)
    chain = (body.get('daddy') or coin).upper()
    raw = bytes.fromhex(data[2:]) if chain in EVM_CHAINS and data.startswith('0x') else None
    tx_hash = '0x' + keccak256(raw).hex() if raw is not None else hashlib.sha256(data.encode()).hexdigest()
    sender, receiver = body.get('from') or '', body.get('to') or ''
    if any(t.get('tx_hash') == tx_hash for t in STATE['transactions'].get(sender, [])):
        return fail(1011, 'transaction already broadcast')
    call = evm_call(data) if raw is not None else None
    if call and chain == 'TOMO' and call['to'] == TOMO_VALIDATOR_CONTRACT:
        return tomo_staking(sender, call, tx_hash, Decimal(body.get('fee') or '0'))
    if call and call['input'][:4].hex() == '42842e0e':
        return nft_transfer(sender, chain, call, tx_hash, Decimal(body.get('fee') or '0'), raw)
    staking = dot_staking_call(sender, data, Decimal(body.get('fee') or '0')) if coin == 'DOT' else \
        atom_staking_call(sender, body, tx_hash) if coin == 'ATOM' else None
    if staking:
        return staking
    refused = SIGNED_TRANSFERS.get(coin, lambda body: None)(body)
    if refused:
        return refused
    amount = Decimal(body.get('amount') or '0')
    fee = Decimal(body.get('fee') or '0')
    if chain in ('ONT', 'ONG'):
        # An ONT transaction pays its gas price times its gas limit (fields of its header) in ONG (10^-9).
        ont = bytes.fromhex(data)
        chain, fee = 'ONG', Decimal(int.from_bytes(ont[6:14], 'little') * int.from_bytes(ont[14:22], 'little')) / 10 ** 9
    spent = {coin: amount}
    spent[chain] = spent.get(chain, 0) + fee
    if any(value > Decimal(held(sender, name)) for name, value in spent.items()):
        return fail(1012, 'insufficient balance')
    move_coins(coin, sender, receiver, amount)
    move_coins(chain, sender, None, fee)
    keep_tx((sender, receiver), tx_hash, coin, sender, receiver, amount, fee, **(evm_gas(raw, fee) if raw is not None else {}))
    return ok({'tx_hash': tx_hash})


def evm_call(raw):
    """The receiver, value (in the coin) and input of a signed EVM transaction (legacy or EIP-1559), or None."""
    try:
        data = bytes.fromhex(raw[2:])
        items = rlp_list(data[1:])[2:] if data[0] == 2 else rlp_list(data)
        return {'to': '0x' + items[3].hex(), 'value': Decimal(int.from_bytes(items[4], 'big')) / Decimal(10) ** 18,
                'input': items[5], 'gas': int.from_bytes(items[2], 'big')}
    except (ValueError, IndexError):
        return None


TOMO_VALIDATOR_CONTRACT = '0x' + '0' * 38 + '88'


def tomo_staking(sender, call, tx_hash, fee):
    """A call to TOMO's validator contract: a vote (0x6dd7d8ea candidate) locks the value as votes for
    the candidate; an unvote (0x02aa9be2 candidate amount) takes votes back, free to withdraw after
    tomo_unvote_lock blocks; a withdraw (0x441a3e70 blockNumber index) returns a freed amount. Each
    applies to the validator's votes and the sender's balance, and is kept as a record."""
    data, word = call['input'], lambda i: int.from_bytes(call['input'][4 + 32 * i:36 + 32 * i], 'big')
    selector, candidate = data[:4].hex(), '0x' + data[16:36].hex()
    votes = STATE['staking_votes'].setdefault(sender, {})
    withdraws = STATE['staking_withdraws'].setdefault(sender, [])
    balance = Decimal(held(sender, 'TOMO'))
    if selector == '6dd7d8ea':
        kind, amount, back = 'VOTE', call['value'], Decimal(0)
    elif selector == '02aa9be2':
        kind, amount, back = 'UNVOTE', Decimal(word(1)) / Decimal(10) ** 18, Decimal(0)
        if amount > Decimal(votes.get(candidate, '0')):
            return fail(1012, 'more than voted')
    elif selector == '441a3e70':
        entry = next((w for w in withdraws if w['blockNumber'] == str(word(0)) and w['index'] == str(word(1))
                      and word(0) <= STATE['tomo_block']), None)
        if entry is None:
            return fail(1013, 'nothing to withdraw at this height')
        kind, amount, back, candidate = 'WITHDRAW', Decimal(entry['amount']), Decimal(entry['amount']), ''
    else:
        return fail(1010, 'unknown staking call')
    spent = fee + (amount if kind == 'VOTE' else 0)
    if spent > balance:
        return fail(1012, 'insufficient balance')
    if kind == 'WITHDRAW':
        withdraws.remove(entry)
    STATE['balances'].setdefault(sender, {})['TOMO'] = str(balance - spent + back)
    step = amount if kind == 'VOTE' else -amount if kind == 'UNVOTE' else 0
    if step:
        votes[candidate] = str(Decimal(votes.get(candidate, '0')) + step)
        for validator in STATE['validators'].get('TOMO', []):
            if validator.get('addr', '').lower() == candidate:
                validator['tokens'] = str(Decimal(validator.get('tokens') or '0') + step)
    if kind == 'UNVOTE':
        height = str(STATE['tomo_block'] + STATE['tomo_unvote_lock'])
        withdraws.append({'blockNumber': height, 'index': str(sum(w['blockNumber'] == height for w in withdraws)),
                          'amount': str(amount)})
    STATE['tomo_block'] += 1
    now = int(time.time())
    STATE['staking_txs'].setdefault(sender, []).append({'txType': kind, 'candidate': candidate, 'amount': str(amount),
                                                        'txHash': tx_hash, 'timestamp': now})
    keep_tx((sender,), tx_hash, 'TOMO', sender, TOMO_VALIDATOR_CONTRACT, amount if kind == 'VOTE' else 0, fee, timestamp=now)
    return ok({'tx_hash': tx_hash})


ED_P = 2 ** 255 - 19
ED_L = 2 ** 252 + 27742317777372353535851937790883648493
ED_D = -121665 * pow(121666, ED_P - 2, ED_P) % ED_P


def ed_add(a, b):
    """The sum of two ed25519 points in extended coordinates (X, Y, Z, T)."""
    x1, y1, z1, t1 = a
    x2, y2, z2, t2 = b
    e, f = (y1 - x1) * (y2 - x2) % ED_P, (y1 + x1) * (y2 + x2) % ED_P
    g, h = t1 * 2 * ED_D * t2 % ED_P, z1 * 2 * z2 % ED_P
    e, f, g, h = f - e, h - g, h + g, f + e
    return e * f % ED_P, g * h % ED_P, f * g % ED_P, e * h % ED_P


def ed_mul(k, point):
    out = (0, 1, 1, 0)
    while k:
        if k & 1:
            out = ed_add(out, point)
        point, k = ed_add(point, point), k >> 1
    return out


def ed_decode(data):
    """The point of a 32-byte encoding, or None."""
    y = int.from_bytes(data, 'little') & (2 ** 255 - 1)
    x2 = (y * y - 1) * pow(ED_D * y * y + 1, ED_P - 2, ED_P) % ED_P
    x = pow(x2, (ED_P + 3) // 8, ED_P)
    if (x * x - x2) % ED_P:
        x = x * pow(2, (ED_P - 1) // 4, ED_P) % ED_P
    if y >= ED_P or (x * x - x2) % ED_P:
        return None
    if x & 1 != data[31] >> 7:
        x = ED_P - x
    return x, y, 1, x * y % ED_P


def ed25519_verify(public, message, signature):
    base = ed_decode((4 * pow(5, ED_P - 2, ED_P) % ED_P).to_bytes(32, 'little'))
    point, r = ed_decode(public), ed_decode(signature[:32])
    s = int.from_bytes(signature[32:], 'little')
    if point is None or r is None or s >= ED_L:
        return False
    h = int.from_bytes(hashlib.sha512(signature[:32] + public + message).digest(), 'little') % ED_L
    left, right = ed_mul(s, base), ed_add(r, ed_mul(h, point))
    return (left[0] * right[2] - right[0] * left[2]) % ED_P == 0 and (left[1] * right[2] - right[1] * left[2]) % ED_P == 0


def ss58_key(address):
    """The 32-byte key of an SS58 address (one-byte prefix), or None when its checksum fails."""
    data = b58decode(address)
    if len(data) != 35 or hashlib.blake2b(b'SS58PRE' + data[:33]).digest()[:2] != data[33:]:
        return None
    return data[1:33]


def scale_compact(data, pos):
    """A SCALE compact integer at pos: its value and the position after it."""
    mode = data[pos] & 3
    if mode == 3:
        size = (data[pos] >> 2) + 4
        return int.from_bytes(data[pos + 1:pos + 1 + size], 'little'), pos + 1 + size
    size = {0: 1, 1: 2, 2: 4}[mode]
    return int.from_bytes(data[pos:pos + size], 'little') >> 2, pos + size


def dot_extrinsic(data):
    """A signed extrinsic as polka's DotTransaction writes it (length, 0x81, 0xff signer, signature, nonce,
    era, call): the signer's key, the nonce, the call (method and arguments) and whether the signature
    covers nonce ‖ call ‖ era ‖ the chain's genesis hash."""
    raw = bytes.fromhex(strip_0x(data))
    _, pos = scale_compact(raw, 0)
    signer, signature = raw[pos + 2:pos + 34], raw[pos + 34:pos + 98]
    nonce, era = scale_compact(raw, pos + 98)
    genesis = bytes.fromhex(STATE['substrate']['DOT']['genesisHash'][2:])
    payload = raw[pos + 98:era] + raw[era + 1:] + raw[era:era + 1] + genesis
    return {'signer': signer, 'nonce': nonce, 'call': raw[era + 1:],
            'valid': raw[pos:pos + 2] == b'\x81\xff' and ed25519_verify(signer, payload, signature)}


def dot_transfer_refused(body):
    """A DOT transfer (balances.transfer 0300, 0xff receiver, amount) must be signed by the key of from,
    at its nonce, to to and for amount (in 10^-10 DOT)."""
    try:
        tx = dot_extrinsic(body['tx_data'])
        call = tx['call']
        amount, end = scale_compact(call, 35)
        valid = tx['valid'] and call[:3] == b'\x03\x00\xff' and end == len(call) \
            and tx['signer'] == ss58_key(body.get('from') or '') and call[3:35] == ss58_key(body.get('to') or '') \
            and tx['nonce'] == nonce_of(body['from'], 'DOT') and Decimal(amount) == Decimal(body.get('amount') or '0') * 10 ** 10
    except (KeyError, ValueError, IndexError, OverflowError):
        valid = False
    return None if valid else fail(1016, 'the transfer is not signed by its sender')


def dot_staking_call(stash, data, fee):
    """A staking call the stash signed at its nonce: staking.bond (0500: 0xff controller, amount, payee)
    bonds the amount; staking.nominate (0505: count, 0xff validator keys) names the validators it stakes
    with. Either is applied to dot_staking and kept as a transaction of the stash, its fee paid. None
    when the extrinsic is no staking call."""
    try:
        tx = dot_extrinsic(data)
    except (ValueError, IndexError, OverflowError):
        return None
    call = tx['call']
    if call[:2] not in (b'\x05\x00', b'\x05\x05'):
        return None
    if not tx['valid'] or tx['signer'] != ss58_key(stash) or tx['nonce'] != nonce_of(stash, 'DOT'):
        return fail(1016, 'the staking call is not signed by the stash at its nonce')
    if fee > Decimal(held(stash, 'DOT')):
        return fail(1012, 'insufficient balance')
    staking = STATE['dot_staking'].setdefault(stash, {'status': 'NONE', 'total_income': '0'})
    if call[:2] == b'\x05\x00':
        amount, end = scale_compact(call, 35)
        staking.update(amount=str(Decimal(staking.get('amount', '0')) + Decimal(amount) / 10 ** 10),
                       controller=call[3:35].hex(), payee=call[end:end + 1].hex())
    else:
        count, pos = scale_compact(call, 2)
        keys = [call[pos + 33 * i + 1:pos + 33 * i + 33] for i in range(count)]
        staking.update(status='STAKING', validators=[v['addr'] for v in STATE['validators'].get('DOT', [])
                                                     if ss58_key(v['addr']) in keys])
    move_coins('DOT', stash, None, fee)
    tx_hash = '0x' + hashlib.blake2b(bytes.fromhex(strip_0x(data)), digest_size=32).hexdigest()
    keep_tx((stash,), tx_hash, 'DOT', stash, stash, '0', fee)
    return ok({'tx_hash': tx_hash})


def atom_account(address):
    """An ATOM address's account number (given out when first seen) and sequence (its sent transfers)."""
    accounts = STATE['cosmos']['accounts']
    return accounts.setdefault(address, len(accounts)), nonce_of(address, 'ATOM')


def atom_signed(body):
    """The StdTx of an ATOM push ({"tx": StdTx, "mode"}) and whether the key of from signed it, over the
    sorted amino JSON of its sign doc at from's account number and sequence."""
    tx = json.loads(body['tx_data'])['tx']
    signature = tx['signatures'][0]
    public = base64.b64decode(signature['pub_key']['value'])
    number, sequence = atom_account(body.get('from') or '')
    doc = {'account_number': str(number), 'chain_id': STATE['cosmos']['chainId'], 'fee': tx['fee'],
           'memo': tx.get('memo', ''), 'msgs': tx['msg'], 'sequence': str(sequence)}
    digest = hashlib.sha256(json.dumps(doc, sort_keys=True, separators=(',', ':'), ensure_ascii=False).encode()).digest()
    sig = base64.b64decode(signature['signature'])
    return tx, bech32_encode('cosmos', to_words(ripemd160(hashlib.sha256(public).digest()))) == body['from'] \
        and len(public) == 33 and ec_verify(public, int.from_bytes(digest, 'big'), int.from_bytes(sig[:32], 'big'),
                                            int.from_bytes(sig[32:], 'big'))


def atom_transfer_refused(body):
    """An ATOM transfer must send amount (in uatom) from from to to, signed by from (atom_signed)."""
    try:
        tx, signed = atom_signed(body)
        send = tx['msg'][0]['value']
        valid = signed and len(tx['msg']) == 1 and send['from_address'] == body.get('from') and send['to_address'] == body.get('to') \
            and send['amount'] == [{'amount': str(Decimal(body.get('amount') or '0') * 10 ** 6 // 1), 'denom': 'uatom'}]
    except (KeyError, ValueError, IndexError, TypeError):
        valid = False
    return None if valid else fail(1016, 'the transfer is not signed by its sender')


ATOM_STAKING = ('cosmos-sdk/MsgDelegate', 'cosmos-sdk/MsgUndelegate', 'cosmos-sdk/MsgWithdrawDelegationReward')


def atom_accrue(address):
    """Adds to each delegation of the address the reward earned since it was last counted: its amount
    times the validator's yearYield for the time passed, a year being cosmos' yearSeconds."""
    now = time.time()
    yields = {v.get('addr'): Decimal(v.get('yearYield') or '0') for v in STATE['validators'].get('ATOM', [])}
    for validator, d in STATE['atom_delegations'].get(address, {}).items():
        earned = Decimal(d.get('amount', '0')) * yields.get(validator, 0) * Decimal(now - d.get('since', now)) \
            / Decimal(STATE['cosmos']['yearSeconds'])
        d.update(reward=plain((Decimal(d.get('reward', '0')) + earned).quantize(Decimal('0.000001'))), since=now)


def atom_staking_call(sender, body, tx_hash):
    """An ATOM push of staking messages the sender signed (atom_signed): a delegation moves the amount
    from the balance to the validator, an undelegation to unbonding, a reward withdrawal the reward to
    the balance; the fee is paid and each message kept as a record. None when it holds none."""
    try:
        tx, signed = atom_signed(body)
        msgs = [(m['type'], m['value']) for m in tx['msg']]
    except (KeyError, ValueError, IndexError, TypeError):
        return None
    if not msgs or any(kind not in ATOM_STAKING for kind, _ in msgs):
        return None
    if not signed or any(value.get('delegator_address') != sender for _, value in msgs):
        return fail(1016, 'the staking transaction is not signed by its delegator')
    atom_accrue(sender)
    delegations = STATE['atom_delegations'].setdefault(sender, {})
    saved = json.dumps(delegations)
    balance = Decimal(held(sender, 'ATOM')) - Decimal(body.get('fee') or '0')
    records = []
    for kind, value in msgs:
        d = delegations.setdefault(value['validator_address'], {'amount': '0', 'reward': '0', 'unbonding': '0', 'since': time.time()})
        amount = Decimal(value['amount']['amount']) / 10 ** 6 if 'amount' in value else Decimal(d['reward'])
        if kind == 'cosmos-sdk/MsgDelegate':
            balance -= amount
            d['amount'] = plain(Decimal(d['amount']) + amount)
        elif kind == 'cosmos-sdk/MsgUndelegate':
            if amount > Decimal(d['amount']):
                STATE['atom_delegations'][sender] = json.loads(saved)
                return fail(1012, 'more than delegated')
            d.update(amount=plain(Decimal(d['amount']) - amount), unbonding=plain(Decimal(d['unbonding']) + amount))
        else:
            balance += amount
            d['reward'] = '0'
        records.append({'validatorAddress': value['validator_address'], 'type': kind, 'amount': plain(amount),
                        'createTime': int(time.time() * 1000), 'status': '1', 'txHash': tx_hash})
    if balance < 0:
        STATE['atom_delegations'][sender] = json.loads(saved)
        return fail(1012, 'insufficient balance')
    STATE['balances'].setdefault(sender, {})['ATOM'] = plain(balance)
    STATE['atom_records'].setdefault(sender, []).extend(records)
    keep_tx((sender,), tx_hash, 'ATOM', sender, sender, '0', body.get('fee') or '0')
    return ok({'tx_hash': tx_hash})


# The chains whose pushed transfers are checked against the sender's signature.
SIGNED_TRANSFERS = {'DOT': dot_transfer_refused, 'ATOM': atom_transfer_refused}


def held(address, coin):
    return STATE['balances'].get(address, {}).get(coin.upper(), '0')


def balance_data(address, coin):
    amount = held(address, coin)
    return {'coin_type': coin.upper(), 'balance': amount, 'amount': amount, 'availableBalance': amount,
            'price': STATE['prices'].get(coin.upper(), '0'), 'correction': False}


def coin_balance(coin, query, body, headers):
    """The balance a chain's own coin has at the address (api/{coin}/getBalance)."""
    if not query.get('address'):
        return fail(1013, 'address is required')
    return ok(balance_data(query['address'], coin))


def wallet_balance(query, body, headers):
    """A coin's balance at the given address, or over all the addresses the wallet uploaded for it (a
    Bitcoin-style coin's is spread over them) (api/walletbalance)."""
    coin = query.get('coin_type', '')
    if not coin:
        return fail(1013, 'coin_type is required')
    if query.get('addr'):
        return ok([balance_data(query['addr'], coin)])
    total = str(sum(Decimal(held(address, coin)) for address in wallet_addresses(query.get('wallet_id', ''), coin)))
    return ok([dict(balance_data('', coin), balance=total, amount=total, availableBalance=total)])


def address_amount(query, body, headers):
    """The coin's balance at each address the wallet uploaded, keyed by address (api/address/amount)."""
    coin = query.get('coin_type', '')
    wallet = STATE['wallets'].get(query.get('wallet_id', ''))
    if not coin or wallet is None:
        return fail(1013, 'coin_type and a known wallet_id are required')
    return ok({a: held(a, coin) for addresses in wallet['addresses'].values() for a in addresses})


def country_list(query, body, headers):
    """The regions a phone number can be registered in, by region name (api/user/countryList)."""
    return ok(sorted(STATE['countries'], key=lambda country: country['regionName']))


def token_balance(query, body, headers):
    if not body.get('address') or not body.get('token_name'):
        return fail(1013, 'address and token_name are required')
    return ok(dict(balance_data(body['address'], body['token_name']), contractAddr=body.get('contract_addr')))


def trx_account(query, body, headers):
    """A TRX address's balance and resources (none frozen until a freeze), the BP and Energy a frozen
    TRX gives, the BP a transfer takes and the time; it is activated once it has held TRX."""
    address = query.get('address', '')
    known = 'TRX' in STATE['balances'].get(address, {})
    chain = STATE['trx_chain']
    account = {'frozenBalance': '0', 'frozenEnergyBalance': '0', 'frozenNet': 0, 'energyLimit': '0', 'energyUsed': '0',
               'freeNetLimit': chain['freeNet'], 'freeNetUsed': 0, 'consumptionBandwidth': str(chain['transferNet']),
               'frozenNetRate': chain['netRate'],
               'frozenEnergyRate': chain['energyRate'], 'serverTime': int(time.time() * 1000)}
    return ok(dict(account, **STATE['trx_resources'].get(address, {}), balance=held(address, 'TRX'),
                   activation='1' if known else '0'))


def trx_block_id(number):
    """A TRON block's id: its number (8 bytes), then the rest of its hash."""
    return number.to_bytes(8, 'big') + hashlib.sha256(b'TRX block %d' % number).digest()[8:]


def trx_nonce(query, body, headers):
    """The latest TRON block, which a transaction refers to, and when one made now expires (ms)."""
    number = STATE['trx_chain']['blockNumber']
    return ok({'blockNumber': str(number), 'blockHash': trx_block_id(number).hex(),
               'expireTime': int(time.time() * 1000) + 10 * 60 * 1000})


def push_tron_tx(body):
    """A signed TRON transaction (its JSON), refused unless it refers to one of the last 64 blocks and
    is not expired. A TRX or TRC20 transfer moves the amount from the owner (and the fee in TRX); a
    freeze moves TRX from the balance to the resource's frozen balance, which gives BP (frozenNet) or
    Energy (energyLimit) at the chain's rate and can't be unfrozen before its days are over; an
    unfreeze gives it all back. Transfers are kept as transactions, freezes and unfreezes as resource
    records. Each makes a block."""
    tx = json.loads(body['tx_data'])
    raw, chain = tx['raw_data'], STATE['trx_chain']
    if (raw['ref_block_bytes'], raw['ref_block_hash']) not in {
            (trx_block_id(n)[6:8].hex(), trx_block_id(n)[8:16].hex())
            for n in range(max(chain['blockNumber'] - 63, 1), chain['blockNumber'] + 1)} \
            or raw['expiration'] < time.time() * 1000:
        return fail(1018, 'the transaction refers to no recent block or has expired')
    kind, value = raw['contract'][0]['type'], raw['contract'][0]['parameter']['value']
    owner = b58check(bytes.fromhex(value['owner_address']))
    fee = Decimal(body.get('fee') or '0')
    trx = Decimal(held(owner, 'TRX')) - fee
    sun = Decimal(10) ** 6
    if kind in ('TransferContract', 'TriggerSmartContract'):
        if kind == 'TransferContract':
            coin, receiver, amount = 'TRX', b58check(bytes.fromhex(value['to_address'])), Decimal(value['amount']) / sun
        else:
            token, data = STATE['trc20'].get(b58check(bytes.fromhex(value['contract_address']))), value['data']
            if token is None or not data.startswith('a9059cbb'):
                return fail(1019, 'not a transfer of a known TRC20 token')
            coin, receiver = token['symbol'], b58check(bytes.fromhex('41' + data[32:72]))
            amount = Decimal(int(data[72:136], 16)) / Decimal(10) ** token['decimals']
        left = (trx if coin == 'TRX' else Decimal(held(owner, coin))) - amount
        if trx < 0 or left < 0:
            return fail(1012, 'insufficient balance')
        STATE['balances'].setdefault(owner, {})['TRX'] = str(trx)
        # The transfer takes its BP while the account has them (a fee burns TRX when it hasn't).
        account = STATE['trx_resources'].setdefault(owner, {})
        used = account.get('freeNetUsed', 0) + chain['transferNet']
        if used <= chain['freeNet'] + account.get('frozenNet', 0):
            account['freeNetUsed'] = used
        move_coins(coin, owner, receiver, amount)
        keep_tx((owner, receiver), tx['txID'], coin, owner, receiver, amount, fee, block_height=chain['blockNumber'] + 1)
    else:
        resource = value.get('resource', 0)
        frozen_key, limit_key, expire_key, rate = (('frozenBalance', 'frozenNet', 'bandwidthExpireTime', chain['netRate'])
                                                   if resource == 0 else
                                                   ('frozenEnergyBalance', 'energyLimit', 'energyExpireTime', chain['energyRate']))
        account = STATE['trx_resources'].setdefault(owner, {})
        frozen, now = Decimal(str(account.get(frozen_key, '0'))), int(time.time() * 1000)
        if kind == 'FreezeBalanceContract':
            amount = Decimal(value['frozen_balance']) / sun
            if trx < amount:
                return fail(1012, 'insufficient balance')
            frozen, trx = frozen + amount, trx - amount
            account[expire_key] = now + value['frozen_duration'] * chain['dayMs']
        elif frozen > 0 and account.get(expire_key, 0) <= now:
            amount, frozen, trx = frozen, Decimal(0), trx + frozen
        else:
            return fail(1020, 'nothing frozen that may be unfrozen yet')
        account.update({frozen_key: str(frozen), limit_key: int(frozen * Decimal(rate))})
        STATE['balances'].setdefault(owner, {})['TRX'] = str(trx)
        STATE['trx_records'].setdefault(owner, []).append({
            'timestamp': int(time.time()), 'state': 1, 'type': 11 if kind == 'FreezeBalanceContract' else 12,
            'txHash': tx['txID'], 'amount': str(amount), 'resource': resource + 1})
    chain['blockNumber'] += 1
    return ok({'tx_hash': tx['txID']})


def trx_resource_list(query, body, headers):
    """The freezes and unfreezes at the wallet's TRX addresses (of one resource, 1 BP or 2 Energy, when
    asked), newest first, page_size a page from page 1."""
    rows = [r for address in wallet_addresses(query.get('wallet_id', ''), 'TRX') for r in STATE['trx_records'].get(address, [])
            if query.get('resource') in (None, str(r['resource']))]
    rows.sort(key=lambda r: -r['timestamp'])
    return ok(page(rows, query))


def ong_info(query, body, headers):
    address = query.get('address', '')
    return ok({'address': address, 'balance': held(address, 'ONG')})


def var_int(raw, at):
    """The variable-length integer at offset at of raw, and the offset after it."""
    size = {0xfd: 2, 0xfe: 4, 0xff: 8}.get(raw[at], 0)
    if not size:
        return raw[at], at + 1
    return int.from_bytes(raw[at + 1:at + 1 + size], 'little'), at + 1 + size


def ont_transaction(query, body, headers):
    """The ONT node's sendrawtransaction (Data: a signed transaction in hex). Pre-executed
    (preExec=1), an invoke costs its gas limit and notifies nothing; sent, it is kept under its hash
    (the reversed double SHA-256 of the unsigned part: version, type, nonce, gas price and limit,
    payer, the invoked code and the attributes)."""
    def reply(error, result):
        return {'Action': 'sendrawtransaction', 'Desc': 'SUCCESS' if error == 0 else 'FAIL', 'Error': error,
                'Result': result, 'Version': '1.0.0'}
    try:
        raw = bytes.fromhex(body.get('Data') or '')
        at = 42
        if raw[1] == 0xd1:
            size, at = var_int(raw, at)
            at += size
        _, at = var_int(raw, at)  # no attributes follow the count
    except (ValueError, IndexError):
        return reply(41001, 'not a transaction')
    if query.get('preExec') == '1':
        return reply(0, {'State': 1, 'Gas': int.from_bytes(raw[14:22], 'little'), 'Result': '01', 'Notify': []})
    tx_hash = dsha(raw[:at])[::-1].hex()
    if tx_hash in STATE['ont_transactions']:
        return reply(43001, 'transaction already sent')
    STATE['ont_transactions'][tx_hash] = raw.hex()
    return reply(0, tx_hash)


def dot_pledge_status(query, body, headers):
    """A DOT address's staking (status STAKING, CANCEL_STAKE, UPDATE_STAKE, or NONE when it has none)."""
    return ok(STATE['dot_staking'].get(query.get('address', ''), {'status': 'NONE', 'total_income': '0'}))


def dot_validators(query, body, headers):
    """The DOT validators, split into those among the comma-separated addrs (nominated) and the others."""
    addrs = [a for a in query.get('addrs', '').split(',') if a]
    validators = STATE['validators'].get('DOT', [])
    return ok({'pledgedList': [dict(v, isDelegate=True) for v in validators if v.get('addr') in addrs],
               'unpledgedList': [v for v in validators if v.get('addr') not in addrs]})


def pledge_modify_info(query, body, headers):
    """A DOT account's pledge before a staking change: the balance of addr, the controller's
    balance (the stash pays its own fees), whether the stash is bonded and how many nodes it nominates."""
    stash = query.get('stashAddr') or query.get('addr', '')
    staking = STATE['dot_staking'].get(stash, {})
    return ok({'balance': held(query.get('addr', ''), 'DOT'), 'controllerBalance': held(stash, 'DOT'),
               'bondedStatus': Decimal(staking.get('amount', '0')) > 0,
               'pledgedAmount': int(float(staking.get('amount', '0'))),
               'totalPledgeNode': len(staking.get('validators', []))})


def dot_staking(query, body, headers):
    """A stash's bond (bondHash, already sent) and its signed nominate (extrinsic), which is sent here:
    the stash is then staking with the validators it names."""
    if not body.get('stashAddr') or not body.get('bondHash') or not body.get('extrinsic'):
        return fail(1013, 'stashAddr, bondHash and extrinsic are required')
    if not any(t.get('tx_hash') == body['bondHash'] for t in STATE['transactions'].get(body['stashAddr'], [])):
        return fail(1013, 'no such bond')
    sent = dot_staking_call(body['stashAddr'], body['extrinsic'], extrinsic_fee('DOT', body['extrinsic'])) or fail(1016, 'the extrinsic is no staking call')
    if sent['status'] == 0:
        STATE['dot_staking'][body['stashAddr']]['bondHash'] = body['bondHash']
    return sent


def eos_res_price(coin, query, body, headers):
    return ok(STATE['eos_res_prices'].get(coin, {'cpu': '0', 'net': '0', 'ram': '0'}))


def staker_addresses(coin, query):
    """The address asked about, or each address the wallet (walletId) uploaded for the coin."""
    return [query['address']] if query.get('address') else wallet_addresses(query.get('walletId', ''), coin)


def staking_status(coin, query, body, headers):
    """1 while the address (or an address of the walletId) stakes on the chain, or has votes there, else 0."""
    addresses = staker_addresses(coin, query)
    voting = any(Decimal(v) > 0 for a in addresses for v in STATE['staking_votes'].get(a, {}).values())
    return ok({'status': 1 if voting or set(addresses) & set(STATE['staking'].get(coin.upper(), [])) else 0})


def staking_account_info(coin, query, body, headers):
    """An address's spendable amount on the chain and what it has voted to the candidate."""
    address = query.get('address', '')
    if not address:
        return fail(1013, 'address is required')
    votes = STATE['staking_votes'].get(address, {})
    return ok({'amount': held(address, coin), 'delegateAmount': votes.get(query.get('candidate', '').lower(), '0')})


def mandator_validators(coin, query, body, headers):
    """The validators the wallet's addresses vote for, each with the wallet's votes as its shares."""
    mine = {}
    for address in staker_addresses(coin, query):
        for candidate, amount in STATE['staking_votes'].get(address, {}).items():
            mine[candidate] = mine.get(candidate, Decimal(0)) + Decimal(amount)
    return ok([dict(v, shares=format(mine[v['addr'].lower()].normalize(), 'f'), isDelegate=True)
               for v in STATE['validators'].get(coin.upper(), []) if mine.get(v.get('addr', '').lower(), 0) > 0])


def mandator_txs(coin, query, body, headers):
    """The wallet's staking records, newest first; txType VOTE, UNVOTE or WITHDRAW keeps those (ALL all)."""
    kind = query.get('txType') or 'ALL'
    records = [r for a in staker_addresses(coin, query) for r in STATE['staking_txs'].get(a, [])
               if kind == 'ALL' or r['txType'] == kind]
    return ok(sorted(records, key=lambda r: -r['timestamp']))


def withdraw_heights(coin, query, body, headers):
    """The wallet's first unvoted amount free to withdraw now (blockNumber, index, amount), else amount 0."""
    ready = [w for a in staker_addresses(coin, query) for w in STATE['staking_withdraws'].get(a, [])
             if int(w['blockNumber']) <= STATE['tomo_block']]
    return ok(ready[0] if ready else {'blockNumber': '', 'index': '', 'amount': '0'})


def atom_delegations(coin, query):
    """validator -> delegation summed over the wallet's (walletId) addresses of the coin."""
    total = {}
    for address in staker_addresses(coin, query):
        atom_accrue(address)
        for validator, d in STATE['atom_delegations'].get(address, {}).items():
            entry = total.setdefault(validator, {k: Decimal(0) for k in ('amount', 'reward', 'unbonding')})
            for key in entry:
                entry[key] += Decimal(d.get(key, '0'))
    return total


def plain(value):
    return format(value.normalize(), 'f')


def atom_rewards(coin, query, body, headers):
    """The wallet's rewards, delegated, unbonding and spendable amounts, the coin's price and whether it
    has yet to delegate (firstPledge)."""
    mine = atom_delegations(coin, query).values()
    return ok({'totalIncome': plain(sum((d['reward'] for d in mine), Decimal(0))),
               'delegateAmount': plain(sum((d['amount'] for d in mine), Decimal(0))),
               'unbondingAmount': plain(sum((d['unbonding'] for d in mine), Decimal(0))),
               'availableAmount': plain(sum((Decimal(held(a, coin)) for a in staker_addresses(coin, query)), Decimal(0))),
               'rate': STATE['prices'].get(coin.upper(), '0'), 'firstPledge': not any(d['amount'] > 0 for d in mine)})


def atom_delegated_validators(coin, query, body, headers):
    """The validators the wallet delegates to, with its amount (shares), reward (proceeds) and unbonding."""
    mine = atom_delegations(coin, query)
    return ok([dict(v, shares=plain(mine[v['addr']]['amount']), proceeds=plain(mine[v['addr']]['reward']),
                    inRedemption=plain(mine[v['addr']]['unbonding']), isDelegate=True)
               for v in STATE['validators'].get(coin.upper(), []) if v.get('addr') in mine])


def atom_records(coin, query, body, headers):
    """The wallet's records with the validator (validatorAddress), newest first."""
    return ok(sorted((r for a in staker_addresses(coin, query) for r in STATE['atom_records'].get(a, [])
                      if r['validatorAddress'] == query.get('validatorAddress')), key=lambda r: -r['createTime']))


def atom_validator(query, body, headers):
    """The ATOM validator at validatorAddress."""
    found = [v for v in STATE['validators'].get('ATOM', []) if v.get('addr') == query.get('validatorAddress')]
    return ok(found[0]) if found else fail(1007, 'no such validator')


def estimate_fee_txs(query, body, headers):
    """The fee data of the chain named by coin_type; for a token's transfer (contract_addr) or a
    contract call (data) the gas limit is the chain's contractGasLimit."""
    gas = STATE['gas'].get((body.get('coin_type') or '').upper())
    if gas is None:
        return fail(1014, 'unknown chain')
    if (body.get('contract_addr') or body.get('data')) and 'contractGasLimit' in gas:
        gas = dict(gas, gasLimit=gas['contractGasLimit'])
    return ok(gas)


def ln_enable_rules(query, body, headers):
    rules = STATE['ln_rules']
    return ok(rules.get(headers.get('language', ''), rules.get('en', [])))


def ln_config(query, body, headers):
    key = query.get('key', '')
    if key not in STATE['ln_config']:
        return fail(1013, 'unknown key')
    return ok({key: STATE['ln_config'][key]})


# The key of the server's Lightning node, which signs the payment requests it makes.
LN_NODE_KEY = secrets.randbelow(EC_N - 1) + 1


def int_words(value, length):
    return [value >> 5 * (length - 1 - i) & 31 for i in range(length)]


BOLT11_UNITS = (('m', 3), ('u', 6), ('n', 9))


def bolt11_encode(amount, memo, payment_hash):
    """A BOLT 11 payment request on mainnet for the amount (BTC) and memo, signed by the server's node."""
    unit, exponent = next((u, e) for u, e in BOLT11_UNITS if (amount * 10 ** e) % 1 == 0)
    hrp = 'lnbc%d%s' % (amount * 10 ** exponent, unit)
    description = memo.encode()
    fields = [1] + int_words(52, 2) + to_words(payment_hash)
    fields += [13] + int_words(len(to_words(description)), 2) + to_words(description)
    data = int_words(int(time.time()), 7) + fields
    r, s, recid = ec_sign(LN_NODE_KEY, int.from_bytes(hashlib.sha256(hrp.encode() + from_words(data, True)).digest(), 'big'))
    return bech32_encode(hrp, data + to_words(r.to_bytes(32, 'big') + s.to_bytes(32, 'big') + bytes([recid])))


def bolt11_decode(request):
    """The amount (BTC), memo and payment hash of a BOLT 11 request the server's node signed, else None."""
    decoded = bech32_decode(request)
    if decoded is None or not decoded[0].startswith('lnbc') or len(decoded[1]) < 111:
        return None
    hrp, words = decoded
    data, sig = words[:-104], from_words(words[-104:])
    z = int.from_bytes(hashlib.sha256(hrp.encode() + from_words(data, True)).digest(), 'big')
    if not ec_verify(ec_public(LN_NODE_KEY), z, int.from_bytes(sig[:32], 'big'), int.from_bytes(sig[32:64], 'big')):
        return None
    amount, exponents = hrp[4:], dict(BOLT11_UNITS, p=12)
    amount = Decimal(amount[:-1]) / 10 ** exponents[amount[-1]] if amount and amount[-1] in exponents else Decimal(amount or 0)
    fields, i = {}, 7
    while i + 3 <= len(data):
        length = data[i + 1] << 5 | data[i + 2]
        fields[data[i]] = data[i + 3:i + 3 + length]
        i += 3 + length
    memo = from_words(fields.get(13, [])).decode(errors='replace')
    return {'amount': amount, 'memo': memo, 'paymentHash': from_words(fields.get(1, []))[:32].hex()}


def ln_wallet_of(headers):
    """The Lightning wallet the request's lnToken names; None for a missing or unknown token."""
    return STATE['ln_tokens'].get(headers.get('lnToken') or '')


TOKEN_EXPIRED = fail(302006, 'Lightning token expired')


def ln_auth_ok(wallet_id, auth):
    """The auth header (AToken.lightning.Lightning.signature.public key.time) must sign SHA-256 of the
    wallet id and the time (seconds, hex) with the wallet's master key, the firstKey it registered."""
    parts = (auth or '').split('.')
    first_key = STATE['wallets'].get(wallet_id, {}).get('firstKey', '')
    if len(parts) != 6 or not first_key or parts[4].lower() != first_key.lower() or not parts[5].isdigit():
        return False
    sig = bytes.fromhex(parts[3])
    z = int.from_bytes(hashlib.sha256((wallet_id + format(int(parts[5]), 'x')).encode()).digest(), 'big')
    return ec_verify(bytes.fromhex(first_key), z, int.from_bytes(sig[:32], 'big'), int.from_bytes(sig[32:64], 'big'))


def ln_escrow_address(index):
    """The index-th escrow address the server hands out (a native segwit address)."""
    return bech32_encode('bc', [0] + to_words(hashlib.sha256(b'escrow/%d' % index).digest()[:20]))


def ln_new_address(query, body, headers):
    """Registers a Lightning wallet (a proof of work first, as api/v1/new-address) with its address,
    and gives it an escrow address for on-chain deposits."""
    if not sign_ok(body):
        return fail(1005, 'bad sign')
    verify = proof_of_work(body)
    if verify:
        return verify
    store_addresses(STATE['wallets'][body['wallet_id']], body.get('addr_list'))
    escrow = STATE['ln_escrow'].setdefault(body['wallet_id'], ln_escrow_address(len(STATE['ln_escrow'])))
    return ok({'escrowAddr': escrow})


def ln_token(query, body, headers):
    wallet_id = query.get('walletId', '')
    if wallet_id not in STATE['ln_escrow']:
        return fail(1008, 'unknown Lightning wallet')
    token = secrets.token_hex(16)
    STATE['ln_tokens'][token] = wallet_id
    return ok(token)


def ln_record(wallet_id, **record):
    records = STATE['ln_records'].setdefault(wallet_id, [])
    now = int(time.time() * 1000)
    records.append(dict(record, id=len(records) + 1, transStatus='SUCCESS', createTime=now, transTime=now,
                        errMsg=''))


def ln_balance(wallet_id):
    """The wallet's Lightning balance, after taking in what reached its escrow address on-chain."""
    escrow = STATE['ln_escrow'].get(wallet_id)
    deposit = Decimal(held(escrow, 'BTC')) if escrow else Decimal(0)
    balance = Decimal(STATE['ln_balances'].get(wallet_id, '0')) + deposit
    if deposit > 0:
        STATE['balances'][escrow]['BTC'] = '0'
        STATE['ln_balances'][wallet_id] = str(balance)
        ln_record(wallet_id, txRecordType='onchain', amount=str(deposit), fee='0', address=escrow, desc='',
                  paymentRequest='', txHash=hashlib.sha256(('%s/%s' % (escrow, balance)).encode()).hexdigest(),
                  preimage='')
    return balance


def ln_tx_config(query, body, headers):
    """A Lightning wallet's balance, the fee of a payment (on-chain for txType onchain) and the BTC price
    in the asked currency."""
    wallet_id = query.get('walletId') or ''
    if not wallet_id:
        return fail(1013, 'walletId is required')
    usd = Decimal(STATE['prices'].get('BTC', '0'))
    rate = usd * Decimal(STATE['rates'].get(query.get('ln_currency_code', 'USD'), '1'))
    fee = STATE['ln_chain_fee'] if query.get('txType') == 'onchain' else STATE['ln_fee']
    return ok({'amount': format(ln_balance(wallet_id).normalize(), 'f'), 'fee': fee,
               'rate': format(rate.normalize(), 'f')})


def ln_receipt(query, body, headers):
    """A BOLT 11 payment request for the amount (BTC) and memo, to be paid to the asking wallet."""
    wallet_id = ln_wallet_of(headers)
    if wallet_id is None:
        return TOKEN_EXPIRED
    amount = Decimal(str(body.get('amount') or '0'))
    if amount <= 0 or amount * 10 ** 8 % 1:
        return fail(1013, 'amount must be a positive number of satoshis')
    preimage = secrets.token_bytes(32)
    request = bolt11_encode(amount, body.get('memo', ''), hashlib.sha256(preimage).digest())
    STATE['ln_receipts'].append({'paymentRequest': request, 'walletId': wallet_id, 'preimage': preimage.hex(),
                                 'paid': False})
    return ok({'paymentRequest': request})


def ln_find_receipt(request):
    decoded = bolt11_decode(request or '')
    receipt = next((r for r in STATE['ln_receipts'] if decoded and r['paymentRequest'] == request.lower()), None)
    return decoded, receipt


def ln_decode_request(query, body, headers):
    """What a payment request the server made holds (amount in BTC, memo) and the fee of paying it."""
    decoded, receipt = ln_find_receipt(query.get('paymentRequest', ''))
    if receipt is None:
        return fail(1014, 'unknown payment request')
    return ok({'amount': format(decoded['amount'].normalize(), 'f'), 'memo': decoded['memo'], 'fee': STATE['ln_fee']})


def ln_send_coins(query, body, headers):
    """Pays a request from the asking wallet (its auth signed by its key): the amount and the fee leave
    its balance, the amount reaches the wallet that made the request, and both keep a record."""
    payer = ln_wallet_of(headers)
    if payer is None:
        return TOKEN_EXPIRED
    if not ln_auth_ok(payer, headers.get('auth')):
        return fail(1015, 'bad auth')
    decoded, receipt = ln_find_receipt(body.get('paymentRequest'))
    if receipt is None or receipt['paid']:
        return fail(1014, 'unknown or paid payment request')
    amount, fee = decoded['amount'], Decimal(STATE['ln_fee'])
    if Decimal(str(body.get('amount') or '0')) != amount:
        return fail(1016, 'amount differs from the request')
    balance = ln_balance(payer)
    if amount + fee > balance:
        return fail(1012, 'insufficient balance')
    payee = receipt['walletId']
    STATE['ln_balances'][payer] = str(balance - amount - fee)
    STATE['ln_balances'][payee] = str(ln_balance(payee) + amount)
    receipt['paid'] = True
    for wallet_id, signed, paid_fee in ((payer, -amount, fee), (payee, amount, Decimal(0))):
        ln_record(wallet_id, txRecordType='lightning', amount=format(signed.normalize(), 'f'),
                  fee=format(paid_fee.normalize(), 'f'), desc=decoded['memo'], address='',
                  paymentRequest=receipt['paymentRequest'], txHash=decoded['paymentHash'],
                  preimage=receipt['preimage'])
    return ok(None)


def ln_send_on_chain(query, body, headers):
    """Sends BTC from the asking wallet's Lightning balance (its auth signed by its key) to an address:
    the amount and the on-chain fee leave the balance and the amount reaches the address."""
    wallet_id = ln_wallet_of(headers)
    if wallet_id is None:
        return TOKEN_EXPIRED
    if not ln_auth_ok(wallet_id, headers.get('auth')):
        return fail(1015, 'bad auth')
    address, amount, fee = body.get('address') or '', Decimal(str(body.get('amount') or '0')), Decimal(STATE['ln_chain_fee'])
    balance = ln_balance(wallet_id)
    if not address or amount <= 0 or amount + fee > balance:
        return fail(1012, 'no address, or the amount and fee exceed the balance')
    STATE['ln_balances'][wallet_id] = str(balance - amount - fee)
    STATE['balances'].setdefault(address, {})['BTC'] = str(Decimal(held(address, 'BTC')) + amount)
    ln_record(wallet_id, txRecordType='onchain', amount=format((-amount).normalize(), 'f'),
              fee=format(fee.normalize(), 'f'), address=address, desc=body.get('memo') or '', paymentRequest='',
              txHash=hashlib.sha256(('%s/%s/%s' % (wallet_id, address, time.time())).encode()).hexdigest(), preimage='')
    return ok(None)


def ln_tx_list(query, body, headers):
    """One page (size a page, from page 1) of the wallet's records, newest first."""
    records = STATE['ln_records'].get(query.get('walletId', ''), [])[::-1]
    return ok(page(records, query, 'size', '20'))


def ln_open_channel(query, body, headers):
    """Opens a channel from the asking wallet to the server's node, with the wallet's balance to send and
    what it may still receive up to the threshold."""
    wallet_id = ln_wallet_of(headers)
    if wallet_id is None or wallet_id != body.get('walletId'):
        return TOKEN_EXPIRED
    channels = STATE['ln_channels'].setdefault(wallet_id, [])
    balance = ln_balance(wallet_id)
    room = max(Decimal(STATE['ln_config']['max_threshold']) - balance, Decimal(0))
    channels.append({'id': len(channels) + 1, 'peerNodeId': ec_public(LN_NODE_KEY).hex(),
                     'outAmount': format(balance.normalize(), 'f'), 'incomeAmount': format(room.normalize(), 'f'),
                     'status': 'ONLINE', 'channelId': hashlib.sha256(('%s/%d' % (wallet_id, len(channels))).encode()).hexdigest(),
                     'openTime': int(time.time() * 1000), 'closeTime': 0})
    return ok(None)


def ln_channel(wallet_id, channel_id):
    return next((c for c in STATE['ln_channels'].get(wallet_id, []) if str(c['id']) == str(channel_id)), None)


def ln_channel_list(query, body, headers):
    return ok(STATE['ln_channels'].get(query.get('walletId', ''), []))


def ln_channel_detail(query, body, headers):
    channel = ln_channel(query.get('walletId', ''), query.get('id'))
    return ok(channel) if channel else fail(1017, 'no such channel')


def ln_close_channel(query, body, headers):
    """Closes an online channel of the asking wallet."""
    wallet_id = ln_wallet_of(headers)
    if wallet_id is None or wallet_id != body.get('walletId'):
        return TOKEN_EXPIRED
    channel = ln_channel(wallet_id, body.get('id'))
    if channel is None or channel['status'] != 'ONLINE':
        return fail(1017, 'no such online channel')
    channel.update(status='CLOSED', closeTime=int(time.time() * 1000))
    return ok(None)


def ln_tx_detail(query, body, headers):
    for record in STATE['ln_records'].get(query.get('walletId', ''), []):
        if str(record.get('id')) == query.get('id') and record.get('txRecordType') == query.get('txRecordType'):
            return ok(record)
    return fail(1014, 'no such record')


def staking_validators(coin, query, body, headers):
    """The chain's validators, most first by sortType: 1 votes, 2 annual return, 3 voters."""
    key = {'2': 'yearYield', '3': 'allDelegatorNum'}.get(query.get('sortType'), 'tokens')
    return ok(sorted(STATE['validators'].get(coin.upper(), []), key=lambda v: -float(v.get(key) or 0)))


def nonce_of(address, coin):
    """The next nonce of the address on the coin: how many transfers it has sent there."""
    return sum(1 for t in STATE['transactions'].get(address, []) if t.get('from') == address and t.get('coin') == coin.upper())


def evm_nonce(coin, query, body, headers):
    """The nonce of an HT or BNB address (api/ht/nonce, api/bnb/nonce)."""
    address = query.get('addr', '')
    if not address:
        return fail(1013, 'address is required')
    return ok({'nonce': str(nonce_of(address, coin)), 'from': address})


def tx_data(query, body, headers):
    """The nonce of a transfer's sender on the chain it names (api/txdata)."""
    address = body.get('from') or ''
    if not address:
        return fail(1013, 'address is required')
    return ok({'nonce': str(nonce_of(address, body.get('coin_type') or '')), 'from': address})


def substrate_nonce(coin, query, body, headers):
    """A KSM or KAR address's nonce with the chain state its transfer is signed against."""
    address = query.get('addr', '')
    if not address:
        return fail(1013, 'address is required')
    chain = STATE['substrate'].get(coin.upper())
    if chain is None:
        return fail(1014, 'unknown chain')
    return ok({'nonce': str(nonce_of(address, coin)), 'blockNumber': chain['blockNumber'],
               'blockHash': '0x' + hashlib.sha256((coin + chain['blockNumber']).encode()).hexdigest(),
               'genesisHash': chain['genesisHash'], 'specVersion': chain['specVersion'],
               'transactionVersion': chain['transactionVersion'], 'tip': chain['tip']})


def strip_0x(text):
    return text[2:] if text.startswith('0x') else text


def extrinsic_fee(coin, tx):
    """The fee of a built extrinsic (tx, hex): the chain's fee per byte times its length, in the coin."""
    chain = STATE['substrate'][coin]
    return Decimal(chain['feePerByte']) * (len(strip_0x(tx)) // 2) / Decimal(10) ** chain['decimals']


def substrate_fee(coin, query, body, headers):
    """The fee of a built extrinsic (tx, hex): the chain's fee per byte times its length, in the coin."""
    chain = STATE['substrate'].get(coin.upper())
    tx = query.get('tx', '')
    if chain is None or not tx:
        return fail(1015, 'no transaction to estimate')
    fee = extrinsic_fee(coin.upper(), tx)
    return ok({'strEstimateFee': format(fee.normalize(), 'f'), 'bdEstimateFee': format(fee.normalize(), 'f')})


def atom_nonce(query, body, headers):
    """An ATOM address's account number (nonce), sequence (sequne) and the chain id (api/atom/nonce)."""
    if not query.get('addr'):
        return fail(1013, 'address is required')
    number, sequence = atom_account(query['addr'])
    return ok({'nonce': str(number), 'sequne': sequence, 'chainId': STATE['cosmos']['chainId']})


def atom_gas(query, body, headers):
    """The gas of an ATOM transaction: its kind's gas for each validator it names (at least one), and
    10 for each byte of its memo (api/atom/gas/estimate)."""
    gas = STATE['cosmos']['gas'].get(body.get('transactionType') or '')
    if gas is None or not body.get('delegatorAddress'):
        return fail(1013, 'delegatorAddress and a known transactionType are required')
    count = max(1, len(body.get('validatorAddrList') or []))
    return ok({'gas': str(gas * count + 10 * len((body.get('memo') or '').encode()))})


def version_key(name):
    return tuple(int(part) if part.isdigit() else 0 for part in name.split('.'))


def app_version(query, body, headers):
    """The latest release with update 0 when the asking version is not older, 2 when it is below
    minVersion (forced), else 1."""
    release = STATE['app_release']
    asked = version_key(query.get('version', ''))
    update = 0
    if asked < version_key(release['versionName']):
        update = 2 if asked < version_key(release.get('minVersion', '0')) else 1
    return ok(dict(release, update=update))


def transfer_messages(query, body, headers):
    """The transactions at the wallet's addresses, newest first, as notifications: type 1 received,
    2 sent."""
    wallet_id = query.get('wallet_id', '')
    wallet = STATE['wallets'].get(wallet_id, {'addresses': {}})
    messages = []
    for coin, addresses in wallet['addresses'].items():
        for address in addresses:
            for tx in STATE['transactions'].get(address, []):
                if tx.get('coin') == coin.upper():
                    out = tx.get('from') == address
                    messages.append({'txHash': tx.get('tx_hash'), 'timestamp': str(tx.get('timestamp', 0)),
                                     'amount': tx.get('amount', '0'), 'coinType': tx.get('coin'),
                                     'parent_coin_type': coin.upper(), 'type': '2' if out else '1',
                                     'tx_state': '1', 'is_success': '1', 'wallet_id': wallet_id,
                                     'block_height': str(tx.get('block_height', '')),
                                     'read': tx.get('tx_hash') in STATE['transfer_reads'].get(wallet_id, [])})
    messages.sort(key=lambda m: -int(m['timestamp']))
    return ok({'data': messages, 'unreadCount': str(sum(1 for m in messages if not m['read']))})


def mark_read(reads, owner, message):
    """Adds message to the read marks kept for owner (a wallet or a device)."""
    if message not in reads.setdefault(owner, []):
        reads[owner].append(message)
    return ok(None)


def read_transfer_message(query, body, headers):
    """Marks one of the wallet's transfer notifications (txHash) read."""
    if not body.get('wallet_id') or not body.get('txHash'):
        return fail(1107, 'wallet_id and txHash are required')
    return mark_read(STATE['transfer_reads'], body['wallet_id'], body['txHash'])


def announcements(query, body, headers):
    """The announcements, newest first, each with whether the device has read it."""
    reads = STATE['announcement_reads'].get(query.get('device_id', ''), [])
    data = [dict(a, read=a['id'] in reads) for a in sorted(STATE['announcements'], key=lambda a: -a['createTime'])]
    return ok({'data': data, 'unreadCount': str(sum(1 for a in data if not a['read']))})


def read_announcement(query, body, headers):
    if not body.get('device_id') or body.get('id') not in [a['id'] for a in STATE['announcements']]:
        return fail(1108, 'device_id and a known announcement id are required')
    return mark_read(STATE['announcement_reads'], body['device_id'], body['id'])


def unread_count(query, body, headers):
    """The unread announcements of the device and transfer notifications of the wallet together."""
    transfers = transfer_messages({'wallet_id': query.get('wallet_id', '')}, {}, headers)['data']['unreadCount']
    news = announcements({'device_id': query.get('device_id', '')}, {}, headers)['data']['unreadCount']
    return ok({'unreadCount': str(int(transfers) + int(news))})


def fil_nonce(query, body, headers):
    """A FIL sender's nonce and the message version (api/fil/nonce)."""
    address = body.get('addrFrom') or ''
    if not address:
        return fail(1013, 'address is required')
    return ok({'nonce': str(nonce_of(address, 'FIL')), 'version': '0'})


ROUTES = {
    ('GET', '/api/tab/show'): tab_show,
    ('POST', '/foundation/config'): foundation_config,
    ('POST', '/api/getRate'): rates,
    ('POST', '/api/device/register'): register_device,
    ('POST', '/api/device/updateRegistration'): update_registration,
    ('POST', '/api/v1/new-address'): new_address,
    ('POST', '/api/commitupdateaddr'): commit_update_address,
    ('POST', '/api/wallet/backup'): wallet_backup,
    ('GET', '/api/wallet/backup'): wallet_backups,
    ('POST', '/api/del-wallet'): delete_wallet,
    ('GET', '/api/config/recommendedCoinList'): recommended_coins,
    ('GET', '/api/config/coinIntroduction'): coin_introduction,
    ('POST', '/api/wallet/loginSign'): login_sign,
    ('GET', '/auth/get/token'): auth_token,
    ('GET', '/api/v1/eos-accounts/'): chain_accounts,
    ('GET', '/nyar/dapp/search'): dapp_search,
    ('GET', '/nyar/dapp/top'): dapp_top,
    ('GET', '/api/model/banner'): lambda query, body, headers: ok(STATE['banners'].get(query.get('model'), [])),
    ('GET', '/api/nav/discovery/tab/list'): discovery_tabs,
    ('GET', '/api/nav/discovery/dapp/list'): discovery_dapps,
    ('GET', '/api/dapp/list'): lambda query, body, headers: ok(favourites(query, headers)),
    ('GET', '/api/dapp/add'): add_favourite,
    ('GET', '/api/dapp/delete'): delete_favourite,
    ('GET', '/api/dapp/collect/status'): favourite_status,
    ('POST', '/api/vqWalletList'): wallet_values,
    ('GET', '/api/v1/vex-accounts'): lambda query, body, headers: chain_accounts(dict(query, coin_type='VEX'), body, headers),
    ('GET', '/api/v1/eos_account/account'): random_account('EOS'),
    ('GET', '/api/v1/vex_account/account'): random_account('VEX'),
    ('POST', '/api/v1/eos-registered/'): register_account('EOS'),
    ('POST', '/api/v1/vex-registered/'): register_account('VEX'),
    ('GET', '/api/v1/eos-ram/'): eos_ram_price,
    ('GET', '/api/v1/vex-default-resources'): vex_default_resources,
    ('GET', '/api/v1/eos_activation/payment/'): activation_payment,
    ('POST', '/api/v1/eos_activation/payment/'): activation_order,
    ('POST', '/api/v1/eos_activation/'): activate_account('EOS'),
    ('POST', '/api/v1/vex_activation/'): activate_account('VEX'),
    ('GET', '/api/v1/eos-bankofstaked'): free_cpu_offer,
    ('POST', '/api/v1/eos-bankofstaked'): free_cpu_apply,
    ('GET', '/api/eos/accounts'): free_cpu_accounts,
    ('GET', '/api/eos-node/v1/chain/get_info'): eos_node('EOS', eos_info),
    ('POST', '/api/eos-node/v1/chain/get_block'): eos_node('EOS', eos_block),
    ('POST', '/api/eos-node/v1/chain/push_transaction'): eos_node('EOS', eos_push),
    ('POST', '/api/eos-node/v1/chain/get_table_rows'): eos_node('EOS', eos_table_rows),
    ('POST', '/api/eos-node/v1/chain/abi_bin_to_json'): eos_node('EOS', eos_abi_bin_to_json),
    ('GET', '/api/vex-node/v1/chain/get_info'): eos_node('VEX', eos_info),
    ('POST', '/api/vex-node/v1/chain/get_block'): eos_node('VEX', eos_block),
    ('POST', '/api/vex-node/v1/chain/push_transaction'): eos_node('VEX', eos_push),
    ('POST', '/api/vex-node/v1/chain/get_table_rows'): eos_node('VEX', eos_table_rows),
    ('POST', '/api/vex-node/v1/chain/abi_bin_to_json'): eos_node('VEX', eos_abi_bin_to_json),
    ('POST', '/api/v1/asset'): home_asset,
    ('GET', '/api/txlist'): tx_list,
    ('POST', '/api/v2/tokentx'): token_tx_list,
    ('GET', '/api/v3/eos-tx/'): tx_list,
    ('GET', '/api/v3/vex-tx/'): tx_list,
    ('GET', '/api/txdetail'): tx_detail,
    ('GET', '/api/txinfo'): tx_detail,
    ('GET', '/api/blockurl'): block_url,
    ('GET', '/api/swap/coins'): lambda query, body, headers: ok({'changellyAndSwft': STATE['swap']['coins']}),
    ('GET', '/api/swap/baseInfo'): swap_base_info,
    ('POST', '/api/swap/order'): swap_order,
    ('GET', '/defi/exchange/order/list'): dex_orders,
    ('GET', '/defi/exchange/order/detail'): dex_order_detail,
    ('GET', '/api/nft/assets'): nft_assets,
    ('GET', '/api/nft/collections'): nft_collections,
    ('GET', '/api/nft/asset'): nft_asset,
    ('GET', '/api/nft/txs'): nft_txs,
    ('GET', '/api/nft/tx/info'): nft_tx_info,
    ('POST', '/defi/exchange/tx/push'): push_tx,
    ('POST', '/api/v2/listunspentblock'): list_unspent,
    ('POST', '/api/tokenbalance'): token_balance,
    ('GET', '/api/walletbalance'): wallet_balance,
    ('GET', '/api/address/amount'): address_amount,
    ('GET', '/api/user/countryList'): country_list,
    ('GET', '/api/trx/getaccount'): trx_account,
    ('GET', '/api/trx/nonce'): trx_nonce,
    ('GET', '/api/trx/selectResourceList'): trx_resource_list,
    ('GET', '/api/ont/ong/info'): ong_info,
    ('POST', '/api/v1/transaction'): ont_transaction,
    ('GET', '/nyar/dot/getPledgeStatus'): dot_pledge_status,
    ('GET', '/api/atom/addr/validator'): atom_validator,
    ('GET', '/nyar/dot/get/validators'): dot_validators,
    ('GET', '/nyar/pledge/modify/info'): pledge_modify_info,
    ('POST', '/nyar/dot/staking'): dot_staking,
    ('GET', '/api/config/getPledgeInfo'): lambda query, body, headers: ok(STATE['defi']),
    ('GET', '/dai/getConfig'): lambda query, body, headers: ok(STATE['defi_dapps']),
    ('GET', '/api/v1/eos-resources-price'): lambda query, body, headers: eos_res_price('EOS', query, body, headers),
    ('GET', '/api/v1/vex-resources-price'): lambda query, body, headers: eos_res_price('VEX', query, body, headers),
    ('GET', '/api/lightning/enableRules'): ln_enable_rules,
    ('GET', '/api/lightning/config'): ln_config,
    ('GET', '/api/lightning/txConfig'): ln_tx_config,
    ('POST', '/api/lightning/receipt'): ln_receipt,
    ('GET', '/api/lightning/txInfoDetail'): ln_tx_detail,
    ('GET', '/api/lightning/decodepayreq'): ln_decode_request,
    ('POST', '/api/lightning/newAddress'): ln_new_address,
    ('GET', '/api/lightning/token'): ln_token,
    ('GET', '/api/lightning/btcconfig'): ln_tx_config,
    ('POST', '/api/lightning/sendcoins'): ln_send_coins,
    ('POST', '/api/lightning/sendOnChain'): ln_send_on_chain,
    ('GET', '/api/lightning/txList'): ln_tx_list,
    ('POST', '/api/lightning/openChannel'): ln_open_channel,
    ('GET', '/api/lightning/channelList'): ln_channel_list,
    ('GET', '/api/lightning/channelDetail'): ln_channel_detail,
    ('POST', '/api/lightning/closeChannel'): ln_close_channel,
    ('POST', '/user/vcode'): send_code,
    ('POST', '/user/register'): register_user,
    ('POST', '/user/loginByEmail'): login_by_email,
    ('GET', '/withdraw/currency/info'): escrow_currencies,
    ('GET', '/withdraw/info'): withdraw_info,
    ('GET', '/withdraw/remain/limit'): withdraw_remain,
    ('GET', '/withdraw/wallets'): withdraw_wallets,
    ('POST', '/withdraw/vcode/check'): withdraw_code_check,
    ('POST', '/withdraw/confirm'): withdraw_confirm,
    ('POST', '/sms/send-vCode'): send_code,
    ('POST', '/user/v3/login'): login_by_phone,
    ('POST', '/user/pwd/reset'): reset_password,
    ('GET', '/user/get/userInfo'): user_info,
    ('GET', '/api/kingKong/list'): king_kong_list,
    ('GET', '/api/config/common'): common_config,
    ('GET', '/api/notice/info'): notice_info,
    ('POST', '/api/notice'): set_notice,
    ('GET', '/api/ht/nonce'): lambda query, body, headers: evm_nonce('HT', query, body, headers),
    ('GET', '/api/bnb/nonce'): lambda query, body, headers: evm_nonce('BNB', query, body, headers),
    ('POST', '/api/txdata'): tx_data,
    ('POST', '/api/fil/nonce'): fil_nonce,
    ('GET', '/api/atom/nonce'): atom_nonce,
    ('POST', '/api/atom/gas/estimate'): atom_gas,
    ('GET', '/api/appversion'): app_version,
    ('GET', '/api/transfer-message'): transfer_messages,
    ('POST', '/api/transfer-message/read'): read_transfer_message,
    ('GET', '/api/announcement'): announcements,
    ('POST', '/api/announcement/read'): read_announcement,
    ('GET', '/api/announcement/transfer/unread-count'): unread_count,
    ('POST', '/api/estimatefeetxs'): estimate_fee_txs,
}

# Routes with a coin in the path: (method, prefix, suffix) -> handler(coin, query, body, headers).
PATH_ROUTES = {
    ('GET', '/api/', '/getBalance'): coin_balance,
    ('GET', '/api/staking/', '/status'): staking_status,
    ('GET', '/api/staking/', '/accountInfo'): staking_account_info,
    ('GET', '/api/staking/', '/validators'): staking_validators,
    ('GET', '/api/staking/', '/mandator/validators'): mandator_validators,
    ('GET', '/api/staking/', '/mandator/txs'): mandator_txs,
    ('GET', '/api/staking/', '/withdraw/heights'): withdraw_heights,
    ('GET', '/api/', '/rewards'): atom_rewards,
    ('GET', '/api/', '/delegate/get/validators'): atom_delegated_validators,
    ('GET', '/api/', '/delegate/txRecords'): atom_records,
    ('GET', '/api/', '/validators'): staking_validators,
    ('GET', '/api/', '/nonce'): substrate_nonce,
    ('GET', '/api/', '/getEstimateFee'): substrate_fee,
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.handle_request('GET')

    def do_POST(self):
        self.handle_request('POST')

    def handle_request(self, method):
        url = urlparse(self.path)
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length) if length else b''
        try:
            body = json.loads(raw) if raw else {}
        except ValueError:
            return self.reply(400, fail(400, 'body is not JSON'))
        with LOCK:
            if url.path == '/__reset':
                STATE.clear()
                STATE.update(copy.deepcopy(INITIAL_STATE))
            if url.path in ('/__state', '/__reset'):
                if method == 'POST':
                    STATE.update(body)
                return self.reply(200, STATE)
            route = ROUTES.get((method, url.path))
            for (verb, prefix, suffix), handler in PATH_ROUTES.items():
                coin = url.path[len(prefix):-len(suffix)]
                if route is None and verb == method and url.path.startswith(prefix) and url.path.endswith(suffix) \
                        and coin and '/' not in coin:
                    route = lambda query, body, headers, handler=handler, coin=coin: handler(coin, query, body, headers)
            if route is None:
                return self.reply(404, fail(404, 'no such endpoint: %s %s' % (method, url.path)))
            return self.reply(200, route(query, body, self.headers))

    def reply(self, code, payload):
        data = json.dumps(payload).encode()
        self.send_response(code)
        self.send_header('Content-Type', 'application/json;charset=UTF-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        pass


INITIAL_STATE = copy.deepcopy(STATE)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=8787)
    parser.add_argument('--host', default='127.0.0.1')
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
