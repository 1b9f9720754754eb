package com.calnoto.weibo.utils;

import com.calnoto.weibo.R;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads phone and SIM contacts whose numbers pass isMobileNum, reports progress through a Handler,
 * and keeps a small photo cache keyed by contact id.
 */
public class AddressBookReader {

    public static final int HARD_CACHE_CAPACITY = 10;

    public AddressBookReader(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * 读取通信录 联系人
     */
    public Set getContacts(Handler handler) {
        Set contactSet = new HashSet();
        int index = 0;

        ContentResolver cr = context.getContentResolver(); //获得ContentResolver对象

        Cursor cur = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                CONTACT_PROJECTION, null, null, null
        );

        /* 读取SIM联系人
        */
        Cursor SIMCur = cr.query(
                Uri.parse("content://icc/adn"), // SIM卡
                CONTACT_PROJECTION, null, null, null
        );


        // The total counts every row of both cursors, including rows isMobileNum later rejects.
        // For example, 40 phone rows and 10 SIM rows give arg2 = 50 even if only 30 numbers match.
        int count = (cur != null ? cur.getCount() : 0) + (SIMCur != null ? SIMCur.getCount() : 0);

        if (cur != null) {
            while (cur.moveToNext()) {
                // Column indexes follow CONTACT_PROJECTION: 0 name, 1 number, 2 photo id, 3
                // contact id.
                String mobile = cur.getString(1);
                if (AddressBookReader.isMobileNum(mobile)) {
                    // 设置转圈图片显示
                    index++;
                    // One progress message per accepted row. arg1 is the 1-based position among
                    // accepted rows and arg2 the row total. obj stays null.
                    Message msg = handler.obtainMessage();
                    msg.arg1 = index;
                    msg.arg2 = count;
                    handler.sendMessage(msg);

                    ArrayOfVUser vuser = new ArrayOfVUser();
                    if (!TextUtils.isEmpty(mobile)) {
                        String name = cur.getString(0);
                        Long contactId = cur.getLong(3);
                        Long photoId = cur.getLong(2);
                        Bitmap photo;
                        // The photo file is named by the contact id when a photo id exists,
                        // otherwise "default".
                        if (photoId > 0) {
                            photo = loadPhoto("" + contactId);
                        } else {
                            photo = loadPhoto("default");
                        }
                        vuser.setUserName(name);
                        vuser.setMobile(mobile);
                        contactSet.add(vuser);
                    }

                }
            }

            cur.close();
        }

        if (SIMCur != null) {
            while (SIMCur.moveToNext()) {
                // The SIM cursor uses the same projection, but only columns 0 and 1 are read.
                String mobile = SIMCur.getString(1);

                if (AddressBookReader.isMobileNum(mobile)) {
                    // 设置转圈图片显示
                    index++;
                    Message msg = handler.obtainMessage();
                    msg.arg1 = index;
                    msg.arg2 = count;
                    handler.sendMessage(msg);

                    ArrayOfVUser vuser = new ArrayOfVUser();
                    if (!TextUtils.isEmpty(mobile)) {
                        vuser.setUserName(SIMCur.getString(0));
                        vuser.setMobile(mobile);
                        contactSet.add(vuser);
                    }
                }
            }
            SIMCur.close();
        }

        // The final message is the only one with obj set, which tells it apart from progress
        // messages. It is sent even when both cursors are null, with arg1 = arg2 = 0.
        Message msg = handler.obtainMessage();
        msg.obj = contactSet;
        msg.arg1 = index;
        msg.arg2 = count;
        handler.sendMessage(msg);
        return contactSet;
    }

