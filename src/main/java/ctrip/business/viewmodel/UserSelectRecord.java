/*
 * Carries one stored selection: which user, which cache bean, and one key with its value.
 */
package ctrip.business.viewmodel;

/**
 * 用户选择记录; the field names are the columns of the user_info table. Two records are equal
 * when their cache bean name and item key are.
 */
public class UserSelectRecord extends ViewModel {
    private String userid;
    private String cacheBeanName;
    private String item_key;
    private String item_value;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCacheBeanName() {
        return cacheBeanName;
    }

    public void setCacheBeanName(String cacheBeanName) {
        this.cacheBeanName = cacheBeanName;
    }

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getItem_value() {
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserSelectRecord)) {
            return false;
        }
        UserSelectRecord other = (UserSelectRecord) o;
        // userid and item_value take no part, so a HashSet keeps the first record for a key and
        // ignores a later one with a new value.
        return same(cacheBeanName, other.cacheBeanName) && same(item_key, other.item_key);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, with null counting as 0: bean "b" and key "k"
        // give 98 * 31 + 107 = 3145.
        return (cacheBeanName == null ? 0 : cacheBeanName.hashCode()) * 31
                + (item_key == null ? 0 : item_key.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
