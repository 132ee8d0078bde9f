/* The wallet's TronWeb object for TRON pages: the account is _tronAddress, set just before it;
   trx.sign (a transaction or a message) is answered by the app's tron bridge object. */
(function () {
  var address = typeof _tronAddress === 'string' ? _tronAddress : '';
  function sign(data) {
    return new Promise(function (resolve, reject) {
      var payload = JSON.stringify({data: typeof data === 'string' ? data : JSON.stringify(data)});
      dsBridge.call('tron.sign', payload, function (answer) {
        var r = typeof answer === 'string' ? JSON.parse(answer || '{}') : (answer || {});
        if (r.signatures && r.signatures[0] === 'cancel') reject(new Error('Confirmation declined by user'));
        else resolve(r.signed !== undefined ? r.signed : r);
      });
    });
  }
  var tronWeb = window.tronWeb && !window.tronWeb.isAToken ? window.tronWeb : {};
  tronWeb.isAToken = true;
  tronWeb.ready = true;
  tronWeb.defaultAddress = {base58: address, hex: false};
  tronWeb.trx = tronWeb.trx || {};
  tronWeb.trx.sign = sign;
  window.tronWeb = tronWeb;
})();
