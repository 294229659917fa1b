// Stand-in for the app's backend: the AES/Base64 codec of the "d" fields, with the app's key.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text as Base64 of AES/ECB/PKCS5 ciphertext under one fixed key, and decrypts such
 * strings back.
 */
public final class ServerCodec {
    private static final SecretKeySpec KEY =
            new SecretKeySpec("hAb1tTr4ck3rK3y!".getBytes(StandardCharsets.UTF_8), "AES");

    private ServerCodec() {
    }

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String packed) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        return new String(cipher.doFinal(Base64.getDecoder().decode(packed)), StandardCharsets.UTF_8);
    }
}
