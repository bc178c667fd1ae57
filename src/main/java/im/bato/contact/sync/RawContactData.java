/*
 * Mutable holder for one raw contact read from the contacts provider. It keeps the row id as a
 * string, the source id, and the name, mobile and short number values. Each field stays null until
 * its setter is called.
 */
package im.bato.contact.sync;

public class RawContactData {

    private String rawId;
    private String sourceId;
    private String name;
    private String mobile;
    private String shortNumber;

    public String getRawId() {
        return rawId;
    }

    public void setRawId(String rawId) {
        this.rawId = rawId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }
}
