package com.selnolor.Model;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the passwords the backend sends: AES/CBC/NoPadding with the shared key and iv, the
 * ciphertext as lowercase hex, the plaintext right-padded with 0x00 bytes to a multiple of 16.
 */
public class MCrypt {
    private String iv = "fedcba9876543210";
    private String SecretKey = "selnolorMCryptK1";

    private IvParameterSpec ivspec;
    private SecretKeySpec keyspec;

    public MCrypt() {
        ivspec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        keyspec = new SecretKeySpec(SecretKey.getBytes(StandardCharsets.UTF_8), "AES");
    }

    /**
     * Hex text in, plaintext bytes out with the trailing 0x00 padding removed. Bad hex or a length
     * that is not a whole number of blocks throws.
     */
    public byte[] decrypt(String code) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
        byte[] decrypted = cipher.doFinal(hexToBytes(code));
        int len = decrypted.length;
        while (len > 0 && decrypted[len - 1] == 0) {
            len--;
        }
        return Arrays.copyOf(decrypted, len);
    }

    private static byte[] hexToBytes(String str) {
        int len = str.length() / 2;
        byte[] buffer = new byte[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
        }
        return buffer;
    }
}
