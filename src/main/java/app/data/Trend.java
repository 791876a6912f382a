/*
 * Holds one trend row, filled by the trend DAO through its setters and its public id field.
 */
package app.data;

public class Trend {

    /**
     * The id has no accessors and is written directly as a field.
     */
    public int id;
    public String userName;
    public String portrait;
    public String content;

    public String getPortrait() {
        return portrait;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
