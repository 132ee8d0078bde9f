/*
 * Hashes the salt followed by the data with MD5 and returns the digest as lowercase hexadecimal
 * text. Returns null when the platform has no MD5 implementation.
 */
package wallet.gem.com.gem.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	public static String md5Hex(String salt, String data) {
		StringBuilder sb = new StringBuilder();
		try {
			// 获得MD5摘要对象
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// The salt is prepended, so md5Hex("s", "x") hashes "sx".
			data = salt + data;
			// 使用指定的字节数组更新摘要信息
			digest.update(data.getBytes());
			// digest.digest()完成哈希计算,返回值为一个字节数组16长度的字节数组
			byte[] buffer = digest.digest();
			int ss = 0;
			for (int i = 0; i < buffer.length; i++) {
				ss = buffer[i] & 0xff;// 转为正整数存储
				String temp = Integer.toHexString(ss);// 获得16进制的值
				// 由于一些情况下正整数小于16,所以转换为16进制后只有一位,0~f,例如f,所以手动补零
				if (temp.length() == 1) {
					sb.insert(0, '0');
				}
				sb.append(temp);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}
}
