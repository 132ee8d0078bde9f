#!/usr/bin/env python3
"""Stand-in for the wallet app's backend server (the API at AppConfig's base URL), which can't be had.

It serves the endpoints the app calls while it starts: the tab config (api/tab/show), the foundation
config (foundation/config), the fiat rates (api/getRate) and the push registration of the device
(api/device/register, api/device/updateRegistration); and those of creating and importing a wallet:
the recommended coins by area (api/config/recommendedCoinList), the upload of a wallet's addresses
(api/v1/new-address), the check that its mnemonic was backed up (api/wallet/backup), a wallet's auth
token (auth/get/token) and the EOS/VEX accounts of a public key and their details
(api/v1/eos-accounts/, api/v1/vex-accounts); and the DApp search's results and hot DApps
(nyar/dapp/search, nyar/dapp/top). The first address upload of a wallet and each backup
check ask for a proof of work (status 310 with diff and prefix, as the app's PowClientManager
solves it): a nonce whose SHA-256 with the prefix starts with diff zero bits. Each answer is made from the server's state and
the request, in the app's envelope {"status": 0, "msg": "", "data": ..., "extend": null}; status 0 is
success. GET /__state returns the state; POST /__state with a JSON object replaces the top-level keys
it names, so a test can set tabs, foundation configs and rates.

    python3 stubs/backend/server.py --port 0     # prints the chosen port on its first line
"""
import argparse
import hashlib
import json
import secrets
import threading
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
    # EOS/VEX accounts: the account names each public key owns, and each account's permissions.
    'key_accounts': {},
    'accounts': {},
    # Leading zero bits the proof of work needs (0: none asked for), and the open challenges.
    'pow_difficulty': 8,
    'pow_prefixes': {},
    # Wallets by id: the addresses uploaded for them and whether the mnemonic was backed up.
    'wallets': {},
    # Auth tokens handed out, by wallet id.
    'tokens': {},
    # The DApps the search finds (by name, link or description) and, when hot, shows as a tag.
    'dapps': [
        {'id': '1', 'name': 'Uniswap', 'url': 'https://app.uniswap.org', 'desc': 'Swap ERC-20 tokens',
         'imageUrl': '', 'coinType': 'ETH', 'hot': True},
        {'id': '2', 'name': 'JustSwap', 'url': 'https://justswap.io', 'desc': 'Swap TRC-20 tokens',
         'imageUrl': '', 'coinType': 'TRX', 'hot': True},
        {'id': '3', 'name': 'Newdex', 'url': 'https://newdex.io', 'desc': 'EOS token exchange',
         'imageUrl': '', 'coinType': 'EOS', 'hot': False},
    ],
}


def ok(data):
    return {'status': 0, 'msg': '', 'data': data, 'extend': None}


def fail(status, msg):
    return {'status': status, 'msg': msg, 'data': None, 'extend': None}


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


def pow_challenge(key):
    prefix = STATE['pow_prefixes'].setdefault(key, secrets.token_hex(8))
    return {'status': 310, 'msg': '', 'data': {'diff': str(STATE['pow_difficulty']), 'prefix': prefix},
            'extend': None}


def pow_done(key, body):
    """Whether the request carries a proof of work for the challenge open under key."""
    prefix = STATE['pow_prefixes'].get(key)
    if prefix is None or not body.get('powHash') or 'powNonce' not in body or not body.get('signNonce'):
        return False
    digest = hashlib.sha256((prefix + str(body['powNonce'])).encode()).digest()
    zeros = len(digest) * 8 - int.from_bytes(digest, 'big').bit_length()
    if digest.hex() != str(body['powHash']).lower() or zeros < STATE['pow_difficulty']:
        return False
    del STATE['pow_prefixes'][key]
    return True


