/* The app's own API on a page (the "atoken" bridge object), over dsBridge. */
(function () {
  if (window.atoken && window.atoken._native) return;
  function call(method, args, cb) {
    return dsBridge.call('atoken.' + method, args === undefined ? {} : args, cb);
  }
  window.atoken = {
    _native: true,
    share: function (info) { call('share', info); },
    execute: function (task) { call('execute', task); },
    login: function (cb) { call('login', {}, cb); },
    verifyAssets: function (info, cb) { call('verifyAssets', info, cb); },
    verifyPassWord: function (info, cb) { call('verifyPassWord', info, cb); },
    getUserInfo: function (cb) { call('getUserInfo', {}, cb); },
    jumpPage: function (page, cb) { call('jumpPage', page, cb); },
    getWalletList: function (cb) { call('getWalletList', {}, cb); }
  };
  window.hasAtokenProvider = function () { return true; };
  window.atokenAPPEvent = window.atokenAPPEvent || function (event) {
    document.dispatchEvent(new CustomEvent('atokenAPPEvent', { detail: event }));
  };
})();
