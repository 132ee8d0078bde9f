/* The wallet's Scatter object (window.scatter) for EOS pages: the identity is the main EOS
   account with eosPublicKey, set just before it; signing requests go to the app's eos bridge
   object, each as a JSON string. */
(function () {
  function call(method, payload) {
    return new Promise(function (resolve, reject) {
      dsBridge.call('eos.' + method, JSON.stringify(payload || {}), function (answer) {
        var r = typeof answer === 'string' ? JSON.parse(answer || '{}') : (answer || {});
        if (r.code === undefined || r.code === 0) resolve(r.result || r.data || r);
        else reject(r);
      });
    });
  }
  var scatter = {
    isAToken: true,
    identity: null,
    connect: function () { return Promise.resolve(true); },
    suggestNetwork: function () { return Promise.resolve(true); },
    getIdentity: function (fields) {
      return call('getWalletWithAccount', fields || {accounts: [{blockchain: 'eos'}]}).then(function (d) {
        scatter.identity = {
          publicKey: eosPublicKey,
          accounts: [{name: d.account, authority: d.authority || 'active', publicKey: d.publicKey || eosPublicKey, blockchain: 'eos'}]
        };
        return scatter.identity;
      });
    },
    login: function () { return scatter.getIdentity(); },
    forgetIdentity: function () { scatter.identity = null; return Promise.resolve(true); },
    logout: function () { return scatter.forgetIdentity(); },
    getArbitrarySignature: function (publicKey, data, whatfor, isHash) {
      return call('requestMsgSignature', {publicKey: publicKey, data: data, whatfor: whatfor, isHash: !!isHash});
    },
    requestSignature: function (payload) {
      return call('requestSignature', payload).then(function (d) { return d.signData || d; });
    },
    eosHook: function () {
      return {
        getAvailableKeys: function () { return Promise.resolve([eosPublicKey]); },
        sign: function (args) {
          return scatter.requestSignature(args).then(function (r) { return r.signatures || r; });
        }
      };
    }
  };
  window.scatter = scatter;
  window.ScatterJS = window.ScatterJS || {scatter: scatter, plugins: function () {}};
  document.dispatchEvent(new CustomEvent('scatterLoaded'));
})();