def new_address(query, body, headers):
    wallet_id = body.get('wallet_id')
    if not wallet_id:
        return fail(1007, 'wallet_id is required')
    key = 'address:' + wallet_id
    if wallet_id not in STATE['wallets'] and STATE['pow_difficulty'] and not pow_done(key, body):
        return pow_challenge(key)
    wallet = STATE['wallets'].setdefault(wallet_id, {'addresses': [], 'backed_up': False})
    wallet['single'] = body.get('single', False)
    for address in body.get('addr_list', []):
        if address not in wallet['addresses']:
            wallet['addresses'].append(address)
    return ok({'extendInfo': [{'addressType': int(a.get('addr_type', 0)), 'coinType': a.get('coin_type'),
                               'hasBalance': False} for a in body.get('addr_list', [])]})


def wallet_backup(query, body, headers):
    wallet_id = body.get('wallet_id')
    if not wallet_id:
        return fail(1008, 'wallet_id is required')
    key = 'backup:' + wallet_id
    if not pow_done(key, body):
        return pow_challenge(key)
    STATE['wallets'].setdefault(wallet_id, {'addresses': [], 'backed_up': False})['backed_up'] = True
    return ok(None)


def recommended_coins(query, body, headers):
    return ok(STATE['recommended_coins'])


def auth_token(query, body, headers):
    wallet_id = query.get('walletId', '')
    if not wallet_id:
        return fail(1005, 'walletId is required')
    token = hashlib.sha256(('%s/%s' % (wallet_id, headers.get('device_id', ''))).encode()).hexdigest()
    STATE['tokens'][wallet_id] = token
    return ok(token)


def chain_accounts(query, body, headers):
    """The accounts of public_key, or the details of account_name. A chain without named accounts
    (coin_type other than EOS and VEX) has the key's address as its one account."""
    coin = query.get('coin_type', 'EOS')
    if 'public_key' in query:
        key = query['public_key']
        if coin not in ('EOS', 'VEX'):
            return ok({'account_names': [key]})
        return ok({'account_names': STATE['key_accounts'].get(coin, {}).get(key, [])})
    account = STATE['accounts'].get(coin, {}).get(query.get('account_name', ''))
    if account is None:
        return fail(1006, 'no such account')
    return ok(account)


def dapp_entity(dapp):
    return {k: dapp[k] for k in ('id', 'name', 'url', 'desc', 'imageUrl', 'coinType')}


def dapp_search(query, body, headers):
    """One page (20 a page, from page 1) of the DApps whose name, link or description holds the search
    text, case aside."""
    text = query.get('search', '').lower()
    found = [dapp_entity(d) for d in STATE['dapps'] if text in (d['name'] + ' ' + d['url'] + ' ' + d['desc']).lower()]
    start = (int(query.get('page', '1')) - 1) * 20
    return ok(found[start:start + 20])


def dapp_top(query, body, headers):
    return ok([dapp_entity(d) for d in STATE['dapps'] if d.get('hot')])


ROUTES = {
    ('GET', '/api/tab/show'): tab_show,
    ('POST', '/foundation/config'): foundation_config,
    ('POST', '/api/getRate'): rates,
    ('POST', '/api/device/register'): register_device,
    ('POST', '/api/device/updateRegistration'): update_registration,
    ('GET', '/api/config/recommendedCoinList'): recommended_coins,
    ('POST', '/api/v1/new-address'): new_address,
    ('POST', '/api/wallet/backup'): wallet_backup,
    ('GET', '/auth/get/token'): auth_token,
    ('GET', '/api/v1/eos-accounts/'): chain_accounts,
    ('GET', '/nyar/dapp/search'): dapp_search,
    ('GET', '/nyar/dapp/top'): dapp_top,
    ('GET', '/api/v1/vex-accounts'): lambda query, body, headers: chain_accounts(dict(query, coin_type='VEX'), body, headers),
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
            if url.path == '/__state':
                if method == 'POST':
                    STATE.update(body)
                return self.reply(200, STATE)
            route = ROUTES.get((method, url.path))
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
