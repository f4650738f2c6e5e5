/*
 * Produces a device identifier that stays the same across calls by caching it in a file.
 * getDeviceId first reads the file located by getDevicesDir. Only when that gives null or an empty
 * string does it build a new id from the IMEI and MAC, or a random UUID if both add nothing. It
 * then hashes the result with getMD5 and bytesToHex into lowercase hex and writes it back with
 * saveDeviceID. The file sits on external storage when it is mounted and in the app files dir
 * otherwise, so the location depends on storage state at each call.
 */
package demo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceIdUtil {
    private static final String CACHE_DEVICES_DIR = "csair-mmp-devices/devices";
    private static final String DEVICES_FILE_NAME = ".DEVICES";

    public static String getDeviceId(Context mContext) {
        // A cached value short-circuits everything below, so the id changes only if the file is
        // missing or empty.
        String id = readDeviceID(mContext);

        if (id == null || "".equals(id)) {
            StringBuffer deviceId = new StringBuffer();
            // IMEI and MAC each sit in their own try, so an exception from one source still lets
            // the other contribute.
            try {
                String imei = getIMEI(mContext);
                deviceId.append(imei);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String mac = getLocalMac(mContext).replace(":", "");
                deviceId.append(mac);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached when neither source appended text. The random UUID makes the id last only as
            // long as the cached file.
            if (deviceId.length() <= 0) {
                deviceId.append(UUID.randomUUID().toString().replace("-", ""));
            }
            // MD5 fixes the length: any input, long or short, yields 32 hex characters.
            id = getMD5(deviceId.toString(), false);

            if (deviceId.length() > 0) {
                saveDeviceID(id, mContext);
            }
        }
        return id;

    }

    /**
     * Reads the whole file one char at a time. A missing file throws FileNotFoundException, an
     * IOException, so null is returned and getDeviceId generates a new id.
     */
    private static String readDeviceID(Context mContext) {
        File file = getDevicesDir(mContext);
        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            int i = -1;
            while ((i = br.read()) > -1) {
                sb.append((char) i);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    /**
     * 获取IMEI号
     *
     * @param context
     */
    private static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE granted, an empty string is returned and the IMEI adds nothing
        // to the id.
        if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            // 无权限时返回空
            return "";
        } else {
            return tm.getDeviceId();
        }

    }

    /**
     * 获取本机MAC地址
     *
     * @return 本机Mac地址
     */
    private static String getLocalMac(Context context) {
        StringBuffer buf = new StringBuffer();
        try {
            // Tries eth1 first and falls back to wlan0. If neither interface exists, the MAC part
            // is empty.
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) {
                return "";
            }
            byte[] addr = iF.getHardwareAddress();
            for (byte b : addr) {
                // Each byte becomes two uppercase hex digits and a colon. For example, bytes 0x0A
                // and 0xFF give "0A:FF:", then the trailing colon is trimmed to "0A:FF".
                // getDeviceId later strips the colons.
                buf.append(String.format("%02X:", b));
            }

            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            // This one fixed address is treated like no MAC, so it never feeds the id.
            return "02:00:00:00:00:00".equals(buf.toString()) ? "" : buf.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 作用 : 存储本机唯一码
     *
     * @param deviceId
     * @param context
     */
    private static void saveDeviceID(String deviceId, Context context) {

        File file = getDevicesDir(context);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(deviceId);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File getDevicesDir(Context context) {
        File file;
        // Both branches create the directory chain with mkdirs before the file is named. They
        // differ only in the root directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = new File(Environment.getExternalStorageDirectory(), CACHE_DEVICES_DIR);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            file = new File(cacheDir, DEVICES_FILE_NAME);


        } else {
            File cacheDir = new File(context.getFilesDir(), CACHE_DEVICES_DIR);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            file = new File(cacheDir, DEVICES_FILE_NAME);
        }
        return file;

    }

    /**
     * 获取md5加密后的字符串
     *
     * @param source 需要加密的字符串
     * @return 加密后的字符串
     */
    private static String getMD5(String source, boolean upCase) {
        String s = "";
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. If any exception occurs, s stays "" and
            // that is returned.
            byte[] md5 = algorithm.digest(source.getBytes());
            s = bytesToHex(md5, upCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * @param bytes flag:true则返回大写的MD5，否则返回小写的MD5
     * @return
     */
    private static String bytesToHex(byte[] bytes, boolean flag) {
        StringBuffer md5str = new StringBuffer();
        int digestInt = 0;

        for (int i = 0; i < bytes.length; i++) {
            digestInt = bytes[i];
            // Java bytes are signed, so negatives are shifted into 0..255; for example, -1 becomes
            // 255, which is "ff".
            if (digestInt < 0) {
                digestInt += 256;
            }
            // Values below 16 get a leading zero so every byte takes exactly two characters; for
            // example, 5 becomes "05".
            if (digestInt < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digestInt));
        }
        if (flag) {
            return md5str.toString().toUpperCase();
        } else {
            return md5str.toString().toLowerCase();
        }
    }
}
