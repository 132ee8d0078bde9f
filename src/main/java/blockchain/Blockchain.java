package blockchain;

import go.Seq;

// Blockchain 封装底层链的能力

public abstract class Blockchain {private Blockchain() {} // uninstantiable

 /**
  * Empty on purpose: calling it forces this class to initialise, which loads Seq and runs _init
  * before any other binding class is used.
  */
 public static void touch() {}
 
 static { Seq.touch(); _init(); }
 /**
  * Native setup run once from the static initialiser, after Seq.touch().
  */
 private static native void _init();

 // CreateWallet 创建钱包
 public static native String createWallet(String mnemonic, String changePrefix, boolean isSegwit, boolean isTestnet) throws Exception;

 // CreateWallets 批量创建钱包
 public static native String createWallets(String mnemonic, String changePrefix, long num, boolean isSegwit)throws Exception;

 // EntropyFromMnemonic 将助记词转换为熵
 public static native String entropyFromMnemonic(String mnemonic)throws Exception;

 // MnemonicFromEntropy 将熵转换为助记词
 public static native String mnemonicFromEntropy(String entropy)throws Exception;

 // ImportPrivateKey 将私钥创建为钱包格式
 public static native String importPrivateKey(String key, String changePrefix, boolean isSegwit, boolean isTestnet) throws Exception;

 // TransferBTC 比特币系交易的构建，返回交易hash和交易hex
 public static native TransactionBTC transferBTC(String inputstr) throws Exception;

 // HexToWIF 将hex格式私钥转化为WIF格式
 public static native String hexToWIF(String keyStr);

 // EncryptKeystore 用密码加密私钥
 public static native String encryptKeystore(String privkeyHex, String passwd);

 // DecryptKeystore 用密码解密私钥
 public static native String decryptKeystore(String data, String passwd);

 // 最小尘埃输出
 public static final long MinDustOutput = 546L;

 // ImportParityAddress 导入地址
 public static native String importParityAddress(String data, byte[] password) throws Exception;

 // DecryptNoAuthKeystore 解密私钥
 public static native String decryptKeystoreNoAuth(String data);

 // EncryptNoAuthKeystore 加密私钥
 public static native String encryptKeystoreNoAuth(String privkey);
 
}
