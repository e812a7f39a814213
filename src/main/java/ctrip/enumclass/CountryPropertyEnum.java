/*
 * Classifies a location as domestic, overseas or unknown. Each constant carries a label, a display
 * text and an integer value from 1 to 3, and the integer is exposed through ValueHolder.
 */
package ctrip.enumclass;

public enum CountryPropertyEnum implements ValueHolder {
    Domestic("Domestic", "国内", 1), OVERSEA("GLOBAL", "海外", 2), UNKNOWN(
            "UNKNOWN", "未知", 3);

    private CountryPropertyEnum(String name, String dis, int value) {
        this.label = name;
        this.dis = dis;
        this.value = value;
    }

    private String label;
    private String dis;
    private int value;

    /**
     * Returns the label given in the constructor, not the constant's name(), so OVERSEA yields
     * "GLOBAL".
     */
    public String getName() {
        return label;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes the value every user
     * of that constant sees.
     */
    public void setName(String name) {
        this.label = name;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }
}
