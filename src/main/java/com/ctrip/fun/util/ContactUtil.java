/*
 * Reads one contact's data from the Android contacts provider: names, phone numbers, emails, an
 * event date and a postal address. Each lookup except getContactIdFromUri queries
 * ContactsContract.Data, filters by contact ID and a MIME type given as bound arguments, reads
 * columns by their position in the projection, and closes the cursor in a finally block. The list
 * methods return every matching row. The "preferred" methods first collapse the rows into a map
 * keyed by type, then pick one value by a fixed type order. The class holds no fields, so calls
 * share no state.
 */
package com.ctrip.fun.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ===============================
 * 联系人操作工具类
 * 
 * ===============================
 */
public class ContactUtil {
    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private ContactUtil() {
    }

    /**
     * 从联系人的联系方式URI里得到当前联系人的Contact ID
     *
     * @param contactUri 联系人的某一个联系方式的URI
     * @return 联系人的Contact ID，如果联系人不存在则返回-1
     */
    public static long getContactIdFromUri(Context context, Uri contactUri) {
        // -1 stays the result when the URI yields no row.
        long contactId = -1;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(contactUri,
                new String[] {
                    ContactsContract.Data._ID
                }, null, null, null);
            // The result is the _ID column of the first row the given URI returns; any further
            // rows are ignored.
            if (cursor.moveToFirst())
                contactId = cursor.getLong(0);
        } finally {
            // cursor is still null if query throws, hence the check; closing in finally releases
            // the cursor even when reading a row throws.
            if (cursor != null)
                cursor.close();
        }
        return contactId;
    }

    /**
     * 根据联系人的ContactID查出当前联系人的姓名
     *
     * @return 联系人姓名字符串
     */
    public static String getContactDisplayName(Context context, long contactId) {
        // Stays null when the contact has no structured-name row.
        String contactDisplayName = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Phone.CONTACT_ID names the contact_id column that every Data row carries, so it
            // filters name rows here as well; the MIME type argument limits matches to
            // structured-name rows.
            cursor = cr.query(
                /** 查询的Uri. */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    StructuredName.DISPLAY_NAME
                },
                /** 查询的where字句. */
                Phone.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                        String.valueOf(contactId),
                        StructuredName.CONTENT_ITEM_TYPE
                }, null);
            // Only the first name row is read, so a contact with several name rows gets whichever
            // the provider returns first.
            if (cursor.moveToFirst())
                contactDisplayName = cursor.getString(0);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return contactDisplayName;
    }

    /**
     * 根据联系人的ContactID查出当前联系人的姓氏
     *
     * @return 联系人姓氏字符串
     */
    public static String getContactFamilyName(Context context, long contactId) {
        // Stays null when there is no structured-name row or its family-name column is empty in
        // the provider.
        String contactFamilyName = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri. */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[]{
                    StructuredName.FAMILY_NAME
                },
                /** 查询的where字句. */
                Phone.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                    String.valueOf(contactId),
                    StructuredName.CONTENT_ITEM_TYPE
                }, null);
            // First matching row only, the same as the display-name lookup; only the projected
            // column differs.
            if (cursor.moveToFirst())
                contactFamilyName = cursor.getString(0);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return contactFamilyName;
    }

    /**
     * 根据联系人的ContactID查出当前联系人的名字
     *
     * @return 联系人名字字符串
     */
    public static String getContactGivenName(Context context, long contactId) {
        // Stays null when no structured-name row exists for this contact ID.
        String contactGivenName = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri. */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    StructuredName.GIVEN_NAME
                },
                /** 查询的where字句. */
                Phone.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                    String.valueOf(contactId),
                    StructuredName.CONTENT_ITEM_TYPE
                }, null);
            // First matching row only; the query is the display-name query with GIVEN_NAME
            // projected instead.
            if (cursor.moveToFirst())
                contactGivenName = cursor.getString(0);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return contactGivenName;
    }

    /**
     * 根据联系人的ContactID查出当前联系人的所有电话号码
     *
     * @return 该联系人的电话列表
     */
    public static List<PhoneEntry> getContactPhoneNumbers(Context context, long contactId) {
        // 20 is only the starting capacity; the list grows past it, and it stays empty rather than
        // null when the contact has no phone rows.
        List<PhoneEntry> contactPhoneNumbers = new ArrayList<PhoneEntry>(20);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri. */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    Phone.NUMBER,
                    Phone.TYPE,
                    Phone.LABEL
                },
                /** 查询的where字句. */
                Phone.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                        String.valueOf(contactId),
                        Phone.CONTENT_ITEM_TYPE
                }, null);
            // moveToFirst followed by the isAfterLast/moveToNext loop visits each row exactly
            // once; an empty cursor skips the loop.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    PhoneEntry entry = new PhoneEntry();
                    // Indices follow the projection order: 0 is NUMBER, 1 is TYPE, 2 is LABEL.
                    entry.type = cursor.getInt(1);
                    entry.number = cursor.getString(0);
                    entry.label = cursor.getString(2);
                    contactPhoneNumbers.add(entry);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactPhoneNumbers;
    }

    /**
     * @see Phone.TYPE_MOBILE highest priority
     * @see Phone.TYPE_WORK
     * @see Phone.TYPE_HOME
     * @see Phone.TYPE_WORK_MOBILE
     * @see Phone.TYPE_OTHER lowest priority
     */
    public static String getContactPreferredPhone(Context context, long contactId) {
        // Stays null when the contact has no phone rows or none of its rows has one of the five
        // types checked below.
        String contactPreferredPhone = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri. */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    Phone.NUMBER,
                    Phone.TYPE
                },
                /** 查询的where字句. */
                Phone.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                        String.valueOf(contactId),
                        Phone.CONTENT_ITEM_TYPE
                }, null);
            if (cursor.moveToFirst()) {
                // Keyed by phone type, so when two rows share a type the later row overwrites the
                // earlier and the last one in cursor order wins.
                HashMap<Integer, String> keyMap = new HashMap<Integer, String>(10);
                while (!cursor.isAfterLast()) {
                    keyMap.put(cursor.getInt(1), cursor.getString(0));
                    cursor.moveToNext();
                }

                // Types are tried in the order mobile, work, home, work mobile, other; for rows
                // {HOME: a, WORK: b} the result is b. A row whose type is not in this chain, such
                // as a custom type, is never chosen.
                if (keyMap.containsKey(Phone.TYPE_MOBILE)) {
                    contactPreferredPhone = keyMap.get(Phone.TYPE_MOBILE);
                } else if (keyMap.containsKey(Phone.TYPE_WORK)) {
                    contactPreferredPhone = keyMap.get(Phone.TYPE_WORK);
                } else if (keyMap.containsKey(Phone.TYPE_HOME)) {
                    contactPreferredPhone = keyMap.get(Phone.TYPE_HOME);
                } else if (keyMap.containsKey(Phone.TYPE_WORK_MOBILE)) {
                    contactPreferredPhone = keyMap.get(Phone.TYPE_WORK_MOBILE);
                } else if (keyMap.containsKey(Phone.TYPE_OTHER)) {
                    contactPreferredPhone = keyMap.get(Phone.TYPE_OTHER);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactPreferredPhone;
    }

    /**
     * 根据联系人的ContactID查出当前联系人的生日
     *
     * @return 联系人生日字符串
     */
    public static String getContactAnniversary(Context context, long contactId) {
        // Despite its name, this variable holds the DATA column of the matching event row.
        String contactDisplayName = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri. */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    CommonDataKinds.Event.DATA,
                    CommonDataKinds.Event.TYPE
                },
               /** 查询的where字句. */
                Phone.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                        String.valueOf(contactId),
                        CommonDataKinds.Event.CONTENT_ITEM_TYPE
                }, null);
            // Rows are scanned in cursor order and the first whose type column equals 3 ends the
            // loop; the result stays null when no row matches.
            if (cursor.moveToFirst())
            while (!cursor.isAfterLast()) {
                // 通过数据观察，发现birthday的Type为3
                if (3 == cursor.getInt(1)) {
                    // Column 0 is the event DATA string, returned exactly as the provider stores
                    // it.
                    contactDisplayName = cursor.getString(0);
                    break;
                }
                // A match breaks before this step, so the cursor only advances past rows that were
                // not taken.
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return contactDisplayName;
    }

    /**
     * 根据联系人的ContactID查出当前联系人的所有邮箱
     *
     * @return 该联系人的邮箱列表
     */
    public static List<EmailEntry> getContactEmails(Context context, long contactId) {
        // Returned empty rather than null when the contact has no email rows; 20 is only the
        // initial capacity.
        List<EmailEntry> contactEmails = new ArrayList<EmailEntry>(20);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    Email.DATA,
                    Email.TYPE,
                    Email.LABEL
                },
                /** 查询的where字句. */
                Email.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                        String.valueOf(contactId),
                        Email.CONTENT_ITEM_TYPE
                }, null);
            // Walks every email row once, in the provider's order.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    EmailEntry entry = new EmailEntry();
                    // Indices follow the projection: 0 is the address (Email.DATA), 1 the type, 2
                    // the custom label.
                    entry.type = cursor.getInt(1);
                    entry.address = cursor.getString(0);
                    entry.label = cursor.getString(2);
                    contactEmails.add(entry);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactEmails;
    }

    /**
     * @see Email.TYPE_WORK highest priority
     * @see Email.TYPE_HOME
     * @see Email.TYPE_OTHER
     * @see Email.TYPE_MOBILE
     * @see Email.TYPE_CUSTOM lowest priority
     */
    public static String getContactPreferredEmail(Context context, long contactId) {
        // Stays null when no email row has one of the five types tried below.
        String contactPreferredEmail = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    Email.DATA,
                    Email.TYPE
                },
                /** 查询的where字句. */
                Email.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                        String.valueOf(contactId),
                        Email.CONTENT_ITEM_TYPE
                }, null);
            if (cursor.moveToFirst()) {
                // Later rows of a repeated type overwrite earlier ones, so the last address of
                // each type is kept.
                HashMap<Integer, String> keyMap = new HashMap<Integer, String>(6);
                while (!cursor.isAfterLast()) {
                    keyMap.put(cursor.getInt(1), cursor.getString(0));
                    cursor.moveToNext();
                }

                // Order is work, home, other, mobile, custom; for rows {OTHER: x, HOME: y} the
                // result is y.
                if (keyMap.containsKey(Email.TYPE_WORK)) {
                    contactPreferredEmail = keyMap.get(Email.TYPE_WORK);
                } else if (keyMap.containsKey(Email.TYPE_HOME)) {
                    contactPreferredEmail = keyMap.get(Email.TYPE_HOME);
                } else if (keyMap.containsKey(Email.TYPE_OTHER)) {
                    contactPreferredEmail = keyMap.get(Email.TYPE_OTHER);
                } else if (keyMap.containsKey(Email.TYPE_MOBILE)) {
                    contactPreferredEmail = keyMap.get(Email.TYPE_MOBILE);
                } else if (keyMap.containsKey(Email.TYPE_CUSTOM)) {
                    contactPreferredEmail = keyMap.get(Email.TYPE_CUSTOM);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactPreferredEmail;
    }

    /**
     * 根据联系人的ContactID查出当前联系人的首选地址
     *
     * @return 地址和邮编组成的字符串数组
     */
    public static String[] getContactPostalAddress(Context context, long contactId) {
        // The result is a two-element array of formatted address and postcode, or null when no row
        // has one of the four types tried below.
        String[] contactPostalAddress = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(
                /** 查询的Uri */
                ContactsContract.Data.CONTENT_URI,
                /** 返回游标中的列. */
                new String[] {
                    StructuredPostal.FORMATTED_ADDRESS,
                    StructuredPostal.TYPE,
                    StructuredPostal.POSTCODE
                },
                /** 查询的where字句. */
                StructuredPostal.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                /** 查询的where字句中对应列的值  . */
                new String[] {
                        String.valueOf(contactId),
                            StructuredPostal.CONTENT_ITEM_TYPE
                }, null);
            if (cursor.moveToFirst()) {
                // Each row maps its type to a fresh {FORMATTED_ADDRESS, POSTCODE} pair; a repeated
                // type keeps the last row's pair.
                HashMap<Integer, String[]> keyMap = new HashMap<Integer, String[]>(6);
                while (!cursor.isAfterLast()) {
                    keyMap.put(cursor.getInt(1), new String[] {
                            cursor.getString(0),
                            cursor.getString(2)
                    });
                    cursor.moveToNext();
                }

                // Order is work, home, other, custom; a contact with only a home and a custom
                // address gets the home pair.
                if (keyMap.containsKey(StructuredPostal.TYPE_WORK)) {
                    contactPostalAddress = keyMap.get(StructuredPostal.TYPE_WORK);
                } else if (keyMap.containsKey(StructuredPostal.TYPE_HOME)) {
                    contactPostalAddress = keyMap.get(StructuredPostal.TYPE_HOME);
                } else if (keyMap.containsKey(StructuredPostal.TYPE_OTHER)) {
                    contactPostalAddress = keyMap.get(StructuredPostal.TYPE_OTHER);
                } else if (keyMap.containsKey(StructuredPostal.TYPE_CUSTOM)) {
                    contactPostalAddress = keyMap.get(StructuredPostal.TYPE_CUSTOM);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactPostalAddress;
    }

    /**
     * Holder filled by getContactPhoneNumbers: type is the provider's phone type code and label
     * the custom label column, which may be null.
     */
    public static class PhoneEntry {
        public String number;
        public int type;
        public String label;

        @Override
        public String toString() {
            return "TYPE:" + type + " LABEL:" + label + " NUMBER:" + number;
        }
    }

    /**
     * Holder filled by getContactEmails with the address, type code and custom label of one email
     * row.
     */
    public static class EmailEntry {
        public String address;
        public int type;
        public String label;

        @Override
        public String toString() {
            return "TYPE:" + type + " LABEL:" + label + " DATA:" + address;
        }
    }
}
