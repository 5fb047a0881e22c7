/*
 * Hashes the text with MessageDigest MD5 and writes each of the 16 digest bytes as two hex digits.
 */
package com.daldanor.tutor.teacher.util;

import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a string's UTF-8 bytes.
 */
public class MD5Util {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The expression b & 0xff turns a negative byte such as -1 into 255, so it prints
                // as "ff" and never as a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
