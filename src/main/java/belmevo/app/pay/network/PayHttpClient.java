/*
 * Builds the Volley HurlStack for the pay module, whose TLS trusts only the root certificates
 * supplied as hex strings by RootCertificates. Each string is decoded to bytes, parsed as X.509
 * and stored in an empty key store, from which a TrustManagerFactory derives the trust managers.
 * If any step of that fails, a trust manager that rejects every certificate is used instead, so
 * connections fail rather than trust nothing or everything by default. If the SSLContext itself
 * cannot be built, construction ends with a RuntimeException.
 */
package belmevo.app.pay.network;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import belmevo.app.backend.common.network.BaseRequestManager;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;
import belmevo.app.fundamental.log.Logger;

/**
 * 支付模块专用http请求类
 * 使用自定义证书
 */

public class PayHttpClient extends BaseRequestManager {
    public static final String TAG = "belmevo.app.c.b.b";

    public PayHttpClient(Context context, RequestFinishedHub network) {
        // buildHurlStack is static because it runs as an argument to super(), before this instance
        // exists.
        super("PAY", context, network, buildHurlStack());
    }

    private static HurlStack buildHurlStack(){
        TrustManager[] trustManagers = null;

        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // Loading with null creates an empty key store; setCertificateEntry throws
            // KeyStoreException on a store that was never loaded.
            keyStore.load(null, null);
            String[] certificates = RootCertificates.getCertificateHexes();;
            //添加信任的根证书
            for (int i = 0; i < certificates.length; i++) {
                // Aliases are "ca0", "ca1", … by index, so each certificate gets its own entry
                // instead of overwriting the previous one.
                Certificate certificate = parseCertificate(certificates[i]);
                //当你为每一个根证书设置了一个 entry，你可以使用 TrustManagerFactory 创建一个包含你的 keyStore 的 TrustManager
                keyStore.setCertificateEntry("ca" + i, certificate);
            }

            //创建:让TrustManagerFactory包含信任根证书（certificate entry）
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (CertificateException e) {
            Logger.error(TAG, "创建TrustManager异常" +e);
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, "创建TrustManager异常" +e);
        } catch (KeyStoreException e) {
            Logger.error(TAG, "创建TrustManager异常" +e);
        } catch (IOException e) {
            Logger.error(TAG, "创建TrustManager异常" +e);
        }

        // trustManagers stays null when any exception above was caught, so one bad certificate
        // discards the whole set and the reject-all manager is used.
        if(trustManagers == null){
            trustManagers = new TrustManager[]{new RejectAllTrustManager()};
        }
        //构造SSLContext
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null SecureRandom lets the
            // provider pick its default source.
            sslContext.init(null, trustManagers, null);
            //构造hurlStack；
            return new HurlStack(null, sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, "创建SSLContext异常" + e);
        } catch (KeyManagementException e) {
            Logger.error(TAG, "创建SSLContext异常" + e);
        }

        // Reached only when both SSLContext catches fired; the exception propagates out of the
        // PayHttpClient constructor.
        throw new RuntimeException();

    }

    //将hex字符串转换成TrustManager可用的格式
    private static java.security.cert.Certificate parseCertificate(String cer) throws IOException, CertificateException{
        byte[] certBytes = hexToBytes(cer);
        java.io.InputStream caInput = new ByteArrayInputStream(certBytes);
        java.security.cert.CertificateFactory cf = java.security.cert.CertificateFactory.getInstance("X.509");

        try {
            java.security.cert.Certificate cert = cf.generateCertificate(caInput);
            return cert;
        } finally {
            caInput.close();
        }
    }
    
    private static byte[] hexToBytes(String hexString){
        // Null or empty input gives null rather than an empty array.
        if((hexString == null) || hexString.equals("")){
            return null;
        }
        hexString = hexString.toUpperCase();
        hexString = hexString.replace(" ", "");
        // Spaces are removed first, then every two characters form one byte, and an odd trailing
        // character is ignored. Example: "3f a0" becomes "3FA0", length 2; '3'=3 and 'F'=15 give
        // 3<<4|15 = 0x3F, and 'A'=10 and '0'=0 give 0xA0.
        int length = hexString.length()/2;
        char chars[] = hexString.toCharArray();
        byte bytes[] = new byte[length];
        for(int i = 0; i < length; i++){
            int position = i*2;
            bytes[i] = (byte)(charToByte(chars[position]) << 4 | charToByte(chars[position+1]));//Why "<<4"? Because 'F0' is two bytes char in string, we must change it to one byte
        }

        return bytes;
    }

    private static byte charToByte(char hex){
        // The position in the table is the digit value 0–15; upper-casing in hexToBytes lets
        // lowercase input match, and any other character yields -1.
        return (byte)"0123456789ABCDEF".indexOf(hex);
    }
    //拒绝所有证书的使用
    private static class RejectAllTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException("Not trusted");
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Every check throws and no issuer is accepted, so every TLS handshake that uses this
            // manager fails.
            throw new CertificateException("Not trusted");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
