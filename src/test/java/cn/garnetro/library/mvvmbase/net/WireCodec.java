package cn.garnetro.library.mvvmbase.net;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server side of the packed wire format, written with the JDK alone.
 */
final class WireCodec {
    private static final SecretKeySpec KEY = new SecretKeySpec("hAb1tTr4ck3rK3y!".getBytes(StandardCharsets.UTF_8), "AES");

    static String pack(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    static String unpack(String d) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        return new String(cipher.doFinal(Base64.getDecoder().decode(d)), StandardCharsets.UTF_8);
    }
}
