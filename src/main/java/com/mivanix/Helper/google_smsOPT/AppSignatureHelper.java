/*
 * getAppSignatures reads the package's signing certificates from PackageManager and turns each
 * into one code, in certificate order.
 */
package com.mivanix.Helper.google_smsOPT;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The SMS-retriever hash of each signing certificate: SHA-256 of "package certificate", its first
 * 9 bytes in Base64, 11 characters.
 */
public class AppSignatureHelper extends ContextWrapper {

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> codes = new ArrayList<>();
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // No certificates give an empty list.
            if (signatures == null) return codes;
            for (Signature signature : signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                // The digest input is the package name, one space, then the certificate's
                // character form, encoded as UTF-8.
                byte[] hash = md.digest((getPackageName() + " " + signature.toCharsString()).getBytes(StandardCharsets.UTF_8));
                // 9 bytes are 72 bits, which Base64 writes as 12 characters without padding;
                // substring keeps the first 11.
                codes.add(Base64.encodeToString(Arrays.copyOf(hash, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return codes;
    }
}
