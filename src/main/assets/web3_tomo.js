/* The wallet's EIP-1193 provider (window.ethereum, and window.web3.currentProvider) for
   TomoChain pages (chain 88). It reads addressHex, set just before it, and answers signing
   requests through the app's tomo bridge object. */
(function () {
  var chain = 88;
  var ns = 'tomo';
  var nextId = 1;
  var listeners = {};
  function native(method, payload) {
    return new Promise(function (resolve, reject) {
      dsBridge.call(ns + '.' + method, payload, function (answer) {
        var r = typeof answer === 'string' ? JSON.parse(answer || '{}') : (answer || {});
        if (r.result !== undefined && r.result !== null && r.result !== 'null') resolve(r.result);
        else reject(new Error(r.msg || r.error || 'User rejected the request.'));
      });
    });
  }
  function request(args) {
    var id = nextId++;
    var p = args.params || [];
    switch (args.method) {
      case 'eth_requestAccounts':
      case 'eth_accounts':
        return Promise.resolve([addressHex]);
      case 'eth_coinbase':
        return Promise.resolve(addressHex);
      case 'eth_chainId':
        return Promise.resolve('0x' + chain.toString(16));
      case 'net_version':
        return Promise.resolve(String(chain));
      case 'eth_sign':
        return native('signMessage', {id: id, params: p[1]});
      case 'personal_sign':
        return native('signPersonalMessage', {id: id, params: p[0]});
      case 'eth_signTypedData':
      case 'eth_signTypedData_v3':
      case 'eth_signTypedData_v4':
        return native('signTypedMessage', {id: id, params: typeof p[1] === 'string' ? p[1] : JSON.stringify(p[1])});
      case 'eth_sendTransaction':
        return native('signTransaction', {id: id, object: p[0]});
      default:
        return Promise.reject(new Error('Unsupported method: ' + args.method));
    }
  }
  var provider = {
    isAToken: true,
    isMetaMask: true,
    chainId: '0x' + chain.toString(16),
    selectedAddress: addressHex,
    request: request,
    enable: function () { return request({method: 'eth_requestAccounts'}); },
    send: function (a, b) {
      if (typeof a === 'string') return request({method: a, params: b});
      return this.sendAsync(a, b);
    },
    sendAsync: function (payload, cb) {
      request(payload).then(function (result) {
        cb(null, {id: payload.id, jsonrpc: '2.0', result: result});
      }, function (e) { cb(e); });
    },
    on: function (event, fn) { (listeners[event] = listeners[event] || []).push(fn); return this; },
    removeListener: function (event, fn) {
      listeners[event] = (listeners[event] || []).filter(function (f) { return f !== fn; });
      return this;
    }
  };
  window.ethereum = provider;
  window.web3 = window.web3 || {};
  window.web3.currentProvider = provider;
})();
