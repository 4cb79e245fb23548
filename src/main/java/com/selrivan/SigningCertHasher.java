/*
 * Computes a lowercase hex SHA-1 of the public key in the app's first signing certificate.
 * getSignatureSha1 reads the package's signatures through PackageManager, parses the first one as
 * an X.509 certificate, hashes its encoded public key and hex-encodes the 20-byte digest. Each
 * checked failure is printed; a missing SHA1 algorithm leaves null as the result.
 */
package com.selrivan;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SigningCertHasher
{
    PackageInfo         packageInfo = null;
    /**
     * GET_SIGNATURES is needed for PackageInfo.signatures to be filled in.
     */
    int                 signatureFlags = PackageManager.GET_SIGNATURES;
    CertificateFactory  certificateFactory = null;
    X509Certificate certificate = null;
    /**
     * packageInfo and certificate are fields that each call overwrites.
     */
    Activity activity;

    public SigningCertHasher( Activity activity ) {
        this.activity = activity;
    }

    public String getSignatureSha1() {
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        try {
            packageInfo = packageManager.getPackageInfo( packageName, signatureFlags );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // only supports first signature
        byte[] signatureBytes = packageInfo.signatures[0].toByteArray();

        ByteArrayInputStream inputStream = new ByteArrayInputStream( signatureBytes );
        try {
            certificateFactory = CertificateFactory.getInstance( "X509" );
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        try {
            certificate = (X509Certificate) certificateFactory.generateCertificate( inputStream );
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String sha1 = null;
        try {
            final MessageDigest sha1Digest = MessageDigest.getInstance( "SHA1" );
            // Only the encoded public key is hashed, not the whole certificate, so the value
            // changes only when the signing key changes.
            byte[] publicKey = sha1Digest.digest( certificate.getPublicKey().getEncoded() );
            StringBuffer hexString = new StringBuffer();
            for( int i = 0; i < publicKey.length; i++ ) {
                // Masking with 0xFF widens a signed byte to 0 to 255; for example, byte -1 becomes
                // "ff" rather than "ffffffff".
                String appendString = Integer.toHexString( 0xFF & publicKey[i] );
                // Single-digit values get a leading zero, e.g. 0x0a gives "0a", keeping two
                // characters per byte and 40 for the whole digest.
                if( appendString.length() == 1 ) {
                    hexString.append( "0" );
                }
                hexString.append( appendString );
            }

            sha1 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sha1;
    }
}