    /**
     * 检测SIM卡状态
     */
    public int isSimExist(Context mcontext) {
        // Shows a toast for each listed non-ready state and returns the raw TelephonyManager
        // state. SIM_STATE_READY and unlisted states show nothing.
        TelephonyManager mTelephonyManager = (TelephonyManager)
                mcontext.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyManager.getSimState();

        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                // 没有SIM卡
                Toast.makeText(mcontext, R.string.attention_unreachable_sim_card, Toast.LENGTH_SHORT).show();
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Toast.makeText(mcontext, R.string.attention_network_pin_unlock, Toast.LENGTH_SHORT)
                        .show();
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                // 获取PIN码状态
                Toast.makeText(mcontext, R.string.attention_pin_unlock, Toast.LENGTH_SHORT).show();
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                // 获取SIM卡密码状态
                Toast.makeText(mcontext, R.string.attention_pun_unlock, Toast.LENGTH_SHORT).show();
                break;
            case TelephonyManager.SIM_STATE_READY:
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                // 获取SIM卡的未知状态
                Toast.makeText(mcontext, R.string.attention_sim_unknown, Toast.LENGTH_SHORT)
                        .show();
                break;
        }

        return simState;

    }

    /**
     * 判断手机号码是否合法
     */
    public static boolean isMobileNum(String number) {
        // Matches 13 plus any digit, 15 plus any digit but 4, or 180 or 185 to 189, followed by
        // exactly eight digits, e.g. 13812345678. A null number throws NullPointerException from
        // Pattern.matcher.
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * 用来判断邮箱的正则表达式
     */
    public static boolean isEmail(String number) {
        Pattern p = Pattern
                .compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

        Matcher m = p.matcher(number);
        return m.matches();
    }

    // 联系人解析
    private static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, // 人名
            ContactsContract.CommonDataKinds.Phone.NUMBER, // 号码
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,

    };

    /**
     * cacheKeys is a ring of the last HARD_CACHE_CAPACITY inserted keys, and cacheIndex points at
     * the newest slot.
     */
    private int cacheIndex = 0;
    private String[] cacheKeys = new String[HARD_CACHE_CAPACITY];
    // 按访问顺序排列的图片缓存
    private final HashMap bitmapCache = new LinkedHashMap(
            HARD_CACHE_CAPACITY / 2, 0.75f, true);

    private Bitmap loadPhoto(String photoId) {
        Bitmap photo = null;

        // The lock covers both the map and the key ring used by cachePhoto.
        synchronized (bitmapCache) {
            // 如果在缓存中读取
            photo = (Bitmap) bitmapCache.get(photoId);
            if (photo != null) {
                // 放到栈顶, 最后删除该对象
                bitmapCache.remove(photoId);
                bitmapCache.put(photoId, photo);
            } else {
                // 从SD卡中读取
                if (MiscUtils.checkSDCard()) {
                    File photoFile = new File(MainConstants.URL_PHOTO, photoId);
                    if (photoFile.exists()) {
                        photo = BitmapFactory.decodeFile(photoFile
                                .getAbsolutePath());
                        if (photo != null) {
                            // cache it
                            cachePhoto(photoId, photo);
                        }
                    }
                }
            }
        }

        return photo;
    }

    private Context context;

    private void cachePhoto(String photoId, Bitmap photo) {
        // Once more than 10 entries are held, the five ring slots after cacheIndex are removed,
        // wrapping at 10. For example, cacheIndex 7 removes the keys in slots 8, 9, 0, 1 and 2.
        if (bitmapCache.size() > HARD_CACHE_CAPACITY) {
            int index = cacheIndex;
            // 置换出 5 张图片
            for (int i = 0; i < 5; i++) {
                if (++index >= HARD_CACHE_CAPACITY) {
                    index = 0;
                }
                bitmapCache.remove(cacheKeys[index]);
            }
        }
        // The ring advances before writing, so the new key overwrites the oldest slot.
        cacheIndex++;
        if (cacheIndex >= HARD_CACHE_CAPACITY) {
            cacheIndex = 0;
        }
        cacheKeys[cacheIndex] = photoId;
        bitmapCache.put(photoId, photo);
    }

}
